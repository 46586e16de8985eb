/*
 * Custom title bar inflated from view_subactionbar, with back, close, title, subtitle, page
 * indicator, share, like, search and a right text-or-icon button. XML attributes decide at
 * construction which controls are shown and with which text, images and title styling, and later
 * setters change them. Clicks on the six buttons are mapped to SubActionBarInteraction constants
 * and forwarded to the registered listener. During layout and drawing the two side containers,
 * flLefts and llRights, are given the same minimum width, and children are not drawn until both
 * measure equal.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;

public class SubActionBar extends RelativeLayout {

    @BindView(R.id.ib_subactionbar_back)
    ImageButton ibBack;

    @BindView(R.id.fl_subactionbar_left)
    FrameLayout flLefts;

    @BindView(R.id.tv_subactionbar_title)
    TextView tvTitle;

    @BindView(R.id.tv_subactionbar_subtitle)
    TextView tvSubTitle;

    @BindView(R.id.circleIndicator)
    CircleIndicator ciIndicator;

    @BindView(R.id.rl_subactionbar_center)
    RelativeLayout rlCenters;

    @BindView(R.id.ib_subactionbar_share)
    ImageButton ibShare;

    @BindView(R.id.ib_subactionbar_like)
    ImageButton ibLike;

    @BindView(R.id.ib_subactionbar_search)
    ImageButton btSearch;

    @BindView(R.id.ib_subactionbar_close)
    ImageButton ibClose;

    @BindView(R.id.subactionbar_right)
    View btRight;

    @BindView(R.id.tv_subactionbar_right)
    TextView tvRight;

    @BindView(R.id.iv_subactionbar_right)
    ImageView ivRight;

    @BindView(R.id.ll_subactionbar_rights)
    LinearLayout llRights;

    /**
     * Set by remake and consumed by the next onDraw, which re-runs alignWidths once.
     */
    private boolean needsRefresh;
    /**
     * Receives click events; while null, clicks on the bar's buttons are ignored.
     */
    private SubActionBarInteraction interaction;

    public SubActionBar(Context context) {
        this(context, null);
    }

    public SubActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here with null attributes and style 0, so inflation and
     * binding always happen before readAttributes touches the views.
     */
    public SubActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.view_subactionbar, this);
        ButterKnife.bind(this);

        readAttributes(context, attrs);
    }

    public void setSubActionBarInteraction(SubActionBarInteraction interaction) {
        this.interaction = interaction;
    }

    public void setViewPager(ViewPager vp) {
        setViewPager(vp, false);
    }

    /**
     * Making the indicator visible here overrides the visibility chosen from XML.
     */
    public void setViewPager(ViewPager vp, boolean smoothScroll) {
        ciIndicator.setViewPager(vp, smoothScroll);
        ciIndicator.setVisibility(VISIBLE);
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    /**
     * setTitle and setSubTitle also make their text view visible, so a title hidden by attributes
     * can still be shown by calling them.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(VISIBLE);
    }

    public void setSubTitle(String title) {
        tvSubTitle.setText(title);
        tvSubTitle.setVisibility(VISIBLE);
    }

    public void setCentersPadding(int left, int top, int right, int bottom) {
        rlCenters.setPadding(left, top, right, bottom);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /**
     * The text view is toggled together with its container so both report the same enabled state.
     */
    public void setRightButtonEnabled(boolean enabled) {
        btRight.setEnabled(enabled);
        tvRight.setEnabled(enabled);
    }

    public void setRightButtonVisibility(int visibility) {
        btRight.setVisibility(visibility);
    }

    public void showClose(boolean close) {
        ibClose.setVisibility(close ? VISIBLE : GONE);
    }

    public void showBack(boolean back) {
        ibBack.setVisibility(back ? VISIBLE : GONE);
    }

    public void setImageResource(int resId) {
        ibBack.setImageResource(resId);
    }

    public CircleIndicator getIndicator() {
        return ciIndicator;
    }

    public ImageButton getLikeButton() {
        return ibLike;
    }

    public ImageButton getIbShare() {
        return ibShare;
    }

    /**
     * Marks a pending realignment and invalidates, so the next onDraw calls alignWidths.
     */
    public void remake() {
        this.needsRefresh = true;
        invalidate();
    }

    /**
     * Nothing is applied when attrs is null, so a bar built in code keeps whatever its inflated
     * layout specifies.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SubActionBar);

            // Styleable indexes: 1 title, 2 title colour resource, 3 title size in pixels, 0 back
            // image, 4 like-button image, 7 right text, 5 right icon; -1 marks an absent resource
            // or dimension.
            String title = ta.getString(1);
            if (!TextUtils.isEmpty(title)) setTitle(title);

            int textColor = ta.getResourceId(2, -1);
            if (textColor != -1)
                tvTitle.setTextColor(getResources().getColor(textColor));

            int textSize = ta.getDimensionPixelSize(3, -1);
            if (textSize != -1)
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            int imageResId = ta.getResourceId(0, -1);
            if (imageResId != -1)
                ibBack.setImageResource(imageResId);

            int shareImageResId = ta.getResourceId(4, -1);
            if (shareImageResId != -1)
                ibLike.setImageResource(shareImageResId);

            // Each visibility flag defaults to false, so every optional control is GONE unless its
            // attribute is true.
            ibBack.setVisibility(ta.getBoolean(8, false) ? VISIBLE : GONE);
            ciIndicator.setVisibility(ta.getBoolean(10, false) ? VISIBLE : GONE);
            ibClose.setVisibility(ta.getBoolean(9, false) ? VISIBLE : GONE);
            ibShare.setVisibility(ta.getBoolean(14, false) ? VISIBLE : GONE);
            ibLike.setVisibility(ta.getBoolean(11, false) ? VISIBLE : GONE);

            btSearch.setVisibility(ta.getBoolean(13, false) ? VISIBLE : GONE);

            btRight.setVisibility(ta.getBoolean(6, false) ? VISIBLE : GONE);

            String rightText = ta.getString(7);
            if (!TextUtils.isEmpty(rightText))
                tvRight.setText(rightText);

            // Without a right icon the image view is hidden, leaving only the right text.
            int rightIcon = ta.getResourceId(5, -1);
            if (rightIcon != -1)
                ivRight.setImageResource(rightIcon);
            else ivRight.setVisibility(GONE);

            ta.recycle();
        }
    }

    @OnClick({R.id.ib_subactionbar_close, R.id.ib_subactionbar_back,
            R.id.ib_subactionbar_like, R.id.ib_subactionbar_share, R.id.ib_subactionbar_search, R.id.subactionbar_right})
    public void clickButton(View button) {
        if (interaction == null) return;
        switch (button.getId()) {
            case R.id.ib_subactionbar_back:
                interaction.onSubActionBarClick(SubActionBarInteraction.BACK);
                break;
            case R.id.ib_subactionbar_close:
                interaction.onSubActionBarClick(SubActionBarInteraction.CLOSE);
                break;
            case R.id.ib_subactionbar_share:
                interaction.onSubActionBarClick(SubActionBarInteraction.SHARE);
                break;
            case R.id.ib_subactionbar_like:
                interaction.onSubActionBarClick(SubActionBarInteraction.LIKE);
                break;
            case R.id.ib_subactionbar_search:
                interaction.onSubActionBarClick(SubActionBarInteraction.SEARCH);
                break;
            case R.id.subactionbar_right:
                interaction.onSubActionBarClick(SubActionBarInteraction.RIGHT);
                break;
        }
    }

    /**
     * Returns true when it had to align: either container has no positive minimum width yet, or
     * their measured widths differ. For example measured widths 48 and 120 trigger alignWidths,
     * which raises both minimums to 120.
     */
    private boolean syncWidths() {
        boolean needsSync = false;
        if (flLefts.getMinimumWidth() <= 0 || llRights.getMinimumWidth() <= 0 ||
                flLefts.getMeasuredWidth() != llRights.getMeasuredWidth()) {
            alignWidths();
            needsSync = true;
        }
        return needsSync;
    }

    private void alignWidths() {
        int width = Math.max(llRights.getMeasuredWidth(), flLefts.getMeasuredWidth());
        // If both measure 0 the minimum becomes 1, so syncWidths sees positive minimums afterwards
        // and stops triggering once the measured widths match.
        if (width <= 0) width = 1;
        llRights.setMinimumWidth(width);
        flLefts.setMinimumWidth(width);

        // With title and subtitle both visible, the title gets right padding equal to the
        // subtitle's measured width, for example 90px, and its other paddings become 0.
        if (tvSubTitle.getVisibility() == VISIBLE && tvTitle.getVisibility() == VISIBLE)
            tvTitle.setPadding(0, 0, tvSubTitle.getMeasuredWidth(), 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        syncWidths();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsRefresh) {
            alignWidths();
            needsRefresh = false;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // While widths still need syncing, children are not drawn this frame; a new measure and
        // layout is forced instead, and drawing resumes on a pass that finds them equal.
        if (syncWidths()) {
            forceLayout();
            requestLayout();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    /**
     * Click source codes passed to onSubActionBarClick, numbered 1 to 6.
     */
    public interface SubActionBarInteraction {
        int BACK = 1;
        int CLOSE = 2;
        int SHARE = 3;
        int LIKE = 4;
        int SEARCH = 5;
        int RIGHT = 6;

        void onSubActionBarClick(int from);
    }
}
