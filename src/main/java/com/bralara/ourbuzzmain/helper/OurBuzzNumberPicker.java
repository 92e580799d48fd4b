package com.bralara.ourbuzzmain.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The region picker of the change-location screen and the primary region dialog; a plain
 * NumberPicker inflated from their layouts.
 */
public class OurBuzzNumberPicker extends NumberPicker {

    /**
     * This extends android.widget.NumberPicker, not the helper NumberPicker of this package.
     */
    public OurBuzzNumberPicker(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor.
     */
    public OurBuzzNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
