/*
 * Collects the applicant's extra profile fields for a trial application: a fashion size or a
 * beauty skin type, plus gender and birthday when the member record lacks them. update() decides
 * which controls are shown, and it must run before the size, skin and gender handlers because it
 * supplies the context they use. Each picker records its choice in the button's text, tag and
 * selected state. getDetails, getGender and getBirthday read those tags back, and checkValidation
 * checks that every shown control has been selected. Picks also update the shared details list and
 * the gender and birthday fields.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.MemberDetail;
import com.dorvotec.zeropoint8liter.network.model.member.OrderMember;
import com.dorvotec.zeropoint8liter.view.common.helper.GroupCodeHelper;
import com.dorvotec.zeropoint8liter.view.dialog.OptionSelectDialog;
import com.dorvotec.zeropoint8liter.view.dialog.SizeSettingDialog;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class ApplicantBasicInfoPresenter {

    @BindView(R.id.v_size_cont)
    View vSizeCont;

    @BindView(R.id.v_set_all_size)
    View vSetAllSize;

    @BindView(R.id.b_size)
    TextView bSize;

    @BindView(R.id.b_skin_type)
    TextView bSkinType;

    @BindView(R.id.b_gender)
    TextView bGender;

    @BindView(R.id.b_birthday)
    TextView bBirthday;

    private Activity activity;

    private View view;

    /**
     * Option entries for the member, set by update. When non-null this is the caller's own list
     * object, so entries that the size and skin pickers change or append are seen by that caller
     * too.
     */
    private ArrayList<MemberDetail> details;

    /**
     * Gender from the member, replaced whenever the user picks one. clickSize and the size
     * settings dialog depend on it.
     */
    private ApiEnums.Gender gender;

    /**
     * Member birthday as given, or after a pick the yyyyMMdd tag string.
     */
    private String birthday;

    /**
     * Fashion group key chosen in update. It is NONE when the size button is hidden and null until
     * a FASHION update has run.
     */
    private ApiEnums.OptionGroupKey sizeGroupKey;

    /**
     * Assigned only in update(), from the bound view.
     */
    private Context context;

    public ApplicantBasicInfoPresenter(View view, Activity activity) {
        // Binds the annotated fields and click handlers to children of view; binding fails if a
        // required id is missing.
        ButterKnife.bind(this, view);
        this.view = view;
        this.activity = activity;
    }

    /**
     * Picking sets the label, tag and selected state together, which is the state that
     * checkValidation and getGender read.
     */
    @OnClick(R.id.b_gender)
    void clickGender() {
        if (activity != null && !activity.isFinishing()) {
            OptionSelectDialog dialog = new OptionSelectDialog(activity);
            // Position in this array decides the gender below, so the first entry must be the male
            // label.
            final String[] items = context.getResources().getStringArray(R.array.genders);
            dialog.setItems(items);
            dialog.setAction1(i -> {
                bGender.setText(items[i]);
                // The tag holds the enum so that getGender can return it. Index 0 maps to MALE and
                // every other index maps to FEMALE.
                bGender.setTag(i == 0 ? ApiEnums.Gender.MALE : ApiEnums.Gender.FEMALE);
                bGender.setSelected(true);
                setGender((ApiEnums.Gender) bGender.getTag());
            });
            dialog.show();
        }

    }

    @OnClick(R.id.b_birthday)
    void clickBirthday() {
        Calendar calendar = Calendar.getInstance();
        // default year shown when no birthday has been picked yet
        int cYear = 1997;
        // Month and day default to today's date; only the year is fixed.
        int cMonth = calendar.get(Calendar.MONTH);
        int cDay = calendar.get(Calendar.DAY_OF_MONTH);
        // A selected label holds the yyyy-MM-dd text written below, which is split to reopen the
        // picker on that date. The month goes back to zero-based, so "1997-03-05" opens on year
        // 1997, month 2, day 5.
        if (bBirthday.isSelected()) {
            String[] birthday = bBirthday.getText().toString().split("-");
            if (birthday.length == 3) {
                cYear = Integer.parseInt(birthday[0]);
                cMonth = Integer.parseInt(birthday[1]) - 1;
                cDay = Integer.parseInt(birthday[2]);
            }
        }
        if (activity != null && !activity.isFinishing()) {
            // DatePickerDialog reports a zero-based month. Picking 5 March 1997 gives month 2, so
            // the label shows 1997-03-05 and the tag, which getBirthday returns, is 19970305.
            new DatePickerDialog(activity, (view, year, month, day) -> {
                bBirthday.setText(String.format("%d-%02d-%02d", year, month + 1, day));
                bBirthday.setTag(String.format("%d%02d%02d", year, month + 1, day));
                bBirthday.setSelected(true);
                setBirthday((String) bBirthday.getTag());
            }, cYear, cMonth, cDay).show();
        }

    }

    @OnClick(R.id.v_set_all_size)
    public void clickSetting() {
        // Opens the size settings dialog for the current gender; this is also the fallback from
        // clickSize.
        SizeSettingDialog dialog = new SizeSettingDialog(context);
        dialog.setGender(gender);
        dialog.show();
    }

    @OnClick(R.id.b_size)
    public void clickSize() {
        // Without a known gender or a size group there is nothing to look up, so the settings
        // dialog opens instead.
        if (gender == null || gender == ApiEnums.Gender.NONE || sizeGroupKey == null) {
            clickSetting();
            return;
        }
        // Options arrive through a callback as option key to label entries; no dialog appears when
        // they are null.
        GroupCodeHelper.getInstance(context).getFashion(gender, sizeGroupKey.toString(), options -> {
                    if (options != null) {
                        OptionSelectDialog dialog = new OptionSelectDialog(context);
                        dialog.setItems(options);
                        dialog.setAction2((key, option) -> {
                            bSize.setText(option);
                            // The tag format is group key, semicolon, option key, which getDetails
                            // splits back apart.
                            bSize.setTag(sizeGroupKey.toString() + ";" + key);
                            bSize.setSelected(true);

                            // Every existing entry with this group key gets the new value. A
                            // FASHION entry is appended only if none matched, and the list is
                            // created first if it was null.
                            boolean existed = false;
                            if (details != null) {
                                for (MemberDetail detail : details) {
                                    if (detail.getGroupKey() != null && detail.getGroupKey().equals(sizeGroupKey.toString())) {
                                        detail.setGroupValue(key);
                                        existed = true;
                                    }
                                }
                            }
                            if (!existed){
                                MemberDetail detail = new MemberDetail();
                                detail.setGroupCode(ApiEnums.OptionGroupCode.FASHION);
                                detail.setGroupKey(sizeGroupKey.toString());
                                detail.setGroupValue(key);
                                if (details == null) {
                                    details = new ArrayList<>();
                                }
                                details.add(detail);
                            }
                            setDetails(details);
                        });
                        dialog.show();
                    }
                }
        );

    }

    @OnClick(R.id.b_skin_type)
    public void clickType(View clickView) {
        // Same flow as clickSize, but for the beauty skin group. The label shows the option text,
        // the tag stores group key;option key, and details gains or updates a BEAUTY entry.
        GroupCodeHelper.getInstance(context).getBeauty(ApiEnums.OptionGroupKey.SKIN.toString(), options -> {
            if (options != null) {
                OptionSelectDialog dialog = new OptionSelectDialog(context);
                dialog.setItems(options);
                dialog.setAction2((key, option) -> {
                    ((TextView) clickView).setText(option);
                    clickView.setTag(ApiEnums.OptionGroupKey.SKIN.toString() + ";" + key);
                    clickView.setSelected(true);

                    boolean existed = false;
                    if (details != null) {
                        for (MemberDetail detail : details) {
                            if (detail.getGroupKey() != null && detail.getGroupKey().equals(ApiEnums.OptionGroupKey.SKIN.toString())) {
                                detail.setGroupValue(key);
                                existed = true;
                            }
                        }
                    }
                    if (!existed){
                        MemberDetail detail = new MemberDetail();
                        detail.setGroupCode(ApiEnums.OptionGroupCode.BEAUTY);
                        detail.setGroupKey(ApiEnums.OptionGroupKey.SKIN.toString());
                        detail.setGroupValue(key);
                        if (details == null) {
                            details = new ArrayList<>();
                        }
                        details.add(detail);
                    }
                    setDetails(details);
                });
                if (activity != null && !activity.isFinishing()) {
                    dialog.show();
                }
            }
        });
    }

    /**
     * Builds a new list from the button tags rather than from the details field. It adds a FASHION
     * entry for a shown, selected size and a BEAUTY entry for a shown, selected skin type, and
     * returns null instead of an empty list. A tag "K;V" yields group key K and value V.
     */
    public ArrayList<MemberDetail> getDetails() {

        ArrayList<MemberDetail> memberDetailList = new ArrayList<>();
        if (vSizeCont.getVisibility() == View.VISIBLE && bSize.getVisibility() == View.VISIBLE && bSize.isSelected()) {
            MemberDetail detail = new MemberDetail();
            detail.setGroupCode(ApiEnums.OptionGroupCode.FASHION);
            String[] detailTag = ((String) bSize.getTag()).split(";");
            detail.setGroupKey(detailTag[0]);
            detail.setGroupValue(detailTag[1]);
            memberDetailList.add(detail);
        }
        if (bSkinType.getVisibility() == View.VISIBLE && bSkinType.isSelected()) {
            MemberDetail detail = new MemberDetail();
            detail.setGroupCode(ApiEnums.OptionGroupCode.BEAUTY);
            String[] detailTag = ((String) bSkinType.getTag()).split(";");
            detail.setGroupKey(detailTag[0]);
            detail.setGroupValue(detailTag[1]);
            memberDetailList.add(detail);
        }
        return ListUtil.isEmpty(memberDetailList) ? null : memberDetailList;
    }

    /**
     * A shown, selected gender button wins; otherwise this returns the gender from update or from
     * the last pick.
     */
    public ApiEnums.Gender getGender() {
        if (bGender.getVisibility() == View.VISIBLE && bGender.isSelected()) {
            return (ApiEnums.Gender) bGender.getTag();
        }
        return gender;
    }

    /**
     * A shown, selected birthday button wins with its yyyyMMdd tag; otherwise this returns the
     * stored birthday.
     */
    public String getBirthday() {
        if (bBirthday.getVisibility() == View.VISIBLE && bBirthday.isSelected()) {
            return (String) bBirthday.getTag();
        }
        return birthday;
    }

    /**
     * Stores the member data and context, then sets visibility. A null or NONE groupCode hides
     * both option controls, BEAUTY shows only the skin button, and FASHION shows only the size
     * container. A saved value is displayed only once the option lookup confirms its key is still
     * offered.
     */
    public void update(ArrayList<MemberDetail> details, OrderMember member, ApiEnums.OptionGroupCode groupCode, ApiEnums.OptionGroupKey groupKey) {
        this.details = details;
        gender = member.getGender();
        birthday = member.getBirthday();
        context = view.getContext();
        if (groupCode == null || groupCode.equals(ApiEnums.OptionGroupCode.NONE)) {
            vSizeCont.setVisibility(View.GONE);
            bSkinType.setVisibility(View.GONE);
        } else if (groupCode.equals(ApiEnums.OptionGroupCode.BEAUTY)) {
            if (this.details != null) {
                for (MemberDetail detail : this.details) {
                    String key = detail.getGroupKey();
                    if (key != null) {
                        if (ApiEnums.OptionGroupKey.SKIN.toString().equals(key)) {
                            // The lambda captures this loop's detail, so each SKIN entry triggers
                            // its own lookup. With several entries, whichever callback runs last
                            // sets the label.
                            GroupCodeHelper.getInstance(context).getBeauty(key,
                                    (options) -> {
                                        if (options != null) {
                                            if (options.containsKey(detail.getGroupValue())) {
                                                bSkinType.setText(options.get(detail.getGroupValue()));
                                                bSkinType.setTag(key + ";" + detail.getGroupValue());
                                                bSkinType.setSelected(true);
                                            }
                                        }
                                    }
                            );
                        }
                    }

                }
            }
            vSizeCont.setVisibility(View.GONE);
            bSkinType.setVisibility(View.VISIBLE);
        } else if (groupCode.equals(ApiEnums.OptionGroupCode.FASHION)) {
            // With no size group the size button is hidden, while the size container is still made
            // visible below.
            if (groupKey == null || groupKey.equals(ApiEnums.OptionGroupKey.NONE)) {
                sizeGroupKey = ApiEnums.OptionGroupKey.NONE;
                bSize.setVisibility(View.GONE);
            } else {
                sizeGroupKey = groupKey;
                bSize.setVisibility(View.VISIBLE);
                if (this.details != null) {
                    for (MemberDetail detail : this.details) {
                        String key = detail.getGroupKey();
                        if (key != null && key.equals(groupKey.toString())) {
                            GroupCodeHelper.getInstance(context).getFashion(gender, key,
                                    (options) -> {
                                        if (options != null) {
                                            if (options.containsKey(detail.getGroupValue())) {
                                                bSize.setText(options.get(detail.getGroupValue()));
                                                bSize.setTag(key + ";" + detail.getGroupValue());
                                                bSize.setSelected(true);
                                            }
                                        }
                                    }
                            );
                        }
                    }
                }
            }
            vSizeCont.setVisibility(View.VISIBLE);
            bSkinType.setVisibility(View.GONE);
        }
        // Gender and birthday are asked for only when the member record lacks them.
        if (gender == null || gender == ApiEnums.Gender.NONE) {
            bGender.setVisibility(View.VISIBLE);
        } else {
            bGender.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(member.getBirthday())) {
            bBirthday.setVisibility(View.VISIBLE);
        } else {
            bBirthday.setVisibility(View.GONE);
        }
        // Hides the whole section when none of its four controls is shown.
        if (vSizeCont.getVisibility() != View.VISIBLE && bSkinType.getVisibility() != View.VISIBLE && bGender.getVisibility() != View.VISIBLE && bBirthday.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks in a fixed order (size, skin type, gender, birthday) and alerts only for the first
     * shown control that is still unselected.
     */
    public boolean checkValidation() {
        if (vSizeCont.getVisibility() == View.VISIBLE && bSize.getVisibility() == View.VISIBLE && !bSize.isSelected()) {
            AlertUtil.show(activity, R.string.trys_select_edcutf_size);
            return false;
        } else if (bSkinType.getVisibility() == View.VISIBLE && !bSkinType.isSelected()) {
            AlertUtil.show(activity, R.string.trys_select_edcutf_skin_type);
            return false;
        } else if (bGender.getVisibility() == View.VISIBLE && !bGender.isSelected()) {
            AlertUtil.show(activity, R.string.common_select_gender);
            return false;
        } else if (bBirthday.getVisibility() == View.VISIBLE && !bBirthday.isSelected()) {
            AlertUtil.show(activity, R.string.common_select_birthday);
            return false;
        }
        return true;
    }

    private void setGender(ApiEnums.Gender gender){
        this.gender = gender;
    }

    private void setBirthday(String birthday){
        this.birthday = birthday;
    }

    private void setDetails(ArrayList<MemberDetail> details){
        this.details = details;
    }
}
