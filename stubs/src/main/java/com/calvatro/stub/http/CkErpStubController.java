// Stand-in for the CK e-commerce ERP's goods pages (third.ckerp.host): its goods, page by page, from stub-data/ckerp.json.
package com.calvatro.stub.http;

import static ody.soa.merchant.impl.MerchantStubData.read;
import static ody.soa.merchant.impl.MerchantStubData.rows;

import com.alibaba.fastjson.JSONObject;
import java.util.List;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Pages count from 1; a page past the last answers an empty list, a page or size below 1 fails.
 */
@RestController
@RequestMapping("/stub/ckerp")
public class CkErpStubController {

    private final JSONObject data = read("stub-data/ckerp.json");

    @GetMapping("/selectGoodsByPage/{page}/{size}")
    public JSONObject selectGoodsByPage(@PathVariable("page") int page, @PathVariable("size") int size) {
        JSONObject result = new JSONObject();
        result.put("success", page >= 1 && size >= 1);
        JSONObject pageData = new JSONObject();
        List<JSONObject> goods = rows(data, "goods");
        if (page >= 1 && size >= 1) {
            int from = (int) Math.min((long) (page - 1) * size, goods.size());
            pageData.put("list", goods.subList(from, Math.min(from + size, goods.size())));
        }
        result.put("data", pageData);
        return result;
    }
}
