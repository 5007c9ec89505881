// Stand-in for the YiDing ERP's HTTP API (third.jiuzhou-yiding.*): the stock status of the orders and goods codes asked for, from stub-data/yiding.json.
package com.calvatro.stub.http;

import static ody.soa.merchant.impl.MerchantStubData.read;
import static ody.soa.merchant.impl.MerchantStubData.rows;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Asked for a list of order code and goods code pairs; answers, as a bare list, every status row
 * (stockFreezeStatus and num) held for one of those pairs.
 */
@RestController
@RequestMapping("/stub/jiuzhou-yiding")
public class JiuZhouYiDingStubController {

    private final JSONObject data = read("stub-data/yiding.json");

    @PostMapping("/queryOrderStockStatusByOrderCode")
    public List<JSONObject> queryOrderStockStatusByOrderCode(@RequestBody String body) {
        JSONArray asked = JSON.parseArray(body);
        return rows(data, "orderStockStatus").stream().filter(row -> {
            for (int i = 0; i < asked.size(); i++) {
                JSONObject pair = asked.getJSONObject(i);
                if (Objects.equals(pair.getString("orderCode"), row.getString("orderCode"))
                        && Objects.equals(pair.getString("goodscode"), row.getString("goodscode"))) {
                    return true;
                }
            }
            return false;
        }).collect(Collectors.toList());
    }
}
