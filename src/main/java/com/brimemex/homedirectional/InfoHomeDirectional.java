/*
 * Builds three HTML text blocks about a person from a birth year and a gender passed in the
 * launching intent. onCreate binds the resources, assembles an eight-row table from data1 to
 * data8, reads the extras and fills the blocks by calling getTextInfoGiaChu, getTextInfoGood and
 * getTextInfoBad in that order. The first call stores a palace name in scung. The other two look
 * that name up in HuongCung, and the matching index picks a table row. Unless the user is premium,
 * two native ads are requested into two containers, and a horizontal row of house ads is always
 * built from the local database.
 */
package com.brimemex.homedirectional;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.brimemex.adapter.HouseAdsAdapter;
import com.brimemex.ads.houseads.IconAds;
import com.brimemex.database.DataBaseAdapter;
import com.brimemex.singleton.InterstitialAdManager;
import com.evsatix.cenpass.MainActivity;
import com.evsatix.cenpass.R;

import java.util.ArrayList;
import java.util.List;

public class InfoHomeDirectional extends AppCompatActivity {
    TextView txtInfo1, txtInfo2, txtInfo3;

    @BindArray(R.array.arr_banmang)
    String[] BANMANG;
    @BindArray(R.array.arr_menhnam)
    String[] MENHNAM;
    @BindArray(R.array.arr_menhnu)
    String[] MENHNU;
    @BindArray(R.array.huongcung)
    String[] HuongCung;
    @BindArray(R.array.arr_can)
    String[] arr_can;
    @BindArray(R.array.arr_chi)
    String[] arr_chi;

    @BindArray(R.array.data1)
    String[] data1;
    @BindArray(R.array.data2)
    String[] data2;
    @BindArray(R.array.data3)
    String[] data3;
    @BindArray(R.array.data4)
    String[] data4;
    @BindArray(R.array.data5)
    String[] data5;
    @BindArray(R.array.data6)
    String[] data6;
    @BindArray(R.array.data7)
    String[] data7;
    @BindArray(R.array.data8)
    String[] data8;

    int yearLuna = 1993;
    int gender = 0;
    /**
     * Row i is data(i+1) and lines up with HuongCung[i]. Columns 0-3 feed getTextInfoGood and
     * columns 4-7 feed getTextInfoBad, so each dataN needs at least eight entries.
     */
    String[][] data;

    @BindString(R.string.gender_male)
    String gender_male;
    @BindString(R.string.gender_female)
    String gender_female;

    Typeface tf_bold, tf_regular;

    @BindString(R.string.huong_sinhkhi)
    String huong_sinhkhi;

    @BindString(R.string.huong_thieny)
    String huong_thieny;

    @BindString(R.string.huong_diennien)
    String huong_diennien;

    @BindString(R.string.huong_phucvi)
    String huong_phucvi;

    @BindString(R.string.huong_tuyetmenh)
    String huong_tuyetmenh;

    @BindString(R.string.huong_nguquy)
    String huong_nguquy;

    @BindString(R.string.huong_lucsat)
    String huong_lucsat;

    @BindString(R.string.huong_hoahai)
    String huong_hoahai;

    @BindString(R.string.menh_kham)
    String sKham;

    @BindString(R.string.menh_chan)
    String sChan;

    @BindString(R.string.menh_ton)
    String sTon;

    @BindString(R.string.menh_ly)
    String sLy;

    @BindString(R.string.dongtutrach)
    String dongtutrach;

    @BindString(R.string.taytutrach)
    String taytutrach;

    @BindString(R.string.font_bold)
    String sfont_bold;

    @BindString(R.string.font_normal)
    String sfont_regular;

    @BindView(R.id.rev_houseads)
    RecyclerView rev_houseads;
    //Native Ads
    boolean nativeAdmobLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_homedirectional);
        // This runs InfoHomeDirectional_ViewBinding, which fills every @BindArray and @BindString
        // field; the data table below reads those arrays, so it must be built after this call.
        ButterKnife.bind(this);
        data = new String[][]{
                data1
                , data2
                , data3
                , data4
                , data5
                , data6
                , data7
                , data8
        };
        Log.d("mnx293", "data:::" + data[0]);
        // Both requests are asynchronous and fill their containers only if an ad arrives.
        if (!MainActivity.mIsPremium) {
            refreshAd();
            refreshAd2();
        }
        txtInfo1 = findViewById(R.id.txtInfo1);
        txtInfo2 = findViewById(R.id.txtInfo2);
        txtInfo3 = findViewById(R.id.txtInfo3);
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so an absent GENDER selects the female
        // strings.
        yearLuna = extras.getInt("YEAR");
        gender = extras.getInt("GENDER");
        tf_bold = Typeface.createFromAsset(getAssets(), sfont_bold);
        // Font file names come from string resources and are loaded from the app's assets.
        tf_regular = Typeface.createFromAsset(getAssets(), sfont_regular);
        TextView txt_title = findViewById(R.id.txt_title);
        txt_title.setTypeface(tf_regular);
        // These three calls must stay in this order: getTextInfoGiaChu sets scung, which the next
        // two match against HuongCung. If they ran first, they would see the empty default and
        // return empty strings.
        txtInfo1.setText(Html.fromHtml(getTextInfoGiaChu()));
        txtInfo2.setText(Html.fromHtml(getTextInfoGood()));
        txtInfo3.setText(Html.fromHtml(getTextInfoBad()));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initHouseAds(this);
    }

    public String getTextInfoGiaChu() {
        // Only 1 means male; every other value, including 0, takes the female label.
        String sgender = gender == 1 ? gender_male : gender_female;
        String result1 = "- " + getResources().getString(R.string.lbl_genderlunaboss) + ": <font color='#ca0000'>" + sgender + "</font><br/>";
        String result2 = "- " + getResources().getString(R.string.lbl_yearlunaboss) + ": <font color='#ca0000'>" + yearLuna + " - " + getNameYearLuna(yearLuna) + "</font><br/>";
        // processAge returns 1..30 for years 1740 to 2159, so BANMANG needs 30 entries; 1993 gives
        // 5 and reads BANMANG[4].
        String result3 = "- " + getResources().getString(R.string.lbl_menhgiachu) + ": <font color='#ca0000'>" + BANMANG[processAge(yearLuna) - 1] + "</font><br/>";
        String result4 = "";
        String result5 = "";
        // The palace comes from MENHNAM or MENHNU, indexed by the same digit root; for 1993 both
        // paths give 4 and index 3.
        if (gender == 1) {
            scung = tenbanmenhnam(yearLuna);
        } else {
            scung = tenbanmenhnu(yearLuna);
        }
        result4 = "- " + getResources().getString(R.string.lbl_cunggiachu) + ": <font color='#ca0000'>" + scung + "</font><br/>";
        // getQueTrach compares the scung just set with four names, so result5 follows from
        // result4's value.
        result5 = "- " + getResources().getString(R.string.lbl_quetrachgiachu) + ": <font color='#ca0000'>" + getQueTrach(scung) + "</font><br/>";

        return result1 + result2 + result3 + result4 + result5;

    }

    public String getNameYearLuna(int year) {
        // For 1993 this joins arr_can[3] and arr_chi[9] with a space.
        return arr_can[getCan(year)] + " " + arr_chi[getChi(year)];
    }

    /**
     * @return index of arr_chi array
     */
    public int getChi(int year) {
        // The result stays in 0..11, so arr_chi needs 12 entries. 1900 is Ty (0): 1993 gives 9,
        // 2001 gives 5, and the pickers' edge years 1899 (January 1900) and 2100 give 11 and 8.
        return (year + 8) % 12;
    }

    /**
     * @return index of arr_can array
     */
    public int getCan(int year) {
        // Because 10 divides 100 and 1000, the chained remainders equal year % 10: 1993 goes 993,
        // 93, 3. The index is 0..9 for non-negative years, so arr_can needs ten entries.
        return year % 1000 % 100 % 10;
    }

    /**
     * Shared palace name: written only by getTextInfoGiaChu and read by getTextInfoGood and
     * getTextInfoBad. It stays empty until that first call.
     */
    String scung = "";
    int positionData = 1;

    public String getTextInfoGood() {
        String result = "";
        String result1 = "";
        String result2 = "";
        String result3 = "";

        // Every entry is scanned. With duplicates the last match wins; with no match all four
        // parts stay empty and an empty string is returned. A matching index must be below 8, the
        // number of rows in data.
        for (int i = 0; i < HuongCung.length; i++) {
            if (scung.equalsIgnoreCase(HuongCung[i])) {
                result = "- " + huong_sinhkhi + ": <font color='#ca0000'>" + data[i][0] + "</font><br/>";
                result1 = "- " + huong_thieny + ": <font color='#ca0000'>" + data[i][1] + "</font><br/>";
                result2 = "- " + huong_diennien + ": <font color='#ca0000'>" + data[i][2] + "</font><br/>";
                result3 = "- " + huong_phucvi + ": <font color='#ca0000'>" + data[i][3] + "</font><br/>";
            }
        }
        return result + result1 + result2 + result3;
    }

    public String getTextInfoBad() {
        String result = "";
        String result1 = "";
        String result2 = "";
        String result3 = "";
        // Same row lookup as getTextInfoGood, but reading columns 4 to 7 instead of 0 to 3.
        for (int i = 0; i < HuongCung.length; i++) {
            if (scung.equalsIgnoreCase(HuongCung[i])) {
                result = "- " + huong_tuyetmenh + ":<font color='#ca0000'>" + data[i][4] + "</font><br/>";
                result1 = "- " + huong_nguquy + ": <font color='#ca0000'>" + data[i][5] + "</font><br/>";
                result2 = "- " + huong_lucsat + ": <font color='#ca0000'>" + data[i][6] + "</font><br/>";
                result3 = "- " + huong_hoahai + ": <font color='#ca0000'>" + data[i][7] + "</font><br/>";
            }

        }

        return result + result1 + result2 + result3;
    }

    /**
     * Only years 1740 to 2159 are folded to an offset 0..59 within their sixty-year block, and the
     * result is then 1..30. For example, 1993 gives 13, and 13 / 2 - 1 = 5. Offsets 0-3 give -1 or
     * 0, which wrap to 29 or 30.
     */
    public int processAge(int yearLuna) {
        int yearout = yearLuna;
        // The first branch catches every year below 1800, so years before 1740 give a negative
        // offset. Years from 2160 up match no branch and keep their full value.
        if (yearLuna < 1800) {
            yearout = yearLuna - 1740;
        } else if (yearLuna < 1860) {

            yearout = yearLuna - 1800;
        } else if (yearLuna < 1920) {
            yearout = yearLuna - 1860;
        } else if (yearLuna < 1980) {
            yearout = yearLuna - 1920;
        } else if (yearLuna < 2040) {
            yearout = yearLuna - 1980;
        } else if (yearLuna < 2100) {
            yearout = yearLuna - 2040;
        } else if (yearLuna < 2160) {
            yearout = yearLuna - 2100;
        }
        // Integer division pairs consecutive years: offsets 12 and 13 both give 5, and 2001
        // (offset 21) gives 9.
        int year_menh = yearout / 2 - 1;
        if (year_menh <= 0) {
            year_menh += 30;
        }
        return year_menh;
    }

    public String tenbanmenhnam(int sonam) {
        int banmang = tinhmenh(sonam);
        // tinhmenh returns 1..9 for positive years, so MENHNAM needs nine entries; 2001 sums to 3
        // and reads MENHNAM[2].
        return MENHNAM[banmang - 1];
    }

    public String tenbanmenhnu(int sonam) {
        // Same digit reduction as tinhmenh; only the array indexed with the result differs.
        int banmang = tinhmenhnu(sonam);
        return MENHNU[banmang - 1];
    }

    // Sums the digits repeatedly until a single digit remains
    public int tinhmenh(int vitri) {
        int banmang = 0;
        int temp = 0;
        int temp1 = 0;

        temp = vitri;
        while (temp > 9) {
            // Adds the thousands, hundreds, tens and ones digits, and the loop repeats until one
            // digit is left. temp / 1000 keeps any higher digits together in one term. For
            // example, 1993 gives 22 and then 4.
            temp1 = (temp / 1000) + ((temp % 1000) / 100) + (((temp % 1000) % 100) / 10)
                    + (((temp % 1000) % 100) % 10);
            temp = temp1;
        }
        banmang = temp;
        return banmang;
    }

    public int tinhmenhnu(int vitri) {
        int banmang = 0;
        int temp = 0;
        int temp1 = 0;

        temp = vitri;
        while (temp > 9) {
            temp1 = (temp / 1000) + ((temp % 1000) / 100) + (((temp % 1000) % 100) / 10)
                    + (((temp % 1000) % 100) % 10);
            temp = temp1;
        }
        banmang = temp;
        return banmang;
    }

    public String getQueTrach(String str) {
        // A case-insensitive match with any of the four names gives dongtutrach; any other string,
        // including an empty scung, gives taytutrach.
        if (str.equalsIgnoreCase(sKham) || str.equalsIgnoreCase(sChan)
                || str.equalsIgnoreCase(sTon) || str.equalsIgnoreCase(sLy))
            return dongtutrach;
        return taytutrach;
    }

    private void showIntestitialAds() {
        // Premium users skip the interstitial and go straight to the follow-up action; others
        // reach it from the ad manager's close callback.
        if (MainActivity.mIsPremium) {
            actionBeforeCloseAds();
            return;
        }
        InterstitialAdManager.getInstance().showInterstitialAd(new InterstitialAdManager.AdCloseListener() {
            @Override
            public void onAdClosed() {
                actionBeforeCloseAds();
            }
        });
    }

    private void actionBeforeCloseAds() {
        switch (positionData) {
        }

    }

    //Native Ads
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();
        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
        // VideoController will call methods on this object when events occur in the video
        // lifecycle.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Get the media and image views.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAd has a video asset.
        if (vc.hasVideoContent()) {
            // A video ad registers the media view and hides the still image; otherwise the image
            // view is registered and the media view hidden, so only one of the two shows.
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            // If the ad has no images, get(0) throws and the catch leaves the image view without a
            // drawable.
            try {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception e) {

            }
        }

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        // Each asset view is registered with the ad view before being filled. The casts that
        // follow need ad_headline, ad_body and ad_call_to_action to be TextViews and ad_app_icon
        // to be an ImageView in the inflated layout.
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon may be missing, so check before trying to display it.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    private void refreshAd() {
        // Cleared before each request and set only by the listener below, so it is true only after
        // this request has loaded.
        nativeAdmobLoaded = false;
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.id_admob_native_info_1));

        // Each arriving ad gets a freshly inflated view that replaces the container's content, so
        // repeated loads don't stack ads.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                LinearLayout nativeAdContainer =
                        findViewById(R.id.lay_ads_native);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_native_mediation_info_1, null);
                populateUnifiedNativeAdView(ad, adView);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
            }

        });

        // Video assets start muted.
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
        })
                .build();

        // loadAd returns at once; the listeners run later, when the request finishes.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void refreshAd2() {
        // Uses the same ad unit id as refreshAd but fills lay_ads_native_2, and records no load
        // state.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.id_admob_native_info_1));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                LinearLayout nativeAdContainer =
                        findViewById(R.id.lay_ads_native_2);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_native_mediation_info_1, null);
                populateUnifiedNativeAdView(ad, adView);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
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
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    public void initHouseAds(Activity activity) {

        ArrayList<IconAds> list = new ArrayList<>();
        // The database adapter is created on this activity, while the list adapter below gets the
        // activity argument.
        DataBaseAdapter database = new DataBaseAdapter(this);
        int count = database.getMaxIDTable("HOUSE_ADS", "id");
        list.removeAll(list);
        // Rows 1 up to the highest id are read one at a time, so ids are expected to run from 1
        // without gaps; a count of 0 or less adds nothing.
        for (int i = 1; i <= count; i++) {
            list.add(new IconAds(database.gettitleAds(i), database.getpathAds(i), database.getlinkAds(i)));
        }
        ViewCompat.setNestedScrollingEnabled(rev_houseads, false);
        // setHasFixedSize tells RecyclerView that adapter changes don't change the list's own
        // size.
        rev_houseads.setHasFixedSize(true);
        // A single row laid out horizontally, so the house-ad items scroll sideways.
        RecyclerView.LayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        rev_houseads.setLayoutManager(mLayoutManager);
        HouseAdsAdapter mAdapter = new HouseAdsAdapter(list, activity);
        rev_houseads.setAdapter(mAdapter);
        Log.d("mnx2019", "test ;" + list.size());
        // With no rows, the whole house-ads section is hidden instead of being shown empty.
        if (list.size() < 1) {
            findViewById(R.id.lay_houseads).setVisibility(View.GONE);
        }
    }
}
