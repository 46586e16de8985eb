/*
 * Converts a SearchPopularWordItem to and from JSON through Jackson's streaming tokens. parse
 * walks one object and hands each key to parseField, which fills id and stores the JSON key
 * "content" in keyword. Unknown keys are ignored. serialize writes the same two keys back and
 * leaves out any that are null.
 */
package com.dorvotec.zeropoint8liter.network.model.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SearchPopularWordItem$$JsonObjectMapper extends JsonMapper<SearchPopularWordItem> {

  @Override
  public SearchPopularWordItem parse(JsonParser jsonParser) throws IOException {
    SearchPopularWordItem instance = new SearchPopularWordItem();
    // A fresh parser has no current token yet, so step once to let the object check below see the
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a string or array, is skipped whole and gives null
    // rather than an empty item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested object or array that parseField left unread, so the next loop token
      // is the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchPopularWordItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsString turns scalar values into text, so an id of 42 becomes "42", while JSON
      // null gives null.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.keyword = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SearchPopularWordItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.keyword != null) {
      jsonGenerator.writeStringField("content", object.keyword);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
