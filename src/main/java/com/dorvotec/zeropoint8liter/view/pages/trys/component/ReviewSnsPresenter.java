/*
 * Builds a row of SNS buttons from the given codes, marks each one by its stored linkage state,
 * and lets the user pick one for the review. update creates the buttons once and then calls
 * fetchIntegrationState, which sets up the linkage manager and walks every stored linkage to set
 * each button's caution mark and selection. completed runs when that walk ends or fails, or right
 * away when no buttons are built. A click clears the other buttons and may open the linkage
 * screen; getSelectedSns and checkValidation read the selected button and need the manager that
 * fetchIntegrationState sets.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.SnsLinkageManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.SnsLinkageActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.SnsButton;

import java.util.ArrayList;

import rx.Observer;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;

public class ReviewSnsPresenter {
    private View view;
    private Context context;
    private Activity activity;
    /**
     * Created lazily in fetchIntegrationState; clicks, getSelectedSns and checkValidation use it
     * after that.
     */
    private SnsLinkageManager linkageManager;
    /**
     * Null until update receives a non-empty list; after that the list is fixed, so later update
     * calls only run completed.
     */
    private ArrayList<SnsButton> snsButtons;

    public ReviewSnsPresenter(View view, Activity activity) {
        ButterKnife.bind(this, view);
        this.view = view;
        this.context = view.getContext();
        this.activity = activity;
    }

    /**
     * Looks up the clicked network's linkage. On success the other buttons are deselected, and a
     * linked network is selected with its caution refreshed. The linkage screen opens when the
     * network does not pass for the try, linked or not, and also when the lookup fails.
     */
    private void onSnsButtonClicked(View v) {
        SnsButton btn = (SnsButton) v;
        linkageManager.getSnsLinkageInfo(btn.getSnsCode())
                .subscribe((linkageInfo) -> {
                    for(SnsButton cur : snsButtons) {
                        if(!btn.equals(cur)) {
                            cur.setSelected(false);
                        }
                    }
                    if(SnsLinkageManager.isLinkaged(linkageInfo)) {
                        updateButtonState(linkageInfo, btn, true);
                    }

                    if(!SnsLinkageManager.isPassForTry(linkageInfo)) {
                        openSnsLinkage();
                    }
                }, (error)-> {
                    openSnsLinkage();
                });
    }

    /**
     * Returns null when no buttons exist; otherwise the lookup for the first selected button feeds
     * the subscriber directly.
     */
    public Single<SnsLinkageInfo> getSelectedSns() {
        return Single.create(new Single.OnSubscribe<SnsLinkageInfo>() {
            @Override
            public void call(SingleSubscriber<? super SnsLinkageInfo> singleSubscriber) {
                if(ListUtil.isEmpty(snsButtons)) {
                    if(singleSubscriber != null && !singleSubscriber.isUnsubscribed()) {
                        singleSubscriber.onSuccess(null);
                    }
                } else {
                    for(SnsButton snsButton : snsButtons) {
                        if(snsButton.isSelected()) {
                            linkageManager.getSnsLinkageInfo(snsButton.getSnsCode()).subscribe(singleSubscriber);
                            break;
                        }
                    }
                }
            }
        });
    }


    /**
     * There are three cases. If the buttons are already built, only completed runs. If the list is
     * non-empty, the buttons are built, their state is fetched and the section is shown. Otherwise
     * the section is hidden and completed runs. Example: three codes give three equal-width
     * buttons, with a 4dp left margin on the second and third.
     */
    public void update(final ArrayList<ApiEnums.SnsCode> snsCodeList, final ApiEnums.SnsCode reviewSnsCode, final Action1<Void> completed) {
        if(snsButtons != null && !snsButtons.isEmpty()) {
            if(completed != null) {
                completed.call(null);
            }
        } else if(snsCodeList != null && !snsCodeList.isEmpty()) {
            snsButtons = new ArrayList<>();
            // Zero width with weight 1 splits the container width equally among the buttons.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            int dp4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());

            LinearLayout container = ButterKnife.findById(view, R.id.ll_container);
            for(int i = 0; i < snsCodeList.size(); i++) {
                ApiEnums.SnsCode snsCode = snsCodeList.get(i);
                SnsButton btn = new SnsButton(context);
                // Each button gets its own copy of the params, because the left margin differs
                // from button to button.
                LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(lp.width, lp.height, lp.weight);
                btn.setLayoutParams(btnLp);
                if(i > 0) {
                    btnLp.leftMargin = dp4;
                }
                btn.setViewType(SnsButton.ViewType.SIMPLE);
                btn.setSnsType(snsCode);
                btn.setOnClickListener((v) -> onSnsButtonClicked(v));
                snsButtons.add(btn);
                container.addView(btn);
            }

            // completed is handed on and runs when the linkage stream finishes.
            fetchIntegrationState(reviewSnsCode, completed);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            if(completed != null) {
                completed.call(null);
            }
        }
    }

    /**
     * Streams every stored linkage and updates the first button whose code matches. Both
     * completion and error run completed, so callers continue either way.
     */
    public void fetchIntegrationState(final ApiEnums.SnsCode reviewSnsCode, final Action1<Void> completed) {
        if(linkageManager == null) {
            linkageManager = SnsLinkageManager.getInstance(context.getApplicationContext());
        }

        linkageManager.getSnsLinkageInfos().subscribe(new Observer<SnsLinkageInfo>() {
            @Override
            public void onCompleted() {
                if(completed != null) {
                    completed.call(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(completed != null) {
                    completed.call(null);
                }
            }

            @Override
            public void onNext(SnsLinkageInfo info) {
                for(SnsButton snsButton : snsButtons) {
                    if(snsButton.getSnsCode().equals(info.getSnsCode())) {
                        // An existing selection is kept; an unselected button becomes selected
                        // only when its code equals reviewSnsCode. Example: a null reviewSnsCode
                        // keeps the current state. updateButtonState still deselects a button that
                        // is not linked.
                        boolean isSelected =
                                (!snsButton.isSelected() && (reviewSnsCode != null && reviewSnsCode.equals(info.getSnsCode())))
                                ? true : snsButton.isSelected();

                        updateButtonState(info, snsButton, isSelected);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Resolves true when the section is hidden. When it is shown, having no selection alerts and
     * gives false. A selected linkage that is not valid, or that does not pass for the try, shows
     * the linkage alert and gives false; otherwise the result is true. A lookup error is passed on
     * through onError.
     */
    public Single<Boolean> checkValidation() {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                // Each result is sent only while the subscriber is still subscribed.
                Action1<Boolean> doReturn = (b) -> {
                    if(singleSubscriber != null && !singleSubscriber.isUnsubscribed()) {
                        singleSubscriber.onSuccess(b);
                    }
                };

                if(view.getVisibility() != View.GONE) {
                    ApiEnums.SnsCode source = null;
                    for(SnsButton snsButton : snsButtons) {
                        if(snsButton.isSelected()) {
                            source = snsButton.getSnsCode();
                            break;
                        }
                    }

                    if(source != null) {
                        linkageManager.getSnsLinkageInfo(source).subscribe((linkageInfo) -> {
                            if (!SnsLinkageManager.isValid(linkageInfo)) {
                                showLinkageAlert();
                                doReturn.call(false);
                            } else if(!SnsLinkageManager.isPassForTry(linkageInfo)) {
                                showLinkageAlert();
                                doReturn.call(false);
                            } else {
                                doReturn.call(true);
                            }
                        }, (error) -> {
                            if(singleSubscriber != null && !singleSubscriber.isUnsubscribed()) {
                                singleSubscriber.onError(error);
                            }
                        });
                    } else {
                        AlertUtil.show(activity, R.string.select_sns_to_share);
                        doReturn.call(false);
                    }
                } else {
                    doReturn.call(true);
                }
            }
        });
    }

    /**
     * context is cast to BaseActivity, so the view must have been created with a BaseActivity
     * context.
     */
    private void openSnsLinkage() {
        Intent intent = new Intent(context, SnsLinkageActivity.class);
        ((BaseActivity) context).startActivityWithAnim(intent);
    }

    /**
     * An unlinked button is deselected and shows no caution. A linked one shows the caution when
     * it does not pass for the try, and takes the requested selection.
     */
    private void updateButtonState(SnsLinkageInfo linkageInfo, SnsButton snsButton, boolean selected) {
        boolean isLinkageValid = SnsLinkageManager.isLinkaged(linkageInfo);
        snsButton.showCaution(isLinkageValid && !SnsLinkageManager.isPassForTry(linkageInfo));
        snsButton.setSelected(isLinkageValid && selected);
    }

    /**
     * The later button only closes the alert; the other button opens the linkage screen.
     */
    private void showLinkageAlert() {
        AlertUtil.show(activity, R.string.link_sns_title
                , R.string.link_sns_message, R.string.btn_later
                , R.string.btn_caution, (v) -> { }, (v) -> openSnsLinkage());
    }
}
