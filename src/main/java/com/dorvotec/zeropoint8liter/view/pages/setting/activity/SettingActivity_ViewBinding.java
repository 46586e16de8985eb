/*
 * Connects SettingActivity to its layout: the constructor looks up each view, stores it in the
 * activity's matching field and gives each tappable row a click listener that calls the matching
 * handler method. Views used only for clicks are kept in this object's own fields, so unbind can
 * find them again. unbind reverses everything: it nulls the activity's fields, detaches the
 * listeners and drops its own references. Only one unbind is allowed; a second one throws.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

/**
 * The view fields below hold the click targets, so their listeners can be removed in unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks that the bindings have already been released.
   */
  private SettingActivity target;

  private View viewQna;

  private View viewEditProfile;

  private View viewChangePassword;

  private View viewReviewSns;

  private View viewPushSetting;

  private View viewFindFriend;

  private View viewInvite;

  private View viewManageDeliveryAddress;

  private View viewWarningBlacklist;

  private View viewCertificatePhone;

  private View viewCertificationEmail;

  private View viewLogout;

  private View viewHowToUseService;

  private View viewFaq;

  private View viewClause;

  private View viewPrivateInfo;

  private View viewLeaveMember;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so this works after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final so the anonymous listeners below can call its handlers.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or is of the wrong type,
    // and puts the description string into the error message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionBar'", SubActionBar.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvSns = Utils.findRequiredViewAsType(source, R.id.tv_sns, "field 'tvSns'", TextView.class);
    target.ivSnsCaution = Utils.findRequiredViewAsType(source, R.id.iv_sns_caution, "field 'ivSnsCaution'", ImageView.class);
    target.tvBlackList = Utils.findRequiredViewAsType(source, R.id.tv_blacklist, "field 'tvBlackList'", TextView.class);
    target.ivBlackListCaution = Utils.findRequiredViewAsType(source, R.id.iv_blacklist_caution, "field 'ivBlackListCaution'", ImageView.class);
    target.tvNonCertifiedPhone = Utils.findRequiredViewAsType(source, R.id.tv_non_certified_phone, "field 'tvNonCertifiedPhone'", TextView.class);
    target.tvCertifiedPhone = Utils.findRequiredViewAsType(source, R.id.tv_certified_phone, "field 'tvCertifiedPhone'", TextView.class);
    target.tvNonCertifiedEmail = Utils.findRequiredViewAsType(source, R.id.tv_non_certified_email, "field 'tvNonCertifiedEmail'", TextView.class);
    target.tvCertifiedEmail = Utils.findRequiredViewAsType(source, R.id.tv_certified_email, "field 'tvCertifiedEmail'", TextView.class);
    target.accountTitleContainer = Utils.findRequiredView(source, R.id.ll_account_title, "field 'accountTitleContainer'");
    target.accountContainer = Utils.findRequiredView(source, R.id.ll_account, "field 'accountContainer'");
    // One lookup serves both roles of rl_inquiry: it is the activity's inquiry field, whose
    // visibility initViews sets, and it is the target of qna.
    view = Utils.findRequiredView(source, R.id.rl_inquiry, "field 'inquiry' and method 'qna'");
    target.inquiry = view;
    viewQna = view;
    // ButterKnife's debouncing listener drops further clicks that arrive right after a handled
    // one, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.qna();
      }
    });
    target.leaveMemberContainer = Utils.findRequiredView(source, R.id.ll_leave_member, "field 'leaveMemberContainer'");
    target.currentVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'currentVersion'", TextView.class);
    // Click-only rows are not activity fields; each reference is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.rl_edit_profile, "method 'editProfile'");
    viewEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editProfile();
      }
    });
    // Looked up even when the activity later hides this row, because hiding keeps the view in the
    // layout.
    view = Utils.findRequiredView(source, R.id.rl_change_pw, "method 'changePassword'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_review_sns, "method 'reviewSNS'");
    viewReviewSns = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reviewSNS();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_setting, "method 'pushSetting'");
    viewPushSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pushSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_find_friend, "method 'findFriend'");
    viewFindFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.findFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "method 'invite'");
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manage_address, "method 'moveManageDeliveryAddressActivity'");
    viewManageDeliveryAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveManageDeliveryAddressActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_warning_blacklist, "method 'warningBlacklist'");
    viewWarningBlacklist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.warningBlacklist();
      }
    });
    // Calls the activity's phone-certification handler, which reads the cached profile when the
    // row is tapped, not when it is bound.
    view = Utils.findRequiredView(source, R.id.rl_certified_phone, "method 'moveCertificatePhoneActivity'");
    viewCertificatePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveCertificatePhoneActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_certified_email, "method 'showCertificationEmailDialog'");
    viewCertificationEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCertificationEmailDialog();
      }
    });
    // Only the confirmation dialog opens on tap; the logout request waits for the user to confirm.
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'logout'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_how_to_use, "method 'howToUseService'");
    viewHowToUseService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.howToUseService();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq, "method 'moveFaq'");
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service_clause, "method 'moveClause'");
    viewClause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveClause();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_private_info, "method 'movePrivateInfo'");
    viewPrivateInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.movePrivateInfo();
      }
    });
    // Last binding: the leave-member row, whose result the activity handles in onActivityResult.
    view = Utils.findRequiredView(source, R.id.rl_leave_member, "method 'leaveMember'");
    viewLeaveMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leaveMember();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second call; each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a call that fails partway still counts as done.
    this.target = null;

    // After this the activity's view fields are null, and any code that still touches them fails.
    target.actionBar = null;
    target.tvId = null;
    target.tvSns = null;
    target.ivSnsCaution = null;
    target.tvBlackList = null;
    target.ivBlackListCaution = null;
    target.tvNonCertifiedPhone = null;
    target.tvCertifiedPhone = null;
    target.tvNonCertifiedEmail = null;
    target.tvCertifiedEmail = null;
    target.accountTitleContainer = null;
    target.accountContainer = null;
    target.inquiry = null;
    target.leaveMemberContainer = null;
    target.currentVersion = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners that point to the activity.
    viewQna.setOnClickListener(null);
    viewQna = null;
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewReviewSns.setOnClickListener(null);
    viewReviewSns = null;
    viewPushSetting.setOnClickListener(null);
    viewPushSetting = null;
    viewFindFriend.setOnClickListener(null);
    viewFindFriend = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewManageDeliveryAddress.setOnClickListener(null);
    viewManageDeliveryAddress = null;
    viewWarningBlacklist.setOnClickListener(null);
    viewWarningBlacklist = null;
    viewCertificatePhone.setOnClickListener(null);
    viewCertificatePhone = null;
    viewCertificationEmail.setOnClickListener(null);
    viewCertificationEmail = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewHowToUseService.setOnClickListener(null);
    viewHowToUseService = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewClause.setOnClickListener(null);
    viewClause = null;
    viewPrivateInfo.setOnClickListener(null);
    viewPrivateInfo = null;
    // The leave-member row is released last, in the same order as it was bound.
    viewLeaveMember.setOnClickListener(null);
    viewLeaveMember = null;
  }
}
