/*
 * Shows house ad icons in a RecyclerView, with each row's image decoded from bytes and its title
 * shown as text. Tapping a row logs a Firebase Analytics select-content event, then opens the ad's
 * link in any app that handles ACTION_VIEW. The constructor keeps the list and Activity and gets
 * the Analytics instance that pushAnalytics uses later. onBindViewHolder also enlarges the icon on
 * screens of at least 4.3 inches, then sets the title width to the image width plus 100 pixels.
 */
package com.brimemex.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brimemex.ads.houseads.IconAds;
import com.brimemex.utils.GlobalFuntion;
import com.evsatix.cenpass.R;

import java.util.ArrayList;

public class HouseAdsAdapter extends RecyclerView.Adapter<HouseAdsAdapter.MyViewHolder> {

    Activity activity;
    ArrayList<IconAds> arr_obj;
    FirebaseAnalytics firebaseAnalytics;
    public HouseAdsAdapter(ArrayList<IconAds> arr, Activity activity) {
        this.arr_obj = arr;
        this.activity = activity;
        // Fetched once here so every click reuses the same Analytics instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_icon_recycleview, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final IconAds obj = arr_obj.get(position);
        if (obj != null) {
            holder.txtTitle.setText(obj.getTitle() + "");
            // decodeByteArray returns null for bytes it cannot decode, and setImageBitmap then
            // clears the icon; a null byte array throws here instead.
            Bitmap bitmap = BitmapFactory.decodeByteArray(obj.getPath(), 0, obj.getPath().length);
            holder.imgIcon.setImageBitmap(bitmap);
            holder.lay_adsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged before the intent starts, so a tap is counted even when no app can
                    // open the link.
                    pushAnalytics(obj.getTitle());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // A link that no installed app can view is ignored.
                    intent.setData(Uri.parse(obj.getLink()));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });

            ViewGroup.LayoutParams paramsImage = holder.imgIcon.getLayoutParams();
            ViewGroup.LayoutParams paramsText = holder.txtTitle.getLayoutParams();

            // Larger icons on bigger screens
            if (GlobalFuntion.getSizeInch(activity) >= 4.3) {
                // Tablets get the smaller 100 px icon and phones 150 px; below Lollipop or under
                // 4.3 inches, the size from the layout is kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (GlobalFuntion.isTablet(activity)) {
                        paramsImage.width = 100;
                        paramsImage.height = 100;
                        Log.d("AdsDebugTest", "size 100");
                    } else {
                        paramsImage.width = 150;
                        paramsImage.height = 150;
                        Log.d("AdsDebugTest", "size 150");
                    }
                }
            }
            // Example: a 5-inch phone on Lollipop or later gets a 150 px icon and a 250 px title
            // width. If the layout size was kept and is wrap_content (-2), this gives 98 px.
            paramsText.width = paramsImage.width + 100;
            Log.d("AdsDebug", paramsText.width + "");
            holder.imgIcon.setLayoutParams(paramsImage);
            holder.txtTitle.setLayoutParams(paramsText);
        }
    }

    @Override
    public int getItemCount() {
        return arr_obj.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgIcon;
        LinearLayout lay_adsIcon;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt);
            imgIcon = itemView.findViewById(R.id.image);
            lay_adsIcon = itemView.findViewById(R.id.lay_adsIcon);
        }
    }
    /**
     * Sends the tapped ad's title as the item id of a SELECT_CONTENT event with content type
     * HOUSEADS, so taps can be counted per ad title.
     */
    public void pushAnalytics(String title){
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, title);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "HOUSEADS");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }
}
