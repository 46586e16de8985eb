/*
 * Holds an EditorList in result next to the inherited CommonResponser fields, and getResult
 * exposes it with the narrower type.
 */
package com.dorvotec.zeropoint8liter.network.responser.campaign;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.campaign.EditorList;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

/**
 * 캠페인 공통 리스트 Responser
 */

@JsonObject
public class EditorListResponser extends CommonResponser {
    /**
     * Left package-private so the mapper in this package can assign it during parsing.
     */
    @JsonField
    EditorList result;

    @Override
    public EditorList getResult() {
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        // The parent's text, then a single quote, then the list's string or "result is null" when
        // it is absent.
        sb.append('\'').append(result == null ? "result is null" : result.toString());
        return sb.toString();
    }
}
