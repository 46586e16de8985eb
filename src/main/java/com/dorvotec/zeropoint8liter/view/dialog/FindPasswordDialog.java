/*
 * Dialog that takes an email address and asks the server to send a password reset. Both the
 * success and the failure callback close the dialog if it is still showing, and a failure also
 * shows the server's error message in an alert.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.requester.member.PasswordResetEmailRequester;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

public class FindPasswordDialog extends CommonDialog
{
	@BindView(R.id.et_email)
	EditText etEmail;

	public FindPasswordDialog(Context context)
	{
		super(context, false);

		setContentView(R.layout.dialog_find_password);
		ButterKnife.bind(this);
	}

	@OnClick(R.id.close)
	public void close()
	{
		dismiss();
	}

	@OnClick(R.id.bt_done)
	public void sendEmail()
	{
		PasswordResetEmailRequester requester = new PasswordResetEmailRequester(getContext());
		// The text is sent as typed; nothing here validates it.
		requester.setEmail(etEmail.getText().toString());
		requester.request(result -> {
			// The check keeps a late response from dismissing a dialog the user has already
			// closed.
			if(isShowing())
			{
				dismiss();
			}
		}, result -> {
			if(isShowing())
			{
				dismiss();
				AlertUtil.show(getContext(), result.getErrorMessage());
			}
		});
	}

	public void setEmail(String email)
	{
		// Null or empty input leaves the field as it is; otherwise the cursor is placed after the
		// last character.
		if(!TextUtils.isEmpty(email))
		{
			etEmail.setText(email);
			etEmail.setSelection(email.length());
		}
	}
}
