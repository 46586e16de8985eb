/*
 * Base for the app's dialogs: a full-screen, translucent, title-less theme, with an optional fade
 * animation and an optional tinted backdrop. It also carries an integer id that callers may set
 * and read.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.dorvotec.zeropoint8liter.R;

public class CommonDialog extends Dialog
{
	public CommonDialog(Context context)
	{
		this(context, true);
	}

	public CommonDialog(Context context, boolean animation)
	{
		this(context, animation, true);
	}

	public CommonDialog(Context context, boolean animation, boolean translucent)
	{
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		WindowManager.LayoutParams lpWindow = getWindow().getAttributes();

		if(animation)
		{
			lpWindow.windowAnimations = R.style.DialogAnimationFadeInOut;
		}

		if(translucent)
		{
			// Assigning flags replaces every window flag with FLAG_DIM_BEHIND alone. A dim amount
			// of 0 darkens nothing, so the shade comes from the ARGB backdrop color: alpha 0x33 is
			// about 20% opaque dark grey.
			lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			lpWindow.dimAmount = 0.0f;

			getWindow().setBackgroundDrawable(new ColorDrawable(0x33222222));
		}
	}

	/**
	 * Defaults to 0, and nothing in this class reads it.
	 */
	public int dialogId;

	public int getDialogId()
	{
		return dialogId;
	}

	public void setDialogId(int dialogId)
	{
		this.dialogId = dialogId;
	}
}
