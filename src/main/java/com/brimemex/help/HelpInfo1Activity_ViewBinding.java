/*
 * Binds HelpInfo1Activity's two text views, its back button, its string fields and its title
 * array, as the ButterKnife annotations on that class declare. The constructor finds the views
 * under a root view and reads resources from that view's context. unbind drops the view references
 * and the click listener.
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

public class HelpInfo1Activity_ViewBinding implements Unbinder {
  private HelpInfo1Activity target;

  private View btnBackView;

  @UiThread
  public HelpInfo1Activity_ViewBinding(HelpInfo1Activity target) {
    // The decor view is the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpInfo1Activity_ViewBinding(final HelpInfo1Activity target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing or is not a TextView, with the field name in the message.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txtInfo1 = Utils.findRequiredViewAsType(source, R.id.txtInfo1, "field 'txtInfo1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnclickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickBack();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources are read from the root view's context.
    target.arr_help_title = res.getStringArray(R.array.arr_help_title);
    target.font_normal = res.getString(R.string.font_normal);
    target.font_semibold = res.getString(R.string.font_semibold);
    target.help_info_24 = res.getString(R.string.help_info_24);
    target.help_info_60 = res.getString(R.string.help_info_60);
    target.help_info_72 = res.getString(R.string.help_info_72);
    target.help_info_thiendianhan = res.getString(R.string.help_info_thiendianhan);
    target.id_fan_native = res.getString(R.string.id_fan_native);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpInfo1Activity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    // The strings and the title array are left as they are; only the views are cleared.
    target.txtInfo1 = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
