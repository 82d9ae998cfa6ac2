/*
 * Connects HelpMenuActivity's annotated fields and click handlers to the inflated layout and
 * resources, and later undoes that. The constructor looks up each view by id, stores it on the
 * activity and installs a click listener that calls the matching handler; it fails at once if a
 * required view is missing or has the wrong type. The resource strings are read last. unbind
 * reverses the work: it clears the activity's view fields, detaches every listener through the
 * private view references kept for that purpose, and can run only once.
 */
package com.brimemex.help;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evsatix.cenpass.R;

public class HelpMenuActivity_ViewBinding implements Unbinder {
  private HelpMenuActivity target;

  private View txtHelp1View;

  private View txtHelp2View;

  private View txtHelp3View;

  private View txtHelp4View;

  private View txtHelp5View;

  private View txtHelp6View;

  private View btnBackView;

  private View txtHelp7View;

  public HelpMenuActivity_ViewBinding(HelpMenuActivity target) {
    // The activity variant binds against the window's decor view, so setContentView must already
    // have run or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HelpMenuActivity_ViewBinding(final HelpMenuActivity target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    // One lookup serves both the field and the click handler, and the description string names
    // both so that a missing view reports which bindings needed it.
    view = Utils.findRequiredView(source, R.id.txt_help1, "field 'txt_help1' and method 'Onclick1'");
    target.txt_help1 = Utils.castView(view, R.id.txt_help1, "field 'txt_help1'", TextView.class);
    // Kept only so unbind can remove the listener later; the activity's own field is cleared
    // separately.
    txtHelp1View = view;
    // DebouncingOnClickListener ignores any further bound click until the main thread runs its
    // re-enable step, so a fast double tap calls Onclick1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help2, "field 'txt_help2' and method 'Onclick2'");
    target.txt_help2 = Utils.castView(view, R.id.txt_help2, "field 'txt_help2'", TextView.class);
    txtHelp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help3, "field 'txt_help3' and method 'Onclick3'");
    target.txt_help3 = Utils.castView(view, R.id.txt_help3, "field 'txt_help3'", TextView.class);
    txtHelp3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick3();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help4, "field 'txt_help4' and method 'Onclick4'");
    target.txt_help4 = Utils.castView(view, R.id.txt_help4, "field 'txt_help4'", TextView.class);
    txtHelp4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick4();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help5, "field 'txt_help5' and method 'Onclick5'");
    target.txt_help5 = Utils.castView(view, R.id.txt_help5, "field 'txt_help5'", TextView.class);
    txtHelp5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick5();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help6, "field 'txt_help6' and method 'Onclick6'");
    target.txt_help6 = Utils.castView(view, R.id.txt_help6, "field 'txt_help6'", TextView.class);
    txtHelp6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick6();
      }
    });
    target.lay_help_rotate = Utils.findRequiredViewAsType(source, R.id.lay_help_rotate, "field 'lay_help_rotate'", RelativeLayout.class);
    target.lay_ads = Utils.findRequiredViewAsType(source, R.id.lay_ads, "field 'lay_ads'", LinearLayout.class);
    // btn_back and txt_help7 have no field on the activity; only their listeners are bound, so
    // this class alone holds these views.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnclickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help7, "method 'Onclick7'");
    txtHelp7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick7();
      }
    });

    // These assignments run only after every view lookup has succeeded, so a missing view leaves
    // both strings unset on the activity.
    Resources res = source.getContext().getResources();
    target.font_normal = res.getString(R.string.font_normal);
    target.id_admob_bannerMediation = res.getString(R.string.id_admob_bannerMediation);
  }

  @Override
  public void unbind() {
    HelpMenuActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txt_help1 = null;
    target.txt_help2 = null;
    target.txt_help3 = null;
    target.txt_help4 = null;
    target.txt_help5 = null;
    target.txt_help6 = null;
    target.lay_help_rotate = null;
    target.lay_ads = null;

    // Each listener captures the activity as target, so detaching it removes that reference from
    // the view.
    txtHelp1View.setOnClickListener(null);
    txtHelp1View = null;
    txtHelp2View.setOnClickListener(null);
    txtHelp2View = null;
    txtHelp3View.setOnClickListener(null);
    txtHelp3View = null;
    txtHelp4View.setOnClickListener(null);
    txtHelp4View = null;
    txtHelp5View.setOnClickListener(null);
    txtHelp5View = null;
    txtHelp6View.setOnClickListener(null);
    txtHelp6View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    txtHelp7View.setOnClickListener(null);
    txtHelp7View = null;
  }
}
