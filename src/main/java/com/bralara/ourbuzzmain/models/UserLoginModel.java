/*
 * Holds a login result: IsValid, which is false unless set, and a Token string that stays null
 * until set. isValid and setValid access the flag, and toString formats both fields.
 */
package com.bralara.ourbuzzmain.models;

public class UserLoginModel {

    private boolean IsValid;
    private String Token;

    public boolean isValid() {
        return IsValid;
    }

    public void setValid(boolean valid) {
        IsValid = valid;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    @Override
    public String toString() {
        return "UserLoginModel{" +
                "IsValid=" + IsValid +
                ", Token='" + Token + '\'' +
                '}';
    }
}
