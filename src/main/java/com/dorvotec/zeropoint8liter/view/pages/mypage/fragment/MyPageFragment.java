/*
 * Hosts the member's page as a ViewPager of five child lists (likes, reviews, trials, purchases,
 * activity) and ties it to the home action bar and tab strip. setupViews builds the pager during
 * onCreateView; onResume then reloads the profile for a logged-in member and posts it on RxBus.
 * onNewBundle switches tabs while the page is already showing, and onDestroyView removes the child
 * fragments from the fragment manager.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.ProfileChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.ContactManager;
import com.dorvotec.zeropoint8liter.model.manager.FacebookFriendManager;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.requester.member.ProfileRequester;
import com.dorvotec.zeropoint8liter.view.common.adapter.CommonViewPagerAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.MainTabPresenter;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.MainActionbarFragment;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.utils.FragmentHelper;

import java.util.ArrayList;

public class MyPageFragment extends CommonFragment
{
	public static MyPageFragment newInstance()
	{
		MyPageFragment fragment = new MyPageFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The tab index is read once by setupViews when the view is built, and by onNewBundle for
	 * bundles delivered later.
	 */
	public static MyPageFragment newInstance(int tabIndex)
	{
		MyPageFragment fragment = new MyPageFragment();
		Bundle args = new Bundle();
		args.putInt("EXTRA_MOVE_TO_TAB", tabIndex);
		fragment.setArguments(args);
		return fragment;
	}

	public MyPageFragment() { }

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_my_page, container, false);
		ButterKnife.bind(this, v);
		setupViews(v);
		return v;
	}

	/**
	 * actionBar is set in setupViews during onCreateView, which runs before onResume.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		actionBar.showOptionCaution(false);
		if (MemberManager.getInstance(getContext()).isLogin())
			loadProfile();
	}

	@Override
	public void onNewBundle(Bundle bundle)
	{
		if (bundle == null)
			return;

		// A missing key leaves -1, and only indexes above 0 switch tabs, so a request for tab 0 is
		// ignored here.
		int tabIndex = -1;
		tabIndex = bundle.getInt("EXTRA_MOVE_TO_TAB", tabIndex);
		if (tabIndex > 0 && viewPager != null)
			viewPager.setCurrentItem(tabIndex);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Child fragments are removed from the fragment manager explicitly, and the list is set to
		// null; setupViews creates a new list the next time the view is built.
		for (Fragment f : fragments)
            FragmentHelper.removeFragment(getFragmentManager(), f);
		fragments.clear();
		fragments = null;
	}

	@Override
	public void onDestroy()
	{
		// Shuts down the contact and Facebook friend managers that loadProfile starts updating.
		ContactManager.getInstance().destroy();
		FacebookFriendManager.getInstance().destroy();
		super.onDestroy();
	}

	@BindView(R.id.viewPager)
	ViewPager viewPager;

	private MainTabPresenter tabPresenter;
	private MainActionbarFragment actionBar;
	private ArrayList<CommonFragment> fragments;
	private CommonViewPagerAdapter pagerAdapter;

	/**
	 * With no member id the pager gets an empty list and no tabs. The loading indicator shown here
	 * is cleared by loadProfile's callbacks.
	 */
	private void setupViews(View v)
	{
		showLoading(true, true);
		Long memberId = MemberManager.getInstance(getContext()).getMemberId();
		fragments = new ArrayList<>();
		if (memberId != null)
		{
			fragments.add(LikeListFragment.newInstance(memberId));
			fragments.add(MemberReviewListFragment.newInstance(memberId));
			fragments.add(MemberTryListFragment.newInstance());
			fragments.add(MemberBuyListFragment.newInstance());
			fragments.add(MemberActivityListFragment.newInstance());
		}
		pagerAdapter = new CommonViewPagerAdapter(getFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);

		// The host must be a HomeActivity, or this cast throws.
		this.actionBar = ((HomeActivity)getActivity()).getTopActionBar();
		actionBar.setupWithViewPager(viewPager, GNBFragment.Menu.MYPAGE);

		this.tabPresenter = new MainTabPresenter(getActivity(), v.findViewById(R.id.LnTab));
		Bundle arguments = getArguments();
		// Without arguments the first tab is selected.
		int tab = (arguments != null ? arguments.getInt("EXTRA_MOVE_TO_TAB") : 0);
		tabPresenter.setViewPager(GNBFragment.Menu.MYPAGE, viewPager, tab);
	}

	private Profile profile;

	private void loadProfile()
	{
		// On success the profile is posted on RxBus and contact auto-update starts; Facebook
		// friend auto-update is skipped when the service country is CN.
		requestWithCallbacks(new ProfileRequester(getContext()), result ->
		{
			hideLoading();
			profile = (Profile) result;
			RxBus.send(new ProfileChangedEvent(profile));
			ContactManager.getInstance().autoUpdate(getContext());
			if (!LocaleServiceManager.getInstance(getActivity()).getServiceCountry().equals(ApiEnums.Country.CN))
				FacebookFriendManager.getInstance().autoUpdate(getContext());
		}, errorResult ->
		{
			hideLoading();
			if (!handleServerError2(errorResult))
				showServerErrorDialog2(errorResult.getErrorMessage());
		});
	}
}
