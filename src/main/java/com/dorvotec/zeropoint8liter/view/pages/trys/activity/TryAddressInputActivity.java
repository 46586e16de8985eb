/*
 * Lets the user edit the detail line of an address chosen in a search, or type a new address.
 * setupViews picks the mode from whether EXTRA_ADDRESS was passed. done turns the fields into an
 * Address and returns it as the RESULT_OK result. An action bar action can instead return
 * EXTRA_DESTROY, which makes the search screen close as well.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.data.Address;
import com.dorvotec.zeropoint8liter.view.widget.FontEditText;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

public class TryAddressInputActivity extends BaseActivity {

    @BindView(R.id.sub_action_bar)  SubActionBar actionBar;
    @BindView(R.id.v_detail_cont)   View vDetailCont;
    @BindView(R.id.tv_detail)       TextView tvDetail;
    @BindView(R.id.v_directly_cont) View vDirectlyCont;
    @BindView(R.id.et_detail)       EditText etDetail;
    @BindView(R.id.et_directly)     FontEditText etDirectly;
    @BindView(R.id.et_directly_detail)     FontEditText etDirectlyDetail;
    @BindView(R.id.et_post_code)    EditText etPostCode;

    /**
     * True when no address came with the intent; done reads it to decide which fields to use.
     */
    private boolean isNewAddress;
    private Address address;

    /**
     * These extra keys are shared with TryAddressFindActivity, which reads the same names from
     * this screen's result.
     */
    public static final String EXTRA_ADDRESS = "EXTRA_ADDRESS";
    public static final String EXTRA_ENGLISH = "EXTRA_ENGLISH";
    public static final String EXTRA_DESTROY = "EXTRA_DESTROY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryAddressInputActivity");     super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_input);
        ButterKnife.bind(this);

        setupViews();
    }

    @OnClick(R.id.btn_done)
    public void done() {
        // A new address is built from the typed fields exactly as entered, with the road address
        // also used as the English address.
        if(isNewAddress) {
            address = new Address();
            address.setRoadAddr(etDirectly.getText().toString());
            address.setEngAddr(address.getRoadAddr());
            address.setDetails(etDirectlyDetail.getText().toString());
            address.setZipNo(etPostCode.getText().toString());
        } else {
            // When editing, only the details change; the other fields stay as they were passed in.
            address.setDetails(etDetail.getText().toString());
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ADDRESS, address);
        setResult(Activity.RESULT_OK, intent);
        finishWithAnim();
    }

    private void setupViews() {
        // Action 1 finishes with no result, which the caller sees as cancelled. Action 2 returns
        // RESULT_OK with EXTRA_DESTROY so the search screen closes too. Any other value is
        // ignored.
        actionBar.setSubActionBarInteraction(action -> {
            switch (action) {
                case 1:
                    finishWithAnim();
                    break;
                case 2:
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_DESTROY, true);
                    setResult(Activity.RESULT_OK, intent);
                    finishWithAnim();
                    break;
            }
        });
        address = getIntent().getParcelableExtra(EXTRA_ADDRESS);
        isNewAddress = address == null;
        if(isNewAddress) {
            actionBar.setTitle(getString(R.string.address_input_new_title));
            vDetailCont.setVisibility(View.GONE);
            vDirectlyCont.setVisibility(View.VISIBLE);
        } else {
            actionBar.setTitle(getString(R.string.address_input_edit_title));
            vDetailCont.setVisibility(View.VISIBLE);
            vDirectlyCont.setVisibility(View.GONE);
            // The English flag, which is false when missing, decides whether the English or the
            // road form of the address is shown.
            tvDetail.setText(getIntent().getBooleanExtra(EXTRA_ENGLISH, false) ? address.getEngAddr() : address.getRoadAddr());
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryAddressInputActivity");     super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryAddressInputActivity");     super.onStart();
    }
}
