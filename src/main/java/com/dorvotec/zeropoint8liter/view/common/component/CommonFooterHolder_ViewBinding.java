/*
 * Looks up the footer holder's three text views in the inflated item view, stores them in the
 * holder's fields, and sends button clicks to clickButton; unbind undoes all of this. Each lookup
 * throws if the id is missing or the view has another type.
 */
package com.dorvotec.zeropoint8liter.view.common.component;

import com.dorvotec.zeropoint8liter.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommonFooterHolder_ViewBinding implements Unbinder {
    private CommonFooterHolder target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View viewTvButton;

    @UiThread
    public CommonFooterHolder_ViewBinding(final CommonFooterHolder target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_footer_tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.common_footer_tvSubTitle, "field 'tvSubTitle'", TextView.class);
        // Looked up once, then used both for the field and as the click source.
        view = Utils.findRequiredView(source, R.id.tvButton, "field 'tvButton' and method 'clickButton'");
        target.tvButton = Utils.castView(view, R.id.tvButton, "field 'tvButton'", TextView.class);
        viewTvButton = view;
        // The debouncing listener filters repeated taps in quick succession before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonFooterHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvButton = null;

        viewTvButton.setOnClickListener(null);
        viewTvButton = null;
    }
}
