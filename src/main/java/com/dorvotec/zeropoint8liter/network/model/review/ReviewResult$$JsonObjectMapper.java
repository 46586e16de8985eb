/*
 * Converts ReviewResult to and from JSON. parse steps through one object, and parseField sets each
 * known field from its JSON key. snsCode goes through SnsCodeConverter, shareUrl goes through the
 * ShareUrl mapper, and all other keys go to the CommonResult mapper. serialize writes the set
 * fields, then the parent's fields, into one object.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReviewResult$$JsonObjectMapper extends JsonMapper<ReviewResult> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  /**
   * A single converter instance, shared by every parse and serialize call, for the snsCode field.
   */
  protected static final SnsCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER = new SnsCodeConverter();

  @Override
  public ReviewResult parse(JsonParser jsonParser) throws IOException {
    ReviewResult instance = new ReviewResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReviewResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accessToken".equals(fieldName)) {
      // Passing null as the default leaves the string null when the JSON value is null or is not a
      // scalar.
      instance.setAccessToken(jsonParser.getValueAsString(null));
    } else if ("brandName".equals(fieldName)) {
      instance.setBrandName(jsonParser.getValueAsString(null));
    } else if ("memberId".equals(fieldName)) {
      // Only an explicit JSON null gives null. Otherwise the value is read as a long, so "42"
      // gives 42, and a value that cannot be converted gives 0.
      instance.setMemberId(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null);
    } else if ("nickname".equals(fieldName)) {
      instance.setNickname(jsonParser.getValueAsString(null));
    } else if ("productName".equals(fieldName)) {
      instance.setProductName(jsonParser.getValueAsString(null));
    } else if ("reviewId".equals(fieldName)) {
      instance.setReviewId(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null);
    } else if ("reviewShareYn".equals(fieldName)) {
      // Keys named with a Yn suffix fill the boolean fields share and shareComplete. A missing key
      // leaves the field at its default of false.
      instance.setShare(jsonParser.getValueAsBoolean());
    } else if ("reviewShareCompleteYn".equals(fieldName)) {
      instance.setShareComplete(jsonParser.getValueAsBoolean());
    } else if ("shareUrl".equals(fieldName)) {
      // The nested shareUrl object is handed whole to its own mapper, which advances the parser
      // through it.
      instance.setShareUrl(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("snsCode".equals(fieldName)) {
      instance.setSnsCode(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER.parse(jsonParser));
    } else if ("snsId".equals(fieldName)) {
      instance.setSnsId(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ReviewResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) { jsonGenerator.writeStartObject(); }
    // Nullable fields are written only when set, so absent values are left out of the output
    // instead of being written as null.
    if (object.getAccessToken() != null) {
      jsonGenerator.writeStringField("accessToken", object.getAccessToken());
    }
    if (object.getBrandName() != null) {
      jsonGenerator.writeStringField("brandName", object.getBrandName());
    }
    if (object.getMemberId() != null) {
      jsonGenerator.writeNumberField("memberId", object.getMemberId().longValue());
    }
    if (object.getNickname() != null) {
      jsonGenerator.writeStringField("nickname", object.getNickname());
    }
    if (object.getProductName() != null) {
      jsonGenerator.writeStringField("productName", object.getProductName());
    }
    if (object.getReviewId() != null) {
      jsonGenerator.writeNumberField("reviewId", object.getReviewId().longValue());
    }
    // The primitive flags have no null state, so both are always written, as false when unset.
    jsonGenerator.writeBooleanField("reviewShareYn", object.isShare());
    jsonGenerator.writeBooleanField("reviewShareCompleteYn", object.isShareComplete());
    if (object.getShareUrl() != null) {
      jsonGenerator.writeFieldName("shareUrl");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER.serialize(object.getShareUrl(), jsonGenerator, true);
    }

    // Called even when snsCode is null, which leaves it to the converter how that case is written.
    // The true argument has it emit the "snsCode" field name itself.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SNSCODECONVERTER.serialize(object.getSnsCode(), "snsCode", true, jsonGenerator);
    if (object.getSnsId() != null) {
      jsonGenerator.writeStringField("snsId", object.getSnsId());
    }
    // Adds the inherited fields inside the same object, since passing false suppresses the
    // parent's own braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) { jsonGenerator.writeEndObject(); }
  }

  private static final JsonMapper<ShareUrl> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShareUrl.class);
}
