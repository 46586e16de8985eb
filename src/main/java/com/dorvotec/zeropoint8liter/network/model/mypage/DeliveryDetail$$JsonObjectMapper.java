/*
 * Converts DeliveryDetail, a CommonResult response describing a shipment's tracking state, to and
 * from JSON. parse reads one object field by field: the two Y/N flags pass through YNConverter,
 * "trackingDetails" becomes DeliveryStep objects via that type's mapper, and plain strings are
 * read directly. Any name not matched goes to the CommonResult mapper. Once the object closes,
 * onParseComplete reorders the steps and fills derived fields. serialize writes the same names
 * back, followed by the parent's fields inside the same object.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare JSON mapper for {@link DeliveryDetail}
 */
public final class DeliveryDetail$$JsonObjectMapper extends JsonMapper<DeliveryDetail> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  private static final JsonMapper<DeliveryStep> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_DELIVERYSTEP__JSONOBJECTMAPPER = LoganSquare.mapperFor(DeliveryStep.class);
  /**
   * One converter instance serves both the completeYN and result fields, for parsing and for
   * writing.
   */
  protected static final YNConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER = new YNConverter();

  @Override
  public DeliveryDetail parse(JsonParser jsonParser) throws IOException {
    DeliveryDetail instance = new DeliveryDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and null is returned, so the caller gets no instance at all.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each field, skipChildren steps over any object or array value left unconsumed, so the
    // loop always resumes at the next field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Must follow the loop: the hook reverses the complete step list and replaces null flags,
    // which needs every field already read.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(DeliveryDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("completeYN".equals(fieldName)) {
      // The converter's result is stored as it is, possibly null; onParseComplete later turns a
      // null into false.
      instance.deliveryComplete = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.parse(jsonParser);
    } else if ("trackingDetails".equals(fieldName)) {
      // A non-array value, including null, leaves deliverySteps null; elements that are not
      // objects become null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<DeliveryStep> collection1 = new java.util.ArrayList<DeliveryStep>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DeliveryStep object = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_DELIVERYSTEP__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object);
        }
        instance.deliverySteps = collection1;
      } else {
        instance.deliverySteps = null;
      }
    } else if ("invoiceNo".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for object or array values.
      instance.invoiceNo = jsonParser.getValueAsString(null);
    } else if ("levelString".equals(fieldName)) {
      instance.levelString = jsonParser.getValueAsString(null);
    } else if ("receiverName".equals(fieldName)) {
      instance.receiverName = jsonParser.getValueAsString(null);
    } else if ("shipCompanyName".equals(fieldName)) {
      instance.shipCompanyName = jsonParser.getValueAsString(null);
    } else if ("shipCompanyUrl".equals(fieldName)) {
      instance.shipCompanyUrl = jsonParser.getValueAsString(null);
    } else if ("result".equals(fieldName)) {
      // The "result" name, not "completeYN", feeds trackingComplete.
      instance.trackingComplete = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.parse(jsonParser);
    } else {
      // Remaining names are offered to the CommonResult mapper, so inherited result fields are
      // filled on this instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DeliveryDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // No null check is made here, unlike the string fields; the converter receives the field name
    // and the generator and writes the field itself.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.serialize(object.deliveryComplete, "completeYN", true, jsonGenerator);
    // After a parse this list is in the order onParseComplete left it, reversed from the JSON, so
    // a parse-then-serialize round trip emits the steps reversed.
    java.util.List<DeliveryStep> lslist = object.getDeliverySteps();
    if (lslist != null) {
      jsonGenerator.writeFieldName("trackingDetails");
      jsonGenerator.writeStartArray();
      for (DeliveryStep lslistItem : lslist) {
        if (lslistItem != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_DELIVERYSTEP__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // String fields are omitted when null rather than written as JSON null.
    if (object.getInvoiceNo() != null) {
      jsonGenerator.writeStringField("invoiceNo", object.getInvoiceNo());
    }
    if (object.getLevelString() != null) {
      jsonGenerator.writeStringField("levelString", object.getLevelString());
    }
    if (object.getReceiverName() != null) {
      jsonGenerator.writeStringField("receiverName", object.getReceiverName());
    }
    if (object.getShipCompanyName() != null) {
      jsonGenerator.writeStringField("shipCompanyName", object.getShipCompanyName());
    }
    if (object.getShipCompanyUrl() != null) {
      jsonGenerator.writeStringField("shipCompanyUrl", object.getShipCompanyUrl());
    }
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.serialize(object.trackingComplete, "result", true, jsonGenerator);

    // false keeps the parent from opening or closing another object, so its fields join this one.
    // deliveryDriverContactNumber and where have no JSON name and are never written.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
