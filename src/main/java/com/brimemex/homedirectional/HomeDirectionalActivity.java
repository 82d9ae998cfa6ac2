/*
 * Lets the user pick a gender and a birth date on scroll pickers, converts the date with
 * ChangeDateLuna, and opens InfoHomeDirectional with the resulting year and the gender. Change
 * listeners keep the day, month and year fields in step with the pickers; these fields start at
 * 25, 8 and 1990, which match the pickers' first values. The month and year listeners recompute
 * maxday for the chosen month and let checkMaxPickerDay resize the day picker. Tapping view first
 * builds the intent, then showIntestitialAds starts it at once for premium users or after the
 * interstitial closes for others.
 */
package com.brimemex.homedirectional;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.brimemex.customview.CustomTypefaceSpan;
import com.brimemex.customview.NumberPickerView;
import com.brimemex.singleton.InterstitialAdManager;
import com.brimemex.utils.ChangeDateLuna;
import com.brimemex.utils.GlobalValue;
import com.evsatix.cenpass.MainActivity;
import com.evsatix.cenpass.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class HomeDirectionalActivity extends Activity {
    @BindArray(R.array.arr_gender)
    String[] arr_gender;
    @BindView(R.id.lay_ads)
    LinearLayout lay_ads;
    @BindString(R.string.font_bold)
    String sfont_bold;
    @BindString(R.string.font_normal)
    String sfont_normal;
    @BindString(R.string.font_semibold)
    String sfont_semibold;
    @BindString(R.string.lbl_note)
    String sNote;
    @BindView(R.id.lbl_selectdate)
    TextView lbl_selectdate;
    @BindView(R.id.lbl_gender)
    TextView lbl_gender;
    @BindView(R.id.lbl_day)
    TextView lbl_day;
    @BindView(R.id.lbl_month)
    TextView lbl_month;
    @BindView(R.id.lbl_year)
    TextView lbl_year;
    @BindView(R.id.lbl_note)
    TextView lbl_note;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.picker_gender)
    NumberPickerView picker_gender;
    @BindView(R.id.picker_day)
    NumberPickerView picker_day;
    @BindView(R.id.picker_month)
    NumberPickerView picker_month;
    @BindView(R.id.picker_year)
    NumberPickerView picker_year;
    @BindString(R.string.lbl_month_x)
    String lbl_month_x;
    @BindView(R.id.btn_view)
    ImageView btn_view;
    @BindString(R.string.id_admob_bannerMediation)
    String id_admob_bannerMediation;
    AdView adView;
    ChangeDateLuna changeDateLuna;
    /**
     * Current picker selection. onCreate writes these start values into the pickers, so the fields
     * and the pickers agree before any listener fires.
     */
    int year = 1990;
    int day = 25;
    int month = 8;
    /**
     * maxday is the day count wanted for the selected month, and maxdayCurrent is the maximum
     * picker_day was last given. checkMaxPickerDay touches the picker only when the two differ.
     */
    int maxday = 31;
    int maxdayCurrent = 31;
    ArrayList<String> arr_day = new ArrayList<>();
    ArrayList<String> arr_month = new ArrayList<>();
    ArrayList<String> arr_year = new ArrayList<>();
    /**
     * Built when view is tapped and started later by actionBeforeCloseAds, which may run from the
     * ad-close callback.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huongnha);
        ButterKnife.bind(this);
        // Premium users get no banner, which leaves adView null for onDestroy.
        if (!MainActivity.mIsPremium)
            loadBanner();
        Typeface typeface_bold = Typeface.createFromAsset(getAssets(), sfont_bold);
        Typeface typeface_normal = Typeface.createFromAsset(getAssets(), sfont_normal);
        Typeface typeface_lbl = Typeface.createFromAsset(getAssets(), sfont_semibold);
        txt_title.setTypeface(typeface_normal);
        lbl_selectdate.setTypeface(typeface_lbl);
        lbl_gender.setTypeface(typeface_lbl);
        lbl_day.setTypeface(typeface_lbl);
        lbl_month.setTypeface(typeface_lbl);
        lbl_year.setTypeface(typeface_lbl);
        lbl_note.setTypeface(typeface_normal);
        Spannable spn = new SpannableString(sNote);
        // The first 7 characters of the note are coloured and set in the bold font. sNote must
        // have at least 7 characters, or setSpan throws.
        spn.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5a5f")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spn.setSpan(new CustomTypefaceSpan(typeface_bold), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lbl_note.setText(spn);

        changeDateLuna = new ChangeDateLuna();
        // Day labels are padded to two digits: 1 becomes "01", while 10 stays "10".
        for (int i = 1; i <= 31; i++) {
            if (i < 10)
                arr_day.add("0" + i);
            else
                arr_day.add("" + i);
        }
        for (int i = 1; i <= 12; i++)
            arr_month.add(lbl_month_x + " " + i);
        // 201 year labels, one for each value from 1900 to 2100, matching picker_year's range
        // below.
        for (int i = 1900; i <= 2100; i++)
            arr_year.add("" + i);
        // toArray fills the array it is given because that array is exactly the list's size, so
        // arrday and arrday_selected are the same array.
        String[] arrday = new String[arr_day.size()];
        String[] arrday_selected = arr_day.toArray(arrday);
        String[] arrmonth = new String[arr_month.size()];
        String[] arrmonth_selected = arr_month.toArray(arrmonth);
        String[] arryear = new String[arr_year.size()];
        String[] arryear_selected = arr_year.toArray(arryear);

        // Gender values are 1 and 2, labelled from arr_gender; 1 is preselected, and the chosen
        // value is sent unchanged as GENDER.
        picker_gender.setMinValue(1);
        picker_gender.setDisplayedValues(arr_gender);
        picker_gender.setMaxValue(2);
        picker_gender.setValue(1);

        picker_day.setMinValue(1);
        picker_day.setDisplayedValues(arrday_selected);
        picker_day.setMaxValue(31);
        picker_day.setValue(day);

        picker_month.setMinValue(1);
        picker_month.setDisplayedValues(arrmonth_selected);
        picker_month.setMaxValue(12);
        picker_month.setValue(month);

        picker_year.setMinValue(1900);
        picker_year.setDisplayedValues(arryear_selected);
        picker_year.setMaxValue(2100);
        picker_year.setValue(year);

        // Only February depends on the year, so changing the year leaves maxday alone for any
        // other month. For example, with month 2 the year 2000 gives 29 and the year 1900 gives
        // 28.
        picker_year.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                year = newVal;
                if (month == 2) {
                    if (checkLeapYear(year)) {
                        maxday = 29;
                    } else {
                        maxday = 28;
                    }
                    checkMaxPickerDay();
                }
            }
        });

        picker_day.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                day = newVal;
            }
        });
        // Worked example: switching the month from 8 to 2 in 1990 gives maxday 28. That differs
        // from maxdayCurrent 31, so picker_day is capped at 28 and the stored day 25 is set again.
        picker_month.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                month = newVal;
                if (month == 2) {
                    if (checkLeapYear(year)) {
                        maxday = 29;
                    } else {
                        maxday = 28;
                    }
                } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                    maxday = 30;
                } else {
                    maxday = 31;
                }
                checkMaxPickerDay();
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the stored day, month and year rather than reading the pickers again. Only
                // element 2 of the returned array is sent, as YEAR.
                int[] dateLuna = changeDateLuna.convertSolar2Lunar(day, month, year, 7.0);
                intent = new Intent(HomeDirectionalActivity.this, InfoHomeDirectional.class);
                Bundle bundle = new Bundle();
                bundle.putInt("YEAR", dateLuna[2]);
                bundle.putInt("GENDER", picker_gender.getValue());
                intent.putExtras(bundle);
                showIntestitialAds();
            }
        });
    }

    /**
     * Applies maxday to picker_day only when it changed. Moving from month 1 to month 3, both 31
     * days, does nothing.
     */
    public void checkMaxPickerDay() {
        if (maxday != maxdayCurrent) {
            picker_day.setMaxValue(maxday);
            maxdayCurrent = maxday;
            // When day is 31, or is 29 or 30 in February, the stored day is not written back after
            // the maximum changes; any smaller day is selected again.
            if (day > 30 || (month == 2 && day > 28)) {
            } else
                picker_day.setValue(day);
        }
    }

    public boolean checkLeapYear(int year) {
        // GregorianCalendar applies the Gregorian rule for this range, so 2000 is a leap year and
        // 1900 and 2100 are not.
        GregorianCalendar cal = new GregorianCalendar();
        if (cal.isLeapYear(year)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Premium users go straight to the stored intent. Others see the interstitial, and the intent
     * starts only from its close callback.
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
        startActivity(intent);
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
        // adView is null when the banner was never requested, as happens for premium users.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
