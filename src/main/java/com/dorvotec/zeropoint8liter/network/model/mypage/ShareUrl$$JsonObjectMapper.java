/*
 * Converts ShareUrl objects to and from JSON objects keyed by numeric strings, handing each
 * entry's value to one shared ReviewShareInfo mapper. parse checks that it is at an object, sends
 * each key and value through parseField, and then calls ShareUrl.onParseComplete once every key
 * has been read. serialize writes the non-null entries back under the same keys.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.ReviewShareInfo;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShareUrl$$JsonObjectMapper extends JsonMapper<ShareUrl> {
  /**
   * Looked up once when the class loads and reused for all fourteen entries, since every entry has
   * the same ReviewShareInfo shape.
   */
  private static final JsonMapper<ReviewShareInfo> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReviewShareInfo.class);

  @Override
  public ShareUrl parse(JsonParser jsonParser) throws IOException {
    ShareUrl instance = new ShareUrl();
    // A fresh parser has no current token yet, so one step moves it onto the first token. A parser
    // that is already positioned, as for a nested value, is left where it is.
    if (jsonParser.getCurrentToken() == null) jsonParser.nextToken();
    // Anything other than an object, such as a JSON null or an array, is skipped whole so the
    // caller's parser stays in step. The result is then null, not an empty ShareUrl.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, and after nextToken the parser sits on that field's value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A known key's nested mapper leaves the parser on the value's END_OBJECT, where
      // skipChildren does nothing. An unknown key with an object or array value is still on its
      // start token, so this skips the whole value and the next pass lands on a field name.
      jsonParser.skipChildren();
    }
    // This runs only after every key is read, so the hook sees all the parsed entries.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(ShareUrl instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys must match exactly. An unknown key changes nothing, and a repeated key overwrites the
    // earlier value. A value that is not an object makes the nested parse return null, which
    // clears that entry.
    if ("0102".equals(fieldName)) {
      instance.facebook = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("0103".equals(fieldName)) {
      instance.instagram = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("0113".equals(fieldName)) {
      instance.kakotalk = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("0107".equals(fieldName)) {
      instance.line = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("0115".equals(fieldName)) {
      instance.mms = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("0101".equals(fieldName)) {
      instance.normal = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("0110".equals(fieldName)) {
      instance.qq = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("0112".equals(fieldName)) {
      instance.sms = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("0108".equals(fieldName)) {
      instance.twitter = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("0111".equals(fieldName)) {
      instance.url = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("0105".equals(fieldName)) {
      instance.wechat = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("0109".equals(fieldName)) {
      instance.wechatMoment = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("0104".equals(fieldName)) {
      instance.weibo = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("0116".equals(fieldName)) {
      instance.whatsApp = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ShareUrl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller owns the braces, so these fields can be written
    // into an object it has already opened.
    if (writeStartAndEnd) jsonGenerator.writeStartObject();
    // Null entries are left out rather than written as JSON null. Each present entry gets its own
    // braces, hence true for the nested call.
    if (object.facebook != null) {
      jsonGenerator.writeFieldName("0102");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.serialize(object.facebook, jsonGenerator, true);
    }
    if (object.instagram != null) {
      jsonGenerator.writeFieldName("0103");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.serialize(object.instagram, jsonGenerator, true);
    }
    if (object.kakotalk != null) {
      jsonGenerator.writeFieldName("0113");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.serialize(object.kakotalk, jsonGenerator, true);
    }
    if (object.line != null) {
      jsonGenerator.writeFieldName("0107");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.serialize(object.line, jsonGenerator, true);
    }
    if (object.mms != null) {
      jsonGenerator.writeFieldName("0115");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.serialize(object.mms, jsonGenerator, true);
    }
    if (object.normal != null) {
      jsonGenerator.writeFieldName("0101");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.serialize(object.normal, jsonGenerator, true);
    }
    if (object.qq != null) {
      jsonGenerator.writeFieldName("0110");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.serialize(object.qq, jsonGenerator, true);
    }
    if (object.sms != null) {
      jsonGenerator.writeFieldName("0112");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.serialize(object.sms, jsonGenerator, true);
    }
    if (object.twitter != null) {
      jsonGenerator.writeFieldName("0108");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.serialize(object.twitter, jsonGenerator, true);
    }
    if (object.url != null) {
      jsonGenerator.writeFieldName("0111");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.serialize(object.url, jsonGenerator, true);
    }
    if (object.wechat != null) {
      jsonGenerator.writeFieldName("0105");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.serialize(object.wechat, jsonGenerator, true);
    }
    if (object.wechatMoment != null) {
      jsonGenerator.writeFieldName("0109");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.serialize(object.wechatMoment, jsonGenerator, true);
    }
    if (object.weibo != null) {
      jsonGenerator.writeFieldName("0104");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.serialize(object.weibo, jsonGenerator, true);
    }
    if (object.whatsApp != null) {
      jsonGenerator.writeFieldName("0116");
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_REVIEWSHAREINFO__JSONOBJECTMAPPER.serialize(object.whatsApp, jsonGenerator, true);
    }
    // Output follows field-name order, not key order. parse accepts keys in any order, so a round
    // trip still restores each entry.
    if (writeStartAndEnd) jsonGenerator.writeEndObject();
  }
}
