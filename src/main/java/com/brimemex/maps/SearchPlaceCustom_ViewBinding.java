/*
 * Binds the views, click handlers and string resources that a SearchPlaceCustom screen declares,
 * and later releases the view and listener bindings. The constructor looks up the search field and
 * the result list, wires the back and search buttons to target methods through debouncing
 * listeners, then copies six strings from resources onto the target. unbind nulls the view fields,
 * detaches both listeners and works only once; the copied strings stay on the target.
 */
package com.brimemex.maps;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsatix.cenpass.R;

public class SearchPlaceCustom_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private SearchPlaceCustom target;

  /**
   * The button views are kept here only so unbind can detach their listeners, since the target has
   * no fields for these buttons.
   */
  private View btnBackView;
  private View btnSearchView;

  @UiThread
  public SearchPlaceCustom_ViewBinding(SearchPlaceCustom target) {
    // Views are looked up in the activity's decor view right away, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPlaceCustom_ViewBinding(final SearchPlaceCustom target, View source) {
    this.target = target;

    View view;
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rev_listlocation = Utils.findRequiredViewAsType(source, R.id.rev_listlocation, "field 'rev_listlocation'", RecyclerView.class);
    // If the id is missing from the layout, the lookup throws and names the method in its message,
    // so a layout change fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backActivity'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'searchPlace'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchPlace();
      }
    });
    // Resources come from the source view's context, so they follow that context's configuration,
    // such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sfont_regular = res.getString(R.string.font_normal);
    target.sfont_bold = res.getString(R.string.font_bold);
    target.noti_place_moreinfo = res.getString(R.string.noti_place_moreinfo);
    target.noti_place_dialog_title = res.getString(R.string.noti_place_dialog_title);
    target.noti_place_dialog_done = res.getString(R.string.noti_place_dialog_done);
    target.noti_place_dialog_edit = res.getString(R.string.noti_place_dialog_edit);
  }

  @Override
  public void unbind() {
    SearchPlaceCustom target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_search = null;
    target.rev_listlocation = null;

    // Detaching the listeners drops the anonymous classes that hold the target, so the target is
    // no longer reachable through these views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
