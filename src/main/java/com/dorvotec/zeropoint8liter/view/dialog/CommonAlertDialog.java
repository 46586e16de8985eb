/*
 * Alert dialog in which each setter fills a view, such as the title, the message or a button, and
 * makes it visible. A tap on either button dismisses the dialog and then runs that button's
 * optional action. A cancel, such as the back key, goes through onCancel: a listener set by the
 * caller takes precedence, and otherwise a visible negative button is clicked.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;

import rx.functions.Action1;

public class CommonAlertDialog extends CommonDialog implements DialogInterface.OnCancelListener
{
	@BindView(R.id.tv_title)
	TextView tvTitle;

	@BindView(R.id.tv_message)
	TextView tvMessage;

	@BindView(R.id.bt_cancel)
	TextView btCancel;

	@BindView(R.id.bt_done)
	TextView btDone;

	private OnCancelListener cancelListener;

	public CommonAlertDialog(Context context)
	{
		super(context, false);

		setContentView(R.layout.dialog_common_alert);
		ButterKnife.bind(this);

		// Registers on the superclass directly, because the override only stores the listener;
		// calling it would make this dialog its own cancelListener, and onCancel would call itself
		// without end.
		super.setOnCancelListener(this);
	}

	public void setTitle(String title)
	{
		tvTitle.setText(title);
		tvTitle.setVisibility(View.VISIBLE);
	}

	public void setMessage(String message)
	{
		tvMessage.setText(message);
		tvMessage.setVisibility(View.VISIBLE);
	}

	public void setPositiveButton(String message, Action1<Void> action)
	{
		btDone.setVisibility(View.VISIBLE);
		btDone.setText(message);
		btDone.setOnClickListener(view ->
		{
			dismiss();

			if(action != null)
			{
				action.call(null);
			}
		});
	}

	public void setNegativeButton(String message, Action1<Void> action)
	{
		btCancel.setVisibility(View.VISIBLE);
		btCancel.setText(message);
		btCancel.setOnClickListener(view ->
		{
			dismiss();

			if(action != null)
			{
				action.call(null);
			}
		});
	}

	@Override
	public void setOnCancelListener(OnCancelListener listener)
	{
		cancelListener = listener;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		if(cancelListener == null)
		{
			// With no listener and no visible negative button, cancelling just closes the dialog.
			if(btCancel != null && btCancel.getVisibility() == View.VISIBLE)
			{
				btCancel.performClick();
			}
		}
		else
		{
			cancelListener.onCancel(dialog);
		}
	}
}
