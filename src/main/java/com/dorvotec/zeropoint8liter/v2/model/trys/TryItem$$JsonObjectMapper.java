package com.dorvotec.zeropoint8liter.v2.model.trys;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryDivConverter;
import com.dorvotec.zeropoint8liter.v2.model.react.ReactItem;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * DO NOT EDIT THIS GENERATED FILE. ALL CHANGES MADE HERE WILL BE OVERWRITTEN
 * BY LoganSquare
 */
public final class TryItem$$JsonObjectMapper extends JsonMapper<TryItem> {
  private static final JsonMapper<ReactItem> COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REACT_REACTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.dorvotec.zeropoint8liter.v2.model.react.ReactItem.class);
  private static final JsonMapper<Image> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.dorvotec.zeropoint8liter.network.model.Image.class);
  protected static final TryDivConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_TRYDIVCONVERTER = new TryDivConverter();

  public TryItem parse(JsonParser jsonParser) throws IOException {
    TryItem instance = new TryItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
    instance.populateReactImages();
    return instance;
  }

  public void parseField(TryItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.campaignId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("comingTime".equals(fieldName)) {
      instance.comingTime = jsonParser.getValueAsLong();
    } else if ("elapseTime".equals(fieldName)) {
      instance.elapseTime = jsonParser.getValueAsLong();
    } else if ("campaignImage".equals(fieldName)) {
      instance.image = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("reactItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ReactItem> collection82 = new ArrayList<ReactItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection82.add(COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REACT_REACTITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.reactItems = collection82;
      } else {
        instance.reactItems = null;
      }
    } else if ("salesId".equals(fieldName)) {
      instance.salesId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("stock".equals(fieldName)) {
      instance.stock = jsonParser.getValueAsInt();
    } else if ("success".equals(fieldName)) {
      instance.success = jsonParser.getValueAsBoolean();
    } else if ("campaignDiv".equals(fieldName)) {
      instance.tryDiv = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_TRYDIVCONVERTER.parse(jsonParser);
    }
  }

  public void serialize(TryItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.campaignId != null) {
      jsonGenerator.writeNumberField("id", object.campaignId);
    }
    jsonGenerator.writeNumberField("comingTime", object.comingTime);
    jsonGenerator.writeNumberField("elapseTime", object.elapseTime);
    if (object.image != null) {
      jsonGenerator.writeFieldName("campaignImage");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_IMAGE__JSONOBJECTMAPPER.serialize(object.image, jsonGenerator, true);
    }
    List<ReactItem> lslist82 = object.reactItems;
    if (lslist82 != null) {
      jsonGenerator.writeFieldName("reactItems");
      jsonGenerator.writeStartArray();
      for (ReactItem lslistElement82 : lslist82) {
        if (lslistElement82 != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_REACT_REACTITEM__JSONOBJECTMAPPER.serialize(lslistElement82, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.salesId != null) {
      jsonGenerator.writeNumberField("salesId", object.salesId);
    }
    jsonGenerator.writeNumberField("stock", object.stock);
    jsonGenerator.writeBooleanField("success", object.success);

    TryDivConverter converter7 = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_TRYDIVCONVERTER;
    converter7.serialize(object.tryDiv, "campaignDiv", true, jsonGenerator);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
