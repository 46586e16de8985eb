/*
 * Drives a quantity editor with minus and plus buttons and free typing. Button clicks check the
 * new value against the minimum, the option limit and the overall maximum before writing it. Typed
 * text is checked against the two upper limits in a text watcher, which also reports each accepted
 * value through onQuantityChanged. currentQuantity holds the last value the presenter wrote, used
 * to roll back rejected typing and as the fallback for an empty field. The watcher is attached,
 * and the field reset to the minimum, only when the view is shown.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

import rx.functions.Action1;

/**
 * PurchaseQuantityPresenter.java
 * <p>
 * 상품 구매 수량을 표시하는 뷰의 프레젠터
 */
public class PurchaseQuantityPresenter {

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    ///// ---
    ///// Variables
    ///// ---
    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    @BindView(R.id.et_quantity)
    EditText etQuantity;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Context context;
    private int minQuantity;
    private int maxQuantity;
    /**
     * -1 means no option limit; each check first requires a value of 0 or more.
     */
    private int maxOptionQuantity = -1;
    private Action1<Integer> onQuantityChanged;

    private View view;

    private int currentQuantity; // 현재 값 백업

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    ///// ---
    ///// Constructor
    ///// ---
    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    public PurchaseQuantityPresenter(View view, Integer minQuantity, Integer maxQuantity, int dailyLimitOption, Action1<Integer> onQuantityChanged, boolean showPurchaseQuantity) {
        ButterKnife.bind(this, view);

        context = view.getContext();

        this.view = view;
        // Null bounds fall back to a minimum of 1 and a maximum of 99.
        this.minQuantity = minQuantity == null ? 1 : minQuantity;
        this.maxQuantity = maxQuantity == null ? 99 : maxQuantity;
        this.onQuantityChanged = onQuantityChanged;

        // Receives the caller's raw maxQuantity, so the count label shows only when a maximum was
        // actually supplied, not for the default 99.
        setupView(maxQuantity, dailyLimitOption, showPurchaseQuantity);
    }

    public PurchaseQuantityPresenter(View view, Integer minQuantity, Integer maxQuantity, int dailyLimitOption, Action1<Integer> onQuantityChanged) {
        this(view, minQuantity, maxQuantity, dailyLimitOption, onQuantityChanged, true);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    ///// ---
    ///// Click Listener
    ///// ---
    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.bt_minus)
    void onClickMinusButton() {
        // An empty field counts from currentQuantity. With minimum 1 and value 1, minus gives 0,
        // shows the minimum alert and leaves the field unchanged.
        int newQuantity = readQuantity() - 1;
        if (isQuantityValid(newQuantity)) {
            setQuantityText(newQuantity);
        }
    }

    @OnClick(R.id.bt_plus)
    void onClickPlusButton() {
        int newQuantity = readQuantity() + 1;
        if (isQuantityValid(newQuantity)) {
            setQuantityText(newQuantity);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    ///// ---
    ///// PublicMethods
    ///// ---
    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 옵션 변경시 수량 제한이 바뀌었을 경우 호출하도록.
     *
     * @param maxOptionQuantity 제한 수량
     */
    public void updateOptionMaxQuantity(int maxOptionQuantity) {
        // Only stores the limit; the current quantity is not rechecked until the next click, edit
        // or getQuantity call.
        this.maxOptionQuantity = maxOptionQuantity;
    }

    /**
     * 수량을 minQuantity로 돌리는 메소드.
     */
    public void revokeMinQuantity() {
        // setText runs the text watcher, which passes minQuantity to onQuantityChanged once
        // attached. currentQuantity is set to minQuantity first.
        currentQuantity = minQuantity;
        // The cursor is hidden while the text changes and moved to the end on a later UI pass,
        // once the new text is in place.
        etQuantity.setCursorVisible(false);
        etQuantity.setText(String.valueOf(minQuantity));
        etQuantity.post(() -> {
            etQuantity.setSelection(etQuantity.getText().length());
            etQuantity.setCursorVisible(true);
        });
    }

    /**
     * 현재 수량을 가져오는 메소드
     *
     * @return 수량, 수량 에러시 null 리턴
     */
    public Integer getQuantity() {
        String quantityText = etQuantity.getText().toString().trim();
        // Empty text counts as 0, which fails any minimum of 1 or more. A failing value also shows
        // its alert and yields null.
        int quantity = quantityText.isEmpty() ? 0 : Integer.parseInt(quantityText);
        return isQuantityValid(quantity) ? quantity : null;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////
    ///// ---
    ///// Private Methods
    ///// ---
    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    private void setupView(Integer maxQuantity, int dailyLimitOption, boolean showPurchaseQuantity) {
        if (!showPurchaseQuantity) {
            view.setVisibility(View.GONE);
        } else {
            // Attaching the watcher also resets the field to the minimum, which reports that value
            // through onQuantityChanged.
            attachTextWatcher();
            ButterKnife.findById(view, R.id.tv_qt_count).setVisibility(maxQuantity != null ? View.VISIBLE : View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }

    private void attachTextWatcher() {
        etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String quantityText = s.toString().trim();
                // Empty text reads as 0 and, passing both upper checks, is reported as 0; the
                // minimum is not enforced while typing.
                int quantity = Integer.valueOf(quantityText.isEmpty() ? "0" : quantityText);
                if (maxOptionQuantity >= 0 && quantity > maxOptionQuantity) {
                    AlertUtil.show(context, String.format(context.getString(R.string.max_option_quantity_format), ServiceUtil.parsePrice(maxOptionQuantity)));
                    // Example: option limit 5, last value 3, user types 7. An alert shows, then
                    // the text is reset to 3, which re-enters this watcher and reports 3.
                    setQuantityText(currentQuantity); // 현재 값으로 보정.
                } else if (maxQuantity >= 0 && quantity > maxQuantity) {
                    AlertUtil.show(context, String.format(context.getString(R.string.max_quantity_format), ServiceUtil.parsePrice(maxQuantity)));
                    setQuantityText(currentQuantity); // 현재 값으로 보정.
                } else {
                    if (onQuantityChanged != null)
                        onQuantityChanged.call(quantity);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // forcibly revoke min quantity
        revokeMinQuantity();
    }

    /**
     * currentQuantity is updated before setText because setText runs the watcher at once; a
     * rejected value there rolls back to whatever currentQuantity then holds.
     */
    private synchronized void setQuantityText(int newQuantity) {

        // 현재값 백업
        currentQuantity = newQuantity;

        etQuantity.setCursorVisible(false);
        etQuantity.setText(String.valueOf(newQuantity));
        // The keypad is hidden after each programmatic change, including button clicks and
        // rollbacks of typed values.
        CommonUtil.hideKeyPad(etQuantity);
        etQuantity.post(() -> {
            etQuantity.setSelection(etQuantity.getText().length());
            etQuantity.setCursorVisible(true);
        });
    }

    private int readQuantity() {
        String quantityText = etQuantity.getText().toString().trim();
        return Integer.valueOf(quantityText.isEmpty() ? String.valueOf(currentQuantity) : quantityText);
    }

    /**
     * Checks run in the order minimum, option limit, maximum, and the first failure shows its
     * alert and returns false. With minimum 1, option limit 2 and maximum 99, quantity 3 fails on
     * the option limit.
     */
    private boolean isQuantityValid(int quantity) {
        if (quantity < minQuantity) {
            AlertUtil.show(context, String.format(context.getString(R.string.min_quantity_format), ServiceUtil.parsePrice(minQuantity)));
        } else if (maxOptionQuantity >= 0 && quantity > maxOptionQuantity) {
            AlertUtil.show(context, String.format(context.getString(R.string.max_option_quantity_format), ServiceUtil.parsePrice(maxOptionQuantity)));
        } else if (maxQuantity >= 0 && quantity > maxQuantity) {
            AlertUtil.show(context, String.format(context.getString(R.string.max_quantity_format), ServiceUtil.parsePrice(maxQuantity)));
        } else {
            return true;
        }
        return false;
    }

}
