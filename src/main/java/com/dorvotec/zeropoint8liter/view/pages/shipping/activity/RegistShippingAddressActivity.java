/*
 * Shows a country-specific form for adding or editing a shipping address, checks it, registers it
 * with the server and returns RESULT_OK to the caller on success. onCreate binds the views, then
 * initPresenter picks one presenter by service country and inflates that country's layout into the
 * scroll view. CN and the US fallback also fetch a states list before the loading indicator is
 * hidden. The save button hands validation and field reading to the presenter, and US addresses
 * pass a server verification call first. registAddress then posts the address and closes the
 * screen once the completion dialog is dismissed.
 */
package com.dorvotec.zeropoint8liter.view.pages.shipping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;
import com.dorvotec.zeropoint8liter.network.model.shipping.States;
import com.dorvotec.zeropoint8liter.network.model.shipping.UsAddressValidation;
import com.dorvotec.zeropoint8liter.network.requester.shipping.RegistShippingAddressRequester;
import com.dorvotec.zeropoint8liter.network.requester.shipping.StatesRequester;
import com.dorvotec.zeropoint8liter.network.requester.shipping.UsAddressCheckRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.component.CnShippingAddressPresenter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.KrShippingAddressPresenter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.SgShippingAddressPresenter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.ShippingAddressPresenter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.UsShippingAddressPresenter;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.google.firebase.perf.metrics.AppStartTrace;

import rx.functions.Action1;

public class RegistShippingAddressActivity extends BaseActivity
{
    /**
     * Set once in initPresenter and read by save and result handling; its concrete type decides
     * the layout, whether US verification runs and whether activity results are forwarded.
     */
    private ShippingAddressPresenter presenter;

    /**
     * Optional Parcelable ShippingAddress extra that is handed to the presenter;
     * ShippingAddressesActivity sends it for editing and omits it when adding, in which case the
     * presenter receives null.
     */
    public static final String EXTRA_SHIPPING_ADDRESS = "EXTRA_SHIPPING_ADDRESS";
    /**
     * Boolean result extra set to true only after the server accepts the address.
     */
    public static final String RESULT_COMPLETE_REGIST_SHIPPING_ADDRESS = "RESULT_COMPLETE_REGIST_SHIPPING_ADDRESS";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Records this activity's create time for the Firebase Performance app-start trace before
        // the framework's onCreate runs.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.shipping.activity.RegistShippingAddressActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_regist_shipping_address);
        ButterKnife.bind(this);

        // Must follow setContentView, because it looks up the scroll view in the inflated layout.
        initPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the KR presenter receives results from activities started by this screen; the other
        // presenters never see them.
        if (presenter instanceof KrShippingAddressPresenter)
            ((KrShippingAddressPresenter) presenter).handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.layout_toolbar)
    void clickToolbar()
    {
        onBackPressed();
    }

    @OnClick(R.id.tv_toolbar_save)
    void onClickSave()
    {
        // Nothing is sent when the presenter reports the form as invalid.
        if (!presenter.checkValidation()) return;

        // Final step shared by both branches: hide the keyboard of the focused view, then register
        // the address.
        Action1<ShippingAddress> action = address ->
        {
            CommonUtil.hideKeyPad(getCurrentFocus());
            registAddress(address);
        };

        ShippingAddress address = presenter.getShippingAddress();

        // Only the US form is verified remotely; a verification that returns false shows a
        // search-failure alert and registers nothing, leaving the form open.
        if (presenter instanceof UsShippingAddressPresenter)
        {
            /* 미국 주소 Verify */
            showLoading();
            requestApi(new UsAddressCheckRequester(getApplicationContext(), address), result ->
            {
                hideLoading();
                if (((UsAddressValidation) result).isVerify())
                {
                    action.call(address);
                }
                else
                {
                    AlertUtil.show(this, R.string.dialog_fail_to_search_address);
                }
            }, result ->
            {
                // When handleServerError does not take the error, the indicator is hidden and the
                // server message is shown; otherwise this callback does nothing more.
                if (!handleServerError(result))
                {
                    hideLoading();
                    showServerErrorDialog(this, result.getErrorMessage());
                }
            });
        }
        else
        {
            action.call(address);
        }
    }

    @Override
    public void onBackPressed()
    {
        CommonUtil.hideKeyPad(getCurrentFocus());
        super.onBackPressed();
    }

    private void initPresenter()
    {
        // For CN and US the indicator stays up until the states request finishes; KR and SG hide
        // it as soon as their presenter exists.
        showLoading();

        // Null when the activity was started without EXTRA_SHIPPING_ADDRESS, as on the add path.
        ShippingAddress shippingAddress = getIntent().getParcelableExtra(EXTRA_SHIPPING_ADDRESS);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_shipping_address);

        final ApiEnums.Country country = LocaleServiceManager.getInstance(this).getServiceCountry();
        if (country.equals(ApiEnums.Country.KR))
        {
            // Inflating with the scroll view as root attaches the country layout to it before the
            // presenter receives that view.
            LayoutInflater.from(this).inflate(R.layout.layout_shipping_address_kr, scrollView);
            presenter = new KrShippingAddressPresenter(scrollView, this, shippingAddress);
            hideLoading();
        }
        else if (country.equals(ApiEnums.Country.CN))
        {
            LayoutInflater.from(this).inflate(R.layout.layout_shipping_address_cn, scrollView);
            presenter = new CnShippingAddressPresenter(scrollView, this, shippingAddress);

            // The CN presenter gets its states only after this request succeeds; on an unhandled
            // error, clicking the dialog closes the screen instead of leaving the form open.
            requestApi(new StatesRequester(getApplicationContext()), result ->
            {
                ((CnShippingAddressPresenter) presenter).updateStates((States) result);
                hideLoading();
            }, result ->
            {
                if (!handleServerError(result))
                {
                    hideLoading();
                    showServerErrorDialog(this, result.getErrorMessage(), v -> finishWithAnim());
                }
            });
        }
        else if (country.equals(ApiEnums.Country.SG))
        {
            LayoutInflater.from(this).inflate(R.layout.layout_shipping_address_sg, scrollView);
            presenter = new SgShippingAddressPresenter(scrollView, this, shippingAddress);
            hideLoading();
        }
        else
        {
            // Any service country other than KR, CN or SG falls through to the US form and its
            // states request.
            LayoutInflater.from(this).inflate(R.layout.layout_shipping_address_us, scrollView);
            presenter = new UsShippingAddressPresenter(scrollView, this, shippingAddress);
            requestApi(new StatesRequester(getApplicationContext()), result ->
            {
                ((UsShippingAddressPresenter) presenter).updateStates((States) result);
                hideLoading();
            }, result ->
            {
                if (!handleServerError(result))
                {
                    hideLoading();
                    showServerErrorDialog(this, result.getErrorMessage(), v -> finishWithAnim());
                }
            });
        }
    }

    private void registAddress(ShippingAddress address)
    {
        showLoading();

        // On success the completion alert is shown, and only when it is dismissed are RESULT_OK
        // and the flag set and the activity finished, so the caller's onActivityResult runs after
        // the user closes the dialog.
        RegistShippingAddressRequester requester = new RegistShippingAddressRequester(this);
        requester.setShippingAddress(address);

        requestApi(requester, result ->
        {
            hideLoading();

            AlertUtil.show(this, R.string.dialog_complete_add_shipping_address).setOnDismissListener(dialog ->
            {
                Intent intent = new Intent();
                intent.putExtra(RESULT_COMPLETE_REGIST_SHIPPING_ADDRESS, true);
                setResult(RESULT_OK, intent);

                finishWithAnim();
            });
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
    protected void onResume()
    {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.shipping.activity.RegistShippingAddressActivity");
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.shipping.activity.RegistShippingAddressActivity");
        super.onStart();
    }
}
