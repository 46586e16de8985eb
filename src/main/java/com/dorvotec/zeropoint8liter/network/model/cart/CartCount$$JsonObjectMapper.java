/*
 * Reads and writes a CartCount, so that it and its inherited fields share one JSON object. The
 * cartCount key is handled here. Every other key, and the writing of the inherited fields, is
 * passed to the CommonResult mapper.
 */
package com.dorvotec.zeropoint8liter.network.model.cart;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CartCount$$JsonObjectMapper extends JsonMapper<CartCount> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  @Override
  public CartCount parse(JsonParser jsonParser) throws IOException {
    CartCount instance = new CartCount();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass moves the parser onto the value and lets parseField read it. It then skips any
    // nested content, so the next token is a key or the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CartCount instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cartCount".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or a value it cannot read as a number, while the
      // string "3" gives 3.
      instance.cartCount = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CartCount object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written, even when zero, because an int cannot be null and so cannot be left out.
    jsonGenerator.writeNumberField("cartCount", object.getCartCount());

    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
