package com.dorvotec.zeropoint8liter.network.responser;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.Status;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

/**
 * Envelope of the legacy API: {"status":{code,title,msg}, "result":{...}}. Each subclass declares
 * its own result field and overrides getResult with its payload type.
 */
@JsonObject
public class CommonResponser {

    @JsonField
    Status status;

    @JsonField
    CommonResult result;

    public Status getStatus() {
        return status;
    }

    public CommonResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "CommonResponser(status=" + status + ")";
    }
}
