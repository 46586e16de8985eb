/*
 * Converts a SearchPopularWordList, which extends CommonResult, to and from JSON. parse walks one
 * object. parseField reads "Query" as an array of items, each parsed by the item mapper, and
 * "totalcount" as an int, and hands every other key to the CommonResult mapper so inherited fields
 * are filled too. serialize writes the list and the count, then lets the parent mapper add its
 * fields inside the same object.
 */
package com.dorvotec.zeropoint8liter.network.model.search;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SearchPopularWordList$$JsonObjectMapper extends JsonMapper<SearchPopularWordList> {
  /**
   * Mapper for the parent class, which takes the keys this class does not own and writes the
   * inherited fields.
   */
  private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
  private static final JsonMapper<SearchPopularWordItem> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SEARCH_SEARCHPOPULARWORDITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(SearchPopularWordItem.class);

  @Override
  public SearchPopularWordList parse(JsonParser jsonParser) throws IOException {
    SearchPopularWordList instance = new SearchPopularWordList();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchPopularWordList instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("Query".equals(fieldName)) {
      // A "Query" that is JSON null or not an array sets items to null, while an empty array []
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SearchPopularWordItem> collection1 = new ArrayList<SearchPopularWordItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The item mapper starts on the current element's token, and a non-object element comes
          // back as null, so [{"id":"1"}, 5] gives a list of one item and one null.
          collection1.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SEARCH_SEARCHPOPULARWORDITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else if ("totalcount".equals(fieldName)) {
      // getValueAsInt parses numeric text, so "12" becomes 12, and gives 0 for null or text that
      // is not a number.
      instance.totalcount = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SearchPopularWordList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SearchPopularWordItem> lslist = object.items;
    if (lslist != null) {
      jsonGenerator.writeFieldName("Query");
      jsonGenerator.writeStartArray();
      for (SearchPopularWordItem sweetDataItem : lslist) {
        // Null entries are dropped on output, so a list [a, null, b] writes two objects.
        if (sweetDataItem != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_SEARCH_SEARCHPOPULARWORDITEM__JSONOBJECTMAPPER.serialize(sweetDataItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // totalcount is a primitive, so it is written every time, as 0 if it was never set.
    jsonGenerator.writeNumberField("totalcount", object.totalcount);
    // false stops the parent from opening a second object, so its fields follow totalcount inside
    // this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
