/*
 * Drives a question-writing form. Four radio buttons pick a category, a dialog picks a subtype
 * from that category's string array, and a product and photos are attached through callbacks that
 * the host registers with setActions. The category index and the dialog choice together index
 * askCodes to give the ask code, which getAskCode returns and clickProduct passes on. A change of
 * text in the type button, product button, title or content re-runs the form check and reports it
 * to the validity callback. Photos are kept both in the photos list and as adapter items, with an
 * add tile after the images.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.component;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.common.component.Presenter;
import com.dorvotec.zeropoint8liter.view.dialog.OptionSelectDialog;
import com.dorvotec.zeropoint8liter.view.pages.mypage.data.PhotoData;
import com.dorvotec.zeropoint8liter.view.pages.setting.adapter.ImageInListItemAdapter;
import com.dorvotec.zeropoint8liter.view.pages.setting.data.ImageInListItem;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.widget.FontEditText;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;

import rx.functions.Action1;

public class QnaWritePresenter extends Presenter {

    @BindView(R.id.bt_type)
    TextView btType;
    @BindView(R.id.bt_product)
    TextView btProduct;
    @BindView(R.id.et_title)
    FontEditText etTitle;
    @BindView(R.id.et_content)
    FontEditText etContent;
    @BindView(R.id.v_add_cont)
    View vAddCont;
    @BindView(R.id.rv_image_list)
    RecyclerView rvImageList;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Row indices into askCodes, one for each category radio button; serviceIndex is also the only
     * category that needs no product.
     */
    private final int serviceIndex = 0;
    private final int tryIndex = 1;
    private final int buyIndex = 2;
    private final int payIndex = 3;
    /**
     * Ask codes indexed by [category][subtype]; the dialog choice index is used as the column, so
     * typeIndex 1 with choice 2 gives CSASK_REVIEW.
     */
    private final ApiEnums.AskCode[][] askCodes = {{
            ApiEnums.AskCode.CSASK_SERVICE,
            ApiEnums.AskCode.CSASK_ACCOUNT,
            ApiEnums.AskCode.CSASK_ETC
    }, {
            ApiEnums.AskCode.CSASK_TRY_PRODUCT,
            ApiEnums.AskCode.CSASK_TRY_DELIVERY,
            ApiEnums.AskCode.CSASK_REVIEW
    }, {
            ApiEnums.AskCode.CSASK_BUY_PRODUCT,
            ApiEnums.AskCode.CSASK_BUY_DELIVERY
    }, {
            ApiEnums.AskCode.CSASK_TRY_ORDER,
            ApiEnums.AskCode.CSASK_BUY_ORDER
    }};
    /**
     * Selected category row; it starts at 0 to match the first radio button, which onViewBound
     * checks.
     */
    private int typeIndex = 0;
    /**
     * Column taken from the type dialog choice; resetType sets it back to 0 whenever the category
     * changes.
     */
    private int productIndex = 0;
    /**
     * Labels shown in the type dialog for the current category.
     */
    private String[] options;
    /**
     * Set by setProduct and cleared by resetType; isProduct needs it to be non-null.
     */
    private String productId;
    private ArrayList<PhotoData> photos;
    private ImageInListItemAdapter imageAdapter;

    private Action1<Boolean> validityAction;
    private Action1<Void> addPhotoAction;
    private Action1<ApiEnums.AskCode> productAction;

    public QnaWritePresenter(Activity activity, int resourceId) {
        super(activity, resourceId);
    }

    /**
     * Any callback may be null, because each use checks for null first; a callback set after
     * binding takes effect the next time it is needed.
     */
    public void setActions(Action1<Boolean> validityAction, Action1<Void> addPhotoAction, Action1<ApiEnums.AskCode> productAction) {
        this.validityAction = validityAction;
        this.addPhotoAction = addPhotoAction;
        this.productAction = productAction;
    }

    @Override
    protected void onViewBound(View v) {
        super.onViewBound(v);
        ((RadioButton) v.findViewById(R.id.rb_type_0)).setChecked(true);
        // Matches the checked first radio button and typeIndex 0, so the first dialog shows the
        // service options without a click.
        options = getResources2().getStringArray(R.array.qna_type_0);

        // All four subscriptions report validity; RxTextView.textChanges also emits the current
        // text when subscribed, so a callback set before binding gets an initial result.
        RxTextView.textChanges(btType).subscribe(charSequence -> {
            if (validityAction != null) {
                validityAction.call(isFormValid());
            }
        });
        RxTextView.textChanges(btProduct).subscribe(charSequence -> {
            if (validityAction != null) {
                validityAction.call(isFormValid());
            }
        });
        RxTextView.textChanges(etTitle).subscribe(charSequence -> {
            if (validityAction != null) {
                validityAction.call(isFormValid());
            }
        });
        RxTextView.textChanges(etContent).subscribe(charSequence -> {
            if (validityAction != null) {
                validityAction.call(isFormValid());
            }
        });

        etContent.removeTextWatcher();
        etContent.setGravity(Gravity.CENTER);
        etContent.setSingleLine(false);
        // let the multi-line content scroll itself instead of the outer scroll view
        etContent.setOnTouchListener((view, motionEvent) -> {
            scrollView.requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the touch to the edit text's own handling.
            return false;
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty content uses a centred 14dip style with one background, and any text
                // switches it to top-left 13dip with another; this is checked again after every
                // edit.
                if (TextUtils.isEmpty(s.toString())) {
                    etContent.setGravity(Gravity.CENTER);
                    etContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    etContent.setBackgroundResource(R.drawable.bg_edittext_04);
                } else {
                    etContent.setGravity(Gravity.TOP | Gravity.LEFT);
                    etContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    etContent.setBackgroundResource(R.drawable.bg_edittext_05);
                }
            }
        });
        imageAdapter = new ImageInListItemAdapter();
        // Tapping the add tile calls the photo callback; tapping any other tile removes it from
        // the adapter and from photos.
        imageAdapter.setAction(item -> {
            if (item.isShowAdd()) {
                clickAddCont();
            } else {
                imageAdapter.removeItem(item);

                // A count of 1 or less means only the add tile remains, so the strip is hidden and
                // the large add view is shown again.
                if (imageAdapter.getItemCount() <= 1) {
                    rvImageList.setVisibility(View.GONE);
                    vAddCont.setVisibility(View.VISIBLE);
                }

                if (photos == null) {
                    return;
                }
                // Matches on path because items are built from photo.getPath(); it removes the
                // first match and breaks at once, so the loop does not go on after the removal.
                for (PhotoData photo : photos) {
                    if (item.getImageUrl().equals(photo.getPath())) {
                        photos.remove(photo);
                        break;
                    }
                }
            }
        });
        rvImageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvImageList.setAdapter(imageAdapter);
    }

    @OnTouch(R.id.clickBackground)
    public boolean clickBackground(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            CommonUtil.hideKeyPad(etTitle);
        }
        return false;
    }

    @OnClick(R.id.rb_type_0)
    public void clickTypeService() {
        typeIndex = serviceIndex;
        options = getResources2().getStringArray(R.array.qna_type_0);
        resetType();
    }

    @OnClick(R.id.rb_type_1)
    public void clickTypeTry() {
        typeIndex = tryIndex;
        options = getResources2().getStringArray(R.array.qna_type_1);
        resetType();
    }

    @OnClick(R.id.rb_type_2)
    public void clickTypeBuy() {
        typeIndex = buyIndex;
        options = getResources2().getStringArray(R.array.qna_type_2);
        resetType();
    }

    @OnClick(R.id.rb_type_3)
    public void clickTypePay() {
        typeIndex = payIndex;
        options = getResources2().getStringArray(R.array.qna_type_3);
        resetType();
    }

    @OnClick(R.id.bt_type)
    public void clickType() {
        // No dialog is shown while the activity is finishing.
        if (isActivityFinishing()) {
            return;
        }

        final OptionSelectDialog dialog = new OptionSelectDialog(getContext());
        dialog.setItems(options);
        // The chosen position becomes the askCodes column. The product label is cleared because it
        // belongs to the old subtype, and the product button is shown only outside the service
        // category.
        dialog.setAction1(integer -> {
            productIndex = integer;
            btType.setText(options[integer]);
            btType.setSelected(true);
            btProduct.setText("");
            btProduct.setSelected(false);

            if (typeIndex != serviceIndex) {
                btProduct.setVisibility(View.VISIBLE);
            } else {
                btProduct.setVisibility(View.GONE);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.bt_product)
    public void clickProduct() {
        // Hands the current ask code to the product callback; setProduct is the method that fills
        // in the chosen product.
        if (productAction != null) {
            productAction.call(getAskCode());
        }
    }

    @OnClick(R.id.v_add_cont)
    public void clickAddCont() {
        if (addPhotoAction != null) {
            // Called with null because this callback carries no value.
            addPhotoAction.call(null);
        }
    }

    public String getTitle() {
        return etTitle.getText().toString();
    }

    public String getContent() {
        return etContent.getText().toString();
    }

    /**
     * Before any dialog choice this returns the first code of the category, since productIndex is
     * still 0.
     */
    public ApiEnums.AskCode getAskCode() {
        return askCodes[typeIndex][productIndex];
    }

    /**
     * True only outside the service category and after setProduct; switching category clears
     * productId through resetType.
     */
    public boolean isProduct() {
        return typeIndex != serviceIndex && productId != null;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Setting the button text also triggers the validity check through its textChanges
     * subscription.
     */
    public void setProduct(String name, String id) {
        btProduct.setText(name);
        btProduct.setSelected(true);
        this.productId = id;
    }

    public boolean isPhotos() {
        return photos != null && photos.size() > 0;
    }

    public ArrayList<PhotoData> getPhotos() {
        return photos;
    }

    /**
     * Replaces rather than appends, because both the list and the adapter are cleared first. For
     * two photos the adapter ends with three items: two images and then the add tile. A null or
     * empty argument leaves photos as an empty list and shows the add view.
     */
    public void addPhotoAll(ArrayList<PhotoData> photos) {
        if (this.photos == null) {
            this.photos = new ArrayList<>();
        } else {
            this.photos.clear();
        }
        imageAdapter.clear();

        if (photos != null && photos.size() > 0) {
            rvImageList.setVisibility(View.VISIBLE);
            vAddCont.setVisibility(View.GONE);
            for (PhotoData photo : photos) {
                this.photos.add(photo);

                ImageInListItem item = new ImageInListItem(photo.getPath(), true);
                item.getImageUrl();
                imageAdapter.addItem(item);
            }

            ImageInListItem item = new ImageInListItem("");
            item.setShowAdd(true);
            imageAdapter.addItem(item);
        } else {
            rvImageList.setVisibility(View.GONE);
            vAddCont.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type, title and content must be non-empty; the product label is required as well, except in
     * the service category.
     */
    private boolean isFormValid() {
        boolean validity = !TextUtils.isEmpty(btType.getText().toString()) &&
                !TextUtils.isEmpty(etTitle.getText().toString()) &&
                !TextUtils.isEmpty(etContent.getText().toString());
        if (typeIndex != serviceIndex) {
            validity &= !TextUtils.isEmpty(btProduct.getText().toString());
        }

        return validity;
    }

    /**
     * Runs on every category change, so a subtype or product from another category is never
     * combined with the new typeIndex; the text changes here also re-run the validity check.
     */
    private void resetType() {
        productIndex = 0;
        btType.setText("");
        btType.setSelected(false);
        btProduct.setText("");
        btProduct.setSelected(false);
        btProduct.setVisibility(View.GONE);
        productId = null;
    }
}
