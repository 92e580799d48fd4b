/*
 * Displays the text of a bundled asset file whose name arrives through the fragment arguments.
 * onCreateView reads the whole asset through ReadFromfile and sets it on a single text view with
 * the app font.
 */
package com.bralara.ourbuzzmain.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.UtilHelpers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutUsFragment extends Fragment {

    private static final String FILENAME = "FILENAME";
    private String filename;

    public AboutUsFragment() {
    }

    public static AboutUsFragment newInstance(String filename) {
        AboutUsFragment fragment = new AboutUsFragment();
        Bundle args = new Bundle();
        args.putString(FILENAME, filename);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filename = getArguments().getString(FILENAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        // getArguments() is read here without a null check, so the fragment must be created
        // through newInstance.
        filename = getArguments().getString(FILENAME);

        TextView aboutGeneralText = rootView.findViewById(R.id.about_general_text);
        aboutGeneralText.setText(ReadFromfile(filename, getContext()));
        aboutGeneralText.setTypeface(UtilHelpers.getFont());
        return rootView;
    }

    /**
     * Returns the asset's lines, each followed by the platform line separator, so a file "a\nb"
     * becomes "a", separator, "b", separator. Any exception while opening or reading is swallowed,
     * leaving only the lines read so far. That is an empty string when the asset cannot be opened.
     */
    public String ReadFromfile(String fileName, Context context) {

        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;

        StringBuilder returnString = new StringBuilder();
        // The platform separator, not the file's own line endings, ends each line in the result.
        String state = System.getProperty("line.separator");
        try {
            inputStream = context.getResources().getAssets().open(fileName, Context.MODE_WORLD_READABLE);
            String line;
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            while ((line = bufferedReader.readLine()) != null) {
                returnString.append(line);
                returnString.append(state);
            }
        } catch (Exception e) {
            e.getMessage();

        } finally {

            // Each stream is closed only if it was created, and a failure while closing is
            // ignored.
            try {
                if (inputStreamReader != null)
                    inputStreamReader.close();
                if (inputStream != null)
                    inputStream.close();
                if (bufferedReader != null)
                    bufferedReader.close();
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return returnString.toString();
    }
}
