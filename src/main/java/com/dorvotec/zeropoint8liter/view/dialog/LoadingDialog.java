/*
 * Progress overlay built on CommonDialog. The constructor sets the layout and binds the
 * background, spinner and message views with ButterKnife, and the three setters then restyle those
 * views in any order.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;

/**
 * Full-screen progress shown while a request runs. Background and progress colours are colour
 * resources; the message is hidden when empty.
 */
public class LoadingDialog extends CommonDialog
{
	@BindView(R.id.background)
	View vBackground;

	@BindView(R.id.progressBar)
	ProgressBar pbProgress;

	@BindView(R.id.message)
	TextView tvMessage;

	public LoadingDialog(Context context)
	{
		super(context, false);

		setContentView(R.layout.dialog_loading);
		// Binding must follow setContentView, because the views are looked up in the content just
		// set; without it the setters would meet null fields.
		ButterKnife.bind(this);
	}

	public void setBackgroundResource(int colorRes)
	{
		// Takes a colour resource id, which ContextCompat resolves to a colour value.
		vBackground.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
	}

	public void setProgressColor(int colorRes)
	{
		// SRC_IN tints the spinner's drawable with the colour while keeping its shape.
		pbProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), colorRes), PorterDuff.Mode.SRC_IN);
	}

	public void setMessage(String message)
	{
		tvMessage.setText(message);
		// Null or an empty string hides the message with GONE, so it takes up no space.
		tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
	}
}
