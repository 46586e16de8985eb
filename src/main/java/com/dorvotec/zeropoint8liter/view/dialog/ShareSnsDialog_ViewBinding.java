/*
 * Connects a ShareSnsDialog to its layout: the constructor finds the required recycler view and
 * close view by id, stores the recycler view in the dialog, and sends debounced clicks on the
 * close view to close(); unbind() clears both and works only once.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ShareSnsDialog_ViewBinding implements Unbinder {
  private ShareSnsDialog target;

  private View viewClose;

  /**
   * Searches from the window's decor view, so any view in the dialog's content can be found.
   */
  public ShareSnsDialog_ViewBinding(ShareSnsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareSnsDialog_ViewBinding(final ShareSnsDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ShareSnsDialog target = this.target;
    // A second unbind() throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The listener is detached because the anonymous listener holds the dialog.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
