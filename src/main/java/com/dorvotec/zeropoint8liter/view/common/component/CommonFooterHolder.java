/*
 * Shows a footer row whose title, subtitle and button label come from ItemData, and passes clicks
 * on the button to an optional callback together with the last bound item. ButterKnife.bind in the
 * constructor fills the view fields and routes button clicks to clickButton, so bind and clicks
 * rely on construction having finished.
 */
package com.dorvotec.zeropoint8liter.view.common.component;

import com.dorvotec.zeropoint8liter.R;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lombok.Data;

import rx.functions.Action1;

public class CommonFooterHolder extends CommonRecyclerViewHolder {

    @BindView(R.id.common_footer_tvTitle)
    TextView tvTitle;
    @BindView(R.id.common_footer_tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.tvButton)
    TextView tvButton;

    /**
     * Last item given to bind; it stays null until bind runs, so a click before that passes null
     * to the callback.
     */
    private ItemData item;
    private Action1<ItemData> buttonAction;

    private void init() {
    }

    public CommonFooterHolder(ViewGroup parent) {
        super(parent, R.layout.holder_common_footer);
        ButterKnife.bind(this, itemView);
        init();
    }

    @Override
    public void bind(Object data, int position) {
        super.bind(data, position);

        // Throws ClassCastException if the adapter passes any other type.
        this.item = (ItemData) data;

        tvTitle.setText(item.getTitle());
        tvSubTitle.setText(item.getSubTitle());
        tvButton.setText(item.getButtonText());
    }

    @OnClick(R.id.tvButton)
    public void clickButton() {
        // With no callback set, the click is ignored.
        if (buttonAction != null) {
            buttonAction.call(item);
        }
    }

    public void setButtonAction(Action1<ItemData> buttonAction) {
        this.buttonAction = buttonAction;
    }

    @Data
    public static class ItemData {
        private String title;
        private String subTitle;
        private String buttonText;

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
