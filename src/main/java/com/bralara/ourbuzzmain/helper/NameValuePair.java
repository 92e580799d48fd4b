package com.bralara.ourbuzzmain.helper;

/**
 * A request parameter: a name and its value, both as text.
 */
public class NameValuePair {

    /**
     * Neither value is checked, so both may be null.
     */
    private String name;
    private String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
