/*
 * Attaches the four views ShareCampaignActivity shows campaign details in, and wires the btn_close
 * view to clickToolbar through a debounced click listener. unbind reverses this: it clears the
 * activity's view fields and removes the listener. It may only be called once.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ShareCampaignActivity_ViewBinding implements Unbinder {
  private ShareCampaignActivity target;

  private View toolbarButton;

  public ShareCampaignActivity_ViewBinding(ShareCampaignActivity target) {
    // With no root given, the activity's decor view is the tree that gets searched.
    this(target, target.getWindow().getDecorView());
  }

  public ShareCampaignActivity_ViewBinding(final ShareCampaignActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in the message, if the id is missing or the
    // view has a different type.
    target.tvTipMsg = Utils.findRequiredViewAsType(source, R.id.tv_tip_msg, "field 'tvTipMsg'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only the button is kept in a field, so that unbind can take its listener off again.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickToolbar'");
    toolbarButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToolbar();
      }
    });
  }

  @Override
  public void unbind() {
    ShareCampaignActivity target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipMsg = null;
    target.ivBg = null;
    target.ivThumbnail = null;
    target.tvTitle = null;

    // Removing the listener lets the activity be collected while the button view still exists.
    toolbarButton.setOnClickListener(null);
    toolbarButton = null;
  }
}
