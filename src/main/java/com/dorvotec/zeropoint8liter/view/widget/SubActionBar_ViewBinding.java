/*
 * Finds the fourteen child views of an inflated SubActionBar by id and stores them in its
 * package-visible fields. It also installs click listeners on six of them, and each listener calls
 * clickButton with the clicked view. Each clickable view is kept in this binding so unbind can
 * remove its listener. Unbind then clears the bar's fields and these references, and it may run
 * only once. A missing id or a view of the wrong type makes the lookup throw during construction,
 * so the layout must provide every bound view.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class SubActionBar_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private SubActionBar target;

  /**
   * The views that carry click listeners, held here so unbind can detach them after the bar's
   * fields are cleared.
   */
  private View ibBackView;
  private View ibShareView;
  private View ibLikeView;
  private View btSearchView;
  private View ibCloseView;
  private View btRightView;

  public SubActionBar_ViewBinding(SubActionBar target) {
    this(target, target);
  }

  /**
   * target is final because the anonymous listeners capture it and call clickButton on the bar
   * directly.
   */
  public SubActionBar_ViewBinding(final SubActionBar target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_subactionbar_back, "field 'ibBack' and method 'clickButton'");
    target.ibBack = Utils.castView(view, R.id.ib_subactionbar_back, "field 'ibBack'", ImageButton.class);
    ibBackView = view;
    // The debouncing listener suppresses rapid repeated clicks, then passes the clicked view to
    // clickButton, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButton(v);
      }
    });
    target.flLefts = Utils.findRequiredViewAsType(source, R.id.fl_subactionbar_left, "field 'flLefts'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_subactionbar_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subactionbar_subtitle, "field 'tvSubTitle'", TextView.class);
    target.ciIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'ciIndicator'", CircleIndicator.class);
    target.rlCenters = Utils.findRequiredViewAsType(source, R.id.rl_subactionbar_center, "field 'rlCenters'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_subactionbar_share, "field 'ibShare' and method 'clickButton'");
    target.ibShare = Utils.castView(view, R.id.ib_subactionbar_share, "field 'ibShare'", ImageButton.class);
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_subactionbar_like, "field 'ibLike' and method 'clickButton'");
    target.ibLike = Utils.castView(view, R.id.ib_subactionbar_like, "field 'ibLike'", ImageButton.class);
    ibLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_subactionbar_search, "field 'btSearch' and method 'clickButton'");
    target.btSearch = Utils.castView(view, R.id.ib_subactionbar_search, "field 'btSearch'", ImageButton.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_subactionbar_close, "field 'ibClose' and method 'clickButton'");
    target.ibClose = Utils.castView(view, R.id.ib_subactionbar_close, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.subactionbar_right, "field 'btRight' and method 'clickButton'");
    // The right button is bound as a plain View, so no type cast is needed.
    target.btRight = view;
    btRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButton(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_subactionbar_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_subactionbar_right, "field 'ivRight'", ImageView.class);
    target.llRights = Utils.findRequiredViewAsType(source, R.id.ll_subactionbar_rights, "field 'llRights'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubActionBar target = this.target;
    // A second unbind throws IllegalStateException instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.flLefts = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ciIndicator = null;
    target.rlCenters = null;
    target.ibShare = null;
    target.ibLike = null;
    target.btSearch = null;
    target.ibClose = null;
    target.btRight = null;
    target.tvRight = null;
    target.ivRight = null;
    target.llRights = null;

    // Listeners are removed through the stored references, which still point at the views even
    // though the bar's own fields are already null.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    ibLikeView.setOnClickListener(null);
    ibLikeView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
    btRightView.setOnClickListener(null);
    btRightView = null;
  }
}
