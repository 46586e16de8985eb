package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

/**
 * Result of a sign-up. No own fields: callers only check that the request succeeded.
 */
@JsonObject
public class SignUp extends CommonResult {
}
