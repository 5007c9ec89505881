// Stand-in for the message centre's mail API (msg.api.url): checks the app's signature against stub-data/msg.json and records each mail for the run, never delivering it.
package com.calvatro.stub.http;

import static ody.soa.merchant.impl.MerchantStubData.read;
import static ody.soa.merchant.impl.MerchantStubData.rows;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import org.apache.commons.lang3.StringUtils;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * A mail names its app (appId), a timestamp and the sign, the lower-case MD5 hex of appId, the
 * app's secret and the timestamp joined; then title, content and receiver. Answers status 200
 * for a mail taken, 401 for an unknown app or a wrong sign, 400 for no receiver.
 */
@RestController
@RequestMapping("/stub/msg")
public class MsgStubController {

    private final JSONObject data = read("stub-data/msg.json");

    private final List<JSONObject> mails = new CopyOnWriteArrayList<>();

    @PostMapping("/send")
    public JSONObject send(@RequestBody String body) {
        JSONObject mail = JSON.parseObject(body);
        JSONObject app = rows(data, "apps").stream().filter(a -> Objects.equals(a.getString("appId"), mail.getString("appId"))).findFirst().orElse(null);
        String sign = app == null ? null : DigestUtils.md5DigestAsHex((mail.getString("appId") + app.getString("appSecret") + mail.getString("timestamp")).getBytes(StandardCharsets.UTF_8));
        if (sign == null || !sign.equals(mail.getString("sign"))) {
            return result(401, "sign check failed");
        }
        if (StringUtils.isBlank(mail.getString("receiver"))) {
            return result(400, "receiver is required");
        }
        mails.add(mail);
        return result(200, "success");
    }

    private static JSONObject result(int status, String message) {
        JSONObject result = new JSONObject();
        result.put("status", status);
        result.put("message", message);
        return result;
    }

    /** The mails taken in this run. */
    public List<JSONObject> getMails() {
        return mails;
    }
}
