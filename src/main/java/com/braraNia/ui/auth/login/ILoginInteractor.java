/*
 * Email/password login and token auto-login, each reporting a User through a Request callback,
 * plus a user-token getter.
 */
package com.braraNia.ui.auth.login;

import android.support.annotation.NonNull;

import com.braraNia.backend.model.User;
import com.braraNia.ui.common.Request;

/**
 * Login Interactor
 */

public interface ILoginInteractor {

    void login(@NonNull String username, @NonNull String password, final Request<User> callback);

    void autoLogin(@NonNull String token, final Request<User> callback);

    String fetchUserToken();
}
