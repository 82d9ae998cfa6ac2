/*
 * Shows a help screen whose three labels and three texts come from the layout, plus a native ad
 * from Facebook Audience Network for users who are not premium. ButterKnife fills the view and
 * string fields, and onCreate applies typefaces loaded from assets. initFanNative creates the ad,
 * and loadAdFanNative places it in its container once it loads. The back button finishes the
 * screen, and onDestroy releases the ad.
 */
package com.brimemex.help;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

public class HelpInfo0Activity extends AppCompatActivity {
    /**
     * Asset paths of the font files, bound from string resources; Typeface.createFromAsset throws
     * if a file is missing.
     */
    @BindString(R.string.font_semibold)
    String font_semibold;
    @BindString(R.string.font_normal)
    String font_normal;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txtLabel1)
    TextView txtLabel1;
    @BindView(R.id.txtLabel2)
    TextView txtLabel2;
    @BindView(R.id.txtLabel3)
    TextView txtLabel3;
    @BindView(R.id.txtInfo1)
    TextView txtInfo1;
    @BindView(R.id.txtInfo2)
    TextView txtInfo2;
    @BindView(R.id.txtInfo3)
    TextView txtInfo3;
    /**
     * Placement id passed to the NativeAd constructor.
     */
    @BindString(R.string.id_fan_native)
    String id_fan_native;

    /**
     * The current ad, kept so that a new load or onDestroy can unregister and destroy it.
     */
    private NativeAd nativeAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_0);
        // Must come after setContentView, because the generated binding finds the views in the
        // window and fills in the fonts and ad id used below.
        ButterKnife.bind(this);
        Typeface type_semibold = Typeface.createFromAsset(getAssets(), font_semibold);
        Typeface type_normal = Typeface.createFromAsset(getAssets(), font_normal);

        txt_title.setTypeface(type_normal);
        txtLabel1.setTypeface(type_semibold);
        txtLabel2.setTypeface(type_semibold);
        txtLabel3.setTypeface(type_semibold);
        txtInfo1.setTypeface(type_normal);
        txtInfo2.setTypeface(type_normal);
        txtInfo3.setTypeface(type_normal);
        // The premium flag is read only once, here, so a later change neither adds nor removes the
        // ad.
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
        // On a repeat call the old ad is released and its views removed, so the container never
        // holds two ad layouts.
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
            nativeAdContainer.removeAllViews();
        }
        nativeAd = new NativeAd(this, id_fan_native);
        loadAdFanNative(nativeAdContainer, nativeAd, this);
    }

    /**
     * The listener is set before loadAd so that the load result reaches it. Only onAdLoaded does
     * any work, so on an error nothing is added and the container stays as it was. The nativeAd
     * parameter hides the field of the same name, and the listener uses this instance.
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
                // Add the Ad view into the ad container.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_fan_native_normal, nativeAdContainer, false);
                // Inflated against the container without attaching, so it takes the container's
                // layout params, then added exactly once here.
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
                // The container and the media view are registered, but only the title and the
                // call-to-action button respond to taps.
                nativeAd.registerViewForInteraction(nativeAdContainer, nativeAdMedia, clickableViews);

                // The container is shown only once it holds a filled ad.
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
