/*
 * Converts RInstagramResponseCode to and from JSON with Jackson's streaming parser and generator,
 * following LoganSquare's mapper contract. parse walks one object and hands each field to
 * parseField, which reads only "code". serialize writes code only when it is non-null.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RInstagramResponseCode$$JsonObjectMapper extends JsonMapper<RInstagramResponseCode> {

  @Override public RInstagramResponseCode parse(JsonParser jsonParser) throws IOException {
    RInstagramResponseCode instance = new RInstagramResponseCode();
    // At the very start of a stream no token is current yet, so the parser advances once.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare string, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // This step moves from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Nested objects or arrays under unread fields are skipped so the loop resumes at the next
      // name. For scalar values this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override public void parseField(RInstagramResponseCode instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // Scalars come back as text, for example 400 becomes "400", while JSON null yields null.
      instance.setCode(jsonParser.getValueAsString(null));
    }
  }

  @Override public void serialize(RInstagramResponseCode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets an enclosing serializer write this field into an object it already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCode() != null) {
      jsonGenerator.writeStringField("code", object.getCode());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
