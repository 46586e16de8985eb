/*
 * Reads and writes a Cart, with both parts sharing one JSON object. The carts key goes through the
 * Carts mapper. Every other key, and the writing of the inherited fields, is passed to the
 * CommonResult mapper.
 */
package com.dorvotec.zeropoint8liter.network.model.cart;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Cart$$JsonObjectMapper extends JsonMapper<Cart> {
  private static final JsonMapper<Carts> cartsMapper = LoganSquare.mapperFor(Carts.class);
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  @Override
  public Cart parse(JsonParser jsonParser) throws IOException {
    Cart instance = new Cart();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a JSON null, yields a null Cart.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Cart instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("carts".equals(fieldName)) {
      instance.carts = cartsMapper.parse(jsonParser);
    } else {
      // Every key besides carts, known or not, goes to the CommonResult mapper; the parse loop's
      // skipChildren then passes over any nested value left unread.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Cart object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getCarts() != null) {
      jsonGenerator.writeFieldName("carts");
      // The carts value is a nested object of its own, so its mapper is told to write the braces.
      cartsMapper.serialize(object.getCarts(), jsonGenerator, true);
    }

    // Passing false keeps the inherited keys inside this object rather than opening a second one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
