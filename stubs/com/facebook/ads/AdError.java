// Stand-in for the Facebook Audience Network SDK's AdError: the error a failed load reports.
package com.facebook.ads;

/**
 * Only toString shows the code and message here; the SDK's AdError also has getErrorCode and
 * getErrorMessage.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
