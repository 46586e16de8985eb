/*
 * Response wrapper carrying a SnsLinkageList payload, which its mapper binds to the JSON key
 * "result". getResult exposes that payload, and the mapper checks it to decide whether to write
 * the key.
 */
package com.dorvotec.zeropoint8liter.network.responser.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.member.SnsLinkageList;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

@JsonObject
public class SnsLinkageListResponser extends CommonResponser {

    @JsonField
    SnsLinkageList snsLinkageList;

    @Override
    public SnsLinkageList getResult() {
        return snsLinkageList;
    }

    @Override
    public String toString() {
        // Produces the parent's text, an apostrophe, and then either the list's text or "result is
        // null" when no list was parsed.
        return super.toString() + '\'' +
                (snsLinkageList == null ? "result is null" : snsLinkageList.toString());

    }
}
