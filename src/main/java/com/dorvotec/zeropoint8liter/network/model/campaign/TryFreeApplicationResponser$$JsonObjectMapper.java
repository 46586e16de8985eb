/*
 * Maps TryFreeApplicationResponser to and from JSON. The "result" key is parsed by the
 * TryFreeApplicationResult mapper, and every other key goes to the CommonResponser mapper.
 * serialize writes result, when present, and then the parent fields into the same object. parse
 * returns null for input that is not an object.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TryFreeApplicationResponser$$JsonObjectMapper extends JsonMapper<TryFreeApplicationResponser> {
	private static final JsonMapper<CommonResponser> parentObjectMapper = LoganSquare.mapperFor(CommonResponser.class);
	private static final JsonMapper<TryFreeApplicationResult> tryFreeApplicationResultMapper = LoganSquare.mapperFor(TryFreeApplicationResult.class);

	@Override
  public TryFreeApplicationResponser parse(JsonParser jsonParser) throws IOException {
    TryFreeApplicationResponser instance = new TryFreeApplicationResponser();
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
      // Skips whatever parseField left unread inside an object or array value, so the key loop
      // resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

	@Override
  public void parseField(TryFreeApplicationResponser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("result".equals(fieldName)) {
      // The nested mapper receives the parser on the value token and is responsible for consuming
      // the whole result object.
      instance.result = tryFreeApplicationResultMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

	@Override
  public void serialize(TryFreeApplicationResponser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.result != null) {
      jsonGenerator.writeFieldName("result");
      tryFreeApplicationResultMapper.serialize(object.result, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
