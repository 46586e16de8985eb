/*
 * Connects RegistShippingAddressActivity's toolbar and save views to its clickToolbar and
 * onClickSave methods, and disconnects them in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one accepts any root view. Both lookups throw if
 * either id is absent from that view.
 */
package com.dorvotec.zeropoint8liter.view.pages.shipping.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class RegistShippingAddressActivity_ViewBinding implements Unbinder
{
    private RegistShippingAddressActivity target;

    private View toolbarView;
    private View saveView;

    public RegistShippingAddressActivity_ViewBinding(RegistShippingAddressActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public RegistShippingAddressActivity_ViewBinding(final RegistShippingAddressActivity target, View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_toolbar, "method 'clickToolbar'");
        toolbarView = view;
        // The debouncing listener drops a second click that arrives before the main thread has
        // processed the first, so a quick double tap on save does not call onClickSave twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickToolbar();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_toolbar_save, "method 'onClickSave'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickSave();
            }
        });
    }

    @Override
    public void unbind()
    {
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        toolbarView.setOnClickListener(null);
        toolbarView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
