/*
 * Reads and writes BrandProductInfo JSON field by field. Each entry of "buyItems" goes to the
 * BuyItem mapper, and "myFollowYn" goes through YNConverter to become the follow flag. After every
 * key is read, parse calls the object's onParseComplete hook, so the logo URL stored on the object
 * differs from the one in the input, and serialize later writes the stored value back unchanged.
 * Unlike the BrandDetail mapper, keys it does not know are ignored instead of being passed to a
 * parent mapper.
 */
package com.dorvotec.zeropoint8liter.network.model.brand;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyItem;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BrandProductInfo$$JsonObjectMapper extends JsonMapper<BrandProductInfo> {
  /**
   * One converter instance serves both parsing and serializing of the follow flag.
   */
  protected static final YNConverter ynConverter = new YNConverter();

  private static final JsonMapper<BuyItem> buyItemMapper = LoganSquare.mapperFor(BuyItem.class);


  @Override
  public BrandProductInfo parse(JsonParser jsonParser) throws IOException {
    BrandProductInfo returnValue = new BrandProductInfo();
      if (jsonParser.getCurrentToken() == null) {
        jsonParser.nextToken();
      }
      // Non-object input is skipped and yields null, and onParseComplete does not run in that
      // case.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
        jsonParser.skipChildren();
        return null;
      }
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(returnValue, fieldName, jsonParser);
        // Skips the nested contents of ignored keys so the loop lands on the next field name.
        jsonParser.skipChildren();
      }

      // Runs once, after the closing brace, so the URL suffix is applied to the final brandLogoUrl
      // even if that key appeared more than once.
      returnValue.onParseComplete();


    return returnValue;
  }

  @Override
  public void parseField(BrandProductInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brandLogoUrl".equals(fieldName)) {
      instance.brandLogoUrl = jsonParser.getValueAsString(null);
    } else if ("buyItems".equals(fieldName)) {
      if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<BuyItem> collection1;
          for(collection1 = new ArrayList<>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection1.add(buyItemMapper.parse(jsonParser))) {
              ;
          }
          instance.buyItems = collection1;
      } else {
          instance.buyItems = null;
      }
    } else if ("myFollowYn".equals(fieldName)) {
      instance.follow = ynConverter.parse(jsonParser).booleanValue();
    } else if ("followerCount".equals(fieldName)) {
      instance.followerCount = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      // A JSON null keeps id null instead of 0; any other value is read as a long, so 42 or "42"
      // both become 42L.
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("productCount".equals(fieldName)) {
      // Jackson's getValueAsInt gives 0 for values it cannot read as a number, and a missing key
      // also leaves the field at 0.
      instance.productCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(BrandProductInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.brandLogoUrl != null) {
      jsonGenerator.writeStringField("brandLogoUrl", object.brandLogoUrl);
    }

    List<BuyItem> lslist = object.buyItems;
    if (lslist != null) {
      jsonGenerator.writeFieldName("buyItems");
      jsonGenerator.writeStartArray();

      for (BuyItem lsItem : lslist) {
        if (lsItem != null) {
          buyItemMapper.serialize(lsItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // The flag is always written under "myFollowYn", in whatever form YNConverter produces.
    ynConverter.serialize(object.follow, "myFollowYn", true, jsonGenerator);
    jsonGenerator.writeNumberField("followerCount", object.followerCount);
    // id and name are left out when null, while followerCount and productCount are always written
    // because they are primitives.
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id.longValue());
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    jsonGenerator.writeNumberField("productCount", object.productCount);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
