/*
 * Reads and writes an InviteMessage as JSON through LoganSquare's streaming Jackson parser and
 * generator. parse walks one object and hands each field to parseField. parseField decodes
 * shareUrl with the ShareUrl mapper and passes every other name to the CommonResult mapper, which
 * fills the inherited fields on the same instance. serialize writes shareUrl when it is set, then
 * lets the parent mapper add its fields inside the same braces.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InviteMessage$$JsonObjectMapper extends JsonMapper<InviteMessage> {
  private static final JsonMapper<ShareUrl> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShareUrl.class);
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);

  @Override
  public InviteMessage parse(JsonParser jsonParser) throws IOException {
    InviteMessage instance = new InviteMessage();
    // A fresh parser has no current token yet, so this step moves it onto the first one; a parser
    // already on a value stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object, such as a JSON null or an array, is skipped whole and yields
      // null rather than an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField may leave the parser on a nested object or array it never read, for example
      // under an unknown name, so skipChildren jumps past it and the next token is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(InviteMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("shareUrl".equals(fieldName)) {
      instance.shareUrl = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(InviteMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.shareUrl != null) {
      jsonGenerator.writeFieldName("shareUrl");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER.serialize(object.shareUrl, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
