/*
 * Reads and writes SnsLinkageList as JSON, with the list stored under the key "memberSnses" rather
 * than under the field's own name. parse loops over the object's fields and passes each one to
 * parseField. parseField builds "memberSnses" element by element through the SnsLinkageInfo mapper
 * and sends every other key to the CommonResult mapper. serialize writes the list first, then
 * appends the CommonResult fields inside the same object.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SnsLinkageList$$JsonObjectMapper extends JsonMapper<SnsLinkageList> {

  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<SnsLinkageInfo> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SNSLINKAGEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnsLinkageInfo.class);

  @Override
  public SnsLinkageList parse(JsonParser jsonParser) throws IOException {
    SnsLinkageList instance = new SnsLinkageList();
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
      // If parseField left the parser on an opening brace or bracket, this skips to the matching
      // close so the next nextToken lands on a field name. After a parsed array the parser sits on
      // END_ARRAY, and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SnsLinkageList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("memberSnses".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SnsLinkageInfo> collection1 = new ArrayList<SnsLinkageInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SNSLINKAGEINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.snsLinkageInfos = collection1;
      } else {
        instance.snsLinkageInfos = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SnsLinkageList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SnsLinkageInfo> lslocal = object.snsLinkageInfos;
    // A null list leaves out the "memberSnses" key entirely, while an empty list writes []. Null
    // elements are dropped, so a three-entry list with one null is written as two objects.
    if (lslocal != null) {
      jsonGenerator.writeFieldName("memberSnses");
      jsonGenerator.writeStartArray();
      for (SnsLinkageInfo element1 : lslocal) {
        if (element1 != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SNSLINKAGEINFO__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
