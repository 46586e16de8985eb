/*
 * Reads and writes the counts object of a user record, and keeps only the "followed_by" number.
 * parse steps through each field and hands it to parseField, skipping any value that is left
 * unread. serialize writes that one number on every call.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.user;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RInstagramUserSelfCount$$JsonObjectMapper extends JsonMapper<RInstagramUserSelfCount> {

  @Override
  public RInstagramUserSelfCount parse(JsonParser jsonParser) throws IOException {
    RInstagramUserSelfCount instanceInstagramUserselfcount = new RInstagramUserSelfCount();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, gives a null result rather than a zero count.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instanceInstagramUserselfcount, fieldName, jsonParser);
      // Steps past any nested object or array under an ignored key, so the loop stays in step with
      // this object's fields.
      jsonParser.skipChildren();
    }  return instanceInstagramUserselfcount;
  }

  @Override
  public void parseField(RInstagramUserSelfCount instanceInstagramUserselfcount, String fieldName, JsonParser jsonParser) throws IOException {
    if ("followed_by".equals(fieldName)) {
      // getValueAsInt gives 0 for a null or non-numeric value, so 0 can mean either no followers
      // or no usable number.
      instanceInstagramUserselfcount.followedBy = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RInstagramUserSelfCount instanceInstagramUserselfcount, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Unlike the object fields in the other mappers, this int is written even when it is 0, since
    // a primitive cannot be null.
    jsonGenerator.writeNumberField("followed_by", instanceInstagramUserselfcount.followedBy);
     if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
