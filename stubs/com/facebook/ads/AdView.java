// Stand-in for the Facebook Audience Network SDK's AdView: an empty view that loads no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Loads nothing; the banner stays empty. */
    public void loadAd() {
    }

    public void destroy() {
    }
}
