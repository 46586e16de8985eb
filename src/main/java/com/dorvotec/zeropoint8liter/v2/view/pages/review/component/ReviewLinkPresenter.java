/*
 * Drives a review-writing panel through three visual states: the initial write and link buttons,
 * an input mode in which the input area slides up over the profile header, and a web mode in which
 * a typed or copied URL is previewed in a WebView. Callers register callbacks through the setters,
 * and the annotated click and touch handlers call them. The shared field inputTranslation records
 * input mode: zero means inactive, and a positive value is the pixel distance the input area was
 * moved. showInputMode sets it and hideInputMode resets it. Web mode has no field of its own and
 * is read from the visibility of the webpage container. Views must be bound, with onViewBound run,
 * before any handler or show/hide method is used.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.common.component.Presenter;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.widget.CommonWebViewClient;

import rx.functions.Action1;

public class ReviewLinkPresenter extends Presenter {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.ll_profile_area)
    LinearLayout llProfileArea;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.tv_guide)
    TextView tvGuide;
    @BindView(R.id.ll_input_area)
    LinearLayout llInputArea;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ib_delete)
    ImageButton ibDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.btn_review_write)
    TextView btnReviewWrite;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.ll_button_area)
    LinearLayout llButtonArea;
    @BindView(R.id.ll_write_button)
    LinearLayout llWriteButton;
    @BindView(R.id.ll_link_button)
    LinearLayout llLinkButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.ll_copy_link)
    LinearLayout llCopyLink;
    @BindView(R.id.tv_copy_link)
    TextView tvCopyLink;
    @BindView(R.id.rl_webpage)
    RelativeLayout flWebpage;
    @BindView(R.id.wb_webpage)
    WebView wbWebpage;

    /**
     * Called with null from clickWrite and with the current input text from clickReviewWrite, so
     * the receiver must handle both cases.
     */
    private Action1<String> reviewWriteAction;

    /**
     * Zero means input mode is inactive. A positive value is the offset in pixels that the input
     * area was slid upward, and hideInputMode reuses it to slide the area back by the same amount.
     */
    private float inputTranslation;
    private String linkUrl;
    /**
     * Receives the entered text when the keyboard's done action fires, but only when that text is
     * non-empty.
     */
    private Action1<String> linkDoneAction;
    private Action1<Void> linkButtonAction;
    private Action1<Void> closeAction;

    public void setCloseAction(Action1<Void> closeAction) {
        this.closeAction = closeAction;
    }

    public void setLinkButtonAction(Action1<Void> linkButtonAction) {
        this.linkButtonAction = linkButtonAction;
    }

    public void setLinkDoneAction(Action1<String> linkDoneAction) {
        this.linkDoneAction = linkDoneAction;
    }

    public void setReviewWriteAction(Action1<String> reviewWriteAction) {
        this.reviewWriteAction = reviewWriteAction;
    }

    public ReviewLinkPresenter(Activity activity, int viewResId) {
        super(activity, viewResId);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);

        // Edit Text에 글 작성이 진행되고 있을 때 삭제 버튼을 보여준다.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button tracks the text length: it is shown for any non-empty text and
                // hidden again once the text is cleared.
                ibDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Keypad에서 done 버튼을 눌렀을 때 입력한 링크를 전달한다.
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            // Masking with IME_MASK_ACTION strips IME option flags, so DONE still matches even
            // when other flags are set in actionId.
            switch (actionId & EditorInfo.IME_MASK_ACTION) {
                case EditorInfo.IME_ACTION_DONE:
                    String text = etInput.getText().toString();

                    // Empty input consumes the action by returning true, so nothing is sent.
                    // Non-empty input is passed on and then falls through to false, which leaves
                    // the default handling in place.
                    if (TextUtils.isEmpty(text)) {
                        return true;
                    }

                    if (linkDoneAction != null) {
                        linkDoneAction.call(text);
                    }
            }

            return false;
        });

        // Custom WebView 설정
        wbWebpage.setWebViewClient(new DefaultWebViewClient(LocaleServiceManager.getInstance(getContext()).getServiceCountry()));
        wbWebpage.setClickable(false);

        WebSettings settings = wbWebpage.getSettings();
        // Overview mode combined with a wide viewport fits the page to the screen width. Zoom
        // stays possible by gesture because built-in zoom controls are turned off.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
    }

    /**
     * X 버튼을 눌렀을 때 실행
     */
    @OnClick(R.id.ib_close)
    public void clickClose() {
        // The keypad is hidden before the callback runs, so the keyboard is already down whatever
        // the receiver does next; the callback receives null.
        hideKeyPad();

        if (closeAction != null) {
            closeAction.call(null);
        }
    }

    /**
     * Write 버튼을 눌렀을 때 실행
     */
    @OnClick(R.id.ll_write_button)
    public void clickWrite() {
        hideKeyPad();

        if (reviewWriteAction != null) {
            reviewWriteAction.call(null);
        }
    }

    /**
     * Link 버튼을 눌렀을 때 실행
     */
    @OnClick(R.id.ll_link_button)
    public void clickLink() {
        startLinkMode();
    }

    /**
     * 입력 영역을 눌렀을 때 실행
     */
    @OnClick(R.id.cl_input)
    public void clickInput() {
        // When a preview is showing, tapping the input area closes the preview and reopens the
        // keypad. Otherwise it starts input mode with no URL; that call does nothing if input mode
        // is already active.
        if (flWebpage.getVisibility() == View.VISIBLE) {
            hideWebMode();
            showKeyPad();
        } else {
            showKeyPad();
            showInputMode(null);
        }
    }

    /**
     * Edit Text를 눌렀을 때 실행
     */
    @OnTouch(R.id.et_input)
    public boolean touchInput(View v, MotionEvent event) {
        // Returning false lets the EditText still process the touch itself, so focus and cursor
        // placement work as usual.
        if (isWebMode()) {
            hideWebMode();
        } else {
            showInputMode(null);
        }

        return false;
    }

    /**
     * Cancel 버튼을 눌렀을 때 실행
     */
    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        // Clearing the input first hides the delete button through the text watcher. The preview
        // is then closed before the input area slides back down.
        hideKeyPad();
        deleteInput();

        if (isWebMode()) {
            hideWebMode();
        }

        hideInputMode();
    }

    /**
     * 삭제 버튼을 눌렀을 때 실행
     */
    @OnClick(R.id.ib_delete)
    public void clickDelete() {
        // After clearing, an open preview is closed and the keypad is reopened so that a new link
        // can be typed straight away.
        deleteInput();

        if (isWebMode()) {
            hideWebMode();
            showKeyPad();
        }
    }

    @OnClick(R.id.ll_copy_link)
    public void clickCopyLink() {
        // Outside input mode, the copied link is handed to showInputMode, which opens the preview
        // only after the slide-up animation ends. Inside input mode, the preview opens at once.
        if (inputTranslation == 0) {
            showInputMode(tvCopyLink.getText().toString());
        } else {
            showWebMode(tvCopyLink.getText().toString());
        }
    }

    /**
     * Write 버튼을 눌렀을 때 실행
     */
    @OnClick(R.id.btn_review_write)
    public void clickReviewWrite() {
        hideKeyPad();

        if (reviewWriteAction != null) {
            // Passes the text currently in the input, normally the previewed URL, to the write
            // callback.
            reviewWriteAction.call(etInput.getText().toString());
        }
    }

    public void setProfile(String imageUrl) {
        // Loads the image clipped to a circle and uses ic_profile_dummy as the placeholder.
        ImageWrapper.loadWithCircle(getContext(), imageUrl, ivImage, R.drawable.ic_profile_dummy);
    }

    public void deleteInput() {
        etInput.setText("");
    }

    /**
     * True once the input area is visible, which startLinkMode makes happen.
     */
    public boolean isCopyLinkValidation() {
        return llInputArea.getVisibility() == View.VISIBLE;
    }

    public void setCopyLink(String text) {
        // Non-empty text updates the copy-link chip, but the chip is shown only outside web mode
        // so it never covers the preview. Empty or null text hides the chip.
        if (!TextUtils.isEmpty(text)) {
            tvCopyLink.setText(text);

            if (!isWebMode()) {
                llCopyLink.setVisibility(View.VISIBLE);
            }
        } else {
            llCopyLink.setVisibility(View.GONE);
        }
    }

    /**
     * With an empty URL this only reveals the preview panel without loading anything. Otherwise
     * the URL is placed in the input with the cursor at its end, and then it is loaded.
     */
    public void showWebMode(String url) {
        hideKeyPad();
        llCopyLink.setVisibility(View.GONE);
        flWebpage.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(url)) {
            etInput.setText(url);
            etInput.setSelection(url.length());

            this.linkUrl = url;
            wbWebpage.loadUrl(url);
        }
    }

    public void hideWebMode() {
        // The copy-link chip comes back only if it still has text, which mirrors the rule in
        // setCopyLink. Clearing the history keeps earlier previews from being reached by back
        // navigation.
        llCopyLink.setVisibility(TextUtils.isEmpty(tvCopyLink.getText().toString()) ? View.GONE : View.VISIBLE);
        flWebpage.setVisibility(View.GONE);
        wbWebpage.clearHistory();
    }

    public boolean isWebMode() {
        return flWebpage.getVisibility() == View.VISIBLE;
    }

    /**
     * Key pad를 나오게 한다.
     */
    public void showKeyPad() {
        CommonUtil.showKeyPad(etInput);
    }

    /**
     * Key pad를 내린다.
     */
    public void hideKeyPad() {
        CommonUtil.hideKeyPad(etInput);
    }

    /**
     * Input Mode처럼 View를 변경한다.
     */
    public void showInputMode(String url) {
        // The zero check makes repeated calls no-ops while input mode is active, so the offset is
        // measured and animated only once.
        if (inputTranslation == 0) {
            RelativeLayout.LayoutParams llProfileAreaParams = (RelativeLayout.LayoutParams) llProfileArea.getLayoutParams();

            // The slide distance is the header's top margin plus its measured height plus its
            // bottom margin. For example, 16 + 48 + 8 gives 72, so the input area moves from 0 to
            // -72.
            int profileTop = llProfileAreaParams.topMargin + llProfileArea.getMeasuredHeight();
            int profileBottom = llProfileAreaParams.bottomMargin;

            inputTranslation = profileTop + profileBottom;

            AlphaAnimation showAlphaAnimation = new AlphaAnimation(0, 1);
            showAlphaAnimation.setFillAfter(true);
            showAlphaAnimation.setDuration(500);

            AlphaAnimation hideAlphaAnimation = new AlphaAnimation(1, 0);
            hideAlphaAnimation.setFillAfter(true);
            hideAlphaAnimation.setDuration(500);

            // The header, close button and guide fade out while Cancel fades in. These fades use
            // the same 500 ms as the slide so that all of them finish together.
            llProfileArea.startAnimation(hideAlphaAnimation);
            ibClose.startAnimation(hideAlphaAnimation);
            tvGuide.startAnimation(hideAlphaAnimation);
            tvCancel.startAnimation(showAlphaAnimation);

            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -inputTranslation);
            animation.setFillEnabled(true);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Once the slide ends, the faded views are set to GONE and disabled so they no
                    // longer take touches. Cancel's animation is cleared before it is made visible
                    // and enabled.
                    llProfileArea.setEnabled(false);
                    llProfileArea.setVisibility(View.GONE);
                    ibClose.setEnabled(false);
                    ibClose.setVisibility(View.GONE);
                    tvGuide.setVisibility(View.GONE);

                    tvCancel.clearAnimation();
                    tvCancel.setEnabled(true);
                    tvCancel.setVisibility(View.VISIBLE);

                    // A URL passed in from clickCopyLink is opened only now, after the slide has
                    // completed.
                    if (!TextUtils.isEmpty(url)) {
                        showWebMode(url);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            llInputArea.startAnimation(animation);
        }
    }

    /**
     * Input Mode를 종료한다.
     */
    public void hideInputMode() {
        // Does nothing unless input mode is active, which is indicated by a positive offset.
        if (inputTranslation > 0) {
            // Slides the input area down by the same positive offset that showInputMode used to
            // move it up.
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, inputTranslation);
            animation.setFillEnabled(true);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llProfileArea.setEnabled(true);
                    llProfileArea.setVisibility(View.VISIBLE);
                    ibClose.setEnabled(true);
                    ibClose.setVisibility(View.VISIBLE);

                    tvCancel.clearAnimation();
                    tvCancel.setEnabled(false);
                    tvCancel.setVisibility(View.GONE);

                    AlphaAnimation showAlphaAnimation = new AlphaAnimation(0, 1);
                    showAlphaAnimation.setFillAfter(true);
                    showAlphaAnimation.setDuration(100);

                    // The guide is made visible again and fades in quickly over 100 ms, after the
                    // slide has finished.
                    tvGuide.setVisibility(View.VISIBLE);
                    tvGuide.startAnimation(showAlphaAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            llInputArea.startAnimation(animation);

            // Alpha
            AlphaAnimation showAlphaAnimation = new AlphaAnimation(0, 1);
            showAlphaAnimation.setFillAfter(true);
            // The 200 ms delay plus 300 ms duration make the header and close button finish fading
            // in when the 500 ms slide ends.
            showAlphaAnimation.setStartOffset(200);
            showAlphaAnimation.setDuration(300);

            AlphaAnimation hideAlphaAnimation = new AlphaAnimation(1, 0);
            hideAlphaAnimation.setFillAfter(true);
            hideAlphaAnimation.setDuration(500);

            llProfileArea.startAnimation(showAlphaAnimation);
            ibClose.startAnimation(showAlphaAnimation);
            tvCancel.startAnimation(hideAlphaAnimation);

            // The offset is reset right away rather than when the animation ends, so isInputMode
            // reports false immediately and showInputMode can start again.
            inputTranslation = 0;
        }
    }

    /**
     * Input Mode인지 여부
     *
     * @return Input Mode인지 여부
     */
    public boolean isInputMode() {
        return inputTranslation > 0;
    }

    /**
     * Link Mode를 시작한다.
     */
    private void startLinkMode() {
        // Switches the title and message to the link texts, then fades out the button row and
        // fades in the input area.
        tvTitle.setText(R.string.review_write_link_title);
        tvMessage.setText(R.string.review_write_link_message);

        final AlphaAnimation hideAlphaAnimation = new AlphaAnimation(1, 0);
        hideAlphaAnimation.setFillAfter(true);
        hideAlphaAnimation.setDuration(500);

        hideAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The input area's fade-in and the link callback start as soon as the button row
                // begins fading, so the two fades overlap. The row is set to GONE only when its
                // fade ends.
                final AlphaAnimation showAlphaAnimation = new AlphaAnimation(0, 1);
                showAlphaAnimation.setFillAfter(true);
                showAlphaAnimation.setDuration(500);
                if(linkButtonAction != null)
                    linkButtonAction.call(null);
                llInputArea.setVisibility(View.VISIBLE);
                llInputArea.startAnimation(showAlphaAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llButtonArea.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Both buttons are disabled first, so they cannot be tapped again while their row is
        // fading out.
        llWriteButton.setEnabled(false);
        llLinkButton.setEnabled(false);
        llButtonArea.startAnimation(hideAlphaAnimation);
    }

    private class DefaultWebViewClient extends CommonWebViewClient {

        public DefaultWebViewClient(ApiEnums.Country country) {
            super(country);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL. A link to the URL already
            // displayed is therefore not reloaded, while any other URL loads in place.
            return view.getUrl().equals(url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Applies the same rule on API 24 and above, where the request object carries the URL.
            return view.getUrl().equals(request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loading overlay is shown and the write button is disabled until onPageFinished
            // reverses both.
            rlLoading.setVisibility(View.VISIBLE);
            btnReviewWrite.setEnabled(false);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            rlLoading.setVisibility(View.GONE);
            btnReviewWrite.setEnabled(true);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
