// Stand-in for the master data centre's HTTP API (push.syncProductLog.url): sku and spu applications, edits, recalls, delete callbacks and sync errors, checked against stub-data/api-center.json and recorded in memory.
package com.calvatro.stub.http;

import static ody.soa.merchant.impl.MerchantStubData.read;
import static ody.soa.merchant.impl.MerchantStubData.rows;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The centre holds the standard products (skus) and spus of its data file. A new sku application
 * is refused with "sku重复#skuId" when a held sku has its bar code, or its approval number and
 * specification; an application whose sourceId is still pending is "申请重复". An edit needs a held
 * sku and is refused with data code 160033 while an earlier edit of it is pending. Applications,
 * edits, recalls, delete callbacks and sync errors are kept for the run.
 */
@RestController
@RequestMapping("/stub/api-center/datacenter")
public class ApiCenterStubController {

    private final JSONObject data = read("stub-data/api-center.json");

    /** Pending sku applications by sourceId. */
    private final Map<String, JSONObject> skuApplications = new ConcurrentHashMap<>();

    /** Pending spu applications by sourceId. */
    private final Map<String, JSONObject> spuApplications = new ConcurrentHashMap<>();

    /** Pending sku edits by skuId. */
    private final Map<String, JSONObject> skuEdits = new ConcurrentHashMap<>();

    private final List<JSONObject> spuUpdates = new CopyOnWriteArrayList<>();

    private final List<JSONObject> deleteCallbacks = new CopyOnWriteArrayList<>();

    private final List<JSONObject> syncErrors = new CopyOnWriteArrayList<>();

    /** Sync errors (skuId, msg, content): all are kept. */
    @PostMapping("/sku/synError")
    public JSONObject synError(@RequestBody String body) {
        JSONArray entries = JSON.parseArray(body);
        for (int i = 0; i < entries.size(); i++) {
            syncErrors.add(entries.getJSONObject(i));
        }
        return result("200", "success", entries.size());
    }

    @PostMapping("/sku/apiCenter/apply")
    public JSONObject applySku(@RequestBody String body) {
        return result("200", "success", applySkus(JSON.parseArray(body), null));
    }

    /** As apply, for the user named in the header "userName". */
    @PostMapping("/sku/apiCenter/v2/apply")
    public JSONObject applySkuV2(@RequestBody String body, @RequestHeader(value = "userName", required = false) String userName) {
        return result("200", "success", applySkus(JSON.parseArray(body), userName));
    }

    /** Recalls a pending sku application; one no longer pending answers 160006. */
    @GetMapping("/sku/apiCenter/recall")
    public JSONObject recall(@RequestParam(value = "sourceId", required = false) String sourceId) {
        JSONObject result = new JSONObject();
        boolean pending = sourceId != null && skuApplications.remove(sourceId) != null;
        result.put("code", pending ? 200 : 160006);
        result.put("message", pending ? "撤回成功" : "申请已处理或不存在");
        return result;
    }

    @PostMapping("/sku/apiCenter/applyEdit")
    public JSONObject applyEdit(@RequestBody String body) {
        JSONObject edit = JSON.parseObject(body);
        String skuId = edit.getString("skuId");
        JSONObject answer = new JSONObject();
        if (sku(skuId) == null) {
            answer.put("status", "0");
            answer.put("code", "160001");
            answer.put("remark", "数据不存在");
        } else if (skuEdits.putIfAbsent(skuId, edit) != null) {
            answer.put("status", "0");
            answer.put("code", "160033");
            answer.put("remark", "该标品已存在审核记录");
        } else {
            answer.put("status", "1");
            answer.put("code", "200");
            answer.put("remark", "受理成功");
        }
        return result("200", "success", answer);
    }

    @PostMapping("/spu/apiCenter/apply")
    public JSONObject applySpu(@RequestBody String body) {
        JSONArray entries = JSON.parseArray(body);
        JSONArray answers = new JSONArray();
        for (int i = 0; i < entries.size(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            String sourceId = entry.getString("sourceId");
            String remark;
            if (StringUtils.isBlank(sourceId)) {
                remark = "缺少申请编码";
            } else if (spuApplications.putIfAbsent(sourceId, entry) != null) {
                remark = "申请重复";
            } else {
                remark = "申请成功";
            }
            JSONObject answer = new JSONObject();
            answer.put("sourceId", sourceId);
            answer.put("source", entry.getString("source"));
            answer.put("remark", remark);
            answers.add(answer);
        }
        JSONObject result = result("200", "success", answers);
        result.put("success", true);
        return result;
    }

    /** An update of a held spu (its id) is accepted for review. */
    @PostMapping("/spu/apiCenter/save")
    public JSONObject saveSpu(@RequestBody String body) {
        JSONObject update = JSON.parseObject(body);
        JSONObject answer = new JSONObject();
        boolean held = rows(data, "spus").stream().anyMatch(s -> Objects.equals(s.getString("spuId"), update.getString("id")));
        if (held) {
            spuUpdates.add(update);
        }
        answer.put("success", held);
        answer.put("message", held ? "受理成功" : "数据不存在");
        return answer;
    }

    /** The product center's answer to a delete: every entry names its sku. */
    @PostMapping("/sku/deleteCallback")
    public JSONObject deleteCallback(@RequestBody String body) {
        JSONArray entries = JSON.parseObject(body).getJSONArray("callbackInfoList");
        if (entries == null || entries.isEmpty()) {
            return result("400", "callbackInfoList is required", null);
        }
        for (int i = 0; i < entries.size(); i++) {
            if (StringUtils.isBlank(entries.getJSONObject(i).getString("skuId"))) {
                return result("400", "skuId is required", null);
            }
        }
        for (int i = 0; i < entries.size(); i++) {
            deleteCallbacks.add(entries.getJSONObject(i));
        }
        return result("200", "success", entries.size());
    }

    private JSONArray applySkus(JSONArray entries, String userName) {
        JSONArray answers = new JSONArray();
        for (int i = 0; i < entries.size(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            String sourceId = entry.getString("sourceId");
            JSONObject same = sameSku(entry);
            String remark = null;
            if (StringUtils.isBlank(sourceId)) {
                remark = "缺少申请编码";
            } else if (same != null) {
                remark = "sku重复#" + same.getString("skuId");
            } else if (StringUtils.isAnyBlank(entry.getString("skuName"), entry.getString("specification"), entry.getString("factory"))) {
                remark = "商品名称、规格、厂家不能为空";
            } else {
                entry.put("userName", userName);
                if (skuApplications.putIfAbsent(sourceId, entry) != null) {
                    remark = "申请重复";
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("sourceId", sourceId);
            answer.put("remark", remark);
            answers.add(answer);
        }
        return answers;
    }

    private JSONObject sameSku(JSONObject entry) {
        for (JSONObject sku : rows(data, "skus")) {
            boolean sameBarCode = StringUtils.isNotBlank(entry.getString("barCode")) && entry.getString("barCode").equals(sku.getString("barCode"));
            boolean sameApproval = StringUtils.isNotBlank(entry.getString("approvalNumber")) && entry.getString("approvalNumber").equals(sku.getString("approvalNumber"))
                    && Objects.equals(entry.getString("specification"), sku.getString("specification"));
            if (sameBarCode || sameApproval) {
                return sku;
            }
        }
        return null;
    }

    private JSONObject sku(String skuId) {
        return rows(data, "skus").stream().filter(s -> Objects.equals(s.getString("skuId"), skuId)).findFirst().orElse(null);
    }

    private static JSONObject result(String code, String message, Object data) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("message", message);
        result.put("data", data);
        return result;
    }

    public Map<String, JSONObject> getSkuApplications() {
        return skuApplications;
    }

    public Map<String, JSONObject> getSpuApplications() {
        return spuApplications;
    }

    public Map<String, JSONObject> getSkuEdits() {
        return skuEdits;
    }

    public List<JSONObject> getSpuUpdates() {
        return spuUpdates;
    }

    public List<JSONObject> getDeleteCallbacks() {
        return deleteCallbacks;
    }

    public List<JSONObject> getSyncErrors() {
        return syncErrors;
    }
}
