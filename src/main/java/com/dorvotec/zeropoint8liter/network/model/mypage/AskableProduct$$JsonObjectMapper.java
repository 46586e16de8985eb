/*
 * Converts AskableProduct to and from JSON using a streaming Jackson parser and generator. parse
 * walks the fields of one object and hands each name and value to parseField. It then calls the
 * model's onParseComplete hook, which rewrites the raw fields. serialize writes the fields back
 * and skips nulls. A nested "products" array recurses through this same mapper, so each child is
 * already post-processed before the parent's hook reads it.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare JSON mapper for {@link AskableProduct}
 */
public final class AskableProduct$$JsonObjectMapper extends JsonMapper<AskableProduct> {
  /**
   * Mapper for the nested "products" entries, looked up once and reused for every element.
   */
  private static final JsonMapper<AskableProduct> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_ASKABLEPRODUCT__JSONOBJECTMAPPER = LoganSquare.mapperFor(AskableProduct.class);

  @Override
  public AskableProduct parse(JsonParser jsonParser) throws IOException {
    AskableProduct instance = new AskableProduct();
    // From a fresh parser one token is read first; as an array element, the parser already sits on
    // the element's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null element, is skipped whole and yields
    // null, so lists built in parseField can hold null entries.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn reads a field name, moves to its value and lets parseField consume it.
    // skipChildren then steps over any object or array value that parseField ignored, so the loop
    // resumes at the next name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Must come after the loop, because the hook chooses id, name and count from the combination
    // of fields read.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(AskableProduct instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("campaignId".equals(fieldName)) {
      // JSON null keeps the field null; any other value goes through getValueAsInt, which yields
      // Jackson's default of 0 for a value it cannot convert.
      instance.campaignId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null;
    } else if ("count".equals(fieldName)) {
      instance.setExtraProductCount(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null);
    } else if ("productName".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for an object or array value.
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("orderDetailCode".equals(fieldName)) {
      instance.orderDetailCode = jsonParser.getValueAsString(null);
    } else if ("products".equals(fieldName)) {
      // A non-array value such as null clears the list instead of failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<AskableProduct> collection1 = new java.util.ArrayList<AskableProduct>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element runs its own onParseComplete before being added, so by the time the
          // parent's hook runs, a child's name is already resolved.
          AskableProduct object = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_ASKABLEPRODUCT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object);
        }
        instance.products = collection1;
      } else {
        instance.products = null;
      }
    } else if ("salesId".equals(fieldName)) {
      instance.salesId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Integer) jsonParser.getValueAsInt() : null;
    }
  }

  @Override
  public void serialize(AskableProduct object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when non-null. After a parse, the hook has nulled the id source
    // field and the products list, so they are not written back.
    if (object.campaignId != null) {
      jsonGenerator.writeNumberField("campaignId", object.campaignId);
    }
    if (object.getExtraProductCount() != null) {
      jsonGenerator.writeNumberField("count", object.getExtraProductCount());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("productName", object.getName());
    }
    if (object.orderDetailCode != null) {
      jsonGenerator.writeStringField("orderDetailCode", object.orderDetailCode);
    }
    java.util.List<AskableProduct> lslist = object.products;
    if (lslist != null) {
      jsonGenerator.writeFieldName("products");
      jsonGenerator.writeStartArray();
      for (AskableProduct lslistItem : lslist) {
        // Null entries, which parse produces for non-object elements, are dropped rather than
        // written as JSON null.
        if (lslistItem != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_ASKABLEPRODUCT__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.salesId != null) {
      jsonGenerator.writeNumberField("salesId", object.salesId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
