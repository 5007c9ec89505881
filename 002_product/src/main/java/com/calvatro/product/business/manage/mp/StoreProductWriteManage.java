/*
 * Declares two write operations for store products, each driven by a StoreProductDispatchRequest.
 * Both return void and take SuccessData and FailData lists that the caller supplies.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.soa.StoreProductDispatchProcessDTO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;

import java.util.List;

import ody.soa.product.common.request.StoreProductDispatchRequest;
import ody.soa.product.common.response.FailData;
import ody.soa.product.common.response.SuccessData;

/**
 * 门店商品
 */

public interface StoreProductWriteManage {

    void createStoreProductWithNewTx(StoreProductDispatchRequest request, List<MerchantProductPO> baseProductPOS, List<SuccessData> successDataList, List<FailData> failDataList, List<StoreProductDispatchProcessDTO> processDTOS);

    /**
     * Parameter order differs from createStoreProductWithNewTx: processDTOS comes second here and
     * last there, so check the argument positions when calling either method.
     */
    void updateStoreProductWithNewTx(StoreProductDispatchRequest request, List<StoreProductDispatchProcessDTO> processDTOS, List<MerchantProductPO> originProductList, List<SuccessData> successDataList, List<FailData> failDataList);

}
