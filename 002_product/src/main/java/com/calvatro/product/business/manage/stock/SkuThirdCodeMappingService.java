/*
 * Declares the writes around SKU-to-third-code mappings. Combined saves take mapping rows to add,
 * update and delete together with product rows, virtual channel stock rows, sync log rows and cost
 * price rows. The interface also has the single-table inserts and updates those saves are made of,
 * a save-or-update from an ERP goods code sync request, and a stock calibration by goods code.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.po.ThirdProductCodeStockSyncLogPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;

import java.util.List;

/**
 * SKU与第三方商品编码映射
 */
public interface SkuThirdCodeMappingService {

    /**
     * Differs from saveSkuThirdCodeMappingWithTx below only in the case of one letter of its name;
     * the two are separate methods with different parameter lists.
     */
    void saveskuThirdCodeMappingWithTx(List<SkuThirdCodeMappingPO> addSkuCodePO, List<SkuThirdCodeMappingPO> updateSkuCodePO, List<Long> delIds, List<ProductPO> updateList, List<ImVirtualChannelStockPO> addMpStockList, List<ImVirtualChannelStockPO> updateMpStockList, List<ThirdProductCodeStockSyncLogPO> logPOList, List<MerchantProductPricePO> updateCostPriceList);

    /**
     * Takes the product-side lists of the method above, without the three mapping lists.
     */
    void saveSkuThirdCodeMapping2ProductWithTx(List<ProductPO> updateList, List<ImVirtualChannelStockPO> addMpStockList, List<ImVirtualChannelStockPO> updateMpStockList, List<ThirdProductCodeStockSyncLogPO> logPOList, List<MerchantProductPricePO> updateCostPriceList);

    void saveSkuThirdCodeMappingWithTx(List<SkuThirdCodeMappingPO> addSkuCodePO, List<SkuThirdCodeMappingPO> updateSkuCodePO, List<Long> delIds, List<ThirdProductCodeStockSyncLogPO> logPOList, List<ProductPO> productList);

    void saveProductWithTx(List<ProductPO> updateList, List<MerchantProductPricePO> updateCostPriceList);

    void insertSkuThirdCodeMappingWithTx(List<SkuThirdCodeMappingPO> addSkuCodePO);

    void updateSkuThirdCodeMappingWithTx(List<SkuThirdCodeMappingPO> updateSkuCodePO);

    void deleteSkuThirdCodeMappingWithTx(List<Long> delIds);

    void insertThirdProductCodeStockSyncLogWithTx(List<ThirdProductCodeStockSyncLogPO> logPOList);

    void insertImVirtualChannelStockWithTx(List<ImVirtualChannelStockPO> addMpStockList);

    void updateImVirtualChannelStockWithTx(List<ImVirtualChannelStockPO> updateMpStockList);

    void saveOrUpdateMapping(ErpGoodsCodeSyncRequest request);

    void calibrationGoodsCOdeStock(String goodsCode);
}
