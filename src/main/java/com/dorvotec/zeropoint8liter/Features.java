package com.dorvotec.zeropoint8liter;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class Features {

    /**
     * These names are stored in preferences, so renaming a constant makes stored values fall back
     * to REAL.
     */
    public enum ConnectServer {REAL, QA};

    /**
     * BAN review write 차단 여부
     */
    public static final boolean BLOCKING_REVIEW_WRITE_BY_BANNED = true;

    public static final boolean SHOW_LOG = false;

    public static final boolean SHOW_NETWORK_LOG = false;

    public static final boolean PASS_STANDARDS = false;


    /**
     * Returns REAL when nothing is stored or when the stored text does not exactly match a
     * constant name, since valueOf is case-sensitive.
     */
    public static ConnectServer getServer(Context context) {
        String result = PreferenceManager.getInstance(context).get(PreferenceManager.PreferenceKey.ConnectServer, ConnectServer.REAL.name());
        ConnectServer server = ConnectServer.REAL;
        try {
            server = ConnectServer.valueOf(result);
        } catch (Exception e) {
            // 알 수 없는 값이면 REAL 을 사용한다.
        }

        return server;
    }

    /*
     * request 시 사용할 country code 값.
     */
    public static final ApiEnums.Country CONNECT_COUNTRY = null;

    /*
     * 실제 서비스 이용 권역 국가 코드.
     */
    public static final ApiEnums.Country SERVICE_COUNTRY = null;
}
