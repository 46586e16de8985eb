/*
 * Maps the single-field ContactItem to and from JSON. parse loops over the keys of one object, and
 * parseField keeps only "phone", so other keys are dropped and their nested values skipped.
 * serialize writes phone only when it is non-null.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ContactItem$$JsonObjectMapper extends JsonMapper<ContactItem> {
  @Override
  public ContactItem parse(JsonParser jsonParser) throws IOException {
    ContactItem instance = new ContactItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or array in place of an object gives null; ContactList adds such nulls to its
    // list unchanged.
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
  public void parseField(ContactItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("phone".equals(fieldName)) {
      // A JSON null leaves phone null, the same as an absent key.
      instance.phone = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ContactItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
