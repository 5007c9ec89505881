/*
 * MyBatis mapper for merchant product price rows on BaseJdbcMapper with a Long key. It reads
 * prices per product, store, item, code, chain code or third code, pages item prices with a
 * matching count, and saves or updates prices singly or in batches, cost prices and store price
 * changes included. Many methods use MerchantProductPriceVO as both filter and result.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.price.MerchantProductCombinePriceDTO;
import com.calvatro.product.model.dto.price.MerchantProductPriceDTO;
import com.calvatro.product.model.dto.price.MpPriceEptDTO;
import com.calvatro.product.model.dto.price.StoreMpPricePosDTO;
import com.calvatro.product.model.dto.product.SyncMerchantProductDTO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.product.ProductPriceSyncLogPo;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceChannelParamsVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceChannelVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.price.SyncMerchantProductPriceVO;
import java.util.List;
import java.util.Set;
import ody.soa.ouser.request.ChangeStorePriceRequest;
import org.apache.ibatis.annotations.Param;
import java.util.Collection;

public interface MerchantProductPriceMapper extends BaseJdbcMapper<MerchantProductPricePO, Long> {

    List<MerchantProductPriceVO> getMultipleSpecificationsPrice(MerchantProductPriceVO merchantProductPriceVO);

    /**
     * Returns a MerchantProductPriceVO rather than the PO that BaseJdbcMapper is typed to.
     */
    MerchantProductPriceVO getById(@Param("id") Long id);

    List<MerchantProductPricePO> getStoreProductPriceListByMerchantProductId(@Param("merchantProductId") Long merchantProductId);

    long updateIsDeletedByProductId(@Param("subList") List<Long> subList);

    List<MerchantProductPriceVO> getNewMerchantProductPrices(MerchantProductPriceVO search);

    /**
     * Accepts any Collection, so a Set or a List of product ids binds the same way under
     * productIds.
     */
    List<MerchantProductPricePO> listStorePriceByProductId(@Param("productIds") Collection<Long> productIds);

    /**
     * savePrice, updatePrice and updateStorePrice each take one MerchantProductPriceVO; the int
     * result is the statement's reported row count.
     */
    int savePrice(MerchantProductPriceVO merchantProductPriceVO);

    int updatePrice(MerchantProductPriceVO merchantProductPriceVO);

    int updateStorePrice(MerchantProductPriceVO merchantProductPriceVO);

    /**
     * Single-row lookup by the VO's properties, where no match gives null and more than one makes
     * MyBatis throw; getMerchantProductPrices takes the same VO and returns all matches.
     */
    MerchantProductPriceVO getMerchantProductPrice(MerchantProductPriceVO merchantProductPrice);

    List<MerchantProductPriceVO> getMerchantProductPrices(MerchantProductPriceVO merchantProductPrice);

    int updateMerchantProductPrice(MerchantProductPriceVO merchantProductPriceVO);

    List<MerchantProductPriceVO> listStoreMpPriceInfoByParam(MerchantProductPriceVO merchantProductPriceVO);

    /**
     * This and updateCostPriceByMerchantProductId both take a PO list but bind it under different
     * names, updateCostPriceList and productPriceList, which their mapped statements must use.
     */
    int batchUpdateByMerchantProductId(@Param("updateCostPriceList") List<MerchantProductPricePO> updateCostPriceList);

    List<SyncMerchantProductPriceVO> getMerchantProductPriceByCodeAndMerchantId(SyncMerchantProductDTO params);

    List<SyncMerchantProductPriceVO> getMerchantProductPriceByCode(SyncMerchantProductDTO params);

    List<MerchantProductCombinePriceDTO> listItemCombinePriceByParam(MerchantProductCombinePriceDTO queryParam);

    /**
     * Pairs with listItemPriceByPage on one MerchantProductPriceDTO, so total and page rows come
     * from one filter object.
     */
    int countItemPrice(MerchantProductPriceDTO merchantProductPriceDTO);

    List<StoreMpPricePosDTO> listItemPriceByPage(MerchantProductPriceDTO merchantProductPriceDTO);

    int batchSavePrice(@Param("merchantProductPriceVOList") List<MerchantProductPriceVO> merchantProductPriceVOList);

    int updateCostPriceByMerchantProductId(@Param("productPriceList") List<MerchantProductPricePO> productPriceList);

    /**
     * Returns price rows for the given sync log rows, which are bound as params.
     */
    List<MerchantProductPriceVO> getMerchantProductPriceIdByThirdMerchantProductCode(@Param("params") List<ProductPriceSyncLogPo> params);

    /**
     * Takes ChangeStorePriceRequest directly as its parameter object, so that request's property
     * names are what the mapped statement reads.
     */
    int changeProductPrice(ChangeStorePriceRequest changeStorePriceRequest);

    List<MerchantProductPriceVO> changeProductPriceMpList(@Param("storeId") Long storeId);

    /**
     * Takes no parameter and returns one String; no row gives null.
     */
    String findPriceChainErpThirdUpdateTime();

    /**
     * Binds storeId with the code list under the name chanCodeList, which the mapped statement
     * must spell the same way.
     */
    List<MerchantProductPriceVO> findMerchantProductPriceByChainCode(@Param("storeId") Long storeId, @Param("chanCodeList") List<String> chanCodeList);

    List<MerchantProductPriceDTO> listStoreMpPriceById(MerchantProductPriceDTO paramsVO);

    List<MerchantProductPriceDTO> listStoreMpPriceByRefId(MerchantProductPriceDTO paramsVO);

    /**
     * This, listStoreMpNormalPriceByParam and listMpChildNormalPriceByParam share the
     * MerchantProductPriceChannelParamsVO parameter type and the MerchantProductPriceChannelVO
     * result type.
     */
    List<MerchantProductPriceChannelVO> listMpNormalPriceByParam(MerchantProductPriceChannelParamsVO listMerchantProduct);

    List<MerchantProductPriceChannelVO> listStoreMpNormalPriceByParam(MerchantProductPriceChannelParamsVO listMerchantProduct);

    List<MerchantProductPriceChannelVO> listMpChildNormalPriceByParam(MerchantProductPriceChannelParamsVO getChildNormalPriceParam);

    List<MerchantProductPriceVO> listStoreMpPriceByItemIds(MerchantProductVO merchantProductVO);

    List<MerchantProductPriceVO> listStoreMpPriceByMpIds(MerchantProductVO merchantProductVO);

    /**
     * Two scalar keys, mpId and companyId, select one MpPriceEptDTO; no row gives null.
     */
    MpPriceEptDTO getEptStoreMpPriceByItemId(@Param("mpId") Long mpId, @Param("companyId") Long companyId);
}
