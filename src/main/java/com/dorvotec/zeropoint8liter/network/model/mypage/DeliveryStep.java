/*
 * Holds one tracking step as read from JSON and exposes only getters, so its fields are filled by
 * the mapper in this package. DeliveryDetail reads the telno2 and where values of the step that
 * was last in the received list.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 배송 추적 단계별 객체
 */
@JsonObject
public class DeliveryStep {

    /**
     * Kept as the raw timeString text; no date parsing happens here.
     */
    @JsonField(name = "timeString")
    String date;

    @JsonField
    String where;

    @JsonField(name = "kind")
    String content;

    /**
     * Read from telno2. DeliveryDetail copies this value, not representContactNumber, as its
     * contact number.
     */
    @JsonField(name = "telno2")
    String deliveryDeriverContactNumber;

    @JsonField(name = "telno")
    String representContactNumber;

    public String getDate() {
        return date;
    }

    public String getWhere() {
        return where;
    }

    public String getContent() {
        return content;
    }

    public String getDeliveryDeriverContactNumber() {
        return deliveryDeriverContactNumber;
    }

    public String getRepresentContactNumber() {
        return representContactNumber;
    }

    @Override
    public String toString() {
        return "DeliveryStep{" +
                "date='" + date + '\'' +
                ", where='" + where + '\'' +
                ", content='" + content + '\'' +
                ", deliveryDeriverContactNumber='" + deliveryDeriverContactNumber + '\'' +
                ", representContactNumber='" + representContactNumber + '\'' +
                '}';
    }
}
