/*
 * Builds a push-notification settings panel from a master switch, vEnabled, and eleven rows spread
 * over four groups. A view's selected state means "on". Clicking a row flips its selection and
 * reports the key and the new value through itemAction. The master switch reports
 * PushKey.ACTIVE_ALL and enables or disables every row. onViewBound builds the rows and the
 * key-to-row map. Until it has run, setItemAllEnabled and setItemChecked leave the rows alone.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.component;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.common.component.Presenter;

import java.util.HashMap;
import java.util.Set;

import rx.functions.Action2;

public class PushSettingPresenter extends Presenter {

    /**
     * Receives a PushKey and its new value. When it is null, clicks change only the local
     * selection.
     */
    private Action2<ApiEnums.PushKey, Boolean> itemAction;

    @BindView(R.id.ll_basic_info) LinearLayout llBasicInfo;
    @BindView(R.id.ll_review_info) LinearLayout llReviewInfo;
    @BindView(R.id.ll_friend_info) LinearLayout llFriendInfo;
    @BindView(R.id.ll_following_info) LinearLayout llFollowingInfo;
    @BindView(R.id.v_enabled) View vEnabled;

    /**
     * Maps each PushKey to its row view. It is null until onViewBound runs, and the setters check
     * for that.
     */
    private HashMap<ApiEnums.PushKey, View> views;

    public void setItemAction(Action2<ApiEnums.PushKey, Boolean> itemAction) {
        this.itemAction = itemAction;
    }

    public PushSettingPresenter(Activity activity, int layoutId) {
        super(activity, layoutId);
    }

    @Override
    protected void onViewBound(View v) {
        super.onViewBound(v);

        ((TextView) vEnabled.findViewById(R.id.tv_title)).setText(R.string.app_push_enabled);

        // The map must exist before the addPushItem calls, because each call puts its row into it.
        views = new HashMap<>();
        addPushItem(llBasicInfo, ApiEnums.PushKey.SELECTED_EDITOR, R.string.app_push_selected_editor);
        addPushItem(llBasicInfo, ApiEnums.PushKey.DELIVERY_START, R.string.app_push_delivery_start);
        addPushItem(llBasicInfo, ApiEnums.PushKey.EXCHANGE_STATE, R.string.app_push_exchange_state);
        addPushItem(llBasicInfo, ApiEnums.PushKey.ASK_ANSWER, R.string.app_push_ask_answer);
        addPushItem(llReviewInfo, ApiEnums.PushKey.REVIEW_LIKE, R.string.app_push_review);
        addPushItem(llReviewInfo, ApiEnums.PushKey.REVIEW_COMMENT, R.string.app_push_review_comment);
        addPushItem(llReviewInfo, ApiEnums.PushKey.COMMENT_REPLY, R.string.app_push_review_re_comment);
        addPushItem(llFriendInfo, ApiEnums.PushKey.MEMBER_FOLLOW, R.string.app_push_member);
        addPushItem(llFriendInfo, ApiEnums.PushKey.INVITE_JOIN, R.string.app_push_invitation);
        addPushItem(llFollowingInfo, ApiEnums.PushKey.CAMPAIGN_START, R.string.app_push_campaign_start);
        addPushItem(llFollowingInfo, ApiEnums.PushKey.SALES_START, R.string.app_push_sell_start);
    }

    @OnClick(R.id.v_enabled) public void clickEnabled(View v) {
        // The new value is the opposite of the switch's current selection. For example, a selected
        // switch gives false: every row is disabled, vEnabled becomes unselected, and itemAction
        // gets (ACTIVE_ALL, false).
        boolean selected = !v.isSelected();

        setItemAllEnabled(selected);

        if (itemAction != null)
            itemAction.call(ApiEnums.PushKey.ACTIVE_ALL, selected);
    }

    /**
     * A null enabled changes nothing. Rows keep their selected state but are enabled or disabled,
     * and a disabled row does not deliver clicks to its listener.
     */
    public void setItemAllEnabled(Boolean enabled) {
        if (enabled != null) {
            vEnabled.setSelected(enabled);
            if (views != null) {
                Set<ApiEnums.PushKey> keys = views.keySet();
                for (ApiEnums.PushKey key : keys) {
                    views.get(key).setEnabled(enabled);
                }
            }
        }
    }

    /**
     * The key must be one of the eleven added in onViewBound. A null selected changes nothing.
     */
    public void setItemChecked(ApiEnums.PushKey key, Boolean selected) {
        if(views != null && selected != null)
            views.get(key).setSelected(selected);
    }

    private void addPushItem(LinearLayout container, ApiEnums.PushKey key, int resId) {
        // Inflating with attachToRoot false lets the container's layout params apply; the row is
        // added explicitly at the end of this method.
        View vItem = LayoutInflater.from(getContext()).inflate(R.layout.layout_push_item, container, false);
        // The listener reads the key back from the row's tag, which is set before any click can
        // happen. For example, a selected REVIEW_LIKE row becomes unselected, and itemAction gets
        // (REVIEW_LIKE, false).
        vItem.setOnClickListener(v -> {
            ApiEnums.PushKey k = (ApiEnums.PushKey) v.getTag();
            boolean s = !v.isSelected();

            setItemChecked(k, s);
            if(itemAction != null)
                itemAction.call(k, s);
        });
        vItem.setTag(key);
        ((TextView) vItem.findViewById(R.id.tv_title)).setText(resId);
        views.put(key, vItem);
        container.addView(vItem);
    }
}
