/*
 * Connects ReviewGridItemHolder's twelve view fields to views under a source view and routes
 * clicks to it. Taps on the profile image and the nickname both call clickProfile, and taps on the
 * like area call clickLike. Each of these goes through a debouncing listener that drops rapid
 * repeat taps. Each lookup fails with a message naming the field or method when the id is missing
 * or the view has the wrong type. unbind nulls every field, removes all three listeners and clears
 * the holder reference, so a second call throws.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ReviewGridItemHolder_ViewBinding implements Unbinder {
  private ReviewGridItemHolder target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View profileView;

  private View nicknameView;

  private View likeAreaView;

  @UiThread
  public ReviewGridItemHolder_ViewBinding(final ReviewGridItemHolder target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.llStarCount = Utils.findRequiredViewAsType(source, R.id.llStarCount, "field 'llStarCount'", LinearLayout.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tvStarCount, "field 'tvStarCount'", TextView.class);
    target.vPhotos = Utils.findRequiredView(source, R.id.viewPhotos, "field 'vPhotos'");
    target.vLink = Utils.findRequiredView(source, R.id.viewLink, "field 'vLink'");
    target.vVideoLink = Utils.findRequiredView(source, R.id.viewVideoLink, "field 'vVideoLink'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The profile view is both a field and a click source, so it is looked up once and then cast
    // to ImageView.
    view = Utils.findRequiredView(source, R.id.ivProfile, "field 'ivProfile' and method 'clickProfile'");
    target.ivProfile = Utils.castView(view, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile();
      }
    });
    // The nickname follows the same pattern, and sharing clickProfile makes a tap on either view
    // trigger the same profile action.
    view = Utils.findRequiredView(source, R.id.tvNickname, "field 'tvNickname' and method 'clickProfile'");
    target.tvNickname = Utils.castView(view, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile();
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    // The like area has no field of its own and is only a click source. The icon and count above
    // it are plain fields.
    view = Utils.findRequiredView(source, R.id.viewLikeArea, "method 'clickLike'");
    likeAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewGridItemHolder target = this.target;
    // The target is cleared right after this check, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.llStarCount = null;
    target.tvStarCount = null;
    target.vPhotos = null;
    target.vLink = null;
    target.vVideoLink = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.ivProfile = null;
    target.tvNickname = null;
    target.ivLike = null;
    target.tvLikeCount = null;

    profileView.setOnClickListener(null);
    profileView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    likeAreaView.setOnClickListener(null);
    likeAreaView = null;
  }
}
