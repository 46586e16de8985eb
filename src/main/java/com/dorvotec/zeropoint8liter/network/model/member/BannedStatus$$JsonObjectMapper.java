/*
 * Reads and writes BannedStatus as JSON for LoganSquare. parse walks the top-level keys and routes
 * each through parseField: "isBan" fills the banned field, and every other key goes to the
 * CommonResult mapper. serialize always writes isBan, then the parent's fields inside the same
 * object.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BannedStatus$$JsonObjectMapper extends JsonMapper<BannedStatus> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  @Override
  public BannedStatus parse(JsonParser jsonParser) throws IOException {
    BannedStatus instance = new BannedStatus();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field steps over any nested object or array that parseField did not
    // consume, so the next nextToken lands on a key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BannedStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("isBan".equals(fieldName)) {
      // Assigned straight to the field, which works because BannedStatus has no setter but shares
      // this package; a JSON null reads as false.
      instance.banned = jsonParser.getValueAsBoolean();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BannedStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("isBan", object.banned);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
