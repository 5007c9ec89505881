package com.calvatro.product.business.manage.sync.base;

import java.util.List;

import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;

/**
 * Contract for recording third-party product sync work and for dispatching merchant SKUs to stores
 * linked to auto-release channels.
 */
public interface ThirdMpSyncManage {

    /**
     * 商品同步
     *
     * @param upsertDTO
     * @param operator
     * @param operatorId
     */
    void upsertThirdMpSyncWithTx(ThirdMpSyncBatchUpsertDTO upsertDTO, String operator, Long operatorId);


    /**
     * 第三方库,如果有分配库房,且分配库房关联平台,则调用服务中台达成分配商品的能力
     * ody.soa.product.MerchantProductDispatchService
     * @param merchantId
     * @param skuIdList
     */
    void thirdProductDispatch(Long merchantId, List<String> skuIdList);
}
