/*
 * ButterKnife binding for TryFreeApplicationResultActivity. The constructor looks up the three
 * required views into the activity's fields and routes OK-button clicks to OnClickOkButton. unbind
 * clears those fields and the listener, and may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class TryFreeApplicationResultActivity_ViewBinding implements Unbinder {
    private TryFreeApplicationResultActivity target;
    private View okButtonView;

    public TryFreeApplicationResultActivity_ViewBinding(TryFreeApplicationResultActivity target) {
        // With no root given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TryFreeApplicationResultActivity_ViewBinding(final TryFreeApplicationResultActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field if the id is missing or has another view type.
        target.svBase = Utils.findRequiredViewAsType(source, R.id.sv_base, "field 'svBase'", ScrollView.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bt_ok, "method 'OnClickOkButton'");
        okButtonView = view;
        // The debouncing listener drops rapid repeated clicks, so goHome is not started twice by a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClickOkButton();
            }
        });
    }

    @Override
    public void unbind() {
        TryFreeApplicationResultActivity target = this.target;
        // A second unbind is rejected because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svBase = null;
        target.ivBackground = null;
        target.ivThumbnail = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
