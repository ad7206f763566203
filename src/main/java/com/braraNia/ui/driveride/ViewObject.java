/*
 * Holds one person's display data for a list item: first and last name, profile image, item type,
 * boarded flag, user and call ids, and optional user info. The last name and user id are fixed at
 * construction, and the other fields can be changed through setters.
 */
package com.braraNia.ui.driveride;

import com.braraNia.backend.model.QbUserInfo;

public class ViewObject {
    private String mFname;
    private final String lastName;
    private String profileImgUrl;
    private  int mItemType;
    private int hasBoarded;
    private final String userId;
    /**
     * Neither constructor sets this field, so it stays null until setQbUserInfo is called.
     */
    private QbUserInfo qbUserInfo;
    private String mcallId;
    public String getmFname() {
        return mFname;
    }

    public ViewObject(String mFname, String lName, String mProfileImgUrl, int mItemType, int hasBoarded, String mUserId, String mcallId) {
        this.mFname = mFname;
        this.lastName = lName;
        this.profileImgUrl = mProfileImgUrl;
        this.mItemType = mItemType;
        this.hasBoarded = hasBoarded;
        this.userId = mUserId;
        this.mcallId = mcallId;
    }


    public String getMcallId() {
        return mcallId;
    }

    public void setMcallId(String mcallId) {
        this.mcallId = mcallId;
    }
    public ViewObject() {
        // Defaults are null names and image, item type 2, boarded 0, and empty strings for the
        // user and call ids, so getUserId is never null for an object built this way.
        this(null, null, null, 2, 0, "", "");
    }
    public void setmFname(String mFname) {
        this.mFname = mFname;
    }
    public String getProfileImgUrl() {
        return profileImgUrl;
    }
    public void setProfileImgUrl(String profileImgUrl) {
        this.profileImgUrl = profileImgUrl;
    }
    public int getmItemType() {
        return mItemType;
    }
    public void setmItemType(int mItemType) {
        this.mItemType = mItemType;
    }
    public int getHasBoarded() {
        return hasBoarded;
    }
    public void setHasBoarded(int hasBoarded) {
        this.hasBoarded = hasBoarded;
    }
    public String getUserId() {
        return userId;
    }
    public String getLastName() {
        return lastName;
    }
    public QbUserInfo getQbUserInfo() {
        return qbUserInfo;
    }
    public void setQbUserInfo(QbUserInfo qbUserInfo) {
        this.qbUserInfo = qbUserInfo;
    }
}
