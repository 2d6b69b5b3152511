/*
 * Data holder for a login reply: user id, token, user name and a has_preference flag, with fields
 * named after the reply's keys; has_preference has only a getter.
 */
package com.jallevel.utils.user;

public class LoginBean {
    private String uid;
    private String token;
    private String username;
    private boolean has_preference;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean getHas_preference() {
        return has_preference;
    }
}
