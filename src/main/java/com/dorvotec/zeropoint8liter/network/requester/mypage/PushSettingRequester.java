/*
 * Sends a push-notification setting change to the pay API. setPushStatus fills a new Push model
 * with one flag, and createCall posts that model.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.Push;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class PushSettingRequester extends PayAbstractRequester {
    /**
     * This is null until setPushStatus runs. createCall passes whatever is here, so the setter
     * must be called before the request is built.
     */
    private Push push;

    public void setPushStatus(ApiEnums.PushKey pushKey, boolean isChecked)
    {
        // A fresh Push is made on every call, so earlier calls are discarded and only the latest
        // key's flag is set. For example, calling with ACTIVE_ALL and then REVIEW_LIKE leaves only
        // reviewLike set.
        push = new Push();
        switch(pushKey)
        {
            case ACTIVE_ALL:
                push.setActiveAll(isChecked);
                break;
            case SELECTED_EDITOR:
                push.setSelectedEditor(isChecked);
                break;
            case DELIVERY_START:
                push.setDeliveryStart(isChecked);
                break;
            case EXCHANGE_STATE:
                push.setExchangeState(isChecked);
                break;
            case ASK_ANSWER:
                push.setAskAnswer(isChecked);
                break;
            case REVIEW_LIKE:
                push.setReviewLike(isChecked);
                break;
            case REVIEW_COMMENT:
                push.setReviewComment(isChecked);
                break;
            case COMMENT_REPLY:
                push.setCommentReply(isChecked);
                break;
            case MEMBER_FOLLOW:
                push.setMemberFollow(isChecked);
                break;
            case INVITE_JOIN:
                push.setInviteJoin(isChecked);
                break;
            case CAMPAIGN_START:
                push.setCampaignStart(isChecked);
                break;
            case SALES_START:
                push.setSalesStart(isChecked);
                break;
            // A key without a case still replaces push, leaving the new Push with no flag set by
            // this method.
            default:
                break;
        }
    }

    public PushSettingRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().pushSetting(push);
    }
}
