/*
 * Converts PurchaseDetail objects to and from JSON using LoganSquare and Jackson's streaming
 * parser and generator. parse walks one JSON object token by token, hands each key to parseField,
 * and finishes by calling the model's onParseComplete hook. Keys that parseField does not
 * recognise fall through to the CommonResult mapper. serialize writes the subclass fields first
 * and then lets the CommonResult mapper add its fields into the same object. Enum-like fields go
 * through shared converter instances held in static fields, while nested objects and the product
 * list are delegated to their own mappers.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.pay.PaidBundleItem;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.FinalizedTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.OrderStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.PayType2Converter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;

public final class PurchaseDetail$$JsonObjectMapper extends JsonMapper<PurchaseDetail> {
  /**
   * Handles the CommonResult fields. parseField sends it every unmatched key, and serialize calls
   * it with writeStartAndEnd false so its fields land inside this object rather than in a nested
   * one.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  /**
   * Starts null and is filled on first use by getPurchaseType2TypeConverter, then reused by every
   * later parse and serialize.
   */
  private static TypeConverter<ApiEnums.PurchaseType2> purchaseType2TypeConverter;

  protected static final FinalizedTypeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_FINALIZEDTYPECONVERTER = new FinalizedTypeConverter();

  protected static final PayType2Converter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_PAYTYPE2CONVERTER = new PayType2Converter();

  protected static final OrderStatusConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_ORDERSTATUSCONVERTER = new OrderStatusConverter();

  protected static final YNConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER = new YNConverter();

  private static final JsonMapper<PaidBundleItem> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_PAY_PAIDBUNDLEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PaidBundleItem.class);

  private static final JsonMapper<SellerInfo> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SELLERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SellerInfo.class);

  private static final JsonMapper<ShipInfo> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShipInfo.class);

  @Override
  public PurchaseDetail parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    PurchaseDetail instance = new PurchaseDetail();
    // A parser that has not been advanced yet has no current token, so one step moves it onto the
    // value to read. A parser already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null, and onParseComplete is not run in that case.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    } else while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      // Each pass starts on a field name, and the extra nextToken moves onto its value before
      // dispatch. For {"orderCode":"A1","paidAmount":500} the loop runs twice and stops at the
      // closing brace.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a nested object or array value was left unread by parseField, this skips to its end so
      // the next nextToken lands on the following key. For scalar values it does nothing.
      jsonParser.skipChildren();
    }
    // Runs only after every key has been read, so the timestamps it formats are final whatever
    // order the keys arrived in.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(PurchaseDetail instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    // JSON keys differ from field names in places: cancelAt, finalizedAt and orderAt fill the long
    // fields, orderCancelYn fills orderCancel, payMethod fills payType, and orderType fills
    // purchaseType. Strings become null for a JSON null, and Jackson's getValueAs methods return 0
    // or false when a value cannot be converted.
    if ("applyNum".equals(fieldName)) {
      instance.applyNum = jsonParser.getValueAsString(null);
    }
    else if ("cancelAmount".equals(fieldName)) {
      instance.cancelAmount = jsonParser.getValueAsInt();
    }
    else if ("deliveryRequirement".equals(fieldName)) {
      instance.deliveryRequirement = jsonParser.getValueAsString(null);
    }
    else if ("existReview".equals(fieldName)) {
      instance.existReview = jsonParser.getValueAsBoolean();
    }
    else if ("finalizedType".equals(fieldName)) {
      instance.finalizedType = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_FINALIZEDTYPECONVERTER.parse(jsonParser);
    }
    else if ("cancelAt".equals(fieldName)) {
      instance.longCancelAt = jsonParser.getValueAsLong();
    }
    else if ("finalizedAt".equals(fieldName)) {
      instance.longFinalizedAt = jsonParser.getValueAsLong();
    }
    else if ("orderAt".equals(fieldName)) {
      instance.longOrderAt = jsonParser.getValueAsLong();
    }
    else if ("orderCancelYn".equals(fieldName)) {
      // The converter's result is unboxed into the primitive boolean field.
      instance.orderCancel = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.parse(jsonParser).booleanValue();
    }
    else if ("orderCode".equals(fieldName)) {
      instance.orderCode = jsonParser.getValueAsString(null);
    }
    else if ("orderDetailCode".equals(fieldName)) {
      instance.orderDetailCode = jsonParser.getValueAsString(null);
    }
    else if ("orderStatus".equals(fieldName)) {
      instance.orderStatus = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_ORDERSTATUSCONVERTER.parse(jsonParser);
    }
    else if ("paidAmount".equals(fieldName)) {
      instance.paidAmount = jsonParser.getValueAsInt();
    }
    else if ("payMethod".equals(fieldName)) {
      instance.payType = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_PAYTYPE2CONVERTER.parse(jsonParser);
    }
    else if ("products".equals(fieldName)) {
      // Only a real array is read; a JSON null or any other token sets products to null rather
      // than to an empty list. Elements are parsed in order, so an array of two objects yields a
      // two-item list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<PaidBundleItem> collection1 = new java.util.ArrayList<PaidBundleItem>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection1.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_PAY_PAIDBUNDLEITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.products = collection1;
      } else {
        instance.products = null;
      }
    }
    else if ("orderType".equals(fieldName)) {
      instance.purchaseType = getPurchaseType2TypeConverter().parse(jsonParser);
    }
    else if ("sellerInfo".equals(fieldName)) {
      instance.sellerInfo = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SELLERINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("shipInfo".equals(fieldName)) {
      instance.shipInfo = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else {
      // Any key not matched above goes to the parent mapper, including the keys that CommonResult
      // itself declares.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PurchaseDetail object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // This is false when another mapper has already opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null string and object fields are left out entirely, but primitives are always written. An
    // unset timestamp therefore appears as 0, and an unset amount also appears as 0.
    if (object.applyNum != null) {
      jsonGenerator.writeStringField("applyNum", object.applyNum);
    }
    jsonGenerator.writeNumberField("cancelAmount", object.cancelAmount);
    if (object.deliveryRequirement != null) {
      jsonGenerator.writeStringField("deliveryRequirement", object.deliveryRequirement);
    }
    jsonGenerator.writeBooleanField("existReview", object.existReview);
    // Converter-backed fields are passed here even when null, so what is written in that case is
    // up to each converter.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_FINALIZEDTYPECONVERTER.serialize(object.finalizedType, "finalizedType", true, jsonGenerator);
    jsonGenerator.writeNumberField("cancelAt", object.longCancelAt);
    jsonGenerator.writeNumberField("finalizedAt", object.longFinalizedAt);
    jsonGenerator.writeNumberField("orderAt", object.longOrderAt);
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.serialize(object.orderCancel, "orderCancelYn", true, jsonGenerator);
    if (object.orderCode != null) {
      jsonGenerator.writeStringField("orderCode", object.orderCode);
    }
    if (object.orderDetailCode != null) {
      jsonGenerator.writeStringField("orderDetailCode", object.orderDetailCode);
    }
    // Only the long timestamp fields are written; the formatted orderAt, cancelAt and finalizedAt
    // strings are never serialized.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_ORDERSTATUSCONVERTER.serialize(object.orderStatus, "orderStatus", true, jsonGenerator);
    jsonGenerator.writeNumberField("paidAmount", object.paidAmount);
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_PAYTYPE2CONVERTER.serialize(object.payType, "payMethod", true, jsonGenerator);
    java.util.List<PaidBundleItem> list1 = object.products;
    if (list1 != null) {
      jsonGenerator.writeFieldName("products");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a list of item, null, item is written as a two-element array.
      for (PaidBundleItem element1 : list1) {
        if (element1 != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_PAY_PAIDBUNDLEITEM__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Unlike the other converter-backed fields, orderType is omitted entirely when purchaseType is
    // null.
    if (object.purchaseType != null) {
      getPurchaseType2TypeConverter().serialize(object.purchaseType, "orderType", true, jsonGenerator);
    }
    if (object.sellerInfo != null) {
      jsonGenerator.writeFieldName("sellerInfo");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SELLERINFO__JSONOBJECTMAPPER.serialize(object.sellerInfo, jsonGenerator, true);
    }
    if (object.shipInfo != null) {
      jsonGenerator.writeFieldName("shipInfo");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHIPINFO__JSONOBJECTMAPPER.serialize(object.shipInfo, jsonGenerator, true);
    }
    // Runs after the subclass fields and before the closing brace, so the CommonResult fields end
    // up as siblings in one flat object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  // Looked up lazily because PurchaseType2 has no converter declared on the field
  private static final TypeConverter<ApiEnums.PurchaseType2> getPurchaseType2TypeConverter() {
    // Only the first call performs the lookup; later calls return the cached converter.
    if (purchaseType2TypeConverter == null) {
      purchaseType2TypeConverter = LoganSquare.typeConverterFor(ApiEnums.PurchaseType2.class);
    }
    return purchaseType2TypeConverter;
  }
}
