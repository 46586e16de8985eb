/*
 * Runs the campaign application form, which is either a paid "try now" checkout or a free trial
 * application. onCreate reads the item order, campaign id and mode from the intent, builds the
 * list adapter, then loads the form. The load stores applicationForm, builds the apply buttons and
 * fills the list. The submit button calls submitApplication, which validates through the adapter
 * and then opens the pay page (try now) or sends the application and opens the result page (free
 * trial). Address and phone screens started from the adapter report back through onActivityResult,
 * which reloads the form or patches the adapter footer.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.OutOfStockEvent;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.MemberDetail;
import com.dorvotec.zeropoint8liter.network.model.campaign.CampaignApplicationForm;
import com.dorvotec.zeropoint8liter.network.model.campaign.TryFreeApplicationResult;
import com.dorvotec.zeropoint8liter.network.model.cart.CartListItem;
import com.dorvotec.zeropoint8liter.network.model.member.MemberSpecification;
import com.dorvotec.zeropoint8liter.network.model.pay.ItemOrder;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;
import com.dorvotec.zeropoint8liter.network.model.trynow.PayRequestData;
import com.dorvotec.zeropoint8liter.network.model.trynow.TryableInfo;
import com.dorvotec.zeropoint8liter.network.requester.campaign.CampaignApplicationFormRequester;
import com.dorvotec.zeropoint8liter.network.requester.campaign.CampaignApplicationRequester;
import com.dorvotec.zeropoint8liter.network.requester.trynow.TryableRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.adapter.KeepFocusLinearLayoutManager;
import com.dorvotec.zeropoint8liter.view.dialog.ProtectAccountDialog;
import com.dorvotec.zeropoint8liter.view.pages.shipping.activity.RegistShippingAddressActivity;
import com.dorvotec.zeropoint8liter.view.pages.shipping.activity.ShippingAddressesActivity;
import com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PayActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.component.CampaignApplicationListItemAdapter;
import com.dorvotec.zeropoint8liter.view.pages.trys.component.TryApplyButtonsPresenter;
import com.dorvotec.zeropoint8liter.view.utils.LongUtil;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

import rx.functions.Action1;

public class CampaignApplicationActivity extends BaseActivity {
    /**
     * These are the intent extra keys this screen reads. SINGLE_ITEM_PAYABLE_DATA holds the
     * serialized ItemOrder, and TRY_NOW picks the title and the adapter mode. BG_URL is read only
     * when a free application is submitted.
     */
    public static final String SINGLE_ITEM_PAYABLE_DATA = "SINGLE_ITEM_PAYABLE_DATA";
    public static final String CAMPAIGN_ID = "CAMPAIGN_ID";
    public static final String TRY_NOW = "TRY_NOW";
    public static final String BG_URL = "BG_URL";


    @BindView(R.id.sub_action_bar)
    SubActionBar subActionBar;

    @BindView(R.id.rv_item)
    RecyclerView rvItem;

    private CampaignApplicationListItemAdapter itemAdapter;
    private TryApplyButtonsPresenter applyButtonsPresenter;

    private boolean tryNow;
    private ItemOrder itemOrder;
    /**
     * applicationForm stays null until the first form request succeeds. onResume and
     * refreshItemList treat null as "not loaded yet".
     */
    private Long campaignId;
    private CampaignApplicationForm applicationForm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the time of this lifecycle step under the class name in Firebase Performance's
        // app start trace.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.CampaignApplicationActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.av_campaign_application);
        ButterKnife.bind(this);

        itemOrder = (ItemOrder) getIntent().getSerializableExtra(SINGLE_ITEM_PAYABLE_DATA);
        // A missing CAMPAIGN_ID extra gives the default -1 before it goes through
        // LongUtil.valueOf.
        campaignId = LongUtil.valueOf(getIntent().getLongExtra(CAMPAIGN_ID, -1));
        tryNow = getIntent().getBooleanExtra(TRY_NOW, false);

        // initViews creates itemAdapter before starting the load, because the load callback writes
        // into the adapter.
        initViews();
    }


    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.CampaignApplicationActivity");
        super.onResume();
        // On the first resume this is skipped, because the form is still loading from onCreate. On
        // later resumes the adapter re-fetches its integration state, and the callback removes the
        // loading view.
        if (applicationForm != null) {
            showLoading(false);
            applicationForm.getMember();

            itemAdapter.fetchAndUpdateIntegrationState(aVoid -> hideLoading());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes match the launches in setupRecyclerView: 2001 registers a first
        // address, 2002 opens the address list, 2003 runs mobile certification. The pay page is
        // launched with 0, and only its non-OK result is examined.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2001) {
                // A newly registered address changes the form on the server, so the whole form is
                // reloaded. isRefresh is true so the form-view analytics event is not logged
                // again.
                if (data.getBooleanExtra("RESULT_COMPLETE_REGIST_SHIPPING_ADDRESS", false)) {
                    showLoading();
                    loadApplicationForm(true);
                }

            } else if (requestCode == 2002) {
                if (data.getBooleanExtra("RESULT_COMPLETE_CHANGE_SHIPPING_ADDRESS", false)) {
                    showLoading();
                    loadApplicationForm(true);

                } else {
                    // When the list screen returns a picked address instead of a change flag, only
                    // the adapter footer is patched locally and nothing is reloaded.
                    ShippingAddress selectedAddress = data.getParcelableExtra("RESULT_COMPLETE_REGIST_SHIPPING_ADDRESS");
                    if (selectedAddress != null) {
                        itemAdapter.getFooter().setShippingAddress(selectedAddress);
                        itemAdapter.notifyDataSetChanged();
                    }
                }

            } else if (requestCode == 2003) {
                // The certified phone number replaces the member phone held in the footer, so the
                // form shows it without a reload.
                String phone = data.getStringExtra("EXTRA_CERT_SUCCESS");
                if (!phone.isEmpty()) {
                    itemAdapter.getFooter().getMember().setPhone(phone);
                    itemAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // If the pay page ends with the sold-out server code as its result code, an
            // OutOfStockEvent for this campaign is broadcast over RxBus.
            if (resultCode == Integer.valueOf(ServerResultCode.PAY_FAILURE_SOLD_OUT.toString())) {
                RxBus.send(new OutOfStockEvent(campaignId, null));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick(R.id.btn_toolbar)
    void clickToolbar() {
        finishWithAnim();
    }


    /**
     * The adapter validates first. An invalid form, or an error from validation or from SNS
     * retrieval, ends here with nothing shown by this method. Try-now forms go to payment.
     * Free-trial forms get the item order and the adapter's member, details, SNS and customs data
     * copied into applicationForm before it is sent.
     */
    private void submitApplication() {
        itemAdapter.checkValid()
                .subscribe(valid -> {
                            if (valid) {
                                if (applicationForm.isTryNow()) {
                                    AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYNOW_CHECKOUT_01", "0404", campaignId, null);
                                    requestTryNowPayment();
                                } else {
                                    itemAdapter.getSns().subscribe(memberSns -> {

                                            applicationForm.setItemOrder(itemOrder);
                                            applicationForm.setMember(itemAdapter.getMember());
                                            applicationForm.setMemberDetails(itemAdapter.getMemberDetails());
                                            applicationForm.setMemberSns(memberSns);
                                            applicationForm.setCustomsNumber(itemAdapter.getOverseaDeliveryInfo());

                                            // A form that was already applied is resubmitted as a
                                            // modification. A first application also logs the
                                            // share event and passes needGenerateBGImage as true.
                                            if (applicationForm.isApplied()) {
                                                submitTryFreeApplication(true, false);
                                            } else {
                                                AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYFREE_SHARE_01", "0404", campaignId, null);
                                                submitTryFreeApplication(false, true);
                                            }
                                    }, error -> {
                                    });
                                }
                            }
                        },
                        error -> {
                        });
    }


    private void initViews() {
        showLoading();

        // The title depends only on the TRY_NOW extra, so it is set before the form arrives.
        subActionBar.setTitle(tryNow ? getString(R.string.trynow_payment_title) : getString(R.string.trys_application_form_title));

        setupRecyclerView();
        loadApplicationForm(false);
    }

    private void setupRecyclerView() {
        // Four listeners go to the adapter in this order. The first edits the account email
        // through ProtectAccountDialog, and the second opens mobile certification. The third opens
        // address registration or the address list, and the fourth always opens the list.
        itemAdapter = new CampaignApplicationListItemAdapter(
                this, tryNow,
                v -> {
                    // Showing a dialog on a finishing activity can fail because its window is
                    // going away, so it is skipped then.
                    if (!isFinishing()) {
                        ProtectAccountDialog protectAccountDialog = new ProtectAccountDialog(this, email -> {
                            itemAdapter.getFooter().getMember().setEmail(email);
                            itemAdapter.notifyDataSetChanged();
                        }, false);
                        protectAccountDialog.setEmail(itemAdapter.getMember().getEmail());
                        protectAccountDialog.show();
                    }
                },
                v -> {
                    Intent intent = new Intent(this, TryMobileCertActivity.class);
                    // applicationForm must already be loaded when this runs; the country is passed
                    // as its enum name.
                    intent.putExtra("EXTRA_COUNTRY", applicationForm.getCountry().name());
                    intent.putExtra("EXTRA_PHONE", itemAdapter.getMember().getPhone());
                    startActivityForResult(intent, 2003);
                    overridePendingTransition(R.anim.slide_in_up, android.R.anim.fade_out);
                },
                v -> {
                    // Before applying, the member registers an address (2001). After applying,
                    // saved addresses are listed for picking or changing (2002).
                    if(applicationForm.isApplied()) {
                        startActivityForResultWithAnim(new Intent(this, ShippingAddressesActivity.class), 2002);
                    } else {
                        startActivityForResultWithAnim(new Intent(this, RegistShippingAddressActivity.class), 2001);
                    }
                },
                v -> startActivityForResultWithAnim(new Intent(this, ShippingAddressesActivity.class), 2002)
        );
        KeepFocusLinearLayoutManager layoutManager = new KeepFocusLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvItem.setLayoutManager(layoutManager);
        rvItem.setAdapter(itemAdapter);
    }

    /**
     * Fetches the form and stores it, then rebuilds the buttons and the list. The loading view
     * stays until the adapter reports its refresh done. That one-shot callback then clears itself,
     * so later adapter refreshes don't hide loading again. Only isRefresh false, the first load,
     * logs the form-view analytics event.
     */
    private void loadApplicationForm(boolean isRefresh) {
        CampaignApplicationFormRequester requester = new CampaignApplicationFormRequester(this, campaignId);

        requestApi(requester, response -> {
            // If the response is of another type, the previous applicationForm is kept.
            if (response instanceof CampaignApplicationForm) {
                applicationForm = (CampaignApplicationForm) response;
            }
            updateApplyButtons();
            refreshItemList(v -> {
                hideLoading();
                itemAdapter.setCompleteRefreshedAction(null);
            });

            //Analytics
            if (!isRefresh) {
                if (applicationForm.isTryNow()) {
                    AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYNOW_CHECKOUTFROM_01", "0404", campaignId, null);
                } else {
                    AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "TRYFREE_APPLICATIONFORM_01", "0404", campaignId, null);
                }
            }
        }, error -> {
            // Errors that handleServerError does not handle close the screen when the dialog is
            // dismissed, since the form cannot be shown without data.
            if (!handleServerError(error)) {
                hideLoading();
                showServerErrorDialog(this, error.getErrorMessage(), v -> finishWithAnim());
            }
        });
    }

    /**
     * Once the adapter's SNS data arrives, this combines the loaded form, the item order and the
     * adapter's fields into a PayRequestData. It then asks the server for a pay URL and opens that
     * URL in PayActivity.
     */
    private void requestTryNowPayment() {
        showLoading();

        itemAdapter.getSns().subscribe(data -> {
            final PayRequestData payRequestData = new PayRequestData();
            payRequestData.setCampaignId(campaignId);
            payRequestData.setOrderAddressId(applicationForm.getShippingAddress().getId());
            payRequestData.setDeliveryRequirement(itemAdapter.getShippingRequest());
            payRequestData.setOptionDetailId(itemOrder.getSalesOptionDetailId());
            payRequestData.setTextOptionAnswer(itemOrder.getTextOptionAnswer());
            payRequestData.setPayMethod(getPayType());
            payRequestData.setPaymentAmount(applicationForm.getCampaignPrice());
            payRequestData.setCustomsNumber(itemAdapter.getOverseaDeliveryInfo());
            payRequestData.setMember(itemAdapter.getMember());
            payRequestData.setMemberSns(data);

            final ArrayList<MemberDetail> memberDetails = itemAdapter.getMemberDetails();
            // Each MemberDetail becomes a MemberSpecification with the same group code, key and
            // value. For a null or empty list the request carries no member details.
            if (memberDetails != null && !memberDetails.isEmpty()) {
                ArrayList<MemberSpecification> memberSpecifications = new ArrayList<>();
                for (MemberDetail memberDetail : itemAdapter.getMemberDetails()) {
                    final MemberSpecification memberSpecification = new MemberSpecification();
                    memberSpecification.setGroupCode(memberDetail.getGroupCode());
                    memberSpecification.setGroupKey(memberDetail.getGroupKey());
                    memberSpecification.setGroupValue(memberDetail.getGroupValue());
                    memberSpecifications.add(memberSpecification);
                }
                payRequestData.setMemberDetails(memberSpecifications);
            }

            final TryableRequester requester = new TryableRequester(this);
            requester.setPayRequestData(payRequestData);

            requestApi(requester, response -> {
                TryableInfo tryableInfo = (TryableInfo) response;
                // If there is no pay URL, the loading view is hidden and the form stays on screen.
                if (tryableInfo.getPayRequestUrl() != null) {
                    openPayPage(tryableInfo.getPayRequestUrl());
                }
                hideLoading();
            }, error -> {
                if (!handleServerError(error)) {
                    // A sold-out error tells other screens through an OutOfStockEvent, and the
                    // error dialog is shown after it.
                    if (error.getErrorCode().equals(ServerResultCode.PAY_FAILURE_SOLD_OUT.toString())) {
                        RxBus.send(new OutOfStockEvent(campaignId, null));
                    }
                    hideLoading();
                    showServerErrorDialog(this, error.getErrorMessage());
                }
            });
        }, error -> {
            // An SNS retrieval error only hides the loading view.
            hideLoading();
        });
    }

    /**
     * Uses the pay method picked in the adapter. If none is picked, the service country decides:
     * ALIPAY for CN and PAYPAL for every other country.
     */
    private ApiEnums.PayType getPayType() {
        ApiEnums.PayType selectedPayType = itemAdapter.getSelectedPayType();

        if (selectedPayType == null) {
            ApiEnums.Country country = LocaleServiceManager.getInstance(this).getServiceCountry();
            if (country.equals(ApiEnums.Country.CN)) {
                selectedPayType = ApiEnums.PayType.ALIPAY;
            } else {
                selectedPayType = ApiEnums.PayType.PAYPAL;
            }
        }
        return selectedPayType;
    }

    /**
     * Pushes the loaded form into the adapter and gives it completeAction to call when its refresh
     * ends. With no form, the list is hidden and completeAction runs at once, so the loading view
     * still goes away.
     */
    private void refreshItemList(Action1<Void> completeAction) {
        if (applicationForm == null) {
            // hide
            rvItem.setVisibility(View.GONE);
            if (completeAction != null) {
                completeAction.call(null);
            }
            return;
        }

        ArrayList<CartListItem> list = applicationForm.getCartListItems();
        if (list != null && !list.isEmpty()) {
            // Only the first cart item is rewritten with the campaign's image, names, option,
            // quantity and prices. Any further items reach the adapter unchanged.
            CartListItem item = list.get(0);
            item.getImage().setUrl(applicationForm.getCampaignThumbnailImageUrl());
            item.setCampaignId(String.valueOf(campaignId));
            item.setPartnerName(applicationForm.getBrandName());
            item.setName(applicationForm.getCampaignName());
            item.setDeliveryTypeLabel(applicationForm.getDeliveryTypeLabel());
            item.setSalesOptionName(itemOrder.getSalesOptionName());
            item.setQuantity(itemOrder.getOrderCount());
            item.setDisplayUnitPrice(applicationForm.getDisplayOriginPrice());
            item.setSalesPrice(applicationForm.getCampaignPrice());
            item.setDisplaySalesPrice(applicationForm.getDisplayCampaignPrice());
            // Shipping is always marked free and the bucket total is set to the campaign price, so
            // the row's total equals the campaign price.
            item.setFreeShipping(true);
            item.setDisplayBucketTotalPrice(applicationForm.getDisplayCampaignPrice());
            item.setDisplayBucketTotalShippingPrice(applicationForm.getDisplayShippingPrice());

            // Free-trial items show a 100 percent discount; try-now items keep their own rate.
            if (!applicationForm.isTryNow()) {
                item.setDiscountRate(100l);
            }

            itemAdapter.setItems(list);
        }

        itemAdapter.setCompleteRefreshedAction(completeAction);
        itemAdapter.setFooter(applicationForm);
        rvItem.setVisibility(View.VISIBLE);
    }

    /**
     * The presenter is built once, inside the container view, with the try-now and applied flags
     * of the first loaded form. Later reloads update only the applied flag, and its click runs
     * submitApplication.
     */
    private void updateApplyButtons() {
        if (applyButtonsPresenter == null) {
            applyButtonsPresenter = new TryApplyButtonsPresenter((ViewGroup) findViewById(R.id.container), applicationForm.isTryNow(), applicationForm.isApplied(), v -> {
                submitApplication();
            });
        } else {
            applyButtonsPresenter.update(applicationForm.isApplied());
        }
    }

    private void openPayPage(String url) {
        Intent intent = new Intent(this, PayActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a PayActivity already on the stack instead of stacking
        // another. Request code 0 brings its result back to onActivityResult.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("EXTRA_PAY_URL", url);
        intent.putExtra("EXTRA_CALLER_PAGE", PayActivity.CallerPage.TRYNOW);
        intent.putParcelableArrayListExtra("EXTRA_PURCHASE_ITEMS", itemAdapter.getItems());

        startActivityForResultWithAnim(intent, 0);
    }

    /**
     * Sends applicationForm as filled in by submitApplication. The applied-campaign analytics
     * event fires only for a first application. The result gets the modify flag and the BG_URL
     * extra before the result page opens.
     */
    private void submitTryFreeApplication(boolean isModifying, boolean needGenerateBGImage) {
        showLoading(false);

        CampaignApplicationRequester requester = new CampaignApplicationRequester(this, campaignId, applicationForm);

        requestApi(requester, response -> {
            if (!isModifying) {
                AnalyticsWrapper.logAppliedFreeCampaignEvent(String.valueOf(campaignId));
            }

            TryFreeApplicationResult applicationResult = (TryFreeApplicationResult) response;
            applicationResult.setModify(isModifying);
            applicationResult.setCampaignBgImageUrl(getIntent().getStringExtra(BG_URL));
            openResultPage(applicationResult);
            hideLoading();

        }, error -> {
            if (!handleServerError(error)) {
                hideLoading();
                showServerErrorDialog(this, error.getErrorMessage());
            }
        });
    }

    /**
     * The form finishes right after starting the result page, so back navigation cannot return to
     * the submitted form.
     */
    private void openResultPage(TryFreeApplicationResult result) {
        Intent intent = new Intent(this, TryFreeApplicationResultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("EXTRA_CAMPAIGN_APPLICATION_RESULT", result);
        startActivityWithAnim(intent);
        finish();
    }


    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.CampaignApplicationActivity");
        super.onStart();
    }
}
