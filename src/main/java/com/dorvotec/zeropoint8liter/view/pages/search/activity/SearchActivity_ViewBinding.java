/*
 * Binds the search screen's views from a root view into the activity's fields. It also wires three
 * of those views to the activity's close and delete actions through debounced click listeners. The
 * constructor looks up each required view by id and casts it where a specific type is needed. The
 * clickable views are also kept in private fields so that unbind can detach their listeners later.
 * unbind clears the activity's view fields and those listeners, and a second call throws.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.FontEditText;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private SearchActivity target;

  /**
   * Held only so unbind can remove the click listener set on it. The same holds for closeView and
   * deleteView.
   */
  private View backgroundView;

  private View closeView;

  private View deleteView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so every id must be found somewhere in the
    // activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The background view and the close button both call close, so tapping the background
    // dismisses the screen the same way the button does.
    view = Utils.findRequiredView(source, R.id.vBackground, "field 'vBackground' and method 'close'");
    target.vBackground = view;
    backgroundView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a fast double tap does not call close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btClose, "field 'btClose' and method 'close'");
    target.btClose = Utils.castView(view, R.id.btClose, "field 'btClose'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibDelete, "field 'ibDelete' and method 'delete'");
    target.ibDelete = Utils.castView(view, R.id.ibDelete, "field 'ibDelete'", ImageButton.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", FontEditText.class);
    target.vRecentlyCont = Utils.findRequiredView(source, R.id.vRecentlyCont, "field 'vRecentlyCont'");
    target.tvRecently = Utils.findRequiredViewAsType(source, R.id.tvRecently, "field 'tvRecently'", TextView.class);
    target.vPopularCont = Utils.findRequiredView(source, R.id.vPopularCont, "field 'vPopularCont'");
    target.tvPopular = Utils.findRequiredViewAsType(source, R.id.tvPopular, "field 'tvPopular'", TextView.class);
    target.vResultCont = Utils.findRequiredView(source, R.id.vResultCont, "field 'vResultCont'");
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SubActionBar.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.llTag, "field 'llTag'", LinearLayout.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rvTag, "field 'rvTag'", RecyclerView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rvItem, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against a second unbind. The target is cleared first, so any later call sees null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBackground = null;
    target.container = null;
    target.btClose = null;
    target.ibDelete = null;
    target.etInput = null;
    target.vRecentlyCont = null;
    target.tvRecently = null;
    target.vPopularCont = null;
    target.tvPopular = null;
    target.vResultCont = null;
    target.actionBar = null;
    target.llTag = null;
    target.rvTag = null;
    target.rvItem = null;

    // Removing the listeners drops the anonymous listeners, which hold references back to the
    // activity.
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
