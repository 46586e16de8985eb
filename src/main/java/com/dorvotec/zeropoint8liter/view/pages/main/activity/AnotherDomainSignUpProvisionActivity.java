package com.dorvotec.zeropoint8liter.view.pages.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.model.member.Provision;
import com.dorvotec.zeropoint8liter.network.model.member.ProvisionList;
import com.dorvotec.zeropoint8liter.network.requester.member.ProvisionListRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

import java.util.ArrayList;

/**
 * Terms of the other service domain, shown when the member moves the account to a country of that
 * domain. Agreeing returns RESULT_OK with the ids of the listed provisions (ArrayList<String>)
 * under SIGN_UP_PROVISION_INFO; leaving the screen returns no data, which the caller treats as a
 * refusal.
 */
public class AnotherDomainSignUpProvisionActivity extends BaseActivity {

    public static final String SIGN_UP_PROVISION_INFO = "SIGN_UP_PROVISION_INFO";

    private LinearLayout provisions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_provision);

        provisions = findViewById(R.id.ll_provision);
        findViewById(R.id.bt_next).setOnClickListener(v -> agree());

        setupActionBar();
        loadProvisions();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Rows have no selection of their own, so agreeing covers every listed provision. Before the
     * list has loaded the id list is empty.
     */
    private void agree() {
        ArrayList<String> provisionIds = new ArrayList<>();
        for (int i = 0; i < provisions.getChildCount(); i++) {
            Provision provision = (Provision) provisions.getChildAt(i).getTag();
            provisionIds.add(provision.getProvisionId());
        }

        Intent data = new Intent();
        data.putStringArrayListExtra(SIGN_UP_PROVISION_INFO, provisionIds);
        setResult(RESULT_OK, data);
        finishWithAnim();
    }

    private void setupActionBar() {
        SubActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setSubActionBarInteraction(i -> {
            // 1 is back, 2 is close: both leave without consent.
            switch (i) {
                case 1:
                case 2:
                    onBackPressed();
                    break;
            }
        });
    }

    private void loadProvisions() {
        showLoading();
        // "change" asks for the terms of a domain change.
        requestApi(new ProvisionListRequester(getApplicationContext(), true), (response) -> {
            ProvisionList provisionList = (ProvisionList) response;

            for (Provision provision : provisionList.getProvisions()) {
                SignUpProvisionActivity.addProvisionView(this, provisions, provision);
            }

            hideLoading();
        }, (e) -> {
            if (!handleServerError(e)) {
                hideLoading();
                showServerErrorDialog(this, e.getErrorMessage(), (v) -> onBackPressed());
            }
        });
    }
}
