package com.dorvotec.zeropoint8liter.view.pages.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.MessageList;
import com.dorvotec.zeropoint8liter.network.requester.mypage.MessageListRequester;
import com.dorvotec.zeropoint8liter.v2.model.ranking.ProductRankingItem;
import com.dorvotec.zeropoint8liter.v2.model.ranking.ProductRankingList;
import com.dorvotec.zeropoint8liter.v2.network.requester.ranking.RankingListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.buy.fragment.BuyListFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment.RankingFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.activity.ReviewLinkActivity;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment.ReviewFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.trys.fragment.TryListFragment;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.fragment.CommonFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.common.fragment.MainActionbarFragment;
import com.dorvotec.zeropoint8liter.view.pages.message.fragment.MessageFragment;
import com.dorvotec.zeropoint8liter.view.pages.mypage.fragment.MyPageFragment;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.List;

/**
 * Main screen of a logged-in member: top action bar, the fragment of the selected menu, and the
 * bottom menu (GNB). It is started with CLEAR_TOP|SINGLE_TOP, so the extras below are read both on
 * creation and in onNewIntent:
 * EXTRA_MOVE_TO_MENU (GNBFragment.Menu) selects the menu, EXTRA_MOVE_TO_TAB (int) and
 * EXTRA_ACTION_ID (String) are handed to the menu's fragment, EXTRA_MOVE_TO_ACTIVITY (Intent) is
 * started on top. On the TRY menu, tab TAB_BUY_LIST shows the buy feed instead of the try feed.
 */
public class HomeActivity extends BaseActivity implements GNBFragment.GNBInteraction {
    public static final String EXTRA_MOVE_TO_MENU = "EXTRA_MOVE_TO_MENU";
    public static final String EXTRA_MOVE_TO_TAB = CommonFragment.EXTRA_MOVE_TO_TAB;
    public static final String EXTRA_ACTION_ID = CommonFragment.EXTRA_ACTION_ID;
    public static final String EXTRA_MOVE_TO_ACTIVITY = "EXTRA_MOVE_TO_ACTIVITY";
    public static final int TAB_BUY_LIST = 1;

    private static final String TAG_ACTIONBAR = "TAG_ACTIONBAR";
    private static final String TAG_GNB = "TAG_GNB";

    private AppBarLayout appBar;
    private MainActionbarFragment topActionBar;
    private GNBFragment gnb;

    private GNBFragment.Menu currentMenu;
    private CommonFragment menuFragment;
    // Extras for the fragment that the next onChangeMenu creates.
    private Bundle menuArguments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The menu fragments keep their pages in this activity's fragment manager, so restored
        // fragments would not match a fresh menu state: the screen is always built anew.
        super.onCreate(null);
        setContentView(R.layout.activity_home);

        appBar = findViewById(R.id.app_bar);

        topActionBar = new MainActionbarFragment();
        gnb = new GNBFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_actionbar, topActionBar, TAG_ACTIONBAR)
                .add(R.id.fl_gnb, gnb, TAG_GNB)
                .commitNow();

        gnb.setReviewWriteAction(aVoid -> {
            if (MemberManager.getInstance(this).isBanned()) {
                showBannedDialog(null);
            } else {
                startActivityWithAnim(ReviewLinkActivity.newIntent(this));
            }
        });
    }

    /**
     * The fragments' views exist only after onStart, and GNBFragment.setMenu needs them.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Turns on the bottom menu's badges: messages when the member has unread ones, ranking when its
     * first product is not the one ProductRankingListFragment last stored as NewRankingId.
     */
    @Override
    protected void onResume() {
        super.onResume();

        MessageListRequester unreadRequester = new MessageListRequester(this);
        unreadRequester.setUnreadCount(true);
        requestApi(unreadRequester, result -> {
            if (gnb != null && ((MessageList) result).getTotalUnit() > 0) {
                gnb.showUnreadCount(true);
            }
        }, null);

        RankingListRequester rankingRequester = new RankingListRequester(this);
        rankingRequester.setObjectCode(ApiEnums.ObjectCode.PRODUCT);
        rankingRequester.setUnitPerPage(1);
        rankingRequester.setPageIndex(0);
        requestApi(rankingRequester, result -> {
            List<ProductRankingItem> items = ((ProductRankingList) result).getItems();
            if (gnb != null && !ListUtil.isEmpty(items) && items.get(0).getProductId() != null
                    && !items.get(0).getProductId().equals(PreferenceManager.getInstance(this).getLong(PreferenceManager.PreferenceKey.NewRankingId))) {
                gnb.showRankingNew(true);
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        menuFragment = null;
        topActionBar = null;
        gnb = null;
        super.onDestroy();
    }

    public MainActionbarFragment getTopActionBar() {
        return topActionBar;
    }

    public GNBFragment getGNB() {
        return gnb;
    }

    public AppBarLayout getAppBar() {
        return appBar;
    }

    /**
     * Called by the GNB when the selected menu changes: shows that menu's fragment.
     */
    @Override
    public void onChangeMenu(GNBFragment.Menu menu) {
        if (menu == null) {
            return;
        }
        currentMenu = menu;

        Bundle arguments = menuArguments != null ? menuArguments : new Bundle();
        menuArguments = null;
        int tab = arguments.getInt(EXTRA_MOVE_TO_TAB, 0);

        CommonFragment fragment;
        switch (menu) {
            case RANKING:
                fragment = RankingFragment.newInstance();
                break;
            case REVIEW:
                fragment = ReviewFragment.newInstance();
                break;
            case MESSAGE:
                fragment = MessageFragment.newInstance(tab);
                break;
            case MYPAGE:
                fragment = MyPageFragment.newInstance(tab);
                break;
            case TRY:
            default:
                fragment = tab == TAB_BUY_LIST ? BuyListFragment.newInstance() : TryListFragment.newInstance();
                break;
        }
        fragment.getArguments().putAll(arguments);

        menuFragment = fragment;
        appBar.setExpanded(true, false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.fl_content, fragment, menu.name())
                .commitAllowingStateLoss();
    }

    private void handleIntent(Intent intent) {
        if (intent == null || gnb == null) {
            return;
        }

        GNBFragment.Menu menu = (GNBFragment.Menu) intent.getSerializableExtra(EXTRA_MOVE_TO_MENU);
        Bundle arguments = new Bundle();
        if (intent.hasExtra(EXTRA_MOVE_TO_TAB)) {
            arguments.putInt(EXTRA_MOVE_TO_TAB, intent.getIntExtra(EXTRA_MOVE_TO_TAB, 0));
        }
        if (intent.hasExtra(EXTRA_ACTION_ID)) {
            arguments.putString(EXTRA_ACTION_ID, intent.getStringExtra(EXTRA_ACTION_ID));
        }
        // Read once: a later onPostCreate or a re-delivered intent does not repeat them.
        intent.removeExtra(EXTRA_MOVE_TO_MENU);
        intent.removeExtra(EXTRA_MOVE_TO_TAB);
        intent.removeExtra(EXTRA_ACTION_ID);

        if (menu == null && currentMenu == null) {
            menu = GNBFragment.Menu.TRY;
        }

        if (menu != null) {
            if (menu == currentMenu && menuFragment != null) {
                // MessageFragment takes its page only when created, and TRY's page is its feed, so a
                // new page builds them anew.
                if (menu == GNBFragment.Menu.MESSAGE && arguments.containsKey(EXTRA_MOVE_TO_TAB)
                        || menu == GNBFragment.Menu.TRY && (menuFragment instanceof BuyListFragment)
                        != (arguments.getInt(EXTRA_MOVE_TO_TAB) == TAB_BUY_LIST)) {
                    menuArguments = arguments;
                    onChangeMenu(menu);
                } else if (!arguments.isEmpty()) {
                    menuFragment.onNewBundle(arguments);
                }
            } else {
                menuArguments = arguments;
                gnb.setMenu(menu);
            }
        }

        Intent moveToActivity = intent.getParcelableExtra(EXTRA_MOVE_TO_ACTIVITY);
        if (moveToActivity != null) {
            intent.removeExtra(EXTRA_MOVE_TO_ACTIVITY);
            if (moveToActivity.getComponent() != null
                    && HomeActivity.class.getName().equals(moveToActivity.getComponent().getClassName())) {
                // A link to the home screen itself only selects its menu and tab.
                handleIntent(moveToActivity);
            } else {
                startActivityWithAnim(moveToActivity);
            }
        }
    }
}
