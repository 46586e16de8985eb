/*
 * Maps SnsLinkageInfo to and from JSON for LoganSquare over Jackson's streaming API. Most fields
 * are plain strings, snsCode goes through a shared SnsCodeConverter in both directions, and
 * profileImageUrl is never read or written. serialize leaves out null strings but always emits
 * followCount and passes snsCode to the converter.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SnsLinkageInfo$$JsonObjectMapper extends JsonMapper<SnsLinkageInfo> {
  /**
   * One converter instance is shared by every parse and serialize call of this mapper.
   */
  protected static final SnsCodeConverter SNS_CODE_CONVERTER = new SnsCodeConverter();

  @Override
  public SnsLinkageInfo parse(JsonParser jsonParser) throws IOException {
    SnsLinkageInfo instance = new SnsLinkageInfo();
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
      // Moves past any nested content of the value just handled, so unknown object- or
      // array-valued keys do not break the field loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SnsLinkageInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accessToken".equals(fieldName)) {
      instance.accessToken = jsonParser.getValueAsString(null);
    } else if ("followCount".equals(fieldName)) {
      // There is no null check here: "followCount":null becomes 0 through getValueAsInt, while an
      // absent key keeps the model's default of -1.
      instance.followCount = jsonParser.getValueAsInt();
    } else if ("snsCode".equals(fieldName)) {
      instance.snsCode = SNS_CODE_CONVERTER.parse(jsonParser);
    } else if ("snsId".equals(fieldName)) {
      instance.snsId = jsonParser.getValueAsString(null);
    } else if ("snsUserName".equals(fieldName)) {
      instance.snsUserName = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SnsLinkageInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    if (object.accessToken != null) {
      jsonGenerator.writeStringField("accessToken", object.accessToken);
    }
    
      // Written without a condition, so a model whose count was never set sends -1.
      jsonGenerator.writeNumberField("followCount", object.followCount);
    
      // The true argument asks the converter to write the snsCode field name itself. How a null
      // code is handled is left to the converter.
      SNS_CODE_CONVERTER.serialize(object.snsCode, "snsCode", true, jsonGenerator);
    
    if (object.snsId != null) {
      jsonGenerator.writeStringField("snsId", object.snsId);
    }
    
    if (object.snsUserName != null) {
      jsonGenerator.writeStringField("snsUserName", object.snsUserName);
    }
    
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
