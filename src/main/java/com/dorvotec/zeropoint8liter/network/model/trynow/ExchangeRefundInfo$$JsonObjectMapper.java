/*
 * Converts ExchangeRefundInfo objects to and from JSON with Jackson streaming calls, in
 * LoganSquare's mapper form. parse walks one JSON object field by field and hands each value to
 * parseField. parseField fills the matching field, or passes names it does not know to the
 * CommonResult mapper so inherited fields are filled too. serialize writes the fields in a fixed
 * order, then lets the CommonResult mapper add its fields inside the same object. The three static
 * helpers are shared by every call.
 */
package com.dorvotec.zeropoint8liter.network.model.trynow;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.PurchaseType2Converter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ExchangeRefundInfo$$JsonObjectMapper extends JsonMapper<ExchangeRefundInfo> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  protected static final PurchaseType2Converter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_PURCHASETYPE2CONVERTER = new PurchaseType2Converter();
  private static final JsonMapper<ExchangeRefundDetail> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_TRYNOW_EXCHANGEREFUNDDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ExchangeRefundDetail.class);

  @Override
  public ExchangeRefundInfo parse(JsonParser jsonParser) throws IOException {
    ExchangeRefundInfo instance = new ExchangeRefundInfo();
    // A parser handed over before its first token has no current token, so it is advanced once; a
    // parser already on START_OBJECT is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, yields null; skipChildren steps past an
    // array or object so the parser is left after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, where parseField expects the parser to be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, for example an unknown field the
      // parent mapper ignored, this skips to its end so the next token read is a field name.
      jsonParser.skipChildren();
    }
    // Runs only after every field is read, so the model's hook sees both current and history
    // whatever their order in the JSON.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(ExchangeRefundInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("campaignDiv".equals(fieldName)) {
      instance.campaignDiv = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_PURCHASETYPE2CONVERTER.parse(jsonParser);
    } else if ("current".equals(fieldName)) {
      instance.current = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_TRYNOW_EXCHANGEREFUNDDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("finalized".equals(fieldName)) {
      instance.finalized = jsonParser.getValueAsBoolean();
    } else if ("history".equals(fieldName)) {
      // Any token other than an array, JSON null included, leaves history null; an empty array
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ExchangeRefundDetail> list = new ArrayList<ExchangeRefundDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_TRYNOW_EXCHANGEREFUNDDETAIL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.history = list;
      } else {
        instance.history = null;
      }
    } else if ("orderAt".equals(fieldName)) {
      // The getValueAs calls fall back to 0, false or null when the token cannot be converted,
      // rather than throwing.
      instance.orderAt = jsonParser.getValueAsLong();
    } else if ("orderCode".equals(fieldName)) {
      instance.orderCode = jsonParser.getValueAsString(null);
    } else if ("orderDetailId".equals(fieldName)) {
      instance.orderDetailId = jsonParser.getValueAsInt();
    } else if ("orderPrice".equals(fieldName)) {
      instance.orderPrice = jsonParser.getValueAsInt();
    } else if ("partnerName".equals(fieldName)) {
      instance.partnerName = jsonParser.getValueAsString(null);
    } else if ("partnerPhoneNumber".equals(fieldName)) {
      instance.partnerPhoneNumber = jsonParser.getValueAsString(null);
    } else if ("productName".equals(fieldName)) {
      instance.productName = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ExchangeRefundInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_PURCHASETYPE2CONVERTER.serialize(object.campaignDiv, "campaignDiv", true, jsonGenerator);
    // Null references and null list entries are left out of the output, while primitive fields
    // such as finalized and orderAt are always written.
    if (object.current != null) {
      jsonGenerator.writeFieldName("current");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_TRYNOW_EXCHANGEREFUNDDETAIL__JSONOBJECTMAPPER.serialize(object.current, jsonGenerator, true);
    }
    jsonGenerator.writeBooleanField("finalized", object.finalized);
    List<ExchangeRefundDetail> history = object.history;
    if (history != null) {
      jsonGenerator.writeFieldName("history");
      jsonGenerator.writeStartArray();
      for (ExchangeRefundDetail detail : history) {
        if (detail != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_TRYNOW_EXCHANGEREFUNDDETAIL__JSONOBJECTMAPPER.serialize(detail, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("orderAt", object.orderAt);
    if (object.orderCode != null) {
      jsonGenerator.writeStringField("orderCode", object.orderCode);
    }
    jsonGenerator.writeNumberField("orderDetailId", object.orderDetailId);
    jsonGenerator.writeNumberField("orderPrice", object.orderPrice);
    if (object.partnerName != null) {
      jsonGenerator.writeStringField("partnerName", object.partnerName);
    }
    if (object.partnerPhoneNumber != null) {
      jsonGenerator.writeStringField("partnerPhoneNumber", object.partnerPhoneNumber);
    }
    if (object.productName != null) {
      jsonGenerator.writeStringField("productName", object.productName);
    }
    // Passing false lets the parent write its fields into this same object without opening or
    // closing another one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
