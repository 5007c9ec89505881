/*
 * Read-side MyBatis mapper for store and merchant product queries: paged product lists with
 * matching counts, price and virtual-channel stock lookups by store product id, merchant product
 * pages, simple-info pages, reports, minimum prices by code and a generic SQL-to-map query. A
 * request object passed without @Param exposes its properties to the statement directly, while one
 * wrapped in @Param must be addressed through the given prefix. Several methods come in count and
 * list pairs that share a parameter type, so one filled filter object drives both calls.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.MdtQueryMerchantProductCountDTO;
import com.calvatro.product.model.dto.mp.MdtQueryMerchantProductListDTO;
import com.calvatro.product.model.dto.mp.MdtQueryMerchantProductPageDTO;
import com.calvatro.product.model.dto.mp.MdtQueryProductRequestDTO;
import com.calvatro.product.model.dto.mp.MdtQueryStoreProductListDTO;
import com.calvatro.product.model.dto.mp.MercantProductMinPriceDTO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;

import java.util.List;

import ody.soa.product.request.MdtQueryMerchantProductCountRequest;
import ody.soa.product.request.MdtQueryMerchantProductListRequest;
import ody.soa.product.request.MdtQueryMerchantProductPageRequest;
import ody.soa.product.request.MdtQueryMerchantProductReportRequest;
import ody.soa.product.request.MdtQueryMerchantProductSimpleInfoPageRequest;
import ody.soa.product.request.MdtQueryStoreProductReportRequest;
import ody.soa.product.response.MdtQueryMerchantProductReportResponse;
import ody.soa.product.response.MdtQueryMerchantProductSimpleInfoPageResponse;
import ody.soa.product.response.MdtQueryStoreProductListCountResponse;
import ody.soa.product.response.MdtQueryStoreProductReportResponse;

import org.apache.ibatis.annotations.Param;
import java.util.Map;

public interface MdtProductMapper extends BaseJdbcMapper<MdtQueryStoreProductListDTO, Long> {

    /**
     * Shares MdtQueryProductRequestDTO with mdtProductInfoByPageNeedStoreIds and
     * mdtProductCountByPage, so one filled request can fetch a page and its count.
     */
    List<MdtQueryStoreProductListDTO> mdtProductInfoByPage(MdtQueryProductRequestDTO requestDTO);

    List<MdtQueryStoreProductListDTO> mdtProductInfoByPageNeedStoreIds(MdtQueryProductRequestDTO requestDTO);

    List<MdtQueryStoreProductListCountResponse> mdtProductCountByPage(MdtQueryProductRequestDTO requestDTO);

    List<MerchantProductPriceVO> listMultipleSpecificationsProductPriceByMpId(MerchantProductPriceVO vo);

    /**
     * storeMpIds and warehouseType are bound by name; listMerchantStockByProductId takes the same
     * two names and returns the same type, so only the statement text tells them apart.
     */
    List<ImVirtualChannelStockVO> listImVirtualChannelStockByStoreMpId(@Param("storeMpIds") List<Long> storeMpIds, @Param("warehouseType") Integer warehouseType);

    List<ImVirtualChannelStockVO> listMerchantStockByProductId(@Param("storeMpIds")List<Long> storeMpIds, @Param("warehouseType") Integer warehouseType);

    List<MdtQueryStoreProductListCountResponse> getStoreIdAndchannelCode(@Param("storeIds") List<Long> storeIds);

    List<MerchantProductPriceVO> listStoreProductPrice(@Param("storeMpIds") List<Long> storeMpIds);

    List<MdtQueryMerchantProductPageDTO> queryMerchantProductPage(MdtQueryMerchantProductPageRequest merchantProductPageRequestDTO);

    MdtQueryMerchantProductCountDTO queryMerchantProductCount(MdtQueryMerchantProductCountRequest result);

    /**
     * Pairs with queryMerchantProductSimpleInfoPage, which takes the same request object, to give
     * a total alongside the page.
     */
    Integer queryMerchantProductSimpleInfoCount(MdtQueryMerchantProductSimpleInfoPageRequest result);

    List<MdtQueryMerchantProductSimpleInfoPageResponse.MdtMerchantProductSimpleInfoVO> queryMerchantProductSimpleInfoPage(MdtQueryMerchantProductSimpleInfoPageRequest result);

    List<MdtQueryMerchantProductPageDTO> getProductPictureUrl(@Param("merchantProductIds") List<Long> merchantProductId);

    List<MdtQueryMerchantProductListDTO> queryMerchantProductList(MdtQueryMerchantProductListRequest queryRequest);

    List<MercantProductMinPriceDTO> listMerchantProductMinPrice(@Param("codes")List<String> codes);

    List<MdtQueryStoreProductReportResponse> queryStoreProductReport(@Param("reportRequest") MdtQueryStoreProductReportRequest reportRequest);

    List<MdtQueryMerchantProductReportResponse> queryMerchantProductReport(@Param("reportRequest") MdtQueryMerchantProductReportRequest reportRequest);

    /**
     * The query text and its values arrive as selectSql and parameters; each row comes back as a
     * map from column name to value.
     */
    List<Map<String,Object>> listMapBySql(@Param("selectSql") String selectSql, @Param("parameters") Map<String, Object> parameters);
}
