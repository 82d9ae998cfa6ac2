/*
 * Drives MapsCompassActivity under Robolectric, with a shadowed Geocoder and a GPS fix seeded into
 * the shadow LocationManager. Each test opens the screen, usually from MainActivity with location
 * permission granted, and captures the GoogleMap through getMapAsync. It then checks the camera,
 * markers and compass views after clicks, taps, sensor events, and results fed back from
 * SaveLocationMaps and SearchPlaceCustom. Helpers advance the main looper by 100 ms after each
 * action, so delayed work the activity posts runs before the next assertion. The Geocoding shadow
 * keeps static fields that every test shares, and setUp resets them.
 */
package com.evsatix.cenpass;

import static com.evsatix.cenpass.MainActivityTest.image;
import static com.evsatix.cenpass.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.database.DataBaseAdapter;
import com.brimemex.maps.SaveLocationMaps;
import com.brimemex.maps.SearchPlaceCustom;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.navigation.NavigationView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapsCompassActivityTest.Geocoding.class)
public class MapsCompassActivityTest {
    /** The device's geocoding backend: one address for any point, and the matches per place name. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        /**
         * The address line returned for every reverse lookup; setUp sets it for each test.
         */
        public static String here = "";
        /**
         * Forward-lookup answers keyed by the exact query string; a name not in the map gets an
         * empty list, not null.
         */
        public static final Map<String, List<Address>> places = new HashMap<>();

        /**
         * Reporting true lets code that checks Geocoder.isPresent go on to use the lookups below.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores maxResults and always answers with one address at the queried point, carrying
         * the current here line.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(address(here, latitude, longitude));
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            return places.containsKey(name) ? places.get(name) : new ArrayList<>();
        }

        public static Address address(String line, double latitude, double longitude) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, line);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return address;
        }
    }

    /**
     * The last known GPS fix the tests seed; when a fix exists, the map should centre here.
     */
    static final LatLng FIX = new LatLng(21.0285, 105.8542);
    Application app;
    /**
     * Filled by the getMapAsync callback in open. Tests read it right after open returns, so they
     * rely on the callback having run by then.
     */
    GoogleMap map;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StartApp.setUpPhone(app);
        // ButterKnife turns clicks back on through the main looper, whose queue an earlier test may have dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Reset for each test, because the shadow's fields are static and would otherwise carry
        // one test's places into the next.
        Geocoding.here = "Hoan Kiem, Ha Noi";
        Geocoding.places.clear();
    }

    void lastKnownLocation() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(FIX.latitude);
        fix.setLongitude(FIX.longitude);
        // The provider is enabled and given a fix before any activity is built, so the screen can
        // read it as its starting position.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static void idle() {
        // Advances simulated time by 100 ms, which runs tasks posted with short delays as well as
        // those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    MapsCompassActivity open(Intent intent) {
        MapsCompassActivity maps = Robolectric.buildActivity(MapsCompassActivity.class, intent).setup().get();
        idle();
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map = m);
        return maps;
    }

    MapsCompassActivity openFromMain() {
        // Granting fine location first lets the btnMaps click start the map screen directly,
        // unlike the drawer path, which asks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btnMaps);
        return open(shadowOf(main).getNextStartedActivity());
    }

    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void tapRow(RecyclerView list, int position) {
        // Lets the list lay out after its panel opened, so the row at that position exists before
        // it is measured.
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        tap(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    static void turnTo(float azimuth) {
        // Reads the sensor manager from the application, so the helper needs no test instance;
        // pitch and roll stay 0.
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{azimuth, 0, 0}).build());
    }

    /** A user's click; the looper then runs, as between two real taps. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    List<Marker> markers() {
        // Reads GoogleMap's private markers field by reflection; the tests index it by position
        // and check membership.
        return ReflectionHelpers.getField(map, "markers");
    }

    @Test
    public void opensFromMainCentredOnLastKnownLocation() {
        lastKnownLocation();
        new DataBaseAdapter(app).insertSavedLocation("Office", "10.7769", "106.7009");
        MapsCompassActivity maps = openFromMain();

        // With a fix, the map opens at the fix at zoom 17, with the reverse-geocoded line in the
        // search box.
        assertEquals(FIX, map.getCameraPosition().target);
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
        assertEquals("Hoan Kiem, Ha Noi", text(maps, R.id.txt_resultsearch));
        // Two markers: the position dot first, then the saved Office pin at its stored
        // coordinates.
        assertEquals(2, markers().size());
        assertEquals(FIX, markers().get(0).getPosition());
        assertEquals(R.drawable.dot_marker, markers().get(0).getIcon().getResourceId());
        assertEquals("Office", markers().get(1).getTitle());
        assertEquals(new LatLng(10.7769, 106.7009), markers().get(1).getPosition());
        // No toast, unlike the fallback case below.
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void drawerAsksForLocationThenOpensOnFallbackWithToast() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_compass_map, 0);
        // The map entry asks with request code 2, and the permission result is answered with that
        // same code.
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(main).getNextStartedActivity(); // the system's permission screen
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});

        open(shadowOf(main).getNextStartedActivity());
        // No last known location was seeded here, so the screen opens on this fixed fallback point
        // and shows notify_notgps.
        assertEquals(new LatLng(51.530106, -0.127716), map.getCameraPosition().target);
        assertEquals(app.getString(R.string.notify_notgps), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockedFollowsSensorUnlockedFollowsCameraTapMovesAndRelocks() {
        lastKnownLocation();
        MapsCompassActivity maps = openFromMain();
        turnTo(100);
        // While locked, a sensor heading drives both the face (rotation -100) and the camera
        // bearing (100).
        assertEquals(-100f, maps.findViewById(R.id.imgCompass).getRotation(), 0f);
        assertEquals(100f, map.getCameraPosition().bearing, 0.01f);
        assertEquals("100.0°", text(maps, R.id.txtResult_1));
        assertEquals("E", text(maps, R.id.txtResult_2));

        click(maps, R.id.fab_zoom_in);
        assertEquals(18f, map.getCameraPosition().zoom, 0f);
        // Zooming steps by 1 and leaves the lock icon unchanged.
        assertEquals(R.drawable.map_lock_2, image(maps, R.id.fab_compass_state));
        click(maps, R.id.fab_zoom_out);
        assertEquals(17f, map.getCameraPosition().zoom, 0f);

        click(maps, R.id.fab_compass_state);
        assertEquals(app.getString(R.string.notify_unlock_compass), ShadowToast.getTextOfLatestToast());
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(FIX, 17, 0, 30)));
        // Unlocked, the camera bearing drives the face instead: bearing 30 gives rotation 360 - 30
        // = 330, and the text reads 30.0° NE.
        assertEquals(330f, maps.findViewById(R.id.imgCompass).getRotation(), 0f);
        assertEquals("30.0°", text(maps, R.id.txtResult_1));
        assertEquals("NE", text(maps, R.id.txtResult_2));
        turnTo(200);
        // A sensor event while unlocked changes nothing.
        assertEquals(330f, maps.findViewById(R.id.imgCompass).getRotation(), 0f);
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(FIX, 17, 0, 359.6f)));
        // Bearing 359.6 rounds to 360 and shows as 0.0° N, the same wrap as on the main screen.
        assertEquals("0.0°", text(maps, R.id.txtResult_1));
        assertEquals("N", text(maps, R.id.txtResult_2));

        View mapView = maps.findViewById(R.id.map);
        tap(mapView, mapView.getWidth() / 2f + 60, mapView.getHeight() / 2f);
        LatLng tapped = map.getCameraPosition().target;
        // A tap 60 px right of centre moves both the camera and the dot marker to the tapped point
        // and relocks the compass.
        assertNotEquals(FIX, tapped);
        assertEquals(tapped, maps.marker.getPosition());
        assertEquals(R.drawable.map_lock_2, image(maps, R.id.fab_compass_state));
        turnTo(90);
        // Once relocked, a sensor heading turns the camera to bearing 90 but keeps the tapped
        // target.
        assertEquals(tapped, map.getCameraPosition().target);
        assertEquals(90f, map.getCameraPosition().bearing, 0.01f);

        click(maps, R.id.fab_location);
        // fab_location brings the camera back to the fix without unlocking.
        assertEquals(FIX, map.getCameraPosition().target);
        assertEquals(R.drawable.map_lock_2, image(maps, R.id.fab_compass_state));
    }

    @Test
    public void pickersChangeMapTypeFaceAndArrow() {
        lastKnownLocation();
        MapsCompassActivity maps = openFromMain();
        click(maps, R.id.fab_choosemaps);
        // The map-type picker reuses the rev_bgcompassfengshui id; position 0 sets the normal map
        // type and the matching face, then hides the panel.
        tapRow(maps.findViewById(R.id.rev_bgcompassfengshui), 0);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals(R.drawable.bg_la_ban_mac_dinh_map_den, image(maps, R.id.imgCompass));
        assertEquals(View.GONE, maps.findViewById(R.id.lay_rev_bottom).getVisibility());

        click(maps, R.id.fab_changecompass);
        // Face position 2 gives the 24 son map face.
        tapRow(maps.findViewById(R.id.rev_itemcompass), 2);
        assertEquals(R.drawable.bg_laban_24_son_map, image(maps, R.id.imgCompass));

        click(maps, R.id.fab_chooseArrowCompass);
        tapRow(maps.findViewById(R.id.rev_arrowcompass), 3);
        assertEquals(R.drawable.ic_kimchi4, image(maps, R.id.imgArrow));
    }

    @Test
    public void savedLocationIsListedAndTappingItMovesTheMap() {
        lastKnownLocation();
        MapsCompassActivity maps = openFromMain();
        click(maps, R.id.btn_savelocation);
        // The save screen is built from the intent the map screen started, so it opens prefilled
        // with the geocoded line and the fix's coordinates.
        Intent toSave = shadowOf(maps).getNextStartedActivity();
        SaveLocationMaps save = Robolectric.buildActivity(SaveLocationMaps.class, toSave).setup().get();
        assertEquals("Hoan Kiem, Ha Noi", text(save, R.id.edt_namelocation));
        assertEquals("21.0285", text(save, R.id.edt_latlocation));
        assertEquals("105.8542", text(save, R.id.edt_lonlocation));

        ((EditText) save.findViewById(R.id.edt_namelocation)).setText("Office");
        ((EditText) save.findViewById(R.id.edt_latlocation)).setText("10.7769");
        ((EditText) save.findViewById(R.id.edt_lonlocation)).setText("106.7009");
        click(save, R.id.btn_savelocation);
        click(save, R.id.btn_back); // leaves without picking: saved pins, and the dot where it was
        // The two activities were built separately, so the save screen's result is handed to the
        // map screen with receiveResult.
        shadowOf(maps).receiveResult(toSave, shadowOf(save).getResultCode(), shadowOf(save).getResultIntent());
        idle();
        // The saved pin comes back as the first marker, ahead of the dot.
        assertEquals("Office", markers().get(0).getTitle());
        assertTrue(markers().contains(maps.marker));
        assertEquals(FIX, maps.marker.getPosition());

        click(maps, R.id.btn_savelocation);
        toSave = shadowOf(maps).getNextStartedActivity();
        save = Robolectric.buildActivity(SaveLocationMaps.class, toSave).setup().get();
        RecyclerView list = save.findViewById(R.id.rev_listlocation);
        idle();
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Office", ((TextView) row.findViewById(R.id.lbl_namelocation)).getText().toString());
        // Picking a saved row finishes the save screen with that place as its result.
        row.performClick();
        assertTrue(save.isFinishing());

        shadowOf(maps).receiveResult(toSave, shadowOf(save).getResultCode(), shadowOf(save).getResultIntent());
        idle();
        LatLng office = new LatLng(10.7769, 106.7009);
        // The returned place moves the camera to its coordinates, and its pin stays first.
        assertEquals(office, map.getCameraPosition().target);
        assertEquals("Office", markers().get(0).getTitle());
    }

    /** A save tap while the first fix is still on its way starts nothing; once it is in, the form opens. */
    @Test
    public void saveBeforeTheFirstFixWaitsForIt() {
        lastKnownLocation();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only create() runs, so the screen has not started or resumed when the button is clicked.
        ActivityController<MapsCompassActivity> screen = Robolectric.buildActivity(MapsCompassActivity.class).create();
        MapsCompassActivity maps = screen.get();
        // performClick without idling, so nothing queued since create has run before the click.
        maps.findViewById(R.id.btn_savelocation).performClick();
        assertEquals(null, shadowOf(maps).getNextStartedActivity());

        // After start, resume and an idle, the same click opens SaveLocationMaps.
        screen.start().resume().visible();
        idle();
        click(maps, R.id.btn_savelocation);
        assertEquals(SaveLocationMaps.class.getName(), shadowOf(maps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFallsBackToOwnScreenAndMovesToTheChosenMatch() {
        lastKnownLocation();
        Geocoding.places.put("Ben Thanh", List.of(
                Geocoding.address("Ben Thanh Market", 10.7725, 106.6980),
                Geocoding.address("Ben Thanh, Vung Tau", 10.3460, 107.0843)));
        MapsCompassActivity maps = openFromMain();
        click(maps, R.id.txt_resultsearch);
        // Clicking the search box finds Play services missing, shows a toast, and starts the app's
        // own SearchPlaceCustom instead.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Google Play Services is not available"));
        Intent toSearch = shadowOf(maps).getNextStartedActivity();
        assertEquals(SearchPlaceCustom.class.getName(), toSearch.getComponent().getClassName());

        SearchPlaceCustom search = Robolectric.buildActivity(SearchPlaceCustom.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.edt_search)).setText("Ben Thanh");
        click(search, R.id.btn_search);
        // Two matches give two dialogs. The latest one shown belongs to the last match, and
        // confirming it finishes the search screen.
        assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ben Thanh, Vung Tau", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(search.isFinishing());

        shadowOf(maps).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
        // The chosen match becomes the camera target, and the compass stays locked.
        assertEquals(new LatLng(10.3460, 107.0843), map.getCameraPosition().target);
        assertEquals(R.drawable.map_lock_2, image(maps, R.id.fab_compass_state));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotAsksOnceThenSavesSnapshotWithOverlay() throws Exception {
        lastKnownLocation();
        MapsCompassActivity maps = openFromMain();
        // The first screenshot click asks for storage; a denial answered with request code 1 shows
        // a dialog with request_per_info_storage.
        click(maps, R.id.fab_screenshot);
        maps.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.request_per_info_storage),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With permission granted, a notify_system_info dialog comes first; its negative button is
        // the one that goes on to save.
        click(maps, R.id.fab_screenshot);
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.notify_system_info), shadowOf(first).getMessage().toString());
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();

        Intent view = shadowOf(maps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        File png = new File(view.getData().getPath());
        assertTrue(png.getName().endsWith(".png"));
        assertTrue(png.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        byte[] bytes = Files.readAllBytes(png.toPath());
        Bitmap shot = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        View box = (View) maps.findViewById(R.id.txtResult_1).getParent();
        // Native graphics mode gives real pixels; a point near the bottom-left corner stands for
        // the map colour.
        int mapColour = shot.getPixel(2, shot.getHeight() - 2);
        // The top-centre pixel of the reading box must differ from the map colour, which shows the
        // compass overlay was drawn into the saved image.
        assertNotEquals(mapColour, shot.getPixel(box.getLeft() + box.getWidth() / 2, box.getTop() + 2));
    }

    @Test
    public void helpOverlayShowsUntilTappedAndCloseFinishes() {
        lastKnownLocation();
        MapsCompassActivity maps = openFromMain();
        View demo = maps.findViewById(R.id.lay_demo);
        assertEquals(View.VISIBLE, demo.getVisibility());
        demo.performClick();
        assertEquals(View.GONE, demo.getVisibility());

        maps = open(new Intent(app, MapsCompassActivity.class));
        demo = maps.findViewById(R.id.lay_demo);
        // The second open starts with the overlay hidden, so it shows only until first dismissed;
        // fab_helpmaps brings it back.
        assertEquals(View.GONE, demo.getVisibility());
        click(maps, R.id.fab_helpmaps);
        assertEquals(View.VISIBLE, demo.getVisibility());
        click(maps, R.id.btn_back);
        assertTrue(maps.isFinishing());
    }
}
