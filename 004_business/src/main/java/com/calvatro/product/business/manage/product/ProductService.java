/*
 * Contract for merchant product operations. These are pushing warehouse real stock, querying
 * product info, price and stock, and changing can-sale status, stock strategy and displayed price.
 * They also cover adding merchant products in bulk, unshelving, and updating show flags. Queries
 * answer with a BaseResult, a JztBasicResult or a typed DTO list. Sync-style updates report
 * through a SyncProductInfoResponse, a list of successful ids, a Boolean, or fail maps and lists
 * supplied by the caller.
 */
package com.calvatro.product.business.manage.product;

import com.calvatro.product.model.common.BaseResult;
import com.calvatro.product.model.dto.product.SyncAddProductDTO;
import com.calvatro.product.model.dto.product.SyncUpdateProductDTO;
import com.calvatro.product.model.dto.stock.ProductSearchInfoBatchDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.product.JztBasicResult;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.base.BatchQueryProductInfoVO;
import com.calvatro.product.model.vo.product.SyncMerchantProductStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.soa.InputDTO;

import java.util.List;
import java.util.Map;

import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.ouser.request.ChangeStorePriceRequest;
import ody.soa.product.request.MerchantProductUnShelveRequest;
import ody.soa.product.response.SyncProductInfoAddMerchantProductResponse;
import ody.soa.product.response.SyncProductInfoResponse;

public interface ProductService {
	/**
	 * 获取商户商品服务数量总量,商户库存推送服务
	 * @param warehouseRealStockVO
	 * @return
	 */
	public JztBasicResult updateProductNumsByMerchantProductId(ImWarehouseRealStockVO warehouseRealStockVO);

	/**
	 * 获取商户商品基本信息
	 * 查询商品信息
	 * @return
	 */
	public BaseResult batchQueryProductInfo(BatchQueryProductInfoVO batchQueryProductInfoVO);

	/**
	 * Takes the same BatchQueryProductInfoVO as batchQueryProductInfo, but returns a typed
	 * ProductSearchInfoBatchDTO list instead of a BaseResult.
	 */
	List<ProductSearchInfoBatchDTO> getPriceAndStockByIds(BatchQueryProductInfoVO batchQueryProductInfoVO);

	/**
	 * 更新商品可售状态
	 * @param canSaleList
	 * @param failMap
	 * @param response
	 * @param auditUsermap
	 * @return
	 */
	SyncProductInfoResponse updateProductCanSaleWithTx(List<MerchantProductVO> canSaleList,
                                                       Map<String, Integer> failMap, SyncProductInfoResponse response ,
													   Map<Long, Long> auditUsermap);


	/**
	 * @param canSaleList 更新可售状态集合
	 * @param shopLineId 商家id
	 * @param merchantName 商户名称
	 *
	 * @return 成功的ids
	 */
	List<Long> updateMdtProductCanSaleWithTx(List<MerchantProductVO> canSaleList, Integer shopLineId, String merchantName);

	/**
	 * 更新门店策略
	 * @param allStockList
	 * @param stockStrategyMap
	 * @param storeInfo
	 */
	void updateStockStrategyWithTx(List<SyncMerchantProductStockVO> allStockList,
                                   Map<String, Integer> stockStrategyMap,
                                   StoreQueryStoreOrgInfoByIdResponse storeInfo);

    /**
     * 商品陈列点位发送变更更新商家商品价格（单个页面变更）
     *
     * @param request
     * @param merchantName
     * @return
     */
    Boolean changeProductPrice(ChangeStorePriceRequest request, String merchantName);

	/**
	 * Receives both the add and the update DTOs, with a begin time, file name and company id. It
	 * returns nothing, so apart from exceptions failList is its only way to report failed rows.
	 */
	void addMerchantProductWithTx(SyncAddProductDTO reqDTO, SyncUpdateProductDTO syncReqDTO, Long begin, String fileName,
								  List<SyncProductInfoAddMerchantProductResponse.FailData> failList, String companyId);

	/**
	 * The unshelve request arrives wrapped in an InputDTO rather than as a bare request.
	 */
	void batchUnShelveMerchantProductWithTx(InputDTO<MerchantProductUnShelveRequest> param);

	/**
	 * Takes ProductPO rows directly rather than VOs.
	 */
	void updateMdtProductIsShowWithTx(List<ProductPO> showList);
}
