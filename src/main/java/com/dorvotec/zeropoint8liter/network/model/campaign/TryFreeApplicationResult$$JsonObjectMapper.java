/*
 * Converts TryFreeApplicationResult to and from JSON with the Jackson streaming parser and
 * generator, through LoganSquare. parse walks the object's fields and hands each one to
 * parseField. parseField fills the seven known keys and passes any other key to the CommonResult
 * mapper. After the loop, parse calls the instance's onParseComplete hook. serialize writes the
 * non-null fields, nests shareUrl through its own mapper, then lets the parent mapper add its
 * fields inside the same object.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TryFreeApplicationResult$$JsonObjectMapper extends JsonMapper<TryFreeApplicationResult> {
  /**
   * Handles the fields inherited from CommonResult; serialize calls it with writeStartAndEnd false
   * so its fields land in this object instead of a second one.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<ShareUrl> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShareUrl.class);

  @Override
  public TryFreeApplicationResult parse(JsonParser jsonParser) throws IOException {
    TryFreeApplicationResult instance = new TryFreeApplicationResult();
    // On a fresh parser no token has been read yet, so advance once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, is skipped whole and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Drops whatever part of an object or array value parseField left unread, so the next loop
      // step lands on a field name; on a scalar it does nothing.
      jsonParser.skipChildren();
    }
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(TryFreeApplicationResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("campaignId".equals(fieldName)) {
      // JSON null keeps campaignId null instead of 0; getValueAsLong coerces other tokens, so the
      // string "12" becomes 12.
      instance.campaignId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("campaignName".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null, objects and arrays.
      instance.campaignName = jsonParser.getValueAsString(null);
    } else if ("campaignThumbnailImageUrl".equals(fieldName)) {
      instance.campaignThumbnailImageUrl = jsonParser.getValueAsString(null);
    } else if ("nickname".equals(fieldName)) {
      instance.nickname = jsonParser.getValueAsString(null);
    } else if ("receiverAddress".equals(fieldName)) {
      instance.receiverAddress = jsonParser.getValueAsString(null);
    } else if ("receiverName".equals(fieldName)) {
      instance.receiverName = jsonParser.getValueAsString(null);
    } else if ("shareUrl".equals(fieldName)) {
      instance.shareUrl = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TryFreeApplicationResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, and parsing that output leaves
    // them null again.
    if (object.campaignId != null) {
      jsonGenerator.writeNumberField("campaignId", object.campaignId);
    }
    if (object.campaignName != null) {
      jsonGenerator.writeStringField("campaignName", object.campaignName);
    }
    if (object.campaignThumbnailImageUrl != null) {
      jsonGenerator.writeStringField("campaignThumbnailImageUrl", object.campaignThumbnailImageUrl);
    }
    if (object.nickname != null) {
      jsonGenerator.writeStringField("nickname", object.nickname);
    }
    if (object.receiverAddress != null) {
      jsonGenerator.writeStringField("receiverAddress", object.receiverAddress);
    }
    if (object.receiverName != null) {
      jsonGenerator.writeStringField("receiverName", object.receiverName);
    }
    if (object.shareUrl != null) {
      jsonGenerator.writeFieldName("shareUrl");
      // Passes true because shareUrl is a nested object and needs its own braces.
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_SHAREURL__JSONOBJECTMAPPER.serialize(object.shareUrl, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
