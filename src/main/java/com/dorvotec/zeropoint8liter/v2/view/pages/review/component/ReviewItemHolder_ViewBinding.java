/*
 * Connects a review list item's layout to a ReviewItemHolder: the constructor finds each required
 * view by ID in the item's root view and stores it in the matching holder field, casting it where
 * the field needs a specific type. It also routes clicks on eleven views to the holder's click
 * methods, and it keeps a private reference to each of those views so that unbind can detach the
 * listeners later. The expected call order is the constructor once, on the UI thread, followed by
 * unbind at most once. A second unbind throws, because target is cleared on the first call.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CircleIndicator;
import com.dorvotec.zeropoint8liter.view.widget.LinkEllipsizeTextView;

public class ReviewItemHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind sets this field to null; a null value here marks the
   * bindings as already cleared.
   */
  private ReviewItemHolder target;

  /**
   * Each View field below exists only so that unbind can remove the click listener that the
   * constructor set on that view.
   */
  private View viewIvProfile;

  private View viewTbFollow;

  private View viewTvProductName;

  private View viewTvTranslate;

  private View viewTvCommentAllView;

  private View viewIvLike;

  private View viewTvCollection;

  private View viewTvReact;

  /**
   * The next three views carry click handlers but have no field in the holder, so these references
   * are the only way to reach them again.
   */
  private View viewCreatedUserGroup;

  private View viewIvComment;

  private View viewIvShare;

  @UiThread
  public ReviewItemHolder_ViewBinding(final ReviewItemHolder target, View source) {
    this.target = target;

    View view;
    // Views that need both a field and a click handler are looked up once. The raw view is then
    // cast for the holder field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'clickProfile'");
    target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    viewIvProfile = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after an accepted
    // one, so a double tap calls clickProfile only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile();
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_follow, "field 'tbFollow' and method 'clickFollow'");
    target.tbFollow = Utils.castView(view, R.id.tb_follow, "field 'tbFollow'", ToggleButton.class);
    viewTbFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFollow();
      }
    });
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", ViewPager.class);
    target.ciImage = Utils.findRequiredViewAsType(source, R.id.ci_image, "field 'ciImage'", CircleIndicator.class);
    target.llLinkUrl = Utils.findRequiredViewAsType(source, R.id.ll_link_url, "field 'llLinkUrl'", LinearLayout.class);
    target.tvLinkUrl = Utils.findRequiredViewAsType(source, R.id.tv_link_url, "field 'tvLinkUrl'", TextView.class);
    // vVideoLink and vStar are kept as plain Views, so no cast is applied to them.
    target.vVideoLink = Utils.findRequiredView(source, R.id.v_video_link, "field 'vVideoLink'");
    target.vStar = Utils.findRequiredView(source, R.id.v_star, "field 'vStar'");
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tvStarCount'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName' and method 'clickProductName'");
    target.tvProductName = Utils.castView(view, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    viewTvProductName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProductName();
      }
    });
    target.rlTranslate = Utils.findRequiredViewAsType(source, R.id.rl_translate, "field 'rlTranslate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_translate, "field 'tvTranslate' and method 'clickTranslate'");
    target.tvTranslate = Utils.castView(view, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    viewTvTranslate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTranslate();
      }
    });
    target.pbTranslateLoading = Utils.findRequiredViewAsType(source, R.id.pb_translate_loading, "field 'pbTranslateLoading'", ProgressBar.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", LinkEllipsizeTextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvCommentNickname = Utils.findRequiredViewAsType(source, R.id.tv_comment_nickname, "field 'tvCommentNickname'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_all_view, "field 'tvCommentAllView' and method 'clickComment'");
    target.tvCommentAllView = Utils.castView(view, R.id.tv_comment_all_view, "field 'tvCommentAllView'", TextView.class);
    viewTvCommentAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'clickLike'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    viewIvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'clickCollection'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    viewTvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_react, "field 'tvReact' and method 'clickReact'");
    target.tvReact = Utils.castView(view, R.id.tv_react, "field 'tvReact'", TextView.class);
    viewTvReact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReact();
      }
    });
    target.rvEvaluation = Utils.findRequiredViewAsType(source, R.id.rv_evaluation, "field 'rvEvaluation'", RecyclerView.class);
    // The group around the creator's details has no field; tapping it does the same thing as
    // tapping the profile image, because both call clickProfile.
    view = Utils.findRequiredView(source, R.id.ll_created_user_group, "method 'clickProfile'");
    viewCreatedUserGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile();
      }
    });
    // The comment icon and tvCommentAllView both call clickComment, which gives the comment screen
    // two entry points.
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'clickComment'");
    viewIvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'clickShare'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });

    // The arrow drawable comes from the source's context rather than from a view lookup. Because
    // it is not a view, unbind does not clear it.
    target.arrowDrawable = ContextCompat.getDrawable(source.getContext(), R.drawable.arrow_down);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewItemHolder target = this.target;
    // A repeated unbind fails fast here instead of calling setOnClickListener on view references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field that the constructor assigned, so the holder stops referencing views
    // of the detached layout.
    target.ivProfile = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tbFollow = null;
    target.rlImage = null;
    target.vpImage = null;
    target.ciImage = null;
    target.llLinkUrl = null;
    target.tvLinkUrl = null;
    target.vVideoLink = null;
    target.vStar = null;
    target.tvStarCount = null;
    target.tvRecommend = null;
    target.tvProductName = null;
    target.rlTranslate = null;
    target.tvTranslate = null;
    target.pbTranslateLoading = null;
    target.tvDescription = null;
    target.llComment = null;
    target.tvCommentNickname = null;
    target.tvComment = null;
    target.tvCommentAllView = null;
    target.ivLike = null;
    target.tvCollection = null;
    target.tvReact = null;
    target.rvEvaluation = null;

    // Each anonymous listener captures target, so removing the listeners also drops the views'
    // path back to the holder.
    viewIvProfile.setOnClickListener(null);
    viewIvProfile = null;
    viewTbFollow.setOnClickListener(null);
    viewTbFollow = null;
    viewTvProductName.setOnClickListener(null);
    viewTvProductName = null;
    viewTvTranslate.setOnClickListener(null);
    viewTvTranslate = null;
    viewTvCommentAllView.setOnClickListener(null);
    viewTvCommentAllView = null;
    viewIvLike.setOnClickListener(null);
    viewIvLike = null;
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;
    viewTvReact.setOnClickListener(null);
    viewTvReact = null;
    viewCreatedUserGroup.setOnClickListener(null);
    viewCreatedUserGroup = null;
    viewIvComment.setOnClickListener(null);
    viewIvComment = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
