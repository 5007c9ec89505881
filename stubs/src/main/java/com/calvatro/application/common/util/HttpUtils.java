// Stand-in for the application framework's HTTP helper: sends a request body and answers the response body, through hutool's HTTP client.
package com.calvatro.application.common.util;

import cn.hutool.http.HttpRequest;

import java.util.Map;

public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * POSTs the body with the headers (may be null) and answers the response text.
     */
    public static String sendBodyRequest(String url, Map<String, String> headers, String body) {
        HttpRequest request = HttpRequest.post(url).body(body);
        if (headers != null) {
            request.addHeaders(headers);
        }
        return request.execute().body();
    }
}
