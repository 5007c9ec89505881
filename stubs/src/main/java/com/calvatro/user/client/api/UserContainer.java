// Stand-in for the user system's client: the signed-in front user, here the user of the settings.
package com.calvatro.user.client.api;

import com.calvatro.user.client.model.dto.UserInfo;

/**
 * The signed-in front user: the user named in the settings (see {@link EmployeeContainer}).
 */
public final class UserContainer {

    private UserContainer() {
    }

    public static boolean isLogin() {
        return EmployeeContainer.isLogin();
    }

    public static UserInfo getUserInfo() {
        return EmployeeContainer.getUserInfo();
    }
}
