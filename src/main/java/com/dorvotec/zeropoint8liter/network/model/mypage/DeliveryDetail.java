/*
 * Holds a delivery-tracking response: carrier name, invoice number and link, receiver, a level
 * string, two Y/N flags and the list of tracking steps. The mapper fills the annotated fields,
 * then onParseComplete reverses the steps. It copies the contact number and location of the step
 * that was last in the received list into two fields that are never read from or written to JSON.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 주문 상세 배송 상태 객체
 */
@JsonObject
public class DeliveryDetail extends CommonResult {


    @JsonField
    String shipCompanyName;

    @JsonField
    String invoiceNo;

    /**
     * Starts false, so a response without completeYN reads as false; a converter result of null is
     * reset to false after parsing.
     */
    @JsonField(name = "completeYN", typeConverter = YNConverter.class)
    Boolean deliveryComplete = false;

    @JsonField
    String levelString;

    @JsonField(name = "trackingDetails")
    ArrayList<DeliveryStep> deliverySteps;

    /**
     * Filled from the "result" name, with the same default and null handling as deliveryComplete.
     */
    @JsonField(name = "result", typeConverter = YNConverter.class)
    Boolean trackingComplete = false;

    @JsonField
    String receiverName;

    @JsonField
    String shipCompanyUrl;

    /*************************** self control **************************/
    // 최종 위치의 전화번호(수신인, 배송기사)와 위치
    String deliveryDriverContactNumber;

    /**
     * Not a JSON field: it is set only by onParseComplete from the final tracking step, and stays
     * null when there are no steps.
     */
    String where;


    public String getShipCompanyName() {
        return shipCompanyName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    /**
     * Never null after parsing through the mapper, because onParseComplete replaces null with
     * false.
     */
    public Boolean isDeliveryComplete() {
        return deliveryComplete;
    }

    public String getLevelString() {
        return levelString;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public ArrayList<DeliveryStep> getDeliverySteps() {
        return deliverySteps;
    }

    public Boolean isTrackingComplete() {
        return trackingComplete;
    }

    public String getDeliveryDriverContactNumber() {
        return deliveryDriverContactNumber;
    }

    public String getWhere() {
        return where;
    }

    public String getShipCompanyUrl() {
        return shipCompanyUrl;
    }

    @Override
    public String toString() {
        return "DeliveryDetail{" +
                "'" + super.toString() + "'" +
                "shipCompanyName='" + shipCompanyName + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", deliveryComplete=" + deliveryComplete +
                ", levelString='" + levelString + '\'' +
                ", deliverySteps=" + deliverySteps +
                ", trackingComplete=" + trackingComplete +
                ", receiverName='" + receiverName + '\'' +
                ", shipCompanyUrl='" + shipCompanyUrl + '\'' +
                ", deliveryDriverContactNumber='" + deliveryDriverContactNumber + '\'' +
                ", where='" + where + '\'' +
                '}';
    }

    @OnJsonParseComplete
    void onParseComplete() {
        // 최종 위치의 전화번호(수신인, 배송기사)와 위치
        if (deliverySteps != null && deliverySteps.size() > 0) {
            // Reverses in place, so getDeliverySteps and serialization see the opposite order from
            // the JSON. Steps A, B, C become C, B, A, and C supplies the contact number and
            // location.
            Collections.reverse(deliverySteps);
            DeliveryStep finalStep = deliverySteps.get(0);
            // Only the telno2 value is taken; the step's telno is not used.
            deliveryDriverContactNumber = finalStep.getDeliveryDeriverContactNumber();
            where = finalStep.getWhere();
        }

        if (deliveryComplete == null) {
            deliveryComplete = false;
        }

        if (trackingComplete == null) {
            trackingComplete = false;
        }
    }
}
