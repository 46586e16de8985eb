/*
 * Binds the review link presenter to its layout: the constructor looks up each required view in
 * the source, stores it in the matching presenter field and attaches click or touch listeners that
 * call back into the presenter. The binding keeps its own reference to every view that received a
 * listener, so that unbind can detach those listeners later. unbind may run only once; after it,
 * the presenter's view fields are null and no listener points back at the presenter.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.component;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the owner can release all views and listeners with one call. Its only
 * state is the presenter and the views that carry listeners.
 */
public class ReviewLinkPresenter_ViewBinding implements Unbinder {
    private ReviewLinkPresenter presenter;
    /**
     * The views below are held only so unbind can remove their listeners. Views that get no
     * listener are stored on the presenter alone.
     */
    private View ibClose;
    private View llWriteButton;
    private View llLinkButton;
    private View etInput;
    private View ibDelete;
    private View tvCancel;
    private View llCopyLink;
    private View btnReviewWrite;
    /**
     * Click target for clickInput. It has no presenter field, so unbind clears it only here.
     */
    private View inputTrigger;

    /**
     * Every lookup goes through findRequiredView or findRequiredViewAsType, which throw
     * IllegalStateException naming the field if the id is missing or the view has the wrong type.
     * The layout must therefore contain all of these ids. The lint suppression covers the touch
     * listener on etInput.
     */
    @SuppressLint("ClickableViewAccessibility")
    public ReviewLinkPresenter_ViewBinding(final ReviewLinkPresenter presenter, View source) {
        this.presenter = presenter;

        View view;
        view = Utils.findRequiredView(source, R.id.ibClose, "field 'ibClose' and method 'clickClose'");
        presenter.ibClose = Utils.castView(view, R.id.ibClose, "field 'ibClose'", ImageButton.class);
        ibClose = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so clickClose runs once per burst. Every other click binding here behaves the
        // same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                presenter.clickClose();
            }
        });
        presenter.llProfileArea = Utils.findRequiredViewAsType(source, R.id.llProfileArea, "field 'llProfileArea'", LinearLayout.class);
        presenter.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        presenter.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        presenter.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        presenter.llButtonArea = Utils.findRequiredViewAsType(source, R.id.llButtonArea, "field 'llButtonArea'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llWriteButton, "field 'llWriteButton' and method 'clickWrite'");
        presenter.llWriteButton = Utils.castView(view, R.id.llWriteButton, "field 'llWriteButton'", LinearLayout.class);
        llWriteButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                presenter.clickWrite();
            }
        });
        view = Utils.findRequiredView(source, R.id.llLinkButton, "field 'llLinkButton' and method 'clickLink'");
        presenter.llLinkButton = Utils.castView(view, R.id.llLinkButton, "field 'llLinkButton'", LinearLayout.class);
        llLinkButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                presenter.clickLink();
            }
        });
        presenter.llInputArea = Utils.findRequiredViewAsType(source, R.id.llInputArea, "field 'llInputArea'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.etInput, "field 'etInput' and method 'touchInput'");
        presenter.etInput = Utils.castView(view, R.id.etInput, "field 'etInput'", EditText.class);
        etInput = view;
        // The boolean from touchInput is returned unchanged, so a true result marks the event as
        // consumed and the EditText's own touch handling for it does not run.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return presenter.touchInput(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibDelete, "field 'ibDelete' and method 'clickDelete'");
        presenter.ibDelete = Utils.castView(view, R.id.ibDelete, "field 'ibDelete'", ImageButton.class);
        ibDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                presenter.clickDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'clickCancel'");
        presenter.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        tvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                presenter.clickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.llCopyLink, "field 'llCopyLink' and method 'clickCopyLink'");
        presenter.llCopyLink = Utils.castView(view, R.id.llCopyLink, "field 'llCopyLink'", LinearLayout.class);
        llCopyLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                presenter.clickCopyLink();
            }
        });
        presenter.tvCopyLink = Utils.findRequiredViewAsType(source, R.id.tvCopyLink, "field 'tvCopyLink'", TextView.class);
        presenter.tvGuide = Utils.findRequiredViewAsType(source, R.id.tvGuide, "field 'tvGuide'", TextView.class);
        presenter.flWebpage = Utils.findRequiredViewAsType(source, R.id.flWebpage, "field 'flWebpage'", RelativeLayout.class);
        presenter.wbWebpage = Utils.findRequiredViewAsType(source, R.id.wbWebpage, "field 'wbWebpage'", WebView.class);
        presenter.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnReviewWrite, "field 'btnReviewWrite' and method 'clickReviewWrite'");
        presenter.btnReviewWrite = Utils.castView(view, R.id.btnReviewWrite, "field 'btnReviewWrite'", TextView.class);
        btnReviewWrite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                presenter.clickReviewWrite();
            }
        });
        // Looked up without a cast because only its click is used and no presenter field holds it.
        view = Utils.findRequiredView(source, R.id.vInputTrigger, "method 'clickInput'");
        inputTrigger = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                presenter.clickInput();
            }
        });
    }

    @Override
    public void unbind() {
        ReviewLinkPresenter presenter = this.presenter;
        // A second call finds presenter already null and throws, so each binding can be released
        // only once.
        if (presenter == null) throw new IllegalStateException("Bindings already cleared.");
        this.presenter = null;
        // Nulls each presenter view field so the presenter no longer references the layout.
        presenter.ibClose = null;
        presenter.llProfileArea = null;
        presenter.ivImage = null;
        presenter.tvTitle = null;
        presenter.tvMessage = null;
        presenter.llButtonArea = null;
        presenter.llWriteButton = null;
        presenter.llLinkButton = null;
        presenter.llInputArea = null;
        presenter.etInput = null;
        presenter.ibDelete = null;
        presenter.tvCancel = null;
        presenter.llCopyLink = null;
        presenter.tvCopyLink = null;
        presenter.tvGuide = null;
        presenter.flWebpage = null;
        presenter.wbWebpage = null;
        presenter.rlLoading = null;
        presenter.btnReviewWrite = null;

        // Listeners are removed through the binding's own references, because the presenter fields
        // were just nulled. Each view is then dropped as well.
        ibClose.setOnClickListener(null);
        ibClose = null;
        llWriteButton.setOnClickListener(null);
        llWriteButton = null;
        llLinkButton.setOnClickListener(null);
        llLinkButton = null;
        etInput.setOnTouchListener(null);
        etInput = null;
        ibDelete.setOnClickListener(null);
        ibDelete = null;
        tvCancel.setOnClickListener(null);
        tvCancel = null;
        llCopyLink.setOnClickListener(null);
        llCopyLink = null;
        btnReviewWrite.setOnClickListener(null);
        btnReviewWrite = null;
        inputTrigger.setOnClickListener(null);
        inputTrigger = null;
    }
}
