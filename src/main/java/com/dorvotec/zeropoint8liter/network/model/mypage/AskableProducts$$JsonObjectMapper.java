/*
 * Converts AskableProducts, a CommonResult response carrying product lists, to and from JSON.
 * parse reads each field of the top-level object and builds the "bundles" and "products" arrays by
 * delegating every element to the AskableProduct mapper. Every other name falls through to the
 * CommonResult mapper, so the inherited result fields land on the same instance. Once the object
 * closes, onParseComplete decides which list becomes askableProducts. serialize mirrors this,
 * writing both lists and then the parent's fields into one JSON object.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare JSON mapper for {@link AskableProducts}
 */
public final class AskableProducts$$JsonObjectMapper extends JsonMapper<AskableProducts> {
  /**
   * Handles the inherited CommonResult fields, both for names unmatched during parsing and when
   * serializing.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  private static final JsonMapper<AskableProduct> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_ASKABLEPRODUCT__JSONOBJECTMAPPER = LoganSquare.mapperFor(AskableProduct.class);

  @Override
  public AskableProducts parse(JsonParser jsonParser) throws IOException {
    AskableProducts instance = new AskableProducts();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object top-level value is skipped, and parse returns null rather than an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field steps over object or array values that no branch consumed.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // The hook needs both lists already filled, so it runs after the loop and not inside
    // parseField.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(AskableProducts instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bundles".equals(fieldName)) {
      // A non-array value such as null sets the list to null; elements that are not objects map to
      // null and stay in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<AskableProduct> collection1 = new java.util.ArrayList<AskableProduct>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AskableProduct object = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_ASKABLEPRODUCT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object);
        }
        instance.bundles = collection1;
      } else {
        instance.bundles = null;
      }
    } else if ("products".equals(fieldName)) {
      // Same handling as bundles; when both arrays are present both are read, and the hook chooses
      // between them.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<AskableProduct> collection1 = new java.util.ArrayList<AskableProduct>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AskableProduct object = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_ASKABLEPRODUCT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object);
        }
        instance.products = collection1;
      } else {
        instance.products = null;
      }
    } else {
      // Every other name goes to the CommonResult mapper, and the loop's skipChildren steps over
      // any container value that mapper leaves unread.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AskableProducts object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // After a parse, the hook has moved one list into askableProducts, which is not a JSON field,
    // and nulled it there, so only a list the hook left untouched is written.
    java.util.List<AskableProduct> lslist = object.bundles;
    if (lslist != null) {
      jsonGenerator.writeFieldName("bundles");
      jsonGenerator.writeStartArray();
      for (AskableProduct lslistItem : lslist) {
        if (lslistItem != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_ASKABLEPRODUCT__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<AskableProduct> lslist2 = object.products;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("products");
      jsonGenerator.writeStartArray();
      for (AskableProduct lslistItem2 : lslist2) {
        if (lslistItem2 != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_ASKABLEPRODUCT__JSONOBJECTMAPPER.serialize(lslistItem2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false stops the parent from opening or closing its own object, so its fields are added
    // inside the one opened here.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
