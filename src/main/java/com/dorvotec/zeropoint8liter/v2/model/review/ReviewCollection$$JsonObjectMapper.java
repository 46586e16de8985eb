/*
 * Converts ReviewCollection to and from JSON. parseField sends each known name to a Long reader,
 * to ObjectCodeConverter for the enum code, or to the nested RecommendInfo and ReviewListInfo
 * mappers, and passes every other name to the CommonResult mapper. serialize writes the subclass
 * fields first and then the parent's fields into the same object. The converter and mappers are
 * created once as statics and shared by all calls.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.buy.RecommendInfo;
import com.dorvotec.zeropoint8liter.network.model.buy.ReviewListInfo;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.ObjectCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ReviewCollection$$JsonObjectMapper extends JsonMapper<ReviewCollection> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  protected static final ObjectCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OBJECTCODECONVERTER = new ObjectCodeConverter();

  private static final JsonMapper<RecommendInfo> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_RECOMMENDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendInfo.class);

  private static final JsonMapper<ReviewListInfo> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_REVIEWLISTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReviewListInfo.class);

  @Override
  public ReviewCollection parse(JsonParser jsonParser) throws IOException {
    ReviewCollection instance = new ReviewCollection();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null, is skipped, and parse returns null
    // rather than an empty collection.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of an object or array that the handler did not read. For a scalar it does
      // nothing, so the next nextToken reaches the following name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReviewCollection instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("campaignId".equals(fieldName)) {
      // A JSON null keeps null. Any other token goes through getValueAsLong, which yields 0 for
      // text that is not a number.
      instance.campaignId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("linkObjectCode".equals(fieldName)) {
      instance.linkObjectCode = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OBJECTCODECONVERTER.parse(jsonParser);
    } else if ("productId".equals(fieldName)) {
      instance.productId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("recommendInfo".equals(fieldName)) {
      // The parser sits on the nested value's first token here, which is where the nested mapper's
      // parse expects to start.
      instance.recommendInfo = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_RECOMMENDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("reviewListInfo".equals(fieldName)) {
      instance.reviewListInfo = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_REVIEWLISTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("salesId".equals(fieldName)) {
      instance.salesId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else {
      // Every other name, including ones this class does not declare, goes to the CommonResult
      // mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ReviewCollection object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.campaignId != null) {
      jsonGenerator.writeNumberField("campaignId", object.campaignId);
    }
    // The converter receives the value even when it is null, along with the field name and true,
    // so writing or leaving out the name is up to it.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_OBJECTCODECONVERTER.serialize(object.linkObjectCode, "linkObjectCode", true, jsonGenerator);
    if (object.productId != null) {
      jsonGenerator.writeNumberField("productId", object.productId);
    }
    if (object.recommendInfo != null) {
      // The name has to come first because the nested serialize with true writes only the braces
      // and the fields.
      jsonGenerator.writeFieldName("recommendInfo");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_RECOMMENDINFO__JSONOBJECTMAPPER.serialize(object.recommendInfo, jsonGenerator, true);
    }
    if (object.reviewListInfo != null) {
      jsonGenerator.writeFieldName("reviewListInfo");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_BUY_REVIEWLISTINFO__JSONOBJECTMAPPER.serialize(object.reviewListInfo, jsonGenerator, true);
    }
    if (object.salesId != null) {
      jsonGenerator.writeNumberField("salesId", object.salesId);
    }
    // Parent fields are added without their own braces, so they land in the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
