/*
 * Turns user edits on merchant products into per-store task rows, and later applies those rows.
 * The two batchInsert methods look up the store-level products (dataType 3, not deleted) for the
 * given merchant product ids. They write one task per store product with status 0 and retry count
 * 0, and store the new value as text in modifyData. The two update methods read such rows back, so
 * insertion must come first: stock tasks go to the virtual channel stock manager one merchant and
 * store at a time, and can-sale tasks are published as one MdtProductCanSaleEvent and logged. Both
 * then mark their tasks 2 when the work returned normally or 3 when it threw, and a 3 adds one to
 * the retry count.
 */
package com.calvatro.product.business.manage.product.impl;

import com.alibaba.fastjson.JSONArray;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.product.ProductTaskScheduleMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.manage.event.MdtProductCanSaleEvent;
import com.calvatro.product.business.manage.product.ProductTaskScheduleService;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.product.MdtProductTaskDTO;
import com.calvatro.product.model.dto.product.SyncMerchantProductDTO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.product.ProductTaskSchedulePO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.mp.UpdateStockVO;
import com.calvatro.product.model.vo.product.ProductTaskScheduleVO;
import com.calvatro.product.model.vo.product.SyncMerchantProductStockVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.math.BigDecimal;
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

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelConfigRequest;
import ody.soa.merchant.response.ChannelQueryChannelConfigResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.model.DoLogContextDTO;
import ody.soa.product.model.DoLogTagDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * Gets its generic entity operations from OdyEntityService, including batchUpdateFieldsByIdWithTx
 * used in updateTaskStatus, bound to the mapper returned by getMapper.
 */
@Service
public class ProductTaskScheduleServiceImpl extends OdyEntityService<ProductTaskSchedulePO, ProductTaskScheduleVO, PageQueryArgs, QueryArgs, ProductTaskScheduleMapper> implements ProductTaskScheduleService {

    @Resource
    private ProductTaskScheduleMapper mapper;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private ImVirtualChannelStockMapper stockMapper;

    @Resource
    private MerchantProductStockMapper merchantProductStockMapper;

    @Resource
    private ApplicationEventPublisher publisher;

    @Resource
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    /**
     * Hands the base class the same injected mapper this class uses for batchAdd, so inherited and
     * local writes go through one mapper.
     */
    @Override
    protected ProductTaskScheduleMapper getMapper() {
        return this.mapper;
    }

    /**
     * 基于用户修改内容批量插入 【上下架】任务
     */
    @Override
    public void batchInsertMdtProductCanSaleTasks(MdtProductTaskDTO dto) {
        //门店商品信息
        List<ProductPO> storeProductList = null;
        List<ProductTaskSchedulePO> list = null;
        //查询门店商品数据
        storeProductList = productMapper.list(new Q("id", "merchantId", "code",
                "merchantProductId", "storeId", "channelCode", "stockLevel")
                .in("merchantProductId", dto.getMpIds())
                .eq("dataType", 3).eq("isDeleted", 0));
        // If no store product matches the ids, nothing is inserted and the method returns without
        // error.
        if(CollectionUtils.isNotEmpty(storeProductList)){
            //create task list
            list = Lists.newArrayList();
            for(ProductPO productPO:storeProductList){
                ProductTaskSchedulePO taskSchedulePO = new ProductTaskSchedulePO();
                taskSchedulePO.setTaskType(dto.getTaskType());
                taskSchedulePO.setSerialNo(dto.getSerialNo());
                taskSchedulePO.setMerchantId(productPO.getMerchantId());
                taskSchedulePO.setSkuId(productPO.getCode());
                taskSchedulePO.setMerchantProductId(productPO.getMerchantProductId());
                taskSchedulePO.setStoreId(productPO.getStoreId());
                taskSchedulePO.setStoreProductId(productPO.getId());
                taskSchedulePO.setChannelCode(productPO.getChannelCode());
                // The new can-sale value is looked up by the store product's code, so the modify
                // map must hold a key for every returned code; updateTaskCanSaleStatusWithTx later
                // parses this text with Integer.parseInt.
                taskSchedulePO.setModifyData(dto.getModifyMap().get(productPO.getCode()).toString());
                // New tasks start at status 0 with no retries; the update methods later set 2 on
                // success or 3 on failure.
                taskSchedulePO.setTaskStatus(0);
                taskSchedulePO.setRetryCount(0);
                taskSchedulePO.setIsAvailable(1);
                list.add(taskSchedulePO);
            }
            if(CollectionUtils.isNotEmpty(list)){
                mapper.batchAdd(new BatchInsertParam(list));
            }
        }
    }

    /**
     * 基于用户修改内容批量插入 【商品库存】任务
     */
    @Override
    public void batchInsertMdtStoreProductStockTasks(MdtProductTaskDTO dto) {
        //门店商品信息
        List<ProductPO> storeProductList = null;
        List<ProductTaskSchedulePO> list = null;
        //查询门店商品数据
        storeProductList = productMapper.list(new Q("id", "merchantId", "code",
                "merchantProductId", "storeId", "channelCode","channelCode", "stockLevel")
                .in("merchantProductId", dto.getMpIds())
                .eq("dataType", 3).eq("isDeleted", 0));
        // Read once per call, outside the loop, and consulted only when the task type is 2.
        List<String> MDT_O2O_CHANNEL_CODE_LIST = ConfigReadUtil.getO2OChannelCodeList();
        if(CollectionUtils.isNotEmpty(storeProductList)){
            //create task list
            list = Lists.newArrayList();
            for(ProductPO productPO:storeProductList){

                //判断是否需要产生任务
                if(dto.getTaskType() == 2 && (!MDT_O2O_CHANNEL_CODE_LIST.contains(productPO.getChannelCode()) || productPO.getStockLevel() == 1)){
                    continue;
                }
                //库存
                UpdateStockVO updateStockVO = dto.getStockMap().get(productPO.getCode());

                // Calls the channel config service once for each store product in the loop.
                Integer stockCalculateFlag = this.getStockCalculateFlagByChannelCode(productPO.getChannelCode());
                // Only the first merchant stock row for this item and merchant is used.
                List<MerchantProductStockPO> imVirtualChannelStockList = merchantProductStockMapper.list(new Q().eq("itemId", productPO.getMerchantProductId())
                        .eq("merchantId", productPO.getMerchantId()));
                MerchantProductStockPO merchantStockPo = CollectionUtils.isNotEmpty(imVirtualChannelStockList) ? imVirtualChannelStockList.get(0) : null;
                if (Objects.nonNull(merchantStockPo)){
                    // When a merchant stock row exists, its virtual available stock replaces the
                    // requested virtual stock.
                    updateStockVO.setVirtualStockNum(merchantStockPo.getVirtualAvailableStockNum());
                }
                // Channels in ERP scope add wholesale stock: virtual 10 and wholesale 5 give a
                // task value of 15. Otherwise, or when wholesale is null, the virtual stock alone
                // is used, for example 10.
                BigDecimal stockNum = Objects.equals(stockCalculateFlag, 1) && Objects.nonNull(merchantStockPo) && Objects.nonNull(merchantStockPo.getWholesaleStockNum())
                        ?updateStockVO.getVirtualStockNum().add(merchantStockPo.getWholesaleStockNum()):updateStockVO.getVirtualStockNum();

                ProductTaskSchedulePO taskSchedulePO = new ProductTaskSchedulePO();
                // pid is kept on stock tasks and becomes the first argument of the UpdateStockVO
                // built when the task runs.
                taskSchedulePO.setPid(dto.getPid());
                taskSchedulePO.setTaskType(dto.getTaskType());
                taskSchedulePO.setSerialNo(dto.getSerialNo());
                taskSchedulePO.setMerchantId(productPO.getMerchantId());
                taskSchedulePO.setSkuId(productPO.getCode());
                taskSchedulePO.setMerchantProductId(productPO.getMerchantProductId());
                taskSchedulePO.setStoreId(productPO.getStoreId());
                taskSchedulePO.setStoreProductId(productPO.getId());
                taskSchedulePO.setChannelCode(productPO.getChannelCode());
                // Stored as text; updateTaskStockStatusWithTx turns it back into a number with new
                // BigDecimal.
                taskSchedulePO.setModifyData(stockNum.toString());
                taskSchedulePO.setTaskStatus(0);
                taskSchedulePO.setRetryCount(0);
                taskSchedulePO.setIsAvailable(1);
                list.add(taskSchedulePO);
            }
            if(CollectionUtils.isNotEmpty(list)){
                mapper.batchAdd(new BatchInsertParam(list));
            }
        }
    }

    /**
     * Returns YES only when the service's config map has a non-empty ERP_SYNC_SCOPE list
     * containing channelCode. A null response (replaced by an empty one), a missing map or list,
     * or a null code all give NO.
     */
    private Integer getStockCalculateFlagByChannelCode(String channelCode){
        //判断渠道是否在ERP同步范围内
        ChannelQueryChannelConfigResponse channelConfigResponse = Optional.ofNullable(SoaSdk.invoke(new ChannelQueryChannelConfigRequest())).orElseGet(ChannelQueryChannelConfigResponse::new);
        Map<String, List<String>> channelConfigResponseConfigMap = channelConfigResponse.getConfigMap();
        if(!Objects.isNull(channelConfigResponseConfigMap) && !Objects.isNull(channelCode) &&
                CollectionUtils.isNotEmpty(channelConfigResponseConfigMap.get("ERP_SYNC_SCOPE"))) {
            return channelConfigResponseConfigMap.get("ERP_SYNC_SCOPE").contains(channelCode) ? MpCommonConstant.YES : MpCommonConstant.NO;
        }
        return MpCommonConstant.NO;
    }

    /**
     * 【任务】更新门店商品库存
     */
    @Override
    public void updateTaskStockStatusWithTx(List<ProductTaskSchedulePO> taskScheduleList) {
        if(CollectionUtils.isEmpty(taskScheduleList)) {
            return;
        }
        //根据商户+门店进行分组
        String joiner = "_";
        // Groups tasks by merchantId_storeId so each store is applied in one call. The key is
        // later split on the same joiner to recover both ids, for example 12_34 gives merchant 12
        // and store 34.
        Function<ProductTaskSchedulePO, String> groupingByKey = o -> o.getMerchantId() + joiner +
                o.getStoreId();
        Map<String, List<ProductTaskSchedulePO>> taskMap = taskScheduleList.stream()
                .collect(Collectors.groupingBy(groupingByKey));
        taskMap.forEach((key, taskList) -> {
            // Each group keeps its own status, so a failing store marks only its own tasks 3 while
            // other groups can still reach 2.
            int taskStatus = 2;
            try {
                String[] keys = key.split(joiner);
                SyncMerchantProductDTO params = new SyncMerchantProductDTO();
                params.setMerchantId(Long.parseLong(keys[0]));
                params.setStoreId(Long.parseLong(keys[1]));
                params.setCodeList(taskList.stream().map(ProductTaskSchedulePO::getSkuId).collect(Collectors.toList()));
                //查询商品信息
                List<SyncMerchantProductStockVO> stockList = stockMapper.findImVirtualChannelStockByCode(params);
                Map<String, UpdateStockVO> stockMap = new HashMap<>();
                for (ProductTaskSchedulePO productTaskSchedule : taskList) {
                    // The modifyData written at insert time becomes the new stock figure, keyed by
                    // sku, with zero as the third amount.
                    stockMap.put(productTaskSchedule.getSkuId(), new UpdateStockVO(productTaskSchedule.getPid(),new BigDecimal(productTaskSchedule.getModifyData()), BigDecimal.ZERO));
                }
                imVirtualChannelStockManage.saveMdtVirtualChannelStockOutWithTx(stockList, stockMap, new StoreQueryStoreOrgInfoByIdResponse(), 3);
            } catch (Exception e) {
                taskStatus = 3;
                logger.error("更新店铺商品库存失败", e);
            }
            //任务状态
            this.updateTaskStatus(taskStatus, taskList);
        });
    }

    /**
     * 【任务】更新门店商品上下架
     */
    @Override
    public void updateTaskCanSaleStatusWithTx(List<ProductTaskSchedulePO> taskScheduleList){
        if(CollectionUtils.isEmpty(taskScheduleList)) {
            return;
        }
        // The whole batch shares one status, so any exception while building, publishing or
        // parsing marks every task 3.
        int taskStatus = 2;
        try {
            if(CollectionUtils.isNotEmpty(taskScheduleList)) {
                // modifyData must be an integer string, or parsing throws before anything is
                // published; duplicate items collapse according to CanSaleItem's own equality.
                Set<MdtProductCanSaleEvent.CanSaleItem> canSaleItems = taskScheduleList.stream().map(item -> new MdtProductCanSaleEvent.CanSaleItem(item.getStoreProductId(), Integer.parseInt(item.getModifyData()))).collect(Collectors.toSet());
                publisher.publishEvent(new MdtProductCanSaleEvent(3, canSaleItems));
                // Logging runs only after the event is published and catches its own errors, so a
                // logging failure still leaves the status at 2.
                addCansaleChangeLogf(taskScheduleList);
            }
        } catch (Exception e) {
            taskStatus = 3;
            logger.error("更新店铺商品上下架失败 param:[{}]", JSONArray.toJSONString(taskScheduleList), e);
        }
        //任务状态
        this.updateTaskStatus(taskStatus, taskScheduleList);
    }

    /**
     * Writes one child operation log per pid and merchant pair, listing each task's store product
     * id, sku and can-sale value. Tasks without a pid or merchant id are left out.
     */
    private void addCansaleChangeLogf(List<ProductTaskSchedulePO> taskScheduleList) {
        try{
            Map<String, List<ProductTaskSchedulePO>> map = taskScheduleList.stream().filter(item -> StringUtils.isNotEmpty(item.getPid()) && item.getMerchantId() != null).collect(Collectors.groupingBy(ProductTaskSchedulePO::getPid));
            for (Map.Entry<String, List<ProductTaskSchedulePO>> entry : map.entrySet()) {
                String pid = entry.getKey();
                Map<Long, List<ProductTaskSchedulePO>> merchantMap = entry.getValue().stream().collect(Collectors.groupingBy(ProductTaskSchedulePO::getMerchantId));
                for(Map.Entry<Long, List<ProductTaskSchedulePO>> merchantEntry : merchantMap.entrySet()) {
                    Long merchantId = merchantEntry.getKey();
                    List<ProductTaskSchedulePO> list = merchantEntry.getValue();
                    List<String> codeList = list.stream().map(ProductTaskSchedulePO::getSkuId).collect(Collectors.toList());

                    DoLogUtil.createChildOptLog(pid, NodeEnum.UPDATE_SP_CANSALE,
                            DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(merchantId).codeList(codeList).build(),
                            list.stream().map(item->DoLogContextDTO.DoLogContextDTOBuilder.create().spId(item.getStoreProductId()).code(item.getSkuId()).canSale(Integer.valueOf(item.getModifyData())).build()).collect(Collectors.toList()));
                }
            }
        } catch (Exception e) {
            // An exception stops any remaining log writes but is not rethrown to the caller.
            logger.error("记录dolog日志异常", e);
        }
    }

    /**
     * Stamps every task with one shared timestamp and the given status; status 3 also adds one to
     * retryCount, for example 2 becomes 3. The inherited batch update by id is then given
     * taskStatus, retryCount and updateTime, so retryCount must not be null.
     */
    void updateTaskStatus(Integer taskStatus, List<ProductTaskSchedulePO> taskScheduleList) {
        if(CollectionUtils.isEmpty(taskScheduleList)) {
            return;
        }
        Date curDate = new Date();
        for(ProductTaskSchedulePO productTaskSchedule : taskScheduleList){
            productTaskSchedule.setTaskStatus(taskStatus);
            productTaskSchedule.setUpdateTime(curDate);
            if(taskStatus == 3) {
                productTaskSchedule.setRetryCount(productTaskSchedule.getRetryCount()+1);
            }
        }
        super.batchUpdateFieldsByIdWithTx(taskScheduleList, "taskStatus", new String[]{
                "retryCount", "updateTime"
        });
    }
}
