/*
 * Reads and writes the JSON object that holds a "meta" response code and a "data" user record for
 * RInstagramUserSelf. Each nested object goes to the mapper that LoganSquare supplies for its
 * type. parse walks the object's fields one at a time and passes each to parseField, which fills
 * only the two known keys. serialize writes back whichever of the two are non-null.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.RInstagramResponseCode;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RInstagramUserSelf$$JsonObjectMapper extends JsonMapper<RInstagramUserSelf> {
  /**
   * Both mappers are looked up once, when the class loads, and every parse and serialize call
   * shares them.
   */
  private static final JsonMapper<RInstagramResponseCode> responseCodeMapper = LoganSquare.mapperFor(RInstagramResponseCode.class);
  private static final JsonMapper<RInstagramUserSelfData> userSelfDataMapper = LoganSquare.mapperFor(RInstagramUserSelfData.class);


  @Override
  public RInstagramUserSelf parse(JsonParser jsonParser) throws IOException {
    RInstagramUserSelf instanceInstagramUserself = new RInstagramUserSelf();
    // A parser that has not been advanced yet has no current token, so it steps onto the first
    // token before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, so parseField starts at the value token.
      jsonParser.nextToken();
      parseField(instanceInstagramUserself, fieldName, jsonParser);
      // If parseField left an object or array unread, this skips the rest of it so the loop next
      // lands on a field name. After a nested mapper has read its object, the current token is
      // that object's end, so nothing is skipped.
      jsonParser.skipChildren();
    }  return instanceInstagramUserself;
  }

  @Override
  public void parseField(RInstagramUserSelf instanceInstagramUserself, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly, and unknown keys leave the instance unchanged.
    if ("data".equals(fieldName)) {
      instanceInstagramUserself.data = userSelfDataMapper.parse(jsonParser);
    } else if ("meta".equals(fieldName)) {
      instanceInstagramUserself.meta = responseCodeMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RInstagramUserSelf instanceInstagramUserself, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller has already opened the enclosing object, so only
    // the fields are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null member is left out of the output instead of being written as JSON null.
    if (instanceInstagramUserself.getData() != null) {
        jsonGenerator.writeFieldName("data");
        userSelfDataMapper.serialize(instanceInstagramUserself.getData(), jsonGenerator, true);
    }
    if (instanceInstagramUserself.getMeta() != null) {
        jsonGenerator.writeFieldName("meta");
        responseCodeMapper.serialize(instanceInstagramUserself.getMeta(), jsonGenerator, true);
    }
     if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
