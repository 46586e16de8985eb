/*
 * Builds the askList call on legacyNetworkManager's API from optional paging settings. unit, order
 * type and askId each go into the map only when set, so a fresh requester sends an empty map.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import java.util.HashMap;

import retrofit2.Call;

public class AskListRequester extends AbstractRequester {

    private String askId;
    private int unit;
    private ApiEnums.OrderType orderType;

    public void setAskId(String askId) {
        this.askId = askId;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setOrderType(ApiEnums.OrderType orderType) {
        this.orderType = orderType;
    }

    public AskListRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        HashMap<String, String> map = new HashMap<>();

        // unit defaults to 0, and zero or negative values leave it out; setUnit(20) sends
        // unit="20".
        if (unit > 0) {
            map.put("unit", String.valueOf(unit));
        }
        if (orderType != null) {
            map.put("type", orderType.toString());
        }
        // A null askId is left out rather than sent as a null value.
        if (askId != null) {
            map.put("askId", askId);
        }

        return legacyNetworkManager.getApi().askList(map);
    }
}
