/*
 * Reads and writes SnsLinkageListResponser as JSON through Jackson's streaming API for
 * LoganSquare. parse checks that the input starts with an object, then loops over its keys and
 * sends each one to parseField. The "result" key becomes snsLinkageList through the SnsLinkageList
 * mapper, and every other key goes to the CommonResponser mapper. serialize mirrors this: it
 * writes "result" when present, then appends the parent's fields to the same object.
 */
package com.dorvotec.zeropoint8liter.network.responser.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.member.SnsLinkageList;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SnsLinkageListResponser$$JsonObjectMapper extends JsonMapper<SnsLinkageListResponser> {
  /**
   * Shared by parse and serialize for every superclass field; it is fetched from LoganSquare once
   * per class load.
   */
  private static final JsonMapper<CommonResponser> parentObjectMapper = LoganSquare.mapperFor(CommonResponser.class);
  private static final JsonMapper<SnsLinkageList> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_SNSLINKAGELIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(SnsLinkageList.class);

  public SnsLinkageListResponser parse(JsonParser jsonParser) throws IOException {
    SnsLinkageListResponser instance = new SnsLinkageListResponser();
    // On a parser that has not been read yet, the current token is null, so one step forward
    // reaches the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input whose top level is not an object, for example null or a string, is skipped and gives a
    // null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves to its value, parses it, and then skips any leftover
    // children of that value so the loop stays aligned.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SnsLinkageListResponser instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only this one key is handled here; a repeated key simply replaces the previous list.
    if ("result".equals(fieldName)) {
      instance.snsLinkageList = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_SNSLINKAGELIST__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(SnsLinkageListResponser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // No "result" key is written when the payload is null.
    if (object.getResult() != null) {
      jsonGenerator.writeFieldName("result");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_SNSLINKAGELIST__JSONOBJECTMAPPER.serialize(object.getResult(), jsonGenerator, true);
    }
    // The false flag makes the parent add its fields without a second set of braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
