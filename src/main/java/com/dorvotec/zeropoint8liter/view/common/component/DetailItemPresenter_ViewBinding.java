/*
 * Binds the presenter's table field to the tlDetailItems TableLayout inside the given root view
 * and clears it on unbind. The lookup throws if the id is missing or the view is not a
 * TableLayout.
 */
package com.dorvotec.zeropoint8liter.view.common.component;

import com.dorvotec.zeropoint8liter.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DetailItemPresenter_ViewBinding implements Unbinder {
    private DetailItemPresenter target;

    @UiThread
    public DetailItemPresenter_ViewBinding(DetailItemPresenter target, View source) {
        this.target = target;

        // Runs inside ButterKnife.bind in setUp, before render reads this field.
        target.tlDetailItems = Utils.findRequiredViewAsType(source, R.id.tlDetailItems, "field 'tlDetailItems'", TableLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailItemPresenter target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlDetailItems = null;
    }
}
