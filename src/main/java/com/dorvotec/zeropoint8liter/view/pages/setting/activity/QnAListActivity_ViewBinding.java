/*
 * Connects the inflated layout's action bar and list to QnAListActivity's fields and routes taps
 * on bt_ask to askQna. unbind undoes this and may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class QnAListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private QnAListActivity target;

  private View askQnaView;

  public QnAListActivity_ViewBinding(QnAListActivity target) {
    // Uses the window's decor view as the search root, so it needs setContentView to have run;
    // onCreate calls bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  public QnAListActivity_ViewBinding(final QnAListActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SubActionBar.class);
    target.commonListView = Utils.findRequiredViewAsType(source, R.id.common_list_view, "field 'commonListView'", CommonListView.class);
    view = Utils.findRequiredView(source, R.id.bt_ask, "method 'askQna'");
    askQnaView = view;
    // A debouncing listener drops rapid repeat taps, so one burst of taps opens one write screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askQna();
      }
    });
  }

  @Override
  public void unbind() {
    QnAListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.commonListView = null;

    askQnaView.setOnClickListener(null);
    askQnaView = null;
  }
}
