// Stand-in for the maker's project framework: small helpers of the entity services.
package com.calvatro.project.support.base;

import com.calvatro.db.mybatis.AbstractFilterParam;
import com.calvatro.project.support.session.SessionHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class OdyHelper {

    private static volatile String localIp;

    private OdyHelper() {
    }

    public static String getLocalIp() {
        if (localIp == null) {
            try {
                localIp = InetAddress.getLocalHost().getHostAddress();
            } catch (UnknownHostException e) {
                localIp = "127.0.0.1";
            }
        }
        return localIp;
    }

    public static boolean isTrue(Integer value) {
        return value != null && value == 1;
    }

    /**
     * Restricts the query to the signed-in company.
     */
    public static void filterCompanyId(AbstractFilterParam<?> param) {
        param.eq("companyId", SessionHelper.getCompanyId());
    }

    /**
     * Restricts the query to the signed-in company's rows that are not deleted.
     */
    public static void filterCompanyIdAndUndeleted(AbstractFilterParam<?> param) {
        filterCompanyId(param);
        param.eq("isDeleted", 0);
    }
}
