// Stand-in for Facebook Audience Network (no ad service here): an ad, as the callbacks name it.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad interface.
 */
public interface Ad {
}
