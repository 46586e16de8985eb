/*
 * Holds the paging and filter parameters for a campaign list request; callers set them through the
 * Lombok setters, and createCall passes them to the pay API's tryList call.
 */
package com.dorvotec.zeropoint8liter.v2.network.requester.trys;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import java.util.ArrayList;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@Setter
@ToString
public class TryListRequester extends PayAbstractRequester {
    private ArrayList<Long> ids;
    private int pageIndex;
    /**
     * Boxed, so it reaches tryList as null when never set, while pageIndex defaults to 0.
     */
    private Integer pagePerUnit;
    private boolean ready;

    public TryListRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        // The ready flag is passed as the string "ready" when true and as null when false.
        return payManager.getApi().tryList(ids, pageIndex, pagePerUnit, ready ? "ready" : null);
    }
}
