/*
 * Converts CampaignApplicationForm.Address to and from JSON with Jackson streaming calls. parse
 * opens the object, passes each field to parseField, and then calls the address's
 * onJsonParseComplete hook. serialize calls onPreJsonSerialize before writing, so in both
 * directions phoneCountryNumber can be filled from country. Keys that parseField does not list are
 * consumed and dropped, and null fields are left out of the output.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CampaignApplicationForm$Address$$JsonObjectMapper extends JsonMapper<CampaignApplicationForm.Address> {
  public CampaignApplicationForm.Address parse(JsonParser jsonParser) throws IOException {
    CampaignApplicationForm.Address instance = new CampaignApplicationForm.Address();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null instead of an address when the value is not an object, after skipping the
    // value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) { 
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any object or array value that parseField ignored, which keeps the loop landing
      // on field names.
      jsonParser.skipChildren();
    }
    instance.onJsonParseComplete();
    return instance;
  }

  /**
   * There is no fallback branch, so unknown keys fall through untouched and parse skips their
   * values.
   */
  public void parseField(CampaignApplicationForm.Address instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("address1".equals(fieldName)) {
      instance.address1 = jsonParser.getValueAsString(null);
    } else if ("address2".equals(fieldName)) {
      instance.address2 = jsonParser.getValueAsString(null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString(null);
    } else if ("memberAddressId".equals(fieldName)) {
      // A JSON null keeps memberAddressId null. Any other token is read with getValueAsInt, which
      // gives 0 for a value it cannot convert, so a string like "abc" becomes 0 rather than null.
      instance.memberAddressId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
    } else if ("phone4ship".equals(fieldName)) {
      instance.phone4ship = jsonParser.getValueAsString(null);
    } else if ("phoneCountryNumber".equals(fieldName)) {
      instance.phoneCountryNumber = jsonParser.getValueAsString(null);
    } else if ("zip".equals(fieldName)) {
      instance.zip = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(CampaignApplicationForm.Address object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Runs first so that a phoneCountryNumber derived from country is included in the output.
    object.onPreJsonSerialize();
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.address1 != null) {
      jsonGenerator.writeStringField("address1", object.address1);
    }

    if (object.address2 != null) {
      jsonGenerator.writeStringField("address2", object.address2);
    }

    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }

    // The value is unboxed only after the null check, so a missing id leaves the key out instead
    // of writing 0.
    if (object.memberAddressId != null) {
      jsonGenerator.writeNumberField("memberAddressId", object.memberAddressId.intValue());
    }

    if (object.phone4ship != null) {
      jsonGenerator.writeStringField("phone4ship", object.phone4ship);
    }

    if (object.phoneCountryNumber != null) {
      jsonGenerator.writeStringField("phoneCountryNumber", object.phoneCountryNumber);
    }

    if (object.zip != null) {
      jsonGenerator.writeStringField("zip", object.zip);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
