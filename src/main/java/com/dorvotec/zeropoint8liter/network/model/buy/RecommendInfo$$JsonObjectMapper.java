/*
 * Converts RecommendInfo objects to and from JSON. parse reads sixteen integer keys into the
 * model's fields, and unlike the other mappers it calls no completion hook. serialize always
 * writes all sixteen keys, in the same alphabetical order as the parse branches.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RecommendInfo$$JsonObjectMapper extends JsonMapper<RecommendInfo> {

  @Override
  public RecommendInfo parse(JsonParser jsonParser) throws IOException {
    RecommendInfo instance = new RecommendInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Keys missing from the JSON leave their field at the int default of 0.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the body of object or array values under keys that parseField ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each key matches exactly one field; unknown keys are ignored, and if a key repeats the last
    // value wins.
    if ("notRecommend10sRate".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 for null or values it cannot convert, parses numeric
      // strings such as "12" to 12, and truncates decimals such as 3.7 to 3.
      instance.notRecommend10sRate = jsonParser.getValueAsInt();
    } else if ("notRecommend20sRate".equals(fieldName)) {
      instance.notRecommend20sRate = jsonParser.getValueAsInt();
    } else if ("notRecommend30sRate".equals(fieldName)) {
      instance.notRecommend30sRate = jsonParser.getValueAsInt();
    } else if ("notRecommend40sRate".equals(fieldName)) {
      instance.notRecommend40sRate = jsonParser.getValueAsInt();
    } else if ("notRecommend50sRate".equals(fieldName)) {
      instance.notRecommend50sRate = jsonParser.getValueAsInt();
    } else if ("notRecommendFemaleRate".equals(fieldName)) {
      instance.notRecommendFemaleRate = jsonParser.getValueAsInt();
    } else if ("notRecommendMaleRate".equals(fieldName)) {
      instance.notRecommendMaleRate = jsonParser.getValueAsInt();
    } else if ("recommend10sRate".equals(fieldName)) {
      instance.recommend10sRate = jsonParser.getValueAsInt();
    } else if ("recommend20sRate".equals(fieldName)) {
      instance.recommend20sRate = jsonParser.getValueAsInt();
    } else if ("recommend30sRate".equals(fieldName)) {
      instance.recommend30sRate = jsonParser.getValueAsInt();
    } else if ("recommend40sRate".equals(fieldName)) {
      instance.recommend40sRate = jsonParser.getValueAsInt();
    } else if ("recommend50sRate".equals(fieldName)) {
      instance.recommend50sRate = jsonParser.getValueAsInt();
    } else if ("recommendFemaleRate".equals(fieldName)) {
      instance.recommendFemaleRate = jsonParser.getValueAsInt();
    } else if ("recommendMaleRate".equals(fieldName)) {
      instance.recommendMaleRate = jsonParser.getValueAsInt();
    } else if ("totalNotRecommendCount".equals(fieldName)) {
      instance.totalNotRecommendCount = jsonParser.getValueAsInt();
    } else if ("totalRecommendCount".equals(fieldName)) {
      instance.totalRecommendCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RecommendInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the caller must already have opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive ints are never null, so every key is written even when the value is 0.
    jsonGenerator.writeNumberField("notRecommend10sRate", object.getNotRecommend10sRate());
    jsonGenerator.writeNumberField("notRecommend20sRate", object.getNotRecommend20sRate());
    jsonGenerator.writeNumberField("notRecommend30sRate", object.getNotRecommend30sRate());
    jsonGenerator.writeNumberField("notRecommend40sRate", object.getNotRecommend40sRate());
    jsonGenerator.writeNumberField("notRecommend50sRate", object.getNotRecommend50sRate());
    jsonGenerator.writeNumberField("notRecommendFemaleRate", object.getNotRecommendFemaleRate());
    jsonGenerator.writeNumberField("notRecommendMaleRate", object.getNotRecommendMaleRate());
    jsonGenerator.writeNumberField("recommend10sRate", object.getRecommend10sRate());
    jsonGenerator.writeNumberField("recommend20sRate", object.getRecommend20sRate());
    jsonGenerator.writeNumberField("recommend30sRate", object.getRecommend30sRate());
    jsonGenerator.writeNumberField("recommend40sRate", object.getRecommend40sRate());
    jsonGenerator.writeNumberField("recommend50sRate", object.getRecommend50sRate());
    jsonGenerator.writeNumberField("recommendFemaleRate", object.getRecommendFemaleRate());
    jsonGenerator.writeNumberField("recommendMaleRate", object.getRecommendMaleRate());
    jsonGenerator.writeNumberField("totalNotRecommendCount", object.getTotalNotRecommendCount());
    // topMargin has no key and is never written.
    jsonGenerator.writeNumberField("totalRecommendCount", object.getTotalRecommendCount());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
