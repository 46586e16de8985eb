/*
 * Converts Push to and from a flat JSON object of twelve optional boolean flags with snake_case
 * keys, plus whatever keys the CommonResult mapper handles. parse steps through the keys and hands
 * each to parseField, which sets the matching Boolean field or passes any other key to the parent
 * mapper. serialize writes only the flags that are non-null, then the parent's fields, all inside
 * one pair of braces when writeStartAndEnd is true.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Push$$JsonObjectMapper extends JsonMapper<Push> {

	/**
	 * Handles the keys that come from CommonResult, both when reading and when writing.
	 */
	private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
	
	@Override
	public Push parse(JsonParser jsonParser) throws IOException {
		Push instance = new Push();
		// A fresh parser has no current token yet, so it is moved forward once before the object
		// check.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A JSON null, an array or a scalar is skipped whole and gives null instead of a Push.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any nested object or array left unread, such as an unknown key whose value is
			// an object, so the loop's next step lands on a key or the closing brace.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Push instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("active_all".equals(fieldName)) {
			// A JSON null maps to a null Boolean, which keeps unset apart from false. Any other
			// value goes through Jackson's getValueAsBoolean, so 1 gives true, 0 gives false, the
			// string "true" gives true, and a string such as "yes" gives false.
			instance.activeAll = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
		} else if ("ask_answer".equals(fieldName)) {
			instance.askAnswer = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
		} else if ("campaign_start".equals(fieldName)) {
			instance.campaignStart = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
		} else if ("comment_reply".equals(fieldName)) {
			instance.commentReply = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
		} else if ("delivery_start".equals(fieldName)) {
			instance.deliveryStart = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
		} else if ("exchange_state".equals(fieldName)) {
			instance.exchangeState = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
		} else if ("invite_join".equals(fieldName)) {
			instance.inviteJoin = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
		} else if ("member_follow".equals(fieldName)) {
			instance.memberFollow = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
		} else if ("review_comment".equals(fieldName)) {
			instance.reviewComment = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
		} else if ("review_like".equals(fieldName)) {
			instance.reviewLike = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
		} else if ("sales_start".equals(fieldName)) {
			instance.salesStart = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
		} else if ("selected_editor".equals(fieldName)) {
			instance.selectedEditor = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
		} else {
			// Keys that are not flags go to the parent mapper; any nested value it leaves unread
			// is skipped by parse.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(Push object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// A null flag is left out rather than written as null, so a key that arrived as JSON null,
		// or never arrived, is absent from the output.
		if (object.activeAll != null) {
			jsonGenerator.writeBooleanField("active_all", object.activeAll);
		}
		if (object.askAnswer != null) {
			jsonGenerator.writeBooleanField("ask_answer", object.askAnswer);
		}
		if (object.campaignStart != null) {
			jsonGenerator.writeBooleanField("campaign_start", object.campaignStart);
		}
		if (object.commentReply != null) {
			jsonGenerator.writeBooleanField("comment_reply", object.commentReply);
		}
		if (object.deliveryStart != null) {
			jsonGenerator.writeBooleanField("delivery_start", object.deliveryStart);
		}
		if (object.exchangeState != null) {
			jsonGenerator.writeBooleanField("exchange_state", object.exchangeState);
		}
		if (object.inviteJoin != null) {
			jsonGenerator.writeBooleanField("invite_join", object.inviteJoin);
		}
		if (object.memberFollow != null) {
			jsonGenerator.writeBooleanField("member_follow", object.memberFollow);
		}
		if (object.reviewComment != null) {
			jsonGenerator.writeBooleanField("review_comment", object.reviewComment);
		}
		if (object.reviewLike != null) {
			jsonGenerator.writeBooleanField("review_like", object.reviewLike);
		}
		if (object.salesStart != null) {
			jsonGenerator.writeBooleanField("sales_start", object.salesStart);
		}
		if (object.selectedEditor != null) {
			jsonGenerator.writeBooleanField("selected_editor", object.selectedEditor);
		}
		// Passing false writes the inherited fields into the object already open, without new
		// braces.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
