/*
 * Describes a product sync failure: an optional sku id, the data that failed, a list of messages
 * and a JSON monitoring content string. Each constructor fills a different subset of fields. The
 * builder turns a list of items that share one error into one response per item.
 */
package com.calvatro.product.model.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 商品同步失败信息响应
public class SyncErrorResponse {

    private String skuId;

    private Object data;

    private List<String> msg;

    /**
     * 同步监控信息(JSON)
     */
    private String content;

    public SyncErrorResponse(){}

    // 组装data并添加到list
    public static <T> List<SyncErrorResponse> buildSyncErrorResponses(List<T> datas, String error){
        List<SyncErrorResponse> responses = new ArrayList<>();
        // datas must not be null, or the loop throws NullPointerException; an empty list gives an
        // empty result. Each item is typed Object, so the (Object, String) constructor is chosen.
        for (Object data : datas) {
            responses.add(new SyncErrorResponse(data, error));
        }
        return responses;
    }

    public SyncErrorResponse(String skuId, Object data, List<String> msg) {
        this.skuId = skuId;
        this.msg = msg;
        this.data = data;
    }

    /**
     * With a String first argument, new SyncErrorResponse("123", msgs) picks this overload over
     * (Object, List), because String is more specific. The value lands in skuId, not data.
     */
    public SyncErrorResponse(String skuId, List<String> msg) {
        this.skuId = skuId;
        this.msg = msg;
    }

    public SyncErrorResponse(Object data, List<String> msg) {
        this.msg = msg;
        this.data = data;
    }

    public SyncErrorResponse(Object data, String error) {
        this.data = data;
        // The singleton list cannot be changed, so adding to it throws
        // UnsupportedOperationException. To change the messages, call setMsg to replace the whole
        // list.
        this.msg = Collections.singletonList(error);
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public List<String> getMsg() {
        return msg;
    }

    public void setMsg(List<String> msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
