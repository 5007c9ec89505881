/*
 * Serves the back-office product endpoints under /back/mp/product as a Spring REST controller.
 * Most handlers follow one path: check the required request fields, call a ProductManage method,
 * then pass the product ids it returns to private helpers that publish MpProducerMq messages for
 * search, promotion or distribution. The Excel import endpoints read the uploaded file's first
 * sheet to check its row count and, in one case, its header. They then hand a DataImportParam to
 * DataImporter under a handler's import type and return the created task id. The combine-product
 * endpoints overwrite fixed source fields and go through either the combine SOA write service or
 * ProductManage.
 */
package com.calvatro.product.web.action.mp;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.MpBarcodePriceService;
import com.calvatro.product.business.manage.UpdateLoadingProductCache;
import com.calvatro.product.business.manage.mp.MpCloneManage;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.price.MerchantPriceMonitorRuleManage;
import com.calvatro.product.business.support.data.impt.handler.MerchantProductImportHandler;
import com.calvatro.product.business.support.data.impt.handler.PriceImportHandler;
import com.calvatro.product.business.support.data.impt.handler.StoreProductImportHandler;
import com.calvatro.product.business.support.data.impt.handler.StoreSinglePriceImportHandler;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.business.utils.RandomUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.common.ProductSourceChannelCodeEnum;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.dto.ProductInfoDTO;
import com.calvatro.product.model.dto.mp.OptLogCombineDTO;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.dto.mp.soa.CombineProductEditDTO;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.MaterialProductVO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductErrorMessageVO;
import com.calvatro.product.model.vo.ProductExtVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.StoreProductInfoVO;
import com.calvatro.product.model.vo.mp.DistributionProductUpdateVO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.mp.StoreProductPromotionVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceQueryVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.web.common.ExcelUtil;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.util.value.ValueUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import net.hasor.utils.ObjectUtils;

import ody.soa.product.backend.CombineProductWriteService;
import ody.soa.product.backend.request.CombineProductDTO;
import ody.soa.product.backend.response.CombineProductResponse;
import ody.soa.product.backend.response.SuccessDataDTO;

import org.apache.commons.lang3.StringUtils;
import org.apache.curator.shaded.com.google.common.collect.Lists;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * Every handler returns one of the result wrappers (BasicResult, Result, PageResult, ListResult,
 * ObjectResult). notNull, fieldNotNull and logger are used below without being declared here, so
 * they come from BaseController.
 */
@Deprecated
@Api(value = "ProductAction", tags = "ProductAction")
@RestController
@RequestMapping(value = "/back/mp/product")
public class ProductAction extends BaseController {
    /**
     * Used only by updatePlatformMpNameById, to clear the cache of products whose ref_id points at
     * the renamed product.
     */
    @Resource
    PruductCacheService pruductCacheService;
    @Resource
    private MpAttributeService mpAttributeService;
    @Resource
    private MpBarcodePriceService mpBarcodePriceService;
    /**
     * Carries most reads and writes. The write methods called here end in WithTx, and several
     * return the product ids that the handlers then announce through the MQ helpers instead of the
     * request ids.
     */
    @Resource
    private ProductManage productManage;
    /**
     * Queried only for the ids whose ref_id matches a renamed platform product.
     */
    @Resource
    private ProductMapper productMapper;
    @Resource
    private MpCloneManage mpCloneManage;
    /**
     * Selects the import type for importPrice on every request except store single-price imports.
     */
    @Resource
    private PriceImportHandler priceImportHandler;
    @Resource
    private MerchantPriceMonitorRuleManage merchantPriceMonitorRuleManage;
    /**
     * Shared by the three working import endpoints, which pass it a handler's import type plus a
     * DataImportParam, then read the DataTask stored under the key task.
     */
    @Resource
    private DataImporter dataImporter;
    /**
     * Called only after saving a product of data type 1, for its price refresh.
     */
    @Resource
    private UpdateLoadingProductCache updateLoadingProductCache;
    @Resource
    StoreProductImportHandler storeProductImportHandler;
    @Resource
    private MerchantProductImportHandler merchantProductImportHandler;
    /**
     * Called only after saving a product whose data type is not 1.
     */
    @Autowired
    private SyncThirdProductManage syncThirdProductManage;
    @Autowired
    private ProductExtManage productExtManage;
    /**
     * Used only by saveCombineProductInfo; the combine update endpoint goes through productManage
     * instead.
     */
    @Autowired
    private CombineProductWriteService combineProductWriteService;
    /**
     * Bean Validation validator used by checkData on the combine create request.
     */
    @Autowired
    private Validator validator;
    /**
     * Stores the operation logs built for newly created combine products.
     */
    @Resource
    private OptLogManage optLogManage;
    /**
     * Chosen by importPrice only when dataType and priceType are both 3.
     */
    @Resource
    private StoreSinglePriceImportHandler storeSinglePriceImportHandler;

    /**
     *创建/修改商品
     */
    @OpenApi
    @ApiOperation("新增商品")
    @ResponseBody
    @PostMapping("saveOrUpdateProductInfo")
    public BasicResult<Long> saveProductInfo(@ApiParam(value = "入参", required = true)@RequestBody ProductEditVO productEditVO) throws Exception {
        // The save runs first and yields the single id that every notice below uses. If the save
        // throws, no message is sent.
        Long id = productManage.saveOrUpdateProductInfoWithTx(productEditVO);
        // 通知平台价格中心
        // 通知第三方平台同步
        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productEditVO.getDataType())){
            // The data type equals the MERCHANT_PRODUCT_DATA_TYPE_1 code, so the search update is
            // tagged with the platform product id type. It is followed by a price refresh called
            // with the arguments 1 and 1.
            platformMpUpdateNotifySearch(Arrays.asList(id));
            updateLoadingProductCache.updatePrices(Arrays.asList(id),1,1);
        }else {
            // Any other data type, null included (equals on the enum code returns false for null),
            // lands here: a merchant-tagged search update, then a third-party sync with the
            // arguments 2 and 0.
            merchantMpInfoUpdateNotifySearch(Arrays.asList(id));
            syncThirdProductManage.syncThirdMp(Arrays.asList(id), 2, 0);
        }

        /** 更新下游分销 **/
        if (!productEditVO.getIsAdd()) {
            // Only edits notify distribution. The request's dataType is passed on unchanged, and
            // the helper sends nothing when it is null.
            productInfoUpdateNotifyDistribution(Arrays.asList(id), productEditVO.getDataType());
        }
        return BasicResult.success(id);
    }

    /**
     * 新增编辑商品时查询【类目】对应的属性信息
     */
    @ApiOperation("新增编辑商品时查询类目对应的属性信息")
    @ResponseBody
    @PostMapping("queryCategoryAttribute")
    public BasicResult<List<MpAttributeEditVO>> queryAttributeByPage(@ApiParam(value = "入参", required = true) @RequestBody MpAttributeEditVO mpAttributeEditVO) {
        // The same VO type acts as query and result element; the service's list is returned as is.
        List<MpAttributeEditVO> result = mpAttributeService.listMpAttribute(mpAttributeEditVO);
        return BasicResult.success(result);
    }



    /**
     * 新增编辑商品时查询销售属性列表（[属性]条码价格可售）
     */
    @ApiOperation("新增编辑商品时查询销售属性列表（[属性]条码价格可售）")
    @ResponseBody
    @PostMapping("queryBarcodePriceList")
    public BasicResult<List<MpBarcodePriceEditVO>> queryBarcodePriceList(@RequestBody MpBarcodePriceQueryVO queryVO) {
        // The lookup uses the product id and the selected sale attributes from the query; this
        // endpoint always passes null as the third argument.
        return BasicResult.success(mpBarcodePriceService.listBarcodePriceByAttribute(queryVO.getMpId(), queryVO.getSaleAttributes(), null));
    }


    /**
     * 商品信息分页查询
     */
    @ResponseBody
    @ApiOperation(value = "分页查询商品信息", notes = "{\"filters\":{\"key1\":value1, \"key2\":value2}}")
    @PostMapping("/listProductInfoByPage")
    public PageResult<ProductResultVO> listProductInfoByPage(@RequestBody PageQueryArgs args) {
        // Unlike the platform, merchant and store lists below, this one forces no dataType filter
        // and calls a different manager method with null as its second argument.
        PageVO<ProductResultVO> vo = productManage.listProductInfoForPage(args,null);
        return PageResult.ok(vo);
    }

    /**
     * 商品信息分页查询(运营)
     */
    @OpenApi
    @ResponseBody
    @ApiOperation(value = "分页查询运营商品信息", notes = "{\"filters\":{\"key1\":value1, \"key2\":value2}}")
    @PostMapping("/listPlatformProductInfoByPage")
    public PageResult<ProductResultVO> listPlatformProductInfoByPage(@RequestBody PageQueryArgs args) {

        // The filter map from the request is changed in place before it reaches the manager.
        Map<String, Object> filters = args.getFilters();
        // Forces dataType 1 and overwrites any value the client sent, so this endpoint lists only
        // that data type.
        filters.put("dataType", 1);

        String saleState = ObjectUtils.toString(filters.get("saleState"));
        // Splits the combined saleState filter into the fields the query expects. For example, "1"
        // becomes canSale 1, and "0" becomes canSale 0 plus canSaleType set to the forced
        // constant. A non-numeric value makes Integer.parseInt throw NumberFormatException.
        if (StringUtils.isNotBlank(saleState)){

            // 是否可售 2--下架 1--可售 0--不可售要拆出来
            filters.put("canSale", Integer.parseInt(saleState));
            if (Objects.equals("0", saleState)){
                filters.put("canSaleType", MpCommonConstant.MERCHANT_PRODUCT_CAN_SALE_TYPE_FORCE);
            }
            // Removed after the split, so the manager never receives the original key.
            filters.remove("saleState");
        }

        // The platform, merchant and store lists all share this manager call; only the forced
        // dataType differs (1, 2 or 3).
        PageVO<ProductResultVO> vo = productManage.listMerchantProductInfoByPage(args);
        return PageResult.ok(vo);
    }

    /**
     * 商品信息分页查询(商家)
     */
    @OpenApi
    @ApiOperation(value = "分页查询商家商品信息", notes = "{\"filters\":{\"key1\":value1, \"key2\":value2}}")
    @PostMapping("/listMerchantProductInfoByPage")
    public PageResult<ProductResultVO> listMerchantProductInfoByPage(@RequestBody PageQueryArgs args) {
        // Forces dataType 2 and overrides the client's value; no saleState split is done here.
        args.getFilters().put("dataType",2);
        PageVO<ProductResultVO> vo = productManage.listMerchantProductInfoByPage(args);
        return PageResult.ok(vo);
    }

    /**
     * 商品信息分页查询(店铺)
     */
    @OpenApi
    @ApiOperation(value = "分页查询店铺商品信息", notes = "{\"filters\":{\"key1\":value1, \"key2\":value2}}")
    @PostMapping("/listStoreProductInfoByPage")
    public PageResult<ProductResultVO> listStoreProductInfoByPage(@RequestBody PageQueryArgs args) {
        // Forces dataType 3 and overrides the client's value.
        args.getFilters().put("dataType",3);
        PageVO<ProductResultVO> vo = productManage.listMerchantProductInfoByPage(args);
        return PageResult.ok(vo);
    }


    /**
     * 运营商品名称修改
     * */
    @ApiOperation(value = "修改商品名称")
    @PostMapping("/updatePlatformMpNameById")
    public Result updatePlatformMpNameById(@RequestBody ProductInfoDTO u) throws Exception {
        // The body and both the id and chineseName fields must be present before any write
        // happens.
        notNull(u);
        fieldNotNull(u,"id");
        fieldNotNull(u,"chineseName");
        // Uses the same manager method as the merchant rename; the follow-up steps are what
        // differ.
        productManage.updateMerchantProductNameByIdWithTx(u);

        // 清除商品缓存
        List<Long> clearIds = productMapper.listForLong(new EQ(ProductPO.class).selects("id").eq("ref_id",u.getId()));
        // The ids come from rows whose ref_id equals the renamed id, so products linked to it drop
        // their cached data. The search notice then uses the platform tag, and distribution is
        // told dataType 1.
        pruductCacheService.clearProductCacheProductIds(clearIds);
        //运营商品 名称修改 通知第三方
        platformMpUpdateNotifySearch(Arrays.asList(u.getId()));
        /** 更新下游分销 **/
        productInfoUpdateNotifyDistribution(Arrays.asList(u.getId()), 1);
        return Result.OK;
    }


    /**
     * 商家商品名称修改
     * */
    @ApiOperation(value = "修改商品名称")
    @PostMapping("/updateMerchantProductNameById")
    public Result updateMerchantProductNameById(@RequestBody ProductInfoDTO u) throws Exception {
        // Validation and update match the platform rename, but no cache is cleared. Search gets
        // the merchant tag, and distribution is told dataType 2.
        notNull(u);
        fieldNotNull(u,"id");
        fieldNotNull(u,"chineseName");
        productManage.updateMerchantProductNameByIdWithTx(u);
        //商品名称修改  通知第三方
        merchantMpInfoUpdateNotifySearch(Arrays.asList(u.getId()));
        /** 更新下游分销 **/
        productInfoUpdateNotifyDistribution(Arrays.asList(u.getId()), 2);
        return Result.OK;
    }

    /**
     * 新平台商品下发
     * */
    @ApiOperation(value = "平台商品下发")
    @PostMapping("/platformMerchantProductDispatch")
    public Result platformMerchantProductDispatch(@RequestBody DispatchProductDTO u) throws Exception {
        // A null body, an empty merchant id list, or having neither product ids nor product codes
        // each raise the same business error. Either product list may be empty, but not both.
        if (u == null){
            throw OdyExceptionFactory.businessException("100062");
        }
        if (CollectionUtils.isEmpty(u.getMerchantIdList())){
            throw OdyExceptionFactory.businessException("100062");
        }
        if (CollectionUtils.isEmpty(u.getMpIdList())&&CollectionUtils.isEmpty(u.getMpCodeList())){
            throw OdyExceptionFactory.businessException("100062");
        }
        // No search or distribution notice is sent from this endpoint.
        productManage.newPlatformMerchantProductDispatchWithTx(u);

        return Result.OK;
    }

    /**
     * 商品商家商品下发
     * */
    @Deprecated
    @ApiOperation(value = "商品商家商品下发")
    @PostMapping("/merchantProductDispatch")
    public Result merchantProductDispatch(@RequestBody DispatchProductDTO u) throws Exception {
        // Requires a body and at least one store id.
        if (u == null){
            throw OdyExceptionFactory.businessException("100062");
        }
        if (CollectionUtils.isEmpty(u.getStoreIdList())){
            throw OdyExceptionFactory.businessException("100062");
        }
        // shelfType is required. When it equals SHELF_TYPE_2, a shelfTime is also required,
        // checked on the next condition.
        if (u.getShelfType() == null){
            throw OdyExceptionFactory.businessException("100062");
        }
        if (Objects.equals(u.getShelfType(), MpTypeConstant.SHELF_TYPE_2) && u.getShelfTime() == null){
            throw OdyExceptionFactory.businessException("100062");
        }
        // Products may be named by ids or by codes, but at least one list must be non-empty.
        if (CollectionUtils.isEmpty(u.getMpIdList())&&CollectionUtils.isEmpty(u.getMpCodeList())){
            throw OdyExceptionFactory.businessException("100062");
        }
        // Passes the logged-in employee's authorised store list and the session's merchant ids
        // along with the DTO. getStoreInfo must return a non-null value, or reading its store list
        // throws.
        productManage.merchantProductDispatchWithTx(u, EmployeeContainer.getStoreInfo().getAuthStoreList(), SessionHelper.getMerchantIds());

        return Result.OK;
    }

    /**
     * 商品详情查询
     */
    @OpenApi
    @ApiOperation("商品详情查询")
    @ResponseBody
    @PostMapping("getProductDetail")
    public BasicResult<ProductEditVO> getProductDetail(@ApiParam(value = "入参", required = true) @RequestBody Long productId) throws Exception {
        // The body is a bare JSON number bound to the Long id and handed to the manager without a
        // null check.
        ProductEditVO productEditVO = productManage.getProductDetail(productId);
        return BasicResult.success(productEditVO);
    }

    /**
     * 商家商品提交
     * */
    @ApiOperation(value = "商家商品提交")
    @PostMapping("/submitMerchantProduct")
    public Result submitMerchantProduct(@RequestBody DispatchProductDTO u) throws Exception {
        // Requires product ids and a status. The ids the manager returns, not the request ids, are
        // the ones announced to search.
        if (CollectionUtils.isEmpty(u.getMpIdList())){
            throw OdyExceptionFactory.businessException("100062");
        }
        if (u.getStatus() == null){
            throw OdyExceptionFactory.businessException("100062");
        }
        List<Long> productIdList = productManage.merchantProductSubmitWithTx(u);
        //商品提交  通知第三方
        merchantMpInfoUpdateNotifySearch(productIdList);
        return Result.OK;
    }

    /**
     * 商家商品取消提交
     * */
    @ApiOperation(value = "商家商品取消提交")
    @PostMapping("/cancelSubmitMerchantProduct")
    public Result cancelSubmitMerchantProduct(@RequestBody DispatchProductDTO u) throws Exception {
        // Same preconditions as submission. Search again gets the ids returned by the manager.
        if (CollectionUtils.isEmpty(u.getMpIdList())){
            throw OdyExceptionFactory.businessException("100062");
        }
        if (u.getStatus() == null){
            throw OdyExceptionFactory.businessException("100062");
        }
        //商品取消提交  通知第三方
        List<Long> productIdList = productManage.merchantProductCancelSubmitWithTx(u);
        merchantMpInfoUpdateNotifySearch(productIdList);
        return Result.OK;
    }

    /**
     * 商家商品审核
     * */
    @ApiOperation(value = "商家商品审核")
    @PostMapping("/auditMerchantProduct")
    public Result auditMerchantProduct(@RequestBody DispatchProductDTO u) throws Exception {
        // Requires product ids and a status before the status-specific check below.
        if (CollectionUtils.isEmpty(u.getMpIdList())){
            throw OdyExceptionFactory.businessException("100062");
        }
        if (u.getStatus() == null){
            throw OdyExceptionFactory.businessException("100062");
        }
        // 状态3需要填写审核意见
        if (Objects.equals(u.getStatus(), 3) && StringUtils.isBlank(u.getAuditMessage())){
            // Reached only when status is 3 and the audit message is null, empty or whitespace.
            // Other statuses need no message.
            throw OdyExceptionFactory.businessException("100062");
        }
        List<Long> productIdList = productManage.merchantProductAuditWithTx(u);
        merchantMpInfoUpdateNotifySearch(productIdList);
        return Result.OK;
    }

    /**
     * 商家商品可售与不可售
     * */
    @ApiOperation(value = "商家商品可售与不可售")
    @PostMapping("/merchantProductCanSale")
    public BasicResult merchantProductCanSale(@RequestBody DispatchProductDTO u) throws Exception {
        // Products can be named in two ways: merchant ids together with product codes, or product
        // ids. Codes without merchant ids count as absent. For example, mpCodeList [A] with an
        // empty merchantIdList and an empty mpIdList is rejected.
        Boolean codesFlag = false;
        Boolean mpIdsFlag = false;
        if (CollectionUtils.isNotEmpty(u.getMerchantIdList())&&CollectionUtils.isNotEmpty(u.getMpCodeList())){
            codesFlag = true;
        }
        if (CollectionUtils.isNotEmpty(u.getMpIdList())){
            mpIdsFlag = true;
        }
        //两组数据不同时为空
        if (!codesFlag && !mpIdsFlag){
            throw OdyExceptionFactory.businessException("100062");
        }
        // canSale is required for either way of naming products.
        if (u.getCanSale() == null){
            throw OdyExceptionFactory.businessException("100062");
        }

        // A new batch number from RandomUtil.idWorker is set on the DTO before the update. That
        // same number, as a string, is the data this endpoint returns.
        u.setBatchNo(RandomUtil.idWorker());
        // 为了批量记录失败提示
        List<ProductErrorMessageVO> errorList = Lists.newArrayList();
        //平台商可售更新
        List<Long> productIdList = productManage.updateMpCanSaleWithTx(u,errorList);
        // 更新搜索中的状态
        mpCanSaleUpdateNotifySearch(productIdList);

        Map<String, List<ProductErrorMessageVO>> errorMap = errorList.stream().collect(Collectors.groupingBy(ProductErrorMessageVO::getMerchantName));
        // The caller gets back only the batch number, not the error list the manager filled.
        return  BasicResult.success(String.valueOf(u.getBatchNo()));
    }


    /**
     * 商家商品下面的店铺商品上下架
     * */
    @ApiOperation(value = "商家商品下面的店铺商品上下架")
    @PostMapping("/storeMpCanSaleByMpInfo")
    public Result storeMpCanSaleByMpInfo(@RequestBody DispatchProductDTO u) throws Exception {
        // Products may be named by ids or codes; canSale is required.
        if (CollectionUtils.isEmpty(u.getMpIdList())&&CollectionUtils.isEmpty(u.getMpCodeList())){
            throw OdyExceptionFactory.businessException("100062");
        }
        if (u.getCanSale() == null){
            throw OdyExceptionFactory.businessException("100062");
        }
        //商家商品下面的店铺商品上下架
        List<Long> productIdList = productManage.updateStoreMpCanSaleByMpInfoWithTx(u,EmployeeContainer.getStoreInfo().getAuthStoreList(), SessionHelper.getMerchantIds());
        // Search is told about the ids the manager returns rather than the request lists.
        mpCanSaleUpdateNotifySearch(productIdList);

        return Result.OK;
    }

    /**
     * 店铺商品上下架
     * */
    @ApiOperation(value = "店铺商品上下架")
    @PostMapping("/storeMpCanSale")
    public Result storeMpCanSale(@RequestBody DispatchProductDTO u) throws Exception {
        if (CollectionUtils.isEmpty(u.getMpIdList())&&CollectionUtils.isEmpty(u.getMpCodeList())){
            throw OdyExceptionFactory.businessException("100062");
        }
        if (u.getCanSale() == null){
            throw OdyExceptionFactory.businessException("100062");
        }

        // Scope comes from the authorised store list plus the session's store ids, whereas
        // storeMpCanSaleByMpInfo passes merchant ids.
        List<Long> productIdList = productManage.updateStoreMpCanSaleByStoreMpInfoWithTx(u,EmployeeContainer.getStoreInfo().getAuthStoreList(), SessionHelper.getStoreIds());

        // After search, the promotion center receives the same ids and the requested canSale. This
        // is the only endpoint that calls the promotion helper.
        mpCanSaleUpdateNotifySearch(productIdList);

        /** 更新下游 营销中心 **/
        storeMpInfoUpdateNotifyPromotion(productIdList, u.getCanSale());
        return Result.OK;
    }



    /**
     * 店铺商品运营平台强制下架
     * */
    @ApiOperation(value = "店铺商品运营平台强制下架")
    @PostMapping("/platformOperateStoreMpUnShelve")
    public Result platformOperateStoreMpUnShelve(@RequestBody DispatchProductDTO u) throws Exception {
        // Forced unshelving accepts product ids only, not codes, and also requires canSale and
        // canSaleType.
        if (CollectionUtils.isEmpty(u.getMpIdList())){
            throw OdyExceptionFactory.businessException("100062");
        }
        if (u.getCanSale() == null){
            throw OdyExceptionFactory.businessException("100062");
        }
        if (u.getCanSaleType() == null){
            throw OdyExceptionFactory.businessException("100062");
        }

        List<Long> productIdList = productManage.platformUpdateStoreMpCanSaleWithTx(u,EmployeeContainer.getStoreInfo().getAuthStoreList(), SessionHelper.getStoreIds());
        mpCanSaleUpdateNotifySearch(productIdList);
        // Price-monitor rules are updated for the request ids, not the returned ids, with the
        // argument 1; the shelve endpoint below passes 3.
        merchantPriceMonitorRuleManage.updateAbnormal(u.getMpIdList(),1);
        return Result.OK;
    }

    /**
     * 店铺商品运营平台上架
     * */
    @ApiOperation(value = "店铺商品运营平台上架")
    @PostMapping("/platformOperateStoreMpShelve")
    public Result platformOperateStoreMpShelve(@RequestBody DispatchProductDTO u) throws Exception {
        // Same manager call as forced unshelving, but canSaleType is not required here.
        if (CollectionUtils.isEmpty(u.getMpIdList())){
            throw OdyExceptionFactory.businessException("100062");
        }
        if (u.getCanSale() == null){
            throw OdyExceptionFactory.businessException("100062");
        }

        List<Long> productIdList = productManage.platformUpdateStoreMpCanSaleWithTx(u,EmployeeContainer.getStoreInfo().getAuthStoreList(), SessionHelper.getStoreIds());
        mpCanSaleUpdateNotifySearch(productIdList);
        /**监控规则相关操作**/
        merchantPriceMonitorRuleManage.updateAbnormal(u.getMpIdList(), 3);
        return Result.OK;
    }

    /**
     * 修改店铺商品的运费模板
     * */
    @ApiOperation(value = "修改店铺商品的运费模板")
    @PostMapping("/updateStoreMpFreightTemplate")
    public Result updateStoreMpFreightTemplate(@RequestBody DispatchProductDTO u) throws Exception {
        // Requires product ids and a freight template id. Scope is limited to the session's store
        // ids.
        if (CollectionUtils.isEmpty(u.getMpIdList())){
            throw OdyExceptionFactory.businessException("100062");
        }
        if (u.getFreightTemplateId() == null){
            throw OdyExceptionFactory.businessException("100062");
        }

        List<Long> productIdList = productManage.batchUpdateFreightTemplateWithTx(u,SessionHelper.getStoreIds());
        /**
         *  修改运费模板 通知第三方
         */
        merchantMpInfoUpdateNotifySearch(productIdList);
        return Result.OK;
    }

    /**
     * 修改店铺商品的操作区域
     * */
    @ApiOperation(value = "修改店铺商品的操作区域")
    @PostMapping("/updateStoreMpOperateZone")
    public Result updateStoreMpOperateZone(@RequestBody DispatchProductDTO u) throws Exception {
        // Requires product ids and an operation area code.
        if (CollectionUtils.isEmpty(u.getMpIdList())){
            throw OdyExceptionFactory.businessException("100062");
        }
        if (u.getOperationAreaCode() == null){
            throw OdyExceptionFactory.businessException("100062");
        }

        List<Long> productIdList = productManage.batchUpdateOperateZoneWithTx(u,SessionHelper.getStoreIds());
        //修改操作区域 通知第三方
        merchantMpInfoUpdateNotifySearch(productIdList);
        return Result.OK;
    }


    /**
     * 获取不入仓店铺商品的库存信息
     * */
    @ApiOperation(value = "获取不入仓店铺商品的库存信息")
    @PostMapping("/listStoreProductStockById")
    public ListResult<StoreProductInfoVO> listStoreProductStockById(@RequestBody ProductResultVO u) throws Exception {
        // Only the id is checked; the whole VO is passed to the manager.
        if (u.getId() == null){
            throw OdyExceptionFactory.businessException("100062");
        }
        List<StoreProductInfoVO> vo = productManage.listStoreProductStockById(u);
        return ListResult.ok(vo);
    }

    /**
     * 修改店铺商品库存信息
     * */
    @ApiOperation(value = "修改店铺商品库存信息")
    @PostMapping("/updateStoreMpStock")
    public Result updateStoreMpOperateZone(@RequestBody List<StoreProductInfoVO> storeProductInfoList) throws Exception {
        // Shares its Java name with the operate-zone handler above. The two are overloads told
        // apart by parameter type, and Spring maps each by its own path. An empty list is
        // rejected.
        if (CollectionUtils.isEmpty(storeProductInfoList)){
            throw OdyExceptionFactory.businessException("100062");
        }
        List<Long> productIdList = productManage.updateSingleStoreStockWithTx(storeProductInfoList,SessionHelper.getStoreIds());
        //修改不入仓库存 通知第三方
        merchantMpInfoUpdateNotifySearch(productIdList);
        return Result.OK;
    }

    /**
     * 复制已创建商品
     * */
    @ApiOperation(value = "复制已创建商品")
    @PostMapping("/cloneProduct")
    public Result cloneProduct(@RequestBody ProductDTO productDTO) throws Exception {
        // Only the source id is checked. The clone's outcome is not returned, and no notices are
        // sent.
        if (productDTO.getId() == null){
            throw OdyExceptionFactory.businessException("100062");
        }
        mpCloneManage.clone(productDTO);
        return Result.OK;
    }


    /**
     * 原料商品信息分页查询
     */
    @ResponseBody
    @ApiOperation(value = "分页查询原料商品信息", notes = "{\"filters\":{\"key1\":value1, \"key2\":value2}}")
    @PostMapping("/listMaterialProductByPage")
    public PageResult<MaterialProductVO> listMaterialProductByPage(@RequestBody PageQueryArgs args) {

        return PageResult.ok(new PageVO<MaterialProductVO>());
    }

    /**
     * 获取商家商品审核状态的数量
     * */
    @ApiOperation(value = "获取商家商品审核状态的数量")
    @PostMapping("/countMerchantProductStatus")
    public ListResult<Map<Integer,Integer>> countMerchantProductStatusList(@RequestBody PageQueryArgs args) throws Exception {
        // Forces dataType 2 and passes the use type 0 code. countMaterialProductStatus passes the
        // use type 1 code and forces no dataType.
        args.getFilters().put("dataType",2);
        List<Map<Integer,Integer>> vo = productManage.countMerchantProductStatusList(args.getFilters(), MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_0.getCode());
        return ListResult.ok(vo);
    }

    /**
     * 获取店铺商品的数量
     * */
    @ApiOperation(value = "获取店铺商品的数量", notes = "获取店铺商品的数量")
    @PostMapping("/countStoreProductStatus")
    public ListResult<Long> countStoreProductStatusList(@RequestBody PageQueryArgs args) throws Exception {
        // Passes the query args whole, with no forced filters.
        List<Long> total = productManage.countStoreProductStatus(args);
        return ListResult.ok(total);
    }


    /**
     * 获取商家商品审核状态的数量
     * */
    @ApiOperation(value = "获取商家商品审核状态的数量")
    @PostMapping("/countMaterialProductStatus")
    public ListResult<Map<Integer,Integer>> countMaterialProductStatus(@RequestBody PageQueryArgs args) throws Exception {
        // Same count as countMerchantProductStatusList, but with the use type 1 code and the
        // filters as sent.
        List<Map<Integer,Integer>> vo = productManage.countMerchantProductStatusList(args.getFilters(), MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode());
        return ListResult.ok(vo);
    }

    /**
     * 门店商品导入
     * @param request
     */
    @ResponseBody
    @PostMapping("storeProduct/importData")
    public BasicResult<Long> storeProductImportData(MultipartHttpServletRequest request) throws Exception {
        // The upload must be a multipart part named file.
        MultipartFile multipartFile = request.getFile("file");

        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        String filename = multipartFile.getOriginalFilename();
        Sheet sheet = ExcelUtils.getFirstSheet(multipartFile);
        // Counts the first sheet's rows with a start argument of 1. Zero rows is rejected, and so
        // is any count above 1000; exactly 1000 passes.
        int count = ExcelUtil.getSheetRealCount(sheet, 1);
        if (count == 0){
            throw new OdyBusinessException("120024");
        }
        if (count > 1000){
            // The 1000 limit is passed as a message argument to the error.
            throw OdyExceptionFactory.businessException("100143",new Object[]{1000});
        }
        Map<String,Object> param = new HashMap<String,Object>();

        // importType 21 goes into the param map, while the handler's getImportType decides which
        // importer runs.
        param.put("importType", 21);
        InputStream stream = multipartFile.getInputStream();
        DataImportParam dataImportParam = new DataImportParam(stream,filename,param);
        ImportContext ctx = dataImporter.importData(storeProductImportHandler.getImportType(),dataImportParam);
        // 触发任务
        DataTask task = (DataTask)ctx.get("task");
        // The context must hold a DataTask under the key task. The caller gets that task's id, not
        // import results.
        return BasicResult.success(task.getId());
    }

    /**
     * 平台商品下发导入
     * @param request
     */
    @OpenApi
    @ResponseBody
    @PostMapping("/importPlatformMerchantProductDispatch")
    public BasicResult<Long> importPlatformMerchantProductDispatch(MultipartHttpServletRequest request) throws Exception {
        MultipartFile multipartFile = request.getFile("file");

        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        String filename = multipartFile.getOriginalFilename();


        // 判断上传文件是否为xls或者xlsx格式
        if (!filename.endsWith(".xlsx") && !filename.endsWith(".xls")) {
            // Reached when the name ends in neither .xlsx nor .xls. endsWith is case-sensitive, so
            // a name ending in .XLSX is rejected.
            throw new OdyBusinessException("010171");
        }


        Sheet sheet = ExcelUtils.getFirstSheet(multipartFile);
        // The header row must match the template before any rows are counted.
        if (!validateImportTemplate(sheet)) {
            throw new OdyBusinessException("010171");
        }


        int count = ExcelUtil.getSheetRealCount(sheet, 1);
        if (count == 0){
            throw new OdyBusinessException("120024");
        }
        if (count > 1000){
            // Unlike storeProductImportData, the over-limit error here uses its own code and
            // carries no message argument.
            throw new OdyBusinessException("780001");
        }
        Map<String,Object> param = new HashMap<String,Object>();

        // importType 22 goes into the param map; the merchant product handler's import type
        // selects the importer.
        param.put("importType", 22);
        InputStream stream = multipartFile.getInputStream();
        DataImportParam dataImportParam = new DataImportParam(stream,filename,param);
        ImportContext ctx = dataImporter.importData(merchantProductImportHandler.getImportType(),dataImportParam);
        // 触发任务
        DataTask task = (DataTask)ctx.get("task");
        return BasicResult.success(task.getId());
    }

    /**
     * 针对导入模板进行校验，验证格式正确性
     *
     * @param sheet excel工作表
     * @return 验证结果
     */
    private boolean validateImportTemplate(Sheet sheet) {
        // 取得标题行
        Row row = sheet.getRow(0);
        // A sheet without a first row fails validation.
        if (row == null) {
            return false;
        }
        // Checks exactly the first three header cells in order; any columns after them are
        // ignored. For example, *商家编码, *标品ID, *零售价, 备注 passes, while swapping the first two fails
        // at i = 0.
        for (int i = 0; i < 3; i++) {
            Cell cell = row.getCell(i);
            if (cell == null || cell.getCellTypeEnum().equals(CellType.BLANK)) {
                return false;
            }
            // getStringCellValue throws on a numeric header cell in POI instead of returning
            // false.
            if (i == 0 && !"*商家编码".equals(cell.getStringCellValue())) {
                return false;
            }
            if (i == 1 && !"*标品ID".equals(cell.getStringCellValue())) {
                return false;
            }
            if (i == 2 && !"*零售价".equals(cell.getStringCellValue())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 原料商品信息导入
     * @param request
     */
    @ResponseBody
    @PostMapping("material/importData")
    public BasicResult<Long> materialImportData(MultipartHttpServletRequest request) throws Exception {
        return BasicResult.success(1L);
    }

    /**
     * Price import copies several request parameters into the param map for the handler and
     * chooses one of two handlers.
     */
    @ResponseBody
    @PostMapping("importPrice")
    public ObjectResult<Long> importPrice(MultipartHttpServletRequest request) throws Exception {
        MultipartFile multipartFile = request.getFile("file");
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        InputStream stream = multipartFile.getInputStream();
        String filename = multipartFile.getOriginalFilename();
        Map<String, Object> param = new HashMap<String,Object>();
        int dataType = ValueUtils.convert(request.getParameter("dataType"), int.class);
        // 渠道编码
        String channelCode = request.getParameter("channelCode");
        String departmentIds = request.getParameter("departmentIds");
        // Any dataType other than 1 needs departmentIds. For example, dataType 2 without
        // departmentIds is rejected, while dataType 1 without it passes.
        if(dataType != 1 && StringUtils.isEmpty(departmentIds)) {
            throw OdyExceptionFactory.businessException("100062");
        }
        // platformType, taskType, channelCode and departmentIds are stored as the raw request
        // strings and may be null.
        param.put("platformType", request.getParameter("platformType"));
        param.put("dataType", dataType);
        param.put("taskType", request.getParameter("taskType"));
        param.put("channelCode", channelCode);
        param.put("departmentIds", departmentIds);
        DataImportParam dataImportParam = new DataImportParam(stream,filename,param);

        // 判断是否是店铺商品单价导入: dataType=3 且 priceType=3
        boolean isStoreSinglePriceImport = 3 == dataType
            && ValueUtils.convert(request.getParameter("priceType"), int.class) == 3;
        ImportContext ctx;
        // Only dataType 3 together with priceType 3 uses the store single-price handler. priceType
        // is read only when dataType is 3, because && stops early. For example, dataType 3 with
        // priceType 1 uses priceImportHandler.
        if (isStoreSinglePriceImport) {
            ctx = dataImporter.importData(storeSinglePriceImportHandler.getImportType(),dataImportParam);
        } else {
            ctx = dataImporter.importData(priceImportHandler.getImportType(),dataImportParam);
        }
        // 触发任务
        DataTask task = (DataTask)ctx.get("task");
        // As with the other imports, the response is the id of the task found in the context.
        return ObjectResult.ok(task.getId());
    }


    /**
     * 门店不入仓原料商品导入
     * @param request
     */
    @PostMapping("/importNoWarehouseProductStock")
    @ResponseBody
    public ObjectResult<Long> importNoWarehouseProductStock(MultipartHttpServletRequest request) throws Exception {
        return ObjectResult.ok(1L);
    }


    /**
     * 通知平台商搜索更新
     */
    private void platformMpUpdateNotifySearch(List<Long> ids) {
        // The four search and promotion helpers differ only in the update type they set and the
        // MpProducerMq method they call. This one tags ids as platform products.
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_PLATFORM_MP_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }

    /**
     * 通知营销中心更新商品状态
     */
    private void storeMpInfoUpdateNotifyPromotion(List<Long> ids , Integer canSale) {
        // Carries the canSale value along with the ids so the receiver gets the new sale state.
        StoreProductPromotionVO storeProductPromotionVO = new StoreProductPromotionVO();
        storeProductPromotionVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_STORE_PRODUCT_ID.getCode());
        storeProductPromotionVO.setIds(ids);
        storeProductPromotionVO.setCanSale(canSale);
        MpProducerMq.mpCanSaleUpdateNotifyPromotion(storeProductPromotionVO);
    }

    /**
     * 通知第三方更新商品状态
     */
    private void merchantMpInfoUpdateNotifySearch(List<Long> ids) {
        // Tags ids as merchant products and sends them on the info-update channel.
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }

    /**
     * 商品上下架状态更新
     */
    private void mpCanSaleUpdateNotifySearch(List<Long> ids) {
        // Same tag as merchantMpInfoUpdateNotifySearch, but sent through the sale-state method
        // mpCanSaleUpdateNotifySearch.
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpCanSaleUpdateNotifySearch(searchIndexVO);
    }


    /**
     * 商品信息更新后 通知更新下游
     * @param idList 商品id
     */
    private void productInfoUpdateNotifyDistribution(List<Long> idList, Integer dataType){
        // Sends nothing when the id list is null or empty or the dataType is null.
        if (CollectionUtils.isNotEmpty(idList) && dataType != null){
            DistributionProductUpdateVO distributionProductVO = new DistributionProductUpdateVO();
            distributionProductVO.setIdList(idList);
            distributionProductVO.setDataType(dataType);
            MpProducerMq.updateProductForDistribution(distributionProductVO);
        }
    }

    /**
     * 查询店铺商品，是否和商家商品名称相同
     */
    @OpenApi
    @ApiOperation(value = "店铺商品商家商品名称是否相同", notes = "根据商品ID查询商品扩展信息")
    @ResponseBody
    @PostMapping("isViewMpExtCnName")
    public BasicResult getProductExt(@ApiParam(value = "入参", required = true) @RequestBody Long productId) throws Exception {
        // The body is a bare Long id; the int from the manager is returned as the data.
        int productExtVO = productExtManage.isViewMpExtCnName(productId);
        return BasicResult.success(productExtVO);
    }

    /**
     * 商品别名
     */
    @OpenApi
    @ApiOperation(value = "商品别名切换", notes = "根据店铺商品ID 切换商家名称")
    @ResponseBody
    @PostMapping("saveChineseSyncFlag")
    public BasicResult saveChineseSyncFlag(@ApiParam(value = "入参", required = true) @RequestBody ProductExtVO vo) throws Exception {
        // Passes only the product id and the sync flag from the VO; the returned ext VO is the
        // response data.
        ProductExtVO extVO = productExtManage.saveChineseSyncFlag(vo.getProductId(), vo.getChineseSyncFlag());
        return BasicResult.success(extVO);
    }

    /**
     * 新增组合商品信息
     */
    @OpenApi
    @ApiOperation(value = "新增组合商品", notes = "新增组合商品")
    @ResponseBody
    @PostMapping("saveCombineProductInfo")
    public BasicResult<CombineProductResponse> saveCombineProductInfo(@ApiParam(value = "入参", required = true) @RequestBody CombineProductDTO combineProduct) throws Exception {
        // Logs the whole request as JSON before any field is changed.
        logger.info("新增组合商品saveCombineProductInfo:{}", JSONObject.toJSONString(combineProduct));
        // Type 38, source type DATA_TYPE_3, source channel SK_ERP and canSale 1 are set before
        // validation. Client values for these fields are replaced, and the constraints see the
        // fixed values.
        combineProduct.setType(38);
        // 商家类型
        combineProduct.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
        // 创建渠道
        combineProduct.setSourceChannel(ProductSourceChannelCodeEnum.SK_ERP.getValue());
        combineProduct.setCanSale(1);
        // Validation failures return a failed result with the joined messages instead of throwing,
        // and nothing is written.
        String errMsg = checkData(combineProduct);
        if (StringUtils.isNotBlank(errMsg)) {
            return BasicResult.failWith(errMsg);
        }
        InputDTO<List<CombineProductDTO>> inputDTO = new InputDTO<>();
        // Wraps the single product in a one-element list for the batch SOA call.
        inputDTO.setData(Arrays.asList(combineProduct));
        OutputDTO<CombineProductResponse> combineResponse = combineProductWriteService.createCombineProduct(inputDTO);
        // 新增操作日志
        List<OptLogCombineDTO> optLogCombines = Lists.newArrayList();
        // Builds one log entry for each entry in the response's success list.
        assemblyCombineOptLog(combineResponse.getData(), optLogCombines);
        // 操作日志保存
        optLogManage.saveCombineOptLogWithNewTx(optLogCombines);
        return BasicResult.success(combineResponse.getData());
    }

    /**
     * 组装组合商品操作日志
     * @param response
     * @param optLogCombines
     */
    private void assemblyCombineOptLog(CombineProductResponse response, List<OptLogCombineDTO> optLogCombines) {
        // Copies the sku id as the log code, plus the store, product and merchant ids of each
        // created item, and marks it with the combine-create constants.
        for (SuccessDataDTO dto : response.getSuccessDataDTOList()) {
            OptLogCombineDTO optLog = new OptLogCombineDTO();
            optLog.setCode(dto.getSkuId());
            optLog.setStoreId(dto.getStoreId());
            optLog.setStoreProductId(dto.getId());
            optLog.setMerchantId(dto.getMerchantId());
            optLog.setMerchantProductId(dto.getMerchantProductId());
            optLog.setOptType(OptTypeEnum.OPT_FUNCTION_COMBINE_CREATE.getOptType());
            optLog.setFunctionName(OptTypeEnum.OPT_TYPE_COMBINE_CREATE.getOptName());
            optLogCombines.add(optLog);
        }
    }


    /**
     * Returns null when there are no violations. Otherwise it joins "property: message; " for each
     * violation; for example, two violations give "name: must not be null; price: must not be
     * null; ". The order follows the violation set's iteration.
     */
    private <T> String checkData(T data){
        Set<ConstraintViolation<T>> violationSet = validator.validate(data);
        if (!violationSet.isEmpty()) {
            StringBuilder errMsg = new StringBuilder();
            for (ConstraintViolation<T> violation : violationSet) {
                String message = violation.getMessage();
                String property = violation.getPropertyPath().toString();
                errMsg.append(property).append(": ").append(message).append("; ");
            }
            return errMsg.toString();
        }
        return null;
    }

    /**
     * 修改组合商品信息
     */
    @OpenApi
    @ApiOperation(value = "修改组合商品", notes = "修改组合商品")
    @ResponseBody
    @PostMapping("updateCombineProductInfo")
    public BasicResult<Long> updateCombineProductInfo(@ApiParam(value = "入参", required = true) @RequestBody CombineProductEditDTO combineProduct) throws Exception {
        // Sets the same fixed fields as saveCombineProductInfo. This update goes through
        // productManage rather than the SOA write service, without checkData or an operation log.
        logger.info("修改组合商品updateCombineProductInfo:{}", JSONObject.toJSONString(combineProduct));
        combineProduct.setType(38);
        // 商家类型
        combineProduct.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
        // 创建渠道
        combineProduct.setSourceChannel(ProductSourceChannelCodeEnum.SK_ERP.getValue());
        combineProduct.setCanSale(1);
        Long id = productManage.updateCombineProductInfoWithTx(combineProduct);
        return BasicResult.success(id);
    }

}
