// Stands in for Google Maps' GoogleMap: a plain map (no tiles) that keeps its camera, markers, type and listeners,
// draws a solid background with the markers, and turns a tap into a map click through a Web-Mercator projection.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    /**
     * World width at zoom 0, in dp, as the map tiles are laid out.
     */
    private static final double TILE_SIZE = 256;

    private final PlainMapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMapClickListener onMapClickListener;

    GoogleMap(Context context) {
        view = new PlainMapView(context);
    }

    View getView() {
        return view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * Needs a location permission, as the real map does.
     */
    public void setMyLocationEnabled(boolean enabled) {
        Context context = view.getContext();
        if (enabled
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * Takes effect at once; the move and idle listeners hear of it before this returns.
     */
    public void moveCamera(CameraUpdate update) {
        apply(update);
        reportCameraMoved();
    }

    /**
     * The camera is set at once (an animation of no length), and the move and idle listeners hear
     * of it afterwards on the main thread, as they do when a real animation ends.
     */
    public void animateCamera(CameraUpdate update) {
        apply(update);
        mainHandler.post(this::reportCameraMoved);
    }

    private void apply(CameraUpdate update) {
        CameraPosition next = update.change.applyTo(cameraPosition);
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        cameraPosition = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        view.invalidate();
    }

    private void reportCameraMoved() {
        if (onCameraMoveListener != null) {
            onCameraMoveListener.onCameraMove();
        }
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view::invalidate);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    /**
     * Hands a mutable copy of what the map view shows, at the view's size (1x1 when it has none).
     */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    /**
     * The map's view: a background in the map type's colour, the markers at their projected
     * places, and taps turned into map clicks.
     */
    private class PlainMapView extends View {
        private final Map<Integer, Bitmap> markerIcons = new HashMap<>();
        private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float touchSlop;
        private float downX;
        private float downY;

        PlainMapView(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            markerPaint.setColor(Color.rgb(234, 67, 53));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            switch (mapType) {
                case MAP_TYPE_SATELLITE:
                    canvas.drawColor(Color.rgb(200, 213, 185));
                    break;
                case MAP_TYPE_TERRAIN:
                    canvas.drawColor(Color.rgb(228, 233, 210));
                    break;
                default:
                    canvas.drawColor(Color.rgb(242, 239, 233));
                    break;
            }
            for (Marker marker : markers) {
                PointF point = toScreen(marker.getPosition());
                Bitmap icon = iconOf(marker);
                canvas.drawBitmap(icon, point.x - marker.getAnchorU() * icon.getWidth(),
                        point.y - marker.getAnchorV() * icon.getHeight(), null);
            }
        }

        /**
         * A marker without an icon gets a round red default; icons are decoded once per resource.
         */
        private Bitmap iconOf(Marker marker) {
            int resourceId = marker.getIcon() == null ? 0 : marker.getIcon().getResourceId();
            Bitmap icon = markerIcons.get(resourceId);
            if (icon == null) {
                if (resourceId == 0) {
                    int size = Math.round(16 * getResources().getDisplayMetrics().density);
                    icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    new Canvas(icon).drawCircle(size / 2f, size / 2f, size / 2f, markerPaint);
                } else {
                    icon = BitmapFactory.decodeResource(getResources(), resourceId);
                }
                markerIcons.put(resourceId, icon);
            }
            return icon;
        }

        /**
         * A tap is a down and an up without moving further than the touch slop.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop
                            && onMapClickListener != null) {
                        onMapClickListener.onMapClick(fromScreen(event.getX(), event.getY()));
                    }
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }

        private double worldSize() {
            return TILE_SIZE * getResources().getDisplayMetrics().density * Math.pow(2, cameraPosition.zoom);
        }

        /**
         * Web-Mercator world pixel of a point, x from the antimeridian eastwards, y from the north.
         */
        private double[] toWorld(LatLng latLng, double worldSize) {
            double sinLatitude = Math.sin(Math.toRadians(latLng.latitude));
            sinLatitude = Math.max(-0.9999, Math.min(0.9999, sinLatitude));
            double x = (latLng.longitude + 180) / 360 * worldSize;
            double y = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * worldSize;
            return new double[]{x, y};
        }

        /**
         * The camera target sits at the view's centre and the bearing points up the screen.
         */
        private PointF toScreen(LatLng latLng) {
            double worldSize = worldSize();
            double[] target = toWorld(cameraPosition.target, worldSize);
            double[] point = toWorld(latLng, worldSize);
            double dx = point[0] - target[0];
            double dy = point[1] - target[1];
            // Takes the shorter way round the world.
            dx -= worldSize * Math.round(dx / worldSize);
            double bearing = Math.toRadians(cameraPosition.bearing);
            double screenX = dx * Math.cos(bearing) + dy * Math.sin(bearing);
            double screenY = -dx * Math.sin(bearing) + dy * Math.cos(bearing);
            return new PointF((float) (getWidth() / 2.0 + screenX), (float) (getHeight() / 2.0 + screenY));
        }

        private LatLng fromScreen(float x, float y) {
            double worldSize = worldSize();
            double[] target = toWorld(cameraPosition.target, worldSize);
            double screenX = x - getWidth() / 2.0;
            double screenY = y - getHeight() / 2.0;
            double bearing = Math.toRadians(cameraPosition.bearing);
            double worldX = target[0] + screenX * Math.cos(bearing) - screenY * Math.sin(bearing);
            double worldY = target[1] + screenX * Math.sin(bearing) + screenY * Math.cos(bearing);
            double longitude = worldX / worldSize * 360 - 180;
            double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * worldY / worldSize)));
            return new LatLng(latitude, longitude);
        }
    }
}
