/*
 * Declares the handling of new-SPU apply and approval-notify batches that arrive as fastjson
 * arrays. It also declares lookups of stored request reports and a call that sends SKUs by SPU id.
 */
package com.calvatro.product.business.manage.mp.control;

import com.alibaba.fastjson.JSONArray;
import com.calvatro.product.model.dto.mp.NewSpuApprovalNotifyReq;
import com.calvatro.product.model.dto.mp.NewSpuApprovalNotifyResp;
import com.calvatro.product.model.po.mp.base.RequestReportPO;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public interface RequestReportManage {

    /**
     * The AtomicLong is a mutable argument that the implementation can update, so read it after
     * the call returns.
     */
    List<Map<String,String>> processNewSpuApply(JSONArray jsonArray, AtomicLong atomicLong);

    RequestReportPO findRequestReportPoById(Long requestDetailReportPoId);

    /**
     * Here the ids are Strings, while the single lookup above takes a Long.
     */
    List<RequestReportPO> findRequestReportPoByIds(List<String> failedIds);

    /**
     * failedNum and strBuilder are output arguments, so read their contents once the call has
     * returned.
     */
    List<Map<String,String>> newSpuApprovalNotify(JSONArray jsonArray, AtomicLong failedNum, StringBuilder strBuilder);

    /**
     * As above for typed requests: answers the entries that failed.
     */
    List<NewSpuApprovalNotifyResp> newSpuApprovalNotify(List<NewSpuApprovalNotifyReq> reqList);

    void sendSkuBySpu(Collection<Integer> ids);

}
