/*
 * Binds MainActivity's views, click handlers and resource values at construction, and releases the
 * view and listener bindings on unbind. The constructor looks up each required view by id and
 * assigns it to the target's field. For clickable controls it installs a debouncing listener that
 * forwards to the matching onClick method, and it keeps that view so the listener can be removed
 * later. After the views, string arrays and strings are copied from the source context's
 * resources. unbind must be called once: it nulls every view field, detaches all eight listeners
 * and leaves the resource values in place.
 */
package com.evsatix.cenpass;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.brimemex.customview.CorrectionView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to reject a second call.
   */
  private MainActivity target;

  /**
   * The eight views with click listeners are stored here, including the four the target also holds
   * as fields, so unbind can detach every listener even after the target's fields are cleared.
   */
  private View btnScaleView;
  private View btnChangeCompassView;
  private View btnChangeCompassClassicView;
  private View btnLockCompassView;
  private View btnMapsView;
  private View btnChangeArrowView;
  private View btnScreenShootView;
  private View btnHelpDemoView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the activity window's decor view; every view is looked up immediately, so this
    // must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, and names
    // the field in the message, so a layout change fails at bind time.
    target.lay_root = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'lay_root'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    // The four image buttons act both as fields and as click targets, so the view is found once,
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnScale, "field 'btnScale' and method 'onClickScale'");
    target.btnScale = Utils.castView(view, R.id.btnScale, "field 'btnScale'", ImageButton.class);
    btnScaleView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls the handler
    // only once; the clicked view is passed through to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScale(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeCompass, "field 'btnChangeCompass' and method 'onClickChangeCompass'");
    target.btnChangeCompass = Utils.castView(view, R.id.btnChangeCompass, "field 'btnChangeCompass'", ImageButton.class);
    btnChangeCompassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeCompass(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeCompassClassic, "field 'btnChangeCompassClassic' and method 'onClickChangeCompassClassic'");
    target.btnChangeCompassClassic = Utils.castView(view, R.id.btnChangeCompassClassic, "field 'btnChangeCompassClassic'", ImageButton.class);
    btnChangeCompassClassicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeCompassClassic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLockCompass, "field 'btnLockCompass' and method 'onClickLockCompass'");
    target.btnLockCompass = Utils.castView(view, R.id.btnLockCompass, "field 'btnLockCompass'", ImageButton.class);
    btnLockCompassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLockCompass(p0);
      }
    });
    // Plain fields with no listener, bound by id and type; they are cleared in unbind like the
    // button fields.
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.imgCompass = Utils.findRequiredViewAsType(source, R.id.imgCompass, "field 'imgCompass'", ImageView.class);
    target.correctionView = Utils.findRequiredViewAsType(source, R.id.correctionView, "field 'correctionView'", CorrectionView.class);
    target.txtResult_1 = Utils.findRequiredViewAsType(source, R.id.txtResult_1, "field 'txtResult_1'", TextView.class);
    target.txtResult_2 = Utils.findRequiredViewAsType(source, R.id.txtResult_2, "field 'txtResult_2'", TextView.class);
    target.lay_demo = Utils.findRequiredViewAsType(source, R.id.lay_demo, "field 'lay_demo'", RelativeLayout.class);
    target.lay_help_rotate = Utils.findRequiredViewAsType(source, R.id.lay_help_rotate, "field 'lay_help_rotate'", RelativeLayout.class);
    target.lay_loadingads = Utils.findRequiredViewAsType(source, R.id.lay_loadingads, "field 'lay_loadingads'", RelativeLayout.class);
    target.rev_itemcompass_classic = Utils.findRequiredViewAsType(source, R.id.rev_itemcompass_classic, "field 'rev_itemcompass_classic'", RecyclerView.class);
    target.lay_rev_bottom_compass_classic = Utils.findRequiredViewAsType(source, R.id.lay_rev_bottom_compass_classic, "field 'lay_rev_bottom_compass_classic'", LinearLayout.class);
    target.lbl_title_typecompass = Utils.findRequiredViewAsType(source, R.id.lbl_title_typecompass, "field 'lbl_title_typecompass'", TextView.class);
    target.rev_bgcompassfengshui = Utils.findRequiredViewAsType(source, R.id.rev_bgcompassfengshui, "field 'rev_bgcompassfengshui'", RecyclerView.class);
    // Here the layout id differs from the field name, so renaming either side must keep this
    // pairing in step.
    target.lay_bgcompassfengshui = Utils.findRequiredViewAsType(source, R.id.lay_rev_bottom, "field 'lay_bgcompassfengshui'", LinearLayout.class);
    target.lbl_title_compassfengshui = Utils.findRequiredViewAsType(source, R.id.lbl_title_compassfengshui, "field 'lbl_title_compassfengshui'", TextView.class);
    target.lay_rev_bottom_arrowcompass = Utils.findRequiredViewAsType(source, R.id.lay_rev_bottom_arrowcompass, "field 'lay_rev_bottom_arrowcompass'", LinearLayout.class);
    target.lbl_title_arrow = Utils.findRequiredViewAsType(source, R.id.lbl_title_arrow, "field 'lbl_title_arrow'", TextView.class);
    target.rev_arrowcompass = Utils.findRequiredViewAsType(source, R.id.rev_arrowcompass, "field 'rev_arrowcompass'", RecyclerView.class);
    target.lay_ads = Utils.findRequiredViewAsType(source, R.id.lay_ads, "field 'lay_ads'", LinearLayout.class);
    target.lay_exitapp = Utils.findRequiredViewAsType(source, R.id.lay_exitapp, "field 'lay_exitapp'", RelativeLayout.class);
    target.lay_exit_houseads = Utils.findRequiredViewAsType(source, R.id.lay_exit_houseads, "field 'lay_exit_houseads'", LinearLayout.class);
    target.fl_adplaceholder = Utils.findRequiredViewAsType(source, R.id.fl_adplaceholder, "field 'fl_adplaceholder'", FrameLayout.class);
    // These four buttons exist only as click targets: the target has no field for them, so the
    // view is kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.btnMaps, "method 'onClickMaps'");
    btnMapsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMaps(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeArrow, "method 'onClickChangeArrow'");
    btnChangeArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeArrow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScreenShoot, "method 'onClickScreenShoot'");
    btnScreenShootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreenShoot(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHelpDemo, "method 'onClickHelpDemo'");
    btnHelpDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelpDemo(p0);
      }
    });
    // Resources come from the source view's context, so the arrays and strings follow that
    // context's configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // String arrays are copied once at bind time; a change to the array resources takes effect
    // only when the activity binds again.
    target.activityTitles = res.getStringArray(R.array.nav_item_activity_titles);
    target.arr_title_compassclassic = res.getStringArray(R.array.arr_title_compassclassic);
    target.arr_title_compassfengshui = res.getStringArray(R.array.arr_title_compassfengshui);
    target.arr_direction = res.getStringArray(R.array.arr_direction);
    // Keys and names are read from string resources rather than from constants, so their values
    // can differ between resource configurations.
    target.SHARED_PREFERENCES_NAME = res.getString(R.string.SHARED_PREFERENCES_NAME);
    target.key_check_boxrate = res.getString(R.string.key_check_boxrate);
    target.app_name = res.getString(R.string.app_name);
    target.sfont_normal = res.getString(R.string.font_normal);
    target.sfont_bold = res.getString(R.string.font_bold);
    target.boxrate_title = res.getString(R.string.boxrate_title);
    target.boxrate_btn_dekhikhac = res.getString(R.string.boxrate_btn_dekhikhac);
    target.boxrate_btn_rate5star = res.getString(R.string.boxrate_btn_rate5star);
    target.boxrate_thank = res.getString(R.string.boxrate_thank);
    target.boxrate_next_thank = res.getString(R.string.boxrate_next_thank);
    target.KEY_ARROW = res.getString(R.string.KEY_ARROW);
    target.KEY_ARROW_SAVE = res.getString(R.string.KEY_ARROW_SAVE);
    target.nav_compass_fengshui = res.getString(R.string.nav_compass_fengshui);
    target.id_admob_bannerMediation = res.getString(R.string.id_admob_bannerMediation);
    target.namedb_house_ads_exit = res.getString(R.string.namedb_house_ads_exit);
    // Copied like the other strings and left on the target after unbind.
    target.base64EncodedPublicKey = res.getString(R.string.base_64_key);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the layout be released while the target object may still be
    // alive; code that reads these fields after unbind sees null.
    target.lay_root = null;
    target.toolbar = null;
    target.drawer = null;
    target.navigationView = null;
    target.btnScale = null;
    target.btnChangeCompass = null;
    target.btnChangeCompassClassic = null;
    target.btnLockCompass = null;
    target.imgArrow = null;
    target.imgCompass = null;
    target.correctionView = null;
    target.txtResult_1 = null;
    target.txtResult_2 = null;
    target.lay_demo = null;
    target.lay_help_rotate = null;
    target.lay_loadingads = null;
    target.rev_itemcompass_classic = null;
    target.lay_rev_bottom_compass_classic = null;
    target.lbl_title_typecompass = null;
    target.rev_bgcompassfengshui = null;
    target.lay_bgcompassfengshui = null;
    target.lbl_title_compassfengshui = null;
    target.lay_rev_bottom_arrowcompass = null;
    target.lbl_title_arrow = null;
    target.rev_arrowcompass = null;
    target.lay_ads = null;
    target.lay_exitapp = null;
    target.lay_exit_houseads = null;
    target.fl_adplaceholder = null;

    // Listeners are detached before the stored views are dropped, so the views no longer hold the
    // anonymous listener classes that reference the target.
    btnScaleView.setOnClickListener(null);
    btnScaleView = null;
    btnChangeCompassView.setOnClickListener(null);
    btnChangeCompassView = null;
    btnChangeCompassClassicView.setOnClickListener(null);
    btnChangeCompassClassicView = null;
    btnLockCompassView.setOnClickListener(null);
    btnLockCompassView = null;
    btnMapsView.setOnClickListener(null);
    btnMapsView = null;
    btnChangeArrowView.setOnClickListener(null);
    btnChangeArrowView = null;
    btnScreenShootView.setOnClickListener(null);
    btnScreenShootView = null;
    btnHelpDemoView.setOnClickListener(null);
    btnHelpDemoView = null;
  }
}
