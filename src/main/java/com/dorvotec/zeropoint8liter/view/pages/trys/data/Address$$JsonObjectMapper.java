/*
 * Turns one JSON object into an Address and back, using only the keys roadAddr, jibunAddr, engAddr
 * and zipNo. parse walks the object's fields and passes each one to parseField, which fills the
 * matching package-private field. serialize writes back only the non-null ones.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads the four juso keys the app shows; the answer's other keys are ignored.
 */
public final class Address$$JsonObjectMapper extends JsonMapper<Address> {
  @Override
  public Address parse(JsonParser jsonParser) throws IOException {
    Address instance = new Address();
    // A fresh parser has no current token yet; inside an array the caller has already moved onto
    // the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object element gives null, so an array entry of null becomes a null
    // Address.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array under an unknown key; it does nothing on a scalar, which
      // parseField has already read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Address instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("roadAddr".equals(fieldName)) {
      // Gives null for a JSON null and the text of other scalars, so a numeric zipNo 12345 becomes
      // "12345".
      instance.roadAddr = jsonParser.getValueAsString(null);
    } else if ("jibunAddr".equals(fieldName)) {
      instance.jibunAddr = jsonParser.getValueAsString(null);
    } else if ("engAddr".equals(fieldName)) {
      instance.engAddr = jsonParser.getValueAsString(null);
    } else if ("zipNo".equals(fieldName)) {
      instance.zipNo = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Address object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as null; details is never written.
    if (object.roadAddr != null) {
      jsonGenerator.writeStringField("roadAddr", object.roadAddr);
    }
    if (object.jibunAddr != null) {
      jsonGenerator.writeStringField("jibunAddr", object.jibunAddr);
    }
    if (object.engAddr != null) {
      jsonGenerator.writeStringField("engAddr", object.engAddr);
    }
    if (object.zipNo != null) {
      jsonGenerator.writeStringField("zipNo", object.zipNo);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
