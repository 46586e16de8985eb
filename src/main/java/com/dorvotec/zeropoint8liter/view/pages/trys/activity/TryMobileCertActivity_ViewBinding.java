/*
 * Wires TryMobileCertActivity's views and click handlers from a root view, and undoes that wiring
 * on unbind. The constructor looks up each required view by id and casts it into the activity's
 * fields. It also attaches debounced click listeners that call request, confirm and requestAgain,
 * and reads the certification-time format string. The three clickable views are also kept in this
 * object so unbind can detach their listeners after clearing the activity's fields; unbind may run
 * only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class TryMobileCertActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks the bindings as already released.
   */
  private TryMobileCertActivity target;

  private View confirmView;

  private View requestView;

  private View resendView;

  public TryMobileCertActivity_ViewBinding(TryMobileCertActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public TryMobileCertActivity_ViewBinding(final TryMobileCertActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.sub_action_bar, "field 'actionBar'", SubActionBar.class);
    target.btCountry = Utils.findRequiredViewAsType(source, R.id.bt_country, "field 'btCountry'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    // bt_request is fetched as a plain View first because it serves both as a field and as a click
    // source; the message names both, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.bt_request, "field 'btRequest' and method 'request'");
    target.btRequest = Utils.castView(view, R.id.bt_request, "field 'btRequest'", TextView.class);
    requestView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so rapid taps on
    // the button call request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.request();
      }
    });
    target.vInputContainer = Utils.findRequiredView(source, R.id.v_input_container, "field 'vInputContainer'");
    target.etCertificationNumber = Utils.findRequiredViewAsType(source, R.id.et_certification_number, "field 'etCertificationNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'confirm'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_resend, "field 'vResend' and method 'requestAgain'");
    target.vResend = Utils.castView(view, R.id.v_resend, "field 'vResend'", TextView.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestAgain();
      }
    });
    // The format string is read through the source view's context resources, so it follows that
    // context's locale and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.formatTime = res.getString(R.string.format_certification_time);
  }

  @Override
  public void unbind() {
    TryMobileCertActivity target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.btCountry = null;
    target.etPhoneNumber = null;
    target.btRequest = null;
    target.vInputContainer = null;
    target.etCertificationNumber = null;
    target.btConfirm = null;
    target.vResend = null;

    // Listeners are cleared through the kept view references rather than the activity fields,
    // because those fields were nulled above.
    requestView.setOnClickListener(null);
    requestView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    resendView.setOnClickListener(null);
    resendView = null;
  }
}
