/*
 * Fills the header holder's image view and two text views from the inflated item view, and clears
 * them on unbind. vImage is looked up as a plain View, so any view type is accepted, while the two
 * text fields must be TextViews or the lookup throws.
 */
package com.dorvotec.zeropoint8liter.view.common.component;

import com.dorvotec.zeropoint8liter.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommonHeaderHolder_ViewBinding implements Unbinder {
    private CommonHeaderHolder target;

    @UiThread
    public CommonHeaderHolder_ViewBinding(CommonHeaderHolder target, View source) {
        this.target = target;

        target.vImage = Utils.findRequiredView(source, R.id.vImage, "field 'vImage'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_header_tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.common_header_tvSubTitle, "field 'tvSubTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonHeaderHolder target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later unbind sees null.
        this.target = null;

        target.vImage = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
    }
}
