/*
 * Lets the user pick a delivery request for the order from a fixed list or type a custom one, and
 * shows the section only for the Korean service. The constructor binds the views and calls
 * initOptions, which loads the options and sets the section's visibility; update can later show or
 * hide it. A tap opens an OptionSelectDialog whose selection callback stores the choice in request
 * and reveals the text field when the last option is picked. getRequest returns null for a hidden
 * section, the typed text when the field is visible, or otherwise the chosen option.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.component;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.dialog.OptionSelectDialog;

public class DeliveryRequestPresenter {

    @BindView(R.id.b_delivery_request)
    TextView bDeliveryRequest;

    @BindView(R.id.et_additional_request)
    EditText etAdditionalRequest;

    private Activity activity;
    private View rootView;
    /**
     * Null until an option is chosen, so getRequest returns null before any selection.
     */
    private String request;
    /**
     * Loaded only for KR service and stays null otherwise.
     */
    private String[] requestOptions;

    public DeliveryRequestPresenter(Activity activity, View v) {
        ButterKnife.bind(this, v);
        this.activity = activity;
        this.rootView = v;

        initOptions();
    }

    public String getRequest() {
        // Only GONE counts as hidden here; an INVISIBLE section still returns its request.
        if (rootView.getVisibility() == View.GONE) {
            return null;
        } else {
            if (etAdditionalRequest.getVisibility() == View.VISIBLE) {
                // The text is read and trimmed at call time, so anything typed after choosing the
                // custom option is used, e.g. "  leave at door " becomes "leave at door".
                request = etAdditionalRequest.getText().toString().trim();
            }
            return request;
        }
    }

    public void update(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.b_delivery_request)
    void onClickDeliveryRequeste() {
        // Skips the dialog while the activity is finishing, when a dialog window could no longer
        // be attached to it.
        if (!activity.isFinishing()) {
            OptionSelectDialog optionSelectDialog = new OptionSelectDialog(activity);
            optionSelectDialog.setAction1(index -> {
                // the last option lets the user type a custom request
                if (index == requestOptions.length-1) {
                    etAdditionalRequest.setVisibility(View.VISIBLE);
                    // Reselecting the custom option discards previously typed text, because both
                    // the field and request are reset.
                    etAdditionalRequest.setText("");
                    request = "";
                } else {
                    etAdditionalRequest.setVisibility(View.GONE);
                    request = requestOptions[index];
                }
                // Both branches put the picked label on the button and mark it selected to show
                // that a choice was made.
                bDeliveryRequest.setText(requestOptions[index]);
                bDeliveryRequest.setSelected(true);
            });
            optionSelectDialog.setItems(requestOptions);
            optionSelectDialog.show();
        }
    }

    private void initOptions() {
        // The service country decides whether the section exists at all.
        if (LocaleServiceManager.getInstance(rootView.getContext()).getServiceCountry().equals(ApiEnums.Country.KR)) {
            requestOptions = activity.getResources().getStringArray(R.array.delivery_request_options);
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }
}
