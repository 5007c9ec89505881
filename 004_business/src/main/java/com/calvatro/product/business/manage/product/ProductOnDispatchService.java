/*
 * Contract for adding products that come from the product library to merchants and stores.
 * addMerchantProduct takes the products already accepted into the library, together with control
 * rows, mapping maps, a failure list, a start time and the merchant name. addStoreProductWithTx
 * takes ready-built lists of store rows plus the store info, a language and price, stock and sale
 * data. These rows are product, extension, media, purchase amount, price, stock, combine group,
 * combine and dispatch log rows.
 */
package com.calvatro.product.business.manage.product;

import com.calvatro.product.model.dto.product.SyncUpdateProductDTO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.ProductCombineGroupPO;
import com.calvatro.product.model.po.mp.ProductCombinePO;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.mp.ProductAllInfoVO;
import com.calvatro.product.model.vo.third.price.ept.dto.StorePriceStockSaleVO;

import java.util.List;
import java.util.Map;

import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.product.model.ProductData;
import ody.soa.product.request.SyncProductInfoAddMerchantProductRequest;
import ody.soa.product.response.SyncProductInfoAddMerchantProductResponse;

public interface ProductOnDispatchService {
    /**
     *  产品库添加新品，商户同步此品
     * @param productList 成功入产品库信息
     * @param onlineControlPO 商户商品控制信息
     * @param addStoreProductMap
     * @param syncReqDTO 输入参数
     * @param failList 失败数据
     * @param start 起始时间
     * @param companyId 公司id
     * @param productDataList 商品基本信息
     * @param mpShopLineRelationMap 映射信息
     * @param merchantName 商户信息
     */
    public void addMerchantProduct(List<SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO> productList, List<MerchantProductControlPO> onlineControlPO, Map<String, ProductAllInfoVO> addStoreProductMap, SyncUpdateProductDTO syncReqDTO, List<SyncProductInfoAddMerchantProductResponse.FailData> failList, Long start, String companyId, List<ProductData> productDataList, Map<String, ProductInfoPO> mpShopLineRelationMap, String merchantName);

    /**
     * Every row type for a new store product arrives as its own list, so the caller builds all of
     * them, including cutNumberList and the dispatch log list, before the call. Its
     * mpShopLineRelationMap maps Long to Long, whereas addMerchantProduct's map of that name maps
     * String to ProductInfoPO, so the two are not interchangeable. codeMap is keyed by String to
     * ProductInfoPO, and priceData is a StorePriceStockSaleVO.
     */
    void addStoreProductWithTx(List<ProductPO> insertStoreProductPO, List<ProductExtPO> insertStoreProductExtPO, List<MerchantProdMediaPO> insertStoreImgPO, List<MpPurchaseControlPO> insertStoreAmountPO, List<MerchantProductPricePO> insertStorePricePO, List<ImVirtualChannelStockPO> insertStoreStockPO, List<MpMerchantDispatchLogPO> storeProductLogPO, List<Long> cutNumberList, Map<Long, Long> mpShopLineRelationMap, StorePriceStockSaleVO priceData, StoreQueryStoreOrgInfoByIdResponse storeInfo, Map<String, ProductInfoPO> codeMap, List<ProductCombineGroupPO> insertStoreProductCombineGroupPO, List<ProductCombinePO> insertStoreProductCombinePO, String lang);
}
