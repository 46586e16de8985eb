/*
 * Converts between JSON objects and SearchBuyItem by streaming tokens. parse walks one object
 * field by field and hands each name and value to parseField. It then calls the item's
 * onParseComplete hook before returning the item. serialize writes only the non-null fields, and
 * can leave out its own braces so a caller can embed them.
 */
package com.dorvotec.zeropoint8liter.network.model.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchBuyItem$$JsonObjectMapper extends JsonMapper<SearchBuyItem> {

  @Override
  public SearchBuyItem parse(JsonParser jsonParser) throws IOException {
    SearchBuyItem instance = new SearchBuyItem();
    // A parser that has not been advanced yet has no current token, so step onto the first one. A
    // non-object value, such as JSON null, yields null instead of an item.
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
      // Skips any object or array value that parseField left unread, such as one under an
      // unrecognised name, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(SearchBuyItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // JSON null keeps the boxed field null; any other token is converted by getValueAsLong.
      instance.price = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("productId".equals(fieldName)) {
      instance.productId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("productName".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    } else if ("salesId".equals(fieldName)) {
      instance.salesId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("score".equals(fieldName)) {
      // The score is read as a double and then narrowed to a Float.
      instance.score = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? new Float(jsonParser.getValueAsDouble()) : null;
    }
  }

  @Override
  public void serialize(SearchBuyItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    // imageUrl is written as stored, including any suffix added during parsing.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    if (object.price != null) {
      jsonGenerator.writeNumberField("price", object.price);
    }
    if (object.productId != null) {
      jsonGenerator.writeNumberField("productId", object.productId);
    }
    if (object.productName != null) {
      jsonGenerator.writeStringField("productName", object.productName);
    }
    if (object.salesId != null) {
      jsonGenerator.writeNumberField("salesId", object.salesId);
    }
    if (object.score != null) {
      jsonGenerator.writeNumberField("score", object.score);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
