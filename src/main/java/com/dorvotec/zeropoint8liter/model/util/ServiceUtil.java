/*
 * Formats values for display. It turns comma-separated tags into hashtag strings or lists, and
 * numbers into grouped price strings with a currency mark for the service country. It converts
 * timestamp strings from a compact form into display patterns and second counts into hour and
 * minute text. Every method is static and keeps no state, and the date and price helpers create a
 * fresh formatter on each call.
 */
package com.dorvotec.zeropoint8liter.model.util;

import android.content.Context;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class ServiceUtil {

    /**
     * #재료안에 하나씩 넣고,
     *
     * @param str (ex)"blue,red, ..."
     */
    public static String replaceHashes(String str) {
        // Pieces are not trimmed, so "blue, red" yields "#blue # red". "%1s" pads the empty
        // argument to one space, making each tag "#tag ", and deleteCharAt removes the last space,
        // so "blue,red" becomes "#blue #red".
        String result = "";
        if (str != null && !str.isEmpty()) {
            String[] makeStrs = str.trim().split(",");
            StringBuilder sb = new StringBuilder();
            for (String makeStr : makeStrs) {
                sb.append(String.format("%s%s%1s", "#", makeStr, ""));
            }
            sb.deleteCharAt(sb.length() - 1);
            result = sb.toString();
        }

        return result;
    }

    /**
     * weibo 형식으로 만들기
     */
    public static String replaceWeiboHashes(String str) {
        // The first piece becomes a mention and the rest wrapped tags, so "a,b,c" becomes "@a #b#
        // #c#".
        String result = "";
        if (str != null && !str.isEmpty()) {
            String[] makeStrs = str.trim().split(",");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < makeStrs.length; i++) {
                String hashStr = makeStrs[i];
                if (i == 0) {
                    sb.append(String.format("%s%s%1s", "@", hashStr, ""));
                } else {
                    sb.append(String.format("%s%s%s%1s", "#", hashStr, "#", ""));
                }
            }
            sb.deleteCharAt(sb.length() - 1);
            result = sb.toString();
        }

        return result;
    }

    /**
     * str을 hash 처리 하고
     * hashtag 문자열 뒤에 스페이스를 넣고
     * front hasg, end hash 결과 문자열 리턴
     *
     * @param str hashtag 전체문자열
     * @return [#1#, #2#, ...#n#]
     */
    public static String replaceHashesToRear(String str) {
        // Wraps every piece on both sides, so "a,b" becomes "#a# #b#".
        String result = "";
        if (str != null && !str.isEmpty()) {
            String[] makeStrs = str.trim().split(",");
            StringBuilder sb = new StringBuilder();
            for (String makeStr : makeStrs) {
                sb.append(String.format("%s%s%s%1s", "#", makeStr, "#", ""));
            }
            sb.deleteCharAt(sb.length() - 1);
            result = sb.toString();
        }

        return result;
    }

    /**
     * "#"을 붙혀서 hash 처리 된 문자열들을 ArrayList<String>형식으로 리턴
     * <p>
     * 문자열 마지막에 "#"가 들어오지 않게 구현
     */
    public static ArrayList<String> replaceHashArray(String origin) {
        // Returns null rather than an empty list for null or empty input, and "a,b" gives ["#a",
        // "#b"] with no spaces added.
        ArrayList<String> result = null;

        if (origin != null && !origin.isEmpty()) {
            String[] makeStrs = origin.trim().split(",");
            result = new ArrayList<>();
            for (String makeStr : makeStrs) {
                result.add("#" + makeStr);
            }
        }

        return result;
    }

    /**
     * 가격을 000,000 표시 형식으로 리턴
     */
    public static String parsePrice(Object o) {
        // Rounds to a whole number and groups by three, so 1234567.6 gives "1,234,568", and o must
        // be a Number or DecimalFormat throws.
        DecimalFormat v = new DecimalFormat("#,###");
        return v.format(o);
    }

    /**
     * 가격을 000,000,000.0000 표시 형식으로 리턴
     */
    public static String parseFractionPrice(Double o) {
        // Keeps up to four decimals and drops trailing zeros, so 1234.50 gives "1,234.5".
        DecimalFormat v = new DecimalFormat("#,###,###.####");
        return v.format(o);
    }

    public static String parseCountryPrice(Context context, Double price) {
        String resultString = "";
        // Null, zero or negative prices give an empty string. For 1234.5, CN gives "1,234.5 元",
        // and an unlisted or unset country gives only "1,234.5".
        if (price != null && price > 0) {
            LocaleServiceManager manager = LocaleServiceManager.getInstance(context);
            ApiEnums.Country country = manager.getServiceCountry();
            if (country != null) {
                String name = country.name();
                if (ApiEnums.Country.KR.name().equals(name)) {
                    resultString = String.format("￦ %s", parseFractionPrice(price));
                } else if (ApiEnums.Country.US.name().equals(name)) {
                    resultString = String.format("US $%s", parseFractionPrice(price));
                } else if (ApiEnums.Country.CN.name().equals(name)) {
                    resultString = String.format("%s 元", parseFractionPrice(price));
                } else {
                    resultString = parseFractionPrice(price);
                }
            } else {
                resultString = parseFractionPrice(price);
            }
        }

        return resultString;
    }

    /**
     * 주문시간을 표시 형식으로 변환,
     * 변환에 실패하면 입력값을 그대로 리턴
     *
     * @param dateTime yyyyMMddHHmm
     */
    public static String parseDateTime(String dateTime) {
        // Starts from the input, so a parse failure returns it unchanged, while another Throwable
        // yields "". Output turns the "yyyyMMddHHmm" fields into "yyyy. MM. dd HH:mm".
        String resultString = dateTime;
        SimpleDateFormat beforeFormat = new SimpleDateFormat("yyyyMMddHHmm");
        SimpleDateFormat visibleFormat = new SimpleDateFormat("yyyy. MM. dd HH:mm");
        try {
            try {
                Date to = beforeFormat.parse(dateTime);
                resultString = visibleFormat.format(to).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            resultString = "";
        }
        return resultString;
    }

    /**
     * 입력된 시간값을 Device 현재 시간대 기준 문자열로 변환
     *
     * @param dateTime epoch milliseconds
     */
    public static String utcToLocalTime(String format, long dateTime) {
        // No zone is set, so the epoch milliseconds print in the device's default zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date date = new Date(dateTime);
        return dateFormat.format(date);
    }

    /**
     * 입력된 시간값(UTC)을 Device 현재 시간으로 변환,
     * 변환에 실패하면 입력값을 그대로 리턴
     *
     * @param dateTime yyyyMMddHHmm
     */
    public static String utcToLocalTime(String format, String dateTime) {
        // Only the parser is pinned to UTC and the output uses the device zone, so on a UTC+9
        // device a value ending in 1530 prints 00:30 of the next day.
        String resultString = dateTime;
        SimpleDateFormat beforeFormat = new SimpleDateFormat("yyyyMMddHHmm");
        beforeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat visibleFormat = new SimpleDateFormat(format);
        try {
            try {
                Date to = beforeFormat.parse(dateTime);
                resultString = visibleFormat.format(to).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            resultString = "";
        }
        return resultString;
    }

    public static String secondToHourMinute(Context context, long second) {
        // The cast applies before the division, so counts past the int range wrap, and leftover
        // seconds are dropped, so 3720 gives 1 hour and 2 minutes, joined by the one space that
        // "%1s" pads in.
        int minute = (int) second / 60;
        int hour = minute / 60;
        int remnantMinute = minute % 60;
        String result = "";

        if (hour > 0) {
            result = String.format(context.getString(R.string.time_hour_format), hour);
        }

        if (remnantMinute > 0) {
            if (!result.isEmpty()) {
                result += String.format("%1s", "");
            }
            result += String.format(context.getString(R.string.time_min_format), remnantMinute);
        } else {
            // An exact hour keeps only the hour text, while under 60 seconds leaves the result
            // empty and shows one minute.
            if (result.isEmpty()) {
                result = String.format(context.getString(R.string.time_min_format), 1);
            }
        }


        return result;
    }
}
