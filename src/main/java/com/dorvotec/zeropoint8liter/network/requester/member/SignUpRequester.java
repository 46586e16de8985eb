/*
 * Turns a Profile into the map for the signUp call on legacyNetworkManager's API. Fixed keys are
 * always set, with country falling back to the service country from LocaleServiceManager, while
 * optional profile fields are added only when present. The nickname has every character that is
 * not a letter or digit removed before sending. setProfile must be called before createCall, which
 * uses profile without a null check.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

public class SignUpRequester extends AbstractRequester {

    private Profile profile;
    /**
     * Kept for the LocaleServiceManager lookup in createCall when the profile has no country.
     */
    private Context appContext;

    public void setProfile(Profile profile){
        this.profile = profile;
    }

    public SignUpRequester(Context context){
        super(context);
        appContext = context;
    }

    @Override
    protected Call createCall() {
        Map<String, Object> map = new HashMap<>();
        // The enum's name() is sent in both branches; the locale fallback applies only when the
        // profile country is null.
        map.put("country", profile.getCountry() == null ? LocaleServiceManager.getInstance(appContext).getServiceCountry().name() : profile.getCountry().name());
        // Taken from the device's default Locale, not from the profile.
        map.put("language", Locale.getDefault().getLanguage().toLowerCase());
        map.put("os", "AND");
        map.put("snsId", profile.getSnsId());
        map.put("snsCode", profile.getSnsCode().toString());
        // Only the DEFAULT sign-up carries a password, sent twice as passwd and ckpasswd so the
        // confirmation always matches; SNS sign-ups omit both keys.
        if (profile.getSnsCode().equals(ApiEnums.SnsCode.DEFAULT)) {
            map.put("passwd", profile.getPasswd());
            map.put("ckpasswd", profile.getPasswd());
        }
        String nickname = profile.getNickname();
        // For example "Kim_01!" becomes "Kim01"; a null nickname skips the filter and is still put
        // under the nickname key as null.
        if (nickname != null) {
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < nickname.length(); i++)
                if (Character.isLetterOrDigit(nickname.charAt(i)))
                    buf.append(nickname.charAt(i));
            nickname = buf.toString();
        }
        map.put("nickname", nickname);
        map.put("provisions", profile.getProvisions());
        // TextUtils.isEmpty skips both null and empty introductions; the value goes under the key
        // description.
        if (!TextUtils.isEmpty(profile.getIntroduction())) {
            map.put("description", profile.getIntroduction());
        }
        if (profile.getEmail() != null) {
            map.put("email", profile.getEmail());
        }
        if (profile.getBirthday() != null) {
            map.put("birthday", profile.getBirthday());
        }
        if (profile.getGender() != null) {
            map.put("gender", profile.getGender().toString());
        }
        if (profile.getMarriedYn() != null) {
            // A non-null Boolean becomes "Y" or "N"; null leaves the key out.
            map.put("marriedYn", profile.getMarriedYn() ? "Y" : "N");
        }
        if (profile.getChildren() != null) {
            map.put("children", profile.getChildren());
        }

        return legacyNetworkManager.getApi().signUp(map);
    }
}
