/*
 * Holds a lister ID with mobile and email notification booleans as public fields.
 */
package com.bralara.ourbuzzmain.models;

public class UserNotificationUpdateModel {
    public int ListerID;
    public boolean Mobile;
    public boolean Email;
}
