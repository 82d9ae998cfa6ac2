/*
 * Binds a list of IconAds items into RecyclerView rows, each showing a title and an image from a
 * drawable resource id. onCreateViewHolder inflates the row layout. MyViewHolder finds the text,
 * image and container views once per row. onBindViewHolder then fills them for each position from
 * the list given to the constructor.
 */
package com.brimemex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.object.IconAds;
import com.evsatix.cenpass.R;

import java.util.ArrayList;

public class HorizontalAdsAdapter extends RecyclerView.Adapter<HorizontalAdsAdapter.MyViewHolder> {

    Activity activity;
    /**
     * Kept by reference, not copied; getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    ArrayList<IconAds> arr_obj;

    public HorizontalAdsAdapter(ArrayList<IconAds> arr, Activity activity) {
        this.arr_obj = arr;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_bottom_recyclerview, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // A null entry is skipped, so a recycled row keeps whatever it was last bound to.
        IconAds obj = arr_obj.get(position);
        if (obj != null) {
            // Appending "" turns a null title into the text "null" instead of throwing.
            holder.txtTitle.setText(obj.getTitle() + "");
            // getPath here is an int drawable resource id, not a file path.
            holder.imgIcon.setImageResource(obj.getPath());
            holder.lay_adsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ViewGroup.LayoutParams paramsImage = holder.imgIcon.getLayoutParams();
            ViewGroup.LayoutParams paramsText = holder.txtTitle.getLayoutParams();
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
            // Found once per inflated row so binding does no view lookups.
            lay_adsIcon = itemView.findViewById(R.id.lay_adsIcon);
        }
    }
}
