/*
 * Shows one question entry from an AskEx, with its state, title, content, timestamps and, when
 * expanded, the question and answer image strips. The answered or waiting state depends only on
 * whether the reply content is empty. A reply that contains markup is not shown inline;
 * bHtmlAnswer passes the raw reply to htmlAction instead. Each image strip gets a new
 * ImageInListItemAdapter, and tapping an image starts ItemImageActivity with all of that strip's
 * URLs and the tapped index. The holder only reads isExpand(); clicks on the row hand the AskEx to
 * itemAction.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.component;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.mypage.Ask;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemImageActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.adapter.ImageInListItemAdapter;
import com.dorvotec.zeropoint8liter.view.pages.setting.data.AskEx;
import com.dorvotec.zeropoint8liter.view.pages.setting.data.ImageInListItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.functions.Action1;
import rx.functions.Action2;

public class QnaListHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_state) TextView tvState;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_arrow) ImageView ivArrow;
    @BindView(R.id.v_ask_cont) View vAskCont;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.rv_images) RecyclerView rvImages;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.v_answer_cont) View vAnswerCont;
    @BindView(R.id.tv_answer) TextView tvAnswer;
    @BindView(R.id.rv_reply_images) RecyclerView rvReplyImages;
    @BindView(R.id.b_html_answer) TextView bHtmlAnswer;
    @BindView(R.id.tv_html_answer_msg) TextView tvHtmlAnswerMsg;
    @BindView(R.id.tv_answer_time) TextView tvAnswerTime;
    @BindView(R.id.iv_divider) View ivDivider;

    /**
     * Holds the same view as the inherited itemView. context is kept for resources and for
     * starting the image activity.
     */
    private View itemView;
    private Context context;
    private SimpleDateFormat dateFormat;

    public QnaListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.itemView = itemView;
        context = itemView.getContext();
        // "HH" is the 24-hour clock, so 13:05:09 prints as 13:05:09. The
        // default locale and time zone apply.
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

        // Each strip gets its layout manager once, here. setupImages replaces the adapter on every
        // bind.
        rvImages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvReplyImages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * itemAction and htmlAction are called without a null check, so callers must pass non-null
     * actions.
     */
    public void bind(AskEx ex, Action1<AskEx> itemAction, Action1<String> htmlAction, boolean showVocTtl) {

        Ask ask = ex.getAsk();

        // Null or empty reply content means the question is still waiting.
        if (TextUtils.isEmpty(ask.getReplyContent())) {
            tvState.setText(R.string.app_qna_state_waiting);
            tvState.setTextColor(context.getResources().getColor(R.color.qna_state_wait));
        } else {
            tvState.setText(R.string.app_qna_state_done);
            tvState.setTextColor(context.getResources().getColor(R.color.qna_state_done));
            // Counts any "<x>" with at least one character between the brackets as HTML. Such
            // replies are offered through bHtmlAnswer instead of being shown inline. The leading
            // and trailing .* also match line breaks, so a tag with a newline elsewhere in the text
            // is matched.
            if(ask.getReplyContent().matches("(?s).*\\<[^>]+>.*")) { //html tag 체크
                tvAnswer.setVisibility(View.GONE);
                bHtmlAnswer.setVisibility(View.VISIBLE);
                tvHtmlAnswerMsg.setVisibility(View.VISIBLE);
            } else {
                tvAnswer.setText(ask.getReplyContent());
                tvAnswer.setVisibility(View.VISIBLE);
                bHtmlAnswer.setVisibility(View.GONE);
                tvHtmlAnswerMsg.setVisibility(View.GONE);
            }
            // Date(long) reads replyAt and createdAt as epoch milliseconds. For example, 0 in a
            // UTC time zone prints as 1970.01.01 00:00:00.
            tvAnswerTime.setText(dateFormat.format(new Date(ask.getReplyAt())));
        }

        tvTitle.setText(ask.getTitle());
        tvContent.setText(ask.getContent());
        tvTime.setText(dateFormat.format(new Date(ask.getCreatedAt())));

        // Expanded entries show the content, the divider, the question container and the question
        // images.
        if (ex.isExpand()) {

            ivArrow.setBackgroundResource(R.drawable.icon_arrow_up_36);

            tvContent.setVisibility(View.VISIBLE);
            ivDivider.setVisibility(View.VISIBLE);
            vAskCont.setVisibility(View.VISIBLE);

            // setupImages hides that RecyclerView for null or empty lists.
            setupImages(rvImages, ask.getImages());

            // The answer container and its images appear only for answered questions.
            if (TextUtils.isEmpty(ask.getReplyContent())) {
                vAnswerCont.setVisibility(View.GONE);
            } else {
                vAnswerCont.setVisibility(View.VISIBLE);

                setupImages(rvReplyImages, ask.getReplyImages());
            }

        } else {

            // Collapsed entries hide the body, and the arrow points down.
            ivArrow.setBackgroundResource(R.drawable.icon_arrow_down_36);

            tvContent.setVisibility(View.GONE);
            ivDivider.setVisibility(View.GONE);
            vAskCont.setVisibility(View.GONE);
            rvImages.setVisibility(View.GONE);
            vAnswerCont.setVisibility(View.GONE);

        }

        // Both listeners are rebuilt on each bind, so they capture this entry's ex and ask.
        itemView.setOnClickListener(v -> {
            itemAction.call(ex);
        });

        // The listener is set even for entries where bHtmlAnswer is hidden; a hidden view receives
        // no clicks.
        bHtmlAnswer.setOnClickListener(v -> {
            htmlAction.call(ask.getReplyContent());
        });

    }

    /**
     * Hides the strip for a null or empty list. Otherwise it shows the strip with a new adapter
     * built from the images' URLs.
     */
    private void setupImages(RecyclerView rv, ArrayList<Image> images) {
        if (rv == null)
            return;
        if (images == null || images.isEmpty()) {
            rv.setVisibility(View.GONE);
            return;
        }

        // The lambda below captures this list. The loop fills it before any tap can happen, so the
        // activity always gets every URL in the strip.
        ArrayList<String> btnImages =  new ArrayList<String>();
        Action2<ImageInListItem, Integer> clickAction = (item, idx)-> {
            Intent intent = new Intent(context, ItemImageActivity.class);
            intent.putStringArrayListExtra("EXTRA_IMAGES", btnImages);
            // EXTRA_INDEX carries the Integer the adapter passes with the click.
            intent.putExtra("EXTRA_INDEX", idx);
            context.startActivity(intent);
        };

        // A new adapter on each call replaces the items from the previous bind.
        ImageInListItemAdapter adapter = new ImageInListItemAdapter();
        for (Image image : images) {
            adapter.addItem(new ImageInListItem(image.getUrl()));
            btnImages.add(image.getUrl());
        }
        adapter.setImageClickAction(clickAction);

        rv.setVisibility(View.VISIBLE);
        rv.setAdapter(adapter);
    }
}
