/*
 * Converts BuyStock to and from JSON. parse reads one object and hands each field to parseField.
 * parseField fills the two stock counts and passes every other name to the CommonResult mapper.
 * serialize writes the counts, then adds the CommonResult fields to the same object.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BuyStock$$JsonObjectMapper extends JsonMapper<BuyStock> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  
  @Override
  public BuyStock parse(JsonParser jsonParser) throws IOException {
    BuyStock instance = new BuyStock();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null, gives null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  @Override
  public void parseField(BuyStock instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("optionStock".equals(fieldName)) {
      // The Integer keeps a JSON null as null, which stays distinct from an explicit 0.
      instance.optionsStock = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
    } else if ("stock".equals(fieldName)) {
      // An int has no null state, and getValueAsInt returns 0 for a JSON null or a non-numeric
      // value. For example, "stock": null becomes 0.
      instance.totalStock = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BuyStock object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // optionStock is left out when it is null, but stock is always written, even when it is 0.
    if (object.getOptionsStock() != null) {
      jsonGenerator.writeNumberField("optionStock", object.getOptionsStock());
    }
    jsonGenerator.writeNumberField("stock", object.getTotalStock());
    // Passing false adds the CommonResult fields inside this object, before it is closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
