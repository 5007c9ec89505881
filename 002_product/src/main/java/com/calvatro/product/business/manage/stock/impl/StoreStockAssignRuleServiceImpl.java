/*
 * Manages per-store product stock assignment rules, stored as percentages per product. The paging
 * queries rely on PageHelper arming the next mapper call. Saving takes the desired rules and the
 * stored ones and diffs them by product ID into inserts, value updates and soft deletes. It writes
 * each group in one batch and records one operation-log row per changed rule, all in a single
 * transaction. Log descriptions take product names and codes from a product query, or rule fields
 * when no product matches.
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
import com.calvatro.product.business.dao.stock.StoreStockAssignRuleMapper;
import com.calvatro.product.business.manage.stock.StoreStockAssignRuleService;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.stock.assign.fixed.StoreProductInfoQueryDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.StoreStockAssignRuleDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.StoreStoreStockAssignRuleQueryDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.stock.StockAssignTypeEnum;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.stock.assign.fixed.StoreStockAssignRulePO;
import com.calvatro.product.model.vo.stock.assign.fixed.StoreProductQueryVO;
import com.calvatro.product.model.vo.stock.assign.fixed.StoreStockAssignRuleVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 店铺商品库存分配规则 服务实现类
 */
@Service
public class StoreStockAssignRuleServiceImpl extends OdyEntityService<StoreStockAssignRulePO, StoreStockAssignRulePO, PageQueryArgs, QueryArgs, StoreStockAssignRuleMapper> implements StoreStockAssignRuleService {

    private static final Logger log = LoggerFactory.getLogger(StoreStockAssignRuleServiceImpl.class);

    @Autowired
    private StoreStockAssignRuleMapper mapper;

    @Autowired
    private OptLogMapper optLogMapper;

    @Override
    protected StoreStockAssignRuleMapper getMapper() {
        return mapper;
    }

    @Override
    public PageVO<StoreStockAssignRuleVO> page(StoreStoreStockAssignRuleQueryDTO param) {
        // startPage applies to the next query run on this thread, so it must come directly before
        // mapper.page. The returned Page then carries the total count.
        PageHelper.startPage(param.getCurrentPage(), param.getItemsPerPage());
        Page<StoreStockAssignRuleVO> resultList = mapper.page(param);
        return new PageVO<>(resultList.getTotal(), resultList);
    }

    @Override
    public PageVO<StoreProductQueryVO> selectProductPage(StoreProductInfoQueryDTO param) {
        PageHelper.startPage(param.getCurrentPage(), param.getItemsPerPage());
        Page<StoreProductQueryVO> resultList = mapper.selectProductPage(param);
        // Only rows of the requested page are touched; a null name, SKU or product code becomes an
        // empty string.
        for (StoreProductQueryVO product : resultList) {
            product.setChineseName(ObjectUtils.defaultIfNull(product.getChineseName(), ""));
            product.setThirdSkuId(ObjectUtils.defaultIfNull(product.getThirdSkuId(), ""));
            product.setThirdProductCode(ObjectUtils.defaultIfNull(product.getThirdProductCode(), ""));
        }
        return new PageVO<>(resultList.getTotal(), resultList);
    }

    @Override
    @Transactional(transactionManager = "transactionManager", rollbackFor = Exception.class)
    public void save(List<StoreStockAssignRuleDTO> param, List<StoreStockAssignRulePO> list) {
        List<StoreStockAssignRulePO> addList = new ArrayList<>();
        List<StoreStockAssignRulePO> updateList = new ArrayList<>();
        // Both maps are keyed by product ID; toMap throws IllegalStateException if either list
        // repeats a product, before anything is written.
        Map<Long, StoreStockAssignRulePO> oldMap = list.stream().collect(Collectors.toMap(StoreStockAssignRulePO::getProductId, Function.identity()));

        Map<Long, StoreStockAssignRuleDTO> newMap = param.stream().collect(Collectors.toMap(StoreStockAssignRuleDTO::getProductId, Function.identity()));

        List<OptLogPO> optLogList = new ArrayList<>();
        for (Map.Entry<Long, StoreStockAssignRuleDTO> entry : newMap.entrySet()) {
            StoreStockAssignRuleDTO ruleDTO = entry.getValue();
            if (oldMap.containsKey(entry.getKey())) {
                StoreStockAssignRulePO rule = oldMap.get(entry.getKey());
                // An unchanged value gives no update and no log entry, and the stored rule is
                // skipped either way.
                if (ObjectUtil.notEqual(ruleDTO.getAssignValue(), rule.getAssignValue())) {
                    // This mutates the object held in list, so the before-snapshot logged below
                    // already shows the new value.
                    rule.setAssignValue(ruleDTO.getAssignValue());
                    rule.setUpdateTime(new Date());
                    rule.setUpdateUserid(SessionHelper.getUserId());
                    rule.setUpdateUsername(SessionHelper.getUsername());
                    updateList.add(rule);
                }
                continue;
            }
            // The DTO's id is not copied, so new rows take no id from the request; assign type is
            // always PERCENTAGE and status 1.
            StoreStockAssignRulePO rulePo = BeanUtil.copyProperties(ruleDTO, StoreStockAssignRulePO.class, "id");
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
        List<StoreStockAssignRulePO> deleteList = list.stream().filter(item -> !newMap.containsKey(item.getProductId())).collect(Collectors.toList());

        if (CollUtil.isNotEmpty(addList)) {
            mapper.batchAdd(new BatchInsertParam(addList));
            optLogList.addAll(getRuleLogList(addList, "新增商品配置"));
        }
        if (CollUtil.isNotEmpty(updateList)) {
            // Only the four named fields are written, matched on id, so the other columns of the
            // stored rows stay as they are.
            mapper.batchUpdate(new BatchUpdateParam(updateList).withUpdateFields("assignValue", "updateTime", "updateUserid", "updateUsername").eqField("id"));
            optLogList.addAll(getRuleLogList(updateList, "编辑商品配置"));
        }
        if (CollUtil.isNotEmpty(deleteList)) {
            for (StoreStockAssignRulePO rule : deleteList) {
                // Deletion is soft: the row stays, with isDeleted set to 1. These objects also
                // belong to list, so the logged before-state shows them flagged.
                rule.setIsDeleted(1);
                rule.setUpdateTime(new Date());
                rule.setUpdateUserid(SessionHelper.getUserId());
                rule.setUpdateUsername(SessionHelper.getUsername());
            }
            mapper.batchUpdate(new BatchUpdateParam(deleteList).withUpdateFields("isDeleted", "updateTime", "updateUserid", "updateUsername").eqField("id"));
            optLogList.addAll(getRuleLogList(deleteList, "删除商品配置"));
        }
        log.info("店铺商品库存分配规则变更 before:{} after:{} updateUsername:{}", JSON.toJSONString(list), JSON.toJSONString(param), SessionHelper.getUsername());

        // Log rows from all three groups go into one insert at the end, inside the same
        // transaction.
        if (CollUtil.isNotEmpty(optLogList)) {
            optLogMapper.batchAdd(new BatchInsertParam(optLogList));
        }
    }

    @Override
    public List<StoreStockAssignRuleVO> list(Long storeId, String thirdProductCode) {
        return mapper.listByStoreIdAndThirdProductCode(storeId, thirdProductCode);
    }

    /**
     * Builds one log row per rule, with a fresh UUID id, the session user and the rule's merchant
     * and store. An empty rule list returns early without querying products.
     */
    private List<OptLogPO> getRuleLogList(List<StoreStockAssignRulePO> ruleList, String functionName) {
        List<OptLogPO> logList = new ArrayList<>();
        if (CollUtil.isEmpty(ruleList)) {
            return logList;
        }
        List<StoreProductQueryVO> productList = mapper.selectProductList(ruleList.stream().map(StoreStockAssignRulePO::getProductId).collect(Collectors.toList()));
        // Product IDs must be unique in the query result, or toMap throws and the surrounding save
        // rolls back.
        Map<Long, StoreProductQueryVO> productMap = productList.stream().collect(Collectors.toMap(StoreProductQueryVO::getProductId, Function.identity()));
        for (StoreStockAssignRulePO rule : ruleList) {
            StoreProductQueryVO product = productMap.get(rule.getProductId());
            // This local named log hides the class logger for the rest of the loop body.
            OptLogPO log = new OptLogPO();
            log.setId(UuidUtils.getUuid());
            log.setOptType(OptTypeEnum.STORE_STOCK_ASSIGN_TO_PRODUCT.getOptType());
            log.setFunctionName(functionName);
            // With no matching product, the name slot shows the product ID and the code comes from
            // the rule. Example: a rule for product 42 with value 30 reads name 42, product ID 42,
            // percentage 30%.
            if (product == null) {
                log.setOptDesc(StrUtil.format("商品名称：{}，发货码：{}，店铺商品ID：{}，分配百分比：{}%", rule.getProductId(), rule.getThirdProductCode(), rule.getProductId(), rule.getAssignValue()));
            } else {
                log.setOptDesc(StrUtil.format("商品名称：{}，发货码：{}，店铺商品ID：{}，分配百分比：{}%", product.getChineseName(), product.getThirdProductCode(), product.getProductId(), rule.getAssignValue()));
            }
            log.setMerchantId(rule.getMerchantId());
            log.setStoreId(rule.getStoreId());
            log.setCreateTime(new Date());
            log.setCreateUserid(SessionHelper.getUserId());
            log.setCreateUsername((SessionHelper.getUsername()));
            logList.add(log);
        }
        return logList;
    }

}
