/*
 * A text view drawn in the regular font file from the app's assets, set by each of the three
 * constructors so both XML inflation and code creation get it.
 */
package com.cyrario.sangam.indianrail2.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class SFProRegularTextView extends AppCompatTextView {

    public SFProRegularTextView(Context context) {
        super(context);
        init();
    }

    public SFProRegularTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public SFProRegularTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Each call reads the asset anew and resets the typeface, undoing any setTypeface made after
     * construction.
     */
    public void init(){
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "SFProDisplay-Regular.ttf");
        setTypeface(tf);
    }
}
