/*
 * Reads a JSON object into a PromotionItem and writes one back out, with the JSON key "id" mapped
 * to salesId. Parsing walks the object's keys and hands each value to parseField. It then calls
 * onParseComplete, so the display prices and image URL are derived only after every field is set.
 * Serializing writes only the non-null boxed fields, plus id.
 */
package com.dorvotec.zeropoint8liter.network.model.promotion;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PromotionItem$$JsonObjectMapper extends JsonMapper<PromotionItem> {

  @Override
  public PromotionItem parse(JsonParser jsonParser) throws IOException {
    PromotionItem instance = new PromotionItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, has its contents skipped and
    // yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume a nested object or array value, this skips past it so the
      // next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(PromotionItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("discountPrice".equals(fieldName)) {
      // A JSON null keeps the price null rather than 0.0, so the null checks in onParseComplete
      // and serialize can tell a missing price apart.
      instance.discountPrice = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? (Double) jsonParser.getValueAsDouble() : null;
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("originPrice".equals(fieldName)) {
      instance.originPrice = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? (Double) jsonParser.getValueAsDouble() : null;
    } else if ("productName".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.salesId = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(PromotionItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.discountPrice != null) {
      jsonGenerator.writeNumberField("discountPrice", object.discountPrice);
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    if (object.originPrice != null) {
      jsonGenerator.writeNumberField("originPrice", object.originPrice);
    }
    if (object.productName != null) {
      jsonGenerator.writeStringField("productName", object.productName);
    }
    // salesId is a primitive, so id is written on every call, as 0 when it was never set.
    jsonGenerator.writeNumberField("id", object.salesId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
