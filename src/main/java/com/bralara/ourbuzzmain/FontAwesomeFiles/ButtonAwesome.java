/*
 * Button that draws its text in the icon typeface from UtilHelpers, so its label can be icon glyph
 * codes. All three constructors call init(), which takes the typeface from a static cache shared
 * by every instance and fetches it from UtilHelpers only when the cache has no entry yet.
 */
package com.bralara.ourbuzzmain.FontAwesomeFiles;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.Button;

import com.bralara.ourbuzzmain.helper.UtilHelpers;

public class ButtonAwesome extends Button {
    private static LruCache<String, Typeface> sTypefaceCache =
            new LruCache<String, Typeface>(12);
    private static final String NAME = "FONTAWESOME";

    public ButtonAwesome(Context context) {
        super(context);
        init();
    }

    public ButtonAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ButtonAwesome(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public void init(){
        Typeface tf = sTypefaceCache.get(NAME);
        if (tf == null) {
            tf = UtilHelpers.getIconFont();
            sTypefaceCache.put(NAME, tf);
        }
        setTypeface(tf);
    }
}
