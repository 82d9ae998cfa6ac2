/*
 * Wires an activity to the views and resources of its layout: each view field is looked up by id,
 * some views get click listeners that call the activity's handler methods, and string and array
 * resources are copied into its fields. The constructor does all the binding at once, and `unbind`
 * reverses the view part. Both work through the shared `target` reference and the retained
 * clicked-view fields. `unbind` may be called only once per binding object; a second call throws.
 */
package com.evsatix.cenpass;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements ButterKnife's `Unbinder`, so a holder of this object can release the view references
 * with a single `unbind()` call.
 */
public class MapsCompassActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind`. A null value marks the binding as already
   * released and makes any later `unbind` throw.
   */
  private MapsCompassActivity target;

  /**
   * Each `viewNNN` field keeps a view that got a click listener. Some of these views are not
   * stored on the activity at all, so these fields are the only way `unbind` can reach them to
   * remove their listeners.
   */
  private View view561;

  private View view560;

  private View view558;

  private View view522;

  private View view598;

  private View view569;

  private View view547;

  private View view556;

  private View view559;

  private View view567;

  private View view557;

  private View view555;

  private View view592;

  /**
   * Searches the window's decor view. The activity's content must already be set, or the first
   * required lookup fails and the constructor throws.
   */
  public MapsCompassActivity_ViewBinding(MapsCompassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding happens in one pass: views with both a field and a click handler, then views with only
   * a field, then views with only a handler, then resources. A missing id or wrong view type at
   * any step throws, and the activity is left partly bound.
   */
  public MapsCompassActivity_ViewBinding(final MapsCompassActivity target, View source) {
    this.target = target;

    // Shared temporary that holds each looked-up view long enough to store it in its `viewNNN`
    // field and attach its listener.
    View view;
    // `findRequiredView` throws if the id is absent from `source`, and `castView` throws if the
    // view is not a `FloatingActionButton`. The quoted descriptions are only used in those error
    // messages.
    target.fab_location = Utils.castView(view = Utils.findRequiredView(source, R.id.fab_location, "field 'fab_location' and method 'onClickLocation'"), R.id.fab_location, "field 'fab_location'", FloatingActionButton.class);
    view561 = view;
    // `DebouncingOnClickListener` routes clicks to `doClick`, dropping repeat clicks that arrive
    // before the previous one has been let through. Rapid taps on a button therefore do not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the clicked view. Other handlers here, such as
        // `onClickSearchPlaces`, take no arguments.
        target.onClickLocation(p0);
      }
    });
    target.fab_zoom_in = Utils.castView(view = Utils.findRequiredView(source, R.id.fab_zoom_in, "field 'fab_zoom_in' and method 'onClickZoomIn'"), R.id.fab_zoom_in, "field 'fab_zoom_in'", FloatingActionButton.class);
    view560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomIn(p0);
      }
    });
    target.fab_zoom_out = Utils.castView(view = Utils.findRequiredView(source, R.id.fab_zoom_out, "field 'fab_zoom_out' and method 'onClickZoomOut'"), R.id.fab_zoom_out, "field 'fab_zoom_out'", FloatingActionButton.class);
    view558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZoomOut(p0);
      }
    });
    target.txt_resultsearch = Utils.castView(view = Utils.findRequiredView(source, R.id.txt_resultsearch, "field 'txt_resultsearch' and method 'onClickSearchPlaces'"), R.id.txt_resultsearch, "field 'txt_resultsearch'", TextView.class);
    view522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchPlaces();
      }
    });
    // Views bound without a listener use `findRequiredViewAsType`, which combines the lookup and
    // the type check in one call.
    target.imgCompass = Utils.findRequiredViewAsType(source, R.id.imgCompass, "field 'imgCompass'", ImageView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.txt_result_1 = Utils.findRequiredViewAsType(source, R.id.txtResult_1, "field 'txt_result_1'", TextView.class);
    target.txt_result_2 = Utils.findRequiredViewAsType(source, R.id.txtResult_2, "field 'txt_result_2'", TextView.class);
    target.fab_compass_state = Utils.castView(view = Utils.findRequiredView(source, R.id.fab_compass_state, "field 'fab_compass_state' and method 'onClickCompassState'"), R.id.fab_compass_state, "field 'fab_compass_state'", FloatingActionButton.class);
    view598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompassState();
      }
    });
    target.lay_demo = Utils.findRequiredViewAsType(source, R.id.lay_demo, "field 'lay_demo'", RelativeLayout.class);
    // The field name and the layout id differ here, and on the following lines. The id is what is
    // searched, so renaming the field does not change which view is bound.
    target.lay_rev_bottom_mapstype = Utils.findRequiredViewAsType(source, R.id.lay_rev_bottom, "field 'lay_rev_bottom_mapstype'", LinearLayout.class);
    target.lbl_title_compassfengshui = Utils.findRequiredViewAsType(source, R.id.lbl_title_compassfengshui, "field 'lbl_title_compassfengshui'", TextView.class);
    target.rev_item_mapstype = Utils.findRequiredViewAsType(source, R.id.rev_bgcompassfengshui, "field 'rev_item_mapstype'", RecyclerView.class);
    target.lay_rev_bottom_compass = Utils.findRequiredViewAsType(source, R.id.lay_rev_bottom_compass, "field 'lay_rev_bottom_compass'", LinearLayout.class);
    target.lbl_title_compassxxx = Utils.findRequiredViewAsType(source, R.id.lbl_title_compassxxx, "field 'lbl_title_compassxxx'", TextView.class);
    target.rev_itemcompass = Utils.findRequiredViewAsType(source, R.id.rev_itemcompass, "field 'rev_itemcompass'", RecyclerView.class);
    target.lay_rev_bottom_arrowcompass = Utils.findRequiredViewAsType(source, R.id.lay_rev_bottom_arrowcompass, "field 'lay_rev_bottom_arrowcompass'", LinearLayout.class);
    target.lbl_title_arrow = Utils.findRequiredViewAsType(source, R.id.lbl_title_arrow, "field 'lbl_title_arrow'", TextView.class);
    target.rev_arrowcompass = Utils.findRequiredViewAsType(source, R.id.rev_arrowcompass, "field 'rev_arrowcompass'", RecyclerView.class);
    target.lay_rootmapscompass = Utils.findRequiredViewAsType(source, R.id.lay_rootmapscompass, "field 'lay_rootmapscompass'", RelativeLayout.class);
    target.img_screenshot = Utils.findRequiredViewAsType(source, R.id.img_screenshot, "field 'img_screenshot'", ImageView.class);
    target.lay_ads = Utils.findRequiredViewAsType(source, R.id.lay_ads, "field 'lay_ads'", LinearLayout.class);
    // Handler-only views are never assigned to the activity, so their listener is reachable only
    // through `view556` and the fields that follow.
    view = Utils.findRequiredView(source, R.id.fab_helpmaps, "method 'onClickShowHelp'");
    view556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowHelp(p0);
      }
    });
    // The save-location handler also receives the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_savelocation, "method 'onClickSaveLocation'");
    view559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveLocation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_screenshot, "method 'onClickScreenShot'");
    view567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreenShot();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_changecompass, "method 'onClickChangeCompass'");
    view547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeCompass();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_choosemaps, "method 'onClickChooseMaps'");
    view557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseMaps();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_chooseArrowCompass, "method 'onClickChooseArrowCompass'");
    view555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseArrowCompass();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_infolocation, "method 'onClickInfoLocation'");
    view592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfoLocation();
      }
    });
    // The back button is bound last, but its field `view569` is declared earlier. Field order and
    // binding order are independent, and `unbind` clears by field, not by position.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    view569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });

    // The resources come from the context of `source`. Their values are copied once at bind time,
    // so later configuration changes are not reflected without a new binding.
    Resources res = source.getContext().getResources();
    // String arrays are assigned as returned, with no length or content checks; callers indexing
    // them depend on the resource definitions.
    target.arr_title_maptype = res.getStringArray(R.array.arr_title_maptype);
    target.arr_title_compasstype = res.getStringArray(R.array.arr_title_compasstype);
    target.arr_direction_small = res.getStringArray(R.array.arr_direction);
    target.lbl_search_hint = res.getString(R.string.lbl_search_hint);
    target.sfont_normal = res.getString(R.string.font_normal);
    target.sfont_bold = res.getString(R.string.font_bold);
    target.notify_lost_gps = res.getString(R.string.notify_notgps);
    target.alert_vip_title = res.getString(R.string.alert_vip_title);
    target.alert_vip_message = res.getString(R.string.alert_vip_message);
    target.alert_vip_ok = res.getString(R.string.alert_vip_ok);
    target.alert_vip_cancel = res.getString(R.string.alert_vip_cancel);
    target.notify_lock_compass = res.getString(R.string.notify_lock_compass);
    target.notify_unlock_compass = res.getString(R.string.notify_unlock_compass);
    target.notify_system = res.getString(R.string.notify_system);
    target.notify_system_info = res.getString(R.string.notify_system_info);
    target.notify_system_done = res.getString(R.string.notify_system_done);
    // Ad unit identifiers are read from string resources like the text labels, so changing them
    // needs no code change here.
    target.id_fan_native = res.getString(R.string.id_fan_native_3);
    target.id_admob_bannerMediation = res.getString(R.string.id_admob_banner_2);
  }

  /**
   * Releases only view references and listeners. The resource-derived strings and arrays on the
   * activity keep their values.
   */
  @Override
  public void unbind() {
    MapsCompassActivity target = this.target;
    // Guards against a second call: after the first, `this.target` is null and this throws
    // `IllegalStateException`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, the binding already
    // counts as released.
    this.target = null;

    // Nulls every view field the constructor assigned, so the activity no longer holds the
    // layout's views.
    target.fab_location = null;
    target.fab_zoom_in = null;
    target.fab_zoom_out = null;
    target.txt_resultsearch = null;
    target.imgCompass = null;
    target.imgArrow = null;
    target.txt_result_1 = null;
    target.txt_result_2 = null;
    target.fab_compass_state = null;
    target.lay_demo = null;
    target.lay_rev_bottom_mapstype = null;
    target.lbl_title_compassfengshui = null;
    target.rev_item_mapstype = null;
    target.lay_rev_bottom_compass = null;
    target.lbl_title_compassxxx = null;
    target.rev_itemcompass = null;
    target.lay_rev_bottom_arrowcompass = null;
    target.lbl_title_arrow = null;
    target.rev_arrowcompass = null;
    target.lay_rootmapscompass = null;
    target.img_screenshot = null;
    target.lay_ads = null;

    // Each listener holds the `final` target captured in the constructor. Removing it breaks the
    // reference from the view back to the activity, and nulling the field drops this object's own
    // hold on the view.
    view561.setOnClickListener(null);
    view561 = null;
    view560.setOnClickListener(null);
    view560 = null;
    view558.setOnClickListener(null);
    view558 = null;
    view522.setOnClickListener(null);
    view522 = null;
    view598.setOnClickListener(null);
    view598 = null;
    view556.setOnClickListener(null);
    view556 = null;
    view559.setOnClickListener(null);
    view559 = null;
    view567.setOnClickListener(null);
    view567 = null;
    view547.setOnClickListener(null);
    view547 = null;
    view557.setOnClickListener(null);
    view557 = null;
    view555.setOnClickListener(null);
    view555 = null;
    view592.setOnClickListener(null);
    view592 = null;
    view569.setOnClickListener(null);
    view569 = null;
  }
}
