/*
 * Manages stocktake plans, their per-product detail lines and per-batch lines, all tied together
 * by the plan's inventoryCode. Listing enriches a page of plans with their detail lines and
 * per-plan count maps. Saving diffs the submitted lines against stored rows to insert, update or
 * delete them. Completion marks a plan done, re-reads it, compares each counted quantity with
 * current warehouse real stock (and batch stock for batch-managed products) and sends one stock-in
 * bill for surpluses and one stock-out bill for shortages through StockRpcService.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.stock.ImInventoryPlanMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseRealStockMapper;
import com.calvatro.product.business.exception.mp.product.ProductException;
import com.calvatro.product.business.exception.mp.product.ProductI18nCodeKeyEnum;
import com.calvatro.product.business.facade.product.stock.StockRpcService;
import com.calvatro.product.business.manage.ImBatchWarehouseRealStockService;
import com.calvatro.product.business.manage.stock.ImInventoryPlanBatchService;
import com.calvatro.product.business.manage.stock.ImInventoryPlanDetailService;
import com.calvatro.product.business.manage.stock.ImInventoryPlanService;
import com.calvatro.product.model.dto.stock.ImInventoryPlanBatchDTO;
import com.calvatro.product.model.dto.stock.ImInventoryPlanDTO;
import com.calvatro.product.model.dto.stock.ImInventoryPlanDetailDTO;
import com.calvatro.product.model.dto.stock.StockRealityStockInBillDTO;
import com.calvatro.product.model.dto.stock.StockRealityStockInBillItemDTO;
import com.calvatro.product.model.dto.stock.StockRealityStockOutBillDTO;
import com.calvatro.product.model.dto.stock.StockRealityStockOutBillItemDTO;
import com.calvatro.product.model.enums.common.StockCommonStringEnum;
import com.calvatro.product.model.po.stock.BatchStockRealityStockVO;
import com.calvatro.product.model.po.stock.ImInventoryPlanBatchPO;
import com.calvatro.product.model.po.stock.ImInventoryPlanPO;
import com.calvatro.product.model.vo.ImBatchWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanBatchVO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanDetailVO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.project.exception.VisibleException;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.client.api.UserContainer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.request.StockBatchRealityStockInAndOutBillRequest;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 盘点单 实现类
 * </p>
 */
@Service
public class ImInventoryPlanServiceImpl extends OdyEntityService<ImInventoryPlanPO, ImInventoryPlanVO, PageQueryArgs, QueryArgs, ImInventoryPlanMapper> implements ImInventoryPlanService {

    /**
     * Mapper for plan rows; handed to the base entity service through getMapper so its inherited
     * add, update, get and delete calls use it.
     */
    @Resource private ImInventoryPlanMapper mapper;
    @Resource private StockRpcService stockRpcService;
    @Resource private ImWarehouseRealStockMapper imWarehouseRealStockMapper;
    @Resource private ImInventoryPlanDetailService inventoryPlanDetailService;
    @Resource private ImInventoryPlanBatchService imInventoryPlanBatchService;
    @Resource private ImBatchWarehouseRealStockService realStockService;


    /**
     * Supplies the base OdyEntityService with this class's mapper.
     */
    @Override
    protected ImInventoryPlanMapper getMapper() {
        return this.mapper;
    }

    /**
     * Pages plans by the caller's currentPage and itemsPerPage, then fills each plan's detail
     * lines and count map with one query each for the whole page. When the page is empty the
     * returned PageVO has neither total nor list set.
     */
    @Override
    public PageVO<ImInventoryPlanVO> queryInventoryPlanList(JSONObject query) {
        PageVO<ImInventoryPlanVO> list = new PageVO<>();
        Integer currentPage = query.getInteger("currentPage");
        Integer itemsPerPage = query.getInteger("itemsPerPage");
        // Writes the session company into the caller's query object, so the mapper filters by
        // company and the caller sees the added key.
        query.put("companyId", SystemContext.getCompanyId());
        // PageHelper pages only the next mapper query on this thread, so this must stay directly
        // before queryInventoryPlanList; that is also why the result can be cast to Page.
        PageHelper.startPage(currentPage, itemsPerPage);
        Page<ImInventoryPlanVO> resultList = (Page<ImInventoryPlanVO>) mapper.queryInventoryPlanList(query);
        if (CollectionUtils.isNotEmpty(resultList)) {
            // 统计数量
            Map<String, Map<String, Object>> countMap = new HashMap<>();
            List<String> inventoryCodes = resultList.stream().map(ImInventoryPlanVO::getInventoryCode).collect(Collectors.toList());
            // Loads the detail lines of every plan on the page with a single IN query rather than
            // one query per plan.
            List<ImInventoryPlanDetailVO> details = inventoryPlanDetailService.list(new Q().in("inventoryCode", inventoryCodes));
            // 详情
            Map<String, List<ImInventoryPlanDetailVO>> detailMap = CollectionUtils.isNotEmpty(details) ? details.stream().collect(Collectors.groupingBy(ImInventoryPlanDetailVO::getInventoryCode)) : Maps.newHashMap();
            // Rows are keyed by their inventoryCode so each plan can pick its own counts below; a
            // plan with no row, or no detail lines, gets null.
            List<Map<String, Object>> countMapList = mapper.queryDifferStockNumCount(SystemContext.getCompanyId(), inventoryCodes);
            for (Map<String, Object> map : countMapList) {
                countMap.put(map.get("inventoryCode").toString(), map);
            }
            for (ImInventoryPlanVO inventoryPlanVO : resultList) {
                inventoryPlanVO.setCountMap(countMap.get(inventoryPlanVO.getInventoryCode()));
                inventoryPlanVO.setItemList(detailMap.get(inventoryPlanVO.getInventoryCode()));
            }

            list.setTotal(resultList.getTotal());
            list.setList(resultList.getResult());
        }
        return list;
    }

    /**
     * 统计各状态的数量
     *
     * @param query
     * @return
     */
    @Override
    public Map<Integer, Integer> queryInventoryStatusCount(JSONObject query) {
        // Adds the session company to the caller's query before the grouped count query.
        query.put("companyId", SystemContext.getCompanyId());
        List<Map<String, Integer>> list = mapper.queryInventoryStatusCount(query);
        Map<Integer, Integer> result = new HashMap<>();
        for (Map<String, Integer> map : list) {
            result.put(map.get("inventoryStatus"), map.getOrDefault("count", 0));
        }
        return result;
    }

    @Override
    public List<ImInventoryPlanDetailVO> queryInventoryPlanDetailList(ImInventoryPlanDetailVO detailQuery) {
        return inventoryPlanDetailService.list(new Q().eq("inventoryCode", detailQuery.getInventoryCode()));
    }

    /**
     * 更新或新增
     *
     * @param dto
     */
    @Override
    public void saveOrUpdateWithTx(ImInventoryPlanDTO dto) throws Exception {
        if (dto.getId() == null) {
            this.save(dto);
        } else {
            this.update(dto);
        }
    }

    /**
     * 添加盘点单
     *
     * @param dto
     */
    private void save(ImInventoryPlanDTO dto) throws Exception {
        // The code comes from the sequence service and overwrites any code the caller sent.
        dto.setInventoryCode(String.valueOf(SEQUtil.getUUID("inventoryCode")));
        if (dto.getInventoryStatus() == null) {
            dto.setInventoryStatus(ImInventoryPlanVO.INVENTORY_STATUS_0);
        }
        dto.setId(SEQUtil.getUUID());
        this.addWithTx(dto);
        if (dto.getItemList() != null && dto.getItemList().size() > 0) {
            for (ImInventoryPlanDetailDTO item : dto.getItemList()) {
                item.setId(SEQUtil.getUUID());
                item.setInventoryCode(dto.getInventoryCode());
                // Batch lines are stored only for products with a batch strategy and at least one
                // batch; they are inserted before the detail lines.
                if(item.getBatchStrategyId()!=null && CollectionUtils.isNotEmpty(item.getMpBatchVOS())){
                    for (ImInventoryPlanBatchDTO batchDTO : item.getMpBatchVOS()) {
                        batchDTO.setInventoryCode(dto.getInventoryCode());
                    }
                    imInventoryPlanBatchService.batchAddWithTx(item.getMpBatchVOS());
                }
            }
            // Detail lines are inserted in one batch after each got its id and the plan code.
            inventoryPlanDetailService.batchAddWithTx(dto.getItemList());
        }
    }

    /**
     * 修改盘点单
     *
     * @param dto
     */
    private void update(ImInventoryPlanDTO dto) throws Exception {
        // Moving to status 1 records who counted and when.
        if (ImInventoryPlanVO.INVENTORY_STATUS_1.equals(dto.getInventoryStatus())) {
            dto.setInventoryTime(new Date());
            dto.setInventoryUsername(getLoginUserName());
        }
        this.updateWithTx(dto);
        if (dto.getItemList() == null) {
            return;
        }
        Set<Long> existIds = new HashSet<>();
        // Stored ids are read before any insert; reading them afterwards would count the newly
        // added lines as missing from the submission and delete them.
        List<ImInventoryPlanDetailVO> detailList = inventoryPlanDetailService.list(new Q("id").eq("inventoryCode", dto.getInventoryCode()));
        List<ImInventoryPlanDetailDTO> adds = dto.getItemList().stream().filter(item -> item.getId() == null).collect(Collectors.toList());
        // peek records each submitted id while collect runs; these ids decide which stored lines
        // survive.
        List<ImInventoryPlanDetailDTO> updates = dto.getItemList().stream().filter(item -> item.getId() != null).peek(item -> existIds.add(item.getId())).collect(Collectors.toList());
        if (adds.size() > 0) {
            for (ImInventoryPlanDetailDTO item : adds) {
                item.setId(SEQUtil.getUUID());
                item.setInventoryCode(dto.getInventoryCode());
                // Batch lines of a new detail are inserted as given; unlike save, their
                // inventoryCode is not set here.
                if(item.getBatchStrategyId()!=null && CollectionUtils.isNotEmpty(item.getMpBatchVOS())){
                    imInventoryPlanBatchService.batchAddWithTx(item.getMpBatchVOS());
                }
            }
            inventoryPlanDetailService.batchAddWithTx(adds);
        }
        if (updates.size() > 0) {
            for (ImInventoryPlanDetailDTO detailDTO : updates) {
                // Batch lines are synced only when the detail has a batch strategy and a non-empty
                // batch list; otherwise its stored batch lines stay as they are.
                if(detailDTO.getBatchStrategyId()!=null && CollectionUtils.isNotEmpty(detailDTO.getMpBatchVOS())){
                    Set<Long> batchExistIds = new HashSet<>();
                    // Stored batch lines are loaded before the adds below so new rows are not
                    // picked up as deletion candidates.
                    List<ImInventoryPlanBatchVO> list = imInventoryPlanBatchService.list(new Q()
                            .eq("inventoryCode", detailDTO.getInventoryCode())
                            .eq("merchantProductId", detailDTO.getMerchantProductId()));
                    List<ImInventoryPlanBatchDTO> addList = detailDTO.getMpBatchVOS().stream().filter(item -> item.getId() == null).collect(Collectors.toList());
                    List<ImInventoryPlanBatchDTO> updateList = detailDTO.getMpBatchVOS().stream().filter(item -> item.getId() != null).peek(item -> batchExistIds.add(item.getId())).collect(Collectors.toList());
                    if(addList.size()>0){
                        imInventoryPlanBatchService.batchAddWithTx(addList);
                    }
                    if(updateList.size()>0){
                        imInventoryPlanBatchService.batchUpdateWithTx(updateList);
                    }
                    if(CollectionUtils.isNotEmpty(list)){
                        // Any stored batch line of this product whose id was not resubmitted is
                        // deleted.
                        List<Long> deleteIds = list.stream().filter(item -> !batchExistIds.contains(item.getId())).map(BaseVO::getId).collect(Collectors.toList());
                        if(deleteIds.size()>0){
                            imInventoryPlanBatchService.deletesWithTx(deleteIds.toArray(new Long[]{}));
                        }
                    }
                }
            }
            inventoryPlanDetailService.batchUpdateWithTx(updates);
        }
        if (detailList != null && detailList.size() > 0) {
            List<Long> deleteIds = detailList.stream().filter(item -> !existIds.contains(item.getId())).map(BaseVO::getId).collect(Collectors.toList());
            if (deleteIds.size() > 0) {
                inventoryPlanDetailService.deletesWithTx(deleteIds.toArray(new Long[]{}));
            }
        }
    }

    @Override
    public void saveOrUpdateDetailWithTx(ImInventoryPlanDetailDTO detailDTO) throws Exception {
        ImInventoryPlanVO planVO = this.get(new Q().eq("inventoryCode", detailDTO.getInventoryCode()));
        if (planVO == null) {
            throw new VisibleException("盘点单号不存在");
        }
        if (ImInventoryPlanVO.INVENTORY_STATUS_2.equals(planVO.getInventoryStatus())
                || ImInventoryPlanVO.INVENTORY_STATUS_3.equals(planVO.getInventoryStatus())) {
            throw new VisibleException("该盘点单状态不支持新增商品");
        }
        // Status 1 records the counting user and time; the plan row is rewritten in every allowed
        // status.
        if(ImInventoryPlanVO.INVENTORY_STATUS_1.equals(planVO.getInventoryStatus())){
            planVO.setInventoryTime(new Date());
            planVO.setInventoryUsername(getLoginUserName());
        }
        this.updateWithTx(planVO);
        if (detailDTO.getId() == null) {
            // 添加
            List<ImInventoryPlanDetailVO> list = inventoryPlanDetailService.list(new Q("id")
                    .eq("inventoryCode", detailDTO.getInventoryCode())
                    .eq("merchantProductId", detailDTO.getMerchantProductId()));
            if (list != null && list.size() > 0) {
                throw new VisibleException("该盘点商品已存在");
            }
            detailDTO.setId(SEQUtil.getUUID());
            inventoryPlanDetailService.addWithTx(detailDTO);
        } else {
            inventoryPlanDetailService.updateWithTx(detailDTO);
        }
    }

    @Override
    public void deleteDetailWithTx(Long id) {
        ImInventoryPlanDetailVO detailVO = inventoryPlanDetailService.getById(id);
        if (detailVO == null) {
            throw new VisibleException("商品不存在");
        }
        ImInventoryPlanVO planVO = this.get(new Q().eq("inventoryCode", detailVO.getInventoryCode()));
        if (planVO == null) {
            throw new VisibleException("盘点单号不存在");
        }
        if (ImInventoryPlanVO.INVENTORY_STATUS_2.equals(planVO.getInventoryStatus())
                || ImInventoryPlanVO.INVENTORY_STATUS_3.equals(planVO.getInventoryStatus())) {
            throw new VisibleException("该盘点单状态不支持删除商品");
        }
        inventoryPlanDetailService.deleteWithTx(id);
    }

    @Override
    public void doneWithTx(ImInventoryPlanDTO dto) throws Exception {
        String userName = getLoginUserName();
        dto.setInventoryTime(new Date());
        dto.setInventoryUsername(userName);
        dto.setInventoryStatus(ImInventoryPlanVO.INVENTORY_STATUS_2);
        this.updateFieldsByIdWithTx(dto, "inventoryStatus", "inventoryTime", "inventoryUsername");
        // The plan is re-read by id so the bills use the stored merchant, warehouse and code
        // rather than whatever the caller sent.
        updateStockRealityStock(userName,this.getById(dto.getId()));
    }

    /**
     * Compares each counted line with current real stock and fills two bills sharing the plan's
     * code as billCode: an in-bill for gains and an out-bill for losses. It also refreshes each
     * line's stock snapshot and difference and finally sends both bills in one RPC call.
     */
    private void updateStockRealityStock(String userName,ImInventoryPlanVO inventoryPlan) throws Exception {
        StockRealityStockInBillDTO stockRealityStockInBillDTO = new StockRealityStockInBillDTO();
        stockRealityStockInBillDTO.setMerchantId(inventoryPlan.getMerchantId());
        stockRealityStockInBillDTO.setWarehouseId(inventoryPlan.getWarehouseId());
        stockRealityStockInBillDTO.setBillCode(inventoryPlan.getInventoryCode());
        stockRealityStockInBillDTO.setBillType(StockCommonStringEnum.BILL_TYPE_PDOI.getCode());
        stockRealityStockInBillDTO.setStockProcessType(4);
        stockRealityStockInBillDTO.setBillStatus(2);
        stockRealityStockInBillDTO.setVersionNo(0);
        stockRealityStockInBillDTO.setCreateUsername(userName);
        stockRealityStockInBillDTO.setCompanyId(SystemContext.getCompanyId());
        stockRealityStockInBillDTO.setUpdateUsername(userName);
        stockRealityStockInBillDTO.setStockRealityStockInBillItemDTOS(new ArrayList<>());
        StockRealityStockOutBillDTO stockRealityStockOutBillDTO = new StockRealityStockOutBillDTO();
        stockRealityStockOutBillDTO.setMerchantId(inventoryPlan.getMerchantId());
        stockRealityStockOutBillDTO.setWarehouseId(inventoryPlan.getWarehouseId());
        stockRealityStockOutBillDTO.setBillCode(inventoryPlan.getInventoryCode());
        stockRealityStockOutBillDTO.setBillType(StockCommonStringEnum.BILL_TYPE_PDOI.getCode());
        stockRealityStockOutBillDTO.setStockProcessType(5);
        stockRealityStockOutBillDTO.setBillStatus(2);
        stockRealityStockOutBillDTO.setVersionNo(0);
        stockRealityStockOutBillDTO.setCreateUsername(userName);
        stockRealityStockOutBillDTO.setCompanyId(SystemContext.getCompanyId());
        stockRealityStockOutBillDTO.setUpdateUsername(userName);
        stockRealityStockOutBillDTO.setStockRealityStockOutBillItemDTOS(new ArrayList<>());

        List<ImInventoryPlanDetailVO> updateList = new ArrayList<>();
        
        // Lines with no counted quantity are skipped entirely: no snapshot refresh, no bill item.
        List<ImInventoryPlanDetailVO> detailVOList = inventoryPlanDetailService.list(new Q().eq("inventoryCode", inventoryPlan.getInventoryCode()));
        for (ImInventoryPlanDetailVO detailVO : detailVOList) {
            if (detailVO.getInventoryStockNum() == null) {
                continue;
            }
            ImWarehouseRealStockVO byParam = imWarehouseRealStockMapper.getByParam(inventoryPlan.getWarehouseId(), detailVO.getMerchantProductId(),
                    SystemContext.getCompanyId());
            // A product with no warehouse stock row is treated as zero real and zero frozen stock.
            if (byParam == null) {
                byParam = new ImWarehouseRealStockVO();
                byParam.setFreezeStockNum(BigDecimal.ZERO);
                byParam.setRealStockNum(BigDecimal.ZERO);
            }
            // The counted quantity may not fall below frozen stock; the first such line aborts
            // completion with a product exception naming its product code.
            if(detailVO.getInventoryStockNum().compareTo(byParam.getFreezeStockNum())<0){
                throw new ProductException(ProductI18nCodeKeyEnum.NEGATIVE_INVENTORY, "商品编码{}冻结数量大于实盘数量，无法进行调整，请核实原因", detailVO.getProductCode());
            }
            // Only lines whose stored snapshot differs from current real stock are queued for
            // writing back.
            if(detailVO.getStockNum().compareTo(byParam.getRealStockNum())!=0){
                updateList.add(detailVO);
            }
            detailVO.setStockNum(byParam.getRealStockNum());
            // Example: counted 8 against real 10 gives a difference of -2.
            detailVO.setDifferStockNum(detailVO.getInventoryStockNum().subtract(detailVO.getStockNum()));
            boolean batchSynced = false;
            List<BatchStockRealityStockVO> syncedStockVOS = null;
            // Surpluses go to the in-bill, and so do batch-managed lines whose total matches,
            // because batches can still differ: batch A +3 and batch B -3 net to 0 but still need
            // batch movements.
            if(detailVO.getInventoryStockNum().compareTo(byParam.getRealStockNum())>0
                    || (detailVO.getBatchStrategyId()!=null && (detailVO.getInventoryStockNum().compareTo(byParam.getRealStockNum())==0))){
                // 大于或有批次有相同
                StockRealityStockInBillItemDTO stockRealityStockInBillItemDTO = new StockRealityStockInBillItemDTO();
                stockRealityStockInBillItemDTO.setMerchantProductId(detailVO.getMerchantProductId());
                stockRealityStockInBillItemDTO.setCreateUsername(userName);
                stockRealityStockInBillItemDTO.setVersionNo(0);
                stockRealityStockInBillItemDTO.setCompanyId(SystemContext.getCompanyId());
                if(detailVO.getBatchStrategyId()!=null){
                    //批次
                    List<ImInventoryPlanBatchPO> batchPOS = new ArrayList<>();
                    // Fills batchPOS with the product's batch lines and returns signed per-batch
                    // deltas; the counted total is then replaced by the sum over batches.
                    List<BatchStockRealityStockVO> stockVOS = queryBatchStockList(inventoryPlan.getWarehouseId(), detailVO, batchPOS);
                    stockRealityStockInBillItemDTO.setBatchStockInAndOutList(stockVOS);
                    batchSynced = true;
                    syncedStockVOS = stockVOS;
                    BigDecimal currentInventoryStockNum = getCurrentInventoryStockNum(batchPOS);
                    if(currentInventoryStockNum!=null){
                        detailVO.setInventoryStockNum(currentInventoryStockNum);
                    }
                }
                // Rechecked because the batch total may have dropped below real stock; such a line
                // gets no in-item and falls through to the out-bill below. Example: counted 15
                // against real 10 adds an in-item of 5.
                if(detailVO.getInventoryStockNum().compareTo(byParam.getRealStockNum())>=0){
                    stockRealityStockInBillItemDTO.setStockNum(byParam.getRealStockNum().subtract(detailVO.getInventoryStockNum()).abs());
                    stockRealityStockInBillItemDTO.setBillStockNum(byParam.getRealStockNum().subtract(detailVO.getInventoryStockNum()).abs());
                    stockRealityStockInBillDTO.getStockRealityStockInBillItemDTOS().add(stockRealityStockInBillItemDTO);
                }
            }
            // Shortages go to the out-bill; example: counted 7 against real 10 adds an out-item of
            // 3.
            if (detailVO.getInventoryStockNum().compareTo(byParam.getRealStockNum()) < 0) {
                // 小于
                StockRealityStockOutBillItemDTO stockRealityStockOutBillItemDTO = new StockRealityStockOutBillItemDTO();
                stockRealityStockOutBillItemDTO.setMerchantProductId(detailVO.getMerchantProductId());
                stockRealityStockOutBillItemDTO.setCreateUsername(userName);
                stockRealityStockOutBillItemDTO.setVersionNo(0);
                stockRealityStockOutBillItemDTO.setCompanyId(SystemContext.getCompanyId());
                // Reuses the batch deltas already computed above instead of querying and updating
                // the batch lines a second time.
                if(detailVO.getBatchStrategyId()!=null && batchSynced){
                    stockRealityStockOutBillItemDTO.setBatchStockInAndOutList(syncedStockVOS);
                } else if(detailVO.getBatchStrategyId()!=null){
                    //批次
                    List<ImInventoryPlanBatchPO> batchPOS = new ArrayList<>();
                    List<BatchStockRealityStockVO> stockVOS = queryBatchStockList(inventoryPlan.getWarehouseId(), detailVO, batchPOS);
                    stockRealityStockOutBillItemDTO.setBatchStockInAndOutList(stockVOS);
                    BigDecimal currentInventoryStockNum = getCurrentInventoryStockNum(batchPOS);
                    if(currentInventoryStockNum!=null){
                        detailVO.setInventoryStockNum(currentInventoryStockNum);
                    }
                }
                stockRealityStockOutBillItemDTO.setBillStockNum(byParam.getRealStockNum().subtract(detailVO.getInventoryStockNum()).abs());
                stockRealityStockOutBillItemDTO.setStockNum(byParam.getRealStockNum().subtract(detailVO.getInventoryStockNum()).abs());
                stockRealityStockOutBillDTO.getStockRealityStockOutBillItemDTOS().add(stockRealityStockOutBillItemDTO);
            }
        }
        if(updateList.size()>0){
            // Writes back only the refreshed snapshot and difference columns of the changed lines.
            inventoryPlanDetailService.batchUpdateFieldsByIdWithTx(updateList,"stockNum","differStockNum");
        }
        // Both item lists are created empty above and never set to null, so the RPC is made on
        // every completion, even when no line differs.
        if (stockRealityStockInBillDTO.getStockRealityStockInBillItemDTOS() != null || stockRealityStockOutBillDTO.getStockRealityStockOutBillItemDTOS() != null) {
            StockBatchRealityStockInAndOutBillRequest request = new StockBatchRealityStockInAndOutBillRequest();
            if (stockRealityStockInBillDTO.getStockRealityStockInBillItemDTOS() != null) {
                request.setStockRealityStockInBillDTOS(Arrays.asList(new StockBatchRealityStockInAndOutBillRequest.StockRealityStockInBillDTO().copyFrom(stockRealityStockInBillDTO)));
            }
            if (stockRealityStockOutBillDTO.getStockRealityStockOutBillItemDTOS() != null) {
                request.setStockRealityStockOutBillDTOS(Arrays.asList(new StockBatchRealityStockInAndOutBillRequest.StockRealityStockOutBillDTO().copyFrom(stockRealityStockOutBillDTO)));
            }
            stockRpcService.batchRealityStockInAndOutBill(request);
        }
    }

    /**
     * Sums a product's batch counts, using a batch's stock snapshot where it has no counted
     * quantity; example: batch A counted 4 and uncounted batch B with snapshot 6 give 10. Returns
     * null for an empty list, so the caller keeps its own counted quantity.
     */
    BigDecimal getCurrentInventoryStockNum(List<ImInventoryPlanBatchPO> batchPOS) {
        BigDecimal result= BigDecimal.ZERO;
        if(CollectionUtils.isNotEmpty(batchPOS)){
            for (ImInventoryPlanBatchPO batchPO : batchPOS) {
                if(batchPO.getInventoryStockNum()!=null){
                    result = result.add(batchPO.getInventoryStockNum());
                }else{
                    result = result.add(batchPO.getStockNum());
                }
            }
        }else{
            return null;
        }
        return result;
    }

    /**
     * Loads a product's batch lines for the plan, snapshots each counted batch's real stock, and
     * returns signed deltas of counted minus real per batch. All loaded lines, counted or not, are
     * appended to the caller's batchPOS. Returns null, adding nothing to batchPOS, when the
     * product has no batch lines.
     */
    List<BatchStockRealityStockVO> queryBatchStockList(Long warehouseId, ImInventoryPlanDetailVO detailVO, List<ImInventoryPlanBatchPO> batchPOS) throws Exception {
        List<BatchStockRealityStockVO> result = new ArrayList<>();
        List<ImInventoryPlanBatchPO> list = imInventoryPlanBatchService.listPO(new Q()
                .eq("inventoryCode", detailVO.getInventoryCode())
                .eq("merchantProductId", detailVO.getMerchantProductId()));
        List<ImInventoryPlanBatchPO> updateList = new ArrayList<>();
        if(CollectionUtils.isEmpty(list)){
            return null;
        }
        for (ImInventoryPlanBatchPO batchPO:list){
            if(batchPO.getInventoryStockNum()==null){
                continue;
            }
            // Batch stock is looked up by warehouse, product and batch number; a missing row
            // counts as zero real and zero frozen.
            ImBatchWarehouseRealStockVO realStockVO = realStockService.get(new Q()
                    .eq("warehouseId", warehouseId)
                    .eq("merchantProductId",batchPO.getMerchantProductId())
                    .eq("batchNo",batchPO.getBatchNo()));
            if(realStockVO==null){
                realStockVO = new ImBatchWarehouseRealStockVO();
                realStockVO.setFreezeStockNum(BigDecimal.ZERO);
                realStockVO.setRealStockNum(BigDecimal.ZERO);
            }
            if(batchPO.getInventoryStockNum().compareTo(realStockVO.getFreezeStockNum())<0){
                throw new ProductException(ProductI18nCodeKeyEnum.NEGATIVE_INVENTORY, "商品编码{}冻结批次库存数量大于实盘数量，无法进行调整，请核实原因", detailVO.getProductCode());
            }
            BatchStockRealityStockVO stockVO = new BatchStockRealityStockVO();
            stockVO.setBatchAttrs(batchPO.getBatchAttrs());
            // A batch without number gets one from the sequence service; the stock lookup above
            // ran with the empty number.
            if(batchPO.getBatchNo()==null){
                batchPO.setBatchNo(String.valueOf(SEQUtil.getUUID()));
            }
            batchPO.setStockNum(realStockVO.getRealStockNum());
            updateList.add(batchPO);
            stockVO.setBatchNo(batchPO.getBatchNo());
            // Example: counted 4 against real 6 gives a delta of -2 for this batch.
            stockVO.setStockNum(batchPO.getInventoryStockNum().subtract(realStockVO.getRealStockNum()));
            result.add(stockVO);
        }
        if(CollectionUtils.isNotEmpty(updateList)){
            // Persists any generated batch numbers together with the refreshed snapshots.
            imInventoryPlanBatchService.batchUpdateFieldsByIdWithTx(updateList,"batchNo","stockNum");
        }
        batchPOS.addAll(list);
        return result;
    }

    /**
     * Username of the logged-in user from the user container; used to stamp plan updates and bill
     * items.
     */
    private String getLoginUserName() {
        return UserContainer.getUserInfo().getUsername();
    }
}
