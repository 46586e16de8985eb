/*
 * Serializable holder pairing a token string with an id through plain accessors; both stay null
 * until set.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.data;

import java.io.Serializable;

public class InstagramToken implements Serializable {

    private String token;

    private String id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() { return id; }

    public void setId(String id) {
        this.id = id;
    }
}
