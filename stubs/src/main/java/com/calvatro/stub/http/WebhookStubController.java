// Stand-in for the group chat robot webhook that gross profit alerts are pushed to (setting GROSS_PROFIT_RATE_ALERT_URL): records each message for the run, never delivering it.
package com.calvatro.stub.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * A message is a JSON object naming its msgtype; answers errcode 0 for a message taken, 40008 for
 * one without a msgtype. At start the setting GROSS_PROFIT_RATE_ALERT_URL points at this webhook
 * on the program's own port, unless it is set already.
 */
@RestController
@RequestMapping("/stub/webhook")
public class WebhookStubController {

    private final List<JSONObject> messages = new CopyOnWriteArrayList<>();

    public WebhookStubController(JdbcTemplate jdbcTemplate, @Value("${server.port}") int port) {
        jdbcTemplate.update("INSERT IGNORE INTO config (id, company_id, config_key, config_value, note, status, is_deleted) "
                        + "VALUES (?, ?, ?, ?, ?, 1, 0)", 2500101L, 2915L, "GROSS_PROFIT_RATE_ALERT_URL",
                "http://localhost:" + port + "/stub/webhook/send", "gross profit alerts: the webhook stand-in of this machine");
    }

    @PostMapping("/send")
    public JSONObject send(@RequestBody String body) {
        JSONObject message = JSON.parseObject(body);
        JSONObject result = new JSONObject();
        boolean taken = message != null && message.getString("msgtype") != null;
        if (taken) {
            messages.add(message);
        }
        result.put("errcode", taken ? 0 : 40008);
        result.put("errmsg", taken ? "ok" : "invalid message type");
        return result;
    }

    /** The messages taken in this run. */
    public List<JSONObject> getMessages() {
        return messages;
    }
}
