/*
 * Shows a notice whose text is the layer_web_survey_notice string formatted as HTML; a tap on the
 * background view closes it.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

/**
 * <b>웹 레이어 공지 다이어로그</b><br>
 */
public class WebLayerNotiDialog extends CommonDialog {

    @BindView(R.id.bg) View background;
    @BindView(R.id.tvMsg) TextView tvMsg;

    public WebLayerNotiDialog(Context context) {
        super(context, false);
        setContentView(R.layout.dialog_layer_webview_noti);
        ButterKnife.bind(this);

        // Html.fromHtml renders the markup in the string as styled text rather than showing the
        // tags.
        tvMsg.setText(Html.fromHtml(context.getString(R.string.layer_web_survey_notice)));

        // Each click on the background view emits an event, and each event dismisses the dialog.
        RxView.clicks(background).subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
                dismiss();
            }
        });
    }

}
