package com.brimemex.ads.houseads;

/**
 * One house ad of the JSON list; the field names are the JSON keys.
 */
public class ListAds {
    public String packId;
    public int id_vn;
    public String url_icon;
    public String name;
    public String link;
}
