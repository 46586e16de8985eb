/*
 * Fills EditorHeaderHolder's product name, title and result text fields by id from the header
 * row's view, and nulls them on unbind. Each lookup throws if its id is missing or the view is not
 * a TextView; unbind may run once, and a second call throws IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class EditorChoiceAdapter$EditorHeaderHolder_ViewBinding implements Unbinder {
  private EditorChoiceAdapter.EditorHeaderHolder target;

  public EditorChoiceAdapter$EditorHeaderHolder_ViewBinding(EditorChoiceAdapter.EditorHeaderHolder target,
      View source) {
    this.target = target;

    target.productName = Utils.findRequiredViewAsType(source, R.id.tv_editor_choice_product_name, "field 'productName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_editor_choice_title, "field 'tvTitle'", TextView.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.tv_editor_choice_result, "field 'resultView'", TextView.class);
  }

  @Override
  public void unbind() {
    EditorChoiceAdapter.EditorHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.tvTitle = null;
    target.resultView = null;
  }
}
