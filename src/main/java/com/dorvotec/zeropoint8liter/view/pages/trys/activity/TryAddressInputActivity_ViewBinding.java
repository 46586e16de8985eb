/*
 * Binds the address-input screen's views and its done action to the activity, then releases them.
 * The constructor finds each required view in the source tree by id, casts it where a type is
 * given, and stores it in the activity's fields. It also gives the done view a debounced click
 * handler that calls the activity's done(). unbind() may succeed only once; it nulls every bound
 * field and detaches that handler.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.FontEditText;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class TryAddressInputActivity_ViewBinding implements Unbinder {
  private TryAddressInputActivity activity;

  private View doneView;

  public TryAddressInputActivity_ViewBinding(TryAddressInputActivity activity) {
    // The decor view is used as the lookup root, so the activity's content must already be set, or
    // the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  public TryAddressInputActivity_ViewBinding(final TryAddressInputActivity activity, View source) {
    this.activity = activity;

    activity.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SubActionBar.class);
    activity.vDetailCont = Utils.findRequiredView(source, R.id.v_detail_cont, "field 'vDetailCont'");
    activity.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    activity.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    activity.vDirectlyCont = Utils.findRequiredView(source, R.id.v_directly_cont, "field 'vDirectlyCont'");
    activity.etDirectly = Utils.findRequiredViewAsType(source, R.id.et_directly, "field 'etDirectly'", FontEditText.class);
    activity.etDirectlyDetail = Utils.findRequiredViewAsType(source, R.id.et_directly_detail, "field 'etDirectlyDetail'", FontEditText.class);
    activity.etPostCode = Utils.findRequiredViewAsType(source, R.id.et_post_code, "field 'etPostCode'", EditText.class);

    // Kept in a field only so unbind can later remove its listener.
    doneView = Utils.findRequiredView(source, R.id.tv_done, "method 'done'");

    doneView.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          activity.done();
        }
      }
    );
  }

  @Override
  public void unbind() {
    TryAddressInputActivity activity = this.activity;
    // The first call sets this.activity to null, so any second call throws here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.actionBar = null;
    activity.vDetailCont = null;
    activity.tvDetail = null;
    activity.etDetail = null;
    activity.vDirectlyCont = null;
    activity.etDirectly = null;
    activity.etDirectlyDetail = null;
    activity.etPostCode = null;

    // Clearing the listener drops the anonymous handler's reference to the activity.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
