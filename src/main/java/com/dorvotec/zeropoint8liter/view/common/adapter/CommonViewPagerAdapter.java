/*
 * Pages a caller's list of CommonFragment through FragmentStatePagerAdapter; a null list gives
 * zero pages and a null item.
 */
package com.dorvotec.zeropoint8liter.view.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;

import java.util.ArrayList;

public class CommonViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<CommonFragment> fragments;

    public CommonViewPagerAdapter(FragmentManager fragmentManager, ArrayList<CommonFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The caller's list is held as given, so positions must stay within its current size.
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
