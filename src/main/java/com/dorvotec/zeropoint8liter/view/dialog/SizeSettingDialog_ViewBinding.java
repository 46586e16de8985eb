/*
 * Fills the six view fields of SizeSettingDialog from its layout and sends debounced clicks on the
 * gender, top, pant and shoe views to their click methods; unbind() clears the fields and
 * listeners once.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class SizeSettingDialog_ViewBinding implements Unbinder {
  private SizeSettingDialog target;

  private View viewGender;

  private View viewTop;

  private View viewPant;

  private View viewShoes;

  public SizeSettingDialog_ViewBinding(SizeSettingDialog target) {
    // Searches from the window's decor view, which covers the whole dialog content.
    this(target, target.getWindow().getDecorView());
  }

  public SizeSettingDialog_ViewBinding(final SizeSettingDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, and the quoted text names the field or method in
    // the error message.
    target.subActionBar = Utils.findRequiredViewAsType(source, R.id.sa, "field 'subActionBar'", SubActionBar.class);
    // One view is both the bound field and the click target: it is found once, cast to TextView,
    // and kept in viewGender so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.bt_gender, "field 'btGender' and method 'clickGender'");
    target.btGender = Utils.castView(view, R.id.bt_gender, "field 'btGender'", TextView.class);
    viewGender = view;
    // Debouncing drops a click that follows another before the main thread resets it, so a quick
    // double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGender();
      }
    });
    target.vDetailCont = Utils.findRequiredView(source, R.id.v_detail_cont, "field 'vDetailCont'");
    view = Utils.findRequiredView(source, R.id.bt_top, "field 'btTop' and method 'clickTop'");
    target.btTop = Utils.castView(view, R.id.bt_top, "field 'btTop'", TextView.class);
    viewTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pant, "field 'btPant' and method 'clickPant'");
    target.btPant = Utils.castView(view, R.id.bt_pant, "field 'btPant'", TextView.class);
    viewPant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPant();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_shoes, "field 'btShoes' and method 'clickShoes'");
    target.btShoes = Utils.castView(view, R.id.bt_shoes, "field 'btShoes'", TextView.class);
    viewShoes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShoes();
      }
    });
  }

  @Override
  public void unbind() {
    SizeSettingDialog target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subActionBar = null;
    target.btGender = null;
    target.vDetailCont = null;
    target.btTop = null;
    target.btPant = null;
    target.btShoes = null;

    // Detaching the listeners stops the views from holding the dialog that each anonymous listener
    // captures.
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewPant.setOnClickListener(null);
    viewPant = null;
    viewShoes.setOnClickListener(null);
    viewShoes = null;
  }
}
