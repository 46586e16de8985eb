/*
 * Fills MainTabPresenter's pstsTab and vDivider from the source view and nulls them on unbind. The
 * required-view lookups throw if either id is absent from the source hierarchy.
 */
package com.dorvotec.zeropoint8liter.view.common.component;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.PagerSlidingTabStrip;

public class MainTabPresenter_ViewBinding implements Unbinder {
    private MainTabPresenter target;

    public MainTabPresenter_ViewBinding(MainTabPresenter target, View source) {
        this.target = target;

        target.pstsTab = Utils.findRequiredViewAsType(source, R.id.pstsTab, "field 'pstsTab'", PagerSlidingTabStrip.class);
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    }

    @Override
    public void unbind() {
        MainTabPresenter target = this.target;
        // Unbinding is allowed once; a second call throws because target was cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.pstsTab = null;
        target.vDivider = null;
    }

}
