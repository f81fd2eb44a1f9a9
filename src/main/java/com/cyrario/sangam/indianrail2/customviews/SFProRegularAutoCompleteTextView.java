/*
 * An auto-complete field drawn in the regular font from the app's assets, whose error display is
 * cut down to a right-hand icon; the draw, size and compound drawable overrides only pass through
 * to the parent.
 */
package com.cyrario.sangam.indianrail2.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;

public class SFProRegularAutoCompleteTextView extends AppCompatAutoCompleteTextView  {


    public SFProRegularAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    public SFProRegularAutoCompleteTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public SFProRegularAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Private, so the font is set only during construction; a missing asset makes createFromAsset
     * throw and the view cannot be built.
     */
    private void init(){
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "SFProDisplay-Regular.ttf");
        setTypeface(tf);
    }

    // Shows only the icon on the right instead of the default error popup.
    @Override
    public void setError(CharSequence error, Drawable icon) {
        // The error text is dropped, left, top and bottom drawables are cleared on every call, and
        // a null icon removes the right one too.
        setCompoundDrawables(null, null, icon, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
