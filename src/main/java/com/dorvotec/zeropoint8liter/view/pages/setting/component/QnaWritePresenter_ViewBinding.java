/*
 * Binds QnaWritePresenter's annotated fields to views found under the given root, wires the click
 * and touch handlers to its methods, and undoes all of this in unbind. Each lookup is required, so
 * a layout that lacks any of these ids fails in the constructor. Clicks go through ButterKnife's
 * debouncing listener, while the background touch goes straight to clickBackground and returns its
 * result. The views that carry listeners are kept in fields so that unbind can detach them.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.component;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.FontEditText;

public class QnaWritePresenter_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private QnaWritePresenter target;

  /**
   * These are kept only so unbind can remove their listeners; the radio buttons and the background
   * have no field in the presenter.
   */
  private View btTypeView;
  private View btProductView;
  private View vAddContView;
  private View typeServiceView;
  private View typeTryView;
  private View typeBuyView;
  private View typePayView;
  private View backgroundView;

  /**
   * The suppression covers attaching a touch listener without a performClick call.
   */
  @SuppressLint("ClickableViewAccessibility")
  public QnaWritePresenter_ViewBinding(final QnaWritePresenter target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // bt_type is looked up once as a plain View so the listener can be attached, then cast for the
    // field; the message names both uses in case the lookup fails.
    view = Utils.findRequiredView(source, R.id.bt_type, "field 'btType' and method 'clickType'");
    target.btType = Utils.castView(view, R.id.bt_type, "field 'btType'", TextView.class);
    btTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickType();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_product, "field 'btProduct' and method 'clickProduct'");
    target.btProduct = Utils.castView(view, R.id.bt_product, "field 'btProduct'", TextView.class);
    btProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProduct();
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", FontEditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.v_add_cont, "field 'vAddCont' and method 'clickAddCont'");
    target.vAddCont = view;
    vAddContView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddCont();
      }
    });
    target.rvImageList = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'rvImageList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rb_type_0, "method 'clickTypeService'");
    typeServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTypeService();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_type_1, "method 'clickTypeTry'");
    typeTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTypeTry();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_type_2, "method 'clickTypeBuy'");
    typeBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTypeBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_type_3, "method 'clickTypePay'");
    typePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTypePay();
      }
    });
    view = Utils.findRequiredView(source, R.id.clickBackground, "method 'clickBackground'");
    backgroundView = view;
    // Not debounced, so every touch event reaches clickBackground, which acts only on press down.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.clickBackground(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    QnaWritePresenter target = this.target;
    // A second call throws here instead of failing on the cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the presenter's references to the view tree; after unbind, any
    // use of them finds null.
    target.scrollView = null;
    target.btType = null;
    target.btProduct = null;
    target.etTitle = null;
    target.etContent = null;
    target.vAddCont = null;
    target.rvImageList = null;

    // Removing the listeners drops the views' references back to the presenter, which the
    // anonymous handlers held.
    btTypeView.setOnClickListener(null);
    btTypeView = null;
    btProductView.setOnClickListener(null);
    btProductView = null;
    vAddContView.setOnClickListener(null);
    vAddContView = null;
    typeServiceView.setOnClickListener(null);
    typeServiceView = null;
    typeTryView.setOnClickListener(null);
    typeTryView = null;
    typeBuyView.setOnClickListener(null);
    typeBuyView = null;
    typePayView.setOnClickListener(null);
    typePayView = null;
    backgroundView.setOnTouchListener(null);
    backgroundView = null;
  }
}
