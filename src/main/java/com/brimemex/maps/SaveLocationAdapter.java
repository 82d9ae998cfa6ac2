/*
 * Shows saved locations in a RecyclerView, with one list shared with the hosting activity. Tapping
 * a row returns that location to the activity's caller under a key the host supplies, and the
 * delete icon removes the row from the database and the list after a confirm dialog. Callers must
 * refresh or change the list they passed in and then notify this adapter.
 */
package com.brimemex.maps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimemex.database.DataBaseAdapter;
import com.evsatix.cenpass.R;

import java.util.ArrayList;

public class SaveLocationAdapter extends RecyclerView.Adapter<SaveLocationAdapter.SaveLocationViewHolder> {

    /**
     * Holds the caller's own list, because the constructor assigns the reference rather than
     * copying it. Deletions here are seen by the host, and reloads by the host are seen here.
     */
    private ArrayList<ObjectLocation> arr_location = new ArrayList<>();
    private Activity mContext;
    /**
     * Intent extra key under which a tapped location is returned; each host supplies its own key.
     */
    private String key_pushback;

    public SaveLocationAdapter(Activity context, ArrayList<ObjectLocation> mList, String key_pushback) {
        this.mContext = context;
        this.arr_location = mList;
        this.key_pushback = key_pushback;
    }

    public class SaveLocationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lbl_namelocation)
        TextView lbl_namelocation;
        @BindView(R.id.lbl_latlon)
        TextView lbl_latlon;
        @BindView(R.id.img_delete)
        ImageView img_delete;
        @BindView(R.id.lay_item)
        LinearLayout lay_item;
        @BindString(R.string.lbl_latitude)
        String slatitude;
        @BindString(R.string.lbl_longitude)
        String slongitude;
        @BindString(R.string.lbl_alert_delete)
        String lbl_alert_delete;
        @BindString(R.string.lbl_message_delete)
        String lbl_message_delete;
        @BindString(R.string.lbl_action_delete)
        String lbl_action_delete;
        @BindString(R.string.lbl_action_cancel)
        String lbl_action_cancel;
        private Context mContext;

        public SaveLocationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mContext = view.getContext();
        }

        /**
         * Builds the two-line coordinate text, for example "Latitude: 21.5\nLongitude: 105.8" when
         * the resource labels are those words. The listener is reset on every bind so it always
         * captures the location now shown.
         */
        public void bindLocation(final ObjectLocation objectLocation) {
            lbl_namelocation.setText(objectLocation.getName());
            lbl_latlon.setText(slatitude + ": " + objectLocation.getLat() + "\n" + slongitude + ": " + objectLocation.getLng());
            img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(mContext).setTitle(lbl_alert_delete)
                            .setMessage(lbl_message_delete)
                            .setPositiveButton(lbl_action_delete, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The database row is deleted by id first, then the same
                                    // object is removed from the shared list.
                                    // ArrayList.remove(Object) drops the first element that equals
                                    // it.
                                    DataBaseAdapter dbaSaveLocation = new DataBaseAdapter(mContext);
                                    dbaSaveLocation.deleteItemLocation("SAVED_LOCATION",objectLocation.id);
                                    arr_location.remove(objectLocation);
                                    // notifyDataSetChanged rebinds the visible rows, which
                                    // refreshes the positions that row tap listeners captured.
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(lbl_action_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
        }
    }

    @Override
    public SaveLocationViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
        return new SaveLocationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SaveLocationViewHolder holder, final int position) {
        // The row tap handler reads the list again at click time rather than keeping the bound
        // object.
        holder.bindLocation(arr_location.get(position));
        holder.lay_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent();
                // position is fixed when the row is bound.
                myIntent.putExtra(key_pushback, arr_location.get(position));
                // The result goes to the activity that started the host with
                // startActivityForResult, and finishing the host delivers it.
                mContext.setResult(Activity.RESULT_OK, myIntent);
                mContext.finish();
            }
        });
    }



    @Override
    public int getItemCount() {
        return arr_location.size();
    }
}
