/*
 * Drives the review-writing form: product type, category, product and brand pickers, a recommend
 * choice, ratings, body text, hashtags, images, sample photos and an agreement toggle. The hosting
 * screen registers optional Action callbacks, and the click handlers pass user input to those
 * callbacks instead of acting on it here. The screen also fills and reads the form through the
 * setters and getters. Text typed into the tag field is kept in "#tag #tag" form while it is
 * enabled. getTag turns that text back into a comma-separated list. checkApplyValidation checks
 * the fields in a fixed order before submission.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.review.EvaluationItem;
import com.dorvotec.zeropoint8liter.view.common.component.Presenter;
import com.dorvotec.zeropoint8liter.view.pages.review.adapter.ReviewWriteImageAdapter;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public abstract class ReviewWritePresenter extends Presenter {

    /**
     * These are the radio button view ids, so productSelectedAction receives one of these values,
     * and setProductType accepts them to check a button.
     */
    public static final int PRODUCT_TYPE_NORMAL = R.id.rb_product_type_normal;
    public static final int PRODUCT_TYPE_TRY = R.id.rb_product_type_try;
    public static final int PRODUCT_TYPE_BUY = R.id.rb_product_type_buy;

    /**
     * All of these callbacks are optional; each handler checks for null and does nothing when none
     * is set.
     */
    private Action1<Integer> productSelectedAction;
    private Action2<String, String> categoryInputAction;
    private Action2<String, String> productInputAction;
    private Action2<String, String> brandInputAction;
    private Action1<String> reviewWriteCopyAction;
    private Action1<Void> imageAddAction;
    private Action1<Image> imageDeleteAction;

    public void setProductSelectedAction(Action1<Integer> productSelectedAction) {
        this.productSelectedAction = productSelectedAction;
    }

    public void setCategoryInputAction(Action2<String, String> categoryInputAction) {
        this.categoryInputAction = categoryInputAction;
    }

    public void setProductInputAction(Action2<String, String> productInputAction) {
        this.productInputAction = productInputAction;
    }

    public void setBrandInputAction(Action2<String, String> brandInputAction) {
        this.brandInputAction = brandInputAction;
    }

    public void setReviewWriteCopyAction(Action1<String> reviewWriteCopyAction) {
        this.reviewWriteCopyAction = reviewWriteCopyAction;
    }

    public void setImageAddAction(Action1<Void> imageAddAction) {
        this.imageAddAction = imageAddAction;
    }

    public void setImageDeleteAction(Action1<Image> imageDeleteAction) {
        this.imageDeleteAction = imageDeleteAction;
    }

    @BindView(R.id.rg_product)
    RadioGroup rgProduct;

    @BindView(R.id.bt_category)
    View btCategory;
    @BindView(R.id.tv_category)
    TextView tvCategory;

    @BindView(R.id.bt_product)
    View btProduct;
    @BindView(R.id.tv_product)
    TextView tvProduct;

    @BindView(R.id.bt_brand)
    View btBrand;
    @BindView(R.id.tv_brand)
    TextView tvBrand;

    @BindView(R.id.rg_recommend)
    RadioGroup rgRecommend;

    @BindView(R.id.l_evaluation)
    ReviewWriteEvaluationLayout lEvaluation;

    @BindView(R.id.tv_review_write_copy)
    TextView tvReviewWriteCopy;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.et_tag)
    EditText etTag;

    @BindView(R.id.rv_images)
    RecyclerView rvImages;

    @BindView(R.id.ll_sample_photo)
    LinearLayout llSamplePhoto;
    @BindView(R.id.iv_sample_photo1)
    ImageView ivSamplePhoto1;
    @BindView(R.id.iv_sample_photo2)
    ImageView ivSamplePhoto2;

    @BindView(R.id.tb_agreement)
    ToggleButton tbAgreement;

    @BindView(R.id.v_block)
    View vBlock;

    private ReviewWriteImageAdapter imageAdapter;

    /**
     * Returns the evaluation layout itself rather than a separate adapter object.
     */
    public ReviewWriteEvaluationLayout getEvaluationAdapter() {
        return lEvaluation;
    }

    public ReviewWriteImageAdapter getImageAdapter() {
        return imageAdapter;
    }

    public ReviewWritePresenter(Activity activity, int layoutId) {
        super(activity, layoutId);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);

        //해시태그 자동입력
        etTag.addTextChangedListener(new TextWatcher() {
            // Holds the field's text from just before each edit, so afterTextChanged can tell
            // whether the user typed a space directly after a lone "#".
            String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // previousText is only refreshed while the field is enabled, which matches
                // afterTextChanged skipping disabled fields such as a Weibo tag set by setTag.
                if (etTag.isEnabled()) previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etTag.isEnabled()) {
                    String text = s.toString();
                    // The empty-text return also covers the reset path, where setText(null) would
                    // otherwise reach previousText handling for nothing.
                    if (text.length() == 0) return;

                    String changedText;
                    // A space right after a trailing "#" must not add another "#". For example,
                    // "#a #" plus a space is trimmed to "#a #" and formats back to "#a #", so the
                    // extra space is simply dropped.
                    if (previousText.endsWith("#") && (text.endsWith(" ") || text.endsWith("\n"))) {
                        changedText = formatTag(text.trim());
                    } else {
                        changedText = formatTag(text);
                    }

                    // setText re-enters this watcher. The recursion stops once formatTag returns
                    // the text unchanged, and the cursor is moved to the end because setText
                    // resets it.
                    if (!text.equals(changedText)) {
                        etTag.setText(changedText);
                        etTag.setSelection(changedText.length());
                    }
                }
            }

            //태그 화식에 맞게 변환
            private String formatTag(String text) {
                // Strips every "#", turns each space or newline into " #", and prefixes one "#".
                // For example, "#abc " becomes "abc ", then "abc #", then "#abc #", so typing a
                // space starts a new tag and line breaks become spaces.
                String changedText = text;
                if (etTag.isEnabled()){
                    changedText = "#" + text.replace("#", "")
                            .replace(" ", " #")
                            .replace("\n", " #")
                            .replace("##", "#");
                }
                return changedText;
            }
        });

        // Seeds an empty field with "#" when it gains focus, so the first tag starts with a hash
        // without the user typing it.
        etTag.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && TextUtils.isEmpty(etTag.getText().toString())) {
                etTag.setText("#");
                etTag.setSelection("#".length());
            }
        });

        // The holder callbacks read imageAddAction and imageDeleteAction when clicked, not when
        // created, so actions registered after onViewBound still take effect.
        imageAdapter = new ReviewWriteImageAdapter() {
            @Override
            public ReviewWriteImageHolder getViewHolder(ViewGroup parent) {
                ReviewWriteImageHolder holder = new ReviewWriteImageHolder(parent);
                holder.setAddAction(v -> {
                    if (imageAddAction != null) {
                        imageAddAction.call(null);
                    }
                });
                holder.setDeleteAction(image -> {
                    if (imageDeleteAction != null) {
                        imageDeleteAction.call(image);
                    }
                });
                return holder;
            }
        };

        rvImages.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvImages.setAdapter(imageAdapter);
    }

    public abstract int getContentMaxLength();

    @OnClick({PRODUCT_TYPE_NORMAL, PRODUCT_TYPE_TRY, PRODUCT_TYPE_BUY})
    public void clickProductSelected(View view) {
        // Passes the clicked radio button's id, which is one of the PRODUCT_TYPE constants.
        if (productSelectedAction != null) productSelectedAction.call(view.getId());
    }

    @OnClick(R.id.bt_category)
    public void clickCategory() {
        // Passes the field's hint, used as a title, together with its current text, so the
        // callback can open an editor prefilled with the existing value.
        if (categoryInputAction != null) categoryInputAction.call(tvCategory.getHint().toString(), tvCategory.getText().toString());
    }

    @OnClick(R.id.bt_product)
    public void clickProduct() {
        if (productInputAction != null) productInputAction.call(tvProduct.getHint().toString(), tvProduct.getText().toString());
    }

    @OnClick(R.id.bt_brand)
    public void clickBrand() {
        if (brandInputAction != null) brandInputAction.call(tvBrand.getHint().toString(), tvBrand.getText().toString());
    }

    @OnClick(R.id.tv_review_write_copy)
    public void clickCopyReviewWrite() {
        // content is trimmed, so whitespace alone counts as empty and shows the toast.
        String content = this.getContent();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), R.string.review_write_copy_empty_writing_content, Toast.LENGTH_LONG).show();
        } else {
            String tag = etTag.getText().toString();
            if(!TextUtils.isEmpty(tag)){
                // The raw tag text is appended after a newline. For example, body "good" with tags
                // "#a #b" copies as "good\n#a #b".
                content += "\n";
                content += tag;
            }

            if (reviewWriteCopyAction != null) reviewWriteCopyAction.call(content);
        }
    }

    public void setProductTypeEnabled(boolean enabled) {
        // Enables or disables each child button of the group individually, rather than the group
        // as a whole.
        for (int i = 0; i < rgProduct.getChildCount(); i++) {
            rgProduct.getChildAt(i).setEnabled(enabled);
        }
    }
    public void setProductType(int id) {
        rgProduct.check(id);
    }

    public void setCategoryEnabled(boolean enabled) {
        btCategory.setEnabled(enabled);
    }
    public void setProductEnabled(boolean enabled) {
        btProduct.setEnabled(enabled);
    }
    public void setBrandEnabled(boolean enabled) {
        btBrand.setEnabled(enabled);
    }

    public void setCategoryName(String name) {
        tvCategory.setText(name);
    }
    public void setProductName(String name) {
        tvProduct.setText(name);
    }
    public void setBrandName(String name) {
        tvBrand.setText(name);
    }

    public String getCategoryName() {
        return tvCategory.getText().toString();
    }
    public String getProductName() {
        return tvProduct.getText().toString();
    }
    public String getBrandName() {
        return tvBrand.getText().toString();
    }

    public void setRecommend(Boolean recommend) {
        if (recommend != null) {
            // A null value clears both buttons, so the form can return to the "not answered"
            // state.
            rgRecommend.check(recommend ? R.id.rb_recommend_true : R.id.rb_recommend_false);
        } else {
            rgRecommend.clearCheck();
        }
    }
    public Boolean isRecommend() {
        int checkedId = rgRecommend.getCheckedRadioButtonId();
        // getCheckedRadioButtonId is -1 when nothing is checked, which is mapped to null;
        // otherwise the method reports whether the "true" button is checked.
        return checkedId > -1 ? checkedId == R.id.rb_recommend_true : null;
    }

    public void setContentEnabled(boolean enabled) {
        etContent.setEnabled(enabled);
    }

    public void setContent(String content) {
        etContent.setText(content);
    }
    public String getContent() {
        // Trimmed, unlike the length check in checkApplyValidation, which measures the raw text.
        return etContent.getText().toString().trim();
    }
    public String getContentAndTag() {
        String content = this.getContent();
        String tag = etTag.getText().toString();
        if(!TextUtils.isEmpty(tag)){
            content += "\n";
            content += tag;
        }
        return content;
    }

    public String getDisplayTag() { return etTag.getText().toString(); }

    public void setTag(ApiEnums.SnsCode snsCode, String tag) {
        String text = null;
        // A null snsCode is treated like any non-Weibo code. The field is enabled before setText
        // so the tag watcher formats the new text, and " #" is appended so the cursor starts a
        // fresh tag.
        if (snsCode == null || !snsCode.equals(ApiEnums.SnsCode.WEIBO)) {
            etTag.setEnabled(true);

            text = ServiceUtil.replaceHashes(tag);
            text += " #";
        } else {
            // The field is disabled before setText, so the watcher leaves the Weibo-formatted text
            // exactly as replaceWeiboHashes returned it.
            etTag.setEnabled(false);

            text = ServiceUtil.replaceWeiboHashes(tag);
        }
        etTag.setText(text);
    }
    //입력된 해시태그를 쉼표로 구분된 문자열로 변환
    public String getTag() {
        // All whitespace kinds are removed, including the no-break space and Unicode separators,
        // so "#cafe #latte #" becomes "#cafe#latte#".
        String retval =
                etTag.getText().toString()
                        .replaceAll("\\u00A0", "") //nbsp
                        .replaceAll("\\p{Space}", "") //white space
                        .replaceAll("\\p{Blank}", "") //white space(단 줄바꿈 제외함)
                        .replaceAll("\\p{Z}", "");
        if(retval.startsWith("@")){
            // String.replace changes every "@", not just the first one, when the text starts with
            // "@".
            retval = retval.replace("@", "#");
        }

        StringBuffer tagStringBuffer = new StringBuffer();
        // Splitting on "#" yields empty pieces, which are skipped. For example, "#cafe#latte#"
        // gives "cafe,latte", and a text of only "#" gives "".
        for(String s : retval.split("#")) {
            if (s != null && s.length() > 0) {
                if(tagStringBuffer.length() > 0){
                    tagStringBuffer.append(",");
                }
                tagStringBuffer.append(s.trim());
            }
        }

        return tagStringBuffer.toString();
    }
    public String getTag(String selectedSnsTag) {
        String currentTag = null;
        // An empty selection returns the full list from getTag(). Otherwise both comma lists
        // become insertion-ordered sets, which collapses duplicates while keeping the first-seen
        // order.
        if (TextUtils.isEmpty(selectedSnsTag)) {
            currentTag = getTag();
        } else {
            String[] currentTagArray = getTag().split(",");

            LinkedHashSet<String> currentTagSet = new LinkedHashSet<>(Arrays.asList(currentTagArray));
            LinkedHashSet<String> selectedSnsTagSet = new LinkedHashSet<>(Arrays.asList(selectedSnsTag.split(",")));

            if (selectedSnsTagSet.size() > 0) {
                // The loop iterates over a copy because removing from currentTagSet while
                // iterating it would throw ConcurrentModificationException. For example, current
                // "cafe,latte,cafe" with selected "latte" gives "cafe".
                LinkedHashSet<String> selectedSnsTagSet2 = new LinkedHashSet<>(currentTagSet);
                for (String s : selectedSnsTagSet2) {
                    if (selectedSnsTagSet.contains(s) || s.isEmpty()) {
                        currentTagSet.remove(s);
                    }
                }
            }

            StringBuffer tagStringBuffer = new StringBuffer();
            for (String s : currentTagSet) {
                if (tagStringBuffer.length() > 0) {
                    tagStringBuffer.append(",");
                }
                tagStringBuffer.append(s);
            }

            currentTag = tagStringBuffer.toString();
        }

        return currentTag;
    }

    public void setReviewWriteCopyVisibled(boolean visibled) {
        tvReviewWriteCopy.setVisibility(visibled ? View.VISIBLE : View.GONE);
    }

    public void setImageEdit(boolean edit) {
        imageAdapter.setEdit(edit);
    }

    public void setRandomSamplePhoto(boolean visibled) {
        if (visibled) {
            List<ApiEnums.CategoryType> types = new ArrayList<>();
            types.add(ApiEnums.CategoryType.BEAUTY);
            types.add(ApiEnums.CategoryType.FASHION);
            types.add(ApiEnums.CategoryType.LIFE);
            types.add(ApiEnums.CategoryType.FOOD);
            types.add(ApiEnums.CategoryType.CHILDCARE);
            types.add(ApiEnums.CategoryType.HOBBY);
            // Math.random() is in [0,1), so the index is 0 to 5 and each of the six categories is
            // equally likely.
            this.setSamplePhoto(types.get((int) (Math.random() * types.size())));
        } else {
            this.setSamplePhoto(null);
        }
    }
    /**
     * A null category hides the sample area. BEAUTY and any category not listed here show the
     * beauty images.
     */
    public void setSamplePhoto(ApiEnums.CategoryType categoryType) {
        if (categoryType != null) {
            switch (categoryType) {
                case FASHION: {
                    ivSamplePhoto1.setImageResource(R.drawable.review_write_sample_photo_fashion1);
                    ivSamplePhoto2.setImageResource(R.drawable.review_write_sample_photo_fashion2);
                }
                break;
                case CHILDCARE: {
                    ivSamplePhoto1.setImageResource(R.drawable.review_write_sample_photo_childcare1);
                    ivSamplePhoto2.setImageResource(R.drawable.review_write_sample_photo_childcare2);
                }
                break;
                case LIFE: {
                    ivSamplePhoto1.setImageResource(R.drawable.review_write_sample_photo_life1);
                    ivSamplePhoto2.setImageResource(R.drawable.review_write_sample_photo_life2);
                }
                break;
                case FOOD: {
                    ivSamplePhoto1.setImageResource(R.drawable.review_write_sample_photo_food1);
                    ivSamplePhoto2.setImageResource(R.drawable.review_write_sample_photo_food2);
                }
                break;
                case HOBBY: {
                    ivSamplePhoto1.setImageResource(R.drawable.review_write_sample_photo_hobby1);
                    ivSamplePhoto2.setImageResource(R.drawable.review_write_sample_photo_hobby2);
                }
                break;
                case BEAUTY:
                default: {
                    ivSamplePhoto1.setImageResource(R.drawable.review_write_sample_photo_beauty1);
                    ivSamplePhoto2.setImageResource(R.drawable.review_write_sample_photo_beauty2);
                }
                break;
            }

            llSamplePhoto.setVisibility(View.VISIBLE);
        } else {
            llSamplePhoto.setVisibility(View.GONE);
        }
    }

    public void setAgreementVisibled(boolean visibled) {
        tbAgreement.setVisibility(visibled ? View.VISIBLE : View.GONE);
    }

    public void setBlockVisibled(boolean visibled) {
        vBlock.setVisibility(visibled ? View.VISIBLE : View.GONE);
    }

    public void reset() {
        // Restores the pickers, ratings, recommend choice, text fields, images and agreement to
        // their empty defaults. It leaves the product type, the sample photos and the enabled
        // state of the content and tag fields as they were.
        setCategoryName(null);
        setCategoryEnabled(true);

        setProductName(null);
        setProductEnabled(true);

        setBrandName(null);
        setBrandEnabled(true);

        lEvaluation.clear();
        rgRecommend.clearCheck();
        etContent.setText(null);
        etContent.clearFocus();

        // The tag field is cleared before losing focus; an empty field does not get a seeded "#"
        // here, because the focus listener only seeds on gaining focus.
        etTag.setText(null);
        etTag.clearFocus();
        imageAdapter.clear();
        tbAgreement.setChecked(false);
    }

    public boolean checkApplyValidation() {
        // Checks run in a fixed order, and only the first failure shows an alert. An empty image
        // list is reported before any text problem.
        if (this.getImageAdapter().getCount() == 0) {
            AlertUtil.show(getContext(), R.string.review_image_empty);
            return false;
        }
        // The body must be at least getContentMaxLength() characters, counted on the raw text
        // including whitespace. For example, with a value of 50, 49 characters fail, and the
        // message is filled in with 50.
        if(etContent.getText().length() < getContentMaxLength()){
            AlertUtil.show(getContext(), String.format(getString(R.string.valid_review_content_size1) , getContentMaxLength()));
            return false;
        }
        if(tvProduct.getText().toString().isEmpty()){
            AlertUtil.show(getContext() , R.string.valid_product_name);
            return false;
        }
        if(tvBrand.getText().toString().isEmpty()){
            AlertUtil.show(getContext() , R.string.valid_brand);
            return false;
        }
        if(tvCategory.getText().toString().isEmpty()){
            AlertUtil.show(getContext() , R.string.valid_category);
            return false;
        }

        //rating 체크
        ArrayList<EvaluationItem> evaluations = lEvaluation.getEvaluations();
        // Every rating must be at least 1.0; with no evaluation items, this check is skipped.
        if (lEvaluation.getItemCount() > 0) {
            for (EvaluationItem item : evaluations) {
                if (item.getValue() < 1.0f) {
                    AlertUtil.show(getContext(), R.string.valid_review_rating_size);
                    return false;
                }
            }
        }

        int checkedId = rgRecommend.getCheckedRadioButtonId();
        // A value of -1 means no recommend button is checked.
        if (checkedId <= 0) {
            AlertUtil.show(getContext(), R.string.valid_product_recommend);
            return false;
        }

        // The agreement only blocks submission while its toggle is visible.
        if (tbAgreement.getVisibility() == View.VISIBLE && !tbAgreement.isChecked()) {
            AlertUtil.show(getContext(), R.string.review_agree_valid);
            return false;
        }

        return true;
    }
}
