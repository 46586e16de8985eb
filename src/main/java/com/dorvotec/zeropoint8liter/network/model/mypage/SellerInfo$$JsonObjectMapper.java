/*
 * Converts SellerInfo to and from JSON with Jackson's streaming API, as the mapper LoganSquare
 * uses for that class. parse checks that the input starts an object, then walks each key, hands
 * its value to parseField, and skips whatever parseField left unread. serialize writes only the
 * fields that are not null, and writes the braces only when the caller asks, so the same fields
 * can also go inside an enclosing object.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Keys: sellerName, sellerPhone, sellerAddress. Unknown keys are ignored.
 */
public final class SellerInfo$$JsonObjectMapper extends JsonMapper<SellerInfo> {
  @Override
  public SellerInfo parse(JsonParser jsonParser) throws IOException {
    SellerInfo instance = new SellerInfo();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null or an array, is skipped whole and gives null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a scalar value this does nothing; after an object or array under an unmatched key it
      // jumps to the matching end, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SellerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("sellerName".equals(fieldName)) {
      // A number or boolean comes back as its text, while JSON null, an object or an array gives
      // the default null.
      instance.sellerName = jsonParser.getValueAsString(null);
    } else if ("sellerPhone".equals(fieldName)) {
      instance.sellerPhone = jsonParser.getValueAsString(null);
    } else if ("sellerAddress".equals(fieldName)) {
      instance.sellerAddress = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SellerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so a key that was absent on input stays absent on output.
    if (object.sellerName != null) {
      jsonGenerator.writeStringField("sellerName", object.sellerName);
    }
    if (object.sellerPhone != null) {
      jsonGenerator.writeStringField("sellerPhone", object.sellerPhone);
    }
    if (object.sellerAddress != null) {
      jsonGenerator.writeStringField("sellerAddress", object.sellerAddress);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
