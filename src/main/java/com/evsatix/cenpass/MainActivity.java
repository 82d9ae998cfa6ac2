/*
 * Runs the app's main compass screen: it binds views, starts the ad and analytics SDKs, reads an
 * interstitial wait time from Firebase Remote Config, and turns orientation-sensor readings into a
 * rotating dial, a tilt marker and a degree-plus-direction label. Most user actions (drawer items,
 * picker buttons, screenshot, maps) only store a code in type_action and call showIntestitialAds,
 * which runs actionBeforeCloseAds at once for premium users or after the interstitial closes.
 * Premium state lives in the static mIsPremium, seeded from SplashActivity and refreshed by the
 * in-app billing callbacks. The back button steps through drawer, exit overlay, an exit ad
 * (native, or a house ad from the local database) and a two-press exit. Preferences hold the demo
 * and help flags, the language code, the arrow choice and the rate-dialog counter.
 */
package com.evsatix.cenpass;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brimemex.adapter.HorizontalAdsAdapter;
import com.brimemex.ads.exitads.ObjectAdsExit;
import com.brimemex.customview.CorrectionView;
import com.brimemex.customview.RoundedRectImageView;
import com.brimemex.database.DataBaseAdapter;
import com.brimemex.help.HelpMenuActivity;
import com.brimemex.homedirectional.HomeDirectionalActivity;
import com.brimemex.libbilling.IabBroadcastReceiver;
import com.brimemex.libbilling.IabHelper;
import com.brimemex.libbilling.IabResult;
import com.brimemex.libbilling.Inventory;
import com.brimemex.libbilling.Purchase;
import com.brimemex.maps.ClickListener;
import com.brimemex.maps.RecyclerTouchListener;
import com.brimemex.object.IconAds;
import com.brimemex.singleton.InterstitialAdManager;
import com.brimemex.utils.GlobalFuntion;
import com.brimemex.utils.GlobalValue;
import com.brimemex.utils.InternetConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements SensorEventListener, IabBroadcastReceiver.IabBroadcastListener {
    /**
     * Index of the checked drawer item, also used to pick the toolbar title from activityTitles;
     * only 0 and 1 are ever assigned, and being static it outlives a single activity instance.
     */
    public static int navItemIndex = 0;

    public static final String TAG_COMPASS_CLASSIC = "compass_classic";
    public static final String TAG_COMPASS_FENGSHUI = "compass_fengshui";
    /**
     * Tag string set alongside type_compass by the drawer; onCreate resets it to the classic tag
     * only on a fresh start.
     */
    public static String CURRENT_TAG = TAG_COMPASS_CLASSIC;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    /**
     * Filled by loadNavHeader from the navigation header view; they stay null until that call, so
     * updateHeader must not run before it.
     */
    RelativeLayout lay_header_bg;
    TextView txt_header_appname;
    ImageView img_header_vip;
    @BindView(R.id.lay_ads)
    LinearLayout lay_ads;
    @BindView(R.id.lay_rev_bottom)
    LinearLayout lay_bgcompassfengshui;
    @BindView(R.id.lay_rev_bottom_arrowcompass)
    LinearLayout lay_rev_bottom_arrowcompass;
    @BindView(R.id.lay_rev_bottom_compass_classic)
    LinearLayout lay_rev_bottom_compass_classic;
    @BindView(R.id.rev_bgcompassfengshui)
    RecyclerView rev_bgcompassfengshui;
    @BindView(R.id.rev_itemcompass_classic)
    RecyclerView rev_itemcompass_classic;
    @BindView(R.id.rev_arrowcompass)
    RecyclerView rev_arrowcompass;
    @BindView(R.id.imgArrow)
    ImageView imgArrow;
    @BindView(R.id.imgCompass)
    ImageView imgCompass;
    @BindView(R.id.lay_root)
    CoordinatorLayout lay_root;

    @BindString(R.string.nav_compass_fengshui)
    String nav_compass_fengshui;
    @BindArray(R.array.arr_title_compassfengshui)
    String arr_title_compassfengshui[];
    @BindArray(R.array.arr_title_compassclassic)
    String arr_title_compassclassic[];
    @BindArray(R.array.arr_direction)
    String arr_direction[];
    @BindView(R.id.lbl_title_arrow)
    TextView lbl_title_arrow;
    @BindView(R.id.lbl_title_compassfengshui)
    TextView lbl_title_compassfengshui;
    @BindView(R.id.lbl_title_typecompass)
    TextView lbl_title_typecompass;
    @BindView(R.id.txtResult_1)
    TextView txtResult_1;
    @BindView(R.id.txtResult_2)
    TextView txtResult_2;
    @BindView(R.id.correctionView)
    CorrectionView correctionView;
    /**
     * Set true when the native exit ad reports loaded and false on failure or a missing image;
     * showAdsExitApp uses it to choose the native ad over the house-ad box.
     */
    boolean nativeAdmobLoaded = false;
    /**
     * Arrow choice read from the private preferences file by getKeyArrow; 0 when nothing was ever
     * saved.
     */
    int id_arrow_save = 0;
    @BindView(R.id.btnChangeCompass)
    ImageButton btnChangeCompass;
    @BindView(R.id.btnChangeCompassClassic)
    ImageButton btnChangeCompassClassic;
    @BindView(R.id.btnScale)
    ImageButton btnScale;
    @BindView(R.id.btnLockCompass)
    ImageButton btnLockCompass;
    @BindView(R.id.lay_help_rotate)
    RelativeLayout lay_help_rotate;
    @BindView(R.id.lay_demo)
    RelativeLayout lay_demo;
    /**
     * True for two seconds after the first back press handled by doubleBackToExit; a second press
     * inside that window closes the screen.
     */
    Boolean doubleBackToExitPressedOnce = false;
    // Sensor Declare
    SensorManager sensorManager;
    Sensor mAccelerometer;
    /**
     * Latest azimuth from the orientation sensor, before changeNumber is added.
     */
    private float currentDegree = 0f;
    /**
     * Offset added to the azimuth; it is private and stays 0 in this class, so the heading equals
     * the raw reading.
     */
    private int changeNumber = 0;
    /**
     * Static premium flag shared by every instance: copied from SplashActivity in onCreate, then
     * overwritten by the billing callbacks. When true, ads are skipped and deferred actions run
     * straight away.
     */
    public static boolean mIsPremium = false;
    /**
     * While true the sensor listener stays unregistered; onResume checks it, so a locked dial
     * stays frozen across pause and resume.
     */
    boolean isLocked = false;
    /**
     * 0 selects the classic dial, any other value the fengshui dial. It is static and onCreate
     * never resets it, so the last choice made in this process is kept.
     */
    public static int type_compass = 0;
    public boolean isZoom = false;
    /**
     * True while the exit overlay is on screen; the next back press then only closes the overlay.
     */
    boolean isShowBoxExitApp = false;
    @BindView(R.id.lay_exitapp)
    RelativeLayout lay_exitapp;
    @BindView(R.id.fl_adplaceholder)
    FrameLayout fl_adplaceholder;
    @BindView(R.id.lay_exit_houseads)
    LinearLayout lay_exit_houseads;
    /**
     * Set by init; setRound and setTextResult ignore sensor updates until it is true.
     */
    boolean isload = false;
    /**
     * Measured width of imgCompass in pixels, captured on its first pre-draw; it is 0 before that,
     * which makes the zoom translation 0.
     */
    float size_widthCompass = 0;
    RoundedRectImageView img_cover;
    /**
     * Zoom factors: the zoomed views are 1.6 times their size, the normal ones 1.0. The fengshui
     * arrow factors are derived from size_zoom_fengshui, which at 1.0 makes them equal to the
     * classic ones (1.6 and 1.0).
     */
    float size_zoom_in = (float) 1.6;
    float size_zoom_fengshui = (float) 1.0;
    float size_zoom_in_fengshui = size_zoom_fengshui * 1.6f;
    float size_zoom_out = (float) 1.0;
    float size_zoom_out_fengshui = size_zoom_fengshui * 1.0f;

    /**
     * Drawables for the classic picker, matched by index to arr_title_compassclassic; entry 0 is
     * the dial changeCompassType restores for mode 0.
     */
    int arr_id_compassclassic[] = {
            R.drawable.bg_la_ban_mac_dinh,
            R.drawable.bg_la_ban_mac_dinh_den,
            R.drawable.la_ban_mac_dinh_theme1,
            R.drawable.la_ban_mac_dinh_theme2,
            R.drawable.la_ban_mac_dinh_theme3,
            R.drawable.la_ban_mac_dinh_theme4,
    };
    /**
     * Drawables for the fengshui picker, matched by index to arr_title_compassfengshui; entry 0 is
     * the dial changeCompassType restores for the fengshui mode.
     */
    int arr_id_compassfengshui[] = {
            R.drawable.bg_laban_default,
            R.drawable.bg_laban_24_son,
            R.drawable.bg_laban_60mach,
            R.drawable.bg_laban_72long,
            R.drawable.bg_laban_thiendianhan,
    };
    /**
     * Arrow drawables for the arrow picker; their list items carry empty titles.
     */
    int arr_id_arrow_compass[] = {
            R.drawable.ic_kimchi1,
            R.drawable.ic_kimchi2,
            R.drawable.ic_kimchi3,
            R.drawable.ic_kimchi4,
    };
    /**
     * Pending action run by actionBeforeCloseAds: 0 apply compass mode, 1 open maps, 2 screenshot,
     * 3 fengshui picker, 4 classic picker, 5 arrow picker, 6 home direction screen. It must be set
     * before showIntestitialAds is called, since the ad callback reads it later.
     */
    int type_action = 0;
    SharedPreferences mPref;
    /**
     * Polling step for delayWaitLoadingAd; each poll that finds no ad ready adds it to
     * time_calculator.
     */
    private long time_minidelay = 100;//milisecond
    /**
     * Upper bound in milliseconds for waiting on the first interstitial, read from remote config
     * in onCreate before checkAutoShowIntersAds starts polling.
     */
    private long TIME_DELAY_INTERSAD;
    @BindView(R.id.lay_loadingads)
    RelativeLayout lay_loadingads;
    /**
     * Milliseconds spent polling so far; it is never reset, so it only counts the wait for this
     * activity instance.
     */
    private long time_calculator = 0;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Request code for MapsCompassActivity; an OK result from it opens the VIP dialog in
     * onActivityResult.
     */
    int MAPSCOMPASS_REQUEST_CODE = 52;

    //override function
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views, strings and arrays must be bound before anything below reads them, including the
        // font paths in init and the titles used by the pickers.
        ButterKnife.bind(this);
        checkTheme();
        setSupportActionBar(toolbar);
        MobileAds.initialize(this);
        AudienceNetworkAds.initialize(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Read before checkAutoShowIntersAds runs, because delayWaitLoadingAd compares its poll
        // total against this value.
        TIME_DELAY_INTERSAD = firebaseRemoteConfig.getLong("interstitial_delayload");
        Log.d("mnx293check", "DELAY TIME FROM SERVER FIREBASE create MainActivity::" + TIME_DELAY_INTERSAD);

        mPref = PreferenceManager.getDefaultSharedPreferences(this);
        // init sets isload and starts measuring the dial; loadNavHeader must come before
        // updateHeader, which runs below on the premium path and later from the billing callbacks.
        init();
        loadNavHeader();
        setUpNavigationView();

        // Only a fresh start resets the drawer selection; after recreation the static index is
        // kept. type_compass is not reset in either case.
        if (savedInstanceState == null) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_COMPASS_CLASSIC;
        }
        // Applies type_compass to the dial, buttons, background and toolbar title.
        changeCompassFragment();
        //load billing - inapp - remove ads
        mIsPremium = SplashActivity.mIsPremiumSplashActivity;
        // Billing is set up only when the splash found no purchase; otherwise the header switches
        // to VIP at once, the banner is hidden and mHelper stays null.
        if (SplashActivity.mIsPremiumSplashActivity == false) {
            settingBilling();
        } else {
            updateHeader(mIsPremium);
            hideLayoutAdBanner();
        }

        // Ads are requested only for non-premium users. If billing later flips mIsPremium, the
        // inventory callback updates the header but does not touch ads already requested.
        if (mIsPremium == false) {
            checkAutoShowIntersAds();
            loadBanner();
            refreshAd();
        }

        showBoxRate();
        getKeyArrow();
        initSensor();
        //rev compass and arrow
        initRevBgCompass();
        initRevArrowCompass();
        initRevBgCompassClassic();

        //demo compass
        lay_demo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_demo.setVisibility(View.GONE);
                SharedPreferences.Editor editor = mPref.edit();
                editor.putBoolean("demo_classic", false);
                editor.apply();
            }
        });
        // The demo overlay appears on every launch until the user taps it once, which stores
        // demo_classic as false.
        if (mPref.getBoolean("demo_classic", true)) {
            lay_demo.setVisibility(View.VISIBLE);
        } else {
            lay_demo.setVisibility(View.GONE);
        }

        //help compass
        boolean canShowHelp = mPref.getBoolean("help_rotate_compass", true);
        findViewById(R.id.txt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_help_rotate.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.txt_dontshowagain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_help_rotate.setVisibility(View.GONE);
                SharedPreferences.Editor editor = mPref.edit();
                editor.putBoolean("help_rotate_compass", false);
                editor.apply();
            }
        });

        //check sensor compass is exit or not
        if (isCompassSensorAvailable(this) && isAcceleraterSensorAvailable(this)) {
            if (canShowHelp) {
                lay_help_rotate.setVisibility(View.VISIBLE);
            }
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.error_compass_sensor))
                    .setMessage(getResources().getString(R.string.notify_compass_false))
                    .setNegativeButton(getResources().getString(R.string.error_compass_sensor_close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            pushAnalytics("go CompassActivity FALSE:" + Build.MODEL, "MainActivity_Compass");
        }
    }

    /**
     * Checks the system feature flag rather than asking SensorManager for a sensor; a null context
     * counts as no sensor.
     */
    public boolean isCompassSensorAvailable(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
    }

    /**
     * Same check as isCompassSensorAvailable, for the accelerometer feature.
     */
    public boolean isAcceleraterSensorAvailable(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
    }

    /**
     * Loads both fonts from the asset paths bound from string resources, schedules the dial width
     * measurement, and wires the three exit-overlay buttons: rate, close (hides the overlay) and
     * exit (finishes this screen).
     */
    public void init() {
        isload = true;
        Typeface tf_normal = Typeface.createFromAsset(this.getAssets(), sfont_normal);
        Typeface tf_bold = Typeface.createFromAsset(this.getAssets(), sfont_bold);
        txtResult_1.setTypeface(tf_bold);
        txtResult_2.setTypeface(tf_normal);

        getSizeCompassImage();
        findViewById(R.id.txt_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp();
            }
        });
        findViewById(R.id.btn_close_exitads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAdsCustomExit();
            }
        });
        findViewById(R.id.txt_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Compares the requested code with the stored LANGGUAGE_CODE, falling back to the system
     * language when none is stored; a match ignoring case returns without any dialog. Example:
     * stored "en" and request "EN" does nothing.
     */
    public void changeLanguage(String languagecode) {
        String codeLanguageCurrent = Locale.getDefault().getLanguage();
        codeLanguageCurrent = mPref.getString("LANGGUAGE_CODE", codeLanguageCurrent);
        Log.d("mnx293lan", "language codeLanguageCurrent check:" + codeLanguageCurrent + ":compare:" + languagecode);
        if (languagecode.equalsIgnoreCase(codeLanguageCurrent)) {
            return;
        }
        final String setLang = languagecode;

        new AlertDialog.Builder(MainActivity.this)
                .setTitle(getResources().getString(R.string.restart_title))
                .setMessage(getResources().getString(R.string.restart_body))
                .setNegativeButton(getResources().getString(R.string.restart_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.restart_shutdown), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The locale is set as default and on the resources, then saved so later
                        // launches can compare against it, and the app restarts from
                        // SplashActivity so screens load their strings again.
                        Locale locale = new Locale(setLang);
                        Locale.setDefault(locale);
                        Resources res = getResources();
                        Configuration config = new Configuration(res.getConfiguration());
                        config.locale = locale;
                        res.updateConfiguration(config, res.getDisplayMetrics());
                        SharedPreferences.Editor editor = mPref.edit();
                        editor.putString("LANGGUAGE_CODE", setLang);
                        editor.apply();
                        Intent intent = new Intent(MainActivity.this, SplashActivity.class);
                        MainActivity.this.startActivity(intent);
                        // finishAffinity clears this task's activities on API levels that have it;
                        // older ones only finish this screen, leaving the new splash on top.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            finishAffinity();
                        } else {
                            finish();
                        }
                    }
                }).show();
    }

    /**
     * Builds the classic picker: each title is paired with the drawable at the same index, so the
     * title array must not be longer than arr_id_compassclassic. The panel starts hidden and is
     * opened by action 4; tapping an item sets that drawable on the dial and hides the panel.
     */
    public void initRevBgCompassClassic() {
        lbl_title_typecompass.setText(getResources().getString(R.string.lbl_select_compass));
        lay_rev_bottom_compass_classic.setVisibility(View.GONE);
        ArrayList<IconAds> listIconAds = new ArrayList<>();
        for (int i = 0; i < arr_title_compassclassic.length; i++) {
            listIconAds.add(new IconAds(arr_title_compassclassic[i], arr_id_compassclassic[i]));
        }
        rev_itemcompass_classic.setHasFixedSize(true);
        StaggeredGridLayoutManager layoutManagerCompass = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManagerCompass.setAutoMeasureEnabled(true);
        rev_itemcompass_classic.setLayoutManager(layoutManagerCompass);
        HorizontalAdsAdapter compassadapter = new HorizontalAdsAdapter(listIconAds, MainActivity.this);
        rev_itemcompass_classic.setAdapter(compassadapter);
        findViewById(R.id.btn_close_compass_classic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_rev_bottom_compass_classic.setVisibility(View.GONE);
            }
        });

        //action
        rev_itemcompass_classic.addOnItemTouchListener(new RecyclerTouchListener(MainActivity.this, rev_itemcompass_classic, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                imgCompass.setImageResource(arr_id_compassclassic[position]);
                lay_rev_bottom_compass_classic.setVisibility(View.GONE);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Builds the fengshui picker the same way as the classic one, opened by action 3. A tap also
     * sets the toolbar title to the fengshui label plus the chosen title.
     */
    public void initRevBgCompass() {
        lbl_title_compassfengshui.setText(getResources().getString(R.string.lbl_select_compass));
        lay_bgcompassfengshui.setVisibility(View.GONE);
        ArrayList<IconAds> listIconAds = new ArrayList<>();
        for (int i = 0; i < arr_title_compassfengshui.length; i++) {
            listIconAds.add(new IconAds(arr_title_compassfengshui[i], arr_id_compassfengshui[i]));
        }
        rev_bgcompassfengshui.setHasFixedSize(true);
        StaggeredGridLayoutManager layoutManagerCompass = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManagerCompass.setAutoMeasureEnabled(true);
        rev_bgcompassfengshui.setLayoutManager(layoutManagerCompass);
        HorizontalAdsAdapter compassadapter = new HorizontalAdsAdapter(listIconAds, MainActivity.this);
        rev_bgcompassfengshui.setAdapter(compassadapter);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_bgcompassfengshui.setVisibility(View.GONE);
            }
        });

        //action
        rev_bgcompassfengshui.addOnItemTouchListener(new RecyclerTouchListener(MainActivity.this, rev_bgcompassfengshui, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                imgCompass.setImageResource(arr_id_compassfengshui[position]);
                lay_bgcompassfengshui.setVisibility(View.GONE);
                getSupportActionBar().setTitle(nav_compass_fengshui + ": " + arr_title_compassfengshui[position]);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Builds the arrow picker, opened by action 5; its length follows arr_id_arrow_compass. A tap
     * shows the arrow on imgArrow but does not save it through saveKeyArrow.
     */
    public void initRevArrowCompass() {
        lbl_title_arrow.setText(getResources().getString(R.string.lbl_select_arrow));
        lay_rev_bottom_arrowcompass.setVisibility(View.GONE);
        ArrayList<IconAds> listIconAds = new ArrayList<>();
        for (int i = 0; i < arr_id_arrow_compass.length; i++) {
            listIconAds.add(new IconAds("", arr_id_arrow_compass[i]));
        }
        rev_arrowcompass.setHasFixedSize(true);
        StaggeredGridLayoutManager layoutManagerCompass = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        layoutManagerCompass.setAutoMeasureEnabled(true);
        rev_arrowcompass.setLayoutManager(layoutManagerCompass);
        HorizontalAdsAdapter compassadapter = new HorizontalAdsAdapter(listIconAds, MainActivity.this);
        rev_arrowcompass.setAdapter(compassadapter);
        findViewById(R.id.btn_close_arrowcompass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_rev_bottom_arrowcompass.setVisibility(View.GONE);
            }
        });

        //action
        rev_arrowcompass.addOnItemTouchListener(new RecyclerTouchListener(MainActivity.this, rev_arrowcompass, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                imgArrow.setImageResource(arr_id_arrow_compass[position]);
                lay_rev_bottom_arrowcompass.setVisibility(View.GONE);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    //Setting theme
    public void checkTheme() {
        // Devices below API 23 get AppTheme_21; newer ones keep the theme from the manifest.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setTheme(R.style.AppTheme_21);
        }
    }

    //Navigation View
    public void loadNavHeader() {
        // Looks up the header views in header 0 of the navigation view and applies the normal font
        // to the app name.
        Typeface tf_normal = Typeface.createFromAsset(this.getAssets(), sfont_normal);
        View headerView = navigationView.getHeaderView(0);
        txt_header_appname = headerView.findViewById(R.id.txt_header_appname);
        img_header_vip = headerView.findViewById(R.id.img_header_vip);
        lay_header_bg = headerView.findViewById(R.id.lay_header_bg);
        txt_header_appname.setTypeface(tf_normal);
    }

    /**
     * Position of the upgrade item in the drawer menu; it depends on the menu's item order and
     * must change with it.
     */
    int pos_of_nav_vip = 6;

    /**
     * Switches the drawer header between the VIP and normal look and hides the upgrade item for
     * VIP users, shows it otherwise. Needs the header fields from loadNavHeader.
     */
    public void updateHeader(boolean isvip) {
        if (isvip) {
            lay_header_bg.setBackgroundResource(R.drawable.side_nav_bar_vip);
            img_header_vip.setVisibility(View.VISIBLE);
            txt_header_appname.setTextColor(Color.parseColor("#eee184"));
            navigationView.getMenu().getItem(pos_of_nav_vip).setVisible(false);
        } else {
            lay_header_bg.setBackgroundResource(R.drawable.side_nav_bar);
            img_header_vip.setVisibility(View.GONE);
            txt_header_appname.setTextColor(Color.parseColor("#000000"));
            navigationView.getMenu().getItem(pos_of_nav_vip).setVisible(true);
        }
    }

    /**
     * Applies the current type_compass: checks the drawer item, sets the title, shows the picker
     * button and background for that mode, then resets dial and arrow through changeCompassType
     * using the current zoom state.
     */
    public void changeCompassFragment() {
        // Handle toolbar actions
        selectNavMenu();
        setToolbarTitle();

        if (type_compass == 0) {
            btnChangeCompass.setVisibility(View.GONE);
            btnChangeCompassClassic.setVisibility(View.VISIBLE);
            lay_root.setBackgroundResource(R.drawable.bg_classic);
        } else {
            btnChangeCompass.setVisibility(View.VISIBLE);
            btnChangeCompassClassic.setVisibility(View.GONE);
            lay_root.setBackgroundResource(R.drawable.bg_fengshui);
        }
        changeCompassType(type_compass, isZoom);
        drawer.closeDrawers();
        invalidateOptionsMenu();
    }

    /**
     * Wires the drawer toggle and routes drawer taps. Compass modes and home direction defer
     * through the interstitial via type_action, maps goes through the location check, and rate,
     * share and feedback return early after re-checking the item at navItemIndex so the selection
     * stays on the compass mode.
     */
    private void setUpNavigationView() {
        final ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        //Setting the actionbarToggle to drawer layout
        drawer.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // A null tint keeps each menu icon's own colours.
        navigationView.setItemIconTintList(null);
        //Setting Navigation View Item Selected Listener to handle the item click of the navigation menu
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                //Check to see which item was being clicked and perform appropriate action
                switch (menuItem.getItemId()) {
                    //Normal Compass
                    case R.id.nav_compass_normal:
                        // Mode 0 with action 0 makes changeCompassFragment run once the
                        // interstitial step finishes.
                        type_compass = 0;
                        CURRENT_TAG = TAG_COMPASS_CLASSIC;
                        navItemIndex = 0;
                        type_action = 0;
                        showIntestitialAds();
                        menuItem.setChecked(true);
                        break;

                    //FengShui Compass
                    case R.id.nav_compass_fengshui:
                        type_compass = 1;
                        CURRENT_TAG = TAG_COMPASS_FENGSHUI;
                        navItemIndex = 1;
                        type_action = 0;
                        showIntestitialAds();
                        menuItem.setChecked(true);
                        break;

                    case R.id.nav_compass_map:
                        // Maps needs fine location; the granted path leads to openMapsCompass and
                        // action 1.
                        isLocationPermissionGrantedMaps(Manifest.permission.ACCESS_FINE_LOCATION);
                        break;
                    case R.id.nav_help:
                        startActivity(new Intent(MainActivity.this, HelpMenuActivity.class));
                        break;
                    case R.id.nav_homedirection:
                        // Only the action code changes; the current compass mode and checked item
                        // stay as they are.
                        type_action = 6;
                        showIntestitialAds();
                        break;
                    //Language
                    case R.id.nav_language:
                        new AlertDialog.Builder(MainActivity.this)
                                .setTitle(getResources().getString(R.string.changelanguage_title))
                                .setMessage(getResources().getString(R.string.changelanguage_info))
                                .setNegativeButton(getResources().getString(R.string.changelanguage_vi), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        changeLanguage("vi");
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(getResources().getString(R.string.changelanguage_en), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        changeLanguage("en");
                                        dialog.dismiss();
                                    }
                                }).show();
                        break;
                    //rate
                    case R.id.nav_rate:
                        Intent rateapp = new Intent(Intent.ACTION_VIEW);
                        rateapp.setData(Uri.parse(getResources().getString(R.string.link_current_app)));
                        startActivity(rateapp);
                        drawer.closeDrawers();
                        pushAnalytics("nav_rate");
                        // This is for maintaining the behavior of the Navigation view
                        menuItem.setCheckable(false);
                        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
                        return true;
                    case R.id.nav_share:
                        //open share app
                        String linkshare = "" + getResources().getString(R.string.link_current_app);
                        Intent sharelinkintent = new Intent(Intent.ACTION_SEND);
                        sharelinkintent.setType("text/plain");
                        sharelinkintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        sharelinkintent.putExtra(Intent.EXTRA_SUBJECT, "Compass Maps");
                        sharelinkintent.putExtra(Intent.EXTRA_TEXT, linkshare);
                        startActivity(Intent.createChooser(sharelinkintent, getResources().getString(R.string.notify_selectappshare)));
                        drawer.closeDrawers();
                        pushAnalytics("nav_share");
                        // This is for maintaining the behavior of the Navigation view
                        menuItem.setCheckable(false);
                        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
                        return true;
                    case R.id.nav_feedback:
                        openGmail(MainActivity.this, "[FBA-Comapss]", "");
                        drawer.closeDrawers();
                        pushAnalytics("nav_feedback");
                        // This is for maintaining the behavior of the Navigation view
                        menuItem.setCheckable(false);
                        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
                        return true;
                    case R.id.nav_upgrade_vip:
                        upgradeVIPAlert();
                        break;
                    default:
                        navItemIndex = 0;
                        break;
                }
                return true;
            }
        });
    }

    /**
     * activityTitles needs an entry for each navItemIndex value in use, 0 and 1.
     */
    private void setToolbarTitle() {
        getSupportActionBar().setTitle(activityTitles[navItemIndex]);
    }

    /**
     * Assumes the compass items sit at menu positions 0 and 1, matching navItemIndex.
     */
    private void selectNavMenu() {
        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
    }

    public void getKeyArrow() {
        // Uses the private preferences file named by a string resource, which is separate from the
        // default preferences held in mPref.
        SharedPreferences mSharedPreferences = getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE);
        id_arrow_save = mSharedPreferences.getInt(KEY_ARROW_SAVE, 0);
    }

    /**
     * Stores the arrow key in the same private file getKeyArrow reads; apply writes to disk in the
     * background.
     */
    public void saveKeyArrow(final int key) {
        SharedPreferences mSharedPreferences = getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(KEY_ARROW_SAVE, key);
        editor.apply();
    }

    @BindArray(R.array.nav_item_activity_titles)
    String[] activityTitles;//Tieu de nav_last
    @BindString(R.string.app_name)
    String app_name;

    //Share Friends & FeedBack
    public void openGmail(Activity activity, String subject, String msg) {
        String[] mailto = {"feedback@compass.example"};
        Intent email_intent = new Intent(Intent.ACTION_SEND);
        ResolveInfo best = null;
        email_intent.putExtra(Intent.EXTRA_EMAIL, mailto);
        email_intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        email_intent.setType("text/plain");
        email_intent.putExtra(Intent.EXTRA_TEXT, msg);
        final PackageManager pm = activity.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(email_intent, 0);

        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                best = info;

        if (best != null)
            email_intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        activity.startActivity(email_intent);
    }

    /**
     * Keeps an accelerometer handle, while onResume and the lock button register the orientation
     * sensor instead.
     */
    public void initSensor() {
        //Declare Senso view compass
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    //CALL BACK ACTION BEFORE ONREQUEST PERMISSION
    public void actionBeforePermission() {
        //CALL FUNCTION
        type_action = 2;
        showIntestitialAds();
    }

    //PERMISSION
    public void isStoragePermissionGranted(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                actionBeforePermission();

            } else {
                requestPermissions(new String[]{permission}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            actionBeforePermission();
        }
    }

    /**
     * Same pattern as the storage check with request code 2, leading to openMapsCompass.
     */
    public void isLocationPermissionGrantedMaps(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                openMapsCompass();
            } else {
                requestPermissions(new String[]{permission}, 2);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            openMapsCompass();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (requestCode == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    actionBeforePermission();
                } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //show button to setting
                    new AlertDialog.Builder(MainActivity.this)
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
                    openMapsCompass();
                } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //show button to setting
                    new AlertDialog.Builder(MainActivity.this)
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers at game rate only when not locked. The orientation sensor reports azimuth,
        // pitch and roll in degrees in values 0, 1 and 2.
        if (!isLocked) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every sensor for this listener so none stays active in the background; onResume
        // adds it back.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Turns one reading into the display: the dial rotates by minus the heading so its drawn
        // north tracks real north, roll and pitch move the tilt marker, and the rounded heading
        // selects one of eight 45-degree sectors of arr_direction centred on 0, 45, 90 and so on.
        currentDegree = event.values[0];
        float heading = currentDegree + changeNumber;
        setRound(-heading);

        drawXY(event.values[2], event.values[1]);
        // Example: heading 67.4 rounds to 67, falls in (22.5, 67.5] and shows arr_direction[1];
        // 359.6 rounds to 360, countDegree turns it into 0 and it shows arr_direction[0]. Since
        // degree is a whole number, the half-degree bounds are never hit exactly.
        float degree = Math.round(heading);
        degree = countDegree(degree);
        String str_result = "";
        // Sector 0 straddles north, so it is the only test joined with OR.
        if ((degree > 337.5) || (degree <= 22.5)) {
            str_result = arr_direction[0];
        } else if ((degree > 22.5) && (degree <= 67.5)) {
            str_result = arr_direction[1];
        } else if ((degree > 67.5) && (degree <= 112.5)) {
            str_result = arr_direction[2];
        } else if ((degree > 112.5) && (degree <= 157.5)) {
            str_result = arr_direction[3];
        } else if ((degree > 157.5) && (degree <= 202.5)) {
            str_result = arr_direction[4];
        } else if ((degree > 202.5) && (degree <= 247.5)) {
            str_result = arr_direction[5];
        } else if ((degree > 247.5) && (degree <= 292.5)) {
            str_result = arr_direction[6];
        } else if ((degree > 292.5) && (degree <= 337.5)) {
            str_result = arr_direction[7];
        }
        setTextResult(degree, str_result);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @OnClick(R.id.btnMaps)
    public void onClickMaps(View v) {
        // The map screen needs fine location, so the tap goes through the permission check first.
        isLocationPermissionGrantedMaps(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public void openMapsCompass() {
        // Called once location is granted; the maps screen opens with MAPSCOMPASS_REQUEST_CODE
        // after the interstitial step.
        type_action = 1;
        showIntestitialAds();
    }

    @OnClick(R.id.btnScale)
    public void onClickScale(View v) {
        // Toggles zoom for the current mode and swaps the button icon to show the opposite action;
        // changeCompassType also reads isZoom so a later mode change keeps the arrow scale
        // matching.
        if (isZoom) {
            btnScale.setImageResource(R.drawable.state_btn_zoom_in);
            revert(type_compass);
            isZoom = false;
        } else {
            btnScale.setImageResource(R.drawable.state_btn_zoom_out);
            zoomView(type_compass);
            isZoom = true;
        }
    }

    @OnClick(R.id.btnChangeCompass)
    public void onClickChangeCompass(View v) {
        // Opens the fengshui dial picker after the interstitial step.
        type_action = 3;
        showIntestitialAds();
    }

    @OnClick(R.id.btnChangeCompassClassic)
    public void onClickChangeCompassClassic(View v) {
        // Opens the classic dial picker after the interstitial step.
        type_action = 4;
        showIntestitialAds();
    }

    @OnClick(R.id.btnChangeArrow)
    public void onClickChangeArrow(View v) {
        // Opens the arrow picker after the interstitial step.
        type_action = 5;
        showIntestitialAds();
    }

    @OnClick(R.id.btnScreenShoot)
    public void onClickScreenShoot(View v) {
        // The screenshot needs storage access, so it goes through the permission check, which
        // leads to action 2.
        isStoragePermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.btnLockCompass)
    public void onClickLockCompass(View v) {
        // Unlocking registers the listener again and locking removes it, so the dial freezes at
        // its last rotation; isLocked also stops onResume from registering while locked.
        String str_toast = "";
        if (isLocked) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
            btnLockCompass.setImageResource(R.drawable.state_btn_unlockcompass);
            isLocked = false;
            str_toast = getResources().getString(R.string.state_compass_unlock);
        } else {
            btnLockCompass.setImageResource(R.drawable.state_btn_lockcompass);
            sensorManager.unregisterListener(this);
            isLocked = true;
            str_toast = getResources().getString(R.string.state_compass_lock);
        }
        Toast.makeText(this, str_toast, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnHelpDemo)
    public void onClickHelpDemo(View v) {
        // Shows the demo overlay again even after it was dismissed; the saved flag is not changed.
        lay_demo.setVisibility(View.VISIBLE);
    }

    //function apps
    @BindString(R.string.SHARED_PREFERENCES_NAME)
    String SHARED_PREFERENCES_NAME;
    @BindString(R.string.KEY_ARROW_SAVE)
    String KEY_ARROW_SAVE;
    @BindString(R.string.KEY_ARROW)
    String KEY_ARROW;

    /**
     * Runs its logic only while SplashActivity.isFirstCallByBoxRate is 0 and then sets it to 1.
     * The stored counter goes up by one on each such call; the dialog shows instead when the
     * counter is positive, a multiple of 3 and the device is online. The dialog cannot be
     * cancelled, and only the pre-API 23 branch logs button taps.
     */
    public void showBoxRate() {
        final SharedPreferences mSharedPreferences = getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE);
        final int pos_current = mSharedPreferences.getInt(key_check_boxrate, 0);
        // Example: stored 0 saves 1, then 2, then 3; at 3 the dialog shows and the counter is not
        // increased. At 3 but offline the else branch saves 4, so the next chance is at 6.
        if (pos_current % 3 == 0 && InternetConnection.checkMobileInternetConn(this)
                && SplashActivity.isFirstCallByBoxRate == 0 && pos_current > 0) {
            SplashActivity.isFirstCallByBoxRate = 1;
            pushAnalytics("show box rate");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_HOLO_LIGHT)
                        .setMessage(boxrate_thank + " " + app_name + boxrate_next_thank)
                        .setTitle(boxrate_title)
                        .setCancelable(false)
                        .setNegativeButton(boxrate_btn_dekhikhac, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // Saving -5 delays the next prompt: the counter climbs through -4
                                // to 2 over eight counted calls and the dialog returns on the
                                // ninth.
                                saveData(-5);
                                pushAnalytics("cancel - Box Rate");
                            }
                        })
                        .setPositiveButton(boxrate_btn_rate5star, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                Intent rateintennt = new Intent(Intent.ACTION_VIEW);
                                rateintennt.setData(Uri.parse(getResources().getString(R.string.link_current_app)));
                                MainActivity.this.startActivity(rateintennt);
                                // Saving -10000 puts the next prompt about ten thousand counted
                                // calls away.
                                saveData(-10000);
                                pushAnalytics("rate - Box Rate");
                            }
                        }).show();
            } else {
                new AlertDialog.Builder(MainActivity.this)
                        .setMessage(boxrate_thank + " " + app_name + boxrate_next_thank)
                        .setTitle(boxrate_title)
                        .setCancelable(false)
                        .setNegativeButton(boxrate_btn_dekhikhac, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                saveData(-5);
                            }
                        })
                        .setPositiveButton(boxrate_btn_rate5star, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                Intent rateintennt = new Intent(Intent.ACTION_VIEW);
                                rateintennt.setData(Uri.parse(getResources().getString(R.string.link_current_app)));
                                MainActivity.this.startActivity(rateintennt);
                                saveData(-10000);
                            }
                        }).show();
            }
        } else {
            // Without this check a second call in the same process would count the launch twice.
            if(SplashActivity.isFirstCallByBoxRate == 0) {
                SplashActivity.isFirstCallByBoxRate = 1;
                saveData(pos_current+1);
            }
        }
    }

    /**
     * Overwrites the rate counter under key_check_boxrate in the private preferences file.
     */
    public void saveData(final int pos) {
        SharedPreferences mSharedPreferences = getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key_check_boxrate, pos);
        editor.apply();
    }

    @BindString(R.string.key_check_boxrate)
    String key_check_boxrate;
    @BindString(R.string.boxrate_title)
    String boxrate_title;
    @BindString(R.string.boxrate_btn_rate5star)
    String boxrate_btn_rate5star;
    @BindString(R.string.boxrate_btn_dekhikhac)
    String boxrate_btn_dekhikhac;
    @BindString(R.string.boxrate_thank)
    String boxrate_thank;
    @BindString(R.string.boxrate_next_thank)
    String boxrate_next_thank;
    @BindString(R.string.font_normal)
    String sfont_normal;
    @BindString(R.string.font_bold)
    String sfont_bold;

    /**
     * Covers the screen with the loading overlay and starts polling for the first interstitial;
     * offline or premium users see neither.
     */
    private void checkAutoShowIntersAds() {
        if (InternetConnection.checkMobileInternetConn(this) && !mIsPremium) {
            lay_loadingads.setVisibility(View.VISIBLE);
            delayWaitLoadingAd();
        }
    }

    private void delayWaitLoadingAd() {
        // Each poll runs 100 ms after the previous one and checks the total from before that poll.
        // Example with a limit of 3000: poll k sees 100*(k-1), so the overlay hides on poll 32,
        // about 3.2 s in, unless an ad became ready earlier.
        if (time_calculator > TIME_DELAY_INTERSAD) {
            hideViewLoadingAd(false);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("mnx293check", "run delay mini100miniseccond" + time_calculator);
                    // When an ad is ready it is shown and the overlay hides when the ad closes;
                    // polling stops because nothing posts again.
                    if (InterstitialAdManager.getInstance().isReady2Show()) {
                        InterstitialAdManager.getInstance().showInterstitialAd(new InterstitialAdManager.AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                pushAnalytics("showfirst", "IntersAd");
                                hideViewLoadingAd(false);
                            }
                        });
                    } else {
                        //delay again
                        delayWaitLoadingAd();
                        // Added after the next poll is scheduled, so each check sees the total
                        // from the poll before it.
                        time_calculator += time_minidelay;
                    }
                }
            }, time_minidelay);
        }
    }

    /**
     * true waits 200 ms before hiding; the calls in this class all pass false.
     */
    private void hideViewLoadingAd(boolean isdelay) {
        if (isdelay) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lay_loadingads.setVisibility(View.GONE);
                }
            }, 200);
        } else {
            lay_loadingads.setVisibility(View.GONE);
        }
    }

    private void showIntestitialAds() {
        // Premium users get the deferred action at once with no ad.
        if (mIsPremium) {
            actionBeforeCloseAds();
            hideViewLoadingAd(false);
            return;
        }
        // The deferred action runs from onAdClosed, so it depends on the manager invoking that
        // callback.
        InterstitialAdManager.getInstance().showInterstitialAd(new InterstitialAdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                actionBeforeCloseAds();
                hideViewLoadingAd(false);
            }
        });
    }

    private void actionBeforeCloseAds() {
        // The three picker actions each show one bottom panel and hide the other two, so only one
        // panel is open at a time.
        switch (type_action) {
            case 0:
                changeCompassFragment();
                break;
            case 1:
                startActivityForResult(new Intent(MainActivity.this, MapsCompassActivity.class), MAPSCOMPASS_REQUEST_CODE);
                break;
            case 2:
                GlobalFuntion.takeScreenshot(MainActivity.this);
                break;
            case 3:
                lay_bgcompassfengshui.setVisibility(View.VISIBLE);
                lay_rev_bottom_arrowcompass.setVisibility(View.GONE);
                lay_rev_bottom_compass_classic.setVisibility(View.GONE);
                break;
            case 4:
                lay_rev_bottom_compass_classic.setVisibility(View.VISIBLE);
                lay_rev_bottom_arrowcompass.setVisibility(View.GONE);
                lay_bgcompassfengshui.setVisibility(View.GONE);
                break;
            case 5:
                lay_rev_bottom_arrowcompass.setVisibility(View.VISIBLE);
                lay_bgcompassfengshui.setVisibility(View.GONE);
                lay_rev_bottom_compass_classic.setVisibility(View.GONE);
                break;
            case 6:
                startActivity(new Intent(MainActivity.this, HomeDirectionalActivity.class));
                break;
            default:
                break;
        }
    }

    @BindString(R.string.id_admob_bannerMediation)
    String id_admob_bannerMediation;
    AdView adView;

    /**
     * Creates a new banner view on each call and requests an ad; the view is added to lay_ads,
     * replacing whatever was there, only when onAdLoaded fires, and a failed load hides the
     * container.
     */
    public void loadBanner() {
        if (!InternetConnection.checkMobileInternetConn(this) || mIsPremium == true) {
            hideLayoutAdBanner();
        }
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(id_admob_bannerMediation);
        AdRequest adRequest = new AdRequest.Builder()
                //test for device
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(GlobalValue.ID_TESTDEVICE)
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                lay_ads.removeAllViews();
                lay_ads.addView(adView);
                lay_ads.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                hideLayoutAdBanner();
            }
        });
    }

    public void hideLayoutAdBanner() {
        lay_ads.setVisibility(View.GONE);
    }

    /**
     * Request code passed to launchPurchaseFlow; the purchase result comes back through
     * onActivityResult, which hands it to mHelper.
     */
    static final int RC_REQUEST = 10001;
    /**
     * Product id of the ad-removal purchase, looked up in the inventory and compared against
     * finished purchases.
     */
    static final String SKU_PREMIUM = "0_removeads";
    static final String TAG = "mnx293billing";
    IabBroadcastReceiver mBroadcastReceiver;

    /**
     * Runs after queryInventoryAsync: returns early once mHelper is disposed, logs failures, and
     * otherwise marks premium whenever the inventory holds SKU_PREMIUM, refreshing the header
     * either way. It does not remove ads; only the purchase listener calls removeAds4VIP.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");
            if (mHelper == null) return;
            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }
            Log.d(TAG, "Query inventory was successful.");
            Purchase premiumPurchase = inventory.getPurchase(SKU_PREMIUM);
            mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
            if (premiumPurchase != null) {
                mIsPremium = true;
                updateHeader(mIsPremium);
            } else {
                mIsPremium = false;
                updateHeader(mIsPremium);
            }
        }
    };
    //    INAPP
    IabHelper mHelper;
    @BindString(R.string.base_64_key)
    String base64EncodedPublicKey;

    /**
     * Asks for confirmation before starting the purchase flow for SKU_PREMIUM; the result reaches
     * mPurchaseFinishedListener through onActivityResult. If another helper operation is running,
     * the launch is refused and only logged.
     */
    public void upgradeVIPAlert() {
        new AlertDialog.Builder(MainActivity.this)
                .setTitle(getResources().getString(R.string.vip_title))
                .setMessage(getResources().getString(R.string.vip_body))
                .setPositiveButton(getResources().getString(R.string.vip_buy), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            pushAnalytics("INAPP", "showAlert");
                            mHelper.launchPurchaseFlow(MainActivity.this, SKU_PREMIUM, RC_REQUEST, mPurchaseFinishedListener, "payload test. coder need change it for public version.");
                        } catch (IabHelper.IabAsyncInProgressException e) {
                            complain("Error launching purchase flow. Another async operation in progress.");
                        }
                    }
                }).setNegativeButton(getResources().getString(R.string.vip_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }

    /**
     * Ignores results after disposal and logs failures; a successful purchase of SKU_PREMIUM
     * thanks the user, sets premium, switches the header, removes the banner and logs the event.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            if (mHelper == null) return;
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }
            if (purchase.getSku().equals(SKU_PREMIUM)) {
                Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
                alert(getResources().getString(R.string.vip_thank));
                mIsPremium = true;
                updateHeader(mIsPremium);
                removeAds4VIP();
                pushAnalytics("INAPP", "Purchase Done");
            }
        }
    };

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        // Releases the banner, unregisters the billing receiver only if setup got that far, and
        // disposes the helper; setting mHelper to null makes any late billing callback return
        // early.
        if (adView != null) adView.destroy();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        Log.d("mnx293inap", "Destroying helper.");
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
        super.onDestroy();
    }


    /**
     * Creates the billing helper with the bound public key and starts setup. On success it
     * registers for purchase-update broadcasts and queries the inventory; a failed setup is only
     * logged and leaves the receiver unregistered.
     */
    public void settingBilling() {
        Log.d(TAG, "Creating IAB helper.");
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        mHelper.enableDebugLogging(true);
        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }
                if (mHelper == null) return;
                // Registered only after setup succeeds, which is why onDestroy checks it for null
                // before unregistering.
                mBroadcastReceiver = new IabBroadcastReceiver(MainActivity.this);
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(mBroadcastReceiver, broadcastFilter);

                Log.d(TAG, "Setup successful. Querying inventory.");
                try {
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    complain("Error querying inventory. Another async operation in progress.");
                }
            }
        });
    }

    @Override
    public void receivedBroadcast() {
        Log.d(TAG, "Received broadcast notification. Querying inventory.");
        try {
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            complain("Error querying inventory. Another async operation in progress.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // This check runs before the helper check, so an OK result from the maps screen opens the
        // VIP dialog even when billing was never set up.
        if (requestCode == MAPSCOMPASS_REQUEST_CODE && resultCode == RESULT_OK) {
            upgradeVIPAlert();
        }
        // Without a helper the method returns here; with one, results the helper recognises are
        // consumed and the rest go to the superclass.
        if (mHelper == null) return;
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }

    /**
     * Clears and hides the banner and destroys adView, which loadBanner created in onCreate for
     * non-premium users.
     */
    void removeAds4VIP() {
        lay_ads.removeAllViews();
        lay_ads.setVisibility(View.GONE);
        adView.destroy();
    }

    /**
     * Logs at error level only; the user sees nothing.
     */
    void complain(String message) {
        Log.e(TAG, "**** Error: " + message);
    }

    /**
     * Shows a one-button dialog; the null listener means OK just dismisses it.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }

    void startHelpRotateActivity() {
    }
//    Analytics Firebase

    String content_type = "MainActivity";

    /**
     * Logs a SELECT_CONTENT event with the given id and the fixed content type "MainActivity".
     */
    public void pushAnalytics(String id) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content_type);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Same event as the one-argument version, with a content type chosen by the caller.
     */
    public void pushAnalytics(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, name);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Scales by densityDpi over 160 and truncates. Example: 5 dp at 480 dpi gives 5 * 3 = 15 px; a
     * null context returns the dp value unchanged.
     */
    public int convertDpToPixel(float dp, Context context) {
        if (context == null) {
            return (int) dp;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float pixels = dp * (metrics.densityDpi / 160f);
        return (int) pixels;
    }

    //show box exit
    public void showBoxExitApp() {
        // Picks a random house ad from the local table and fills the exit overlay with its image
        // and install button, both opening the store page; with no rows it logs that and falls
        // back to the two-press exit.
        DataBaseAdapter mDataBaseAdapter = new DataBaseAdapter(this);
        int countDB = mDataBaseAdapter.getMaxIDTable(namedb_house_ads_exit, "id");
        if (countDB >= 1) {
            // nextInt gives 0 to count-1 and the increment moves it to 1..count. Example: count 4
            // yields an id from 1 to 4.
            int rand_existApps = new Random().nextInt(countDB);
            rand_existApps++;
            rand_existApps = rand_existApps == 0 ? rand_existApps + 1 : rand_existApps;
            ObjectAdsExit mObjectAdsExit = mDataBaseAdapter.getObjectAdsExit(rand_existApps);
            //content
            Button btn_install = findViewById(R.id.btn_install);
            btn_install.setText(mObjectAdsExit.getText_intall());
            final String pack_id = mObjectAdsExit.getPackId();
            final String link = mObjectAdsExit.getLink();
            final byte[] data_image = mObjectAdsExit.getData_image();
            img_cover = findViewById(R.id.img_cover);
            int padding = convertDpToPixel(5, this);
            img_cover.setCornerRadius(padding, padding, 0, 0);
            // The cover image is stored as encoded bytes in the row and decoded here at full size.
            final Bitmap bitmap = BitmapFactory.decodeByteArray(data_image, 0, data_image.length);
            img_cover.setImageBitmap(bitmap);
            img_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tries the store app's market URI first and falls back to the row's web link
                    // when no activity handles it; the overlay closes either way.
                    Uri uri = Uri.parse("market://details?id=" + pack_id);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Intent goToMarket2 = new Intent(Intent.ACTION_VIEW);
                        goToMarket2.setData(Uri.parse(link));
                        startActivity(goToMarket2);
                    }
                    hideAdsCustomExit();
                    pushAnalytics("EXIT_img_cover click", "EXIT_APP");
                }
            });
            btn_install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse("market://details?id=" + pack_id);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Intent goToMarket2 = new Intent(Intent.ACTION_VIEW);
                        goToMarket2.setData(Uri.parse(link));
                        startActivity(goToMarket2);
                    }
                    hideAdsCustomExit();
                    pushAnalytics("EXIT_btn_install click", "EXIT_APP");
                }
            });
            showNativeHouseAds();
        } else {
//            no house ads
            pushAnalytics("no_houseads", "HOUSEADS");
            doubleBackToExit();
        }
    }

    public void showNativeHouseAds() {
        // Shows the exit overlay with the house-ad panel and hides the native-ad slot.
        isShowBoxExitApp = true;
        lay_exitapp.setVisibility(View.VISIBLE);
        lay_exit_houseads.setVisibility(View.VISIBLE);
        fl_adplaceholder.setVisibility(View.GONE);
    }

    public void hideAdsCustomExit() {
        // Hides the whole exit overlay and both of its panels and clears the flag onBackPressed
        // checks.
        isShowBoxExitApp = false;
        lay_exitapp.setVisibility(View.GONE);
        fl_adplaceholder.setVisibility(View.GONE);
        lay_exit_houseads.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (isShowBoxExitApp) {
                hideAdsCustomExit();
            } else {
                //cho phép cả hai trường hợp show nếu có internet và chưa mua vip apps
                if (InternetConnection.checkMobileInternetConn(this) && !mIsPremium) {
                    Log.d("mnx2019", "1347");
                    showAdsExitApp();
                    pushAnalytics("EXIT_showBoxExitApp", "EXIT_APP");
                } else {
                    Log.d("mnx2019", "1351");
                    //check double click to exit
                    doubleBackToExit();
                    pushAnalytics("EXIT_doubleBackToExit", "EXIT_APP");
                }
            }
        }
    }

    @BindString(R.string.namedb_house_ads_exit)
    String namedb_house_ads_exit;

    public void rateApp() {
        // Opens the store page for this package, falling back to the app link when no activity
        // handles the market URI; offline it only shows a toast.
        if (InternetConnection.checkMobileInternetConn(this)) {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Intent goToMarket2 = new Intent(Intent.ACTION_VIEW);
                goToMarket2.setData(Uri.parse(getResources().getString(R.string.link_current_app)));
                startActivity(goToMarket2);
            }
            hideAdsCustomExit();
            pushAnalytics("EXIT_txt_rate click", "EXIT_APP");
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet), Toast.LENGTH_SHORT).show();
        }
    }

//exit only if back is pressed again within 2 seconds

    public void doubleBackToExit() {
        // super.onBackPressed skips this class's override, so the screen closes instead of coming
        // back here.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.txt_clickbackagain), Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms, ending the window for the second press.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    //logic show house ads by admob
    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd    the object containing the ad's assets
     * @param adView      the view to be populated
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        VideoController vc = nativeAd.getVideoController();

        // The VideoController will call methods on this object when events occur in the video
        // lifecycle.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Both views come from the inflated exit layout; exactly one of them is handed to the ad
        // view below depending on video content.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // ad has a video asset.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            // A missing first image clears nativeAdmobLoaded, which showAdsExitApp reads when
            // choosing the exit ad.
            try {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception e) {
                nativeAdmobLoaded = false;
            }
        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so they are checked
        // before being displayed.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            // A missing price uses INVISIBLE so it keeps its space in the layout, while a missing
            // icon uses GONE and collapses.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Requests one native ad for the exit overlay. A loaded ad is inflated into fl_adplaceholder
     * right away but stays hidden until showNativeAdmob makes the slot visible; video starts
     * muted.
     */
    private void refreshAd() {
        nativeAdmobLoaded = false;

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.id_admob_native_exit));

        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        FrameLayout frameLayout =
                                findViewById(R.id.fl_adplaceholder);
                        UnifiedNativeAdView adView;
                        adView = (UnifiedNativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_native_mediation_exit_2, null);
                        populateUnifiedNativeAdView(unifiedNativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }

                });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                nativeAdmobLoaded = false;
            }

            @Override
            public void onAdLoaded() {
                nativeAdmobLoaded = true;
                super.onAdLoaded();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void getSizeCompassImage() {
        // The width is only known after layout, so a one-shot pre-draw listener records it and
        // then removes itself.
        ViewTreeObserver vto = imgCompass.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                imgCompass.getViewTreeObserver().removeOnPreDrawListener(this);
                size_widthCompass = imgCompass.getMeasuredWidth();
                return true;
            }
        });
    }

    /**
     * Ids 0 to 3 all map to the same arrow drawable; any other value leaves the image unchanged.
     */
    public void setImgArrow(int id_arrow) {
        switch (id_arrow) {
            case 0:
            case 1:
                imgArrow.setImageResource(R.drawable.ic_kimchi1);
                break;
            case 2:
                imgArrow.setImageResource(R.drawable.ic_kimchi1);
                break;
            case 3:
                imgArrow.setImageResource(R.drawable.ic_kimchi1);
                break;
        }
    }

    public void setRound(final float currentDegree) {
        // Receives the heading already negated; the view rotates about its pivot, and nothing
        // happens before init sets isload.
        if (imgCompass != null && isload) {
            imgCompass.setRotation(currentDegree);
        }
    }

    public void setTextResult(final float degree, final String result) {
        // Example: degree 45 prints as "45.0°", because the float is concatenated as it is.
        if (imgCompass != null && isload) {
            txtResult_1.setText(degree + "°");
            txtResult_2.setText(result);
        }
    }

    /**
     * Scales the dial by 1.6 and moves it down by (1.6 - 1) / 2 of its width, which is how much a
     * square view of that width grows above its centre pivot. Example: width 600 px gives 180 px.
     * The arrow gets the mode's zoom scale and the same shift.
     */
    public void zoomView(int type) {
        if (imgCompass != null) {
            imgCompass.setScaleX(size_zoom_in);
            imgCompass.setScaleY(size_zoom_in);
            imgCompass.setTranslationY(((size_zoom_in - 1) / 2) * size_widthCompass);
            if (type == 0) {
                imgArrow.setScaleX(size_zoom_in);
                imgArrow.setScaleY(size_zoom_in);
            } else {
                imgArrow.setScaleX(size_zoom_in_fengshui);
                imgArrow.setScaleY(size_zoom_in_fengshui);
            }
            imgArrow.setTranslationY(((size_zoom_in - 1) / 2) * size_widthCompass);
        }
    }

    /**
     * Returns dial and arrow to scale 1.0 and no translation, undoing zoomView for either mode.
     */
    public void revert(int type) {
        if (imgCompass != null) {
            imgCompass.setScaleX(size_zoom_out);
            imgCompass.setScaleY(size_zoom_out);
            imgCompass.setTranslationY(0);
            if (type == 0) {
                imgArrow.setScaleX(size_zoom_out);
                imgArrow.setScaleY(size_zoom_out);
            } else {
                imgArrow.setScaleX(size_zoom_out_fengshui);
                imgArrow.setScaleY(size_zoom_out_fengshui);
            }
            imgArrow.setTranslationY(0);
        }
    }

    /**
     * Maps tilt in degrees to a point on the correction view, at h/174 pixels per degree around
     * the centre with x shifted 10 px right. Example: h 174, roll 10 and pitch -20 give x = -10 +
     * 87 + 10 = 87 and y = 20 + 87 = 107. Before layout h is 0 and the point is (10, 0).
     */
    public void drawXY(float _xpos, float _ypos) {
        Point mPoint;
        int h = correctionView.getMeasuredHeight();
        int r = h / 2;
        float measure = h / 174f;
        int temp_x = Math.round(-(_xpos * measure) + r);
        temp_x += 10;
        int temp_y = (int) (-(_ypos * measure) + r);
        mPoint = new Point(temp_x, temp_y);
        correctionView.setPoint(mPoint);
    }

    /**
     * Resets the dial to entry 0 of the mode's drawables, so a picker choice is replaced whenever
     * the mode is applied again. The correction image and the arrow scale follow the mode and zoom
     * state; the dial's scale and translation are left as they are.
     */
    public void changeCompassType(int type, boolean isZoom) {
        if (type == 0) {
            //compass
            imgCompass.setImageResource(R.drawable.bg_la_ban_mac_dinh);
            correctionView.setImageResource(R.drawable.ic_macdinh1);
            //arrow
            if (isZoom) {
                imgArrow.setScaleX(size_zoom_in);
                imgArrow.setScaleY(size_zoom_in);
            } else {
                imgArrow.setScaleX(size_zoom_out);
                imgArrow.setScaleY(size_zoom_out);
            }
        } else {
            //compass
            imgCompass.setImageResource(R.drawable.bg_laban_default);
            correctionView.setImageResource(R.drawable.ic_macdinh2);
            //arrow
            if (isZoom) {
                imgArrow.setScaleX(size_zoom_in_fengshui);
                imgArrow.setScaleY(size_zoom_in_fengshui);
            } else {
                imgArrow.setScaleX(size_zoom_out_fengshui);
                imgArrow.setScaleY(size_zoom_out_fengshui);
            }
        }
    }

    //show ad exit by admob or custom box
    public void showAdsExitApp() {
        // Prefers the native ad when one has loaded, otherwise the house-ad box, which itself
        // falls back to the two-press exit.
        if (nativeAdmobLoaded) {
            showNativeAdmob();
        } else {
            showBoxExitApp();
        }
    }

    public void showNativeAdmob() {
        // Shows the exit overlay with the native-ad slot and hides the house-ad panel.
        isShowBoxExitApp = true;
        lay_exitapp.setVisibility(View.VISIBLE);
        fl_adplaceholder.setVisibility(View.VISIBLE);
        lay_exit_houseads.setVisibility(View.GONE);
    }

    /**
     * Folds a rounded heading of 360 into 0 so it lands in the north sector; values below 360 pass
     * through unchanged.
     */
    public float countDegree(float degree) {
        if (degree >= 360) {
            degree = 360 - degree;
        }
        return degree;
    }
}
