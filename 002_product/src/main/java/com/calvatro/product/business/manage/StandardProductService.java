/*
 * Declares standard product operations: sale status changes, limit rule updates, platform media
 * sync, and scheduled jobs that sync platform product data and dispatch brand, code, calculation
 * and dictionary data.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.dto.StandardProductDTO;
import com.calvatro.product.model.mqdto.ProductMqDTO;
import com.calvatro.product.model.vo.RequestVo;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;

import java.util.List;

/**
 * syncPlatformProductSyncNotify has two overloads, one with no argument and one taking a
 * RequestVo, and each is documented as a separate scheduled job.
 */
public interface StandardProductService {

    void onSale(List<Long> productIds);

    void offSale(List<Long> productIds);

    void updateLimitRule(StandardProductDTO standardProductDTO);

    /**
     * Returns a list of SyncErrorResponse, while merchantProductMediaSync takes the same input
     * type and returns nothing.
     */
    List<SyncErrorResponse> syncPlatformMedia(List<MerchantProdMediaVO> merchantProdMediaVOList);

    /**
     * 标准库产品上下架，主动推给下游商家
     * @param productId
     */
    void pushProductSyncLogs(Integer productId);

    /**
     * 定时任务——平台商品数据同步
     */
    void syncPlatformProductSyncNotify();

    void merchantProductMediaSync(List<MerchantProdMediaVO> merchantProdMediaVOList);

    /**
     * 定时任务——更新显示同步价格
     * @param requestVo
     */
    void syncPlatformProductSyncNotify(RequestVo requestVo);

    /**
     * 定时任务——重新计算毛利
     * @param needGrossIncomeSkuIds
     * @return
     */
    List<ProductMqDTO> syncPlatformProductSyncNotifyBySkuIds(List<String> needGrossIncomeSkuIds);

    /**
     * 品牌商，定时任务——商家品牌/品牌商品牌数据分发
     */
    void dispatcherBrand();

    /**
     * 品牌商，定时任务——可售商品分发
     */
    void dispatcherCalculation();

    /**
     * 品牌商，定时任务——商家编码分发
     */
    void dispatcherBriefCode();

    /**
     * 品牌商，定时任务——字典信息分发
     */
    void dispatcherskuDict();

    /**
     * 品牌商，定时任务——字典详情信息分发
     */
    void dispatcherskuDictDetail();
}
