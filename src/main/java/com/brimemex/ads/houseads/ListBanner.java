package com.brimemex.ads.houseads;

/**
 * A banner entry of the house-ads list; the app reads none of its fields.
 */
public class ListBanner {
}
