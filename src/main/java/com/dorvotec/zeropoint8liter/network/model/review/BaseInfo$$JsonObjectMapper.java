/*
 * Reads and writes BaseInfo JSON, covering the review's own fields and handing every other name to
 * the CommonResult mapper. parse steps through the object and routes each field through
 * parseField. Enum-like fields go through the three shared converters, and the evaluation list
 * goes through the EvaluationItem mapper. serialize writes each non-null field under its JSON
 * name, then lets the parent mapper add its part inside the same braces.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.CategoryTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ReviewTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BaseInfo$$JsonObjectMapper extends JsonMapper<BaseInfo> {
  /**
   * Looked up once from LoganSquare and used for inherited fields, both when reading names this
   * mapper does not handle and when writing.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  protected static final SnsCodeConverter SNS_CODE_CONVERTER = new SnsCodeConverter();

  protected static final CategoryTypeConverter CATEGORY_TYPE_CONVERTER = new CategoryTypeConverter();

  protected static final ReviewTypeConverter REVIEW_TYPE_CONVERTER = new ReviewTypeConverter();

  private static final JsonMapper<EvaluationItem> EVALUATION_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(EvaluationItem.class);

  @Override
  public BaseInfo parse(JsonParser jsonParser) throws IOException {
    BaseInfo instance = new BaseInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps to its value and lets parseField consume it.
    // skipChildren then jumps over any array or object the handler left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // No completion hook runs here, so a response value stays in response and does not replace
    // errorCode the way it does when a plain CommonResult is parsed.
    return instance;
  }

  @Override
  public void parseField(BaseInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("baseTag".equals(fieldName)) {
      instance.setBaseTag(jsonParser.getValueAsString(null));
    }
    else if ("brandId".equals(fieldName)) {
      // A JSON null gives a null Long. Any other value goes through getValueAsLong, so "42"
      // becomes 42 and a value that cannot be converted becomes 0. The other Long fields below
      // follow the same rule.
      instance.setBrandId(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Long) jsonParser.getValueAsLong() : null);
    }
    else if ("brandName".equals(fieldName)) {
      instance.setBrandName(jsonParser.getValueAsString(null));
    }
    else if ("campaignId".equals(fieldName)) {
      instance.setCampaignId(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Long) jsonParser.getValueAsLong() : null);
    }
    else if ("categoryId".equals(fieldName)) {
      instance.setCategoryId(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Long) jsonParser.getValueAsLong() : null);
    }
    else if ("categoryName".equals(fieldName)) {
      instance.setCategoryName(jsonParser.getValueAsString(null));
    }
    else if ("parentCategoryId".equals(fieldName)) {
      // The parentCategoryId key is turned into a CategoryType by the converter rather than stored
      // as a number.
      instance.setCategoryType(CATEGORY_TYPE_CONVERTER.parse(jsonParser));
    }
    else if ("reviewEvaluationList".equals(fieldName)) {
      // Each element is parsed from where nextToken leaves the parser and is added exactly as
      // returned. A value that is not an array, such as null, sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<EvaluationItem> collection = new ArrayList<EvaluationItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          EvaluationItem _item = EVALUATION_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(_item);
        }
        instance.setEvaluations(collection);
      } else {
        instance.setEvaluations(null);
      }
    }
    else if ("productId".equals(fieldName)) {
      instance.setProductId(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Long) jsonParser.getValueAsLong() : null);
    }
    else if ("productName".equals(fieldName)) {
      instance.setProductName(jsonParser.getValueAsString(null));
    }
    else if ("reviewType".equals(fieldName)) {
      instance.setReviewType(REVIEW_TYPE_CONVERTER.parse(jsonParser));
    }
    else if ("salesId".equals(fieldName)) {
      instance.setSalesId(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? (Long) jsonParser.getValueAsLong() : null);
    }
    else if ("snsCode".equals(fieldName)) {
      instance.setSnsCode(SNS_CODE_CONVERTER.parse(jsonParser));
    } else {
      // statusCode, message, title and response fall through to the CommonResult mapper, and names
      // it does not know are dropped.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BaseInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out of the output rather than written as JSON null.
    if (object.getBaseTag() != null) {
      jsonGenerator.writeStringField("baseTag", object.getBaseTag());
    }
    if (object.getBrandId() != null) {
      jsonGenerator.writeNumberField("brandId", object.getBrandId());
    }
    if (object.getBrandName() != null) {
      jsonGenerator.writeStringField("brandName", object.getBrandName());
    }
    if (object.getCampaignId() != null) {
      jsonGenerator.writeNumberField("campaignId", object.getCampaignId());
    }
    if (object.getCategoryId() != null) {
      jsonGenerator.writeNumberField("categoryId", object.getCategoryId());
    }
    if (object.getCategoryName() != null) {
      jsonGenerator.writeStringField("categoryName", object.getCategoryName());
    }
    // The converters are called even when the value is null, and the true flag lets them write the
    // field name themselves.
    CATEGORY_TYPE_CONVERTER.serialize(object.getCategoryType(), "parentCategoryId", true, jsonGenerator);
    List<EvaluationItem> lslocalevaluations = object.getEvaluations();
    // A null list is omitted and an empty one is written as []. Null elements inside are skipped,
    // so [a, null, b] is written with two entries.
    if (lslocalevaluations != null) {
      jsonGenerator.writeFieldName("reviewEvaluationList");
      jsonGenerator.writeStartArray();

      for (EvaluationItem lslocalevaluationsElement : lslocalevaluations) {
        if (lslocalevaluationsElement != null) {
          EVALUATION_ITEM__JSONOBJECTMAPPER.serialize(lslocalevaluationsElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.getProductId() != null) {
      jsonGenerator.writeNumberField("productId", object.getProductId());
    }
    if (object.getProductName() != null) {
      jsonGenerator.writeStringField("productName", object.getProductName());
    }
    REVIEW_TYPE_CONVERTER.serialize(object.getReviewType(), "reviewType", true, jsonGenerator);
    if (object.getSalesId() != null) {
      jsonGenerator.writeNumberField("salesId", object.getSalesId());
    }
    SNS_CODE_CONVERTER.serialize(object.getSnsCode(), "snsCode", true, jsonGenerator);
    // Passing false keeps the parent from opening a second object. Its mapper writes nothing else,
    // so inherited fields never appear in the output.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
