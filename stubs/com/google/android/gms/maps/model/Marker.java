// Stands in for Google Maps' Marker: a marker kept on the map until it is removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> markersOfMap;
    private final Runnable onChange;

    /**
     * Made by the map, which passes its own marker list and what to do when that list changes.
     */
    public Marker(MarkerOptions options, List<Marker> markersOfMap, Runnable onChange) {
        this.options = options;
        this.markersOfMap = markersOfMap;
        this.onChange = onChange;
    }

    public void remove() {
        if (markersOfMap.remove(this)) {
            onChange.run();
        }
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public float getAnchorU() {
        return options.getAnchorU();
    }

    public float getAnchorV() {
        return options.getAnchorV();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
