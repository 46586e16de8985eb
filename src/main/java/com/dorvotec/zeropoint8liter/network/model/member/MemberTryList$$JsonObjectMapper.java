/*
 * Converts a MemberTryList to and from JSON with LoganSquare's streaming mapper over a Jackson
 * parser and generator. parse moves to the opening brace, reads each field name and passes the
 * value to parseField. parseField fills the count and the item list itself and hands any other key
 * to the CommonResult mapper, so inherited fields are filled on the same instance. serialize
 * writes the count, then the item array when it is present, then the inherited fields through the
 * parent mapper without a second pair of braces. Both static mappers are resolved once, when the
 * class loads, and every call shares them.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MemberTryList$$JsonObjectMapper extends JsonMapper<MemberTryList> {
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<MemberTryItem> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_MEMBERTRYITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(MemberTryItem.class);

  public MemberTryList parse(JsonParser jsonParser) throws IOException {
    MemberTryList instance = new MemberTryList();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on the
    // brace is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as an array, scalar or JSON null, is skipped whole and
    // yields null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any object or array the field handler left unread, so the loop stays on the
      // next key; for scalars or values already read it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(MemberTryList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("totalCountOfCampaignApplyItem".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 for null or non-numeric tokens, so a missing or bad
      // count reads as 0.
      instance.totalCount = jsonParser.getValueAsInt();
    } else if ("campaignApplyItems".equals(fieldName)) {
      // Anything other than an array, including JSON null, leaves trys null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MemberTryItem> collection1 = new ArrayList<MemberTryItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element makes the item mapper return null, so the list can hold null
          // entries.
          collection1.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_MEMBERTRYITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.trys = collection1;
      } else {
        instance.trys = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(MemberTryList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
      // Written on every call, even when the count is 0.
      jsonGenerator.writeNumberField("totalCountOfCampaignApplyItem", object.totalCount);
    List<MemberTryItem> lista = object.trys;
    // A null list omits the key entirely; null elements are skipped, so the written array can be
    // shorter than the list.
    if (lista != null) {
      jsonGenerator.writeFieldName("campaignApplyItems");
      jsonGenerator.writeStartArray();
      for (MemberTryItem memberTryItem : lista) {
        if (memberTryItem != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MEMBER_MEMBERTRYITEM__JSONOBJECTMAPPER.serialize(memberTryItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent's fields land inside this object instead of opening a new
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
