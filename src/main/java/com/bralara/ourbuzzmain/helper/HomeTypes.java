package com.bralara.ourbuzzmain.helper;

/**
 * Kinds of home screen.
 */
public enum HomeTypes {
    STATIC,
    DYNAMIC,
    CHANNEL,
    NO_TYPE
}
