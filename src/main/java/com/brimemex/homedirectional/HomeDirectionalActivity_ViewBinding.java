/*
 * Fills a HomeDirectionalActivity's view and resource fields, and later clears the view fields
 * again. The constructor finds each view by id under a root view and casts it to its field's type.
 * It then reads one string array and six strings from the root's resources. Butter Knife's
 * findRequiredViewAsType throws when an id is absent or has the wrong type, so the layout must
 * already hold every listed id. unbind detaches the target and nulls only the view fields; calling
 * it a second time throws.
 */
package com.brimemex.homedirectional;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimemex.customview.NumberPickerView;
import com.evsatix.cenpass.R;

public class HomeDirectionalActivity_ViewBinding implements Unbinder {
  private HomeDirectionalActivity target;

  public HomeDirectionalActivity_ViewBinding(HomeDirectionalActivity target) {
    // The window's decor view is the search root, so this form can only find the views after
    // setContentView has put the activity's layout into the window.
    this(target, target.getWindow().getDecorView());
  }

  public HomeDirectionalActivity_ViewBinding(HomeDirectionalActivity target, View source) {
    this.target = target;

    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.lbl_selectdate = Utils.findRequiredViewAsType(source, R.id.lbl_selectdate, "field 'lbl_selectdate'", TextView.class);
    target.lbl_gender = Utils.findRequiredViewAsType(source, R.id.lbl_gender, "field 'lbl_gender'", TextView.class);
    target.lbl_day = Utils.findRequiredViewAsType(source, R.id.lbl_day, "field 'lbl_day'", TextView.class);
    target.lbl_month = Utils.findRequiredViewAsType(source, R.id.lbl_month, "field 'lbl_month'", TextView.class);
    target.lbl_year = Utils.findRequiredViewAsType(source, R.id.lbl_year, "field 'lbl_year'", TextView.class);
    target.lbl_note = Utils.findRequiredViewAsType(source, R.id.lbl_note, "field 'lbl_note'", TextView.class);
    target.btn_view = Utils.findRequiredViewAsType(source, R.id.btn_view, "field 'btn_view'", ImageView.class);
    target.picker_gender = Utils.findRequiredViewAsType(source, R.id.picker_gender, "field 'picker_gender'", NumberPickerView.class);
    target.picker_day = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'picker_day'", NumberPickerView.class);
    target.picker_month = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'picker_month'", NumberPickerView.class);
    target.picker_year = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'picker_year'", NumberPickerView.class);
    target.lay_ads = Utils.findRequiredViewAsType(source, R.id.lay_ads, "field 'lay_ads'", LinearLayout.class);
    // Resource values are read through the root view's context and copied into the fields once, at
    // binding time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.arr_gender = res.getStringArray(R.array.arr_gender);

    target.sfont_normal = res.getString(R.string.font_normal);
    target.sfont_bold = res.getString(R.string.font_bold);
    target.sfont_semibold = res.getString(R.string.font_semibold);
    target.sNote = res.getString(R.string.lbl_note);
    target.lbl_month_x = res.getString(R.string.lbl_month_x);
    target.id_admob_bannerMediation = res.getString(R.string.id_admob_bannerMediation);
  }

  @Override
  public void unbind() {
    HomeDirectionalActivity target = this.target;
    // Clearing target before the fields makes unbind one-shot: a second call finds null and throws
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are dropped; arr_gender and the font, note, month and ad-id strings
    // keep their values after unbind.
    target.txt_title = null;
    target.lbl_selectdate = null;
    target.lbl_gender = null;
    target.lbl_day = null;
    target.lbl_month = null;
    target.lbl_year = null;
    target.lbl_note = null;
    target.btn_view = null;
    target.picker_gender = null;
    target.picker_day = null;
    target.picker_month = null;
    target.picker_year = null;
    target.lay_ads = null;
  }
}
