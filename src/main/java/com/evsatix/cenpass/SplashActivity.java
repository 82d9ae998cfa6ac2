/*
 * Shows a splash screen while it checks in-app billing for a premium purchase and, in the
 * background, refreshes two house-ad lists held in a local database. onCreate stamps timeStart,
 * starts billing setup and fires one JSON request per ad list, each on its own Volley queue. Each
 * parsed list is walked one entry at a time, and each icon download or failure moves on to the
 * next index. Billing setup failure and a successful inventory query both end in delayOpen, which
 * opens MainActivity no sooner than 1500 ms after timeStart. Static fields pass the premium flag,
 * ad size and session flags to other screens.
 */
package com.evsatix.cenpass;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.brimemex.ads.exitads.ListAdsExit;
import com.brimemex.ads.exitads.ParentExit;
import com.brimemex.ads.houseads.ListAds;
import com.brimemex.ads.houseads.ListBanner;
import com.brimemex.ads.houseads.Parent;
import com.brimemex.database.DataBaseAdapter;
import com.brimemex.libbilling.IabBroadcastReceiver;
import com.brimemex.libbilling.IabHelper;
import com.brimemex.libbilling.IabResult;
import com.brimemex.libbilling.Inventory;
import com.brimemex.singleton.FBRemoteConfig;
import com.brimemex.singleton.InterstitialAdManager;
import com.brimemex.utils.GlobalFuntion;
import com.brimemex.utils.InternetConnection;

import java.util.Locale;
import java.util.Random;

public class SplashActivity extends Activity implements IabBroadcastReceiver.IabBroadcastListener {
    /**
     * Minimum time in milliseconds the splash stays up, measured from timeStart.
     */
    final int TIME_DELAY_SPLASH_ACTIVITY = 1500;
    @BindArray(R.array.arr_link_exit_en_custom_ads)
    String[] arr_link_exit_custom_ads;
    @BindArray(R.array.arr_link_old_custom_ads_fragmore)
    String[] link_URL_List;
    /**
     * Counts failed fetches of the exit-ad list; retries stop once it reaches the number of
     * configured URLs.
     */
    int countResponseErrorExit = 0;
    ParentExit parentExit;
    ListAdsExit[] listAdsExit;
    /**
     * jExit is the index of the exit-ad entry being processed. Callbacks read it, which works
     * because the walk has only one icon request in flight at a time.
     */
    int xExit = 0;
    int jExit = 0;
    int lengExit;
    private ListAdsExit objDataExit;
    private RequestQueue mRequestQueueExit;
    String urlExit;
    String sinstallExit;

    /**
     * Same retry counter and cursor fields as the exit-ad group, used for the house-ad list.
     */
    int countResponseError = 0;
    int x = 0;
    int j = 0;
    DataBaseAdapter database;
    ListBanner[] listBanner;
    ListAds[] listAds;
    Parent parent;
    int leng;
    Random random;
    private RequestQueue mRequestQueue;
    private ListAds objData;

    /**
     * widthAds is a width in dp set by getSizeNativeLargeAds, and heightAds is fixed at 250. Both
     * are static so other screens can read them.
     */
    public static int widthAds = 0, heightAds = 0;
    @BindString(R.string.namedb_house_ads_exit)
    String namedb_house_ads_exit;
    @BindString(R.string.SHARED_PREFERENCES_NAME)
    String SHARED_PREFERENCES_NAME;
    @BindString(R.string.key_first_openapp)
    String key_first_openapp;
    /**
     * Set in onCreate; delayOpen measures the elapsed splash time from it.
     */
    public static long timeStart;
    public static boolean firstCallInterstitial = true;

    // Paid action with Inapp billing
    @BindString(R.string.base_64_key)
    String base64EncodedPublicKey;
    /**
     * Set by the inventory query to whether a purchase of SKU_PREMIUM exists, and reset to false
     * when billing setup fails.
     */
    public static boolean mIsPremiumSplashActivity = false;
    IabHelper mHelper;
    IabBroadcastReceiver mBroadcastReceiver;
    String TAG = "appdevbilling", SKU_PREMIUM = "0_removeads";

    public static Boolean check_session_dailyhoroscope = true;
    public static Boolean check_session_weeklyhoroscope = true;
    public static int isFirstCallByBoxRate = 0;
    public static boolean isShowInterstitial = false;

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs after queryInventoryAsync. A null mHelper means onDestroy has already disposed it,
        // so the result is dropped. Only a successful query reaches delayOpen here.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, result.getMessage());
            Log.d(TAG, "Query inventory finished.");
            if (mHelper == null) return;
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }
            Log.d(TAG, "Query inventory was successful.");

            if (inventory.getPurchase(SKU_PREMIUM) != null) mIsPremiumSplashActivity = true;
            else mIsPremiumSplashActivity = false;

            // delay open activity
            delayOpen();
        }
    };

    /**
     * Order matters: timeStart is taken before billing setup so the splash delay includes setup
     * time, and ButterKnife.bind must run before the URL arrays are read below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        firstCallInterstitial = true;
        // start time
        timeStart = System.currentTimeMillis();

        // init remote config
        initFBRemoteConfig();

        // init inter ads manager
        initIntersAdManager();

        // set default app language
        String default_lan = java.util.Locale.getDefault().getLanguage();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Log.d("appdevlan", "check:::" + default_lan);
        String change_lan = sharedPreferences.getString("LANGGUAGE_CODE", default_lan);
        // The saved code defaults to the device language, so this branch runs only when another
        // language was stored. Locale.setDefault makes the recreated activity see equal codes, so
        // recreate does not repeat.
        if (!change_lan.equalsIgnoreCase(default_lan)) {
            Locale locale;
            locale = new Locale(change_lan);
            Locale.setDefault(locale);
            Resources resources = getResources();
            android.content.res.Configuration configuration = new android.content.res.Configuration(resources.getConfiguration());
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            Log.d("appdevlan", "call recreate");
            recreate();
        }

        settingBilling();

        getSizeNativeLargeAds();

        // set random id for house ads
        random = new Random();

        database = new DataBaseAdapter(this);
        // Picks an index from 1 to length-2, leaving out the first and last entries. With 5 URLs,
        // nextInt(3) gives 0..2, so the index is 1..3. The array needs at least three entries,
        // because nextInt rejects a bound of zero or less.
        int index = random.nextInt(link_URL_List.length - 2) + 1;
        // When this connectivity check fails, no fetch starts and the previously stored house ads
        // stay; the splash still proceeds through billing.
        if (InternetConnection.checkMobileInternetConn(this)) {
            stringRequestFragMore(true, link_URL_List[index]);
        }

        // get data house ads exit applicaion
        int indexExit = random.nextInt(arr_link_exit_custom_ads.length - 2) + 1;
        if (InternetConnection.checkMobileInternetConn(this)) {
            stringRequestExit(arr_link_exit_custom_ads[indexExit]);
        }
    }

    private void initIntersAdManager() {
        // Both singletons get the application context and are set up before billing starts.
        InterstitialAdManager.getInstance().init(getApplicationContext());
    }

    private void initFBRemoteConfig() {
        FBRemoteConfig.getInstance().init(getApplicationContext());
    }

    void delayOpen() {
        // time now
        long timeCurrent = System.currentTimeMillis();
        // Example: if billing finishes 400 ms after timeStart, goMainActivity is posted to run
        // 1100 ms later. Once 1500 ms have passed, it runs at once.
        long timeDelay = timeCurrent - timeStart;
        Log.d("appdevcheck", "timecheck::" + timeDelay);
        if (timeDelay >= TIME_DELAY_SPLASH_ACTIVITY) {
            goMainActivity();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goMainActivity();
                }
            }, TIME_DELAY_SPLASH_ACTIVITY - timeDelay);
        }
    }

    /**
     * Resets the static flags other screens read for a new session, then finishes so the splash is
     * not left on the back stack.
     */
    public void goMainActivity() {
        isShowInterstitial = false;
        isFirstCallByBoxRate = 0;
        check_session_dailyhoroscope = false;
        check_session_weeklyhoroscope = false;

        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Left empty so Back cannot leave the splash before MainActivity opens.
     */
    @Override
    public void onBackPressed() {

    }

    public boolean checkFirstOpenApp() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFERENCES_NAME, MODE_PRIVATE);
        // A missing key counts as a first open, so this returns true until false is stored under
        // key_first_openapp.
        boolean first = sharedPreferences.getBoolean(key_first_openapp, true);
        if (first) {
            return true;
        } else {
            return false;
        }
    }

    public void getSizeNativeLargeAds() {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        display.getHeight();

        float density = getResources().getDisplayMetrics().density;
        // Converts the pixel width to dp. Example: 1080 px at density 3 gives 360 dp, minus 6*3 =
        // 18, so widthAds is 342.
        float dpWidth = width / density;

        widthAds = Math.round(dpWidth - (6 * density));
        heightAds = 250;
    }

    // HOUSE ADS EXIT APPLICATION --------------------------------------------------------------------------------------------------------------------
    private void stringRequestExit(String url_link) {
        StringRequest request = new StringRequest(url_link, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onReceiveDataExit(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, retries a random URL. It gives up after as many failures as there
                // are entries; the billing check still opens MainActivity.
                countResponseErrorExit++;
                if (countResponseErrorExit < arr_link_exit_custom_ads.length) {
                    // Uses the same 1..length-2 range as onCreate, so a retry can pick the URL
                    // that just failed.
                    int index = random.nextInt(arr_link_exit_custom_ads.length - 2) + 1;
                    stringRequestExit(arr_link_exit_custom_ads[index]);
                }
            }
        });
        // Goes on the exit-ad queue, which is kept separate from the house-ad queue.
        getRequestQueueExit().add(request);
    }

    /**
     * Old exit ads are deleted only after parsing succeeds. A parse error, or a missing listAds,
     * keeps them.
     */
    public void onReceiveDataExit(String data) {
        // The walk started by imageRequestExit(0) continues on Volley callbacks after this method
        // returns.
        try {
            parentExit = new Gson().fromJson(data, ParentExit.class);
            listAdsExit = parentExit.listAds;
            lengExit = listAdsExit.length;
            database.deleteAds("HOUSE_ADS_EXIT");
            imageRequestExit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void imageRequestExit(int i) {
        // Walks the entries by recursion. Skipped entries recurse at once, and downloaded ones
        // recurse from the response callback. The walk ends when i reaches lengExit.
        if (i < lengExit) {
            jExit = i;
            objDataExit = listAdsExit[i];

            // Skips apps that are already installed, entries marked 2 when the SIM country is
            // "vn", and entries marked 1 when it is not.
            if (GlobalFuntion.isPackageExists(this, objDataExit.packId) || ((checkNumberPhoneCountry() && objDataExit.all_vi_en == 2) || (!checkNumberPhoneCountry() && objDataExit.all_vi_en == 1))) {
                imageRequestExit(jExit + 1);
            } else {
                // all_vi_en 0 picks the vi or en icon and text by device language, 1 uses vi, and
                // any other value uses en.
                if (objDataExit.all_vi_en == 0)
                    if (java.util.Locale.getDefault().getLanguage().equalsIgnoreCase("vi")) {
                        urlExit = objDataExit.url_icon_vi;
                        sinstallExit = objDataExit.text_install_vi;
                    } else {
                        urlExit = objDataExit.url_icon_en;
                        sinstallExit = objDataExit.text_install_en;
                    }
                else if (objDataExit.all_vi_en == 1) {
                    urlExit = objDataExit.url_icon_vi;
                    sinstallExit = objDataExit.text_install_vi;

                } else {
                    urlExit = objDataExit.url_icon_en;
                    sinstallExit = objDataExit.text_install_en;
                }
                ImageRequest request = new ImageRequest(urlExit, new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        // objDataExit and sinstallExit still describe this entry, because the next
                        // entry is read only after this insert.
                        database.insertAdsExit(objDataExit.link_store, response, sinstallExit, objDataExit.packId, objDataExit.all_vi_en);
                        xExit++;
                        jExit++;
                        imageRequestExit(jExit);
                    }
                }, 0, 0, null, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // A failed icon skips that entry instead of stopping the walk.
                        imageRequestExit(jExit + 1);
                    }
                });
                getRequestQueueExit().add(request);

            }
        }
    }

    /**
     * Created on first use, then reused for the list request, its retries and every icon request.
     */
    public RequestQueue getRequestQueueExit() {
        if (mRequestQueueExit == null) {
            mRequestQueueExit = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueueExit;
    }

    // HOUSE ADS ----------------------------------------------------------------------------------------------------------------------
    private void stringRequestFragMore(Boolean first, String url_link) {
        StringRequest request = new StringRequest(url_link, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onReceiveDataFragMore(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Retries with another random URL until the failure count reaches the number of
                // configured URLs.
                countResponseError++;
                if (countResponseError < link_URL_List.length) {
                    int index = random.nextInt(link_URL_List.length - 2) + 1;
                    stringRequestFragMore(true, link_URL_List[index]);
                }
            }
        });
        getRequestQueueFragMore().add(request);
    }

    public void onReceiveDataFragMore(String data) {
        try {
            // The old HOUSE_ADS rows are deleted only after parsing and reading the list length
            // succeed; a parse error or a missing listAds keeps them.
            parent = new Gson().fromJson(data, Parent.class);
            listAds = parent.listAds;
            leng = listAds.length;

            database.deleteAds("HOUSE_ADS");
            imageRequestFragMore(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void imageRequestFragMore(int i) {
        if (i < leng) {
            j = i;
            objData = listAds[i];

            // Installed apps are skipped. Other entries are downloaded when the SIM country is
            // "vn", the device language is vi, or the entry's id_vn is nonzero.
            if (GlobalFuntion.isPackageExists(this, objData.packId)) {
                imageRequestFragMore(j + 1);
            } else {
                if (checkNumberPhoneCountry() || java.util.Locale.getDefault().getLanguage().equalsIgnoreCase("vi") || objData.id_vn != 0) {
                    ImageRequest request = new ImageRequest(objData.url_icon, new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap response) {
                            // Stores the name, link, bitmap and icon URL, then advances j to
                            // continue the walk.
                            database.insertAds(objData.name, objData.link, response, objData.url_icon);
                            x++;
                            j++;
                            imageRequestFragMore(j);
                            Log.d("appdevHouseAds", "download houseads image::" + objData.name);
                        }
                    }, 0, 0, null, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            imageRequestFragMore(j + 1);
                        }
                    });
                    getRequestQueueFragMore().add(request);
                } else {
                    imageRequestFragMore(j + 1);
                }
            }
        }
    }

    public RequestQueue getRequestQueueFragMore() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public boolean checkNumberPhoneCountry() {
        // Returns true only when the SIM country ISO matches "vn" ignoring case. A null value or
        // any exception from the telephony service gives false.
        boolean inVietNam = false;
        try {
            TelephonyManager tel = (TelephonyManager) getSystemService(this.TELEPHONY_SERVICE);
            String simCountryIso = tel.getSimCountryIso();
            if (simCountryIso != null) {
                if (simCountryIso.equalsIgnoreCase("vn")) {
                    inVietNam = true;
                } else inVietNam = false;
            } else inVietNam = false;
        } catch (Exception e) {
        }

        return inVietNam;
    }

    //INIT BILLING GOOGLE -----------------------------------------------------------------------------------------------------------
    public void settingBilling() {
        // Each setup failure goes to errorSetupBilling, so the splash still opens MainActivity. On
        // success, the receiver is registered before the inventory query so that later purchase
        // updates run the query again.
        Log.d(TAG, "Creating IAB helper.");
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain("Problem setting up in-app billing: " + result);
                    errorSetupBilling();
                    return;
                }

                if (mHelper == null) {
                    errorSetupBilling();
                    return;
                }

                mBroadcastReceiver = new IabBroadcastReceiver(SplashActivity.this);
                // Purchase-update broadcasts reach receivedBroadcast, which queries the inventory
                // again.
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(mBroadcastReceiver, broadcastFilter);
                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                try {
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    complain("Error querying inventory. Another async operation in progress.");
                    errorSetupBilling();
                }
            }
        });
    }

    /**
     * Treats the user as non-premium and continues to MainActivity after the usual delay.
     */
    void errorSetupBilling() {
        mIsPremiumSplashActivity = false;
        delayOpen();
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        // very important:
        if (mBroadcastReceiver != null) unregisterReceiver(mBroadcastReceiver);
        // very important:
        Log.d("appdevinap", "Destroying helper.");
        // Setting mHelper to null makes the billing callbacks return early if they arrive after
        // destruction.
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void receivedBroadcast() {
        // Received a broadcast notification that the inventory of items has changed
        Log.d(TAG, "Received broadcast notification. Querying inventory.");
        // The result goes to mGotInventoryListener, which updates the premium flag and calls
        // delayOpen again.
        try {
            mHelper.queryInventoryAsync(mGotInventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            complain("Error querying inventory. Another async operation in progress.");
        }
    }

    /**
     * Only logs; the caller decides whether to continue through errorSetupBilling.
     */
    void complain(String message) {
        Log.e(TAG, "**** Error: " + message);
    }
}
