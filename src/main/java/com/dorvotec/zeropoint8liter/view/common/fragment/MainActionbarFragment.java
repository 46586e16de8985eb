/*
 * Drives the top bar of the main screen. applyMenu picks the layout for the selected GNB menu: the
 * older title area or the newer one, its margins, its buttons and the tab strip. It stores that
 * menu in currentMenu, which the click, profile and cart-count code all read. setupWithViewPager
 * must run after onCreateView, because it relies on the MainTabPresenter built there. Profile
 * updates arrive over RxBus and fill a MyPage header that is built on first use, while the cart
 * badge is fetched through NetworkBridge on resume and on each menu change. Buttons open other
 * screens through the host, which must be a BaseActivity.
 */
package com.dorvotec.zeropoint8liter.view.common.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.dev.DevActivity;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.ProfileChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.NetworkBridge;
import com.dorvotec.zeropoint8liter.network.model.cart.CartCount;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.model.mypage.Ask;
import com.dorvotec.zeropoint8liter.network.model.mypage.AskList;
import com.dorvotec.zeropoint8liter.network.requester.cart.CartCountRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.AskListRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.component.MainTabPresenter;
import com.dorvotec.zeropoint8liter.view.pages.cart.activity.CartActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemImageActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.FollowerListActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.FollowingListActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.component.MyPagePresenter;
import com.dorvotec.zeropoint8liter.view.pages.search.activity.SearchActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.EditProfileActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.PushSettingActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.QnAListActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.QnAWriteActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.SettingActivity;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;
import com.dorvotec.zeropoint8liter.view.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 0.8리터 메인 액션바
 *
 */

public class MainActionbarFragment extends Fragment {
    // view
    @BindView(R.id.rl_old_area)
    RelativeLayout rlOldArea;
    /**
     * Used for every handled menu except MESSAGE, which shows rlOldArea instead; applyMenu
     * rewrites its margins for each menu.
     */
    @BindView(R.id.ll_new_area)
    LinearLayout llNewArea;
    @BindView(R.id.tv_old_title)
    TextView tvOldTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_qna)
    TextView tvQna;
    @BindView(R.id.rl_cart)
    RelativeLayout rlCart;
    @BindView(R.id.tv_cart_noti)
    TextView tvCartNoti;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_alarm)
    ImageView ivAlarm;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    /**
     * Dot on the setting button, toggled by showOptionCaution and by updateProfile when the member
     * status is BLACK_LIST.
     */
    @BindView(R.id.iv_setting_noti)
    ImageView ivSettingNoti;
    /**
     * Filled by MyPagePresenter and visible only on MYPAGE while a member is logged in.
     */
    @BindView(R.id.mypage_header_layout)
    LinearLayout mypageHeaderLayout;
    // dimen
    private int dpMarginSmall;
    /**
     * Together with dpMarginSmall these hold pixel values for 5, 11 and 14 dp, computed once in
     * setupViews and reused by applyMenu.
     */
    private int dpMarginMedium;
    private int dpMarginLarge;

    private View rootView;
    /**
     * Created for each view in onCreateView and cleared in onDestroy; both the question-list and
     * cart-count requests go through it.
     */
    private NetworkBridge networkBridge;

    /**
     * Set by applyMenu, so it is null until the first setupWithViewPager and again after
     * onDestroy; the QnA click and profile events do nothing while it is null.
     */
    private GNBFragment.Menu currentMenu;

    /**
     * Built in setupViews, so it is null before onCreateView; setupWithViewPager dereferences it
     * without a check.
     */
    private MainTabPresenter tabPresenter;
    /**
     * Reset to null for each new view in onCreateView, so the header presenter is rebuilt against
     * the newly inflated layout.
     */
    private MyPagePresenter myPagePresenter;

    @Event(ProfileChangedEvent.class)
    public void onProfileChangedEvent(ProfileChangedEvent rxEvent) {
        // RxBus can deliver this from onCreate until onDestroy, even before the view exists;
        // updateProfile ignores it unless MYPAGE is current.
        updateProfile(rxEvent.getProfile());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the fragment's lifetime rather than its view's, and is paired with
        // unregister in onDestroy.
        RxBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_actionbar, container, false);
        ButterKnife.bind(this, rootView);
        myPagePresenter = null;
        networkBridge = new NetworkBridge();

        setupViews();

        return rootView;
    }

    @Override
    public void onResume() {
        // Refreshes the cart badge every time the screen comes back, for example on return from
        // the cart.
        refreshCartCount();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so no profile event reaches the fragment while its fields are being
        // cleared.
        RxBus.unregister(this);
        if (networkBridge != null) {
            networkBridge.clear();
            networkBridge = null;
        }
        CommonUtil.unbindDrawables(rootView);
        rootView = null;
        currentMenu = null;
        super.onDestroy();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 세팅화면 사용자 정보 수정 필요 여부
     */
    public void showOptionCaution(boolean isShow) {
        ivSettingNoti.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setupWithViewPager(ViewPager pager, GNBFragment.Menu menu) {
        // Clears any earlier tab action before the new menu's pager is attached; tabPresenter must
        // already exist, meaning onCreateView has run.
        tabPresenter.setTabAction(null);
        // Starts the tab strip at page 0; the three-argument overload chooses another page.
        applyMenu(menu, pager, 0);
    }

    public void setupWithViewPager(ViewPager pager, GNBFragment.Menu menu, int newIndex) {
        tabPresenter.setTabAction(null);
        applyMenu(menu, pager, newIndex);
    }

    /**
     * Tab의 new Badge 표시
     *
     * 탭 이동 시 토글을 적용 하려면, setupWithViewPager 후 호출
     *
     * @param position 위치
     * @param isShow 표기 여부
     */
    public void showTabNewBadge(int position, boolean isShow) {
        // Does nothing before onCreateView or when the presenter exposes no tab strip.
        if (tabPresenter != null) {
            PagerSlidingTabStrip pagerSlidingTabStrip = tabPresenter.getTab();
            if (pagerSlidingTabStrip != null) {
                pagerSlidingTabStrip.showNewBadge(position, isShow);
            }
        }
    }

    public int getHeight() {
        // View.getHeight returns 0 before the first layout pass, and this throws once onDestroy
        // has nulled rootView.
        return rootView.getHeight();
    }

    @OnClick(R.id.tv_qna)
    public void clickQna() {
        // The QnA button reacts only on the MESSAGE menu; on any other menu the click is ignored.
        if (currentMenu == GNBFragment.Menu.MESSAGE) {
            // The fragment may be detached by the time of the click, and without a context the
            // requester cannot be built.
            if (getContext() == null) {
                return;
            }

            AskListRequester questionListRequester = new AskListRequester(getContext());
            // Asks for oldest-first with a unit of 1; the callback only checks whether the
            // returned list is non-empty.
            questionListRequester.setOrderType(ApiEnums.OrderType.OLD);
            questionListRequester.setUnit(1);
            networkBridge.request(questionListRequester, commonResult -> {
                AskList result = (AskList) commonResult;
                ArrayList<Ask> askList = result.getAsks();
                // Any existing question opens the list screen, while an empty or null list opens
                // the write screen.
                if (askList != null && askList.size() > 0) {
                    Intent intent = new Intent(getActivity(), QnAListActivity.class);
                    ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                } else {
                    Intent intent = new Intent(getActivity(), QnAWriteActivity.class);
                    ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                }
            }, serverError -> {
                // When handleServerError returns false, the user is still sent to the write screen
                // rather than left on the bar.
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (!baseActivity.handleServerError(serverError)) {
                    Intent intent = new Intent(baseActivity, QnAWriteActivity.class);
                    baseActivity.startActivityWithAnim(intent);
                }
            });
        }
    }

    @OnClick(R.id.rl_cart)
    public void clickCart() {
        Intent i = new Intent(getActivity(), CartActivity.class);
        // REORDER_TO_FRONT brings a CartActivity already in the task to the front instead of
        // stacking a second one.
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ((BaseActivity) getActivity()).startActivityWithAnim(i);
    }

    @OnClick(R.id.iv_search)
    public void clickSearch() {
        ((BaseActivity) getActivity()).startActivityWithAnim(SearchActivity.newIntent(getActivity()));
    }

    @OnClick(R.id.iv_alarm)
    public void clickAlarm() {
        ((BaseActivity) getActivity()).startActivityWithAnim(PushSettingActivity.newIntent(getActivity()));
    }

    @OnClick(R.id.rl_setting)
    public void clickSetting() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        ((BaseActivity) getActivity()).startActivityWithAnim(intent);
    }

    private void setupViews() {
        // Converted once here; applyMenu chooses among the three per menu.
        dpMarginSmall = DeviceSizeUtil.getDp(getContext(), 5);
        dpMarginMedium = DeviceSizeUtil.getDp(getContext(), 11);
        dpMarginLarge = DeviceSizeUtil.getDp(getContext(), 14);

        // 디버그 빌드에서만 타이틀 클릭 시 개발자 화면 진입
        int appFlags = getContext().getApplicationInfo().flags;
        // The flag is read from the installed application's info at run time, so it follows the
        // manifest's debuggable setting.
        if ((appFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            tvTitle.setOnClickListener(view -> {
                startActivity(new Intent(getActivity(), DevActivity.class));
            });
        }

        // The tab strip lives in frame_tab_container; every later setupWithViewPager and
        // showTabNewBadge call goes through this presenter.
        tabPresenter = new MainTabPresenter(getActivity(), rootView.findViewById(R.id.frame_tab_container));
    }

    /**
     * 탭에 따라 액션바 메뉴 설정
     */
    private void applyMenu(GNBFragment.Menu menu, ViewPager viewPager, int newIndex) {
        // Stored before the switch so that refreshCartCount at the end, and later clicks and
        // profile events, see the new menu.
        currentMenu = menu;

        // There is no default branch, so a menu without a case leaves the views unchanged and only
        // updates currentMenu and the cart state.
        switch (menu) {
            case MESSAGE:
                // MESSAGE shows the older title area and leaves the cart, search and setting
                // buttons of the hidden new area untouched.
                rlOldArea.setVisibility(View.VISIBLE);
                llNewArea.setVisibility(View.GONE);
                mypageHeaderLayout.setVisibility(View.GONE);
                tvOldTitle.setText(R.string.gnb_message);
                tabPresenter.setViewPager(menu, viewPager, newIndex);
                break;
            case TRY:
                rlOldArea.setVisibility(View.GONE);
                llNewArea.setVisibility(View.VISIBLE);
                rlCart.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                rlSetting.setVisibility(View.GONE);
                mypageHeaderLayout.setVisibility(View.GONE);
                // Edits the existing layout params in place: with the values from setupViews this
                // gives 14 dp top, 14 dp left and 11 dp right. Setting the params back makes the
                // layout apply the change.
                LinearLayout.LayoutParams paramsTry = (LinearLayout.LayoutParams) llNewArea.getLayoutParams();
                paramsTry.topMargin = dpMarginLarge;
                paramsTry.leftMargin = dpMarginLarge;
                paramsTry.rightMargin = dpMarginMedium;
                llNewArea.setLayoutParams(paramsTry);
                tvTitle.setText(R.string.gnb_try);
                tabPresenter.setViewPager(menu, viewPager, newIndex);
                break;
            case RANKING:
                rlOldArea.setVisibility(View.GONE);
                llNewArea.setVisibility(View.VISIBLE);
                rlCart.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
                rlSetting.setVisibility(View.GONE);
                mypageHeaderLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams paramsRanking = (LinearLayout.LayoutParams) llNewArea.getLayoutParams();
                paramsRanking.topMargin = dpMarginLarge;
                paramsRanking.leftMargin = dpMarginLarge;
                paramsRanking.rightMargin = dpMarginMedium;
                llNewArea.setLayoutParams(paramsRanking);
                tvTitle.setText(R.string.gnb_ranking);
                tabPresenter.setViewPager(menu, viewPager, newIndex);
                break;
            case REVIEW:
                rlOldArea.setVisibility(View.GONE);
                llNewArea.setVisibility(View.VISIBLE);
                rlCart.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
                rlSetting.setVisibility(View.GONE);
                mypageHeaderLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams paramsReview = (LinearLayout.LayoutParams) llNewArea.getLayoutParams();
                paramsReview.topMargin = dpMarginLarge;
                paramsReview.leftMargin = dpMarginLarge;
                paramsReview.rightMargin = dpMarginMedium;
                llNewArea.setLayoutParams(paramsReview);
                tvTitle.setText(R.string.gnb_review);
                tabPresenter.setViewPager(menu, viewPager, newIndex);
                break;
            case MYPAGE:
                rlOldArea.setVisibility(View.GONE);
                llNewArea.setVisibility(View.VISIBLE);

                ivSearch.setVisibility(View.GONE);

                // On MYPAGE the cart button, the setting button and the profile header appear only
                // for a logged-in member, and search is hidden either way.
                if (MemberManager.getInstance(getContext()).isLogin()) {
                    rlCart.setVisibility(View.VISIBLE);
                    rlSetting.setVisibility(View.VISIBLE);
                    mypageHeaderLayout.setVisibility(View.VISIBLE);
                } else {
                    rlCart.setVisibility(View.GONE);
                    rlSetting.setVisibility(View.GONE);
                    mypageHeaderLayout.setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams paramsMyPage = (LinearLayout.LayoutParams) llNewArea.getLayoutParams();
                // MYPAGE uses the smallest margin, 5 dp, on all three sides.
                paramsMyPage.topMargin = dpMarginSmall;
                paramsMyPage.leftMargin = dpMarginSmall;
                paramsMyPage.rightMargin = dpMarginSmall;
                llNewArea.setLayoutParams(paramsMyPage);
                tvTitle.setText("");

                // Unlike the other menus, MYPAGE gives the tab presenter no menu, no pager and
                // index -1.
                tabPresenter.setViewPager(null, null, -1);
                break;
        }

        // Runs after the per-menu choices above, so its cart visibility wins: GONE for every menu
        // but MYPAGE.
        refreshCartCount();
    }

    private void updateProfile(Profile profile) {
        // Profiles arriving while another menu is current are dropped, not stored, so the header
        // only updates from events received on MYPAGE.
        if (currentMenu == GNBFragment.Menu.MYPAGE) {
            if (profile == null) {
                return ;
            }

            // Created on the first profile for each view, then reused. The click actions are bound once per view.
            if (myPagePresenter == null) {
                myPagePresenter = new MyPagePresenter(getActivity(), rootView.findViewById(R.id.mypage_header_layout));

                // Tapping the profile image opens the image viewer with a one-element URL list
                // under EXTRA_IMAGES.
                myPagePresenter.setProfileImageAction(url -> {
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(url);

                    Intent intent = new Intent(getActivity(), ItemImageActivity.class);
                    intent.putStringArrayListExtra("EXTRA_IMAGES", urls);
                    ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                });

                myPagePresenter.setEditProfileAction(view -> {
                    Intent intent = new Intent(getActivity(), EditProfileActivity.class);
                    ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                });

                myPagePresenter.setFollowingAction(view -> {
                    // The member id is read at click time, so it follows whoever is logged in
                    // then, not the profile that filled the header.
                    Long id = MemberManager.getInstance(getContext()).getMemberId();
                    ((BaseActivity) getActivity()).startActivityWithAnim(FollowingListActivity.newIntent(getActivity(), id));
                });

                myPagePresenter.setFollowerAction(view -> {
                    Long id = MemberManager.getInstance(getContext()).getMemberId();
                    ((BaseActivity) getActivity()).startActivityWithAnim(FollowerListActivity.newIntent(getActivity(), id));
                });
            }

            // Every field is rewritten on each event, so a later profile fully replaces an earlier
            // one.
            myPagePresenter.setNickname(profile.getNickname());
            myPagePresenter.setDescription(profile.getIntroduction());
            myPagePresenter.setFollowingCount(profile.getFollowing());
            myPagePresenter.setFollowerCount(profile.getFollower());
            myPagePresenter.setProfileImage(profile.getProfileImage());

            // Only BLACK_LIST turns the setting dot on; any other status hides it, overriding an
            // earlier showOptionCaution(true).
            if (profile.getStatusCode() == ApiEnums.MemberStatus.BLACK_LIST) {
                ivSettingNoti.setVisibility(View.VISIBLE);
            } else {
                ivSettingNoti.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 장바구니 갯수 새로고침
     */
    private void refreshCartCount() {
        // Called from onResume and applyMenu; a detached fragment has no context for MemberManager
        // or the requester.
        if (getContext() == null) {
            return ;
        }

        // Outside MYPAGE both the cart button and its badge are hidden, and no request is sent.
        if (!isMyPageMenu()) {
            rlCart.setVisibility(View.GONE);
            tvCartNoti.setVisibility(View.GONE);
        } else {
            rlCart.setVisibility(MemberManager.getInstance(getContext()).isLogin() ? View.VISIBLE : View.GONE);
            // Until the response arrives, the badge keeps the text the last response left in it,
            // or stays hidden if there is none.
            if (tvCartNoti.getText() != null && tvCartNoti.getText().length() > 0) {
                tvCartNoti.setVisibility(View.VISIBLE);
            } else {
                tvCartNoti.setVisibility(View.GONE);
            }

            // 로그인 상태에서만, 장바구니 갯수 표시
            if (MemberManager.getInstance(getContext()).isLogin()) {
                CartCountRequester cartCountRequester = new CartCountRequester(getContext());
                // Server errors are ignored, so the badge keeps whatever state was set just above.
                networkBridge.request(cartCountRequester, commonResult -> {
                    // Checked again because the menu may have changed while the request was
                    // pending.
                    if (isMyPageMenu()) {
                        // A result of any other type counts as no cart count.
                        CartCount cartCount = (commonResult instanceof CartCount) ? ((CartCount) commonResult) : null;
                        if (cartCount != null && cartCount.getCartCount() > 0) {
                            // Caps the displayed number at 99: a count of 7 shows "7" and 150
                            // shows "99", while 0 or less clears and hides the badge.
                            tvCartNoti.setText(String.valueOf(cartCount.getCartCount() <= 99 ? cartCount.getCartCount() : 99));
                            tvCartNoti.setVisibility(View.VISIBLE);
                        } else {
                            tvCartNoti.setText("");
                            tvCartNoti.setVisibility(View.GONE);
                        }
                    }
                }, serverError -> {
                });
            }
        }
    }

    /**
     * 현재 메뉴가 MyPage 인가?
     */
    private boolean isMyPageMenu() {
        return (currentMenu == GNBFragment.Menu.MYPAGE);
    }
}
