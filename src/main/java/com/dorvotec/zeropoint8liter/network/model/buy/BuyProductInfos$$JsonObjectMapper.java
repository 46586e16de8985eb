/*
 * Converts BuyProductInfos to and from JSON with Jackson's streaming parser and generator, in the
 * form LoganSquare expects. parse walks the fields of one object and hands each one to parseField.
 * parseField fills the matching Java field and passes every name it does not recognise to the
 * CommonResult mapper, so inherited fields land in the same instance. serialize writes the
 * subclass fields first and then lets the CommonResult mapper add its fields to the same object.
 * Several JSON names differ from the Java field names; for example "productInfoItems" fills
 * descriptions.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.DetailItem;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BuyProductInfos$$JsonObjectMapper extends JsonMapper<BuyProductInfos> {
  /**
   * Reads and writes each element of the three DetailItem arrays; it is looked up once, when the
   * class loads.
   */
  private static final JsonMapper<DetailItem> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_DETAILITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(DetailItem.class);
  /**
   * Handles the inherited CommonResult fields; parseField and serialize pass that work to it.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  
  @Override
  public BuyProductInfos parse(JsonParser jsonParser) throws IOException {
    BuyProductInfos instance = new BuyProductInfos();
    // A fresh parser has not read any token yet, so it is moved to the first one. Inside an array
    // the caller has already placed it on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or a scalar, gives null. skipChildren first
    // steps over it if it is a nested array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, because parseField expects the parser to sit on
      // the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, so the next pass starts at the next
      // field name. After a fully read array the parser sits on END_ARRAY and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(BuyProductInfos instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) yields null for a JSON null or for a value that is not a scalar.
    if ("deliveryPolicy".equals(fieldName)) {
      instance.deliveryPolicy = jsonParser.getValueAsString(null);
    } else if ("productInfoItems".equals(fieldName)) {
      // A JSON null, or any value that is not an array, sets the list to null rather than keeping
      // an earlier one. An empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DetailItem> collection1 = new java.util.ArrayList<DetailItem>();
        // Each nextToken lands on the start of an element, and the DetailItem mapper reads that
        // element to its end before the loop advances again.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DetailItem mappedValue = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_DETAILITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedValue);
        }
        instance.descriptions = collection1;
      } else {
        instance.descriptions = null;
      }
    } else if ("exchangePolicy".equals(fieldName)) {
      instance.exchangePolicy = jsonParser.getValueAsString(null);
    } else if ("productNoticeInfoItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DetailItem> collection2 = new java.util.ArrayList<DetailItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DetailItem mappedValue = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_DETAILITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(mappedValue);
        }
        instance.infos = collection2;
      } else {
        instance.infos = null;
      }
    } else if ("partnerInfoItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DetailItem> collection3 = new java.util.ArrayList<DetailItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DetailItem mappedValue = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_DETAILITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(mappedValue);
        }
        instance.partnerInfos = collection3;
      } else {
        instance.partnerInfos = null;
      }
    } else if ("productNoticeInfosLabel".equals(fieldName)) {
      instance.productInfoType = jsonParser.getValueAsString(null);
    } else {
      // Names not matched above go to the CommonResult mapper, with the parser still on the value.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BuyProductInfos object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Callers pass false when these fields should go into an object that is already open, as this
    // method itself does with the CommonResult mapper below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out instead of being written as JSON null; parsing that output leaves
    // the field null.
    if (object.deliveryPolicy != null) {
      jsonGenerator.writeStringField("deliveryPolicy", object.deliveryPolicy);
    }
    java.util.List<DetailItem> lslocaldescriptions = object.descriptions;
    if (lslocaldescriptions != null) {
      jsonGenerator.writeFieldName("productInfoItems");
      jsonGenerator.writeStartArray();
      for (DetailItem lslocaldescriptionsItem : lslocaldescriptions) {
        // Null list elements are dropped, so the list [a, null, b] is written as an array of two
        // objects.
        if (lslocaldescriptionsItem != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_DETAILITEM__JSONOBJECTMAPPER.serialize(lslocaldescriptionsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.exchangePolicy != null) {
      jsonGenerator.writeStringField("exchangePolicy", object.exchangePolicy);
    }
    java.util.List<DetailItem> lslocalinfos = object.infos;
    if (lslocalinfos != null) {
      jsonGenerator.writeFieldName("productNoticeInfoItems");
      jsonGenerator.writeStartArray();
      for (DetailItem lslocalinfosItem : lslocalinfos) {
        if (lslocalinfosItem != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_DETAILITEM__JSONOBJECTMAPPER.serialize(lslocalinfosItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<DetailItem> lslocalpartnerInfos = object.partnerInfos;
    if (lslocalpartnerInfos != null) {
      jsonGenerator.writeFieldName("partnerInfoItems");
      jsonGenerator.writeStartArray();
      for (DetailItem lslocalpartnerInfosItem : lslocalpartnerInfos) {
        if (lslocalpartnerInfosItem != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_DETAILITEM__JSONOBJECTMAPPER.serialize(lslocalpartnerInfosItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.productInfoType != null) {
      jsonGenerator.writeStringField("productNoticeInfosLabel", object.productInfoType);
    }
    // Passing false writes the CommonResult fields into this same object, before the closing brace
    // below.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
