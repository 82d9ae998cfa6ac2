package com.brimemex.ads.exitads;

/**
 * One exit ad of the JSON list; the field names are the JSON keys. all_vi_en: 0 follows the
 * device language, 1 Vietnamese, otherwise English.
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
