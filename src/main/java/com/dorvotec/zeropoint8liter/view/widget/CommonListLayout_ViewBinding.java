/*
 * Wires a CommonListLayout's view fields to the views found under a source view, and attaches the
 * notice close button's click handler; unbind undoes both. The constructor must run before the
 * target uses any of those fields. unbind may run only once per binding, and afterwards the
 * target's view fields are null again.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class CommonListLayout_ViewBinding implements Unbinder {
  private CommonListLayout target;

  /**
   * Kept only so unbind can detach the click listener from the close button, since the target has
   * no field for that view.
   */
  private View noticeCloseView;

  public CommonListLayout_ViewBinding(CommonListLayout target) {
    // Uses the layout itself as the root to search, so its views must already be inflated as its
    // children.
    this(target, target);
  }

  public CommonListLayout_ViewBinding(final CommonListLayout target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent under source, and the typed lookups also
    // throw when the view has another class, so a layout change fails here rather than as a later
    // null.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlCommonListLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvCommonListLayout, "field 'recyclerView'", RecyclerView.class);
    target.vNew = Utils.findRequiredView(source, R.id.vNew, "field 'vNew'");
    target.vWidgetTop = Utils.findRequiredView(source, R.id.tvWidgetTop, "field 'vWidgetTop'");
    target.tvWidgetIndex = Utils.findRequiredViewAsType(source, R.id.tvWidgetIndex, "field 'tvWidgetIndex'", TextView.class);
    target.vNotice = Utils.findRequiredView(source, R.id.vNotice, "field 'vNotice'");
    target.tvNoticeText = Utils.findRequiredViewAsType(source, R.id.tvNoticeText, "field 'tvNoticeText'", TextView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.tvEmptyText = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmptyText'", TextView.class);
    target.vEmptyHeader = Utils.findRequiredView(source, R.id.vEmptyHeader, "field 'vEmptyHeader'");
    target.tvEmptyHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyHeaderTitle, "field 'tvEmptyHeaderTitle'", TextView.class);
    target.tvEmptyHeaderSubTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyHeaderSubTitle, "field 'tvEmptyHeaderSubTitle'", TextView.class);
    target.tvEmptyHeaderButton = Utils.findRequiredViewAsType(source, R.id.tvEmptyHeaderButton, "field 'tvEmptyHeaderButton'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibNoticeClose, "method 'clickNoticeClose'");
    noticeCloseView = view;
    // The debouncing listener forwards each accepted click to the target's clickNoticeClose;
    // target is final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNoticeClose();
      }
    });
  }

  @Override
  public void unbind() {
    CommonListLayout target = this.target;
    // Clearing this.target before anything else makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.vNew = null;
    target.vWidgetTop = null;
    target.tvWidgetIndex = null;
    target.vNotice = null;
    target.tvNoticeText = null;
    target.vEmpty = null;
    target.tvEmptyText = null;
    target.vEmptyHeader = null;
    target.tvEmptyHeaderTitle = null;
    target.tvEmptyHeaderSubTitle = null;
    target.tvEmptyHeaderButton = null;

    // Removing the listener drops the anonymous listener's reference to the target, so the layout
    // is no longer reachable through the button.
    noticeCloseView.setOnClickListener(null);
    noticeCloseView = null;
  }
}
