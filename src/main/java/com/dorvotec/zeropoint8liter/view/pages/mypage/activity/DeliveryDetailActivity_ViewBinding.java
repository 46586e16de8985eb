/*
 * Connects DeliveryDetailActivity's annotated view fields and click handlers to views in its
 * layout, and undoes that on unbind. The constructor looks up each required view by id, casting
 * where a concrete type is declared. It attaches debouncing click listeners that call
 * copyInvoiceNumber, OnClickDeliveryDetailSearchButton and clickBackButton. The three clickable
 * views are kept in fields so unbind can detach their listeners after nulling the activity's
 * fields; unbind may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class DeliveryDetailActivity_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private DeliveryDetailActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View viewSearchButton;

  private View viewCopyInvoiceNumber;

  private View viewBackButton;

  @UiThread
  public DeliveryDetailActivity_ViewBinding(DeliveryDetailActivity target)
  {
    // This form binds against the activity window's decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryDetailActivity_ViewBinding(final DeliveryDetailActivity target, View source)
  {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent from
    // source, or, for the typed variant, if the view has another type.
    target.svBase = Utils.findRequiredViewAsType(source, R.id.sv_base, "field 'svBase'", ScrollView.class);
    target.tlSummary = Utils.findRequiredViewAsType(source, R.id.tl_summary, "field 'tlSummary'", TableLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_invoice_number, "field 'tvInvoiceNumber'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast. Its
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_copy_invoice_number, "field 'tvCopyInvoiceNumber' and method 'copyInvoiceNumber'");
    target.tvCopyInvoiceNumber = Utils.castView(view, R.id.tv_copy_invoice_number, "field 'tvCopyInvoiceNumber'", TextView.class);
    viewCopyInvoiceNumber = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // keeps a double tap from copying twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.copyInvoiceNumber();
      }
    });
    target.tvDeliveryDriver = Utils.findRequiredViewAsType(source, R.id.tv_delivery_driver, "field 'tvDeliveryDriver'", TextView.class);
    target.tvDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.tv_delivery_status, "field 'tvDeliveryStatus'", TextView.class);
    target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
    target.tvInquiryState = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_state, "field 'tvInquiryState'", TextView.class);
    target.vSeperator = Utils.findRequiredView(source, R.id.v_seperator, "field 'vSeperator'");
    target.currentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDate'", TextView.class);
    target.tvDeliveryMessage = Utils.findRequiredViewAsType(source, R.id.tv_delivery_message, "field 'tvDeliveryMessage'", TextView.class);
    target.tlDetails = Utils.findRequiredViewAsType(source, R.id.tl_details, "field 'tlDetails'", TableLayout.class);
    // The search button has no field; the activity looks it up with ButterKnife.findById when it
    // needs it.
    view = Utils.findRequiredView(source, R.id.btn_delivery_integrated_search, "method 'OnClickDeliveryDetailSearchButton'");
    viewSearchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.OnClickDeliveryDetailSearchButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_base_back, "method 'clickBackButton'");
    viewBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickBackButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    DeliveryDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svBase = null;
    target.tlSummary = null;
    target.tvCompany = null;
    target.tvInvoiceNumber = null;
    target.tvCopyInvoiceNumber = null;
    target.tvDeliveryDriver = null;
    target.tvDeliveryStatus = null;
    target.tvCurrentLocation = null;
    target.tvInquiryState = null;
    target.vSeperator = null;
    target.currentDate = null;
    target.tvDeliveryMessage = null;
    target.tlDetails = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    viewCopyInvoiceNumber.setOnClickListener(null);
    viewCopyInvoiceNumber = null;
    viewSearchButton.setOnClickListener(null);
    viewSearchButton = null;
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
  }
}
