/*
 * A button whose label is drawn in the regular font file from the app's assets, applied from every
 * constructor so inflated and code-built buttons match.
 */
package com.cyrario.sangam.indianrail2.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class SFProRegularbutton extends AppCompatButton {
    public SFProRegularbutton(Context context) {
        super(context);
        init();
    }

    public SFProRegularbutton(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public SFProRegularbutton(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Loads the font from assets again on every call, so calling it later replaces any typeface
     * set since.
     */
    public void init(){
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "SFProDisplay-Regular.ttf");
        setTypeface(tf);
    }

}
