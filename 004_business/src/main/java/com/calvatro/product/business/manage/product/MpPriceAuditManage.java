/*
 * Groups the price operations for merchant and store products. These are batch writes of price
 * rows and price sync logs, saving incoming price lists, and saving related data for price,
 * reference settlement price and cost price. They also cover third-party price sync,
 * price-strategy and store price updates, and audit status changes. Results flow back through
 * SyncProductInfoResponse or PriceUpdateResponse objects, through FailData lists, and through maps
 * of successful SKU prices that callers pass in.
 */
package com.calvatro.product.business.manage.product;

import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.product.ProductPriceSyncLogPo;
import com.calvatro.product.model.product.PriceUpdateRelatedDataDto;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.price.SyncMerchantProductPriceVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import ody.soa.product.enums.SceneEnum;
import ody.soa.product.response.PriceUpdateResponse;
import ody.soa.product.response.SyncProductInfoResponse;

public interface MpPriceAuditManage {
    
	void batchUpdateDefaultMerchantProductPriceWithTx(List<MerchantProductPricePO> merchantProductPriceUpdateList, Integer merchantProductPriceIsAuditForm) ;

	/**
	 * Writes the store price rows like batchUpdateDefaultMerchantProductPriceWithTx with a data type
	 * other than 2, and returns the count of each row.
	 */
	int[] batchUpdateDefaultMerchantProductPriceWithNewTx(List<MerchantProductPricePO> merchantProductPriceUpdateList);

	void saveProductPriceSyncLog(List<ProductPriceSyncLogPo> productPriceSyncLogPoList);

	SyncProductInfoResponse saveMerchantProductPriceWithTx(List<SyncMerchantProductPriceVO> allCanUpdatePriceList,
			Map<String, BigDecimal> sucessSkuPriceMap, SyncProductInfoResponse response,
			Map<Long, Long> mpShopLineRelationMap, String merchantName);

	/**
	 * Takes the same price inputs as saveMerchantProductPriceWithTx plus isAvailable and
	 * supportMulti. supportMulti is a boxed Boolean, so unlike the primitive isAvailable it can
	 * arrive as null.
	 */
	SyncProductInfoResponse saveMerchantProductPrice(List<SyncMerchantProductPriceVO> allCanUpdatePriceList,
			Map<String, BigDecimal> sucessSkuPriceMap, SyncProductInfoResponse response,
			Map<Long, Long> mpShopLineRelationMap, boolean isAvailable, Boolean supportMulti, String merchantName);

	/**
	 * Builds a PriceUpdateRelatedDataDto from the price list, the success map and the fail list.
	 * The first savePriceUpdateRelatedDataWithTx overload takes that DTO, so the two calls can be
	 * chained.
	 */
	PriceUpdateRelatedDataDto getPriceUpdateRelatedData(List<SyncMerchantProductPriceVO> allCantUpdatePriceList,
			Map<String, BigDecimal> sucessSkuStockMap, List<SyncProductInfoResponse.FailData> FailList,Boolean isK8sExpand);

	void savePriceUpdateRelatedDataWithTx(PriceUpdateRelatedDataDto priceUpdateRelatedDataDto,Integer merchantProductPriceIsAuditForm,String merchantName);

	/**
	 * This overload takes the not-yet-effective price lists directly. Its mpShopLineRelationMap
	 * maps String to BigDecimal, unlike the Long-to-Long maps of the same name elsewhere in this
	 * interface.
	 */
	void savePriceUpdateRelatedDataWithTx(List<SyncMerchantProductPriceVO> updatePriceNotEffectList,
			List<SyncMerchantProductPriceVO> updatePriceAndRateNotEffectList, Map<String, BigDecimal> mpShopLineRelationMap,
			List<SyncProductInfoResponse.FailData> fail_list, Long objId, String merchantName);

	/**
	 * The reference settlement price and cost price variants share one shape: a success map, a
	 * FailData list, a price strategy id and the merchant name.
	 */
	void saveRreferenceSettlementPriceUpdateRelatedDataWithTx(Map<String, BigDecimal> sucessSkuStockMap,
															  List<SyncProductInfoResponse.FailData> FailList, Long priceStrategyId, String merchantName);

	void saveCostPriceUpdateRelatedDataWithTx(Map<String, BigDecimal> sucessSkuStockMap,
											  List<SyncProductInfoResponse.FailData> FailList, Long priceStrategyId, String merchantName);

	/**
	 * Returns nothing. It takes the price list, a Long-to-Long priceStrategyMap, and a primitive
	 * int version that cannot be passed as null.
	 */
	void syncThirdMpPrice(List<SyncMerchantProductPriceVO> allCanUpdatePriceList,Map<Long,Long> priceStrategyMap,int version);

	SyncProductInfoResponse updatePriceStrategyAndStoreProductPriceWithTx(List<ProductPO> productPOList,
			List<SyncMerchantProductPriceVO> canUseProductPriceVOList, Map<String, BigDecimal> sucessSkuPriceMap,
																		  PriceUpdateResponse priceUpdateResponse,
																		  Map<Long, Long> mpShopLineRelationMap, String merchantName);

	/**
	 * updateStoreProuctPrice and updateStorereferenceSettlementPrice take identical parameters:
	 * the PriceUpdateResponse, fail list, success price map, shop line id, org id, access key and
	 * merchant name.
	 */
	void updateStoreProuctPrice(PriceUpdateResponse priceUpdateResponse, List<SyncProductInfoResponse.FailData> fail_list,
			Map<String, BigDecimal> sucessSkuPriceMap, Long shopLineId, Long orgId, String accessKey,
			String merchantName);

	void updateStorereferenceSettlementPrice(PriceUpdateResponse priceUpdateResponse, List<SyncProductInfoResponse.FailData> fail_list,
			Map<String, BigDecimal> sucessSkuPriceMap, Long shopLineId, Long orgId, String accessKey,
			String merchantName);

	/**
	 * Takes one audit parameter object and a list of the same VO type, plus the SceneEnum scene
	 * and the merchant name.
	 */
	void batchUpdateAuditStatusWithTx(MerchantProductPriceVO merchantProductAuditParam, List<MerchantProductPriceVO> merchantProductCounts, SceneEnum sceneEnum, String merchantName);

	/**
	 * Uses the same MerchantProductPriceVO type as its query parameter and as its result element.
	 */
	List<MerchantProductPriceVO> listMpAuditByIds(MerchantProductPriceVO param);
}
