/*
 * Converts a seller bucket between JSON and the Bucket model using Jackson's streaming parser and
 * generator, following LoganSquare's JsonMapper contract. parse walks one JSON object and hands
 * each key with its value to parseField, which sets the matching field directly and passes every
 * element of the products array to the CartProduct mapper. serialize writes the same keys back,
 * leaves out any null field, and likewise hands each product to the CartProduct mapper.
 */
package com.dorvotec.zeropoint8liter.network.model.cart;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Bucket$$JsonObjectMapper extends JsonMapper<Bucket> {
  /**
   * Looked up once when the class loads, then shared by parseField and serialize for every product
   * element.
   */
  private static final JsonMapper<CartProduct> cartProductMapper = LoganSquare.mapperFor(CartProduct.class);

  @Override
  public Bucket parse(JsonParser jsonParser) throws IOException {
    Bucket instance = new Bucket();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and read
    // as a null Bucket.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested content that parseField did not consume, such as an object under an
      // unknown key, so the loop resumes at the next key; on a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Bucket instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bucketCode".equals(fieldName)) {
      instance.bucketCode = jsonParser.getValueAsString(null);
    } else if ("bucketDiscountShippingPrice".equals(fieldName)) {
      // A JSON null stays null instead of becoming the 0.0 that getValueAsDouble would return.
      instance.bucketDiscountShippingPrice = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Double.valueOf(jsonParser.getValueAsDouble());
    } else if ("displayBucketDiscountShippingPrice".equals(fieldName)) {
      instance.displayBucketDiscountShippingPrice = jsonParser.getValueAsString(null);
    } else if ("displayBucketShippingPrice".equals(fieldName)) {
      instance.displayBucketShippingPrice = jsonParser.getValueAsString(null);
    } else if ("displayBucketTotalPrice".equals(fieldName)) {
      instance.displayBucketTotalPrice = jsonParser.getValueAsString(null);
    } else if ("displayBucketTotalShippingPrice".equals(fieldName)) {
      instance.displayBucketTotalShippingPrice = jsonParser.getValueAsString(null);
    } else if ("products".equals(fieldName)) {
      // An empty array gives an empty list, while any non-array value, including null, sets
      // products to null; whatever the CartProduct mapper returns for an element is added without
      // a null check.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CartProduct> collection1 = new ArrayList<CartProduct>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CartProduct value1 = cartProductMapper.parse(jsonParser);
          collection1.add(value1);
        }
        instance.products = collection1;
      } else {
        instance.products = null;
      }
    } else if ("sellerName".equals(fieldName)) {
      instance.sellerName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Bucket object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.bucketCode != null) {
      jsonGenerator.writeStringField("bucketCode", object.bucketCode);
    }

    if (object.bucketDiscountShippingPrice != null) {
      jsonGenerator.writeNumberField("bucketDiscountShippingPrice", object.bucketDiscountShippingPrice.doubleValue());
    }

    if (object.displayBucketDiscountShippingPrice != null) {
      jsonGenerator.writeStringField("displayBucketDiscountShippingPrice", object.displayBucketDiscountShippingPrice);
    }

    if (object.displayBucketShippingPrice != null) {
      jsonGenerator.writeStringField("displayBucketShippingPrice", object.displayBucketShippingPrice);
    }

    if (object.displayBucketTotalPrice != null) {
      jsonGenerator.writeStringField("displayBucketTotalPrice", object.displayBucketTotalPrice);
    }

    if (object.displayBucketTotalShippingPrice != null) {
      jsonGenerator.writeStringField("displayBucketTotalShippingPrice", object.displayBucketTotalShippingPrice);
    }

    List<CartProduct> lslist = (List<CartProduct>) object.products;
    if (lslist != null) {
      jsonGenerator.writeFieldName("products");
      jsonGenerator.writeStartArray();

      for (CartProduct lsobject : lslist) {
        // Null elements are dropped, so a list of three that holds one null is written as an array
        // of two.
        if (lsobject != null) {
          cartProductMapper.serialize(lsobject, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.sellerName != null) {
      jsonGenerator.writeStringField("sellerName", object.sellerName);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
