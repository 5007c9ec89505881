// Stand-in for the CDSS knowledge graph (product.cdss.interfaceUrl): the relations of the drugs asked for by general name, from stub-data/cdss.json.
package com.calvatro.stub.http;

import static ody.soa.merchant.impl.MerchantStubData.in;
import static ody.soa.merchant.impl.MerchantStubData.read;
import static ody.soa.merchant.impl.MerchantStubData.rows;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Asked for a model (modelKey), the relations wanted (relationShipKey) and the names of the
 * source nodes (rangeNames); answers each held relation of one of those nodes, of one of those
 * kinds (all kinds when none is named). No model or no name asked for fails.
 */
@RestController
public class CdssStubController {

    private final JSONObject data = read("stub-data/cdss.json");

    @PostMapping("/stub/cdss")
    public JSONObject relations(@RequestBody String body) {
        JSONObject request = JSON.parseObject(body);
        String modelKey = request.getString("modelKey");
        JSONArray relationShips = request.getJSONArray("relationShipKey");
        JSONArray rangeNames = request.getJSONArray("rangeNames");
        JSONObject result = new JSONObject();
        if (StringUtils.isBlank(modelKey) || rangeNames == null || rangeNames.isEmpty()) {
            result.put("code", "400");
            result.put("success", false);
            result.put("message", "modelKey and rangeNames are required");
            return result;
        }
        result.put("code", "200");
        result.put("success", true);
        result.put("data", rows(data, "relations").stream()
                .filter(r -> modelKey.equals(r.getString("modelKey")) && in(relationShips, r.get("relationShip"))
                        && rangeNames.contains(r.getString("sourceRangeName")))
                .collect(Collectors.toList()));
        return result;
    }
}
