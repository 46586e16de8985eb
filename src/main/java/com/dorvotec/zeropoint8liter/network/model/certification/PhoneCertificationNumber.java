package com.dorvotec.zeropoint8liter.network.model.certification;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

/**
 * Result of requesting a phone certification number (the code is sent by SMS). No own fields: callers only check that the request succeeded.
 */
@JsonObject
public class PhoneCertificationNumber extends CommonResult {
}
