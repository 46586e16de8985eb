/*
 * Reads and writes MyBuyItem as JSON on a Jackson streaming parser through the LoganSquare
 * JsonMapper interface. parse walks one object and hands each key to parseField. parseField fills
 * the three own ids and passes every other key to the MyCommonItem mapper. After the object
 * closes, parse runs the item's post-parse hook. serialize writes the ids first, then the shared
 * product fields, all inside one JSON object.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyBuyItem$$JsonObjectMapper extends JsonMapper<MyBuyItem> {
  /**
   * parseField and serialize both delegate to this mapper, so the inherited fields are read and
   * written in the same object as the ids.
   */
  private static final JsonMapper<MyCommonItem> parentObjectMapper = LoganSquare.mapperFor(MyCommonItem.class);

  @Override
  public MyBuyItem parse(JsonParser jp) throws IOException {
    MyBuyItem instance = new MyBuyItem();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any other value, such as a JSON null or an array, is skipped whole and yields null, and the
    // hook is not run.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips a nested object or array left under a key that parseField did not consume; after a
      // scalar it does nothing.
      jp.skipChildren();
    }
    // Runs only after every field is set, so the imageUrl edit sees the final value whatever order
    // the keys arrive in.
    instance.OnParseComplete();
    return instance;
  }

  @Override
  public void parseField(MyBuyItem instance, String fieldName, JsonParser jp) throws IOException {
    if ("reviewId".equals(fieldName)) {
      // JSON null gives a null Long; getValueAsLong returns 0 for any other value it cannot
      // convert.
      instance.reviewId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsLong();
    } else if ("salesId".equals(fieldName)) {
      instance.salesId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsLong();
    } else if ("zeOrderDetailId".equals(fieldName)) {
      instance.zeOrderDetailId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jp);
    }
  }

  @Override
  public void serialize(MyBuyItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.reviewId != null) {
      jgen.writeNumberField("reviewId", object.reviewId);
    }
    if (object.salesId != null) {
      jgen.writeNumberField("salesId", object.salesId);
    }
    if (object.zeOrderDetailId != null) {
      jgen.writeNumberField("zeOrderDetailId", object.zeOrderDetailId);
    }
    // Passing false stops the parent from opening a second object, so its fields follow the ids
    // inside this one.
    parentObjectMapper.serialize(object, jgen, false);

    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
