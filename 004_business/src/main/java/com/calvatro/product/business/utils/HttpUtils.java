/*
 * Small HTTP client helpers that build a new RestTemplate on every call: plain JSON POST and GET,
 * reading a servlet request body as text, and a signed open-API call. callOpenApiImpl puts app_id
 * and timestamp into the query, signs them with signRequest and appends the signature, then posts
 * the parameter object as JSON. Unlike the plain helpers, it swallows any failure and answers
 * null.
 */
package com.calvatro.product.business.utils;

import com.alibaba.dubbo.common.utils.StringUtils;
import com.calvatro.common.MD5Support;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.StreamUtils;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@SuppressWarnings("Duplicates")
public class HttpUtils {



    private static final Logger logger = LogUtils.getLogger(HttpUtils.class);


    /**
     * Posts the JSON text to the url and answers the response body; failures are thrown.
     */
    public static String sendPostWithJson(String url, String json) {
        return sendPostWithJson(url, json, null);
    }

    /**
     * As above, naming the user the request is made for in the header "userName" when given.
     */
    public static String sendPostWithJson(String url, String json, String userName) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.valueOf("application/json;charset=utf-8"));
        if (StringUtils.isNotEmpty(userName)) {
            headers.set("userName", userName);
        }
        // A non-2xx status or a connection failure surfaces as a RestTemplate exception rather
        // than a null result.
        return new RestTemplate().postForObject(url, new HttpEntity<>(json, headers), String.class);
    }

    /**
     * The request's body as text, in the request's encoding (UTF-8 when it names none).
     */
    public static String getBodyData(HttpServletRequest request) {
        // When the request declares no charset, UTF-8 is assumed; an unknown charset name makes
        // Charset.forName throw.
        String encoding = request.getCharacterEncoding() == null ? "UTF-8" : request.getCharacterEncoding();
        try {
            return StreamUtils.copyToString(request.getInputStream(), Charset.forName(encoding));
        } catch (IOException e) {
            // The IOException is wrapped as an unchecked exception, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gets the url and answers the response body; failures are thrown.
     */
    public static String get(String url) {
        return new RestTemplate().getForObject(url, String.class);
    }

    public static String callOpenApi(String url, Object param, String appId, String appSecret) {
        return callOpenApiImpl(url, param, appId, appSecret);
    }

    public static String callOpenApiImpl(String url, Object param, String appId, String appSecret) {

        String result = null;

        // Holds only the query parameters; the param object goes in the body and is not part of
        // the signature.
        MultiValueMap<String, String> map = new LinkedMultiValueMap<>();

        try {
            map.add("app_id", appId);
            String timestamp = String.valueOf(System.currentTimeMillis());
            map.add("timestamp", timestamp);
            // The signature is computed from a copy of the map before sign is added, so it covers
            // app_id and timestamp only, and signRequest's removal of sign acts on that copy.
            map.add("sign", signRequest(map.toSingleValueMap(), appSecret));

            UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(url);
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                for (String paramValue : entry.getValue()) {
                    builder.queryParam(entry.getKey(), paramValue);
                }
            }
            // Rebuilds url with the three parameters appended in insertion order, as
            // ?app_id=...&timestamp=...&sign=....
            url = builder.build().toUriString();

            RestTemplate restTemplate = new RestTemplate();
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.valueOf("application/json;charset=utf-8"));

            HttpEntity<String> httpEntity = new HttpEntity<>(JsonUtils.objectToJsonString(param), headers);
            if (logger.isDebugEnabled()) {
                logger.debug("callOpenApi: url:{}, params:{}", url, JsonUtils.objectToJsonString(param));
            }
            /**
             * restful request
             */
            result = restTemplate.postForObject(url, httpEntity, String.class);
            if (logger.isDebugEnabled()) {
                logger.debug("callOpenApi result: {}", result);
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("callOpenApi error: {}", e);
        }
        return result;
    }

    /**
     * Builds an uppercase MD5 signature from the secret, then each key and value in ascending key
     * order, then the secret again. Example: secret s with app_id=a1 and timestamp=1700 hashes
     * sapp_ida1timestamp1700s. Entries with an empty key or an empty value are left out. Any sign
     * entry is first removed from the given map, which changes the caller's map.
     */
    public static String signRequest(Map<String, String> params, String secret) {
        if (params.containsKey("sign")) {
            params.remove("sign");
        }
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);

        StringBuilder query = new StringBuilder();
        query.append(secret);

        for (String key : keys) {
            String value = params.get(key);
            if (!key.isEmpty() && StringUtils.isNotEmpty(value)) {
                query.append(key).append(value);
            }
        }
        query.append(secret);
        String md5 = MD5Support.MD5(query.toString());
        return md5.toUpperCase();

    }
}
