/*
 * Maintains per-store channel stock assignment rules through a paged query and a save that
 * reconciles a submitted rule list against the rules currently stored for the same scope. save
 * sorts the stores into inserts, value changes and soft deletes. It writes each batch through the
 * rule mapper, then uses getRuleLogList to build one operation-log row for each touched rule,
 * resolving store codes and names from StoreInfoReadService. All writes, including the log rows,
 * run in one transaction.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.OptLogMapper;
import com.calvatro.product.business.dao.stock.ChannelStockAssignRuleMapper;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.stock.ChannelStockAssignRuleService;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignRuleDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStoreStockAssignRuleQueryDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.stock.StockAssignModelEnum;
import com.calvatro.product.model.enums.stock.StockAssignTypeEnum;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignRulePO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignRuleVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The generic arguments bind the base entity service to the rule PO, which serves as both the
 * entity and the view type, and to its mapper.
 */
@Service
public class ChannelStockAssignRuleServiceImpl extends OdyEntityService<ChannelStockAssignRulePO, ChannelStockAssignRulePO, PageQueryArgs, QueryArgs, ChannelStockAssignRuleMapper>
        implements ChannelStockAssignRuleService {

    private static final Logger log = LoggerFactory.getLogger(ChannelStockAssignRuleServiceImpl.class);

    @Autowired
    private ChannelStockAssignRuleMapper mapper;

    @Autowired
    private OptLogMapper optLogMapper;

    @Autowired
    private StoreInfoReadService storeInfoReadService;


    /**
     * Supplies the injected mapper to the base entity service.
     */
    @Override
    protected ChannelStockAssignRuleMapper getMapper() {
        return mapper;
    }

    @Override
    public PageVO<ChannelStockAssignRuleVO> page(ChannelStoreStockAssignRuleQueryDTO param) {
        // startPage applies only to the next query on this thread, so it must stay directly before
        // mapper.page. The returned Page then carries both the current rows and the full total
        // count.
        PageHelper.startPage(param.getCurrentPage(), param.getItemsPerPage());
        Page<ChannelStockAssignRuleVO> resultList = mapper.page(param);
        return new PageVO<>(resultList.getTotal(), resultList);
    }

    /**
     * param is the desired full set of rules and list is the set currently stored, both matched by
     * storeId. Example: stored stores {1,2} and submitted {2,3} with a new value for 2 gives an
     * insert for 3, an update for 2 and a soft delete for 1. rollbackFor = Exception means checked
     * exceptions also undo every batch, including the log insert.
     */
    @Override
    @Transactional(transactionManager = "transactionManager", rollbackFor = Exception.class)
    public void save(List<ChannelStockAssignRuleDTO> param, List<ChannelStockAssignRulePO> list) {
        List<ChannelStockAssignRulePO> addList = new ArrayList<>();
        List<ChannelStockAssignRulePO> updateList = new ArrayList<>();
        // toMap throws IllegalStateException if either list holds two rules with the same storeId,
        // which aborts the save before any write.
        Map<Long, ChannelStockAssignRulePO> oldMap = list.stream().collect(Collectors.toMap(ChannelStockAssignRulePO::getStoreId, Function.identity()));
        Map<Long, ChannelStockAssignRuleDTO> newMap = param.stream().collect(Collectors.toMap(ChannelStockAssignRuleDTO::getStoreId, Function.identity()));
        List<OptLogPO> optLogList = new ArrayList<>();
        for (Map.Entry<Long, ChannelStockAssignRuleDTO> entry : newMap.entrySet()) {
            ChannelStockAssignRuleDTO ruleDTO = entry.getValue();
            if (oldMap.containsKey(entry.getKey())) {
                ChannelStockAssignRulePO rule = oldMap.get(entry.getKey());
                // ObjectUtil.notEqual is null-aware. A store whose value is unchanged is neither
                // updated nor logged.
                if (ObjectUtil.notEqual(ruleDTO.getAssignValue(), rule.getAssignValue())) {
                    rule.setAssignValue(ruleDTO.getAssignValue());
                    rule.setUpdateTime(new Date());
                    rule.setUpdateUserid(SessionHelper.getUserId());
                    rule.setUpdateUsername(SessionHelper.getUsername());
                    updateList.add(rule);
                }
            } else {
                // id is left out of the copy so the new row never reuses a caller-supplied id.
                // Mode, type and status are fixed here to store-level, percentage and 1, whatever
                // the DTO holds.
                ChannelStockAssignRulePO rulePo = BeanUtil.copyProperties(ruleDTO, ChannelStockAssignRulePO.class, "id");
                rulePo.setAssignMode(StockAssignModelEnum.STORE.getValue());
                rulePo.setAssignType(StockAssignTypeEnum.PERCENTAGE.getValue());
                rulePo.setStatus(1);
                rulePo.setCreateTime(new Date());
                rulePo.setCreateUserid(SessionHelper.getUserId());
                rulePo.setCreateUsername(SessionHelper.getUsername());
                rulePo.setUpdateTime(new Date());
                rulePo.setUpdateUserid(SessionHelper.getUserId());
                rulePo.setUpdateUsername(SessionHelper.getUsername());
                addList.add(rulePo);
            }
        }
        // Stored rules whose store is absent from the submission are removed. The check uses
        // newMap, so it catches every stored store the loop above never visited.
        List<ChannelStockAssignRulePO> deleteList = list.stream().filter(item -> !newMap.containsKey(item.getStoreId())).collect(Collectors.toList());

        if (CollUtil.isNotEmpty(addList)) {
            mapper.batchAdd(new BatchInsertParam(addList));
            optLogList.addAll(getRuleLogList(addList, "新增渠道配置"));
        }
        if (CollUtil.isNotEmpty(updateList)) {
            // Only the listed columns are written, matched on id, so the other fields of the
            // stored rows stay as they are.
            mapper.batchUpdate(new BatchUpdateParam(updateList).withUpdateFields("assignValue", "updateTime", "updateUserid", "updateUsername").eqField("id"));
            optLogList.addAll(getRuleLogList(updateList, "编辑渠道配置"));
        }
        if (CollUtil.isNotEmpty(deleteList)) {
            for (ChannelStockAssignRulePO rule : deleteList) {
                // Deletion is soft: rows are flagged with isDeleted = 1 rather than removed.
                rule.setIsDeleted(1);
                rule.setUpdateTime(new Date());
                rule.setUpdateUserid(SessionHelper.getUserId());
                rule.setUpdateUsername(SessionHelper.getUsername());
            }
            mapper.batchUpdate(new BatchUpdateParam(deleteList).withUpdateFields("isDeleted", "updateTime", "updateUserid", "updateUsername").eqField("id"));
            optLogList.addAll(getRuleLogList(deleteList, "删除渠道配置"));
        }
        log.info("渠道店铺库存分配规则变更 before:{} after:{} updateUsername:{}",
                JSON.toJSONString(list),
                JSON.toJSONString(param),
                SessionHelper.getUsername());
        // Logs are inserted last, in one batch, after all rule writes have succeeded. The function
        // names passed above label each row as an add, edit or delete.
        if (CollUtil.isNotEmpty(optLogList)) {
            optLogMapper.batchAdd(new BatchInsertParam(optLogList));
        }
    }

    /**
     * Builds one OptLogPO per rule with a single store lookup for the whole batch. An empty or
     * null list returns an empty list without calling the store service.
     */
    private List<OptLogPO> getRuleLogList(List<ChannelStockAssignRulePO> ruleList, String functionName) {
        List<OptLogPO> logList = new ArrayList<>();
        if (CollUtil.isEmpty(ruleList)) {
            return logList;
        }
        // Null store ids are filtered out of the lookup set, so such rules simply find no store
        // below.
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(ruleList.stream().map(ChannelStockAssignRulePO::getStoreId).filter(Objects::nonNull).collect(Collectors.toSet()));
        for (ChannelStockAssignRulePO rule : ruleList) {
            StoreQueryStoreBasicInfoPageResponse store = storeMap.get(rule.getStoreId());
            // Inside this loop, log names the OptLogPO and shadows the class's Logger field.
            OptLogPO log = new OptLogPO();
            log.setId(UuidUtils.getUuid());
            log.setOptType(OptTypeEnum.CHANNEL_STOCK_ASSIGN_TO_STORE.getOptType());
            log.setFunctionName(functionName);
            // When the store is not found, the store id fills both the code and the name slots.
            // For example, store 7 with value 30 gives a description showing 7, 7 and 30%.
            if (store == null) {
                log.setOptDesc(StrUtil.format("店铺编码:{},店铺名称：{}，分配比例：{}%", rule.getStoreId(), rule.getStoreId(), rule.getAssignValue()));
            } else {
                log.setOptDesc(StrUtil.format("店铺编码:{},店铺名称：{}，分配比例：{}%", store.getStoreCode(), store.getStoreName(), rule.getAssignValue()));

            }
            log.setMerchantId(rule.getMerchantId());
            log.setStoreId(rule.getStoreId());
            log.setCreateTime(new Date());
            log.setCreateUserid(SessionHelper.getUserId());
            log.setCreateUsername(SessionHelper.getUsername());
            logList.add(log);
        }
        return logList;
    }
}
