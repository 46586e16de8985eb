/*
 * Wires a ReviewWritePresenter to its inflated layout. The constructor fills each @BindView field
 * from source and attaches debounced click listeners that call the presenter's click handlers. The
 * three product-type radio buttons get listeners only, and each calls clickProductSelected with
 * the clicked view so the presenter can read its id. The private View fields keep each clickable
 * view so that unbind, which may run once, can detach the listeners and null every field.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ReviewWritePresenter_ViewBinding implements Unbinder {
  private ReviewWritePresenter target;

  private View btCategoryView;

  private View btProductView;

  private View btBrandView;

  private View tvReviewWriteCopyView;

  private View productTypeNormalView;

  private View productTypeTryView;

  private View productTypeBuyView;

  public ReviewWritePresenter_ViewBinding(final ReviewWritePresenter target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or if the view is not of
    // the requested class; the description string names the field in the error.
    target.rgProduct = Utils.findRequiredViewAsType(source, R.id.rg_product, "field 'rgProduct'", RadioGroup.class);
    // A view that is both a field and a click target is looked up once, then reused for the field,
    // the listener and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_category, "field 'btCategory' and method 'clickCategory'");
    target.btCategory = view;
    btCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCategory();
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_product, "field 'btProduct' and method 'clickProduct'");
    target.btProduct = view;
    btProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProduct();
      }
    });
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_brand, "field 'btBrand' and method 'clickBrand'");
    target.btBrand = view;
    btBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBrand();
      }
    });
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.rgRecommend = Utils.findRequiredViewAsType(source, R.id.rg_recommend, "field 'rgRecommend'", RadioGroup.class);
    target.lEvaluation = Utils.findRequiredViewAsType(source, R.id.l_evaluation, "field 'lEvaluation'", ReviewWriteEvaluationLayout.class);
    // The copy view is cast separately from the lookup because the same View object also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_review_write_copy, "field 'tvReviewWriteCopy' and method 'clickCopyReviewWrite'");
    target.tvReviewWriteCopy = Utils.castView(view, R.id.tv_review_write_copy, "field 'tvReviewWriteCopy'", TextView.class);
    tvReviewWriteCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCopyReviewWrite();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'etTag'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.llSamplePhoto = Utils.findRequiredViewAsType(source, R.id.ll_sample_photo, "field 'llSamplePhoto'", LinearLayout.class);
    target.ivSamplePhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_sample_photo1, "field 'ivSamplePhoto1'", ImageView.class);
    target.ivSamplePhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_sample_photo2, "field 'ivSamplePhoto2'", ImageView.class);
    target.tbAgreement = Utils.findRequiredViewAsType(source, R.id.tb_agreement, "field 'tbAgreement'", ToggleButton.class);
    // vBlock is bound as a plain View, so no class check is made for it.
    target.vBlock = Utils.findRequiredView(source, R.id.v_block, "field 'vBlock'");
    // These radio buttons have no field; only their clicks are bound. p0 is passed on so the
    // presenter receives the tapped button's id, which matches one of its PRODUCT_TYPE constants.
    view = Utils.findRequiredView(source, R.id.rb_product_type_normal, "method 'clickProductSelected'");
    productTypeNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProductSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_product_type_try, "method 'clickProductSelected'");
    productTypeTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProductSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_product_type_buy, "method 'clickProductSelected'");
    productTypeBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProductSelected(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewWritePresenter target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the presenter outlive its layout without holding on to its views.
    target.rgProduct = null;
    target.btCategory = null;
    target.tvCategory = null;
    target.btProduct = null;
    target.tvProduct = null;
    target.btBrand = null;
    target.tvBrand = null;
    target.rgRecommend = null;
    target.lEvaluation = null;
    target.tvReviewWriteCopy = null;
    target.etContent = null;
    target.etTag = null;
    target.rvImages = null;
    target.llSamplePhoto = null;
    target.ivSamplePhoto1 = null;
    target.ivSamplePhoto2 = null;
    target.tbAgreement = null;
    target.vBlock = null;

    // Each listener closes over target, so it is detached before the stored view reference is
    // dropped; otherwise the views would keep the presenter reachable.
    btCategoryView.setOnClickListener(null);
    btCategoryView = null;
    btProductView.setOnClickListener(null);
    btProductView = null;
    btBrandView.setOnClickListener(null);
    btBrandView = null;
    tvReviewWriteCopyView.setOnClickListener(null);
    tvReviewWriteCopyView = null;
    productTypeNormalView.setOnClickListener(null);
    productTypeNormalView = null;
    productTypeTryView.setOnClickListener(null);
    productTypeTryView = null;
    productTypeBuyView.setOnClickListener(null);
    productTypeBuyView = null;
  }
}
