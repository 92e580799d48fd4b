/*
 * Extends the platform Switch so that each setChecked call also tints its thumb and track. When
 * checked, both take the region background color; when unchecked, the thumb is light grey and the
 * track is black.
 */
package com.bralara.ourbuzzmain.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchPlus extends Switch {

    public SwitchPlus(Context context) {
        super(context);
    }

    public SwitchPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void setChecked(boolean checked) {

        super.setChecked(checked);
        // Tinting runs after the parent stores the state, on every call, even one that passes the
        // current value.
        changeColor(checked);

    }

    private void changeColor(boolean checked) {

        // Set the color according to the states of the switch
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            int thumbColor;
            int trackColor;

            if (checked) {
                thumbColor = RegionColorHandler.getBackgroundColor();
                trackColor = thumbColor;
            } else {
                // These are fully opaque: alpha 255, grey 236 on each channel for the thumb, and
                // zero on each channel for the track.
                thumbColor = Color.argb(255, 236, 236, 236);
                trackColor = Color.argb(255, 0, 0, 0);
            }

            try {

                // MULTIPLY multiplies the filter color into the drawable's pixels. A null thumb
                // throws here, which skips the track too; the exception is only logged.
                getThumbDrawable().setColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY);
                getTrackDrawable().setColorFilter(trackColor, PorterDuff.Mode.MULTIPLY);

            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

}
