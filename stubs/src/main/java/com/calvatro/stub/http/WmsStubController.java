// Stand-in for the warehouse management system's item API (page setting ODY_WMS_INFO): checks the caller's signature against stub-data/wms.json and records the items sent for the run.
package com.calvatro.stub.http;

import static ody.soa.merchant.impl.MerchantStubData.read;
import static ody.soa.merchant.impl.MerchantStubData.rows;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * A call names its app (app_id), a timestamp and the sign: the upper-case MD5 hex of the app's secret, "app_id" and
 * its value, "timestamp" and its value, and the secret again. Answers code "0" for items taken, "401" for an unknown
 * app or a wrong sign. At start the page setting ODY_WMS_INFO points at this system with the first app of the data
 * file, unless it is set already.
 */
@RestController
@RequestMapping("/stub/wms")
public class WmsStubController {

    private final JSONObject data = read("stub-data/wms.json");

    private final List<JSONObject> items = new CopyOnWriteArrayList<>();

    public WmsStubController(JdbcTemplate jdbcTemplate, @Value("${server.port}") int port, @Value("${config.pool:product}") String pool) {
        JSONObject app = rows(data, "apps").get(0);
        JSONObject info = new JSONObject();
        info.put("url", "http://localhost:" + port + "/stub/wms");
        info.put("appId", app.getString("appId"));
        info.put("appSecret", app.getString("appSecret"));
        jdbcTemplate.update("INSERT INTO stub_page_info (pool, page_key, value) SELECT ?, 'ODY_WMS_INFO', ? FROM DUAL "
                + "WHERE NOT EXISTS (SELECT 1 FROM stub_page_info WHERE pool = ? AND page_key = 'ODY_WMS_INFO')", pool, info.toJSONString(), pool);
    }

    @PostMapping("/owms-apilayer-api/api/basicData/sendItem.do")
    public JSONObject sendItem(@RequestParam("app_id") String appId, @RequestParam("timestamp") String timestamp,
                               @RequestParam("sign") String sign, @RequestBody String body) {
        JSONObject app = rows(data, "apps").stream().filter(a -> Objects.equals(a.getString("appId"), appId)).findFirst().orElse(null);
        String secret = app == null ? null : app.getString("appSecret");
        String expected = secret == null ? null : DigestUtils.md5DigestAsHex((secret + "app_id" + appId + "timestamp" + timestamp + secret)
                .getBytes(StandardCharsets.UTF_8)).toUpperCase();
        JSONObject result = new JSONObject();
        if (expected == null || !expected.equals(sign)) {
            result.put("code", "401");
            result.put("message", "sign check failed");
            return result;
        }
        JSON.parseArray(body).forEach(item -> items.add((JSONObject) item));
        result.put("code", "0");
        result.put("message", "success");
        return result;
    }

    /** The items taken in this run. */
    public List<JSONObject> getItems() {
        return items;
    }
}
