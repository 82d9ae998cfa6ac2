package com.brimemex.ads.houseads;

/**
 * A stored house ad: its title, icon image bytes and store link.
 */
public class IconAds {
    private String title;
    private byte[] path;
    private String link;

    public IconAds(String title, byte[] path, String link) {
        this.title = title;
        this.path = path;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public byte[] getPath() {
        return path;
    }

    public String getLink() {
        return link;
    }
}
