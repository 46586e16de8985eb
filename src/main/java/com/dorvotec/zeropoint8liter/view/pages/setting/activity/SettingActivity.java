/*
 * Runs the account settings screen: it shows the signed-in member's profile state and sends each
 * row tap to another screen, dialog or server call. onCreate binds the views, sets visibility from
 * login state and registers on RxBus. onStart picks the regional section and onResume refetches
 * the profile. The profile field is shared: the profile request and the bus event write it,
 * updateProfileViews redraws from it, and the phone and email handlers read it. Because onResume
 * refetches, changes made on child screens show up on return, and onDestroy unregisters from the
 * bus.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.ApplicationEx;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.CertifiedPhoneEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.ProfileDomainChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.LegacyNetworkManager;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.model.mypage.Ask;
import com.dorvotec.zeropoint8liter.network.model.mypage.AskList;
import com.dorvotec.zeropoint8liter.network.requester.member.LogOutRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.ProfileRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.AskListRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.dialog.ProtectAccountDialog;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.SnsLinkageActivity;
import com.dorvotec.zeropoint8liter.view.pages.shipping.activity.ShippingAddressesActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryMobileCertActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The views below are filled in by SettingActivity_ViewBinding when ButterKnife.bind runs, so they
 * are null before onCreate binds them.
 */
public class SettingActivity extends BaseActivity {

    //region View
    @BindView(R.id.actionbar)
    SubActionBar actionBar;

    @BindView(R.id.tv_id)
    TextView tvId;

    @BindView(R.id.tv_sns)
    TextView tvSns;

    @BindView(R.id.iv_sns_caution)
    ImageView ivSnsCaution;

    @BindView(R.id.tv_blacklist)
    TextView tvBlackList;

    @BindView(R.id.iv_blacklist_caution)
    ImageView ivBlackListCaution;

    @BindView(R.id.tv_non_certified_phone)
    TextView tvNonCertifiedPhone;

    @BindView(R.id.tv_certified_phone)
    TextView tvCertifiedPhone;

    @BindView(R.id.tv_non_certified_email)
    TextView tvNonCertifiedEmail;

    @BindView(R.id.tv_certified_email)
    TextView tvCertifiedEmail;

    @BindView(R.id.ll_account_title)
    View accountTitleContainer;

    @BindView(R.id.ll_account)
    View accountContainer;

    @BindView(R.id.rl_inquiry)
    View inquiry;

    @BindView(R.id.ll_leave_member)
    View leaveMemberContainer;

    @BindView(R.id.tv_version)
    TextView currentVersion;
    //endregion

    private static final int LEAVE_MEMEBERSHIP_REQUEST_CODE = 10000;

    /**
     * Last profile from the server or from a ProfileDomainChangedEvent. It stays null until the
     * first fetch succeeds, and it is never fetched for guests, so every reader checks it for null
     * first.
     */
    private Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before initViews, which reads the bound fields at once.
        ButterKnife.bind(this);
        initViews();
        // Registered here and unregistered in onDestroy, so bus events can update the views for
        // the activity's whole life.
        RxBus.register(this);
    }

    @Override
    protected void onStart() {
        // Runs on every start, not only on creation, so a service country changed elsewhere takes
        // effect when the user comes back here.
        updateCountryVisibility();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guests never fetch a profile, so profile stays null and the account rows, already hidden
        // by initViews, are never filled in.
        if (MemberManager.getInstance(this).isLogin()) {
            requestProfile();
        }
    }

    @Override
    public void onDestroy() {
        RxBus.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the leave-member request is handled; RESULT_OK from that screen closes this one
        // too, and any other result keeps it open.
        switch (requestCode) {
            case LEAVE_MEMEBERSHIP_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    finishWithAnim();
                }
                break;
        }
    }

    @Event(CertifiedPhoneEvent.class)
    public void onCertifiedPhoneEvent(CertifiedPhoneEvent event) {
        // A null event or empty number is ignored, so the masked number already on screen stays as
        // it was.
        if (event != null && !TextUtils.isEmpty(event.getPhoneNumber())) {
            showMaskedPhone(event.getPhoneNumber());
        }
    }

    @Event(ProfileDomainChangedEvent.class)
    public void onProfileCountryChangedEvent(ProfileDomainChangedEvent event) {
        // Replaces the cached profile with the event's copy, so later taps on phone or email use
        // its values.
        profile = event.getProfile();
        updateProfileViews();
    }

    //region Control

    @OnClick(R.id.rl_edit_profile)
    public void editProfile() {
        startActivityWithAnim(new Intent(this, EditProfileActivity.class));
    }


    @OnClick(R.id.rl_change_pw)
    public void changePassword() {
        startActivityWithAnim(new Intent(this, ChangePasswordActivity.class));
    }

    @OnClick(R.id.rl_review_sns)
    public void reviewSNS() {
        // The extra flag tells the linkage screen to show its contact part.
        Intent intent = new Intent(this, SnsLinkageActivity.class);
        intent.putExtra("EXTRA_CONTACT_VISIBLE", true);
        startActivityWithAnim(intent);
    }

    @OnClick(R.id.rl_push_setting)
    public void pushSetting() {
        startActivityWithAnim(PushSettingActivity.newIntent(this));
    }

    @OnClick(R.id.rl_find_friend)
    public void findFriend() {
        startActivityWithAnim(FindFriendActivity.newIntent(this));
    }

    @OnClick(R.id.rl_invite)
    public void invite() {
        startActivityWithAnim(FriendInviteActivity.newIntent(this));
    }

    @OnClick(R.id.rl_manage_address)
    void moveManageDeliveryAddressActivity() {
        startActivityWithAnim(new Intent(this, ShippingAddressesActivity.class));
    }

    @OnClick(R.id.rl_warning_blacklist)
    public void warningBlacklist() {
        startActivityWithAnim(new Intent(this, WarningBlacklistActivity.class));
    }

    @OnClick(R.id.rl_certified_phone)
    void moveCertificatePhoneActivity() {
        Intent intent = new Intent(this, TryMobileCertActivity.class);
        // Country and phone are passed only when known, so before the profile loads the
        // certification screen opens with neither extra.
        if (profile != null) {
            if (profile.getCountry() != null) {
                intent.putExtra("EXTRA_COUNTRY", profile.getCountry().name());
            }
            if (!TextUtils.isEmpty(profile.getPhone())) {
                intent.putExtra("EXTRA_PHONE", profile.getPhone());
            }
        }
        startActivityWithAnim(intent);
        // Replaces the enter animation of startActivityWithAnim with a fade for this screen.
        overridePendingTransition(R.anim.fade_in, android.R.anim.fade_out);
    }

    @OnClick(R.id.rl_certified_email)
    void showCertificationEmailDialog() {
        if (!isFinishing()) {
            // Before the profile loads, the dialog is told email is not certified and gets no
            // address.
            final ProtectAccountDialog dialog = new ProtectAccountDialog(this, isShow -> {

            }, profile == null ? false : profile.isCertEmailYn());
            if (profile != null) {
                dialog.setEmail(profile.getEmail());
            }
            dialog.show();
        }
    }

    @OnClick(R.id.rl_logout)
    public void logout() {
        // The first listener does nothing; the second sends the logout request, and on success the
        // user goes to the login screen.
        AlertUtil.show(this, getString(R.string.dialog_msg_logout), v -> {

        }, v -> {
            requestApi(
                    new LogOutRequester(getApplicationContext()),
                    result -> {
                        startLoginActivity();
                    },
                    error -> {
                        // handleServerError returns true when it has dealt with the error itself;
                        // only otherwise is loading hidden and the message shown.
                        if (!handleServerError(error)) {
                            hideLoading();
                            showServerErrorDialog(this, error.getErrorMessage());
                        }
                    }
            );
        });
    }

    @OnClick(R.id.rl_how_to_use)
    public void howToUseService() {
        startActivityWithAnim(new Intent(this, HowToUseServiceActivity.class));
    }

    @OnClick(R.id.rl_faq)
    public void moveFaq() {
        Intent intent = new Intent(this, WebViewLayerActivity.class);
        intent.putExtra("EXTRA_URL", LegacyNetworkManager.getInstance(this).getDomain() + "/docs/faq/" + getLanguageCode() + "/faq.html");
        intent.putExtra("EXTRA_TITLE", getString(R.string.action_title_faq));
        intent.putExtra("EXTRA_USE_BACK", true);
        startActivityWithAnim(intent);

        AnalyticsWrapper.postSiteTracker(getApplicationContext(), "MY_PAGE_FAQ_01");
    }

    @OnClick(R.id.rl_inquiry)
    public void qna() {
        // Asks for a single inquiry, oldest first, only to learn whether the member has any.
        AskListRequester askListRequester = new AskListRequester(this);
        askListRequester.setOrderType(ApiEnums.OrderType.OLD);
        askListRequester.setUnit(1);
        requestApi(askListRequester, success -> {
            AskList qnaList = (AskList) success;
            ArrayList<Ask> asks = qnaList.getAsks();
            // Any inquiry opens the list; an empty or null list opens the write screen.
            if (asks != null && asks.size() > 0) {
                startActivityWithAnim(new Intent(this, QnAListActivity.class));
            } else {
                startActivityWithAnim(new Intent(this, QnAWriteActivity.class));
            }
        }, error -> {
            // An error that handleServerError does not take opens the write screen as a fallback.
            if (!handleServerError(error)) {
                startActivityWithAnim(new Intent(this, QnAWriteActivity.class));
            }
        });
    }

    @OnClick(R.id.rl_service_clause)
    public void moveClause() {
        Intent intent = new Intent(this, WebViewLayerActivity.class);
        intent.putExtra("EXTRA_URL", getPoliciesUrl() + "/terms?Mobile");
        intent.putExtra("EXTRA_TITLE", getString(R.string.dorvotec_clause));
        intent.putExtra("EXTRA_USE_BACK", true);
        startActivityWithAnim(intent);
    }

    @OnClick(R.id.rl_private_info)
    public void movePrivateInfo() {
        Intent intent = new Intent(this, WebViewLayerActivity.class);
        intent.putExtra("EXTRA_URL", getPoliciesUrl() + "/privacy?Mobile");
        intent.putExtra("EXTRA_TITLE", getString(R.string.personal_info_handling_clause));
        intent.putExtra("EXTRA_USE_BACK", true);
        startActivityWithAnim(intent);
    }

    @OnClick(R.id.rl_leave_member)
    public void leaveMember() {
        Intent intent = new Intent(this, LeaveMemberActivity.class);
        // Started for a result so onActivityResult can close settings once the membership is gone.
        startActivityForResultWithAnim(intent, LEAVE_MEMEBERSHIP_REQUEST_CODE);
    }

    //endregion

    //region Init

    private void initViews() {

        // Set ActionBar Interaction
        actionBar.setSubActionBarInteraction(v -> finishWithAnim());

        MemberManager memberManager = MemberManager.getInstance(this);
        // Account sections, inquiry and leave-member rows are shown only to logged-in members.
        if (memberManager.isLogin()) {
            accountTitleContainer.setVisibility(View.VISIBLE);
            accountContainer.setVisibility(View.VISIBLE);
            inquiry.setVisibility(View.VISIBLE);
            leaveMemberContainer.setVisibility(View.VISIBLE);
        } else {
            accountTitleContainer.setVisibility(View.GONE);
            accountContainer.setVisibility(View.GONE);
            inquiry.setVisibility(View.GONE);
            leaveMemberContainer.setVisibility(View.GONE);
        }

        // Members who did not join by email have no password here, so the change-password row and
        // the email-only section are hidden.
        if (!memberManager.isEmailJoin()) {
            ButterKnife.findById(this, R.id.rl_change_pw).setVisibility(View.GONE);
            ButterKnife.findById(this, R.id.ll_email_join_only).setVisibility(View.GONE);
        }

        // Fills the version string into the app_version_taker format, using the version kept by
        // the application object.
        currentVersion.setText(String.format(getString(R.string.app_version_taker), ((ApplicationEx) getApplicationContext()).getVersion()));
    }

    private void updateCountryVisibility() {
        // Shows the CN section for service country CN and the global section for every other
        // country, never both.
        if (LocaleServiceManager.getInstance(this).getServiceCountry().equals(ApiEnums.Country.CN)) {
            findViewById(R.id.ll_service_cn).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_service_global).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_service_cn).setVisibility(View.GONE);
            findViewById(R.id.ll_service_global).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The result replaces the cached profile and redraws; on failure the views keep their last
     * state.
     */
    private void requestProfile() {
        requestApi(
                new ProfileRequester(this),
                result -> {
                    profile = (Profile) result;
                    updateProfileViews();
                },
                error -> {
                    if (!handleServerError(error)) {
                        showServerErrorDialog(this, error.getErrorMessage());
                    }
                }
        );
    }

    private void updateProfileViews() {
        // With no profile nothing changes, so the layout's default visibility remains.
        if (profile != null) {
            //SNS
            if (profile.getSnsCode().equals(ApiEnums.SnsCode.DEFAULT)) {
                tvId.setText(String.format(getString(R.string.id_taker), profile.getSnsId()));
                tvId.setVisibility(View.VISIBLE);
            }

            //Certified
            if (profile.isCertPhoneYn() && !TextUtils.isEmpty(profile.getPhone())) {
                showMaskedPhone(profile.getPhone());
            } else {
                showMaskedPhone(null);
            }

            showEmailState(profile.isCertEmailYn(), profile.getEmail());

            //Blacklist
            if (profile.getStatusCode() == ApiEnums.MemberStatus.BLACK_LIST) {
                tvBlackList.setTextColor(getResources().getColor(R.color.colorPrimary));
                ivBlackListCaution.setVisibility(View.VISIBLE);
            } else {
                tvBlackList.setTextColor(getResources().getColor(R.color.mainTextColor));
                ivBlackListCaution.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A null or empty number shows the not-certified label; otherwise the number is formatted for
     * the device's locale country.
     */
    private void showMaskedPhone(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            String formattedPhoneNumber = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                    PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().getCountry()) :
                    PhoneNumberUtils.formatNumber(phoneNumber);

            // Mask the last four digits
            char[] chars = formattedPhoneNumber.toCharArray();
            int maskCount = 0;
            // Scans from the end and replaces only digits, stopping after four. Example:
            // "555-1234" becomes "555-****", while the separators stay. A number with fewer than
            // four digits has all its digits masked.
            for (int i = chars.length - 1; i >= 0; i--) {
                if (Character.isDigit(chars[i])) {
                    chars[i] = '*';
                    maskCount++;
                    if (maskCount >= 4) {
                        break;
                    }
                }
            }

            tvCertifiedPhone.setText(String.valueOf(chars));
            tvCertifiedPhone.setVisibility(View.VISIBLE);
            tvNonCertifiedPhone.setVisibility(View.GONE);
        } else {
            tvNonCertifiedPhone.setVisibility(View.VISIBLE);
            tvCertifiedPhone.setVisibility(View.GONE);
        }
    }

    /**
     * The address is shown only when it is certified and not empty; otherwise the "not yet" label
     * is set and shown instead.
     */
    private void showEmailState(boolean certified, String email) {
        if (certified && !TextUtils.isEmpty(email)) {
            tvCertifiedEmail.setText(email);
            tvCertifiedEmail.setVisibility(View.VISIBLE);
            tvNonCertifiedEmail.setVisibility(View.GONE);
        } else {
            tvNonCertifiedEmail.setText(R.string.say_not_yet);
            tvNonCertifiedEmail.setVisibility(View.VISIBLE);
            tvCertifiedEmail.setVisibility(View.GONE);
        }
    }

    private String getPoliciesUrl() {
        return LegacyNetworkManager.getInstance(this).getDomain() + "/policies/" + getLanguageCode();
    }

    private String getLanguageCode() {
        // Uses the device language, not the service country or profile, so an English-language
        // device on the CN service still gets "en" pages.
        return Locale.getDefault().getLanguage().toLowerCase();
    }
    //endregion
}
