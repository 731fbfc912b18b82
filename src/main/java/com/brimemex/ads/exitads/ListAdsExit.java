/*
 * Each icon and each install text comes in a _vi and an _en copy, and all_vi_en selects which copy
 * applies.
 */
package com.brimemex.ads.exitads;

/**
 * One entry of the exit-ad list, filled by Gson from the fields of the same names. all_vi_en is
 * 0 for the device language, 1 for Vietnamese only and 2 for English only.
 */
public class ListAdsExit {
    public String packId;
    public int all_vi_en;
    public String url_icon_vi;
    public String url_icon_en;
    public String text_install_vi;
    public String text_install_en;
    public String link_store;
}
