// Stand-in for the POP platform's SPU operation query (api.pop.*SpuOperationQueryUrl): the operations of the service product asked for, filtered and paged, from stub-data/pop.json.
package com.calvatro.stub.http;

import static ody.soa.merchant.impl.MerchantStubData.in;
import static ody.soa.merchant.impl.MerchantStubData.page;
import static ody.soa.merchant.impl.MerchantStubData.read;
import static ody.soa.merchant.impl.MerchantStubData.rows;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.util.List;
import java.util.stream.Collectors;
import ody.soa.util.PageResponse;
import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Each platform (mayi, hjmy) answers its own operations of the service product asked for
 * (antSerProdNo), narrowed by merchantItemCode, operTypeList, statusList and the operStartTime to
 * operEndTime span where given, one page (pageNo, pageSize) of them with the page's count.
 */
@RestController
@RequestMapping("/stub/pop")
public class PopStubController {

    private final JSONObject data = read("stub-data/pop.json");

    @PostMapping("/{platform:mayi|hjmy}/spuOperationQuery")
    public JSONObject spuOperationQuery(@PathVariable("platform") String platform, @RequestBody String body) {
        JSONObject request = JSON.parseObject(body);
        String start = request.getString("operStartTime");
        String end = request.getString("operEndTime");
        List<JSONObject> operations = rows(data, "operations").stream()
                .filter(o -> platform.equals(o.getString("platform")) && StringUtils.equals(request.getString("antSerProdNo"), o.getString("antSerProdNo"))
                        && (request.getString("merchantItemCode") == null || request.getString("merchantItemCode").equals(o.getString("code")))
                        && in(request.getJSONArray("operTypeList"), o.get("operType")) && in(request.getJSONArray("statusList"), o.get("status"))
                        && (start == null || o.getString("operTime").compareTo(start) >= 0) && (end == null || o.getString("operTime").compareTo(end) <= 0))
                .collect(Collectors.toList());
        PageResponse<JSONObject> page = page(operations, request.getInteger("pageNo"), request.getInteger("pageSize"));
        JSONObject pageInfo = new JSONObject();
        pageInfo.put("count", operations.size());
        pageInfo.put("totalPage", page.getTotalPages());
        JSONObject result = new JSONObject();
        result.put("code", "200");
        result.put("data", page.getData());
        result.put("page", pageInfo);
        return result;
    }
}
