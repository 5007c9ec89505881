/*
 * Declares store product access: single lookups by id, item id, bar code with store, or
 * parameters; paged and plain lists; combine and serial product lookups; warehouse types per
 * merchant product; a store count; and a channel listing. Writes include updating product
 * third-party codes and creating a channel product. Results mostly come back as MerchantProductVO
 * or MerchantProductBaseDTO, with PageResult for the paged lists.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.mp.MerchantProductPreCheckDTO;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.listbypage.MerchantProductListByPageParamsVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.MulStoreAvailableStockNumInVO;

import java.util.List;
import java.util.Map;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.mp.listmpchannelbypage.MerchantProductChannelParamsVO;
import com.calvatro.product.model.vo.mp.listmpchannelbypage.MerchantProductChannelResultVO;

public interface StoreMpInfoManage {
    /**
     * 查询门店商品列表
     * 可根据 mpIds,itemIds,skuCodes,sortType 来查询
     * listStoreMpByPage方法的简易版本
     *
     * @return
     */
    MerchantProductVO getMpByItemId(MerchantProductVO queryVO);

    /**
     * 获取普通门店商品，外部调用入口请调用这个方法
     *
     * @param merchantProductVO
     * @return List<MerchantProductVO>
     */
    List<MerchantProductVO> productPreCheck(MerchantProductVO merchantProductVO);

    /**
     * 获取门店商品
     *
     * @param id
     * @return
     */
    MerchantProductVO getStoreMerchantProductById(Long id);

    /**
     * 获取门店商品
     *
     * @param barCode
     * @param storeId
     * @return
     */
    MerchantProductVO getMerchantProductByStoreIdAndBarCode(String barCode, Long storeId);

    /**
     * 获取门店商品
     *
     * @param storeMpId
     * @return
     */
    MerchantProductBaseDTO getStoreMerchantProductByItemId(Long storeMpId);

    /**
     * 获取门店商品
     *
     * @param storeMpIds
     * @return
     */
    List<MerchantProductBaseDTO> getStoreMerchantProductByItemIds(List<Long> storeMpIds);

    /**
     * 获取门店商品
     *
     * @param searchParamsDTO
     * @return
     */
    PageResult<MerchantProductVO> listSmpByPage(MerchantProductListByPageParamsVO searchParamsDTO);

    /**
     * 获取组织属性
     *
     * @param voList
     * @return
     */
    void setOrgInfo(List<MerchantProductVO> voList);

    /**
     * 获取门店商品
     *
     * @param accountCurrent
     * @return
     */
    List<MerchantProductVO> listStoreMpByIdsOrMpIdsStoreId(ImVirtualChannelStockVO accountCurrent);

    /**
     * 获取门店商品
     *
     * @param inStockNumVoList
     * @return
     */
    List<MerchantProductBaseDTO> listStoreMerchantProductByItemId(List<MulStoreAvailableStockNumInVO> inStockNumVoList);


    /**
     * Takes a single serial master item id and returns base DTOs, unlike the batch lookups above,
     * which take id lists.
     */
    List<MerchantProductBaseDTO> listSerialStoreMerchantProductByItemParentId(Long serialMasterItemId);

    /**
     * Takes and returns the same VO type, so the combine type comes back on a VO.
     */
    MerchantProductVO getStoreMpCombineType(MerchantProductVO storeMpReturnDTO);

    /**
     * Looks up by a single Long named code and returns merchant product DTOs.
     */
    List<MerchantProductDTO> listCombineStoreSubMpByParam(Long code);

    /**
     * Shares its argument type with listSmpByPage and listSmpSimple; only the result differs, a
     * DTO list here, a VO list in listSmpSimple and a PageResult in listSmpByPage.
     */
    List<MerchantProductDTO> listStoreMpByParam(MerchantProductListByPageParamsVO vo);

    List<MerchantProductVO> listSmpSimple(MerchantProductListByPageParamsVO vo);

    /**
     * Returns pre-check DTOs, the only method here with that element type.
     */
    List<MerchantProductPreCheckDTO> listStoreByThirdDrugStore(MerchantProductVO params);

    /**
     * Returns a map keyed by merchant product id, with an Integer warehouse type for each key.
     */
    Map<Long, Integer> getWarehouseTypeByMpIds(List<Long> merchantProductIdList);

    /**
     * 根据商品编码和查询条件，计算门店数
     *
     * @param params 参数
     * @return 门店数
     */
    Long merchantCountStoreProduct(MerchantProductListByPageParamsVO params);

    /**
     * Returns price VOs for a MerchantProductVO query, the only method here with that result type.
     */
    List<MerchantProductPriceVO> listStoreMpInfoByParam(MerchantProductVO merchantProductVO);

    /**
     * 批量修改商城商品副表（product）三方商品编码
     */
    Integer updateStoreProductWithTx(List<ProductDTO> products);

    /**
     * A single-result lookup by a parameter VO; getMpByItemId takes the same VO type.
     */
    MerchantProductVO getStoreMpByParam(MerchantProductVO param);

    /**
     * 分页查询商家商品渠道列表，并补全引用商品相关信息
     */
    PageResult<MerchantProductChannelResultVO> listMerchantProductChannelByPage(MerchantProductChannelParamsVO paramsVO);

    /**
     * The store products of a merchant product.
     */
    List<MerchantProductVO> listSmpByMpId(Long mpId);

    /**
     * Creates the store product of the merchant product refId in storeProductVO's store.
     */
    void saveMerchantChannelProductWithTx(MerchantProductVO storeProductVO);
}
