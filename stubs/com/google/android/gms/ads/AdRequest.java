// Stand-in for the Google Mobile Ads SDK's AdRequest: an empty request built by AdRequest.Builder.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    /**
     * Offers only build, unlike the SDK's builder, which also has setters such as addKeyword.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
