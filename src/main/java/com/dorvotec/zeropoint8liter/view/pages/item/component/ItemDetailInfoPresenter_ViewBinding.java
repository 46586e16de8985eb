/*
 * Hooks clicks on the optional more-info button and the more-info text to the presenter's
 * showMoreInfos. Either view may be missing from the layout. Only the views found get a listener,
 * and unbind detaches exactly those.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvotec.zeropoint8liter.R;

public class ItemDetailInfoPresenter_ViewBinding implements Unbinder {
  private ItemDetailInfoPresenter target;

  private View viewBtnMoreInfo;

  private View viewTvMoreInfos;

  public ItemDetailInfoPresenter_ViewBinding(final ItemDetailInfoPresenter target, View source) {
    this.target = target;

    View view;
    // Plain lookup with no required check, so an absent view is skipped rather than causing a
    // failure.
    view = source.findViewById(R.id.btnMoreInfo);
    if (view != null) {
      viewBtnMoreInfo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showMoreInfos();
        }
      });
    }
    view = source.findViewById(R.id.tvMoreInfos);
    if (view != null) {
      viewTvMoreInfos = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showMoreInfos();
        }
      });
    }
  }

  @Override
  public void unbind() {
    ItemDetailInfoPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Null when the view was absent at bind time.
    if (viewBtnMoreInfo != null) {
      viewBtnMoreInfo.setOnClickListener(null);
      viewBtnMoreInfo = null;
    }
    if (viewTvMoreInfos != null) {
      viewTvMoreInfos.setOnClickListener(null);
      viewTvMoreInfos = null;
    }
  }
}
