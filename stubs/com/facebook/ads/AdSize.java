// Stand-in for the Facebook Audience Network SDK's AdSize: the two banner heights the app uses.
package com.facebook.ads;

/**
 * Holds no width or height, unlike the SDK's AdSize, which reports both.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();

    private AdSize() {
    }
}
