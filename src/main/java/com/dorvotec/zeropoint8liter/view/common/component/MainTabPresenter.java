/*
 * Ties a tab strip inside a root view to a ViewPager for one GNBFragment.Menu section and reports
 * tab selections to analytics and to a caller callback. setViewPager stores the menu, picks that
 * section's tab titles and strip placement, and shows or hides the root view. The page-change
 * listener registered in onViewBound reads the stored menu on each selection to choose a tracking
 * name. It then passes the position to the callback set by setTabAction. Until setViewPager stores
 * a non-null menu, selections do nothing.
 */
package com.dorvotec.zeropoint8liter.view.common.component;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.widget.PagerSlidingTabStrip;

import rx.functions.Action1;

public class MainTabPresenter extends Presenter {
    /**
     * Set by MainTabPresenter_ViewBinding inside the Presenter constructor, before this class's
     * own constructor body runs. Keep these fields free of initializers, since an initializer
     * would run afterwards and overwrite the bound view with null.
     */
    @BindView(R.id.pstsTab)
    PagerSlidingTabStrip pstsTab;

    @BindView(R.id.vDivider)
    View vDivider;

    /**
     * The callback receives the selected position after analytics are posted. It may be set before
     * or after setViewPager, and null disables it.
     */
    public void setTabAction(Action1<Integer> tabAction) {
        this.tabAction = tabAction;
    }

    public PagerSlidingTabStrip getTab() {
        return pstsTab;
    }

    /**
     * Null until setViewPager is called, and null again after setViewPager(null, ...). The
     * listener checks it on every selection.
     */
    private GNBFragment.Menu tabMenu;
    private Action1<Integer> tabAction;

    public MainTabPresenter(Activity activity, View rootView) {
        super(activity, rootView);
    }

    @Override
    protected void onViewBound(View rootView) {
        // Runs from the Presenter constructor right after ButterKnife binding, so pstsTab is
        // already non-null here.
        super.onViewBound(rootView);
        pstsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabMenu != null) {
                    // Stays null for selections with no tracking name, such as any RANKING or
                    // REVIEW position or MYPAGE position 0. The isEmpty check below then skips
                    // postSiteTracker.
                    String pageName = null;
                    switch (tabMenu) {
                        case RANKING:
                            switch (position) {
                                case 0 :
                                    break;
                                case 1 :
                                    break;
                                case 2 :
                                    break;
                            }
                            break;
                        case TRY:
                            // TRY tabs are tracked even though setViewPager hides the strip for
                            // TRY, because the strip stays attached to the pager.
                            switch (position) {
                                case 0 :
                                    pageName = "TRY_NEW_01";
                                    break;
                                case 1 :
                                    pageName = "TRY_POPULAR_01";
                                    break;
                                case 2 :
                                    pageName = "TRY_HOT_01";
                                    break;
                            }
                            break;
                        case MYPAGE:
                            // Only positions 2 and 3 have page names. For example, selecting
                            // position 3 posts "MY_PAGE_ORDER_01" and then calls tabAction with 3.
                            switch (position) {
                                case 0 :
                                    break;
                                case 1 :
                                    break;
                                case 2 :
                                    pageName = "MY_PAGE_TRY_01";
                                    break;
                                case 3 :
                                    pageName = "MY_PAGE_ORDER_01";
                                    break;
                                case 4 :
                                    break;
                            }
                            break;
                        case REVIEW:
                            switch (position) {
                                case 0 :
                                    break;
                                case 1 :
                                    break;
                                case 2 :
                                    break;
                            }
                            break;
                        case MESSAGE:
                            // Each MESSAGE page also logs an event alongside its page name. This
                            // is the same pair setViewPager sends for the initial MESSAGE
                            // position.
                            switch (position) {
                                case 0 :
                                    pageName = "MESSAGE_LIST_01";
                                    AnalyticsWrapper.logEvent(getContext(), "MSG_NOTIFICATION_01");
                                    break;
                                case 1 :
                                    pageName = "MESSAGE_FOLLOWING_01";
                                    AnalyticsWrapper.logEvent(getContext(), "MSG_FOLLOWING_01");
                                    break;
                            }
                            break;
                    }

                    if (!TextUtils.isEmpty(pageName)) {
                        AnalyticsWrapper.postSiteTracker(getContext(), pageName);
                    }

                    // Called for every selection while a menu is set, including positions that
                    // posted nothing.
                    if (tabAction != null) {
                        tabAction.call(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Passing a null tab detaches the strip with position -1 and hides the whole root view.
     * Otherwise initPosition is handed to the strip as the starting tab. The title arrays fix how
     * many labelled tabs each section shows.
     */
    public void setViewPager(GNBFragment.Menu tab, ViewPager vpContent, int initPosition) {
        this.tabMenu = tab;

        if (tab == null) {
            pstsTab.setViewPager(null, null, -1);
            getRootView().setVisibility(View.GONE);
        } else {
            switch (tab) {
                case RANKING: {
                    int[] tabTitle = {
                            R.string.ranking_all_time,
                            R.string.ranking_real_time,
                            R.string.ranking_my,
                    };

                    pstsTab.setViewPager(vpContent, tabTitle, initPosition);
                    pstsTab.setTabPaddingLeftRight(5);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pstsTab.getLayoutParams();
                    // A value of 0 removes the CENTER_IN_PARENT rule, so RANKING and REVIEW are
                    // not centred, while MESSAGE and MYPAGE set it to TRUE. The cast requires the
                    // strip's parent to be a RelativeLayout.
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                    pstsTab.setLayoutParams(params);
                    vDivider.setVisibility(View.GONE);
                    getRootView().setVisibility(View.VISIBLE);
                    break;
                }
                case REVIEW: {
                    int[] tabTitle = {
                            R.string.review_photo,
                            R.string.review_all,
                            R.string.basiclist_sub_tab2,
                    };

                    pstsTab.setViewPager(vpContent, tabTitle, initPosition);
                    pstsTab.setTabPaddingLeftRight(5);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pstsTab.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                    pstsTab.setLayoutParams(params);
                    vDivider.setVisibility(View.GONE);
                    getRootView().setVisibility(View.VISIBLE);
                    break;
                }
                case TRY: {
                    // With null titles, the strip is still bound to the pager, but the root view
                    // is hidden, so the pager changes pages without visible tabs.
                    pstsTab.setViewPager(vpContent, null, initPosition);
                    getRootView().setVisibility(View.GONE);
                    break;
                }
                case MESSAGE: {
                    int[] tabTitle = {
                            R.string.message_tab_activity,
                            R.string.basiclist_sub_tab2,
                    };

                    pstsTab.setViewPager(vpContent, tabTitle, initPosition);
                    pstsTab.setTabPaddingLeftRight(5);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pstsTab.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    pstsTab.setLayoutParams(params);
                    vDivider.setVisibility(View.GONE);
                    getRootView().setVisibility(View.VISIBLE);

                    // Tracks the initially shown page with the same names and events that
                    // onPageSelected uses for positions 0 and 1. Any other initPosition posts
                    // nothing here.
                    switch (initPosition) {
                        case 0 : {
                            AnalyticsWrapper.postSiteTracker(getContext(), "MESSAGE_LIST_01");
                            AnalyticsWrapper.logEvent(getContext(), "MSG_NOTIFICATION_01");
                            break;
                        }
                        case 1 : {
                            AnalyticsWrapper.postSiteTracker(getContext(), "MESSAGE_FOLLOWING_01");
                            AnalyticsWrapper.logEvent(getContext(), "MSG_FOLLOWING_01");
                            break;
                        }
                    }

                    break;
                }
                case MYPAGE: {
                    int[] tabTitle = {
                            R.string.mypage_tab_order,
                            R.string.mypage_tab_preference,
                            R.string.mypage_tab_try,
                            R.string.mypage_tab_micropoint,
                            R.string.mypage_tab_activity,
                    };

                    pstsTab.setViewPager(vpContent, tabTitle, initPosition);
                    pstsTab.setTabPaddingLeftRight(5);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pstsTab.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    pstsTab.setLayoutParams(params);
                    vDivider.setVisibility(View.GONE);
                    getRootView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
