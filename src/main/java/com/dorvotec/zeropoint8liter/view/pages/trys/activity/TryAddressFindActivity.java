/*
 * Searches postal addresses and returns the one the user picks. A search from the keyboard clears
 * the list and asks PostCodeApiHelper for results. The same listener handles both the first page
 * and the load-more pages, and appends what it gets to the adapter. Tapping a result, or the
 * direct-input button, opens TryAddressInputActivity with request code 1000. Its result either
 * closes this screen too or is passed back to this screen's caller as the chosen address.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.adapter.FindAddressAdapter;
import com.dorvotec.zeropoint8liter.view.pages.trys.component.PostCodeApiHelper;
import com.dorvotec.zeropoint8liter.view.pages.trys.data.Address;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonListView;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.dorvotec.zeropoint8liter.view.widget.ToastEx;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class TryAddressFindActivity extends BaseActivity {

    @BindView(R.id.sub_action_bar)      SubActionBar actionBar;
    @BindView(R.id.et_search)           EditText etSearch;
    @BindView(R.id.v_sample_cont)       View vSampleCont;
    @BindView(R.id.common_list_view)    CommonListView commonListView;

    private PostCodeApiHelper postCodeHelper;

    private FindAddressAdapter addressAdapter;
    /**
     * Shared by the first search and load-more, and it only appends, so searchAddress must clear
     * the adapter first. The first batch of results hides the sample panel and shows the list.
     */
    private Action1<List<Address>> addressListListener = (addresses) -> {
        if(commonListView.getVisibility() != View.VISIBLE) {
            vSampleCont.setVisibility(View.GONE);
            commonListView.setVisibility(View.VISIBLE);
        }
        Observable.from(addresses).subscribe(address -> addressAdapter.addItem(address));
        // Loading is hidden here on success and in the error callback on failure.
        hideLoading();
    };

    /**
     * Read from the intent extras in setupViews, so the caller must supply extras. The flag is
     * passed to the adapter and to the edit screen.
     */
    private boolean english;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryAddressFindActivity");     super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_address_find);
        ButterKnife.bind(this);

        setupViews();
    }

    @OnClick(R.id.btn_direct)
    public void moveDirectlyWrite() {
        // No address is sent, so the input screen opens in new-address mode, and with no language
        // flag it falls back to false.
        startActivityForResultWithAnim(new Intent(this, TryAddressInputActivity.class), 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, or results with no data, leave this screen open.
        if(requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            if(data.hasExtra(TryAddressInputActivity.EXTRA_DESTROY)) {
                // The destroy flag closes this screen without setting a result, so its caller gets
                // the default RESULT_CANCELED.
                closeScreen();
            } else {
                Intent intent = new Intent();
                // Passes the chosen address on to this screen's caller under the same key.
                intent.putExtra(TryAddressInputActivity.EXTRA_ADDRESS, (Address) data.getParcelableExtra(TryAddressInputActivity.EXTRA_ADDRESS));
                setResult(Activity.RESULT_OK, intent);
                closeScreen();
            }
        }
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    private void setupViews() {
        // getExtras() needs the intent to carry extras, or this line fails.
        english = getIntent().getExtras().getBoolean(TryAddressInputActivity.EXTRA_ENGLISH);
        actionBar.setSubActionBarInteraction(action -> closeScreen());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchAddress();
            }
            // Returning false leaves the editor event to the default handling as well.
            return false;
        });
        // Tapping a result opens the input screen in edit mode for that address.
        addressAdapter = new FindAddressAdapter(address -> {
            Intent i = new Intent(this, TryAddressInputActivity.class);
            i.putExtra(TryAddressInputActivity.EXTRA_ENGLISH, english);
            i.putExtra(TryAddressInputActivity.EXTRA_ADDRESS, address);
            startActivityForResultWithAnim(i, 1000);
        }, english);
        commonListView.setLayoutManager(new LinearLayoutManager(this));
        commonListView.setAdapter(addressAdapter);
        commonListView.setOnCommonListViewListener(new CommonListView.ICommonListViewListener() {
            @Override
            public void onListRefresh() {
                // Pull-to-refresh only stops the spinner and loads nothing new.
                commonListView.hideRefreshing();
            }

            @Override
            public void onTopClicked() {

            }

            @Override
            public void onLoadMore(int page) {
                // Loads the next page through the same listener, which appends it to the current
                // list.
                postCodeHelper.requestMore(addressListListener);
            }
        });
        // Created last, but it is only used after user actions, which happen after setup ends.
        postCodeHelper = new PostCodeApiHelper();
    }

    private void searchAddress() {
        showLoading();
        CommonUtil.hideKeyPad(etSearch);
        // Clearing before the request keeps results of an earlier query out of the new list.
        addressAdapter.clear();
        postCodeHelper.request(etSearch.getText().toString(), addressListListener, error -> {
            hideLoading();
            ToastEx.show(TryAddressFindActivity.this, R.string.address_search_failed);
        });
    }

    private void closeScreen() {
        finish();
        overridePendingTransition(0, 2130771986);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryAddressFindActivity");     super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryAddressFindActivity");     super.onStart();
    }
}
