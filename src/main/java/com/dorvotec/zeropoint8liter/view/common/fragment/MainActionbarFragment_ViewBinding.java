/*
 * Connects MainActionbarFragment's annotated fields to views in the layout passed as source, and
 * routes clicks on the QnA, cart, search, alarm and setting views to the fragment's click methods.
 * The constructor fills the fields and installs the listeners; unbind nulls those fields, removes
 * the listeners and may be called only once.
 */
package com.dorvotec.zeropoint8liter.view.common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this binding can undo it.
 */
public class MainActionbarFragment_ViewBinding implements Unbinder {
  private MainActionbarFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener; the target's own fields
   * are cleared separately.
   */
  private View qnaView;

  private View cartView;

  private View searchView;

  private View alarmView;

  private View settingView;

  public MainActionbarFragment_ViewBinding(final MainActionbarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is missing from source or the view has another type.
    target.rlOldArea = Utils.findRequiredViewAsType(source, R.id.rl_old_area, "field 'rlOldArea'", RelativeLayout.class);
    target.llNewArea = Utils.findRequiredViewAsType(source, R.id.ll_new_area, "field 'llNewArea'", LinearLayout.class);
    target.tvOldTitle = Utils.findRequiredViewAsType(source, R.id.tv_old_title, "field 'tvOldTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For clickable views the view is looked up once, cast into the field, remembered and given a
    // listener, so the field and the click handler share one view.
    view = Utils.findRequiredView(source, R.id.tv_qna, "field 'tvQna' and method 'clickQna'");
    target.tvQna = Utils.castView(view, R.id.tv_qna, "field 'tvQna'", TextView.class);
    qnaView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one has been handled, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQna();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cart, "field 'rlCart' and method 'clickCart'");
    target.rlCart = Utils.castView(view, R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCart();
      }
    });
    target.tvCartNoti = Utils.findRequiredViewAsType(source, R.id.tv_cart_noti, "field 'tvCartNoti'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'clickSearch'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_alarm, "field 'ivAlarm' and method 'clickAlarm'");
    target.ivAlarm = Utils.castView(view, R.id.iv_alarm, "field 'ivAlarm'", ImageView.class);
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'clickSetting'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSetting();
      }
    });
    target.ivSettingNoti = Utils.findRequiredViewAsType(source, R.id.iv_setting_noti, "field 'ivSettingNoti'", ImageView.class);
    target.mypageHeaderLayout = Utils.findRequiredViewAsType(source, R.id.mypage_header_layout, "field 'mypageHeaderLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActionbarFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOldArea = null;
    target.llNewArea = null;
    target.tvOldTitle = null;
    target.tvTitle = null;
    target.tvQna = null;
    target.rlCart = null;
    target.tvCartNoti = null;
    target.ivSearch = null;
    target.ivAlarm = null;
    target.rlSetting = null;
    target.ivSettingNoti = null;
    target.mypageHeaderLayout = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    qnaView.setOnClickListener(null);
    qnaView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
