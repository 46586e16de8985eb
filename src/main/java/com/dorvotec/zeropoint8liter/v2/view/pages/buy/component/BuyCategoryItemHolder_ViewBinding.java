/*
 * Fills BuyCategoryItemHolder's five view fields from its item view. It sends clicks on the image
 * card, the name text and a description view to clickItem through debouncing listeners. The three
 * clickable views are kept in fields so unbind can detach their listeners. unbind then clears the
 * holder's fields and may run only once.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.buy.component;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class BuyCategoryItemHolder_ViewBinding implements Unbinder {
    private BuyCategoryItemHolder target;

    private View clickCardView;
    private View clickNameView;
    private View clickItemView;

    public BuyCategoryItemHolder_ViewBinding(final BuyCategoryItemHolder target, View source) {
        this.target = target;

        View view;
        // The card is looked up once as a plain View. The same reference fills cvImage after a
        // checked cast and also receives the click listener; a missing id or wrong type throws
        // with the field and method named.
        view = Utils.findRequiredView(source, R.id.cv_image, "field 'cvImage' and method 'clickItem'");
        target.cvImage = Utils.castView(view, R.id.cv_image, "field 'cvImage'", CardView.class);
        clickCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem();
            }
        });
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivImage'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvProductName' and method 'clickItem'");
        target.tvProductName = Utils.castView(view, R.id.tv_name, "field 'tvProductName'", TextView.class);
        clickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem();
            }
        });
        target.tvSalesPrice = Utils.findRequiredViewAsType(source, R.id.tv_sales_price, "field 'tvSalesPrice'", TextView.class);
        target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
        // tv_desc has no field in the holder; it is looked up only to attach the click listener.
        // The layout must still contain it, or construction throws.
        clickItemView = Utils.findRequiredView(source, R.id.tv_desc, "method 'clickItem'");
        clickItemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem();
            }
        });
    }

    @Override
    public void unbind() {
        BuyCategoryItemHolder target = this.target;
        // A second unbind throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cvImage = null;
        target.ivImage = null;
        target.tvProductName = null;
        target.tvSalesPrice = null;
        target.tvOriginPrice = null;

        // Detaching each listener stops the views from calling clickItem on the released holder.
        clickCardView.setOnClickListener(null);
        clickCardView = null;
        clickNameView.setOnClickListener(null);
        clickNameView = null;
        clickItemView.setOnClickListener(null);
        clickItemView = null;
    }
}
