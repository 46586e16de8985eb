/*
 * Reads and writes a user record: four string fields plus a nested counts object, which is
 * delegated to the counts mapper. parse loops over the object's fields, and parseField assigns the
 * matching member for each one. Once parseField returns, any value it did not read is skipped.
 * serialize emits only the members that are non-null, in a fixed order.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RInstagramUserSelfData$$JsonObjectMapper extends JsonMapper<RInstagramUserSelfData> {
  /**
   * Resolved once for the class and reused for every nested "counts" object.
   */
  private static final JsonMapper<RInstagramUserSelfCount> countMapper = LoganSquare.mapperFor(RInstagramUserSelfCount.class);


  @Override
  public RInstagramUserSelfData parse(JsonParser jsonParser) throws IOException {
    RInstagramUserSelfData instanceInstagramUserselfdata = new RInstagramUserSelfData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object yields null here, so the enclosing record's data field ends up
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instanceInstagramUserselfdata, fieldName, jsonParser);
      // For "counts" the nested mapper has already stopped on the object's end, so this skip only
      // acts on values under unknown keys.
      jsonParser.skipChildren();
    }  return instanceInstagramUserselfdata;
  }

  @Override
  public void parseField(RInstagramUserSelfData instanceInstagramUserselfdata, String fieldName, JsonParser jsonParser) throws IOException {
    if ("counts".equals(fieldName)) {
      // A "counts" value that is not an object sets counts to null rather than to a zeroed
      // instance.
      instanceInstagramUserselfdata.counts = countMapper.parse(jsonParser);
    } else if ("full_name".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, an object or an array. Scalars such as
      // numbers and booleans come back as their text, so an id sent as 42 is stored as "42".
      instanceInstagramUserselfdata.full_name = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instanceInstagramUserselfdata.id = jsonParser.getValueAsString(null);
    } else if ("profile_picture".equals(fieldName)) {
      instanceInstagramUserselfdata.profile_picture = jsonParser.getValueAsString(null);
    } else if ("username".equals(fieldName)) {
      instanceInstagramUserselfdata.username = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RInstagramUserSelfData instanceInstagramUserselfdata, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each member is checked on its own, so a record with only an id serializes as a one-field
    // object.
    if (instanceInstagramUserselfdata.getCounts() != null) {
        jsonGenerator.writeFieldName("counts");
        countMapper.serialize(instanceInstagramUserselfdata.getCounts(), jsonGenerator, true);
    }

    if (instanceInstagramUserselfdata.getFull_name() != null) {
      // writeStringField writes the field name and its string value in one call.
      jsonGenerator.writeStringField("full_name", instanceInstagramUserselfdata.getFull_name());
    }

    if (instanceInstagramUserselfdata.getId() != null) {
      jsonGenerator.writeStringField("id", instanceInstagramUserselfdata.getId());
    }

    if (instanceInstagramUserselfdata.getProfile_picture() != null) {
      jsonGenerator.writeStringField("profile_picture", instanceInstagramUserselfdata.getProfile_picture());
    }

    if (instanceInstagramUserselfdata.getUsername() != null) {
      jsonGenerator.writeStringField("username", instanceInstagramUserselfdata.getUsername());
    }

     if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
