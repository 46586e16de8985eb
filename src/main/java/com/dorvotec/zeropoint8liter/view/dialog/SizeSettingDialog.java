/*
 * Lets the user pick a gender and top, pant and shoe sizes, then uploads the edited profile.
 * show() fetches the profile. When that succeeds, the server's gender replaces any preset from
 * setGender(), and once a gender is known, applyMemberDetails() turns the stored size details into
 * button labels. Each size button opens a picker filled by GroupCodeHelper for the current gender,
 * and each choice edits the member detail list of the shared profile. Back and the action bar both
 * call saveProfile(), which runs the saved action and closes on success, or shows the error and
 * closes on failure.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.MemberDetail;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.member.ProfileRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.ProfileUpdateRequester;
import com.dorvotec.zeropoint8liter.view.common.helper.GroupCodeHelper;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * <b>사이즈 설정 다이얼로그</b><br>
 *
 * 1. 다이얼로그 종료시 수정된 프로필 내용 저장<br>
 * 2. 저장 성공시 {@link #setAction(Action1)} 에 전달된 액션 실행<br>
 */
public class SizeSettingDialog extends CommonDialog {

    @BindView(R.id.sa) SubActionBar subActionBar;
    /**
     * Its selected state also means "gender chosen": show() reads it to decide whether stored
     * sizes are applied.
     */
    @BindView(R.id.bt_gender) TextView btGender;
    @BindView(R.id.v_detail_cont) View vDetailCont;

    /**
     * The selected state of each size button marks that size as chosen, and isValid() and
     * getAppliedSizeCount() read only these states, not the profile.
     */
    @BindView(R.id.bt_top) TextView btTop;
    @BindView(R.id.bt_pant) TextView btPant;
    @BindView(R.id.bt_shoes) TextView btShoes;

    /**
     * Null until the request in show() succeeds, so size picks made before then are ignored.
     */
    private Profile profile;
    /**
     * Used to load size options; setGender() may preset it, and the server's gender replaces it
     * when the profile has one.
     */
    private ApiEnums.Gender gender;

    /**
     * Optional: saveProfile() checks it for null before calling it.
     */
    private Action1<Profile> onProfileSaved;

    /**
     * 사이즈 저장이 성공했을 때 실행할 액션을 설정<br>
     *     - 사이즈 저장이 성공했을 때 {@link Action1#call(Object)} 의 인자로 입력된 프로필이 전달된다<br>
     * @param onProfileSaved 사이즈 설정 성공시 실행할 액션
     */
    public void setAction(Action1<Profile> onProfileSaved) {
        this.onProfileSaved = onProfileSaved;
    }

    /**
     * <b>사이즈 설정 결과</b><br>
     * 상의, 하의, 신발 사이즈가 모두 설정되었는지 여부
     * @return 사이즈 설정이 유효한지 여부
     */
    public boolean isValid() {
        // All three buttons must be selected; with top and pant chosen but no shoes, the result is
        // false.
        return btTop.isSelected() && btPant.isSelected() && btShoes.isSelected();
    }

    /**
     * <b>설정된 사이즈 개수</b><br>
     * 설정한 사이즈를 확인한다. ( top, pant, shoes 모두 포함 )
     * @return 설정된 사이즈 개수
     */
    public int getAppliedSizeCount() {
        // Adds one per selected button, so the result runs from 0 to 3; with only top and shoes
        // chosen it is 2.
        int result = 0;
        result += btTop.isSelected() ? 1 : 0;
        result += btPant.isSelected() ? 1 : 0;
        result += btShoes.isSelected() ? 1 : 0;
        return result;
    }

    /**
     * 다이얼러그가 열릴 성별을 미리 지정해준다
     * @param gender
     */
    public void setGender(ApiEnums.Gender gender) {
        // Views are bound in the constructor, so this can run before show(). A null gender leaves
        // the view as it is, and a MALE or FEMALE preset also disables the gender button.
        this.gender = gender;
        updateGenderView();
    }

    /**
     * Index 0 of the gender list maps to MALE and any other index to FEMALE. The profile is
     * updated only if it has loaded, and the button stays enabled, unlike with a preset.
     */
    @OnClick(R.id.bt_gender) public void clickGender() {
        final OptionSelectDialog dialog = new OptionSelectDialog(getContext());
        final String[] list = getContext().getResources().getStringArray(R.array.gender_list);
        dialog.setItems(list);
        dialog.setAction1(new Action1<Integer>() {
            @Override public void call(Integer index) {
                gender = index == 0 ? ApiEnums.Gender.MALE : ApiEnums.Gender.FEMALE;
                btGender.setText(list[index]);
                btGender.setSelected(true);
                if (profile != null) profile.setGender(gender);
                vDetailCont.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }

    /**
     * Top and pant pickers pass "-" as the delimiter, while shoes passes null.
     */
    @OnClick(R.id.bt_top) public void clickTop() {
        showOptionPicker(ApiEnums.OptionGroupCode.FASHION, ApiEnums.OptionGroupKey.UP.toString(), btTop, "-");
    }

    @OnClick(R.id.bt_pant) public void clickPant() {
        showOptionPicker(ApiEnums.OptionGroupCode.FASHION, ApiEnums.OptionGroupKey.DOWN.toString(), btPant, "-");
    }

    @OnClick(R.id.bt_shoes) public void clickShoes() {
        showOptionPicker(ApiEnums.OptionGroupCode.FASHION, ApiEnums.OptionGroupKey.FOOT.toString(), btShoes, null);
    }

    /**
     * Options load asynchronously for the current gender. Map keys are the stored values and map
     * values are the shown labels, which matches the lookup by value in applyMemberDetails().
     */
    private void showOptionPicker(final ApiEnums.OptionGroupCode code, final String groupKey, final TextView tv, final String delimiter) {
        GroupCodeHelper.getInstance(getContext().getApplicationContext()).getFashion(gender, groupKey, new Action1<LinkedHashMap<String, String>>() {
            @Override public void call(LinkedHashMap<String, String> items) {
                final OptionSelectDialog dialog = new OptionSelectDialog(getContext());
                dialog.setItems(items);
                dialog.setDelimiter(delimiter);
                dialog.setAction2(new Action2<String, String>() {
                    @Override public void call(String value, String text) {
                        // Without a loaded profile the pick is dropped and the button stays
                        // unselected.
                        if (profile == null) return;
                        tv.setText(text);
                        tv.setSelected(true);
                        ArrayList<MemberDetail> memberDetails = profile.getMemberDetails();
                        // A missing list is created here and attached to the profile by
                        // setMemberDetails() below.
                        if (memberDetails == null) {
                            memberDetails = new ArrayList<>();
                        }
                        // Every detail with this group key gets the new value. A new entry is
                        // added only when none match, so choosing the top size twice replaces the
                        // value instead of adding a second top entry.
                        boolean contains = false;
                        for (MemberDetail detail : memberDetails) {
                            if (detail.getGroupKey() != null && detail.getGroupKey().equals(groupKey)) {
                                detail.setGroupValue(value);
                                contains = true;
                            }
                        }
                        // 추가된 옵션이 아닌 경우에 한해 새로 추가
                        if (!contains) {
                            MemberDetail memberDetail = new MemberDetail();
                            memberDetail.setGroupCode(code);
                            memberDetail.setGroupKey(groupKey);
                            memberDetail.setGroupValue(value);
                            memberDetails.add(memberDetail);
                        }
                        // Needed at least when the list was created above, since otherwise the
                        // profile would never receive it.
                        profile.setMemberDetails(memberDetails);
                    }
                });
                dialog.show();
            }
        });
    }

    /*
     * 서버에 현재 지정된 프로필을 저장
     */
    private void saveProfile() {
        // Runs on each back press and each action-bar tap, and sends the profile as it stands,
        // with whatever sizes were chosen.
        ProfileUpdateRequester requester = new ProfileUpdateRequester(getContext());
        requester.setProfile(profile);
        requester.request(new Action1<CommonResult>() {
            @Override public void call(CommonResult result) {
                // The action runs whether or not the dialog is still open; only dismiss() depends
                // on isShowing().
                if (onProfileSaved != null) onProfileSaved.call(profile);
                if (isShowing()) dismiss();
            }
        }, new Action1<CommonResult>() {
            @Override public void call(CommonResult errorResult) {
                // The error is shown only if the dialog is still open, and then the dialog closes
                // without saving.
                if (isShowing()) {
                    AlertUtil.show(getContext(), errorResult.getErrorMessage());
                    dismiss();
                }
            }
        });
    }

    /*
     * 프로필에 저장된 사이즈 상세 정보를 view 에 반영한다
     */
    private void applyMemberDetails() {
        // all UI has shown
        vDetailCont.setVisibility(View.VISIBLE);

        // Called only from the success callback in show(), after profile has been set.
        ArrayList<MemberDetail> memberDetails = profile.getMemberDetails();
        if (memberDetails == null) return;
        for (final MemberDetail detail : memberDetails) {
            ApiEnums.OptionGroupCode groupCode = detail.getGroupCode();
            final String groupKey = detail.getGroupKey();
            // Details without a group code or key are skipped, and only FASHION details change the
            // view.
            if (groupCode == null || groupKey == null) continue;
            switch(groupCode) {
                case FASHION:
                    // Uses the profile's gender, which show() has already matched to the gender
                    // field. Each lookup is asynchronous, so buttons fill in as results arrive. A
                    // value missing from the map gives a null label, but the button is still
                    // marked selected.
                    GroupCodeHelper.getInstance(getContext().getApplicationContext()).getFashion(profile.getGender(), groupKey, new Action1<LinkedHashMap<String, String>>() {
                        @Override public void call(LinkedHashMap<String, String> items) {
                            if (ApiEnums.OptionGroupKey.UP.toString().equals(groupKey)) {
                                btTop.setText(items.get(detail.getGroupValue()));
                                btTop.setSelected(true);
                            } else if (ApiEnums.OptionGroupKey.DOWN.toString().equals(groupKey)) {
                                btPant.setText(items.get(detail.getGroupValue()));
                                btPant.setSelected(true);
                            } else if (ApiEnums.OptionGroupKey.FOOT.toString().equals(groupKey)) {
                                btShoes.setText(items.get(detail.getGroupValue()));
                                btShoes.setSelected(true);
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Does nothing when gender is null; MALE or FEMALE locks the gender button and shows the size
     * section.
     */
    private void updateGenderView() {
        if (ApiEnums.Gender.MALE == gender) {
            btGender.setSelected(true);
            btGender.setText(R.string.male);
            btGender.setEnabled(false);
            vDetailCont.setVisibility(View.VISIBLE);
        } else if (ApiEnums.Gender.FEMALE == gender) {
            btGender.setSelected(true);
            btGender.setText(R.string.female);
            btGender.setEnabled(false);
            vDetailCont.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog is shown first. The profile request then fills the views in its callback, which
     * ignores the result if the dialog has closed in the meantime.
     */
    @Override public void show() {
        super.show();
        updateGenderView();
        ProfileRequester requester = new ProfileRequester(getContext());
        requester.request(new Action1<CommonResult>() {
            @Override public void call(CommonResult result) {
                if (isShowing()) {
                    // The response is cast to Profile, and a gender from the server overrides
                    // any preset.
                    profile = (Profile) result;
                    // When the server has no gender, the preset one is copied into the profile so
                    // that saveProfile() sends it.
                    if (profile.getGender() != null) {
                        gender = profile.getGender();
                    } else if (gender != null) {
                        profile.setGender(gender);
                    }
                    // A gender that comes from the server selects the button but, unlike
                    // updateGenderView(), leaves it enabled.
                    if (gender != null) {
                        if (gender == ApiEnums.Gender.MALE) {
                            btGender.setText(R.string.male);
                            btGender.setSelected(true);
                        } else if (gender == ApiEnums.Gender.FEMALE) {
                            btGender.setText(R.string.female);
                            btGender.setSelected(true);
                        }
                    }
                    // Stored sizes are applied only when a gender is selected, whether from this
                    // response, a preset or an earlier pick.
                    if (btGender.isSelected()) {
                        applyMemberDetails();
                    }
                }
            }
        }, new Action1<CommonResult>() {
            @Override public void call(CommonResult errorResult) {
                if (isShowing()) {
                    AlertUtil.show(getContext(), errorResult.getErrorMessage());
                    dismiss();
                }
            }
        });
    }

    public SizeSettingDialog(Context context) {
        super(context, false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Assigning flags replaces them with the dim flag alone, and a dim amount of 0.8 darkens
        // what lies behind the dialog by 80 percent.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.8f;
        lp.windowAnimations = R.style.CenterSlideAnimation;

        setContentView(R.layout.widget_profile_size_edit);
        // Must follow setContentView(), because the binding finds views in the window's decor
        // view.
        ButterKnife.bind(this);
        setOnKeyListener(new OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back events are consumed, so the dialog does not close by itself; it closes only
                // through the callbacks in saveProfile().
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    saveProfile();
                    return true;
                }
                return false;
            }
        });

        // Every action-bar interaction type leads to a save.
        subActionBar.setSubActionBarInteraction(type -> saveProfile());
    }

}
