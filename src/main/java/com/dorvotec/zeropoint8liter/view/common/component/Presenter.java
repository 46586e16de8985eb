/*
 * Base class that holds an Activity and a root view, binds annotated fields on the concrete
 * subclass through ButterKnife, and then calls the onViewBound hook. It offers context, resource
 * and string helpers that all go through the stored Activity.
 */
package com.dorvotec.zeropoint8liter.view.common.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

public class Presenter {
    private View rootView;
    private Activity activity;

    public Presenter(Activity view, int rootId) {
        // Looks the root up by id in the activity's content. The id must exist there, or rootView
        // is null when binding runs.
        rootView = view.findViewById(rootId);
        activity = view;
        ButterKnife.bind(this, rootView);
        onViewBound(rootView);
    }

    protected boolean isActivityFinishing() {
        return activity.isFinishing();
    }

    public Presenter(Activity parent, View rootView) {
        this.rootView = rootView;
        this.activity = parent;
        ButterKnife.bind(this, rootView);
        onViewBound(this.rootView);
    }

    protected Context getContext() {
        return activity;
    }

    protected View getRootView() {
        return rootView;
    }

    /**
     * Both constructors call this last, after binding but before the subclass constructor body and
     * its field initializers run. Overrides must not rely on state those would set.
     */
    protected void onViewBound(View view) {

    }

    protected Resources getResources2() {
        return getContext().getResources();
    }

    protected String getString(int resId) {
        return getContext().getString(resId);
    }

}
