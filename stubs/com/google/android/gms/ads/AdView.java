// Stand-in for the Google Mobile Ads SDK's AdView: an empty view layouts can inflate; loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads nothing; the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
