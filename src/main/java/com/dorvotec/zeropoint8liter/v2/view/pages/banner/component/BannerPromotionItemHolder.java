/*
 * Plain holder for one promotion page. It inflates the page layout against the parent without
 * attaching it, binds the image view, and reports taps with the bound promotion.
 * BannerPromotionListAdapter keeps it in the view's tag and calls bind and unbind as pages are
 * reused.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.promotion.Promotion;

import rx.functions.Action1;

public class BannerPromotionItemHolder {
    @BindView(R.id.banner_promotion_item_ivImage)
    ImageView ivImage;

    private Context context;
    private View itemView;

    private Promotion promotion;

    private Action1<Promotion> itemAction;

    public void setItemAction(Action1<Promotion> itemAction) {
        this.itemAction = itemAction;
    }

    public View getItemView() {
        return itemView;
    }

    public BannerPromotionItemHolder(ViewGroup parent) {
        context = parent.getContext();
        // attachToRoot is false, so adding the view to a parent is left to whoever receives
        // getItemView.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_v2_main_first_promotion, parent, false);
        ButterKnife.bind(this, itemView);
        setupClickListener();
    }

    public void bind(Promotion promotion, int position) {
        // Stored so that the click listener reports the promotion shown at the time of the tap.
        this.promotion = promotion;

        // The image URL is read directly, so the promotion passed in must be non-null.
        ImageWrapper.loadWithCrossFade(context, promotion.getImageUrl(), ivImage, R.color.color_eeeeee);
    }

    public void unbind() {
    }

    private void setupClickListener() {
        // The field is read at click time, so taps report whichever promotion was bound last; they
        // are ignored while itemAction is null.
        itemView.setOnClickListener(v -> {
            if(itemAction != null) {
                itemAction.call(promotion);
            }
        });
    }
}
