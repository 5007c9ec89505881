/*
 * Declares the writes and reads on SKU-to-third-code mapping detail rows. These are a combined
 * save and its three single-step parts, a save-or-update and a delete driven by an ERP goods code
 * sync request, a lookup by code, third product code and warehouse, and three stock updates of one
 * row by id.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.ThirdProductCodeStockSyncLogPO;
import com.calvatro.product.model.po.stock.SkuThirdCodeMappingDetailPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * SKU与第三方商品编码映射明细
 */
public interface SkuThirdCodeMappingDetailService {

    /**
     * Takes in one call the same three lists that the insert, update and delete methods below take
     * one at a time, plus the sync log rows.
     */
    void saveSkuThirdCodeMappingDetailWithTx(List<SkuThirdCodeMappingDetailPO> addSkuCodeDetailPOList, List<SkuThirdCodeMappingDetailPO> updateSkuCodeDetailPOList, List<Long> delIds, List<ThirdProductCodeStockSyncLogPO> logPOList);

    void insertSkuThirdCodeMappingDetailWithTx(List<SkuThirdCodeMappingDetailPO> addSkuCodeDetailPOList);

    void updateSkuThirdCodeMappingDetailWithTx(List<SkuThirdCodeMappingDetailPO> updateSkuCodeDetailPOList);

    void deleteSkuThirdCodeMappingDetailWithTx(List<Long> delDetailIds);

    void saveOrUpdateDetail(ErpGoodsCodeSyncRequest request, ImStoreWarehouseVO warehouse);

    void deletedDetail(ErpGoodsCodeSyncRequest request);

    SkuThirdCodeMappingDetailPO getSkuThirdCodeMappingDetailByParam(String code, String thirdProductCode, Long warehouseId);

    int updateByFreezeWithTx(BigDecimal stockNum, Long id);

    int updateThirdStockNumById(SkuThirdCodeMappingDetailPO skuThirdCodeMappingDetailPO);

    int updateByDeductionWithTx(BigDecimal stockNum, Long id);
}
