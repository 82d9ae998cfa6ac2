package com.brimemex.ads.exitads;

/**
 * The exit-ads JSON list, read by Gson.
 */
public class ParentExit {
    public ListAdsExit[] listAds;
}
