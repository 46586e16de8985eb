/*
 * Holds one exchange or refund record in the form LoganSquare reads from and writes to JSON. Its
 * mapper creates an instance with the no-argument constructor and fills it only through the
 * setters below. String, timestamp and list fields map directly, while the three ApiEnums fields
 * are converted by the type converters named in their annotations. Any field may be null after
 * parsing, because a key missing from the JSON leaves its field untouched.
 */
package com.dorvotec.zeropoint8liter.network.model.trynow;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.typeconverter.CsTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ExchangeRefundReasonConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ExchangeRefundStepConverter;

import java.util.ArrayList;

@JsonObject
public class ExchangeRefundDetail {

    @JsonField
    String address1;

    @JsonField
    String address2;

    /**
     * Uses a boxed Long rather than long, as do confirmedAt and createdAt. A missing or JSON null
     * timestamp therefore stays null and is left out on output instead of becoming 0.
     */
    @JsonField
    Long completedAt;

    @JsonField
    Long confirmedAt;

    @JsonField
    Long createdAt;

    @JsonField
    String description;

    /**
     * Declared as ArrayList because the mapper builds an ArrayList and passes it to setImages. It
     * is null when the key is missing or its value is not an array.
     */
    @JsonField
    ArrayList<Image> images;

    @JsonField
    String receiverName;

    /**
     * Read and written only through ExchangeRefundReasonConverter, never as plain JSON. The same
     * pattern holds for step and type below, each with its own converter.
     */
    @JsonField(typeConverter = ExchangeRefundReasonConverter.class)
    ApiEnums.ExchangeRefundReason selectedReason;

    @JsonField
    String shipCode;

    @JsonField
    String shipCompanyName;

    @JsonField(typeConverter = ExchangeRefundStepConverter.class)
    ApiEnums.ExchangeRefundStep step;

    @JsonField(typeConverter = CsTypeConverter.class)
    ApiEnums.CsType type;

    @JsonField
    String zipCode;

    /**
     * Sets nothing, so every field starts as null until parsing or a setter fills it.
     */
    public ExchangeRefundDetail() {
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public Long getCompletedAt() {
        return completedAt;
    }

    public void setCompletedAt(Long completedAt) {
        this.completedAt = completedAt;
    }

    public Long getConfirmedAt() {
        return confirmedAt;
    }

    public void setConfirmedAt(Long confirmedAt) {
        this.confirmedAt = confirmedAt;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    /**
     * Keeps the given list itself, so later changes to that list show up in this object.
     */
    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public ApiEnums.ExchangeRefundReason getSelectedReason() {
        return selectedReason;
    }

    public void setSelectedReason(ApiEnums.ExchangeRefundReason selectedReason) {
        this.selectedReason = selectedReason;
    }

    public String getShipCode() {
        return shipCode;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }

    public String getShipCompanyName() {
        return shipCompanyName;
    }

    public void setShipCompanyName(String shipCompanyName) {
        this.shipCompanyName = shipCompanyName;
    }

    public ApiEnums.ExchangeRefundStep getStep() {
        return step;
    }

    public void setStep(ApiEnums.ExchangeRefundStep step) {
        this.step = step;
    }

    public ApiEnums.CsType getType() {
        return type;
    }

    public void setType(ApiEnums.CsType type) {
        this.type = type;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null one prints as 'null'. images is
        // printed using the list's own toString.
        return "ExchangeRefundDetail{" +
                "address1='" + address1 + '\'' +
                ", address2='" + address2 + '\'' +
                ", completedAt=" + completedAt +
                ", confirmedAt=" + confirmedAt +
                ", createdAt=" + createdAt +
                ", description='" + description + '\'' +
                ", images=" + images +
                ", receiverName='" + receiverName + '\'' +
                ", selectedReason=" + selectedReason +
                ", shipCode='" + shipCode + '\'' +
                ", shipCompanyName='" + shipCompanyName + '\'' +
                ", step=" + step +
                ", type=" + type +
                ", zipCode='" + zipCode + '\'' +
                '}';
    }
}
