/*
 * MyBatis mapper over ProductPO rows for service-facing queries: product pages and lists driven by
 * one ProductQueryDTO bound as query, store product lookups by id, condition, third product code,
 * merchant product id and combine data, detail reads by id and type, and dismount lookups by code
 * and merchant. The Page results carry totals only when PageHelper.startPage is called on the same
 * thread immediately before.
 */
package com.calvatro.product.business.dao.mp.product;

import com.github.pagehelper.Page;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.ProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.dto.mp.soa.MerchantProductForDismountDTO;
import com.calvatro.product.model.dto.mp.soa.ProductCombineQueryDTO;
import com.calvatro.product.model.dto.mp.soa.ProductResultModelDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductCombineGroupDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductResultDTO;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import ody.soa.product.request.model.ErpGoodsCodeDTO;

/**
 * 商品Mapper
 *
 */
public interface ProductSoaMapper extends BaseJdbcMapper<ProductPO, Long> {


    /**
     * 平台商品 or 商家商品列表分页
     *
     * @param pageQuery
     * @return
     */
    Page<ProductResultDTO> productInfoPage(@Param(value = "query") ProductQueryDTO pageQuery);

    @MapKey("id")
    Map<String, MerchantProductForDismountDTO> queryMerchantProductForDismountForMdt(@Param("codes") Set<String> codes, @Param("merchantIds") Set<Long> merchantIds);

    List<StoreProductResultDTO> listByCondition(@Param("type") Integer type, @Param("storeProductQueryDTOList") List<StoreProductQueryDTO> storeProductQueryDTOList);

    List<StoreProductResultDTO> listByThirdProductCode(@Param("erpGoodsCodeDTOList") List<ErpGoodsCodeDTO> erpGoodsCodeDTOList);

    List<StoreProductCombineGroupDTO> listCombineByProductIds(@Param("productIdList") Collection<Long> productIdList);

    List<StoreProductResultDTO> listCombineBySubCode(ProductCombineQueryDTO productCombineQueryDTO);

    List<StoreProductResultDTO> listByIds(@Param("productIds") Collection<Long> productIds);

    List<MerchantProductForDismountDTO> queryMerchantProductForDismount(@Param("skuId") String skuId, @Param("merchantIdList") List<Long> merchantIdList);

    /**
     * getStoreProductDetail and getStoreProductDetailModel take the same id and type but map rows
     * to different result classes; each returns null when nothing matches.
     */
    ProductResultDTO getStoreProductDetail(@Param("id") Long id, @Param("type") Integer type);

    ProductResultModelDTO getStoreProductDetailModel(@Param("id") Long id, @Param("type") Integer type);

    List<ProductPO> listProductByIds(@Param("productIdList") List<Long> productIdList);

    List<StoreProductResultDTO> listByMerchantProductIds(@Param("merchantProductIds") Set<Long> merchantProductIds);

    Page<ProductResultDTO> productPage(@Param("query") ProductQueryDTO query);

    List<ProductResultDTO> listProduct(@Param("query") ProductQueryDTO query);

    Page<ProductResultDTO> mdtProductInfoPage(@Param("query") ProductQueryDTO query);

    Page<ProductResultDTO> merchantProductPage(@Param("query") ProductQueryDTO query);

    List<ProductResultDTO> productList(@Param("query") ProductQueryDTO query);

    /**
     * Takes the same query object as the page and list methods, so a caller gets a Long total for
     * the same filter.
     */
    Long storeProductCount(@Param("query") ProductQueryDTO query);
}
