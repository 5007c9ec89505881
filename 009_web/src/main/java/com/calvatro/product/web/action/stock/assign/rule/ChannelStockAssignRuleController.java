/*
 * REST endpoints for per-channel stock assignment rules, where a channel is a merchant id plus
 * channel code and each rule row ties one store of that channel to an assign value. Add and update
 * run the same checks before saving: no store twice in a batch, each store must be returned by
 * storeInfoReadService with the row's merchant and channel, and the assign values may sum to at
 * most 100. Store name and code are copied onto each DTO before the service saves it. Add rejects
 * a channel that already has rules, while update loads the current rules and hands them to save.
 * The read endpoints fill in display names from storeInfoReadService.
 */
package com.calvatro.product.web.action.stock.assign.rule;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.stock.ChannelStockAssignRuleService;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.common.ValidGroup;
import com.calvatro.product.model.common.ValidList;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStockAssignRuleDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.ChannelStoreStockAssignRuleQueryDTO;
import com.calvatro.product.model.po.stock.assign.fixed.ChannelStockAssignRulePO;
import com.calvatro.product.model.vo.stock.assign.fixed.ChannelStockAssignRuleVO;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;

import org.assertj.core.util.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "渠道库存分配规则", tags = "渠道库存分配规则")
@RequestMapping("channel/stock/assign/rule")
@Validated
@RestController
public class ChannelStockAssignRuleController {

    @Autowired
    private ChannelStockAssignRuleService channelStockAssignRuleService;
    @Autowired
    private StoreInfoReadService storeInfoReadService;

    /**
     * 渠道分页查询
     *
     * @param param
     * @return
     */
    @PostMapping("page")
    public PageResult<ChannelStockAssignRuleVO> storePage(@RequestBody ChannelStoreStockAssignRuleQueryDTO param) {
        // The service returns the page of VOs, and the loop below fills in merchant and channel
        // names on those same objects before they are returned.
        PageVO<ChannelStockAssignRuleVO> page = channelStockAssignRuleService.page(param);

        // Distinct non-null merchant ids are collected so that all names on the page come from one
        // lookup rather than one call per row.
        Map<Long, String> merchantMap = storeInfoReadService.getMerchantNameMap(page.getList().stream().map(ChannelStockAssignRuleVO::getMerchantId).filter(Objects::nonNull).collect(Collectors.toSet()));
        Map<String, String> channelMap = storeInfoReadService.getChannelNameMap(page.getList().stream().map(ChannelStockAssignRuleVO::getChannelCode).filter(Objects::nonNull).collect(Collectors.toSet()));
        for (ChannelStockAssignRuleVO rule : page.getList()) {
            // A merchant id missing from the map leaves that row's merchant name as the service
            // returned it.
            if (merchantMap.containsKey(rule.getMerchantId())) {
                rule.setMerchantName(merchantMap.get(rule.getMerchantId()));
            }
            if (channelMap.containsKey(rule.getChannelCode())) {
                rule.setChannelName(channelMap.get(rule.getChannelCode()));
            }
        }
        return PageResult.ok(page);
    }

    /**
     * 新增渠道库存分配规则
     *
     * @param param
     * @return
     */
    @PostMapping("add")
    public BasicResult add(@Validated(ValidGroup.Add.class) @RequestBody ValidList<ChannelStockAssignRuleDTO> param) {
        // 1.店铺不能重复
        Set<Long> storeIdSet = param.stream().map(ChannelStockAssignRuleDTO::getStoreId).collect(Collectors.toSet());
        // A set drops repeats, so a batch whose store ids are 5, 5 and 7 gives a set of 2 against
        // a list of 3 and is rejected. Two rows with a null store id also collapse into one.
        if (CollectionUtil.size(param) > CollectionUtil.size(storeIdSet)) {
            return BasicResult.failWith("-1", "店铺不能重复！", null);
        }
        // 2.校验店铺合法性，以及商家渠道匹配合法性
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(storeIdSet);
        // This is a running total of assign values. BigDecimal adds exactly, so 40 + 35 + 25
        // reaches 100 and passes, while 40 + 35 + 25.01 fails at the check below.
        BigDecimal assignRatio = BigDecimal.ZERO;
        for (ChannelStockAssignRuleDTO rule : param) {
            // Any store missing from the lookup stops the whole batch before anything is saved.
            if (!storeMap.containsKey(rule.getStoreId())) {
                return BasicResult.failWith("-1", "店铺不存在！", null);
            }
            StoreQueryStoreBasicInfoPageResponse store = storeMap.get(rule.getStoreId());
            // ObjectUtil.notEqual handles null, so a null on one side and a value on the other
            // counts as a mismatch. Two nulls count as equal.
            if (ObjectUtil.notEqual(rule.getMerchantId(), store.getMerchantId()) || ObjectUtil.notEqual(rule.getChannelCode(), store.getChannelCode())) {
                return BasicResult.failWith("-1", "商家、渠道、店铺不匹配！", null);
            }
            // 冗余店铺名称
            rule.setStoreName(store.getStoreName());
            // The store name and code are written onto the DTO so that save receives them with the
            // rule.
            rule.setStoreCode(store.getStoreCode());
            // 3.分配比例总和最大100%
            assignRatio = assignRatio.add(rule.getAssignValue());
        }
        // compareTo ignores scale, so 100.00 equals 100 and is accepted. Only a total strictly
        // above 100 is refused.
        if (assignRatio.compareTo(BigDecimal.valueOf(100L)) > 0) {
            return BasicResult.failWith("-1", "分配比例不能超过100%！", null);
        }
        // 4.同一个渠道下仅支持配置一个规则
        Long merchantId = param.get(0).getMerchantId();
        String channelCode = param.get(0).getChannelCode();
        // The existing-rule lookup uses the merchant and channel of the first row.
        List<ChannelStockAssignRulePO> list = channelStockAssignRuleService.list(new Q().eq("merchantId", merchantId).eq("channelCode", channelCode));
        // Any existing row for this merchant and channel blocks add, so changes to a configured
        // channel have to go through update. Add hands save an empty list of existing rules.
        if (CollectionUtil.isNotEmpty(list)) {
            return BasicResult.failWith("-1", "该渠道已经新增过配置", null);
        }
        // 5.保存
        channelStockAssignRuleService.save(param, Lists.newArrayList());
        return BasicResult.success();
    }

    /**
     * 修改渠道库存分配规则
     *
     * @param param
     * @return
     */
    @PostMapping("update")
    public BasicResult update(@Validated(ValidGroup.Edit.class) @RequestBody ValidList<ChannelStockAssignRuleDTO> param) {
        // 1.店铺不能重复
        Set<Long> storeIdSet = param.stream().map(ChannelStockAssignRuleDTO::getStoreId).collect(Collectors.toSet());
        if (CollectionUtil.size(param) > CollectionUtil.size(storeIdSet)) {
            return BasicResult.failWith("-1", "店铺不能重复！", null);
        }
        // 2.校验商家渠道店铺的合法性，以及商家渠道匹配合法性
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(storeIdSet);
        BigDecimal assignRatio = BigDecimal.ZERO;
        for (ChannelStockAssignRuleDTO rule : param) {
            if (!storeMap.containsKey(rule.getStoreId())) {
                return BasicResult.failWith("-1", "店铺不存在！", null);
            }
            StoreQueryStoreBasicInfoPageResponse store = storeMap.get(rule.getStoreId());
            if (ObjectUtil.notEqual(rule.getMerchantId(), store.getMerchantId()) || ObjectUtil.notEqual(rule.getChannelCode(), store.getChannelCode())) {
                return BasicResult.failWith("-1", "商家、渠道、店铺不匹配！", null);
            }
            // 3.分配比例总和最大100%
            assignRatio = assignRatio.add(rule.getAssignValue());
            rule.setStoreName(store.getStoreName());
            rule.setStoreCode(store.getStoreCode());
        }
        // This is the same ratio ceiling as in add: a total strictly above 100 is rejected.
        if (assignRatio.compareTo(BigDecimal.valueOf(100L)) > 0) {
            return BasicResult.failWith("-1", "分配比例不能超过100%！", null);
        }
        Long merchantId = param.get(0).getMerchantId();
        String channelCode = param.get(0).getChannelCode();
        // Unlike add, update does not reject a channel that already has rules. It loads the
        // current rules for the first row's merchant and channel and passes them to save with the
        // new batch.
        List<ChannelStockAssignRulePO> list = channelStockAssignRuleService.list(new Q().eq("merchantId", merchantId).eq("channelCode", channelCode));
        channelStockAssignRuleService.save(param, list);
        return BasicResult.success();
    }

    /**
     * 根据渠道获取渠道库存分配规则
     *
     * @param merchantId
     * @param channelCode
     * @return
     */
    @PostMapping("get")
    public BasicResult<List<ChannelStockAssignRuleVO>> get(@RequestParam("merchantId") Long merchantId, @RequestParam("channelCode") String channelCode) {
        // 1.查询商家渠道对应的配置
        List<ChannelStockAssignRulePO> list = channelStockAssignRuleService.list(new Q().excludeSelectFields("version").eq("merchantId", merchantId).eq("channelCode", channelCode));
        // The query above leaves out the version column. Null store ids are dropped so that only
        // real ids go to the store lookup.
        Set<Long> storeIdSet = list.stream().map(ChannelStockAssignRulePO::getStoreId).filter(Objects::nonNull).collect(Collectors.toSet());

        // 2.补齐店铺渠道名称
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = storeInfoReadService.getStoreMap(storeIdSet);
        List<ChannelStockAssignRuleVO> resultList = new ArrayList<>();

        // These are the store ids held in the current session, which decide the per-row permission
        // flag below.
        List<Long> storeIds = SessionHelper.getStoreIds();
        for (ChannelStockAssignRulePO rule : list) {
            // BeanUtil copies same-named properties into a new VO. Each rule is added to the
            // result whether or not its store is found.
            ChannelStockAssignRuleVO ruleVo = BeanUtil.copyProperties(rule, ChannelStockAssignRuleVO.class);
            resultList.add(ruleVo);
            // A rule whose store is not returned stays in the result without names, and its
            // permission flag is not set.
            if (storeMap.containsKey(ruleVo.getStoreId())) {
                StoreQueryStoreBasicInfoPageResponse store = storeMap.get(ruleVo.getStoreId());
                ruleVo.setMerchantName(store.getMerchantName());
                ruleVo.setChannelName(store.getChannelName());
                ruleVo.setStoreName(store.getStoreName());
                ruleVo.setStoreCode(store.getStoreCode());

                // The flag is true only when this store id appears in the session's store ids.
                // CollUtil.contains gives false for a null or empty list.
                ruleVo.setPermission(CollUtil.contains(storeIds, store.getStoreId()));
                //更新时间和人为空时使用新增的时间人
                if(ObjectUtil.isNull(rule.getUpdateUserid())){
                    ruleVo.setUpdateUserid(rule.getCreateUserid());
                    ruleVo.setUpdateUsername(rule.getCreateUsername());
                    ruleVo.setUpdateTime(rule.getCreateTime());
                }
            }
        }
        return BasicResult.success(resultList);
    }


}
