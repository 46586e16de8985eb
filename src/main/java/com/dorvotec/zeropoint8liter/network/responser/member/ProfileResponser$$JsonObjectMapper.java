/*
 * Maps ProfileResponser to and from JSON on top of Jackson's streaming API. Each key of the
 * top-level object goes through parseField: the Profile mapper parses "result", and the
 * CommonResponser mapper parses all other keys. On output, a non-null result is written under
 * "result", followed by the parent's fields in the same object.
 */
package com.dorvotec.zeropoint8liter.network.responser.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileResponser$$JsonObjectMapper extends JsonMapper<ProfileResponser> {
  private static final JsonMapper<CommonResponser> parentObjectMapper = LoganSquare.mapperFor(CommonResponser.class);
  private static final JsonMapper<Profile> resultMapper = LoganSquare.mapperFor(Profile.class);

  @Override
  public ProfileResponser parse(JsonParser jsonParser) throws IOException {
    ProfileResponser instance = new ProfileResponser();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When the value is not an object, the method returns null; skipChildren steps over an array
    // or leaves a scalar as it is.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a value that was read fully this does nothing; it only matters when a nested value was
      // left unread.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileResponser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      instance.result = resultMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProfileResponser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getResult() != null) {
      jsonGenerator.writeFieldName("result");
      resultMapper.serialize(object.getResult(), jsonGenerator, true);
    }
    // Passing false stops the parent from opening and closing a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
