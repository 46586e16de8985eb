/*
 * Maps PromotionDetail, a CommonResult response carrying one Promotion and a list of
 * PromotionItem, to and from JSON. parseField hands the nested promotion object and each array
 * element to their own LoganSquare mappers and forwards any other field name to the CommonResult
 * mapper. serialize mirrors this: it writes the nested parts first and the inherited fields last,
 * all inside the same object.
 */
package com.dorvotec.zeropoint8liter.network.model.promotion;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

public final class PromotionDetail$$JsonObjectMapper extends JsonMapper<PromotionDetail> {
  /**
   * The three mappers are looked up once at class load and reused for every call.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper =     LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<PromotionItem> promotionItemMapper = LoganSquare.mapperFor(PromotionItem.class);
  private static final JsonMapper<Promotion> promotionMapper = LoganSquare.mapperFor(Promotion.class);


  @Override
  public PromotionDetail parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    PromotionDetail instance = new PromotionDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    
    return instance;
  }


  @Override
  public void parseField(PromotionDetail instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("promotion".equals(fieldName)) {
      // The nested mapper starts at the current token, returns null for a non-object value, and
      // runs Promotion's own post-parse step.
      instance.promotion = promotionMapper.parse(jsonParser);
    } else if ("promotionItems".equals(fieldName)) {
      // Any value other than an array, a JSON null included, leaves the list null. An empty array
      // [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PromotionItem> collection1 = new ArrayList<PromotionItem>();
        // Each nextToken places the parser on the next element's first token, and the element
        // mapper consumes that element through its end.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(promotionItemMapper.parse(jsonParser));
        }
        instance.promotionItems = collection1;
      } else {
        instance.promotionItems = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }


  @Override
  public void serialize(PromotionDetail object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    // A null promotion is omitted entirely rather than written as a JSON null.
    if(object.getPromotion()!=null) {
      jsonGenerator.writeFieldName("promotion");
      promotionMapper.serialize(object.getPromotion(), jsonGenerator, true);
    }
    List<PromotionItem> list2 = object.getPromotionItems();
    if(list2!=null){
      jsonGenerator.writeFieldName("promotionItems");
      jsonGenerator.writeStartArray();
      for (PromotionItem listItem2 : list2) {
        // Null elements are dropped, so a list of [a, null, b] is written as a two-element array.
        if (listItem2 != null) {
          promotionItemMapper.serialize(listItem2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the inherited fields go into this same object after the nested parts.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}
