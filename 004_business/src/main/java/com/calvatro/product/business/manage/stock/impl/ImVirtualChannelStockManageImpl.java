/*
 * Keeps store stock rows (the store stock mapper's table) and merchant stock rows
 * (merchantProductStockMapper's table) in step with freezes, unfreezes, deductions, external stock
 * syncs and combination-group recalculation. Each write goes through a mapper and then clears the
 * per-item entry of the loading stock cache. Batch sync updates also rewrite the per-item stock
 * JSON in Redis while holding a lock per item. Stock values follow one rule throughout: available
 * equals total minus frozen. Merchant-level changes are pushed down to the store products whose
 * stock level follows the merchant, and most sync paths finish by sending a store product stock
 * event and queuing a third-party sync for the affected ids.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.common.constants.ProductSourceChannelCodeEnum;
import com.calvatro.product.business.dao.mp.MpCombineMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.manage.SyncThirdProductManage;
import com.calvatro.product.business.manage.event.StockChannelChangeEvent;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.product.ImRealStockSyncLogManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelFreezeJournalRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.manage.sync.base.ThirdMpSyncManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.business.utils.RandomUtil;
import com.calvatro.product.model.constant.common.InitializedMpCommonConstant;
import com.calvatro.product.model.constant.common.StockCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.stock.ImVirtualChannelStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.product.ImRealStockSyncLog;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.mp.CombineGroupStoreMpStockVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.UpdateStockVO;
import com.calvatro.product.model.vo.product.SyncMerchantProductStockVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockOutVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.model.DoLogContextDTO;
import ody.soa.product.model.DoLogTagDTO;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;
import ody.soa.product.response.SyncProductInfoResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * Spring bean named imVirtualChannelStockManage. The inherited entity service provides get, list
 * and batchUpdateFieldsByIdWithTx, all of which run against the mapper that getMapper returns.
 */
@Service("imVirtualChannelStockManage")
public class ImVirtualChannelStockManageImpl extends OdyEntityService<ImVirtualChannelStockPO,ImVirtualChannelStockVO,PageQueryArgs,QueryArgs,ImVirtualChannelStockMapper> implements ImVirtualChannelStockManage {

    private static final Logger logger = LoggerFactory.getLogger(ImVirtualChannelStockManageImpl.class);

    /**
     * Mapper for the merchant-level stock table. Every lookup below finds a merchant's row by
     * putting the merchant product id in itemId, with warehouseId -1.
     */
    @Autowired
    private MerchantProductStockMapper merchantProductStockMapper;
    /**
     * Mapper for the store stock table. getMapper returns this same mapper, so the inherited get
     * and list calls read from this table too.
     */
    @Autowired
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;
    @Autowired
    private StoreMpInfoManage storeMpInfoManage;
    @Autowired
    private MpInfoManage mpInfoManage;
    /**
     * Persists one sync log entry per externally pushed quantity. The two sync entry points build
     * these entries through getStockSyncLog.
     */
    @Autowired
    private ImRealStockSyncLogManage imRealStockSyncLogmanage;
    @Resource
    private ProductMapper               productMapper;
    @Autowired
    private ThirdMpSyncManage thirdMpSyncManage;

    @Resource
    private SyncThirdProductManage syncThirdProductManage;

    @Resource
    private ApplicationEventPublisher publisher;

    /**
     * Supplies the per-item locks that updateStoreRedisStock and updateRedisStock hold while they
     * rewrite an item's cached stock JSON.
     */
    @Autowired
    private IProjectLock projectLock;

    /**
     * Holds a StoreProductStockVO JSON string per item under the WARE_HOUSE_STOCK_REDIS_CACHE key.
     * The batch update paths rewrite these entries; the single-row paths remove them.
     */
    @Autowired
    private RedisCacheProxy redisProxy;

    /**
     * Resolves combination groups and their component store stock for updateStockNotify.
     */
    @Autowired
    private MpCombineMapper mpCombineMapper;

    /**
     * Gives updateStockNotify the current available stock of component store products. It also
     * receives the final change notification from switchingShippingCode2WithNewTx.
     */
    @Resource
    private StockManage stockManage;

    @Autowired
    private ImVirtualChannelFreezeJournalRecordManage imVirtualChannelFreezeJournalRecordManage;

    /**
     * Lists the third codes of a product code, each with its available stock and stock ratio.
     * switchingShippingCode2WithNewTx picks its switch target from these rows.
     */
    @Autowired
    private SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;

    /**
     * Freezes a quantity on one store stock row through the mapper, scoped to the company in
     * SystemContext. Returns the mapper's affected-row count, so 0 means the mapper matched no
     * row; the cache is cleared either way.
     */
    @Override
    public int negativeStoreStockFreezeWithTx(BigDecimal stockNum, Long imVirtualChannelStockId, Long itemId) {
        // Both arguments are checked before any database work, so a bad call fails with the
        // business error code and changes nothing.
        if(stockNum == null){
            // 冻结数量不能为空
            throw OdyExceptionFactory.businessException("105158");
        }
        if(imVirtualChannelStockId == null){
            // 虚拟库存ID不能为空
            throw OdyExceptionFactory.businessException("105138");
        }

        //冻结库存之后清理缓存
        int num = imVirtualChannelStockMapper.negativeStoreStockFreeze(stockNum, imVirtualChannelStockId, SystemContext.getCompanyId());
        // The cache entry is dropped only after the write, so the next reader reloads a stock
        // value that already includes the new frozen amount.
        LoadingProductCache.newLoadingCache().getStock().clear(itemId);
        return num;
    }

    /**
     * Mirror of the freeze above: the same validation, a company-scoped mapper call and a cache
     * clear. It returns the mapper's row count unchanged.
     */
    @Override
    public int updateNegativeStoreStockUnFreezeWithTx(BigDecimal stockNum, Long imVirtualChannelStockId, Long itemId) {
        if(stockNum == null){
            // 解冻数量不能为空
            throw OdyExceptionFactory.businessException("105159");
        }
        if(imVirtualChannelStockId == null){
            // 虚拟库存ID不能为空
            throw OdyExceptionFactory.businessException("105138");
        }
        //解冻库存之后清理缓存
        int num = imVirtualChannelStockMapper.updateNegativeStoreStockUnFreeze(stockNum, imVirtualChannelStockId, SystemContext.getCompanyId());
        // Runs even when the count is 0, so a failed unfreeze still forces the next reader to
        // reload from the database.
        LoadingProductCache.newLoadingCache().getStock().clear(itemId);
        return num;
    }

    /**
     * Deducts a quantity from one store stock row. The arguments and the resulting row count are
     * logged at error level on either side of the mapper call.
     */
    @Override
    public int updateNegativeDeductionNumWithTx(BigDecimal stockNum, Long imVirtualChannelStockId, Long itemId) {
        logger.error("库存扣减入参:updateNegativeDeductionNum:  stockNum:{},imVirtualChannelStockId:{},itemId:{}",stockNum,imVirtualChannelStockId,itemId);
        if(stockNum == null){
            // 库存不能为空
            throw OdyExceptionFactory.businessException("105160");
        }
        if(imVirtualChannelStockId == null){
            // 虚拟库存ID不能为空
            throw OdyExceptionFactory.businessException("105138");
        }
        //扣减库存之后清理缓存
        int num = imVirtualChannelStockMapper.updateNegativeDeductionNum(stockNum, imVirtualChannelStockId, SystemContext.getCompanyId());
        logger.error("库存扣减结果:updateNegativeDeductionNum:  stockNum:{},imVirtualChannelStockId:{},itemId:{},num:{}",stockNum,imVirtualChannelStockId,itemId,num);
        // The cache is cleared after the deduction so that readers see the reduced stock. The
        // caller gets the raw row count and must treat 0 as "no row changed".
        LoadingProductCache.newLoadingCache().getStock().clear(itemId);
        return num;
    }

    /**
     * Copies store stock rows into outbound VOs field by field, keeping the input order. For null
     * or empty input it returns Collections.EMPTY_LIST, which is immutable, so callers must not
     * add to that result.
     */
    private List<ImVirtualChannelStockOutVO> imVirtualChannelStocks2ImVirtualChannelStockOutList(
            List<ImVirtualChannelStockPO> imVirtualChannelStockList){
        if(CollectionUtils.isEmpty(imVirtualChannelStockList)){
            return Collections.EMPTY_LIST;
        }
        List<ImVirtualChannelStockOutVO> result = new ArrayList<>(imVirtualChannelStockList.size());

        ImVirtualChannelStockOutVO imVirtualChannelStockOutVO;
        for (ImVirtualChannelStockPO imVirtualChannelStock : imVirtualChannelStockList) {
            imVirtualChannelStockOutVO = new ImVirtualChannelStockOutVO();
            imVirtualChannelStockOutVO.setMpId(imVirtualChannelStock.getMerchantProductId());
            imVirtualChannelStockOutVO.setItemId(imVirtualChannelStock.getItemId());
            imVirtualChannelStockOutVO.setChannelCode(imVirtualChannelStock.getChannelCode());
            imVirtualChannelStockOutVO.setWarehouseId(imVirtualChannelStock.getWarehouseId());
            imVirtualChannelStockOutVO.setStoreId(imVirtualChannelStock.getStoreId());
            imVirtualChannelStockOutVO.setVirtualAvailableStockNum(imVirtualChannelStock.getVirtualAvailableStockNum());
            imVirtualChannelStockOutVO.setVirtualStockNum(imVirtualChannelStock.getVirtualStockNum());
            imVirtualChannelStockOutVO.setFreezeStockNum(imVirtualChannelStock.getFreezeStockNum());
            imVirtualChannelStockOutVO.setMerchantId(imVirtualChannelStock.getMerchantId());
            imVirtualChannelStockOutVO.setUpdateTime(imVirtualChannelStock.getUpdateTime());
            result.add(imVirtualChannelStockOutVO);
        }

        return result;
    }

    /**
     * Inserts a stock row, choosing the table from the store id, and then clears the item's cache
     * entry. Both sync methods call it for codes that have no stock row yet.
     */
    @Override
    public void saveVcsWithTx(ImVirtualChannelStockPO vc, Long itemId) {
        if(vc == null){
            // 请求参数不能为空
            throw OdyExceptionFactory.businessException("105000");
        }
        // 无店铺ID时写入商家商品库存表，否则写入虚拟渠道库存表
        if (vc.getStoreId() == null || vc.getStoreId().equals(-1L)) {
            // A storeId of -1 is treated the same as no store. The row is copied into a merchant
            // stock object, so it lands in the merchant table rather than the store table.
            MerchantProductStockPO stockPO = new MerchantProductStockPO();
            BeanUtils.copyProperties(vc, stockPO);
            merchantProductStockMapper.save(stockPO);
        } else {
            imVirtualChannelStockMapper.save(vc);
        }
        //库存修改之后清理缓存
        LoadingProductCache.newLoadingCache().getStock().clear(itemId);
    }
    /**
     * Plain insert into the merchant table, followed by a cache clear for the given item id. A
     * null row is rejected with the same error code as saveVcsWithTx.
     */
    @Override
    public void saveMerchantStockWithTx(MerchantProductStockPO vc, Long itemId) {
        if(vc == null){
            // 请求参数不能为空
            throw OdyExceptionFactory.businessException("105000");
        }
        merchantProductStockMapper.save(vc);
        LoadingProductCache.newLoadingCache().getStock().clear(itemId);
    }

    /**
     * Lists store stock for the store products the VO selects. Type "1" queries by store product
     * ids and type "2" by merchant product ids plus store id. Products are split into
     * external-warehouse and other buckets, each bucket is queried separately, and products
     * without a row are filled in with zero-stock placeholders. Once products are found, any other
     * type value gets null back.
     */
    @Override
    public List<ImVirtualChannelStockPO> listVirtualChannelStockByQueryType(ImVirtualChannelStockVO imVirtualChannelStockVO, String type) {
        // 参数为空校验
        if (StringUtils.isBlank(type) || imVirtualChannelStockVO == null) {
            // A blank type or a null VO fails here, before the store product lookup runs.
            throw OdyExceptionFactory.businessException("105005");
        }
        ImVirtualChannelStockVO inVO = new ImVirtualChannelStockVO();
        ImVirtualChannelStockVO noVO = new ImVirtualChannelStockVO();
        // This must run before the loops below, because they add ids into the lists it creates on
        // inVO and noVO.
        initQueryData(inVO, noVO, type, imVirtualChannelStockVO.getStoreId());
        List<MerchantProductVO> smpList = storeMpInfoManage.listStoreMpByIdsOrMpIdsStoreId(imVirtualChannelStockVO);
        if (CollectionUtils.isEmpty(smpList)) {
            return Collections.emptyList();
        }
        // mpId2smp is keyed by merchant product id, so the loop can find the store product for
        // each merchant product. smpId2smp is keyed by store product id for addZeroStock. If two
        // store products share a merchant product id, the later one wins in mpId2smp.
        Map<Long, MerchantProductVO> mpId2smp = new HashMap<>();
        Map<Long, MerchantProductVO> smpId2smp = new HashMap<>();
        List<Long> ids = new ArrayList<>();
        for (MerchantProductVO smp : smpList) {
            ids.add(smp.getMerchantProductId());
            mpId2smp.put(smp.getMerchantProductId(), smp);
            smpId2smp.put(smp.getId(), smp);
        }
        MerchantProductVO queryMpParam = new MerchantProductVO();
        queryMpParam.setIds(ids);
        // Loads the merchant product base rows that decide each product's warehouse type. If none
        // come back, the result is empty even though store products were found.
        List<MerchantProductBaseDTO> mpList = mpInfoManage.listMpBasicInfoByParam(queryMpParam);
        if (CollectionUtils.isEmpty(mpList)) {
            return Collections.emptyList();
        }
        for (MerchantProductBaseDTO mp : mpList) {
            // A product without specs uses its own warehouse type. A spec product of sub type 1
            // takes its parent's type, and one of sub type 2 keeps its own. Any other combination
            // leaves the type null, which puts the product in the inVO bucket below.
            Integer warehouseType = null;
            if (Objects.equals(mp.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode())) { //无规格
                warehouseType = mp.getWarehouseType();
            } else if (Objects.equals(mp.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_2.getCode())) { // 商品有规格
                if (Objects.equals(mp.getSubTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_SUB_TYPE_OF_PRODUCT_1.getCode())) { // 实规格
                    //查询父规格的仓库类型
                    MerchantProductVO queryVirtualMpParam = new MerchantProductVO();
                    queryVirtualMpParam.setId(mp.getParentId());
                    // One extra query runs per sub-type-1 product. If the parent is missing, the
                    // whole call fails with 105165 instead of skipping that product.
                    List<MerchantProductBaseDTO> queryMpList = mpInfoManage.listMpBasicInfoByParam(queryVirtualMpParam);
                    if (CollectionUtils.isEmpty(queryMpList)) {
                        throw OdyExceptionFactory.businessException("105165");
                    }
                    warehouseType = queryMpList.get(0).getWarehouseType();
                } else if (Objects.equals(mp.getSubTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_SUB_TYPE_OF_PRODUCT_2.getCode())) { // 虚拟规格
                    warehouseType = mp.getWarehouseType();
                }
            }
            // External-warehouse products go to noVO, which initQueryData pins to warehouseId -1.
            // All other products go to inVO, whose warehouse id initQueryData leaves unset.
            if (Objects.equals(warehouseType, MpTypeConstant.MP_WAREHOUSE_TYPE_1)) { // 外仓商品
                if (Objects.equals(type, "1")) {
                    // mpId2smp returns the store product, and its id is what the stock table
                    // stores as itemId.
                    noVO.getItemIds().add(mpId2smp.get(mp.getId()).getId());
                } else if (Objects.equals(type, "2")) {
                    noVO.getMerchantProductIds().add(mp.getId());
                    noVO.getItemIds().add(mpId2smp.get(mp.getId()).getId());
                }
            } else {
                if (Objects.equals(type, "1")) {
                    inVO.getItemIds().add(mpId2smp.get(mp.getId()).getId());
                } else if (Objects.equals(type, "2")) {
                    // For type "2" the store product id is recorded as well, because padding in
                    // doQuery still works on item ids.
                    inVO.getMerchantProductIds().add(mp.getId());
                    inVO.getItemIds().add(mpId2smp.get(mp.getId()).getId());
                }
            }
        }
        return doQuery(inVO, noVO, smpId2smp, type);
    }

    /**
     * Runs at most two mapper queries, one per bucket, and skips a bucket whose id list is empty.
     * Each bucket's rows are padded with zero placeholders, then the inVO rows are returned first,
     * followed by the noVO rows.
     */
    private List<ImVirtualChannelStockPO> doQuery(ImVirtualChannelStockVO inVO, ImVirtualChannelStockVO noVO, Map<Long, MerchantProductVO> smpId2smp, String type) {
        if (Objects.equals("1", type)) {
            List<ImVirtualChannelStockPO> inResult = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(inVO.getItemIds())) {
                inResult = imVirtualChannelStockMapper.listVirtualChannelStockByItemIds(inVO.getItemIds(), inVO.getWarehouseId(), SystemContext.getCompanyId());
                // The size check is only a shortcut. Padding runs whenever fewer rows than ids
                // came back, and addZeroStock then checks each id itself.
                if (inResult.size() < inVO.getItemIds().size()) {
                    addZeroStock(inVO.getItemIds(), inResult, smpId2smp);
                }
            }
            List<ImVirtualChannelStockPO> noResult = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(noVO.getItemIds())) {
                noResult = imVirtualChannelStockMapper.listVirtualChannelStockByItemIds(noVO.getItemIds(), noVO.getWarehouseId(), SystemContext.getCompanyId());
                if (noResult.size() < noVO.getItemIds().size()) {
                    addZeroStock(noVO.getItemIds(), noResult, smpId2smp);
                }
            }
            // When a query ran, inResult is the list the mapper returned, and the noVO rows are
            // appended into it.
            inResult.addAll(noResult);
            return inResult;
        } else if (Objects.equals("2", type)) {
            List<ImVirtualChannelStockPO> inResult = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(inVO.getMerchantProductIds())) {
                inResult = imVirtualChannelStockMapper.listVirtualChannelStockByMpIdsStoreId(inVO.getMerchantProductIds(), inVO.getStoreId(), inVO.getWarehouseId(), SystemContext.getCompanyId());
                // For type "2" the row count is compared with the merchant product ids, but
                // padding works on item ids. For example, 3 merchant ids with 2 rows trigger
                // padding, which then adds one placeholder for each item id that has no row.
                if (inResult.size() < inVO.getMerchantProductIds().size()) {
                    addZeroStock(inVO.getItemIds(), inResult, smpId2smp);
                }
            }
            List<ImVirtualChannelStockPO> noResult = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(noVO.getMerchantProductIds())) {
                noResult = imVirtualChannelStockMapper.listVirtualChannelStockByMpIdsStoreId(noVO.getMerchantProductIds(), noVO.getStoreId(), noVO.getWarehouseId(), SystemContext.getCompanyId());
                if (noResult.size() < noVO.getMerchantProductIds().size()) {
                    addZeroStock(noVO.getItemIds(), noResult, smpId2smp);
                }
            }
            inResult.addAll(noResult);
            return inResult;
        }
        // Reached only for a type other than "1" or "2".
        return null;
    }

    /**
     * Appends a placeholder row for each item id that has no row in voResult, using a linear scan
     * per id. For example, item ids [11, 12] against rows for 11 add one placeholder for 12.
     * Placeholders carry ids and an available stock of 0, leave total and frozen unset, and have
     * no row id, so nothing here persists them.
     */
    private void addZeroStock(List<Long> itemIds, List<ImVirtualChannelStockPO> voResult, Map<Long, MerchantProductVO> smpId2smp) {
        for (Long itemId : itemIds) {
            boolean flag = false;
            for (ImVirtualChannelStockPO inStock : voResult) {
                if (Objects.equals(itemId, inStock.getItemId())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                //补0库存
                MerchantProductVO smpVO = smpId2smp.get(itemId);
                ImVirtualChannelStockPO zeroStock = new ImVirtualChannelStockPO();
                zeroStock.setMerchantId(smpVO.getMerchantId());
                zeroStock.setStoreId(smpVO.getStoreId());
                zeroStock.setItemId(smpVO.getId());
                zeroStock.setMerchantProductId(smpVO.getMerchantProductId());
                zeroStock.setVirtualAvailableStockNum(new BigDecimal(0));
                voResult.add(zeroStock);
            }
        }
    }

    /**
     * noVO is always bound to warehouseId -1, and inVO's warehouse id is left untouched. The item
     * id lists are created for both types, the merchant product id lists only for type "2", and
     * for type "2" both objects carry the store id.
     */
    private void initQueryData(ImVirtualChannelStockVO inVO, ImVirtualChannelStockVO noVO, String type, Long storeId) {
        noVO.setWarehouseId(-1L);
        // Separate list instances keep the in and no buckets from sharing one list.
        List<Long> ids1 = new ArrayList<>();
        List<Long> ids2 = new ArrayList<>();
        if (Objects.equals(type, "1")) {
            inVO.setItemIds(ids1);
            noVO.setItemIds(ids2);
        } else if (Objects.equals(type, "2")) {
            inVO.setMerchantProductIds(ids1);
            inVO.setItemIds(new ArrayList<>());
            inVO.setStoreId(storeId);
            noVO.setMerchantProductIds(ids2);
            noVO.setItemIds(new ArrayList<>());
            noVO.setStoreId(storeId);
        }
    }

    /**
     * 按id批量更新店铺商品库存，并刷新库存缓存
     *
             Update xxx set
             virtual_available_stock_num = 'xxx', virtual_stock_num = 'xxx', wholesale_stock_num = 'xxx',
             version_no = xxx, update_time = 'xxxx', third_update_time = 'xxx'
             where id = 'xxx';
     * @param updateList
     * @return
     */
    @Override
    public int batchUpdateDefaultVirtualChannelStockOutWithTx(List<ImVirtualChannelStockPO> updateList) {
        logger.info("修改店铺商品库存 {} ", JSONObject.toJSONString(updateList));
        // Updates only the six named columns and matches each row on id. The version number is
        // written but not checked, so a concurrent change to the same row is overwritten. len is
        // the mapper's return value.
        int len = imVirtualChannelStockMapper.batchUpdate(new BatchUpdateParam(updateList, true)
                .withUpdateFields(new String[]{"virtualAvailableStockNum",
                        "virtualStockNum",
                        "wholesaleStockNum" ,
                        "versionNo",
                        "updateTime",
                        "thirdUpdateTime" }).eqField("id"));
        // The item ids are collected from every row in the list, whether or not the row matched.
        List<Long> items = updateList.stream().map(ImVirtualChannelStockPO::getItemId).collect(Collectors.toList());
        LoadingProductCache.newLoadingCache().getStock().clear(items);
        // The Redis rewrite runs after the database update has been issued. If an item lock cannot
        // be taken there, the resulting exception reaches the caller after the SQL has already
        // run.
        updateStoreRedisStock(updateList);

        return len;
    }

    /**
     * Merchant-table counterpart of the batch update above. It updates the same six columns by id,
     * clears the cache and then rewrites Redis through updateRedisStock, which skips rows without
     * an item id.
     */
    @Override
    public int batchUpdateDefaultMerchantStockOutWithTx(List<MerchantProductStockPO> updateList) {
        logger.info("修改商家商品库存 {} ", JSONObject.toJSONString(updateList));
        int len = merchantProductStockMapper.batchUpdate(new BatchUpdateParam(updateList, true)
                .withUpdateFields(new String[]{"virtualAvailableStockNum",
                        "virtualStockNum",
                        "wholesaleStockNum",
                        "versionNo",
                        "updateTime",
                        "thirdUpdateTime" }).eqField("id"));
        List<Long> items = updateList.stream().map(MerchantProductStockPO::getItemId).collect(Collectors.toList());
        LoadingProductCache.newLoadingCache().getStock().clear(items);
        updateRedisStock(updateList);
        return len;

    }

    /**
     * Takes the lock of every item before rewriting any cache entry, waiting up to 5 seconds each,
     * so the rewrite is all or nothing. An existing entry keeps its cached frozen amount and gets
     * the row's total. For example, total 10.7 with 2 frozen gives available 8.7, rounded down to
     * 8. A missing entry is built from the row's own values.
     */
    private void updateStoreRedisStock(List<ImVirtualChannelStockPO> updateList) {
        if(logger.isDebugEnabled()){
            logger.info("缓存变更 {} ", JSONObject.toJSONString(updateList));
        }
        List<String> keys = new ArrayList<>();
        for (ImVirtualChannelStockPO po : updateList) {
            // Keys are built outside the try block, so a row with a null item id fails here before
            // any lock is taken.
            keys.add(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(po.getItemId().toString()));
        }
        List<String> lockedKeys = new ArrayList<>();
        try {
            for (String key : keys) {
                if (!projectLock.tryLock(key,5, TimeUnit.SECONDS)) {
                    throw new OdyBusinessException("150000","库存更新失败");
                }
                // Only keys that were actually locked are recorded, so the finally block releases
                // exactly those when a later tryLock fails.
                lockedKeys.add(key);
            }
            for (ImVirtualChannelStockPO po : updateList) {
                String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(po.getItemId().toString());
                StoreProductStockVO redisStoreStockVO = null;
                // Between exists and get the entry can expire. The parse would then fail, and the
                // catch turns that into the generic stock update failure.
                if(redisProxy.exists(cacheKey)){
                    String cache = (String) redisProxy.get(cacheKey);
                    redisStoreStockVO = JSONObject.parseObject(cache,StoreProductStockVO.class);
                    redisStoreStockVO.setStockNum(po.getVirtualStockNum());
                    redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
                } else{
                    redisStoreStockVO = new StoreProductStockVO();
                    redisStoreStockVO.setProductId(po.getItemId());
                    redisStoreStockVO.setStockNum(po.getVirtualStockNum());
                    redisStoreStockVO.setFreezeStockNum(po.getFreezeStockNum());
                    redisStoreStockVO.setVirtualAvailableStockNum(po.getVirtualAvailableStockNum());
                }
                logger.info("更新缓存库存 {} {}", cacheKey, JSONObject.toJSONString(redisStoreStockVO));
                //注意key的对应，否则redis就乱了
                redisProxy.put(cacheKey, JSONObject.toJSONString(redisStoreStockVO),14400);
            }

        } catch (Exception e){
            logger.error("更新缓存失败 {} ", e.getMessage());
            // Every failure, including a failed tryLock, leaves as one business exception with
            // code 150000. Only the message of the original exception is logged.
            throw new OdyBusinessException("150000","库存更新失败");
        } finally {
            for (String key : lockedKeys) {
                try {
                    // Unlock errors are swallowed so that one failed release does not stop the
                    // remaining keys from being released.
                    projectLock.unlock(key);
                }catch (Exception e){
                    // could do nothing.
                }
            }
        }
    }
    /**
     * Same lock-then-rewrite sequence as updateStoreRedisStock, applied to merchant stock rows.
     * Rows with a null item id are skipped in both loops, so they take no lock and get no cache
     * entry. Failures are logged at info level.
     */
    private void updateRedisStock(List<MerchantProductStockPO> updateList) {
        logger.info("缓存变更 {} ", JSONObject.toJSONString(updateList));
        List<String> keys = new ArrayList<>();
        for (MerchantProductStockPO po : updateList) {
            if(po.getItemId()==null){
                continue;
            }
            keys.add(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_LOCK.getKey(po.getItemId().toString()));
        }
        List<String> lockedKeys = new ArrayList<>();
        try {
            for (String key : keys) {
                if (!projectLock.tryLock(key,5, TimeUnit.SECONDS)) {
                    throw new OdyBusinessException("150000","库存更新失败");
                }
                lockedKeys.add(key);
            }
            for (MerchantProductStockPO po : updateList) {
                if(po.getItemId()==null){
                    continue;
                }
                String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(po.getItemId().toString());
                StoreProductStockVO redisStoreStockVO = null;
                if(redisProxy.exists(cacheKey)){
                    String cache = (String) redisProxy.get(cacheKey);
                    redisStoreStockVO = JSONObject.parseObject(cache,StoreProductStockVO.class);
                    redisStoreStockVO.setStockNum(po.getVirtualStockNum());
                    redisStoreStockVO.setVirtualAvailableStockNum(redisStoreStockVO.getStockNum().subtract(redisStoreStockVO.getFreezeStockNum()).setScale(0, RoundingMode.DOWN));
                } else{
                    redisStoreStockVO = new StoreProductStockVO();
                    redisStoreStockVO.setProductId(po.getItemId());
                    redisStoreStockVO.setStockNum(po.getVirtualStockNum());
                    redisStoreStockVO.setFreezeStockNum(po.getFreezeStockNum());
                    redisStoreStockVO.setVirtualAvailableStockNum(po.getVirtualAvailableStockNum());
                }
                logger.info("更新缓存库存 {} {}", cacheKey, JSONObject.toJSONString(redisStoreStockVO));
                redisProxy.put(cacheKey, JSONObject.toJSONString(redisStoreStockVO),14400);
            }

        } catch (Exception e){
            logger.info("更新缓存失败 {} ", e.getMessage());
            throw new OdyBusinessException("150000","库存更新失败");
        } finally {
            for (String key : lockedKeys) {
                try {
                    projectLock.unlock(key);
                }catch (Exception e){
                    // could do nothing.
                }
            }
        }
    }

    /**
     * Applies externally pushed totals, looked up in stockMap by code, to store stock. Rows whose
     * total is unchanged are skipped, existing rows are batch-updated and missing rows are
     * inserted at once. If nothing changed, it returns without writing logs or sending events. The
     * response object is returned as it was passed in.
     */
    @Override
    public SyncProductInfoResponse saveVirtualChannelStockOutWithTx(List<SyncMerchantProductStockVO> stockList, Map<String, BigDecimal> stockMap,
                                                                    SyncProductInfoResponse response, StoreQueryStoreOrgInfoByIdResponse storeInfo, Map<Long, Long> serialNo) {

        List<ImRealStockSyncLog> stockSyncLogList = new ArrayList<>();
        List<ImVirtualChannelStockPO> updateList = new ArrayList<>();
        // A single timestamp pair is shared by every row of the batch.
        Timestamp nousedate = new Timestamp(System.currentTimeMillis());
        Date ctime = new Date();
        for (SyncMerchantProductStockVO vo : stockList) {
            String key = vo.getCode();
            // stockMap is expected to hold a quantity for every code in stockList. The comparisons
            // and subtractions below use the value directly.
            BigDecimal stockNum = stockMap.get(key);
            logger.info("virtualStockNum:{}     stockNum:{}", vo.getVirtualStockNum(), stockNum);
            if (null != vo.getIvId()) {
                // compareTo ignores scale, so 5 and 5.00 count as equal and the row is skipped. A
                // row with no stored total always takes the update path.
                if(null != vo.getVirtualStockNum() && vo.getVirtualStockNum().compareTo(stockNum) == 0){
                    continue;
                }
                //虚拟库存记录表
                ImRealStockSyncLog stockSyncLog = getStockSyncLog(vo.getStoreId(), vo.getMerchantProductId(), vo.getChannelCode(), vo.getCode(), stockNum.longValue());
                // longValue drops any fraction, so a pushed 7.9 is logged as 7.
                stockSyncLogList.add(stockSyncLog);
                //虚拟库存表
                ImVirtualChannelStockPO po = new ImVirtualChannelStockPO();
                po.setFreezeStockNum(vo.getFreezeStockNum());
                po.setId(vo.getIvId());
                po.setItemId(vo.getId());
                po.setVirtualStockNum(stockNum);
                // For example, a pushed total of 20 with 3 frozen gives available 17. The frozen
                // amount comes from the input VO, not from a fresh read of the row.
                po.setVirtualAvailableStockNum(po.getVirtualStockNum().subtract(po.getFreezeStockNum()));//总库存-冻结库存
                po.setThirdUpdateTime(ctime);
                po.setUpdateTime(nousedate);
                // The version is raised by one, but the batch update matches on id only, so the
                // old version is not checked.
                po.setVersionNo(vo.getVersionNo() + 1);
                updateList.add(po);
            } else {
                //虚拟库存记录表
                ImRealStockSyncLog stockSyncLog = getStockSyncLog(vo.getStoreId(), vo.getMerchantProductId(), vo.getChannelCode(), vo.getCode(), stockNum.longValue());
                stockSyncLogList.add(stockSyncLog);
                //虚拟库存表
                vo.setStoreCode(storeInfo.getStoreCode());
                vo.setStoreName(storeInfo.getStoreName());
                ImVirtualChannelStockPO po = new ImVirtualChannelStockPO();
                setMerchantProductStockPO(vo, po);
                po.setVirtualStockNum(stockNum);
                po.setVirtualAvailableStockNum(stockNum);
                po.setFreezeStockNum(new BigDecimal(0.0));
                po.setThirdUpdateTime(ctime);
                po.setUpdateTime(nousedate);
                // New rows are inserted here, inside the loop, and never enter updateList. They
                // therefore get a loading-cache clear but no Redis rewrite.
                saveVcsWithTx(po, vo.getId());
            }
        }

        // The early return is taken only when every row was skipped as unchanged, since any insert
        // or update adds a log entry. In that case no events are sent.
        if (stockSyncLogList.isEmpty()) {
            return response;
        }
        for (ImRealStockSyncLog log : stockSyncLogList) {
            // Log rows get the fixed COMPANY_ID constant rather than the company in SystemContext.
            log.setCompanyId(CommonConstant.COMPANY_ID);
        }
        imRealStockSyncLogmanage.saveImRealStockSyncLog(stockSyncLogList);
        if (!updateList.isEmpty()) {
            batchUpdateDefaultVirtualChannelStockOutWithTx(updateList);
        }

        // 发送门店商品库存变更
        if (CollectionUtils.isNotEmpty(stockList)) {
            try {
                // The event and the sync cover every store product in the input, including those
                // skipped as unchanged.
                List<Long> mpIds = stockList.stream().map(SyncMerchantProductStockVO::getId).collect(Collectors.toList());
                EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(mpIds));
                ThirdMpSyncBatchUpsertDTO thirdMpSyncBatchUpsertDTO = new ThirdMpSyncBatchUpsertDTO(mpIds, 3, 2);
                thirdMpSyncBatchUpsertDTO.setSerialNoMap(serialNo);
                thirdMpSyncManage.upsertThirdMpSyncWithTx(thirdMpSyncBatchUpsertDTO, SessionHelper.getUsername(), SessionHelper.getUserId());
            }catch (Exception e){
                // A failure while notifying is only logged. The stock writes above stay in place.
                logger.error("调用thirdMpSyncBatchUpsertDTO异常,{}",e);
            }
        }
        return response;
    }


    /**
     * 同步商品库存：已有库存记录时批量更新，否则新增库存记录
     * @param stockList   待同步的商品库存
     * @param stockMap    编码对应的库存数据
     * @param storeInfo   为空时按总库存比较更新，否则按可用库存比较更新
     * @param dataType    2:商家商品 3:店铺商品
     * @return
     */
    @Override
    public List<Long> saveMdtVirtualChannelStockOutWithTx(List<SyncMerchantProductStockVO> stockList, Map<String, UpdateStockVO> stockMap,
                                                          StoreQueryStoreOrgInfoByIdResponse storeInfo, Integer dataType) {

        // Every input id is collected, including those skipped below, and the method returns them
        // deduplicated.
        List<Long> mpIds = new ArrayList<>();
        List<ImRealStockSyncLog> stockSyncLogList = new ArrayList<>();
        List<ImVirtualChannelStockPO> updateList = new ArrayList<>();
        Timestamp nousedate = new Timestamp(System.currentTimeMillis());
        Date ctime = new Date();
        for (SyncMerchantProductStockVO vo : stockList) {
            mpIds.add(vo.getId());
            String key = vo.getCode();
            UpdateStockVO updateStockVO = stockMap.get(key);

            // stockMap must hold an entry for every code; updateStockVO is dereferenced without a
            // check.
            BigDecimal stockNum = updateStockVO.getVirtualStockNum();
            BigDecimal wholesaleStockNum = updateStockVO.getWholesaleStockNum();
            logger.info("virtualStockNum:{}     stockNum:{}", vo.getVirtualStockNum(), stockNum);
            if (null != vo.getIvId()) {
                // Null stored values count as zero, so a row with no stored total is compared as 0
                // against the pushed value.
                BigDecimal voVirtualStockNum = Objects.isNull(vo.getVirtualStockNum()) ? BigDecimal.ZERO : vo.getVirtualStockNum();
                BigDecimal voVirtualAvailableStockNum = Objects.isNull(vo.getVirtualAvailableStockNum()) ? BigDecimal.ZERO : vo.getVirtualAvailableStockNum();
                BigDecimal voWholesaleStockNum = Objects.isNull(vo.getWholesaleStockNum()) ? BigDecimal.ZERO : vo.getWholesaleStockNum();
                //虚拟库存表
                ImVirtualChannelStockPO po = new ImVirtualChannelStockPO();
                // With no store info the pushed value is a total: available becomes total minus
                // frozen, for example 10 - 2 = 8. With store info it is an available amount: total
                // becomes available plus frozen, for example 8 + 2 = 10. A row is skipped only
                // when the wholesale amount is also pushed and unchanged, so a null pushed
                // wholesale amount always updates.
                if(storeInfo == null){
                    if (voVirtualStockNum.compareTo(stockNum) == 0 && Objects.nonNull(wholesaleStockNum) && voWholesaleStockNum.compareTo(wholesaleStockNum) == 0) {  // 库存一致时不更新
                        continue;
                    }
                    po.setVirtualStockNum(stockNum);
                    po.setFreezeStockNum(vo.getFreezeStockNum());
                    //总库存-冻结库存
                    po.setVirtualAvailableStockNum(stockNum.subtract(po.getFreezeStockNum()));
                } else{
                    if (voVirtualAvailableStockNum.compareTo(stockNum) == 0 && Objects.nonNull(wholesaleStockNum) && voWholesaleStockNum.compareTo(wholesaleStockNum) == 0) {  // 库存一致时不更新
                        continue;
                    }
                    po.setVirtualAvailableStockNum(stockNum);
                    po.setFreezeStockNum(vo.getFreezeStockNum());
                    //可用+冻结库存
                    po.setVirtualStockNum(stockNum.add(po.getFreezeStockNum()));
                }
                //虚拟库存记录表
                ImRealStockSyncLog stockSyncLog = getStockSyncLog(vo.getStoreId(), vo.getMerchantProductId(), vo.getChannelCode(), vo.getCode(), stockNum.longValue());
                stockSyncLogList.add(stockSyncLog);
                po.setId(vo.getIvId());
                // The wholesale amount is set only when it was pushed. The batch update still
                // lists wholesaleStockNum among the columns it updates.
                Optional.ofNullable(wholesaleStockNum).ifPresent(x -> po.setWholesaleStockNum(wholesaleStockNum));
                po.setThirdUpdateTime(ctime);
                po.setUpdateTime(nousedate);
                po.setItemId(vo.getItemId());
                // The version is raised by one from the input VO's value, which must not be null
                // here.
                po.setVersionNo(vo.getVersionNo().intValue() + 1);
                // Every update row is pinned to warehouse -1 before the batch update.
                po.setWarehouseId(-1L);
                updateList.add(po);
                // 商品库存变更记录
                addStockChangeLog(dataType, vo, updateStockVO, po, 2);

            } else {
                //虚拟库存记录表
                ImRealStockSyncLog stockSyncLog = getStockSyncLog(vo.getStoreId(), vo.getMerchantProductId(), vo.getChannelCode(), vo.getCode(), stockNum.longValue());
                stockSyncLogList.add(stockSyncLog);
                //虚拟库存表
                if (storeInfo != null) {
                    vo.setStoreCode(storeInfo.getStoreCode());
                    vo.setStoreName(storeInfo.getStoreName());
                }
                ImVirtualChannelStockPO po = new ImVirtualChannelStockPO();
                setMerchantProductStockPO(vo, po);
                po.setVirtualStockNum(stockNum);
                po.setVirtualAvailableStockNum(stockNum);
                po.setFreezeStockNum(new BigDecimal(0.0));
                po.setWholesaleStockNum(Objects.isNull(wholesaleStockNum) ? BigDecimal.ZERO : wholesaleStockNum);
                po.setThirdUpdateTime(ctime);
                po.setUpdateTime(nousedate);
                // dataType 2 writes a merchant row keyed by vo.getItemId(). Other types go through
                // saveVcsWithTx with vo.getId(), which still routes to the merchant table when the
                // store id is null or -1.
                if(dataType.equals(2)){
                    MerchantProductStockPO merchantStock = new MerchantProductStockPO();
                    BeanUtils.copyProperties(po,merchantStock);
                    saveMerchantStockWithTx(merchantStock,vo.getItemId());
                }else{
                    saveVcsWithTx(po, vo.getId());
                }
                // 商品库存变更记录
                addStockChangeLog(dataType, vo, updateStockVO, po, 1);

            }
        }
        // Batch updates run only if at least one row reached updateList. For dataType 2 the rows
        // are copied into merchant POs, so the merchant table and updateRedisStock are used
        // instead.
        if (CollectionUtils.isNotEmpty(stockSyncLogList) && !updateList.isEmpty()) {
            if(dataType.equals(2)){
                List<MerchantProductStockPO> merchantStockList = BeanUtils.copyList(updateList, MerchantProductStockPO.class);
                batchUpdateDefaultMerchantStockOutWithTx(merchantStockList);
            }else{
                batchUpdateDefaultVirtualChannelStockOutWithTx(updateList);
            }
        }

        // 发送门店商品库存变更
        if(CollectionUtils.isNotEmpty(stockList) && storeInfo != null){
            try {
                List<Long> idList = stockList.stream().map(SyncMerchantProductStockVO::getId).collect(Collectors.toList());
                EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(idList));
                ThirdMpSyncBatchUpsertDTO thirdMpSyncBatchUpsertDTO = new ThirdMpSyncBatchUpsertDTO(idList, 3, 2);
                InputDTO<ThirdMpSyncBatchUpsertDTO> inputDTO = new InputDTO();
                inputDTO.setData(thirdMpSyncBatchUpsertDTO);
                thirdMpSyncManage.upsertThirdMpSyncWithTx(thirdMpSyncBatchUpsertDTO,SessionHelper.getUsername(),SessionHelper.getUserId());
            }catch (Exception e){
                logger.error("调用upsertThirdMpSyncWithTx异常,{}",e);
            }
        }
        // distinct keeps the first-seen order of the ids.
        return mpIds.stream().distinct().collect(Collectors.toList());
    }

    /**
     * Writes a child operation log for one stock change under the update's pid. dataType 3 tags
     * the item as a store product; any other value tags it as a merchant product. opType 1 picks
     * the ADD node and any other value picks UPDATE. Every exception is logged and swallowed, so a
     * logging failure never undoes a stock write.
     */
    private void addStockChangeLog(Integer dataType, SyncMerchantProductStockVO vo, UpdateStockVO updateStockVO, ImVirtualChannelStockPO po, int opType) {
        try {
            DoLogTagDTO.DoLogTagDTOBuilder tagBuilder = DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(vo.getMerchantId()).code(vo.getCode());
            DoLogContextDTO.DoLogContextDTOBuilder builder = DoLogContextDTO.DoLogContextDTOBuilder.create()
                    .merchantId(vo.getMerchantId())
                    .code(vo.getCode())
                    .freezeStockNum(po.getFreezeStockNum())
                    .totalStockNum(po.getVirtualStockNum())
                    .availableStockNum(po.getVirtualAvailableStockNum());

            NodeEnum node;
            if (dataType.equals(3)) {
                builder.spId(po.getItemId());
                tagBuilder.storeProductId(po.getItemId());
                node = opType == 1 ? NodeEnum.ADD_SP_STOCK : NodeEnum.UPDATE_SP_STOCK;
            } else {
                builder.mpId(po.getItemId());
                tagBuilder.merchantProductId(po.getItemId());
                node = opType == 1 ? NodeEnum.ADD_MP_STOCK : NodeEnum.UPDATE_MP_STOCK;
            }
            DoLogUtil.createChildOptLog(updateStockVO.getPid(), node, tagBuilder.build(), Lists.newArrayList(builder.build()));
        } catch (Exception e) {
            logger.error("记录dolog日志异常", e);
        }

    }

    /**
     * 按商家商品ID分组更新商家商品库存，再同步到对应的店铺商品库存
     * @param stockList
     * @param storeInfo
     */
    @Override
    public void updateStoreProductStock(List<SyncMerchantProductStockVO> stockList,StoreQueryStoreOrgInfoByIdResponse storeInfo){
        // Grouping by merchant product id collapses many rows of the same product into one
        // refresh. A null merchant product id makes groupingBy throw.
        Map<Long,List<SyncMerchantProductStockVO>> map = stockList.stream().collect(Collectors.groupingBy(SyncMerchantProductStockVO::getMerchantProductId));
        if(CollectionUtils.isNotEmpty(map.keySet())){
            // The bulk mapper call runs before the per-product loop, and the loop reads each
            // merchant stock row when it refreshes that product's store products.
            imVirtualChannelStockMapper.updateMerchantProductStock(new ArrayList<>(map.keySet()));
        }
        for(Map.Entry<Long, List<SyncMerchantProductStockVO>> entry:map.entrySet()){
            Long merchantProductId = entry.getKey();

            // Each merchant product is refreshed on its own through updateStoreProductStockWithTx,
            // with no store product filter.
            updateStoreProductStockWithTx(merchantProductId,null);
        }
    }

    /**
     * Freezes a quantity on the merchant stock row behind the given item. An unknown product
     * throws 150000, but a product without a stock row only logs and returns, so the freeze
     * becomes a no-op.
     */
    @Override
    public void updateMerchantProductStockFreezeWithTx(BigDecimal stockNum, Long itemId) {
        ProductPO merchantProduct = productMapper.getMerchantProduct(itemId);
        if (Objects.isNull(merchantProduct)) {
            throw OdyExceptionFactory.businessException("150000", "查询不到商家商品");
        }

        // Rows whose isDeleted is 0 or 9954 are treated as present, the same set every merchant
        // stock lookup here uses.
        Object[] isDeleted = {0, 9954};
        MerchantProductStockPO merchantProductStockPO = merchantProductStockMapper.get(new Q()
                .eq("itemId", merchantProduct.getMerchantProductId()).eq("warehouseId", -1).in("isDeleted", isDeleted));
        if(merchantProductStockPO == null){
            logger.info("商家商品没有库存记录:{}", merchantProduct.getMerchantProductId());
            return;
        }
        logger.info("itemId: {} merchantProductId: {} 库存冻结 冻结商家库存 冻结数量: {} 冻结前的商家冻结库存:{} 可用库存: {}",
                itemId, merchantProduct.getMerchantProductId(), stockNum, merchantProductStockPO.getFreezeStockNum(), merchantProductStockPO.getVirtualAvailableStockNum());
        // The freeze is applied by merchant product id through the mapper. No cache is cleared on
        // this path.
        merchantProductStockMapper.updateMerchantProductFreezeNum(stockNum, merchantProduct.getMerchantProductId());
    }

    /**
     * 将商家商品库存同步到其下按商家库存管理的店铺商品
     * @param merchantProductId
     * @param storeMpIds
     */
    @Override
    public void updateStoreProductStockWithTx(Long merchantProductId,Set<Long> storeMpIds) {
        // Missing merchant stock or no matching store products end the call quietly, before any
        // event is sent.
        Object[] isDeleted = {0, 9954};
        // 根据itemId查询商家库存
        MerchantProductStockPO merchantProductStockPO = merchantProductStockMapper.get(new Q()
                .eq("itemId", merchantProductId).eq("warehouseId", -1).in("isDeleted", isDeleted));
        if(merchantProductStockPO == null){
            logger.info("商家商品没有库存记录:{}", merchantProductId);
            return;
        }
        // 查询商品所有店铺商品
        List<ProductPO> storeProducts = productMapper.list(new Q()
                .eq("merchantProductId",merchantProductId)
                .eq("dataType", MpTypeEnum.STORE_MP.getCode())
                .eq("stockLevel", MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())
                .in("isDeleted", isDeleted));

        // Only non-deleted store products whose stock level follows the merchant were selected. If
        // there are none, nothing is written or announced.
        if (CollectionUtils.isEmpty(storeProducts)){
            return;
        }

        // 商家商品库存同步店铺商品库存
        storeProducts.forEach(e->{
            // ERP同步范围内的渠道，可用库存加上批发库存
            BigDecimal virtualAvailableStockNum = InitializedMpCommonConstant.ERP_SYNC_SCOPE.contains(e.getChannelCode()) ?
                    CalcUtil.addDefaultZero(merchantProductStockPO.getVirtualAvailableStockNum(), merchantProductStockPO.getWholesaleStockNum())
                    : merchantProductStockPO.getVirtualAvailableStockNum();

            // For channels in ERP_SYNC_SCOPE the value pushed down is merchant available stock
            // plus wholesale stock, for example 10 + 5 = 15. Other channels get the available
            // stock alone, 10.
            logger.info("商家商品库存同步店铺商品库存 merchantProductId:{}  itemId:{} 商家可用库存:{} ", e.getMerchantProductId(), e.getId(), virtualAvailableStockNum);
            // One mapper update runs per store product, each using its own channel's value
            // computed above.
            imVirtualChannelStockMapper.updateStoreStockByMerchantStock(e.getId(), virtualAvailableStockNum);
        });

        // 发送商品库存变更
        List<Long> mpIds = storeProducts.stream().map(BaseEntity::getId).collect(Collectors.toList());
        // The event, the channel change and the third-party sync are sent for every store product
        // found, whether or not its value changed.
        EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(mpIds));
        publisher.publishEvent(new StockChannelChangeEvent(null, mpIds));
        syncThirdProductManage.syncThirdMp(mpIds, 3, 2);
    }

    /**
     * Unfreezes a quantity on the merchant stock row behind the item. Error handling matches the
     * freeze: an unknown product throws and a missing stock row is a logged no-op.
     */
    @Override
    public void updateMerchantProductStockUnFreezeWithTx(BigDecimal stockNum, Long itemId) {
        logger.info("updateMerchantProductStockUnFreezeWithTx, stockNum:{}, itemId:{}", stockNum, itemId);
        ProductPO merchantProduct = productMapper.getMerchantProduct(itemId);
        if (Objects.isNull(merchantProduct)) {
            throw OdyExceptionFactory.businessException("150000", "查询不到商家商品");
        }
        Object[] isDeleted = {0, 9954};
        MerchantProductStockPO imVirtualChannelStock = merchantProductStockMapper.get(new Q()
                .eq("itemId", merchantProduct.getMerchantProductId()).eq("warehouseId", -1).in("isDeleted", isDeleted));
        if(imVirtualChannelStock == null){
            logger.info("商家商品没有库存记录:{}", merchantProduct.getMerchantProductId());
            return;
        }
        logger.info("itemId: {} merchantProductId: {} 库存解冻 解冻商家库存 解冻数量: {} 解冻前的商家冻结库存:{} 可用库存: {}",
                itemId, merchantProduct.getMerchantProductId(), stockNum, imVirtualChannelStock.getFreezeStockNum(), imVirtualChannelStock.getVirtualAvailableStockNum());
        merchantProductStockMapper.updateMerchantProductUnFreezeNum(stockNum,merchantProduct.getMerchantProductId());
    }

    /**
     * Deducts a quantity from the merchant stock row behind the item, with the same
     * unknown-product and missing-row handling as the freeze and unfreeze methods.
     */
    @Override
    public void updateMerchantProductStockDeductionWithTx(BigDecimal stockNum, Long itemId) {
        ProductPO merchantProduct = productMapper.getMerchantProduct(itemId);
        if (Objects.isNull(merchantProduct)) {
            throw OdyExceptionFactory.businessException("150000", "查询不到商家商品");
        }
        Object[] isDeleted = {0, 9954};
        MerchantProductStockPO imVirtualChannelStock = merchantProductStockMapper.get(new Q()
                .eq("itemId", merchantProduct.getMerchantProductId()).eq("warehouseId", -1).in("isDeleted", isDeleted));
        if(imVirtualChannelStock == null){
            logger.info("商家商品没有库存记录:{}", merchantProduct.getMerchantProductId());
            return;
        }
        logger.info("itemId: {} merchantProductId: {} 库存扣减 扣减商家库存 扣减数量: {} 扣减前的商家总库存:{} 可用库存: {}",
                itemId, merchantProduct.getMerchantProductId(), stockNum, imVirtualChannelStock.getVirtualStockNum(), imVirtualChannelStock.getVirtualAvailableStockNum());
        // The log line records the merchant's total and available stock as they were before the
        // deduction.
        merchantProductStockMapper.updateMerchantProductDeductionNum(stockNum,merchantProduct.getMerchantProductId());
    }

    /**
     * Builds a sync log entry. The channel code is always CHAIN_ERP, and the channelCode argument
     * goes into the third merchant product code instead. The store id is stored as text, and
     * String.valueOf turns a null id into "null". Each entry gets a fresh deal number from
     * idWorker.
     */
    private ImRealStockSyncLog getStockSyncLog(Long storeId, Long merchantProductId, String channelCode, String skuId, Long storNum) {
        ImRealStockSyncLog stockSyncLog = new ImRealStockSyncLog();
        stockSyncLog.setChannelCode(ProductSourceChannelCodeEnum.CHAIN_ERP.getValue());
        stockSyncLog.setDealNo(RandomUtil.idWorker());
        stockSyncLog.setStoreCode(String.valueOf(storeId));
        stockSyncLog.setMpid(merchantProductId);
        stockSyncLog.setThirdMerchantProductCode(channelCode);
        stockSyncLog.setSkuId(skuId);
        stockSyncLog.setStockNum(BigDecimal.valueOf(storNum));
        return stockSyncLog;
    }

    /**
     * Fills the identity fields of a new stock row from the sync VO. Both itemId and productId
     * receive the store product id vo.getId(). The row starts available, not deleted, at version 0
     * with an empty store code. Warehouse id is assigned twice, and the later -1 is the value the
     * row keeps.
     */
    private void setMerchantProductStockPO(SyncMerchantProductStockVO vo, ImVirtualChannelStockPO saveStock) {
        saveStock.setMerchantId(vo.getMerchantId());
        saveStock.setMerchantProductId(vo.getMerchantProductId());
        saveStock.setItemId(vo.getId());
        saveStock.setChannelCode(vo.getChannelCode());
        saveStock.setIsAvailable(1);
        saveStock.setIsDeleted(0);
        saveStock.setStoreId(vo.getStoreId());
        saveStock.setStoreName(vo.getStoreName());
        saveStock.setStoreCode("");
        saveStock.setWarehouseId(0L);
        saveStock.setWarehouseName("");
        saveStock.setWarehouseCode("");
        saveStock.setProductId(vo.getId());
        saveStock.setVersionNo(0);
        saveStock.setWarehouseId(-1L);
    }

    @Override
    protected ImVirtualChannelStockMapper getMapper() {
        return imVirtualChannelStockMapper;
    }

    /**
     * An empty id list returns an empty mutable list without querying. Otherwise, combination-type
     * rows are overlaid from the cache before the list is returned.
     */
    @Override
    public List<ImVirtualChannelStockVO> listStoreProductStockByItemId(List<Long> storeMpIds, Integer warehouseType) {
        List<ImVirtualChannelStockVO> imVirtualChannelStockVOList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(storeMpIds)){
            imVirtualChannelStockVOList=imVirtualChannelStockMapper.listStoreProductStockByItemId(storeMpIds, warehouseType);
            this.fillCombineProductStockByCache(imVirtualChannelStockVOList);
        }
        return imVirtualChannelStockVOList;
    }

    private void fillCombineProductStockByCache(List<ImVirtualChannelStockVO> storeStockList) {
        if(CollectionUtils.isEmpty(storeStockList)) {
            return;
        }
        // Only rows whose typeOfProduct equals MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4's code are
        // overlaid; all other rows keep their database values.
        List<ImVirtualChannelStockVO> combineProductList = storeStockList.stream().filter(item -> ObjectUtils.equals(item.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(combineProductList)) {
            List<Long> combineProducts = combineProductList.stream().map(ImVirtualChannelStockVO::getItemId).collect(Collectors.toList());
            List<StoreProductStockDTO.StoreProductStock> stocks = combineProducts.stream().map(productId -> {
                StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
                stock.setProductId(productId);
                return stock;
            }).collect(Collectors.toList());
            StoreProductStockDTO dto = new StoreProductStockDTO();
            dto.setStoreProductStockList(stocks);

            // A single cache lookup covers all selected items. An item missing from the returned
            // map keeps the values read from the database.
            Map<Long, StoreProductStockVO> stockStockCache = ProductStockUtil.getStoreProductStock(dto);
            for (ImVirtualChannelStockVO virtualChannelStock : combineProductList) {
                StoreProductStockVO redisStoreStock = stockStockCache.get(virtualChannelStock.getItemId());
                if(redisStoreStock != null) {
                    virtualChannelStock.setFreezeStockNum(redisStoreStock.getFreezeStockNum());
                    // Both total and available are set to the cached available amount, and frozen
                    // comes from the cache, so total equals available here rather than available
                    // plus frozen.
                    virtualChannelStock.setVirtualStockNum(redisStoreStock.getVirtualAvailableStockNum());
                    virtualChannelStock.setVirtualAvailableStockNum(redisStoreStock.getVirtualAvailableStockNum());
                    virtualChannelStock.setWarehouseId(-1L);
                }
            }
        }
    }

    /**
     * Recomputes the stock of combination groups that contain the given store products, within
     * those products' stores. A group's stock is the smallest, over its components, of
     * floor(component stock / required count). For example, 10/3 = 3, 7/2 = 3 and 5/1 = 5 give 3.
     * An existing group row is updated, a new one is inserted with nothing frozen, and then a sync
     * and a stock event are sent.
     */
    @Override
    public void updateStockNotify(List<Long> storeMpIdList) {
        Long start = System.currentTimeMillis();
        if (CollectionUtils.isEmpty(storeMpIdList)) {
            return;
        }
        logger.info("处理组合品计算 {}", storeMpIdList);
        // The store ids of all given products are collected in one query, so group components are
        // looked up across every store involved.
        List<Long> storeIdList = productMapper.list(new Q().in("id", storeMpIdList)).stream().map(ProductPO::getStoreId).distinct().collect(Collectors.toList());
        List<Long> combineGroupIdList = mpCombineMapper.listStoreMPCombineGroup(storeMpIdList);
        logger.info("组合品信息 {}", combineGroupIdList);
        // Without stores or groups there is nothing to compute, and no event or sync is sent.
        if (CollectionUtils.isEmpty(storeIdList) || CollectionUtils.isEmpty(combineGroupIdList)) {

            return;
        }
        List<CombineGroupStoreMpStockVO> combineGroupStoreMpStockVOS = mpCombineMapper.listCombineGroupStoreMpStock(combineGroupIdList, storeIdList);
        // Grouping is by the group's store product id, so each entry holds every component row of
        // one group in one store.
        Map<Long, List<CombineGroupStoreMpStockVO>> groupStoreMpMap = combineGroupStoreMpStockVOS.stream().collect(Collectors.groupingBy(CombineGroupStoreMpStockVO::getGroupStoreMpId));
        Set<Map.Entry<Long, List<CombineGroupStoreMpStockVO>>> entries = groupStoreMpMap.entrySet();
        logger.info("组合品子品信息 {}", groupStoreMpMap);
        Iterator<Map.Entry<Long, List<CombineGroupStoreMpStockVO>>> iterator = entries.iterator();
        List<ImVirtualChannelStockPO> addStockList = new ArrayList<>();
        List<ImVirtualChannelStockPO> updateStockList = new ArrayList<>();
        List<Long> productId = new ArrayList<>();
        List<Long> subStoreMpId = combineGroupStoreMpStockVOS.stream().map(CombineGroupStoreMpStockVO::getStoreMpId).collect(Collectors.toList());
        Map<Long, BigDecimal> stockMap = stockManage.getStoreVirtualAvailableStockMap(subStoreMpId);
        // Current stock values below zero, or null, are reset to 0 before the division below.
        for (Map.Entry<Long, BigDecimal> entry : stockMap.entrySet()) {
        	BigDecimal stock = entry.getValue();
        	if(stock == null ||stock.compareTo(BigDecimal.ZERO) < 0){
        		entry.setValue(BigDecimal.ZERO);
			}
		}
        while (iterator.hasNext()) {
            Map.Entry<Long, List<CombineGroupStoreMpStockVO>> next = iterator.next();
            List<CombineGroupStoreMpStockVO> storeMpStockList = next.getValue();
            if (CollectionUtils.isEmpty(storeMpStockList)) {
                continue;
            }
            BigDecimal stock = storeMpStockList.stream().map(item -> {
            	// Current stock is preferred. If the map has no value for a component, the row's
            	// own stock is used, with null and negative values treated as 0.
            	BigDecimal stockNum = Optional.ofNullable((stockMap.get(item.getStoreMpId()) != null?stockMap.get(item.getStoreMpId()):item.getStockNum())).orElse(BigDecimal.ZERO).max(BigDecimal.ZERO);
                // A missing required count means one unit per group.
                BigDecimal subNum = BigDecimal.valueOf(Optional.ofNullable(item.getSubNum()).orElse(1));
				return 	stockNum.divide(subNum, 0, BigDecimal.ROUND_DOWN);
            }).min(BigDecimal::compareTo).orElse(BigDecimal.ZERO);
            // The first component row tells whether the group already has a stock row, and that
            // decides between update and insert.
            if (storeMpStockList.get(0).getGroupStoreMpStockId() != null) {
                //update
                ImVirtualChannelStockPO groupStoreProduct = new ImVirtualChannelStockPO();
                groupStoreProduct.setFreezeStockNum(BigDecimal.ZERO);
                groupStoreProduct.setVirtualAvailableStockNum(stock);
                groupStoreProduct.setVirtualStockNum(stock);
                groupStoreProduct.setId(storeMpStockList.get(0).getGroupStoreMpStockId());
                updateStockList.add(groupStoreProduct);
                // Groups are recorded for the sync and event in both the update and the insert
                // case.
                productId.add(storeMpStockList.get(0).getGroupStoreMpId());
                continue;
            }
            CombineGroupStoreMpStockVO combineGroupStoreMpStockVO = storeMpStockList.get(0);
            ImVirtualChannelStockPO groupStoreProduct = new ImVirtualChannelStockPO();
            groupStoreProduct.setFreezeStockNum(BigDecimal.ZERO);
            groupStoreProduct.setVirtualAvailableStockNum(stock);
            groupStoreProduct.setVirtualStockNum(stock);
            groupStoreProduct.setMerchantId(combineGroupStoreMpStockVO.getMerchantId());
            groupStoreProduct.setMerchantProductId(combineGroupStoreMpStockVO.getGroupMpId());
            groupStoreProduct.setChannelCode(combineGroupStoreMpStockVO.getChannelCode());
            groupStoreProduct.setStoreId(combineGroupStoreMpStockVO.getStoreId());
            groupStoreProduct.setWarehouseId(-1L);
            groupStoreProduct.setProductId(combineGroupStoreMpStockVO.getGroupStoreMpId());
            groupStoreProduct.setItemId(combineGroupStoreMpStockVO.getGroupStoreMpId());
            // On this path the id stays null, because it is reached only when the first row
            // carries no group stock id.
            groupStoreProduct.setId(storeMpStockList.get(0).getGroupStoreMpStockId());
            groupStoreProduct.setCompanyId(CommonConstant.COMPANY_ID);
            addStockList.add(groupStoreProduct);
            productId.add(storeMpStockList.get(0).getGroupStoreMpId());
        }
        if(CollectionUtils.isNotEmpty(addStockList)) {
            logger.info("新增库存 {}", addStockList);
            imVirtualChannelStockMapper.batchAddByJdbc(new BatchInsertParam(addStockList));
        }
        if (CollectionUtils.isNotEmpty(updateStockList)) {
            logger.info("更新库存 {}", updateStockList);
            // Only the three stock columns are updated, matched by id, without a version check.
            imVirtualChannelStockMapper.batchUpdate(new BatchUpdateParam(updateStockList).withUpdateFields("virtualStockNum", "freezeStockNum","virtualAvailableStockNum").eqField("id"));
        }
        // Sync and event run after both batch writes, even when productId is empty.
        syncThirdProductManage.syncThirdMp(productId, 3, 2);
        //发送库存事件 刷新缓存
        EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(productId));
        logger.info("【组合品库存计算耗时】  {}个商品  {}毫秒", storeMpIdList.size(), System.currentTimeMillis() - start);
    }

    /**
     * Inserts only the rows whose item has no stock row yet in the single-store warehouse. The
     * existence check looks only at the database, so two input rows for the same new item are both
     * inserted. The channel change event carries just the added item ids and is published even
     * when that list is empty.
     */
    @Override
    public void batchAddSingleStoreStockWithTx(List<ImVirtualChannelStockPO> imVirtualChannelStockList) {
        if (CollectionUtils.isNotEmpty(imVirtualChannelStockList)) {
            List<Long> itemIdList = imVirtualChannelStockList.stream().map(ImVirtualChannelStockPO::getItemId).collect(Collectors.toList());
            // The existence query has no isDeleted filter, so a deleted row still blocks a new
            // insert for its item.
            List<ImVirtualChannelStockPO> existsChannelStockList = this.imVirtualChannelStockMapper.list(new Q().selects("itemId", "id").in("itemId", itemIdList).eq("warehouseId", StockCommonConstant.SINGLE_STORE_STOCK_WAREHOUSE_ID));
            Set<Long> existsItemIdSet = new HashSet<>();
            if (CollectionUtils.isNotEmpty(existsChannelStockList)) {
                existsItemIdSet = existsChannelStockList.stream().map(ImVirtualChannelStockPO::getItemId).collect(Collectors.toSet());
            }
            List<ImVirtualChannelStockPO> addList = Lists.newArrayList();
            for (ImVirtualChannelStockPO imVirtualChannelStockPO : imVirtualChannelStockList) {
                if (!existsItemIdSet.contains(imVirtualChannelStockPO.getItemId())) {
                    addList.add(imVirtualChannelStockPO);
                }
            }
            if (CollectionUtils.isNotEmpty(addList)) {
                this.imVirtualChannelStockMapper.batchAddByJdbc(new BatchInsertParam(addList));
                LoadingProductCache.newLoadingCache().getStock().clear(addList.stream().map(ImVirtualChannelStockPO::getItemId).collect(Collectors.toList()));
            }
            List<Long> ids = addList.stream().map(ImVirtualChannelStockPO::getItemId).distinct().collect(Collectors.toList());
            publisher.publishEvent(new StockChannelChangeEvent(null, ids));
        }
    }

    /**
     * Updates total and available by id in one JDBC batch. Afterwards it removes the Redis entries
     * of those items instead of rewriting them, so the next read rebuilds them. The loading cache
     * is not cleared here.
     */
    @Override
    public void batchUpdateSingleStoreStockWithTx(List<ImVirtualChannelStockPO> imVirtualChannelStockList) {
        if (CollectionUtils.isNotEmpty(imVirtualChannelStockList)) {
            this.imVirtualChannelStockMapper.batchUpdateByJdbc(new BU(imVirtualChannelStockList, "virtualStockNum", "virtualAvailableStockNum").eqField("id"));
        	for (ImVirtualChannelStockPO stock : imVirtualChannelStockList) {
        		// 删除缓存
        		String lockKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(
                        stock.getItemId().toString());
                redisProxy.remove(lockKey);
        	}
        	
        }
    }

    /**
     * Inserts new rows, then updates the total, the update time and the available stock of the
     * others by id. Neither cache is cleared on this path.
     */
    @Override
    public void saveBatchImVirtualChannelStockPOWithTx(List<ImVirtualChannelStockPO> addStoreStockList,
                                                       List<ImVirtualChannelStockPO> updateStoreStockList) {
        if(CollectionUtils.isNotEmpty(addStoreStockList)){
            this.imVirtualChannelStockMapper.batchAdd(new BatchInsertParam(addStoreStockList));
        }
        if(CollectionUtils.isNotEmpty(updateStoreStockList)){
            this.batchUpdateFieldsByIdWithTx(updateStoreStockList,
                    "virtualStockNum",  "updateTime","virtualAvailableStockNum");
        }

    }

    @Override
    public int getImVirtualChannelStockByMessageIdCount(String messageId, String billType) {
        // Returns how many freeze journal records exist for the message id and bill type in the
        // current company.
        return imVirtualChannelFreezeJournalRecordManage.getFreezeJournalRecordCountByMessageId(messageId, billType, SystemContext.getCompanyId());
    }

    @Override
    public ImVirtualChannelStockVO getImVirtualChannelStock(Long storeId, Long itemId, Long warehouseId) {
        // Delegates with the arguments reordered into the item, store, warehouse order of
        // getImVirtualChannelStockByParam.
        return getImVirtualChannelStockByParam(itemId, storeId, warehouseId);
    }

    /**
     * The store stock row of the store product in the warehouse; a null store or warehouse is not
     * filtered on.
     */
    @Override
    public ImVirtualChannelStockVO getImVirtualChannelStockByParam(Long itemId, Long storeId, Long warehouseId) {
        // Only rows with isDeleted 0 are considered here, unlike the merchant lookups, which also
        // accept 9954.
        Q query = new Q().eq("itemId", itemId).eq("isDeleted", 0);
        if (storeId != null) {
            query.eq("storeId", storeId);
        }
        if (warehouseId != null) {
            query.eq("warehouseId", warehouseId);
        }
        return get(query);
    }

    @Override
    public int updateDefaultVirtualChannelStockOutWithTx(BigDecimal stockNum, Long imVirtualChannelStockId, Long itemId) {
        // Stock-out that refuses to take available stock below zero.
        return storeStockOut(stockNum, imVirtualChannelStockId, itemId, false);
    }

    @Override
    public int updateNegativeVirtualChannelStockOutWithTx(BigDecimal stockNum, Long imVirtualChannelStockId, Long itemId) {
        // Stock-out that allows available stock to go negative.
        return storeStockOut(stockNum, imVirtualChannelStockId, itemId, true);
    }

    /**
     * Takes the quantity off the row's total and available stock. 0 is returned when the row is
     * missing or was changed meanwhile, or, where negative stock is not allowed, when its available
     * stock is short.
     */
    private int storeStockOut(BigDecimal stockNum, Long imVirtualChannelStockId, Long itemId, boolean canNegative) {
        // For example, with total 10 and available 5, a request for 7 returns 0 when negative
        // stock is not allowed. When it is allowed, the row becomes total 3 and available -2.
        ImVirtualChannelStockPO storeStock = imVirtualChannelStockMapper.get(new Q().eq("id", imVirtualChannelStockId));
        if (storeStock == null) {
            return 0;
        }
        BigDecimal availableStockNum = ObjectUtils.defaultIfNull(storeStock.getVirtualAvailableStockNum(), BigDecimal.ZERO);
        if (!canNegative && availableStockNum.compareTo(stockNum) < 0) {
            return 0;
        }
        BigDecimal virtualStockNum = ObjectUtils.defaultIfNull(storeStock.getVirtualStockNum(), BigDecimal.ZERO);
        int count = updateStoreStock(storeStock, virtualStockNum.subtract(stockNum), availableStockNum.subtract(stockNum));
        // The cache is cleared even when the versioned update matched no row.
        LoadingProductCache.newLoadingCache().getStock().clear(itemId);
        return count;
    }

    /**
     * Writes the total and available stock of the row under its version number, so that a row
     * changed meanwhile is not overwritten (0 is returned then).
     */
    private int updateStoreStock(ImVirtualChannelStockPO storeStock, BigDecimal virtualStockNum, BigDecimal virtualAvailableStockNum) {
        // With a null version the write stores version 1 and matches rows through nvl on
        // versionNo, since an equality test against null would match nothing. For example, a row
        // read at version 4 is written as 5 only while it still has version 4, and a concurrent
        // bump makes this return 0.
        Integer versionNo = ObjectUtils.defaultIfNull(storeStock.getVersionNo(), 0);
        UF update = new UF("virtualStockNum", virtualStockNum, "virtualAvailableStockNum", virtualAvailableStockNum,
                "versionNo", versionNo + 1, "updateTime", new Date());
        update.eq("id", storeStock.getId());
        if (storeStock.getVersionNo() == null) {
            update.nvl("versionNo");
        } else {
            update.eq("versionNo", versionNo);
        }
        return imVirtualChannelStockMapper.updateField(update);
    }

    /**
     * Sets the row's total stock to the given one, its available stock to that total less what is
     * frozen, and fills the frozen and available stock into the input. 0 when the row is missing or
     * was changed meanwhile.
     */
    private int setStoreStockNum(ImVirtualChannelStockPO input) {
        // The frozen amount is re-read from the database rather than taken from the input. For
        // example, total 12 with 4 frozen gives available 8. Both values are written back into the
        // input so the caller sees them.
        ImVirtualChannelStockPO storeStock = imVirtualChannelStockMapper.get(new Q().eq("id", input.getId()));
        if (storeStock == null) {
            return 0;
        }
        BigDecimal freezeStockNum = ObjectUtils.defaultIfNull(storeStock.getFreezeStockNum(), BigDecimal.ZERO);
        BigDecimal availableStockNum = input.getVirtualStockNum().subtract(freezeStockNum);
        input.setFreezeStockNum(freezeStockNum);
        input.setVirtualAvailableStockNum(availableStockNum);
        return updateStoreStock(storeStock, input.getVirtualStockNum(), availableStockNum);
    }

    @Override
    public int updateSingleStoreStockWithTx(ImVirtualChannelStockDTO imVirtualChannelStockDTO) {
        // Both caches are cleared only when the versioned write succeeded. A count of 0 leaves the
        // caches as they were.
        int count = setStoreStockNum(imVirtualChannelStockDTO);
        if (count > 0) {
            LoadingProductCache.newLoadingCache().getStock().clear(imVirtualChannelStockDTO.getItemId());
            redisProxy.remove(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(imVirtualChannelStockDTO.getItemId().toString()));
        }
        return count;
    }

    @Override
    public void updateVirtualChannelStockWithTx(ImVirtualChannelStockVO imVirtualChannelStockVO, Long itemId) {
        // A count of 0 (missing row or concurrent change) becomes business error 150000, and the
        // cache is left untouched.
        if (setStoreStockNum(imVirtualChannelStockVO) == 0) {
            throw new OdyBusinessException("150000", "库存更新失败");
        }
        LoadingProductCache.newLoadingCache().getStock().clear(itemId);
    }

    /**
     * The store products of the mapping's code that ship with its third code get, as available
     * stock, the code's available stock times its stock ratio (rounded down; no ratio means 1),
     * their total being that plus what they have frozen.
     */
    @Override
    public List<ImVirtualChannelStockVO> syncThirdCodeStockToStoreStock(SkuThirdCodeMappingPO skuThirdCodeMapping, Integer warehouseType) {
        // The mapping's available stock is multiplied by its ratio and rounded down; for example,
        // 9 × 0.5 = 4.5 becomes 4. Every non-deleted stock row of the matching store products then
        // gets that value through the mapper, in every warehouse. The returned VOs are updated in
        // memory to the new available stock and to total = available + frozen.
        Object[] isDeleted = {0, 9954};
        List<ProductPO> storeProducts = productMapper.list(new Q()
                .eq("code", skuThirdCodeMapping.getCode())
                .eq("thirdMerchantProductCode", skuThirdCodeMapping.getThirdProductCode())
                .eq("dataType", MpTypeEnum.STORE_MP.getCode())
                .eq("warehouseType", warehouseType)
                .in("isDeleted", isDeleted));
        if (CollectionUtils.isEmpty(storeProducts)) {
            return Collections.emptyList();
        }
        BigDecimal availableStockNum = ObjectUtils.defaultIfNull(skuThirdCodeMapping.getVirtualAvailableStockNum(), BigDecimal.ZERO);
        if (skuThirdCodeMapping.getStockRatio() != null) {
            availableStockNum = availableStockNum.multiply(skuThirdCodeMapping.getStockRatio()).setScale(0, RoundingMode.DOWN);
        }
        List<Long> itemIds = storeProducts.stream().map(BaseEntity::getId).collect(Collectors.toList());
        // The stock rows are read before the updates, so each row's frozen amount in the returned
        // VO is the value seen at that read.
        List<ImVirtualChannelStockVO> storeStockList = list(new Q().in("itemId", itemIds).eq("isDeleted", 0));
        for (ImVirtualChannelStockVO storeStock : storeStockList) {
            imVirtualChannelStockMapper.updateStoreStockByMerchantStock(storeStock.getId(), availableStockNum);
            storeStock.setVirtualAvailableStockNum(availableStockNum);
            storeStock.setVirtualStockNum(availableStockNum.add(ObjectUtils.defaultIfNull(storeStock.getFreezeStockNum(), BigDecimal.ZERO)));
        }
        if (CollectionUtils.isNotEmpty(storeStockList)) {
            LoadingProductCache.newLoadingCache().getStock().clear(storeStockList.stream().map(ImVirtualChannelStockPO::getItemId).collect(Collectors.toList()));
        }
        return storeStockList;
    }

    /**
     * Each store product moves to the third code of its code that has the most available stock,
     * if one has any; its store stock then follows that code's stock.
     */
    @Override
    public void switchingShippingCode2WithNewTx(List<ProductPO> storeProductList) {
        // For each store product, the candidate codes are the other third codes of its code that
        // are not deleted and have stock above zero. Stream.max keeps the earlier row on a tie.
        // Products without a candidate are left as they are.
        List<Long> switchedIds = new ArrayList<>();
        List<Long> switchedProductIds = new ArrayList<>();
        for (ProductPO storeProduct : storeProductList) {
            List<SkuThirdCodeMappingPO> mappings = skuThirdCodeMappingMapper.list(new Q()
                    .eq("code", storeProduct.getCode())
                    .eq("isDeleted", 0)
                    .gt("virtualAvailableStockNum", 0));
            Optional<SkuThirdCodeMappingPO> target = mappings.stream()
                    .filter(mapping -> !Objects.equals(mapping.getThirdProductCode(), storeProduct.getThirdMerchantProductCode()))
                    .max((m1, m2) -> m1.getVirtualAvailableStockNum().compareTo(m2.getVirtualAvailableStockNum()));
            if (!target.isPresent()) {
                continue;
            }
            logger.info("店铺商品{} 发货码{} 切换为 {}", storeProduct.getId(), storeProduct.getThirdMerchantProductCode(), target.get().getThirdProductCode());
            // The product row is switched first, so syncThirdCodeStockToStoreStock, which filters
            // on the third code, also finds this product and any others already on the target
            // code.
            productMapper.updateField(new UF("thirdMerchantProductCode", target.get().getThirdProductCode(), "updateTime", new Date()).eq("id", storeProduct.getId()));
            List<ImVirtualChannelStockVO> storeStockList = syncThirdCodeStockToStoreStock(target.get(), storeProduct.getWarehouseType());
            switchedIds.addAll(storeStockList.stream().map(ImVirtualChannelStockPO::getItemId).collect(Collectors.toList()));
            // The product's own id is added even when it has no stock row, so the notification
            // always covers it.
            switchedIds.add(storeProduct.getId());
            switchedProductIds.add(storeProduct.getId());
        }
        if (CollectionUtils.isNotEmpty(switchedProductIds)) {
            // The store product info cache picks up the new third code.
            EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(switchedProductIds));
        }
        if (CollectionUtils.isNotEmpty(switchedIds)) {
            // One deduplicated notification covers every switched product and every store stock
            // item that was touched.
            stockManage.storeStockChangeNotify(switchedIds.stream().distinct().collect(Collectors.toList()));
        }
    }
}
