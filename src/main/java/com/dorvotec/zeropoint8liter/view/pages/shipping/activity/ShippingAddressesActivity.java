/*
 * Lists the user's shipping addresses from the server and lets the user add, edit, delete or pick
 * one. The adapter's callbacks start RegistShippingAddressActivity without an address for adding
 * or with one for editing, delete by id, or return the picked address after a confirmation dialog.
 * A deletion or any RESULT_OK from the registration screen sets addressChanged and reloads through
 * loadAddresses, which is also where the loading indicator is hidden. On back, addressChanged
 * decides whether the caller receives RESULT_OK with the change flag.
 */
package com.dorvotec.zeropoint8liter.view.pages.shipping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddresses;
import com.dorvotec.zeropoint8liter.network.requester.shipping.DeleteShippingAddressRequester;
import com.dorvotec.zeropoint8liter.network.requester.shipping.ShippingAddressesRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.shipping.adapter.ShippingAddressListItemAdapter;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

public class ShippingAddressesActivity extends BaseActivity
{
    @BindView(R.id.rv_item)
    RecyclerView rvItem;

    private ShippingAddressListItemAdapter adapter;

    /**
     * Once a delete or registration succeeds it stays true for the rest of the activity; only
     * onBackPressed reads it.
     */
    private boolean addressChanged;

    public static final String RESULT_COMPLETE_CHANGE_SHIPPING_ADDRESS = "RESULT_COMPLETE_CHANGE_SHIPPING_ADDRESS";
    /**
     * Carries the chosen Parcelable ShippingAddress; its key string is the same as
     * RegistShippingAddressActivity.RESULT_COMPLETE_REGIST_SHIPPING_ADDRESS.
     */
    public static final String RESULT_SELECTED_SHIPPING_ADDRESS = "RESULT_COMPLETE_REGIST_SHIPPING_ADDRESS";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.shipping.activity.ShippingAddressesActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shipping_addresses);
        ButterKnife.bind(this);

        init();
    }

    @OnClick(R.id.layout_toolbar)
    void clickToolbar()
    {
        onBackPressed();
    }

    private void init()
    {
        // Hidden again by loadAddresses, either on success or on an error that handleServerError
        // does not take.
        showLoading();

        setupAdapter();

        loadAddresses();
    }

    private void setupAdapter()
    {
        // Callbacks in order are add, select, edit and delete; add and edit both use request code
        // 0, and onActivityResult does not tell them apart.
        adapter = new ShippingAddressListItemAdapter(getApplicationContext(), v ->
        {
            startActivityForResultWithAnim(new Intent(this, RegistShippingAddressActivity.class), 0);
        }, address ->
        {
            // The selected address is returned only after the confirmation alert is dismissed.
            AlertUtil.show(this, R.string.dialog_complete_selected_address).setOnDismissListener(dialog ->
            {
                Intent intent = new Intent();
                intent.putExtra(RESULT_SELECTED_SHIPPING_ADDRESS, address);
                setResult(RESULT_OK, intent);

                finishWithAnim();
            });
        }, selectedAddress ->
        {
            Intent intent = new Intent(this, RegistShippingAddressActivity.class);
            intent.putExtra(RegistShippingAddressActivity.EXTRA_SHIPPING_ADDRESS, selectedAddress);
            startActivityForResultWithAnim(intent, 0);
        }, id ->
        {
            deleteAddress(id);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvItem.setLayoutManager(layoutManager);
        rvItem.setAdapter(adapter);
        adapter.setHeader(true);
    }

    private void loadAddresses()
    {
        requestApi(new ShippingAddressesRequester(this), result ->
        {
            // Clearing before refilling means that an empty or null address list leaves no rows,
            // so a deleted last address disappears from the screen.
            adapter.clear();
            // Any result that is not ShippingAddresses becomes null, and the rest of the block is
            // skipped with the list already cleared.
            ShippingAddresses responseModel = (result instanceof ShippingAddresses) ? (ShippingAddresses) result : null;
            if (responseModel != null)
            {
                ArrayList<ShippingAddress> addresses = responseModel.getShippingAddresses();
                if (addresses != null && !addresses.isEmpty())
                    adapter.setItems(addresses);

                rvItem.setVisibility(View.VISIBLE);

                hideLoading();
            }
        }, result ->
        {
            if (!handleServerError(result))
            {
                hideLoading();
                // On an unhandled error, clicking the dialog closes the screen; this also applies
                // when the reload follows a delete.
                showServerErrorDialog(this, result.getErrorMessage(), v -> finishWithAnim());
            }
        });
    }

    private void deleteAddress(long addressId)
    {
        // Hidden by the loadAddresses call that follows a successful delete, or here on an
        // unhandled error.
        showLoading();

        DeleteShippingAddressRequester requester = new DeleteShippingAddressRequester(this);
        requester.setShippingAddressId(addressId);

        requestApi(requester, result ->
        {
            addressChanged = true;
            loadAddresses();
        }, result ->
        {
            if (!handleServerError(result))
            {
                hideLoading();
                showServerErrorDialog(this, result.getErrorMessage());
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, because finishWithAnim ends the screen. Without a
        // change no result is set here, so the caller gets the default RESULT_CANCELED.
        if (addressChanged)
        {
            Intent intent = new Intent();
            intent.putExtra(RESULT_COMPLETE_CHANGE_SHIPPING_ADDRESS, true);
            setResult(RESULT_OK, intent);
        }

        finishWithAnim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any RESULT_OK counts as a change regardless of request code;
        // RegistShippingAddressActivity returns it only after a successful registration.
        if (resultCode == RESULT_OK)
        {
            addressChanged = true;
            showLoading();
            loadAddresses();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume()
    {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.shipping.activity.ShippingAddressesActivity");
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.shipping.activity.ShippingAddressesActivity");
        super.onStart();
    }
}
