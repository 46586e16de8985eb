/*
 * Binds ShippingAddressesActivity's rvItem field to the rv_item RecyclerView and sends toolbar
 * clicks to clickToolbar through a debouncing listener. unbind clears the target, that field and
 * the listener, and throws if it is called a second time.
 */
package com.dorvotec.zeropoint8liter.view.pages.shipping.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ShippingAddressesActivity_ViewBinding implements Unbinder
{
    private ShippingAddressesActivity target;

    private View toolbarView;

    public ShippingAddressesActivity_ViewBinding(ShippingAddressesActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public ShippingAddressesActivity_ViewBinding(final ShippingAddressesActivity target, View source)
    {
        this.target = target;

        View view;
        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.layout_toolbar, "method 'clickToolbar'");
        toolbarView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickToolbar();
            }
        });
    }

    @Override
    public void unbind()
    {
        // Held in a local so the field can be nulled first while the activity's rvItem is still
        // cleared through it.
        ShippingAddressesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvItem = null;

        toolbarView.setOnClickListener(null);
        toolbarView = null;
    }
}
