/*
 * Response body whose result field holds a WarningInfo, with the other response fields coming from
 * CommonResponser.
 */
package com.dorvotec.zeropoint8liter.network.responser.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.mypage.WarningInfo;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

@JsonObject
public class WarningInfoResponser extends CommonResponser
{
    @JsonField
    WarningInfo result;

    @Override
    public WarningInfo getResult()
    {
        return result;
    }

    @Override
    public String toString()
    {
        // Joins the parent's text and the result's text with a single quote, printing a fixed
        // message when result is null.
        return super.toString() +
            '\'' + (result == null ? "result is null" : result.toString());
    }
}
