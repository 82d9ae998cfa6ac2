/*
 * Shows a Google Map with a compass face over it. While the compass is locked, each
 * orientation-sensor reading rotates the face image and turns the map camera around one fixed
 * point, lockLatLng. Unlocking lets the camera move freely; a map tap, a zoom button, a search
 * result or the lock button can do this. While unlocked, onCameraMove feeds the camera's bearing
 * and centre back into the compass, and setting openCompass makes the next camera-idle event lock
 * it again. Style changes, screenshots and leaving the screen are held in type_action and run
 * after an interstitial ad closes, or at once for premium users.
 */
package com.evsatix.cenpass;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brimemex.adapter.HorizontalAdsAdapter;
import com.brimemex.database.DataBaseAdapter;
import com.brimemex.maps.ClickListener;
import com.brimemex.maps.ObjectLocation;
import com.brimemex.maps.RecyclerTouchListener;
import com.brimemex.maps.SaveLocationMaps;
import com.brimemex.maps.SearchPlaceCustom;
import com.brimemex.object.IconAds;
import com.brimemex.singleton.InterstitialAdManager;
import com.brimemex.utils.GlobalFuntion;
import com.brimemex.utils.GlobalValue;
import com.brimemex.utils.InternetConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The map-ready callback, the sensor callback and every click handler in this class read and write
 * the same fields below.
 */
public class MapsCompassActivity extends FragmentActivity implements OnMapReadyCallback, SensorEventListener {

    //===================================================================== RESOURCE ID
    //ads
    @BindString(R.string.id_admob_banner_2)
    String id_admob_bannerMediation;
    /**
     * Ad unit id given to each native ad built by initFanNative, initFanNative2 and
     * initFanNative3.
     */
    @BindString(R.string.id_fan_native_3)
    String id_fan_native;
    @BindView(R.id.lay_ads)
    LinearLayout lay_ads;
    //view
    @BindView(R.id.txt_resultsearch)
    TextView txt_resultsearch;
    @BindView(R.id.lay_rootmapscompass)
    RelativeLayout lay_rootmapscompass;
    @BindView(R.id.lay_demo)
    RelativeLayout lay_demo;
    /**
     * Compass face. onSensorChanged rotates it by minus the heading, and onCameraMove rotates it
     * by 360 minus the camera bearing, so it follows the map in both modes.
     */
    @BindView(R.id.imgCompass) //background compass
    ImageView imgCompass;
    /**
     * Needle image. Nothing here rotates it; only the arrow picker swaps its drawable.
     */
    @BindView(R.id.imgArrow) //arrow compass
    ImageView imgArrow;
    /**
     * Shows the rounded heading with a degree sign, written by setTextResult.
     */
    @BindView(R.id.txtResult_1) //show degree compass
    TextView txt_result_1;
    /**
     * Shows the compass-point label picked from arr_direction_small by setTextResult.
     */
    @BindView(R.id.txtResult_2) //show locationshowcompass
    TextView txt_result_2;
    @BindString(R.string.font_normal)
    String sfont_normal;
    @BindString(R.string.font_bold)
    String sfont_bold;
    Typeface tf_normal;
    Typeface tf_bold;
    //chooser maps
    @BindView(R.id.rev_bgcompassfengshui)
    RecyclerView rev_item_mapstype;
    /**
     * Titles for the map-type picker. initRevMapsType indexes arr_id_image in step with this
     * array, so it must not be longer than that array's three entries.
     */
    @BindArray(R.array.arr_title_maptype)
    String[] arr_title_maptype;
    @BindView(R.id.lay_rev_bottom)
    LinearLayout lay_rev_bottom_mapstype;
    @BindView(R.id.lbl_title_compassfengshui)
    TextView lbl_title_compassfengshui;
    //chooser compass type
    @BindView(R.id.rev_itemcompass)
    RecyclerView rev_itemcompass;
    /**
     * Titles for the compass-face picker. initRevCompassType indexes arr_id_image_compass in step
     * with it, so it must not be longer than six entries.
     */
    @BindArray(R.array.arr_title_compasstype)
    String[] arr_title_compasstype;
    @BindView(R.id.lay_rev_bottom_compass)
    LinearLayout lay_rev_bottom_compass;
    @BindView(R.id.lbl_title_compassxxx)
    TextView lbl_title_compassxxx;
    //chooser arrow type
    @BindView(R.id.rev_arrowcompass)
    RecyclerView rev_arrowcompass;
    @BindView(R.id.lay_rev_bottom_arrowcompass)
    LinearLayout lay_rev_bottom_arrowcompass;
    @BindView(R.id.lbl_title_arrow)
    TextView lbl_title_arrow;
    //===================================================================== VARIABLE
    //google maps
    private GoogleMap mMap;
    FusedLocationProviderClient mFusedLocationClient;
    LocationManager locationManager;
    SharedPreferences mPref;
    /**
     * True means locked: sensor readings drive the face and the camera bearing around lockLatLng.
     * False means the user moves the camera and onCameraMove drives the face instead. The screen
     * starts locked.
     */
    boolean state_compass = true;
    /**
     * The single dot marker that addMakerDot removes and replaces on each call.
     */
    Marker marker;
    /**
     * Request codes told apart in onActivityResult; each must differ from the others and from
     * SAVE_LOCATION_REQUEST_CODE.
     */
    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1, PLACE_SEARCH_CUSTOM_REQUEST_CODE = 101;
    //settting maps
    int size_zoom = 17, SIZE_ZOOM_NORMAL = 17, mapstype;
    /**
     * Tilt used for every camera position built here; 0 keeps the map viewed straight down.
     */
    float tilt_maps = 0;
    /**
     * Point the locked camera centres on. It stays null until the first location callback or a map
     * tap, so several handlers check it before use.
     */
    LatLng lockLatLng;
    /**
     * Set just before a camera move so that the next onCameraIdle switches back to locked and
     * clears the flag.
     */
    boolean openCompass = false;
    /**
     * Preview images for the map-type picker, in the order its positions are read: normal,
     * satellite, terrain.
     */
    int[] arr_id_image = new int[]{R.drawable.map_macdinh, R.drawable.map_vetinh, R.drawable.map_diahinh};
    //chooser compass type
    @BindArray(R.array.arr_direction)
    String[] arr_direction_small;
    /**
     * Compass faces, indexed by the picker position stored in id_typecompass. Index 0 is the
     * default face, whose dark or light variant follows the map type.
     */
    int[] arr_id_image_compass = new int[]{R.drawable.bg_la_ban_mac_dinh_map_den, R.drawable.bg_laban_default_map,
            R.drawable.bg_laban_24_son_map, R.drawable.bg_laban_60mach_map, R.drawable.bg_laban_72long_map,
            R.drawable.bg_laban_thiendianhan_map};
    int id_typecompass = 0;
    //chooser arrow compass
    int[] arr_id_arrow_compass = new int[]{R.drawable.ic_kimchi1, R.drawable.ic_kimchi2, R.drawable.ic_kimchi3, R.drawable.ic_kimchi4};
    int id_arrow = 0;
    //save location
    ArrayList<ObjectLocation> arr_location = new ArrayList<>();
    /**
     * Request code for SaveLocationMaps; its result redraws the saved markers.
     */
    int SAVE_LOCATION_REQUEST_CODE = 51;

    //string
    @BindString(R.string.alert_vip_title)
    String alert_vip_title;
    @BindString(R.string.alert_vip_message)
    String alert_vip_message;
    @BindString(R.string.alert_vip_ok)
    String alert_vip_ok;
    @BindString(R.string.alert_vip_cancel)
    String alert_vip_cancel;
    @BindString(R.string.lbl_search_hint)
    String lbl_search_hint;
    /**
     * Only used inside one zoom click. It remembers whether that click unlocked the compass, so
     * openCompass is armed after the zoom animation has started.
     */
    boolean oldStateCompass = false;

    @BindView(R.id.fab_compass_state)
    FloatingActionButton fab_compass_state;
    @BindView(R.id.fab_location)
    FloatingActionButton fab_location;
    @BindView(R.id.fab_zoom_out)
    FloatingActionButton fab_zoom_out;
    @BindView(R.id.fab_zoom_in)
    FloatingActionButton fab_zoom_in;
    @BindView(R.id.img_screenshot)
    ImageView img_screenshot;
    @BindString(R.string.notify_notgps)
    String notify_lost_gps;
    @BindString(R.string.notify_lock_compass)
    String notify_lock_compass;
    @BindString(R.string.notify_unlock_compass)
    String notify_unlock_compass;
    @BindString(R.string.notify_system)
    String notify_system;
    @BindString(R.string.notify_system_info)
    String notify_system_info;
    @BindString(R.string.notify_system_done)
    String notify_system_done;

    //share file
    String KEY_FIRST_SCREENSHOT = "first_screenshot";
    /**
     * One native ad per container. Each initFanNative method destroys its own previous ad before
     * building a new one.
     */
    private NativeAd nativeAd;
    private NativeAd nativeAd_2;
    private NativeAd nativeAd_3;

    /**
     * ButterKnife.bind must run before anything touches the bound views, strings or arrays. init
     * also creates dataBaseAdapter, which the location callback started by onMapReady needs later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        ButterKnife.bind(this);

        mPref = PreferenceManager.getDefaultSharedPreferences(this);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(MapsCompassActivity.this);
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

        // getMapAsync calls onMapReady later, and mMap is set only there, so code that uses the
        // map must run after that callback.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        initSensor();
        // The premium flag decides whether a banner is requested; premium users get the banner
        // area hidden.
        if (!MainActivity.mIsPremium) {
            loadBanner();
        } else hideLayoutAdBanner();

        init();

        initRevMapsType();

        initRevCompassType();

        initRevArrowCompass();
        // The help overlay shows on the first visit because demo_map defaults to true. Tapping it
        // hides it and stores false, so later visits skip it.
        lay_demo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_demo.setVisibility(View.GONE);
                SharedPreferences.Editor editor = mPref.edit();
                editor.putBoolean("demo_map", false);
                editor.apply();
            }
        });
        if (mPref.getBoolean("demo_map", true))
            lay_demo.setVisibility(View.VISIBLE);
        else lay_demo.setVisibility(View.GONE);
    }

    /**
     * Loads both typefaces from asset paths held in string resources, then matches the lock button
     * icon to the starting state, which is locked.
     */
    public void init() {
        dataBaseAdapter = new DataBaseAdapter(this);
        tf_normal = Typeface.createFromAsset(getAssets(), sfont_normal);
        tf_bold = Typeface.createFromAsset(getAssets(), sfont_bold);
        txt_result_1.setTypeface(tf_bold);
        txt_result_2.setTypeface(tf_normal);
        changeStateCompassMini(state_compass);
    }

    /**
     * Picks the lock icon when locked is true and the unlock icon otherwise; no other state
     * changes.
     */
    public void changeStateCompassMini(boolean locked) {
        if (locked) {
            fab_compass_state.setImageResource(R.drawable.map_lock_2);
        } else {
            fab_compass_state.setImageResource(R.drawable.map_unlock_2);
        }
    }

    //action
    @OnClick(R.id.fab_infolocation)
    public void onClickInfoLocation() {
    }

    /**
     * Goes through the location permission check. It moves to the device location if permission is
     * granted, or asks for it under request code 2.
     */
    @OnClick(R.id.fab_location)
    public void onClickLocation(View v) {
        isLocationPermissionGrantedMaps(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Shows the help overlay again only if it is hidden; hiding it again goes through the
     * overlay's own click listener.
     */
    @OnClick(R.id.fab_helpmaps)
    public void onClickShowHelp(View v) {
        if (lay_demo.getVisibility() == View.INVISIBLE || lay_demo.getVisibility() == View.GONE)
            lay_demo.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the current address text and the lock point, as decimal strings, to SaveLocationMaps.
     * Its answer comes back in onActivityResult under SAVE_LOCATION_REQUEST_CODE.
     */
    @OnClick(R.id.btn_savelocation)
    public void onClickSaveLocation(View v) {
        // Before the first fix (or the fallback) there is no point to save yet.
        if (lockLatLng == null) return;
        ObjectLocation objectLocation = new ObjectLocation();
        objectLocation.setName(txt_resultsearch.getText().toString());
        objectLocation.setLat("" + lockLatLng.latitude);
        objectLocation.setLng("" + lockLatLng.longitude);
        Intent put_location = new Intent(this, SaveLocationMaps.class);
        put_location.putExtra("PUT_SAVED_LOCATION", objectLocation);
        startActivityForResult(put_location, SAVE_LOCATION_REQUEST_CODE);
    }

    /**
     * Steps size_zoom up by one only while the map's maximum zoom allows it; at 17 with a maximum
     * of 21 it becomes 18. A locked compass is unlocked first so sensor readings stop moving the
     * camera during the animation. openCompass then makes onCameraIdle lock again once the zoom
     * ends. If the compass was already unlocked, it stays unlocked.
     */
    @OnClick(R.id.fab_zoom_in)
    public void onClickZoomIn(View v) {
        if (size_zoom + 1 <= mMap.getMaxZoomLevel()) {
            size_zoom++;
            if (state_compass) {
                openMapsCompass();//mở bản đồ
                oldStateCompass = true;
            }
            mMap.animateCamera(CameraUpdateFactory.zoomIn());
            if (oldStateCompass) {
                oldStateCompass = false;
                openCompass = true;
            }
        }
    }

    /**
     * Mirror of onClickZoomIn: it steps down only while the map's minimum zoom allows, with the
     * same unlock and re-lock handling.
     */
    @OnClick(R.id.fab_zoom_out)
    public void onClickZoomOut(View v) {
        if (size_zoom - 1 >= mMap.getMinZoomLevel()) {
            size_zoom--;
            if (state_compass) {
                openMapsCompass();//mở bản đồ
                oldStateCompass = true;
            }
            mMap.animateCamera(CameraUpdateFactory.zoomOut());
            if (oldStateCompass) {
                oldStateCompass = false;
                openCompass = true;
            }
        }
    }

    /**
     * Starts the screenshot flow through the storage permission check, which uses request code 1.
     */
    @OnClick(R.id.fab_screenshot)
    public void onClickScreenShot() {
        isStoragePermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.fab_changecompass)
    public void onClickChangeCompass() {
        lay_rev_bottom_compass.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the lock. When locked it only unlocks; when unlocked it locks and recentres on
     * lockLatLng.
     */
    @OnClick(R.id.fab_compass_state)
    public void onClickCompassState() {
        if (state_compass) {
            //bật compass
            openMapsCompass();//mở bản đồ
            Toast.makeText(this, notify_unlock_compass, Toast.LENGTH_SHORT).show();
        } else {//tắt compass
            openCompassMaps();//mở compass lên
            Toast.makeText(this, notify_lock_compass, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Locks the compass, and once a point exists places the dot there, centres the camera without
     * animation and refreshes the address. The state and icon change even while lockLatLng is
     * still null.
     */
    public void openCompassMaps() {
        state_compass = true;
        fab_compass_state.setImageResource(R.drawable.map_lock_2);
        // Before the first fix there is no point to centre on yet.
        if (lockLatLng == null) return;
        addMakerDot(lockLatLng);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(lockLatLng));
        setTextSearchResut(getAddressNameFromLatlng(lockLatLng));
    }

    /**
     * Unlocks without moving the camera. From then on onSensorChanged ignores readings and
     * onCameraMove drives the face.
     */
    public void openMapsCompass() {
        state_compass = false;
        fab_compass_state.setImageResource(R.drawable.map_unlock_2);
    }

    @OnClick(R.id.fab_choosemaps)
    public void onClickChooseMaps() {
        lay_rev_bottom_mapstype.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.fab_chooseArrowCompass)
    public void onClickChooseArrowCompass() {
        lay_rev_bottom_arrowcompass.setVisibility(View.VISIBLE);
    }

    /**
     * Action 4 closes the screen after the interstitial, or at once for premium users.
     */
    @OnClick(R.id.btn_back)
    public void onClickBack() {
        type_action = 4;
        showIntestitialAds();
    }

    @OnClick(R.id.txt_resultsearch)
    public void onClickSearchPlaces() {
        findPlace();
    }

    //setting maps
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Runs once the map exists. It applies the map settings, then asks the fused client for
        // the last known location to set the starting point.
        mMap = googleMap;

        settingMaps();


        // getLastLocation may give null when no fix is cached. The fixed fallback coordinate is
        // then used and lostGPSResult shows a warning toast.
        try {
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location == null) {
                                location = new Location("");//provider name is unnecessary
                                location.setLatitude(51.530106);
                                location.setLongitude(-0.127716);
                                lostGPSResult();
                            }
                            // The first fix becomes the lock point. The camera first animates
                            // there at zoom 13, then the second animation sets zoom 17, bearing 0
                            // and the current tilt.
                            lockLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                    new LatLng(location.getLatitude(), location.getLongitude()), 13));
                            //show vị trí bắt đầu vào app
                            CameraPosition cameraPosition = new CameraPosition.Builder().target(
                                    new LatLng(location.getLatitude(), location.getLongitude()))
                                    .zoom(SIZE_ZOOM_NORMAL)
                                    .bearing(0)
                                    .tilt(tilt_maps)
                                    .build();
                            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                            setTextSearchResut(getAddressNameFromLatlng(lockLatLng));
                            // Saved markers are drawn only after this first fix, when both the map
                            // and dataBaseAdapter exist.
                            addMakerDot(lockLatLng);

                            //ini marker saved location
                            initMakerLocationSaved();
                        }
                    });
        } catch (SecurityException e) {
            // If the call throws for lack of permission, the error is only logged and lockLatLng
            // stays null.
            e.printStackTrace();
            Log.d("mnx293", "error1:" + e.getMessage());
        }
    }

    /**
     * Reloads the saved list from the database and adds one titled marker per entry. Callers that
     * clear the map call this to bring the markers back.
     */
    public void initMakerLocationSaved() {
        getSavedLocation();
        for (int i = 0; i < arr_location.size(); i++) {
            addMakerLocationSaved(arr_location.get(i));
        }
    }

    /**
     * Created in init; getSavedLocation reads rows through it.
     */
    DataBaseAdapter dataBaseAdapter;

    /**
     * Walks ids downward from the table's highest id to 1, so the list is ordered highest id
     * first. A null or nameless result for an id is skipped: with a highest id of 3 and id 2
     * giving null, the list holds 3 then 1. A highest id below 1 leaves the list empty.
     */
    public void getSavedLocation() {
        arr_location.clear();
        int count = dataBaseAdapter.getMaxIDTable("SAVED_LOCATION", "id");
        while (count >= 1) {
            ObjectLocation objectLocation = dataBaseAdapter.getSavedLocation(count);
            if (objectLocation != null && objectLocation.getName() != null)
                arr_location.add(objectLocation);
            count--;
        }
    }

    /**
     * Coordinates are stored as strings, so Double.parseDouble throws NumberFormatException on
     * text that is not a number. The marker uses the default pin with the saved name as its title.
     */
    public void addMakerLocationSaved(ObjectLocation objectLocation) {
        LatLng savedLatLng = new LatLng(Double.parseDouble(objectLocation.getLat()),
                Double.parseDouble(objectLocation.getLng()));
        MarkerOptions options = new MarkerOptions();
        options.position(savedLatLng);
        options.title(objectLocation.getName());

        mMap.addMarker(options);
    }

    public void lostGPSResult() {
        Toast.makeText(this, notify_lost_gps, Toast.LENGTH_LONG).show();
    }

    /**
     * Starts in satellite view and turns on the my-location layer when permission allows. The
     * built-in location and zoom buttons are hidden because the floating buttons do those jobs.
     */
    public void settingMaps() {
        mapstype = GoogleMap.MAP_TYPE_SATELLITE;
        mMap.setMapType(mapstype);

        try {
            mMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
            Log.d("mnx293", "error2:" + e.getMessage());
        }
        // The map's own compass and tilt gestures stay on, so the user can tilt and rotate the
        // camera by hand while unlocked.
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setTiltGesturesEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);


        // The three listeners below carry out the lock cycle: camera moves feed the compass while
        // unlocked, a tap unlocks and moves, and the camera coming to rest locks again.
        mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                // Only while unlocked does the camera drive the compass. Its bearing becomes
                // bearingLock, turns the face to 360 minus the bearing (a bearing of 30 gives 330)
                // and updates the text. Its centre becomes the new lock point.
                if (!state_compass) {

                    bearingLock = mMap.getCameraPosition().bearing;
                    imgCompass.setRotation(360 - bearingLock);
                    setTextResult(bearingLock);
                    lockLatLng = new LatLng(mMap.getCameraPosition().target.latitude,
                            mMap.getCameraPosition().target.longitude);
                }
            }
        });
        // A tap unlocks, moves to the tapped point and arms openCompass, so the compass locks
        // there once the camera stops.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                state_compass = false;
                fab_compass_state.setImageResource(R.drawable.map_unlock_2);
                moveLocation(latLng);
                openCompass = true;
            }
        });

        // Ends each armed move by locking with the camera at rest and clearing the flag, so later
        // idle events change nothing.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                if (openCompass) {
                    state_compass = true;
                    fab_compass_state.setImageResource(R.drawable.map_lock_2);
                    openCompass = false;
                }
            }
        });
    }

    /**
     * Asks the platform Geocoder for at most one address and keeps its first address line.
     */
    public String getAddressNameFromLatlng(LatLng latLng) {
        String name = "";
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = null;
            // Only retrieve 1 address
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            // Any exception ends up in the catch and leaves the empty string. This includes get(0)
            // on an empty result list and a geocoder I/O failure.
            name = addresses.get(0).getAddressLine(0);
            String locality = addresses.get(0).getLocality();
            String administrative = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String feature_code = addresses.get(0).getFeatureName(); // If available.
        } catch (Exception e) {
            e.printStackTrace();

        }
        return name;

    }

    /**
     * Makes latLng the lock point and the dot's position, animates there keeping bearingLock,
     * size_zoom and tilt_maps, and shows its address. It does not change state_compass; callers
     * unlock before calling and arm openCompass after.
     */
    public void moveLocation(LatLng latLng) {
        //di chuyển
        lockLatLng = latLng;
        addMakerDot(lockLatLng);
        //di chuyển
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
        // The first animation uses zoom 13; this one follows it with the full position and the
        // current size_zoom.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .tilt(tilt_maps)
                .bearing(bearingLock)
                .zoom(size_zoom)
                .build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        setTextSearchResut(getAddressNameFromLatlng(lockLatLng));
    }

    /**
     * Keeps at most one dot from this method: the previous marker is removed before the new one is
     * added. The 0.5, 0.5 anchor centres the icon on the point instead of placing its bottom edge
     * there.
     */
    public void addMakerDot(LatLng latLng) {
        MarkerOptions options = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.dot_marker));
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        marker = mMap.addMarker(options);
    }

    //=========================================================== Search LOcation
    public void findPlace() {
        // Opens the full-screen Places autocomplete. If Play Services needs repair or is missing,
        // the error is shown and the in-app search screen opens instead, so search still works.
        try {
            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                    .build(this);
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
        } catch (GooglePlayServicesRepairableException e) {
            // Request code 0 goes to no branch of onActivityResult, so closing this dialog changes
            // nothing here.
            GoogleApiAvailability.getInstance().getErrorDialog(this, e.getConnectionStatusCode(),
                    0 /* requestCode */).show();
            findPlaceCustom();
        } catch (GooglePlayServicesNotAvailableException e) {
            String message = "Google Play Services is not available: " +
                    GoogleApiAvailability.getInstance().getErrorString(e.errorCode);
            Log.e("mnx293", message);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            findPlaceCustom();
        }
    }

    /**
     * The chosen place returns under PLACE_SEARCH_CUSTOM_REQUEST_CODE in the PUTBACK_PLACE extra.
     */
    public void findPlaceCustom() {
        Intent intent_search_custom = new Intent(this, SearchPlaceCustom.class);
        startActivityForResult(intent_search_custom, PLACE_SEARCH_CUSTOM_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on request code. Each successful search unlocks, moves to the place and arms
        // openCompass, so the compass locks there once the camera stops.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(this, data);
                Log.i("mnx293", "Place: " + place.getName());
                Log.i("mnx293", "Place: " + place.getLatLng());
                Log.i("mnx293", "mPlaceDetailsText: " + formatPlaceDetails(getResources(), place.getName(),
                        place.getId(), place.getAddress(), place.getPhoneNumber(),
                        place.getWebsiteUri()));
                CharSequence attributions = place.getAttributions();
                if (!TextUtils.isEmpty(attributions)) {
                    Log.i("mnx293", "attributions::" + Html.fromHtml(attributions.toString()));
                } else {
                    Log.i("mnx293", "attributions null");
                }

                openMapsCompass();
                moveLocation(place.getLatLng());
                openCompass = true;
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                // On an autocomplete error only the status message is logged; the map stays as it
                // was.
                Status status = PlaceAutocomplete.getStatus(this, data);
                Log.i("mnx293", status.getStatusMessage());

            }
        } else if (requestCode == SAVE_LOCATION_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    // clear removes every marker, the dot included. Saved markers are redrawn
                    // first, then moveLocation puts the dot at the returned point. A missing extra
                    // or a bad coordinate lands in the catch and shows an error toast.
                    mMap.clear();
                    initMakerLocationSaved();
                    ObjectLocation objectLocation = (ObjectLocation) data.getExtras().getSerializable("PUTBACK_SAVELOCATION");
                    LatLng latLng = new LatLng(Double.parseDouble(objectLocation.getLat()), Double.parseDouble(objectLocation.getLng()));
                    moveLocation(latLng);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, getResources().getString(R.string.notify_error_location), Toast.LENGTH_SHORT).show();
                }

            } else if (resultCode == RESULT_CANCELED) {
                // Saved markers are reloaded from the database even when the other screen was
                // cancelled, and the dot that clear() removed goes back on the current point.
                mMap.clear();
                initMakerLocationSaved();
                addMakerDot(lockLatLng);
            }
        } else if (requestCode == PLACE_SEARCH_CUSTOM_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The custom search returns a serialised ObjectLocation whose coordinates are
                // decimal strings.
                ObjectLocation objectLocation = (ObjectLocation) data.getExtras().getSerializable("PUTBACK_PLACE");
                LatLng place = new LatLng(Double.parseDouble(objectLocation.getLat()), Double.parseDouble(objectLocation.getLng()));
                openMapsCompass();
                moveLocation(place);
                openCompass = true;
            }
        }
    }

    /**
     * Black text marks a real address. For a null or empty name the colour stays as it was.
     */
    public void setTextSearchResut(String name) {
        txt_resultsearch.setText(name);
        if (name != null && !name.equalsIgnoreCase(""))
            txt_resultsearch.setTextColor(Color.parseColor("#000000"));

    }

    /**
     * Fills the place_details string resource with six values, logs it, and returns it parsed as
     * HTML. Here it only feeds a log line in onActivityResult.
     */
    private static Spanned formatPlaceDetails(Resources res, CharSequence name, String id,
                                              CharSequence address, CharSequence phoneNumber, Uri websiteUri) {

        Log.e("mnx293", res.getString(R.string.place_details, name, id, address, phoneNumber,
                websiteUri));
        return Html.fromHtml(res.getString(R.string.place_details, name, id, address, phoneNumber,
                websiteUri));

    }


    //image process
    public void CaptureMapScreen() {

        // The snapshot holds the rendered map. The root layout's view bitmap is drawn over it from
        // the top-left corner, which adds the compass, texts and buttons on top.
        GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {
            Bitmap bitmap;

            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                bitmap = snapshot;
                final Canvas canvas = new Canvas(bitmap);

                Paint paintout = new Paint(Paint.FILTER_BITMAP_FLAG);

                canvas.drawBitmap(GlobalFuntion.getBitmapFromView(lay_rootmapscompass), 0, 0, paintout);
                try {
                    Date dte = new Date();
                    CharSequence date = DateFormat.format("yyyy-MM-dd", dte);
                    // The file goes in an itecompass folder in external storage, created on first
                    // use. Its name joins compass_, the Date's default text form and .png.
                    final File screenshotDir = new File(
                            Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                                    "itecompass");
                    if (!screenshotDir.exists()) {
                        screenshotDir.mkdirs();
                    }
                    String fileName = screenshotDir.getAbsolutePath() + "/" + "compass" + "_" +
                            dte.toString() + ".png";
                    File imgFile = new File(fileName);

                    // try-with-resources closes the stream even if compress throws. PNG is
                    // lossless, so the quality value 90 is ignored.
                    try (FileOutputStream out = new FileOutputStream(imgFile)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                        out.flush();
                    }

                    // The file is handed on only after the stream has closed, so it is complete
                    // when opened.
                    GlobalFuntion.openScreenshot(imgFile, MapsCompassActivity.this);
                } catch (Exception e) {
                    // Several error may come out with file handling
                    e.printStackTrace();
                }
            }
        };

        // snapshot delivers its bitmap later; all of the saving happens in the callback.
        mMap.snapshot(callback);
    }

    /**
     * Request code 1 routes the answer to the storage branch of onRequestPermissionsResult. Below
     * API 23 permissions come with install, so the action runs at once.
     */
    public void isStoragePermissionGranted(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED) {
                //resume tasks needing this permission
                actionBeforePermission();
            } else {
                requestPermissions(new String[]{permission}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            actionBeforePermission();
        }
    }

    /**
     * The first time, an info dialog appears and the screenshot waits until its button is tapped;
     * the tap also stores KEY_FIRST_SCREENSHOT. Later calls go straight to action 0 through the
     * interstitial.
     */
    public void actionBeforePermission() {
        if (!mPref.getBoolean(KEY_FIRST_SCREENSHOT, false)) {
            new AlertDialog.Builder(this)
                    .setTitle(notify_system)
                    .setMessage(notify_system_info)
                    .setNegativeButton(notify_system_done, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferences.Editor editor = mPref.edit();
                            editor.putBoolean(KEY_FIRST_SCREENSHOT, true);
                            editor.apply();
                            type_action = 0;
                            showIntestitialAds();
                        }
                    }).show();

        } else {
            type_action = 0;
            showIntestitialAds();
        }
    }


    /**
     * Same pattern as the storage check, but it uses request code 2 and moves to the device
     * location once permission is granted.
     */
    public void isLocationPermissionGrantedMaps(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED) {
                //resume tasks needing this permission
                moveMyLocation();
            } else {
                requestPermissions(new String[]{permission}, 2);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            moveMyLocation();
        }
    }

    /**
     * Recentres on the device. It unlocks, resets size_zoom to 17, animates to the fix keeping the
     * current bearing, updates the dot and address, and arms openCompass so the compass locks
     * there when the camera stops. A null last location falls back to the same fixed coordinate as
     * onMapReady.
     */
    public void moveMyLocation() {
        try {
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location == null) {
                                location = new Location("");//provider name is unnecessary
                                location.setLatitude(51.530106);
                                location.setLongitude(-0.127716);
                                lostGPSResult();
                            }
                            openMapsCompass();//mở bản đồ
                            size_zoom = SIZE_ZOOM_NORMAL;
                            lockLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                            //show vị trí bắt đầu vào app
                            CameraPosition cameraPosition = new CameraPosition.Builder()
                                    .target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(SIZE_ZOOM_NORMAL)
                                    .bearing(bearingLock)
                                    .tilt(tilt_maps)
                                    .build();
                            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                            setTextSearchResut(getAddressNameFromLatlng(lockLatLng));
                            addMakerDot(lockLatLng);
                            openCompass = true;
                        }
                    });
        } catch (SecurityException e) {
            e.printStackTrace();
            Log.d("mnx293", "error3:" + e.getMessage());
        }
    }

    /**
     * Branches on the codes used by the two permission checks. A denial shows a dialog whose
     * button reruns the check, which asks again. An empty grantResults array, as when the request
     * is interrupted, makes grantResults[0] throw; the catch absorbs it and nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        try {
            if (requestCode == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //resume tasks needing this permission
                    actionBeforePermission();
                } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(this)
                            .setTitle(getResources().getString(R.string.request_per))
                            .setMessage(getResources().getString(R.string.request_per_info_storage))
                            .setNegativeButton(getResources().getString(R.string.lbl_yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isStoragePermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }).show();
                }
            } else if (requestCode == 2) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //resume tasks needing this permission
                    moveMyLocation();
                } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(this)
                            .setTitle(getResources().getString(R.string.request_per))
                            .setMessage(getResources().getString(R.string.request_per_info_location))
                            .setNegativeButton(getResources().getString(R.string.lbl_yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isLocationPermissionGrantedMaps(Manifest.permission.ACCESS_FINE_LOCATION);
                                }
                            }).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //============================================ Chooser compass type

    public void initRevMapsType() {
        // Builds the map-type picker as a one-row horizontal list of title and image pairs. It
        // starts hidden and gets its close button and item-tap handling here.
        lbl_title_compassfengshui.setText(getResources().getString(R.string.lbl_select_maps));
        lay_rev_bottom_mapstype.setVisibility(View.GONE);
        ArrayList<IconAds> arr_data_maps = new ArrayList<>();
        for (int i = 0; i < arr_title_maptype.length; i++) {
            IconAds iconAds = new IconAds(arr_title_maptype[i], arr_id_image[i]);
            arr_data_maps.add(iconAds);
        }

        rev_item_mapstype.setHasFixedSize(true);
        StaggeredGridLayoutManager staggeredGridLayoutManager
                = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        rev_item_mapstype.setLayoutManager(staggeredGridLayoutManager);
        HorizontalAdsAdapter horizontalAdsAdapter = new HorizontalAdsAdapter(arr_data_maps, this);
        rev_item_mapstype.setAdapter(horizontalAdsAdapter);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_rev_bottom_mapstype.setVisibility(View.GONE);
            }
        });
        rev_item_mapstype.addOnItemTouchListener(new RecyclerTouchListener(this, rev_item_mapstype, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Position 0 is normal, 1 is satellite and any other position is terrain. The
                // default face (id_typecompass 0) switches at once to the variant for the new
                // type. The map type itself is applied in actionBeforeCloseAds under action 1.
                mapstype = GoogleMap.MAP_TYPE_SATELLITE;
                if (position == 0) {
                    mapstype = GoogleMap.MAP_TYPE_NORMAL;
                    if (id_typecompass == 0)
                        imgCompass.setImageResource(R.drawable.bg_la_ban_mac_dinh_map_den);
                } else if (position == 1) {
                    mapstype = GoogleMap.MAP_TYPE_SATELLITE;
                    if (id_typecompass == 0)
                        imgCompass.setImageResource(R.drawable.bg_la_ban_mac_dinh_map);
                } else {
                    mapstype = GoogleMap.MAP_TYPE_TERRAIN;
                    if (id_typecompass == 0)
                        imgCompass.setImageResource(R.drawable.bg_la_ban_mac_dinh_map_den);
                }
                lay_rev_bottom_mapstype.setVisibility(View.GONE);
                type_action = 1;
                showIntestitialAds();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Same layout as the map-type picker. A tap stores the position in id_typecompass, and action
     * 2 sets that face after the interstitial.
     */
    public void initRevCompassType() {
        lbl_title_compassxxx.setText(getResources().getString(R.string.lbl_select_compass));
        lay_rev_bottom_compass.setVisibility(View.GONE);
        ArrayList<IconAds> listIconAds = new ArrayList<>();
        for (int i = 0; i < arr_title_compasstype.length; i++) {
            IconAds iconAds = new IconAds(arr_title_compasstype[i], arr_id_image_compass[i]);
            listIconAds.add(iconAds);
        }

        rev_itemcompass.setHasFixedSize(true);
        StaggeredGridLayoutManager staggeredGridLayoutManager
                = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        rev_itemcompass.setLayoutManager(staggeredGridLayoutManager);
        HorizontalAdsAdapter horizontalAdsAdapter = new HorizontalAdsAdapter(listIconAds, this);
        rev_itemcompass.setAdapter(horizontalAdsAdapter);

        findViewById(R.id.btn_close_compass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_rev_bottom_compass.setVisibility(View.GONE);
            }
        });
        rev_itemcompass.addOnItemTouchListener(new RecyclerTouchListener(this, rev_itemcompass,
                new ClickListener() {
                    @Override
                    public void onClick(View view, final int type_compass) {
                        lay_rev_bottom_compass.setVisibility(View.GONE);
                        // The position must be a valid index into arr_id_image_compass, since
                        // action 2 reads it there.
                        id_typecompass = type_compass;
                        type_action = 2;
                        showIntestitialAds();
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
    }

    /**
     * Arrow items have no titles, so each gets an empty string. A tap stores the position in
     * id_arrow for action 3.
     */
    public void initRevArrowCompass() {
        lbl_title_arrow.setText(getResources().getString(R.string.lbl_select_arrow));
        lay_rev_bottom_arrowcompass.setVisibility(View.GONE);
        ArrayList<IconAds> listIconAds = new ArrayList<>();
        for (int i = 0; i < arr_id_arrow_compass.length; i++) {
            IconAds iconAds = new IconAds("", arr_id_arrow_compass[i]);
            listIconAds.add(iconAds);
        }

        rev_arrowcompass.setHasFixedSize(true);
        StaggeredGridLayoutManager staggeredGridLayoutManager
                = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        rev_arrowcompass.setLayoutManager(staggeredGridLayoutManager);
        HorizontalAdsAdapter horizontalAdsAdapter = new HorizontalAdsAdapter(listIconAds, this);
        rev_arrowcompass.setAdapter(horizontalAdsAdapter);

        findViewById(R.id.btn_close_arrowcompass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_rev_bottom_arrowcompass.setVisibility(View.GONE);
            }
        });
        rev_arrowcompass.addOnItemTouchListener(new RecyclerTouchListener(this, rev_arrowcompass,
                new ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        id_arrow = position;
                        lay_rev_bottom_arrowcompass.setVisibility(View.GONE);
                        type_action = 3;
                        showIntestitialAds();
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
    }

    //=================================================================== SENSOR
    SensorManager sensorManager;
    Sensor mAccelerometer;

    /**
     * Gets the SensorManager that onResume and onPause use; the listener itself is registered in
     * onResume.
     */
    public void initSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    private float currentDegree = 0f;
    /**
     * Offset added to every reading before display and camera use; nothing here changes it from 0.
     */
    private int changeNumber = 0;

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        //compass
        if (state_compass) {
            // For the orientation sensor, values[0] is the azimuth in degrees. The face rotates by
            // minus the heading, and the camera gets 360 minus that rotation. For an azimuth of 90
            // the face rotates to -90 and the camera bearing is 450, which the map normalises to
            // 90.
            currentDegree = sensorEvent.values[0];
            float bearTo = currentDegree + changeNumber;
            setRound(-bearTo);
            setTextResult(bearTo);
        }
    }

    /**
     * Rounds the degree, passes it through countDegree, then picks one of eight 45-degree sectors
     * centred on 0, 45, 90 and so on up to 315, with each upper bound included. For example, 100
     * falls in the range above 67.5 up to 112.5 and gives arr_direction_small[2], while 350 wraps
     * into sector 0. arr_direction_small therefore needs eight entries.
     */
    public void setTextResult(float degree) {
        float degreeLook = countDegree(Math.round(degree));
        String place = "";


        double dd = degreeLook;
        if (dd > 337.5 || dd <= 22.5) {
            place = arr_direction_small[0];
        } else if (dd > 22.5 && dd <= 67.5) {
            place = arr_direction_small[1];
        } else if (dd > 67.5 && dd <= 112.5) {
            place = arr_direction_small[2];
        } else if (dd > 112.5 && dd <= 157.5) {
            place = arr_direction_small[3];
        } else if (dd > 157.5 && dd <= 202.5) {
            place = arr_direction_small[4];
        } else if (dd > 202.5 && dd <= 247.5) {
            place = arr_direction_small[5];
        } else if (dd > 247.5 && dd <= 292.5) {
            place = arr_direction_small[6];
        } else if (dd > 292.5 && dd <= 337.5) {
            place = arr_direction_small[7];
        }

        txt_result_1.setText(degreeLook + "°");
        txt_result_2.setText(place);
    }

    boolean isload = true;

    /**
     * Rotates the face and turns the camera to the matching bearing, which is 360 minus the
     * rotation.
     */
    public void setRound(float bearTo) {
        if (imgCompass != null && isload) {
            imgCompass.setRotation(bearTo);
            updateCamera(360 - bearTo);
        }
    }

    /**
     * Stores the bearing in bearingLock even before the map or a lock point exists, so later moves
     * reuse it. Once both exist, the camera jumps without animation to lockLatLng at size_zoom and
     * tilt_maps. This runs on every sensor event while locked.
     */
    public void updateCamera(float bearing) {
        bearingLock = bearing;
        if (mMap != null && lockLatLng != null) {
            CameraPosition camPos = new CameraPosition.Builder()
                    .target(lockLatLng)   //Centre of the map on the locked location
                    .zoom(size_zoom)
                    .bearing(bearing)                //Set the orientation to the new bearing.
                    .tilt(tilt_maps)
                    .build();                   //Builds the CameraPosition object from the builder

            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(camPos));
        }
    }

    boolean isLocked = false;

    /**
     * Listens to the orientation sensor at game rate while the screen is visible. onPause
     * unregisters the listener, so readings stop in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isLocked) {
            if (sensorManager != null) {
                sensorManager.registerListener(this, sensorManager
                                .getDefaultSensor(Sensor.TYPE_ORIENTATION),
                        SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Last bearing given to or read from the camera. moveLocation and moveMyLocation reuse it, so
     * moves keep the map's current orientation.
     */
    float bearingLock = 0;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Applied to the rounded heading before the text and sector lookup; values below 360 pass
     * through unchanged.
     */
    public float countDegree(float bearTo) {
        if (bearTo >= 360) {
            bearTo = 360 - bearTo;
        }
        return bearTo;
    }

    //========================================================= intestitial ads
    int type_action = 0;

    /**
     * Runs the action held in type_action after the interstitial closes, or at once for premium
     * users. Callers must set type_action, and any index it needs, before calling, because the
     * value is read only when the action runs.
     */
    private void showIntestitialAds() {
        if (MainActivity.mIsPremium) {
            actionBeforeCloseAds();
        } else {
            InterstitialAdManager.getInstance().showInterstitialAd(new InterstitialAdManager.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    actionBeforeCloseAds();
                }
            });
        }
    }

    private void actionBeforeCloseAds() {
        // Action codes: 0 takes a screenshot, 1 applies mapstype, 2 sets the chosen face, 3 sets
        // the chosen arrow, 4 closes the screen. Any other value does nothing.
        switch (type_action) {
            case 0:
                CaptureMapScreen();
                break;
            case 1:
                mMap.setMapType(mapstype);
                break;
            case 2:
                imgCompass.setImageResource(arr_id_image_compass[id_typecompass]);
                break;
            case 3:
                imgArrow.setImageResource(arr_id_arrow_compass[id_arrow]);
                break;
            case 4:
                finish();
                break;
        }
    }

    //ads
    public void initFanNative() {
        // Replaces the ad in the first native container. The previous ad is unregistered and
        // destroyed and the container emptied before a new ad is built and loaded.
        final LinearLayout nativeAdContainer = findViewById(R.id.lay_ads_native);
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
            nativeAdContainer.removeAllViews();
        }
        nativeAd = new NativeAd(this, id_fan_native);

        loadAdFanNative(nativeAdContainer, nativeAd, this);
    }

    /**
     * Same steps as initFanNative, for the second container and nativeAd_2.
     */
    public void initFanNative2() {
        final LinearLayout nativeAdContainer = findViewById(R.id.lay_ads_native_2);
        if (nativeAd_2 != null) {
            nativeAd_2.unregisterView();
            nativeAd_2.destroy();
            nativeAdContainer.removeAllViews();
        }
        nativeAd_2 = new NativeAd(this, id_fan_native);

        loadAdFanNative(nativeAdContainer, nativeAd_2, this);
    }

    /**
     * Same steps as initFanNative, for the third container and nativeAd_3.
     */
    public void initFanNative3() {
        final LinearLayout nativeAdContainer = findViewById(R.id.lay_ads_native_3);
        if (nativeAd_3 != null) {
            nativeAd_3.unregisterView();
            nativeAd_3.destroy();
            nativeAdContainer.removeAllViews();
        }
        nativeAd_3 = new NativeAd(this, id_fan_native);

        loadAdFanNative(nativeAdContainer, nativeAd_3, this);
    }


    /**
     * The listener is set before loadAd so the load result reaches it; a load error is only
     * logged.
     */
    private void loadAdFanNative(final LinearLayout nativeAdContainer, final NativeAd nativeAd, final Activity activity) {
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("mnx293ads", "error:" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                final LinearLayout adView;
                adView = (LinearLayout) inflater.inflate(R.layout.ad_fan_native_small, nativeAdContainer, false);
                // Add the Ad view into the ad container.
                nativeAdContainer.addView(adView);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                MediaView nativeAdMedia = adView.findViewById(R.id.img_coverads);


                // Add adChoices icon
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // The AdChoices view goes in its own container inside the inflated layout.
                AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are registered as clickable,
                // together with the media view.
                nativeAd.registerViewForInteraction(nativeAdContainer, nativeAdMedia, clickableViews);

                nativeAdContainer.setVisibility(View.VISIBLE);

                // Logs the container height on every layout pass.
                nativeAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Log.d("mnx293size", "" + (float) (nativeAdContainer.getHeight()));
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        // Initiate a request to load an ad.
        nativeAd.loadAd();
    }

    //banner

    AdView adView;

    /**
     * Builds a standard-size banner for the mediation unit and requests an ad for it.
     */
    public void loadBanner() {
        if (!InternetConnection.checkMobileInternetConn(MapsCompassActivity.this))
            hideLayoutAdBanner();
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(id_admob_bannerMediation);
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice(GlobalValue.ID_TESTDEVICE)
                        .build();

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Only a loaded banner is placed in lay_ads, replacing any earlier view there.
                lay_ads.removeAllViews();
                lay_ads.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load hides the banner area.
                hideLayoutAdBanner();
            }
        });
    }

    /**
     * Hides the whole banner area, whether or not a banner was built.
     */
    public void hideLayoutAdBanner() {
        lay_ads.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Destroys the banner, if one was built, before the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
