// Stand-in for the Mizhen prescription drug consistency check (third.mizhen.checkURL): the check status of the sku codes asked for, from stub-data/mizhen.json.
package com.calvatro.stub.http;

import static ody.soa.merchant.impl.MerchantStubData.read;
import static ody.soa.merchant.impl.MerchantStubData.rows;

import com.alibaba.fastjson.JSONObject;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * codes: the sku codes, comma separated. Answers the status of each code it holds; codes it does
 * not hold are left out. No code asked for fails.
 */
@RestController
@RequestMapping("/stub/mizhen")
public class MizhenStubController {

    private final JSONObject data = read("stub-data/mizhen.json");

    @GetMapping("/check")
    public JSONObject check(@RequestParam(value = "codes", required = false) String codes) {
        List<String> asked = StringUtils.isBlank(codes) ? Arrays.asList() : Arrays.asList(StringUtils.split(codes, ','));
        JSONObject result = new JSONObject();
        result.put("success", !asked.isEmpty());
        result.put("data", rows(data, "skus").stream().filter(s -> asked.contains(s.getString("ztSkuCode"))).collect(Collectors.toList()));
        return result;
    }
}
