// Stand-in for the Google Mobile Ads SDK's InitializationStatus: an empty status object.
package com.google.android.gms.ads.initialization;

/**
 * A class with no members here; in the SDK, InitializationStatus is an interface with
 * getAdapterStatusMap.
 */
public class InitializationStatus {
}
