// Stand-in for the maker's session access: the signed-in employee (from the settings) and the data filters of the current thread.
package com.calvatro.project.support.session;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The signed-in employee (see {@link SessionSettings}) and, per thread, whether queries are
 * filtered to the employee's merchants and stores (on unless turned off). Only a web action's
 * thread has a signed-in employee; SOA calls, job runs and message consumers have none, so their
 * queries are not filtered.
 */
public final class SessionHelper {

    private static final ThreadLocal<Boolean> FILTER_MERCHANT_IDS = new ThreadLocal<>();

    private static final ThreadLocal<Boolean> FILTER_STORE_IDS = new ThreadLocal<>();

    private SessionHelper() {
    }

    public static Long getUserId() {
        return SessionSettings.current().getUserId();
    }

    public static String getUsername() {
        return SessionSettings.current().getUserName();
    }

    public static UserInfo getUser() {
        return EmployeeContainer.getUserInfo();
    }

    /**
     * The company of the current thread (see {@link SystemContext}).
     */
    public static Long getCompanyId() {
        return SystemContext.getCompanyId();
    }

    public static void setCompanyId(Long companyId) {
        SystemContext.setCompanyId(companyId);
    }

    public static Integer getPlatformId() {
        return SessionSettings.current().getPlatformId();
    }

    public static List<Long> getMerchantIds() {
        return new ArrayList<>(SessionSettings.current().getMerchantIds());
    }

    public static List<Long> getAuthMerchantIds() {
        return getMerchantIds();
    }

    public static List<Long> getStoreIds() {
        return new ArrayList<>(SessionSettings.current().getStoreIds());
    }

    public static List<Long> getWarehouseIds() {
        return new ArrayList<>(SessionSettings.current().getWarehouseIds());
    }

    public static void enableFilters() {
        enableFilterMerchantIds();
        enableFilterStoreIds();
    }

    public static void disableFilters() {
        disableFilterMerchantIds();
        disableFilterStoreIds();
    }

    public static void enableFilterMerchantIds() {
        FILTER_MERCHANT_IDS.remove();
    }

    public static void disableFilterMerchantIds() {
        FILTER_MERCHANT_IDS.set(Boolean.FALSE);
    }

    public static void enableFilterStoreIds() {
        FILTER_STORE_IDS.remove();
    }

    public static void disableFilterStoreIds() {
        FILTER_STORE_IDS.set(Boolean.FALSE);
    }

    /**
     * Whether queries of the current thread are filtered to the employee's merchants.
     */
    public static boolean isFilterMerchantIds() {
        return isSignedIn() && !Boolean.FALSE.equals(FILTER_MERCHANT_IDS.get());
    }

    /**
     * Whether queries of the current thread are filtered to the employee's stores.
     */
    public static boolean isFilterStoreIds() {
        return isSignedIn() && !Boolean.FALSE.equals(FILTER_STORE_IDS.get());
    }

    /**
     * Whether the current thread serves a web action of the signed-in employee: an HTTP request
     * other than the SOA, job and message entrances, which other systems and the scheduler call.
     */
    public static boolean isSignedIn() {
        Object attributes = RequestContextHolder.getRequestAttributes();
        if (!(attributes instanceof ServletRequestAttributes)) {
            return false;
        }
        String path = ((ServletRequestAttributes) attributes).getRequest().getRequestURI();
        return !path.startsWith("/soa/") && !path.startsWith("/job/") && !path.startsWith("/mq/");
    }
}
