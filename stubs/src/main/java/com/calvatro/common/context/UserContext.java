// Stand-in for the maker's user context: the name of the signed-in user (from the settings).
package com.calvatro.common.context;

import com.calvatro.project.support.session.SessionHelper;

/**
 * The signed-in user.
 */
public final class UserContext {

    private UserContext() {
    }

    public static String getUserName() {
        return SessionHelper.getUsername();
    }
}
