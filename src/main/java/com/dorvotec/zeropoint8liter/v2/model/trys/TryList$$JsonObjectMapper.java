package com.dorvotec.zeropoint8liter.v2.model.trys;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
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
public final class TryList$$JsonObjectMapper extends JsonMapper<TryList> {
  private static final JsonMapper<TryItem> COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_TRYS_TRYITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.dorvotec.zeropoint8liter.v2.model.trys.TryItem.class);
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  public TryList parse(JsonParser jsonParser) throws IOException {
    TryList instance = new TryList();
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
    return instance;
  }

  public void parseField(TryList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("campaignItems".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TryItem> collection82 = new ArrayList<TryItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection82.add(COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_TRYS_TRYITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.items = collection82;
      } else {
        instance.items = null;
      }
    } else if ("totalCountOfCampaignItems".equals(fieldName)) {
      instance.totalCount = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(TryList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TryItem> lslist82 = object.items;
    if (lslist82 != null) {
      jsonGenerator.writeFieldName("campaignItems");
      jsonGenerator.writeStartArray();
      for (TryItem lslistElement82 : lslist82) {
        if (lslistElement82 != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_TRYS_TRYITEM__JSONOBJECTMAPPER.serialize(lslistElement82, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("totalCountOfCampaignItems", object.totalCount);
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
