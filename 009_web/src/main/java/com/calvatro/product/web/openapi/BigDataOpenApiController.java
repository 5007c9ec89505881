/*
 * Relays a caller's request to a remote endpoint whose URL comes from configuration, signing it on
 * the way. The caller sends the request data as a JSON string together with an app key and secret.
 * The method parses that string and builds version, appKey, timestamp and signature headers. It
 * posts through the remoteRestTemplate bean and returns the remote JSON body unchanged.
 */
package com.calvatro.product.web.openapi;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.utils.Md5Utils;
import com.calvatro.product.model.vo.BigDataTop50VO;

import io.swagger.annotations.Api;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.client.RestTemplate;

@Api(value = "调用大数据", tags = "调用大数据")
@Controller
@Validated
public class BigDataOpenApiController extends OpenApiController {

    @Autowired
    @Qualifier("remoteRestTemplate")
    private RestTemplate remoteRestTemplate;

    /**
     * Resolved from the bigdata.top50.url property when the bean is created; with no default
     * given, a missing property stops the bean from being created.
     */
    @Value("${bigdata.top50.url}")
    private String top50Url;

    @PostMapping("/getTop50")
    public Object getTop50(@RequestBody BigDataTop50VO bigDataTop50VO) {

        // The request data arrives as text and is parsed here, so the outgoing body is the parsed
        // JSON object re-serialized by the RestTemplate, not the raw string.
        JSONObject object = JSONObject.parseObject(bigDataTop50VO.getRequestData());
        HttpHeaders header = new HttpHeaders();
        // One millisecond value feeds both the signature and the timestamp header, so the receiver
        // can recompute the hash from the header it gets.
        long l = System.currentTimeMillis();
        // 签名 = md5(appSecret + 时间戳)
        String sign = Md5Utils.md5Hex(bigDataTop50VO.getAppSecret() + "" + l);
        header.put("version", Collections.singletonList("v1"));
        header.put("appKey", Collections.singletonList(bigDataTop50VO.getAppKey()));
        header.put("timestamp", Collections.singletonList(String.valueOf(l)));
        header.put("signature", Collections.singletonList(sign));
        HttpEntity<Object> httpEntity = new HttpEntity<>(object, header);
        // The response is read as a JSONObject and its body returned as is, so the caller sees
        // whatever shape the remote service sends.
        ResponseEntity<JSONObject> response = remoteRestTemplate.postForEntity(top50Url, httpEntity, JSONObject.class);
        return response.getBody();
    }
}
