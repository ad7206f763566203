/*
 * Plain holder for one conversation-list entry: the last message, its time, a profile image
 * address, an unread count and the contact's first and last names. It carries no JSON key
 * annotations and no serialization interface, and unset numeric fields default to zero.
 */
package com.braraNia.ui.chat.pojo;

public class Contacts {
    /**
     * Time of the last message as a long; zero when never set.
     */
    private long dateStamp;
    private String lastMessage;
    private String profileImageUrl;
    /**
     * Unread message count, stored exactly as given with no range check.
     */
    private int unreadCount;
    private String userFirstname;
    private String userLastname;

    public Contacts() {
    }

    /**
     * Each argument is assigned to the field in the same position; the profileImageurl parameter
     * feeds the profileImageUrl field.
     */
    public Contacts(long dateStamp, String lastMessage, String profileImageurl, int unreadCount, String userFirstname, String userLastname) {
        this.dateStamp = dateStamp;
        this.lastMessage = lastMessage;
        this.profileImageUrl = profileImageurl;
        this.unreadCount = unreadCount;
        this.userFirstname = userFirstname;
        this.userLastname = userLastname;
    }

    public long getDateStamp() {
        return dateStamp;
    }

    public void setDateStamp(long dateStamp) {
        this.dateStamp = dateStamp;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getProfileImageurl() {
        return profileImageUrl;
    }

    public void setProfileImageurl(String profileImageurl) {
        this.profileImageUrl = profileImageurl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }


    public String getUserFirstname() {
        return userFirstname;
    }

    public void setUserFirstname(String userFirstname) {
        this.userFirstname = userFirstname;
    }

    public String getUserLastname() {
        return userLastname;
    }

    public void setUserLastname(String userLastname) {
        this.userLastname = userLastname;
    }
}
