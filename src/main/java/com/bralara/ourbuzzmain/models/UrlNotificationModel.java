package com.bralara.ourbuzzmain.models;

/**
 * Push data of a web notification. It is only parsed and stored again as JSON; no field of it is
 * read, so it declares none.
 */
public class UrlNotificationModel {

}
