/*
 * Response wrapper around a DeliveryDetail payload, which its mapper binds to the JSON key
 * "result". getResult returns that payload, and serialize uses it to decide whether to emit the
 * key.
 */
package com.dorvotec.zeropoint8liter.network.responser.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.mypage.DeliveryDetail;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

@JsonObject
public class DeliveryDetailResponser extends CommonResponser {

    @JsonField
    DeliveryDetail deliveryDetail;

    @Override
    public DeliveryDetail getResult() {
        return deliveryDetail;
    }

    @Override
    public String toString() {
        // Builds the parent's text, then an apostrophe, then the detail's own text, or "result is
        // null" if no detail was set.
        return super.toString() + '\'' +
                (deliveryDetail == null ? "result is null" : deliveryDetail.toString());
    }
}
