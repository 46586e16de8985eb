/*
 * Holds one cart entry and is filled from JSON by LoganSquare: the annotated fields are
 * package-private, so the mapper in this package assigns them directly, while other code reads
 * them through getters and changes them through setters. It also moves between Android components
 * as a Parcelable. The parcel carries only four values: the numeric sale price, the display sale
 * price, the quantity, and an id that comes back as contentId. Every other field of an unparceled
 * copy keeps its declared default. equals and hashCode cover every field, and all of those fields
 * can be changed by setters.
 */
package com.dorvotec.zeropoint8liter.network.model.cart;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums.BuyDiv;
import com.dorvotec.zeropoint8liter.network.ApiEnums.DeliveryType;
import com.dorvotec.zeropoint8liter.network.ApiEnums.SalesStatus;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.typeconverter.BuyDivConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.SalesStatusConverter;

@JsonObject
public class CartProduct implements Parcelable {
    /**
     * Plain long, so JSON null or a missing "id" leaves 0. It is always written on serialize and
     * is not carried by the parcel.
     */
    @JsonField
    long id;
    @JsonField
    long salesId;
    /**
     * Goes through BuyDivConverter in both directions instead of LoganSquare's enum handling.
     */
    @JsonField(typeConverter = BuyDivConverter.class)
    BuyDiv salesDiv;
    @JsonField
    String productId;
    /**
     * Along with productId, decides the last value writeToParcel emits. A non-empty campaignId is
     * written; otherwise productId is.
     */
    @JsonField
    String campaignId;
    /**
     * Not written to the parcel, but filled from it: the parcel's last string lands here, so after
     * a round trip this holds the source's campaignId or productId.
     */
    @JsonField
    String contentId;
    /**
     * A long that is always serialized, 0 when it was never set or JSON gave null.
     */
    @JsonField
    long addedAt;
    /**
     * Nested object parsed and written through the Image mapper; it is left out of the output when
     * null.
     */
    @JsonField
    Image image;
    @JsonField
    String name;
    /**
     * The annotation names no converter, so the mapper uses whatever converter LoganSquare has
     * registered for DeliveryType.
     */
    @JsonField
    DeliveryType deliveryType;

    @JsonField
    String deliveryTypeLabel;


    /**
     * One of the four values in the parcel, written and read as an int.
     */
    @JsonField
    int quantity;
    @JsonField
    String displayBaseShippingPrice;
    @JsonField
    String displayPayShippingPrice;
    @JsonField
    String displayUnitPrice;
    /**
     * The numeric price travels in the parcel with displaySalesPrice, its string counterpart.
     * equals compares it with Double.compare.
     */
    @JsonField
    double salesPrice;
    @JsonField
    String displaySalesPrice;
    @JsonField
    String displayTotalOriginPrice;
    @JsonField
    String displayDiscountPrice;
    /**
     * The wrapper types Long, Boolean and Integer let these fields hold null. The mapper keeps a
     * JSON null as null and leaves them out of output when null, while the primitive fields fall
     * back to 0 or false.
     */
    @JsonField
    Long discountRate;
    @JsonField
    Boolean freeShipping;
    @JsonField
    String displayDiscountShippingPrice;
    @JsonField
    Long salesOptionDetailId;
    @JsonField
    String salesOptionName;
    /**
     * Starts true, so JSON with no "checked" key, a new instance and an unparceled copy all come
     * out checked.
     */
    @JsonField
    boolean checked = true;

    public boolean isChecked() {
        return checked;
    }

    public SalesStatus getSalesStatus() {
        return salesStatus;
    }

    public Integer getMaxLimit() {
        return maxLimit;
    }

    /**
     * Starts as SALE. The mapper replaces it only when the JSON contains "salesStatus", and it
     * goes through SalesStatusConverter both ways.
     */
    @JsonField(typeConverter = SalesStatusConverter.class)
    SalesStatus salesStatus = SalesStatus.SALE;

    public boolean isShippingBundled() {
        return shippingBundled;
    }

    @JsonField
    Integer maxLimit;
    /**
     * Starts false; a plain boolean, so JSON null also gives false.
     */
    @JsonField
    boolean shippingBundled = false;


    /**
     * The mapper's parse starts from this constructor, so the field initializers above set the
     * defaults for any key the JSON leaves out.
     */
    public CartProduct() {

    }

    /**
     * The field initializers run before this body, so checked is true and salesStatus is SALE
     * before the four parceled values are read.
     */
    protected CartProduct(Parcel in) {
        readToParcel(in);
    }

    /**
     * Android's entry point for rebuilding instances from a Parcel; each createFromParcel goes
     * through the protected constructor.
     */
    public static final Creator<CartProduct> CREATOR = new Creator<CartProduct>() {
        @Override
        public CartProduct createFromParcel(Parcel in) {
            return new CartProduct(in);
        }

        @Override
        public CartProduct[] newArray(int size) {
            // Returns an array whose slots are all null, for the platform to fill.
            return new CartProduct[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Reads a double, a string, an int and a string, in the exact order writeToParcel writes them;
     * changing one method without the other shifts every later value. Called on an existing
     * instance, it overwrites only salesPrice, displaySalesPrice, quantity and contentId.
     */
    public void readToParcel(Parcel in) {
        salesPrice = in.readDouble();
        displaySalesPrice = in.readString();
        quantity = in.readInt();
        contentId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the contract with readToParcel. The flags argument is not
        // used.
        dest.writeDouble(salesPrice);
        dest.writeString(displaySalesPrice);
        dest.writeInt(quantity);

        // campaign id if present, otherwise product id; read back as contentId
        if(!TextUtils.isEmpty(campaignId)) dest.writeString(campaignId);
        else dest.writeString(productId);

    }

    /**
     * As with every setter here, changing a value changes equals and hashCode, so a changed
     * instance can no longer be found in a hash-based collection that already holds it.
     */
    public void setAddedAt(long addedAt) {
        this.addedAt = addedAt;
    }

    /**
     * A non-empty value here takes precedence over productId in writeToParcel; null or "" falls
     * back to productId.
     */
    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * This value is not written by writeToParcel, so a copy rebuilt from a parcel gets campaignId
     * or productId here instead.
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDeliveryType(DeliveryType deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDeliveryTypeLabel(String deliveryTypeLabel) {
        this.deliveryTypeLabel = deliveryTypeLabel;
    }

    public void setDiscountRate(Long discountRate) {
        this.discountRate = discountRate;
    }

    public void setDisplayBaseShippingPrice(String displayBaseShippingPrice) {
        this.displayBaseShippingPrice = displayBaseShippingPrice;
    }

    public void setDisplayDiscountPrice(String displayDiscountPrice) {
        this.displayDiscountPrice = displayDiscountPrice;
    }

    public void setDisplayDiscountShippingPrice(String displayDiscountShippingPrice) {
        this.displayDiscountShippingPrice = displayDiscountShippingPrice;
    }

    public void setDisplayPayShippingPrice(String displayPayShippingPrice) {
        this.displayPayShippingPrice = displayPayShippingPrice;
    }

    public void setDisplaySalesPrice(String displaySalesPrice) {
        this.displaySalesPrice = displaySalesPrice;
    }

    public void setDisplayTotalOriginPrice(String displayTotalOriginPrice) {
        this.displayTotalOriginPrice = displayTotalOriginPrice;
    }

    public void setDisplayUnitPrice(String displayUnitPrice) {
        this.displayUnitPrice = displayUnitPrice;
    }

    public void setFreeShipping(Boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setMaxLimit(Integer maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reaches the parcel only when campaignId is null or empty. For example, campaignId "" with
     * productId "P1" sends "P1", which the copy reads into contentId.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSalesDiv(BuyDiv salesDiv) {
        this.salesDiv = salesDiv;
    }

    public void setSalesId(long salesId) {
        this.salesId = salesId;
    }

    public void setSalesOptionDetailId(Long salesOptionDetailId) {
        this.salesOptionDetailId = salesOptionDetailId;
    }

    public void setSalesOptionName(String salesOptionName) {
        this.salesOptionName = salesOptionName;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    /**
     * Overrides the SALE default; the serializer passes the value to SalesStatusConverter even
     * when it is null.
     */
    public void setSalesStatus(SalesStatus salesStatus) {
        this.salesStatus = salesStatus;
    }

    public void setShippingBundled(boolean shippingBundled) {
        this.shippingBundled = shippingBundled;
    }

    @Override
    public String toString() {
        // Lists every field through its getter, with image rendered by Image's own toString.
        return "CartProduct(id=" + this.getId() + ", salesId=" + this.getSalesId() + ", salesDiv=" + this.getSalesDiv() + ", productId=" + this.getProductId() + ", campaignId=" + this.getCampaignId() + ", contentId=" + this.getContentId() + ", addedAt=" + this.getAddedAt() + ", image=" + this.getImage() + ", name=" + this.getName() + ", deliveryType=" + this.getDeliveryType() + ", deliveryTypeLabel=" + this.getDeliveryTypeLabel() + ", quantity=" + this.getQuantity() + ", displayBaseShippingPrice=" + this.getDisplayBaseShippingPrice() + ", displayPayShippingPrice=" + this.getDisplayPayShippingPrice() + ", displayUnitPrice=" + this.getDisplayUnitPrice() + ", salesPrice=" + this.getSalesPrice() + ", displaySalesPrice=" + this.getDisplaySalesPrice() + ", displayTotalOriginPrice=" + this.getDisplayTotalOriginPrice() + ", displayDiscountPrice=" + this.getDisplayDiscountPrice() + ", discountRate=" + this.getDiscountRate() + ", freeShipping=" + this.getFreeShipping() + ", displayDiscountShippingPrice=" + this.getDisplayDiscountShippingPrice() + ", salesOptionDetailId=" + this.getSalesOptionDetailId() + ", salesOptionName=" + this.getSalesOptionName() + ", checked=" + this.isChecked() + ", salesStatus=" + this.getSalesStatus() + ", maxLimit=" + this.getMaxLimit() + ", shippingBundled=" + this.isShippingBundled() + ")";
    }

    public long getId() {
        return this.id;
    }

    public long getSalesId() {
        return this.salesId;
    }

    public BuyDiv getSalesDiv() {
        return this.salesDiv;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getCampaignId() {
        return this.campaignId;
    }

    public String getContentId() {
        return this.contentId;
    }

    public long getAddedAt() {
        return this.addedAt;
    }

    public Image getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public DeliveryType getDeliveryType() {
        return this.deliveryType;
    }

    public String getDeliveryTypeLabel() {
        return this.deliveryTypeLabel;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public String getDisplayBaseShippingPrice() {
        return this.displayBaseShippingPrice;
    }

    public String getDisplayPayShippingPrice() {
        return this.displayPayShippingPrice;
    }

    public String getDisplayUnitPrice() {
        return this.displayUnitPrice;
    }

    public double getSalesPrice() {
        return this.salesPrice;
    }

    public String getDisplaySalesPrice() {
        return this.displaySalesPrice;
    }

    public String getDisplayTotalOriginPrice() {
        return this.displayTotalOriginPrice;
    }

    public String getDisplayDiscountPrice() {
        return this.displayDiscountPrice;
    }

    public Long getDiscountRate() {
        return this.discountRate;
    }

    public Boolean getFreeShipping() {
        return this.freeShipping;
    }

    public String getDisplayDiscountShippingPrice() {
        return this.displayDiscountShippingPrice;
    }

    public Long getSalesOptionDetailId() {
        return this.salesOptionDetailId;
    }

    public String getSalesOptionName() {
        return this.salesOptionName;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference short-circuits to true. Otherwise each field is compared in turn, and the
        // first difference returns false.
        if (o == this) return true;
        if (!(o instanceof CartProduct)) return false;
        final CartProduct other = (CartProduct) o;
        // Asking the other object whether it accepts this one keeps equals symmetric when a
        // subclass overrides canEqual.
        if (!other.canEqual((Object) this)) return false;
        if (this.getId() != other.getId()) return false;
        if (this.getSalesId() != other.getSalesId()) return false;
        final Object this$salesDiv = this.getSalesDiv();
        final Object other$salesDiv = other.getSalesDiv();
        // Two nulls count as equal; a null and a non-null do not. The same pattern repeats for
        // every reference field below.
        if (this$salesDiv == null ? other$salesDiv != null : !this$salesDiv.equals(other$salesDiv))
            return false;
        final Object this$productId = this.getProductId();
        final Object other$productId = other.getProductId();
        if (this$productId == null ? other$productId != null : !this$productId.equals(other$productId))
            return false;
        final Object this$campaignId = this.getCampaignId();
        final Object other$campaignId = other.getCampaignId();
        if (this$campaignId == null ? other$campaignId != null : !this$campaignId.equals(other$campaignId))
            return false;
        final Object this$contentId = this.getContentId();
        final Object other$contentId = other.getContentId();
        if (this$contentId == null ? other$contentId != null : !this$contentId.equals(other$contentId))
            return false;
        if (this.getAddedAt() != other.getAddedAt()) return false;
        final Object this$image = this.getImage();
        final Object other$image = other.getImage();
        if (this$image == null ? other$image != null : !this$image.equals(other$image)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$deliveryType = this.getDeliveryType();
        final Object other$deliveryType = other.getDeliveryType();
        if (this$deliveryType == null ? other$deliveryType != null : !this$deliveryType.equals(other$deliveryType))
            return false;
        final Object this$deliveryTypeLabel = this.getDeliveryTypeLabel();
        final Object other$deliveryTypeLabel = other.getDeliveryTypeLabel();
        if (this$deliveryTypeLabel == null ? other$deliveryTypeLabel != null : !this$deliveryTypeLabel.equals(other$deliveryTypeLabel))
            return false;
        if (this.getQuantity() != other.getQuantity()) return false;
        final Object this$displayBaseShippingPrice = this.getDisplayBaseShippingPrice();
        final Object other$displayBaseShippingPrice = other.getDisplayBaseShippingPrice();
        if (this$displayBaseShippingPrice == null ? other$displayBaseShippingPrice != null : !this$displayBaseShippingPrice.equals(other$displayBaseShippingPrice))
            return false;
        final Object this$displayPayShippingPrice = this.getDisplayPayShippingPrice();
        final Object other$displayPayShippingPrice = other.getDisplayPayShippingPrice();
        if (this$displayPayShippingPrice == null ? other$displayPayShippingPrice != null : !this$displayPayShippingPrice.equals(other$displayPayShippingPrice))
            return false;
        final Object this$displayUnitPrice = this.getDisplayUnitPrice();
        final Object other$displayUnitPrice = other.getDisplayUnitPrice();
        if (this$displayUnitPrice == null ? other$displayUnitPrice != null : !this$displayUnitPrice.equals(other$displayUnitPrice))
            return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the doubleToLongBits step in hashCode.
        if (Double.compare(this.getSalesPrice(), other.getSalesPrice()) != 0) return false;
        final Object this$displaySalesPrice = this.getDisplaySalesPrice();
        final Object other$displaySalesPrice = other.getDisplaySalesPrice();
        if (this$displaySalesPrice == null ? other$displaySalesPrice != null : !this$displaySalesPrice.equals(other$displaySalesPrice))
            return false;
        final Object this$displayTotalOriginPrice = this.getDisplayTotalOriginPrice();
        final Object other$displayTotalOriginPrice = other.getDisplayTotalOriginPrice();
        if (this$displayTotalOriginPrice == null ? other$displayTotalOriginPrice != null : !this$displayTotalOriginPrice.equals(other$displayTotalOriginPrice))
            return false;
        final Object this$displayDiscountPrice = this.getDisplayDiscountPrice();
        final Object other$displayDiscountPrice = other.getDisplayDiscountPrice();
        if (this$displayDiscountPrice == null ? other$displayDiscountPrice != null : !this$displayDiscountPrice.equals(other$displayDiscountPrice))
            return false;
        final Object this$discountRate = this.getDiscountRate();
        final Object other$discountRate = other.getDiscountRate();
        if (this$discountRate == null ? other$discountRate != null : !this$discountRate.equals(other$discountRate))
            return false;
        final Object this$freeShipping = this.getFreeShipping();
        final Object other$freeShipping = other.getFreeShipping();
        if (this$freeShipping == null ? other$freeShipping != null : !this$freeShipping.equals(other$freeShipping))
            return false;
        final Object this$displayDiscountShippingPrice = this.getDisplayDiscountShippingPrice();
        final Object other$displayDiscountShippingPrice = other.getDisplayDiscountShippingPrice();
        if (this$displayDiscountShippingPrice == null ? other$displayDiscountShippingPrice != null : !this$displayDiscountShippingPrice.equals(other$displayDiscountShippingPrice))
            return false;
        final Object this$salesOptionDetailId = this.getSalesOptionDetailId();
        final Object other$salesOptionDetailId = other.getSalesOptionDetailId();
        if (this$salesOptionDetailId == null ? other$salesOptionDetailId != null : !this$salesOptionDetailId.equals(other$salesOptionDetailId))
            return false;
        final Object this$salesOptionName = this.getSalesOptionName();
        final Object other$salesOptionName = other.getSalesOptionName();
        if (this$salesOptionName == null ? other$salesOptionName != null : !this$salesOptionName.equals(other$salesOptionName))
            return false;
        if (this.isChecked() != other.isChecked()) return false;
        final Object this$salesStatus = this.getSalesStatus();
        final Object other$salesStatus = other.getSalesStatus();
        if (this$salesStatus == null ? other$salesStatus != null : !this$salesStatus.equals(other$salesStatus))
            return false;
        final Object this$maxLimit = this.getMaxLimit();
        final Object other$maxLimit = other.getMaxLimit();
        if (this$maxLimit == null ? other$maxLimit != null : !this$maxLimit.equals(other$maxLimit))
            return false;
        if (this.isShippingBundled() != other.isShippingBundled()) return false;
        return true;
    }

    /**
     * A subclass that adds state can override this to refuse equality with plain CartProduct
     * instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CartProduct;
    }

    @Override
    public int hashCode() {
        // Combines every field that equals compares: for each field, result = result * 59 + that
        // field's hash. Equal objects therefore always get equal hashes.
        final int PRIME = 59;
        int result = 1;
        final long $id = this.getId();
        // A long is folded into an int by XOR-ing its high and low halves. For example, id
        // 0x1_0000_0002 gives 0x1 ^ 0x1_0000_0002 = 0x1_0000_0003, which casts to 3.
        result = result * PRIME + (int) ($id >>> 32 ^ $id);
        final long $salesId = this.getSalesId();
        result = result * PRIME + (int) ($salesId >>> 32 ^ $salesId);
        final Object $salesDiv = this.getSalesDiv();
        // A null reference contributes the constant 43 in place of a hash code.
        result = result * PRIME + ($salesDiv == null ? 43 : $salesDiv.hashCode());
        final Object $productId = this.getProductId();
        result = result * PRIME + ($productId == null ? 43 : $productId.hashCode());
        final Object $campaignId = this.getCampaignId();
        result = result * PRIME + ($campaignId == null ? 43 : $campaignId.hashCode());
        final Object $contentId = this.getContentId();
        result = result * PRIME + ($contentId == null ? 43 : $contentId.hashCode());
        final long $addedAt = this.getAddedAt();
        result = result * PRIME + (int) ($addedAt >>> 32 ^ $addedAt);
        final Object $image = this.getImage();
        result = result * PRIME + ($image == null ? 43 : $image.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $deliveryType = this.getDeliveryType();
        result = result * PRIME + ($deliveryType == null ? 43 : $deliveryType.hashCode());
        final Object $deliveryTypeLabel = this.getDeliveryTypeLabel();
        result = result * PRIME + ($deliveryTypeLabel == null ? 43 : $deliveryTypeLabel.hashCode());
        result = result * PRIME + this.getQuantity();
        final Object $displayBaseShippingPrice = this.getDisplayBaseShippingPrice();
        result = result * PRIME + ($displayBaseShippingPrice == null ? 43 : $displayBaseShippingPrice.hashCode());
        final Object $displayPayShippingPrice = this.getDisplayPayShippingPrice();
        result = result * PRIME + ($displayPayShippingPrice == null ? 43 : $displayPayShippingPrice.hashCode());
        final Object $displayUnitPrice = this.getDisplayUnitPrice();
        result = result * PRIME + ($displayUnitPrice == null ? 43 : $displayUnitPrice.hashCode());
        // The raw bits of the double are hashed, so 0.0 and -0.0 give different values, as they do
        // in equals.
        final long $salesPrice = Double.doubleToLongBits(this.getSalesPrice());
        result = result * PRIME + (int) ($salesPrice >>> 32 ^ $salesPrice);
        final Object $displaySalesPrice = this.getDisplaySalesPrice();
        result = result * PRIME + ($displaySalesPrice == null ? 43 : $displaySalesPrice.hashCode());
        final Object $displayTotalOriginPrice = this.getDisplayTotalOriginPrice();
        result = result * PRIME + ($displayTotalOriginPrice == null ? 43 : $displayTotalOriginPrice.hashCode());
        final Object $displayDiscountPrice = this.getDisplayDiscountPrice();
        result = result * PRIME + ($displayDiscountPrice == null ? 43 : $displayDiscountPrice.hashCode());
        final Object $discountRate = this.getDiscountRate();
        result = result * PRIME + ($discountRate == null ? 43 : $discountRate.hashCode());
        final Object $freeShipping = this.getFreeShipping();
        result = result * PRIME + ($freeShipping == null ? 43 : $freeShipping.hashCode());
        final Object $displayDiscountShippingPrice = this.getDisplayDiscountShippingPrice();
        result = result * PRIME + ($displayDiscountShippingPrice == null ? 43 : $displayDiscountShippingPrice.hashCode());
        final Object $salesOptionDetailId = this.getSalesOptionDetailId();
        result = result * PRIME + ($salesOptionDetailId == null ? 43 : $salesOptionDetailId.hashCode());
        final Object $salesOptionName = this.getSalesOptionName();
        result = result * PRIME + ($salesOptionName == null ? 43 : $salesOptionName.hashCode());
        // A boolean contributes 79 for true and 97 for false.
        result = result * PRIME + (this.isChecked() ? 79 : 97);
        final Object $salesStatus = this.getSalesStatus();
        result = result * PRIME + ($salesStatus == null ? 43 : $salesStatus.hashCode());
        final Object $maxLimit = this.getMaxLimit();
        result = result * PRIME + ($maxLimit == null ? 43 : $maxLimit.hashCode());
        result = result * PRIME + (this.isShippingBundled() ? 79 : 97);
        return result;
    }
}
