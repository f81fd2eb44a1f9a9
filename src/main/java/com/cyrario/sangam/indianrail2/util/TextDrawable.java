/*
 * Placeholder drawable that fills a rounded rectangle with one colour and draws a short white text
 * centred in it. The Builder collects border width and corner radius, and build combines them with
 * a text and colour. draw paints the fill, then an optional border, then text sized from the
 * current bounds, so one drawable scales to any size.
 */
package com.cyrario.sangam.indianrail2.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

/**
 * A rounded rectangle in one colour with a short text in its middle, used as a placeholder until
 * a picture loads.
 */
public class TextDrawable extends ShapeDrawable {

    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Configures the border, then the corner radius, then builds drawables with that look.
     */
    public static class Builder implements IBuilder {
        private int borderThickness;
        private float radius;

        public Builder beginConfig() {
            return this;
        }

        public Builder withBorder(int thickness) {
            borderThickness = thickness;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        /**
         * Returns IBuilder, so after this call only build can follow; border settings must come
         * earlier in the chain.
         */
        public IBuilder roundRect(int radius) {
            this.radius = radius;
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            // Uses the builder's current values, so one builder can make many drawables with the
            // same look and different text or colour.
            return new TextDrawable(text, color, radius, borderThickness);
        }
    }

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(String text, int color, float radius, int borderThickness) {
        super(new RoundRectShape(radii(radius), null, null));
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderThickness);
        // The border is the fill colour darkened, so it shows on any background.
        borderPaint.setColor(Color.rgb((int) (Color.red(color) * 0.9f), (int) (Color.green(color) * 0.9f),
                (int) (Color.blue(color) * 0.9f)));
    }

    private static float[] radii(float radius) {
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners, and
        // all get the same radius.
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        return radii;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // A border width of zero, the builder's default, skips the border.
        if (borderPaint.getStrokeWidth() > 0) {
            getShape().draw(canvas, borderPaint);
        }
        // Text height is half the shorter side, for example 40 for 120 by 80 bounds. It is
        // recomputed on every draw, so it follows bounds changes.
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down to centre the glyphs vertically on centerY.
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.centerX(), baseline, textPaint);
    }
}
