/*
 * Shows a campaign's editor-choice result in a 4-column grid. The campaign status is loaded first
 * and set as the adapter header. The member list is fetched and added only when the campaign is in
 * the AFTER state. Tapping a member other than the signed-in one opens that member's detail page.
 * Leaving by back or by the toolbar first goes through checkReviewPromptThen, which may ask a
 * winner to review the app based on the winner flag set by the status load.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Member;
import com.dorvotec.zeropoint8liter.network.model.campaign.CampaignStatus;
import com.dorvotec.zeropoint8liter.network.model.campaign.EditorList;
import com.dorvotec.zeropoint8liter.network.requester.campaign.CampaignStatusRequester;
import com.dorvotec.zeropoint8liter.network.requester.campaign.EditorListRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.adapter.EditorChoiceAdapter;
import com.dorvotec.zeropoint8liter.view.pages.trys.component.HeaderSpanSizeLookup;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.functions.Action1;

public class EditorResultActivity extends BaseActivity {

    public static final String CAMPAIGN_ID = "CAMPAIGN_ID";
    @BindView(R.id.rv_list)
    CommonListView commonListView;
    private EditorChoiceAdapter adapter;
    private Long campaignId;
    /**
     * winner stays false until the status load reports a WIN result, so backing out before that
     * never prompts.
     */
    private boolean winner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the time of this lifecycle step under the class name in Firebase Performance's
        // app start trace.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.EditorResultActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_editor_result);
        ButterKnife.bind(this);

        campaignId = LongUtil.valueOf(getIntent().getLongExtra(CAMPAIGN_ID, -1));

        setupList();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only when the check calls its action. Choosing to go to review
        // does not call it, so the screen stays open.
        checkReviewPromptThen(v -> super.onBackPressed());
    }

    @OnClick(R.id.btn_toolbar)
    void clickToolbar() {
        // Routing the toolbar through onBackPressed gives it the same review check.
        onBackPressed();
    }


    private void setupList() {
        showLoading();

        adapter = new EditorChoiceAdapter();
        // The id is converted with Long.valueOf. Tapping one's own entry does nothing.
        adapter.setAction(memberId -> {
            Long id = Long.valueOf(memberId);
            if (!CommonUtil.checkMyMemberId(this, id)) {
                startActivityWithAnim(MemberDetailActivity.newIntent(EditorResultActivity.this, id));
            }
        });

        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // The grid has 4 spans, and HeaderSpanSizeLookup, given the adapter and this manager,
        // decides each position's span.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(adapter, layoutManager));
        commonListView.setLayoutManager(layoutManager);
        commonListView.setAdapter(adapter);
        commonListView.setOnCommonListViewListener(new CommonListView.ICommonListViewListener() {
            @Override
            public void onListRefresh() {
                // Pull to refresh only stops the spinner and reloads nothing. Load more is ignored
                // because one request fetches every member.
                commonListView.hideRefreshing();
            }

            @Override
            public void onTopClicked() {
                // do nothing
            }

            @Override
            public void onLoadMore(int lastVisibleItemPosition) {
                // no more load
            }
        });


        loadCampaignStatus();
    }

    private void loadMembers() {
        EditorListRequester requester = new EditorListRequester(this);
        requester.setCampaignApplyId("");
        requester.setCampaignId(campaignId);
        // Members are requested once, with unit 500, and no further pages are requested.
        requester.setUnit(500);

        requestApi(requester, response -> {
            EditorList responseData = (EditorList) response;
            ArrayList<Member> members = responseData.getMembers();
            if (members != null && members.size() > 0) {
                // Each member is added to the adapter in list order as soon as the subscription
                // starts.
                Observable.from(members)
                        .subscribe(member -> adapter.addItem(member));
            }
            hideLoading();
        }, error -> {
            if (!handleServerError(error)) {
                hideLoading();
                showServerErrorDialog(this, error.getErrorMessage(), v -> finishWithAnim());
            }
        });
    }

    private void loadCampaignStatus() {
        CampaignStatusRequester requester = new CampaignStatusRequester(getApplicationContext());
        requester.setCampaignId(campaignId);

        requestApi(requester, response -> {
            CampaignStatus status = (CampaignStatus) response;
            HashMap<String, String> statusMap = new HashMap<>();
            statusMap.put("productName", getString(R.string.try_editor_choice_here_is_product_name));
            // competition is applications per offer. If either count is zero it is "0", which also
            // prevents a division by zero.
            if (status.getApplyCount() > 0 && status.getOfferCount() > 0) {
                statusMap.put("competition", String.valueOf(status.getApplyCount() / status.getOfferCount()));
            } else {
                statusMap.put("competition", "0");
            }
            statusMap.put("campaignCode", status.getCampaignCode().name());
            statusMap.put("memberResult", status.getMemberResult().name());
            adapter.setHeader(statusMap);
            adapter.notifyDataSetChanged();
            winner = ApiEnums.TryResultCode.WIN == status.getMemberResult();

            // Members are fetched only once the campaign is in the AFTER state; otherwise loading
            // ends with just the header shown.
            if (status.getCampaignCode().equals(ApiEnums.CampaignCode.AFTER)) {
                loadMembers();
            } else {
                hideLoading();
            }

        }, error -> {
            if (!handleServerError(error)) {
                hideLoading();
                showServerErrorDialog(this, error.getErrorMessage(), v -> finishWithAnim());
            }
        });
    }

    /**
     * Non-winners continue at once. For winners, the stored time defaults to 0 when never set, so
     * the first check prompts. A negative value, written after choosing to go to review, stops
     * prompts while it stays stored. For example, an answer 10 days ago gives 864000 seconds,
     * which is under the limit, so there is no prompt.
     */
    private void checkReviewPromptThen(Action1<Void> action1) {
        if (winner) {
            long time = System.currentTimeMillis();
            PreferenceManager pm = PreferenceManager.getInstance(this);
            long lastReviewTime = pm.getLong(PreferenceManager.PreferenceKey.AppStoreReviewTime, 0L);
            // prompt again once 30 days have passed since the last answer
            if (lastReviewTime < 0 || (time - lastReviewTime) / 1000 < 2592000L) {
                action1.call(null);
            } else {
                AlertUtil.show(this,
                        0, R.string.promote_app_review,
                        R.string.bt_next_time, R.string.bt_go_to_review,
                        v -> {
                            // "Next time" stores the current time, which postpones the next prompt
                            // by 30 days, and then continues. "Go to review" sets both keys to -1
                            // and opens the market without continuing.
                            pm.put(PreferenceManager.PreferenceKey.AppStoreReviewTime, time);
                            action1.call(null);
                        },
                        v -> {
                            pm.put(PreferenceManager.PreferenceKey.AppStoreReviewTime, -1L);
                            pm.put(PreferenceManager.PreferenceKey.AppStoreReviewTime2, -1L);
                            openAppMarket();
                        }
                );
            }
        } else {
            action1.call(null);
        }
    }


    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.EditorResultActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.EditorResultActivity");
        super.onStart();
    }
}
