/*
 * Keeps goods-code mappings in step with ERP syncs, saving, updating and deleting them in batches
 * or singly.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockSyncV1Request;

import java.util.List;

/**
 * The mapping between standard codes and ERP goods codes.
 */
public interface ErpGoodsCodeMappingService {

    /**
     * The two saveOrUpdateGoodsCode overloads differ in return type: Boolean here and primitive
     * boolean for the list form.
     */
    Boolean saveOrUpdateGoodsCode(RealStockSyncV1Request data);

    boolean saveOrUpdateGoodsCode(List<ErpGoodsCodeSyncRequest> list);

    boolean delete(List<ErpGoodsCodeSyncRequest> list);

    void saveOrUpdateGoodsCodeSync(ErpGoodsCodeSyncRequest request);
}
