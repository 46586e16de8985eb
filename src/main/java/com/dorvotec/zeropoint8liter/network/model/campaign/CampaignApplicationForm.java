/*
 * Holds form data that is read from JSON, kept and edited in memory, and later written back as
 * JSON. Most JSON fields are marked to be read only, four are marked to be written only, and
 * member, memberDetails and memberSns are read and written; the mapper for this class follows
 * those marks. onParseComplete runs after parsing and builds cartListItems, checkSnses and the
 * member's email. onPreJsonSerialize runs before writing and derives campaignOptionAnswers,
 * textOptionAnswer and orderDeliveryId from itemOrder and shippingAddress, so a caller sets those
 * two before serializing. The nested Address type applies the same two-hook pattern to a phone
 * country number, and equals, hashCode and toString cover every declared field, including the ones
 * that are not JSON fields.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.bluelinelabs.logansquare.annotation.OnPreJsonSerialize;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.MemberDetail;
import com.dorvotec.zeropoint8liter.network.model.OptionAnswer;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.cart.CartListItem;
import com.dorvotec.zeropoint8liter.network.model.member.OrderMember;
import com.dorvotec.zeropoint8liter.network.model.pay.ItemOrder;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;
import com.dorvotec.zeropoint8liter.network.typeconverter.CountryConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.DeliveryTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.OptionGroupCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.OptionGroupKeyConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;

import java.util.ArrayList;

import rx.Observable;

/**
 * The JsonObject mark ties this class to its JSON mapper. Inherited CommonResult fields are read
 * and written by the parent mapper inside the same JSON object.
 */
@JsonObject
public class CampaignApplicationForm extends CommonResult{ // 주문서 정보

	/**
	 * The SERIALIZE_ONLY ignore policy means the field is skipped when writing and is filled only
	 * on parse, and the same holds for every field below that carries that policy. This one is
	 * read from the JSON key tyrNowYn through YNConverter.
	 */
	@JsonField(name = "tyrNowYn", typeConverter = YNConverter.class)
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	boolean tryNow;
	
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	String brandName;
	
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	String campaignName;
	
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	String campaignThumbnailImageUrl;
	
	/**
	 * DeliveryTypeConverter turns the raw JSON value into the DeliveryType enum. deliveryTypeLabel
	 * below is a separate string read from its own key.
	 */
	@JsonField(typeConverter = DeliveryTypeConverter.class)
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	ApiEnums.DeliveryType deliveryType;
	
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	String deliveryTypeLabel;
	
	/**
	 * A numeric price that reads as 0.0 when absent or unreadable. displayCampaignPrice is a
	 * separate string read from its own key, not formatted from this number.
	 */
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	double campaignPrice;
	
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	String displayCampaignPrice;
	
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	double originPrice;
	
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	String displayOriginPrice;
	
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	String displayShippingPrice;
	
	@JsonField(typeConverter = CountryConverter.class)
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	ApiEnums.Country country;
	
	/**
	 * Read from the applyYn key through YNConverter, and never written back.
	 */
	@JsonField(name = "applyYn", typeConverter = YNConverter.class)
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	boolean applied;
	
	/**
	 * Raw strings from the snsList key. onParseComplete maps each one to an SnsCode and stores the
	 * results in checkSnses.
	 */
	@JsonField(name = "snsList")
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	ArrayList<String> snsCodes;
	
	/**
	 * Has no ignore policy, so it is read on parse and written on serialize, like memberDetails
	 * and member.
	 */
	@JsonField
	SnsLinkageInfo memberSns;
	
	@JsonField(typeConverter = OptionGroupCodeConverter.class)
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	ApiEnums.OptionGroupCode groupCode;
	
	@JsonField(typeConverter = OptionGroupKeyConverter.class)
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	ApiEnums.OptionGroupKey groupKey;
	
	@JsonField
	ArrayList<MemberDetail> memberDetails;
	
	@JsonField
	OrderMember member;

	/**
	 * Read from the orderAddress key and never written itself. Before serializing, its id is
	 * copied into orderDeliveryId, which is written.
	 */
	@JsonField(name = "orderAddress")
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	ShippingAddress shippingAddress;

	/**
	 * Used only on parse. In onParseComplete a non-empty value is copied onto member.
	 */
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	String email;

	/**
	 * A read-only flag. customsNumber below is the write-only value that goes out instead.
	 */
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
	boolean requiredCustomsNumber;
	
	/**
	 * PARSE_ONLY means the field is skipped on parse and only written on serialize. It is
	 * overwritten from itemOrder in onPreJsonSerialize when itemOrder has non-empty text;
	 * otherwise whatever was set through the setter goes out.
	 */
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.PARSE_ONLY)
	String textOptionAnswer;
	
	/**
	 * Write-only. onPreJsonSerialize replaces it with a new one-element list when itemOrder has a
	 * salesOptionDetailId.
	 */
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.PARSE_ONLY)
	ArrayList<OptionAnswer> campaignOptionAnswers;
	
	/**
	 * Write-only and always written. It is 0 when no shippingAddress was present at serialize time
	 * and no value was set by hand.
	 */
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.PARSE_ONLY)
	long orderDeliveryId;
	
	@JsonField
	@JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.PARSE_ONLY)
	String customsNumber;

	/**
	 * Not a JSON field. onParseComplete sets it to a one-element list holding a new CartListItem
	 * with a new Image.
	 */
	private ArrayList<CartListItem> cartListItems;

	/**
	 * Not a JSON field. The caller sets it before serializing so onPreJsonSerialize can turn it
	 * into option answers and text.
	 */
	private ItemOrder itemOrder;

	/**
	 * Not a JSON field. It is filled from snsCodes after parsing and stays null when snsCodes is
	 * null or empty.
	 */
	private ArrayList<ApiEnums.SnsCode> checkSnses;

	/**
	 * Address fields with a fallback for phoneCountryNumber. After parsing and before serializing,
	 * an empty phoneCountryNumber is filled from country, while a non-empty one is kept.
	 */
	@JsonObject
	public static class Address{
		@JsonField
		Integer memberAddressId;
		
		@JsonField
		String zip, address1, address2, country, phone4ship, phoneCountryNumber;

		@OnJsonParseComplete
		void onJsonParseComplete(){
			// Fills phoneCountryNumber only when it is empty and country is not. It looks country
			// up with Country.getEnum and takes that enum's number.
			if(TextUtils.isEmpty(phoneCountryNumber) && !TextUtils.isEmpty(country))
				phoneCountryNumber = ApiEnums.Country.getEnum(country).number;
		}

		@OnPreJsonSerialize
		void onPreJsonSerialize(){
			// Same fallback as after parsing, so an address built with setters also sends a
			// country number.
			if(TextUtils.isEmpty(phoneCountryNumber) && !TextUtils.isEmpty(country))
				phoneCountryNumber = ApiEnums.Country.getEnum(country).number;
		}

		@Override
		public String toString() {
			return "CampaignApplicationForm.Address(memberAddressId=" + getMemberAddressId() + ", zip=" + getZip() + ", address1=" + getAddress1() + ", address2=" + getAddress2() + ", country=" + getCountry() + ", phone4ship=" + getPhone4ship() + ", phoneCountryNumber=" + getPhoneCountryNumber() + ")";
		}
		@Override
		public boolean equals(Object o) {
			if (o == this) return true;
			if (!(o instanceof CampaignApplicationForm.Address)) return false;
			final CampaignApplicationForm.Address other = (CampaignApplicationForm.Address) o;
			// The canEqual check lets a subclass that overrides canEqual refuse equality with a
			// plain Address, which keeps equals symmetric.
			if (!other.canEqual((Object) this)) return false;
			// Fields are compared through their getters in declaration order, and two nulls count
			// as equal.
			final Object this$memberAddressId = this.getMemberAddressId();
			final Object other$memberAddressId = other.getMemberAddressId();
			if (this$memberAddressId == null ? other$memberAddressId != null : !this$memberAddressId.equals(other$memberAddressId))
				return false;
			final Object this$zip = this.getZip();
			final Object other$zip = other.getZip();
			if (this$zip == null ? other$zip != null : !this$zip.equals(other$zip)) return false;
			final Object this$address1 = this.getAddress1();
			final Object other$address1 = other.getAddress1();
			if (this$address1 == null ? other$address1 != null : !this$address1.equals(other$address1))
				return false;
			final Object this$address2 = this.getAddress2();
			final Object other$address2 = other.getAddress2();
			if (this$address2 == null ? other$address2 != null : !this$address2.equals(other$address2))
				return false;
			final Object this$country = this.getCountry();
			final Object other$country = other.getCountry();
			if (this$country == null ? other$country != null : !this$country.equals(other$country)) return false;
			final Object this$phone4ship = this.getPhone4ship();
			final Object other$phone4ship = other.getPhone4ship();
			if (this$phone4ship == null ? other$phone4ship != null : !this$phone4ship.equals(other$phone4ship))
				return false;
			final Object this$phoneCountryNumber = this.getPhoneCountryNumber();
			final Object other$phoneCountryNumber = other.getPhoneCountryNumber();
			if (this$phoneCountryNumber == null ? other$phoneCountryNumber != null : !this$phoneCountryNumber.equals(other$phoneCountryNumber))
				return false;
			return true;
		}
		protected boolean canEqual(Object other) {
			return other instanceof CampaignApplicationForm.Address;
		}
		@Override
		public int hashCode() {
			// Each field folds into result by multiplying by 59 and adding its hash, or 43 for
			// null, so equal addresses give equal hashes. Example with only zip set: result starts
			// at 1, becomes 1 * 59 + 43 = 102 after memberAddressId, then 102 * 59 +
			// zip.hashCode() = 6018 + zip.hashCode().
			final int PRIME = 59;
			int result = 1;
			final Object $memberAddressId = this.getMemberAddressId();
			result = result * PRIME + ($memberAddressId == null ? 43 : $memberAddressId.hashCode());
			final Object $zip = this.getZip();
			result = result * PRIME + ($zip == null ? 43 : $zip.hashCode());
			final Object $address1 = this.getAddress1();
			result = result * PRIME + ($address1 == null ? 43 : $address1.hashCode());
			final Object $address2 = this.getAddress2();
			result = result * PRIME + ($address2 == null ? 43 : $address2.hashCode());
			final Object $country = this.getCountry();
			result = result * PRIME + ($country == null ? 43 : $country.hashCode());
			final Object $phone4ship = this.getPhone4ship();
			result = result * PRIME + ($phone4ship == null ? 43 : $phone4ship.hashCode());
			final Object $phoneCountryNumber = this.getPhoneCountryNumber();
			result = result * PRIME + ($phoneCountryNumber == null ? 43 : $phoneCountryNumber.hashCode());
			return result;
		}

		public void setMemberAddressId(Integer memberAddressId) {
			this.memberAddressId = memberAddressId;
		}

		public void setZip(String zip) {
			this.zip = zip;
		}

		public void setAddress1(String address1) {
			this.address1 = address1;
		}

		public void setAddress2(String address2) {
			this.address2 = address2;
		}

		/**
		 * Changing country does not update a phoneCountryNumber that is already non-empty; the
		 * fallback only fills an empty one.
		 */
		public void setCountry(String country) {
			this.country = country;
		}

		public void setPhone4ship(String phone4ship) {
			this.phone4ship = phone4ship;
		}

		public void setPhoneCountryNumber(String phoneCountryNumber) {
			this.phoneCountryNumber = phoneCountryNumber;
		}

		public Integer getMemberAddressId() {
			return memberAddressId;
		}

		public String getZip() {
			return zip;
		}

		public String getAddress1() {
			return address1;
		}

		public String getAddress2() {
			return address2;
		}

		public String getCountry() {
			return country;
		}

		public String getPhone4ship() {
			return phone4ship;
		}

		public String getPhoneCountryNumber() {
			return phoneCountryNumber;
		}
	}

	@Override
	public String toString() {
		// Prints every declared field through its getter, including cartListItems, itemOrder and
		// checkSnses, which are not JSON fields. Nested objects print with their own toString.
		return "CampaignApplicationForm(tryNow=" + isTryNow() + ", brandName=" + getBrandName() + ", campaignName=" + getCampaignName() + ", campaignThumbnailImageUrl=" + getCampaignThumbnailImageUrl() + ", deliveryType=" + getDeliveryType() + ", deliveryTypeLabel=" + getDeliveryTypeLabel() + ", campaignPrice=" + getCampaignPrice() + ", displayCampaignPrice=" + getDisplayCampaignPrice() + ", originPrice=" + getOriginPrice() + ", displayOriginPrice=" + getDisplayOriginPrice() + ", displayShippingPrice=" + getDisplayShippingPrice() + ", country=" + getCountry() + ", applied=" + isApplied() + ", snsCodes=" + getSnsCodes() + ", memberSns=" + getMemberSns() + ", groupCode=" + getGroupCode() + ", groupKey=" + getGroupKey() + ", memberDetails=" + getMemberDetails() + ", member=" + getMember() + ", shippingAddress=" + getShippingAddress() + ", email=" + getEmail() + ", requiredCustomsNumber=" + isRequiredCustomsNumber() + ", textOptionAnswer=" + getTextOptionAnswer() + ", campaignOptionAnswers=" + getCampaignOptionAnswers() + ", orderDeliveryId=" + getOrderDeliveryId() + ", customsNumber=" + getCustomsNumber() + ", cartListItems=" + getCartListItems() + ", itemOrder=" + getItemOrder() + ", checkSnses=" + getCheckSnses() + ")";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof CampaignApplicationForm)) return false;
		final CampaignApplicationForm other = (CampaignApplicationForm) o;
		// The canEqual check keeps equals symmetric when a subclass overrides canEqual.
		if (!other.canEqual((Object) this)) return false;
		// Inherited CommonResult fields are not compared, so two forms that differ only in those
		// fields are equal.
		if (this.isTryNow() != other.isTryNow()) return false;
		final Object this$brandName = this.getBrandName();
		final Object other$brandName = other.getBrandName();
		if (this$brandName == null ? other$brandName != null : !this$brandName.equals(other$brandName))
			return false;
		final Object this$campaignName = this.getCampaignName();
		final Object other$campaignName = other.getCampaignName();
		if (this$campaignName == null ? other$campaignName != null : !this$campaignName.equals(other$campaignName))
			return false;
		final Object this$campaignThumbnailImageUrl = this.getCampaignThumbnailImageUrl();
		final Object other$campaignThumbnailImageUrl = other.getCampaignThumbnailImageUrl();
		if (this$campaignThumbnailImageUrl == null ? other$campaignThumbnailImageUrl != null : !this$campaignThumbnailImageUrl.equals(other$campaignThumbnailImageUrl))
			return false;
		final Object this$deliveryType = this.getDeliveryType();
		final Object other$deliveryType = other.getDeliveryType();
		if (this$deliveryType == null ? other$deliveryType != null : !this$deliveryType.equals(other$deliveryType))
			return false;
		final Object this$deliveryTypeLabel = this.getDeliveryTypeLabel();
		final Object other$deliveryTypeLabel = other.getDeliveryTypeLabel();
		if (this$deliveryTypeLabel == null ? other$deliveryTypeLabel != null : !this$deliveryTypeLabel.equals(other$deliveryTypeLabel))
			return false;
		// Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
		// unlike ==.
		if (Double.compare(this.getCampaignPrice(), other.getCampaignPrice()) != 0) return false;
		final Object this$displayCampaignPrice = this.getDisplayCampaignPrice();
		final Object other$displayCampaignPrice = other.getDisplayCampaignPrice();
		if (this$displayCampaignPrice == null ? other$displayCampaignPrice != null : !this$displayCampaignPrice.equals(other$displayCampaignPrice))
			return false;
		if (Double.compare(this.getOriginPrice(), other.getOriginPrice()) != 0) return false;
		final Object this$displayOriginPrice = this.getDisplayOriginPrice();
		final Object other$displayOriginPrice = other.getDisplayOriginPrice();
		if (this$displayOriginPrice == null ? other$displayOriginPrice != null : !this$displayOriginPrice.equals(other$displayOriginPrice))
			return false;
		final Object this$displayShippingPrice = this.getDisplayShippingPrice();
		final Object other$displayShippingPrice = other.getDisplayShippingPrice();
		if (this$displayShippingPrice == null ? other$displayShippingPrice != null : !this$displayShippingPrice.equals(other$displayShippingPrice))
			return false;
		final Object this$country = this.getCountry();
		final Object other$country = other.getCountry();
		if (this$country == null ? other$country != null : !this$country.equals(other$country)) return false;
		if (this.isApplied() != other.isApplied()) return false;
		final Object this$snsCodes = this.getSnsCodes();
		final Object other$snsCodes = other.getSnsCodes();
		if (this$snsCodes == null ? other$snsCodes != null : !this$snsCodes.equals(other$snsCodes))
			return false;
		final Object this$memberSns = this.getMemberSns();
		final Object other$memberSns = other.getMemberSns();
		if (this$memberSns == null ? other$memberSns != null : !this$memberSns.equals(other$memberSns))
			return false;
		final Object this$groupCode = this.getGroupCode();
		final Object other$groupCode = other.getGroupCode();
		if (this$groupCode == null ? other$groupCode != null : !this$groupCode.equals(other$groupCode))
			return false;
		final Object this$groupKey = this.getGroupKey();
		final Object other$groupKey = other.getGroupKey();
		if (this$groupKey == null ? other$groupKey != null : !this$groupKey.equals(other$groupKey))
			return false;
		final Object this$memberDetails = this.getMemberDetails();
		final Object other$memberDetails = other.getMemberDetails();
		if (this$memberDetails == null ? other$memberDetails != null : !this$memberDetails.equals(other$memberDetails))
			return false;
		final Object this$member = this.getMember();
		final Object other$member = other.getMember();
		if (this$member == null ? other$member != null : !this$member.equals(other$member)) return false;
		final Object this$shippingAddress = this.getShippingAddress();
		final Object other$shippingAddress = other.getShippingAddress();
		if (this$shippingAddress == null ? other$shippingAddress != null : !this$shippingAddress.equals(other$shippingAddress))
			return false;
		final Object this$email = this.getEmail();
		final Object other$email = other.getEmail();
		if (this$email == null ? other$email != null : !this$email.equals(other$email)) return false;
		if (this.isRequiredCustomsNumber() != other.isRequiredCustomsNumber()) return false;
		final Object this$textOptionAnswer = this.getTextOptionAnswer();
		final Object other$textOptionAnswer = other.getTextOptionAnswer();
		if (this$textOptionAnswer == null ? other$textOptionAnswer != null : !this$textOptionAnswer.equals(other$textOptionAnswer))
			return false;
		final Object this$campaignOptionAnswers = this.getCampaignOptionAnswers();
		final Object other$campaignOptionAnswers = other.getCampaignOptionAnswers();
		if (this$campaignOptionAnswers == null ? other$campaignOptionAnswers != null : !this$campaignOptionAnswers.equals(other$campaignOptionAnswers))
			return false;
		if (this.getOrderDeliveryId() != other.getOrderDeliveryId()) return false;
		final Object this$customsNumber = this.getCustomsNumber();
		final Object other$customsNumber = other.getCustomsNumber();
		if (this$customsNumber == null ? other$customsNumber != null : !this$customsNumber.equals(other$customsNumber))
			return false;
		final Object this$cartListItems = this.getCartListItems();
		final Object other$cartListItems = other.getCartListItems();
		if (this$cartListItems == null ? other$cartListItems != null : !this$cartListItems.equals(other$cartListItems))
			return false;
		final Object this$itemOrder = this.getItemOrder();
		final Object other$itemOrder = other.getItemOrder();
		if (this$itemOrder == null ? other$itemOrder != null : !this$itemOrder.equals(other$itemOrder))
			return false;
		final Object this$checkSnses = this.getCheckSnses();
		final Object other$checkSnses = other.getCheckSnses();
		if (this$checkSnses == null ? other$checkSnses != null : !this$checkSnses.equals(other$checkSnses))
			return false;
		return true;
	}

	protected boolean canEqual(Object other) {
		return other instanceof CampaignApplicationForm;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		// Each boolean adds 79 for true or 97 for false, then the next field multiplies the
		// running result by 59 again.
		result = result * PRIME + (this.isTryNow() ? 79 : 97);
		final Object $brandName = this.getBrandName();
		result = result * PRIME + ($brandName == null ? 43 : $brandName.hashCode());
		final Object $campaignName = this.getCampaignName();
		result = result * PRIME + ($campaignName == null ? 43 : $campaignName.hashCode());
		final Object $campaignThumbnailImageUrl = this.getCampaignThumbnailImageUrl();
		result = result * PRIME + ($campaignThumbnailImageUrl == null ? 43 : $campaignThumbnailImageUrl.hashCode());
		final Object $deliveryType = this.getDeliveryType();
		result = result * PRIME + ($deliveryType == null ? 43 : $deliveryType.hashCode());
		final Object $deliveryTypeLabel = this.getDeliveryTypeLabel();
		result = result * PRIME + ($deliveryTypeLabel == null ? 43 : $deliveryTypeLabel.hashCode());
		// A double hashes by XOR-folding the high and low 32 bits of its bit pattern, the same way
		// Double.hashCode does. For example, 0.0 contributes 0. The long orderDeliveryId below
		// uses the same fold.
		final long $campaignPrice = Double.doubleToLongBits(this.getCampaignPrice());
		result = result * PRIME + (int) ($campaignPrice >>> 32 ^ $campaignPrice);
		final Object $displayCampaignPrice = this.getDisplayCampaignPrice();
		result = result * PRIME + ($displayCampaignPrice == null ? 43 : $displayCampaignPrice.hashCode());
		final long $originPrice = Double.doubleToLongBits(this.getOriginPrice());
		result = result * PRIME + (int) ($originPrice >>> 32 ^ $originPrice);
		final Object $displayOriginPrice = this.getDisplayOriginPrice();
		result = result * PRIME + ($displayOriginPrice == null ? 43 : $displayOriginPrice.hashCode());
		final Object $displayShippingPrice = this.getDisplayShippingPrice();
		result = result * PRIME + ($displayShippingPrice == null ? 43 : $displayShippingPrice.hashCode());
		final Object $country = this.getCountry();
		result = result * PRIME + ($country == null ? 43 : $country.hashCode());
		result = result * PRIME + (this.isApplied() ? 79 : 97);
		final Object $snsCodes = this.getSnsCodes();
		result = result * PRIME + ($snsCodes == null ? 43 : $snsCodes.hashCode());
		final Object $memberSns = this.getMemberSns();
		result = result * PRIME + ($memberSns == null ? 43 : $memberSns.hashCode());
		final Object $groupCode = this.getGroupCode();
		result = result * PRIME + ($groupCode == null ? 43 : $groupCode.hashCode());
		final Object $groupKey = this.getGroupKey();
		result = result * PRIME + ($groupKey == null ? 43 : $groupKey.hashCode());
		final Object $memberDetails = this.getMemberDetails();
		result = result * PRIME + ($memberDetails == null ? 43 : $memberDetails.hashCode());
		final Object $member = this.getMember();
		result = result * PRIME + ($member == null ? 43 : $member.hashCode());
		final Object $shippingAddress = this.getShippingAddress();
		result = result * PRIME + ($shippingAddress == null ? 43 : $shippingAddress.hashCode());
		final Object $email = this.getEmail();
		result = result * PRIME + ($email == null ? 43 : $email.hashCode());
		result = result * PRIME + (this.isRequiredCustomsNumber() ? 79 : 97);
		final Object $textOptionAnswer = this.getTextOptionAnswer();
		result = result * PRIME + ($textOptionAnswer == null ? 43 : $textOptionAnswer.hashCode());
		final Object $campaignOptionAnswers = this.getCampaignOptionAnswers();
		result = result * PRIME + ($campaignOptionAnswers == null ? 43 : $campaignOptionAnswers.hashCode());
		final long $orderDeliveryId = this.getOrderDeliveryId();
		result = result * PRIME + (int) ($orderDeliveryId >>> 32 ^ $orderDeliveryId);
		final Object $customsNumber = this.getCustomsNumber();
		result = result * PRIME + ($customsNumber == null ? 43 : $customsNumber.hashCode());
		final Object $cartListItems = this.getCartListItems();
		result = result * PRIME + ($cartListItems == null ? 43 : $cartListItems.hashCode());
		final Object $itemOrder = this.getItemOrder();
		result = result * PRIME + ($itemOrder == null ? 43 : $itemOrder.hashCode());
		final Object $checkSnses = this.getCheckSnses();
		result = result * PRIME + ($checkSnses == null ? 43 : $checkSnses.hashCode());
		return result;
	}

	@OnJsonParseComplete
	void onParseComplete(){
		// Appends the literal text 320 to a non-empty thumbnail URL, so "abc" becomes "abc320". An
		// empty or null URL is left as it is.
		if (!TextUtils.isEmpty(campaignThumbnailImageUrl)){
			campaignThumbnailImageUrl += "320";
		}
		// Replaces any earlier list with exactly one new CartListItem that carries a new Image, on
		// every parse.
		cartListItems = new ArrayList<>();
		CartListItem cartListItem = new CartListItem();
		cartListItem.setImage(new Image());
		cartListItems.add(cartListItem);

		// A non-empty email is copied onto member, so member must be non-null in that case.
		if (!TextUtils.isEmpty(email)){
			member.setEmail(email);
		}
		// Returning here leaves checkSnses null when snsList was absent, not an array, or empty.
		if (snsCodes == null || snsCodes.isEmpty()) return;
		checkSnses = new ArrayList<>();
		// Observable.from emits each string synchronously in list order, and each one is mapped
		// with SnsCode.getEnum into checkSnses. An error goes to the empty handler and is not
		// rethrown to the caller.
		Observable.from(snsCodes).subscribe(s -> checkSnses.add(ApiEnums.SnsCode.getEnum(s)), e -> {});
	}

	@OnPreJsonSerialize
	void onPreJsonSerialize(){
		if (itemOrder != null){
			// Replaces any earlier campaignOptionAnswers with a new one-element list that holds
			// itemOrder's option ids as strings. Without a detail id, the existing list is left as
			// it was.
			if (itemOrder.getSalesOptionDetailId() != null){
				OptionAnswer optionAnswer = new OptionAnswer();
				optionAnswer.setCampaignOptionId(String.valueOf(itemOrder.getSalesOptionId()));
				optionAnswer.setCampaignOptionDetailId(String.valueOf(itemOrder.getSalesOptionDetailId()));
				campaignOptionAnswers = new ArrayList<>();
				campaignOptionAnswers.add(optionAnswer);
			}

			// Empty item text keeps the current textOptionAnswer rather than clearing it.
			if (!TextUtils.isEmpty(itemOrder.getTextOptionAnswer())){
				textOptionAnswer = itemOrder.getTextOptionAnswer();
			}
		}

		// Without shippingAddress, orderDeliveryId keeps its earlier value, which is 0 if it was
		// never set.
		if (shippingAddress != null){
			orderDeliveryId = shippingAddress.getId();
		}
	}

	public void setTryNow(boolean tryNow) {
		this.tryNow = tryNow;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setCampaignName(String campaignName) {
		this.campaignName = campaignName;
	}

	/**
	 * Stores the value as given. The 320 suffix is added only in onParseComplete.
	 */
	public void setCampaignThumbnailImageUrl(String campaignThumbnailImageUrl) {
		this.campaignThumbnailImageUrl = campaignThumbnailImageUrl;
	}

	public void setDeliveryType(ApiEnums.DeliveryType deliveryType) {
		this.deliveryType = deliveryType;
	}

	public void setDeliveryTypeLabel(String deliveryTypeLabel) {
		this.deliveryTypeLabel = deliveryTypeLabel;
	}

	public void setCampaignPrice(double campaignPrice) {
		this.campaignPrice = campaignPrice;
	}

	public void setDisplayCampaignPrice(String displayCampaignPrice) {
		this.displayCampaignPrice = displayCampaignPrice;
	}

	public void setOriginPrice(double originPrice) {
		this.originPrice = originPrice;
	}

	public void setDisplayOriginPrice(String displayOriginPrice) {
		this.displayOriginPrice = displayOriginPrice;
	}

	public void setDisplayShippingPrice(String displayShippingPrice) {
		this.displayShippingPrice = displayShippingPrice;
	}

	public void setCountry(ApiEnums.Country country) {
		this.country = country;
	}

	public void setApplied(boolean applied) {
		this.applied = applied;
	}

	public void setSnsCodes(ArrayList<String> snsCodes) {
		this.snsCodes = snsCodes;
	}

	public void setMemberSns(SnsLinkageInfo memberSns) {
		this.memberSns = memberSns;
	}

	public void setGroupCode(ApiEnums.OptionGroupCode groupCode) {
		this.groupCode = groupCode;
	}

	public void setGroupKey(ApiEnums.OptionGroupKey groupKey) {
		this.groupKey = groupKey;
	}

	public void setMemberDetails(ArrayList<MemberDetail> memberDetails) {
		this.memberDetails = memberDetails;
	}

	public void setMember(OrderMember member) {
		this.member = member;
	}

	public void setShippingAddress(ShippingAddress shippingAddress) {
		this.shippingAddress = shippingAddress;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setRequiredCustomsNumber(boolean requiredCustomsNumber) {
		this.requiredCustomsNumber = requiredCustomsNumber;
	}

	/**
	 * A value set here is overwritten before serializing whenever itemOrder carries non-empty
	 * text.
	 */
	public void setTextOptionAnswer(String textOptionAnswer) {
		this.textOptionAnswer = textOptionAnswer;
	}

	/**
	 * A value set here is replaced before serializing whenever itemOrder has a
	 * salesOptionDetailId.
	 */
	public void setCampaignOptionAnswers(ArrayList<OptionAnswer> campaignOptionAnswers) {
		this.campaignOptionAnswers = campaignOptionAnswers;
	}

	/**
	 * A value set here is overwritten before serializing whenever shippingAddress is non-null.
	 */
	public void setOrderDeliveryId(long orderDeliveryId) {
		this.orderDeliveryId = orderDeliveryId;
	}

	public void setCustomsNumber(String customsNumber) {
		this.customsNumber = customsNumber;
	}

	public void setCartListItems(ArrayList<CartListItem> cartListItems) {
		this.cartListItems = cartListItems;
	}

	/**
	 * Must be set before serializing for campaignOptionAnswers and textOptionAnswer to be derived
	 * from it.
	 */
	public void setItemOrder(ItemOrder itemOrder) {
		this.itemOrder = itemOrder;
	}

	public void setCheckSnses(ArrayList<ApiEnums.SnsCode> checkSnses) {
		this.checkSnses = checkSnses;
	}

	public boolean isTryNow() {
		return tryNow;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getCampaignName() {
		return campaignName;
	}

	/**
	 * After a parse, a non-empty URL already carries the appended 320.
	 */
	public String getCampaignThumbnailImageUrl() {
		return campaignThumbnailImageUrl;
	}

	public ApiEnums.DeliveryType getDeliveryType() {
		return deliveryType;
	}

	public String getDeliveryTypeLabel() {
		return deliveryTypeLabel;
	}

	public double getCampaignPrice() {
		return campaignPrice;
	}

	public String getDisplayCampaignPrice() {
		return displayCampaignPrice;
	}

	public double getOriginPrice() {
		return originPrice;
	}

	public String getDisplayOriginPrice() {
		return displayOriginPrice;
	}

	public String getDisplayShippingPrice() {
		return displayShippingPrice;
	}

	public ApiEnums.Country getCountry() {
		return country;
	}

	public boolean isApplied() {
		return applied;
	}

	public ArrayList<String> getSnsCodes() {
		return snsCodes;
	}

	public SnsLinkageInfo getMemberSns() {
		return memberSns;
	}

	public ApiEnums.OptionGroupCode getGroupCode() {
		return groupCode;
	}

	public ApiEnums.OptionGroupKey getGroupKey() {
		return groupKey;
	}

	public ArrayList<MemberDetail> getMemberDetails() {
		return memberDetails;
	}

	public OrderMember getMember() {
		return member;
	}

	public ShippingAddress getShippingAddress() {
		return shippingAddress;
	}

	public String getEmail() {
		return email;
	}

	public boolean isRequiredCustomsNumber() {
		return requiredCustomsNumber;
	}

	public String getTextOptionAnswer() {
		return textOptionAnswer;
	}

	public ArrayList<OptionAnswer> getCampaignOptionAnswers() {
		return campaignOptionAnswers;
	}

	public long getOrderDeliveryId() {
		return orderDeliveryId;
	}

	public String getCustomsNumber() {
		return customsNumber;
	}

	/**
	 * Non-null on an instance produced by parsing. On an instance built by hand it stays null
	 * until set.
	 */
	public ArrayList<CartListItem> getCartListItems() {
		return cartListItems;
	}

	public ItemOrder getItemOrder() {
		return itemOrder;
	}

	/**
	 * Null after a parse that saw no sns codes. Otherwise it holds one entry per snsCodes string,
	 * in the same order.
	 */
	public ArrayList<ApiEnums.SnsCode> getCheckSnses() {
		return checkSnses;
	}
}
