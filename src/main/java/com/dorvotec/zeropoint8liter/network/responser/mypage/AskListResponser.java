/*
 * Response wrapper holding an AskList payload, which its mapper reads from and writes to the JSON
 * key "result". Everything else in the response comes from CommonResponser.
 */
package com.dorvotec.zeropoint8liter.network.responser.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.mypage.AskList;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

@JsonObject
public class AskListResponser extends CommonResponser {

    @JsonField
    AskList askList;

    @Override
    public AskList getResult() {
        return askList;
    }

    @Override
    public String toString() {
        // The result is the parent's text plus an apostrophe plus the payload's text, or plus
        // "result is null" when askList is null.
        return super.toString() + '\'' +
                (askList == null ? "result is null" : askList.toString());
    }
}
