/*
 * Holds one shipment's code, carrier id and name, status, type and receiver details as a
 * LoganSquare JSON model. The fields are package-private so the mapper in the same package can
 * fill them directly. Status and type are enums read and written through their own converters. The
 * receiver fields have getters but no setters, so outside this package they can only be read.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.ShippingStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ShippingTypeConverter;

@JsonObject
public class ShipInfo {

    /**
     * With no name in the annotation, the field name itself is the JSON key, so renaming any field
     * here changes which key the mapper reads and writes.
     */
    @JsonField
    String shipCode;

    @JsonField
    String shipCompanyId;

    @JsonField
    String shipCompanyName;

    /**
     * The converter is named here so the mapper knows to turn the JSON value into the enum instead
     * of reading a plain string.
     */
    @JsonField(typeConverter = ShippingStatusConverter.class)
    ApiEnums.ShippingStatus shippingStatus;

    @JsonField(typeConverter = ShippingTypeConverter.class)
    ApiEnums.ShippingType shippingType;

    @JsonField
    String receiverName;

    /**
     * Parsing and serializing both use the key spelled exactly as this field's name.
     */
    @JsonField
    String recevierPhone;

    @JsonField
    String receiverAddress;

    public String getShipCode() {
        return shipCode;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }

    public String getShipCompanyId() {
        return shipCompanyId;
    }

    public void setShipCompanyId(String shipCompanyId) {
        this.shipCompanyId = shipCompanyId;
    }

    public String getShipCompanyName() {
        return shipCompanyName;
    }

    public void setShipCompanyName(String shipCompanyName) {
        this.shipCompanyName = shipCompanyName;
    }

    public ApiEnums.ShippingStatus getShippingStatus() {
        return shippingStatus;
    }

    public void setShippingStatus(ApiEnums.ShippingStatus shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public ApiEnums.ShippingType getShippingType() {
        return shippingType;
    }

    public void setShippingType(ApiEnums.ShippingType shippingType) {
        this.shippingType = shippingType;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getRecevierPhone() {
        return recevierPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    /**
     * String values are wrapped in single quotes, and a null one prints as 'null'; for example,
     * shipCode null gives shipCode='null'. The two enums print without quotes.
     */
    @Override
    public String toString() {
        return "ShipInfo{" +
                "shipCode='" + shipCode + '\'' +
                ", shipCompanyId='" + shipCompanyId + '\'' +
                ", shipCompanyName='" + shipCompanyName + '\'' +
                ", shippingStatus=" + shippingStatus +
                ", shippingType=" + shippingType +
                ", receiverName='" + receiverName + '\'' +
                ", recevierPhone='" + recevierPhone + '\'' +
                ", receiverAddress='" + receiverAddress + '\'' +
                '}';
    }
}
