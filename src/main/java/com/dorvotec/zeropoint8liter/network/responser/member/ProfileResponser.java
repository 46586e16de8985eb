/*
 * Wraps a Profile under the "result" key of a response; the remaining fields belong to
 * CommonResponser, and the mapper writes result directly.
 */
package com.dorvotec.zeropoint8liter.network.responser.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

@JsonObject
public class ProfileResponser extends CommonResponser {

    @JsonField
    Profile result;

    @Override
    public Profile getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Joins the parent text, a quote, and then the result or "result is null".
        return super.toString() + '\''
                + (result == null ? "result is null" : result.toString());
    }
}
