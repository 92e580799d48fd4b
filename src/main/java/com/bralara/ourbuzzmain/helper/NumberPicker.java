package com.bralara.ourbuzzmain.helper;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The age picker of the profile screen; a plain NumberPicker inflated from dialog_age_picker.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor.
     */
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
