/*
 * Verifies a phone number by SMS code. The country and phone arrive in the intent, and the request
 * button asks the server to send a code. On success it reveals the code input with a three-minute
 * countdown shown in the hint. A receiver fills in the first four-digit number from an incoming
 * SMS. Confirm checks the code with the server; on a match it sends CertifiedPhoneEvent and
 * returns the number as RESULT_OK data. Back, the action bar and success all leave through
 * finishCertification, which stops the countdown.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.CertifiedPhoneEvent;
import com.dorvotec.zeropoint8liter.model.permission.Permission;
import com.dorvotec.zeropoint8liter.model.util.LocaleUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.certification.PhoneCertificationConfirm;
import com.dorvotec.zeropoint8liter.network.requester.certification.PhoneCertificationConfirmRequester;
import com.dorvotec.zeropoint8liter.network.requester.certification.PhoneCertificationNumberRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.dorvotec.zeropoint8liter.view.widget.ToastEx;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TryMobileCertActivity extends BaseActivity {
    public static final String EXTRA_COUNTRY = "EXTRA_COUNTRY";
    public static final String EXTRA_PHONE = "EXTRA_PHONE";

    /**
     * Result extra holding the phone number that passed verification.
     */
    public static final String EXTRA_CERT_SUCCESS = "EXTRA_CERT_SUCCESS";

    @BindView(R.id.sub_action_bar) SubActionBar actionBar;
    @BindView(R.id.bt_country) EditText btCountry;
    @BindView(R.id.et_phone_number) EditText etPhoneNumber;
    @BindView(R.id.bt_request) TextView btRequest;
    @BindView(R.id.v_input_container) View vInputContainer;
    @BindView(R.id.et_certification_number) EditText etCertificationNumber;
    @BindView(R.id.bt_confirm) TextView btConfirm;
    @BindView(R.id.v_resend) TextView vResend;

    /**
     * Hint format that receives the remaining seconds as a long.
     */
    @BindString(R.string.title_utility_sms_auth_limit) String formatTime;

    /**
     * Stays null when EXTRA_COUNTRY is missing or empty.
     */
    private ApiEnums.Country country;

    /**
     * Watches the code field; replaced on every successful code request so that only one watcher
     * exists.
     */
    private Subscription inputSubscription;
    private Subscription timerSubscription;
    /**
     * Seconds left on the countdown; starts at 180 and is changed only on the main thread.
     */
    private long remainingSeconds;

    @Override protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryMobileCertActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_mobile_cert);
        ButterKnife.bind(this);

        actionBar.setSubActionBarInteraction(interaction -> finishCertification());

        String country = getIntent().getStringExtra(EXTRA_COUNTRY);
        if (!TextUtils.isEmpty(country)) {
            // valueOf needs the exact enum constant name and throws IllegalArgumentException
            // otherwise.
            this.country = ApiEnums.Country.valueOf(country);
            btCountry.setText(getString(this.country.phoneCodeResourceId));
        }

        String phone = getIntent().getStringExtra(EXTRA_PHONE);
        if (!TextUtils.isEmpty(phone)) {
            etPhoneNumber.setText(phone);
            // Puts the cursor at the end of the prefilled number.
            etPhoneNumber.setSelection(phone.length());
        }

        // Only broadcasters holding BROADCAST_SMS can reach this receiver. It stays registered
        // until onDestroy.
        registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"), Manifest.permission.BROADCAST_SMS, null);

        // Without RECEIVE_SMS the system does not deliver SMS_RECEIVED, so autofill stays inactive
        // and the code must be typed; no deny dialog is shown.
        requestSmsPermission();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(smsReceiver);
        stopCountdown();
    }

    // Fills in the first four-digit number of an incoming SMS as the certification number
    private BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // Each guard returns quietly on a broadcast that lacks the expected PDU array.
            Bundle extras = intent.getExtras();
            if (extras == null) return;
            Object pdusExtra = extras.get("pdus");
            if (!(pdusExtra instanceof Object[])) return;
            Object[] pdus = (Object[]) pdusExtra;
            if (pdus.length == 0 || !(pdus[0] instanceof byte[])) return;
            SmsMessage[] messages = new SmsMessage[pdus.length];
            for (int i = 0; i < pdus.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            }

            // Only the first message part is searched.
            if (messages[0] == null || messages[0].getMessageBody() == null) return;
            String message = messages[0].getMessageBody().toString();

            // Takes the first run of four digits. Example: "code 1234 valid" gives "1234", and
            // "123456" gives "1234".
            Matcher m = Pattern.compile("\\d{4}").matcher(message);
            if (m.find()) {
                String certificationNumber = m.group(0);
                if (!TextUtils.isEmpty(certificationNumber)) {
                    etCertificationNumber.setText(certificationNumber);
                    etCertificationNumber.setSelection(certificationNumber.length());
                }
            }
        }
    };

    @OnClick (R.id.bt_request) public void request() {
        requestCertNumber();
    }

    @OnClick (R.id.bt_confirm) public void confirm() {
        // Hides the keypad before any dialog appears.
        CommonUtil.hideKeyPad(etCertificationNumber);

        // Shared by a no-match answer and an error not taken by handleServerError. After the
        // alert, the resend link is shown.
        Action1<Void> failAction = v -> {
            AlertUtil.show(TryMobileCertActivity.this, R.string.body_sms_auth_no_match, v1 -> vResend.setVisibility(View.VISIBLE));
        };

        PhoneCertificationConfirmRequester requester = new PhoneCertificationConfirmRequester(getApplicationContext());
        requester.setValue(etCertificationNumber.getText().toString());

        requestApi(requester, result -> {
            PhoneCertificationConfirm certification = (PhoneCertificationConfirm) result;
            if (certification.isCert()) {
                AlertUtil.show(this, R.string.body_sms_auth_complete, v -> {
                    // RxBus 보냄
                    String phoneNumber = etPhoneNumber.getText().toString();
                    // Both the event and the result carry the number in the phone field when the
                    // dialog is dismissed.
                    RxBus.send(new CertifiedPhoneEvent(phoneNumber));
                    Intent data = new Intent();
                    data.putExtra(EXTRA_CERT_SUCCESS, phoneNumber);
                    TryMobileCertActivity.this.setResult(RESULT_OK, data);
                    finishCertification();
                });
            } else {
                failAction.call(null);
            }
        }, result -> {
            // Errors taken by handleServerError show no mismatch alert.
            if (!handleServerError(result)) {
                failAction.call(null);
            }
        });
    }

    @OnClick (R.id.v_resend) public void requestAgain() {
        requestCertNumber();
    }

    @Override public void onBackPressed() {
        finishCertification();
    }

    private void startCountdown() {
        // 3*60 = 180. The hint shows 180 at once and then 179 after the first tick. After 180
        // ticks it reads 0, and the next tick unsubscribes the timer, leaving the hint at 0.
        remainingSeconds = 3 * 60;
        etCertificationNumber.setHint(String.format(formatTime, remainingSeconds));

        // Cancels any earlier countdown so that a resend restarts from 180 with a single ticker.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }

        timerSubscription = Observable.interval(1, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(sequence -> {
            if (remainingSeconds <= 0) {
                if (timerSubscription != null) {
                    timerSubscription.unsubscribe();
                    timerSubscription = null;
                }
            } else {
                remainingSeconds -= 1;
                etCertificationNumber.setHint(String.format(formatTime, remainingSeconds));
            }
        });
    }

    private void stopCountdown() {
        // Called from both finishCertification and onDestroy.
        if (timerSubscription != null) timerSubscription.unsubscribe();
    }

    private void finishCertification() {
        CommonUtil.hideKeyPad(etPhoneNumber);
        stopCountdown();
        finish();
        // Leaves with a fade-out and no enter animation for the screen below.
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * Shared by the request button and the resend link.
     */
    private synchronized void requestCertNumber() {
        if (isPhoneNumberValid()) {
            showLoading(false);

            PhoneCertificationNumberRequester requester = new PhoneCertificationNumberRequester(getApplicationContext());
            // Sends the country's dial number, its enum name and the phone number exactly as
            // typed.
            requester.setPhoneCountryNumber(country.number);
            requester.setPhoneCountry(country.name());
            requester.setPhone(etPhoneNumber.getText().toString());

            requestApi(requester, result -> {
                // On success, the request button gives way to the input area and the countdown
                // restarts.
                btRequest.setVisibility(View.GONE);
                vInputContainer.setVisibility(View.VISIBLE);

                startCountdown();

                if (inputSubscription != null) {
                    inputSubscription.unsubscribe();
                    inputSubscription = null;
                }

                // textChanges emits the current text on subscribe, so an empty field at once hides
                // confirm and shows resend.
                inputSubscription = RxTextView.textChanges(etCertificationNumber).subscribe(sequence -> {
                    if (sequence.length() > 0) {
                        btConfirm.setVisibility(View.VISIBLE);
                        vResend.setVisibility(View.GONE);
                    } else {
                        btConfirm.setVisibility(View.GONE);
                        vResend.setVisibility(View.VISIBLE);
                    }
                });

                hideLoading();
            }, result -> {
                // When handleServerError takes the error, this callback neither hides loading nor
                // shows a dialog.
                if (!handleServerError(result)) {
                    hideLoading();
                    showServerErrorDialog(this, result.getErrorMessage());
                }
            });
        } else {
            // An invalid number only shows a toast, and no request is sent.
            ToastEx.show(this, R.string.msg_info_phone_number_error);
        }
    }

    private boolean isPhoneNumberValid() {
        String phoneNumber = etPhoneNumber.getText().toString();
        // Whether the number is valid for the selected country is decided by LocaleUtil.
        return LocaleUtil.validPhoneNumber(country, phoneNumber);
    }

    private void requestSmsPermission() {
        // Asks only for RECEIVE_SMS, which the SMS autofill depends on.
        Permission.with(this)
            .setPermissions(Manifest.permission.RECEIVE_SMS)
            .hideDenyDialog()
            .check();
    }

    @Override protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryMobileCertActivity");
        super.onResume();
    }

    @Override protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryMobileCertActivity");
        super.onStart();
    }
}
