/*
 * Wires the edit-profile screen's views, click handlers and string arrays into an
 * EditProfileActivity, and later tears them down. The constructor looks up each view by id in the
 * given root and stores it on the activity's fields. For each clickable view it also keeps a
 * private reference, so unbind can detach that listener. Click listeners forward straight to the
 * activity's methods; the top, pants and shoes buttons share showSize. unbind must run once, after
 * binding; a second call throws.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.FontEditText;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private EditProfileActivity target;

  /**
   * These fields hold the views that carry a click listener, so unbind can remove each one;
   * vSizeCont and vSkinCont get no listener and have no field here.
   */
  private View skipView;
  private View genderView;
  private View marriedView;
  private View birthView;
  private View childrenView;
  private View countryView;
  private View topSizeView;
  private View pantsSizeView;
  private View shoesSizeView;
  private View skinView;
  private View doneView;
  private View photoView;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or every
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type; the quoted text is only used in that error message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.ab_action_bar, "field 'actionBar'", SubActionBar.class);
    target.pbProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress_bar, "field 'pbProgressBar'", ProgressBar.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    // vSkip is typed as plain View, so no cast is needed, and the same view also receives the
    // requestJoin click.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'vSkip' and method 'requestJoin'");
    target.vSkip = view;
    skipView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap calls requestJoin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestJoin();
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.tvPercentageUnit = Utils.findRequiredViewAsType(source, R.id.tv_percentage_unit, "field 'tvPercentageUnit'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", FontEditText.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_gender, "field 'btGender' and method 'showGender'");
    // Lookup and type check are split so the raw view can be kept in genderView for unbind while
    // the field gets the TextView.
    target.btGender = Utils.castView(view, R.id.bt_gender, "field 'btGender'", TextView.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_birth, "field 'btBirth' and method 'showBirth'");
    target.btBirth = Utils.castView(view, R.id.bt_birth, "field 'btBirth'", TextView.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBirth();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_married, "field 'btMarried' and method 'showMarried'");
    target.btMarried = Utils.castView(view, R.id.bt_married, "field 'btMarried'", TextView.class);
    marriedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMarried();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_children, "field 'btChildren' and method 'showChildren'");
    target.btChildren = Utils.castView(view, R.id.bt_children, "field 'btChildren'", TextView.class);
    childrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChildren();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_country, "field 'btCountry' and method 'showCountry'");
    target.btCountry = Utils.castView(view, R.id.bt_country, "field 'btCountry'", TextView.class);
    countryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCountry();
      }
    });
    // Container around the three size buttons, bound as a plain View with no listener.
    target.vSizeCont = Utils.findRequiredView(source, R.id.ll_size_container, "field 'vSizeCont'");
    view = Utils.findRequiredView(source, R.id.bt_top, "field 'btTop' and method 'showSize'");
    target.btTop = Utils.castView(view, R.id.bt_top, "field 'btTop'", TextView.class);
    topSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Top, pants and shoes all call showSize with the clicked view p0, so showSize has to
        // branch on which of the three it receives.
        target.showSize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pants, "field 'btPants' and method 'showSize'");
    target.btPants = Utils.castView(view, R.id.bt_pants, "field 'btPants'", TextView.class);
    pantsSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_shoes, "field 'btShoes' and method 'showSize'");
    target.btShoes = Utils.castView(view, R.id.bt_shoes, "field 'btShoes'", TextView.class);
    shoesSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSize(p0);
      }
    });
    target.vSkinCont = Utils.findRequiredView(source, R.id.ll_skin_container, "field 'vSkinCont'");
    view = Utils.findRequiredView(source, R.id.bt_skin, "field 'btSkin' and method 'showSkin'");
    target.btSkin = Utils.castView(view, R.id.bt_skin, "field 'btSkin'", TextView.class);
    skinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSkin();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_done, "field 'btDone' and method 'updateProfile'");
    target.btDone = Utils.castView(view, R.id.bt_done, "field 'btDone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfile();
      }
    });
    // btn_photo is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_photo, "method 'clickPhoto'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoto();
      }
    });
    // The string arrays are read through the root view's Context, so they follow that context's
    // resource configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.ayGenders = res.getStringArray(R.array.array_gender);
    target.ayMarried = res.getStringArray(R.array.array_married);
    target.ayChildren = res.getStringArray(R.array.array_children);
  }

  @Override
  public void unbind() {
    EditProfileActivity target = this.target;
    // target is cleared before any field, so every unbind after the first hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.pbProgressBar = null;
    target.tvNickName = null;
    target.vSkip = null;
    target.tvMsg = null;
    target.tvPercentage = null;
    target.tvPercentageUnit = null;
    target.ivPhoto = null;
    target.etNickname = null;
    target.etIntroduction = null;
    target.btGender = null;
    target.btBirth = null;
    target.btMarried = null;
    target.btChildren = null;
    target.btCountry = null;
    target.vSizeCont = null;
    target.btTop = null;
    target.btPants = null;
    target.btShoes = null;
    target.vSkinCont = null;
    target.btSkin = null;
    target.btDone = null;

    // Removing each listener releases the anonymous listener's captured reference to the activity
    // before the view reference itself is dropped.
    skipView.setOnClickListener(null);
    skipView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    marriedView.setOnClickListener(null);
    marriedView = null;
    childrenView.setOnClickListener(null);
    childrenView = null;
    countryView.setOnClickListener(null);
    countryView = null;
    topSizeView.setOnClickListener(null);
    topSizeView = null;
    pantsSizeView.setOnClickListener(null);
    pantsSizeView = null;
    shoesSizeView.setOnClickListener(null);
    shoesSizeView = null;
    skinView.setOnClickListener(null);
    skinView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
