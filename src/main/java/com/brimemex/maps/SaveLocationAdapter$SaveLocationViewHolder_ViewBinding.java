/*
 * Wires a saved-location row to its view holder: four row views are looked up in the inflated item
 * view, and six label strings are read from resources. unbind() later clears only the view
 * references.
 */
package com.brimemex.maps;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsatix.cenpass.R;

public class SaveLocationAdapter$SaveLocationViewHolder_ViewBinding implements Unbinder {
    private SaveLocationAdapter.SaveLocationViewHolder target;

    /**
     * Runs when the holder's constructor calls ButterKnife.bind. Each lookup throws if the item
     * layout lacks that id, so a layout missing a row view fails right when the holder is created.
     */
    public SaveLocationAdapter$SaveLocationViewHolder_ViewBinding(SaveLocationAdapter.SaveLocationViewHolder target, View source) {
        this.target = target;

        target.lbl_namelocation = Utils.findRequiredViewAsType(source, R.id.lbl_namelocation, "field 'lbl_namelocation'", TextView.class);
        target.lbl_latlon = Utils.findRequiredViewAsType(source, R.id.lbl_latlon, "field 'lbl_latlon'", TextView.class);
        target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
        target.lay_item = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'lay_item'", LinearLayout.class);
        // The strings come from the row view's context, so they follow that context's locale and
        // resources.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.slatitude = res.getString(R.string.lbl_latitude);
        target.slongitude = res.getString(R.string.lbl_longitude);
        target.lbl_alert_delete = res.getString(R.string.lbl_alert_delete);
        target.lbl_message_delete = res.getString(R.string.lbl_message_delete);
        target.lbl_action_delete = res.getString(R.string.lbl_action_delete);
        target.lbl_action_cancel = res.getString(R.string.lbl_action_cancel);
    }

    @Override
    public void unbind() {
        SaveLocationAdapter.SaveLocationViewHolder target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the views are released; the string fields keep their values.
        target.lbl_namelocation = null;
        target.lbl_latlon = null;
        target.img_delete = null;
        target.lay_item = null;
    }
}
