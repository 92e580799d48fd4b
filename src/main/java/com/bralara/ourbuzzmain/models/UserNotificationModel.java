/*
 * Holds one user's notification choice for a single lister as public fields with accessors. The
 * Email and Mobile setters turn integer flags into booleans instead of taking booleans directly.
 */
package com.bralara.ourbuzzmain.models;

public class UserNotificationModel {

    public int UserID;
    public int ListerID;
    public boolean Mobile;
    public boolean Email;
    public String ListerTitle;

    public boolean isEmail() {
        return Email;
    }

    /**
     * Only a flag of exactly 1 sets true; 0, 2 or -1 all give false.
     */
    public void setEmail(int EmailFlag) {
        if(EmailFlag ==1){
            this.Email = true;

        }else {
            this.Email = false;
        }
    }

    public int getListerID() {
        return ListerID;
    }

    public void setListerID(int listerID) {
        ListerID = listerID;
    }

    public String getListerTitle() {
        return ListerTitle;
    }

    public void setListerTitle(String listerTitle) {
        ListerTitle = listerTitle;
    }

    public boolean isMobile() {
        return Mobile;
    }

    /**
     * Same rule as setEmail: 1 gives true, and any other value gives false.
     */
    public void setMobile(int MobileFlag) {
        if(MobileFlag ==1){
            this.Mobile = true;
        }else {
            this.Mobile = false;
        }
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
