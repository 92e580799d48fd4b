/*
 * Empty Serializable type; with no fields, serialization records only its class.
 */
package com.bralara.ourbuzzmain.models;

import java.io.Serializable;

public class GuideModel implements Serializable {
}
