/*
 * Reads and writes the JSON form of a banner section. Scalar fields are handled inline, and the
 * bannerContentsItems array is handed element by element to the content item mapper. parse walks
 * the object and passes each field to parseField, which builds the list. serialize writes the
 * fields back in a fixed order, nesting each list element as its own object. The sectionCode key
 * goes through a converter in both directions.
 */
package com.dorvotec.zeropoint8liter.v2.model.banner;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.typeconverter.SectionCodeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BannerItem$$JsonObjectMapper extends JsonMapper<BannerItem> {

    protected final static SectionCodeConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SECTIONCODECONVERTER = new SectionCodeConverter();

    /**
     * Looked up once from LoganSquare when this class is initialised, and reused for every nested
     * element.
     */
    private static final JsonMapper<BannerContentItem> COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_BANNER_BANNERCONTENTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(BannerContentItem.class);

    @Override
    public BannerItem parse(JsonParser parser) throws IOException {
      BannerItem instance = new BannerItem();
      if (parser.getCurrentToken() == null) {
        parser.nextToken();
      }
      if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
        parser.skipChildren();
        return null;
      }
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = parser.getCurrentName();
        parser.nextToken();
        parseField(instance, fieldName, parser);
        // Skips any structured value that parseField left unread before moving to the next key.
        parser.skipChildren();
      }
      return instance;
    }

    @Override
    public void parseField(BannerItem instance, String fieldName, JsonParser parser) throws IOException {
      if ("bannerId".equals(fieldName)) {
        instance.bannerId = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getValueAsLong() : null;
      } else if ("bannerContentsItems".equals(fieldName)) {
        // Only a real array builds a list; a null or any other value for this key leaves
        // contentItems null.
        if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<BannerContentItem> list = new ArrayList<BannerContentItem>();
          while (parser.nextToken() != JsonToken.END_ARRAY) {
            // The content mapper returns null for a non-object element such as a JSON null, and
            // that null is still added, so the list can hold null entries.
            BannerContentItem item = COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_BANNER_BANNERCONTENTITEM__JSONOBJECTMAPPER.parse(parser);
            list.add(item);
          }
          instance.contentItems = list;
        } else {
          instance.contentItems = null;
        }
      } else if ("id".equals(fieldName)) {
        instance.id = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getValueAsLong() : null;
      } else if ("position".equals(fieldName)) {
        // A missing or JSON null position reads as 0.
        instance.position = parser.getValueAsInt();
      } else if ("sectionCode".equals(fieldName)) {
        instance.sectionCode = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SECTIONCODECONVERTER.parse(parser);
      } else if ("subTitle".equals(fieldName)) {
        instance.subTitle = parser.getValueAsString(null);
      } else if ("title".equals(fieldName)) {
        instance.title = parser.getValueAsString(null);
      }
    }

    @Override
    public void serialize(BannerItem object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      if (writeStartAndEnd) {
        generator.writeStartObject();
      }
      if (object.bannerId != null) {
        generator.writeNumberField("bannerId", object.bannerId);
      }

      List<BannerContentItem> lists = object.contentItems;
      if (lists != null) {
        generator.writeFieldName("bannerContentsItems");
        generator.writeStartArray();
        for (BannerContentItem banner_contentitemsElement : lists) {
          // Null elements are dropped on output, so a list of three with one null writes an array
          // of two objects.
          if (banner_contentitemsElement != null) {
            COM_DORVOTEC_ZEROPOINT8LITER_V2_MODEL_BANNER_BANNERCONTENTITEM__JSONOBJECTMAPPER.serialize(banner_contentitemsElement, generator, true);
          }
        }
        generator.writeEndArray();
      }
      if (object.id != null) {
        generator.writeNumberField("id", object.id);
      }

      // position is a primitive and is written every time, even when it is 0.
      generator.writeNumberField("position", object.position);
      COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_SECTIONCODECONVERTER.serialize(object.sectionCode, "sectionCode", true, generator);
      if (object.subTitle != null) {
        generator.writeStringField("subTitle", object.subTitle);
      }

      if (object.title != null) {
        generator.writeStringField("title", object.title);
      }

      if (writeStartAndEnd) {
        generator.writeEndObject();
      }
    }

}
