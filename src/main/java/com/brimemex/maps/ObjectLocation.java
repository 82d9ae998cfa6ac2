package com.brimemex.maps;

import java.io.Serializable;

/**
 * A saved place: its row id, name and coordinates kept as the text stored.
 */
public class ObjectLocation implements Serializable {
    int id;
    private String name;
    private String lat;
    private String lng;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
