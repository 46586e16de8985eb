/*
 * Connects ItemDetailActivity's four click handlers to their views. The constructor finds each
 * required view under source, keeps a reference to it and sets a listener that calls the matching
 * activity method. unbind removes the listeners and references.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ItemDetailActivity_ViewBinding extends ProductDetailActivity_ViewBinding {
    private ItemDetailActivity target;

    private View shareButtonView;
    private View addCartButtonView;
    private View blackButtonView;
    private View buyButtonView;

    /**
     * Uses the window's decor view as the root, so all four ids must exist in the activity's
     * layout. Utils.findRequiredView throws when one is missing, naming the method in its message.
     */
    public ItemDetailActivity_ViewBinding(ItemDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ItemDetailActivity_ViewBinding(final ItemDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.share_button, "method 'clickShareButton'");
        shareButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShareButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_cart_button, "method 'clickAddCart'");
        addCartButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddCart();
            }
        });
        view = Utils.findRequiredView(source, R.id.black_button, "method 'clickBlackButton'");
        blackButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on because clickBlackButton reads its tag.
                target.clickBlackButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_button, "method 'clickBuyButton'");
        buyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBuyButton(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws. Listeners and references are cleared here before the parent
        // unbinds its own bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
        addCartButtonView.setOnClickListener(null);
        addCartButtonView = null;
        blackButtonView.setOnClickListener(null);
        blackButtonView = null;
        buyButtonView.setOnClickListener(null);
        buyButtonView = null;

        super.unbind();
    }
}
