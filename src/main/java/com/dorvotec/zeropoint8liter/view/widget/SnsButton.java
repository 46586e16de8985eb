/*
 * Composite button that shows one social network's icon, label and background, in either a compact
 * or a detailed arrangement. Construction inflates view_sns_button into this frame and binds its
 * child views. When XML attributes are present, it then applies the view type before the network
 * type. That order matters because setSnsType writes the label only when a view type is set and it
 * is not DETAIL. The network can be chosen by int constant or by ApiEnums.SnsCode, and getSnsCode
 * reports the last known one applied.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class SnsButton extends FrameLayout {

    /**
     * Int codes read from the XML attribute and accepted by setSnsType(int); any other value
     * leaves snsCode unchanged and sets icon and background to resource 0, which clears both.
     */
    public static final int FACEBOOK = 0;
    public static final int INSTAGRAM = 1;
    public static final int WEIBO = 2;
    public static final int WECHAT = 3;

    /**
     * The XML attribute stores the ordinal, so SIMPLE is 0 and DETAIL is 1.
     */
    public enum ViewType {
        SIMPLE,
        DETAIL
    }

    @BindView(R.id.lnr_sns_base)
    LinearLayout llBase;

    @BindView(R.id.iv_sns_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_sns_label)
    TextView tvLabel;

    @BindView(R.id.view_sns_seperator)
    View vSeperator;

    @BindView(R.id.iv_sns_caution)
    ImageView ivCaution;

    /**
     * Written only by setSnsType(int) and null until a known network code has been applied.
     */
    private ApiEnums.SnsCode snsCode;
    /**
     * Stays null after the one-argument constructor until a caller sets it; while null, setSnsType
     * leaves the label text untouched.
     */
    private ViewType viewType;

    public SnsButton(Context context) {
        super(context);
        init(context, null);
    }

    public SnsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SnsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflating and binding must come first, because setViewType and setSnsType dereference the
     * bound child views.
     */
    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.view_sns_button, this);
        ButterKnife.bind(this);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SnsButton);
            // Styleable indexes 0 and 1 hold the network code and view type; missing attributes
            // fall back to FACEBOOK and SIMPLE.
            int snsType = ta.getInt(0, FACEBOOK);
            int viewType = ta.getInt(1, ViewType.SIMPLE.ordinal());
            ta.recycle();

            // The view-type value indexes ViewType.values(), so it must be 0 or 1; any other value
            // throws ArrayIndexOutOfBoundsException.
            setViewType(ViewType.values()[viewType]);
            setSnsType(snsType);
        }
    }

    public void showCaution(boolean visible) {
        ivCaution.setVisibility(visible ? VISIBLE : GONE);
    }

    public ApiEnums.SnsCode getSnsCode() {
        return snsCode;
    }

    /**
     * Maps the enum onto the int constants and delegates to setSnsType(int); an enum value not
     * listed keeps type at -1, which that overload treats as unknown.
     */
    public void setSnsType(ApiEnums.SnsCode code) {
        int type = -1;

        switch (code) {
            case FACEBOOK:
                type = FACEBOOK;
                break;
            case INSTAGRAM:
                type = INSTAGRAM;
                break;
            case WEIBO:
                type = WEIBO;
                break;
            case WECHAT:
                type = WECHAT;
                break;
        }

        setSnsType(type);
    }

    /**
     * Picks icon, label and background resources together with snsCode; for example WEIBO (2)
     * selects the weibo drawables and sets snsCode to SnsCode.WEIBO.
     */
    public void setSnsType(int snsType) {
        int iconResId = 0;
        int labelResId = 0;
        int bgResId = 0;

        switch (snsType) {
            case FACEBOOK:
                this.snsCode = ApiEnums.SnsCode.FACEBOOK;
                iconResId = R.drawable.ic_sns_facebook;
                labelResId = R.string.sns_facebook;
                bgResId = R.drawable.ic_sns_background_facebook;
                break;
            case INSTAGRAM:
                this.snsCode = ApiEnums.SnsCode.INSTAGRAM;
                iconResId = R.drawable.ic_sns_instagram;
                labelResId = R.string.sns_instagram;
                bgResId = R.drawable.ic_sns_background_instagram;
                break;
            case WEIBO:
                this.snsCode = ApiEnums.SnsCode.WEIBO;
                iconResId = R.drawable.ic_sns_weibo;
                labelResId = R.string.sns_weibo;
                bgResId = R.drawable.ic_sns_background_weibo;
                break;
            case WECHAT:
                this.snsCode = ApiEnums.SnsCode.WECHAT;
                iconResId = R.drawable.ic_sns_wechat;
                labelResId = R.string.sns_wechat;
                bgResId = R.drawable.ic_sns_background_wechat;
                break;
        }

        ivIcon.setImageResource(iconResId);

        // In DETAIL mode the label is left for setLabel, so text set by the caller is not
        // overwritten when the network changes.
        if(viewType != null && !viewType.equals(ViewType.DETAIL))
            tvLabel.setText(labelResId);

        setBackgroundResource(bgResId);
    }

    /**
     * Both branches create layout params when none exist yet and otherwise modify the existing
     * params objects in place.
     */
    public void setViewType(ViewType viewType) {
        this.viewType = viewType;

        switch (viewType) {
            case SIMPLE:
                FrameLayout.LayoutParams lp = (LayoutParams) llBase.getLayoutParams();
                if (lp == null) {
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    llBase.setLayoutParams(lp);
                }
                // SIMPLE centres the base row inside the frame and lets the icon take its natural
                // width.
                lp.gravity = Gravity.CENTER;

                if (ivIcon.getLayoutParams() == null) {
                    ViewGroup.LayoutParams ivlp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    ivIcon.setLayoutParams(ivlp);
                } else {
                    ivIcon.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                }

                vSeperator.setVisibility(GONE);
                // 10dp becomes pixels for the current density, for example 20px at density 2.0.
                tvLabel.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()),
                        tvLabel.getPaddingTop(), tvLabel.getPaddingRight(), tvLabel.getPaddingBottom());
                break;
            case DETAIL:
                FrameLayout.LayoutParams lpd = (LayoutParams) llBase.getLayoutParams();
                if (lpd == null) {
                    lpd = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    llBase.setLayoutParams(lpd);
                }
                lpd.gravity = Gravity.CENTER_VERTICAL;

                ViewGroup.LayoutParams ivlp = ivIcon.getLayoutParams();
                // DETAIL gives the icon a fixed 34dp slot, for example 102px at density 3.0,
                // whatever the drawable's own size.
                int horizontalSize =
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34,
                                getResources().getDisplayMetrics());

                if (ivlp == null) {
                    ivlp = new ViewGroup.LayoutParams(horizontalSize, LayoutParams.WRAP_CONTENT);
                    ivIcon.setLayoutParams(ivlp);
                } else {
                    ivIcon.getLayoutParams().width = horizontalSize;
                }

                // DETAIL shows the separator and uses 14dp of left label padding instead of
                // SIMPLE's 10dp.
                vSeperator.setVisibility(VISIBLE);
                tvLabel.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()),
                        tvLabel.getPaddingTop(), tvLabel.getPaddingRight(), tvLabel.getPaddingBottom());

                break;
        }
    }

    /**
     * Both setLabel overloads do nothing while tvLabel is null, for example after the binding has
     * been cleared.
     */
    public void setLabel(int resId) {
        if (tvLabel != null) {
            tvLabel.setText(resId);
        }
    }

    public void setLabel(String text) {
        if (tvLabel != null) {
            tvLabel.setText(text);
        }
    }

}
