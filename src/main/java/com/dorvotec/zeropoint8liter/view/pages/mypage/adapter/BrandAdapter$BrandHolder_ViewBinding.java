/*
 * Connects the five views of a brand grid cell to a BrandAdapter.BrandHolder. The constructor
 * finds each view by id under the source view, casts it to the field's type and stores it; a
 * missing view is reported using the field name given in the message. unbind drops those
 * references and the stored holder, so it can run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.NumberTextView;
import com.dorvotec.zeropoint8liter.view.widget.TimeView;

public class BrandAdapter$BrandHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private BrandAdapter.BrandHolder holder;

  public BrandAdapter$BrandHolder_ViewBinding(BrandAdapter.BrandHolder target, View source) {
    this.holder = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time_view, "field 'tvTimeView'", TimeView.class);
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.number_text_view, "field 'numberTextView'", NumberTextView.class);
  }

  @Override
  public void unbind() {
    BrandAdapter.BrandHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind sees null and throws.
    holder = null;

    target.ivImage = null;
    target.tvProductName = null;
    target.tvPrice = null;
    target.tvTimeView = null;
    target.numberTextView = null;
  }
}
