/*
 * Stand-in for Google Mobile Ads' AdView (an ad service is not rebuilt here). It is an empty
 * banner area: it takes the place the layout gives it and loadAd shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
