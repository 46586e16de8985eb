/*
 * Reads and writes MyTryItem as JSON. parse walks one object, and parseField fills the two
 * campaign ids and sends any other key to the MyCommonItem mapper. After the object closes, parse
 * runs the item's imageUrl hook. serialize writes the campaign ids, then the shared fields, into
 * one object.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyTryItem$$JsonObjectMapper extends JsonMapper<MyTryItem> {
  private static final JsonMapper<MyCommonItem> parentObjectMapper = LoganSquare.mapperFor(MyCommonItem.class);

  @Override
  public MyTryItem parse(JsonParser jp) throws IOException {
    MyTryItem instance = new MyTryItem();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Non-object input is skipped and returns null, and the hook is not run.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Drops any nested value left under a key that parseField did not consume.
      jp.skipChildren();
    }
    // Called after the loop, so imageUrl is final whatever order the keys arrive in.
    instance.OnParseComplete();
    return instance;
  }

  @Override
  public void parseField(MyTryItem instance, String fieldName, JsonParser jp) throws IOException {
    if ("campaignApplyId".equals(fieldName)) {
      // JSON null gives null; any value getValueAsLong cannot convert becomes 0.
      instance.campaignApplyId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsLong();
    } else if ("campaignId".equals(fieldName)) {
      instance.campaignId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jp);
    }
  }

  @Override
  public void serialize(MyTryItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.campaignApplyId != null) {
      jgen.writeNumberField("campaignApplyId", object.campaignApplyId);
    }
    if (object.campaignId != null) {
      jgen.writeNumberField("campaignId", object.campaignId);
    }
    // Passing false makes the parent write its fields into this object instead of opening a new
    // one.
    parentObjectMapper.serialize(object, jgen, false);

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
