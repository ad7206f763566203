/*
 * A single-method contract for sending an edited profile, given as an EditProfile bean.
 */
package com.braraNia.ui.profile;

import com.braraNia.bean.EditProfile;

public interface IEditProfilePresenter {

    void uploadProfile(EditProfile editProfile);
}
