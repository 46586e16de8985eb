/*
 * Composes and submits a new question. QnaWritePresenter holds the form, and the activity answers
 * its three callbacks. Those callbacks toggle the submit button, open the gallery after the
 * storage permission check, and fetch askable products for a chosen ask code to show them in a
 * picker. Photos picked in the gallery come back through onActivityResult into the presenter.
 * Submission sends the title, content, ask code, and an optional product id and photos. After the
 * confirmation alert is dismissed, it returns RESULT_OK so QnAListActivity reloads.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.permission.Permission;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.AskableProduct;
import com.dorvotec.zeropoint8liter.network.model.mypage.AskableProducts;
import com.dorvotec.zeropoint8liter.network.requester.mypage.AskSubmissionRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.AskableProductsRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.dialog.OptionSelectDialog;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.CustomGalleryActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.component.QnaWritePresenter;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

import java.util.ArrayList;

public class QnAWriteActivity extends BaseActivity {

    @BindView(R.id.bt_write)
    TextView btWrite;

    /**
     * Created in initView; onActivityResult and clickDone read it and assume initView has run.
     */
    private QnaWritePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qna_write);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 matches the request code openGallery uses; the whole PHOTOS list from the gallery
        // is handed to the presenter.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            ArrayList photos = data.getParcelableArrayListExtra("PHOTOS");
            presenter.addPhotoAll(photos);
        }
    }

    @OnClick(R.id.bt_write)
    public synchronized void clickDone() {

        showLoading(false);

        AskSubmissionRequester requester = new AskSubmissionRequester(this);
        requester.setTitle(presenter.getTitle());
        requester.setContent(presenter.getContent());
        requester.setAskCode(presenter.getAskCode());
        // The product id is sent only when the presenter reports a product chosen, and images only
        // when there are photos.
        if (presenter.isProduct()) {
            requester.setId(presenter.getProductId());
        }
        if (presenter.isPhotos()) {
            requester.setImages(presenter.getPhotos());
        }

        requestApi(requester, (apiResult) -> {
            hideLoading();
            // The result is set and the screen closed only after the user dismisses the alert. The
            // empty RESULT_OK intent is what QnAListActivity's onActivityResult checks.
            AlertUtil.show(this, R.string.qna_result_message).setOnDismissListener(dialog -> {
                setResult(Activity.RESULT_OK, new Intent());
                finishWithAnim();
            });
        }, (apiResult) -> {
            // The form stays open on failure, so the user can submit again.
            if (!handleServerError(apiResult)) {
                hideLoading();
                showServerErrorDialog(this, apiResult.getErrorMessage());
            }
        });
    }

    private void initView() {

        SubActionBar actionBar = (SubActionBar) findViewById(R.id.action_bar);
        actionBar.setSubActionBarInteraction(view -> {
            finishWithAnim();
        });

        presenter = new QnaWritePresenter(this, R.id.lay_root);
        // The three callbacks are the submit enabled state, a tap on the photo control, and a
        // chosen ask code.
        presenter.setActions((enabled) -> btWrite.setEnabled(enabled),
                view -> requestStoragePermission(),
                (askCode) -> loadProducts(askCode));
    }

    private void loadProducts(ApiEnums.AskCode askCode) {
        showLoading(false);
        AskableProductsRequester requester = new AskableProductsRequester(this);
        requester.setAskCode(askCode);
        requestApi(requester, (apiResult) -> {
            hideLoading();

            ArrayList<AskableProduct> products;
            // Any result that is not AskableProducts counts as no products, the same as an empty
            // list. Both cases show the no-product alert and no picker.
            if (apiResult instanceof AskableProducts) {
                products = ((AskableProducts)apiResult).getAskableProducts();
            } else {
                products = null;
            }

            if (products == null || products.size() == 0) {
                AlertUtil.show(this, getString(R.string.qna_result_no_product));
                return;
            }

            // Avoids building the picker on a screen that is already closing.
            if (isFinishing()) {
                return;
            }

            String[] items = new String[products.size()];
            for (int i = 0 ; i < products.size() ; i++) {
                AskableProduct product = products.get(i);
                // The extra product count serves as a price. With one, the label is the
                // qna_product_name_price format filled with the name and
                // ServiceUtil.parsePrice(price); without one, the label is the name alone.
                Integer price = product.getExtraProductCount();
                if (price != null) {
                    items[i] = String.format(getString(R.string.qna_product_name_price), product.getName(), ServiceUtil.parsePrice(price));
                } else {
                    items[i] = product.getName();
                }
            }
            OptionSelectDialog dialog = new OptionSelectDialog(this);
            dialog.setItems(items);
            // items and products share indices, so index 2 yields the label and id of the third
            // product.
            dialog.setAction1(index -> {
                AskableProduct product = products.get(index);
                presenter.setProduct(items[index], product.getId());
            });
            dialog.show();

        }, (apiResult) -> {
            // On failure no picker appears; the loader is hidden unless handleServerError took the
            // error.
            if (!handleServerError(apiResult)) {
                hideLoading();
            }
        });
    }

    private void openGallery() {
        Intent intent = new Intent(this, CustomGalleryActivity.class);
        // Already chosen photos go in as SELECTED, so the gallery starts from the current
        // selection.
        if (presenter.isPhotos()) {
            intent.putParcelableArrayListExtra("SELECTED", presenter.getPhotos());
        }
        intent.putExtra("EXTRA_TITLE", getString(R.string.qna_write_edit_photo));
        // Limits passed to the gallery are 10 photos, 25 × 1024 × 1024 = 26,214,400 bytes in
        // total, and 15 × 1024 × 1024 = 15,728,640 bytes per photo.
        intent.putExtra("EXTRA_MAX_COUNT", 10);
        intent.putExtra("EXTRA_TOTAL_MAX_SIZE", 25 * 1024 * 1024);
        intent.putExtra("EXTRA_MAX_SIZE", 15 * 1024 * 1024);
        startActivityForResultWithAnim(intent, 1000);
        // Replaces the transition just started, so the gallery slides in from the bottom.
        overridePendingTransition(R.anim.enter_from_bottom, android.R.anim.fade_out);
    }

    /**
     * The gallery opens only through the granted-permission action; the list it receives is not
     * used.
     */
    private void requestStoragePermission() {
        Permission.with(this)
                .setActions((list) -> {
                    openGallery();
                })
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }
}
