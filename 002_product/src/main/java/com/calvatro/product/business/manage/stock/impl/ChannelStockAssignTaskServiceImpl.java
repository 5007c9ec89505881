/*
 * Manages channel stock assignment tasks: saving tasks and their percentage-based detail rows,
 * starting and stopping them, and reporting frozen stock. When a task moves to in-progress,
 * statusUpdate refreshes ERP available stock and recomputes each detail's quantity.
 * startAssignTask then cascades channel details into store details and store details into product
 * details, and persists them. It also adds the task's in-transit quantity to the in-transit
 * warehouse stock row and pushes a product sync. Moving to complete soft-deletes the per-product
 * stock rows, zeroes the in-transit stock row, evicts caches and syncs again. Each create, edit,
 * delete and status change writes an operation log entry carrying the session user.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.OptLogMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ChannelStockAssignRuleMapper;
import com.calvatro.product.business.dao.stock.ChannelStockAssignTaskDetailMapper;
import com.calvatro.product.business.dao.stock.ChannelStockAssignTaskMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.business.dao.stock.ManualAssignStoreProductStockMapper;
import com.calvatro.product.business.dao.stock.StoreStockAssignRuleMapper;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.stock.ChannelStockAssignTaskService;
import com.calvatro.product.business.manage.stock.WarehouseStockService;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskDetailDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignTaskQueryDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.mp.StockCacheEnum;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.product.model.enums.stock.ChannelStockAssignTaskStatusEnum;
import com.calvatro.product.model.enums.stock.StockAssignLevelEnum;
import com.calvatro.product.model.enums.stock.StockAssignModelEnum;
import com.calvatro.product.model.enums.stock.StockAssignTypeEnum;
import com.calvatro.product.model.enums.stock.WareHouseTypeEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImWarehousePO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignRulePO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignTaskDetailPO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignTaskPO;
import com.calvatro.product.model.po.stock.assign.fixed.ManualAssignStoreProductStockPO;
import com.calvatro.product.model.po.stock.assign.fixed.StoreStockAssignRulePO;
import com.calvatro.product.model.vo.stock.ErpWarehouseStockVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskFreezeOrderVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskFreezeStockVO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignTaskVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ody.soa.constant.CommonConstant;
import ody.soa.merchant.response.ChannelQueryChannelResponse;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Extends the generic entity service so that the inherited updateWithTx and deleteWithTx act on
 * the task table through the mapper returned by getMapper.
 */
@Service
public class ChannelStockAssignTaskServiceImpl extends OdyEntityService<ChannelStockAssignTaskPO, ChannelStockAssignTaskPO, PageQueryArgs, QueryArgs, ChannelStockAssignTaskMapper> implements ChannelStockAssignTaskService {

    @Autowired
    private ChannelStockAssignTaskMapper mapper;
    @Autowired
    private ChannelStockAssignTaskDetailMapper detailMapper;
    @Autowired
    private WarehouseStockService warehouseStockService;
    @Autowired
    private ChannelStockAssignRuleMapper channelStockAssignRuleMapper;
    @Autowired
    private StoreStockAssignRuleMapper storeStockAssignRuleMapper;
    @Autowired
    private ManualAssignStoreProductStockMapper manualAssignStoreProductStockMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private OptLogMapper optLogMapper;
    @Autowired
    private StoreInfoReadService storeInfoReadService;

    @Autowired
    private ImWarehouseMapper imWarehouseMapper;

    @Autowired
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;
    @Autowired
    private RedisCacheProxy redisCacheProxy;
    @Lazy
    @Autowired
    private ChannelStockAssignTaskService self;

    /**
     * Supplies the task mapper to the base service's generic operations.
     */
    @Override
    protected ChannelStockAssignTaskMapper getMapper() {
        return mapper;
    }

    @Override
    public PageVO<ChannelStockAssignTaskVO> page(ChannelStockAssignTaskQueryDTO param) {
        // PageHelper.startPage binds paging to the next query on this thread, so mapper.page must
        // be the very next mapper call; the returned Page carries the total row count used for the
        // PageVO.
        PageHelper.startPage(param.getCurrentPage(), param.getItemsPerPage());
        Page<ChannelStockAssignTaskVO> resultList = this.mapper.page(param);
        return new PageVO<>(resultList.getTotal(), resultList);
    }

    /**
     * Live stock figures are recomputed only for tasks still waiting to start. Actual available is
     * the ERP available quantity, or zero when no ERP record exists. Assignable is that plus the
     * stored in-transit quantity, e.g. 40 available + 10 in transit gives 50. Tasks in other
     * statuses return the figures stored when they started, and null is returned when no task
     * matches.
     */
    @Override
    public ChannelStockAssignTaskVO getByTaskId(Long taskId) {
        ChannelStockAssignTaskVO task = mapper.getByTaskId(taskId);
        if (task != null && Objects.equals(ChannelStockAssignTaskStatusEnum.WAIT_START.getStatus(), task.getTaskStatus())) {
            ErpWarehouseStockVO erpStock = this.warehouseStockService.getErpAllStockNum(task.getThirdProductCode());
            task.setActualAvailableStockNum(erpStock == null ? BigDecimal.ZERO : erpStock.getAvailableStockNum());
            task.setAssignableStockNum(task.getActualAvailableStockNum().add(task.getInTransitStockNum()));
        }
        return task;
    }

    /**
     * Thin pass-through to the warehouse stock service for the ERP stock totals of one shipping
     * code.
     */
    @Override
    public ErpWarehouseStockVO getErpStockInfo(String thirdProductCode) {
        return this.warehouseStockService.getErpAllStockNum(thirdProductCode);
    }

    /**
     * Inserts when the id is null and otherwise updates by id; either way an operation log row
     * with the matching function name is written in the same transactional method.
     */
    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public void save(ChannelStockAssignTaskPO task) {
        if (Objects.isNull(task.getId())) {
            this.mapper.add(new InsertParam(task));
            saveAssignTaskLog(task, "创建分配任务");
        } else {
            this.mapper.update(new UpdateParam(task).eqField("id"));
            saveAssignTaskLog(task, "修改分配任务");
        }
    }

    /**
     * Builds the log text from the task id, shipping code and the three stock figures as they
     * stand on the task at call time, then hands it to saveOptLog; callers therefore log after
     * updating the task.
     */
    private void saveAssignTaskLog(ChannelStockAssignTaskPO task, String functionName) {
        String desc = StrUtil.format("任务编码：{}，发货码：{}，在途库存：{}，实际可用总库存：{}，可分配的总库存：{}", task.getId(), task.getThirdProductCode(), task.getInTransitStockNum(), task.getActualAvailableStockNum(), task.getAssignableStockNum());
        saveOptLog(functionName, desc);
    }

    /**
     * Writes one operation-log row typed as a channel stock assignment task entry, with a fresh
     * UUID id, the current time and the session user's id and name.
     */
    private void saveOptLog(String functionName, String desc) {
        OptLogPO log = new OptLogPO();
        log.setId(UuidUtils.getUuid());
        log.setOptType(OptTypeEnum.CHANNEL_STOCK_ASSIGN_TASK.getOptType());
        log.setFunctionName(functionName);
        log.setOptDesc(desc);
        log.setCreateTime(new Date());
        log.setCreateUserid(SessionHelper.getUserId());
        log.setCreateUsername(SessionHelper.getUsername());
        this.optLogMapper.add(new InsertParam(log));
    }

    /**
     * Replaces the task's detail rows. The existing rows for param.getId() are soft-deleted, and a
     * fresh set built from param.getDetailList() is inserted. The change is then logged as
     * before/after text. When the requested status is in-progress, the task is started through
     * statusUpdate, and the task object is returned.
     */
    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public ChannelStockAssignTaskPO saveDetail(ChannelStockAssignTaskDTO param, ChannelStockAssignTaskPO task) {
        // Read before any write so it holds the rows being replaced, both for inheriting creator
        // fields and for the before section of the log; empty for a task with no details yet.
        List<ChannelStockAssignTaskDetailPO> list = this.detailMapper.list(new Q().eq("taskId", param.getId()));
        List<ChannelStockAssignTaskDetailPO> detailList = new ArrayList<>();
        for (ChannelStockAssignTaskDetailDTO detail : param.getDetailList()) {
            ChannelStockAssignTaskDetailPO detailPo = new ChannelStockAssignTaskDetailPO();
            detailPo.setTaskId(param.getId());
            // The merchant id is fixed for every top-level detail row built here.
            detailPo.setMerchantId(2L);
            detailPo.setThirdProductCode(task.getThirdProductCode());
            // Top-level rows are always third-code-to-channel level and percentage type; only the
            // mode (channel or store) and its target come from the request.
            detailPo.setAssignLevel(StockAssignLevelEnum.THIRD_CODE_TO_CHANNEL.getValue());
            detailPo.setAssignType(StockAssignTypeEnum.PERCENTAGE.getValue());
            detailPo.setAssignMode(detail.getAssignMode());
            detailPo.setAssignValue(detail.getAssignValue());
            detailPo.setChannelCode(detail.getChannelCode());
            detailPo.setStoreId(detail.getStoreId());
            // Quantity is assignValue percent of the task's assignable stock, truncated to whole
            // units: 33.5 × 50 / 100 = 16.75 becomes 16. A null assignValue or assignableStockNum
            // makes BigDecimal.multiply throw a NullPointerException here.
            detailPo.setAssignStockNum(detailPo.getAssignValue().multiply(task.getAssignableStockNum()).divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).setScale(0, RoundingMode.DOWN));
            // When old rows exist, every new row inherits the first old row's creator fields so
            // the original creation time and user survive the replacement; otherwise the current
            // session user becomes the creator.
            if (CollUtil.isNotEmpty(list)) {
                detailPo.setCreateTime(list.get(0).getCreateTime());
                detailPo.setCreateUserid(list.get(0).getCreateUserid());
                detailPo.setCreateUsername(list.get(0).getCreateUsername());
            } else {
                detailPo.setCreateTime(new Date());
                detailPo.setCreateUserid(SessionHelper.getUserId());
                detailPo.setCreateUsername(SessionHelper.getUsername());
            }
            detailPo.setUpdateTime(new Date());
            detailPo.setUpdateUserid(SessionHelper.getUserId());
            detailPo.setUpdateUsername(SessionHelper.getUsername());
            detailList.add(detailPo);
        }
        // Old rows are flagged with isDeleted=1 plus an update stamp and updated by id, rather
        // than physically removed, before the new batch is inserted.
        if (CollUtil.isNotEmpty(list)) {
            for (ChannelStockAssignTaskDetailPO taskDetail : list) {
                taskDetail.setIsDeleted(1);
                taskDetail.setUpdateTime(new Date());
                taskDetail.setUpdateUserid(SessionHelper.getUserId());
                taskDetail.setUpdateUsername(SessionHelper.getUsername());
            }
            detailMapper.batchUpdate(new BatchUpdateParam(list).withUpdateFields("isDeleted", "updateTime", "updateUserid", "updateUsername").eqField("id"));
        }
        this.detailMapper.batchAdd(new BatchInsertParam(detailList));
        saveAssignTaskDetailLog(param, list);
        // Only a transition to in-progress is acted on here. statusUpdate re-reads the task's
        // details from the database rather than using detailList, and recomputes their quantities
        // against live ERP stock.
        if (Objects.equals(param.getTaskStatus(), ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus())) {
            task.setTaskStatus(param.getTaskStatus());
            this.statusUpdate(task);
        }
        return task;
    }

    /**
     * Builds a before/after description of the detail rows. Store and channel lookups are each
     * fetched in a single call from the non-null ids and codes of both old and new rows. Each row
     * renders as mode, name, code and percentage, with stripTrailingZeros().toPlainString()
     * turning 25.00 into 25. Rows whose mode is neither channel nor store are left out. The before
     * section appears only when old rows exist, and the after section only when the request has
     * details.
     */
    private void saveAssignTaskDetailLog(ChannelStockAssignTaskDTO param, List<ChannelStockAssignTaskDetailPO> list) {
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = this.storeInfoReadService
                .getStoreMap(Stream
                        .concat(param.getDetailList().stream().map(ChannelStockAssignTaskDetailDTO::getStoreId).filter(Objects::nonNull),
                                list.stream().map(ChannelStockAssignTaskDetailPO::getStoreId).filter(Objects::nonNull))
                        .collect(Collectors.toList()));
        Map<String, ChannelQueryChannelResponse> channelMap = this.storeInfoReadService.getChannelMap(Stream
                .concat(param.getDetailList().stream().map(ChannelStockAssignTaskDetailDTO::getChannelCode).filter(Objects::nonNull),
                        list.stream().map(ChannelStockAssignTaskDetailPO::getChannelCode).filter(Objects::nonNull)).collect(Collectors.toList()));
        // The four placeholders are filled by StrUtil.format in order: mode description, channel
        // or store name, its code, and the percentage.
        String itemDesc = "分配方式：{}，渠道/店铺名称：{}，编码：{}，分配比例：{}%";
        StringBuilder desc = new StringBuilder();
        desc.append("任务编码：").append(param.getId()).append("\r\n");
        if (CollUtil.isNotEmpty(list)) {
            desc.append("修改前：\r\n");
            for (ChannelStockAssignTaskDetailPO detail : list) {
                if (ObjectUtil.equals(detail.getAssignMode(), StockAssignModelEnum.CHANNEL.getValue())) {
                    ChannelQueryChannelResponse channel = channelMap.get(detail.getChannelCode());
                    desc.append(StrUtil.format(itemDesc, StockAssignModelEnum.CHANNEL.getDesc(), channel.getChannelName(), channel.getChannelCode(), detail.getAssignValue().stripTrailingZeros().toPlainString())).append("<br/>");
                } else if (ObjectUtil.equals(detail.getAssignMode(), StockAssignModelEnum.STORE.getValue())) {
                    StoreQueryStoreBasicInfoPageResponse store = storeMap.get(detail.getStoreId());
                    desc.append(StrUtil.format(itemDesc, StockAssignModelEnum.STORE.getDesc(), store.getStoreName(), store.getStoreCode(), detail.getAssignValue().stripTrailingZeros().toPlainString())).append("\r\n");
                }
            }
        }
        if (CollUtil.isNotEmpty(param.getDetailList())) {
            desc.append("修改后：\r\n");
            for (ChannelStockAssignTaskDetailDTO detail : param.getDetailList()) {
                if (ObjectUtil.equals(detail.getAssignMode(), StockAssignModelEnum.CHANNEL.getValue())) {
                    ChannelQueryChannelResponse channel = channelMap.get(detail.getChannelCode());
                    desc.append(StrUtil.format(itemDesc, StockAssignModelEnum.CHANNEL.getDesc(), channel.getChannelName(), channel.getChannelCode(), detail.getAssignValue().stripTrailingZeros().toPlainString())).append("<br/>");
                } else if (ObjectUtil.equals(detail.getAssignMode(), StockAssignModelEnum.STORE.getValue())) {
                    StoreQueryStoreBasicInfoPageResponse store = storeMap.get(detail.getStoreId());
                    desc.append(StrUtil.format(itemDesc, StockAssignModelEnum.STORE.getDesc(), store.getStoreName(), store.getStoreCode(), detail.getAssignValue().stripTrailingZeros().toPlainString())).append("\r\n");
                }
            }
        }
        saveOptLog("编辑分配任务", desc.toString());
    }

    /**
     * Applies the status already set on the task. For in-progress, it refreshes ERP stock and
     * returns early without saving when the shipping code has no ERP record. Otherwise it stamps
     * the begin time, then recomputes and persists every detail's quantity. For complete it stamps
     * the end time. The task is then saved, and only after that are the start or stop side effects
     * run and logged; any other status just saves the update stamp.
     */
    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public void statusUpdate(ChannelStockAssignTaskPO task) {
        List<ChannelStockAssignTaskDetailPO> detailList = this.detailMapper.list(new Q().eq("taskId", task.getId()));
        if (ObjectUtil.equals(task.getTaskStatus(), ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus())) {
            ErpWarehouseStockVO erpStock = this.warehouseStockService.getErpAllStockNum(task.getThirdProductCode());
            // A missing ERP record aborts before any write, so the stored task keeps its previous
            // status even though the in-memory object already carries the new one; the case is
            // only logged.
            if (erpStock == null) {
                logger.error("发货码不存在 {}", task.getThirdProductCode());
                return;
            }
            task.setActualAvailableStockNum(erpStock.getAvailableStockNum());
            task.setCode(erpStock.getCode());
            // Assignable = in-transit + ERP available, e.g. 10 + 40 = 50; this total is what every
            // top-level detail percentage applies to.
            task.setAssignableStockNum(task.getInTransitStockNum().add(task.getActualAvailableStockNum()));
            task.setTaskBeginTime(new Date());

            for (ChannelStockAssignTaskDetailPO detail : detailList) {
                // Divides at the product's own scale with RoundingMode.DOWN, then truncates to
                // whole units: 30% of 50 gives 15, and 33% of 50 gives 16.5, stored as 16.
                detail.setAssignStockNum(detail.getAssignValue().multiply(task.getAssignableStockNum()).divide(BigDecimal.valueOf(100), RoundingMode.DOWN).setScale(0, RoundingMode.DOWN));
            }
            detailMapper.batchUpdate(new BatchUpdateParam(detailList).withUpdateFields("assignStockNum").eqField("id"));
        } else if (ObjectUtil.equals(task.getTaskStatus(), ChannelStockAssignTaskStatusEnum.COMPLETE.getStatus())) {
            // Completion only stamps the end time; detail quantities are left as last computed.
            task.setTaskEndTime(new Date());
        }
        task.setUpdateTime(new Date());
        task.setUpdateUserid(SessionHelper.getUserId());
        task.setUpdateUsername(SessionHelper.getUsername());
        // The task row is written before the start or stop side effects run, all within this
        // method's transaction.
        updateWithTx(task);

        if (ObjectUtil.equals(task.getTaskStatus(), ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus())) {
            this.startAssignTask(task, detailList);
            saveAssignTaskLog(task, "执行分配任务");
        } else if (ObjectUtil.equals(task.getTaskStatus(), ChannelStockAssignTaskStatusEnum.COMPLETE.getStatus())) {
            this.stopAssignTask(task, detailList);
            saveAssignTaskLog(task, "终止分配任务");
        }
    }

    /**
     * Reverses what startAssignTask set up. It soft-deletes the task's per-product stock rows,
     * zeroes the in-transit warehouse stock row for the shipping code and evicts its cache key,
     * and syncs products. It then evicts the per-product manual stock cache for each product-mode
     * detail so readers reload from the flagged rows.
     */
    private void stopAssignTask(ChannelStockAssignTaskPO task, List<ChannelStockAssignTaskDetailPO> detailList) {
        // Flags every per-product stock row of this task as deleted in one update keyed by task
        // id.
        this.manualAssignStoreProductStockMapper.updateField(new UF("isDeleted", 1).eq("taskId", task.getId()));

        // Looks up the warehouse by both code and in-transit type, whereas createInTransitStock
        // matches on code alone.
        ImWarehousePO warehouse = this.imWarehouseMapper.get(new Q().eq("warehouseCode",
                "ZTCK").eq("warehouseType", WareHouseTypeEnum.IN_TRANSIT_WAREHOUSE.getCode()));
        ErpWarehouseStockPO warehouseStock = this.erpWarehouseStockMapper.get(new Q().eq("warehouseId", warehouse.getId())
                .eq("erpGoodsCode", task.getThirdProductCode()));
        if (warehouseStock != null) {
            // Sets stockNum to zero rather than subtracting this task's in-transit quantity; the
            // update user name records the id of the stopping task.
            this.erpWarehouseStockMapper.updateField(new UpdateFieldParam()
                    .update("updateTime", new Date())
                    .update("updateUserid", SessionHelper.getUserId())
                    .update("updateUsername", SessionHelper.getUsername() + " 终止库存分配任务 " + task.getId())
                    .update("stockNum", BigDecimal.ZERO)
                    .eq("id", warehouseStock.getId()));
            // Warehouse stock is cached under a key built from warehouse id and goods code;
            // removing it makes the next read fetch the zeroed value.
            String key = StockCacheEnum.WARE_HOUSE_STOCK.getKey(warehouseStock.getWarehouseId().toString(), warehouseStock.getErpGoodsCode());
            this.redisCacheProxy.remove(key);
        }
        syncThirdStock(task);

        if (CollUtil.isNotEmpty(detailList)) {
            // Product-mode rows are the ones addStoreProductStock turned into per-product stock,
            // so their cache entries keyed by task id and product id are the ones evicted.
            for (ChannelStockAssignTaskDetailPO detail : detailList.stream().filter(item -> ObjectUtil.equals(item.getAssignMode(), StockAssignModelEnum.PRODUCT.getValue())).collect(Collectors.toList())) {
                String key = StockCacheEnum.MANUAL_ASSIGN_STORE_PRODUCT_STOCK.getKey(detail.getTaskId().toString(), detail.getProductId().toString());
                this.redisCacheProxy.remove(key);
            }
        }
    }

    /**
     * Detail rows and per-product stock are written first, then the in-transit quantity is added
     * to warehouse stock, and the product sync runs last, after both writes.
     */
    private void startAssignTask(ChannelStockAssignTaskPO task, List<ChannelStockAssignTaskDetailPO> detailList) {
        this.assignTaskStock(task, detailList);
        this.createInTransitStock(task);
        this.syncThirdStock(task);
    }

    /**
     * Finds every product id whose third merchant product code equals the task's shipping code.
     * When any exist, it pushes them to the third-party sync with fixed arguments and publishes a
     * stock channel change event for the same ids. Nothing happens when no product matches.
     */
    private void syncThirdStock(ChannelStockAssignTaskPO task) {
        List<Long> productIdList = this.productMapper.listForLong(new Q(new String[]{"id"}).eq("thirdMerchantProductCode", task.getThirdProductCode()));
        if (CollUtil.isNotEmpty(productIdList)) {
            this.syncThirdProductManage.syncThirdMp(productIdList, 3, 2);
            EventUtil.sendEvent(new StockChannelChangeEvent(null, productIdList));
        }
    }

    /**
     * Cascades quantities down two levels. Each channel-mode detail is split across that channel's
     * stored rules into store-mode rows, which join the request's own store-mode rows. Each store
     * row is then split across the store's rules for this shipping code into product-mode rows.
     * Channels without rules contribute nothing. All generated rows are inserted, and the
     * product-mode ones also become per-product stock entries.
     */
    private void assignTaskStock(ChannelStockAssignTaskPO task, List<ChannelStockAssignTaskDetailPO> detailList) {
        //生成新详情
        List<ChannelStockAssignTaskDetailPO> saveList = new ArrayList<>();
        //渠道待分配列表
        List<ChannelStockAssignTaskDetailPO> channelAssignList = detailList.stream().filter(item -> ObjectUtil.equals(item.getAssignMode(), StockAssignModelEnum.CHANNEL.getValue())).collect(Collectors.toList());
        //店铺待分配列表
        List<ChannelStockAssignTaskDetailPO> storeAssignList = detailList.stream().filter(item -> ObjectUtil.equals(item.getAssignMode(), StockAssignModelEnum.STORE.getValue())).collect(Collectors.toList());
        //渠道分配的渠道编码列表
        List<String> channelCodeList = channelAssignList.stream().map(ChannelStockAssignTaskDetailPO::getChannelCode).collect(Collectors.toList());
        // Starts as an empty map so the loop below simply skips every channel when there are no
        // channel codes to query.
        Map<String, List<ChannelStockAssignRulePO>> channelRuleMap = new HashMap<>();
        if (CollUtil.isNotEmpty(channelCodeList)) {
            //查询渠道分配规则
            List<ChannelStockAssignRulePO> channelAssignRuleList = this.channelStockAssignRuleMapper.list(new Q().in("channelCode", channelCodeList));
            channelRuleMap = channelAssignRuleList.stream().collect(Collectors.groupingBy(ChannelStockAssignRulePO::getChannelCode));
        }
        //基于渠道库存可分配的库存进行分配 添加到店铺待分配列表
        for (ChannelStockAssignTaskDetailPO channelAssign : channelAssignList) {
            if (!channelRuleMap.containsKey(channelAssign.getChannelCode())) {
                continue;
            }
            List<ChannelStockAssignRulePO> channelRuleList = channelRuleMap.get(channelAssign.getChannelCode());
            for (ChannelStockAssignRulePO rule : channelRuleList) {
                // The channel rule's percentage applies to the channel detail's quantity: a 60%
                // rule on a channel holding 50 gives 30 for that rule's store.
                ChannelStockAssignTaskDetailPO assign = getChannelStockAssignTaskDetail(task, rule, channelAssign.getAssignStockNum());
                //添加到待分配列表
                storeAssignList.add(assign);
                saveList.add(assign);
            }
        }
        //店铺分配列表的店铺id列表
        List<Long> storeIdList = storeAssignList.stream().map(ChannelStockAssignTaskDetailPO::getStoreId).collect(Collectors.toList());
        Map<Long, List<StoreStockAssignRulePO>> storeRuleMap = new HashMap<>();
        if (CollUtil.isNotEmpty(storeIdList)) {
            //查询店铺分配规则
            List<StoreStockAssignRulePO> storeAssignRuleList = this.storeStockAssignRuleMapper.list(new Q().in("storeId", storeIdList).eq("thirdProductCode", task.getThirdProductCode()));
            storeRuleMap = storeAssignRuleList.stream().collect(Collectors.groupingBy(StoreStockAssignRulePO::getStoreId));
        }
        //基于店铺库存可分配的库存进行分配
        for (ChannelStockAssignTaskDetailPO storeAssign : storeAssignList) {
            List<StoreStockAssignRulePO> storeRuleList = storeRuleMap.get(storeAssign.getStoreId());
            // A store with no rule gets a default 100% rule only when exactly one product in that
            // store carries the shipping code. Zero or several matching products leave the store
            // without any product row.
            if (CollUtil.isEmpty(storeRuleList)) {
                List<ProductPO> productList = this.productMapper.list(new Q().eq("thirdMerchantProductCode", task.getThirdProductCode()).eq("storeId", storeAssign.getStoreId()));
                if (CollUtil.size(productList) == 1) {
                    ProductPO product = productList.get(0);
                    //默认分配比例100%
                    StoreStockAssignRulePO rule = new StoreStockAssignRulePO();
                    rule.setProductId(product.getId());
                    // The default rule's merchant and channel come from the store detail, so the
                    // generated product row keeps that store row's merchant and channel.
                    rule.setMerchantId(storeAssign.getMerchantId());
                    rule.setChannelCode(storeAssign.getChannelCode());
                    rule.setStoreId(storeAssign.getStoreId());
                    rule.setAssignValue(BigDecimal.valueOf(100));
                    saveList.add(getStoreStockAssignTaskDetail(task, rule, storeAssign.getAssignStockNum()));
                }
                continue;
            }
            for (StoreStockAssignRulePO rule : storeRuleList) {
                // Each rule yields one product row: a 50% rule on a store holding 30 gives 15.
                saveList.add(getStoreStockAssignTaskDetail(task, rule, storeAssign.getAssignStockNum()));
            }
        }
        //保存新生成的详情到存量可分配库存表
        if (CollUtil.isNotEmpty(saveList)) {
            // Inserts every generated channel-to-store and store-to-product row; only the
            // product-mode ones feed addStoreProductStock.
            this.detailMapper.batchAdd(new BatchInsertParam(saveList));
            this.addStoreProductStock(saveList.stream().filter(item -> ObjectUtil.equals(item.getAssignMode(), StockAssignModelEnum.PRODUCT.getValue())).collect(Collectors.toList()));
        }
    }

    /**
     * Adds the task's in-transit quantity to the stock row for its shipping code in the in-transit
     * warehouse. The warehouse record is created on first use, and the stock row is created when
     * none exists yet. The cached stock is evicted only for an existing row.
     */
    private void createInTransitStock(ChannelStockAssignTaskPO task) {
        //生成在途库存
        ImWarehousePO warehouse = this.imWarehouseMapper.get(new Q().eq("warehouseCode", "ZTCK"));
        // Creates the warehouse record with in-transit type and zero version when no warehouse
        // with this code exists.
        if (warehouse == null) {
            warehouse = new ImWarehousePO();
            warehouse.setSysSource(StoreTypeEnum.STORE_TYPE_CKERP.getCode());
            warehouse.setWarehouseCode("ZTCK");
            warehouse.setOutWarehouseCode("ZTCK");
            warehouse.setWarehouseType(WareHouseTypeEnum.IN_TRANSIT_WAREHOUSE.getCode());
            warehouse.setWarehouseName(WareHouseTypeEnum.IN_TRANSIT_WAREHOUSE.getDesc());
            warehouse.setCostPriceFlag(0);
            warehouse.setVersionNo(0);
            warehouse.setIsDeleted(0);
            warehouse.setCompanyId(CommonConstant.COMPANY_ID);
            this.imWarehouseMapper.add(new InsertParam(warehouse));
        }

        ErpWarehouseStockPO warehouseStock = this.erpWarehouseStockMapper.get(new Q().eq("warehouseId", warehouse.getId())
                .eq("erpGoodsCode", task.getThirdProductCode()));
        if (warehouseStock != null) {
            this.erpWarehouseStockMapper.updateField(new UpdateFieldParam()
                    .update("updateTime", new Date())
                    .update("updateUserid", SessionHelper.getUserId())
                    .update("updateUsername", SessionHelper.getUsername() + " 新增库存分配任务 " + task.getId())
                    .update("stockNum", warehouseStock.getStockNum().add(task.getInTransitStockNum()))
                    .eq("id", warehouseStock.getId()));
            String key = StockCacheEnum.WARE_HOUSE_STOCK.getKey(warehouseStock.getWarehouseId().toString(), warehouseStock.getErpGoodsCode());
            this.redisCacheProxy.remove(key);
        } else {
            // A new row starts with stock and available both equal to the in-transit quantity,
            // nothing frozen and zero cost, with the creating task id recorded in the creator
            // name.
            ErpWarehouseStockPO stock = new ErpWarehouseStockPO();
            stock.setSysSource(warehouse.getSysSource());
            stock.setId(UuidUtils.getUuid());
            stock.setWarehouseId(warehouse.getId());
            stock.setErpGoodsCode(task.getThirdProductCode());
            stock.setCode(task.getCode());
            stock.setAvailableStockNum(task.getInTransitStockNum());
            stock.setStockNum(task.getInTransitStockNum());
            stock.setFreezeStockNum(BigDecimal.ZERO);
            stock.setCostPrice(BigDecimal.ZERO);
            stock.setLastModifyTime(new Date());
            stock.setCompanyId(2915L);
            stock.setCreateUsername("startStockAssignTask " + task.getId());
            this.erpWarehouseStockMapper.add(new InsertParam(stock));
        }
    }

    /**
     * Collapses product-mode rows into one per-product stock row per product id by summing their
     * quantities: two rows of 15 and 5 for the same product give one row of 20. Task, merchant,
     * channel and store are copied from the first row of each group. Returns without writing when
     * the list is empty.
     */
    private void addStoreProductStock(List<ChannelStockAssignTaskDetailPO> saveList) {
        if (CollUtil.isEmpty(saveList)) {
            return;
        }
        //每个商品保存一条存量可分配库存
        List<ManualAssignStoreProductStockPO> storeProductStockList = new ArrayList<>();
        Map<Long, List<ChannelStockAssignTaskDetailPO>> assignTaskMap = saveList.stream().collect(Collectors.groupingBy(ChannelStockAssignTaskDetailPO::getProductId));
        for (Map.Entry<Long, List<ChannelStockAssignTaskDetailPO>> entry : assignTaskMap.entrySet()) {
            // The sum starts from zero, so a group holding a single row yields that row's own
            // quantity.
            BigDecimal assignStockNum = entry.getValue().stream().map(ChannelStockAssignTaskDetailPO::getAssignStockNum).reduce(BigDecimal.ZERO, BigDecimal::add);
            ChannelStockAssignTaskDetailPO detail = entry.getValue().get(0);
            ManualAssignStoreProductStockPO storeProductStock = new ManualAssignStoreProductStockPO();
            storeProductStock.setTaskId(detail.getTaskId());
            storeProductStock.setMerchantId(detail.getMerchantId());
            storeProductStock.setChannelCode(detail.getChannelCode());
            storeProductStock.setStoreId(detail.getStoreId());
            storeProductStock.setProductId(detail.getProductId());
            storeProductStock.setThirdProductCode(detail.getThirdProductCode());
            storeProductStock.setStockNum(assignStockNum);
            storeProductStock.setCreateTime(new Date());
            storeProductStock.setCreateUserid(SessionHelper.getUserId());
            storeProductStock.setCreateUsername(SessionHelper.getUsername());
            storeProductStock.setUpdateTime(new Date());
            storeProductStock.setUpdateUserid(SessionHelper.getUserId());
            storeProductStock.setUpdateUsername(SessionHelper.getUsername());
            storeProductStockList.add(storeProductStock);
        }
        if (CollUtil.isNotEmpty(storeProductStockList)) {
            this.manualAssignStoreProductStockMapper.batchAdd(new BatchInsertParam(storeProductStockList));
        }
    }

    /**
     * Builds a channel-to-store detail in store mode from a channel rule. Merchant, channel and
     * store come from the rule, and the quantity is the rule percentage of the given amount,
     * truncated to whole units. Only the creator fields are stamped.
     */
    private ChannelStockAssignTaskDetailPO getChannelStockAssignTaskDetail(ChannelStockAssignTaskPO task, ChannelStockAssignRulePO rule, BigDecimal assignStockNum) {
        ChannelStockAssignTaskDetailPO detailPo = new ChannelStockAssignTaskDetailPO();
        detailPo.setTaskId(task.getId());
        detailPo.setThirdProductCode(task.getThirdProductCode());
        detailPo.setMerchantId(rule.getMerchantId());
        detailPo.setChannelCode(rule.getChannelCode());
        detailPo.setStoreId(rule.getStoreId());
        detailPo.setAssignLevel(StockAssignLevelEnum.CHANNEL_TO_STORE.getValue());
        detailPo.setAssignType(StockAssignTypeEnum.PERCENTAGE.getValue());
        detailPo.setAssignMode(StockAssignModelEnum.STORE.getValue());
        detailPo.setAssignValue(rule.getAssignValue());
        detailPo.setAssignStockNum(detailPo.getAssignValue().multiply(assignStockNum).divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).setScale(0, RoundingMode.DOWN));
        detailPo.setCreateTime(new Date());
        detailPo.setCreateUserid(SessionHelper.getUserId());
        detailPo.setCreateUsername(SessionHelper.getUsername());
        return detailPo;
    }

    /**
     * Builds a store-to-product detail in product mode from a store rule, using the same truncated
     * percentage arithmetic. It also copies the rule's product id, which is the key
     * addStoreProductStock groups by.
     */
    private ChannelStockAssignTaskDetailPO getStoreStockAssignTaskDetail(ChannelStockAssignTaskPO task, StoreStockAssignRulePO rule, BigDecimal assignStockNum) {
        ChannelStockAssignTaskDetailPO detailPo = new ChannelStockAssignTaskDetailPO();
        detailPo.setTaskId(task.getId());
        detailPo.setThirdProductCode(task.getThirdProductCode());
        detailPo.setMerchantId(rule.getMerchantId());
        detailPo.setChannelCode(rule.getChannelCode());
        detailPo.setStoreId(rule.getStoreId());
        detailPo.setProductId(rule.getProductId());
        detailPo.setAssignLevel(StockAssignLevelEnum.STORE_TO_PRODUCT.getValue());
        detailPo.setAssignType(StockAssignTypeEnum.PERCENTAGE.getValue());
        detailPo.setAssignMode(StockAssignModelEnum.PRODUCT.getValue());
        detailPo.setAssignValue(rule.getAssignValue());
        detailPo.setAssignStockNum(detailPo.getAssignValue().multiply(assignStockNum).divide(BigDecimal.valueOf(100), 0, RoundingMode.DOWN).setScale(0, RoundingMode.DOWN));
        detailPo.setCreateTime(new Date());
        detailPo.setCreateUserid(SessionHelper.getUserId());
        detailPo.setCreateUsername(SessionHelper.getUsername());
        return detailPo;
    }

    /**
     * Deletes the task through the base service, flags all of its detail rows as deleted in one
     * update keyed by task id, then logs the deletion.
     */
    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public void delete(ChannelStockAssignTaskPO task) {
        this.deleteWithTx(task.getId());
        this.detailMapper.updateField(new UpdateFieldParam().update("isDeleted", 1).eq("taskId", task.getId()));
        saveAssignTaskLog(task, "删除分配任务");
    }

    /**
     * Delegates to a mapper query with the task id, shipping code, optional order code and
     * actual-stock flag, plus the in-transit warehouse id from ProductStockUtil; null filters are
     * passed on as they are.
     */
    @Override
    public ChannelStockAssignTaskFreezeStockVO countFreezeStockNum(ChannelStockAssignTaskPO task, String orderCode, Integer isActualStock) {
        return this.mapper.countFreezeStockNum(task.getId(), task.getThirdProductCode(), orderCode, isActualStock, ProductStockUtil.getInTransitWarehouseId());
    }

    @Override
    public PageVO<ChannelStockAssignTaskFreezeOrderVO> orderFreezeDetailPage(ChannelStockAssignTaskPO task, Integer isActualStock, String orderCode, Integer page, Integer limit) {
        // Same filters as countFreezeStockNum but paged; startPage binds to the immediately
        // following freezeOrderPage query.
        PageHelper.startPage(page, limit);
        Page<ChannelStockAssignTaskFreezeOrderVO> list = this.mapper.freezeOrderPage(task.getId(), task.getThirdProductCode(), isActualStock, orderCode, ProductStockUtil.getInTransitWarehouseId());
        return new PageVO<>(list.getTotal(), list);
    }

    /**
     * Checks each in-progress task and completes it when its released frozen stock has reached its
     * assignable stock, e.g. 50 released of 50 assignable. When the freeze query returns null, the
     * task is completed if its assignable stock is zero or less. Completion goes through self, so
     * each statusUpdate runs in its own transaction via the Spring proxy, because this method
     * itself is not transactional.
     */
    @Override
    public void autoStopAssignTask() {
        List<ChannelStockAssignTaskPO> inProgressTaskList = mapper.list(new Q().eq("taskStatus", ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus()));
        for (ChannelStockAssignTaskPO task : inProgressTaskList) {
            ChannelStockAssignTaskFreezeStockVO stockFreezeCount = this.countFreezeStockNum(task, null, null);
            // The logged released count falls back to zero when the freeze query returns null.
            logger.info("任务 {} 库存数量 {}，已售出库存数量 {}", task.getId(), task.getAssignableStockNum(), stockFreezeCount == null ? BigDecimal.ZERO : stockFreezeCount.getReleaseFreezeStockNum());
            // compareTo is used so that scale differences such as 50 versus 50.00 still count as
            // reached.
            if (stockFreezeCount != null && stockFreezeCount.getReleaseFreezeStockNum().compareTo(task.getAssignableStockNum()) >= 0) {
                logger.info("任务 {} 自动终止", task.getId());
                task.setTaskStatus(ChannelStockAssignTaskStatusEnum.COMPLETE.getStatus());
                self.statusUpdate(task);
            } else if (stockFreezeCount == null && task.getAssignableStockNum().compareTo(BigDecimal.ZERO) <= 0) {
                logger.info("任务 {} 可分配库存小于等于0 自动终止", task.getId());
                task.setTaskStatus(ChannelStockAssignTaskStatusEnum.COMPLETE.getStatus());
                self.statusUpdate(task);
            }
        }
    }
}
