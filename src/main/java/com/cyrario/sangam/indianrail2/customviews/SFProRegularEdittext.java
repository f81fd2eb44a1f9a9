/*
 * An edit text drawn in the regular font from the app's assets, where an error shows only as a
 * right-hand icon rather than a popup message.
 */
package com.cyrario.sangam.indianrail2.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class SFProRegularEdittext extends AppCompatEditText {
    public SFProRegularEdittext(Context context) {
        super(context);
        init();
    }

    public SFProRegularEdittext(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public SFProRegularEdittext(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    public void init(){
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "SFProDisplay-Regular.ttf");
        setTypeface(tf);
    }
    /**
     * The message is ignored and left, top and bottom drawables are cleared; the icon must already
     * have bounds, since setCompoundDrawables does not size it, and a null icon clears the right
     * side.
     */
    @Override
    public void setError(CharSequence error, Drawable icon) {
        setCompoundDrawables(null, null, icon, null);
    }
}
