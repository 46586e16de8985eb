/*
 * Binds the four views of one review row to a DetailScoreHolder by resource id, and releases them
 * again. The constructor fills the holder's fields from the given row view, and unbind clears
 * them.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ItemDetailReviewListAdapter$DetailScoreHolder_ViewBinding implements Unbinder {
  private ItemDetailReviewListAdapter.DetailScoreHolder target;

  public ItemDetailReviewListAdapter$DetailScoreHolder_ViewBinding(ItemDetailReviewListAdapter.DetailScoreHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // the layout ids and these fields must stay in step.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_item_detail_review_image, "field 'ivImage'", ImageView.class);
    target.tvVoter = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_review_voter, "field 'tvVoter'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_review_message, "field 'tvMessage'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_item_detail_review_score, "field 'tvScore'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemDetailReviewListAdapter.DetailScoreHolder target = this.target;
    // A second unbind on the same binding throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvVoter = null;
    target.tvMessage = null;
    target.tvScore = null;
  }
}
