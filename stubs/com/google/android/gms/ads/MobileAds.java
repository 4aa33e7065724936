// Stand-in for the Google Mobile Ads SDK's MobileAds: initialising only reports completion.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** Calls the listener straight away with an empty status. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The SDK reports completion later and asynchronously, not within this call.
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
