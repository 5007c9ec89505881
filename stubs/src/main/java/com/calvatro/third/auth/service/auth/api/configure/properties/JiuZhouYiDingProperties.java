// Stand-in for JiuZhouYiDingProperties, the settings of the third-party ERP (YiDing) client: its base URL and paths, read from third.jiuzhou-yiding.*.
package com.calvatro.third.auth.service.auth.api.configure.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "third.jiuzhou-yiding")
public class JiuZhouYiDingProperties {

    private String baseUrl;
    private String queryOrderStockStatusByOrderCode;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getQueryOrderStockStatusByOrderCode() {
        return queryOrderStockStatusByOrderCode;
    }

    public void setQueryOrderStockStatusByOrderCode(String queryOrderStockStatusByOrderCode) {
        this.queryOrderStockStatusByOrderCode = queryOrderStockStatusByOrderCode;
    }
}
