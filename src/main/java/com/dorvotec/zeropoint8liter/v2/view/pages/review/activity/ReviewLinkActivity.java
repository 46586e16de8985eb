package com.dorvotec.zeropoint8liter.v2.view.pages.review.activity;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewExternalLink;
import com.dorvotec.zeropoint8liter.v2.network.requester.review.ReviewExternalLinkRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.component.ReviewLinkPresenter;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

import java.util.regex.Pattern;

import rx.functions.Action1;

public class ReviewLinkActivity extends BaseActivity {

    private final String httpScheme = "http://";
    private ClipboardManager clipboardManager;
    private ReviewLinkPresenter presenter;

    public static Intent newIntent(Context context) {
        return new Intent(context, ReviewLinkActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.alpha_emerge_250, 0);
        setContentView(R.layout.activity_review_link);

        // Stretches the window to fill the screen in both directions.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;

        ButterKnife.bind(this);
        setupPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener that setupPresenter registered during onCreate.
        clipboardManager.removePrimaryClipChangedListener(clipListener);
    }

    @Override
    public void onBackPressed() {
        // In web mode, a single back press clears the input and closes both web mode and input
        // mode. In input mode, it clears the input and closes input mode. Otherwise the screen
        // closes.
        if (presenter != null) {  // 여러 모드에 따라서 하나씩 화면을 내린다
            if (presenter.isWebMode()) {
                presenter.deleteInput();
                presenter.hideWebMode();
                presenter.hideInputMode();
                return;
            } else if (presenter.isInputMode()) {
                presenter.deleteInput();
                presenter.hideInputMode();
                return;
            }
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The fade-out runs on every close, including the closes just before ReviewWriteActivity
        // starts.
        overridePendingTransition(0, R.anim.alpha_fade_250);
    }

    private void setupPresenter() {
        presenter = new ReviewLinkPresenter(this, R.id.parent_view);
        // An empty string is passed when no profile image URL is stored.
        presenter.setProfile(PreferenceManager.getInstance(this).get(PreferenceManager.PreferenceKey.ProfileImageUrl, ""));
        presenter.setCloseAction(v -> finish());  // 닫기 버튼
        presenter.setLinkButtonAction(v -> checkClipboardLink());
        presenter.setLinkDoneAction(input -> {
            if (!input.startsWith(httpScheme) && !input.startsWith("https://")) {  // http 체크
                input = httpScheme + input;
            }
            if (isValidUrl(input)) {
                presenter.showWebMode(input);  // 유효한 url 이면 webMode
            } else {
                // After the alert is confirmed, the keypad is raised again so the user can correct
                // the input.
                showInvalidLinkAlert(v -> presenter.showKeyPad());  // 유효하지 않은 url 이면, 키보드 다시 올림
            }
        });
        presenter.setReviewWriteAction(link -> {  // 포스팅하기
            // A null link means posting without a link, which skips the server request.
            if (link != null) {  // link가 있는경우
                requestLinkInfo(link);
            } else {  // link가 없는경우
                finish();
                startActivityWithAnim(ReviewWriteActivity.newIntent(this, getString(R.string.v2_review_link_web_mode_title2)));
            }
        });

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }

    private void requestLinkInfo(String link) {
        showLoading();
        ReviewExternalLinkRequester requester = new ReviewExternalLinkRequester(this);
        requester.setUrl(link);
        requestApi(requester, result -> {
            hideLoading();
            // When the server returns an empty URL, the loading indicator is hidden but the screen
            // stays open and nothing is opened.
            ReviewExternalLink linkInfo = (ReviewExternalLink) result;
            String url = linkInfo.getLinkUrl();
            if (!TextUtils.isEmpty(url)) {
                finish();
                startActivityWithAnim(ReviewWriteActivity.newIntent(this, getString(R.string.v2_review_link_web_mode_title),
                        url,
                        linkInfo.getContent(),
                        linkInfo.getImageUrl()));
            }
        }, result -> {
            hideLoading();
            if (!handleServerError(result)) {
                // An unhandled SERVER error with code "6001" shows the invalid-link alert with no
                // follow-up action. Any other unhandled error shows the generic server dialog.
                if (result.getErrorType().equals(ErrorType.SERVER) && "6001".equals(result.getErrorCode())) {
                    showInvalidLinkAlert(null);
                } else {
                    showServerErrorDialog(ReviewLinkActivity.this, result.getErrorMessage());
                }
            }
        });
    }

    private void showInvalidLinkAlert(Action1<Void> action) {
        AlertUtil.show(this, null, getString(R.string.v2_review_link_invalid_url), R.string.confirm_ok, action, null);
    }

    private void checkClipboardLink() {
        String clipLink = null;
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip != null) {
            ClipDescription desc = clipboardManager.getPrimaryClip().getDescription();
            // Only plain-text clips are considered, and only their first item. In every other case
            // clipLink stays null, and the presenter receives null.
            if (desc != null && desc.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {  // 클립보드 값이 text인 경우에만
                ClipData.Item item = clip.getItemAt(0);
                if (item != null) {
                    CharSequence content = item.getText();
                    if (isValidUrl(content)) {  // 유효한 url 값인 경우
                        clipLink = content.toString();
                    }
                }
            }
        }
        presenter.setCopyLink(clipLink);
    }

    private boolean isValidUrl(CharSequence content) {
        return Pattern.matches("\\b(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]", content);
    }

    /**
     * Runs on every primary clipboard change, but re-checks the clipboard only while the presenter
     * reports isCopyLinkValidation.
     */
    private ClipboardManager.OnPrimaryClipChangedListener clipListener = () -> {
        if (presenter.isCopyLinkValidation()) {
            checkClipboardLink();
        }
    };
}
