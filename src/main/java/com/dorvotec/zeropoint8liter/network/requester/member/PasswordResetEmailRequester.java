/*
 * Asks the legacy API to send a password reset email to the address given through setEmail.
 * setEmail must be called before the request because createCall reads the field.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import java.util.HashMap;

import retrofit2.Call;

/**
 *
 * 비밀번호 찾기 리퀘스터
 *
 */
public class PasswordResetEmailRequester extends AbstractRequester {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }

    public PasswordResetEmailRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        HashMap<String, String> requestEmail = new HashMap<>();

        // Sent as a one-entry map keyed email.
        requestEmail.put("email", email);
        return legacyNetworkManager.getApi().passwordResetEmail(requestEmail);
    }
}
