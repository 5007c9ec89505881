/*
 * Declares the store stock account service over ImVirtualChannelStockPO rows keyed by Long ids,
 * and inherits the generic create, read and query operations of IBaseService. Its methods freeze,
 * unfreeze and deduct BigDecimal quantities on store and merchant product stock. They also save or
 * batch-update stock rows, push synchronized merchant stock to stores and look up accounts by
 * store, item and warehouse. Several updates return an int count, while the merchant-product
 * freeze, unfreeze and deduction return nothing.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.dto.stock.ImVirtualChannelStockDTO;
import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.mp.UpdateStockVO;
import com.calvatro.product.model.vo.product.SyncMerchantProductStockVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.product.response.SyncProductInfoResponse;

/**
 * <p>
 *  service
 * </p>
 *
 */
public interface ImVirtualChannelStockManage extends IBaseService<Long, ImVirtualChannelStockPO, IEntity, ImVirtualChannelStockVO, PageQueryArgs, QueryArgs> {


    /**
     * 商品库存冻结
     *
     * @param stockNum
     * @param merchantProductId
     * @param companyId
     * @return
     */
    int negativeStoreStockFreezeWithTx(BigDecimal stockNum, Long merchantProductId, Long companyId);

    /**
     * 商品库存解冻
     *
     * @param stockNum
     * @param storeProductId
     * @param companyId
     * @return
     */
    int updateNegativeStoreStockUnFreezeWithTx(BigDecimal stockNum, Long storeProductId, Long companyId);

    /**
     * 商品库存扣减
     * @param stockNum
     * @param storeProductId
     * @param companyId
     * @return
     */
    int updateNegativeDeductionNumWithTx(BigDecimal stockNum, Long storeProductId, Long companyId);

    /**
     * 保存虚拟仓库存记录
     * @param virtualChannelStockPO
     */
    void saveVcsWithTx(ImVirtualChannelStockPO virtualChannelStockPO, Long companyId);

    /**
     * 保存商家商品库存
     * @param merchantProductStockPO
     */
    void saveMerchantStockWithTx(MerchantProductStockPO merchantProductStockPO, Long companyId);

    /***
     * 根据虚拟仓id集合查询虚拟仓库存记录
     * @param virtualChannelStockVO
     * @return
     */
    public List<ImVirtualChannelStockPO> listVirtualChannelStockByQueryType(ImVirtualChannelStockVO virtualChannelStockVO,String inOut);

    /**
     * 批量更新虚拟仓库存记录（构建默认库存信息）
     * @param virtualChannelStockPOList
     */
    public int batchUpdateDefaultVirtualChannelStockOutWithTx(List<ImVirtualChannelStockPO> virtualChannelStockPOList);

    /**
     * 批量更新商家商品虚拟仓库存
     * @param merchantProductStockPOList
     */
    public int batchUpdateDefaultMerchantStockOutWithTx(List<MerchantProductStockPO> merchantProductStockPOList);

    /**
     *
     * @param stockList
     * @param defaultRealWarehouseStock
     * @return
     */
    SyncProductInfoResponse saveVirtualChannelStockOutWithTx(List<SyncMerchantProductStockVO> stockList,
                                                             Map<String, BigDecimal> defaultRealWarehouseStock,
                                                             SyncProductInfoResponse syncProductInfoResponse,
                                                             StoreQueryStoreOrgInfoByIdResponse storeOrgInfoById,
                                                             Map<Long, Long> merchantCodeIdMap);


    /**
     * 更新门店库存
     * @param list
     */
    void updateStoreProductStock(List<SyncMerchantProductStockVO> list, StoreQueryStoreOrgInfoByIdResponse storeOrgInfoById);

    /**
     * Freezes stockNum on the merchant product stock row given by merchantProductStockId. It
     * returns void, so unlike the int-returning store-level freeze it gives the caller no row
     * count to test.
     */
    void updateMerchantProductStockFreezeWithTx(BigDecimal stockNum, Long merchantProductStockId);


    /**
     * Names the stock to update only by merchant id and a set of merchant product ids, and passes
     * no quantity. The Set holds each product id at most once.
     */
    void updateStoreProductStockWithTx(Long merchantId, Set<Long> merchantProductIds);

    /**
     * Releases stockNum on the same kind of merchant product stock row as the freeze above, with
     * the same argument order (quantity first, then id), and also returns no count.
     */
    void updateMerchantProductStockUnFreezeWithTx(BigDecimal stockNum, Long merchantProductStockId);

    /**
     * Deducts stockNum from a merchant product stock row. It takes its arguments in the same
     * quantity-then-id order as the freeze and unfreeze, so the three calls line up when used in
     * sequence.
     */
    void updateMerchantProductStockDeductionWithTx(BigDecimal stockNum, Long merchantProductStockId);

    /**
     * 推送虚拟仓库存到门店
     * @param stockList
     * @param storeOrgInfoById
     */
    List<Long> saveMdtVirtualChannelStockOutWithTx(List<SyncMerchantProductStockVO> stockList, Map<String, UpdateStockVO> stockMap,  StoreQueryStoreOrgInfoByIdResponse storeOrgInfoById, Integer stockSourceType);

    /**
     * Looks up store product stock for a list of channel product ids in one store. Here storeId is
     * an Integer, while getImVirtualChannelStock and getImVirtualChannelStockByParam take it as a
     * Long.
     */
    List<ImVirtualChannelStockVO> listStoreProductStockByItemId(List<Long> channelProductList, Integer storeId);

    /**
     * Inserts new store stock rows in one batch, as full ImVirtualChannelStockPO objects of the
     * same type that the modify batch takes.
     */
    void batchAddSingleStoreStockWithTx(List<ImVirtualChannelStockPO> addList);

    /**
     * Updates existing store stock rows in one batch from full PO rows, not from the DTO that
     * updateSingleStoreStockWithTx takes.
     */
    void batchUpdateSingleStoreStockWithTx(List<ImVirtualChannelStockPO> modifyStoreProductStockList);

    /**
     * Takes only stock row ids with no quantities and returns void, so the caller cannot see from
     * the result which ids were handled.
     */
    void updateStockNotify(List<Long> ids);

    /**
     * Takes an insert list and a modify list in one call. The parameters are named to match the
     * separate batch add and batch update methods above, so callers must keep new rows in the
     * first list and changed rows in the second.
     */
    void saveBatchImVirtualChannelStockPOWithTx(List<ImVirtualChannelStockPO> addImStockList, List<ImVirtualChannelStockPO> modifyStoreProductStockList);

    /**
     * 同一消息(messageId + 单据类型)已记的门店库存流水数
     */
    int getImVirtualChannelStockByMessageIdCount(String messageId, String billType);

    /**
     * 查询店铺库存账户(店铺、店铺商品、仓库)
     */
    ImVirtualChannelStockVO getImVirtualChannelStock(Long storeId, Long itemId, Long warehouseId);

    /**
     * 查询店铺库存账户(店铺商品、店铺、仓库)
     */
    ImVirtualChannelStockVO getImVirtualChannelStockByParam(Long itemId, Long storeId, Long warehouseId);

    /**
     * 店铺库存出库，可用库存不足时不出库(返回0)
     */
    int updateDefaultVirtualChannelStockOutWithTx(BigDecimal stockNum, Long imVirtualChannelStockId, Long itemId);

    /**
     * 店铺库存出库，允许负库存
     */
    int updateNegativeVirtualChannelStockOutWithTx(BigDecimal stockNum, Long imVirtualChannelStockId, Long itemId);

    /**
     * 单层店铺库存更新：总库存改为入参数量，可用库存为总库存减冻结
     */
    int updateSingleStoreStockWithTx(ImVirtualChannelStockDTO imVirtualChannelStockDTO);

    /**
     * 拟合库存同步更新店铺库存账户：总库存改为入参数量，可用库存为总库存减冻结
     */
    void updateVirtualChannelStockWithTx(ImVirtualChannelStockVO imVirtualChannelStockVO, Long itemId);

    /**
     * 发货码库存同步到使用该发货码的店铺商品库存，返回更新的店铺库存
     */
    List<ImVirtualChannelStockVO> syncThirdCodeStockToStoreStock(SkuThirdCodeMappingPO skuThirdCodeMapping, Integer warehouseType);

    /**
     * 发货码无可用库存的店铺商品切换到有可用库存的发货码
     */
    void switchingShippingCode2WithNewTx(List<ProductPO> storeProductList);
}
