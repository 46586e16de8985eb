/*
 * Reads and writes a MemberRankingItem as one JSON object with Jackson's streaming parser and
 * generator. parse steps through the object's keys and hands each value to parseField. parseField
 * maps keys onto fields, some under other names: heartCount to likeCount, title to nickname,
 * rankingChange to variation and contentsItems to items. Each contentsItems element is passed to
 * the RankingReviewItem mapper. After the last key, parse runs appendImageSuffix, and serialize
 * writes the same keys back.
 */
package com.dorvotec.zeropoint8liter.v2.model.ranking;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class MemberRankingItem$$JsonObjectMapper extends JsonMapper<MemberRankingItem> {
  /**
   * Looked up once when the class loads and reused for every contentsItems element, both when
   * parsing and when serializing.
   */
  private static final JsonMapper<RankingReviewItem> COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_RANKING_RANKINGREVIEWITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RankingReviewItem.class);

  @Override
  public MemberRankingItem parse(JsonParser jsonParser) throws IOException {
    MemberRankingItem instance = new MemberRankingItem();
    // A fresh parser has no current token yet, so it is advanced once to reach the object's
    // opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, JSON null included, is skipped whole and yields null
    // instead of an empty item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A key this mapper does not know may hold a nested object or array; skipChildren jumps past
      // it so the next nextToken lands on a key. After a parsed array the parser already sits on
      // END_ARRAY, and skipChildren does nothing.
      jsonParser.skipChildren();
    }
    // Runs only after every key is read, so imageUrl is final when the suffix is added. serialize
    // writes imageUrl as it is held, suffix included.
    instance.appendImageSuffix();
    return instance;
  }

  @Override
  public void parseField(MemberRankingItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("follow".equals(fieldName)) {
      instance.follow = jsonParser.getValueAsBoolean();
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("contentsItems".equals(fieldName)) {
      // Elements are added in order, exactly as the nested mapper returns them, so a null it
      // returns becomes a null entry in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RankingReviewItem> collection100 = new ArrayList<RankingReviewItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RankingReviewItem collection100_item = COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_RANKING_RANKINGREVIEWITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection100.add(collection100_item);
        }
        instance.items = collection100;
      } else {
        // A JSON null or any non-array value clears items to null rather than leaving an empty
        // list.
        instance.items = null;
      }
    } else if ("heartCount".equals(fieldName)) {
      instance.likeCount = jsonParser.getValueAsInt();
    } else if ("memberId".equals(fieldName)) {
      // An explicit JSON null keeps memberId null. Otherwise Jackson's default applies, so a value
      // it cannot read as a number gives 0.
      instance.memberId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("title".equals(fieldName)) {
      instance.nickname = jsonParser.getValueAsString(null);
    } else if ("rankingChange".equals(fieldName)) {
      // Same null rule as memberId, so a missing or null rankingChange leaves variation null
      // rather than 0.
      instance.variation = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
  }

  @Override
  public void serialize(MemberRankingItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // follow and heartCount are primitives and are always written, false and 0 included; the
    // nullable fields below are left out when null.
    jsonGenerator.writeBooleanField("follow", object.isFollow());
    if (object.getImageUrl() != null) {
      jsonGenerator.writeStringField("imageUrl", object.getImageUrl());
    }
    ArrayList<RankingReviewItem> lslist100 = object.getItems();
    if (lslist100 != null) {
      jsonGenerator.writeFieldName("contentsItems");
      jsonGenerator.writeStartArray();
      for (RankingReviewItem lslist100_item : lslist100) {
        // Null entries are dropped, so a list holding [a, null] is written as an array with one
        // element.
        if (lslist100_item != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_RANKING_RANKINGREVIEWITEM__JSONOBJECTMAPPER.serialize(lslist100_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("heartCount", object.getLikeCount());
    if (object.getMemberId() != null) {
      jsonGenerator.writeNumberField("memberId", object.getMemberId());
    }
    if (object.getNickname() != null) {
      jsonGenerator.writeStringField("title", object.getNickname());
    }
    if (object.getVariation() != null) {
      jsonGenerator.writeNumberField("rankingChange", object.getVariation());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
