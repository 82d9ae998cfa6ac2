/*
 * Static helpers that screens call directly: a check for an installed package, flags that gate
 * interstitial loading, dp-to-pixel conversion, a screenshot saved to external storage and opened
 * in a viewer, rendering a view to a bitmap, and names for a year built from the GlobalValue CAN
 * and CHI arrays. There is no shared state apart from the static flags read in GlobalValue and
 * SplashActivity. takeScreenshot writes the file first and then passes it to openScreenshot.
 */
package com.brimemex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.evsatix.cenpass.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class GlobalFuntion {


    /**
     * Scans every installed application and compares exact package names, so the cost grows with
     * the number of installed apps.
     */
    public static boolean isPackageExists(Context context, String packagename) {
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = context.getPackageManager();
        packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(packagename))
                return true;
        }
        return false;
    }

    /**
     * Loading is allowed only while the global flag is on and no interstitial is marked as
     * showing; stopLoadAds turns the flag off.
     */
    public static boolean isLoadInterstitialAds(){
        if (GlobalValue.isLoadAdsInterstitial && !SplashActivity.isShowInterstitial)
            return true;
        return false;
    }

    public static void stopLoadAds(){
        GlobalValue.isLoadAdsInterstitial = false;
    }

    /**
     * Scales by densityDpi over 160 and truncates the result; a null context returns dp unchanged.
     * Example: 10 dp at densityDpi 480 gives 10 * 3 = 30 pixels.
     */
    public static int convertDpToPixel(float dp, Context c) {
        if (c == null)
            return (int) dp;
        return (int) (dp * (c.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * Every failure, including a missing folder or a write error, is caught and printed, so the
     * caller gets no signal that the screenshot was not saved.
     */
    public static void takeScreenshot(Activity activity) {
        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        int month = now.month;

        try {
            String dirpath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/"
                    + "iteCompassGlobal";
            File file = new File(dirpath);
            // The result of mkdirs is not checked; a failed create shows up later as a write
            // exception caught below.
            if (!file.exists()) {
                file.mkdirs();
            }
            Log.d("mnx293", "filecreate:::" + file.exists());
            String fileName = "compass" + System.currentTimeMillis() + ".png";

            String pathofScreenshot = file.getAbsolutePath() + "/" + fileName;
            View rootView = activity.getWindow().getDecorView().getRootView();
            // The drawing cache is enabled only long enough to copy it into a new bitmap, and the
            // copy stays valid after the cache is turned off.
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());

            rootView.setDrawingCacheEnabled(false);

            File saveFile = new File(file, fileName);
            try {
                try (FileOutputStream out = new FileOutputStream(saveFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    // Installing an empty VM policy removes the process-wide StrictMode checks, so
                    // the file Uri that openScreenshot puts in an intent is not rejected.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    out.flush();
                }
                // Runs only after the stream is closed, so the viewer opens a finished file.
                openScreenshot(saveFile, activity);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a view that has already been laid out, since its width and height size the bitmap;
     * with no background, white is painted first so the result has no transparent areas.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Throws if no installed app handles viewing images; takeScreenshot catches that.
     */
    public static void openScreenshot(File imageFile, Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        intent.setDataAndType(uri, "image/*");
        activity.startActivity(intent);
    }

    /**
     * Joins the two array entries with a space; the indexes come from getCan and getChi.
     */
    public static String getNameYearLuna(int year) {
        return GlobalValue.CAN[getCan(year)] + " " + GlobalValue.CHI[getChi(year)];
    }

    /**
     * Keeps the last two digits; from 2000 on, 100 is added before taking the remainder. Example:
     * 1990 gives 90 % 12 = 6, and 2024 gives (24 + 100) % 12 = 4.
     */
    public static int getChi(int year) {
        int index = 0;
        if (year < 2000) {
            year = year % 1000;
            year = year % 100;
            index = year % 12;
        } else {
            year = year % 1000;
            year = year % 100;
            index = (year + 100) % 12;
        }
        return index;
    }

    /**
     * Keeps only the last digit of the year, so 1990 gives 0 and 2024 gives 4; a negative year
     * would give a negative index.
     */
    public static int getCan(int year) {
        int index = 0;

        year = year % 1000;
        year = year % 100;
        index = year % 10;
        return index;
    }

    /**
     * Counts large and extra-large screen layouts as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Converts pixels to inches with density * 160 as the dpi, then takes the diagonal. Example:
     * 1080 by 1920 pixels at density 3 gives 2.25 and 4 inches, and sqrt(5.0625 + 16) is about
     * 4.59.
     */
    public static double getSizeInch(Activity activity){
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        double x = 0, y = 0;
        x = Math.pow(dm.widthPixels / (double) (dm.density * 160), 2);
        y = Math.pow(dm.heightPixels / (double) (dm.density * 160), 2);
        double screenInches = Math.sqrt(x + y);

        return screenInches;
    }

}
