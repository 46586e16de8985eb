/*
 * Converts ShippingAddress objects to and from JSON with Jackson's streaming parser and generator.
 * parse walks an object's keys and hands each value to parseField, which matches the key and
 * stores the value, using the shared converters for the yes/no flag, language and country;
 * serialize writes the fields back under the same keys. The address's post-parse and pre-serialize
 * hooks bracket these passes, keeping the english flag and language in step.
 */
package com.dorvotec.zeropoint8liter.network.model.shipping;

import com.bluelinelabs.logansquare.JsonMapper;
import com.dorvotec.zeropoint8liter.network.typeconverter.CountryConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.LanguageConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShippingAddress$$JsonObjectMapper extends JsonMapper<ShippingAddress> {
  /**
   * One instance of each converter is made with the class and shared by every parse and serialize
   * call.
   */
  protected static final LanguageConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_LANGUAGECONVERTER = new LanguageConverter();

  protected static final CountryConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_COUNTRYCONVERTER = new CountryConverter();

  protected static final YNConverter COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER = new YNConverter();

  @Override
  public ShippingAddress parse(JsonParser jsonParser) throws IOException {
    ShippingAddress instance = new ShippingAddress();
    // A fresh parser has no current token, so it is advanced once; a parser already sitting on a
    // value, as for a list element, stays put.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a JSON null, is skipped whole and yields null rather than an
    // empty address.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, such as one under an unknown
      // key, so the next token is the following key or the closing brace.
      jsonParser.skipChildren();
    }
    // Runs after every key is read, so english reflects the final language whatever order the keys
    // arrived in.
    instance.onParseComplete();
    return instance;
  }

  @Override
  public void parseField(ShippingAddress instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys match no branch and are ignored; for the string fields a JSON null gives null,
    // which overrides defaults such as receiverAddress2's empty string.
    if ("city".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("defaultYn".equals(fieldName)) {
      instance.defaultYn = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.parse(jsonParser).booleanValue();
    } else if ("district".equals(fieldName)) {
      instance.district = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A JSON null leaves id null; any other value is read as a long and boxed, so 42 becomes
      // Long 42.
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("language".equals(fieldName)) {
      instance.language = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_LANGUAGECONVERTER.parse(jsonParser);
    } else if ("receiverAddress1".equals(fieldName)) {
      instance.receiverAddress1 = jsonParser.getValueAsString(null);
    } else if ("receiverAddress2".equals(fieldName)) {
      instance.receiverAddress2 = jsonParser.getValueAsString(null);
    } else if ("receiverCountry".equals(fieldName)) {
      instance.receiverCountry = COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_COUNTRYCONVERTER.parse(jsonParser);
    } else if ("receiverName".equals(fieldName)) {
      instance.receiverName = jsonParser.getValueAsString(null);
    } else if ("receiverPhone".equals(fieldName)) {
      instance.receiverPhone = jsonParser.getValueAsString(null);
    } else if ("receiverZipcode".equals(fieldName)) {
      instance.receiverZipcode = jsonParser.getValueAsString(null);
    } else if ("state".equals(fieldName)) {
      // The JSON key state fills stateCodeValueName and the key stateCode fills stateCodeValueUid.
      instance.stateCodeValueName = jsonParser.getValueAsString(null);
    } else if ("stateCode".equals(fieldName)) {
      instance.stateCodeValueUid = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShippingAddress object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Runs first so that a set english flag forces language to en before the language converter
    // writes it.
    object.onPreJsonSerialize();
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings and a null id are omitted rather than written as JSON null.
    if (object.city != null) {
      jsonGenerator.writeStringField("city", object.city);
    }
    // The boxed defaultYn, like language and country, is always handed to its converter, so how
    // those three appear in the output depends on the converters.
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_YNCONVERTER.serialize(object.defaultYn, "defaultYn", true, jsonGenerator);
    if (object.district != null) {
      jsonGenerator.writeStringField("district", object.district);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id.longValue());
    }
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_LANGUAGECONVERTER.serialize(object.language, "language", true, jsonGenerator);
    if (object.receiverAddress1 != null) {
      jsonGenerator.writeStringField("receiverAddress1", object.receiverAddress1);
    }
    if (object.receiverAddress2 != null) {
      jsonGenerator.writeStringField("receiverAddress2", object.receiverAddress2);
    }
    COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_TYPECONVERTER_COUNTRYCONVERTER.serialize(object.receiverCountry, "receiverCountry", true, jsonGenerator);
    if (object.receiverName != null) {
      jsonGenerator.writeStringField("receiverName", object.receiverName);
    }
    if (object.receiverPhone != null) {
      jsonGenerator.writeStringField("receiverPhone", object.receiverPhone);
    }
    if (object.receiverZipcode != null) {
      jsonGenerator.writeStringField("receiverZipcode", object.receiverZipcode);
    }
    if (object.stateCodeValueName != null) {
      jsonGenerator.writeStringField("state", object.stateCodeValueName);
    }
    if (object.stateCodeValueUid != null) {
      jsonGenerator.writeStringField("stateCode", object.stateCodeValueUid);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // With writeStartAndEnd false the fields join an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
