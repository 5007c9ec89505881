package com.calvatro.product.business.manage;

import com.calvatro.third.auth.service.auth.api.request.jiuzhou.QueryDeliveryCodeByProductIdRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetRealDeliveryCodeBySkuIdListMapResponse;

/**
 * The ERP that a store's type names (its sysSource: CKERP, HJERP).
 */
public interface ErpService {

    /**
     * The delivery codes and warehouse stock of the skus asked for, from the ERP of erpType;
     * null when that ERP gives no answer.
     */
    GetRealDeliveryCodeBySkuIdListMapResponse getRealDeliveryCodeBySkuIdListMap(String erpType, QueryDeliveryCodeByProductIdRequest request);
}
