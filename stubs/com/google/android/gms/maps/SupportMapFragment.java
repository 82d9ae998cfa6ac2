// Stands in for Google Maps' SupportMapFragment: a fragment that shows a plain map view and hands out its GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waitingCallbacks = new ArrayList<>();
    private GoogleMap googleMap;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        googleMap = new GoogleMap(inflater.getContext());
        return googleMap.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : waitingCallbacks) {
            callback.onMapReady(googleMap);
        }
        waitingCallbacks.clear();
    }

    /**
     * Called on the main thread: answers at once when the view exists, else once it is created.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            callback.onMapReady(googleMap);
        } else {
            waitingCallbacks.add(callback);
        }
    }
}
