/*
 * Turns EditorListResponser into JSON and back through LoganSquare's streaming mapper. parse reads
 * one JSON object, sending "result" to the EditorList mapper and every other key to the
 * CommonResponser mapper through parseField. serialize writes a present result and then the
 * parent's fields into the same object. It adds braces only when writeStartAndEnd is true.
 */
package com.dorvotec.zeropoint8liter.network.responser.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.campaign.EditorList;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EditorListResponser$$JsonObjectMapper extends JsonMapper<EditorListResponser> {
  private static final JsonMapper<CommonResponser> parentObjectMapper = LoganSquare.mapperFor(CommonResponser.class);
  private static final JsonMapper<EditorList> editorListMapper = LoganSquare.mapperFor(EditorList.class);

  @Override
  public EditorListResponser parse(JsonParser jsonParser) throws IOException {
    EditorListResponser instance = new EditorListResponser();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For a value that is not an object, the value is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes a nested object or array that no mapper read, keeping the parser on key
      // boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EditorListResponser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // The parsed list is stored straight into the package-private field, which works because the
      // mapper shares the model's package.
      instance.result = editorListMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(EditorListResponser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the fields are written, as this mapper itself does when it calls the parent
    // mapper below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getResult() != null) {
      jsonGenerator.writeFieldName("result");
      editorListMapper.serialize(object.getResult(), jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
