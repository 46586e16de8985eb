/*
 * Shows one message row and turns its button into a link to another screen. bind stores the
 * message and fills the row: background from the checkYn flag, two images, a button label chosen
 * by message code, a title and the elapsed time. move, fired by the button, later reads that
 * stored message, so bind must run before any click. The host context is cast to BaseActivity to
 * start the target screen.
 */
package com.dorvotec.zeropoint8liter.view.pages.message.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.Message;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.ExternalActionHelper;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.WarningBlacklistActivity;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

public class MessageListHolder extends RecyclerView.ViewHolder {
    public View view;
    public Context context;
    /**
     * Set by each bind call and read by move; null until the first bind.
     */
    private Message message;

    @BindView(R.id.vCont)
    View vCont;
    @BindView(R.id.ivBrand)
    ImageView ivBrand;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.ivProduct)
    ImageView ivProduct;
    @BindView(R.id.btMsgButton)
    TextView btMsgButton;
    @BindView(R.id.tvTime)
    TextView tvTime;

    public MessageListHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.view = itemView;
        // Kept to read colors, load images and start screens; move casts it to BaseActivity.
        context = itemView.getContext();
    }

    public void bind(Message message) {
        this.message = message;

        // A true checkYn flag gives the white_three background and false gives white.
        if (message.isCheckYn()) {
            vCont.setBackgroundColor(context.getResources().getColor(R.color.white_three));
        } else {
            vCont.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        ImageWrapper.loadWithCrossFade(context, message.getSenderImageUrl(), ivBrand);
        ImageWrapper.loadWithCrossFade(context, message.getThumbnailImageUrl(), ivProduct);


        // The button is made visible first because an earlier bind on this holder may have hidden
        // it; only some branches below hide it again.
        btMsgButton.setVisibility(View.VISIBLE);
        ApiEnums.MessageCode messageCode = message.getMessageCode();
        // A null code is treated as NONE, which has no case of its own and falls to the default
        // branch.
        switch (messageCode == null ? ApiEnums.MessageCode.NONE : messageCode) {
            case SIGNUP:
                btMsgButton.setText(R.string.btn_brandsub_message);
                break;
            case EDITOR:
                btMsgButton.setText(R.string.btn_article_message);
                break;
            case NOTREVIEW:
            case WRITE_REVIEW_WARNING:
                btMsgButton.setText(R.string.btn_writereview_message);
                break;
            case VIOLREVIEW:
                btMsgButton.setText(R.string.btn_product_message);
                // Inside WarningBlacklistActivity, this code and the two codes below show no
                // button.
                if (context instanceof WarningBlacklistActivity)
                    btMsgButton.setVisibility(View.GONE);
                break;
            case SETBLACK:
                btMsgButton.setText(R.string.btn_product_message);
                if (context instanceof WarningBlacklistActivity)
                    btMsgButton.setVisibility(View.GONE);
                break;
            case RELBLACK:
                btMsgButton.setText(R.string.btn_product_message);
                if (context instanceof WarningBlacklistActivity)
                    btMsgButton.setVisibility(View.GONE);
                break;
            case NOTCOMPREVIEW:
                btMsgButton.setText(R.string.btn_compreview_message);
                break;
            case ASK:
                btMsgButton.setText(R.string.btn_product_message);
                break;
            case DELIVERY:
                btMsgButton.setText(R.string.btn_delivery_message);
                break;
            case BRANDTRY:
                btMsgButton.setText(R.string.btn_product_message);
                break;
            case BRANDITEM:
                btMsgButton.setText(R.string.btn_product_message);
                break;
            // Codes without a case keep the button only when actionId is non-empty and not "0".
            // For example, a null, "" or "0" actionId hides it, while "42" shows the product
            // label.
            default:
                if (message.getActionId() == null || message.getActionId().isEmpty() || message.getActionId().equals("0")) {
                    btMsgButton.setVisibility(View.GONE);

                } else {
                    btMsgButton.setText(R.string.btn_product_message);
                }
                break;
        }
        // With no brand name the row falls back to the string_dorvotec title.
        if (message.getBrandName() != null && !message.getBrandName().isEmpty()) {
            tvTitle.setText(message.getBrandName());
        } else {
            tvTitle.setText(R.string.string_dorvotec);
        }
        tvDescription.setText(message.getContent());
        tvTime.setText(CommonUtil.timeToString(context, message.getElapseTime()));
    }


    /**
     * Tied to btMsgButton, so it runs only while the button is visible.
     */
    @OnClick(R.id.btMsgButton)
    public void move() {
        // Only PROMOTION, BRANDTRY and BRANDITEM log an analytics event; a null code skips logging
        // but still navigates.
        if(message.getMessageCode() != null) {
            if (message.getMessageCode().equals(ApiEnums.MessageCode.PROMOTION)) {
                AnalyticsWrapper.logEvent(context, "MSG_NOTIFICATION_PROMOTION_01");
            }
            else if(message.getMessageCode().equals(ApiEnums.MessageCode.BRANDTRY)){
                AnalyticsWrapper.logEvent(context, "MSG_FOLLOWING_TRY_01");
            }
            else if(message.getMessageCode().equals(ApiEnums.MessageCode.BRANDITEM)){
                AnalyticsWrapper.logEvent(context, "MSG_FOLLOWING_BUY_01");
            }
        }

        ((BaseActivity) context).startActivityWithAnim(
                        ExternalActionHelper.genIntent(context,
                                ExternalActionHelper.messageCodeToTargetPage(message.getMessageCode()),
                                message.getActionId(), message.getSubActionId(), null));
    }

}
