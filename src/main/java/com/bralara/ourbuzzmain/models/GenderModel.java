/*
 * Pairs a display text with an int value, both given to the sole constructor; with no no-argument
 * constructor, every instance must supply them.
 */
package com.bralara.ourbuzzmain.models;

public class GenderModel {

    private String Text;
    private int Value;

    public GenderModel(String text, int value) {
        Text = text;
        Value = value;
    }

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
