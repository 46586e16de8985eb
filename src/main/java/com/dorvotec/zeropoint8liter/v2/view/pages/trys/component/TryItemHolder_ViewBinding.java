/*
 * Connects a TryItemHolder to its card layout. The constructor finds the four required views by id
 * and assigns them to the holder's fields. unbind nulls those fields once; a second call throws
 * because target has already been cleared.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.trys.component;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.v2.view.widget.FlickLayout;
import com.dorvotec.zeropoint8liter.view.widget.NumberTextView;
import com.dorvotec.zeropoint8liter.view.widget.TimeView;

public class TryItemHolder_ViewBinding implements Unbinder {
  private TryItemHolder target;

  public TryItemHolder_ViewBinding(TryItemHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TimeView.class);
    target.ntvStockCount = Utils.findRequiredViewAsType(source, R.id.ntv_stock_count, "field 'ntvStockCount'", NumberTextView.class);
    target.flReact = Utils.findRequiredViewAsType(source, R.id.fl_react, "field 'flReact'", FlickLayout.class);
  }

  @Override
  public void unbind() {
    TryItemHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTime = null;
    target.ntvStockCount = null;
    target.flReact = null;
  }
}
