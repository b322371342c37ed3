package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner: a plain empty View that inflates from the layout.
 * It shows no ad and reaches no network.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here, unlike the library's, which loads an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
