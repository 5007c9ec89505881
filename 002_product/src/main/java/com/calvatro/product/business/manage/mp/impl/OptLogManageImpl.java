/*
 * Builds operation-log rows for product changes (price, sync status, sale state, visibility,
 * deletion, combined-product edits, delivery-code switches and fetches, warehouse relations) and
 * reads them back for paging and export. Most save methods follow one path: check the input, load
 * the affected products by id, turn them into OptLogPO rows in a private generate method or an
 * inline loop, then write all rows with a single batchAdd. Each row gets a fresh UUID, the
 * operation type, an optional function name from SubOptTypeEnum and a description formatted from
 * an OptDescTemplateEnum template. Most save methods catch and log every exception, so a failed
 * log write does not reach the caller. Reads run the mapper query, then map operation types to
 * display names taken from the OPT_LOG_TYPE config entry.
 */
package com.calvatro.product.business.manage.mp.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.OptLogMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.OptLogCombineDTO;
import com.calvatro.product.model.dto.mp.OptLogDTO;
import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.product.model.enums.common.OptDescTemplateEnum;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImWarehousePO;
import com.calvatro.product.model.po.stock.ImWarehouseStoreRelationPO;
import com.calvatro.product.model.po.stock.ImWarehouseThirdProductCodeRelationPO;
import com.calvatro.product.model.vo.mp.OptLogTypeVO;
import com.calvatro.product.model.vo.mp.OptLogVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.session.SessionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.CommonConstant;
import ody.soa.product.model.org.MerchantDTO;
import ody.soa.product.model.org.OrgDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.curator.shaded.com.google.common.collect.Maps;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 操作日志
 */
@Service("optLogManage")
public class OptLogManageImpl implements OptLogManage {

    private static final Logger logger = LoggerFactory.getLogger(OptLogManageImpl.class);

    @Resource
    private OptLogMapper optLogMapper;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private OrgService orgService;
    @Autowired
    private MerchantRpcService merchantRpcService;
    @Autowired
    private ImWarehouseMapper imWarehouseMapper;


    @Override
    public PageVO<OptLogDTO> listOptLogByPage(PageQueryArgs args) {
        // PageHelper applies page and limit only to the next query on this thread, so no other
        // query may run between this call and the mapper call.
        PageHelper.startPage(args.getPage(), args.getLimit());
        List<OptLogDTO> list =  optLogMapper.listOptLogByPage(args.getFilters());
        // The cast holds because the query intercepted by PageHelper returns a Page, which carries
        // the total row count and page count alongside the rows.
        Page<OptLogDTO> pageList = (Page<OptLogDTO>)list;
        PageVO<OptLogDTO> result = new  PageVO<>(pageList.getTotal(), pageList.getPages(),list);
        // The VO list this returns is not used here; the call matters because it sets optName on
        // each DTO in place, and result holds that same list, so the page carries the names.
        assemblingData(list);
        return result;
    }

    @Override
    public List<OptLogVO> optLogRecordExport(PageQueryArgs args) {
        // With no startPage before it the query is not paged, so the export gets every row that
        // matches the filters.
        List<OptLogDTO> list = optLogMapper.listOptLogByPage(args.getFilters());
        // Unlike the paged read, the export returns the converted VOs, which hold only the type
        // name, description, updater and formatted update time.
        return assemblingData(list);
    }


    @Override
    public List<OptLogTypeVO> getOptTypeConfig() {
        // The value is read as a JSON array whose elements map onto OptLogTypeVO; assemblingData
        // relies on each element having an optType and an optName.
        String value = ConfigReadUtil.getStringValue("OPT_LOG_TYPE");
        List<OptLogTypeVO> configList = new ArrayList<>();
        // A blank value and a parse failure both leave the empty list, so callers get no type
        // names rather than an error; the parse error is only logged.
        if(StringUtils.isNotBlank(value)){
            try {
                JSONArray objects = JSONObject.parseArray(value);
                configList = objects.toJavaList(OptLogTypeVO.class);
            } catch (Exception e) {
                OdyExceptionFactory.log(e);
            }
        }
        return configList;
    }

    @Override
    public void savePriceOptLogWithNewTx(OptLogInfoDTO logInfoDTO) {
        // Any exception inside, including mapper failures, is logged and dropped, so the price
        // change itself does not fail because its log could not be written.
        try {
            // Both price maps are required because generatePriceOptLog reads the before and after
            // values per product id from them; a product missing from a map gets a null value, not
            // an error.
            if (logInfoDTO == null ||
                logInfoDTO.getAfterPriceMap()==null||
                logInfoDTO.getBeforePriceMap()==null||
                logInfoDTO.getOptType()==null||
                CollectionUtils.isEmpty(logInfoDTO.getProductIdList())
                ){
                logger.error("记录价格操作日志入参不能为空");
                return;
            }
            // The data type is passed to the lookup and later, inside generatePriceOptLog, also
            // picks the store or merchant fields and template.
            List<ProductPO> productPOList = productMapper.listProductById(logInfoDTO.getProductIdList(),logInfoDTO.getDataType());
            optLogMapper.batchAdd(new BatchInsertParam(generatePriceOptLog(logInfoDTO,productPOList)));
        }catch (Exception e){
            logger.error("记录价格操作日志异常",e);
        }
    }

    @Override
    public void saveSyncStatusOptLogWithNewTx(OptLogInfoDTO logInfoDTO) {
        try {
            // optValue is required because the description prints 是 (yes) only when it equals "1"
            // and 否 (no) for any other value.
            if (logInfoDTO == null ||
                    StringUtils.isEmpty(logInfoDTO.getOptValue())||
                    logInfoDTO.getOptType()==null||
                    CollectionUtils.isEmpty(logInfoDTO.getProductIdList())
                    ){
                logger.error("记录同步状态修改操作日志入参不能为空");
                return;
            }
            // The same data type drives the product lookup as in the price log; the generator
            // itself does not read it.
            List<ProductPO> productPOList = productMapper.listProductById(logInfoDTO.getProductIdList(),logInfoDTO.getDataType());
            optLogMapper.batchAdd(new BatchInsertParam(generateSyncStatusOptLog(logInfoDTO,productPOList)));
        }catch (Exception e){
            logger.error("记录同步状态修改操作日志异常",e);
        }
    }

    @Override
    public void saveCombineOptLogWithNewTx(List<OptLogCombineDTO> optLogCombines) {
        try {
            // An empty list is only logged and nothing is written.
            if (CollectionUtils.isEmpty(optLogCombines)) {
                logger.error("记录组合品操作日志入参不能为空");
                return;
            }

            // OptLogCombineDTO extends OptLogPO, so the store product id is read through the base
            // getter; these ids must be non-null because assemblyOptLog calls equals on them.
            List<Long> productIds = optLogCombines.stream().map(OptLogPO::getStoreProductId).collect(Collectors.toList());
            // Passes the fixed data type 3, the value generatePriceOptLog treats as store-product
            // data, since combined products are logged per store product.
            List<ProductPO> storeProductList = productMapper.listProductById(productIds, 3);
            List<OptLogCombineDTO> optLogResult = Lists.newArrayList();
            // optLogResult is filled in place and can end up shorter than the input, because
            // entries without sub-products are dropped and repeated edits of one store product are
            // merged into one row.
            assemblyOptLogPOS(storeProductList, optLogCombines, optLogResult);
            // The insert is skipped when every entry was dropped.
            if (CollectionUtils.isNotEmpty(optLogResult)) {
                optLogMapper.batchAdd(new BatchInsertParam(optLogResult));
            }
        } catch (Exception e) {
            logger.error("记录组合品操作日志异常", e);
        }
    }

    @Override
    public void saveRepeatPushThird(String optDesc) {
        // Built without a product lookup: only type, function name, session user and the caller's
        // text are set, and unlike most save methods any insert exception reaches the caller.
        OptLogPO logPO = new OptLogPO();
        logPO.setId(UuidUtils.getUuid());
        logPO.setOptType(OptTypeEnum.OPT_FUNCTION_STORE_PRODUCT_PLATFORM_PUSH.getOptType());
        logPO.setFunctionName(OptTypeEnum.OPT_FUNCTION_STORE_PRODUCT_PLATFORM_PUSH.getOptName());
        logPO.setOptType(logPO.getOptType());
        logPO.setCreateUsername(SessionHelper.getUsername());
        logPO.setOptDesc(optDesc);
        optLogMapper.add(new InsertParam(logPO));
    }

    @Override
    public void saveCanSaleOptLogWithNewTx(OptLogInfoDTO logInfoDTO) {
        try {
            // Only the type and product ids are checked here; the sale state itself is read later
            // from optValue or from the per-product canSaleMap.
            if (logInfoDTO == null  ||
                logInfoDTO.getOptType()==null||
                CollectionUtils.isEmpty(logInfoDTO.getProductIdList())
                    ){
                logger.error("记录删除商品操作日志入参不能为空");
                return;
            }
            List<ProductPO> productPOList = productMapper.listProductById(logInfoDTO.getProductIdList(),logInfoDTO.getDataType());
            optLogMapper.batchAdd(new BatchInsertParam(generateCanSaleLog(logInfoDTO,productPOList)));
        }catch (Exception e){
            logger.error("记录删除商品操作日志异常",e);
        }
    }

    @Override
    public void saveIsShowOptLogWithNewTx(OptLogInfoDTO logInfoDTO) {
        try {
            // Same checks as the sync-status log: the yes/no in the text comes from optValue, so
            // it must be present.
            if (logInfoDTO == null ||
                   StringUtils.isEmpty(logInfoDTO.getOptValue())||
                    logInfoDTO.getOptType()==null||
                    CollectionUtils.isEmpty(logInfoDTO.getProductIdList())
                    ){
                logger.error("记录是否显示修改操作日志入参不能为空");
                return;
            }
            List<ProductPO> productPOList = productMapper.listProductById(logInfoDTO.getProductIdList(),logInfoDTO.getDataType());
            optLogMapper.batchAdd(new BatchInsertParam(generateIsShowOptLog(logInfoDTO,productPOList)));
        }catch (Exception e){
            logger.error("记录是否显示修改操作日志异常",e);
        }
    }

    @Override
    public void saveDeleteOptLogWithNewTx(OptLogInfoDTO logInfoDTO) {
        try {
            // Deletion needs no value beyond the type and ids, since the description carries only
            // ids and code.
            if (logInfoDTO == null  ||
                    logInfoDTO.getOptType()==null||
                    CollectionUtils.isEmpty(logInfoDTO.getProductIdList())
                    ){
                logger.error("记录删除商品操作日志入参不能为空");
                return;
            }
            List<ProductPO> productPOList = productMapper.listProductById(logInfoDTO.getProductIdList(),logInfoDTO.getDataType());
            optLogMapper.batchAdd(new BatchInsertParam(generateDeleteOptLog(logInfoDTO,productPOList)));
        }catch (Exception e){
            logger.error("记录删除商品操作日志异常",e);
        }
    }

    @Override
    public void saveProductRelationOptLogWithNewTx(OptLogInfoDTO logInfoDTO, List<ImWarehouseThirdProductCodeRelationPO> list) {
        try {
            // The relation list is checked instead of product ids, because these rows are built
            // from the relations themselves with no product lookup.
            if (logInfoDTO == null  ||
                    logInfoDTO.getOptType()==null||
                    CollectionUtils.isEmpty(list)
            ){
                logger.error("记录仓库关联店铺商品关系操作日志入参不能为空");
                return;
            }
            optLogMapper.batchAdd(new BatchInsertParam(generateThirdProductCodeRelationOptLog(logInfoDTO,list)));
        }catch (Exception e){
            // Only the exception message is logged here, not the stack trace.
            logger.error("记录仓库关联关系 {}", e.getMessage());
        }
    }

    @Override
    public void saveStoreRelationOptLogWithNewTx(OptLogInfoDTO logInfoDTO, List<ImWarehouseStoreRelationPO> list) {
        try {
            // Same checks and handling as the product-code relation log, applied to store
            // relations.
            if (logInfoDTO == null  ||
                    logInfoDTO.getOptType()==null||
                    CollectionUtils.isEmpty(list)
                    ){
                logger.error("记录仓库关联店铺关系操作日志入参不能为空");
                return;
            }
            optLogMapper.batchAdd(new BatchInsertParam(generateStoreRelationOptLog(logInfoDTO,list)));
        }catch (Exception e){
            logger.error("记录仓库关联关系 {}", e.getMessage());
        }
    }

    @Override
    public void saveDeliveryCodeChangeLog(OptLogInfoDTO optLogInfoDTO) {
        try {
            // beforeProductMap must hold the pre-change product keyed by product id, because each
            // row compares it with the product read again below.
            if (Objects.isNull(optLogInfoDTO)||
                    CollectionUtils.isEmpty(optLogInfoDTO.getProductIdList())||
                    MapUtils.isEmpty(optLogInfoDTO.getBeforeProductMap())) {
                logger.error("记录切换发货码操作日志入参不能为空");
                return;
            }
            List<OptLogPO> logPOList = Lists.newArrayList();
            // Products are read again by primary key, so these hold the after-change values; no
            // data type is passed here.
            List<ProductPO> productPOList = productMapper.listByPrimaryKey(optLogInfoDTO.getProductIdList());
            for (ProductPO afterProductPO : productPOList) {
                // The before snapshot is found by the after product's id; its third merchant
                // product code is printed next to the new one.
                ProductPO beforeProductPO = optLogInfoDTO.getBeforeProductMap().get(afterProductPO.getId());
                OptLogPO logPO = new OptLogPO();
                logPO.setId(UuidUtils.getUuid());
                logPO.setOptType(OptTypeEnum.DELIVERY_CODE_CHANGE.getOptType());
                logPO.setFunctionName(SubOptTypeEnum.getFunctionName(SubOptTypeEnum.WEB_STORE_PRODUCT_DELIVERY_CODE_CHANGE.getOptType()));
                logPO.setCode(afterProductPO.getCode());
                logPO.setMerchantId(afterProductPO.getMerchantId());
                logPO.setStoreId(afterProductPO.getStoreId());
                logPO.setStoreProductId(afterProductPO.getId());
                // The last argument is empty when isLockThirdCode is 1 and "未" (not) otherwise, so
                // the text reads as locked or not locked.
                logPO.setOptDesc(String.format(
                        OptDescTemplateEnum.DELIVERY_CODE_CHANGE_TEMPLATE.getTemplate(),
                        afterProductPO.getId(),afterProductPO.getCode(),
                        beforeProductPO.getThirdMerchantProductCode(),afterProductPO.getThirdMerchantProductCode(),
                        Objects.equals(afterProductPO.getIsLockThirdCode(), 1) ? StringUtils.EMPTY : "未"));
                // The user comes from the session here, whereas saveDeliveryCodeGetLog takes it
                // from the operator field of its input.
                logPO.setCreateUsername(SessionHelper.getUsername());
                // Both delivery-code logs set createTime themselves; the other generators leave it
                // unset, apart from the optional optTime in the delete log.
                logPO.setCreateTime(new Date());
                logPOList.add(logPO);
            }
            optLogMapper.batchAdd(new BatchInsertParam(logPOList));
        } catch (Exception e) {
            logger.error("记录切换发货码操作日志异常", e);
        }
    }

    @Override
    public void saveDeliveryCodeGetLog(OptLogInfoDTO optLogInfoDTO) {
        try {
            // Only product ids are needed, since the row records the current code and lock state
            // rather than a before/after pair.
            if (Objects.isNull(optLogInfoDTO)||CollectionUtils.isEmpty(optLogInfoDTO.getProductIdList())) {
                logger.error("记录发获取货码操作日志入参不能为空");
                return;
            }
            List<OptLogPO> logPOList = Lists.newArrayList();
            List<ProductPO> productPOList = productMapper.listByPrimaryKey(optLogInfoDTO.getProductIdList());
            for (ProductPO productPO : productPOList) {
                OptLogPO logPO = new OptLogPO();
                logPO.setId(UuidUtils.getUuid());
                logPO.setOptType(OptTypeEnum.DELIVERY_CODE_GET.getOptType());
                logPO.setFunctionName(SubOptTypeEnum.getFunctionName(SubOptTypeEnum.WEB_STORE_PRODUCT_DELIVERY_CODE_GET.getOptType()));
                logPO.setCode(productPO.getCode());
                logPO.setMerchantId(productPO.getMerchantId());
                logPO.setStoreId(productPO.getStoreId());
                logPO.setStoreProductId(productPO.getId());
                // Same lock wording as the switch log, but only the product's current third
                // merchant product code is printed.
                logPO.setOptDesc(String.format(
                        OptDescTemplateEnum.DELIVERY_CODE_GET_TEMPLATE.getTemplate(),
                        productPO.getId(),productPO.getCode(),
                        productPO.getThirdMerchantProductCode(),
                        Objects.equals(productPO.getIsLockThirdCode(), 1) ? StringUtils.EMPTY : "未"));
                logPO.setCreateUsername(optLogInfoDTO.getOperator());
                logPO.setCreateTime(new Date());
                logPOList.add(logPO);
            }
            optLogMapper.batchAdd(new BatchInsertParam(logPOList));
        } catch (Exception e) {
            logger.error("记录发获取货码操作日志异常", e);
        }
    }

    @Override
    public void saveOptLog(List<OptLogPO> logPOList) {

        // No checks and no exception handling: callers pass ready-made rows and receive any insert
        // failure.
        optLogMapper.batchAdd(new BatchInsertParam(logPOList));
    }

    /**
     * Produces one row per relation. Lookups are batched: distinct store ids go to the merchant
     * RPC once and distinct warehouse ids to the warehouse mapper once, and each relation then
     * reads its names from the two maps. Store relations are logged by generateStoreRelationOptLog
     * in the same way.
     */
    private List<OptLogPO> generateThirdProductCodeRelationOptLog( OptLogInfoDTO logInfoDTO, List<ImWarehouseThirdProductCodeRelationPO> list ) {
        List<OptLogPO> logPOList = Lists.newArrayList();
        List<Long> storeIdList = list.stream().map(ImWarehouseThirdProductCodeRelationPO::getStoreId)
                .distinct().collect(Collectors.toList());
        List<StoreOrgInfoOutDTO> storeOrgInfoOutDTOS = merchantRpcService.queryStoreOrgByStoreIds(storeIdList);
        // When the RPC returns a store id more than once, the first entry is kept instead of
        // Collectors.toMap throwing on the duplicate key.
        Map<Long, StoreOrgInfoOutDTO> storeMap = storeOrgInfoOutDTOS.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity(), (i1, i2) -> i1));
        List<Long> warehoustIdList = list.stream().map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId)
                .distinct().collect(Collectors.toList());
        List<ImWarehousePO> warehouseList = imWarehouseMapper.list(new Q().in("id", warehoustIdList));
        Map<Long, ImWarehousePO> warehouseMap = warehouseList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (i1, i2) -> i1));

        for ( ImWarehouseThirdProductCodeRelationPO po : list ) {
            OptLogPO logPO = new OptLogPO();
            logPO.setId(UuidUtils.getUuid());
            logPO.setOptType(logInfoDTO.getOptType());
            // The function name is resolved only when a sub-type is given; otherwise it stays
            // null.
            logPO.setFunctionName(logInfoDTO.getSubOptType() != null ? SubOptTypeEnum.getFunctionName(logInfoDTO.getSubOptType()) : null);
            // The merchant id comes from the relation row itself, while the store relation log
            // takes it from the store lookup.
            logPO.setMerchantId(po.getMerchantId());
            logPO.setOptType(logPO.getOptType());

            // A warehouse or store missing from the lookups falls back to an empty object, so its
            // name formats as "null" instead of failing. Exclusive prints 是 only for 1 and status
            // prints 启用 (enabled) only for 1; for example isExclusive 0 and status 1 print 否 and
            // 启用.
            String desc = String.format(OptDescTemplateEnum.PRODUCT_WAREHOUSE_RELATION.getTemplate(),
                    logInfoDTO.getBatchNumber(),
                    warehouseMap.getOrDefault(po.getWarehouseId(), new ImWarehousePO()).getWarehouseName(),
                    po.getThirdProductCode(),
                    storeMap.getOrDefault(po.getStoreId(), new StoreOrgInfoOutDTO()).getStoreName(),
                    Objects.equals(po.getIsExclusive(), 1) ? "是" : "否",
                    po.getAssignValue(),
                    Objects.equals(po.getStatus(), 1) ? "启用" : "未启用"
            );
            logPO.setOptDesc(desc);
            logPO.setCreateUsername(logInfoDTO.getOperator());
            logPOList.add(logPO);
        }

        return logPOList;
    }
    /**
     * Same batching as the product-code relation log, with each row describing a
     * warehouse-to-store assignment.
     */
    private List<OptLogPO> generateStoreRelationOptLog( OptLogInfoDTO logInfoDTO, List<ImWarehouseStoreRelationPO> list ) {
        List<OptLogPO> logPOList = Lists.newArrayList();
        List<Long> storeIdList = list.stream().map(ImWarehouseStoreRelationPO::getStoreId)
                .distinct().collect(Collectors.toList());
        List<StoreOrgInfoOutDTO> storeOrgInfoOutDTOS = merchantRpcService.queryStoreOrgByStoreIds(storeIdList);
        Map<Long, StoreOrgInfoOutDTO> storeMap = storeOrgInfoOutDTOS.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity(), (i1, i2) -> i1));
        List<Long> warehoustIdList = list.stream().map(ImWarehouseStoreRelationPO::getWarehouseId)
                .distinct().collect(Collectors.toList());
        List<ImWarehousePO> warehouseList = imWarehouseMapper.list(new Q().in("id", warehoustIdList));
        Map<Long, ImWarehousePO> warehouseMap = warehouseList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (i1, i2) -> i1));

        for ( ImWarehouseStoreRelationPO po : list ) {
            OptLogPO logPO = new OptLogPO();
            logPO.setId(UuidUtils.getUuid());
            logPO.setOptType(logInfoDTO.getOptType());
            logPO.setFunctionName(logInfoDTO.getSubOptType() != null ? SubOptTypeEnum.getFunctionName(logInfoDTO.getSubOptType()) : null);
            // The merchant is taken from the store lookup; a store the RPC did not return leaves
            // the merchant id null.
            logPO.setMerchantId(storeMap.getOrDefault(po.getStoreId(),new StoreOrgInfoOutDTO()).getMerchantId());
            logPO.setOptType(logPO.getOptType());

            // Store name and code are both read from the same lookup entry, each with an
            // empty-object fallback, so a missing store prints "null" for both.
            String desc = String.format(OptDescTemplateEnum.STORE_WAREHOUSE_RELATION.getTemplate(),
                    logInfoDTO.getBatchNumber(),
                    warehouseMap.getOrDefault(po.getWarehouseId(), new ImWarehousePO()).getWarehouseName(),
                    storeMap.getOrDefault(po.getStoreId(), new StoreOrgInfoOutDTO()).getStoreName(),
                    storeMap.getOrDefault(po.getStoreId(), new StoreOrgInfoOutDTO()).getStoreCode(),
                    po.getAssignValue()
            );
            logPO.setOptDesc(desc);
            logPO.setCreateUsername(logInfoDTO.getOperator());
            logPOList.add(logPO);
        }

        return logPOList;
    }

    /**
     * Builds sale-state rows, either merchant-level (sellable or banned) or store-level (on or off
     * shelf) depending on the operation type.
     */
    private List<OptLogPO> generateCanSaleLog(OptLogInfoDTO logInfoDTO, List<ProductPO> productPOList) {
        if (CollectionUtils.isEmpty(productPOList)){
            logger.error("查询到的商品信息为空 , ids : {}",JSONObject.toJSONString(logInfoDTO.getProductIdList()));
        }
        // Both warnings are only logged; processing continues with whatever was loaded.
        if (logInfoDTO.getCanSaleMap()==null&& StringUtils.isEmpty(logInfoDTO.getOptValue())){
            logger.error("上下架信息为空 , param : {}",JSONObject.toJSONString(logInfoDTO));
        }
        List<OptLogPO> logPOList = Lists.newArrayList();
        for (ProductPO po : productPOList) {
            Integer canSale = null;
            // A non-empty optValue applies one state to every product, so "1" marks all of them as
            // 可售 or 上架; otherwise each product's state comes from canSaleMap by its id.
            if (StringUtils.isNotEmpty(logInfoDTO.getOptValue())){
                canSale = Integer.parseInt(logInfoDTO.getOptValue());
            }else {
                canSale = logInfoDTO.getCanSaleMap().get(po.getId());
            }
            // Products with no state in the map are skipped, so the result can hold fewer rows
            // than products loaded.
            if (canSale==null){
               continue;
            }
            OptLogPO logPO = new OptLogPO();
            logPO.setId(UuidUtils.getUuid());
            logPO.setOptType(logInfoDTO.getOptType());
            logPO.setFunctionName(logInfoDTO.getSubOptType() != null ? SubOptTypeEnum.getFunctionName(logInfoDTO.getSubOptType()) : null);
            logPO.setCode(po.getCode());
            logPO.setMerchantId(po.getMerchantId());
            logPO.setOptType(logPO.getOptType());
            // The merchant sale type fills merchantProductId and prints 可售/禁售 with the merchant
            // id; any other type is logged as a store shelf change, filling store product and
            // store ids and printing 上架/下架.
            if (logInfoDTO.getOptType().equals(OptTypeEnum.OPT_TYPE_MERCHANT_PRODUCT_CANSALE.getOptType())){
                logPO.setMerchantProductId(po.getId());
                logPO.setOptDesc(String.format(OptDescTemplateEnum.MERCHANT_PRODUCT_CANSALE_TEMPLATE.getTemplate(),logPO.getMerchantId(),logPO.getCode(),
                        canSale.equals(1)?"可售":"禁售"));
            }else {
                logPO.setStoreProductId(po.getId());
                logPO.setStoreId(po.getStoreId());
                logPO.setOptDesc(String.format(OptDescTemplateEnum.STORE_PRODUCT_CANSALE_TEMPLATE.getTemplate(),logPO.getStoreProductId(),logPO.getCode(),
                        canSale.equals(1)?"上架":"下架"));
            }

            logPO.setCreateUsername(logInfoDTO.getOperator());
            logPOList.add(logPO);

        }
        return logPOList;
    }
    /**
     * One row per loaded product, merchant-level or store-level depending on the operation type.
     */
    private List<OptLogPO> generateDeleteOptLog(OptLogInfoDTO logInfoDTO, List<ProductPO> productPOList) {
        if (CollectionUtils.isEmpty(productPOList)){
            logger.error("查询到的商品信息为空 , ids : {}",JSONObject.toJSONString(logInfoDTO.getProductIdList()));
        }
        List<OptLogPO> logPOList = Lists.newArrayList();
        for (ProductPO po : productPOList) {
            OptLogPO logPO = new OptLogPO();
            logPO.setId(UuidUtils.getUuid());
            logPO.setOptType(logInfoDTO.getOptType());
            logPO.setFunctionName(logInfoDTO.getSubOptType() != null ? SubOptTypeEnum.getFunctionName(logInfoDTO.getSubOptType()) : null);
            logPO.setCode(po.getCode());
            logPO.setMerchantId(po.getMerchantId());
            logPO.setOptType(logPO.getOptType());
            // Only the merchant delete type sets merchantProductId and uses the merchant template;
            // every other type is logged as a store-product delete.
            if (logInfoDTO.getOptType().equals(OptTypeEnum.OPT_TYPE_MERCHANT_PRODUCT_DELETE.getOptType())){
                logPO.setMerchantProductId(po.getId());
                logPO.setOptDesc(String.format(OptDescTemplateEnum.MERCHANT_PRODUCT_DELETE_TEMPLATE.getTemplate(),
                        logPO.getMerchantId(),logPO.getCode()));
            }else {
                logPO.setStoreProductId(po.getId());
                logPO.setStoreId(po.getStoreId());
                logPO.setOptDesc(String.format(OptDescTemplateEnum.STORE_PRODUCT_DELETE_TEMPLATE.getTemplate(),
                        logPO.getStoreProductId(),logPO.getCode()));
            }
            logPO.setCreateUsername(logInfoDTO.getOperator());
            // A given optTime becomes the row's creation time; otherwise createTime stays unset
            // here.
            if (logInfoDTO.getOptTime() != null) {
                logPO.setCreateTime(logInfoDTO.getOptTime());
            }
            logPOList.add(logPO);

        }
        return logPOList;
    }
    /**
     * Converts records to VOs and, as a side effect, writes the resolved type name back onto each
     * input DTO.
     */
    private List<OptLogVO> assemblingData(List<OptLogDTO> recordPOS) {
        List<OptLogVO> voList = Lists.newArrayList();
        if (CollectionUtils.isEmpty(recordPOS)){
            return voList;
        }
        List<OptLogTypeVO> optLogTypes = getOptTypeConfig();
        // Without type config the result is empty and the DTOs receive no names either.
        if (CollectionUtils.isEmpty(optLogTypes)){
            return voList;
        }
        for (OptLogDTO vo :recordPOS) {
            OptLogVO dto = new OptLogVO();
            // The whole config is scanned for every record; if several entries share an optType,
            // the last one wins, and each entry's optType must be non-null since equals is called
            // on it.
            optLogTypes.stream().forEach(x -> {
                if (x.getOptType().equals(vo.getOptType())) {
                    dto.setOptName(x.getOptName());
                    // Writing the name back onto the DTO is what the paged read relies on.
                    vo.setOptName(x.getOptName());
                }
            });
            // The time string is filled only when an update time exists; otherwise it stays unset.
            if(vo.getUpdateTime() != null){
                dto.setUpdateTimeStr(DateUtil.getDateTimeStr(vo.getUpdateTime()));
            }
            dto.setOptDesc(vo.getOptDesc());
            dto.setUpdateUsername(vo.getUpdateUsername());
            voList.add(dto);
        }
        return voList;
    }
    /**
     * Merges combine-product edits into log rows written to optLogList, one row per store product
     * at most. Creates keep their own one-line text, while all sub-product edits of one store
     * product are concatenated into a single update row.
     */
    private void assemblyOptLogPOS(List<ProductPO> storeProductList, List<OptLogCombineDTO> optLogPOS, List<OptLogCombineDTO> optLogList) {
        // Maps each store product id to its text built so far; a key being present also marks that
        // this product already has a row in optLogList.
        Map<Long, String> existOptDescMap = Maps.newHashMap();
        // One builder is reused for every entry, so setLength(0) at the start of each iteration
        // drops the previous entry's text.
        StringBuilder optDescString = new StringBuilder();
        for (OptLogCombineDTO logPO : optLogPOS) {
            optDescString.setLength(0);
            // Must run before the text is built so code and store product id come from the loaded
            // product.
            assemblyOptLog(storeProductList, logPO);
            // A create entry gets its own text and leaves the builder empty.
            if (logPO.getOptType().equals(OptTypeEnum.OPT_TYPE_COMBINE_CREATE.getOptType())) {
                logPO.setOptDesc(String.format(OptDescTemplateEnum.STORE_COMBINE_OPERATE_TEMPLATE.getTemplate(),
                        logPO.getCode(), logPO.getStoreProductId()));
            } else {
                // A skipped entry adds no row and no map key.
                if (CollectionUtils.isEmpty(logPO.getSubDTOList())) {
                    // 子品为空 不记录日志
                    continue;
                }
                // The first edit of a store product starts with the modify header; a later one
                // starts from the text saved for that product. Example: two entries for product 7,
                // a quantity change then a sub-product add, give header plus quantity text, then
                // header plus quantity plus add text.
                if (!existOptDescMap.containsKey(logPO.getStoreProductId())) {
                    optDescString.append(String.format(OptDescTemplateEnum.STORE_COMBINE_MODIFY_TEMPLATE.getTemplate(),
                            logPO.getCode(), logPO.getStoreProductId()));
                } else {
                    optDescString.append(existOptDescMap.get(logPO.getStoreProductId()));
                }
                // Each sub-product appends one fragment chosen by the entry's sub-edit type, read
                // before it is rewritten below; a type matching none of the three appends nothing.
                logPO.getSubDTOList().stream().forEach(x -> {
                    StringBuilder optDescSubString = new StringBuilder();
                    optDescSubString.append(String.format(OptDescTemplateEnum.STORE_SUB_COMBINE_MODIFY_TEMPLATE.getTemplate(), x.getSubProductId(), x.getCode()));
                    if (logPO.getOptType().equals(OptTypeEnum.OPT_TYPE_COMBINE_UPDATE_SUB_NUM.getOptType())) {
                        // 修改子品
                        optDescString.append(String.format(String.format(OptDescTemplateEnum.STORE_SUB_COMBINE_MODIFY_NUM_TEMPLATE.getTemplate(), optDescSubString, x.getBeforeValue(), x.getAfterValue())));
                    }
                    if (logPO.getOptType().equals(OptTypeEnum.OPT_TYPE_COMBINE_UPDATE_SUB_DEL.getOptType())) {
                        // 删除子品
                        optDescString.append(String.format(String.format(OptDescTemplateEnum.STORE_SUB_COMBINE_MODIFY_DEL_TEMPLATE.getTemplate(), optDescSubString, x.getAfterValue())));
                    }
                    if (logPO.getOptType().equals(OptTypeEnum.OPT_TYPE_COMBINE_UPDATE_SUB_ADD.getOptType())) {
                        // 新增子品
                        optDescString.append(String.format(String.format(OptDescTemplateEnum.STORE_SUB_COMBINE_MODIFY_ADD_TEMPLATE.getTemplate(), optDescSubString, x.getAfterValue())));
                    }
                });
                // Once its fragments are built, every sub-product edit is stored under the single
                // combine update type.
                logPO.setOptType(OptTypeEnum.OPT_TYPE_COMBINE_UPDATE.getOptType());
                logPO.setOptDesc(optDescString.toString());
            }
            // Only the first entry per store product joins the output; later entries only extend
            // the saved text.
            if (!existOptDescMap.containsKey(logPO.getStoreProductId())) {
                optLogList.add(logPO);
            }
            // Saved for create entries too, where the builder is empty.
            existOptDescMap.put(logPO.getStoreProductId(), optDescString.toString());
        }
        // Final pass gives each non-create row the complete merged text for its product; in the
        // example above, product 7's single row ends with the header, the quantity fragment and
        // the add fragment.
        if (CollectionUtils.isNotEmpty(optLogList)) {
            for (OptLogCombineDTO logPO : optLogList) {
                if (!logPO.getOptType().equals(OptTypeEnum.OPT_TYPE_COMBINE_CREATE.getOptType())) {
                    logPO.setOptDesc(existOptDescMap.get(logPO.getStoreProductId()));
                }
            }
        }
    }

    /**
     * Copies code, store, merchant and ids from the loaded product whose id equals the entry's
     * store product id, gives the entry a new UUID and the company id from CommonConstant; an
     * entry with no matching product keeps its own fields and gets no new id.
     */
    private void assemblyOptLog(List<ProductPO> storeProductList, OptLogCombineDTO logPO) {
        for (ProductPO po : storeProductList) {
            // 通过id关联门店信息
            if (!logPO.getStoreProductId().equals(po.getId())) {
                continue;
            }
            logPO.setId(UuidUtils.getUuid());
            logPO.setCode(po.getCode());
            logPO.setStoreId(po.getStoreId());
            logPO.setMerchantId(po.getMerchantId());
            logPO.setStoreProductId(po.getId());
            logPO.setMerchantProductId(po.getMerchantProductId());
            logPO.setCompanyId(CommonConstant.COMPANY_ID);
        }
    }

    /**
     * One row per product, all with the same yes/no taken from optValue, where only "1" prints 是.
     */
    private List<OptLogPO> generateIsShowOptLog(OptLogInfoDTO logInfoDTO, List<ProductPO> productPOList) {
        if (CollectionUtils.isEmpty(productPOList)){
            logger.error("查询到的商品信息为空 , ids : {}",JSONObject.toJSONString(logInfoDTO.getProductIdList()));
        }
        List<OptLogPO> logPOList = Lists.newArrayList();
        for ( ProductPO po : productPOList) {
            OptLogPO logPO = new OptLogPO();
            logPO.setId(UuidUtils.getUuid());
            logPO.setOptType(logInfoDTO.getOptType());
            logPO.setFunctionName(logInfoDTO.getSubOptType() != null ? SubOptTypeEnum.getFunctionName(logInfoDTO.getSubOptType()) : null);
            logPO.setCode(po.getCode());
            logPO.setMerchantId(po.getMerchantId());
            logPO.setMerchantProductId(po.getMerchantProductId());
            logPO.setStoreProductId(po.getId());
            logPO.setStoreId(po.getStoreId());
            logPO.setOptType(logPO.getOptType());
            logPO.setOptDesc(String.format(OptDescTemplateEnum.STORE_PRODUCT_IS_SHOW_TEMPLATE.getTemplate(),
                        logPO.getStoreProductId(),logPO.getCode(),ObjectUtil.equal(logInfoDTO.getOptValue(),"1")?"是":"否"));
            logPOList.add(logPO);
        }
        return logPOList;
    }

    /**
     * One row per product; the operation type picks whether the text describes stock sync or price
     * sync.
     */
    private List<OptLogPO> generateSyncStatusOptLog(OptLogInfoDTO logInfoDTO, List<ProductPO> productPOList) {
        if (CollectionUtils.isEmpty(productPOList)){
            logger.error("查询到的商品信息为空 , ids : {}",JSONObject.toJSONString(logInfoDTO.getProductIdList()));
        }
        List<OptLogPO> logPOList = Lists.newArrayList();
        for (ProductPO po : productPOList ) {
            OptLogPO logPO = new OptLogPO();
            logPO.setId(UuidUtils.getUuid());
            logPO.setOptType(logInfoDTO.getOptType());
            logPO.setFunctionName(logInfoDTO.getSubOptType() != null ? SubOptTypeEnum.getFunctionName(logInfoDTO.getSubOptType()) : null);
            logPO.setCode(po.getCode());
            logPO.setMerchantId(po.getMerchantId());
            logPO.setMerchantProductId(po.getMerchantProductId());
            logPO.setStoreProductId(po.getId());
            logPO.setStoreId(po.getStoreId());
            logPO.setOptType(logPO.getOptType());
            // The type is compared with the optType stored on the stock-sync template entry; a
            // match gives the stock text and any other type gives the price text.
            if (ObjectUtil.equal(logInfoDTO.getOptType(), OptDescTemplateEnum.STORE_STOCK_SYNC_STATUS_TEMPLATE.getOptType())) {
                logPO.setOptDesc(String.format(OptDescTemplateEnum.STORE_STOCK_SYNC_STATUS_TEMPLATE.getTemplate(),
                        logPO.getStoreProductId(),logPO.getCode(),ObjectUtil.equal(logInfoDTO.getOptValue(),"1")?"是":"否"));
            }else {
                logPO.setOptDesc(String.format(OptDescTemplateEnum.STORE_PRICE_SYNC_STATUS_TEMPLATE.getTemplate(),
                        logPO.getStoreProductId(),logPO.getCode(),ObjectUtil.equal(logInfoDTO.getOptValue(),"1")?"是":"否"));
            }
            logPOList.add(logPO);
        }
        return logPOList;
    }

    /**
     * One row per product with before and after prices; the data type selects store-level or
     * merchant-level fields and template.
     */
    private List<OptLogPO> generatePriceOptLog(OptLogInfoDTO logInfoDTO, List<ProductPO> productPOList) {
        if (CollectionUtils.isEmpty(productPOList)){
            logger.error("查询到的商品信息为空 , ids : {}",JSONObject.toJSONString(logInfoDTO.getProductIdList()));
        }
        Map<Long, String> merchantNameMap = null;
        // Only data type 2 triggers a merchant lookup; merchant ids are deduplicated and a
        // repeated org id keeps the first name.
        if (logInfoDTO.getDataType().equals(2)){
            List<MerchantDTO> merchantList = orgService.queryMerchantById(productPOList.stream().map(ProductPO::getMerchantId).distinct().collect(Collectors.toList()));
            merchantNameMap = merchantList.stream().collect(Collectors.toMap(OrgDTO::getOrgId, OrgDTO::getOrgName, (a, b) -> a));
        }
        List<OptLogPO> logPOList = Lists.newArrayList();
        for ( ProductPO po : productPOList) {
            OptLogPO logPO = new OptLogPO();
            logPO.setId(UuidUtils.getUuid());
            logPO.setOptType(logInfoDTO.getOptType());
            logPO.setFunctionName(logInfoDTO.getSubOptType() != null ? SubOptTypeEnum.getFunctionName(logInfoDTO.getSubOptType()) : null);
            logPO.setCode(po.getCode());
            logPO.setMerchantId(po.getMerchantId());
            logPO.setMerchantProductId(po.getMerchantProductId());
            // Data type 3 also records store product and store ids; other values leave them unset.
            if (logInfoDTO.getDataType().equals(3)){
                logPO.setStoreProductId(po.getId());
                logPO.setStoreId(po.getStoreId());
            }
            // Values are looked up by product id, so a product missing from either map records
            // null for that side.
            logPO.setBeforeValue(logInfoDTO.getBeforePriceMap().get(po.getId()));
            logPO.setAfterValue(logInfoDTO.getAfterPriceMap().get(po.getId()));
            // Example: data type 2 with a product of merchant 10 whose org name was returned
            // prints that name in the merchant template; a merchant not returned, or any data type
            // other than 2 or 3, prints an empty name.
            if (logInfoDTO.getDataType().equals(3)){
                logPO.setOptDesc(String.format(OptDescTemplateEnum.STORE_PRICE_CHANGE_TEMPLATE.getTemplate(),
                        logPO.getStoreProductId(),logPO.getCode(),logPO.getBeforeValue(),logPO.getAfterValue()));
            }else {
                logPO.setOptDesc(String.format(OptDescTemplateEnum.MERCHANT_PRICE_CHANGE_TEMPLATE.getTemplate(),
                        merchantNameMap!=null?merchantNameMap.getOrDefault(logPO.getMerchantId(),""):"",logPO.getCode(),logPO.getBeforeValue(),logPO.getAfterValue()));
            }
            logPOList.add(logPO);

        }
        return logPOList;
    }


}
