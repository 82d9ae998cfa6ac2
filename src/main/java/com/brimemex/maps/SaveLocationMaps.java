/*
 * Screen for saving a new named latitude/longitude pair and choosing one from the saved list.
 * onCreate fills the form from the location in the launching intent and builds the list from the
 * database. The save button validates the form, inserts a row and reloads the shared list.
 * Choosing a row returns it to the caller through SaveLocationAdapter, and back returns
 * RESULT_CANCELED. A Facebook native ad can be loaded into the lay_ads_native container.
 */
package com.brimemex.maps;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.brimemex.database.DataBaseAdapter;
import com.evsatix.cenpass.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SaveLocationMaps extends AppCompatActivity {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.edt_namelocation)
    EditText edt_namelocation;
    @BindView(R.id.edt_latlocation)
    EditText edt_latlocation;
    @BindView(R.id.edt_lonlocation)
    EditText edt_lonlocation;
    @BindView(R.id.rev_listlocation)
    RecyclerView rev_listlocation;
    /**
     * The same list object is given to mAdapter, so getSavedLocation refills it in place and never
     * replaces it.
     */
    ArrayList<ObjectLocation> arr_location = new ArrayList<>();
    SaveLocationAdapter mAdapter;
    DataBaseAdapter dataBaseAdapter;
    ObjectLocation objOrigin;
    @BindString(R.string.font_normal)
    String font_normal;
    @BindString(R.string.font_semibold)
    String font_semibold;
    private NativeAd nativeAd;
    @BindString(R.string.id_fan_native)
    String id_fan_native;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_save_location);
        ButterKnife.bind(this);
        dataBaseAdapter = new DataBaseAdapter(this);
        Typeface.createFromAsset(getAssets(), font_semibold);
        Typeface tfNormal = Typeface.createFromAsset(getAssets(), font_normal);
        txt_title.setTypeface(tfNormal);
        // The order matters: objOrigin must be read before the form is filled, and
        // initListLocation must run before any save because saveLocation calls mAdapter.
        getDataIntent();
        updateInfoLocationOrigin();
        initListLocation();
    }

    public void getDataIntent() {
        // The launching intent must carry "PUT_SAVED_LOCATION", because updateInfoLocationOrigin
        // dereferences objOrigin right away.
        objOrigin = (ObjectLocation) getIntent().getSerializableExtra("PUT_SAVED_LOCATION");
    }

    public void updateInfoLocationOrigin() {
        edt_namelocation.setText(objOrigin.getName());
        edt_latlocation.setText(objOrigin.getLat());
        edt_lonlocation.setText(objOrigin.getLng());
    }

    @OnClick(R.id.btn_savelocation)
    public void saveLocation() {
        String nameLocation = edt_namelocation.getText().toString();
        String latLocation = edt_latlocation.getText().toString();
        String lonLocation = edt_lonlocation.getText().toString();
        if (validateLocation(nameLocation, latLocation, lonLocation)) {
            dataBaseAdapter.insertSavedLocation(nameLocation, latLocation, lonLocation);
            // The list is rebuilt from the database after the insert, so the new row shows up in
            // id order.
            getSavedLocation();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pattern.matches must match the whole string, and the pattern needs a dot. So "10.5" and
     * "-3.0" pass, "10" and "1e5" fail, and even "." passes. Only an exactly empty name is
     * rejected, so " " counts as a name. Any failure shows one toast and returns false.
     */
    public boolean validateLocation(String name, String lat, String lng) {
        boolean status = false;
        if (name.equalsIgnoreCase("") || !Pattern.matches("(-?[0-9]*)\\.([0-9]*)", lat) || !Pattern.matches("(-?[0-9]*)\\.([0-9]*)", lng)) {
            status = false;
            Toast.makeText(this, getResources().getString(R.string.notify_error_data), Toast.LENGTH_SHORT).show();
        } else {
            status = true;
        }

        return status;
    }

    public void initListLocation() {
        getSavedLocation();
        // Chosen rows are returned under "PUTBACK_SAVELOCATION".
        mAdapter = new SaveLocationAdapter(this, arr_location, "PUTBACK_SAVELOCATION");
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rev_listlocation.setLayoutManager(mLayoutManager);
        rev_listlocation.setHasFixedSize(true);
        rev_listlocation.setAdapter(mAdapter);
    }

    public void getSavedLocation() {
        arr_location.clear();
        // Walks ids from the table's highest id down to 1, so newer rows come first. Ids that give
        // null, or a location with no name, are skipped. For example, with ids 1 to 5 and 3
        // deleted, the list reads 5, 4, 2, 1. An empty table with a max id below 1 leaves the list
        // empty.
        for (int index = dataBaseAdapter.getMaxIDTable("SAVED_LOCATION", "id"); index >= 1; index--) {
            ObjectLocation objectLocation = dataBaseAdapter.getSavedLocation(index);
            if (objectLocation != null && objectLocation.getName() != null) {
                arr_location.add(objectLocation);
            }
        }
    }

    @OnClick(R.id.btn_back)
    public void OnclickBack() {
        setResult(RESULT_CANCELED);
        finish();
    }


    /**
     * Any earlier ad is unregistered, destroyed and its views removed before a new one is built,
     * so reloading never stacks two ads in the container.
     */
    public void initFanNative() {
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
     * The ad layout is inflated and filled only in onAdLoaded. Only the title and call-to-action
     * are registered as clickable, and the container is made visible at that point. The error and
     * other callbacks are empty, so a failed load leaves the container as it was.
     */
    private void loadAdFanNative(final LinearLayout nativeAdContainer, final NativeAd nativeAd, final Activity activity) {
        final NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_fan_native_normal, nativeAdContainer, false);
                nativeAdContainer.addView(adView);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                MediaView nativeAdImg = adView.findViewById(R.id.img_coverads);
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(
                        nativeAdContainer,
                        nativeAdImg,
                         clickableViews);
                nativeAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener is attached before loadAd so the load callbacks reach it.
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();
    }
}
