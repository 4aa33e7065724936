// Stand-in for the Google Mobile Ads SDK's AdView: an empty FrameLayout (no room while no ad is loaded) layouts can inflate; loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Only the plain view attributes are applied; the SDK's AdView also reads its ad size and unit
     * id from the layout.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads nothing; the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
