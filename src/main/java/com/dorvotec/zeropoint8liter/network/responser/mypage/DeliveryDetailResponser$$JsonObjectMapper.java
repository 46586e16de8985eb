/*
 * Turns JSON into DeliveryDetailResponser and back for LoganSquare, using Jackson's streaming
 * parser and generator. parse steps through the keys of one top-level object and calls parseField
 * for each. parseField maps "result" to deliveryDetail through the DeliveryDetail mapper and hands
 * every other key to the CommonResponser mapper. serialize writes the payload under "result"
 * first, then lets the parent mapper write its fields into the same object.
 */
package com.dorvotec.zeropoint8liter.network.responser.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.mypage.DeliveryDetail;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DeliveryDetailResponser$$JsonObjectMapper extends JsonMapper<DeliveryDetailResponser> {
  /**
   * Looked up once at class load; reads and writes the fields this class inherits from
   * CommonResponser.
   */
  private static final JsonMapper<CommonResponser> parentObjectMapper = LoganSquare.mapperFor(CommonResponser.class);
  private static final JsonMapper<DeliveryDetail> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_DELIVERYDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(DeliveryDetail.class);

  public DeliveryDetailResponser parse(JsonParser jsonParser) throws IOException {
    DeliveryDetailResponser instance = new DeliveryDetailResponser();
    // Advances a parser that has not been read yet, so the start-of-object check below sees a real
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // If the top level is anything but an object, for example null or an array, it is skipped and
    // null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Whatever remains of the current value after parseField is skipped, so the next iteration
      // starts at the following field name or at the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DeliveryDetailResponser instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A duplicate "result" key replaces the detail parsed earlier.
    if ("result".equals(fieldName)) {
      instance.deliveryDetail = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_DELIVERYDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(DeliveryDetailResponser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null detail means the "result" key is not written at all.
    if (object.getResult() != null) {
      jsonGenerator.writeFieldName("result");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_DELIVERYDETAIL__JSONOBJECTMAPPER.serialize(object.getResult(), jsonGenerator, true);
    }
    // With false, the parent writes only its fields, placed after "result", and no braces of its
    // own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
