/*
 * Binds EditorHolder's image field to the iv_editor ImageView inside the item view and clears it
 * on unbind. A missing or wrongly typed view throws at bind time, and a repeated unbind throws
 * IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class EditorChoiceAdapter$EditorHolder_ViewBinding implements Unbinder {
  private EditorChoiceAdapter.EditorHolder target;

  public EditorChoiceAdapter$EditorHolder_ViewBinding(EditorChoiceAdapter.EditorHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_editor, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditorChoiceAdapter.EditorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
