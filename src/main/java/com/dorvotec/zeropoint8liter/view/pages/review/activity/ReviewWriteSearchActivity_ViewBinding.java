/*
 * Binds ReviewWriteSearchActivity's view fields and its click and touch handlers, and undoes that
 * in unbind. The background gets both a click listener (clickClose) and a touch listener
 * (touchBackground). The delete and close buttons get click listeners, and the input gets a touch
 * listener. Each view that has a listener is kept in a field so unbind can detach it after
 * clearing the target's fields. A second unbind throws.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ReviewWriteSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; being null marks the bindings as already removed.
   */
  private ReviewWriteSearchActivity target;

  private View viewBackground;
  private View viewDelete;
  private View viewInput;
  private View viewClose;

  public ReviewWriteSearchActivity_ViewBinding(ReviewWriteSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Suppresses the lint warning for touch listeners that never call performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public ReviewWriteSearchActivity_ViewBinding(final ReviewWriteSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and methods that need this view and is used in the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.v_search_background, "field 'vBackground', method 'clickClose', and method 'touchBackground'");
    target.vBackground = view;
    viewBackground = view;
    // Click and touch listeners coexist on the background. Because touchBackground returns false,
    // a tap reaches both, and the activity's closing flag absorbs the repeat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touchBackground(v, event);
      }
    });
    target.vContainer = Utils.findRequiredView(source, R.id.v_search_container, "field 'vContainer'");
    view = Utils.findRequiredView(source, R.id.bt_search_delete, "field 'btDelete' and method 'clickDelete'");
    // castView checks that the found view is an ImageButton, the declared type of btDelete.
    target.btDelete = Utils.castView(view, R.id.bt_search_delete, "field 'btDelete'", ImageButton.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_input, "field 'etInput' and method 'touchInput'");
    target.etInput = Utils.castView(view, R.id.et_search_input, "field 'etInput'", EditText.class);
    viewInput = view;
    // The touch result from touchInput, always false, is passed back so the EditText keeps its
    // normal touch handling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touchInput(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search_close, "field 'btClose' and method 'clickClose'");
    target.btClose = Utils.castView(view, R.id.bt_search_close, "field 'btClose'", ImageButton.class);
    viewClose = view;
    // Debounced like the other click listeners; it runs the same clickClose as the background.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_search_items, "field 'rvItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReviewWriteSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBackground = null;
    target.vContainer = null;
    target.btDelete = null;
    target.etInput = null;
    target.btClose = null;
    target.rvItems = null;

    // Both listeners on the background are detached before its reference is dropped.
    viewBackground.setOnClickListener(null);
    viewBackground.setOnTouchListener(null);
    viewBackground = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewInput.setOnTouchListener(null);
    viewInput = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
