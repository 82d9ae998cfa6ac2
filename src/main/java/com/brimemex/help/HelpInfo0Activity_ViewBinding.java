/*
 * Binds HelpInfo0Activity's seven text views, its back button and its string fields, as the
 * ButterKnife annotations on that class declare. The constructor looks everything up under a root
 * view and fills in the fields. unbind clears the view fields and the click listener, so the
 * binding no longer holds the activity's views.
 */
package com.brimemex.help;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsatix.cenpass.R;

public class HelpInfo0Activity_ViewBinding implements Unbinder {
  private HelpInfo0Activity target;

  private View btnBackView;

  @UiThread
  public HelpInfo0Activity_ViewBinding(HelpInfo0Activity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpInfo0Activity_ViewBinding(final HelpInfo0Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and names
    // the field in the message.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txtLabel1 = Utils.findRequiredViewAsType(source, R.id.txtLabel1, "field 'txtLabel1'", TextView.class);
    target.txtLabel2 = Utils.findRequiredViewAsType(source, R.id.txtLabel2, "field 'txtLabel2'", TextView.class);
    target.txtLabel3 = Utils.findRequiredViewAsType(source, R.id.txtLabel3, "field 'txtLabel3'", TextView.class);
    target.txtInfo1 = Utils.findRequiredViewAsType(source, R.id.txtInfo1, "field 'txtInfo1'", TextView.class);
    target.txtInfo2 = Utils.findRequiredViewAsType(source, R.id.txtInfo2, "field 'txtInfo2'", TextView.class);
    target.txtInfo3 = Utils.findRequiredViewAsType(source, R.id.txtInfo3, "field 'txtInfo3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnclickBack'");
    btnBackView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before it calls
    // OnclickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickBack();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.font_normal = res.getString(R.string.font_normal);
    target.font_semibold = res.getString(R.string.font_semibold);
    target.id_fan_native = res.getString(R.string.id_fan_native);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpInfo0Activity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the string fields keep their values.
    target.txt_title = null;
    target.txtLabel1 = null;
    target.txtLabel2 = null;
    target.txtLabel3 = null;
    target.txtInfo1 = null;
    target.txtInfo2 = null;
    target.txtInfo3 = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
