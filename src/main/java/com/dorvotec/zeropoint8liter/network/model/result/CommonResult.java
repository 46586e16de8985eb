/*
 * Common envelope for API results: holds the error code, title, message and raw response text read
 * from JSON, plus an error category that JSON never sets.
 */
package com.dorvotec.zeropoint8liter.network.model.result;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@JsonObject
@ToString
public class CommonResult {

    /**
     * Every instance starts as ErrorType.INNER, and parsing leaves it that way because errorType
     * has no JSON mapping.
     */
    public CommonResult() {
        errorType = ErrorType.INNER;
    }

    @Getter @Setter private ErrorType errorType;

    @Getter @Setter @JsonField(name = "statusCode")
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    String errorCode;

    @Getter @Setter @JsonField(name = "title")
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    String errorTitleMessage;

    @Getter @Setter @JsonField(name = "message")
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    String errorMessage;

    @JsonField
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    String response;

    /**
     * Runs after the mapper has read all fields. A non-empty response replaces errorCode, so
     * {"statusCode":"E1","response":"R2"} ends with errorCode R2, while a null or empty response
     * keeps E1.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        if (!TextUtils.isEmpty(response)) {
            this.errorCode = response;
        }
    }
}
