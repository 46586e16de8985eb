/*
 * Reads and writes the JSON form of a review record through LoganSquare's mapper API on top of
 * Jackson streaming. parse walks the object's keys one at a time and hands each one to parseField.
 * parseField fills the matching field, sends nested objects and lists to the mappers held in
 * static fields, and passes any key it does not recognise to the CommonResult mapper so that
 * inherited fields are filled too. serialize works the other way: it writes this class's fields,
 * then lets the CommonResult mapper add its own fields inside the same JSON object. Every mapper
 * and converter is static and shared by all calls.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyItem;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.CategoryTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ReviewTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON keys and field names often differ, so the pairing lives only in the string tests below. For
 * example, "countOfBuyItemList" fills brandItemTotalCount and "sessionUserLikeYn" fills like, and
 * serialize must use the same keys for a value to survive a round trip.
 */
public final class Review$$JsonObjectMapper extends JsonMapper<Review> {
	/**
	 * Review is handed to this JsonMapper<CommonResult> in parseField and serialize, so Review
	 * must be a CommonResult. Keys not matched here, and the inherited fields, are handled through
	 * this mapper.
	 */
	private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
	/**
	 * These three converters translate single JSON values to and from the snsCode, categoryType
	 * and reviewType fields. Each is one instance reused by every parse and serialize call.
	 */
	protected static final SnsCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER = new SnsCodeConverter();
	protected static final CategoryTypeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_CATEGORYTYPECONVERTER = new CategoryTypeConverter();
	protected static final ReviewTypeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_REVIEWTYPECONVERTER = new ReviewTypeConverter();

	/**
	 * The nested mappers are looked up once, when the class loads, and then reused for every list
	 * element and for shareUrl.
	 */
	private static final JsonMapper<EvaluationItem> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEW_EVALUATIONITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(EvaluationItem.class);
	private static final JsonMapper<BuyItem> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_BUYITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(BuyItem.class);
	private static final JsonMapper<ShareUrl> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShareUrl.class);
	private static final JsonMapper<Image> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.class);
	@Override
	public Review parse(JsonParser jsonParser) throws IOException {
		Review instance = new Review();
		// A parser that has not yet been advanced has no current token, so it is moved onto the
		// first token before the object check.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// For any value that is not an object, skipChildren steps past a whole array, or does
		// nothing for a scalar, and null is returned. A non-object element inside a list therefore
		// becomes a null entry.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// At the top of each pass the parser stands on a field name, and the nextToken below moves
		// it onto that field's value.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// If parseField left an object or array unread, skipChildren moves past it so the next
			// nextToken lands on the following key. When the value was already consumed, or is a
			// scalar, this call does nothing.
			jsonParser.skipChildren();
		}
		// OnParseComplete is called once, after every key has been applied, so it sees the final
		// field values.
		instance.OnParseComplete();
		return instance;
	}

	@Override
	public void parseField(Review instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("baseTag".equals(fieldName)) {
			// getValueAsString(null) yields null for a JSON null and for an object or array value,
			// so those leave the string field null.
			instance.baseTag = jsonParser.getValueAsString(null);
		} else if ("brandId".equals(fieldName)) {
			// The VALUE_NULL check keeps the boxed Long null: "brandId": null stays null, while
			// "brandId": 42 gives 42L. Without the check, getValueAsLong would return 0.
			instance.brandId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
		} else if ("countOfBuyItemList".equals(fieldName)) {
			// Primitive int fields take 0 for a JSON null. A missing key leaves the field at its
			// initial value.
			instance.brandItemTotalCount = jsonParser.getValueAsInt();
		} else if ("buyItemList".equals(fieldName)) {
			// Only a real array builds a list. A null or any other value sets the field to null
			// rather than an empty list, while [] gives an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<BuyItem> collection1 = new ArrayList<BuyItem>();
				// Each element is parsed by the BuyItem mapper, which leaves the parser on the
				// element's END_OBJECT, so nextToken moves to the next element or to END_ARRAY.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					BuyItem collection1elem = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_BUYITEM__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(collection1elem);
				}
				instance.brandItems = collection1;
			} else {
				instance.brandItems = null;
			}
		} else if ("brandName".equals(fieldName)) {
			instance.brandName = jsonParser.getValueAsString(null);
		} else if ("campaignApplyId".equals(fieldName)) {
			instance.campaignApplyId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
		} else if ("campaignId".equals(fieldName)) {
			instance.campaignId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
		} else if ("categoryId".equals(fieldName)) {
			instance.categoryId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
		} else if ("categoryName".equals(fieldName)) {
			instance.categoryName = jsonParser.getValueAsString(null);
		} else if ("parentCategoryId".equals(fieldName)) {
			// The "parentCategoryId" key is not stored as a number; the converter turns it into
			// categoryType.
			instance.categoryType = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_CATEGORYTYPECONVERTER.parse(jsonParser);
		} else if ("content".equals(fieldName)) {
			instance.content = jsonParser.getValueAsString(null);
		} else if ("elapseTime".equals(fieldName)) {
			instance.elapseTimePerSec = jsonParser.getValueAsLong();
		} else if ("sessionUserFollowYn".equals(fieldName)) {
			// getValueAsBoolean gives true for JSON true and for a nonzero integer such as 1, and
			// false for null or a missing-value token.
			instance.follow = jsonParser.getValueAsBoolean();
		} else if ("imageList".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Image> collection2 = new ArrayList<Image>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Image collection2elem = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
					collection2.add(collection2elem);
				}
				instance.images = collection2;
			} else {
				instance.images = null;
			}
		} else if ("lastCampaignId".equals(fieldName)) {
			instance.lastCampaignId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
		} else if ("sessionUserLikeYn".equals(fieldName)) {
			instance.like = jsonParser.getValueAsBoolean();
		} else if ("countOfLike".equals(fieldName)) {
			instance.likeCount = jsonParser.getValueAsInt();
		} else if ("linkUrl".equals(fieldName)) {
			instance.linkUrl = jsonParser.getValueAsString(null);
		} else if ("memberId".equals(fieldName)) {
			instance.memberId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
		} else if ("nickname".equals(fieldName)) {
			instance.nickname = jsonParser.getValueAsString(null);
		} else if ("ouuid".equals(fieldName)) {
			instance.ouuid = jsonParser.getValueAsString(null);
		} else if ("productId".equals(fieldName)) {
			instance.productId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
		} else if ("productName".equals(fieldName)) {
			instance.productName = jsonParser.getValueAsString(null);
		} else if ("profileImage".equals(fieldName)) {
			instance.profileImage = jsonParser.getValueAsString(null);
		} else if ("purchasable".equals(fieldName)) {
			instance.purchasable = jsonParser.getValueAsBoolean();
		} else if ("purchasableTrynowId".equals(fieldName)) {
			instance.purchasableTrynowId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
		} else if ("recommendYn".equals(fieldName)) {
			instance.recommend = jsonParser.getValueAsBoolean();
		} else if ("countOfComment".equals(fieldName)) {
			instance.replyCount = jsonParser.getValueAsInt();
		} else if ("countOfReviewsOfThisProduct".equals(fieldName)) {
			instance.reviewCount = jsonParser.getValueAsInt();
		} else if ("reviewEvaluationList".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<EvaluationItem> collection3 = new ArrayList<EvaluationItem>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					EvaluationItem collection3elem = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEW_EVALUATIONITEM__JSONOBJECTMAPPER.parse(jsonParser);
					collection3.add(collection3elem);
				}
				instance.reviewEvaluations = collection3;
			} else {
				instance.reviewEvaluations = null;
			}
		} else if ("reviewId".equals(fieldName)) {
			instance.reviewId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
		} else if ("reviewType".equals(fieldName)) {
			instance.reviewType = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_REVIEWTYPECONVERTER.parse(jsonParser);
		} else if ("reviewerTag".equals(fieldName)) {
			instance.reviewerTag = jsonParser.getValueAsString(null);
		} else if ("salesId".equals(fieldName)) {
			instance.salesId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
		} else if ("score".equals(fieldName)) {
			// Read as a double and narrowed to a Float, so 4.5 becomes 4.5f. JSON null keeps score
			// null.
			instance.score = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? new Float(jsonParser.getValueAsDouble()) : null;
		} else if ("countOfSharing".equals(fieldName)) {
			instance.shareCount = jsonParser.getValueAsInt();
		} else if ("shareUrl".equals(fieldName)) {
			// A JSON null here makes the ShareUrl mapper return null, so shareUrl ends up null.
			instance.shareUrl = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("snsCode".equals(fieldName)) {
			instance.snsCode = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER.parse(jsonParser);
		} else {
			// Only keys that match none of the tests above reach the parent mapper, and that
			// includes the inherited CommonResult keys.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(Review object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With writeStartAndEnd false, the fields are written into an object the caller has
		// already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Nullable reference fields are left out when null, so parsing the output again leaves
		// them at their defaults.
		if (object.baseTag != null) {
			jsonGenerator.writeStringField("baseTag", object.baseTag);
		}
		if (object.brandId != null) {
			jsonGenerator.writeNumberField("brandId", object.brandId);
		}
		// Primitive fields are always written, even when 0 or false.
		jsonGenerator.writeNumberField("countOfBuyItemList", object.brandItemTotalCount);
		List<BuyItem> lslist = object.brandItems;
		if (lslist != null) {
			jsonGenerator.writeFieldName("buyItemList");
			jsonGenerator.writeStartArray();
			for (BuyItem lslistItem : lslist) {
				// Null entries are dropped, so a list [a, null, b] is written as a two-element
				// array.
				if (lslistItem != null) {
					COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_BUYITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.brandName != null) {
			jsonGenerator.writeStringField("brandName", object.brandName);
		}
		if (object.campaignApplyId != null) {
			jsonGenerator.writeNumberField("campaignApplyId", object.campaignApplyId);
		}
		if (object.campaignId != null) {
			jsonGenerator.writeNumberField("campaignId", object.campaignId);
		}
		if (object.categoryId != null) {
			jsonGenerator.writeNumberField("categoryId", object.categoryId);
		}
		if (object.categoryName != null) {
			jsonGenerator.writeStringField("categoryName", object.categoryName);
		}
		// The converter is called even when categoryType is null, and is given the key to write
		// under. Whether anything is written for null is decided inside the converter.
		COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_CATEGORYTYPECONVERTER.serialize(object.categoryType, "parentCategoryId", true, jsonGenerator);
		if (object.content != null) {
			jsonGenerator.writeStringField("content", object.content);
		}
		jsonGenerator.writeNumberField("elapseTime", object.elapseTimePerSec);
		jsonGenerator.writeBooleanField("sessionUserFollowYn", object.follow);
		List<Image> lslist1 = object.images;
		if (lslist1 != null) {
			jsonGenerator.writeFieldName("imageList");
			jsonGenerator.writeStartArray();
			for (Image lslist1Item : lslist1) {
				if (lslist1Item != null) {
					COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER.serialize(lslist1Item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.lastCampaignId != null) {
			jsonGenerator.writeNumberField("lastCampaignId", object.lastCampaignId);
		}
		jsonGenerator.writeBooleanField("sessionUserLikeYn", object.like);
		jsonGenerator.writeNumberField("countOfLike", object.likeCount);
		if (object.linkUrl != null) {
			jsonGenerator.writeStringField("linkUrl", object.linkUrl);
		}
		if (object.memberId != null) {
			jsonGenerator.writeNumberField("memberId", object.memberId);
		}
		if (object.nickname != null) {
			jsonGenerator.writeStringField("nickname", object.nickname);
		}
		if (object.ouuid != null) {
			jsonGenerator.writeStringField("ouuid", object.ouuid);
		}
		if (object.productId != null) {
			jsonGenerator.writeNumberField("productId", object.productId);
		}
		if (object.productName != null) {
			jsonGenerator.writeStringField("productName", object.productName);
		}
		if (object.profileImage != null) {
			jsonGenerator.writeStringField("profileImage", object.profileImage);
		}
		jsonGenerator.writeBooleanField("purchasable", object.purchasable);
		if (object.purchasableTrynowId != null) {
			jsonGenerator.writeNumberField("purchasableTrynowId", object.purchasableTrynowId);
		}
		jsonGenerator.writeBooleanField("recommendYn", object.recommend);
		jsonGenerator.writeNumberField("countOfComment", object.replyCount);
		jsonGenerator.writeNumberField("countOfReviewsOfThisProduct", object.reviewCount);
		List<EvaluationItem> lslist2 = object.reviewEvaluations;
		if (lslist2 != null) {
			jsonGenerator.writeFieldName("reviewEvaluationList");
			jsonGenerator.writeStartArray();
			for (EvaluationItem lslist2Item : lslist2) {
				if (lslist2Item != null) {
					COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEW_EVALUATIONITEM__JSONOBJECTMAPPER.serialize(lslist2Item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.reviewId != null) {
			jsonGenerator.writeNumberField("reviewId", object.reviewId);
		}
		COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_REVIEWTYPECONVERTER.serialize(object.reviewType, "reviewType", true, jsonGenerator);
		if (object.reviewerTag != null) {
			jsonGenerator.writeStringField("reviewerTag", object.reviewerTag);
		}
		if (object.salesId != null) {
			jsonGenerator.writeNumberField("salesId", object.salesId);
		}
		if (object.score != null) {
			jsonGenerator.writeNumberField("score", object.score);
		}
		// countOfSharing is written unconditionally, like the other int counters.
		jsonGenerator.writeNumberField("countOfSharing", object.shareCount);
		if (object.shareUrl != null) {
			jsonGenerator.writeFieldName("shareUrl");
			// The nested mapper is passed true, so it opens and closes the shareUrl object itself.
			COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER.serialize(object.shareUrl, jsonGenerator, true);
		}
		COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER.serialize(object.snsCode, "snsCode", true, jsonGenerator);
		// The parent writes its fields into this same open object, because false stops it from
		// opening another one. The call must come before writeEndObject.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
