/*
 * Lays out text with a StaticLayout and draws it at the size of that text. The setters for text,
 * size, alignment and typeface rebuild the layout and reset the bounds through measure. Color,
 * alpha and color filter only change the shared paint and ask for a redraw. Until one of the
 * measuring setters runs, layout is null, so the drawable reports no intrinsic size and draws
 * nothing.
 */
package com.bralara.ourbuzzmain.FontAwesomeFiles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A drawable that draws a line of text, such as an icon-font glyph, sized to fit that text.
 */
public class TextDrawable extends android.graphics.drawable.Drawable {

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Layout.Alignment textAlign = Layout.Alignment.ALIGN_NORMAL;
    private CharSequence text = "";
    private StaticLayout layout;

    public TextDrawable(Context context) {
        textPaint.density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(0xFF000000);
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        measure();
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        measure();
    }

    public void setTextAlign(Layout.Alignment align) {
        textAlign = align;
        measure();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        measure();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidateSelf();
    }

    private void measure() {
        // Desired width is rounded up so no glyph is clipped: 23.2 px becomes 24. Empty text
        // measures 0 and is raised to 1 below, so a layout is still built.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        layout = new StaticLayout(text, textPaint, Math.max(width, 1), textAlign, 1f, 0f, false);
        // This overwrites any bounds a caller set earlier, so set bounds again after changing the
        // text.
        setBounds(0, 0, layout.getWidth(), layout.getHeight());
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return layout == null ? -1 : layout.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return layout == null ? -1 : layout.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) {
            return;
        }
        Rect bounds = getBounds();
        canvas.save();
        // Only vertical centring happens here. A 30 px layout in 48 px bounds starts 9 px below
        // the top, while the text stays at the left edge.
        canvas.translate(bounds.left, bounds.top + (bounds.height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // A later setTextColor replaces this alpha, because the color carries its own.
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
