/*
 * Binds ApplicantInfoPresenter's four text fields by id and type, and routes the two certification
 * buttons to its click methods through debouncing listeners. unbind releases all of this exactly
 * once.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ApplicantInfoPresenter_ViewBinding implements Unbinder {
  private ApplicantInfoPresenter target;

  /**
   * The buttons are not presenter fields, so their views are kept here so that unbind can clear
   * their listeners.
   */
  private View viewEmailCert;

  private View viewPhoneCert;

  public ApplicantInfoPresenter_ViewBinding(final ApplicantInfoPresenter target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_phone_country, "field 'tvCountry'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_email_cert, "method 'onClickEmailCert'");
    viewEmailCert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmailCert();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_cert, "method 'onClickPhoneCert'");
    viewPhoneCert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPhoneCert();
      }
    });
  }

  @Override
  public void unbind() {
    ApplicantInfoPresenter target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvEmail = null;
    target.tvCountry = null;
    target.tvPhoneNumber = null;

    viewEmailCert.setOnClickListener(null);
    viewEmailCert = null;
    viewPhoneCert.setOnClickListener(null);
    viewPhoneCert = null;
  }
}
