/*
 * Shows the terms a new member must accept, loaded from the server as Provision rows. On next, it
 * hands the sign-up Profile on to EditProfileActivity with the ids of all listed provisions
 * attached. A loading indicator is shown from setup until the list arrives or an unhandled error
 * is reported. Result codes follow the same chain as the info screen: 1 is a back step, and any
 * other code is passed up and closes this screen.
 */
package com.dorvotec.zeropoint8liter.view.pages.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.LegacyNetworkManager;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.model.member.Provision;
import com.dorvotec.zeropoint8liter.network.model.member.ProvisionList;
import com.dorvotec.zeropoint8liter.network.requester.member.ProvisionListRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.EditProfileActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

import java.io.Serializable;
import java.util.ArrayList;

public class SignUpProvisionActivity extends BaseActivity {

    /**
     * Key of the Profile extra that SignUpInfoActivity puts in the intent; it must be present,
     * because the next-click handler reads it without a null check.
     */
    public static String SIGN_UP_PROVISION_INFO = "SIGN_UP_PROVISION_INFO";

    @BindView(R.id.action_bar)
    SubActionBar actionBar;
    @BindView(R.id.ll_provision)
    LinearLayout provisions;
    @BindView(R.id.bt_next)
    TextView btNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_provision);
        ButterKnife.bind(this);

        setupActionBar();
        loadProvisions();

    }

    @OnClick(R.id.bt_next)
    void startSignUpProfileActivity() {

        // Collects the id of every row, in layout order, from the tag set by addProvisionView. No
        // per-row state is read, so all listed provisions are sent.
        ArrayList<String> provisionIds = new ArrayList<>();

        for (int i = 0; i < provisions.getChildCount(); i++) {
            Provision provision = (Provision) provisions.getChildAt(i).getTag();
            provisionIds.add(provision.getProvisionId());
        }

        Profile profile = (Profile) getIntent().getSerializableExtra(SIGN_UP_PROVISION_INFO);
        profile.setProvisions(provisionIds);

        Intent intent = new Intent(getApplicationContext(), EditProfileActivity.class);
        intent.putExtra("EXTRA_JOIN", (Serializable) profile);
        // Request code 0 routes the profile screen's result to onActivityResult below.
        startActivityForResult(intent, 0);
    }

    private void setupActionBar() {
        // The loading indicator is hidden by loadProvisions on success, or on an error that
        // handleServerError does not take.
        showLoading();
        actionBar.setSubActionBarInteraction(i -> {
            switch (i) {
                case 1:
                    onBackPressed();
                    break;
                case 2:
                    setResult(0);
                    finishWithAnim();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(1);
        finishWithAnim();
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result 1 keeps this screen open. Any other code is forwarded to the info screen, which
        // then finishes as well.
        if (resultCode != 1) {

            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadProvisions() {

        requestApi(new ProvisionListRequester(getApplicationContext()), (response) -> {

            ProvisionList provisionList = (ProvisionList) response;

            // Rows are appended in the order the server lists them, and that order becomes the
            // order of the ids sent on.
            for (Provision provision : provisionList.getProvisions()) {
                addProvisionView(this, provisions, provision);
            }

            hideLoading();
        }, (e) -> {

            if (!handleServerError(e)) {
                hideLoading();
                // The dialog's action leaves with result 1, so the info screen stays open for
                // another try.
                showServerErrorDialog(this, e.getErrorMessage(), (v) -> {
                    onBackPressed();
                    finishWithAnim();
                });
            }
        });
    }

    /**
     * Adds one provision row to the list; its tag holds the provision. AnotherDomainSignUpProvisionActivity
     * builds its list with it too.
     */
    static void addProvisionView(BaseActivity activity, LinearLayout provisions, Provision provision) {
        // The row is inflated without a parent, so it has no layout params until addView assigns
        // the LinearLayout defaults; the params read below exist only after that call.
        View provisionView = LayoutInflater.from(activity).inflate(R.layout.list_item_sign_up_provision, null);
        provisionView.setTag(provision);

        TextView title = (TextView) provisionView.findViewById(R.id.title);
        title.setText(provision.getTitle());

        provisionView.findViewById(R.id.check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebViewLayerActivity.class);

                String linkUrl = provision.getLinkUrl();

                // A missing or empty link gives an empty URL. Otherwise the link is treated as a
                // path and prefixed with the network manager's domain.
                String url = linkUrl == null || linkUrl.isEmpty() ? "" : LegacyNetworkManager.getInstance(activity.getApplicationContext()).getDomain() + linkUrl;
                intent.putExtra("EXTRA_URL", url);
                intent.putExtra("EXTRA_TITLE", provision.getTitle());
                intent.putExtra("EXTRA_USE_BACK", true);
                activity.startActivityWithAnim(intent);
            }
        });

        // Falls back to the title only when the one-line text is null; an empty string is shown as
        // it is.
        String content = provision.getOneLineContent() == null ? provision.getTitle() : provision.getOneLineContent();
        TextView provisionContent = (TextView) provisionView.findViewById(R.id.content);
        provisionContent.setText(content);

        provisions.addView(provisionView);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) provisionView.getLayoutParams();
        // Converts 5dp to pixels for the current density, for example 10px at density 2.0.
        params.topMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, activity.getApplication().getResources().getDisplayMetrics());
    }
}
