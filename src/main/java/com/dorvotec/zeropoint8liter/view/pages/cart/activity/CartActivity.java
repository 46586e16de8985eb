/*
 * Shows the shopping cart and reloads it from the server on every resume. The user can change
 * quantities, delete items, open an item's detail page or buy the checked items. Each reload
 * builds a fresh list adapter whose callbacks lead back into the delete, quantity and load
 * requests. A successful delete or quantity change calls loadCart again with the adapter's checked
 * keys, and showCart fills the adapter from the result. The dialog field holds the last alert or
 * quantity dialog shown, so onStop can dismiss it.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.model.cart.Cart;
import com.dorvotec.zeropoint8liter.network.model.cart.CartListItem;
import com.dorvotec.zeropoint8liter.network.model.cart.CartOrder;
import com.dorvotec.zeropoint8liter.network.model.cart.Carts;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.cart.CartRequester;
import com.dorvotec.zeropoint8liter.network.requester.cart.ChangeCartQuantityRequester;
import com.dorvotec.zeropoint8liter.network.requester.cart.DeleteCartItemsRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.dialog.QuantitySettingDialog;
import com.dorvotec.zeropoint8liter.view.pages.cart.adapter.CartListItemAdapter;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemPurchaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

import java.util.ArrayList;

public class CartActivity extends BaseActivity {

    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    @BindView(R.id.rvItem)
    RecyclerView rvItem;

    /**
     * Replaced on every resume, so any state kept in it lasts only until the next onResume.
     */
    private CartListItemAdapter adapter;
    /**
     * Last dialog opened by this screen; onStop dismisses it if it is still showing.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);

        //Firebase
        AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "CART_01");
    }

    @Override
    protected void onResume() {
        // Runs on the first start and on each return from another screen, so the list is fetched
        // again every time.
        reloadCart();
        super.onResume();
    }

    @Override
    protected void onStop() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        super.onStop();
    }

    @OnClick(R.id.btnCart)
    void clickToolbar() {
        finishWithAnim();
    }

    @OnClick(R.id.btnMoveBuyList)
    void clickMoveBuyList() {
        Intent intent = new Intent(CartActivity.this, HomeActivity.class);
        intent.putExtra("EXTRA_MOVE_TO_MENU", GNBFragment.Menu.TRY);
        intent.putExtra("EXTRA_MOVE_TO_TAB", HomeActivity.TAB_BUY_LIST);
        // With these flags an existing HomeActivity in the task is brought forward and the
        // activities above it, this one included, are cleared instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.btnPurchase)
    void clickPurchase() {
        //Firebase
        AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "CART_TO_BUY_01");

        ArrayList<Long> checkedItemKeys = adapter.getCheckedItems();

        // An empty selection only shows an alert, which is kept in the dialog field so onStop can
        // close it.
        if (checkedItemKeys == null || checkedItemKeys.isEmpty()) {
            dialog = AlertUtil.show(CartActivity.this, R.string.no_select_purchase_item);
        } else {
            // The checked keys pass through CartOrder, and the value it returns is sent to the
            // purchase page as the CART_IDS extra.
            CartOrder cartOrder = new CartOrder();
            cartOrder.setCartId(checkedItemKeys);

            Intent intent = new Intent(CartActivity.this, ItemPurchaseActivity.class);
            intent.putExtra("CART_IDS", cartOrder.getCartId());
            startActivityWithAnim(intent);
        }
    }

    private void reloadCart() {
        // The adapter must exist before loadCart, because the result is written into it; null asks
        // for the cart with no id filter.
        setUpAdapter();
        loadCart(null);
    }

    private void setUpAdapter() {
        // Callbacks by position: open the quantity dialog, delete at once, ask for confirmation
        // first (cancel does nothing, confirm deletes), reload with the checked keys, and open the
        // detail page for a sales id parsed to Long.
        adapter = new CartListItemAdapter(getApplicationContext(),
                (cartListItem) -> showQuantityDialog(cartListItem), (itemKeys) -> deleteItems(itemKeys),
                (itemKeys) -> AlertUtil.show(CartActivity.this, getString(R.string.really_delete),
                        (v) -> { }, (v) -> deleteItems(itemKeys)),
                (itemKeys) -> loadCart(adapter.getCheckedItemArray()),
                salesId -> startActivityWithAnim(ItemDetailActivity.newIntent(CartActivity.this, Long.valueOf(salesId), null)));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvItem.setLayoutManager(layoutManager);
        rvItem.setAdapter(adapter);
    }

    private void loadCart(Long[] itemKeys) {
        showLoading();

        CartRequester requester = new CartRequester(CartActivity.this);
        // Null or empty keys leave the requester without ids, the same as the first load.
        if (itemKeys != null && itemKeys.length > 0)
            requester.setIds(itemKeys);

        requestApi(requester, (result) -> {
            showCart(result);
            hideLoading();
        }, (errorResult) -> {
            // If handleServerError returns true, nothing more happens here; otherwise the loading
            // indicator is hidden and the error dialog's button closes the whole screen.
            if (!handleServerError(errorResult)) {
                hideLoading();
                showServerErrorDialog(CartActivity.this, errorResult.getErrorMessage(), (v) -> {
                    finishWithAnim();
                });
            }
        });
    }

    private void deleteItems(ArrayList<CartListItem> cartListItems) {
        // With nothing to delete, no request is sent and no loading indicator is shown.
        if (cartListItems == null || cartListItems.isEmpty())
            return;

        showLoading();

        // Example: items with ids 5 and 9 become the key array [5, 9].
        Long[] itemKeys = new Long[cartListItems.size()];
        for (int i = 0; i < itemKeys.length; i++)
            itemKeys[i] = cartListItems.get(i).getId();

        DeleteCartItemsRequester requester = new DeleteCartItemsRequester(CartActivity.this);
        requester.setIds(itemKeys);
        requestApi(requester, (result) -> {
            // The loading indicator stays up here; loadCart shows it again and hides it on its own
            // success or error path.
            adapter.removeItems(cartListItems);
            loadCart(adapter.getCheckedItemArray());
        }, (errorResult) -> {
            // Unlike a failed load, a failed delete keeps the screen open.
            if (!handleServerError(errorResult)) {
                hideLoading();
                showServerErrorDialog(CartActivity.this, errorResult.getErrorMessage());
            }
        });
    }

    private void changeQuantity(CartListItem item, int quantity) {
        // A null item or a quantity of zero or less is ignored, and no request is sent.
        if (item == null || quantity <= 0)
            return;

        showLoading();

        ChangeCartQuantityRequester requester = new ChangeCartQuantityRequester(CartActivity.this);
        requester.setSalesId(item.getSalesId());
        requester.setSalesOptionDetailId(item.getSalesOptionDetailId());
        requester.setQuantity(quantity);

        requestApi(requester, (result) -> {
            // The result is not read; the cart is fetched again with the keys that are still
            // checked.
            loadCart(adapter.getCheckedItemArray());
        }, (errorResult) -> {
            if (!handleServerError(errorResult)) {
                hideLoading();
                showServerErrorDialog(CartActivity.this, errorResult.getErrorMessage());
            }
        });
    }

    private void showCart(CommonResult result) {
        Carts carts = null;
        // Any other result type is treated like an empty cart.
        if (result instanceof Cart)
            carts = ((Cart) result).getCarts();

        if (carts == null) {
            llNoData.setVisibility(View.VISIBLE);
            rvItem.setVisibility(View.GONE);
            hideLoading();
            return;
        }

        ArrayList<CartListItem> cartListItems = carts.getCartListItems();
        // A null or empty item list does not replace the adapter's items, but the header still
        // gets the count, which is 0 for null.
        if (cartListItems != null && !cartListItems.isEmpty()) {
            // No item left checked: the totals are zero
            if (!syncCheckedItems(cartListItems)) {
                carts.setTotalProductPrice(0d);
                carts.setTotalShippingPrice(0d);
                carts.setTotalPaymentPrice(0d);
            }

            adapter.setItems(cartListItems);
        }

        adapter.setHeader(cartListItems == null ? 0 : cartListItems.size());
        adapter.setFooter(carts);
        llNoData.setVisibility(View.GONE);
        rvItem.setVisibility(View.VISIBLE);
    }

    // Carries the unchecked state over to the new items; returns whether any item stays checked
    private boolean syncCheckedItems(ArrayList<CartListItem> cartListItems) {
        // Unchecks every new item whose id matches one of the adapter's unchecked keys and counts
        // each match. Example: with 3 new items and unchecked keys matching all 3, the count is 3
        // and the result is false, so showCart zeroes the totals; matching only 2 keeps the result
        // true. With no unchecked keys, no item is touched and the result is true.
        boolean isMultipleChecked = true;

        ArrayList<Long> cartIds = adapter.getNonCheckedItems();
        if (cartIds != null && !cartIds.isEmpty()) {
            int checkedNum = 0;
            for (Long cartId : cartIds) {
                for (CartListItem listItem : cartListItems) {
                    if (listItem.getId() == cartId) {
                        listItem.setChecked(false);
                        ++checkedNum;
                    }
                }
            }

            if (checkedNum == cartListItems.size())
                isMultipleChecked = false;
        } else {
            isMultipleChecked = true;
        }

        return isMultipleChecked;
    }

    private void showQuantityDialog(CartListItem item) {
        // Kept in the dialog field so onStop can close it; the max limit bounds the choice, and
        // the chosen quantity goes to changeQuantity, which ignores values below 1.
        dialog = new QuantitySettingDialog(CartActivity.this, item.getQuantity(),
                (quantity) -> changeQuantity(item, quantity), item.getMaxLimit());
        dialog.show();
    }

}
