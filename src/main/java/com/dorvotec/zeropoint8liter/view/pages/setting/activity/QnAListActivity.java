/*
 * Shows the user's submitted questions in a scrolling list and keeps it filled from the server.
 * Every fetch goes through loadAsks in pages of 100. A fetch may carry the ask id of the adapter's
 * first item (pull-to-refresh, NEW order) or of its last item (initial load and load-more, OLD
 * order) as its anchor. Each result is wrapped in AskEx and appended to the adapter. An ask whose
 * id matches the launch extra starts expanded. A successful write on QnAWriteActivity clears the
 * list and reloads it, and tapping an HTML answer opens its URL in WebViewLayerActivity.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.AskList;
import com.dorvotec.zeropoint8liter.network.requester.mypage.AskListRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.adapter.QnaListAdapter;
import com.dorvotec.zeropoint8liter.view.pages.setting.data.AskEx;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

import rx.Observable;

public class QnAListActivity extends BaseActivity {

    /**
     * Request code used both to start QnAWriteActivity and to recognise its result in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_WRITE = 1000;
    /**
     * Intent extra key; its string value is compared against the ask id of every loaded ask.
     */
    public static final String EXTRA_EXPAND_ID = "EXTRA_EXPAND_ID";

    /**
     * Stays null when the extra is absent. It is kept for the activity's lifetime, so a matching
     * ask is expanded on whichever page it arrives in.
     */
    private String expandId;

    @BindView(R.id.action_bar)
    SubActionBar actionBar;
    @BindView(R.id.common_list_view)
    CommonListView commonListView;

    private QnaListAdapter adapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qna_list);
        ButterKnife.bind(this);
        initView();
        AnalyticsWrapper.postSiteTracker(getApplicationContext(), "MY_PAGE_QUESTION_01");
    }

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed write reloads; a cancelled write leaves the list as it was. Clearing
        // first keeps the reloaded page from being appended after the old rows, and the anchor
        // taken from the last item no longer points at them.
        if (requestCode == REQUEST_CODE_WRITE && resultCode == Activity.RESULT_OK) {
            adapter.clear();
            loadAsks(ApiEnums.OrderType.OLD);
        }
    }

    @OnClick(R.id.bt_ask)
    public void askQna() {
        startActivityForResultWithAnim(new Intent(this, QnAWriteActivity.class), REQUEST_CODE_WRITE);
    }

    private void initView() {
        // Only loadAsks's success callback hides this, or its failure path when handleServerError
        // returns false.
        showLoading();

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_EXPAND_ID)) {
            expandId = intent.getStringExtra(EXTRA_EXPAND_ID);
        } else {
            expandId = null;
        }

        actionBar.setSubActionBarInteraction(v -> {
            finishWithAnim();
        });

        adapter = new QnaListAdapter();
        commonListView.setLayoutManager(new LinearLayoutManager(this));
        commonListView.setAdapter(adapter);
        commonListView.setOnCommonListViewListener(new CommonListView.ICommonListViewListener() {
            @Override
            public void onTopClicked() {

            }

            @Override
            public void onListRefresh() {
                // Refresh asks for entries newer than the current first item.
                loadAsks(ApiEnums.OrderType.NEW);
            }

            @Override
            public void onLoadMore(int itemCount) {
                // itemCount is not used; the anchor comes from the adapter's last item instead.
                loadAsks(ApiEnums.OrderType.OLD);
            }
        });

        // The answer's URL travels as EXTRA_DATA with the default web-layer title.
        adapter.setHtmlAnswerClickAction((url) -> {
            Intent i = new Intent(this, WebViewLayerActivity.class);
            i.putExtra("EXTRA_TITLE", getString(R.string.web_layer_default_title));
            i.putExtra("EXTRA_DATA", url);
            startActivityWithAnim(i);
        });

        // The first page uses OLD order, the same as load-more, so later load-more calls continue
        // from its last item.
        loadAsks(ApiEnums.OrderType.OLD);
    }

    /**
     * Builds one page request, sets its anchor from the list's edge, and appends the results. When
     * the adapter returns no item, no ask id is set and the request goes out unanchored.
     */
    private void loadAsks(ApiEnums.OrderType orderType) {
        AskListRequester requester = new AskListRequester(this);
        requester.setOrderType(orderType);
        requester.setUnit(100);

        if (orderType == ApiEnums.OrderType.NEW) {
            AskEx item = adapter.getFirst();
            if (item != null) {
                requester.setAskId(item.getAsk().getAskId());
            }
        } else if (orderType == ApiEnums.OrderType.OLD) {
            AskEx item = adapter.getLast();
            if (item != null) {
                requester.setAskId(item.getAsk().getAskId());
            }
        }

        // The cast below assumes the success callback always receives an AskList.
        requestApi(requester, (apiResult) -> {

            hideLoading();
            // Both the full-screen loader and the pull-to-refresh spinner are dismissed, whichever
            // started this fetch.
            commonListView.hideRefreshing();

            AskList askList = (AskList)apiResult;

            // Rows are appended in response order for both order types. With expandId "42" and
            // asks "40" and "42", only the second AskEx is marked expanded.
            Observable.from(askList.getAsks())
                .map(ask -> {
                    AskEx ex = new AskEx(ask);
                    if (expandId != null && expandId.equals(ask.getAskId())) {
                        ex.setExpand(true);
                    }
                    return ex;
                })
                .subscribe(ask -> {
                    adapter.addItem(ask);
                });
        }, (apiResult) -> {
            // The refresh spinner always stops. The loading view is left alone when
            // handleServerError has taken the error.
            commonListView.hideRefreshing();
            if (!handleServerError(apiResult)) {
                hideLoading();
                showServerErrorDialog(this, apiResult.getErrorMessage(), v -> {
                    // The screen closes on dismiss only when nothing was ever loaded, such as a
                    // failed first page; otherwise the existing rows stay usable.
                    if (adapter.getItemCount() <= 0) {
                        finishWithAnim();
                    }
                });
            }
        });
    }
}
