/*
 * Shows, checks and returns one extra text value that delivery to KR or CN needs, and keeps a copy
 * of it per member in Realm while the cache checkbox is checked. update stores the country and
 * either hides the root view or sets the country texts and pre-fills the field from the stored
 * row. checkValid and getInfoValue read the field only while the root is visible. Text edits and
 * checkbox toggles both go through cacheValue, which rewrites the member's row. update must set
 * the country before any caching, because cacheValue writes it as the row's country code.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.manager.db.OverseaDeliveryInfo;
import com.dorvotec.zeropoint8liter.model.manager.db.UserDbManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class OverseaDeliveryInfosPresenter {

    /**
     * Root of the section; its visibility is the switch that checkValid and getInfoValue test.
     */
    private View view;
    private Realm realm;
    private Activity activity;
    /**
     * Country from the last update; it picks the alert text in checkValid and is stored as the
     * cached row's country code.
     */
    private ApiEnums.Country country;

    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.et_info_value)
    EditText etInfoValue;
    @BindView(R.id.cb_cache)
    CheckBox cbCache;
    @BindView(R.id.tv_info_msg)
    TextView tvInfoMsg;
    @BindView(R.id.cl_personal_customs_code)
    ConstraintLayout clPersonalCustomsCode;

    /**
     * Binds the annotated views and the text and click handlers to the given view before the Realm
     * is fetched.
     */
    public OverseaDeliveryInfosPresenter(View view, Activity activity) {
        ButterKnife.bind(this, view);
        this.view = view;
        this.activity = activity;
        // Realm of the user database; applyCountry reads from it and cacheValue writes to it.
        this.realm = UserDbManager.getInstance(activity).getRealm();
    }

    public void update(boolean needInfo, ApiEnums.Country country) {
        applyCountry(needInfo, country);
    }

    /**
     * Fails with an alert only when the section is shown and the field is empty; a hidden section
     * always passes. KR gets its own alert text and every other country gets the other one.
     */
    public boolean checkValid() {
        View view = this.view;
        if(view.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(etInfoValue.getText())) {
            AlertUtil.show(activity, ApiEnums.Country.KR.equals(country) ? R.string.please_insert_customs_code : R.string.please_insert_passport_name);
            return false;
        }

        return true;
    }

    /**
     * Returns the field text encrypted with the member's service token and trimmed, or null when
     * the section is hidden or encryption throws.
     */
    public String getInfoValue() {
        View view = this.view;
        if(view.getVisibility() == View.VISIBLE) {
            try {
                return CommonUtil.encrypt(etInfoValue.getText().toString(), MemberManager.getInstance(activity).getServiceToken()).trim();
            } catch (Exception e) {}
        }

        return null;
    }

    /**
     * Runs on each text change, so while the box is checked the stored value follows every
     * keystroke.
     */
    @OnTextChanged(R.id.et_info_value)
    void onTextChanged(CharSequence text) {
        if(cbCache.isChecked()) {
            cacheValue(text.toString());
        }
    }

    @OnClick(R.id.bt_issue_personal_customs_code)
    void issuePersonalCustomsCode() {
        Intent intent = new Intent(activity, WebViewLayerActivity.class);
        intent.putExtra("EXTRA_URL", "https://p.customs.go.kr");
        intent.putExtra("EXTRA_TITLE", activity.getString(R.string.try_personal_customs_code_apply));
        intent.putExtra("EXTRA_USE_BACK", true);
        ((BaseActivity) activity).startActivityWithAnim(intent);
    }

    /**
     * Hides the section when needInfo is false or the country is neither KR nor CN; otherwise it
     * pre-fills the field, wires the checkbox and sets the country texts. Example: needInfo true
     * with CN shows the section without the issue-code block, and any other country gives GONE.
     */
    private void applyCountry(boolean needInfo, ApiEnums.Country serviceCountry) {
        this.country = serviceCountry;
        if(!needInfo) {
            view.setVisibility(View.GONE);
        } else if(serviceCountry.equals(ApiEnums.Country.KR)|| serviceCountry.equals(ApiEnums.Country.CN)) {
            {
                // The member's rows are sorted by country code descending and only the first one
                // is read, so the stored value is not filtered by the current country.
                Long memberId = MemberManager.getInstance(activity).getMemberId();
                RealmResults<OverseaDeliveryInfo> results = realm.where(OverseaDeliveryInfo.class)
                        .equalTo("memberId", memberId)
                        .findAllSorted("countryCode", Sort.DESCENDING);
                OverseaDeliveryInfo info = (results == null || results.isEmpty()) ? null : results.get(0);
                if(info != null && !TextUtils.isEmpty(info.getValue())) {
                    try {
                        String value = info.getValue();
                        if(!TextUtils.isEmpty(value)) {
                            etInfoValue.setText(value);
                            // The box is checked only when a non-empty stored value was found and
                            // put in the field.
                            cbCache.setChecked(true);
                        }
                    } catch (Exception e) { }
                }
            }

            // Checking stores the current text; unchecking stores an empty string, so the next
            // applyCountry finds no value and leaves the field as it is.
            cbCache.setOnCheckedChangeListener((view, checked) -> {
                if(checked) {
                    cacheValue(etInfoValue.getText().toString());
                } else {
                    cacheValue("");
                }
            });

            if(serviceCountry.equals(ApiEnums.Country.KR)) {
                tvInfoName.setText(R.string.try_name_and_customs_code);
                etInfoValue.setHint(R.string.try_name_and_customs_code_placeholer);
                cbCache.setText(R.string.try_name_and_customs_code_cache_check);
                tvInfoMsg.setText(R.string.try_name_and_customs_code_msg);
                clPersonalCustomsCode.setVisibility(View.VISIBLE);
            } else if(serviceCountry.equals(ApiEnums.Country.CN)) {
                tvInfoName.setText(R.string.try_name_and_id);
                etInfoValue.setHint(R.string.try_name_and_id_placeholer);
                cbCache.setText(R.string.try_name_and_id_cache_check);
                tvInfoMsg.setText(R.string.try_name_and_id_msg);
                clPersonalCustomsCode.setVisibility(View.GONE);
            }
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Inside one Realm transaction it reuses the member's first row by country code descending, or
     * creates one for the member, then sets the country and value. Exceptions thrown inside are
     * caught within the transaction.
     */
    private void cacheValue(String value) {
        realm.executeTransaction(realm -> {
            Long memberId = MemberManager.getInstance(activity).getMemberId();
            try {
                RealmResults<OverseaDeliveryInfo> results = realm.where(OverseaDeliveryInfo.class)
                        .equalTo("memberId", memberId)
                        .findAllSorted("countryCode", Sort.DESCENDING);
                OverseaDeliveryInfo info = (results == null || results.isEmpty()) ? null : results.get(0);
                if(info == null) {
                    info = realm.createObject(OverseaDeliveryInfo.class);
                    info.setMemberId(MemberManager.getInstance(activity).getMemberId());
                }
                info.setCountryCode(country.toString());
                info.setValue(value);
                realm.insertOrUpdate(info);
            } catch(Exception e) { }
        });
    }
}
