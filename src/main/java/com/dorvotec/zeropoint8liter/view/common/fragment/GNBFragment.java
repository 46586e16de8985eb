/*
 * Navigation bar fragment with five menu entries, of which at most one view is marked selected at
 * a time. User taps and programmatic setMenu calls both go through clickMenu. clickMenu maps the
 * view id to a Menu, moves the selected state, shows the review-write button only for REVIEW, and
 * reports the change to the host through GNBInteraction. The fragment registers on RxBus from
 * onCreate to onDestroy, so a ProfileChangedEvent refreshes the my-page entry. That entry shows a
 * circular profile image when logged in and a plain icon otherwise. "New" badges stay hidden while
 * their own menu is selected.
 */
package com.dorvotec.zeropoint8liter.view.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.ProfileChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

import rx.functions.Action1;

public class GNBFragment extends Fragment {
    /**
     * Kept so setMenu can look up the three text menu entries that have no bound field.
     */
    private View rootView;

    /**
     * Null until the first selection; clickMenu compares against it so choosing the same menu
     * again does not notify the host.
     */
    private Menu currentMenu;

    /**
     * The only view currently in selected state; updateSelectedMenu clears it before marking a new
     * one.
     */
    private View selectedMenuView;

    @BindView(R.id.index_top_rec_tv) ImageButton ibRanking;
    @BindView(R.id.index_top_rec_img) ImageView ivRankingNew;
    @BindView(R.id.write_ib) ImageButton ibReviewWrite;
    @BindView(R.id.alram_ib) ImageButton ibNotification;
    @BindView(R.id.alram_img) ImageView ivNotificationNew;
    @BindView(R.id.my_iv) ImageView ivMypage;
    @BindView(R.id.rl_my) RelativeLayout rlProfileImage;
    @BindView(R.id.iv_my) ImageView ivProfileImage;

    /**
     * Set only when the host context implements GNBInteraction; otherwise menu changes are applied
     * to the views but never reported.
     */
    private GNBInteraction interaction;

    /**
     * While this is null, taps on the write button do nothing.
     */
    private Action1<Void> reviewWriteAction;

    public void setReviewWriteAction(Action1<Void> action) {
        this.reviewWriteAction = action;
    }

    @Event(ProfileChangedEvent.class)
    public void onProfileChangedEvent(ProfileChangedEvent event) {
        setMypageMenu();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof GNBInteraction) {
            this.interaction = (GNBInteraction) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with RxBus.unregister in onDestroy.
        RxBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gnb, container, false);

        ButterKnife.bind(this, rootView);
        // Sets the initial my-page state right after binding, because setMypageMenu needs the
        // bound views.
        initMypageMenu();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no profile event can arrive while the fields below are being
        // nulled.
        RxBus.unregister(this);

        super.onDestroy();
        CommonUtil.unbindDrawables(rootView);
        rootView = null;
        selectedMenuView = null;
        interaction = null;
        currentMenu = null;
    }

    public Menu getMenu() {
        return currentMenu;
    }

    /**
     * Needs onCreateView to have run, since it uses rootView and bound fields. Going through
     * clickMenu keeps the same rules; for example, setMenu(REVIEW) a second time finds review_tv
     * already selected and changes nothing.
     */
    public void setMenu(Menu menu) {
        switch (menu) {
            case TRY:
                clickMenu(ButterKnife.findById(rootView, R.id.try_tv));
                break;
            case RANKING:
                clickMenu(ibRanking);
                break;
            case REVIEW:
                clickMenu(ButterKnife.findById(rootView, R.id.review_tv));
                break;
            case MESSAGE:
                clickMenu(ibNotification);
                break;
            case MYPAGE:
                clickMenu(ButterKnife.findById(rootView, R.id.my_tv));
                break;
            default:
                break;
        }
    }

    public void showRankingNew(boolean show) {
        // The badge shows only when show is true and ranking is not the selected menu; for
        // example, show=true while RANKING is current gives GONE.
        ivRankingNew.setVisibility(show && !ibRanking.isSelected() ? View.VISIBLE : View.GONE);
    }

    public void showUnreadCount(boolean show) {
        ivNotificationNew.setVisibility(show && !ibNotification.isSelected() ? View.VISIBLE : View.GONE);
    }

    public void setMypageMenu() {
        if (MemberManager.getInstance(getActivity()).isLogin()) {
            // Profile image URL saved in preferences, or an empty string when none is stored.
            String profileImageUrl = PreferenceManager.getInstance(getContext()).get(PreferenceManager.PreferenceKey.ProfileImageUrl, "");
            ImageWrapper.loadWithCircle(getContext(), profileImageUrl, ivProfileImage, R.drawable.don_ic_bg);

            // The logged-in state replaces the plain icon with the profile image; the logged-out
            // branch does the reverse, so exactly one of the two is visible.
            ivMypage.setVisibility(View.GONE);
            rlProfileImage.setVisibility(View.VISIBLE);
        } else {
            rlProfileImage.setVisibility(View.GONE);
            ivMypage.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.try_tv, R.id.index_top_rec_tv, R.id.review_tv, R.id.alram_ib, R.id.my_tv})
    public void clickMenu(View v) {
        // A tap on the entry that is already selected is ignored, so the host is not told twice.
        if (!v.isSelected()) {
            Menu menu = null;

            switch (v.getId()) {
                case R.id.try_tv:
                    menu = Menu.TRY;
                    break;
                case R.id.index_top_rec_tv:
                    menu = Menu.RANKING;
                    break;
                case R.id.review_tv:
                    menu = Menu.REVIEW;
                    break;
                case R.id.alram_ib:
                    menu = Menu.MESSAGE;
                    break;
                case R.id.my_tv:
                    menu = Menu.MYPAGE;
                    break;
                default:
                    break;
            }

            // The host is notified only when the Menu value actually changes; updateSelectedMenu
            // runs first, so the views are already updated when onChangeMenu fires.
            if (currentMenu != menu) {
                currentMenu = menu;

                updateSelectedMenu(v);

                // The review-write button is visible only on the REVIEW menu and hidden on the
                // other four.
                if (currentMenu == Menu.REVIEW) {
                    ibReviewWrite.setVisibility(View.VISIBLE);
                } else {
                    ibReviewWrite.setVisibility(View.GONE);
                }

                if (interaction != null) {
                    interaction.onChangeMenu(menu);
                }
            }
        }
    }

    @OnClick(R.id.write_ib)
    public void clickReviewWrite() {
        if (reviewWriteAction != null) {
            // Passes null as the Void argument.
            reviewWriteAction.call(null);
        }
    }

    private void initMypageMenu() {
        setMypageMenu();
    }

    private void updateSelectedMenu(View v) {
        if (selectedMenuView != null) {
            selectedMenuView.setSelected(false);
            // The pressed state is cleared as well, so the old entry does not stay highlighted.
            selectedMenuView.setPressed(false);
        }

        selectedMenuView = v;

        if (selectedMenuView != null) {
            selectedMenuView.setSelected(true);
        }
    }

    /**
     * Implemented by the host activity and picked up in onAttach; receives the newly chosen menu.
     */
    public interface GNBInteraction {
        void onChangeMenu(Menu menu);
    }

    public enum Menu {
        TRY,
        RANKING,
        REVIEW,
        MESSAGE,
        MYPAGE
    }
}
