/*
 * Converts Status objects to and from JSON through LoganSquare's streaming Jackson API. parse
 * walks the fields of one JSON object and hands each name, with the parser already on its value,
 * to parseField. parseField fills code through a ServerResultCode converter and fills msg and
 * title as strings. serialize writes back only the fields that are not null. The converter is
 * looked up on first use and kept in a static field that every instance shares.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Status$$JsonObjectMapper extends JsonMapper<Status> {
  private static TypeConverter<ServerResultCode> serverResultCodeTypeConverter;

  @Override
  public Status parse(JsonParser jsonParser) throws IOException {
    Status object = new Status();
    // A fresh parser has no current token yet, so it is advanced once before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value other than an object, such as a JSON null or an array, is skipped whole
    // and gives null instead of a Status.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField reads the value token and not the
      // name.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // If parseField left an object or array value unread, for example under an unknown name,
      // this skips past it so the next nextToken lands on the next field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(Status object, String fieldName, JsonParser jsonParser) throws IOException {
    // Names other than these three are ignored. getValueAsString(null) gives null for a JSON null
    // or a non-scalar value.
    if ("code".equals(fieldName)) {
      object.code = getServerResultCodeTypeConverter().parse(jsonParser);
    } else if ("msg".equals(fieldName)) {
      object.msg = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Status object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object that the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.code != null) {
      // Passing the name and true lets the converter write the "code" field name itself.
      getServerResultCodeTypeConverter().serialize(object.code, "code", true, jsonGenerator);
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<ServerResultCode> getServerResultCodeTypeConverter() {
    if (serverResultCodeTypeConverter == null) {
      serverResultCodeTypeConverter = LoganSquare.typeConverterFor(ServerResultCode.class);
    }
    return serverResultCodeTypeConverter;
  }
}
