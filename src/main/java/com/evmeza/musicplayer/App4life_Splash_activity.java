/*
 * Shows a splash screen for five seconds, then opens App4life_MainActivity2 and tries to show an
 * interstitial ad. On create it initializes the Google Mobile Ads and Audience Network SDKs and
 * starts loading a Facebook interstitial. If that load reports an error, the listener loads an
 * AdMob interstitial instead. When the delay ends, showFullPage shows the Facebook ad if it has
 * loaded, otherwise the AdMob one if that has loaded, otherwise nothing. onDestroy cancels the
 * pending delay.
 */
package com.evmeza.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class App4life_Splash_activity extends AppCompatActivity  {



    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public InterstitialAd interstitialAd;
    public Handler handler;

    /**
     * The interstitial IDs are read when each ad is created in loadFacebookAd and loadAdmobAd.
     */
    public static String Facebook_Interstitial_ID = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String Facebook_Banner_ID = "YOUR_FACEBOOK_BANNER_ID";
    public static String Facebook_MedRect_ID = "YOUR_FACEBOOK_MEDRECT_ID";


    public static String Admob_Interstitial_ID = "YOUR_ADMOB_INTERSTITIAL_ID";



    /**
     * Builds a new AdMob interstitial on each call, replacing any earlier one in mInterstitialAd,
     * and starts loading it. It is reached only from the Facebook error callback.
     */
    private void loadAdmobAd() {

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Admob_Interstitial_ID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void loadFacebookAd() {
        this.interstitialAd = new InterstitialAd(this, Facebook_Interstitial_ID);
        InterstitialAdListener listener = new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                reloadAdmobAd(App4life_Splash_activity.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
        };
        interstitialAd.loadAd(
                interstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    /**
     * Facebook takes priority. AdMob is shown only when the Facebook ad is absent or not loaded,
     * and nothing is shown if neither has loaded by the time the delay ends.
     */
    private void showFullPage() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Used by the Facebook listener's onError to start the AdMob load on the given activity.
     */
    public static void reloadAdmobAd(App4life_Splash_activity splash_activity) {
        splash_activity.loadAdmobAd();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_activity);

        // The completion callback is empty, and loadFacebookAd runs right after without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }});
        AudienceNetworkAds.initialize(this);
        loadFacebookAd();

        // Fires after 5000 ms unless this screen is destroyed first. The next activity is started
        // and this one finished before the ad is shown.
        handler = new Handler();
        handler.postDelayed(() -> {

            startActivity(new Intent(App4life_Splash_activity.this, App4life_MainActivity2.class));
            finish();
            showFullPage();


        }, 5000);
    }

    @Override
    public void onDestroy() {
        // Drops the pending start of the main screen, and releases the Facebook interstitial. The
        // AdMob one is not released here.
        handler.removeCallbacksAndMessages(null);
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
