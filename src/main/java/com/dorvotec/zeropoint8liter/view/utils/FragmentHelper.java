package com.dorvotec.zeropoint8liter.view.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class FragmentHelper {

    private FragmentHelper() {
    }

    /**
     * Puts the fragment into the container, replacing whatever it held.
     */
    public static void startFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment) {
        fragmentManager.beginTransaction()
                .replace(containerViewId, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Called from onDestroy, after the state may have been saved, so the commit allows state loss.
     * A fragment that is not added is left alone.
     */
    public static void removeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragmentManager == null || fragment == null || !fragment.isAdded()) {
            return;
        }
        fragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss();
    }
}
