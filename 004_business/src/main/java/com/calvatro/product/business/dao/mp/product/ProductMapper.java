/*
 * Main MyBatis mapper over ProductPO rows: batch reads of products by id, code, sku, merchant and
 * store, logical deletes and flag updates, price and stock-freeze reads, import helpers, exports,
 * paged lists with their counts and a generic SQL-to-map query. Each method resolves to the mapped
 * statement named after the method, so overloaded methods share one statement. A method with one
 * unannotated argument lets the statement read that object's properties or map keys directly,
 * while @Param arguments are addressed by their given names. Several reads return ids in exactly
 * the shape a later update takes, so callers can query and then write.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.stock.ProductSearchInfoBatchDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.SkuDictDetailVO;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;
import com.calvatro.product.business.support.data.impt.model.MerchantCategpryIdDTO;
import com.calvatro.product.business.support.data.impt.model.MerchantSkuCategoryIdDTO;
import com.calvatro.product.business.support.data.impt.model.SinglePriceDTO;
import com.calvatro.product.business.support.data.impt.model.ThirdGroupPriceDTO;
import com.calvatro.product.model.dto.B2cGoodsFreezeStockDTO;
import com.calvatro.product.model.dto.DeletedProductDetailDTO;
import com.calvatro.product.model.dto.ProductTagInfoDTO;
import com.calvatro.product.model.dto.StoreCombineDTO;
import com.calvatro.product.model.dto.UpdateProductCanSaleReq;
import com.calvatro.product.model.dto.UpdateProductSyncStatusReq;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.dto.mp.SingCombineSubDTO;
import com.calvatro.product.model.mqdto.PlatformProductAllInfoDTO;
import com.calvatro.product.model.vo.DeletedProductDetailVO;
import com.calvatro.product.model.vo.ProductCombineVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.ProductThirdCodeVO;
import com.calvatro.product.model.vo.ProductTotalVO;
import com.calvatro.product.model.vo.ThirdProductSyncInfoVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.vo.mp.listbypage.ListByConStandardProductVO;
import com.calvatro.product.model.vo.mp.listbypage.ProductErpCreateVO;
import com.calvatro.product.model.vo.stock.PrescriptionVo;
import com.calvatro.product.model.vo.stock.ProductNegativeVO;
import java.util.Date;
import java.util.Set;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.business.support.data.impt.model.MpRelationImportDTO;
import com.github.pagehelper.Page;
import com.calvatro.product.model.dto.stock.QueryPageProductDTO;
import com.calvatro.product.model.vo.mp.base.QueryProductVO;
import ody.soa.product.request.MdtBatchMultiplexMerchantProductMediaRequest.MerchantProductMedia;

/**
 * <p>
 * 基础商品信息表（单位、品牌等数据冗余） Mapper 接口
 * </p>
 *
 */
@Repository
public interface ProductMapper extends BaseJdbcMapper<ProductPO, Long> {

    /**
     * 根据商品id列表查商品
     * @param productIds
     * @return
     */
    List<ProductSearchInfoBatchDTO> batchQueryProductInfo(@Param("productIds") List<Long> productIds);

    /**
     * 根据商品id列表查商品
     * @param productIds
     * @return
     */
    List<ProductSearchInfoBatchDTO> batchQueryProductInfoMaxInventory(@Param("productIds") List<Long> productIds);

    List<ProductPO> getStorePorductByStoreIdAndSkus(@Param("storeId") Long storeId, @Param("skuIds") List<String> skuIds);

    /**
     * 根据Id集合逻辑删除
     * @param ids
     * @param operator
     * @return
     */
    int deleteProductByIds(@Param("ids") List<Long> ids, @Param("operator") String operator);

    /**
     * Void return, so the updated row count is not passed back; the ProductPO elements are exposed
     * to the statement under the name list.
     */
    void batchUpdateStoreProductPriceLevel(@Param("list") List<ProductPO> list);

    /** 根据商家id和skuIds集合查询商家商品
     * @param param
     * @return
     */
    List<ProductPO> queryMerchantBymerchantIdAndskuId(Map<Object, Object> param);

    /**
     * 根据字典id查询字典信息
     * @param dictId
     * @param value
     * @return
     */
    List<SkuDictDetailVO> getDictBydictIdAndValue(@Param("dictId") Integer dictId, @Param("value") String value);

    /**
     * 蚂蚁库存批量修改平台品
     * @param bcodeList
     * @return
     */
    List<ProductPO> getMayiStandardProduct(@Param("codes") Collection<String> bcodeList);

    /**
     * 根据商品id查询商品表中id相同的产品
     * @param merchantProductId
     * @return
     */
    ProductPO getMerchantProduct(@Param("id") Long merchantProductId);

    /**
     * The Java parameter is named remove, but the statement sees it only as mpIds.
     */
    List<ProductPO> queryMerchantProductByIds(@Param("mpIds") List<Long> remove);

    List<ProductPO> listProductById(@Param("idList") List<Long> productIds, @Param("dataType") Integer dataType);

    /**
     * Returns the reported row count; the ids bind as updateProductIds and the extra value as
     * code.
     */
    int deleteByIds(@Param("updateProductIds") List<Long> updateProductIds, @Param("code") String code);

    /**
     * Takes two lists, bound as productThirdCodeVO and storeProductId; the int is the reported row
     * count.
     */
    int updateById(@Param("productThirdCodeVO") List<ProductThirdCodeVO> productThirdCodeVO, @Param("storeProductId") List<Long> storeProductId);

    List<ProductResultVO> queryStoreProductByIds(@Param("noCanSaleList") List<Long> noCanSaleList);

    List<ProductPO> getPlatformProductIdAndRefIdByCodes(@Param("codes") List<String> codes);

    List<MpCalcUnitPO> getPlatformProductCalcUnitByCodes(@Param("codes") List<String> codes);

    List<PlatformProductAllInfoDTO> getGroupPlatformProductBySkuIds(@Param("skus") List<String> skus);

    /**
     * Takes the same code-list input as ProductInfoMapper.queryDeletedProductId but returns full
     * ProductPO rows instead of bare ids.
     */
    List<ProductPO> queryDeletedProductId(@Param("codeList") List<String> codeList);

    int updateIsDeletedByIds(@Param("productIdList") List<Long> productIdList);

    /**
     * Takes no filter and returns List<Long>, the type updateIsDeletedGroupProductById accepts as
     * mpIds, so the two can be chained.
     */
    List<Long> getDelGroupProductId();

    int updateIsDeletedGroupProductById(@Param("mpIds") List<Long> mpIds);

    /**
     * All five parameters are boxed or reference types that may be null; beginDateTime and
     * endDateTime are java.util.Date, which MyBatis passes to JDBC as timestamps.
     */
    List<PlatformProductAllInfoDTO> getGroupPlatformProductByDatetime(@Param("groupIndex") Integer groupIndex, @Param("type") Integer type, @Param("beginDateTime") Date beginDateTime, @Param("endDateTime") Date endDateTime, @Param("skuIds") List<Long> skuIds);

    /**
     * Unlike getGroupPlatformProductByDatetime, the time bound here arrives as the String
     * lastTime, so its format is set by the caller and the statement.
     */
    List<PlatformProductAllInfoDTO> getGroupPlatformProduct(@Param("groupIndex") Integer groupIndex, @Param("type") Integer type, @Param("lastTime") String lastTime);

    List<ProductPO> listProductByMerchantIdAndSkuId(@Param("params") List<MerchantProductMedia> params);

    /**
     * Accepts any Collection, so either a Set or a List of store product ids binds under
     * storeProductId.
     */
    List<SingCombineSubDTO> listProductByIdList(@Param("storeProductId") Collection<Long> storeProductId);

    int batchUpdateMerchantCanSale(@Param("list") List<Long> list);

    List<ProductResultVO> getByCodes(@Param("list") List<String> list);

    /**
     * Mixes a set of ids, logStoreMpIds, with a single id; both are named, so the statement can
     * use them separately.
     */
    List<StoreCombineDTO> listStoreCombine(@Param("logStoreMpIds") Set<Long> logStoreMpIds, @Param("id") Long id);

    List<ProductPO> listByPrimaryKey(@Param("productIdList") List<Long> productIdList);

    /**
     * Same signature as NewMerchantProductMapper.getProductAndExtByCodeList, but each interface
     * binds to the statement in its own namespace.
     */
    List<ProductResultVO> getProductAndExtByCodeList(@Param("subList") List<String> subList);

    List<ProductResultVO> selectProductByCodeAndMerchantList(@Param("codeList") List<String> codeList, @Param("merchantIdList") List<Long> merchantIdList);

    int updateCanSaleByIds(UpdateProductCanSaleReq updateProductCanSaleReq);

    /**
     * parentMerchantProduct and parentProduct take identical arguments, queryList and type; only
     * their mapped statements differ.
     */
    List<ProductPO> parentMerchantProduct(@Param("queryList") List<Long> queryList, @Param("type") Integer type);

    List<ProductPO> parentProduct(@Param("queryList") List<Long> queryList, @Param("type") Integer type);

    int batchUpdateCanSaleTypeByPrescription(@Param("list") List<Long> list);

    List<ProductNegativeVO> queryProductAndPrice(@Param("storeMpIds") List<Long> storeMpIds);

    /**
     * getGoodsFreezeRecord and countGoodsFreezeRecord take the same three arguments, so one set of
     * values yields both the rows and their total.
     */
    List<B2cGoodsFreezeStockDTO> getGoodsFreezeRecord(@Param("warehouseId") Long warehouseId, @Param("thirdProductCode") String thirdProductCode, @Param("type") Integer type);

    Long countGoodsFreezeRecord(@Param("warehouseId") Long warehouseId, @Param("thirdProductCode") String thirdProductCode, @Param("type") Integer type);

    /**
     * merchantId is a String here but a Long in listAllCategoryByMerchantIds and most other
     * methods, so callers convert before calling.
     */
    List<Long> listAllCategoryByMerchantId(@Param("merchantId") String merchantId);

    /**
     * The filters map and categoryIds are separate bindings; the statement reads map entries
     * through the filters prefix.
     */
    List<ListByConStandardProductVO> listStandardProductByCondition(@Param("filters") Map<String, Object> filters, @Param("categoryIds") List<Long> categoryIds);

    List<Long> listStandardProductIdByMerhantId(@Param("refIds") List<Long> refIds, @Param("merchantId") String merchantId);

    /**
     * CountStandardProductErpByCondition, CountStandardProductHujingErpByCondition and
     * CountStandardProductNoErpByCondition each pair with the list method of the same suffix and
     * take the same filters map.
     */
    Long CountStandardProductErpByCondition(@Param("filters") Map<String, Object> filters);

    Long CountStandardProductHujingErpByCondition(@Param("filters") Map<String, Object> filters);

    Long CountStandardProductNoErpByCondition(@Param("filters") Map<String, Object> filters);

    List<ProductErpCreateVO> listStandardProductErpByCondition(@Param("filters") Map<String, Object> filters);

    List<ProductErpCreateVO> listStandardProductHujingErpByCondition(@Param("filters") Map<String, Object> filters);

    List<ProductErpCreateVO> listStandardProductNoErpByCondition(@Param("filters") Map<String, Object> filters);

    /**
     * SQL text arrives in selectSql and its values in parameters; rows come back as maps keyed by
     * column name.
     */
    List<Map<String,Object>> listMapBySql(@Param("selectSql") String selectSql, @Param("parameters") Map<String, Object> parameters);

    /**
     * merchantProductExport and storeProductExport take only a parameters map and return untyped
     * rows keyed by column.
     */
    List<Map<String,Object>> merchantProductExport(@Param("parameters") Map<String, Object> parameters);

    List<Map<String,Object>> storeProductExport(@Param("parameters") Map<String, Object> parameters);

    List<ProductResultVO> listPlatformProductByPage(@Param("filters") Map<String, Object> filters);

    List<ProductDTO> getCommonAndSingleStoreProductByCodes(@Param("skus") List<String> skus, @Param("storeIds") List<Long> storeIds);

    List<MerchantCategpryIdDTO> listAllCategoryByMerchantIds(@Param("merchantIds") List<Long> merchantIds);

    List<MerchantSkuCategoryIdDTO> listProductForImportMerchantProductBySkus(@Param("skus") List<String> skus, @Param("merchantIds") List<Long> merchantIds);

    List<MerchantSkuCategoryIdDTO> listProductInfoForImportMerchantProductBySkus(@Param("skus") List<String> skus);

    List<MerchantSkuCategoryIdDTO> listProductForImportMerchantProductByCodes(@Param("codes") List<String> codes, @Param("merchantIds") List<Long> merchantIds);

    List<ProductPO> getProductByCodesAndStoreId(@Param("codes") List<String> codes, @Param("storeId") Long storeId);

    List<String> getStoreProductCodes(@Param("codes") List<String> codes);

    List<ProductTagInfoDTO> getProductTagInfoByGeneralNames(@Param("names") List<String> names);

    List<String> getStoreProductByStoreIdAndCodes(@Param("productMapReq") Map<String, Object> productMapReq);

    List<Long> getMerchantProductIdsByCodesAndStoreId(@Param("productCodes") List<String> productCodes, @Param("storeId") Long storeId);

    /**
     * getSingleMerchantPrice and getSinglePrice take the same arguments; list is a raw List, so
     * the compiler does not check its element type.
     */
    List<SinglePriceDTO> getSingleMerchantPrice(@Param("codes") Set<String> codes, @Param("list") List list);

    List<SinglePriceDTO> getSinglePrice(@Param("codes") Set<String> codes, @Param("list") List list);

    List<ThirdGroupPriceDTO> getThirdGroupPrice(@Param("codes") Set<String> codes, @Param("dataType") Integer dataType, @Param("storeId") Long storeId, @Param("merchantId") Long merchantId);

    /**
     * Overloaded with the next method: MyBatis resolves both to one mapped statement by name, so
     * that statement receives either merchantId alone or all four named values.
     */
    Integer countChainCodeProductList(@Param("merchantId") Long merchantId);

    Integer countChainCodeProductList(@Param("merchantId") Long merchantId, @Param("warehouseType") Integer warehouseType, @Param("codes") List<String> codes, @Param("storeIds") List<Long> storeIds);

    List<ProductPO> queryChainCodeProductList(@Param("merchantId") Long merchantId, @Param("dbIndex") Integer dbIndex, @Param("pageSize") Integer pageSize);

    /**
     * Shares one mapped statement with the overload above, which receives merchantId, dbIndex and
     * pageSize instead of these five filter values.
     */
    List<ProductPO> queryChainCodeProductList(@Param("merchantId") Long merchantId, @Param("codes") List<String> codes, @Param("warehouseType") Integer warehouseType, @Param("productIds") List<Long> productIds, @Param("storeIds") List<Long> storeIds);

    int updateThirdMerchantProductCode(@Param("updateProductIds") List<Long> updateProductIds);

    List<ProductCombineVO> listProductCombineByStoreProductId(@Param("productIdList") List<Long> productIdList);

    List<Long> getStoreProductByPlatformIds(@Param("mpIdList") List<Long> mpIdList);

    /**
     * Single-row result: null when nothing matches, and MyBatis throws TooManyResultsException if
     * several rows do.
     */
    ProductResultVO getById(@Param("productId") Long productId);

    List<ProductResultVO> listStoreProductByPage(@Param("params") Map<String, Object> params);

    Integer selectPlatformPageCount(@Param("id") Long id);

    List<ProductPO> selectPlatformPage(@Param("id") Long id, @Param("type") Integer type);

    List<Map<Integer,Integer>> countMerchantProductStatusMap(@Param("filterMap") Map<String, Object> filterMap);

    List<ProductResultVO> listErpBindProductInfoByPage(@Param("filters") Map<String, Object> filters);

    List<ProductResultVO> listErpBindMerchantProductInfoByPage(@Param("filters") Map<String, Object> filters);

    List<ProductResultVO> listCombineServiceProductInfoPage(@Param("filters") Map<String, Object> filters);

    List<ProductDTO> existCodeByParam(ProductDTO productDTO);

    /**
     * Returns one ProductTotalVO aggregate for the filters map, or null if the statement yields no
     * row.
     */
    ProductTotalVO countTotal(@Param("filters") Map<String, Object> filters);

    List<PrescriptionVo> getPrescriptionVo(@Param("list") List<Long> list, @Param("dataType") Integer dataType);

    List<MerchantProdMediaVO> getProductMediaByIds(@Param("mpIdList") List<Long> mpIdList);

    /**
     * countDeletedProductByCode and listDeletedProductByCode take the same DTO, giving the total
     * and the rows for one filter.
     */
    int countDeletedProductByCode(DeletedProductDetailDTO dto);

    List<DeletedProductDetailVO> listDeletedProductByCode(DeletedProductDetailDTO dto);

    /**
     * queryMerchantIdsByDeletedCode and queryStoreIdsByDeletedCode share the single code argument
     * and both return List<Long>.
     */
    List<Long> queryMerchantIdsByDeletedCode(@Param("code") String code);

    List<Long> queryStoreIdsByDeletedCode(@Param("code") String code);

    List<ProductResultVO> listMerchantProductByPage(@Param("filters") Map<String, Object> filters);

    List<Long> listStoreProduct4Third(@Param("filters") Map<String, Object> filters);

    List<ProductResultVO> listRelationStoreProductByPage(@Param("filters") Map<String, Object> filters);

    List<ThirdProductSyncInfoVO> getThirdProductSyncInfo(@Param("productIds") Set<Long> productIds);

    /**
     * Returns null when no row matches; MyBatis throws TooManyResultsException if several do.
     */
    ProductPO queryProductById(@Param("storeProductId") Long storeProductId);

    /**
     * ids is a primitive long array, which MyBatis can iterate like a collection; each row comes
     * back as a column-keyed map.
     */
    List<Map<String, Object>> consistencyCheck(@Param("ids") long[] ids);

    int updateSyncStatusByIds(UpdateProductSyncStatusReq updateProductSyncStatusReq);

    /**
     * Input and output are both MpRelationImportDTO lists, but the results are new objects MyBatis
     * builds from rows, not the input elements filled in.
     */
    List<MpRelationImportDTO> getMerchantProductIdsByCodes(@Param("list") List<MpRelationImportDTO> list);

    /**
     * The Page total is filled only when PageHelper.startPage is called on the same thread right
     * before; QueryProductVO properties are read bare.
     */
    Page<QueryPageProductDTO> queryProductPage(QueryProductVO queryProductVO);
}
