/*
 * Suggestion adapter for an autocomplete field that lists PostcodeModel names and narrows them by
 * case-insensitive substring match on the typed text. The filter searches a private copy of the
 * full list and then replaces the adapter's shown items with the matches.
 */
package com.bralara.ourbuzzmain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.bralara.ourbuzzmain.R;
import com.bralara.ourbuzzmain.helper.UtilHelpers;
import com.bralara.ourbuzzmain.models.PostcodeModel;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter<PostcodeModel> {
    List<PostcodeModel> postcodeModels;


    private LayoutInflater layoutInflater;

    private Filter mFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // When a suggestion is chosen, its name is the text written into the field.
            return ((PostcodeModel) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null constraint returns a count of 0, which publishResults treats as a request to
            // show the whole list.
            if (constraint != null) {
                ArrayList<PostcodeModel> suggestions = new ArrayList<>();
                for (PostcodeModel province : postcodeModels) {
                    if (province.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(province);
                    }
                }
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            // No match also yields a count of 0, so the full list is shown rather than an empty
            // dropdown; typing "ab" matches a name "AB1 2CD" because both sides are lower-cased.
            if (results != null && results.count > 0) {
                addAll((ArrayList<PostcodeModel>) results.values);
            } else {
                addAll(postcodeModels);
            }
            notifyDataSetChanged();
        }
    };


    public AutoCompleteAdapter(Context context, int resource, List<PostcodeModel> objects) {
        super(context, resource, objects);
        // A copy is needed because ArrayAdapter keeps the passed list as its backing store, so
        // clear() in publishResults would otherwise empty the source the filter searches.
        postcodeModels = new ArrayList<>(objects.size());
        postcodeModels.addAll(objects);
        layoutInflater = (LayoutInflater) (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.post_code_layout, null);
        }
        PostcodeModel province = getItem(position);
        TextView name =  convertView.findViewById(R.id.post_code_label);
        name.setText(province.getName());
        name.setTypeface(UtilHelpers.getFont());

        return convertView;

    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }
}
