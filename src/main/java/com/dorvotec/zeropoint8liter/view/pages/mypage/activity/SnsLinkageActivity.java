/*
 * Shows a vertical list of SNS linkage entries, with an optional contact-sync row, and lets the
 * user link, unlink or switch them. Start-up binds views, fills the adapter with default entries
 * from SnsLinkageManager.genSns, then swaps in server state as fetchSnsIntegerations emits items.
 * Tapping a linked, valid entry either warns that the login account cannot be unlinked or confirms
 * and calls deLink; tapping any other entry starts linkWithSnsLogin. Contact and Facebook
 * agreement changes go out on RxBus as LinkageStateChangedEvent, which this activity also receives
 * while registered, between onCreate and onDestroy.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.LinkageStateChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.model.manager.SnsLinkageManager;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.member.LogInInfo;
import com.dorvotec.zeropoint8liter.network.model.member.ProvisionAgree;
import com.dorvotec.zeropoint8liter.network.requester.member.ProvisionAgreeCheckRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.ProvisionAgreeRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.adapter.SnsLinkageAdapter;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.FindFriendActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

import rx.Observer;

/**
 * <pre>
 *     MyPage SNS, 연락처 연동 Activity
 * </pre>
 */

public class SnsLinkageActivity extends BaseActivity {

    /**
     * Boolean intent extra; when true the contact row is shown and its agreement is checked. A
     * missing extra or null intent leaves it false.
     */
    public static final String EXTRA_CONTACT_VISIBLE = "EXTRA_CONTACT_VISIBLE";

    @BindView(R.id.action_bar)
    SubActionBar actionBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private SnsLinkageAdapter adapter;
    private SnsLinkageManager snsManager;

    /**
     * Holds the latest fetch-failure toast so onDestroy can cancel it; each failure replaces it.
     */
    private Toast toast;
    private boolean contactVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this screen's create time for Firebase Performance start-up tracing, before the
        // superclass call.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.mypage.activity.SnsLinkageActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypage_snslinkage);
        ButterKnife.bind(this);
        // Must be set before initViews, which loads and links entries through it.
        snsManager = SnsLinkageManager.getInstance(getApplicationContext());

        initViews();
        // Registered after initViews has built the adapter; the event handler still checks the
        // adapter for null.
        RxBus.register(this);

        AnalyticsWrapper.postSiteTracker(getApplicationContext(), "MY_PAGE_SNS_SETTING_01");
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no bus event reaches the list during teardown, then cancels any
        // visible toast.
        RxBus.unregister(this);
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        super.onDestroy();
    }

    @Event(LinkageStateChangedEvent.class)
    public void onLinkageStateChangedEvent(LinkageStateChangedEvent event) {
        if (ApiEnums.LinkageType.CONTACT.equals(event.getLinkageType())) {
            if (adapter != null && adapter.getFooter() != null) {
                adapter.setContactConnected(event.isConnected(), true);
            }
        } else if (ApiEnums.LinkageType.FACEBOOK.equals(event.getLinkageType())) {
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        // The loader stays up until the fetch in loadSnsIntegrations completes or fails.
        showLoading();

        Intent intent = getIntent();
        if (intent != null) {
            contactVisible = intent.getBooleanExtra(EXTRA_CONTACT_VISIBLE, false);
        }

        actionBar.setSubActionBarInteraction(action -> {
            // Action code 1 closes with animation; other codes do nothing.
            if (action == 1) {
                finishWithAnim();
            }
        });

        adapter = new SnsLinkageAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadSnsIntegrations();

        // An entry that is both linked and valid takes the unlink path; anything else takes the
        // link path.
        adapter.setSnsClickAction1(snsLinkageInfo -> {
            if (SnsLinkageManager.isLinkaged(snsLinkageInfo) && SnsLinkageManager.isValid(snsLinkageInfo)) {
                LogInInfo loginInfo = MemberManager.getInstance(getApplicationContext()).getLogInInfo();
                // If the entry is the SNS the member logged in with and that SNS is FACEBOOK or
                // WEIBO, only an alert is shown; for example a Facebook login tapping its Facebook
                // row gets the _fb message. For other codes desc stays -1 and unlinking goes on.
                if (loginInfo != null && snsLinkageInfo.getSnsCode().equals(loginInfo.getSnsCode())) {
                    int desc = -1;
                    if (ApiEnums.SnsCode.FACEBOOK.equals(loginInfo.getSnsCode())) {
                        desc = R.string.message_snslinkage_alert_linkage_fb;
                    } else if (ApiEnums.SnsCode.WEIBO.equals(loginInfo.getSnsCode())) {
                        desc = R.string.message_snslinkage_alert_linkage_weibo;
                    }
                    if (desc > -1) {
                        AlertUtil.show(SnsLinkageActivity.this, R.string.message_snslinkage_alert_linkage_title, desc);
                        return;
                    }
                }

                // The title fills the unlink format with the SNS display name; the message is the
                // Facebook text for FACEBOOK and the Weibo text for any other code.
                String title = String.format(getString(R.string.message_snslinkage_alert_unlink_title), getString(snsLinkageInfo.getSnsCode().getStringResId()));
                String message = getString(snsLinkageInfo.getSnsCode().equals(ApiEnums.SnsCode.FACEBOOK) ? R.string.message_snslinkage_alert_unlink_fb : R.string.message_snslinkage_alert_unlink_weibo);
                int positiveStringRes = R.string.dialog_positive_ok;
                int negativeStringRes = R.string.message_snslinkage_alert_unlink_cancel;

                // The first listener does nothing; the second shows a loader that is passed false
                // and calls deLink.
                AlertUtil.show(SnsLinkageActivity.this, title, message, positiveStringRes, negativeStringRes, view -> {
                }, view -> {
                    showLoading(false);

                    snsManager.deLink(snsLinkageInfo.getSnsCode(), info -> {
                        // On success the returned item replaces its entry and the list redraws.
                        adapter.replaceItem(info);
                        adapter.notifyDataSetChanged();
                        hideLoading();
                    }, result -> {
                        hideLoading();
                        // The two codes for an unclosed try or an unsubmitted review get an alert
                        // whose second action opens HomeActivity at MyPage tab 2, reusing an
                        // existing instance through CLEAR_TOP and SINGLE_TOP.
                        if (result.getErrorCode().equals(ServerResultCode.UNABLE_TO_DELINK_SNS_TRY_NOT_CLOSED.toString())
                                || result.getErrorCode().equals(ServerResultCode.UNABLE_TO_DELINK_SNS_NOT_SUBMIT_REVIEW.toString())) {
                            hideLoading();
                            AlertUtil.show(this, result.getErrorTitleMessage(), result.getErrorMessage(),
                                    R.string.message_snslinkage_alert_unlink_failed_second, R.string.dialog_negative_ok, view1 -> {
                                    }, view1 -> {
                                        Intent new_intent = new Intent(this, HomeActivity.class);
                                        new_intent.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.MYPAGE);
                                        new_intent.putExtra("EXTRA_MOVE_TO_TAB", 2);
                                        new_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(new_intent);
                                    });
                        } else {
                            // Errors that handleServerError does not take show a dialog that
                            // closes this screen.
                            if (!handleServerError(result)) {
                                hideLoading();
                                showServerErrorDialog(this, result.getErrorMessage(), view1 -> finishWithAnim());
                            }
                        }
                    });
                });
            } else {
                // The callback given to linkWithSnsLogin hides the loader; a successful link
                // replaces the entry and redraws the list.
                snsManager.linkWithSnsLogin(snsLinkageInfo.getSnsCode(), this, view -> hideLoading())
                        .subscribe(info -> {
                            adapter.replaceItem(info);
                            adapter.notifyDataSetChanged();
                            hideLoading();
                            // Outside Chinese service countries, a returned item that is linked
                            // triggers the Facebook provision agreement, whatever the SNS
                            // code.
                            if (!LocaleServiceManager.getInstance(this).isChineseServiceCountry()) {
                                if (SnsLinkageManager.isLinkaged(info)) {
                                    agreeFacebookProvision();
                                }
                            }
                        }, error -> {
                            // Any error in the link stream shows one generic internal-error alert.
                            hideLoading();
                            AlertUtil.show(SnsLinkageActivity.this, getString(R.string.dialog_message_internal_error));
                        });
            }
        });

        if (contactVisible) {
            // Turning sync on or off first asks for confirmation; only the second listener calls
            // updateContactAgreement, with true or false.
            adapter.setContactVisible(true);
            adapter.setContactAction(contactSynced -> {
                if (contactSynced) {
                    AlertUtil.show(this, R.string.message_snslinkage_alert_contact_sync_connect_title,
                            R.string.message_snslinkage_alert_contact_sync_connect, R.string.dialog_positive_ok, R.string.message_snslinkage_alert_contact_cancel,
                            null, view -> updateContactAgreement(true), null);
                } else {
                    AlertUtil.show(this, R.string.message_snslinkage_alert_contact_sync_cancel_title,
                            R.string.message_snslinkage_alert_contact_sync_cancel, R.string.dialog_positive_ok, R.string.message_snslinkage_disconnect,
                            null, view -> updateContactAgreement(false), null);
                }
            });

            // Runs after the contact action is set, so the switch is live while the server check
            // is pending.
            checkContactAgreement();
        }
    }

    private void loadSnsIntegrations() {
        // Default entries fill the list at once; each item the server emits then replaces its
        // match through replaceItem.
        adapter.setItems(SnsLinkageManager.genSns(getApplicationContext()));

        snsManager.fetchSnsIntegerations()
                .subscribe(new Observer<SnsLinkageInfo>() {

                    // Set when any emitted item is null or fails isPassForTry. The stream keeps
                    // going, and completion shows a single toast instead of one per item.
                    boolean hasError = false;

                    @Override
                    public void onCompleted() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        hideLoading();
                        if (hasError) {
                            toast = Toast.makeText(getApplicationContext(), getString(R.string.message_snslinkage_fetch_failed), Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        toast = Toast.makeText(getApplicationContext(), getString(R.string.message_snslinkage_fetch_failed), Toast.LENGTH_SHORT);
                        toast.show();
                    }

                    @Override
                    public void onNext(SnsLinkageInfo item) {
                        if (adapter != null) adapter.replaceItem(item);
                        // A null item is still handed to replaceItem before being counted as an
                        // error.
                        if (item == null || !SnsLinkageManager.isPassForTry(item)) {
                            hasError = true;
                        }
                    }
                });
    }

    private void checkContactAgreement() {
        // The switch shows off until the CONTACT agreement answer arrives, then shows
        // model.isAgree().
        adapter.setContactConnected(false, false);

        ProvisionAgreeCheckRequester requester = new ProvisionAgreeCheckRequester(this);
        requester.setCode(ApiEnums.ProvisionAgreeCode.CONTACT);
        requestApi(requester, result -> {
            // The cast relies on this requester answering with a ProvisionAgree.
            ProvisionAgree model = (ProvisionAgree) result;
            adapter.setContactConnected(model.isAgree(), true);
        }, result -> {
            if (!handleServerError(result)) {
                showServerErrorDialog(this, result.getErrorMessage());
            }
        });
    }

    private void updateContactAgreement(boolean connect) {
        adapter.setContactConnected(connect, false);  // 서버 응답이 오기전 미리 On/Off 적용

        showLoading();

        ProvisionAgreeRequester requester = new ProvisionAgreeRequester(this);
        requester.setCode(ApiEnums.ProvisionAgreeCode.CONTACT);
        requester.setAgree(connect);
        requestApi(requester, result -> {
            // On success the new state is broadcast; turning on opens FindFriendActivity, and
            // turning off removes the stored ContactUpdateTime.
            RxBus.send(new LinkageStateChangedEvent(ApiEnums.LinkageType.CONTACT, connect));

            hideLoading();

            if (connect) {
                startActivityWithAnim(FindFriendActivity.newIntent(this));
            } else {
                PreferenceManager.getInstance(this).remove(PreferenceManager.PreferenceKey.ContactUpdateTime);
            }
        }, result -> {
            if (!handleServerError(result)) {
                showServerErrorDialog(this, result.getErrorMessage());
            }

            // On failure the opposite state is broadcast so the event handler puts back the switch
            // set early above; for example a failed turn-on sends connect=false.
            RxBus.send(new LinkageStateChangedEvent(ApiEnums.LinkageType.CONTACT, !connect));

            hideLoading();
        });
    }

    private void agreeFacebookProvision() {
        // Records agreement to the FACEBOOK provision. Success and failure each send a FACEBOOK
        // event, true or false, and both make this activity redraw its list.
        ProvisionAgreeRequester agreeRequester = new ProvisionAgreeRequester(getApplicationContext());
        agreeRequester.setCode(ApiEnums.ProvisionAgreeCode.FACEBOOK);
        agreeRequester.setAgree(true);
        requestApi(agreeRequester, agreeResult -> RxBus.send(new LinkageStateChangedEvent(ApiEnums.LinkageType.FACEBOOK, true)),
                agreeError -> RxBus.send(new LinkageStateChangedEvent(ApiEnums.LinkageType.FACEBOOK, false)));
    }

    @Override
    protected void onResume() {
        // Records resume time for Firebase Performance start-up tracing before the superclass
        // call.
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.mypage.activity.SnsLinkageActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Records start time for the same start-up trace.
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.mypage.activity.SnsLinkageActivity");
        super.onStart();
    }
}
