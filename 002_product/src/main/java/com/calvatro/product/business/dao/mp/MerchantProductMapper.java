/*
 * MyBatis mapper for merchant product rows, declared without a BaseJdbcMapper base, so every read
 * and write is listed here. Paged queries come in pairs, a count method and a list method taking
 * the same parameter object, so a caller fetches the total and the rows with one filter. Other
 * methods look products up by ids, codes, third codes, store and bar code or extra fields, and run
 * bulk isDeleted and time updates.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.common.UpdateTimeDTO;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.mp.StoreMpPosDTO;
import com.calvatro.product.model.dto.product.SyncMerchantProductDTO;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.vo.mp.KsManualResponseVO;
import com.calvatro.product.model.vo.mp.MayiProductVO;
import com.calvatro.product.model.vo.mp.MerchantProduct4LimitVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.ProductAllInfoVO;
import com.calvatro.product.model.vo.mp.listbypage.MerchantProductListByPageParamsVO;
import java.util.List;
import java.util.Map;
import java.util.Set;
import ody.soa.product.request.AvailableProductRequest;
import ody.soa.product.request.model.MerchantProductPreDTO;
import ody.soa.product.response.AvailableProductResponse;
import ody.soa.product.response.PlatformProductListResponse;
import org.apache.ibatis.annotations.Param;

public interface MerchantProductMapper {

    /**
     * Maps a list of codes, bound as codeList, to a list of Long product ids rather than full
     * rows.
     */
    List<Long> queryDeletedProductId(@Param("codeList") List<String> codeList);

    /**
     * Bound as merchantProductList, the list holds Long ids, not product objects; the int result
     * is the count the mapped statement reports.
     */
    int updateIsDeletedByIds(@Param("merchantProductList") List<Long> merchantProductList);

    int updateMerchantProductByIds(UpdateTimeDTO updateTimeDTO);

    int updateTimeByIds(UpdateTimeDTO updateTimeDTO);

    MerchantProductVO getMpByMerchantIdAndCode(MerchantProductVO param);

    /**
     * Counts with the same MerchantProductVO that the next method lists with, so total and page
     * agree when one object is passed to both.
     */
    Integer countMerchantProductByParamOnModal(MerchantProductVO merchantProductVO);

    List<MerchantProductVO> listMerchantProductByParamOnModal(MerchantProductVO merchantProductVO);

    List<MerchantProductVO> listMpInfoCalculationUnitByMpId(MerchantProductVO merchantProductVO);

    List<MerchantProductVO> listMpCalculationUnitByMpId(MerchantProductVO merchantProductVO);

    List<MerchantProductVO> listMerchantCalculationUnitByMpId(MerchantProductVO merchantProductVO);

    List<MerchantProductDTO> listMpByBrandCategoryPage(MerchantProductDTO merchantProductDTO);

    int countMpByBrandCategoryPage(MerchantProductDTO merchantProductDTO);

    int countReceiveUseBillMp(MerchantProductDTO merchantProductDTO);

    List<MerchantProductDTO> listReceiveUseBillMpByPage(MerchantProductDTO merchantProductDTO);

    /**
     * This and listMerchantProductByIds both bind the id list as mpIds and return
     * MerchantProductDTO; the mapped statements decide which fields each fills.
     */
    List<MerchantProductDTO> listByIds(@Param("mpIds") List<Long> mpIds);

    List<MerchantProductDTO> listMerchantProductByIds(@Param("mpIds") List<Long> mpIds);

    /**
     * Takes a Set, so a repeated product id is bound only once.
     */
    List<MerchantProduct4LimitVO> getByProductIds(@Param("productIds") Set<Long> productIds);

    List<MerchantProductVO> listNoCanSaleCombineProductBymIds(@Param("combineProductIds") List<Long> combineProductIds);

    List<MerchantProductPreDTO> listMerchantProductPrescription(@Param("mpIds") List<Long> mpIds);

    /**
     * This, getProductByCode, getMerchantProductAllByCode and getProductInfoByCode all take a
     * SyncMerchantProductDTO and differ in result type or mapped statement.
     */
    List<MerchantProductVO> queryMerchantProductByCode(SyncMerchantProductDTO dto);

    List<MerchantProductVO> getProductByCode(SyncMerchantProductDTO dto);

    List<MerchantProductVO> listchineseNameByCode(@Param("list") List<String> list);

    List<ProductAllInfoVO> getMerchantProductAllByCode(SyncMerchantProductDTO merchangParams);

    List<MerchantProductVO> getProductInfoByCode(SyncMerchantProductDTO params);

    int countItemInfo(MerchantProductDTO merchantProductDTO);

    List<StoreMpPosDTO> listItemInfoByPage(MerchantProductDTO merchantProductDTO);

    /**
     * Parameters arrive as a loose map bound as params, so the mapped statement reads its keys as
     * params.key and a missing key reaches it as null.
     */
    List<MerchantProductDTO> listPushWmsMerchantProduct(@Param("params") Map<String, Object> params);

    List<MerchantProductBaseDTO> listMerchantProductByMerchantId(@Param("merchantId") Long merchantId);

    /**
     * Returns a single String: if the query yields no row MyBatis returns null, and more than one
     * row makes it throw.
     */
    String getCodeById(@Param("id") Long id);

    MerchantProductVO getMerchantProductWithExtraInfoById(MerchantProductVO param);

    int countMerchantProductByPage(MerchantProductListByPageParamsVO paramsVO);

    List<MerchantProductVO> listMerchantProductByPage(MerchantProductListByPageParamsVO paramsVO);

    List<MerchantProductBaseDTO> listBasicMpInfoByParam(MerchantProductVO merchantProductVO);

    int countPlatformMpByPage(MerchantProductListByPageParamsVO paramsVO);

    List<MerchantProductVO> listPlatformMpByPage(MerchantProductListByPageParamsVO paramsVO);

    MayiProductVO getProductByExtField(@Param("extField1") String extField1, @Param("companyId") Long companyId);

    KsManualResponseVO getKsManualBySkuId(@Param("skuId") String skuId, @Param("companyId") Long companyId);

    List<MerchantProductDTO> listPlatformProductWithLowerHairLog(MerchantProductDTO merchantProductDTO);

    /**
     * Takes ids and third codes together as two lists; which list supplies the match is decided by
     * the mapped statement.
     */
    List<MerchantProductVO> selectProductInfoByIdOrThirdCode(@Param("mpIds") List<Long> mpIds, @Param("thirdCodes") List<String> thirdCodes);

    /**
     * This and listProductForQC share the mpidList parameter and the MerchantProduct4LimitVO
     * result type.
     */
    List<MerchantProduct4LimitVO> listProductForQuantity(@Param("mpidList") List<Long> mpidList);

    List<MerchantProduct4LimitVO> listProductForQC(@Param("mpidList") List<Long> mpidList);

    List<MerchantProduct4LimitVO> getByRefIds(@Param("refIds") List<Long> refIds);

    List<PlatformProductListResponse> listPlatformProduct(@Param("codeList") List<String> codeList);

    /**
     * This and listDowmProduct take the same AvailableProductRequest and return
     * AvailableProductResponse rows, so one request object can feed both.
     */
    List<AvailableProductResponse> listAvailableProduct(AvailableProductRequest request);

    List<AvailableProductResponse> listDowmProduct(AvailableProductRequest request);

    List<MerchantProductVO> getMpDetailsByItemId(MerchantProductVO merchantProductVO);

    /**
     * Despite the plural-looking name skus, the parameter is one MerchantProductVO whose
     * properties the statement reads.
     */
    List<MerchantProductVO> productPreCheck(MerchantProductVO skus);

    /**
     * Single-row lookup by the VO's properties: no match gives null, several matches make MyBatis
     * throw.
     */
    MerchantProductVO getMerchantProductByStoreIdAndBarCode(MerchantProductVO param);

    List<MerchantProduct4LimitVO> getProductIds(@Param("productIds") List<Long> productIds);

    /**
     * Binds refId and mpId as two scalars rather than through an object.
     */
    List<MerchantProduct4LimitVO> listRelationProductList(@Param("refId") Long refId, @Param("mpId") Long mpId);
}
