// Stand-in for the Facebook Audience Network SDK's Ad: a marker for the ad passed to listeners.
package com.facebook.ads;

/**
 * Declares no methods here, while the SDK's Ad declares some, such as destroy and getPlacementId.
 */
public interface Ad {
}
