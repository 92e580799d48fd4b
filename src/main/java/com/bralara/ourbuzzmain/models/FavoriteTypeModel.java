/*
 * Pairs a display text with an int value; a fresh instance has null text and value 0 until the
 * setters run.
 */
package com.bralara.ourbuzzmain.models;

public class FavoriteTypeModel {

    private String Text;
    private int Value;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public int getValue() {
        return Value;
    }

    public void setValue(int value) {
        Value = value;
    }
}
