/*
 * Declares product operations on top of the generic base service, with Long keys, ProductPO as
 * both entity and view type, and PageQueryArgs or QueryArgs for queries. Three queries also accept
 * a caller-supplied Consumer of EntityQueryParam. Operations that take a DispatchProductDTO
 * usually pair it with the caller's authorised stores, store ids or merchant ids and return a list
 * of Long ids. Three of them also take a list of error VOs from the caller.
 */
package com.calvatro.product.business.manage.mp.product;

import com.calvatro.product.model.vo.StandardProductMediaVO;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.DeletedProductDetailDTO;
import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.dto.ProductInfoDTO;
import com.calvatro.product.model.dto.UpdateProductSyncStatusReq;
import com.calvatro.product.model.dto.mp.LimitProductRuleDTO;
import com.calvatro.product.model.dto.mp.soa.CombineProductEditDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductResultDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.DeletedProductDetailVO;
import com.calvatro.product.model.vo.OffSaleStoreProductInfoErrorVO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductErrorMessageVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.ProductThirdCodeVO;
import com.calvatro.product.model.vo.StoreProductInfoVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.github.pagehelper.PageInfo;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;

/**
 * The product manager that callers use: merchant, store and standard products (ProductPO rows by
 * dataType), their listing, dispatch, can-sale state, codes and stock. ProductManageImpl serves it.
 */
public interface ProductManage extends IBaseService<Long, ProductPO, IEntity, ProductPO, PageQueryArgs, QueryArgs> {

    /**
     * Yields the ProductPO row itself, not a view object.
     */
    ProductPO getById(Long id);

    /** The product rows of listProductInfoForPage, unpaged. */
    List<ProductResultVO> listProductInfo(QueryArgs args, Consumer<EntityQueryParam> paramCallback);

    /** The first product with the code, merchant and dataType of the given row, or null. */
    ProductResultVO getProductByParameter(ProductResultVO productResultVO);

    /**
     * Ids come as a primitive long array; the PageInfo is raw, so callers cast its entries.
     */
    PageInfo consistencyCheck(long[] ids, int pageSize, int startPage);

    void batchUpdateProductLimitRule(LimitProductRuleDTO limitProductRuleDTO);

    /**
     * The whole request is one UpdateProductSyncStatusReq, and no result comes back.
     */
    void batchUpdateProductSyncStatusWithTx(UpdateProductSyncStatusReq updateProductSyncStatusReq);

    /**
     * Declares checked Exception, so every caller must catch or rethrow it.
     */
    Long saveOrUpdateProductInfoWithTx(ProductEditVO productEditVO) throws Exception;

    /**
     * Paged by PageQueryArgs alone, with no query callback.
     */
    PageVO<ProductResultVO> listMerchantProductInfoByPage(PageQueryArgs args);

    /**
     * Takes the same PageQueryArgs type as bulidTipsMessage, so one query object can drive both.
     */
    void repeatPushThird(PageQueryArgs args);

    String bulidTipsMessage(PageQueryArgs args);

    /**
     * Same argument and page types as listMerchantProductInfoByPage.
     */
    PageVO<ProductResultVO> listRelationStoreProductInfoByPage(PageQueryArgs args);

    /**
     * Needs the ProductPO row itself alongside the code VO, not just its id.
     */
    void updateCodeByIDAndCalPrice(ProductThirdCodeVO vo, ProductPO product);

    /**
     * updateStock is a boxed Boolean, so null can be passed as well as true or false.
     */
    void chanageThirdCode(Long storeProductId, Long warehouseId, String thirdProductCode, Boolean updateStock);

    /**
     * One id can yield several ProductThirdCodeVO entries.
     */
    List<ProductThirdCodeVO> getProductCode(Long id);

    /**
     * The result is a boxed Boolean; unboxing it directly assumes a non-null value.
     */
    Boolean getProductCodeSwitch(Long id);

    void updateMerchantProductNameByIdWithTx(ProductInfoDTO productInfoDTO);

    /**
     * Reports problems as ProductErrorMessageVO entries instead of ids.
     */
    List<ProductErrorMessageVO> newPlatformMerchantProductDispatchWithTx(DispatchProductDTO dispatchProductDTO);

    List<ProductErrorMessageVO> checkBriefCodeMatched(List<ProductResultVO> checkList, boolean isRetain);

    /**
     * Returns nothing, unlike the other dispatch calls.
     */
    void merchantProductDispatchWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authMerchantIdList);

    /**
     * Products arrive as a Set, so rows that are equal under ProductResultVO.equals are passed
     * once.
     */
    MerchantProductDispatchDTO dealMpDispatch(Set<ProductResultVO> productSet, List<AuthStoreDTO> normalStoreInfoList);

    /**
     * Takes only the DispatchProductDTO, without store or merchant lists.
     */
    List<Long> merchantProductSubmitWithTx(DispatchProductDTO dispatchProductDTO);

    List<Long> merchantProductAuditWithTx(DispatchProductDTO dispatchProductDTO);

    /**
     * The caller supplies errorList alongside the request.
     */
    List<Long> updateMpCanSaleWithTx(DispatchProductDTO dispatchProductDTO,List<ProductErrorMessageVO> errorList);

    /**
     * Overload without storeIdList; the four-argument form follows below.
     */
    List<Long> updateStoreMpCanSaleByMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authMerchantIdList);

    /**
     * Takes both authorised merchant ids and explicit store ids, plus a caller-supplied error
     * list.
     */
    List<Long> offSaleStoreMpCanSaleByMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authMerchantIdList, List<Long> storeIdList, List<OffSaleStoreProductInfoErrorVO> errorMessages);

    /**
     * Java picks between the two overloads by argument count.
     */
    List<Long> updateStoreMpCanSaleByMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authMerchantIdList, List<Long> storeIdList);

    /**
     * Takes authorised store ids instead of merchant ids.
     */
    List<Long> offSaleStoreMpWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authStoreIdList, List<OffSaleStoreProductInfoErrorVO> errorMessages);

    List<Long> updateStoreMpIsShowByStoreMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authStoreIdList);

    List<Long> updateStoreMpCanSaleByStoreMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authStoreIdList);

    List<Long> platformUpdateStoreMpCanSaleWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authStoreIdList);

    /**
     * Takes only authorised store ids, without AuthStoreDTO objects.
     */
    List<Long> batchUpdateFreightTemplateWithTx(DispatchProductDTO dispatchProductDTO, List<Long> authStoreIdList);

    List<Long> batchUpdateOperateZoneWithTx(DispatchProductDTO dispatchProductDTO, List<Long> authStoreIdList);

    /**
     * Returns StoreProductInfoVO entries, the type that updateSingleStoreStockWithTx accepts.
     */
    List<StoreProductInfoVO> listStoreProductStockById(ProductResultVO productResultVO);

    List<Long> updateSingleStoreStockWithTx(List<StoreProductInfoVO> storeProductInfoList, List<Long> authStoreIdList);

    List<Long> merchantProductCancelSubmitWithTx(DispatchProductDTO dispatchProductDTO);

    /**
     * Filters arrive as a String-keyed map; each result entry is an Integer-to-Integer map.
     */
    List<Map<Integer, Integer>> countMerchantProductStatusList(Map<String, Object> filterMap, Integer useType);

    /**
     * Declares checked Exception and returns the ProductEditVO type that
     * saveOrUpdateProductInfoWithTx takes.
     */
    ProductEditVO getProductDetail(Long productId) throws Exception;

    /**
     * The paramCallback receives an EntityQueryParam; listProductInfo takes the same callback with
     * QueryArgs.
     */
    PageVO<ProductResultVO> listProductInfoForPage(PageQueryArgs args, Consumer<EntityQueryParam> paramCallback);

    /**
     * Same argument pair as listProductInfoForPage.
     */
    PageVO<ProductResultVO> listErpBindProductInfoByPage(PageQueryArgs args, Consumer<EntityQueryParam> paramCallback);

    PageVO<ProductResultVO> listCombineServiceProductInfoPage(PageQueryArgs args);

    /**
     * Takes and returns sets, so duplicate ids collapse on both sides.
     */
    Set<Long> dealCombineMerchantProductDispatch(Set<Long> merchantProductIdSet);

    /**
     * 获取商家名称
     * @return
     */
    Map<Long,MerchantOrgOutDTO> getMerchantInfo(List<Long> merchantIds);

    void syncThirdCode2(List<Long> productIds, Integer type);

    /**
     * 获取门店的信息
     *
     * @param storeIdList
     * @return
     */
    Map<Long, StoreOrgInfoOutDTO> getStoreInfo(List<Long> storeIdList);

    /**
     * 根据多个门店id获取门店信息  新版SOA查询门店接口
     * @param storeIdList
     * @return
     */
    Map<Long,StoreQueryStoreOrgPageByParamsCacheResponse> getStoreInfoNew(List<Long> storeIdList);

    /**
     * 获取渠道信息
     *
     * @return
     */
    Map<String, ChannelPO> getChannelMap();

    /**
     * 根据商品确定处方状态
     * @param productResultVOS
     * @return
     */
    Boolean isPrescription(List<ProductResultVO> productResultVOS);

    /**
     * Built from the same PageQueryArgs type as the paged listings.
     */
    List<Long> countStoreProductStatus(PageQueryArgs args);

    /**
     * The Result is raw, so this signature does not fix its payload type.
     */
    Result updateProductBySku(List<Long> mpIdList);

    /**
     * Maps each merchant product id to an Integer.
     */
    Map<Long, Integer> getWarehouseTypeByMpIds(List<Long> mpIds);

    /**
     * 根据商品id为商品添加分类树节点
     *
     * @param mpIdList 商品id集合
     */
    void addCategoryByProductWithTx(List<Long> mpIdList);

    /**
     * Pages through PageResult rather than the PageVO of the other listings.
     */
    PageResult<DeletedProductDetailVO> listDeletedProductDetailByPage(DeletedProductDetailDTO dto);

    List<MerchantOrgOutDTO> queryMerchantListByDeletedCode(String code);

    /**
     * Returns StoreOrgInfoOutDTO rows, the value type of getStoreInfo's map.
     */
    List<StoreOrgInfoOutDTO> queryStoreListByParam(String code);

    /**
     * Takes the ProductVO view, not ProductPO.
     */
    Boolean getNeedAuditFlag(ProductVO productVO);

    /**
     * Declares checked Exception, like the other edit entry points.
     */
    Long updateCombineProductInfoWithTx(CombineProductEditDTO input) throws Exception;

    /**
     * Accepts any Collection, so a Set or a List can be passed directly.
     */
    List<StoreProductResultDTO> listByIds(Collection<Long> ids);

    /**
     * The standard products (data type 1) that have media stored under their code, each with that
     * media: at most maxLimit of them, only those of the given codes when codes are given.
     */
    List<StandardProductMediaVO> getProductForMediaSync(List<Long> codes, Long maxLimit);

    /**
     * Ties each standard product's media to the product, as updateRelationMedia does for new
     * products.
     */
    void saveOrUpdateMerchantProductMediaWithTx(List<StandardProductMediaVO> standardProducts);
}
