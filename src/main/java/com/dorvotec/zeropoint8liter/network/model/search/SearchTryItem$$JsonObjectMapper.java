/*
 * Converts a SearchTryItem to and from JSON. parse reads one object, fills the six fields through
 * parseField, and then calls the item's onParseComplete, which changes imageUrl, so a parsed
 * item's imageUrl is not the text that was in the JSON. serialize writes the fields as they stand
 * and skips nulls, so writing a parsed item out gives the already changed URL.
 */
package com.dorvotec.zeropoint8liter.network.model.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchTryItem$$JsonObjectMapper extends JsonMapper<SearchTryItem> {

  @Override
  public SearchTryItem parse(JsonParser jsonParser) throws IOException {
    SearchTryItem instance = new SearchTryItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object gives null, and onParseComplete is not called for it.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Runs only after the closing brace is reached, so the hook sees every field that was read.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(SearchTryItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("campaignDiv".equals(fieldName)) {
      instance.campaignDiv = jsonParser.getValueAsString(null);
    } else if ("campaignId".equals(fieldName)) {
      // JSON null stays null in the Long field instead of becoming 0. Other values go through
      // getValueAsLong, so numeric text "15" gives 15 and text that is not a number gives 0.
      instance.campaignId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // Same null handling as campaignId, so a missing price and a null price both leave the field
      // null.
      instance.price = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("productId".equals(fieldName)) {
      instance.productId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("productName".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchTryItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.campaignDiv != null) {
      jsonGenerator.writeStringField("campaignDiv", object.campaignDiv);
    }
    if (object.campaignId != null) {
      // The null check above keeps the unboxing from throwing, and a missing id is left out of the
      // output.
      jsonGenerator.writeNumberField("campaignId", object.campaignId.longValue());
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    if (object.price != null) {
      jsonGenerator.writeNumberField("price", object.price.longValue());
    }
    if (object.productId != null) {
      jsonGenerator.writeNumberField("productId", object.productId.longValue());
    }
    if (object.productName != null) {
      jsonGenerator.writeStringField("productName", object.productName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
