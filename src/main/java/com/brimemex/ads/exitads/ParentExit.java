/*
 * Gson maps each element of the JSON listAds array to one ListAdsExit.
 */
package com.brimemex.ads.exitads;

/**
 * Top level of the exit-ad list the server sends: {"listAds": [...]}. Filled by Gson.
 */
public class ParentExit {
    public ListAdsExit[] listAds;
}
