// Stand-in for the Facebook Audience Network SDK's AdView: an empty FrameLayout (no room while no ad is loaded) that loads no ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        // placementId and adSize are ignored here, while the SDK's AdView uses them to request and
        // size its banner.
        super(context);
    }

    /** Loads nothing; the banner stays empty. */
    public void loadAd() {
    }

    public void destroy() {
    }
}
