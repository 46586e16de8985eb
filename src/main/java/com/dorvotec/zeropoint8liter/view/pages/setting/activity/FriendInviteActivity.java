/*
 * Builds the invite-friends screen from fixed header and footer texts, a footer button that opens
 * FindFriendActivity, and share rows chosen by service country. setupViews fills the rows and then
 * starts the invite-message request. Until that request succeeds, shareUrl stays null and every
 * row click is ignored. Each row stores its share index as its view tag; a click reads it back and
 * either builds a mail intent or passes the index and shareUrl to ShareUtil.share. On a failed
 * request, a server error dialog whose button closes the screen appears unless handleServerError
 * has handled the error.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.ReviewShareInfo;
import com.dorvotec.zeropoint8liter.network.model.member.InviteMessage;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.requester.member.InviteMessageRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.utils.ShareUtil;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

public class FriendInviteActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, FriendInviteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    @BindView(R.id.ab_action_bar)
    SubActionBar actionBar;

    @BindView(R.id.tv_footer_button)
    TextView tvFooterButton;

    @BindView(R.id.vg_header_image)
    View vHeaderImage;

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @BindView(R.id.tv_header_sub_title)
    TextView tvHeaderSubTitle;

    @BindView(R.id.tv_footer_title)
    TextView tvFooterTitle;

    @BindView(R.id.tv_footer_sub_title)
    TextView tvFooterSubTitle;

    @BindView(R.id.ll_items)
    LinearLayout llItems;

    /**
     * Set only by a successful invite-message response; while null, the share rows do nothing.
     */
    private ShareUrl shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records the onCreate time for Firebase Performance's app start trace before the activity
        // is created.
        AppStartTrace.setLauncherActivityOnCreateTime(FriendInviteActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_invite);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when REORDER_TO_FRONT reuses an existing instance, so the entry transition is
        // applied here instead of in onCreate.
        this.overridePendingTransition(R.anim.translate_right_left_in, R.anim.translate_right_left_out);
    }

    @OnClick(R.id.tv_footer_button)
    public void clickFindFriend() {
        // FindFriendActivity's intent also uses REORDER_TO_FRONT, so repeated taps bring back a
        // running instance rather than stacking copies.
        startActivityWithAnim(FindFriendActivity.newIntent(this));
    }

    private void setupViews() {
        // Action id 1 finishes with the exit animation; other ids do nothing.
        actionBar.setSubActionBarInteraction(actionId -> {
            switch (actionId) {
                case 1:
                    finishWithAnim();
                    break;
                default:
                    break;
            }
        });

        vHeaderImage.setBackgroundResource(R.drawable.empty_19_2);
        tvHeaderTitle.setText(R.string.friend_invite_header_title);
        tvHeaderSubTitle.setText(R.string.friend_invite_header_sub_title);

        tvFooterTitle.setText(R.string.friend_invite_footer_title);
        tvFooterSubTitle.setText(R.string.friend_invite_footer_sub_title);

        tvFooterButton.setText(R.string.friend_invite_footer_button);

        // Rows are added before the request starts, so they are visible but inert until shareUrl
        // arrives.
        setupItemsByCountry();

        //api call
        requestInviteMessage();
    }

    private void setupItemsByCountry() {
        // CN, KR and SG each get a fixed row set; any other country takes the last branch.
        ApiEnums.Country country = LocaleServiceManager.getInstance(this).getServiceCountry();
        if (country.equals(ApiEnums.Country.CN)) {
            // The last argument is false only for the final row of each set, so no divider is
            // drawn below the list.
            llItems.addView(createItemView(ShareUtil.WECHATM, R.drawable.ic_1_wechat_zip, R.string.friend_invite_item_wechat_timeline, true));
            llItems.addView(createItemView(ShareUtil.WEIBO, R.drawable.ic_2_weibo, R.string.friend_invite_item_weibo, true));
            llItems.addView(createItemView(ShareUtil.WECHAT, R.drawable.ic_3_wechat_friend, R.string.friend_invite_item_wechat_friend, true));
            // Literal indexes such as 11 and the ShareUtil constants share one index space, read
            // back from the view tag in the click switch.
            llItems.addView(createItemView(11, R.drawable.ic_4_weixin, R.string.friend_invite_item_weixin, true));
            llItems.addView(createItemView(0, R.drawable.ic_u_email, R.string.friend_invite_item_email, false));
        } else if (country.equals(ApiEnums.Country.KR)) {
            llItems.addView(createItemView(ShareUtil.FACEBOOK, R.drawable.ic_1_facebook, R.string.friend_invite_item_facebook, true));
            llItems.addView(createItemView(ShareUtil.TWITTER, R.drawable.ic_2_twitter, R.string.friend_invite_item_twitter, true));
            llItems.addView(createItemView(2, R.drawable.ic_3_instagram, R.string.friend_invite_item_instagram, true));
            llItems.addView(createItemView(ShareUtil.KAKAOTALK, R.drawable.ic_4_kakao, R.string.friend_invite_item_kakao, true));
            llItems.addView(createItemView(0, R.drawable.ic_u_email, R.string.friend_invite_item_email, true));
            llItems.addView(createItemView(7, R.drawable.ic_u_more, R.string.friend_invite_item_more, false));
        } else if(country.equals(ApiEnums.Country.SG)){
            llItems.addView(createItemView(ShareUtil.FACEBOOK, R.drawable.ic_1_facebook, R.string.friend_invite_item_facebook, true));
            llItems.addView(createItemView(2, R.drawable.ic_3_instagram, R.string.friend_invite_item_instagram, true));
            llItems.addView(createItemView(ShareUtil.KAKAOTALK, R.drawable.ic_4_kakao, R.string.friend_invite_item_kakao, true));
            llItems.addView(createItemView(0, R.drawable.ic_u_email, R.string.friend_invite_item_email, false));
        } else {
            llItems.addView(createItemView(ShareUtil.FACEBOOK, R.drawable.ic_1_facebook, R.string.friend_invite_item_facebook, true));
            llItems.addView(createItemView(5, R.drawable.ic_2_amigo, R.string.friend_invite_item_amigo, true));
            llItems.addView(createItemView(ShareUtil.KAKAOTALK, R.drawable.ic_4_kakao, R.string.friend_invite_item_kakao, true));
            llItems.addView(createItemView(0, R.drawable.ic_u_email, R.string.friend_invite_item_email, false));
        }
    }

    private void requestInviteMessage() {
        // hideLoading runs in both callbacks, so the indicator clears on success and failure
        // alike.
        showLoading();
        InviteMessageRequester requester = new InviteMessageRequester(FriendInviteActivity.this);
        requestApi(requester, (result -> {
            // The success result is cast to InviteMessage, so InviteMessageRequester must deliver
            // that type.
            shareUrl = ((InviteMessage) result).getShareUrl();
            hideLoading();
        }), (failResult -> {
            // If handleServerError returns true the dialog is skipped; otherwise the dialog's
            // button finishes the activity.
            if (!handleServerError(failResult)) {
                showServerErrorDialog(this, failResult.getErrorMessage(), v -> finishWithAnim());
            }
            hideLoading();
        }));
    }

    // The tag holds the share index; 0 sends by e-mail, the rest go through ShareUtil.
    private View createItemView(int shareIndex, int iconResId, int stringResId, boolean isShowDivider) {
        // Inflating with llItems as parent but attachToRoot false applies the row's layout params
        // while leaving addView to the caller.
        View view = LayoutInflater.from(this).inflate(R.layout.view_friend_invite_item, llItems, false);
        view.setOnClickListener((view1)-> {
            // Taps before the request succeeds, or after it failed, are dropped.
            if (shareUrl == null)
                return;
            // Reads the index stored by setTag below; the int was boxed to Integer there, so this
            // cast unboxes it.
            int shareNumber = (int) view1.getTag();
            switch (shareNumber) {
                case 0:
                    shareByEmail();
                    break;
                case 1:
                    // Only index 1 passes the member id, as a string, or null when getMemberId
                    // returns null.
                    Long memberId = MemberManager.getInstance(FriendInviteActivity.this).getMemberId();
                    ShareUtil.share(FriendInviteActivity.this, 1, shareUrl, "MemberDetail", memberId == null ? null : String.valueOf(memberId));
                    break;
                case 2:
                    ShareUtil.share(FriendInviteActivity.this, 2, shareUrl, "MemberDetail", null);
                    break;
                case 4:
                    ShareUtil.share(FriendInviteActivity.this, 4, shareUrl, "MemberDetail", null);
                    break;
                case 5:
                    ShareUtil.share(FriendInviteActivity.this, 5, shareUrl, "MemberDetail", null);
                    break;
                case 6:
                    ShareUtil.share(FriendInviteActivity.this, 6, shareUrl, "MemberDetail", null);
                    break;
                case 7:
                    ShareUtil.share(FriendInviteActivity.this, 7, shareUrl, "MemberDetail", null);
                    break;
                case 8:
                    ShareUtil.share(FriendInviteActivity.this, 8, shareUrl, "MemberDetail", null);
                    break;
                case 9:
                    ShareUtil.share(FriendInviteActivity.this, 9, shareUrl, "MemberDetail", null);
                    break;
                case 10:
                    ShareUtil.share(FriendInviteActivity.this, 10, shareUrl, "MemberDetail", null);
                    break;
                case 11:
                    ShareUtil.share(FriendInviteActivity.this, 11, shareUrl, "MemberDetail", null);
                    break;
                // Any index without a case does nothing on tap.
                default:
                    break;
            }
        });
        // The tag is set after the listener is attached, but the listener reads it only when
        // clicked, so this order is enough.
        view.setTag(shareIndex);

        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(iconResId);

        TextView tvText = (TextView) view.findViewById(R.id.tv_text);
        tvText.setText(stringResId);

        View vBtmUnderline = view.findViewById(R.id.v_btm_underline);
        vBtmUnderline.setVisibility(isShowDivider ? View.VISIBLE : View.GONE);

        return view;
    }

    private void shareByEmail() {
        // The e-mail text comes from the mms entry of shareUrl; with no entry or an empty URL the
        // tap is silently dropped.
        ReviewShareInfo reviewShareInfo = shareUrl.getMms();
        if (reviewShareInfo == null || TextUtils.isEmpty(reviewShareInfo.getUrl())) {
            return;
        }

        String shareText = reviewShareInfo.getDescription();

        // Description and URL are joined by the platform line separator, e.g. description D and
        // URL U give D, a line break, then U.
        if (!TextUtils.isEmpty(shareText)) {
            shareText += System.getProperty("line.separator");
        } else {
            // Replaces a null description so the concatenation below does not produce the text
            // "null".
            shareText = "";
        }

        shareText += reviewShareInfo.getUrl();
        Intent Email = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI offers only mail handlers and leaves the recipient
        // empty.
        Email.setData(Uri.parse("mailto:"));
        Email.putExtra(Intent.EXTRA_SUBJECT, reviewShareInfo.getTitle());
        Email.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(Email, getString(R.string.friend_invite_item_email)));
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(FriendInviteActivity.class.getName());
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(FriendInviteActivity.class.getName());
        super.onStart();
    }
}
