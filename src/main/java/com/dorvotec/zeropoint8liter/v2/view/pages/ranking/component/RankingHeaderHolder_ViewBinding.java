/*
 * Looks up the headline text view by id for RankingHeaderHolder and clears it again on unbind.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class RankingHeaderHolder_ViewBinding implements Unbinder {
  private RankingHeaderHolder target;

  @UiThread
  public RankingHeaderHolder_ViewBinding(RankingHeaderHolder target, View source) {
    this.target = target;

    // Throws if the layout has no headline view or that view is not a TextView.
    target.tvHeadline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'tvHeadline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingHeaderHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadline = null;
  }
}
