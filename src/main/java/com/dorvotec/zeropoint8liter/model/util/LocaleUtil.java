/*
 * Checks phone numbers and zip codes by length alone against per-country ranges. It also builds a
 * one-line shipping address from a format resource chosen by the receiver's country. KR, CN and SG
 * have their own rules and formats. Any other country, and a null country passed to the two
 * validators, takes the US branch.
 */
package com.dorvotec.zeropoint8liter.model.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;

public class LocaleUtil {

    /**
     * Only the length is checked, not the characters, and null or empty input gives false. KR
     * accepts 9 to 11 characters, CN exactly 11, SG 7 to 11 and every other country 10 to 14, so a
     * 10-digit number passes for US but fails for CN.
     */
    public static boolean validPhoneNumber(ApiEnums.Country country, String phoneNumber) {
        boolean result = false;
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (country == null) {
                country = ApiEnums.Country.US;
            }
            int length = phoneNumber.length();
            if (country.equals(ApiEnums.Country.KR)) {
                result = (length <= 11 && length >= 9);
            } else if (country.equals(ApiEnums.Country.CN)) {
                result = (length <= 11 && length >= 11);
            } else if (country.equals(ApiEnums.Country.SG)) {
                result = (length <= 11 && length >= 7);
            } else {
                result = (length <= 14 && length >= 10);
            }
        }
        return result;
    }

    /**
     * KR takes 5 to 7 characters, CN exactly 6, SG 5 or 6 and any other country exactly 5, so
     * "12345" fails only for CN.
     */
    public static boolean validZipCode(ApiEnums.Country country, String zipCode) {
        boolean result = false;

        if (!TextUtils.isEmpty(zipCode)) {
            if (country == null) {
                country = ApiEnums.Country.US;
            }
            int length = zipCode.length();
            if (country.equals(ApiEnums.Country.KR)) {
                result = (length <= 7 && length >= 5);
            } else if (country.equals(ApiEnums.Country.CN)) {
                result = (length <= 6 && length >= 6);
            } else if (country.equals(ApiEnums.Country.SG)) {
                result = (length <= 6 && length >= 5);
            } else {
                result = (length <= 5 && length >= 5);
            }
        }
        return result;
    }


    /**
     * Returns null when context or item is null, and calls equals on the item's receiver country,
     * so that value must be set. Each branch passes fields in the order its format string expects:
     * CN goes state, city, district, address2, address1, zip, while SG goes address1, address2,
     * city, zip.
     */
    public static String genAddress(Context context, ShippingAddress item) {
        String address = null;

        if(context != null && item != null) {
            if(item.getReceiverCountry().equals(ApiEnums.Country.KR)){
                address = String.format(context.getString(R.string.shipping_address_str_kr_format)
                        , item.getReceiverZipcode()
                        , item.getReceiverAddress1()
                        , item.getReceiverAddress2());
            }else if (item.getReceiverCountry().equals(ApiEnums.Country.CN)){
                address = String.format(context.getString(R.string.shipping_address_str_cn_format)
                        , item.getStateCodeValueName()
                        , item.getCity()
                        , item.getDistrict()
                        , item.getReceiverAddress2()
                        , item.getReceiverAddress1()
                        , item.getReceiverZipcode());
            }else if(item.getReceiverCountry().equals(ApiEnums.Country.SG)){
                address = String.format(context.getString(R.string.shipping_address_str_sg_format)
                        , item.getReceiverAddress1()
                        , item.getReceiverAddress2()
                        , item.getCity()
                        , item.getReceiverZipcode());
            }else {
                address = String.format(context.getString(R.string.shipping_address_str_us_format)
                        , item.getReceiverAddress1()
                        , item.getReceiverAddress2()
                        , item.getCity()
                        , item.getStateCodeValueName()
                        , item.getReceiverZipcode());
            }
        }

        return address;
    }
}
