/*
 * Reads and writes the four shared product fields of MyCommonItem. The MyBuyItem and MyTryItem
 * mappers also use it: they pass it keys they do not know and call serialize with writeStartAndEnd
 * false. Called directly, parse walks one object, returns null for any other value and runs no
 * post-parse hook.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyCommonItem$$JsonObjectMapper extends JsonMapper<MyCommonItem> {
  @Override
  public MyCommonItem parse(JsonParser jp) throws IOException {
    MyCommonItem instance = new MyCommonItem();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips a nested object or array left under a key that parseField ignored; after a scalar it
      // does nothing.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyCommonItem instance, String fieldName, JsonParser jp) throws IOException {
    // Keys other than these four are ignored, which ends the chain for unknown keys passed on by
    // subclass mappers.
    if ("categoryId".equals(fieldName)) {
      // JSON null stays null; getValueAsLong turns any value it cannot convert into 0.
      instance.categoryId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsLong();
    } else if ("imageUrl".equals(fieldName)) {
      // getValueAsString returns a string as is, a number or boolean as its text, and JSON null,
      // an object or an array as null.
      instance.imageUrl = jp.getValueAsString(null);
    } else if ("productId".equals(fieldName)) {
      instance.productId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsLong();
    } else if ("productName".equals(fieldName)) {
      instance.productName = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyCommonItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null.
    if (object.categoryId != null) {
      jgen.writeNumberField("categoryId", object.categoryId);
    }
    if (object.imageUrl != null) {
      jgen.writeStringField("imageUrl", object.imageUrl);
    }
    if (object.productId != null) {
      jgen.writeNumberField("productId", object.productId);
    }
    if (object.productName != null) {
      jgen.writeStringField("productName", object.productName);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
