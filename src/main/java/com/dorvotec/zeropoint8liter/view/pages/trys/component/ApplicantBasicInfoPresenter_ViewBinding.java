/*
 * Binds the six views of ApplicantBasicInfoPresenter by id, casting the four buttons to TextView.
 * It wires five of them to the presenter's click methods through debouncing listeners, which drop
 * rapid repeat clicks. The constructor does all the binding, and unbind clears the presenter's
 * fields and the listeners and may be called only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ApplicantBasicInfoPresenter_ViewBinding implements Unbinder {
  private ApplicantBasicInfoPresenter target;

  /**
   * These references exist so that unbind can still remove the listeners after the presenter's
   * fields have been nulled.
   */
  private View viewSetAllSize;

  private View viewSize;

  private View viewSkinType;

  private View viewGender;

  private View viewBirthday;

  public ApplicantBasicInfoPresenter_ViewBinding(final ApplicantBasicInfoPresenter target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v_size_cont, "field 'vSizeCont'");
    target.vSizeCont = view;
    // The same view is stored both on the presenter and here.
    view = Utils.findRequiredView(source, R.id.v_set_all_size, "field 'vSetAllSize' and method 'clickSetting'");
    target.vSetAllSize = view;
    viewSetAllSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_size, "field 'bSize' and method 'clickSize'");
    target.bSize = Utils.castView(view, R.id.b_size, "field 'bSize'", TextView.class);
    viewSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSize();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_skin_type, "field 'bSkinType' and method 'clickType'");
    target.bSkinType = Utils.castView(view, R.id.b_skin_type, "field 'bSkinType'", TextView.class);
    viewSkinType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through, because clickType casts it to TextView to set its
        // label.
        target.clickType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_gender, "field 'bGender' and method 'clickGender'");
    target.bGender = Utils.castView(view, R.id.b_gender, "field 'bGender'", TextView.class);
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_birthday, "field 'bBirthday' and method 'clickBirthday'");
    target.bBirthday = Utils.castView(view, R.id.b_birthday, "field 'bBirthday'", TextView.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBirthday();
      }
    });
  }

  @Override
  public void unbind() {
    ApplicantBasicInfoPresenter target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSizeCont = null;
    target.vSetAllSize = null;
    target.bSize = null;
    target.bSkinType = null;
    target.bGender = null;
    target.bBirthday = null;

    // Removing the listeners stops later clicks from reaching a presenter whose views are now
    // null.
    viewSetAllSize.setOnClickListener(null);
    viewSetAllSize = null;
    viewSize.setOnClickListener(null);
    viewSize = null;
    viewSkinType.setOnClickListener(null);
    viewSkinType = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
  }
}
