/*
 * Supplies InfoHomeDirectional with its house-ads list view and every string array and string it
 * reads. The activity's ButterKnife.bind call creates this binding, so these values exist before
 * onCreate builds its data table and text. unbind nulls only rev_houseads and keeps the resource
 * fields; calling it again throws.
 */
package com.brimemex.homedirectional;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsatix.cenpass.R;

public class InfoHomeDirectional_ViewBinding implements Unbinder {
  private InfoHomeDirectional target;

  public InfoHomeDirectional_ViewBinding(InfoHomeDirectional target) {
    // The decor view is the search root, so this form needs the activity's content view set first.
    this(target, target.getWindow().getDecorView());
  }

  public InfoHomeDirectional_ViewBinding(InfoHomeDirectional target, View source) {
    this.target = target;

    // Throws if the inflated layout lacks rev_houseads or if that view isn't a RecyclerView.
    target.rev_houseads = Utils.findRequiredViewAsType(source, R.id.rev_houseads, "field 'rev_houseads'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.data1 = res.getStringArray(R.array.data1);
    target.data2 = res.getStringArray(R.array.data2);
    target.data3 = res.getStringArray(R.array.data3);
    target.data4 = res.getStringArray(R.array.data4);
    target.data5 = res.getStringArray(R.array.data5);
    target.data6 = res.getStringArray(R.array.data6);
    target.data7 = res.getStringArray(R.array.data7);
    target.data8 = res.getStringArray(R.array.data8);

    // Palace names are compared case-insensitively with these entries, and a match's index selects
    // the data row, so this array's order must line up with data1 to data8.
    target.HuongCung = res.getStringArray(R.array.huongcung);
    target.BANMANG = res.getStringArray(R.array.arr_banmang);
    target.arr_can = res.getStringArray(R.array.arr_can);
    target.arr_chi = res.getStringArray(R.array.arr_chi);
    target.MENHNAM = res.getStringArray(R.array.arr_menhnam);
    target.MENHNU = res.getStringArray(R.array.arr_menhnu);
    target.sfont_regular = res.getString(R.string.font_normal);
    target.sfont_bold = res.getString(R.string.font_bold);
    target.gender_male = res.getString(R.string.gender_male);
    target.gender_female = res.getString(R.string.gender_female);
    target.huong_sinhkhi = res.getString(R.string.huong_sinhkhi);
    target.huong_thieny = res.getString(R.string.huong_thieny);

    target.huong_diennien = res.getString(R.string.huong_diennien);
    target.huong_phucvi = res.getString(R.string.huong_phucvi);
    target.huong_tuyetmenh = res.getString(R.string.huong_tuyetmenh);
    target.huong_nguquy = res.getString(R.string.huong_nguquy);
    target.huong_lucsat = res.getString(R.string.huong_lucsat);
    target.huong_hoahai = res.getString(R.string.huong_hoahai);
    target.sKham = res.getString(R.string.menh_kham);
    target.sChan = res.getString(R.string.menh_chan);
    target.sTon = res.getString(R.string.menh_ton);
    target.sLy = res.getString(R.string.menh_ly);
    target.dongtutrach = res.getString(R.string.dongtutrach);
    target.taytutrach = res.getString(R.string.taytutrach);
  }

  @Override
  public void unbind() {
    InfoHomeDirectional target = this.target;
    // Nulling target first makes unbind one-shot; a second call throws instead of clearing the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rev_houseads = null;
  }
}
