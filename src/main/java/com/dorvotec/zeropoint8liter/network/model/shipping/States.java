/*
 * Wraps a response holding a list of State entries, and once parsing ends adds an array of display
 * names in list order and a map from uid to entry.
 */
package com.dorvotec.zeropoint8liter.network.model.shipping;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import lombok.Data;

@JsonObject
@Data
public class States extends CommonResult{
   @JsonField(name = "codeValueItems")
    ArrayList<State> states;

    private String[] stateStrings;

    private LinkedHashMap<String, State> statesMap;



    // Builds the display-name array and the uid-keyed lookup map from the parsed list
    @OnJsonParseComplete
    void onJsonParseComplete() {
        // When ListUtil.isEmpty reports the list empty, stateStrings and statesMap both stay null.
        if(!ListUtil.isEmpty(states)) {
            int size = states.size();
            stateStrings = new String[size];
            statesMap = new LinkedHashMap<>(size);
            for(int i = 0; i < size; i++) {
                State state = states.get(i);
                stateStrings[i] = state.getCodeValueName();
                // A repeated uid keeps the last State under its first map position, while
                // stateStrings still holds both names.
                statesMap.put(state.codeValueUid, state);
            }
        }
    }
}
