/*
 * Attaches TryAddressFindActivity's action bar, search field, sample panel and list, and wires the
 * btn_direct view to moveDirectlyWrite through a debounced click listener. unbind clears every
 * field and the listener, and a second call fails.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class TryAddressFindActivity_ViewBinding implements Unbinder {
  private TryAddressFindActivity target;

  private View directlyWriteButton;

  public TryAddressFindActivity_ViewBinding(TryAddressFindActivity target) {
    // The decor view is the root that all ids are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  public TryAddressFindActivity_ViewBinding(final TryAddressFindActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.sub_action_bar, "field 'actionBar'", SubActionBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The sample panel is bound as a plain View, so no type check is done.
    target.vSampleCont = Utils.findRequiredView(source, R.id.v_sample_cont, "field 'vSampleCont'");
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", CommonListView.class);
    // Only the button is kept in a field, so that unbind can take its listener off.
    view = Utils.findRequiredView(source, R.id.btn_direct, "method 'moveDirectlyWrite'");
    directlyWriteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveDirectlyWrite();
      }
    });
  }

  @Override
  public void unbind() {
    TryAddressFindActivity target = this.target;
    // A second unbind throws instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.etSearch = null;
    target.vSampleCont = null;
    target.commonListView = null;

    // Removing the click listener drops the button's last hold on the activity.
    directlyWriteButton.setOnClickListener(null);
    directlyWriteButton = null;
  }
}
