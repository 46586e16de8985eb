/*
 * Converts MyCampaignList to and from JSON using LoganSquare over Jackson's streaming API. parse
 * reads the object key by key and hands each key to parseField, which fills campaigns, paging or
 * payList and passes any other key to the CommonResult mapper. parse then calls onParseComplete
 * once every key has been read. serialize writes the same three keys and then adds the inherited
 * fields inside the same braces.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.model.Paging;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyCampaignList$$JsonObjectMapper extends JsonMapper<MyCampaignList> {

	/**
	 * Handles the keys that come from CommonResult, both when reading and when writing.
	 */
	private static final JsonMapper<CommonResult> parentObjectMapper = LoganSquare.mapperFor(CommonResult.class);
	private static final JsonMapper<MyCampaign> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_MYCAMPAIGN__JSONOBJECTMAPPER = LoganSquare.mapperFor(MyCampaign.class);
	private static final JsonMapper<Paging> COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_PAGING__JSONOBJECTMAPPER = LoganSquare.mapperFor(Paging.class);
	
	@Override
	public MyCampaignList parse(JsonParser jsonParser) throws IOException {
		MyCampaignList instance = new MyCampaignList();
		// A fresh parser has no current token yet, so it is moved forward once; a parser already
		// on this object's opening brace is used as it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value that is not an object, such as a JSON null or an array, is skipped whole and
		// gives null instead of an instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any nested object or array that parseField left unread, such as an unknown key
			// holding an object, so the next nextToken lands on a key or the closing brace.
			jsonParser.skipChildren();
		}
		// Runs after all keys are read, so orderHistoryInfos replaces campaigns whichever order
		// the two keys arrive in.
		instance.onParseComplete();
		return instance;
	}

	@Override
	public void parseField(MyCampaignList instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("campaigns".equals(fieldName)) {
			// Only an array fills the list; a null or scalar value sets campaigns to null,
			// replacing the empty list the field starts with.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<MyCampaign> collection1 = new ArrayList<MyCampaign>();
				// Each element mapper reads through its element's closing token, so the loop stops
				// at the closing bracket, and [] gives an empty list.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection1.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_MYCAMPAIGN__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.setCampaigns(collection1);
			} else {
				instance.setCampaigns(null);
			}
		} else if ("paging".equals(fieldName)) {
			instance.setPaging(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_PAGING__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("orderHistoryInfos".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<MyCampaign> collection2 = new ArrayList<MyCampaign>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection2.add(COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_MYCAMPAIGN__JSONOBJECTMAPPER.parse(jsonParser));
				}
				// Set on the field directly, since the class has no setter for payList.
				instance.payList = collection2;
			} else {
				instance.payList = null;
			}
		} else {
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(MyCampaignList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
			throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<MyCampaign> lslocalcampaigns = object.getCampaigns();
		if (lslocalcampaigns != null) {
			jsonGenerator.writeFieldName("campaigns");
			jsonGenerator.writeStartArray();
			for (MyCampaign element : lslocalcampaigns) {
				// Null elements are dropped, so a three-item list with one null writes an array of
				// two.
				if (element != null) {
					COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_MYCAMPAIGN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.getPaging() != null) {
			jsonGenerator.writeFieldName("paging");
			COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_PAGING__JSONOBJECTMAPPER.serialize(object.getPaging(), jsonGenerator, true);
		}
		List<MyCampaign> lspaycampaigns = object.payList;
		if (lspaycampaigns != null) {
			jsonGenerator.writeFieldName("orderHistoryInfos");
			jsonGenerator.writeStartArray();
			for (MyCampaign element2 : lspaycampaigns) {
				if (element2 != null) {
					COM_DORVOTEC_ZEROPOINT8LITER_NETWORK_MODEL_MYPAGE_MYCAMPAIGN__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// Passing false writes the inherited fields into the object already open, without new
		// braces.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}

}
