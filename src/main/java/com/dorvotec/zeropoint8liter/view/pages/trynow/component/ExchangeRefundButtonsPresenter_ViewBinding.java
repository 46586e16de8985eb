/*
 * Binder that ButterKnife.bind creates for ExchangeRefundButtonsPresenter. For each of the three
 * buttons it finds the required view, casts it to TextView into the presenter's field, and
 * attaches a debouncing click listener that calls the matching presenter method. The raw views are
 * kept in fields so that unbind can detach those listeners after the presenter's fields are
 * nulled.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ExchangeRefundButtonsPresenter_ViewBinding implements Unbinder {
  private ExchangeRefundButtonsPresenter target;

  private View receiveButton;
  private View okButton;
  private View retryButton;

  public ExchangeRefundButtonsPresenter_ViewBinding(ExchangeRefundButtonsPresenter target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method and is used in the error raised
    // when the id is not found.
    view = Utils.findRequiredView(source, R.id.bt_receive, "field 'btReceive' and method 'receiveButtonClick'");
    target.btReceive = Utils.castView(view, R.id.bt_receive, "field 'btReceive'", TextView.class);
    receiveButton = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap calls
    // receiveButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.receiveButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'okButtonClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", TextView.class);
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_retry, "field 'btRetry' and method 'retryeButtonClick'");
    target.btRetry = Utils.castView(view, R.id.bt_retry, "field 'btRetry'", TextView.class);
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryeButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeRefundButtonsPresenter target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btReceive = null;
    target.btOk = null;
    target.btRetry = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the presenter.
    receiveButton.setOnClickListener(null);
    receiveButton = null;
    okButton.setOnClickListener(null);
    okButton = null;
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
