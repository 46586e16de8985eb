/*
 * Dialog that lists caller-supplied text items, one inflated row each. Tapping a row reports its
 * index to the caller and dismisses the dialog, and the cancel view only dismisses. It is built
 * with neither a fade animation nor the translucent backdrop.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;

import rx.functions.Action1;

public class MenuListDialog extends CommonDialog
{
	@BindView(R.id.ll_items)
	LinearLayout llItems;

	public MenuListDialog(Context context)
	{
		super(context, false, false);

		setContentView(R.layout.dialog_menu_list);
		ButterKnife.bind(this);
	}

	@OnClick(R.id.tv_cancel)
	public void clickCancel()
	{
		dismiss();
	}

	/**
	 * Null items leave the existing rows; otherwise the old rows are replaced. Each row's tag
	 * holds its position. With three items, the tags are 0, 1 and 2, and dividers show under rows
	 * 0 and 1 but not row 2.
	 */
	public void setItems(CharSequence[] items, final Action1<Integer> action)
	{
		if(items != null)
		{
			if(llItems.getChildCount() > 0)
			{
				llItems.removeAllViews();
			}

			int index = 0;

			for(CharSequence sequence : items)
			{
				View view = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_menu, llItems, false);
				view.setOnClickListener(v -> {
					if(action != null)
					{
						// Unlike CommonAlertDialog, the action runs before the dialog is
						// dismissed.
						action.call((Integer)v.getTag());
					}

					dismiss();
				});
				view.setTag(index);

				TextView tvMessage = (TextView)view.findViewById(R.id.tv_item);
				View vDivider = view.findViewById(R.id.v_divider);
				tvMessage.setText(sequence);
				vDivider.setVisibility(index != items.length - 1 ? View.VISIBLE : View.GONE);

				llItems.addView(view);
				index += 1;
			}
		}
	}
}
