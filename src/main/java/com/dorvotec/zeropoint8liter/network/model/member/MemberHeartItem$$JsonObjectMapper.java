/*
 * Converts MemberHeartItem objects to and from JSON with Jackson streaming calls, through
 * LoganSquare's JsonMapper API. parse walks one JSON object key by key and hands each value to
 * parseField. After the object closes, it runs the item's OnParseComplete hook. serialize writes
 * the fields back under the same keys, leaving out null ones. The heartDiv key maps to heartType
 * through a shared HeartTypeConverter, and unknown keys are ignored.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.dorvotec.zeropoint8liter.network.typeconverter.HeartTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MemberHeartItem$$JsonObjectMapper extends JsonMapper<MemberHeartItem> {
  /**
   * One converter instance is shared by every parse and serialize call on this mapper.
   */
  protected static final HeartTypeConverter heartTypeConverter = new HeartTypeConverter();

  @Override
  public MemberHeartItem parse(JsonParser jsonParser) throws IOException {
    MemberHeartItem instance = new MemberHeartItem();
    // A fresh parser has no current token yet, so it is advanced once. When called mid-stream, for
    // example for an array element, the parser already sits on the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null array element, is skipped and yields null
    // instead of an item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any nested object or array the handler did not consume, so the loop resumes at
      // the next key.
      jsonParser.skipChildren();
    }
    instance.OnParseComplete();
    return instance;
  }

  @Override
  public void parseField(MemberHeartItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("campaignId".equals(fieldName)) {
      // An explicit JSON null keeps the Long null. Otherwise Jackson coerces the value, so "42"
      // becomes 42 and a non-numeric string becomes 0.
      instance.campaignId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("heartDiv".equals(fieldName)) {
      instance.heartType = heartTypeConverter.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("productId".equals(fieldName)) {
      instance.productId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("reviewId".equals(fieldName)) {
      instance.reviewId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("salesId".equals(fieldName)) {
      instance.salesId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
  }

  @Override
  public void serialize(MemberHeartItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.campaignId != null) {
      jsonGenerator.writeNumberField("campaignId", object.campaignId);
    }

    // Called even when heartType is null; what is written then is decided by the converter.
    heartTypeConverter.serialize(object.heartType, "heartDiv", true, jsonGenerator);
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    if (object.productId != null) {
      jsonGenerator.writeNumberField("productId", object.productId);
    }
    if (object.reviewId != null) {
      jsonGenerator.writeNumberField("reviewId", object.reviewId);
    }
    if (object.salesId != null) {
      jsonGenerator.writeNumberField("salesId", object.salesId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
