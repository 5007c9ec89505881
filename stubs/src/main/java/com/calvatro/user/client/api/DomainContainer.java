// Stand-in for the user system's client: the channel and platform of the current request, from the settings.
package com.calvatro.user.client.api;

import com.calvatro.project.support.session.SessionSettings;

/**
 * The sales channel and platform that the current request comes through.
 */
public final class DomainContainer {

    private DomainContainer() {
    }

    public static String getChannelCode() {
        return SessionSettings.current().getChannelCode();
    }

    public static Integer getPlatformId() {
        return SessionSettings.current().getPlatformId();
    }
}
