/*
 * Reads the search answer's root object into a Results, keeping only the address list. parse hands
 * each root field to parseField. For "results", parseField walks the inner object, gives each
 * "juso" element to the Address mapper, and skips everything else. serialize writes the same
 * nesting back with the list only.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the root object, steps into "results" and collects its "juso" array. A missing or
 * non-array "juso" leaves the list null.
 */
public final class Results$$JsonObjectMapper extends JsonMapper<Results> {
  /**
   * Looked up once and reused for every element in both directions.
   */
  private static final JsonMapper<Address> COM_DORVOTEC_ZEROPOINT8LITER_VIEW_PAGES_TRYS_DATA_ADDRESS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Address.class);

  @Override
  public Results parse(JsonParser jsonParser) throws IOException {
    Results instance = new Results();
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
  public void parseField(Results instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("results".equals(fieldName)) {
      // A non-object "results" is left alone; the root parse loop's skipChildren then skips it
      // whole.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
        return;
      }
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String resultsFieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        // Only an array counts; a "juso" that is null or a scalar is skipped and leaves
        // addressList as it was. If "juso" appears twice, the later array wins.
        if ("juso".equals(resultsFieldName) && jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
          ArrayList<Address> collection1 = new ArrayList<Address>();
          while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // nextToken has moved onto the element, so the Address mapper reads from that
            // START_OBJECT up to its END_OBJECT; a null element adds null to the list.
            collection1.add(COM_DORVOTEC_ZEROPOINT8LITER_VIEW_PAGES_TRYS_DATA_ADDRESS__JSONOBJECTMAPPER.parse(jsonParser));
          }
          // Set only once the array has been read through, so an exception while parsing leaves
          // the earlier list in place.
          instance.addressList = collection1;
        }
        // Skips "common" and any other nested value.
        jsonParser.skipChildren();
      }
    }
  }

  @Override
  public void serialize(Results object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // "results" is written even when the list is null, giving {"results":{}}; "common" is never
    // written.
    jsonGenerator.writeFieldName("results");
    jsonGenerator.writeStartObject();
    List<Address> lslist = object.addressList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("juso");
      jsonGenerator.writeStartArray();
      for (Address element1 : lslist) {
        // Null entries are dropped, so an array read with nulls is written back shorter.
        if (element1 != null) {
          COM_DORVOTEC_ZEROPOINT8LITER_VIEW_PAGES_TRYS_DATA_ADDRESS__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeEndObject();
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
