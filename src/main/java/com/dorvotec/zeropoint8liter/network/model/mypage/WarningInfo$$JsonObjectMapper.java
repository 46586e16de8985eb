/*
 * Maps WarningInfo to and from JSON for LoganSquare, adding its own keys on top of CommonResult.
 * parseField handles blackLabel, blackYn, messages and warnCount itself and passes every other key
 * to CommonResult's mapper. serialize writes this class's keys first, then has the parent mapper
 * append its fields into the same object. Each entry of the messages array is parsed and written
 * through the Message mapper looked up from LoganSquare.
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
import java.util.ArrayList;
import java.util.List;

public final class WarningInfo$$JsonObjectMapper extends JsonMapper<WarningInfo> {
  /**
   * Parent mapper, looked up once when the class loads, that receives every key this class does
   * not name.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  protected static final YNConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER = new YNConverter();

  private static final JsonMapper<Message> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_MESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Message.class);

  @Override
  public WarningInfo parse(JsonParser jsonParser) throws IOException {
    WarningInfo instance = new WarningInfo();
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

  @Override
  public void parseField(WarningInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("blackLabel".equals(fieldName)) {
      instance.blackLabel = jsonParser.getValueAsString(null);
    }
    else if ("blackYn".equals(fieldName)) {
      // The converter returns a boxed Boolean, which is unboxed into the primitive field.
      instance.blackYn = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.parse(jsonParser).booleanValue();
    }
    else if ("messages".equals(fieldName)) {
      // Only an array value builds a list. Any other value, such as JSON null, sets messages to
      // null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Message> collection1 = new ArrayList<Message>();
        // Each nextToken moves to the next element's first token, and the Message mapper must
        // leave the parser on that element's last token. Whatever it returns is added without a
        // null check.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {

          Message item1 = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_MESSAGE__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.messages = collection1;
      } else {
        instance.messages = null;
      }
    }
    else if ("warnCount".equals(fieldName)) {
      // Jackson's getValueAsInt yields 0 for values it cannot convert, such as null or "abc", and
      // a missing key leaves the default 0.
      instance.setWarnCount(jsonParser.getValueAsInt());
    } else {
      // Unknown keys reach the parent mapper, so CommonResult's keys are parsed into the same
      // instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WarningInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.blackLabel != null) {
      jsonGenerator.writeStringField("blackLabel", object.blackLabel);
    }
    // blackYn is always handed to the converter, since a primitive boolean has no null state.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.serialize(object.blackYn, "blackYn", true, jsonGenerator);
    List<Message> lslist1 = object.messages;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("messages");
      jsonGenerator.writeStartArray();

      for (Message lslistitem1 : lslist1) {
        // Null entries are skipped, so a list of three with one null writes an array of two.
        if (lslistitem1 != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_MESSAGE__JSONOBJECTMAPPER.serialize(lslistitem1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // warnCount is always written, even when it is 0.
    jsonGenerator.writeNumberField("warnCount", object.getWarnCount());
    // Passing false makes the parent write its fields into this object instead of opening a nested
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
