/*
 * A dialog without a title bar that shows a title and a description, sized to 85% of the device
 * width and 75% of its height. A tap on the wrapper, the title or the description closes it.
 * setTitle and setDesc only store values; the views are filled in show().
 */
package com.bralara.ourbuzzmain.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bralara.ourbuzzmain.R;

public class DetailDialog extends Dialog{

    private String title;
    private String desc;
    TextView titleTextView;
    TextView descTextView;
    Context context;

    public DetailDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.detail_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());

        // For example, a device 1080 pixels wide and 1920 pixels high gives a window of 918 by
        // 1440, with the cast cutting off any fraction.
        lp.width = (int) (UtilHelpers.getDeviceWidth(context) * 0.85);
        lp.height = (int) (UtilHelpers.getDeviceHeight(context) * 0.75);
        getWindow().setAttributes(lp);

        // Taps anywhere on the wrapper close the dialog.
        findViewById(R.id.detail_dialog_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        this.context = context;
        titleTextView = (TextView) findViewById(R.id.detail_dialog_title);
        titleTextView.setTypeface(UtilHelpers.getFont());

        descTextView = (TextView) findViewById(R.id.desc);
        descTextView.setTypeface(UtilHelpers.getFont());
        titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        descTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        super.show();
        // With a null title, the title view keeps its text from the layout. The description is
        // always written, even when null.
        if(title != null) {
            titleTextView.setText(title);
        }
        descTextView.setText(desc);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        // desc must not be null. Each line break is doubled to space out paragraphs, so "a\nb"
        // becomes "a\n\nb".
        desc = desc.replace("\n", "\n\n");
        this.desc = desc;
    }
}
