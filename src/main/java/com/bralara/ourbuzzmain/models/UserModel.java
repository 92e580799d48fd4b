/*
 * Carries one user's profile, contact, push-registration and notification settings as a plain
 * bean, with a getter and setter for each field and a toString that prints most of them. Nothing
 * here validates or converts values; each setter stores exactly what it is given. Other code reads
 * it after loading a user. For example, AboutRegionContentActivityResources takes
 * getContentRegionID from the logged-in user to choose which region's content to load.
 */
package com.bralara.ourbuzzmain.models;

public class UserModel {
    /**
     * The Integer and Boolean fields start as null until set. Reading one where an int or boolean
     * is needed, such as getContentRegionID passed as an int, throws NullPointerException if the
     * value was never filled in.
     */
    private Integer AgeRangeID;
    private Integer ContentRegionID;
    private String Email;
    private String FirstName;
    private Integer GenderID;
    private String GooglePushEmail;
    private String IOSPushEmail;
    /**
     * The joined date is kept as a string in whatever form it arrived; no parsing or format check
     * happens here.
     */
    private String JoinedDate;
    private String LastName;
    private String MobileNo;
    private String Password;
    private Integer RegionID;
    private String ResetPwGuid;
    private String ServiceToken;
    private Integer SocialID;
    private Integer UserID;
    private Boolean Verified;
    /**
     * These primitive flags start as false rather than null, so an unset value reads the same as
     * an explicit false.
     */
    private boolean MasterNotification;
    private boolean MasterNotificationEmail;
    private String WindowsPushEmail;
    private boolean IsLoggedIn;
    /**
     * This field is public and primitive, so it defaults to 0 and can be changed directly as well
     * as through its accessors.
     */
    public int PostcodeDistrictID;


    public int getPostcodeDistrictID() {
        return PostcodeDistrictID;
    }

    public void setPostcodeDistrictID(int postcodeDistrictID) {
        PostcodeDistrictID = postcodeDistrictID;
    }

    public Integer getContentRegionID() {
        return ContentRegionID;
    }

    public void setContentRegionID(Integer contentRegionID) {
        ContentRegionID = contentRegionID;
    }

    public Integer getAgeRangeID() {
        return AgeRangeID;
    }

    public void setAgeRangeID(Integer ageRangeID) {
        AgeRangeID = ageRangeID;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public Integer getGenderID() {
        return GenderID;
    }

    public void setGenderID(Integer genderID) {
        GenderID = genderID;
    }

    public String getGooglePushEmail() {
        return GooglePushEmail;
    }

    public void setGooglePushEmail(String googlePushEmail) {
        GooglePushEmail = googlePushEmail;
    }

    public String getIOSPushEmail() {
        return IOSPushEmail;
    }

    public void setIOSPushEmail(String iosPushEmail) {
        IOSPushEmail = iosPushEmail;
    }

    public String getJoinedDate() {
        return JoinedDate;
    }

    public void setJoinedDate(String joinedDate) {
        JoinedDate = joinedDate;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public Integer getRegionID() {
        return RegionID;
    }

    public void setRegionID(Integer regionID) {
        RegionID = regionID;
    }

    public String getResetPwGuid() {
        return ResetPwGuid;
    }

    public void setResetPwGuid(String resetPwGuid) {
        ResetPwGuid = resetPwGuid;
    }

    public String getServiceToken() {
        return ServiceToken;
    }

    public void setServiceToken(String serviceToken) {
        ServiceToken = serviceToken;
    }

    public Integer getSocialID() {
        return SocialID;
    }

    public void setSocialID(Integer socialID) {
        SocialID = socialID;
    }

    /**
     * Returns null for a model that has not yet been given an ID, so null-check it before unboxing
     * or comparing it as an int.
     */
    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }

    public Boolean getVerified() {
        return Verified;
    }

    public void setVerified(Boolean verified) {
        Verified = verified;
    }

    public String getWindowsPushEmail() {
        return WindowsPushEmail;
    }

    public void setWindowsPushEmail(String windowsPushEmail) {
        WindowsPushEmail = windowsPushEmail;
    }

    public boolean getMasterNotification() {
        return MasterNotification;
    }

    public void setMasterNotification(boolean masterNotification) {
        MasterNotification = masterNotification;
    }

    public boolean getMasterNotificationEmail() {
        return MasterNotificationEmail;
    }

    public void setMasterNotificationEmail(boolean masterNotificationEmail) {
        MasterNotificationEmail = masterNotificationEmail;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, but ContentRegionID, PostcodeDistrictID and
        // IsLoggedIn are left out, so they never show up in this text.
        return "UserModel{" +
                "AgeRangeID=" + AgeRangeID +
                ", Email='" + Email + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", GenderID=" + GenderID +
                ", GooglePushEmail='" + GooglePushEmail + '\'' +
                ", IOSPushEmail='" + IOSPushEmail + '\'' +
                ", JoinedDate='" + JoinedDate + '\'' +
                ", LastName='" + LastName + '\'' +
                ", MobileNo='" + MobileNo + '\'' +
                ", Password='" + Password + '\'' +
                ", RegionID=" + RegionID +
                ", ResetPwGuid='" + ResetPwGuid + '\'' +
                ", ServiceToken='" + ServiceToken + '\'' +
                ", SocialID=" + SocialID +
                ", UserID=" + UserID +
                ", Verified=" + Verified +
                ", MasterNotification=" + MasterNotification +
                ", MasterNotificationEmail=" + MasterNotificationEmail +
                ", WindowsPushEmail='" + WindowsPushEmail + '\'' +
                '}';
    }

    /**
     * Returns false until setIsLoggedIn(true) is called, since the field is a primitive boolean.
     */
    public boolean getIsLoggedIn() {
        return IsLoggedIn;
    }

    public void setIsLoggedIn(boolean isLoggedIn) {
        IsLoggedIn = isLoggedIn;
    }
}
