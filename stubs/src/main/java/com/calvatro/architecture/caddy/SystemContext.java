// Stand-in for the maker's request context: the company (and locale) that the current thread works for.
package com.calvatro.architecture.caddy;

import com.calvatro.project.support.session.SessionSettings;

/**
 * The company and locale of the current thread. Jobs and consumers set the company for their
 * thread; where none is set, the signed-in employee's company (settings) is used.
 */
public final class SystemContext {

    private static final String DEFAULT_LOCALE = "zh_CN";

    private static final ThreadLocal<Long> COMPANY_ID = new ThreadLocal<>();

    private static final ThreadLocal<String> LOCALE = new ThreadLocal<>();

    private SystemContext() {
    }

    public static Long getCompanyId() {
        Long companyId = COMPANY_ID.get();
        return companyId != null ? companyId : SessionSettings.current().getCompanyId();
    }

    public static void setCompanyId(Long companyId) {
        if (companyId == null) {
            COMPANY_ID.remove();
        } else {
            COMPANY_ID.set(companyId);
        }
    }

    public static String getLocale() {
        String locale = LOCALE.get();
        return locale != null ? locale : DEFAULT_LOCALE;
    }

    public static void setLocale(String locale) {
        if (locale == null) {
            LOCALE.remove();
        } else {
            LOCALE.set(locale);
        }
    }

    /**
     * Forgets the company and locale of the current thread.
     */
    public static void clear() {
        COMPANY_ID.remove();
        LOCALE.remove();
    }
}
