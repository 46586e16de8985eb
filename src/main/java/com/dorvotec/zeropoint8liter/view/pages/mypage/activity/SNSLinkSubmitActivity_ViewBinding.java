/*
 * Connects SNSLinkSubmitActivity's annotated fields and click handlers to views under a root view.
 * Each field is looked up by id and must exist with the expected type. Three views are wired to
 * clickLoadSnsRecentFeed, clickComplete and clickBack through debouncing listeners. Those views
 * are kept so that unbind can remove their listeners and null every field, and unbind may run only
 * once.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class SNSLinkSubmitActivity_ViewBinding implements Unbinder {
  private SNSLinkSubmitActivity target;

  private View loadSnsRecentFeedView;

  private View completeView;

  private View backView;

  /**
   * Uses the window's decor view as the root, so every id in the activity's layout can be found.
   */
  public SNSLinkSubmitActivity_ViewBinding(SNSLinkSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing view or a view of the wrong type fails here, naming the field or method in the
   * message.
   */
  public SNSLinkSubmitActivity_ViewBinding(final SNSLinkSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    target.subActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'subActionBar'", SubActionBar.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvSubmitSnsReviewPhoto = Utils.findRequiredViewAsType(source, R.id.tv_submit_sns_review_photo, "field 'tvSubmitSnsReviewPhoto'", TextView.class);
    target.tvSubmitSharedReviewLink = Utils.findRequiredViewAsType(source, R.id.tv_submit_shared_review_link, "field 'tvSubmitSharedReviewLink'", TextView.class);
    target.rgSubmitFeedUrl = Utils.findRequiredViewAsType(source, R.id.rg_submit_feed_url, "field 'rgSubmitFeedUrl'", RadioGroup.class);
    target.rbSubmitUrl = Utils.findRequiredViewAsType(source, R.id.rb_submit_url, "field 'rbSubmitUrl'", RadioButton.class);
    target.rbSelectFeed = Utils.findRequiredViewAsType(source, R.id.rb_select_feed, "field 'rbSelectFeed'", RadioButton.class);
    target.etPasteReviewUrl = Utils.findRequiredViewAsType(source, R.id.et_paste_review_url, "field 'etPasteReviewUrl'", EditText.class);
    // One lookup serves as both the field and the click target for loading feeds.
    view = Utils.findRequiredView(source, R.id.bt_load_sns_recent_feed, "field 'btLoadSnsRecentFeed' and method 'clickLoadSnsRecentFeed'");
    target.btLoadSnsRecentFeed = Utils.castView(view, R.id.bt_load_sns_recent_feed, "field 'btLoadSnsRecentFeed'", TextView.class);
    loadSnsRecentFeedView = view;
    // Debouncing keeps a quick double tap from starting two linkage checks and fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoadSnsRecentFeed();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoShowRecentFeedMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_show_recent_feed_message, "field 'tvNoShowRecentFeedMessage'", TextView.class);
    // The right and left action buttons are only click targets, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.bt_right_action, "method 'clickComplete'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickComplete();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_left_action, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  /**
   * A second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    SNSLinkSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subActionBar = null;
    target.tvProductName = null;
    target.tvSubmitSnsReviewPhoto = null;
    target.tvSubmitSharedReviewLink = null;
    target.rgSubmitFeedUrl = null;
    target.rbSubmitUrl = null;
    target.rbSelectFeed = null;
    target.etPasteReviewUrl = null;
    target.btLoadSnsRecentFeed = null;
    target.recyclerView = null;
    target.tvNoShowRecentFeedMessage = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    loadSnsRecentFeedView.setOnClickListener(null);
    loadSnsRecentFeedView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
