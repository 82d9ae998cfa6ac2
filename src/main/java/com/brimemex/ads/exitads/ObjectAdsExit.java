/*
 * Holds one exit ad's store link, package id, install text and cover image bytes, set and read
 * through plain accessors.
 */
package com.brimemex.ads.exitads;

/**
 * A stored exit ad: store link, package id, install button text and cover image bytes.
 */
public class ObjectAdsExit {
    private String link;
    private String packId;
    private String text_intall;
    /**
     * getData_image returns this same array and setData_image keeps the caller's array, so a
     * change to it on either side shows here.
     */
    private byte[] data_image;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getText_intall() {
        return text_intall;
    }

    public void setText_intall(String text_intall) {
        this.text_intall = text_intall;
    }

    public byte[] getData_image() {
        return data_image;
    }

    public void setData_image(byte[] data_image) {
        this.data_image = data_image;
    }
}
