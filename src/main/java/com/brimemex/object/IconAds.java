package com.brimemex.object;

/**
 * A picker item: its title and drawable resource id.
 */
public class IconAds {
    private String title;
    private int path;

    public IconAds(String title, int path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public int getPath() {
        return path;
    }
}
