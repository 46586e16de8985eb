/*
 * Shows a header row: a background image taken from a resource id, plus a title and a subtitle,
 * all read from the ItemData given to bind. ButterKnife.bind in the constructor fills the view
 * fields, so they can be used only after construction.
 */
package com.dorvotec.zeropoint8liter.view.common.component;

import com.dorvotec.zeropoint8liter.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lombok.Data;

/**
 * 공통 RecyclerView Header 뷰 클래스
 */
public class CommonHeaderHolder extends CommonRecyclerViewHolder {

    @BindView(R.id.vImage)
    View vImage;
    @BindView(R.id.common_header_tvTitle)
    TextView tvTitle;
    @BindView(R.id.common_header_tvSubTitle)
    TextView tvSubTitle;

    private ItemData item;

    private void init() {
    }

    public CommonHeaderHolder(ViewGroup parent) {
        super(parent, R.layout.holder_common_header);
        ButterKnife.bind(this, itemView);
        init();
    }

    @Override
    public void bind(Object data, int position) {
        super.bind(data, position);

        // Throws ClassCastException for any other data type.
        this.item = (ItemData) data;

        // An imageResId of 0, the default for an unset int, removes the background.
        vImage.setBackgroundResource(item.getImageResId());
        tvTitle.setText(item.getTitle());
        tvSubTitle.setText(item.getSubTitle());
    }

    @Data
    public static class ItemData {
        private int imageResId;
        private String title;
        private String subTitle;

        public void setImageResId(int imageResId) {
            this.imageResId = imageResId;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
