/*
 * Completes a new member's sign-up or edits an existing member's profile, depending on whether the
 * launching intent carries a serialized Profile under EXTRA_JOIN. In both modes the profile field
 * is the one model that every option dialog writes into, and updateProgress recounts twelve inputs
 * after each change to drive the completion bar. Sign-up mode runs sign-up, then log-in, then the
 * profile image as a chain of requests. Edit mode loads the profile from the server, uploads a
 * photo as soon as it is picked, and saves the text fields on the done button. Changing country in
 * edit mode can switch the server domain, which may pass through a provision-agreement screen
 * whose result comes back through onActivityResult and two stored callbacks.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.ApplicationEx;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.ProfileChangedEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.ProfileDomainChangedEvent;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.manager.TryBannerManager;
import com.dorvotec.zeropoint8liter.model.permission.Permission;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.MemberDetail;
import com.dorvotec.zeropoint8liter.network.model.analytics.SiteTrackingInflowInfo;
import com.dorvotec.zeropoint8liter.network.model.member.LogInInfo;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.model.member.SignUpCheck;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.member.CrossDomainLogInRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.LogInRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.ProfileImageUploadRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.ProfileImageUrlRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.ProfileRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.ProfileUpdateRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.SignUpCheckRequester;
import com.dorvotec.zeropoint8liter.network.requester.member.SignUpRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.helper.GroupCodeHelper;
import com.dorvotec.zeropoint8liter.view.dialog.OptionSelectDialog;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.AnotherDomainSignUpProvisionActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.CustomGalleryActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.data.PhotoData;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;
import com.dorvotec.zeropoint8liter.view.widget.FontEditText;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.dorvotec.zeropoint8liter.view.widget.ToastEx;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Uses request code 2000 for the gallery and 2001 for the provision-agreement screen;
 * onActivityResult dispatches on these two codes.
 */
public class EditProfileActivity extends BaseActivity {

    /**
     * Intent key for a serialized Profile; when it is present, onCreate switches the screen into
     * sign-up mode.
     */
    public static final String EXTRA_JOIN = "EXTRA_JOIN";
    /**
     * Result key under which the saved profile is returned together with RESULT_PROFILE after a
     * successful edit.
     */
    public static final String EXTRA_PROFILE = "EXTRA_PROFILE";
    /**
     * Intent key read into nickname only when no join profile is present.
     */
    public static final String EXTRA_NICKNAME = "EXTRA_NICKNAME";

    /**
     * Upper bound that isValidNickname checks; a nickname of exactly 50 characters passes.
     */
    public static final int MAX_NICKNAME_LENGTH = 50;
    /**
     * 프로필 변경 됐을 때 동작
     */
    public static final int RESULT_PROFILE = 50000;
    /**
     * Nickname shown in the sign-up greeting; in sign-up mode it falls back to a string resource
     * when empty.
     */
    private String nickname;
    /**
     * Model that the screen edits and that every dialog callback mutates; it is replaced wholesale
     * when the profile is reloaded from the server.
     */
    private Profile profile;
    /**
     * Photo picked during sign-up; it is uploaded only after sign-up and log-in succeed, and while
     * it is null requestJoin registers the existing image URL instead.
     */
    private PhotoData selectedPhoto;
    /**
     * True only when a join profile arrived in the intent; it decides the layout, the done-button
     * behaviour and how photo and country choices are handled.
     */
    private boolean joining;
    /**
     * Countries sorted by localized label, kept index-aligned with countryLabels so that a dialog
     * position maps back through getCountryAt.
     */
    private ArrayList<ApiEnums.Country> countries;
    private String[] countryLabels;

    /**
     * Set just before the provision screen is opened and called from onActivityResult with the
     * agreed provisions, then cleared.
     */
    private Action1<ArrayList<String>> provisionCallback;
    /**
     * Failure handler of the pending country change, called with null when the provision screen
     * returns no provisions, then cleared.
     */
    private Action1<CommonResult> failureCallback;

    @BindView(R.id.action_bar)
    SubActionBar actionBar;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @BindView(R.id.et_nickname)
    FontEditText etNickname;

    @BindView(R.id.et_introduction)
    EditText etIntroduction;

    @BindView(R.id.tv_sub_msg)
    TextView tvMsg;


    @BindView(R.id.tv_nickname)
    TextView tvNickName;

    @BindView(R.id.tv_percentage)
    TextView tvPercentage;

    @BindView(R.id.tv_percentage_unit)
    TextView tvPercentageUnit;

    @BindView(R.id.pb_progress_bar)
    ProgressBar pbProgressBar;

    @BindView(R.id.bt_done)
    TextView btDone;

    @BindView(R.id.v_skip)
    View vSkip;

    @BindView(R.id.bt_gender)
    TextView btGender;

    @BindView(R.id.bt_birth)
    TextView btBirth;

    @BindView(R.id.bt_marriedYn)
    TextView btMarried;

    @BindView(R.id.bt_children)
    TextView btChildren;

    @BindView(R.id.bt_country)
    TextView btCountry;

    @BindView(R.id.bt_top)
    TextView btTop;

    @BindView(R.id.bt_pants)
    TextView btPants;

    @BindView(R.id.bt_shoes)
    TextView btShoes;

    @BindView(R.id.v_size_cont)
    View vSizeCont;

    @BindView(R.id.v_skin_cont)
    View vSkinCont;

    @BindView(R.id.bt_skin)
    TextView btSkin;

    @BindArray(R.array.child)
    String[] ayChildren;

    @BindArray(R.array.gender)
    String[] ayGenders;

    @BindArray(R.array.married)
    String[] ayMarried;

    /**
     * Fired through RxBus, including by this activity's own photo upload, so the image view is
     * refreshed with the new image path.
     */
    @Event(ProfileChangedEvent.class)
    public void onProfileChangedEvent(ProfileChangedEvent event) {
        if (event != null && event.getProfile() != null) {
            showProfileImage(event.getProfile().getProfileImage());
        }
    }

    /**
     * Registers with RxBus before the profile is read, so profile-change events reach
     * onProfileChangedEvent until onDestroy unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.EditProfileActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);

        RxBus.register(this);

        // A non-null join profile fixes sign-up mode for the lifetime of the activity; setupViews
        // below depends on joining already being set.
        profile = getJoinProfile();
        if (profile != null) {
            joining = true;
            nickname = profile.getNickname();
        } else {
            nickname = getIntent().getStringExtra(EXTRA_NICKNAME);
        }

        setupViews();

        // Page tracking is posted only for the edit flow, not for sign-up.
        if (!joining) {
            AnalyticsWrapper.postSiteTracker(getApplicationContext(), "MY_PAGE_PROFILE_01");
        }
    }

    /**
     * Handles the gallery pick (2000) and the provision-agreement screen (2001); the 2001 branch
     * also runs when the result is cancelled and data is null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 갤러리에서 사진 선택
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                ArrayList<PhotoData> selectList = data.getParcelableArrayListExtra("PHOTOS");
                if (selectList != null && selectList.size() > 0) {
                    final PhotoData photo = selectList.get(0);
                    // During sign-up there is no account to upload to yet, so the photo is only
                    // previewed and kept for requestJoin.
                    if (joining) {
                        showProfileImage(photo.getPath());
                        selectedPhoto = photo;
                    } else {
                        showLoading();

                        // In edit mode the upload happens at once; on success the local profile
                        // gets the path and the sent event also updates this screen's image.
                        uploadProfileImage(photo, result -> {
                            if (profile != null) {
                                profile.setProfileImage(photo.getPath());
                                RxBus.send(new ProfileChangedEvent(profile));
                            }
                            hideLoading();
                        }, result -> {
                            if (!handleServerError(result)) {
                                showServerErrorDialog(EditProfileActivity.this, result.getErrorMessage());
                                hideLoading();
                            }
                        });
                    }
                }
            }
        // 다른 도메인 가입 약관 동의
        } else if (requestCode == 2001) {
            ArrayList<String> provisions = null;
            if (data != null) {
                provisions = data.getStringArrayListExtra(AnotherDomainSignUpProvisionActivity.SIGN_UP_PROVISION_INFO);
            }

            // No provisions, either because the screen was cancelled or because the list is empty,
            // counts as a failure, so the pending country change is rolled back.
            if (ListUtil.isEmpty(provisions)) {
                if (failureCallback != null) {
                    failureCallback.call(null);
                }
            } else {
                if (provisionCallback != null) {
                    provisionCallback.call(provisions);
                }
            }
            // Both callbacks are cleared after one use so a later 2001 result cannot replay an old
            // country change.
            provisionCallback = null;
            failureCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.unregister(this);
    }

    /**
     * Opens the gallery only after the storage permission check passes.
     */
    @OnClick(R.id.iv_photo_edit)
    void clickPhoto() {
        requestStoragePermission();
    }

    /**
     * Gallery index 0 is stored as MALE and any other index as FEMALE; bindProfile applies the
     * reverse mapping.
     */
    @OnClick(R.id.bt_gender)
    public void showGender() {
        if (isFinishing()) return;

        OptionSelectDialog optionSelectDialog = new OptionSelectDialog(this);
        optionSelectDialog.setItems(ayGenders);
        optionSelectDialog.setAction1(position -> {
            btGender.setText(ayGenders[position]);
            btGender.setSelected(true);
            profile.setGender(position == 0 ? ApiEnums.Gender.MALE : ApiEnums.Gender.FEMALE);
            updateProgress();
        });
        optionSelectDialog.show();
    }

    /**
     * Starts the picker at a fixed default year with today's month and day, unless a birthday was
     * already chosen.
     */
    @OnClick(R.id.bt_birth)
    public void showBirth() {
        Calendar calendar = Calendar.getInstance();
        int year = 1997, month = calendar.get(Calendar.MONTH), day = calendar.get(Calendar.DAY_OF_MONTH);

        // Parses the displayed "yyyy-MM-dd" text back into the picker's fields; the month is
        // reduced by one because the picker's months are zero-based, so "1997-03-15" opens on
        // month index 2.
        if (btBirth.isSelected()) {
            String[] dobs = btBirth.getText().toString().split("-");
            if (dobs.length == 3) {
                year = Integer.parseInt(dobs[0]);
                month = Integer.parseInt(dobs[1]) - 1;
                day = Integer.parseInt(dobs[2]);
            }
        }

        if (isFinishing()) return;

        // Picker month 2 and day 5 in 1997 give the label "1997-03-05" and the stored birthday
        // "19970305", the 8-digit form that bindProfile splits again.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year1, month1, dayOfMonth) -> {
            btBirth.setText(String.format("%d-%02d-%02d", year1, month1 + 1, dayOfMonth));
            btBirth.setSelected(true);
            profile.setBirthday(String.format("%d%02d%02d", year1, month1 + 1, dayOfMonth));
            updateProgress();
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Index 0 is stored as not married and every other index as married, matching bindProfile,
     * which shows true at index 1.
     */
    @OnClick(R.id.bt_marriedYn)
    public void showMarried() {
        if (isFinishing()) return;

        OptionSelectDialog optionSelectDialog = new OptionSelectDialog(this);
        optionSelectDialog.setItems(ayMarried);
        optionSelectDialog.setAction1(position -> {
            btMarried.setText(ayMarried[position]);
            btMarried.setSelected(true);
            profile.setMarriedYn(position != 0);
            updateProgress();
        });
        optionSelectDialog.show();
    }


    /**
     * The chosen list index is stored directly as the number of children; bindProfile clamps it
     * back into the array range.
     */
    @OnClick(R.id.bt_children)
    public void showChildren() {
        if (isFinishing()) return;

        OptionSelectDialog optionSelectDialog = new OptionSelectDialog(this);
        optionSelectDialog.setItems(ayChildren);
        optionSelectDialog.setAction1(position -> {
            btChildren.setText(ayChildren[position]);
            btChildren.setSelected(true);
            profile.setChildren(position);
            updateProgress();
        });
        optionSelectDialog.show();
    }

    /**
     * Nothing beyond the label changes when the chosen country equals the current service country;
     * otherwise sign-up updates local state only, while edit mode runs the server-side domain
     * change.
     */
    @OnClick(R.id.bt_country)
    public void showCountry() {
        if (isFinishing()) return;

        OptionSelectDialog optionSelectDialog = new OptionSelectDialog(this);
        optionSelectDialog.setItems(countryLabels);
        optionSelectDialog.setAction1(position -> {
            ApiEnums.Country selectedCountry = getCountryAt(position);
            btCountry.setText(selectedCountry.labelResourceId);
            btCountry.setSelected(true);

            ApiEnums.Country serviceCountry = LocaleServiceManager.getInstance(this).getServiceCountry();
            if (!selectedCountry.equals(serviceCountry)) {
                if (joining) {
                    profile.setCountry(selectedCountry);
                    updateProgress();
                    LocaleServiceManager.getInstance(this).updateServiceCountry(selectedCountry);
                } else {
                    changeCountry(serviceCountry, selectedCountry);
                    TryBannerManager.getInstance(this).destroy();
                }
            }
        });
        optionSelectDialog.show();
    }

    /**
     * Switches the member to another country by updating the service country first and building a
     * chain of callbacks: an optional sign-up check, then a cross-domain log-in or a new sign-up,
     * then a profile update or reload. The shared failure callback undoes the service country, the
     * profile's country and the button label.
     */
    private void changeCountry(ApiEnums.Country oldCountry, ApiEnums.Country selectedCountry) {
        if (selectedCountry.equals(oldCountry)) return;

        showLoading();
        LocaleServiceManager.getInstance(this).updateServiceCountry(selectedCountry);

        // Runs only when handleServerError does not consume the result; the null check is needed
        // because onActivityResult calls it with null when provisions are missing.
        final Action1<CommonResult> failureCallback = result -> {
            if (!handleServerError(result)) {
                hideLoading();
                if (result != null) {
                    showServerErrorDialog(EditProfileActivity.this, result.getErrorMessage());
                }
                LocaleServiceManager.getInstance(this).updateServiceCountry(oldCountry);
                profile.setCountry(oldCountry);
                btCountry.setText(oldCountry.labelResourceId);
            }
        };

        // Reloads the profile from the server after the switch; the Boolean says whether the
        // domain changed, which decides whether ProfileDomainChangedEvent is sent and whether the
        // tracking inflow info is reset to its base data.
        final Action1<Boolean> finishCallback = setProfileDomainChanged -> {
            showLoading();
            requestApi(new ProfileRequester(getApplicationContext()), result -> {
                profile = (Profile) result;
                bindProfile();
                updateProgress();
                if (setProfileDomainChanged) {
                    RxBus.send(new ProfileDomainChangedEvent(profile));
                    SiteTrackingInflowInfo inflowInfo = ((ApplicationEx) getApplicationContext()).getSiteTrackingInflowInfo();
                    if (inflowInfo != null) {
                        ((ApplicationEx) getApplicationContext()).updateSiteTrackingInflowInfo(inflowInfo.cloneBaseData());
                    }
                }
                hideLoading();
            }, failureCallback);
        };

        // Saves the profile, which already carries the new country, and then reloads it through
        // finishCallback, passing the domain flag through.
        final Action1<Boolean> updateProfile = setProfileDomainChanged -> {
            ProfileUpdateRequester updateRequester = new ProfileUpdateRequester(getApplicationContext());
            updateRequester.setProfile(profile);
            requestApi(updateRequester, result -> finishCallback.call(setProfileDomainChanged), failureCallback);
        };

        // Checks whether the member's SNS account already exists in the target domain: the China
        // domain when the target is CN, the global domain otherwise.
        final Func1<Integer, Void> signUpExec = joinLabelResourceId -> {
            showLoading();
            SignUpCheckRequester checkRequester = new SignUpCheckRequester(getApplicationContext());
            LogInInfo info = MemberManager.getInstance(this).getLogInInfo();
            checkRequester.setSnsCode(info.getSnsCode());
            checkRequester.setSnsId(info.getSnsId());
            requestApi(checkRequester, result -> {
                SignUpCheck signUpCheck = (SignUpCheck) result;
                // 전환할 도메인에 가입되어 있으면 로그인
                if (selectedCountry.equals(ApiEnums.Country.CN) && signUpCheck.isHasChina()
                        || !selectedCountry.equals(ApiEnums.Country.CN) && signUpCheck.isHasGlobal()) {
                    // The member already exists in the target domain, so a cross-domain log-in is
                    // enough, followed by a profile update flagged as a domain change.
                    requestApi(new CrossDomainLogInRequester(getApplicationContext(), info,
                            selectedCountry.equals(ApiEnums.Country.CN)
                                    ? ApiEnums.DomainCode.CHINA : ApiEnums.DomainCode.GLOBAL), result1 -> updateProfile.call(true), failureCallback);
                }
                // 아니면 가입
                else {
                    // The new-domain sign-up needs provision agreement first, so the continuation
                    // and the failure handler are kept in fields and resumed from onActivityResult
                    // with code 2001.
                    this.failureCallback = failureCallback;
                    provisionCallback = provisions -> {
                        showLoading(false);
                        // Builds a fresh sign-up profile from the current one plus the stored
                        // log-in password, the target country and the agreed provisions, then
                        // signs up, logs in and reloads.
                        Profile newProfile = new Profile();
                        newProfile.setSnsCode(profile.getSnsCode());
                        newProfile.setSnsId(profile.getSnsId());
                        newProfile.setPasswd(MemberManager.getInstance(this).getLogInInfo().getPasswd());
                        newProfile.setNickname(profile.getNickname());
                        newProfile.setIntroduction(profile.getIntroduction());
                        newProfile.setGender(profile.getGender());
                        newProfile.setBirthday(profile.getBirthday());
                        newProfile.setCountry(selectedCountry);
                        newProfile.setProvisions(provisions);

                        SignUpRequester signUpRequester = new SignUpRequester(getApplicationContext());
                        signUpRequester.setProfile(newProfile);
                        requestApi(signUpRequester, result1 -> {
                            LogInRequester loginRequester = LogInRequester.getInstance(this);
                            loginRequester.setLogInInfo(info);
                            requestApi(loginRequester, result2 -> finishCallback.call(true), failureCallback);
                        }, failureCallback);
                    };
                    Intent i = new Intent(this, AnotherDomainSignUpProvisionActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(i, 2001);
                    overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
                }
            }, failureCallback);
            return null;
        };

        // The country is set before the branch because both the profile update and the rollback
        // path rely on it. A move into or out of CN goes through the sign-up check; a move between
        // two non-CN countries only updates the profile with no domain change.
        profile.setCountry(selectedCountry);
        if (selectedCountry.equals(ApiEnums.Country.CN)) {
            signUpExec.call(R.string.alert_msg_change_to_china);
        } else if (oldCountry.equals(ApiEnums.Country.CN)) {
            signUpExec.call(R.string.sign_up_old_china);
        } else {
            updateProfile.call(false);
        }
    }

    /**
     * Size options depend on gender, so no dialog is shown until a gender is chosen.
     */
    @OnClick({R.id.bt_top, R.id.bt_pants, R.id.bt_shoes})
    public void showSize(View v) {
        if (btGender.isSelected()) {
            switch (v.getId()) {
                case R.id.bt_top:
                    showFashionOptions(ApiEnums.OptionGroupKey.UP.toString(), btTop);
                    break;
                case R.id.bt_pants:
                    showFashionOptions(ApiEnums.OptionGroupKey.DOWN.toString(), btPants);
                    break;
                case R.id.bt_shoes:
                    showFashionOptions(ApiEnums.OptionGroupKey.FOOT.toString(), btShoes);
                    break;
            }

        } else {
            ToastEx.show(this, R.string.alert_msg_gender_select_first);
        }
    }

    /**
     * Fills the country from the service country when missing, then loads the size options for the
     * gender and group key asynchronously. The dialog's value is saved into member details and its
     * label is shown on the button.
     */
    private void showFashionOptions(final String groupKey, final TextView targetView) {
        if (profile.getCountry() == null) {
            ApiEnums.Country country = LocaleServiceManager.getInstance(this).getServiceCountry();
            profile.setCountry(country);
        }
        GroupCodeHelper.getInstance(getApplicationContext()).getFashion(profile.getGender(), groupKey, memberDetailItems -> {
            // The lookup is asynchronous, so the activity may already be finishing when the items
            // arrive.
            if (isFinishing()) return;

            OptionSelectDialog optionSelectDialog = new OptionSelectDialog(this);
            optionSelectDialog.setItems(memberDetailItems);
            optionSelectDialog.setDelimiter("-");
            optionSelectDialog.setAction2((value, label) -> {
                targetView.setText(label);
                targetView.setSelected(true);
                updateProgress();
                saveMemberDetail(ApiEnums.OptionGroupCode.FASHION, groupKey, value);
            });
            optionSelectDialog.show();
        });
    }

    /**
     * Same flow as the size options but without gender; the chosen skin value is stored under the
     * SKIN group key of the BEAUTY group.
     */
    @OnClick(R.id.bt_skin)
    public void showSkin() {
        GroupCodeHelper.getInstance(getApplicationContext()).getBeauty(ApiEnums.OptionGroupKey.SKIN.toString(), items -> {
            if (isFinishing()) return;

            OptionSelectDialog optionSelectDialog = new OptionSelectDialog(this);
            optionSelectDialog.setItems(items);
            optionSelectDialog.setDelimiter("-");
            optionSelectDialog.setAction2((value, label) -> {
                btSkin.setText(label);
                btSkin.setSelected(true);
                updateProgress();
                saveMemberDetail(ApiEnums.OptionGroupCode.BEAUTY, ApiEnums.OptionGroupKey.SKIN.toString(), value);
            });
            optionSelectDialog.show();
        });
    }

    /**
     * Chains sign-up, then log-in using the profile's own SNS id, code and password, then image
     * registration. Sign-up failure keeps the screen open; log-in failure shows an error and still
     * finishes with RESULT_OK once the dialog is dismissed.
     */
    @OnClick(R.id.v_skip)
    synchronized void requestJoin() {
        showLoading(false);
        final SignUpRequester requester = new SignUpRequester(getApplicationContext());
        profile.setIntroduction(etIntroduction.getText().toString());
        requester.setProfile(profile);

        requestApi(requester, result1 -> {

            LogInRequester logInRequester = LogInRequester.getInstance(getApplicationContext());
            LogInInfo info = new LogInInfo();
            info.setSnsId(profile.getSnsId());
            info.setSnsCode(profile.getSnsCode());
            info.setPasswd(profile.getPasswd());
            logInRequester.setLogInInfo(info);

            requestApi(logInRequester, result2 -> {
                // Used for both success and failure of the image step, so sign-up completes even
                // when the image cannot be registered.
                final Action1<CommonResult> updateResult = result3 -> {
                    hideLoading();
                    setResult(RESULT_OK);
                    finishWithAnim();
                };

                // Without a picked photo, the image URL already in the join profile is registered
                // instead of uploading a file.
                if (selectedPhoto == null) {
                    requestProfileImageUrl(updateResult, updateResult);
                } else {
                    uploadProfileImage(selectedPhoto, updateResult, updateResult);
                }

                AnalyticsWrapper.logCompletedRegistrationEvent(getApplicationContext(), profile.getSnsCode());

            }, result2 -> {
                if (!handleServerError(result2)) {
                    hideLoading();
                    showServerErrorDialog(EditProfileActivity.this, result2.getErrorMessage(), v -> {
                        setResult(RESULT_OK);
                        finishWithAnim();
                    });
                }
            });
        }, result1 -> {
            if (!handleServerError(result1)) {
                hideLoading();
                showServerErrorDialog(EditProfileActivity.this, result1.getErrorMessage());
            }
        });
    }

    /**
     * In sign-up mode the done button does the same as skip. In edit mode nickname and
     * introduction must each be non-empty and at most 50 characters before anything is sent.
     */
    @OnClick(R.id.bt_done)
    public synchronized void updateProfile() {
        if (joining) {
            requestJoin();
        } else {
            if (TextUtils.isEmpty(etNickname.getText().toString())) {
                ToastEx.show(this, R.string.enter_nickname);
                return;
            } else if (!isValidNickname(etNickname.getText().toString())) {
                ToastEx.show(this, R.string.enter_up_to_50);
                return;
            }
            // 이전 닉네임
            String prevNickname = profile.getNickname();
            // 새로운 닉네임
            final String newNickname = etNickname.getText().toString();

            if (TextUtils.isEmpty(etIntroduction.getText().toString())) {
                ToastEx.show(this, R.string.enter_introduction);
                return;
            } else if (etIntroduction.getText().toString().length() > 50) {
                ToastEx.show(this, R.string.enter_introduction_up_to_50);
                return;
            }
            // 이전 소개문
            String prevIntroduction = profile.getIntroduction();

            // 새로운 소개문
            final String newIntroduction = etIntroduction.getText().toString();
            // The profile is changed locally before the request and is not reverted if the update
            // fails.
            profile.setNickname(newNickname);
            profile.setIntroduction(newIntroduction);

            showLoading(false);

            ProfileUpdateRequester profileUpdateRequester = new ProfileUpdateRequester(getApplicationContext());
            profileUpdateRequester.setProfile(profile);

            // The banner reset and the change event compare against the values held before the
            // edit, so unchanged fields trigger neither.
            requestApi(profileUpdateRequester, result -> {
                hideLoading();
                // 닉네임이 변경됬다면 배너를 제거
                if (!newNickname.equals(prevNickname)) {
                    TryBannerManager.getInstance(this).destroy();
                }
                // 소개문이 변경됬다면 프로필 변경 이벤트를 전송
                if (!newIntroduction.equals(prevIntroduction)) {
                    RxBus.send(new ProfileChangedEvent(profile));
                }

                // The result is set only when the success alert is dismissed, returning the edited
                // profile under EXTRA_PROFILE with RESULT_PROFILE.
                AlertUtil.show(EditProfileActivity.this, R.string.alert_msg_edit_profile_success)
                        .setOnDismissListener(dialog -> {
                            Intent i1 = new Intent();
                            i1.putExtra(EXTRA_PROFILE, profile);
                            setResult(RESULT_PROFILE, i1);
                            finishWithAnim();
                        });
            }, result -> {
                if (!handleServerError(result)) {
                    hideLoading();
                    showServerErrorDialog(EditProfileActivity.this, result.getErrorMessage());
                }
            });
        }
    }


    /**
     * Sets the layout for the current mode, then builds the country list, and in edit mode starts
     * loading the profile from the server.
     */
    private void setupViews() {
        //Action Bar Setup
        actionBar.setSubActionBarInteraction(interaction -> {
            switch (interaction) {
                case 1: // 뒤로
                    onBackPressed();
                    break;
                case 2: // 닫기
                    setResult(RESULT_CANCELED);
                    finishWithAnim();
                    break;
            }
        });
        // Sign-up hides the nickname editor and the size and skin sections, but still fills
        // etNickname so updateProgress counts the nickname as filled.
        if (joining) {
            actionBar.setTitle(getString(R.string.sign_up));
            actionBar.showClose(true);
            vSkip.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(nickname))
                nickname = getString(R.string.friendlystranger);

            tvNickName.setText(String.format(getString(R.string.add_your_profile), nickname));
            etNickname.setText(nickname);
            etNickname.setVisibility(View.GONE);

            vSizeCont.setVisibility(View.GONE);
            vSkinCont.setVisibility(View.GONE);

            // In sign-up mode the profile came from the intent, so it is bound directly instead of
            // being loaded.
            bindProfile();
            btDone.setText(R.string.start_trying);

            // Overrides the country label that bindProfile set with the current service country.
            btCountry.setText(LocaleServiceManager.getInstance(this).getServiceCountry().labelResourceId);
            btCountry.setSelected(true);

        } else {
            actionBar.setTitle(getString(R.string.my_information));
            actionBar.showClose(false);
            vSkip.setVisibility(View.GONE);
            tvNickName.setText(getString(R.string.nickname));
            etNickname.setVisibility(View.VISIBLE);
            vSizeCont.setVisibility(View.VISIBLE);
            vSkinCont.setVisibility(View.VISIBLE);

            btDone.setText(R.string.save);

        }

        tvMsg.setText(Html.fromHtml(String.format(getString(R.string.edit_profile_top_msg))));
        tvPercentageUnit.setText("%");
        // Called here so the bar reflects the initial state before any server profile arrives.
        updateProgress();

        loadCountries();

        if (!joining) {
            loadProfile();
        }
    }

    /**
     * Counts twelve inputs: photo, nickname, introduction and nine selectors, where a selector
     * counts once its view is selected. The percentage is truncated, so 5 filled gives 500/12 =
     * 41.67 shown as 41, and all 12 give 100.
     */
    private void updateProgress() {

        int filled = 0;
        filled += ivPhoto.getDrawable() == null ? 0 : 1;
        filled += TextUtils.isEmpty(etNickname.getText().toString()) ? 0 : 1;
        filled += TextUtils.isEmpty(etIntroduction.getText().toString()) ? 0 : 1;
        filled += btGender.isSelected() ? 1 : 0;
        filled += btBirth.isSelected() ? 1 : 0;
        filled += btMarried.isSelected() ? 1 : 0;
        filled += btChildren.isSelected() ? 1 : 0;
        filled += btCountry.isSelected() ? 1 : 0;
        filled += btTop.isSelected() ? 1 : 0;
        filled += btPants.isSelected() ? 1 : 0;
        filled += btShoes.isSelected() ? 1 : 0;
        filled += btSkin.isSelected() ? 1 : 0;

        int progress = (int) ((filled * 100f) / 12);
        pbProgressBar.setProgress(progress);
        tvPercentage.setText(String.valueOf(progress));
    }

    /**
     * Keeps at most one detail per group key by updating a matching entry or appending a new one.
     * The list is set back on the profile because a new list is created when the profile had none.
     */
    private void saveMemberDetail(ApiEnums.OptionGroupCode groupCode, String groupKey, String groupValue) {
        ArrayList<MemberDetail> memberDetails = profile.getMemberDetails();

        if (memberDetails == null)
            memberDetails = new ArrayList<>();

        MemberDetail detail = null;
        for (MemberDetail md : memberDetails) {
            if (md.getGroupKey().equals(groupKey)) {
                detail = md;
                break;
            }
        }

        if (detail == null) {
            detail = new MemberDetail();
            memberDetails.add(detail);
        }
        detail.setGroupCode(groupCode);
        detail.setGroupKey(groupKey);
        detail.setGroupValue(groupValue);

        profile.setMemberDetails(memberDetails);

    }

    /**
     * Replaces the profile with the server copy and rebinds it; on an unhandled error the dialog
     * closes the screen when dismissed.
     */
    private void loadProfile() {
        showLoading();
        requestApi(new ProfileRequester(getApplicationContext()), result -> {
            profile = (Profile) result;
            bindProfile();
            updateProgress();
            hideLoading();
        }, result -> {
            if (!handleServerError(result)) {
                hideLoading();
                showServerErrorDialog(this, result.getErrorMessage(), v -> finishWithAnim());
            }
        });
    }

    /**
     * Writes every profile field into the views, creating an empty Profile when none exists so
     * later dialog callbacks can mutate it.
     */
    private void bindProfile() {
        if (profile == null) profile = new Profile();

        // 프로필 이미지
        showProfileImage(profile.getProfileImage());

        // 닉네임
        String sNickName = profile.getNickname();
        if (!TextUtils.isEmpty(sNickName)) {
            etNickname.setText(sNickName);
            etNickname.setSelection(sNickName.length()); // 텍스트 있으면 커서 끝으로 이동
        } else {
            etNickname.setText("");
        }

        // 소개
        String sIntro = profile.getIntroduction();
        if (!TextUtils.isEmpty(sIntro)) {
            etIntroduction.setText(sIntro);
            etIntroduction.setSelection(sIntro.length());
        } else etIntroduction.setText("");


        // 성별
        ApiEnums.Gender gender = profile.getGender();
        if (gender == null || gender == ApiEnums.Gender.NONE) {
            btGender.setText("");
            btGender.setSelected(false);
        } else {
            final int position = gender == ApiEnums.Gender.MALE ? 0 : 1;
            btGender.setText(ayGenders[position]);
            btGender.setSelected(true);
        }

        // 생년월일
        String sBirth = profile.getBirthday();
        if (!TextUtils.isEmpty(sBirth)) {

            // An 8-digit birthday such as "19970315" is shown as "1997-03-15"; a shorter value is
            // shown as it is.
            if (sBirth.length() >= 8)
                btBirth.setText(sBirth.substring(0, 4) + "-" + sBirth.substring(4, 6) + "-" + sBirth.substring(6, 8));
            else
                btBirth.setText(sBirth);

            btBirth.setSelected(true);
        } else {
            btBirth.setText("");
            btBirth.setSelected(false);
        }

        // 결혼 유무
        Boolean isMarriedYn = profile.getMarriedYn();
        if (isMarriedYn == null) {
            btMarried.setText("");
            btMarried.setSelected(false);

        } else {
            final int position = isMarriedYn ? 1 : 0;
            btMarried.setText(ayMarried[position]);
            btMarried.setSelected(true);
        }

        // 자녀 수
        Integer children = profile.getChildren();
        if (children == null) {
            btChildren.setText("");
            btChildren.setSelected(false);

        } else {
            // Clamps the stored count into the array range, so with four labels a stored 7 shows
            // the last label and a negative value shows the first.
            if (children <= 0) {
                children = 0;
            } else if (children >= ayChildren.length) {
                children = ayChildren.length - 1;
            }
            btChildren.setText(ayChildren[children]);
            btChildren.setSelected(true);
        }

        // 국가
        ApiEnums.Country country = profile.getCountry();
        if (country == null) {
            btCountry.setText(LocaleServiceManager.getInstance(this).getServiceCountry().labelResourceId);
        } else {
            btCountry.setText(country.labelResourceId);
        }
        btCountry.setSelected(true);

        // 상의, 팬츠, 신발, 피부톤
        btTop.setText("");
        btTop.setSelected(false);
        btPants.setText("");
        btPants.setSelected(false);
        btShoes.setText("");
        btShoes.setSelected(false);
        btSkin.setText("");
        btSkin.setSelected(false);


        ArrayList<MemberDetail> memberDetails = profile.getMemberDetails();
        if (!ListUtil.isEmpty(memberDetails)) {
            for (MemberDetail md : memberDetails) {
                if (md == null)
                    continue;
                final ApiEnums.OptionGroupCode groupCode = md.getGroupCode();
                final String groupKey = md.getGroupKey();
                if (groupCode == null || groupKey == null)
                    continue;

                if (ApiEnums.OptionGroupCode.FASHION.equals(groupCode)) {
                    // Labels are resolved asynchronously for the profile's gender; a stored value
                    // missing from the returned map leaves the button unselected, and the progress
                    // is recounted when each lookup returns.
                    GroupCodeHelper.getInstance(getApplicationContext()).getFashion(profile.getGender(), groupKey, memberDetailItems -> {
                        if (memberDetailItems != null && memberDetailItems.containsKey(md.getGroupValue())) {
                            if (ApiEnums.OptionGroupKey.UP.toString().equals(groupKey)) {
                                btTop.setText(memberDetailItems.get(md.getGroupValue()));
                                btTop.setSelected(true);
                            } else if (ApiEnums.OptionGroupKey.DOWN.toString().equals(groupKey)) {
                                btPants.setText(memberDetailItems.get(md.getGroupValue()));
                                btPants.setSelected(true);
                            } else if (ApiEnums.OptionGroupKey.FOOT.toString().equals(groupKey)) {
                                btShoes.setText(memberDetailItems.get(md.getGroupValue()));
                                btShoes.setSelected(true);
                            }
                        }
                        updateProgress();
                    });

                } else if (ApiEnums.OptionGroupCode.BEAUTY.equals(groupCode)) {
                    GroupCodeHelper.getInstance(getApplicationContext()).getBeauty(groupKey, memberDetailItems -> {
                        if (memberDetailItems != null && memberDetailItems.containsKey(md.getGroupValue())) {
                            btSkin.setText(memberDetailItems.get(md.getGroupValue()));
                            btSkin.setSelected(true);
                        }
                        updateProgress();
                    });
                }
            }
        }

        // Counts what is set synchronously; the asynchronous size and skin lookups above update
        // the bar again when they complete.
        updateProgress();
    }

    private boolean isValidNickname(String nickname) {
        return nickname.length() <= MAX_NICKNAME_LENGTH;
    }

    /**
     * Reports RESULT_FIRST_USER to the caller, unlike the close action, which reports
     * RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_FIRST_USER);
        finishWithAnim();
        super.onBackPressed();
    }

    private Profile getJoinProfile() {
        return getIntent() != null ? (Profile) getIntent().getSerializableExtra(EXTRA_JOIN) : null;
    }

    /**
     * Sorts every Country constant by its localized label and builds the label array in the same
     * order, so the dialog list is alphabetical in the current language.
     */
    private void loadCountries() {
        ApiEnums.Country[] countryArray = ApiEnums.Country.values();
        countries = new ArrayList<>(Arrays.asList(countryArray));
        Collections.sort(countries, new Comparator<ApiEnums.Country>() {
            @Override
            public int compare(ApiEnums.Country lhs, ApiEnums.Country rhs) {
                return getString(lhs.labelResourceId).compareTo(getString(rhs.labelResourceId));
            }
        });
        int length = countryArray.length;
        countryLabels = new String[length];
        for (int i = 0; i < length; i++) {
            countryLabels[i] = getString(countries.get(i).labelResourceId);
        }
    }

    /**
     * Returns US only when the country list was never built; otherwise the index comes straight
     * from the dialog position.
     */
    private ApiEnums.Country getCountryAt(int index) {
        return ListUtil.isEmpty(countries) ? ApiEnums.Country.US : countries.get(index);
    }

    /**
     * Opens the single-select gallery with a size limit of 1024 * 1024 * 15 = 15,728,640 bytes;
     * the pick comes back in onActivityResult under request code 2000.
     */
    private void openGallery() {
        Intent intent = new Intent(this, CustomGalleryActivity.class);
        intent.putExtra("EXTRA_TITLE", getString(R.string.photo));
        intent.putExtra("EXTRA_MAX_SIZE", 1024 * 1024 * 15);
        intent.putExtra("EXTRA_SINGLE_SELECT", true);
        startActivityForResult(intent, 2000);
        overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out);
    }

    private void requestStoragePermission() {
        Permission.with(this)
                .setActions(view -> openGallery())
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }

    private void uploadProfileImage(PhotoData photo, Action1<CommonResult> success, Action1<CommonResult> failure) {
        ProfileImageUploadRequester profileImageUploadRequester = new ProfileImageUploadRequester(this);
        profileImageUploadRequester.setPath(photo.getPath());
        requestApi(profileImageUploadRequester, success, failure);
    }

    /**
     * Registers the image URL already held in the profile rather than uploading a file;
     * requestJoin uses it when no photo was picked.
     */
    private void requestProfileImageUrl(Action1<CommonResult> success, Action1<CommonResult> failure) {
        final ProfileImageUrlRequester requester = new ProfileImageUrlRequester(getApplicationContext());
        requester.setUrl(profile.getProfileImage());
        requestApi(requester, success, failure);
    }

    /**
     * An empty or null URL clears the image, which lowers the count in updateProgress because it
     * checks for a drawable.
     */
    private void showProfileImage(final String url) {
        if (TextUtils.isEmpty(url)) {
            ivPhoto.setImageDrawable(null);
        } else {
            ImageWrapper.loadWithCrossFadeAndCenterCrop(getApplicationContext(), url, ivPhoto);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.EditProfileActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.setting.activity.EditProfileActivity");
        super.onStart();
    }

}
