/*
 * Manages physical warehouses and their links to merchants, stores and third-party product codes,
 * writing through MyBatis mappers and then refreshing caches, operation logs and downstream stock
 * work. A warehouse save validates its codes, rewrites the warehouse-merchant links and rebuilds
 * the warehouse cache. A store-relation save compares the requested links with the stored ones,
 * writes the difference, resets both cached relation maps, and hands the old and new sets to the
 * combined-stock calculation. A product-code relation save filters or rejects bad input, writes
 * and logs rows, then triggers product code checks, ERP stock recalculation and third-party
 * pushes. When transaction synchronization is active, follow-up work is registered to run only
 * after a successful commit; otherwise it runs at once, and most follow-up failures are logged and
 * swallowed.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.OptLogMapper;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseMerchantMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseThirdProductCodeRelationMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.manage.ImPhysicalWarehouseService;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.stock.ErpStockSyncManage;
import com.calvatro.product.business.manage.stock.PhysicalWarehouseRelationService;
import com.calvatro.product.business.manage.stock.PhysicalWarehouseService;
import com.calvatro.product.business.manage.stock.StoreProductStockManage;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.utils.ProductStockCacheUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.enums.stock.WareHouseTypeEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImWarehouseMerchantPO;
import com.calvatro.product.model.po.stock.ImWarehousePO;
import com.calvatro.product.model.po.stock.ImWarehouseStoreRelationPO;
import com.calvatro.product.model.po.stock.ImWarehouseThirdProductCodeRelationPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.product.model.vo.stock.ImWarehouseStoreRelationVO;
import com.calvatro.product.model.vo.stock.ImWarehouseVO;
import com.calvatro.product.model.vo.stock.ProductCodeExclusiveResultVO;
import com.calvatro.product.model.vo.stock.ProductCodeWarehouseResultVO;
import com.calvatro.product.model.vo.stock.RedisImWarehouseRelationVO;
import com.calvatro.product.model.vo.stock.StoreRelationBatchAddVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationAddVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationBatchAddVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationListResultVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationListVO;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.config.area.Area;
import com.calvatro.project.support.config.area.AreaManager;
import com.calvatro.project.support.config.area.AreaQuery;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.jaxen.util.SingletonList;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

/**
 * 实体仓service层
 **/
@Service
public class PhysicalWarehouseServiceImpl extends OdyEntityService<ImWarehousePO, ImWarehouseVO, PageQueryArgs, QueryArgs, ImWarehouseMapper> implements PhysicalWarehouseService {

    /**
     * Warehouse mapper used directly for list and paging queries; getMapper also hands it to the
     * base entity service, so the inherited get, list, add and update calls go through the same
     * mapper.
     */
    @Resource
    private ImWarehouseMapper mapper;

    /**
     * Owns the warehouse-store relation rows that saveRelations and batchAddStoreRelation read,
     * insert and partially update.
     */
    @Resource
    private PhysicalWarehouseRelationService physicalWarehouseRelationService;

    @Resource
    private StoreProductStockManage storeProductStockManage;

    @Resource
    private OptLogMapper optLogMapper;

    @Autowired
    private OptLogManage optLogManage;

    @Autowired
    private AreaManager areaManager;

    @Autowired
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    @Autowired
    private ImWarehouseThirdProductCodeRelationMapper productCodeRelationMapper;

    /**
     * Distributed lock used only when a relation is marked exclusive, so two requests cannot mark
     * the same warehouse and code exclusive at once.
     */
    @Autowired
    private IProjectLock projectLock;

    @Autowired
    private MerchantRpcService merchantRpcService;

    @Autowired
    private ProductInfoMapper productInfoMapper;

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    @Autowired
    private ProductCombineMapper productCombineMapper;

    /**
     * Holds the sorted set that sendCombine uses to queue combined-product groups for third-party
     * sync.
     */
    @Autowired
    private RedisCacheProxy redisCacheProxy;

    @Autowired
    private ErpStockSyncManage erpStockSyncManage;

    /**
     * Called after a warehouse save with true, so the physical-warehouse cache is rebuilt from the
     * rows just written.
     */
    @Autowired
    private ImPhysicalWarehouseService imPhysicalWarehouseService;

    @Autowired
    private ImWarehouseMerchantMapper imWarehouseMerchantMapper;

    /**
     * Supplies the injected mapper to the generic base service, so every inherited data call
     * targets the same mapper as the methods below.
     */
    @Override
    protected ImWarehouseMapper getMapper() {
        return mapper;
    }

    /**
     * Pages warehouses in two queries: first it collects all matching warehouse rows with their
     * merchants, then it pages over the distinct warehouse ids. The merchant lists and readable
     * addresses are then filled in for the current page only.
     */
    @Override
    public PageVO<ImWarehouseVO> listPageByParam(PageQueryArgs args) {
        Map<String,Object> filters = args.getFilters();
        // The session's authorized merchant ids are added only when present, so a session with
        // none sees all merchants in the company.
        if(!CollectionUtils.isEmpty(SessionHelper.getAuthMerchantIds())){
            filters.put("authMerchantIds",SessionHelper.getAuthMerchantIds());
        }

        filters.put("companyId",SessionHelper.getCompanyId());
        // An empty warehouseType filter is replaced with null, so the mapper gets no type value
        // instead of an empty string.
        if("".equals(filters.get("warehouseType"))){
            filters.put("warehouseType",null);
        }
        // This query can return several rows for one warehouse, one per linked merchant, so the
        // ids below are made distinct before paging.
        List<ImWarehouseVO> data = mapper.listData(filters);
        // With no matching rows it returns an empty PageVO without running the paged query.
        if(CollectionUtils.isEmpty(data)){
            return new PageVO<>();
        }
        List<Long> idList = data.stream().map(BaseVO::getId).distinct().collect(Collectors.toList());
        // PageHelper applies to the next mapper call only, so startPage must sit right before
        // listByIdsPage. Example: three rows for two warehouses with limit 1 gives a total of 2,
        // counted by distinct warehouse.
        PageHelper.startPage(args.getPage(),args.getLimit());
        Page<ImWarehouseVO>page = (Page<ImWarehouseVO>) this.mapper.listByIdsPage(idList);
        //解析地址
        parseAddress(page);
        // The full unpaged row list is passed so each warehouse on the page can collect every
        // merchant row that belongs to it.
        setMerchantInfo(page.getResult(),data);
        return new PageVO<>(page.getTotal(),page.getResult());
    }
    /**
     * Fills merchantIds and merchantNames on each result warehouse from the matching rows in data,
     * in row order, so the two lists stay aligned by index.
     */
    private void setMerchantInfo(List<ImWarehouseVO> result,List<ImWarehouseVO> data){
        if(CollectionUtils.isEmpty(result)){
            return;
        }
        // One RPC call resolves every merchant in data; if two DTOs share a merchant id, the first
        // one wins.
        List<Long> merchantIds = data.stream().map(ImWarehouseVO::getMerchantId).collect(Collectors.toList());
        Map<Long, MerchantOrgOutDTO> merchantMap = merchantRpcService.queryStoreOrgById(merchantIds).stream()
                .collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, Function.identity(), (v1, v2) -> v1));
        // Groups rows by warehouse id. Example: rows (w5, m10) and (w5, m11) give w5 the merchant
        // ids [10, 11].
        Map<Long, List<ImWarehouseVO>> map = data.stream().collect(Collectors.groupingBy(BaseVO::getId));
        for (ImWarehouseVO warehouseVO : result) {
            if(map.containsKey(warehouseVO.getId())){
                List<ImWarehouseVO> vos = map.get(warehouseVO.getId());
                List<Long> merchantIdList = new ArrayList<>();
                List<String> merchantNameList = new ArrayList<>();
                for (ImWarehouseVO vo : vos) {
                    merchantIdList.add(vo.getMerchantId());
                    // A merchant the RPC did not return still adds its id, with a null name, so
                    // the id and name lists keep the same length.
                    merchantNameList.add(Optional.ofNullable(merchantMap.get(vo.getMerchantId())).map(MerchantOrgOutDTO::getMerchantName).orElse(null));
                }
                warehouseVO.setMerchantIds(merchantIdList);
                warehouseVO.setMerchantNames(merchantNameList);
            }
        }



    }

    /**
     * Replaces each warehouse address on the page with its country, province, city and district
     * names prefixed to the stored street address, using one area lookup for all codes on the
     * page.
     */
    private void parseAddress(Page<ImWarehouseVO> page) {
        if (!ObjectUtils.isEmpty(page) || !CollectionUtils.isEmpty(page.getResult())) {
            // The four codes are joined with "@" and split again. A null code turns into the text
            // "null" when concatenated, so both empty parts and "null" parts are dropped before
            // Long.valueOf.
            Set<Long> araeCodes = page.getResult().stream()
                    .map(a -> a.getCountryCode() + "@" + a.getProvinceCode() + "@" + a.getCityCode() +
                            "@" + a.getDistrictCode())
                    .flatMap(ac -> Arrays.stream(ac.split("@")).map(ct -> {
                        if (!ObjectUtils.isEmpty(ct) && !"null".equals(ct)) {
                            return Long.valueOf(ct);
                        }
                        return null;
                    })).filter(e -> !ObjectUtils.isEmpty(e))
                    .collect(Collectors.toSet());

            // AreaQuery takes Integer codes, so each Long code is narrowed with intValue.
            Integer[] codes = araeCodes.stream().mapToInt(Long::intValue).boxed().toArray(Integer[]::new);
            AreaQuery areaQuery = new AreaQuery();
            areaQuery.setCodes(codes);
            // If no area codes are left, it returns before calling areaManager, so no lookup runs
            // with an empty code array.
            if (codes.length == 0) {
                return;
            }
            List<Area> areas = areaManager.list(areaQuery);
            if (!CollectionUtils.isEmpty(areas)) {
                // Maps each area code to its name. Collectors.toMap has no merge function here, so
                // two areas with the same code would throw IllegalStateException.
                Map<Long, Object> areaMap = areas.stream().collect(Collectors.toMap(a -> a.getCode().longValue(),
                        Area::getName));
                // Missing names and a null address become empty strings. Example: only the
                // province and city names resolve and the address is "Road 1", so the result is
                // province name + city name + "Road 1".
                page.getResult().forEach(e -> {
                    StringBuilder sb = new StringBuilder();
                    sb.append(Optional.ofNullable(areaMap.get(e.getCountryCode())).orElse(""))
                            .append(Optional.ofNullable(areaMap.get(e.getProvinceCode())).orElse(""))
                            .append(Optional.ofNullable(areaMap.get(e.getCityCode())).orElse(""))
                            .append(Optional.ofNullable(areaMap.get(e.getDistrictCode())).orElse(""))
                            .append(Optional.ofNullable(e.getAddress()).orElse(""));
                    if (!"null".equals(sb.toString())) {
                        e.setAddress(sb.toString());
                    }

                });

            }
        }
    }

    /**
     * Creates or updates a warehouse and replaces its merchant links, in this order: required
     * fields, merchant lookup, code uniqueness, warehouse write, link rewrite, cache rebuild. Any
     * exception thrown before the links are written stops the save.
     */
    @Override
    public int saveOrUpdateWithTX(ImWarehouseVO imWarehouseVO){
        // 校验数据准确性
        if (CollectionUtils.isEmpty(imWarehouseVO.getMerchantIds())){
            throw OdyExceptionFactory.businessException("100007");
        }
        // Merchants are resolved through RPC. If none come back, business error 100000 is thrown
        // before anything is written.
        List<MerchantOrgOutDTO> merchantOrgOutDTOS = merchantRpcService.queryStoreOrgById(imWarehouseVO.getMerchantIds());
        if (CollectionUtils.isEmpty(merchantOrgOutDTOS)){
            throw OdyExceptionFactory.businessException("100000");
        }
        if (StringUtils.isBlank(imWarehouseVO.getSysSource())){
           throw  OdyExceptionFactory.businessException("100007") ;
        }
        // Enforces unique warehouseCode and outWarehouseCode; on edit, it also requires that the
        // warehouse exists.
        valid(imWarehouseVO);
        ImWarehousePO imWarehousePO = new ImWarehousePO();
        BeanUtils.copyProperties(imWarehouseVO, imWarehousePO);
        // With an id it updates the warehouse and deletes all its merchant links, which are
        // rebuilt below. Without an id it inserts a new warehouse.
        if (null != imWarehousePO.getId()) {
            updateWithTx(imWarehousePO);
            imWarehouseMerchantMapper.deleteByWarehouseId(imWarehousePO.getId());
        } else {
            // New warehouses start at version 0.
            imWarehousePO.setVersionNo(0);
            addWithTx(imWarehousePO);
        }
        // Links are built from the merchants the RPC returned, not from the raw input ids, so an
        // input id the RPC does not know gets no link.
        List<ImWarehouseMerchantPO> imWarehouseMerchantPOList=new ArrayList<ImWarehouseMerchantPO>();
        merchantOrgOutDTOS.stream().forEach(x-> {
            ImWarehouseMerchantPO ImWarehouseMerchantPO1 = new ImWarehouseMerchantPO();
            ImWarehouseMerchantPO1.setCompanyId(SystemContext.getCompanyId());
            // Reads the id back from the PO, so on insert, addWithTx must have set the id on
            // imWarehousePO by this point.
            ImWarehouseMerchantPO1.setWarehouseId(imWarehousePO.getId());
            ImWarehouseMerchantPO1.setMerchantId(x.getMerchantId());
            imWarehouseMerchantPOList.add(ImWarehouseMerchantPO1);
        });
        imWarehouseMerchantMapper.batchAdd(new BatchInsertParam(imWarehouseMerchantPOList));
        //重新getPhysicalWarehouseCache
        imPhysicalWarehouseService.getPhysicalWarehouseCache(true);
        return 0;
    }

    /**
     * Replaces the full store-relation set of one warehouse: new stores are inserted, stores whose
     * share changed are updated, and leftover stored rows are soft-marked. The follow-up stock
     * work then gets both the old set and the new set.
     */
    @Override
    public int saveRelations(List<ImWarehouseStoreRelationVO> inputs){
        this.notNull(inputs);
        valid(inputs);
        // The warehouse id comes from the first input, so every input is treated as belonging to
        // that warehouse.
        QueryParam queryParam = new QueryParam().eq("warehouseId",inputs.stream().findFirst().get().getWarehouseId());
        List<ImWarehouseStoreRelationPO> oldImWarehouseStoreRelationPOS = physicalWarehouseRelationService.listPO(queryParam);
        // The copy is taken before matched rows are removed from the original list, so the
        // after-commit sync still gets the complete old set.
        List<ImWarehouseStoreRelationPO> oldImWarehouseStoreRelationPOSCopy = new ArrayList<>(oldImWarehouseStoreRelationPOS);
        List<ImWarehouseStoreRelationPO> addList = new ArrayList<>();
        List<ImWarehouseStoreRelationPO> updateList = new ArrayList<>();
        List<ImWarehouseStoreRelationPO> deletedList = new ArrayList<>();
        // Stored rows are keyed by storeId; if two rows share a store, the first is kept and the
        // second stays in the leftover list.
        Map<Long, ImWarehouseStoreRelationPO> oldWarehouseRelationMap = oldImWarehouseStoreRelationPOS
                .stream().collect(Collectors.toMap(ImWarehouseStoreRelationPO::getStoreId,
                        Function.identity(), (i1, i2) -> i1));
        // 结果 需要进行计算综合库存的
        List<ImWarehouseStoreRelationPO> imWarehouseStoreRelationPOS = new ArrayList<>();
        // 需要处理的新增与修改的数据
        for (ImWarehouseStoreRelationVO relationVO : inputs) {
            // A stored row matching the store is either updated or kept. An unmatched store gets a
            // new relation row.
            if (oldWarehouseRelationMap.containsKey(relationVO.getStoreId())) {
                ImWarehouseStoreRelationPO po = oldWarehouseRelationMap.get(relationVO.getStoreId());
                ImWarehouseStoreRelationPO relationPO = new ImWarehouseStoreRelationPO();
                // The stored row is copied, so the object in the old list keeps its previous
                // assignValue for the stock comparison.
                BeanUtils.copyProperties(po, relationPO);
                oldImWarehouseStoreRelationPOS.remove(po);
                // Only the integer parts are compared. Example: stored 50 and input 50.6 are equal
                // here, so no database update is made, but the new 50.6 still goes into the
                // in-memory set.
                if (!Objects.equals(relationPO.getAssignValue().intValue(), relationVO.getAssignValue().intValue())) {
                    relationPO.setAssignValue(relationVO.getAssignValue());
                    updateList.add(relationPO);
                }
                // The requested share is always carried into the result set used for stock
                // calculation, whether or not it caused an update.
                relationPO.setAssignValue(relationVO.getAssignValue());
                imWarehouseStoreRelationPOS.add(relationPO);
            } else {
                ImWarehouseStoreRelationPO imWarehouseStoreRelationPO = new ImWarehouseStoreRelationPO();
                BeanUtils.copyProperties(relationVO, imWarehouseStoreRelationPO);
                // New rows get a generated id and version 0 before insertion.
                imWarehouseStoreRelationPO.setId(UuidUtils.getUuid());
                imWarehouseStoreRelationPO.setVersionNo(0);
                imWarehouseStoreRelationPOS.add(imWarehouseStoreRelationPO);
                addList.add(imWarehouseStoreRelationPO);
            }
        }

        // 需要处理删除的项
        deletedList = oldImWarehouseStoreRelationPOS.stream().peek(item -> item.setIsDeleted(9954)).collect(Collectors.toList());


        // Inserts run first, then assignValue updates, then the isDeleted marks; each runs only if
        // its list is non-empty.
        if (CollUtil.isNotEmpty(addList)) {
            physicalWarehouseRelationService.batchAddWithTx(addList);
        }
        if (CollUtil.isNotEmpty(updateList)) {
            physicalWarehouseRelationService.batchUpdateFieldsWithTx(updateList,"id","assignValue");
        }
        // Stored rows left after matching are the ones to drop. They get the isDeleted value set
        // above, and only the id and isDeleted columns are written.
        if (CollUtil.isNotEmpty(deletedList)) {
            physicalWarehouseRelationService.batchUpdateFieldsWithTx(deletedList, "id", "isDeleted");
        }


        // 保存日志
        try {
            // Updated and added rows are logged together in a separate transaction. A logging
            // failure is logged and does not stop the save.
            updateList.addAll(addList);
            OptLogInfoDTO logInfoDTO=new OptLogInfoDTO();
            logInfoDTO.setBatchNumber(UuidUtils.getUuid().toString());
            logInfoDTO.setOptType(OptTypeEnum.STORE_WAREHOUSE_RELATION.getOptType());
            logInfoDTO.setSubOptType(SubOptTypeEnum.STORE_WAREHOUSE_RELATION.getOptType());
            logger.info("保存仓库关联店铺日志 {}", JSONObject.toJSONString(updateList));
            optLogManage.saveStoreRelationOptLogWithNewTx(logInfoDTO,updateList);
        }catch (Exception e){
            logger.error("保存仓库店铺关联日志失败 {}",e.getMessage());
        }


        // 刷新redis数据信息
        storeProductStockManage.resetStoreWareHouseRelation(imWarehouseStoreRelationPOS.stream().map(ImWarehouseStoreRelationPO::getStoreId).collect(Collectors.toSet()));
        // 刷新redis数据信息
        storeProductStockManage.resetWareHouseStoreRelation(imWarehouseStoreRelationPOS.stream().map(ImWarehouseStoreRelationPO::getWarehouseId).collect(Collectors.toSet()));

        // Before this point both cached relation maps are reset: the store-to-warehouse map for
        // the stores in the new set, and the warehouse-to-store map for its warehouses. The
        // combined-stock sync compares the old copy with the new set and runs only after a commit,
        // so it reads committed rows; a rollback skips it.
        if (TransactionSynchronizationManager.isSynchronizationActive()){
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCompletion(int status) {
                    if (status == TransactionSynchronization.STATUS_COMMITTED){
                        try {
                            logger.info("同步三方并计算组合品库存 {} {} , ", JSON.toJSONString(oldImWarehouseStoreRelationPOSCopy), JSON.toJSONString(imWarehouseStoreRelationPOS));
                            storeProductStockManage.asyncThirdStockAndCalculationCombineStock(oldImWarehouseStoreRelationPOSCopy,imWarehouseStoreRelationPOS);
                        }catch (Exception e){
                            logger.error("同步三方并计算组合品库存 异常 , " ,e);
                        }
                    }
                }

            });
        }else {
            // Without an active transaction synchronization, the sync runs now, and any failure is
            // logged only.
            try {
                logger.info("同步三方并计算组合品库存 {} {} , ", JSON.toJSONString(oldImWarehouseStoreRelationPOSCopy), JSON.toJSONString(imWarehouseStoreRelationPOS));
                storeProductStockManage.asyncThirdStockAndCalculationCombineStock(oldImWarehouseStoreRelationPOSCopy,imWarehouseStoreRelationPOS);
            }catch (Exception e){
                logger.error("同步三方并计算组合品库存 异常 , " ,e);
            }
        }
        // Returns the number of relations in the new set: updated, unchanged and added together.
        return imWarehouseStoreRelationPOS.size();
    }

    /**
     * Applies each store item to each warehouse in the request. Existing code relations get their
     * share and status updated; missing ones are created only when all their preconditions hold.
     * Then it logs the rows, runs code checks for enabled rows, and pushes affected products to
     * the third party. Example: two warehouses and one item give at most two rows.
     */
    @Override
    public Boolean batchAddThirdProductCodeRelation(ThirdProductCodeRelationBatchAddVO relationBatchAddVO) {
        List<Long> warehouseIdList = relationBatchAddVO.getWarehouseIdList();
        List<ThirdProductCodeRelationBatchAddVO.ThirdProductCodeRelationItem> storeList = relationBatchAddVO.getStoreList();
        // Store ids and product codes are de-duplicated so the lookups below query each value
        // once.
        List<Long> storeIdList = storeList.stream().map(ThirdProductCodeRelationBatchAddVO.ThirdProductCodeRelationItem::getStoreId).distinct().collect(Collectors.toList());
        List<String> thirdProductCodeList = storeList.stream().map(ThirdProductCodeRelationBatchAddVO.ThirdProductCodeRelationItem::getThirdProductCode).distinct().collect(Collectors.toList());
        List<StoreOrgInfoOutDTO> storeOrgInfoOutDTOS = new ArrayList<>();
        // The store RPC is skipped when there are no store ids, which leaves storeMap empty.
        if(CollUtil.isNotEmpty(storeIdList)){
            storeOrgInfoOutDTOS = merchantRpcService.queryStoreOrgByStoreIds(storeIdList);
        }

        Map<Long, StoreOrgInfoOutDTO> storeMap = storeOrgInfoOutDTOS.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity(), (i1, i2) -> i1));

        // Loads existing relations for any requested warehouse and code pair. Store filtering
        // happens per item through the storeId_code key.
        List<ImWarehouseThirdProductCodeRelationPO> productCodeRelationPOS = productCodeRelationMapper.list(new Q().in("warehouseId", warehouseIdList).in("thirdProductCode", thirdProductCodeList));
        Map<Long, List<ImWarehouseThirdProductCodeRelationPO>> productRelationMap = productCodeRelationPOS.stream().collect(Collectors.groupingBy(ImWarehouseThirdProductCodeRelationPO::getWarehouseId));

        // Store links come from the cached warehouse-to-store relation map, not from the database.
        Map<Long, List<RedisImWarehouseRelationVO>> wareHouseStoreRelationMap = ProductStockCacheUtil.getWareHouseStoreRelation(warehouseIdList);

        List<ErpWarehouseStockPO> warehouseStockPOS = erpWarehouseStockMapper.list(new Q().in("warehouseId", warehouseIdList).in("erpGoodsCode", thirdProductCodeList));
        // Maps each warehouse to the ERP goods codes it stocks; a new relation is allowed only for
        // a code in this list.
        Map<Long, List<String>> warehouseProductCodeMap = warehouseStockPOS.stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getWarehouseId, Collectors.collectingAndThen(Collectors.toList(), i1 -> i1.stream().map(ErpWarehouseStockPO::getErpGoodsCode).collect(Collectors.toList()))));
        List<ImWarehouseThirdProductCodeRelationPO> updateList = new ArrayList<>();
        List<ImWarehouseThirdProductCodeRelationPO> addList = new ArrayList<>();
        // A warehouse with no cached store links or no stock gets empty defaults, so it can only
        // update existing relations.
        for (Long warehouseId : warehouseIdList) {
            List<Long> warehouseStoreIdList = wareHouseStoreRelationMap.getOrDefault(warehouseId, new ArrayList<>()).stream().map(RedisImWarehouseRelationVO::getStoreId).collect(Collectors.toList());
            List<String> warehouseProductCodeList = warehouseProductCodeMap.getOrDefault(warehouseId, new ArrayList<>());
            List<ImWarehouseThirdProductCodeRelationPO> data = productRelationMap.getOrDefault(warehouseId, new ArrayList<>());
            // Existing relations of this warehouse are keyed by storeId + "_" + code; on duplicate
            // keys the first row wins.
            Map<String, ImWarehouseThirdProductCodeRelationPO> hasStoreMap = data.stream().collect(Collectors.toMap(item -> item.getStoreId() + "_" + item.getThirdProductCode(), Function.identity(), (i1, i2) -> i1));
            for (ThirdProductCodeRelationBatchAddVO.ThirdProductCodeRelationItem item : storeList) {
                ImWarehouseThirdProductCodeRelationPO relationPO = hasStoreMap.get(item.getStoreId() + "_" + item.getThirdProductCode());
                // Updates skip the store-link and stock checks. A null status is stored as 0, and
                // only Boolean.TRUE gives 1.
                if (relationPO != null) {
                    relationPO.setAssignValue(item.getAssignValue());
                    relationPO.setStatus(item.getStatus() != null && item.getStatus() ? 1 : 0);
                    updateList.add(relationPO);
                } else {
                    StoreOrgInfoOutDTO info = storeMap.get(item.getStoreId());
                    // A new row needs all three: the store must be known to the RPC, linked to
                    // this warehouse, and the warehouse must stock the code. Items failing any
                    // check are skipped without error.
                    if (info != null && warehouseStoreIdList.contains(item.getStoreId()) && warehouseProductCodeList.contains(item.getThirdProductCode())) {
                        relationPO = new ImWarehouseThirdProductCodeRelationPO();
                        relationPO.setId(UuidUtils.getUuid());
                        relationPO.setWarehouseId(warehouseId);
                        relationPO.setStoreId(item.getStoreId());
                        relationPO.setChannelCode(info.getChannelCode());
                        // The store's channelCode is the fallback; when the store has a channel
                        // list, the first entry's channel code is used instead.
                        if (CollUtil.isNotEmpty(info.getChannelInfoList())) {
                            relationPO.setChannelCode(info.getChannelInfoList().get(0).getChannelCode());
                        }
                        relationPO.setMerchantId(info.getMerchantId());
                        relationPO.setThirdProductCode(item.getThirdProductCode());
                        relationPO.setAssignValue(item.getAssignValue());
                        relationPO.setStatus(item.getStatus() != null && item.getStatus() ? 1 : 0);
                        relationPO.setIsExclusive(0);
                        addList.add(relationPO);
                    }
                }
            }
        }
        OptLogInfoDTO optLogInfoDTO=new OptLogInfoDTO();
        optLogInfoDTO.setBatchNumber(UuidUtils.getUuid().toString());
        optLogInfoDTO.setOptType(OptTypeEnum.PRODUCT_WAREHOUSE_RELATION.getOptType());
        optLogInfoDTO.setSubOptType(SubOptTypeEnum.PRODUCT_WAREHOUSE_RELATION.getOptType());
        // Both writes and the log run in one try block, so any failure, including in the log,
        // becomes business error 150000 and skips the checks and pushes below.
        try {
            if(CollUtil.isNotEmpty(updateList)){
                productCodeRelationMapper.batchUpdate( new BatchUpdateParam(updateList,true).eqField("id").withUpdateFields("assignValue","status"));
            }
            if(CollUtil.isNotEmpty(addList)){
                productCodeRelationMapper.batchAdd(new BatchInsertParam(addList));
            }
            // After this merge, updateList holds both updated and new rows, so the log and the
            // status check cover both.
            updateList.addAll(addList);
            if(CollUtil.isNotEmpty(updateList)){
                optLogManage.saveProductRelationOptLogWithNewTx(optLogInfoDTO,updateList);
            }
        } catch (Exception e) {
            logger.error("保存失败，请稍后重试 {}",e.getMessage());
            throw OdyExceptionFactory.businessException("150000","保存失败，请稍后重试");
        }
        // 涉及到状态的启用的 触发商品角色校验
        if(CollUtil.isNotEmpty(updateList)){
            // Only rows with status 1 collect their store products, by storeId plus
            // thirdMerchantProductCode, for the code check.
            List<ProductPO> productList = new ArrayList<>();
            for (ImWarehouseThirdProductCodeRelationPO relationPO : updateList) {
                if(Objects.equals(1,relationPO.getStatus())){
                    List<ProductPO> list = productMapper.list(new Q(new String[]{"id", "chainCode", "thirdMerchantProductCode",
                            "storeId", "merchantId", "merchantProductId", "channelCode", "isLockThirdCode", "warehouseType", "code"}).eq("storeId",relationPO.getStoreId())
                       .eq("thirdMerchantProductCode",relationPO.getThirdProductCode()));
                    productList.addAll(list);
                }
            }
            // The check is deferred until after commit when a transaction is active; see
            // checkProductThirdProduct.
            checkProductThirdProduct(productList);
        }

        try {
            // Product ids are resolved from all requested store and code items, then synced with
            // the arguments (3, 2), and their combined-product groups are queued. A failure here
            // is logged only.
            if (CollUtil.isNotEmpty(relationBatchAddVO.getStoreList())) {
                // 添加或更新 实体仓店铺商品关系，推送三方
                List<Long> productIdList = productCodeRelationMapper.listStoreProductByStoreIdAndThirdProductCode(relationBatchAddVO.getStoreList());
                syncThirdProductManage.syncThirdMp(productIdList, 3, 2);
                sendCombine(productIdList);
            }

        } catch (Exception e) {
            logger.error("保存店铺商品仓关系推送三方失败 {}", JSONObject.toJSONString(relationBatchAddVO));
        }

        return Boolean.TRUE;
    }

    /**
     * Adds or updates store links for every warehouse and store pair in the request; it never
     * removes a link. New links are enabled and start at version 0, and existing links only get a
     * new assignValue.
     */
    @Override
    public Boolean batchAddStoreRelation(StoreRelationBatchAddVO relationBatchAddVO) {
        List<Long> warehouseIdList = relationBatchAddVO.getWarehouseIdList();
        List<StoreRelationBatchAddVO.StoreRelationItem> storeList = relationBatchAddVO.getStoreList();
        List<Long> storeIdList = storeList.stream().map(StoreRelationBatchAddVO.StoreRelationItem::getStoreId).distinct().collect(Collectors.toList());
        // Loads stored links for any requested store and warehouse pair; the pairs are matched per
        // warehouse below.
        QueryParam queryParam = new QueryParam().in("storeId", storeIdList).in("warehouseId", warehouseIdList);
        List<ImWarehouseStoreRelationPO> oldImWarehouseStoreRelationList = physicalWarehouseRelationService.listPO(queryParam);
        // The query result is kept unchanged as the old set for the stock sync; the grouping below
        // reads from this copy.
        List<ImWarehouseStoreRelationPO> imWarehouseStoreRelationPOS = new ArrayList<>(oldImWarehouseStoreRelationList);
        // 按照仓库 进行分组
        Map<Long, List<ImWarehouseStoreRelationPO>> oldStoreRelationMap = imWarehouseStoreRelationPOS.stream().collect(Collectors.groupingBy(ImWarehouseStoreRelationPO::getWarehouseId));
        List<ImWarehouseStoreRelationPO> addList = new ArrayList<>();
        List<ImWarehouseStoreRelationPO> updateList = new ArrayList<>();

        // 构建需要更新与新增的对象
        for (Long warehouseId : warehouseIdList) {
            // Each warehouse is matched against its own stored links, keyed by storeId, with the
            // first row kept when two share a store.
            List<ImWarehouseStoreRelationPO> data = oldStoreRelationMap.getOrDefault(warehouseId, new ArrayList<>());
            Map<Long, ImWarehouseStoreRelationPO> relationMap = data.stream().collect(Collectors.toMap(ImWarehouseStoreRelationPO::getStoreId, Function.identity(), (i1, i2) -> i1));
            for (StoreRelationBatchAddVO.StoreRelationItem item : storeList) {
                // 存在 则更新
                if (relationMap.containsKey(item.getStoreId())) {
                    ImWarehouseStoreRelationPO relation = relationMap.get(item.getStoreId());
                    ImWarehouseStoreRelationPO relation1 = new ImWarehouseStoreRelationPO();
                    // Updates go on a copy, so the old set still holds the previous share when the
                    // stock calculation compares the two sets.
                    BeanUtils.copyProperties(relation, relation1);
                    relation1.setAssignValue(item.getAssignValue());
                    updateList.add(relation1);
                } else {
                    // A store with no link to this warehouse gets a new enabled relation with a
                    // generated id.
                    ImWarehouseStoreRelationPO relation = new ImWarehouseStoreRelationPO();
                    relation.setId(UuidUtils.getUuid());
                    relation.setWarehouseId(warehouseId);
                    relation.setStoreId(item.getStoreId());
                    relation.setAssignValue(item.getAssignValue());
                    relation.setStatus(1);
                    relation.setVersionNo(0);
                    addList.add(relation);
                }
            }
        }

        // 分别处理新增与更新
        if (CollUtil.isNotEmpty(addList)) {
            // Inserts run before updates; each write runs only when its list is non-empty.
            physicalWarehouseRelationService.batchAddWithTx(addList);
        }
        if (CollUtil.isNotEmpty(updateList)) {
            physicalWarehouseRelationService.batchUpdateFieldsWithTx(updateList,"id","assignValue");
        }
        // 保存日志
        try {
            // From here on, addList holds both new and updated links. It is used for the log, for
            // the cache resets of the affected stores and warehouses, and as the new set passed to
            // the stock sync.
            addList.addAll(updateList);
            OptLogInfoDTO logInfoDTO=new OptLogInfoDTO();
            logInfoDTO.setBatchNumber(UuidUtils.getUuid().toString());
            logInfoDTO.setOptType(OptTypeEnum.STORE_WAREHOUSE_RELATION.getOptType());
            logInfoDTO.setSubOptType(SubOptTypeEnum.STORE_WAREHOUSE_RELATION.getOptType());
            logger.info("保存仓库关联店铺日志 {}", JSONObject.toJSONString(addList));
            optLogManage.saveStoreRelationOptLogWithNewTx(logInfoDTO,addList);
        }catch (Exception e){
            logger.error("保存仓库店铺关联日志失败 {}",e.getMessage());
        }


        // 刷新redis数据信息
        storeProductStockManage.resetStoreWareHouseRelation(addList.stream().map(ImWarehouseStoreRelationPO::getStoreId).collect(Collectors.toSet()));
        // 刷新redis数据信息
        storeProductStockManage.resetWareHouseStoreRelation(addList.stream().map(ImWarehouseStoreRelationPO::getWarehouseId).collect(Collectors.toSet()));
        // The combined-stock sync runs after commit when a transaction is active, and immediately
        // otherwise. Failures are logged only.
        if (TransactionSynchronizationManager.isSynchronizationActive()){
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCompletion(int status) {
                    if (status == TransactionSynchronization.STATUS_COMMITTED) {
                        try {
                            logger.info("同步三方并计算组合品库存 {} {} , ", JSON.toJSONString(oldImWarehouseStoreRelationList), JSON.toJSONString(addList));
                            storeProductStockManage.asyncThirdStockAndCalculationCombineStock(oldImWarehouseStoreRelationList, addList);
                        } catch (Exception e) {
                            logger.error("同步三方并计算组合品库存 异常 , ", e);
                        }
                    }
                }
            });
        }else {
            try {
                logger.info("同步三方并计算组合品库存 {} {} , ", JSON.toJSONString(oldImWarehouseStoreRelationList), JSON.toJSONString(addList));
                storeProductStockManage.asyncThirdStockAndCalculationCombineStock(oldImWarehouseStoreRelationList, addList);
            } catch (Exception e) {
                logger.error("同步三方并计算组合品库存 异常 , ", e);
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Pages product-code relations, then adds each row's channel name and store name from one
     * store RPC call.
     */
    @Override
    public PageResult<ThirdProductCodeRelationListResultVO> listProductCodeRelation(ThirdProductCodeRelationListVO relationListVO) {
        // startPage applies to the next mapper call, so it must stay right before
        // listProductCodeRelation.
        PageHelper.startPage(relationListVO.getPage().intValue(), relationListVO.getLimit().intValue());
        List<ThirdProductCodeRelationListResultVO> list = productCodeRelationMapper.listProductCodeRelation(relationListVO);
        // PageInfo reads the total from the paged list before the stream below builds a new list,
        // which would not carry that total.
        PageInfo<ThirdProductCodeRelationListResultVO> pageInfo = new PageInfo<>(list);
        if (CollUtil.isEmpty(list)) {
            return new PageResult(list, pageInfo.getTotal());
        }
        // The result's storeId is a String, so it is converted to Long for the RPC call and parsed
        // again for the map lookup.
        List<Long> storeIdList = list.stream().map(ThirdProductCodeRelationListResultVO::getStoreId).map(Long::new).distinct().collect(Collectors.toList());
        List<StoreOrgInfoOutDTO> storeOrgInfoOutDTOS = new ArrayList<>();
        if(CollUtil.isNotEmpty(storeIdList)){
            storeOrgInfoOutDTOS = merchantRpcService.queryStoreOrgByStoreIds(storeIdList);
        }
        Map<Long, StoreOrgInfoOutDTO> storeMap = storeOrgInfoOutDTOS.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity(), (i1, i2) -> i1));
        list = list.stream().peek(item -> {
            // A store the RPC did not return maps to an empty DTO, which leaves the channel name
            // and store name null.
            StoreOrgInfoOutDTO info = storeMap.getOrDefault(Long.parseLong(item.getStoreId()), new StoreOrgInfoOutDTO());
            item.setChannelCodeStr(info.getChannelName());
            item.setStoreName(info.getStoreName());
        }).collect(Collectors.toList());
        return new PageResult(list, pageInfo.getTotal());
    }

    /**
     * Checks that a product code can be linked and returns its product info. Without a warehouse,
     * only the product lookup is done; with a warehouse, the warehouse must also stock the code.
     */
    @Override
    public ProductInfoPO checkAddProductCodeRelation(ThirdProductCodeRelationAddVO thirdProductCodeRelationAddVO) {
        // No warehouse given: only requires that the code resolves to product info.
        if (thirdProductCodeRelationAddVO.getWarehouseId() == null) {
            ProductInfoPO productInfoPO = productInfoMapper.queryInfoByThirdProductCode(thirdProductCodeRelationAddVO.getThirdProductCode());
            if (productInfoPO == null) {
                throw OdyExceptionFactory.businessException("150000", "无此发货码信息");
            }
            return productInfoPO;
        }

        // The warehouse stock check runs before the product lookup, so a code the warehouse lacks
        // reports the stock error first.
        List<ErpWarehouseStockPO> list = erpWarehouseStockMapper.list(new Q().eq("erpGoodsCode", thirdProductCodeRelationAddVO.getThirdProductCode()).eq("warehouseId", thirdProductCodeRelationAddVO.getWarehouseId()));
        if (CollUtil.isEmpty(list)) {
            throw OdyExceptionFactory.businessException("150000", "该仓库无此发货码");
        }

        ProductInfoPO productInfo = productInfoMapper.queryInfoByThirdProductCode(thirdProductCodeRelationAddVO.getThirdProductCode());

        if (productInfo == null) {
            throw OdyExceptionFactory.businessException("150000", "该发货码不存在店铺商品");
        }
        return productInfo;
    }

    /**
     * Sets one product-code relation on or off. Enabling it triggers the product code check; every
     * call then logs the change and pushes affected products to the third party.
     */
    @Override
    public Boolean updateProductRelationStatus(Long relationId, Boolean status) {
        ImWarehouseThirdProductCodeRelationPO relationPO = productCodeRelationMapper.get(new Q().eq("id", relationId));
        if (relationPO == null) {
            throw OdyExceptionFactory.businessException("150000", "实体仓关联店铺商品关系不存在");
        }
        // A null status is treated as off, because only Boolean.TRUE gives 1.
        relationPO.setStatus(Objects.equals(status, Boolean.TRUE) ? 1 : 0);
        // The whole loaded row is written back, matched by id.
        productCodeRelationMapper.update(new UpdateParam(relationPO).eqField("id"));
        //涉及到状态的启用的 触发商品角色校验
        if(Objects.equals(relationPO.getStatus(),1)){
            // Only enabling collects the store's products with this code for the check; disabling
            // skips it.
            List<ProductPO> productList = productMapper.list(new Q(new String[]{"id", "chainCode", "thirdMerchantProductCode",
                    "storeId", "merchantId", "merchantProductId", "channelCode", "isLockThirdCode", "warehouseType", "code"}).eq("storeId",relationPO.getStoreId())
                    .eq("thirdMerchantProductCode",relationPO.getThirdProductCode()));
            checkProductThirdProduct(productList);
        }

        // 保存日志
        try {
            // Logged in its own transaction; a failure does not undo the status change.
            OptLogInfoDTO logInfoDTO=new OptLogInfoDTO();
            logInfoDTO.setBatchNumber(UuidUtils.getUuid().toString());
            logInfoDTO.setOptType(OptTypeEnum.PRODUCT_WAREHOUSE_RELATION.getOptType());
            logInfoDTO.setSubOptType(SubOptTypeEnum.PRODUCT_WAREHOUSE_RELATION.getOptType());
            logger.info("保存仓库关联店铺商品日志 {}", JSONObject.toJSONString(relationPO));
            optLogManage.saveProductRelationOptLogWithNewTx(logInfoDTO,Collections.singletonList(relationPO));
        }catch (Exception e){
            logger.error("保存仓库关联店铺商品日志 {}",e.getMessage());
        }
        // Pushes products of this store and code. A failure is logged and the method still returns
        // TRUE.
        try {
            // 推送三方效率
            List<Long> productIdList = productMapper.list(new Q().eq("storeId", relationPO.getStoreId()).eq("thirdMerchantProductCode", relationPO.getThirdProductCode())).stream().map(BaseEntity::getId).collect(Collectors.toList());
            // For an exclusive relation, products with merchantId 2 and the same code are also
            // pushed.
            if(Objects.equals(relationPO.getIsExclusive(),1)){
                List<ProductPO> list = productMapper.list(new Q().eq("merchantId", 2).eq("thirdMerchantProductCode", relationPO.getThirdProductCode()));
                List<Long> productIds = list.stream().map(BaseEntity::getId).distinct().collect(Collectors.toList());
                productIdList.addAll(productIds);
            }
            syncThirdProductManage.syncThirdMp(productIdList, 3, 2);
            sendCombine(productIdList);
        } catch (Exception e) {
            logger.error("保存店铺商品仓关系推送三方失败 {}", JSONObject.toJSONString(relationPO));
        }

        return Boolean.TRUE;
    }

    /**
     * Creates or edits a single product-code relation. The store must be linked to the warehouse
     * in the cache, and exclusivity is guarded by a lock plus a database count. After saving,
     * enabled exclusive rows trigger ERP stock recalculation, and other enabled rows trigger the
     * product code check; the pushes run after the lock is released.
     */
    @Override
    public Boolean saveOrUpdateProductCodeRelation(ThirdProductCodeRelationAddVO relationAddVO) {

        // Store links are read from the cached warehouse-to-store map. A missing map and a store
        // absent from it give the same error.
        List<RedisImWarehouseRelationVO> storeRelation = ProductStockCacheUtil.getWareHouseStoreRelation(relationAddVO.getWarehouseId());
        if (CollUtil.isEmpty(storeRelation)) {
            throw OdyExceptionFactory.businessException("150000", "选择的店铺与该实体仓没有关联，请先配置该店铺与实体仓的关联");
        }
        List<Long> ids = storeRelation.stream().map(RedisImWarehouseRelationVO::getStoreId).collect(Collectors.toList());
        if (!ids.contains(relationAddVO.getStoreId())) {
            throw OdyExceptionFactory.businessException("150000", "选择的店铺与该实体仓没有关联，请先配置该店铺与实体仓的关联");
        }

        // Duplicate warehouse, code and store rows are rejected only when creating; an edit skips
        // this check.
        if (relationAddVO.getId() == null) {
            ImWarehouseThirdProductCodeRelationPO relationPO = productCodeRelationMapper.get(new Q().eq("warehouseId", relationAddVO.getWarehouseId())
                    .eq("thirdProductCode", relationAddVO.getThirdProductCode())
                    .eq("storeId", relationAddVO.getStoreId()));
            if (relationPO != null) {
                throw OdyExceptionFactory.businessException("150000", "该店铺对应的发货码商品已经配置过");
            }
        }
        // The lock key is built from the warehouse and the code, so exclusivity is serialized per
        // code in each warehouse.
        String key = "exclusive:" + relationAddVO.getWarehouseId() + "_" + relationAddVO.getThirdProductCode();
        try {

            // Only exclusive requests take the lock, and they fail at once if it is held. Any
            // other store's exclusive row for the same warehouse and code blocks the save.
            if (relationAddVO.getExclusive()) {
                boolean lock = projectLock.tryLock(key);
                if (!lock) {
                    throw OdyExceptionFactory.businessException("150000", "重复设置、请稍后重试");
                }
                // 判断数据库中是否有其它店铺也设置的专供
                Integer count = productCodeRelationMapper.count(new Q().eq("warehouseId", relationAddVO.getWarehouseId())
                        .eq("thirdProductCode", relationAddVO.getThirdProductCode())
                        .neq("storeId", relationAddVO.getStoreId())
                        .eq("isExclusive", 1));
                if (count > 0) {
                    throw OdyExceptionFactory.businessException("150000", "该实体仓的发货码已经被其它店铺设置专供");
                }
            }
            ImWarehouseThirdProductCodeRelationPO relationPO;
            // A create inserts a new row with a generated id and isDeleted 0.
            if (relationAddVO.getId() == null) {
                relationPO = new ImWarehouseThirdProductCodeRelationPO();
                relationPO.setId(UuidUtils.getUuid());
                relationPO.setMerchantId(relationAddVO.getMerchantId());
                relationPO.setWarehouseId(relationAddVO.getWarehouseId());
                relationPO.setChannelCode(relationAddVO.getChannelCode());
                relationPO.setStoreId(relationAddVO.getStoreId());
                relationPO.setThirdProductCode(relationAddVO.getThirdProductCode());
                // The share is truncated to a whole number. Example: 33.7 is stored as 33.
                relationPO.setAssignValue(relationAddVO.getAssignValue().setScale(0, BigDecimal.ROUND_DOWN));
                relationPO.setIsExclusive(relationAddVO.getExclusive() ? 1 : 0);
                relationPO.setStatus(relationAddVO.getStatus() ? 1 : 0);
                relationPO.setIsDeleted(0);
                productCodeRelationMapper.add(new InsertParam(relationPO));

            } else {
                // 编辑
                relationPO = productCodeRelationMapper.get(new Q().eq("id", relationAddVO.getId()));
                // An edit loads the row by id and fails if it is gone. It then writes only status,
                // isExclusive and assignValue.
                if (relationPO == null) {
                    throw OdyExceptionFactory.businessException("150000", "实体仓管理店铺商品关系不存在、编辑失败");
                }
                relationPO.setStatus(relationAddVO.getStatus() ? 1 : 0);
                relationPO.setIsExclusive(relationAddVO.getExclusive() ? 1 : 0);
                relationPO.setAssignValue(relationAddVO.getAssignValue());
                // The stored share is assignValue.intValue(), for example 33.7 becomes 33, while
                // the in-memory PO keeps 33.7 for the log and the branches below.
                productCodeRelationMapper.updateField(new UpdateFieldParam()
                        .update("status", relationAddVO.getStatus() ? 1 : 0)
                        .update("isExclusive", relationAddVO.getExclusive() ? 1 : 0)
                        .update("assignValue", relationAddVO.getAssignValue().intValue())
                        .eq("id", relationAddVO.getId()));
            }
            // 如果是专供 并且启用 执行切码计算
            if (Objects.equals(relationPO.getIsExclusive(), 1) && Objects.equals(relationPO.getStatus(), 1)) {
                //查询发货码库存
                List<ErpWarehouseStockPO> thirdProductCode = erpWarehouseStockMapper.list(new Q().eq("erpGoodsCode", relationPO.getThirdProductCode()).eq("warehouseId", relationPO.getWarehouseId()));
                // Only the first stock row for this code and warehouse supplies the stock, cost
                // and code for the recalculation request.
                if (CollUtil.isNotEmpty(thirdProductCode)) {
                    ErpWarehouseStockPO po = thirdProductCode.get(0);
                    List<ErpGoodsCodeSyncRequest> requests = new ArrayList<>();
                    ErpGoodsCodeSyncRequest request = new ErpGoodsCodeSyncRequest();
                    request.setWarehouseId(relationPO.getWarehouseId());
                    request.setThirdMerchantCode(relationPO.getThirdProductCode());
                    request.setStockNum(po.getStockNum());
                    request.setCostPrice(po.getCostPrice());
                    request.setCode(po.getCode());
                    requests.add(request);
                    // The recalculation runs after commit when a transaction is active, so it sees
                    // the new exclusive row; failures are logged at info level.
                    if (TransactionSynchronizationManager.isSynchronizationActive()) {
                        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                            @Override
                            public void afterCompletion(int status) {
                                if (status == TransactionSynchronization.STATUS_COMMITTED) {
                                    try {
                                        erpStockSyncManage.hasWarehouseThirdGoodsSyncWithNewTx(requests, Boolean.TRUE, "");
                                    } catch (Exception e) {
                                        logger.info("切码计算异常 {}", e.getMessage());
                                    }
                                }
                            }
                        });
                    } else {
                        try {
                            erpStockSyncManage.hasWarehouseThirdGoodsSyncWithNewTx(requests, Boolean.TRUE, "");
                        } catch (Exception e) {
                            logger.info("切码计算异常 {}", e.getMessage());
                        }
                    }
                }
            } else if (Objects.equals(relationPO.getStatus(), 1)) {
                // 涉及到状态的启用的 触发商品角色校验
                List<ProductPO> productList = productMapper.list(new Q(new String[]{"id", "chainCode", "thirdMerchantProductCode",
                        "storeId", "merchantId", "merchantProductId", "channelCode", "isLockThirdCode", "warehouseType", "code"}).eq("storeId",relationPO.getStoreId())
                        .eq("thirdMerchantProductCode",relationPO.getThirdProductCode()));
                // Enabled non-exclusive relations go through the product code check instead of the
                // recalculation; disabled ones skip both.
                checkProductThirdProduct(productList);
            }
            // 保存日志
            try {
                // Logging uses a new transaction, and its failure is swallowed inside the locked
                // block.
                OptLogInfoDTO logInfoDTO=new OptLogInfoDTO();
                logInfoDTO.setBatchNumber(UuidUtils.getUuid().toString());
                logInfoDTO.setOptType(OptTypeEnum.PRODUCT_WAREHOUSE_RELATION.getOptType());
                logInfoDTO.setSubOptType(SubOptTypeEnum.PRODUCT_WAREHOUSE_RELATION.getOptType());
                logger.info("保存仓库关联店铺商品关联日志 {}", JSONObject.toJSONString(relationPO));
                optLogManage.saveProductRelationOptLogWithNewTx(logInfoDTO,Collections.singletonList(relationPO));
            }catch (Exception e){
                logger.error("保存仓库店铺商品关联日志失败 {}",e.getMessage());
            }

        } catch (Exception e) {
            // Any exception above, including business errors, is rethrown as error 150000 carrying
            // the original message.
            logger.error("单个设置商品指定仓信息失败 {}", JSONObject.toJSONString(relationAddVO));
            throw OdyExceptionFactory.businessException("150000", e.getMessage());
        } finally {
            // The unlock runs in every case, even if an exception was thrown.
            projectLock.unlock(key);
        }
        // The push runs outside the lock and after all errors have been handled, so a push failure
        // only logs.
        try {
            // 推送三方效率
            List<Long> productIdList = productMapper.list(new Q().eq("storeId", relationAddVO.getStoreId()).eq("thirdMerchantProductCode", relationAddVO.getThirdProductCode())).stream().map(BaseEntity::getId).collect(Collectors.toList());
            if(relationAddVO.getExclusive()){
                List<ProductPO> list = productMapper.list(new Q().eq("merchantId", 2).eq("thirdMerchantProductCode", relationAddVO.getThirdProductCode()));
                List<Long> productIds = list.stream().map(BaseEntity::getId).distinct().collect(Collectors.toList());
                productIdList.addAll(productIds);
            }
            syncThirdProductManage.syncThirdMp(productIdList, 3, 2);
            sendCombine(productIdList);
        } catch (Exception e) {
            logger.error("保存店铺商品仓关系推送三方失败 {}", JSONObject.toJSONString(relationAddVO));
        }
        return Boolean.TRUE;
    }

    /**
     * Bulk-creates product-code relations through a series of filters. Each rejected item is
     * recorded in the returned map under storeId_code with a reason and left out of the later
     * steps. An empty map means every item was saved.
     */
    @Override
    public Map<String, String> batchSaveProductCodeRelation(List<ThirdProductCodeRelationAddVO> relationAddVOList) {
        // Later stages can write the same key again, so an item keeps only the last reason
        // recorded for it.
        Map<String, String> res = new HashMap<>();
        if (CollUtil.isEmpty(relationAddVOList)) {
            return res;
        }
        //校验实体仓下面有没有该发货码
        List<String> thirdProductCodeList = relationAddVOList.stream().map(ThirdProductCodeRelationAddVO::getThirdProductCode).collect(Collectors.toList());
        // Every item is checked against the first item's warehouse, so all items must share one
        // warehouse.
        List<ErpWarehouseStockPO> list = erpWarehouseStockMapper.list(new Q().in("erpGoodsCode", thirdProductCodeList).eq("warehouseId", relationAddVOList.get(0).getWarehouseId()));
        List<String> hasErpCodes = list.stream().map(ErpWarehouseStockPO::getErpGoodsCode).collect(Collectors.toList());
        for (ThirdProductCodeRelationAddVO relationAddVO : relationAddVOList) {
            if (!hasErpCodes.contains(relationAddVO.getThirdProductCode())) {
                res.put(relationAddVO.getStoreId() + "_" + relationAddVO.getThirdProductCode(), "仓库无此发货码");
            }
        }
        relationAddVOList = relationAddVOList.stream().filter(relationAddVO -> hasErpCodes.contains(relationAddVO.getThirdProductCode())).collect(Collectors.toList());
        if (CollUtil.isEmpty(relationAddVOList)) {
            return res;
        }
        //判断存在店铺商品中
        List<ErpWarehouseStockPO> erpWarehouseStockPOList = productInfoMapper.queryInfoByThirdProductCodeList(thirdProductCodeList);
        // The product-existence lookup uses the original code list, including codes already
        // rejected, but only surviving items are tested against it.
        List<String> hasProductCodes = erpWarehouseStockPOList.stream().map(ErpWarehouseStockPO::getErpGoodsCode).collect(Collectors.toList());
        for (ThirdProductCodeRelationAddVO relationAddVO : relationAddVOList) {
            if (!hasProductCodes.contains(relationAddVO.getThirdProductCode())) {
                res.put(relationAddVO.getStoreId() + "_" + relationAddVO.getThirdProductCode(), "该发货码不存在店铺商品");
            }
        }
        relationAddVOList = relationAddVOList.stream().filter(relationAddVO -> hasProductCodes.contains(relationAddVO.getThirdProductCode())).collect(Collectors.toList());
        if (CollUtil.isEmpty(relationAddVOList)) {
            return res;
        }
        // 判断店铺是否在该实体仓
        List<RedisImWarehouseRelationVO> storeRelation = ProductStockCacheUtil.getWareHouseStoreRelation(relationAddVOList.get(0).getWarehouseId());
        // Store links come from the cached map for the first item's warehouse.
        List<Long> ids = storeRelation.stream().map(RedisImWarehouseRelationVO::getStoreId).collect(Collectors.toList());
        for (ThirdProductCodeRelationAddVO relationAddVO : relationAddVOList) {
            if (!ids.contains(relationAddVO.getStoreId())) {
                res.put(relationAddVO.getStoreId() + "_" + relationAddVO.getThirdProductCode(), "选择的店铺与该实体仓没有关联，请先配置该店铺与实体仓的关联");
            }
        }
        relationAddVOList = relationAddVOList.stream().filter(relationAddVO -> ids.contains(relationAddVO.getStoreId())).collect(Collectors.toList());
        if (CollUtil.isEmpty(relationAddVOList)) {
            return res;
        }


        // Items whose store and code already have a relation are rejected as duplicates.
        List<ImWarehouseThirdProductCodeRelationPO> productCodeRelationPOList = productCodeRelationMapper.checkProductCodeRelation(relationAddVOList);
        for (ImWarehouseThirdProductCodeRelationPO relationPO : productCodeRelationPOList) {
            res.put(relationPO.getStoreId() + "_" + relationPO.getThirdProductCode(), "该店铺的发货码已存在，请勿重复添加");
        }
        List<String> hasKeys = productCodeRelationPOList.stream().map(relationPO -> relationPO.getStoreId() + "_" + relationPO.getThirdProductCode()).collect(Collectors.toList());
        relationAddVOList = relationAddVOList.stream().filter(relationAddVO -> !hasKeys.contains(relationAddVO.getStoreId() + "_" + relationAddVO.getThirdProductCode())).collect(Collectors.toList());
        if (CollUtil.isEmpty(relationAddVOList)) {
            return res;
        }

        // 判断是否专供
        productCodeRelationPOList = productCodeRelationMapper.checkProductCodeRelationZg(relationAddVOList);
        // Exclusive rows are keyed by code only; if several stores hold one code, the first row
        // returned is compared.
        Map<String, ImWarehouseThirdProductCodeRelationPO> zgMap = productCodeRelationPOList.stream().collect(Collectors.toMap(ImWarehouseThirdProductCodeRelationPO::getThirdProductCode, Function.identity(), (i1, i2) -> i1));
        List<String> zghasKeys = new ArrayList<>();
        // Only items requesting exclusivity are checked. They are rejected when another store
        // already holds the code exclusively; the same store passes.
        for (ThirdProductCodeRelationAddVO vo : relationAddVOList) {
            // 已设置了专供
            if (vo.getExclusive() && zgMap.containsKey(vo.getThirdProductCode()) && !Objects.equals(zgMap.get(vo.getThirdProductCode()).getStoreId(),vo.getStoreId())) {
                res.put(vo.getStoreId() + "_" + vo.getThirdProductCode(), "该发货码已被其他店铺设置专供");
                zghasKeys.add(vo.getStoreId() + "_" + vo.getThirdProductCode());
            }
        }
        relationAddVOList = relationAddVOList.stream().filter(relationAddVO -> !zghasKeys.contains(relationAddVO.getStoreId() + "_" + relationAddVO.getThirdProductCode())).collect(Collectors.toList());
        if (CollUtil.isEmpty(relationAddVOList)) {
            return res;
        }

        // Stock recalculation requests and products to check are collected across the loop, so
        // each runs once, in bulk, after the inserts.
        List<ErpGoodsCodeSyncRequest> requests = new ArrayList<>();
        List<ProductPO> productList = new ArrayList<>();
        for (ThirdProductCodeRelationAddVO relationAddVO : relationAddVOList) {
            ImWarehouseThirdProductCodeRelationPO relationPO = new ImWarehouseThirdProductCodeRelationPO();
            relationPO.setId(UuidUtils.getUuid());
            relationPO.setMerchantId(relationAddVO.getMerchantId());
            relationPO.setWarehouseId(relationAddVO.getWarehouseId());
            relationPO.setChannelCode(relationAddVO.getChannelCode());
            relationPO.setStoreId(relationAddVO.getStoreId());
            relationPO.setThirdProductCode(relationAddVO.getThirdProductCode());
            // Shares are truncated to whole numbers, as in the single save: 12.9 is stored as 12.
            relationPO.setAssignValue(relationAddVO.getAssignValue().setScale(0, BigDecimal.ROUND_DOWN));
            relationPO.setIsExclusive(relationAddVO.getExclusive() ? 1 : 0);
            relationPO.setStatus(relationAddVO.getStatus() ? 1 : 0);
            relationPO.setIsDeleted(0);
            // Rows are inserted one at a time, each followed by its own log entry, in a new
            // transaction.
            productCodeRelationMapper.add(new InsertParam(relationPO));

            // 收集需要计算综合库存
            if (Objects.equals(relationPO.getIsExclusive(), 1) && Objects.equals(relationPO.getStatus(), 1)) {
                //查询发货码库存
                List<ErpWarehouseStockPO> thirdProductCode = erpWarehouseStockMapper.list(new Q().eq("erpGoodsCode", relationPO.getThirdProductCode()).eq("warehouseId", relationPO.getWarehouseId()));
                // Enabled exclusive rows queue a recalculation from the first stock row; a code
                // with no stock row queues nothing.
                if (CollUtil.isNotEmpty(thirdProductCode)) {
                    ErpWarehouseStockPO po = thirdProductCode.get(0);
                    ErpGoodsCodeSyncRequest request = new ErpGoodsCodeSyncRequest();
                    request.setWarehouseId(relationPO.getWarehouseId());
                    request.setThirdMerchantCode(relationPO.getThirdProductCode());
                    request.setStockNum(po.getStockNum());
                    request.setCostPrice(po.getCostPrice());
                    request.setCode(po.getCode());
                    requests.add(request);
                }
            } else if (Objects.equals(relationPO.getStatus(), 1)) {
                // Enabled non-exclusive rows collect their store products for the code check;
                // disabled rows collect nothing.
                List<ProductPO> productLists = productMapper.list(new Q(new String[]{"id", "chainCode", "thirdMerchantProductCode",
                        "storeId", "merchantId", "merchantProductId", "channelCode", "isLockThirdCode", "warehouseType", "code"}).eq("storeId",relationPO.getStoreId())
                        .eq("thirdMerchantProductCode",relationPO.getThirdProductCode()));
                productList.addAll(productLists);
            }
            // 保存日志
            try {
                OptLogInfoDTO logInfoDTO=new OptLogInfoDTO();
                logInfoDTO.setBatchNumber(UuidUtils.getUuid().toString());
                logInfoDTO.setOptType(OptTypeEnum.PRODUCT_WAREHOUSE_RELATION.getOptType());
                logInfoDTO.setSubOptType(SubOptTypeEnum.PRODUCT_WAREHOUSE_RELATION.getOptType());
                logger.info("保存仓库关联店铺商品关联日志 {}", JSONObject.toJSONString(relationPO));
                optLogManage.saveProductRelationOptLogWithNewTx(logInfoDTO,Collections.singletonList(relationPO));
            }catch (Exception e){
                logger.error("保存仓库店铺商品关联日志失败 {}",e.getMessage());
            }

        }
        // Recalculation, the code check and the pushes share one try block, so an exception stops
        // the remaining steps but not the saves already made.
        try {
            // 处理切码计算
            if (CollUtil.isNotEmpty(requests)) {
                if (TransactionSynchronizationManager.isSynchronizationActive()) {
                    TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                        @Override
                        public void afterCompletion(int status) {
                            if (status == TransactionSynchronization.STATUS_COMMITTED) {
                                try {
                                    erpStockSyncManage.hasWarehouseThirdGoodsSyncWithNewTx(requests, Boolean.TRUE, "");
                                } catch (Exception e) {
                                    logger.info("切码计算异常 {}", e.getMessage());
                                }
                            }
                        }
                    });
                } else {
                    try {
                        erpStockSyncManage.hasWarehouseThirdGoodsSyncWithNewTx(requests, Boolean.TRUE, "");
                    } catch (Exception e) {
                        logger.info("切码计算异常 {}", e.getMessage());
                    }
                }
            }
            // 处理店铺商品
            if (CollUtil.isNotEmpty(productList)) {
                checkProductThirdProduct(productList);
            }

            // Product ids are gathered for every saved item, plus products with merchantId 2 for
            // exclusive items, then synced and queued for the combined-product sync in one call
            // each.
            List<Long> productIdLists = new ArrayList<>();
            for (ThirdProductCodeRelationAddVO relationAddVO : relationAddVOList) {
                List<Long> productIdList = productMapper.list(new Q().eq("storeId", relationAddVO.getStoreId()).eq("thirdMerchantProductCode", relationAddVO.getThirdProductCode())).stream().map(BaseEntity::getId).collect(Collectors.toList());
                // 专供的商铺
                if(relationAddVO.getExclusive()){
                    List<ProductPO> productPOList = productMapper.list(new Q().eq("merchantId", 2).eq("thirdMerchantProductCode", relationAddVO.getThirdProductCode()));
                    List<Long> productIds = productPOList.stream().map(BaseEntity::getId).distinct().collect(Collectors.toList());
                    productIdList.addAll(productIds);
                }
                productIdLists.addAll(productIdList);
            }
            syncThirdProductManage.syncThirdMp(productIdLists, 3, 2);
            sendCombine(productIdLists);
        } catch (Exception e) {
            logger.error("保存店铺商品仓关系推送三方失败", e );
        }
        // Returns only the rejection reasons; saved items do not appear in the map.
        return res;
    }

    /**
     * Lists the warehouses where a store product's code has an enabled relation, with each
     * warehouse's details and share. When another store holds the code exclusively in that
     * warehouse, a remark names that store's channel and store.
     */
    @Override
    public PageResult<ProductCodeWarehouseResultVO> listProductCodeWarehouseDetail(Long productId, String thirdProductCode) {
        List<ProductCodeWarehouseResultVO> result = new ArrayList<>();
        // The product comes from the product cache; its storeId limits the relations to this
        // product's store.
        ProductPO product = ProductCacheUtils.getStoreProductCache(productId);
        List<ImWarehouseThirdProductCodeRelationPO> relationList = productCodeRelationMapper.list(new Q()
                .eq("storeId", product.getStoreId()).eq("thirdProductCode", thirdProductCode)
                .eq("status", 1));
        if (CollUtil.isEmpty(relationList)) {
            return new PageResult<>(result, result.size());
        }
        // Loads every enabled exclusive relation for the code across all stores, to find who holds
        // exclusivity in each warehouse.
        List<ImWarehouseThirdProductCodeRelationPO> list = productCodeRelationMapper.list(new Q().eq("thirdProductCode", thirdProductCode).eq("isExclusive", 1).eq("status",1));
        // Keyed by warehouseId + "_" + code; the first row is kept if one warehouse has several.
        Map<String, ImWarehouseThirdProductCodeRelationPO> codeRelationPOMap = list.stream().collect(Collectors.toMap(item -> item.getWarehouseId() + "_" + item.getThirdProductCode(), Function.identity(), (i1, i2) -> i1));

        List<Long> storeIdList = list.stream().map(ImWarehouseThirdProductCodeRelationPO::getStoreId).distinct().collect(Collectors.toList());

        List<StoreOrgInfoOutDTO> storeOrgInfoOutDTOS = new ArrayList<>();
        if(CollUtil.isNotEmpty(storeIdList)){
            storeOrgInfoOutDTOS = merchantRpcService.queryStoreOrgByStoreIds(storeIdList);
        }

        Map<Long, StoreOrgInfoOutDTO> storeMap = storeOrgInfoOutDTOS.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity(), (i1, i2) -> i1));


        List<Long> warehouseIdList = relationList.stream().map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId).distinct().collect(Collectors.toList());
        // A warehouse missing from this map shows up in the result with null fields, through an
        // empty default PO.
        Map<Long, ImWarehousePO> warehouseMap = mapper.list(new Q().in("id", warehouseIdList)).stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (i1, i2) -> i1));
        for (ImWarehouseThirdProductCodeRelationPO po : relationList) {
            ImWarehousePO warehouse = warehouseMap.getOrDefault(po.getWarehouseId(), new ImWarehousePO());
            ProductCodeWarehouseResultVO warehouseResultVo = new ProductCodeWarehouseResultVO();
            warehouseResultVo.setOutWarehouseCode(warehouse.getOutWarehouseCode());
            warehouseResultVo.setWarehouseName(warehouse.getWarehouseName());
            warehouseResultVo.setWarehouseCode(warehouse.getWarehouseCode());
            warehouseResultVo.setWarehouseType(warehouse.getWarehouseType());
            warehouseResultVo.setAssignValue(po.getAssignValue());
            warehouseResultVo.setIsExclusive(Objects.equals(po.getIsExclusive(), 1));
            warehouseResultVo.setWarehouseTypeStr(WareHouseTypeEnum.getWarehouseType(warehouse.getWarehouseType()));

            // With no exclusive holder in the warehouse, the empty default has a null storeId.
            ImWarehouseThirdProductCodeRelationPO exclusivePo = codeRelationPOMap.getOrDefault(po.getWarehouseId() + "_" + po.getThirdProductCode(), new ImWarehouseThirdProductCodeRelationPO());
            // 设置描述
            if (!warehouseResultVo.getIsExclusive()) {

                // 当前商品是否专供
                if (!Objects.equals(po.getStoreId(), exclusivePo.getStoreId())) {
                    // Example: the holder is store 7 and this row is store 3, so the remark names
                    // store 7. With no holder, storeId is null, the map lookup returns null, and
                    // no remark is set.
                    Long storeId = exclusivePo.getStoreId();
                    StoreOrgInfoOutDTO info = storeMap.get(storeId);
                    if (info != null) {
                        warehouseResultVo.setRemark(String.format("被渠道：%s 店铺：%s 设置为专供", info.getChannelName(), info.getStoreName()));
                    }
                }
            }
            result.add(warehouseResultVo);
        }
        // No paging is done; the total is the number of rows returned.
        return new PageResult<>(result, result.size());
    }

    /**
     * Lists every enabled exclusive relation for a code, with warehouse, channel, store, product
     * name and creator details. No paging is done, and the total equals the list size.
     */
    @Override
    public PageResult<ProductCodeExclusiveResultVO> listProductCodeExclusiveDetail(Long productId, String thirdProductCode) {
        List<ProductCodeExclusiveResultVO> result = new ArrayList<>();
        List<ImWarehouseThirdProductCodeRelationPO> list = productCodeRelationMapper.list(new Q().eq("thirdProductCode", thirdProductCode).eq("status",1).eq("isExclusive", 1));
        if (CollUtil.isEmpty(list)) {

            return new PageResult<>(result, result.size());
        }
        List<Long> storeIdList = list.stream().map(ImWarehouseThirdProductCodeRelationPO::getStoreId).distinct().collect(Collectors.toList());
        List<StoreOrgInfoOutDTO> storeOrgInfoOutDTOS = new ArrayList<>();
        if(CollUtil.isNotEmpty(storeIdList)){
            storeOrgInfoOutDTOS = merchantRpcService.queryStoreOrgByStoreIds(storeIdList);
        }

        Map<Long, StoreOrgInfoOutDTO> storeMap = storeOrgInfoOutDTOS.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity(), (i1, i2) -> i1));


        List<Long> warehouseIdList = list.stream().map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId).distinct().collect(Collectors.toList());
        Map<Long, ImWarehousePO> warehouseMap = mapper.list(new Q().in("id", warehouseIdList)).stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (i1, i2) -> i1));
        // The product name is looked up once by code and shared by all rows; it is null when no
        // product info exists.
        ProductInfoPO infoPO = productInfoMapper.queryInfoByThirdProductCode(thirdProductCode);
        for (ImWarehouseThirdProductCodeRelationPO po : list) {
            ImWarehousePO warehouse = warehouseMap.getOrDefault(po.getWarehouseId(), new ImWarehousePO());
            ProductCodeExclusiveResultVO vo = new ProductCodeExclusiveResultVO();
            vo.setWarehouseCode(warehouse.getWarehouseCode());
            vo.setWarehouseName(warehouse.getWarehouseName());
            vo.setOutWarehouseCode(warehouse.getOutWarehouseCode());
            // A store the RPC did not return maps to an empty DTO, which leaves channel and store
            // fields null.
            StoreOrgInfoOutDTO info = storeMap.getOrDefault(po.getStoreId(), new StoreOrgInfoOutDTO());
            vo.setChannelCode(info.getChannelCode());
            vo.setChannelCodeStr(info.getChannelName());
            vo.setProductName(infoPO == null ? null : infoPO.getChineseName());
            vo.setStoreName(info.getStoreName());
            vo.setThirdProductCode(po.getThirdProductCode());
            vo.setStoreId(po.getStoreId());
            vo.setCreateName(po.getCreateUsername());
            vo.setCreateTime(po.getCreateTime());
            result.add(vo);
        }
        return new PageResult<>(result, result.size());
    }

    /**
     * Finds the combined-product groups that contain any of the given products and queues each one
     * in the combine:third:sync sorted set, using the current time in milliseconds as its score.
     */
    private void sendCombine(List<Long> productIdList) {
        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(productIdList)) {
            List<Long> combineGroupIdList = productCombineMapper.listStoreMpCombineProductIds(productIdList);

            Date currentDate = new Date();
            for (Long combineGroupId : combineGroupIdList) {
                // A group is added only when it is not already a member, so a queued group keeps
                // its earlier score. One timestamp is used for the whole call.
                if (redisCacheProxy.zRANK("combine:third:sync", combineGroupId) == null) {
                    redisCacheProxy.zADD("combine:third:sync", currentDate.getTime(), combineGroupId);
                }
            }
        }
    }

    /**
     * Runs the product code check in chunks of at most 1000 products. When a transaction is
     * active, it runs only after a successful commit. Exceptions are logged at info level and not
     * rethrown.
     */
    private void checkProductThirdProduct(List<ProductPO> list){
        if (TransactionSynchronizationManager.isSynchronizationActive()) {
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCompletion(int status) {
                    if (status == TransactionSynchronization.STATUS_COMMITTED) {
                        try {
                            // Example: 2500 products run as 1000, 1000 and 500. Because the loop
                            // is inside the try, a failing chunk skips the chunks after it.
                            if(list.size() <= 1000){
                                erpStockSyncManage.productThirdProductCodeCheckWithNewTx(list);
                            }else {
                                List<List<ProductPO>> partition = Lists.partition(list, 1000);
                                for (List<ProductPO> lists : partition) {
                                    erpStockSyncManage.productThirdProductCodeCheckWithNewTx(lists);
                                }
                            }
                        } catch (Exception e) {
                            logger.info("切码计算异常 {}", e.getMessage());
                        }
                    }
                }
            });
        } else {
            // Without an active synchronization, the same chunked check runs immediately.
            try {
                if(list.size() <= 1000){
                    erpStockSyncManage.productThirdProductCodeCheckWithNewTx(list);
                }else {
                    List<List<ProductPO>> partition = Lists.partition(list, 1000);
                    for (List<ProductPO> lists : partition) {
                        erpStockSyncManage.productThirdProductCodeCheckWithNewTx(lists);
                    }
                }
            } catch (Exception e) {
                logger.info("切码计算异常 {}", e.getMessage());
            }
        }
    }

    /**
     * Inserts a single warehouse-relation operation log row with a fresh id, merchantId 2 and the
     * session username.
     */
    private void saveOptLog(List<ImWarehouseStoreRelationPO> oldImWarehouseStoreRelationPOS,List<ImWarehouseStoreRelationPO> originalImWarehouseStoreRelationPOS) {
        OptLogPO logPO = new OptLogPO();
        logPO.setId(UuidUtils.getUuid());
        logPO.setOptType(OptTypeEnum.OPT_TYPE_WAREHOUSERELATION_OPTION.getOptType());
        logPO.setFunctionName(OptTypeEnum.OPT_TYPE_WAREHOUSERELATION_OPTION.getOptName());
        logPO.setMerchantId(2L);
        logPO.setCreateUsername(SessionHelper.getUsername());
        optLogMapper.add(new InsertParam(logPO));
    }

    /**
     * Validates a store-relation replacement: the list must be non-empty, the warehouse must
     * exist, each share must be 0–100 by integer part, and every stored store link must appear in
     * the input.
     */
    private void valid(List<ImWarehouseStoreRelationVO> inputs) {
        if (CollectionUtils.isEmpty(inputs)) {
            throw OdyExceptionFactory.businessException("150000","入参关系数据不能为空！");
        }
        // 已经存在的关系
        List<ImWarehouseStoreRelationVO> oldRelation = physicalWarehouseRelationService.list(new Q().eq("warehouseId", inputs.get(0).getWarehouseId()));
        // The stored relations are loaded first, using the first input's warehouse id; only after
        // that is the id checked for presence and the warehouse for existence.
        if (inputs.stream().findFirst().isPresent()) {
            if (ObjectUtils.isEmpty(inputs.stream().findFirst().get().getWarehouseId())) {
                throw OdyExceptionFactory.businessException("010006");
            }
            ImWarehouseVO original = this.getById(inputs.stream().findFirst().get().getWarehouseId());
            if (ObjectUtils.isEmpty(original)) {
                throw OdyExceptionFactory.businessException("150000", "数据必须存在");
            }
        }
        // Only integer parts are tested. Example: 100.9 passes because intValue is 100, and -0.5
        // passes because intValue is 0.
        boolean b = inputs.stream().anyMatch(ip -> ip.getAssignValue().intValue() > 100 || ip.getAssignValue().intValue() < 0);
        if (b) {
            throw OdyExceptionFactory.businessException("150000", "修改共享比例不得>100%或<0%");
        }

        // 判断当前仓库的关系 传入的参数中必须存在
        long match = oldRelation.stream().map(ImWarehouseStoreRelationVO::getStoreId)
                .filter(id -> inputs.stream().anyMatch(in -> in.getStoreId().intValue() == id.intValue())).count();
        // Example: stored stores {1, 2} and input stores {1, 3} give a match count of 1, which is
        // less than 2, so the call throws and store 2 cannot be dropped.
        if (match < oldRelation.size()) {
            throw OdyExceptionFactory.businessException("150000", "不得删除已存在的实体仓和店铺的关联");
        }


    }

    /**
     * Keeps warehouseCode and outWarehouseCode unique among warehouses; an edit may match only
     * itself.
     */
    private void valid(ImWarehouseVO imWarehouseVO) {
        // 根据实体仓编码是否重复
        ImWarehouseVO original = this.get(new Q().eq("warehouseCode", imWarehouseVO.getWarehouseCode()));
        // An edit requires the warehouse to exist, and any warehouse found with the same code must
        // be this one.
        if (null != imWarehouseVO.getId()) {
            ImWarehousePO old = this.getPOById(imWarehouseVO.getId());
            if (null == old) {
                throw OdyExceptionFactory.businessException("100007");
            }
            if (null != original && !Objects.equals(original.getId(), imWarehouseVO.getId())) {
                throw OdyExceptionFactory.businessException("150000", "实体仓编码不能重复");
            }
            // 编辑时ERP仓库编码不能重复
            List<ImWarehouseVO> ims = this.list(new Q().eq("outWarehouseCode", imWarehouseVO.getOutWarehouseCode()));
            // An edit fails when other warehouses use the ERP code and none of them is this
            // warehouse.
            if (!CollectionUtils.isEmpty(ims) && !ims.stream().anyMatch(i -> Objects.equals(imWarehouseVO.getId(), i.getId()))) {
                throw OdyExceptionFactory.businessException("150000", "已关联实体仓的ERP仓库编码不能再关联实体仓");
            }
        } else {
            if (null != original) {
                throw OdyExceptionFactory.businessException("150000", "实体仓编码不能重复");
            }
            // A create fails when any warehouse already uses the ERP code.
            List<ImWarehouseVO> ims = this.list(new Q().eq("outWarehouseCode", imWarehouseVO.getOutWarehouseCode()));
            if (!CollectionUtils.isEmpty(ims)) {
                throw OdyExceptionFactory.businessException("150000", "已关联实体仓的ERP仓库编码不能再关联实体仓");
            }
        }
    }

    /**
     * Loads one warehouse and fills its merchant ids and names from the company's merchant rows
     * for that warehouse.
     */
    @Override
    public ImWarehouseVO getWarehouseById(Long id) {
        ImWarehouseVO imWarehouseVO = getById(id);
        Map<String,Object> filters = new HashMap<>();
        filters.put("warehouseId",id);
        filters.put("companyId",SessionHelper.getCompanyId());
        List<ImWarehouseVO> data = mapper.listData(filters);
        // The warehouse is wrapped in a one-element list so setMerchantInfo can match it against
        // the merchant rows by id.
        setMerchantInfo(new SingletonList(imWarehouseVO),data);
        return imWarehouseVO;
    }

}
