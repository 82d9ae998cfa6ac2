/*
 * Shows a help menu whose entries open a help screen, show an overlay on this page, or open a demo
 * link in another app. Most entries store the tapped entry number in positionData and then call
 * showIntestitialAds. For non-premium users that method opens the next screen only after the
 * interstitial closes, while premium users skip both the interstitial and the banner. onCreate
 * must bind views before any field is used, because the font, labels, overlay and ad unit id all
 * come from the binding.
 */
package com.brimemex.help;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brimemex.singleton.InterstitialAdManager;
import com.brimemex.utils.GlobalValue;
import com.evsatix.cenpass.MainActivity;
import com.evsatix.cenpass.R;

public class HelpMenuActivity extends AppCompatActivity {
    @BindString(R.string.font_normal)
    String font_normal;
    @BindString(R.string.id_admob_bannerMediation)
    String id_admob_bannerMediation;
    @BindView(R.id.lay_help_rotate)
    RelativeLayout lay_help_rotate;
    /**
     * Entry chosen by the last tapped help item. It is a field rather than an argument because
     * actionBeforeCloseAds may run later, from the ad-close callback. It stays 0 until such an
     * item is tapped.
     */
    int positionData = 0;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.txt_help1)
    TextView txt_help1;
    @BindView(R.id.txt_help2)
    TextView txt_help2;
    @BindView(R.id.txt_help3)
    TextView txt_help3;
    @BindView(R.id.txt_help4)
    TextView txt_help4;
    @BindView(R.id.txt_help5)
    TextView txt_help5;
    @BindView(R.id.txt_help6)
    TextView txt_help6;
    //banner
    AdView adView;
    @BindView(R.id.lay_ads)
    LinearLayout lay_ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Fills every @BindView and @BindString field, so the font name and ad unit id are null
        // until this line runs; it must come before the typeface and banner code.
        ButterKnife.bind(this);
        Typeface typeface_normal = Typeface.createFromAsset(getAssets(), font_normal);
        txt_title.setTypeface(typeface_normal);
        txt_help1.setTypeface(typeface_normal);
        txt_help2.setTypeface(typeface_normal);
        txt_help3.setTypeface(typeface_normal);
        txt_help4.setTypeface(typeface_normal);
        txt_help5.setTypeface(typeface_normal);
        txt_help6.setTypeface(typeface_normal);
        findViewById(R.id.txt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_help_rotate.setVisibility(View.GONE);
            }
        });
        // The overlay's opt-out line is hidden on this screen, which leaves txt_close as the only
        // way to dismiss the overlay.
        findViewById(R.id.txt_dontshowagain).setVisibility(View.GONE);

        // Premium users get no banner, so adView stays null and onDestroy skips it.
        if (!MainActivity.mIsPremium) loadBanner();
    }

    @OnClick(R.id.btn_back)
    public void OnclickBack() {
        finish();
    }

    @OnClick(R.id.txt_help1)
    public void Onclick1() {
        positionData = 1;
        showIntestitialAds();
    }

    @OnClick(R.id.txt_help2)
    public void Onclick2() {
        // Unlike the other entries, this one shows the overlay in place, with no ad and no new
        // screen.
        lay_help_rotate.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.txt_help3)
    public void Onclick3() {
        positionData = 3;
        showIntestitialAds();
    }

    @OnClick(R.id.txt_help4)
    public void Onclick4() {
        positionData = 4;
        showIntestitialAds();
    }

    @OnClick(R.id.txt_help5)
    public void Onclick5() {
        positionData = 5;
        showIntestitialAds();
    }

    @OnClick(R.id.txt_help6)
    public void Onclick6() {
        positionData = 6;
        showIntestitialAds();
    }

    @OnClick(R.id.txt_help7)
    public void Onclick7() {
        // Hands the video link from resources to any app that handles ACTION_VIEW; no ad is shown
        // first.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.link_video_demo)));
        startActivity(intent);
    }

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
        // Entry 1 has its own screen, and entries 3 to 6 share HelpInfo1Activity, which receives
        // the number as "id_data"; for example, tapping txt_help4 sends id_data 4.
        if (positionData == 1) {
            startActivity(new Intent(this, HelpInfo0Activity.class));
        } else {
            Intent intent = new Intent(this, HelpInfo1Activity.class);
            intent.putExtra("id_data", positionData);
            startActivity(intent);
        }
    }

    public void loadBanner() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(id_admob_bannerMediation);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(GlobalValue.ID_TESTDEVICE)
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        // When loading finishes, lay_ads is emptied and the banner added, so the container holds
        // only this AdView.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                lay_ads.removeAllViews();
                lay_ads.addView(adView);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
