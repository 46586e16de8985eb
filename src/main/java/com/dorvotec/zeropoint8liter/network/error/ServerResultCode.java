/*
 * Maps the code strings a server sends back to named results. Each constant keeps its code string,
 * toString returns that string, and getEnum looks up a constant from a received code.
 */
package com.dorvotec.zeropoint8liter.network.error;

/**
 * 서버 처리 중 발생되는 에러 코드를 정의한 enum
 */

public enum ServerResultCode {
    UNKNOWN("10000"),
    SUCCESS("0000"),
    NEED_TO_LOGIN("0006"),
    DUPLICATIOM("0007"),

    NEED_TO_UPDATE("9998"), //강제업데이트 코드

    INVALID_PASSWORD("0001"),
    NO_ACCOUNT("0005"),

    INVALID_INVOICE_NUMBER("0101"),

    NOT_SUPPORT_COMPANY("0102"),

    PAY_CANCELLATION_FAILED("9201"),
    PAY_FAILURE_SOLD_OUT("5008"),

    ITEM_SALES_STOP("7201"), //판매중지 - 마감
    ITEM_SOLDOUT("7203"), //재고 없음
    ITEM_SALES_STOP_AND_SOLDOUT("7205"), //판매중지 - 재고없음
    BUY_NOW_END("7208"),

    STOCK_IS_EMPTY("2000"),

    CAMPAIGN_IS_NOT_STARTED("3001"), // 응모 시작전
    BUY_IS_NOT_STARTED("5102"), // 구매 시작전

    BANNED("4100"),

    REDIRECT_TRY_DETAIL_TO_BUY_DETAIL("3002"),

    UNABLE_TO_DELINK_SNS_TRY_NOT_CLOSED("4401"),
    UNABLE_TO_DELINK_SNS_NOT_SUBMIT_REVIEW("4402");

    /**
     * The server's code string, compared as text, so leading zeros matter: "0007" and "7" differ.
     */
    private String code;

    ServerResultCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }

    /**
     * Linear scan using a case-insensitive match. A null or unmatched code returns UNKNOWN,
     * because equalsIgnoreCase(null) is false. For example, "0007" gives DUPLICATIOM and "1234"
     * gives UNKNOWN.
     */
    public static ServerResultCode getEnum(String code) {
        for (ServerResultCode errorCode : ServerResultCode.values()) {
            if (errorCode.toString().equalsIgnoreCase(code))
                return errorCode;
        }

        return UNKNOWN;
    }
}
