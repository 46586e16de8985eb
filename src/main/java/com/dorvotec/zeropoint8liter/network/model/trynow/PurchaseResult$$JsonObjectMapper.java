/*
 * Converts PurchaseResult to and from JSON with LoganSquare's streaming Jackson API. parse walks
 * one JSON object token by token and hands each key to parseField. parseField fills the matching
 * PurchaseResult field or passes names it does not know to the CommonResult mapper. parse then
 * calls onJsonParseComplete so the derived fields are set. serialize writes the same JSON names
 * and then lets the CommonResult mapper append its own fields into the same object.
 */
package com.dorvotec.zeropoint8liter.network.model.trynow;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.pay.PaidBundleItem;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.PayTypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PurchaseResult$$JsonObjectMapper extends JsonMapper<PurchaseResult> {
  /**
   * Handles, in both directions, every key this class does not know, so the inherited CommonResult
   * fields share one JSON object with the purchase fields.
   */
  private final static JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  protected final static PayTypeConverter PAY_TYPE_CONVERTER = new PayTypeConverter();

  private static final JsonMapper<PaidBundleItem> PAID_BUNDLE_ITEM_MAPPER = LoganSquare.mapperFor(PaidBundleItem.class);
  /**
   * Stays null until the first call to getPurchaseType2TypeConverter, which looks the converter up
   * once and caches it here, so read it only through that method.
   */
  private static TypeConverter<ApiEnums.PurchaseType2> purchaseType2TypeConverter;

  private static final TypeConverter<ApiEnums.PurchaseType2> getPurchaseType2TypeConverter() {
    if (purchaseType2TypeConverter == null) {
      purchaseType2TypeConverter = LoganSquare.typeConverterFor(ApiEnums.PurchaseType2.class);
    }
    return purchaseType2TypeConverter;
  }

  @Override
  public PurchaseResult parse(JsonParser jsonParser) throws IOException {
    PurchaseResult instance = new PurchaseResult();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on the
    // object's start token is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object, such as a JSON null, is skipped whole and yields null
      // rather than a half-filled instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField reads a scalar this does nothing; if a nested value was left unread, it
      // moves past that value's end so the next nextToken lands on a field name.
      jsonParser.skipChildren();
    }
    // Runs only after every key is read, so products is already set when name, option and
    // thumbnail are derived from it.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(PurchaseResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("displayTotalPrice".equals(fieldName)) {
      // For a JSON null or a value that is not a scalar, getValueAsString returns the given
      // default, null.
      instance.displayTotalPrice = jsonParser.getValueAsString(null);
    } else if ("maxShippingDate".equals(fieldName)) {
      instance.maxShippingDate = jsonParser.getValueAsString(null);
    } else if ("minShippingDate".equals(fieldName)) {
      instance.minShippingDate = jsonParser.getValueAsString(null);
    } else if ("orderAt".equals(fieldName)) {
      instance.orderAt = jsonParser.getValueAsString(null);
    } else if ("orderCode".equals(fieldName)) {
      instance.orderCode = jsonParser.getValueAsString(null);
    } else if ("payProcess".equals(fieldName)) {
      // A JSON null or any value Jackson cannot read as true gives false.
      instance.payProcess = jsonParser.getValueAsBoolean();
    } else if ("paymentMethod".equals(fieldName)) {
      instance.payType = PAY_TYPE_CONVERTER.parse(jsonParser);
    } else if ("invoiceDetailList".equals(fieldName)) {
      // A JSON null or any non-array value sets products to null instead of an empty list, while
      // an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PaidBundleItem> collection0 = new ArrayList<PaidBundleItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PaidBundleItem item0 = PAID_BUNDLE_ITEM_MAPPER.parse(jsonParser);
          collection0.add(item0);
        }
        instance.products = collection0;
      } else {
        instance.products = null;
      }
    } else if ("division".equals(fieldName)) {
      instance.purchaseType = getPurchaseType2TypeConverter().parse(jsonParser);
    } else if ("receiverAddress".equals(fieldName)) {
      instance.receiverAddress = jsonParser.getValueAsString(null);
    } else if ("receiverName".equals(fieldName)) {
      instance.receiverName = jsonParser.getValueAsString(null);
    } else if ("totalQuantity".equals(fieldName)) {
      // getValueAsInt gives 0 for a null or non-numeric value.
      instance.totalQuantity = jsonParser.getValueAsInt();
    } else {
      // The parent mapper decides what happens to keys unknown here, including those of
      // CommonResult.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PurchaseResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.displayTotalPrice != null) {
      jsonGenerator.writeStringField("displayTotalPrice", object.displayTotalPrice);
    }
    if (object.maxShippingDate != null) {
      jsonGenerator.writeStringField("maxShippingDate", object.maxShippingDate);
    }
    if (object.minShippingDate != null) {
      jsonGenerator.writeStringField("minShippingDate", object.minShippingDate);
    }
    if (object.orderAt != null) {
      jsonGenerator.writeStringField("orderAt", object.orderAt);
    }
    if (object.orderCode != null) {
      jsonGenerator.writeStringField("orderCode", object.orderCode);
    }
    // Primitive fields have no null state, so payProcess and totalQuantity are always written,
    // false and 0 included.
    jsonGenerator.writeBooleanField("payProcess", object.payProcess);
    // This runs even when payType is null, and PayTypeConverter decides what, if anything, is
    // written then.
    PAY_TYPE_CONVERTER.serialize(object.payType, "paymentMethod", true, jsonGenerator);
    List<PaidBundleItem> lslist0 = object.products;
    // A null list writes no invoiceDetailList key, which parse reads back as null. Null elements
    // are dropped, so [a, null, b] is written as an array of two objects.
    if (lslist0 != null) {
      jsonGenerator.writeFieldName("invoiceDetailList");
      jsonGenerator.writeStartArray();
      for (PaidBundleItem lslistitem0 : lslist0) {
        if (lslistitem0 != null) {
          PAID_BUNDLE_ITEM_MAPPER.serialize(lslistitem0, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.purchaseType != null) {
      getPurchaseType2TypeConverter().serialize(object.purchaseType, "division", true, jsonGenerator);
    }
    if (object.receiverAddress != null) {
      jsonGenerator.writeStringField("receiverAddress", object.receiverAddress);
    }
    if (object.receiverName != null) {
      jsonGenerator.writeStringField("receiverName", object.receiverName);
    }
    jsonGenerator.writeNumberField("totalQuantity", object.totalQuantity);
    // Passing false makes the parent write its fields without its own braces, inside the object
    // opened above. name, option and thumbnail are never written, and parse rebuilds them from
    // invoiceDetailList.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
