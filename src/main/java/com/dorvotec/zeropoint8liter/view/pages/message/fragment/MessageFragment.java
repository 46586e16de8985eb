/*
 * Hosts a two-tab pager of message lists, news first and following second, and hands it to the
 * home activity's top bar at a starting page. newInstance sets the page index on the instance
 * rather than in the arguments bundle. The child list fragments are created in onCreateView and
 * removed from the fragment manager again in onDestroyView.
 */
package com.dorvotec.zeropoint8liter.view.pages.message.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonViewPagerAdapter;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;

import java.util.ArrayList;

public class MessageFragment extends CommonFragment {
    /**
     * Starts at defaultPage, 0, which is the news tab, unless newInstance overrides it.
     */
    private int page = defaultPage;
    private static int defaultPage = 0;
    private View rootView;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private CommonViewPagerAdapter pagerAdapter;
    private ArrayList<CommonFragment> fragments;

    public static MessageFragment newInstance() {
        return newInstance(defaultPage);
    }

    public static MessageFragment newInstance(int page) {
        MessageFragment frag = new MessageFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        frag.page = page;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, rootView);

        setupViewPager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // setupViewPager builds fragments during onCreateView, so this loop expects onCreateView
        // to have run; the list is then emptied and dropped.
        for (Fragment fragment : fragments) {
            FragmentHelper.removeFragment(getFragmentManager(), fragment);
        }
        fragments.clear();
        fragments = null;
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(MessageListFragment.newInstance(MessageListFragment.TYPE_NEWS));
        fragments.add(MessageListFragment.newInstance(MessageListFragment.TYPE_FOLLOWING));

        pagerAdapter = new CommonViewPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        ((HomeActivity) getActivity()).getTopActionBar().setupWithViewPager(viewPager, GNBFragment.Menu.MESSAGE, page);
        ((HomeActivity) getActivity()).getGNB().showUnreadCount(false);

    }
}
