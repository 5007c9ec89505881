/*
 * Handles remote store-product operations: shelving on and off, batch price changes,
 * service-product title changes, combined title-and-price changes, warehouse-type sync, sale-area
 * checks and stock checks. The batch operations share one path. Request entries become
 * ImportTaskDetailDTO rows, matched against stored store products by generateTask or
 * generateImportTaskDetail. In upLowerShelves, modifyPrice and the price part of
 * modifyStoreProductAndPrice, preCheck then screens those rows against merchant products. Rows
 * still at status -1 go to UpLowerShelvesManage or PriceModifyManage, and convertResult copies the
 * reported rows into the response's resultList by reflection. In these rows -1 marks a row still
 * to process and 0 a settled one, but the title step of modifyStoreProductAndPrice and
 * dealWithTaskDetail use -1 to mark a failure. Title changes write the name into the product
 * extension table, updating rows found there and inserting the rest.
 */
package com.calvatro.product.business.remote.operation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.MerchantProductSaleAreaMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.manage.operation.PriceModifyManage;
import com.calvatro.product.business.manage.operation.UpLowerShelvesManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.ProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ProductSourceEnum;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.MerchantProductSaleAreaPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.config.area.Area;
import com.calvatro.project.support.config.area.AreaManager;
import com.calvatro.project.support.config.area.AreaQuery;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.QueryOrgSalesAreaListRequest;
import ody.soa.merchant.response.QueryOrgSalesAreaListResponse;
import ody.soa.product.backend.StoreProductManageService;
import ody.soa.product.backend.request.ModifyPriceRequest;
import ody.soa.product.backend.request.ModifyStoreProductAndPriceRequest;
import ody.soa.product.backend.request.StoreProductAttrDTO;
import ody.soa.product.backend.request.StoreProductAttrRequest;
import ody.soa.product.backend.request.StoreProductRequest;
import ody.soa.product.backend.request.UpLowerShelvesRequest;
import ody.soa.product.backend.response.ModifyPriceResponse;
import ody.soa.product.backend.response.ModifyStoreProductAndPriceResponse;
import ody.soa.product.backend.response.StoreProductAttrFailDataDTO;
import ody.soa.product.backend.response.StoreProductAttrResponse;
import ody.soa.product.backend.response.UpLowerShelvesResponse;
import ody.soa.product.constant.ProductConstant;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.model.ProductData;
import ody.soa.product.request.ProductCheckSaleAreaRequest;
import ody.soa.product.request.ProductCheckStockRequest;
import ody.soa.product.request.ProductGoodsCodeChangeRequest;
import ody.soa.product.request.ProductWarehouseTypeSyncRequest;
import ody.soa.product.response.ProductCheckSaleAreaResponse;
import ody.soa.product.response.ProductCheckStockResponse;
import ody.soa.product.response.ProductGoodsCodeChangeResponse;
import ody.soa.product.response.ProductWarehouseTypeSyncResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Its fields hold only the logger, the two price bounds and the injected mappers, managers and
 * area manager.
 */
@SoaServiceRegister(interfaceClass = StoreProductManageService.class)
@Service
public class StoreProductManageServiceImpl implements StoreProductManageService {
    private Logger logger = LoggerFactory.getLogger(StoreProductManageServiceImpl.class);

    /**
     * Lowest price accepted by modifyProduct's price filter; paramCheck and preCheck do not use it
     * and bound prices only from above.
     */
    private final static BigDecimal MIN_PRICE = new BigDecimal("0.01");
    /**
     * Inclusive upper bound: paramCheck, preCheck(ModifyStoreProductAndPriceRequest) and
     * modifyProduct all accept 9999999.99 and reject or drop anything larger.
     */
    private final static BigDecimal MAX_PRICE = new BigDecimal("9999999.99");
    @Resource
    private UpLowerShelvesManage upLowerShelvesManage;
    @Resource
    private PriceModifyManage priceModifyManage;
    @Resource
    private ProductSoaMapper productSoaMapper;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private ProductExtMapper productExtMapper;
    @Autowired
    private AreaManager areaManager;
    @Autowired
    private MerchantProductSaleAreaMapper merchantProductSaleAreaMapper;

    /**
     * Shelves or unshelves store products in one batch. Rows without a store product, or with a
     * missing or unsellable merchant product, are settled at status 0 with a reason. Only rows
     * still at -1 reach the manager, together with the request's canSale flag.
     */
    @Override
    public OutputDTO<UpLowerShelvesResponse> upLowerShelves(InputDTO<UpLowerShelvesRequest> in) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        logger.info("店铺商品上下架入参upLowerShelves: {}", JSON.toJSONString(in));
        // The returned id is passed to storeUpLowerShelvesWithTx as the parent for its operation
        // logs.
        String pid = DoLogUtil.createRootOptLog(SceneEnum.upLowerShelves, NodeEnum.PARAM, in.getData().getOperator(), in);
        try {
            AssertUtil.notNull(in, "入参不能为空");
            paramCheck(in.getData());
            List<ImportTaskDetailDTO> importData = paramConvert(in.getData());
            AssertUtil.notEmpty(importData, "待上下架数据为空");
            //字段预检查
            preCheck(importData);
            // Rows that conversion or preCheck already settled at status 0 go straight into the
            // answer with their fail reasons; rows left at -1 are the ones still to shelve.
            List<ImportTaskDetailDTO> finishedList = importData.stream().filter(item -> item.getStatus().equals(0)).collect(Collectors.toList());
            List<ImportTaskDetailDTO> todoList = importData.stream().filter(item -> item.getStatus().equals(-1)).collect(Collectors.toList());
            List<ImportTaskDetailDTO> result = this.upLowerShelvesManage.storeUpLowerShelvesWithTx(todoList, in.getData().getCanSale(), null, pid);
            // Only manager results whose status is 0 are added, so a row the manager returns with
            // any other status does not appear in the response.
            finishedList.addAll(result.stream().filter(item -> item.getStatus().equals(0)).collect(Collectors.toList()));
            // The response lists the settled rows, not every request entry.
            return OutputUtil.success(convertResult(finishedList, new UpLowerShelvesResponse()));

        } catch (OdyBusinessException e) {
            logger.error("店铺商品批量上下架业务异常 , param : {} , msg : {}", JSONObject.toJSONString(in), e.getMessage(), e);
            return OutputUtil.fail(e.getMessage());
        } catch (Exception e) {
            logger.error("店铺商品批量上下架异常 , param : {} , msg : {}", JSONObject.toJSONString(in), e.getMessage(), e);
            return OutputUtil.fail("店铺商品批量上下架异常 , msg" + e.getMessage());
        }
    }

    /**
     * Changes sale prices in one batch by the same path as upLowerShelves: convert, screen against
     * merchant products with preCheck, then pass rows still at -1 to modifyPriceWithTx under the
     * operator name.
     */
    public OutputDTO<ModifyPriceResponse> modifyPrice(InputDTO<ModifyPriceRequest> in) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            AssertUtil.notNull(in, "入参不能为空");
            paramCheck(in.getData());
            List<ImportTaskDetailDTO> importData = paramConvert(in.getData());
            AssertUtil.notEmpty(importData, "待上下架数据为空");
            //字段预检查
            preCheck(importData);

            // Unlike upLowerShelves, this keeps every row whose status is anything other than -1,
            // not just rows at 0.
            List<ImportTaskDetailDTO> finishedList = importData.stream().filter(item -> !item.getStatus().equals(-1)).collect(Collectors.toList());
            List<ImportTaskDetailDTO> todoList = importData.stream().filter(item -> item.getStatus().equals(-1)).collect(Collectors.toList());
            //如果是服务商品调用的批量改价，接口强制使用service_user写入操作人
            if (in.getData().getSource().equals(ProductSourceEnum.service_product.getValue())) {
                // paramCheck has already rejected a null source, so the equals call above has a
                // value to work on; a service-product source overrides any user name the caller
                // sent.
                in.setUserName("service_user");
            }
            // For other sources the caller must supply the operator name, or the whole batch fails
            // with this message.
            AssertUtil.notEmpty(in.getUserName(), "操作人不能为空");

            List<ImportTaskDetailDTO> result = priceModifyManage.modifyPriceWithTx(todoList, in.getUserName());
            finishedList.addAll(result.stream().filter(item -> item.getStatus().equals(0)).collect(Collectors.toList()));

            return OutputUtil.success(convertResult(finishedList, new ModifyPriceResponse()));
        } catch (OdyBusinessException e) {
            logger.error("店铺商品批量改价业务异常 , param : {} , msg : {}", JSONObject.toJSONString(in), e.getMessage(), e);
            return OutputUtil.fail(e.getMessage());
        } catch (Exception e) {
            logger.error("店铺商品批量改价异常 , param : {} , msg : {}", JSONObject.toJSONString(in), e.getMessage(), e);
            return OutputUtil.fail("店铺商品批量改价异常 , msg" + e.getMessage());
        }


    }

    /**
     * Price change used by modifyProduct. Entries are matched only by store product id through
     * generateImportTaskDetail, and paramCheck and preCheck are skipped, so the merchant product
     * is not checked for being sellable.
     */
    private OutputDTO<ModifyPriceResponse> modifyProductPrice(InputDTO<StoreProductAttrRequest> in) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            AssertUtil.notEmpty(in.getData().getStoreProductAttrDTOList(), "待修改数据为空");
            // Unmatched ids become status 0 rows here and are reported without being priced.
            List<ImportTaskDetailDTO> importData = paramConvert(in.getData());
            AssertUtil.notEmpty(importData, "待修改数据为空");

            List<ImportTaskDetailDTO> finishedList = importData.stream().filter(item -> !item.getStatus().equals(-1)).collect(Collectors.toList());
            List<ImportTaskDetailDTO> todoList = importData.stream().filter(item -> item.getStatus().equals(-1)).collect(Collectors.toList());
            //操作人为空时默认使用service_user写入操作人
            if (StringUtils.isEmpty(in.getUserName())) {
                // modifyProduct builds its request without a user name, so its price changes are
                // recorded under service_user through this default.
                in.setUserName("service_user");
            }
            AssertUtil.notEmpty(in.getUserName(), "操作人不能为空");

            List<ImportTaskDetailDTO> result = priceModifyManage.modifyPriceWithTx(todoList, in.getUserName());
            finishedList.addAll(result.stream().filter(item -> item.getStatus().equals(0)).collect(Collectors.toList()));

            return OutputUtil.success(convertResult(finishedList, new ModifyPriceResponse()));
        } catch (OdyBusinessException e) {
            logger.error("店铺商品批量改价业务异常 , param : {} , msg : {}", JSONObject.toJSONString(in), e.getMessage(), e);
            return OutputUtil.fail(e.getMessage());
        } catch (Exception e) {
            logger.error("店铺商品批量改价异常 , param : {} , msg : {}", JSONObject.toJSONString(in), e.getMessage(), e);
            return OutputUtil.fail("店铺商品批量改价异常 , msg" + e.getMessage());
        }
    }

    /**
     * Renames service store products (type MERCHANT_PRODUCT_TYPE_SERVICE_40) by writing
     * chineseName into the product extension table inside one transaction. Entries naming a
     * missing or non-service product are reported in failDataList and skipped. The rest are
     * updated or inserted, and the response carries only the failures.
     */
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public OutputDTO<StoreProductAttrResponse> modifyProductAttr(InputDTO<StoreProductAttrRequest> inputDTO) {
        try {
            StoreProductAttrResponse response = new StoreProductAttrResponse();
            List<StoreProductAttrFailDataDTO> failDataList = Lists.newArrayList();
            // 参数校验
            AssertUtil.notNull(inputDTO, "入参不能为空");
            StoreProductAttrRequest request = inputDTO.getData();
            AssertUtil.notEmpty(request.getStoreProductAttrDTOList(), "入参不能为空");
            // 参数校验
            List<StoreProductAttrDTO> attrDTOList = request.getStoreProductAttrDTOList().stream().filter(x -> Objects.nonNull(x.getStoreProductId()) && StringUtils.isNotBlank(x.getChineseName())).collect(Collectors.toList());
            // Entries need both a store product id and a non-blank name. Because the filtered size
            // is compared with the original size, one bad entry fails the whole request. For
            // example, three entries, one with a name of only spaces, leave two, and the method
            // returns a failure without touching any data.
            if (CollectionUtils.isEmpty(attrDTOList) || attrDTOList.size() != request.getStoreProductAttrDTOList().size()) {
                return OutputUtil.fail("店铺商品id和店铺商品名称不能为空");
            }
            List<Long> storeProductIds = attrDTOList.stream().map(StoreProductAttrDTO::getStoreProductId).collect(Collectors.toList());
            // 查询数据库商品信息
            ProductQueryDTO productQueryDTO = new ProductQueryDTO();
            productQueryDTO.setStoreProductIdList(storeProductIds);
            productQueryDTO.setDataType(MpCommonConstant.DATA_TYPE_STORE);
            // Queries store-type rows (DATA_TYPE_STORE) for the requested ids; ids with no row are
            // absent from the map and from ids.
            List<ProductResultDTO> productResultDTOS = productSoaMapper.listProduct(productQueryDTO);
            Map<Long, ProductResultDTO> productResultDTOMap = CollectionUtils.isNotEmpty(productResultDTOS) ? productResultDTOS.stream().collect(Collectors.toMap(ProductResultDTO::getId, Function.identity())) : Maps.newHashMap();
            Set<Long> ids = productResultDTOMap.keySet();
            // 移除不存在的店铺商品id和非服务商品
            Iterator<StoreProductAttrDTO> iterator = attrDTOList.iterator();
            while (iterator.hasNext()) {
                StoreProductAttrDTO next = iterator.next();
                // The empty default serves only the type check; entries missing from the map are
                // dropped by the ids check first.
                ProductResultDTO productResultDTO = productResultDTOMap.getOrDefault(next.getStoreProductId(), new ProductResultDTO());
                if (!ids.contains(next.getStoreProductId())) {
                    failDataList.add(new StoreProductAttrFailDataDTO(next.getStoreProductId(), "xxx", "店铺商品不存在"));
                    iterator.remove();
                    continue;
                }
                // Objects.equals is used, so a product with a null type counts as non-service.
                if (!Objects.equals(productResultDTO.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode())) {
                    failDataList.add(new StoreProductAttrFailDataDTO(next.getStoreProductId(), "xxx", "非服务商品不支持修改标题"));
                    iterator.remove();
                }
            }
            // 不存在合法id的商品
            if (CollectionUtils.isEmpty(attrDTOList)) {
                // When every entry failed, the response is still a success, with a failDataList
                // that explains each entry.
                response.setFailDataList(failDataList);
                return OutputUtil.success(response);
            }
            // If the same store product id appears twice, the later name wins. The ids filter
            // repeats what the loop above already ensured.
            Map<Long, String> idProductAttrMap = attrDTOList.stream().filter(x -> ids.contains(x.getStoreProductId())).collect(Collectors.toMap(StoreProductAttrDTO::getStoreProductId, StoreProductAttrDTO::getChineseName, (k1, k2) -> k2));
            List<ProductExtPO> addProductExtPOList = Lists.newArrayList();
            List<ProductExtPO> updateProductExtPOList = Lists.newArrayList();
            // 查询扩展商品扩展表信息
            List<ProductExtPO> productExtPOList = productExtMapper.list(new Q().in("productId", ids));
            // ids still holds every found product, including non-service ones removed above; their
            // extension rows are loaded but ignored, because the loop below walks only
            // idProductAttrMap. When one product has several extension rows, the first returned is
            // kept and only that one is updated.
            Map<Long, ProductExtPO> productIdExtPOMap = productExtPOList.stream().collect(Collectors.toMap(ProductExtPO::getProductId, Function.identity(), (k1, k2) -> k1));
            // 循环构建数据
            for (Map.Entry<Long, String> entry : idProductAttrMap.entrySet()) {
                String chineseName = idProductAttrMap.get(entry.getKey());
                // A product with an extension row has its name fields updated. One without gets a
                // new row from ProductExtPO.init with the name, product id, store data type and
                // ProductConstant.NO.
                ProductExtPO productExtPO = productIdExtPOMap.get(entry.getKey());
                if (Objects.nonNull(productExtPO)) {
                    // 重新设置中文名称. 设置为需要同步，更新数据
                    productExtPO.setChineseName(chineseName);
                    // chineseNameExt stores the name with every plain space removed, so "Deep
                    // Tissue 60" becomes "DeepTissue60"; other whitespace such as tabs stays.
                    productExtPO.setChineseNameExt(StringUtils.isBlank(chineseName) ? "" : chineseName.replaceAll(" ", ""));
                    productExtPO.setChineseSyncFlag(MpCommonConstant.YES);
                    updateProductExtPOList.add(productExtPO);
                    continue;
                }
                // 扩展表信息不存在，需要补录数据
                addProductExtPOList.add(ProductExtPO.init(chineseName, entry.getKey(), MpCommonConstant.DATA_TYPE_STORE, ProductConstant.NO));
            }
            // 批量更新
            if (CollectionUtils.isNotEmpty(updateProductExtPOList)) {
                // Only the three name fields are written, matched on the row id, so other columns
                // of the loaded rows keep their stored values.
                productExtMapper.batchUpdate(new BatchUpdateParam(updateProductExtPOList).withUpdateFields(new String[]{"chineseName", "chineseNameExt", "chineseSyncFlag"}).eqField("id"));
            }
            // 批量插入
            if (CollectionUtils.isNotEmpty(addProductExtPOList)) {
                productExtMapper.batchAdd(new BatchInsertParam(addProductExtPOList));
            }
            response.setFailDataList(failDataList);
            return OutputUtil.success(response);
        } catch (OdyBusinessException e) {
            // This catch returns the failure without marking the transaction for rollback.
            logger.error("服务商品修改商品名称异常 , param : {} , msg : {}", JSONObject.toJSONString(inputDTO), e.getMessage(), e);
            return OutputUtil.fail(e.getMessage());
        } catch (Exception e) {
            logger.error("服务商品修改商品名称异常 , param : {} , msg : {}", JSONObject.toJSONString(inputDTO), e.getMessage(), e);
            // Because the exception is caught, the rollbackFor rule never sees it, so marking the
            // current transaction rollback-only is what undoes the writes here. When this runs
            // through modifyProduct, it marks modifyProduct's transaction.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return OutputUtil.fail("服务商品修改商品名称异常 , msg:" + e.getMessage());
        }

    }

    /**
     * 先更新名称再更新价格
     *
     * @param inputDTO
     * @return
     */
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public OutputDTO<StoreProductAttrResponse> modifyProduct(InputDTO<StoreProductRequest> inputDTO) {
        // Entries priced from 0.01 to 9999999.99 inclusive go to the price step. A price of 0 or
        // 10000000 is dropped silently, and that entry is still renamed if it has a name.
        List<StoreProductAttrDTO> modifyPrices = inputDTO.getData().getStoreProductAttrDTOList().stream().filter(v -> v.getSalePriceWithTax() != null && v.getSalePriceWithTax().compareTo(MAX_PRICE) <= 0 && v.getSalePriceWithTax().compareTo(MIN_PRICE) >= 0).collect(Collectors.toList());
        // isNotEmpty lets a name of only spaces through. modifyProductAttr requires non-blank
        // names, so it then rejects the whole name batch.
        List<StoreProductAttrDTO> modifyNames = inputDTO.getData().getStoreProductAttrDTOList().stream().filter(v -> StringUtils.isNotEmpty(v.getChineseName())).collect(Collectors.toList());
        // With no names to change, this data-less success is the answer unless the price step
        // fails.
        OutputDTO<StoreProductAttrResponse> output = OutputUtil.success();
        if (CollectionUtils.isNotEmpty(modifyNames)) {
            InputDTO input = new InputDTO();
            StoreProductAttrRequest request = new StoreProductAttrRequest();
            request.setStoreProductAttrDTOList(modifyNames);
            input.setData(request);
            // Called on this, so Spring's proxy is bypassed and it runs inside modifyProduct's
            // transaction rather than its own. Its result is what modifyProduct answers, unless
            // the price step fails.
            output = modifyProductAttr(input);
        }
        // Prices are changed after names. If the name step returned a failure, that failure is
        // still the answer when the price step succeeds.
        if (CollectionUtils.isNotEmpty(modifyPrices)) {
            InputDTO input = new InputDTO();
            StoreProductAttrRequest request = new StoreProductAttrRequest();
            request.setStoreProductAttrDTOList(modifyPrices);
            input.setData(request);
            // The request carries only the filtered entries. Because no user name is set,
            // modifyProductPrice records service_user as the operator.
            OutputDTO<ModifyPriceResponse> priceOutput = modifyProductPrice(input);
            // A price failure replaces the whole answer and drops the name step's failDataList.
            // This method only returns the failure; it does not itself mark its transaction for
            // rollback.
            if (!priceOutput.isServiceSucceed()) {
                return OutputUtil.fail(priceOutput.getErrorMessage());
            }
        }
        return output;
    }

    /**
     * Changes prices, titles or both for store products named by id. Prices go through preCheck
     * and modifyPriceWithTx; titles are written to the extension table, for service products only.
     * dealWithTaskDetail merges each row's failures from both steps, and every converted row is
     * returned, not only the settled ones.
     */
    public OutputDTO<ModifyStoreProductAndPriceResponse> modifyStoreProductAndPrice(InputDTO<ModifyStoreProductAndPriceRequest> inputDTO) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        try {
            // preCheck below rejects the batch before any lookup if the source is missing, the
            // list is empty or longer than 1000, an entry lacks productId, an entry has neither
            // name nor price, or a price is above MAX_PRICE.
            AssertUtil.notNull(inputDTO, "入参不能为空");
            //字段预检查
            preCheck(inputDTO.getData());
            // preCheck makes productId mandatory, so rows are found by id unless the entries also
            // carry skuId and storeId.
            List<ImportTaskDetailDTO> importData = paramConvertTaskDetailData(inputDTO.getData().getProductDataList());
            AssertUtil.notEmpty(importData, "待修改价格或标题数据为空");

            // Both maps go from productId to a fail reason. They start empty so dealWithTaskDetail
            // can read them even when a step is skipped.
            Map<Long, String> failedPriceMap = Maps.newHashMap(), failedProductMap = Maps.newHashMap();
            List<ImportTaskDetailDTO> result = Lists.newArrayList();
            // 处理修改商品价格
            List<ImportTaskDetailDTO> processPriceData = importData.stream().filter(x -> x.getSalePriceWithTax() != null).collect(Collectors.toList());
            // Only rows with a price enter this step. preCheck settles at status 0 the rows whose
            // merchant product is missing or unsellable, so only rows left at -1 are priced.
            if (CollectionUtils.isNotEmpty(processPriceData)) {
                // 字段预检查
                preCheck(processPriceData);

                // 用于标志返回结果
                List<ImportTaskDetailDTO> todoList = processPriceData.stream().filter(item -> item.getStatus().equals(-1)).collect(Collectors.toList());
                //如果是服务商品调用的批量改价，接口强制使用service_user写入操作人
                if (inputDTO.getData().getSource().equals(ProductSourceEnum.service_product.getValue())) {
                    inputDTO.setUserName("service_user");
                }
                // Checked only when some entry carries a price, so a title-only batch needs no
                // operator name.
                AssertUtil.notEmpty(inputDTO.getUserName(), "操作人不能为空");
                result = priceModifyManage.modifyPriceWithTx(todoList, inputDTO.getUserName());
                if (CollectionUtils.isNotEmpty(result)) {
                    // Only results with a non-blank reason count as price failures; two results
                    // for one productId keep the later reason.
                    failedPriceMap = result.stream().filter(x -> StringUtils.isNotBlank(x.getFailReason())).collect(Collectors.toMap(ImportTaskDetailDTO::getProductId, ImportTaskDetailDTO::getFailReason, (v1, v2) -> v2));
                    Map<Long, String> finalFailedPriceMap = failedPriceMap;
                    // Rows whose price failed are put back to -1. The title step below reads -1 as
                    // a found product, so their names are still written.
                    importData.stream().forEach(x -> {
                        if (finalFailedPriceMap != null && finalFailedPriceMap.get(x.getProductId()) != null) {
                            x.setStatus(-1);
                        }
                    });
                }
            }
            // 处理更新商品标题
            List<ImportTaskDetailDTO> processProductData = importData.stream().filter(x -> StringUtils.isNotBlank(x.getChineseName())).collect(Collectors.toList());
            // Every row with a non-blank name enters the title step, whatever its price outcome.
            if (CollectionUtils.isNotEmpty(processProductData)) {
                // toMap has no merge function here, so two entries with the same productId throw
                // IllegalStateException, which the catch below returns as a failure.
                Map<Long, ImportTaskDetailDTO> productResultDTOMap = CollectionUtils.isNotEmpty(processProductData) ? processProductData.stream().collect(Collectors.toMap(ImportTaskDetailDTO::getProductId, Function.identity())) : Maps.newHashMap();
                // 标记非服务商品
                for (Iterator<Long> iterator = productResultDTOMap.keySet().iterator(); iterator.hasNext(); ) {
                    Long next = iterator.next();
                    ImportTaskDetailDTO productResultDTO = productResultDTOMap.get(next);
                    // From here on, -1 means failed and 0 means the name can be written. A row
                    // that arrived at -1 (found) flips to 0. Any other status becomes -1 with the
                    // "store product does not exist" reason. For example, a row that preCheck left
                    // at 0 with "未匹配到商家商品" ends at -1 with "店铺商品不存在".
                    if (!productResultDTO.getStatus().equals(-1)) {
                        productResultDTO.setStatus(-1);
                        productResultDTO.setFailReason("店铺商品不存在");
                    } else {
                        //字段预检查取到的数据默认status是-1，而实际情况正常数据也应当被前端标示为0
                        productResultDTO.setStatus(0);
                        productResultDTO.setFailReason(null);
                    }
                    if (productResultDTO.getStatus().equals(-1)) {
                        continue;
                    }
                    // Found rows whose type is not the service type fail with their own reason;
                    // service rows stay at 0.
                    if (!Objects.equals(productResultDTO.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode())) {
                        productResultDTO.setStatus(-1);
                        productResultDTO.setFailReason("非服务商品不支持修改标题");
                    } else {
                        //字段预检查取到的数据默认status是-1，而实际情况正常数据也应当被前端标示为0
                        productResultDTO.setStatus(0);
                        productResultDTO.setFailReason(null);
                    }
                }
                // 过滤非法店铺商品id
                Set<Long> storeProductIds = processProductData.stream().filter(x -> x.getStatus() != -1).map(ImportTaskDetailDTO::getProductId).collect(Collectors.toSet());
                // Only rows left at 0 are written. If there are none, the title failures are
                // merged and all rows are returned without touching the extension table.
                if (CollectionUtils.isEmpty(storeProductIds)) {
                    failedProductMap = processProductData.stream().filter(x -> x.getStatus().equals(-1)).collect(Collectors.toMap(ImportTaskDetailDTO::getProductId, ImportTaskDetailDTO::getFailReason, (v1, v2) -> v2));
                    dealWithTaskDetail(importData, failedPriceMap, failedProductMap);
                    return OutputUtil.success(convertResult(importData, new ModifyStoreProductAndPriceResponse()));
                }
                // Duplicate productIds cannot reach this line, since the map above would have
                // thrown; the merge function keeps the later name.
                Map<Long, String> idProductAttrMap = processProductData.stream().filter(x -> storeProductIds.contains(x.getProductId())).collect(Collectors.toMap(ImportTaskDetailDTO::getProductId, ImportTaskDetailDTO::getChineseName, (k1, k2) -> k2));
                List<ProductExtPO> addProductExtPOList = Lists.newArrayList();
                List<ProductExtPO> updateProductExtPOList = Lists.newArrayList();
                // 查询扩展商品扩展表信息
                ProductExtPO query = new ProductExtPO();
                query.setMpIds(storeProductIds);
                // Unlike modifyProductAttr, extension rows are looked up with getMpExtByCondition,
                // for the writable ids only.
                List<ProductExtPO> productExtPOList = productExtMapper.getMpExtByCondition(query);
                Map<Long, ProductExtPO> productIdExtPOMap = productExtPOList.stream().collect(Collectors.toMap(ProductExtPO::getProductId, Function.identity(), (k1, k2) -> k1));
                // 循环构建数据
                for (Map.Entry<Long, String> entry : idProductAttrMap.entrySet()) {
                    String chineseName = idProductAttrMap.get(entry.getKey());
                    ProductExtPO productExtPO = productIdExtPOMap.get(entry.getKey());
                    if (Objects.nonNull(productExtPO)) {
                        // 重新设置中文名称. 设置为需要同步，更新数据
                        productExtPO.setChineseName(chineseName);
                        productExtPO.setChineseNameExt(StringUtils.isBlank(chineseName) ? "" : chineseName.replaceAll(" ", ""));
                        productExtPO.setChineseSyncFlag(MpCommonConstant.YES);
                        updateProductExtPOList.add(productExtPO);
                        continue;
                    }
                    // 扩展表信息不存在，需要补录数据
                    addProductExtPOList.add(ProductExtPO.init(chineseName, entry.getKey(), MpCommonConstant.DATA_TYPE_STORE, ProductConstant.NO));
                }

                // 批量更新
                if (CollectionUtils.isNotEmpty(updateProductExtPOList)) {
                    productExtMapper.batchUpdate(new BatchUpdateParam(updateProductExtPOList).withUpdateFields(new String[]{"chineseName", "chineseNameExt", "chineseSyncFlag"}).eqField("id"));
                }
                // 批量插入
                if (CollectionUtils.isNotEmpty(addProductExtPOList)) {
                    productExtMapper.batchAdd(new BatchInsertParam(addProductExtPOList));
                }

                if (CollectionUtils.isNotEmpty(processProductData)) {
                    // Collects the reason of each row still at -1. Rows written successfully stay
                    // at 0 with a null reason and are left out.
                    failedProductMap = processProductData.stream().filter(x -> x.getStatus().equals(-1)).collect(Collectors.toMap(ImportTaskDetailDTO::getProductId, ImportTaskDetailDTO::getFailReason, (v1, v2) -> v2));
                }
            }
            //重新组装数据格式返回
            dealWithTaskDetail(importData, failedPriceMap, failedProductMap);
            // Every converted row is returned, including rows that had only a price change or no
            // change at all.
            return OutputUtil.success(convertResult(importData, new ModifyStoreProductAndPriceResponse()));

        } catch (OdyBusinessException e) {
            logger.error("店铺商品批量改价业务异常 , param : {} , msg : {}", JSONObject.toJSONString(inputDTO), e.getMessage(), e);
            return OutputUtil.fail(e.getMessage());
        } catch (Exception e) {
            logger.error("店铺商品批量改价异常 , param : {} , msg : {}", JSONObject.toJSONString(inputDTO), e.getMessage(), e);
            return OutputUtil.fail("店铺商品批量改价异常 , msg" + e.getMessage());
        }
    }

    /**
     * 重新组装数据格式返回
     *
     * @param importData
     * @param failedPriceMap
     * @param failedProductMap
     */
    private void dealWithTaskDetail(List<ImportTaskDetailDTO> importData, Map<Long, String> failedPriceMap, Map<Long, String> failedProductMap) {
        // Rewrites each row's outcome from the two failure maps. A price failure and a title
        // failure each set status -1 and add to one reason, so reasons A and B give
        // "价格修改失败：A\n名称修改失败：B". A row with neither keeps the status and reason it already had.
        for (ImportTaskDetailDTO dto : importData) {
            Long productId = dto.getProductId();
            String failedPrice = failedPriceMap.get(productId);
            String failedProduct = failedProductMap.get(productId);
            StringBuilder sb = new StringBuilder();
            if (StringUtils.isNotBlank(failedPrice)) {
                sb.append("价格修改失败：").append(failedPrice).append("\n");
                dto.setStatus(-1);
                dto.setFailReason(sb.toString());
            }
            if (StringUtils.isNotBlank(failedProduct)) {
                sb.append("名称修改失败：").append(failedProduct);
                dto.setStatus(-1);
                dto.setFailReason(sb.toString());
            }
        }

    }

    /**
     * For each entry, sets warehouseType on every product of the store, then sends one
     * StoreProductInfoEvent for that store's products whose typeOfProduct is 0. Entries with no
     * storeId, or with a warehouseType other than 0 or 1, get status false and change nothing.
     */
    public OutputDTO<List<ProductWarehouseTypeSyncResponse>> syncProductWarehouseType(InputDTO<List<ProductWarehouseTypeSyncRequest>> paramInDTO) {
        List<ProductWarehouseTypeSyncRequest> data = paramInDTO.getData();

        List<ProductWarehouseTypeSyncResponse> responses = new ArrayList<>();
        for (ProductWarehouseTypeSyncRequest request : data) {
            ProductWarehouseTypeSyncResponse response = new ProductWarehouseTypeSyncResponse();
            response.setStoreId(request.getStoreId());
            if (request.getStoreId() == null || !(Objects.equals(request.getWarehouseType(), 1) || Objects.equals(request.getWarehouseType(), 0))) {
                response.setStatus(Boolean.FALSE);
                responses.add(response);
                continue;
            }
            // The update matches on storeId alone, so it covers every product row of the store,
            // while the refresh event below lists only rows with typeOfProduct 0.
            productMapper.updateField(new UpdateFieldParam().update("warehouseType", request.getWarehouseType()).eq("storeId", request.getStoreId()));
            // ids may be empty when the store has no such rows; the event is sent anyway.
            List<Long> ids = productMapper.list(new Q().eq("storeId", request.getStoreId()).eq("typeOfProduct", 0)).stream().map(BaseEntity::getId).collect(Collectors.toList());
            //发送店铺商品信息刷新事件
            EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(ids));

            response.setStatus(Boolean.TRUE);
            responses.add(response);
        }
        return OutputUtil.success(responses);
    }

    /**
     * Reports, for each requested store product, whether its merchant product may be sold in the
     * given area. A missing request or empty mpIds gives an empty success.
     */
    public OutputDTO<List<ProductCheckSaleAreaResponse>> checkProductSaleArea(InputDTO<ProductCheckSaleAreaRequest> paramInDTO) {
        List<ProductCheckSaleAreaResponse> responses = new ArrayList<>();
        // Sets a literal company id, where the other methods use CommonConstant.COMPANY_ID.
        SystemContext.setCompanyId(2915L);
        ProductCheckSaleAreaRequest data = paramInDTO.getData();
        if (data == null || CollectionUtils.isEmpty(data.getMpIds())) {
            return OutputUtil.success(responses);
        }
        // Ids with no product row are dropped, so the response can hold fewer entries than mpIds.
        List<ProductPO> storeProductList = productMapper.list(new Q().in("id", data.getMpIds()));
        if (CollectionUtils.isNotEmpty(storeProductList)) {
            // Integer.parseInt throws on a null or non-numeric areaCode, and this method has no
            // catch for it.
            responses = exsitsMpIdSalasAreaInParams(Integer.parseInt(data.getAreaCode()), storeProductList);
        }
        return OutputUtil.success(responses);
    }

    /**
     * Only checks that a request and its data are present. A valid request gets a data-less
     * success, and nothing is changed.
     */
    public OutputDTO<ProductGoodsCodeChangeResponse> thirdMerchantProductCodeChange(InputDTO<ProductGoodsCodeChangeRequest> inputDTO) {
        if (inputDTO == null || inputDTO.getData() == null) {
            return OutputUtil.fail("参数异常");
        }
        return OutputUtil.success();
    }

    /**
     * Answers, for each requested line, whether available stock covers the requested quantity.
     * Status is 1 when it does and 0 otherwise, including products with no stock entry.
     */
    public OutputDTO<ProductCheckStockResponse> checkProductStock(InputDTO<ProductCheckStockRequest> inputDTO) {
        ProductCheckStockRequest stockRequest;
        if (inputDTO == null || (stockRequest = inputDTO.getData()) == null) {
            return OutputUtil.fail("参数异常");
        }
        ProductCheckStockResponse response = new ProductCheckStockResponse();
        //入参核心数据集合创建
        List<ProductCheckStockRequest.StoreStockItem> dataList = stockRequest.getDataList();
        // An empty list returns a success whose response has no dataList set.
        if (CollectionUtils.isEmpty(dataList)) {
            return OutputUtil.success(response);
        }
        // Stock is fetched once per distinct product, while the answer below keeps one item per
        // requested line.
        List<Long> productIds = dataList.stream().map(ProductCheckStockRequest.StoreStockItem::getProductId).distinct().collect(Collectors.toList());
        //入参检测完毕,redis中查询商品库存数据
        try {
            List<StoreProductStockDTO.StoreProductStock> stocks = productIds.stream().map(productId -> {
                StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
                stock.setProductId(productId);
                return stock;
            }).collect(Collectors.toList());
            StoreProductStockDTO dto = new StoreProductStockDTO();
            dto.setStoreProductStockList(stocks);
            Map<Long, StoreProductStockVO> storeStockMap = ProductStockUtil.getStoreProductStock(dto);
            //查询得到库存map,返回值赋值
            List<ProductCheckStockResponse.StoreStockItem> resultList = new ArrayList<>();
            for (ProductCheckStockRequest.StoreStockItem stockItem : dataList) {
                ProductCheckStockResponse.StoreStockItem item = new ProductCheckStockResponse.StoreStockItem();
                item.setNum(stockItem.getNum());
                item.setProductId(stockItem.getProductId());
                item.setStatus(0);
                if (storeStockMap.containsKey(item.getProductId())) {
                    StoreProductStockVO redisStoreStockVO = storeStockMap.get(item.getProductId());
                    // Each line is compared on its own, so quantities are not summed across lines
                    // of the same product. With 5 available, two lines of 3 each both get status
                    // 1, and one line of 6 gets 0. Both values are cut to int before the
                    // comparison.
                    if (redisStoreStockVO.getVirtualAvailableStockNum().intValue() >= stockItem.getNum().intValue()) {
                        item.setStatus(1);
                    }
                }
                resultList.add(item);
            }
            response.setDataList(resultList);
        } catch (Exception e) {
            // Any failure, such as a null quantity or a failed stock lookup, gets the same
            // parameter-error message.
            return OutputUtil.fail("参数异常");
        }
        return OutputUtil.success(response);
    }

    /**
     * 判断查询商品id中是否存在大于等于当前城市的销售区域数据
     *
     * @param areaCode
     * @param storeProductList
     * @return
     */
    public List<ProductCheckSaleAreaResponse> exsitsMpIdSalasAreaInParams(Integer areaCode, List<ProductPO> storeProductList) {
        // Sets check to true for a product when its merchant product has no sale-area rows, when
        // the sales-area lookup returned nothing, or when one of its sale areas covers areaCode at
        // county, city or province level; otherwise check stays false. Sale areas belong to
        // merchant products, so several store products may share one set.
        List<ProductCheckSaleAreaResponse> responses = new ArrayList<>();
        // 目前存在一商家商品多销售区域情况
        Set<Long> merchantProductIdList = storeProductList.stream().map(ProductPO::getMerchantProductId).collect(Collectors.toSet());
        // 通过接口查询地理位置关联
        Integer cityCode = 0, provinceCode = 0;
        // areaCode's parent is taken as the city and the city's parent as the province. Each stays
        // 0 when its lookup finds nothing, and the same query object is reused with its code
        // changed.
        AreaQuery query = new AreaQuery();
        query.setCode(areaCode);
        List<Area> areas = areaManager.list(query, Locale.CHINESE);
        if (CollectionUtils.isNotEmpty(areas)) {
            cityCode = areas.get(0).getParentCode();
        }
        query.setCode(cityCode);
        areas = areaManager.list(query, Locale.CHINESE);
        if (CollectionUtils.isNotEmpty(areas)) {
            provinceCode = areas.get(0).getParentCode();
        }
        List<MerchantProductSaleAreaPO> saleAreaList = merchantProductSaleAreaMapper.listByMerchantProductId(new ArrayList<>(merchantProductIdList));
        Set<Long> saleAreaIdList = saleAreaList.stream().map(MerchantProductSaleAreaPO::getSaleAreaId).collect(Collectors.toSet());
        // 构建关系映射
        Map<Long, List<MerchantProductSaleAreaPO>> sale2MerchantProductMap = saleAreaList.stream().collect(Collectors.groupingBy(MerchantProductSaleAreaPO::getMerchantProductId));
        Map<Long, List<QueryOrgSalesAreaListResponse>> area2CodeMap = new HashMap<>();
        // The remote sales-area lookup runs only when some sale area was found; otherwise
        // area2CodeMap stays empty.
        if (!saleAreaIdList.isEmpty()) {
            QueryOrgSalesAreaListRequest request = new QueryOrgSalesAreaListRequest();
            request.setAreaIds(new ArrayList<>(saleAreaIdList));
            List<QueryOrgSalesAreaListResponse> salesAreaList = SoaSdk.invoke(request);
            area2CodeMap = salesAreaList.stream().collect(Collectors.groupingBy(QueryOrgSalesAreaListResponse::getAreaId));
        }
        // 循环每一个商品构建构建返回结果
        for (ProductPO product : storeProductList) {
            ProductCheckSaleAreaResponse saleAreaResponse = new ProductCheckSaleAreaResponse();
            // 默认不存在社区限售
            saleAreaResponse.setCheck(Boolean.FALSE);
            saleAreaResponse.setMerchantId(product.getMerchantId());
            saleAreaResponse.setStoreId(product.getStoreId());
            saleAreaResponse.setMpId(product.getId());
            // 商家商品无销售区域配置
            if (!sale2MerchantProductMap.containsKey(product.getMerchantProductId())) {
                // No sale-area rows for the merchant product means no restriction, so check is
                // true.
                saleAreaResponse.setCheck(Boolean.TRUE);
                responses.add(saleAreaResponse);
                continue;
            }
            // 查询到对应销售区域，需要循环全部查询到的所有销售区域看是否有一个包含该地区
            List<MerchantProductSaleAreaPO> merchantProductSaleAreaPOS = sale2MerchantProductMap.get(product.getMerchantProductId());
            for (MerchantProductSaleAreaPO saleArea : merchantProductSaleAreaPOS) {
                // With sale areas present, an empty map means the remote lookup returned no rows,
                // and then any configured product passes.
                if (area2CodeMap.isEmpty()) {
                    saleAreaResponse.setCheck(Boolean.TRUE);
                    break;
                }
                // A sale area the remote service did not return is skipped, and the product's next
                // sale area is tried.
                List<QueryOrgSalesAreaListResponse> salesAreaListResponseList = area2CodeMap.get(saleArea.getSaleAreaId());
                if (CollectionUtils.isEmpty(salesAreaListResponseList)) {
                    continue;
                }
                for (QueryOrgSalesAreaListResponse response : salesAreaListResponseList) {
                    // A row covers the area if its county code equals areaCode; or it has no
                    // county and its city equals cityCode; or it has neither and its province
                    // equals provinceCode. With areaCode 111, parent 11 and grandparent 1, a row
                    // with county null and city "11" matches, while a row with county "112", or
                    // one with county null and city "12", does not.
                    if (!String.valueOf(areaCode).equals(response.getCountyCode()) &&
                            !(response.getCountyCode() == null && String.valueOf(cityCode).equals(response.getCityCode())) &&
                            !(response.getCountyCode() == null && (response.getCityCode() == null) && String.valueOf(provinceCode).equals(response.getProvinceCode()))) {
                        continue;
                    }
                    // A match ends this sale area's rows; the outer loop continues, but check
                    // never goes back to false.
                    saleAreaResponse.setCheck(Boolean.TRUE);
                    break;
                }
            }
            responses.add(saleAreaResponse);
        }
        return responses;
    }

    /**
     * Validates a price batch: source set, 1 to 1000 entries, each naming a product by productId
     * or by skuId plus storeId, each with a price no higher than MAX_PRICE. No lower bound is
     * checked.
     */
    private void paramCheck(ModifyPriceRequest request) {
        //入参来源校验
        AssertUtil.notNull(request.getSource(), "来源不能为空");
        //数据列表长度不超过1000个
        AssertUtil.notEmpty(request.getProductDataList(), "数据列表不能为空");
        AssertUtil.isTrue(request.getProductDataList().size() <= 1000, "数据列表不能超过1000个");
        for (ProductData productData : request.getProductDataList()) {
            if (Objects.isNull(productData.getProductId())) {
                AssertUtil.notNull(productData.getSkuId(), "skuId不能为空");
                AssertUtil.notNull(productData.getStoreId(), "店铺id不能为空");
            }
            AssertUtil.notNull(productData.getSalePriceWithTax(), "加个不能为空");
            AssertUtil.isTrue(productData.getSalePriceWithTax().compareTo(MAX_PRICE) <= 0, "价格不能超过9999999.99元");
        }

    }

    /**
     * Validates a shelving request: optType 1 needs 1 to 50 store ids, and optType 3 needs 1 to
     * 1000 product entries. Any other optType passes with no list check.
     */
    private void paramCheck(UpLowerShelvesRequest request) {
        //入参来源校验
        AssertUtil.notNull(request.getSource(), "来源不能为空");
        //操作类型
        AssertUtil.notNull(request.getOptType(), "optType不能为空");
        //是否上下架标识
        AssertUtil.notNull(request.getCanSale(), "上下架标识不能为空");

        if (request.getOptType().equals(1)) {
            AssertUtil.notEmpty(request.getStoreIdList(), "店铺列表不能为空");
            AssertUtil.isTrue(request.getStoreIdList().size() <= 50, "店铺列表不能超过50个");
        } else if (request.getOptType().equals(3)) {
            AssertUtil.notEmpty(request.getProductDataList(), "数据列表不能为空");
            AssertUtil.isTrue(request.getProductDataList().size() <= 1000, "数据列表不能超过1000个");
        }

    }

    /**
     * Matches each row still at -1 to its merchant product by merchantId and code. Rows with no
     * match, or whose merchant product canSale is not 1, are settled at status 0. Rows at any
     * other status are left untouched.
     */
    private void preCheck(List<ImportTaskDetailDTO> data) {
        //根据code和merchantId匹配商家商品，并校验商家商品是否可售
        List<String> codeList = data.stream().map(ImportTaskDetailDTO::getCode).collect(Collectors.toList());
        List<Long> merchantIdList = data.stream().map(ImportTaskDetailDTO::getMerchantId).distinct().collect(Collectors.toList());

        // Codes and merchant ids are queried as two separate lists, so a result may pair a code
        // with a merchant it was not requested for; the loop below checks both fields for each
        // row.
        List<ProductResultVO> productList = productMapper.selectProductByCodeAndMerchantList(codeList, merchantIdList);
        for (ImportTaskDetailDTO item : data) {
            if (!item.getStatus().equals(-1)) {
                continue;
            }
            // If several products match, the last one in the list wins.
            for (ProductResultVO a : productList) {
                if (item.getMerchantId().equals(a.getMerchantId()) && item.getCode().equals(a.getCode())) {
                    item.setMerchantProductId(a.getId());
                    item.setMerchantCanSale(a.getCanSale());
                }
            }
            // merchantProductId may already have been set by generateTask. Such a row passes this
            // test even without a match, and with merchantCanSale unset it is then settled by the
            // next check.
            if (item.getMerchantProductId() == null) {
                item.setStatus(0);
                item.setFailReason("未匹配到商家商品");
                continue;
            }
            // A null canSale counts as unsellable, the same as any value other than 1.
            if (item.getMerchantCanSale() == null || item.getMerchantCanSale() != 1) {
                item.setStatus(0);
                item.setFailReason("商家商品已禁售");
                continue;
            }

        }
    }

    /**
     * Up-front validation for modifyStoreProductAndPrice, run before any row is converted. Only
     * null counts as missing here, so an empty name with no price passes.
     */
    private void preCheck(ModifyStoreProductAndPriceRequest request) {
        //入参来源校验
        AssertUtil.notNull(request.getSource(), "来源不能为空");
        //数据列表长度不超过1000个
        AssertUtil.notEmpty(request.getProductDataList(), "数据列表不能为空");
        AssertUtil.isTrue(request.getProductDataList().size() <= 1000, "数据列表不能超过1000个");
        for (ProductData productData : request.getProductDataList()) {
            AssertUtil.notNull(productData.getProductId(), "商品Id不能为空");
            if (Objects.isNull(productData.getChineseName()) && Objects.isNull(productData.getSalePriceWithTax())) {
                // Thrown through the exception factory with code 150000 and the message as its
                // argument.
                throw OdyExceptionFactory.businessException("150000", new Object[]{"名称与价格不能同时为空"});
            }
            if (Objects.nonNull(productData.getSalePriceWithTax())) {
                AssertUtil.isTrue(productData.getSalePriceWithTax().compareTo(MAX_PRICE) <= 0, "价格不能超过9999999.99元");
            }
        }
    }

    /**
     * Builds rows for shelving. optType 1 turns the store ids into one entry per store product
     * found and matches those entries by storeId and code. optType 3 converts the given entries.
     * Any other optType matches the request's entries against no products.
     */
    private List<ImportTaskDetailDTO> paramConvert(UpLowerShelvesRequest request) {
        List<ProductResultDTO> existProduct = Lists.newArrayList();
        // 将数据转成通用入参
        if (request.getOptType().equals(1)) {
            ProductQueryDTO queryDTO = new ProductQueryDTO();
            queryDTO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
            queryDTO.setStoreIdList(request.getStoreIdList());
            // Only productPage's result list is used, and an empty list fails the batch.
            existProduct = productSoaMapper.productPage(queryDTO).getResult();
            AssertUtil.notEmpty(existProduct, "查询不到店铺商品");
            List<ProductData> source = Lists.newArrayList();
            for (ProductResultDTO p : existProduct) {
                ProductData productData = new ProductData();
                productData.setSkuId(p.getCode());
                productData.setStoreId(p.getStoreId());
                source.add(productData);
            }
            // The request's product list is replaced by the generated entries, which generateTask
            // reads next.
            request.setProductDataList(source);
        } else if (request.getOptType().equals(3)) {
            return paramConvertTaskDetailData(request.getProductDataList());

        }
        return generateTask(request.getProductDataList(), existProduct);
    }

    /**
     * Price entries use the same lookup as modifyStoreProductAndPrice.
     */
    private List<ImportTaskDetailDTO> paramConvert(ModifyPriceRequest request) {
        return paramConvertTaskDetailData(request.getProductDataList());
    }


    /**
     * Looks up the store products named by the entries and builds one row per entry, in request
     * order.
     */
    private List<ImportTaskDetailDTO> paramConvertTaskDetailData(List<ProductData> productDataList) {
        List<String> codeList = productDataList.stream().filter(x -> x.getSkuId() != null).map(ProductData::getSkuId).distinct().collect(Collectors.toList());
        List<Long> storeIdList = productDataList.stream().filter(x -> x.getStoreId() != null).map(ProductData::getStoreId).distinct().collect(Collectors.toList());
        List<Long> productIdList = productDataList.stream().filter(x -> x.getProductId() != null).map(ProductData::getProductId).collect(Collectors.toList());

        ProductQueryDTO queryDTO = new ProductQueryDTO();
        queryDTO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
        // Codes and store ids go out as two separate lists, and generateTask pairs each entry's
        // store with its code. When a batch mixes both forms, only codes and stores are queried,
        // so an entry given by productId alone matches only if its product is in that result.
        if (CollectionUtils.isNotEmpty(codeList) && CollectionUtils.isNotEmpty(storeIdList)) {
            queryDTO.setCodeList(codeList);
            queryDTO.setStoreIdList(storeIdList);
        } else {
            queryDTO.setStoreProductIdList(productIdList);
        }
        List<ProductResultDTO> existProduct = productSoaMapper.productPage(queryDTO).getResult();
        return generateTask(productDataList, existProduct);
    }

    /**
     * Rows for modifyProductPrice come from store product ids only; duplicate ids are queried
     * once, but each entry still gets its own row.
     */
    private List<ImportTaskDetailDTO> paramConvert(StoreProductAttrRequest request) {
        List<Long> mpIdList = request.getStoreProductAttrDTOList().stream().map(StoreProductAttrDTO::getStoreProductId).distinct().collect(Collectors.toList());
        List<ProductPO> existProduct = productSoaMapper.list(new Q().in("id", mpIdList));
        return generateImportTaskDetail(request.getStoreProductAttrDTOList(), existProduct);
    }

    /**
     * Copies same-named properties of each row into a ProductData, with code as skuId, and stores
     * the list in the response's private resultList field. getDeclaredField looks only at the
     * response's own class, so a response type without that field throws NoSuchFieldException,
     * which the callers' catch blocks turn into a failure.
     */
    private <T> T convertResult(List<ImportTaskDetailDTO> result, T response) throws NoSuchFieldException, IllegalAccessException {
        List<ProductData> productList = Lists.newArrayList();
        for (ImportTaskDetailDTO detail : result) {
            ProductData p = new ProductData();
            BeanUtils.copyProperties(detail, p);
            p.setSkuId(detail.getCode());
            productList.add(p);
        }
        Field f = response.getClass().getDeclaredField("resultList");
        f.setAccessible(true);
        f.set(response, productList);
        return response;
    }

    /**
     * Builds one row per entry. An entry is matched on skuId plus storeId or on productId, and a
     * match sets status -1 and copies the product's store, merchant, type, channel, ids and
     * canSale.
     */
    private List<ImportTaskDetailDTO> generateTask(List<ProductData> source, List<ProductResultDTO> existProduct) {

        List<ImportTaskDetailDTO> detailList = Lists.newArrayList();
        // toMap has no merge function, so it throws IllegalStateException if the lookup returns
        // one id twice.
        Map<Long, ProductResultDTO> existDataMap = existProduct.stream().collect(Collectors.toMap(ProductResultDTO::getId, Function.identity()));
        for (ProductData p : source) {
            ImportTaskDetailDTO taskDetailDTO = new ImportTaskDetailDTO();
            taskDetailDTO.setCode(p.getSkuId());
            taskDetailDTO.setChineseName(p.getChineseName());
            taskDetailDTO.setSalePriceWithTax(p.getSalePriceWithTax());
            // A requested productId is kept even when no product matches it, so the final check
            // below does not mark such a row.
            if (p.getProductId() != null) {
                taskDetailDTO.setProductId(p.getProductId());
            }
            //根据storeId&code关联操作
            if (StringUtils.isNotBlank(p.getSkuId()) && p.getStoreId() != null) {
                // The whole list is scanned, and the last matching product wins; forbidSaleFlag is
                // copied only on this path.
                for (ProductResultDTO productResultDTO : existProduct) {
                    if (productResultDTO.getStoreId().equals(p.getStoreId()) && productResultDTO.getCode().equals(p.getSkuId())) {
                        taskDetailDTO.setStatus(-1);
                        taskDetailDTO.setStoreId(productResultDTO.getStoreId());
                        taskDetailDTO.setMerchantId(productResultDTO.getMerchantId());
                        taskDetailDTO.setType(productResultDTO.getType());
                        taskDetailDTO.setChannelCode(productResultDTO.getChannelCode());
                        taskDetailDTO.setProductId(productResultDTO.getId());
                        taskDetailDTO.setMerchantProductId(productResultDTO.getMerchantProductId());
                        taskDetailDTO.setCanSaleInDb(productResultDTO.getCanSale());
                        taskDetailDTO.setForbidSaleFlag(productResultDTO.getForbidSaleFlag());
                    }
                }
            }
            //根据productId关联操作
            if (p.getProductId() != null) {
                // Runs after the code match, so a productId match overwrites what that match set.
                ProductResultDTO existProductData = existDataMap.get(p.getProductId());
                if (existProductData != null) {
                    taskDetailDTO.setStatus(-1);
                    taskDetailDTO.setCode(existProductData.getCode());
                    taskDetailDTO.setType(existProductData.getType());
                    taskDetailDTO.setStoreId(existProductData.getStoreId());
                    taskDetailDTO.setMerchantId(existProductData.getMerchantId());
                    taskDetailDTO.setChannelCode(existProductData.getChannelCode());
                    taskDetailDTO.setProductId(existProductData.getId());
                    taskDetailDTO.setMerchantProductId(existProductData.getMerchantProductId());
                    taskDetailDTO.setCanSaleInDb(existProductData.getCanSale());
                    taskDetailDTO.setMerchantProductId(existProductData.getMerchantProductId());
                }
            }

            // A row with no productId at all becomes status 0 with the "store product does not
            // exist" reason.
            if (taskDetailDTO.getProductId() == null) {
                taskDetailDTO.setStatus(0);
                taskDetailDTO.setFailReason("店铺商品不存在");
            }
            detailList.add(taskDetailDTO);
        }
        return detailList;
    }

    /**
     * Rows for modifyProductPrice start at -1 and take code, store, merchant, channel, id and
     * canSale from the product with the same id; type, name and merchantProductId are not copied.
     */
    private List<ImportTaskDetailDTO> generateImportTaskDetail(List<StoreProductAttrDTO> source, List<ProductPO> existProduct) {
        List<ImportTaskDetailDTO> detailList = Lists.newArrayList();
        for (StoreProductAttrDTO p : source) {
            ImportTaskDetailDTO taskDetailDTO = new ImportTaskDetailDTO();
            taskDetailDTO.setStatus(-1);
            taskDetailDTO.setSalePriceWithTax(p.getSalePriceWithTax());
            for (ProductPO productPO : existProduct) {
                if (productPO.getId().equals(p.getStoreProductId())) {
                    taskDetailDTO.setCode(productPO.getCode());
                    taskDetailDTO.setStoreId(productPO.getStoreId());
                    taskDetailDTO.setMerchantId(productPO.getMerchantId());
                    taskDetailDTO.setChannelCode(productPO.getChannelCode());
                    taskDetailDTO.setProductId(productPO.getId());
                    taskDetailDTO.setCanSaleInDb(productPO.getCanSale());
                }
            }
            // An unmatched id leaves productId null, so the row is settled at 0 with the "does not
            // exist" reason and kept out of the price change.
            if (taskDetailDTO.getProductId() == null) {
                taskDetailDTO.setStatus(0);
                taskDetailDTO.setFailReason("店铺商品不存在");
            }

            detailList.add(taskDetailDTO);
        }
        return detailList;
    }
}
