/*
 * Converts a Provision to and from JSON through its public getters and setters. parse checks for
 * an opening brace, then walks the keys and lets parseField store the five known string fields;
 * other keys are dropped and their nested content is skipped. serialize writes each string only
 * when it is non-null, so a null field becomes an absent key and parses back as null. The JSON key
 * "url" is stored in linkUrl.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Provision$$JsonObjectMapper extends JsonMapper<Provision> {
  public Provision parse(JsonParser jsonParser) throws IOException {
    Provision instance = new Provision();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed because unknown keys are ignored: without it a nested value under such a key would
      // be read as more fields.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(Provision instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      // The wire name is "url", but the value goes to linkUrl.
      instance.setLinkUrl(jsonParser.getValueAsString(null));
    } else if ("oneLineContent".equals(fieldName)) {
      instance.setOneLineContent(jsonParser.getValueAsString(null));
    } else if ("provisionCode".equals(fieldName)) {
      instance.setProvisionCode(jsonParser.getValueAsString(null));
    } else if ("provisionId".equals(fieldName)) {
      instance.setProvisionId(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  public void serialize(Provision object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted, not written as JSON null.
    if (object.getLinkUrl() != null) {
      jsonGenerator.writeStringField("url", object.getLinkUrl());
    }
    if (object.getOneLineContent() != null) {
      jsonGenerator.writeStringField("oneLineContent", object.getOneLineContent());
    }
    if (object.getProvisionCode() != null) {
      jsonGenerator.writeStringField("provisionCode", object.getProvisionCode());
    }
    if (object.getProvisionId() != null) {
      jsonGenerator.writeStringField("provisionId", object.getProvisionId());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
