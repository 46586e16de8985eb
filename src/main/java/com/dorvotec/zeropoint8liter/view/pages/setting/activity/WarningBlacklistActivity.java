/*
 * Shows a member's warning count, blacklist state and warning messages in a pull-to-refresh list.
 * onCreate binds the views, and initViews builds the adapter and list, then loads once with
 * OrderType.OLD. A pull-to-refresh reloads with OrderType.NEW. loadWarningInfo sends a
 * WarningInfoRequester through requestApi; on success, showWarningInfo turns the response into a
 * string map for the adapter header and replaces the list items. Within this class the order type
 * only decides whether the refresh indicator must be stopped, since only a refresh gesture starts
 * it.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.Message;
import com.dorvotec.zeropoint8liter.network.model.mypage.WarningInfo;
import com.dorvotec.zeropoint8liter.network.requester.mypage.WarningInfoRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.adapter.BlackListAdapter;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

public class WarningBlacklistActivity extends BaseActivity {

    @BindView(R.id.sub_action_bar)
    SubActionBar actionBar;

    @BindView(R.id.common_list_view)
    CommonListView commonListView;

    private BlackListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Firebase Performance start-trace hooks record the create, start and resume times for
        // this activity, each before the matching super call.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.WarningBlacklistActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning_blacklist);
        // Binding has to follow setContentView, because it looks up actionBar and commonListView
        // in the inflated layout, and initViews uses both right after.
        ButterKnife.bind(this);
        initViews();
        AnalyticsWrapper.postSiteTracker(getApplicationContext(), "MY_PAGE_WORNNING_01");
    }

    private void initViews() {
        // The loading indicator shown here is hidden by either callback of the first
        // loadWarningInfo call.
        showLoading();
        // A back tap on the sub action bar closes the screen through finishWithAnim.
        actionBar.setSubActionBarInteraction(v -> WarningBlacklistActivity.this.finishWithAnim());

        //adapter
        adapter = new BlackListAdapter();

        //list
        commonListView.setLayoutManager(new LinearLayoutManager(WarningBlacklistActivity.this));
        commonListView.setAdapter(adapter);
        commonListView.setShowTopButton(true);
        commonListView.setOnCommonListViewListener(new CommonListView.ICommonListViewListener() {
            @Override
            public void onListRefresh() {
                // A refresh reloads everything with NEW so the callbacks know to stop the refresh
                // indicator.
                loadWarningInfo(ApiEnums.OrderType.NEW);
            }

            // The remaining two callbacks are empty, so the list shows one response's warnings
            // with no paging.
            @Override
            public void onLoadMore(int pageNum) {
            }

            @Override
            public void onTopClicked() {

            }
        });
        // For the first load, OLD leaves the refresh indicator alone because no refresh gesture
        // started it.
        loadWarningInfo(ApiEnums.OrderType.OLD);
    }

    private void loadWarningInfo(@NonNull ApiEnums.OrderType orderType) {
        // A new requester is made on each call, and its result arrives as a generic object that is
        // cast to WarningInfo below.
        final WarningInfoRequester reqeuster = new WarningInfoRequester(getApplicationContext());
        requestApi(reqeuster, result -> {
            // The refresh indicator is stopped in both the success and error callbacks, so a
            // failed refresh does not leave it spinning.
            if (orderType == ApiEnums.OrderType.NEW) {
                commonListView.hideRefreshing();
            }
            WarningInfo info = (WarningInfo) result;
            showWarningInfo(info, orderType);
            hideLoading();
        }, errorResult -> {
            if (orderType == ApiEnums.OrderType.NEW) {
                commonListView.hideRefreshing();
            }
            // hideLoading is needed on failure too, or the overlay shown in initViews would stay
            // up after a failed first load.
            hideLoading();
            // If handleServerError reports the error as handled, the dialog does not run here.
            if (!handleServerError(errorResult)) {
                showServerErrorDialog(WarningBlacklistActivity.this, errorResult.getErrorMessage());
            }
        });
    }

    private void showWarningInfo(WarningInfo info, ApiEnums.OrderType orderType) {
        // Header values are stored as strings because the adapter's header type is
        // HashMap<String,String>, and BlackListAdapter parses them back; for example, a count of 3
        // with blacklisting on becomes "3" and "true". The "balckListLabel" key must match the
        // adapter's lookup exactly.
        HashMap<String, String> data = new HashMap<>();
        data.put("warningCount", String.valueOf(info.getWarnCount()));
        data.put("blackList", String.valueOf(info.isBlackList()));
        data.put("balckListLabel", info.getBlackListLabel());
        adapter.setHeader(data);

        ArrayList<Message> list = info.getWarnings();
        // A null warnings list keeps the previous items; only the header is replaced.
        if (list != null) {
            adapter.clear();
            // Each message goes through adapter.addItem, which notifies on its own, so 10 messages
            // cause 10 notifications plus the one below.
            Observable.from(list).subscribe(message -> adapter.addItem(message));
        }
        // This runs even when the list is null, so the new header is still drawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.WarningBlacklistActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.WarningBlacklistActivity");
        super.onStart();
    }


}
