// Stand-in for QuickBlox's QBUser: a chat account as the app and the local QuickBlox store pass it
// around.
package com.quickblox.users.model;

import java.util.Date;

/**
 * Unlike QuickBlox's QBUser, this stub keeps only these fields, with no phone, website or tags,
 * and it offers no getter for the old password.
 */
public class QBUser {

    private Integer id;
    private String login;
    private String password;
    private String oldPassword;
    private String email;
    private String fullName;
    private String customData;
    private Date updatedAt;

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        return "QBUser{id=" + id + ", login=" + login + ", fullName=" + fullName + "}";
    }
}
