/*
 * Shows the signed-in member's trial campaign applications as a list in which each row opens the
 * review writer, review detail, trial detail or delivery tracking screen, depending on its
 * progress code. A full refresh takes two requests: refreshList first fetches up to 1000 entries
 * without reviews and keeps them in trys, then loadPage(null) fetches the first page of entries
 * with reviews and rebuilds the adapter from both. Later pages come from loadPage(PREV), keyed on
 * the adapter's last key. Once a first page that is not empty is loaded, a one-second timer pushes
 * elapsed seconds to the adapter while the page is visible.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.ProfileDomainChangedEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.ReviewStateChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.member.MemberTryItem;
import com.dorvotec.zeropoint8liter.network.model.member.MemberTryList;
import com.dorvotec.zeropoint8liter.network.requester.member.MemberTryRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.DeliveryDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.adapter.MemberTryListAdapter;
import com.dorvotec.zeropoint8liter.view.pages.mypage.component.MemberTryHolder;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MemberTryListFragment extends CommonFragment
{
	/**
	 * Page size for requests that include reviews; the same value is passed to adapter.hideLoading
	 * when a page arrives.
	 */
	private final int pageSize = 20;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_member_list, container, false);
		ButterKnife.bind(this, v);
		setupList();
		return v;
	}

	/**
	 * Registers on creation rather than with the view, so events can arrive before the adapter
	 * exists; the handlers below check for that.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		RxBus.register(this);
	}

	/**
	 * Unregisters from the bus and cancels the timer so neither one outlives the fragment.
	 */
	@Override
	public void onDestroy()
	{
		RxBus.unregister(this);
		stopTimer();
		super.onDestroy();
	}

	/**
	 * The timer runs only while the page is visible and only after a first page with rows has set
	 * lastUpdateTime; a value of 0 means there is nothing to time.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		if (isVisibleToUser)
		{
			if (lastUpdateTime > 0)
				startTimer();
		}
		else
			stopTimer();
		super.setUserVisibleHint(isVisibleToUser);
	}

	public static MemberTryListFragment newInstance()
	{
		return new MemberTryListFragment();
	}

	/**
	 * Refreshes only once setupList has built the adapter; events that arrive earlier are dropped.
	 */
	@Event(ReviewStateChangedEvent.class)
	public void onReviewStateChangedEvent(ReviewStateChangedEvent e)
	{
		if (adapter != null)
			refreshList();
	}

	@Event(ProfileDomainChangedEvent.class)
	public void onProfileCountryChangedEvent(ProfileDomainChangedEvent profileCountryChangedEvent)
	{
		if (adapter != null)
			refreshList();
	}

	@BindView(R.id.listLayout)
	CommonListLayout listLayout;

	private MemberTryListAdapter adapter;

	/**
	 * Time in milliseconds of the last first-page load that had rows, or 0 after an empty one.
	 */
	private long lastUpdateTime;
	/**
	 * Builds the adapter and wires every list callback before the first refreshList, so load-more
	 * and refresh actions are ready when data arrives.
	 */
	private void setupList()
	{
		adapter = new MemberTryListAdapter(getActivity(), listLayout.getRecyclerView())
		{
			@Override
			public MemberTryHolder getItemViewHolder(ViewGroup parent)
			{
				MemberTryHolder holder = new MemberTryHolder(parent);
				// Each progress code goes to its own screen; codes not listed do nothing. Paths
				// into ReviewWriteActivity go through startActivityChecked so that banned members
				// are stopped.
				holder.setItemAction(data ->
				{
					switch (data.getTryProgressCode())
					{
						case NOT_YET_DELIVERY://상품 아직 배송안됨, 리뷰작성화면 리뷰타입 체험단으로
						case REVIEW_WRITE://리뷰 작성전, 리뷰작성화면 리뷰타입 체험단으로
							startActivityChecked(ReviewWriteActivity.newIntent(MemberTryListFragment.this.getActivity(), ApiEnums.ReviewWriteType.TRY_APPLY, data.getCampaignApplyId()));
							break;
						case REVIEW_WRITING:///리뷰 작성중, 리뷰 작성화면 리뷰아이디로 작성중인 게시물 열기
							startActivityChecked(ReviewWriteActivity.newIntent(MemberTryListFragment.this.getActivity(), data.getReviewId()));
							break;
						case REVIEW_COMPLETION:///리뷰 작성완료, 리뷰 상세보기화면 리뷰아이디로 열기
							startActivityChecked(ReviewDetailActivity.newIntent(MemberTryListFragment.this.getActivity(), data.getReviewId()));
							break;
						case EDITER_SELECT://에디터 선정, 체험단 상세보기로
						case EDITER_SELECTING://에디터 선정 대기중, 체험단 상세보기로
						case EDITER_NO_SELECTION://에디터 미선정, 체험단 상세보기로
							startActivityWithAnim2(TryDetailActivity.newIntent(MemberTryListFragment.this.getActivity(), data.getCampaignId()));
							break;
						default:
							break;
					}
				});
				holder.setDeliveryAction(item ->
				{
					// Tracking needs both the ship code and the carrier id; if either is null or
					// empty, an alert is shown and no screen opens.
					if (item.getShipCode() == null || item.getShipCode().isEmpty() || item.getShipCompanyId() == null || item.getShipCompanyId().isEmpty())
					{
						AlertUtil.show(MemberTryListFragment.this.getActivity(), R.string.delivery_info_not_ready);
						return;
					}

					Intent i = new Intent(MemberTryListFragment.this.getActivity(), DeliveryDetailActivity.class);
					i.putExtra("EXTRA_COMPANY_ID", item.getShipCompanyId());
					i.putExtra("EXTRA_SHIP_CODE", item.getShipCode());
					startActivityWithAnim2(i);
				});
				return holder;
			}
		};
		// The load-more counts are ignored; paging always continues from the adapter's last key.
		adapter.setLoadMoreAction((currentCount, nextCount) -> loadPage(ApiEnums.OrderType.PREV));
		listLayout.setRefreshAction(v -> refreshList());
		// The empty-state button sends the user to the trial menu of HomeActivity, with flags that
		// reuse an existing instance instead of stacking a new one.
		listLayout.setvEmptyHeaderText(getString(R.string.member_try_empty_title), getString(R.string.member_try_empty_desc), v ->
		{
			Intent i = new Intent(getActivity(), HomeActivity.class);
			i.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.TRY);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(i);
		});
		// Stores the dismissal so that showNoticeIfNeeded skips the notice on later creations.
		listLayout.setNoticeCloseAction(v -> hideNoticeForever());
		// Scrolling on this page expands the home app bar, but only when the host is a
		// HomeActivity.
		listLayout.setScrollAction((myPageScrolled) ->
		{
			if (myPageScrolled)
			{
				FragmentActivity act = getActivity();
				if (act != null && act instanceof HomeActivity)
					((HomeActivity) act).getAppBar().setExpanded(true, true);
			}
		});
		refreshList();
		showNoticeIfNeeded();
	}

	/**
	 * Entries without reviews from the most recent refresh; loadPage(null) puts them at the top of
	 * each rebuilt list.
	 */
	private ArrayList<MemberTryItem> trys;
	private void refreshList()
	{
		// The adapter's own spinner is skipped when pull-to-refresh or the fragment's loading
		// indicator is already showing.
		if (listLayout.isRefreshing() || isLoading())
			adapter.hideLoading();
		else
			adapter.showLoading();
		MemberTryRequester requester = new MemberTryRequester(getContext());
		requester.setReviewYn(false);
		// A single large request stands in for paging, so entries without reviews beyond 1000
		// would not be listed.
		requester.setUnitPerPage(1000);
		// On success the first page with reviews is loaded next. On failure that second request is
		// never made, so the old rows stay in place.
		requestWithCallbacks(requester, result ->
		{
			trys = ((MemberTryList) result).getTrys();
			loadPage(null);
		}, result ->
		{
			if (!handleServerError2(result))
				showServerErrorDialog2(result.getErrorMessage());
			listLayout.hideRefreshing();
			adapter.hideLoading();
		});
	}

	/**
	 * A null orderType means a first page that replaces the list, NEXT asks for entries before the
	 * adapter's first key, and PREV asks for entries after its last key.
	 */
	private void loadPage(ApiEnums.OrderType orderType)
	{
		MemberTryRequester requester = new MemberTryRequester(getContext());
		requester.setReviewYn(true);
		requester.setUnitPerPage(pageSize);
		if (orderType == null)
		{
			if (listLayout.isRefreshing() || isLoading())
				adapter.hideLoading();
			else
				adapter.showLoading();
			// No paging type and no index id, so the server returns the first page.
			requester.setPagingType(null);
		}
		else if (orderType == ApiEnums.OrderType.NEXT)
		{
			requester.setPagingType(orderType);
			requester.setIndexObjectId(adapter.getFirstKey());
		}
		else if (orderType == ApiEnums.OrderType.PREV)
		{
			requester.setPagingType(orderType);
			requester.setIndexObjectId(adapter.getLastKey());
		}
		requestWithCallbacks(requester, result ->
		{
			MemberTryList list = (MemberTryList) result;
			// Only a first-page response clears the adapter and adds the cached trys again, each
			// keyed by its campaign apply id.
			if (orderType == null)
			{
				adapter.clear();
				if (trys != null)
					for (int a = 0; a < trys.size(); a++)
					{
						MemberTryItem item = trys.get(a);
						MemberTryHolder.ItemData data = new MemberTryHolder.ItemData();
						item.clone(data);
						adapter.addItem(item.getCampaignApplyId(), data, false);
					}
			}
			if (!ListUtil.isEmpty(list.getTrys()))
				for (int a = 0; a < list.getTrys().size(); a++)
				{
					MemberTryItem item = list.getTrys().get(a);
					MemberTryHolder.ItemData data = new MemberTryHolder.ItemData();
					item.clone(data);
					// New rows use the same key; the last argument is true only for NEXT pages,
					// which the adapter treats differently from PREV and first-page rows.
					adapter.addItem(item.getCampaignApplyId(), data, orderType == ApiEnums.OrderType.NEXT);
				}
			if (orderType == null)
			{
				// The empty state and the timer depend on the combined count. For example, 3
				// cached trys and 0 reviewed entries still count as 3, so the empty state is
				// hidden and timing starts.
				if (adapter.getCount() > 0)
				{
					listLayout.setEmptyVisibled(false);
					lastUpdateTime = System.currentTimeMillis();
					startTimer();
				}
				else
				{
					listLayout.setEmptyVisibled(true);
					lastUpdateTime = 0;
					stopTimer();
				}
			}
			listLayout.hideRefreshing();
			// The adapter gets the page's rows together with pageSize.
			adapter.hideLoading(list.getTrys(), pageSize);
		}, result ->
		{
			// Only a failed first page shows an error dialog; a failed later page just stops the
			// load-more spinner.
			if (orderType == null)
			{
				if (!handleServerError2(result))
					showServerErrorDialog2(result.getErrorMessage());
				listLayout.hideRefreshing();
				adapter.hideLoading();
			}
			else
				adapter.hideStopLoading();
		});
	}

	/**
	 * Only intents aimed at ReviewWriteActivity are blocked for banned members, and the host
	 * activity must be a BaseActivity to show the dialog.
	 */
	private void startActivityChecked(Intent i)
	{
		if (i.getComponent().getClassName().equals(ReviewWriteActivity.class.getName()) && MemberManager.getInstance(getContext()).isBanned())
			((BaseActivity)getActivity()).showBannedDialog(null);
		else
			startActivityWithAnim2(i);
	}

	private void showNoticeIfNeeded()
	{
		PreferenceManager pm = PreferenceManager.getInstance(getActivity());
		if (!pm.get(PreferenceManager.PreferenceKey.MyPageFailDescription, false))
		{
			String str = getString(R.string.member_try_fail_notice);
			listLayout.showNotice(str);
		}
	}

	/**
	 * Only sets the preference; the notice is not hidden here.
	 */
	private void hideNoticeForever()
	{
		PreferenceManager pm = PreferenceManager.getInstance(getActivity());
		pm.put(PreferenceManager.PreferenceKey.MyPageFailDescription, true);
	}

	/**
	 * Holds the running one-second interval, or null when no timer is active.
	 */
	private Subscription timerSubscription;
	/**
	 * Cancels any earlier interval first so only one runs, then reports elapsed seconds at once.
	 * For example, a lastUpdateTime 65,400 ms in the past gives 65 because of integer division.
	 */
	private void startTimer()
	{
		stopTimer();
		adapter.timeChanged((System.currentTimeMillis() - lastUpdateTime) / 1000);
		// Ticks are handled on the main thread because they update the adapter; ticks that arrive
		// while the main thread is busy are dropped, and each tick computes the elapsed time again
		// from the clock.
		timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
				.onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).
				subscribe(aLong ->
				{
					adapter.timeChanged((System.currentTimeMillis() - lastUpdateTime) / 1000);
				});
	}

	private void stopTimer()
	{
		if (timerSubscription != null)
		{
			timerSubscription.unsubscribe();
			timerSubscription = null;
		}
	}
}
