// Stand-in for the Hujing ERP's HTTP API (third.hujing.erp.*): the goods codes, stock and cost of the standard products asked for, from stub-data/hujing-erp.json.
package com.calvatro.stub.http;

import static ody.soa.merchant.impl.MerchantStubData.in;
import static ody.soa.merchant.impl.MerchantStubData.read;
import static ody.soa.merchant.impl.MerchantStubData.rows;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Each goods row is one goods code of a standard product (skuId) in one warehouse. Asked for by
 * skuIdList (none asked, none answered); stock is the row's stock less its frozen stock, and a
 * goods code held in several warehouses answers their sum where warehouses are not told apart.
 */
@RestController
@RequestMapping("/stub/hujing-erp")
public class HujingErpStubController {

    private final JSONObject data = read("stub-data/hujing-erp.json");

    /** The goods codes of each standard product asked for. */
    @PostMapping("/thirdCode")
    public JSONObject thirdCode(@RequestBody String body) {
        JSONObject codes = new JSONObject();
        codes.put("codeInfoList", codeInfo(skuIds(body), null));
        return result(codes);
    }

    /** The goods codes of each standard product asked for, warehouse by warehouse. */
    @PostMapping("/realDeliveryCode")
    public JSONObject realDeliveryCode(@RequestBody String body) {
        List<String> skuIds = skuIds(body);
        Map<String, JSONObject> warehouses = new LinkedHashMap<>();
        for (JSONObject goods : rows(data, "goods")) {
            String warehouseCode = goods.getString("warehouseOutCode");
            if (!skuIds.isEmpty() && in(skuIds, goods.get("skuId")) && !warehouses.containsKey(warehouseCode)) {
                JSONObject warehouse = new JSONObject();
                warehouse.put("warehouseOutCode", warehouseCode);
                warehouse.put("codeInfoList", codeInfo(skuIds, warehouseCode));
                warehouses.put(warehouseCode, warehouse);
            }
        }
        JSONObject stock = new JSONObject();
        stock.put("warehouseList", new ArrayList<>(warehouses.values()));
        return result(stock);
    }

    private static List<String> skuIds(String body) {
        JSONArray skuIds = JSON.parseObject(body).getJSONArray("skuIdList");
        return skuIds == null ? new ArrayList<>() : skuIds.toJavaList(String.class);
    }

    private List<JSONObject> codeInfo(List<String> skuIds, String warehouseCode) {
        Map<String, JSONObject> codes = new LinkedHashMap<>();
        for (JSONObject goods : rows(data, "goods")) {
            if (skuIds.isEmpty() || !in(skuIds, goods.get("skuId")) || (warehouseCode != null && !warehouseCode.equals(goods.getString("warehouseOutCode")))) {
                continue;
            }
            JSONObject code = codes.computeIfAbsent(goods.getString("skuId"), s -> {
                JSONObject c = new JSONObject();
                c.put("code", s);
                c.put("thirdMerchantCodeList", new JSONArray());
                return c;
            });
            JSONArray thirdCodes = code.getJSONArray("thirdMerchantCodeList");
            JSONObject thirdCode = null;
            for (int i = 0; i < thirdCodes.size(); i++) {
                if (thirdCodes.getJSONObject(i).getString("thirdMerchantCode").equals(goods.getString("thirdMerchantCode"))) {
                    thirdCode = thirdCodes.getJSONObject(i);
                }
            }
            if (thirdCode == null) {
                thirdCode = new JSONObject();
                thirdCode.put("thirdMerchantCode", goods.getString("thirdMerchantCode"));
                thirdCode.put("stockNum", goods.getBigDecimal("stockNum").subtract(goods.getBigDecimal("freezeStockNum")));
                thirdCode.put("costPrice", goods.getBigDecimal("costPrice"));
                thirdCode.put("lastModifyTime", goods.getString("lastModifyTime"));
                thirdCodes.add(thirdCode);
            } else {
                thirdCode.put("stockNum", thirdCode.getBigDecimal("stockNum").add(goods.getBigDecimal("stockNum")).subtract(goods.getBigDecimal("freezeStockNum")));
            }
        }
        return new ArrayList<>(codes.values());
    }

    private static JSONObject result(Object data) {
        JSONObject result = new JSONObject();
        result.put("code", 200);
        result.put("message", "success");
        result.put("data", data);
        return result;
    }
}
