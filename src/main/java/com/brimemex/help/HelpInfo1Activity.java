/*
 * Shows one help topic, chosen by the id_data extra of the starting intent. Its title comes from a
 * string array and its text from one of four string resources. ButterKnife fills the views, the
 * strings and the title array, and onCreate picks the topic and applies typefaces. For users who
 * are not premium, initFanNative creates a native ad that loadAdFanNative places once it loads.
 * onDestroy releases the ad.
 */
package com.brimemex.help;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.evsatix.cenpass.MainActivity;
import com.evsatix.cenpass.R;

import java.util.ArrayList;
import java.util.List;

public class HelpInfo1Activity extends AppCompatActivity {
    @BindString(R.string.font_semibold)
    String font_semibold;
    @BindString(R.string.font_normal)
    String font_normal;
    /**
     * Descriptions for topics 3 to 6, paired in onCreate with arr_help_title entries 2 to 5.
     */
    @BindString(R.string.help_info_24)
    String help_info_24;
    @BindString(R.string.help_info_60)
    String help_info_60;
    @BindString(R.string.help_info_72)
    String help_info_72;
    @BindString(R.string.help_info_thiendianhan)
    String help_info_thiendianhan;
    /**
     * Topic titles, indexed by id_data minus one; the array must hold at least six entries for id
     * 6 to work.
     */
    @BindArray(R.array.arr_help_title)
    String[] arr_help_title;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txtInfo1)
    TextView txtInfo1;
    @BindString(R.string.id_fan_native)
    String id_fan_native;
    /**
     * The current ad, released before a new load and in onDestroy.
     */
    private NativeAd nativeAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_1);
        // Must come after setContentView, so that the generated binding can find the views and
        // fill every bound field before they are used.
        ButterKnife.bind(this);
        Typeface type_semibold = Typeface.createFromAsset(getAssets(), font_semibold);
        Typeface type_normal = Typeface.createFromAsset(getAssets(), font_normal);

        txt_title.setTypeface(type_normal);
        txtInfo1.setTypeface(type_normal);

        Intent intent = getIntent();
        // A missing extra defaults to 3, so the screen then shows the first topic handled below.
        int id_data = intent.getIntExtra("id_data", 3);
        String str_title = "", str_description = "";
        // Each id picks the title at index id minus one. For example, id_data 5 gives
        // arr_help_title[4] with help_info_72. Any other id leaves both title and text as empty
        // strings.
        if (id_data == 3) {
            str_title = arr_help_title[2];
            str_description = help_info_24;
        } else if (id_data == 4) {
            str_title = arr_help_title[3];
            str_description = help_info_60;
        } else if (id_data == 5) {
            str_title = arr_help_title[4];
            str_description = help_info_72;
        } else if (id_data == 6) {
            str_title = arr_help_title[5];
            str_description = help_info_thiendianhan;
        }
        txt_title.setText(str_title);
        txtInfo1.setText(str_description);
        // The premium flag is read once, at creation, and premium users get no ad request.
        if (!MainActivity.mIsPremium) {
            initFanNative();
        }
    }

    @OnClick(R.id.btn_back)
    public void OnclickBack() {
        finish();
    }

    /**
     * Releases the ad, so that it and its listener no longer hold this finished screen.
     */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        super.onDestroy();
    }
    public void initFanNative() {
        final LinearLayout nativeAdContainer = findViewById(R.id.lay_ads_native);
        // Releases any previous ad and clears the container before creating a new one, so a repeat
        // call shows only one ad.
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
            nativeAdContainer.removeAllViews();
        }
        nativeAd = new NativeAd(this, id_fan_native);
        loadAdFanNative(nativeAdContainer, nativeAd, this);
    }

    /**
     * The listener is set before loadAd so that the result reaches it. Only onAdLoaded acts, so an
     * error leaves the container unchanged. The nativeAd parameter hides the field of the same
     * name.
     */
    private void loadAdFanNative(LinearLayout nativeAdContainer, final NativeAd nativeAd, final Activity activity) {
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad){

                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflated against the container without attaching, so it takes the container's
                // layout params, then added exactly once.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_fan_native_normal, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                MediaView nativeAdMedia = adView.findViewById(R.id.img_coverads);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Add adChoices icon
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(activity, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The container and the media view are registered, and only the title and the
                // call-to-action button handle taps.
                nativeAd.registerViewForInteraction(nativeAdContainer, nativeAdMedia, clickableViews);

                // Shown only once the ad view has been filled.
                nativeAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();

    }

}
