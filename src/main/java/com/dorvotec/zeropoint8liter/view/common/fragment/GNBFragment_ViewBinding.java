/*
 * Connects GNBFragment's annotated fields to views in its inflated layout and attaches click
 * listeners that forward to clickMenu or clickReviewWrite. Each lookup uses a description string
 * that names the field or method, and that string appears in the error raised when the id is
 * missing or the view has the wrong type. Views that get a listener are also kept in fields of
 * their own, so unbind can remove the listeners later. unbind nulls the fragment's fields and can
 * succeed only once.
 */
package com.dorvotec.zeropoint8liter.view.common.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class GNBFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; a null value marks the bindings as already cleared.
     */
    private GNBFragment target;

    /**
     * The six views that carry listeners; try, review and mypage have no field in the fragment and
     * are held only here.
     */
    private View viewRanking;
    private View viewReviewWrite;
    private View viewNotification;
    private View viewTry;
    private View viewReview;
    private View viewMypage;

    public GNBFragment_ViewBinding(final GNBFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView are separate steps because this view gets both a field and
        // a listener.
        view = Utils.findRequiredView(source, R.id.index_top_rec_tv, "field 'ibRanking' and method 'clickMenu'");
        target.ibRanking = Utils.castView(view, R.id.index_top_rec_tv, "field 'ibRanking'", ImageButton.class);
        viewRanking = view;
        // A debouncing listener drops a click that comes right after another, so rapid taps do not
        // call clickMenu twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so clickMenu can map its id to a Menu.
                target.clickMenu(v);
            }
        });
        // Views without a listener are found and cast in a single call.
        target.ivRankingNew = Utils.findRequiredViewAsType(source, R.id.index_top_rec_img, "field 'ivRankingNew'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.write_ib, "field 'ibReviewWrite' and method 'clickReviewWrite'");
        target.ibReviewWrite = Utils.castView(view, R.id.write_ib, "field 'ibReviewWrite'", ImageButton.class);
        viewReviewWrite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickReviewWrite();
            }
        });
        view = Utils.findRequiredView(source, R.id.alram_ib, "field 'ibNotification' and method 'clickMenu'");
        target.ibNotification = Utils.castView(view, R.id.alram_ib, "field 'ibNotification'", ImageButton.class);
        viewNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
        target.ivNotificationNew = Utils.findRequiredViewAsType(source, R.id.alram_img, "field 'ivNotificationNew'", ImageView.class);
        target.ivMypage = Utils.findRequiredViewAsType(source, R.id.my_iv, "field 'ivMypage'", ImageView.class);
        target.rlProfileImage = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rlProfileImage'", RelativeLayout.class);
        target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivProfileImage'", ImageView.class);
        // try_tv gets only a click listener; the fragment reaches it through ButterKnife.findById
        // in setMenu.
        view = Utils.findRequiredView(source, R.id.try_tv, "method 'clickMenu'");
        viewTry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.review_tv, "method 'clickMenu'");
        viewReview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_tv, "method 'clickMenu'");
        viewMypage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMenu(v);
            }
        });
    }

    @Override
    public void unbind() {
        GNBFragment target = this.target;
        // A second unbind call fails here instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields stops them from holding views after unbinding.
        target.ibRanking = null;
        target.ivRankingNew = null;
        target.ibReviewWrite = null;
        target.ibNotification = null;
        target.ivNotificationNew = null;
        target.ivMypage = null;
        target.rlProfileImage = null;
        target.ivProfileImage = null;

        // Removing the listeners drops the views' references to the target held through the
        // anonymous listener classes.
        viewRanking.setOnClickListener(null);
        viewRanking = null;
        viewReviewWrite.setOnClickListener(null);
        viewReviewWrite = null;
        viewNotification.setOnClickListener(null);
        viewNotification = null;
        viewTry.setOnClickListener(null);
        viewTry = null;
        viewReview.setOnClickListener(null);
        viewReview = null;
        viewMypage.setOnClickListener(null);
        viewMypage = null;
    }
}
