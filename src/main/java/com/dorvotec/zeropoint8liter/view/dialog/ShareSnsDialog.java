/*
 * Shows a vertical list of share buttons and reports the tapped button's type number to a
 * callback. The list is built once in the constructor: the service country picks the entries, then
 * a link-copy entry and a close-image entry are appended. The adapter holds the entries and a
 * click relay that reads shareAction at tap time, so setAction may be called after construction.
 * The close method bound to iv_close_x dismisses the dialog; taps on list entries do not.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.utils.ShareUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class ShareSnsDialog extends CommonDialog {

    @BindView(R.id.rv_share_sns)
    RecyclerView recyclerView;

    /**
     * Receives the type of a tapped entry; while it is null, taps are ignored.
     */
    private Action1<Integer> shareAction;

    public ShareSnsDialog(@NonNull Context context) {
        super(context, false);
        setContentView(R.layout.dialog_share_sns);
        ButterKnife.bind(this);

        setUpAdapter();
    }

    @OnClick(R.id.iv_close_x)
    public void close(){
        dismiss();
    }

    public void setAction(Action1<Integer> shareAction){
        this.shareAction  = shareAction;
    }

    private void setUpAdapter(){
        // The lambda reads the shareAction field on each tap instead of keeping a copy, so a
        // callback set later still receives clicks.
        ShareSnsAdapter adapter = new ShareSnsAdapter(type -> {
            if (shareAction != null){
                shareAction.call(type);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // setItems notifies the adapter, so the entries appear even though they arrive after the
        // adapter is attached.
        adapter.setItems(createSnsItems());
    }

    private ArrayList<SnsData> createSnsItems() {
        ArrayList<SnsData> snsDatas = new ArrayList<>();
        // CN, KR and SG get their own lists and every other country falls to the last branch;
        // number literals used as types below are handed to the callback unchanged.
        ApiEnums.Country country = LocaleServiceManager.getInstance(getContext()).getServiceCountry();
        if (country.equals(ApiEnums.Country.CN)){
            snsDatas.add(new SnsData(ShareUtil.WEIBO, R.drawable.button_popup_sns_weibo));
            snsDatas.add(new SnsData(ShareUtil.WECHATM, R.drawable.button_popup_sns_wechat_moments));
            snsDatas.add(new SnsData(ShareUtil.WECHAT, R.drawable.button_popup_sns_wechat));
            snsDatas.add(new SnsData(11, R.drawable.button_popup_sns_kaokao_talk));
        }
        else if (country.equals(ApiEnums.Country.KR)){
            snsDatas.add(new SnsData(ShareUtil.KAKAOTALK, R.drawable.sns_icon_kakao));
            snsDatas.add(new SnsData(ShareUtil.FACEBOOK, R.drawable.sns_icon_facebook));
            snsDatas.add(new SnsData(ShareUtil.TWITTER, R.drawable.sns_icon_twitter));
            snsDatas.add(new SnsData(4, R.drawable.sns_icon_sns));
        }
        else if (country.equals(ApiEnums.Country.SG)){
            snsDatas.add(new SnsData(ShareUtil.KAKAOTALK, R.drawable.sns_icon_kakao));
            snsDatas.add(new SnsData(ShareUtil.TWITTER, R.drawable.sns_icon_twitter));
            snsDatas.add(new SnsData(4, R.drawable.sns_icon_sns));
        }
        else{
            snsDatas.add(new SnsData(ShareUtil.KAKAOTALK, R.drawable.sns_icon_kakao));
            snsDatas.add(new SnsData(ShareUtil.LINE, R.drawable.line_icon));
            snsDatas.add(new SnsData(4, R.drawable.sns_icon_sns));
        }

        // The link-copy entry is appended for every country, after the country's own entries.
        snsDatas.add(new SnsData(7, R.drawable.sns_icon_link_copy));
        // This entry uses the one-argument constructor, so its type stays at the int default of 0,
        // and tapping it calls shareAction with 0.
        snsDatas.add(new SnsData(R.drawable.button_popup_sns_close_x));
        return snsDatas;
    }


    /**
     * One list entry: the number passed to the callback and the drawable shown on the button.
     */
    class SnsData{
        public int type;
        public int resId;

        public SnsData(int type, int resId) {
            this.type = type;
            this.resId = resId;
        }

        public SnsData(int resId) {
            this.resId = resId;
        }
    }

    private class ShareSnsAdapter extends RecyclerView.Adapter<ShareSnsAdapter.ShareSnsHolder>{
        /**
         * Starts empty, so getItemCount returns 0 until setItems is called.
         */
        private ArrayList<SnsData> snsItems = new ArrayList<>();
        private Action1<Integer> clickAction;

        public void setItems(ArrayList<SnsData> snsItems) {
            this.snsItems = snsItems;
            notifyDataSetChanged();
        }

        public ShareSnsAdapter(Action1<Integer> clickAction) {
            this.clickAction = clickAction;
        }

        @Override
        public ShareSnsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 5.6dp is converted to pixels and truncated; at density 2.0 that is 11.2, stored as
            // 11.
            params.bottomMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.6f , parent.getResources().getDisplayMetrics());

            ImageButton ib = new ImageButton(parent.getContext());
            // Clearing the background leaves only the drawable visible on the button.
            ib.setBackground(null);
            ib.setLayoutParams(params);
            ib.setAdjustViewBounds(true);
            ib.setScaleType(ImageView.ScaleType.FIT_XY);
            return new ShareSnsHolder(ib);
        }

        @Override
        public void onBindViewHolder(ShareSnsHolder holder, int position) {
            SnsData snsData = snsItems.get(position);
            holder.ib.setImageResource(snsData.resId);
            // A new listener is set on each bind, so a recycled button reports the type of the
            // entry now bound to it.
            holder.ib.setOnClickListener(view -> {
                if (clickAction != null){
                    clickAction.call(snsData.type);
                }
            });
        }

        @Override
        public void onViewDetachedFromWindow(ShareSnsHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Detached rows start a fade-out; onViewAttachedToWindow clears it so that a reused
            // row does not come back faded.
            Animation fadeOut = AnimationUtils.loadAnimation(holder.ib.getContext(), android.R.anim.fade_out);
            holder.ib.startAnimation(fadeOut);
        }

        @Override
        public void onViewAttachedToWindow(ShareSnsHolder holder) {
            super.onViewAttachedToWindow(holder);
            holder.ib.clearAnimation();
        }

        @Override
        public int getItemCount() {
            return snsItems.size();
        }

        class ShareSnsHolder extends RecyclerView.ViewHolder{

            public ImageButton ib;
            public ShareSnsHolder(View itemView) {
                super(itemView);
                // The item view is always the ImageButton made in onCreateViewHolder, so this cast
                // holds.
                ib = (ImageButton)itemView;
            }
        }
    }
}
