/*
 * Looks up stores by a set of store ids through the store service, using the fixed company id, and
 * maps each store id to its second merchant code. Only page 1 with a size of 500 is requested, so
 * at most 500 stores come back per call. A failed call or an empty page is written to the job log
 * and yields an empty map.
 */
package com.calvatro.product.service.job.stock.hys;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreQueryStoreOrgPageByParamsRequest;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsResponse;
import ody.soa.util.CommonConstant;
import ody.soa.util.PageResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LianSuoErpJobHandler {

    @Autowired
    private StoreService storeService;

    /**
     * The returned map may be empty but is never null; an id from the input that the service does
     * not return is simply absent.
     */
    public Map<Long, String> getThirdStoreIds(Set<Long> thirdStoreIds) {

        InputDTO<StoreQueryStoreOrgPageByParamsRequest> inputDTO = new InputDTO();
        StoreQueryStoreOrgPageByParamsRequest pageByParamsRequest = new StoreQueryStoreOrgPageByParamsRequest();
        pageByParamsRequest.setCompanyId(CommonConstant.COMPANY_ID);
        pageByParamsRequest.setStoreIds(new ArrayList<>(thirdStoreIds));
        pageByParamsRequest.setPageNum(1);
        pageByParamsRequest.setPageSize(500);
        inputDTO.setData(pageByParamsRequest);
        OutputDTO<PageResponse<StoreQueryStoreOrgPageByParamsResponse>> outputDTO = storeService.queryStoreOrgPageByParams(inputDTO);
        // A failed service call returns a fresh empty map instead of throwing.
        if (!outputDTO.isServiceSucceed()) {
            XxlJobLogger.log("请求获取store信息出现错误：" + outputDTO.getErrorMessage());
            return new HashMap<>();
        }
        PageResponse<StoreQueryStoreOrgPageByParamsResponse> page = outputDTO.getData();
        if (CollectionUtils.isEmpty(page.getData())) {
            XxlJobLogger.log("查询店铺列表为空");
            return new HashMap<>();
        }
        // Stores with a null second merchant code are dropped. For a repeated store id the first
        // entry wins: rows (7,"A") then (7,"B") give 7 -> "A".
        return page.getData().stream().filter(s -> s.getMerchantCode2() != null).collect(Collectors.toMap(StoreQueryStoreOrgPageByParamsResponse::getStoreId, StoreQueryStoreOrgPageByParamsResponse::getMerchantCode2, (s1, s2) -> s1));
    }
}
