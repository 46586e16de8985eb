/*
 * Converts one permission entry between JSON and FacebookPermissionState using the Jackson
 * streaming parser. parse walks the object's fields and hands each to parseField, then calls
 * updateHasPermission so the derived flag matches the parsed status. serialize writes only the
 * string fields that are non-null.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.facebook;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FacebookLinker$FacebookPermissionState$$JsonObjectMapper extends JsonMapper<FacebookLinker.FacebookPermissionState> {
  @Override
  public FacebookLinker.FacebookPermissionState parse(JsonParser jsonParser) throws IOException {
    FacebookLinker.FacebookPermissionState instance = new FacebookLinker.FacebookPermissionState();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // an element, as when a list mapper calls in, keeps its token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, JSON null included, is skipped whole and yields null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After a scalar, skipChildren does nothing; for an unknown field holding an object or
      // array, it jumps past the nested content so the next token is a field name again.
      jsonParser.skipChildren();
    }
    // Runs only after every field has been read, because hasPermission depends on status.
    instance.updateHasPermission();
    return instance;
  }

  /**
   * Unknown field names are ignored, and a JSON null value leaves the field null.
   */
  @Override
  public void parseField(FacebookLinker.FacebookPermissionState instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("permission".equals(fieldName)) {
      instance.permission = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false, a caller can write these fields into an object it has already
   * opened; null fields are left out instead of written as JSON null.
   */
  @Override
  public void serialize(FacebookLinker.FacebookPermissionState object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.permission != null) {
      jsonGenerator.writeStringField("permission", object.permission);
    }

    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
