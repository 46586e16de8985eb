/*
 * Lists the outcomes and failure reasons that a SnsLinkerException can carry in its errorCode. The
 * constants carry no data or behaviour of their own, so code tells them apart only by identity or
 * name.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.thorawable;

public enum SnsLinkerErrorCode {
    SUCCESS,
    FAIL,
    SNS_LINKAGE_STATUS_FAILURE,
    SNS_LINKAGE_IS_EMPTY,
    SNS_LINKER_IS_EMPTY,
    INVALID_PARAM,
    NEED_TO_LOGIN,
    ID_NOT_MATCHED,
    ACCESSTOKEN_FAIL,
    ACCESSTOKEN_UPDATE,
    ACCESSTOKEN_EXPIRED,
    PERMISSION_DENIED,
    LOGIN_FAIL_ERROR,
    SNS_LINKAGE_STATUS_REG_ERROR,
    AUTH_ERROR,
    SNS_EXCEPTION,
    NOT_INSTALLED_APP,                          /*앱이 설치되어있지 않는 경우*/
    SNS_LOGIN_EXCEPTION_IS_NULL,                /*SnsLoginExeption null*/
    UNKNOWN_SNS_LOGIN_EXCEPTION                 /*알 수 없는 SNS login Exception*/
}
