/*
 * An empty class with no fields or methods.
 */
package com.bralara.ourbuzzmain.helper;

public class FacebookRegHelper {
}
