/*
 * Reads and writes AccessToken as JSON through Jackson's streaming parser and generator. parse
 * walks one object field by field and hands each value to parseField, which fills the matching
 * field by its JSON key. serialize writes back only the fields that are not null.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.wechat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccessToken$$JsonObjectMapper extends JsonMapper<AccessToken> {
	@Override
	public AccessToken parse(JsonParser jsonParser) throws IOException {
		AccessToken instance = new AccessToken();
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
			// Skipping after each value steps over any nested object or array, so unknown keys
			// with structured values do not derail the loop.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(AccessToken instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Keys not listed here are ignored, and the instance field stays at its default.
		if ("access_token".equals(fieldName)) {
			instance.accessToken = jsonParser.getValueAsString(null);
		} else if ("expires_in".equals(fieldName)) {
			// A JSON null keeps expiresIn null instead of turning it into 0.
			instance.expiresIn = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsLong() : null;
		} else if ("openid".equals(fieldName)) {
			instance.openId = jsonParser.getValueAsString(null);
		} else if ("refresh_token".equals(fieldName)) {
			instance.refreshToken = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(AccessToken object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With false, only the fields are written, for embedding in an object the caller has
		// already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.accessToken != null) {
			jsonGenerator.writeStringField("access_token", object.accessToken);
		}
		if (object.expiresIn != null) {
			jsonGenerator.writeNumberField("expires_in", object.expiresIn);
		}
		if (object.openId != null) {
			jsonGenerator.writeStringField("openid", object.openId);
		}
		if (object.refreshToken != null) {
			jsonGenerator.writeStringField("refresh_token", object.refreshToken);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
