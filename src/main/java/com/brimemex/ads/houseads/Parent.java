package com.brimemex.ads.houseads;

/**
 * The house-ads JSON list, read by Gson.
 */
public class Parent {
    public ListAds[] listAds;
}
