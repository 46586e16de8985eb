/*
 * Converts CampaignDetail objects to and from JSON using a streaming Jackson parser and generator.
 * parse walks the top-level object one key at a time and hands each value to parseField.
 * parseField fills the matching field and sends nested objects and arrays to the mappers for
 * Option, Member, OptionAnswer, OptionInfo, DetailItem and ProductImage. Any key it does not
 * recognise goes to the ProductDetail mapper. After the last key, parse calls onParseComplete so
 * the object can derive its inherited fields. serialize writes the same keys back, then lets the
 * ProductDetail mapper add its own fields inside the same JSON object.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.DetailItem;
import com.dorvotec.zeropoint8liter.network.model.OptionAnswer;
import com.dorvotec.zeropoint8liter.network.model.buy.OptionInfo;
import com.dorvotec.zeropoint8liter.network.model.item.ProductDetail;
import com.dorvotec.zeropoint8liter.network.typeconverter.CountryConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TargetCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryDivConverter;
import com.dorvotec.zeropoint8liter.v2.model.buy.ProductImage;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CampaignDetail$$JsonObjectMapper extends JsonMapper<CampaignDetail> {
  /**
   * Mapper for the inherited ProductDetail fields. parseField falls back to it for unknown keys,
   * and serialize uses it to append the parent's fields, so keys handled here and keys handled
   * there share one JSON object.
   */
  private static final JsonMapper<ProductDetail> parentObjectMapper_ = LoganSquare.mapperFor(ProductDetail.class);

  /**
   * Converters turn the enum-typed fields (country, targetCode, tryDiv) into JSON values and back.
   * Each is one static instance shared by every call.
   */
  protected static final CountryConverter COUNTRY_CONVERTER = new CountryConverter();

  protected static final TargetCodeConverter TARGET_CODE_CONVERTER = new TargetCodeConverter();

  protected static final TryDivConverter TRY_DIV_CONVERTER = new TryDivConverter();

  /**
   * The nested mappers are looked up once when the class loads and are reused for every element.
   * The DetailItem mapper serves both "productInfos" and "productNoticeInfos".
   */
  private static final JsonMapper<CampaignDetail.Option> OPTION____JSONOBJECTMAPPER = LoganSquare.mapperFor(CampaignDetail.Option.class);

  private static final JsonMapper<OptionAnswer> OPTIONANSWER____JSONOBJECTMAPPER = LoganSquare.mapperFor(OptionAnswer.class);

  private static final JsonMapper<ProductImage> PRODUCTIMAGE____JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductImage.class);

  private static final JsonMapper<CampaignDetail.Member> MEMBER____JSONOBJECTMAPPER = LoganSquare.mapperFor(CampaignDetail.Member.class);

  private static final JsonMapper<DetailItem> DETAILITEM____JSONOBJECTMAPPER = LoganSquare.mapperFor(DetailItem.class);

  private static final JsonMapper<OptionInfo> OPTIONINFO____JSONOBJECTMAPPER = LoganSquare.mapperFor(OptionInfo.class);

  @Override
  public CampaignDetail parse(JsonParser jsonParser) throws IOException {
    CampaignDetail instance = new CampaignDetail();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // token. A parser already sitting on a value, as when called from a parent mapper, is left
    // where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object (JSON null, an array or a scalar) gives null instead of an
    // empty instance. skipChildren consumes an array or object value, so the caller's parser
    // resumes after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField always starts on the value token.
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // If parseField left the parser on the start of an object or array it did not read, for
      // example a key that neither this mapper nor the parent handles, this skips the whole
      // subtree. After a nested mapper or array loop has read to the closing token, it does
      // nothing.
      jsonParser.skipChildren();
    }
    // Runs only after every key has been read, because it combines several fields at once, such as
    // the option answers with the option details. The early null return above never reaches it.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(CampaignDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("applyCount".equals(fieldName)) {
      // getValueAsInt returns 0 for a JSON null or a non-numeric value, so for int fields a
      // missing key and a null value both read as 0. The same holds for getValueAsBoolean, which
      // gives false.
      instance.applyCount = jsonParser.getValueAsInt();
    } else if ("applied".equals(fieldName)) {
      instance.applyYn = jsonParser.getValueAsBoolean();
    } else if ("brandFollowCount".equals(fieldName)) {
      instance.brandFollowCount = jsonParser.getValueAsInt();
    } else if ("brandId".equals(fieldName)) {
      // Boxed fields check for VALUE_NULL first, so a JSON null stays null instead of becoming 0.
      instance.brandId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
    } else if ("brandImageUrl".equals(fieldName)) {
      instance.brandImageUrl = jsonParser.getValueAsString(null);
    } else if ("brandItemCount".equals(fieldName)) {
      instance.brandItemCount = jsonParser.getValueAsInt();
    } else if ("brandName".equals(fieldName)) {
      instance.brandName = jsonParser.getValueAsString(null);
    } else if ("campaignName".equals(fieldName)) {
      instance.campaignName = jsonParser.getValueAsString(null);
    } else if ("campaignOption".equals(fieldName)) {
      // Returns null when the value is not an object, so "campaignOption": null leaves the field
      // null.
      instance.campaignOption = OPTION____JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("campaignOptionAnswers".equals(fieldName)) {
      // A value that is not an array, JSON null included, sets the list to null rather than an
      // empty list. A null element inside the array becomes a null entry, because the nested parse
      // returns null for non-objects.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OptionAnswer> collection1 = new ArrayList<OptionAnswer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(OPTIONANSWER____JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.campaignOptionAnswers = collection1;
      } else {
        instance.campaignOptionAnswers = null;
      }
    } else if ("campaignOptionImages".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<OptionInfo> collection2 = new ArrayList<OptionInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(OPTIONINFO____JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.campaignOptionImages = collection2;
      } else {
        instance.campaignOptionImages = null;
      }
    } else if ("campaignPrice".equals(fieldName)) {
      instance.campaignPrice = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsDouble() : null;
    } else if ("country".equals(fieldName)) {
      instance.country = COUNTRY_CONVERTER.parse(jsonParser);
    } else if ("productInfos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DetailItem> collection3 = new ArrayList<DetailItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection3.add(DETAILITEM____JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.descriptions = collection3;
      } else {
        instance.descriptions = null;
      }
    } else if ("displayCampaignPrice".equals(fieldName)) {
      instance.displayCampaignPrice = jsonParser.getValueAsString(null);
    } else if ("follow".equals(fieldName)) {
      instance.follow = jsonParser.getValueAsBoolean();
    } else if ("productNoticeInfos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DetailItem> collection4 = new ArrayList<DetailItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection4.add(DETAILITEM____JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.infos = collection4;
      } else {
        instance.infos = null;
      }
    } else if ("member".equals(fieldName)) {
      instance.member = MEMBER____JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("offerCount".equals(fieldName)) {
      instance.offerCount = jsonParser.getValueAsInt();
    } else if ("productImages".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProductImage> collection5 = new ArrayList<ProductImage>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection5.add(PRODUCTIMAGE____JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.productImages = collection5;
      } else {
        instance.productImages = null;
      }
    } else if ("productNoticeInfosLabel".equals(fieldName)) {
      // Several JSON keys differ from their field names: "productNoticeInfosLabel" fills
      // productInfoType, "optionUrl" fills promotionSite, "campaignDiv" fills tryDiv and "applied"
      // fills applyYn.
      instance.productInfoType = jsonParser.getValueAsString(null);
    } else if ("productSiteUrl".equals(fieldName)) {
      instance.productSiteUrl = jsonParser.getValueAsString(null);
    } else if ("promotion".equals(fieldName)) {
      instance.promotion = jsonParser.getValueAsBoolean();
    } else if ("optionUrl".equals(fieldName)) {
      instance.promotionSite = jsonParser.getValueAsString(null);
    } else if ("tag".equals(fieldName)) {
      instance.tag = jsonParser.getValueAsString(null);
    } else if ("targetCode".equals(fieldName)) {
      instance.targetCode = TARGET_CODE_CONVERTER.parse(jsonParser);
    } else if ("textOptionAnswer".equals(fieldName)) {
      instance.textOptionAnswer = jsonParser.getValueAsString(null);
    } else if ("campaignDiv".equals(fieldName)) {
      instance.tryDiv = TRY_DIV_CONVERTER.parse(jsonParser);
    } else {
      // Keys not matched above are passed to the parent mapper with the same instance, so
      // inherited fields are set on this object.
      parentObjectMapper_.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CampaignDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened an object write these fields into it,
    // which is how this mapper calls the parent mapper below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields are always written, even as 0 or false. Boxed, string, object and list
    // fields are written only when non-null, so a null field is omitted rather than written as
    // JSON null.
    jsonGenerator.writeNumberField("applyCount", object.applyCount);
    jsonGenerator.writeBooleanField("applied", object.applyYn);
    jsonGenerator.writeNumberField("brandFollowCount", object.brandFollowCount);
    if (object.brandId != null) {
      jsonGenerator.writeNumberField("brandId", object.brandId);
    }
    if (object.brandImageUrl != null) {
      jsonGenerator.writeStringField("brandImageUrl", object.brandImageUrl);
    }
    jsonGenerator.writeNumberField("brandItemCount", object.brandItemCount);
    if (object.brandName != null) {
      jsonGenerator.writeStringField("brandName", object.brandName);
    }
    if (object.campaignName != null) {
      jsonGenerator.writeStringField("campaignName", object.campaignName);
    }
    if (object.campaignOption != null) {
      jsonGenerator.writeFieldName("campaignOption");
      OPTION____JSONOBJECTMAPPER.serialize(object.campaignOption, jsonGenerator, true);
    }
    List<OptionAnswer> list1 = object.campaignOptionAnswers;
    if (list1 != null) {
      jsonGenerator.writeFieldName("campaignOptionAnswers");
      // Null elements are skipped, so the written array can be shorter than the list. A list [a,
      // null, b] is written as two objects.
      jsonGenerator.writeStartArray();
      for (OptionAnswer element1 : list1) {
        if (element1 != null) {
          OPTIONANSWER____JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<OptionInfo> list2 = object.campaignOptionImages;
    if (list2 != null) {
      jsonGenerator.writeFieldName("campaignOptionImages");
      jsonGenerator.writeStartArray();
      for (OptionInfo element2 : list2) {
        if (element2 != null) {
          OPTIONINFO____JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.campaignPrice != null) {
      jsonGenerator.writeNumberField("campaignPrice", object.campaignPrice);
    }
    // The converter is given the key name and writes the field itself, including whatever it
    // writes for a null value.
    COUNTRY_CONVERTER.serialize(object.country, "country", true, jsonGenerator);
    List<DetailItem> list3 = object.descriptions;
    if (list3 != null) {
      // descriptions goes back out under "productInfos", and infos under "productNoticeInfos",
      // matching the names read in parseField.
      jsonGenerator.writeFieldName("productInfos");
      jsonGenerator.writeStartArray();
      for (DetailItem element3 : list3) {
        if (element3 != null) {
          DETAILITEM____JSONOBJECTMAPPER.serialize(element3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.displayCampaignPrice != null) {
      jsonGenerator.writeStringField("displayCampaignPrice", object.displayCampaignPrice);
    }
    jsonGenerator.writeBooleanField("follow", object.follow);
    List<DetailItem> list4 = object.infos;
    if (list4 != null) {
      jsonGenerator.writeFieldName("productNoticeInfos");
      jsonGenerator.writeStartArray();
      for (DetailItem element4 : list4) {
        if (element4 != null) {
          DETAILITEM____JSONOBJECTMAPPER.serialize(element4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.member != null) {
      jsonGenerator.writeFieldName("member");
      MEMBER____JSONOBJECTMAPPER.serialize(object.member, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("offerCount", object.offerCount);
    List<ProductImage> list5 = object.productImages;
    if (list5 != null) {
      jsonGenerator.writeFieldName("productImages");
      jsonGenerator.writeStartArray();
      for (ProductImage element5 : list5) {
        if (element5 != null) {
          PRODUCTIMAGE____JSONOBJECTMAPPER.serialize(element5, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.productInfoType != null) {
      jsonGenerator.writeStringField("productNoticeInfosLabel", object.productInfoType);
    }
    if (object.productSiteUrl != null) {
      jsonGenerator.writeStringField("productSiteUrl", object.productSiteUrl);
    }
    jsonGenerator.writeBooleanField("promotion", object.promotion);
    if (object.promotionSite != null) {
      jsonGenerator.writeStringField("optionUrl", object.promotionSite);
    }
    if (object.tag != null) {
      jsonGenerator.writeStringField("tag", object.tag);
    }
    TARGET_CODE_CONVERTER.serialize(object.targetCode, "targetCode", true, jsonGenerator);
    if (object.textOptionAnswer != null) {
      jsonGenerator.writeStringField("textOptionAnswer", object.textOptionAnswer);
    }
    TRY_DIV_CONVERTER.serialize(object.tryDiv, "campaignDiv", true, jsonGenerator);
    // The parent's fields are written with false so they go into this object before the closing
    // brace. Moving this after writeEndObject would put them outside the object.
    parentObjectMapper_.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
