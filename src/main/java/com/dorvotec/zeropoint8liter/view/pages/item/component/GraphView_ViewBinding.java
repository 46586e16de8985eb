/*
 * Finds the four child views of a GraphView by id and stores them in its fields. unbind sets the
 * fields to null and throws if it is called a second time.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class GraphView_ViewBinding implements Unbinder {
  private GraphView target;

  public GraphView_ViewBinding(GraphView target) {
    // The one-argument form searches inside the GraphView itself, which holds its own inflated
    // layout.
    this(target, target);
  }

  public GraphView_ViewBinding(GraphView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_graph_label, "field 'tvLabel'", TextView.class);
    target.flBar = Utils.findRequiredViewAsType(source, R.id.fl_graph_bar, "field 'flBar'", FrameLayout.class);
    target.ivUnselectedBar = Utils.findRequiredViewAsType(source, R.id.iv_graph_unselected, "field 'ivUnselectedBar'", ImageView.class);
    target.ivSelectedBar = Utils.findRequiredViewAsType(source, R.id.iv_graph_selected, "field 'ivSelectedBar'", ImageView.class);
  }

  @Override
  public void unbind() {
    GraphView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.flBar = null;
    target.ivUnselectedBar = null;
    target.ivSelectedBar = null;
  }
}
