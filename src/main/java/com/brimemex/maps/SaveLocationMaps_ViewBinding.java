/*
 * Binds the save-location activity: five views are looked up from the content view, the save and
 * back buttons are wired to saveLocation and OnclickBack, and three resource strings are read.
 * unbind() clears the views and detaches both button listeners.
 */
package com.brimemex.maps;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsatix.cenpass.R;

public class SaveLocationMaps_ViewBinding implements Unbinder {
    private SaveLocationMaps target;

    /**
     * The two button views are kept only so unbind can remove their click listeners.
     */
    private View view7f07004c;

    private View view7f070050;

    public SaveLocationMaps_ViewBinding(SaveLocationMaps target) {
        // With no source view given, the window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public SaveLocationMaps_ViewBinding(final SaveLocationMaps target, View source) {
        this.target = target;

        View view;
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.edt_namelocation = Utils.findRequiredViewAsType(source, R.id.edt_namelocation, "field 'edt_namelocation'", EditText.class);
        target.edt_latlocation = Utils.findRequiredViewAsType(source, R.id.edt_latlocation, "field 'edt_latlocation'", EditText.class);
        target.edt_lonlocation = Utils.findRequiredViewAsType(source, R.id.edt_lonlocation, "field 'edt_lonlocation'", EditText.class);
        target.rev_listlocation = Utils.findRequiredViewAsType(source, R.id.rev_listlocation, "field 'rev_listlocation'", RecyclerView.class);
        // The lookup throws if the layout lacks the button, naming the method that needed it.
        view = Utils.findRequiredView(source, R.id.btn_savelocation, "method 'saveLocation'");
        view7f07004c = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so one burst triggers a single
        // saveLocation and avoids duplicate inserts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnclickBack'");
        view7f070050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnclickBack();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // Font asset paths and the ad placement id are read here, so they are set before onCreate
        // uses them.
        target.font_normal = res.getString(R.string.font_normal);
        target.font_semibold = res.getString(R.string.font_semibold);
        target.id_fan_native = res.getString(R.string.id_fan_native);
    }

    @Override
    public void unbind() {
        SaveLocationMaps target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_title = null;
        target.edt_namelocation = null;
        target.edt_latlocation = null;
        target.edt_lonlocation = null;
        target.rev_listlocation = null;

        view7f07004c.setOnClickListener(null);
        view7f07004c = null;
        view7f070050.setOnClickListener(null);
        view7f070050 = null;
    }
}
