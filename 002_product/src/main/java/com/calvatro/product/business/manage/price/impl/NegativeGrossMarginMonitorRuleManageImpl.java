/*
 * Manages negative-gross-margin monitor rules: it pages rules with their channel codes and names
 * attached, validates a rule, and saves a rule with its channel rows. `checkRule` and
 * `saveRuleWithTx` run the same channel steps. They keep only requested codes that appear in the
 * channel map from the user RPC service, reject an empty result, and reject a rule whose channels
 * overlap with rules found by `mapper.selectChannelRuleIds`, naming those rules in the error.
 * Saving an existing rule updates selected columns, marks all its old channel rows unavailable,
 * then inserts fresh channel rows; a new rule gets a generated id and default flags. Name,
 * threshold and type limits are enforced only in `checkRule`, not in `saveRuleWithTx`.
 */
package com.calvatro.product.business.manage.price.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.price.NegativeGrossMarginMonitorChannelMapper;
import com.calvatro.product.business.dao.price.NegativeGrossMarginMonitorRuleMapper;
import com.calvatro.product.business.dao.price.NegativeGrossMarginRecordMapper;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.price.NegativeGrossMarginMonitorRuleManage;
import com.calvatro.product.business.manage.price.NegativeGrossMarginMonitorRuleService;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.price.NegativeGrossMarginMonitorRuleDTO;
import com.calvatro.product.model.po.price.NegativeGrossMarginMonitorChannelPO;
import com.calvatro.product.model.po.price.NegativeGrossMarginMonitorRulePO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginMonitorRuleVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class NegativeGrossMarginMonitorRuleManageImpl implements NegativeGrossMarginMonitorRuleManage {

    /**
     * Mapper for the rule table; it is used for paging, overlap lookups, name lookups, insert and
     * update.
     */
    @Resource
    private NegativeGrossMarginMonitorRuleMapper                mapper;

    /**
     * Mapper for the channel rows linked to each rule by `ruleId`.
     */
    @Resource
    private NegativeGrossMarginMonitorChannelMapper             negativeGrossMarginMonitorChannelMapper;

    @Resource
    private NegativeGrossMarginRecordMapper                     negativeGrossMarginRecordMapper;

    @Resource
    private MerchantProductPriceMapper                          merchantProductPriceMapper;

    /**
     * Used only to load an existing rule by id before it is updated.
     */
    @Resource
    private NegativeGrossMarginMonitorRuleService               service;

    /**
     * Source of the channel map keyed by channel code; every channel code is checked against it.
     */
    @Resource
    private OuserRpcService                                     ouserRpcService;

    @Resource
    private ProductManage                                       productManage;

    @Override
    public PageVO<NegativeGrossMarginMonitorRuleVO> queryRulePage(PageQueryArgs args) {
        // PageHelper pages the next query run on this thread, so this call must come directly
        // before `selectRuleList`.
        PageHelper.startPage(args.getPage(), args.getLimit());
        List<NegativeGrossMarginMonitorRuleVO> list = mapper.selectRuleList(args.getFilters());
        // The cast works only because PageHelper returns its `Page` subtype, which carries the
        // total and page count.
        Page<NegativeGrossMarginMonitorRuleVO> page = (Page) list;
        // The totals come from the page, and the rows themselves gain channel data from
        // `assemblyRuleList`.
        return new PageVO<>(page.getTotal(), page.getPages(), assemblyRuleList(list));
    }

    @Override
    public Result saveRuleWithTx(NegativeGrossMarginMonitorRuleDTO dto) {

        //key:渠道编码 value:渠道
        Map<String, ChannelPO> channelPOMap = ouserRpcService.queryChannelMp();
        // The dto's code list must not be null, because it is streamed directly.
        List<String> monitorChannelCodeList = dto.getMonitorChannelCodeList();
        // Unknown codes are dropped silently rather than rejected; for example, ["A","X"] with
        // only "A" in the map becomes ["A"].
        monitorChannelCodeList = monitorChannelCodeList.stream().filter(c -> channelPOMap.containsKey(c)).collect(Collectors.toList());
        // Fails when no codes were sent or when none of them is known.
        if (CollectionUtils.isEmpty(monitorChannelCodeList)) {
            return ObjectResult.error("渠道参数异常");
        }
        if (!channelPOMap.keySet().containsAll(monitorChannelCodeList)) {
            return ObjectResult.error("渠道参数异常");
        }
        // The query receives this rule's id (null for a new rule), the monitor type and the
        // filtered codes; any ids it returns count as overlapping rules.
        List<Long> channelRuleIds = mapper.selectChannelRuleIds(dto.getId() != null ? dto.getId() : null, dto.getMonitorType(), monitorChannelCodeList);
        if (CollectionUtils.isNotEmpty(channelRuleIds)) {
            // Loads only the `name` column of the clashing rules and joins the names with commas,
            // such as "R1,R2", for the error text.
            String repeatRuleName = mapper.list(new Q(new String[]{"name"}).in("id", channelRuleIds)).stream().map(NegativeGrossMarginMonitorRulePO::getName).collect(Collectors.joining(","));
            return ObjectResult.error("设置规则与" + repeatRuleName + "重叠");
        }
        if (dto.getId() != null) {
            NegativeGrossMarginMonitorRulePO po = service.getPOById(dto.getId());
            // Every matching dto property is copied, but the update below writes only the listed
            // columns, so other copied values are not saved.
            BeanUtils.copyProperties(dto, po);
            po.setUpdateTime(new Date());
            po.setUpdateUsername(SessionHelper.getUsername());
            po.setUpdateUserid(SessionHelper.getUserId());
            mapper.update(new UpdateParam(po).withUpdateFields("name", "monitorType",
                    "monitorThreshold", "status", "updateTime", "updateUsername", "updateUserid").eqField("id"));
            // Template row with `isAvailable` = 0; when `eqField("ruleId")` applies, every channel
            // row of this rule is marked unavailable.
            NegativeGrossMarginMonitorChannelPO oldChannelPO = new NegativeGrossMarginMonitorChannelPO();
            oldChannelPO.setRuleId(po.getId());
            oldChannelPO.setIsAvailable(0);
            // Old rows are soft-disabled before the new ones are inserted, so the channel set is
            // replaced rather than merged.
            negativeGrossMarginMonitorChannelMapper.update(new UpdateParam(oldChannelPO).withUpdateFields("isAvailable").eqField("ruleId"));
            batchAddMonitorChannelPOListWithTx(po.getId(), channelPOMap, monitorChannelCodeList);
        } else {
            NegativeGrossMarginMonitorRulePO po = new NegativeGrossMarginMonitorRulePO();
            Long uuid = UuidUtils.getUuid();
            BeanUtils.copyProperties(dto, po);
            // The id is set after copying, so the generated id wins over the dto's null id.
            po.setId(uuid);
            po.setCreateTime(new Date());
            po.setCreateUsername(SessionHelper.getUsername());
            po.setCreateUserid(SessionHelper.getUserId());
            po.setUpdateTime(new Date());
            po.setUpdateUsername(SessionHelper.getUsername());
            po.setUpdateUserid(SessionHelper.getUserId());
            // These defaults are set after the copy, so any status from the dto is overridden and
            // a new rule always starts with status 1.
            po.setStatus(1);
            po.setIsAvailable(1);
            po.setVersionNo(0);
            mapper.add(new InsertParam(po));
            batchAddMonitorChannelPOListWithTx(po.getId(), channelPOMap, monitorChannelCodeList);
        }
        return ObjectResult.ok("保存成功");
    }

    @Override
    public Result checkRule(NegativeGrossMarginMonitorRuleDTO dto) {
        if (StringUtils.isBlank(dto.getName())) {
            return ObjectResult.error("规则名称必填");
        }
        // The length limit counts chars, so 30 chars pass and 31 fail.
        if (StringUtils.isNotBlank(dto.getName()) && dto.getName().length() > 30) {
            return ObjectResult.error("规则名称不得超出30个字");
        }
        if (null == dto.getMonitorThreshold()) {
            return ObjectResult.error("监控阈值必填");
        }
        // Both bounds are inclusive: -9999999.99 and 9999999.99 are accepted.
        if (dto.getMonitorThreshold().compareTo(new BigDecimal("-9999999.99")) < 0 || dto.getMonitorThreshold().compareTo(new BigDecimal("9999999.99")) > 0) {
            return ObjectResult.error("监控阈值请输入-9999999.99至9999999.99的数字");
        }
        // `compareTo` ignores scale, so 0, 0.0 and 0.00 are all rejected, which `equals` would not
        // do.
        if (dto.getMonitorThreshold().compareTo(new BigDecimal("0.00")) == 0) {
            return ObjectResult.error("监控阀值不可为0");
        }
        // Only types 1 and 2 pass; a null type also fails, since the list holds no null.
        if (!Arrays.asList(1, 2).contains(dto.getMonitorType())) {
            return ObjectResult.error("请填写正确的监控类型");
        }

        // Loads every rule name except this rule's own, so an edit that keeps its name is not
        // flagged as a duplicate.
        QueryParam queryParam = new QueryParam();
        queryParam.select("name");
        if (dto.getId() != null) {
            queryParam.neq("id", dto.getId());
        }
        List<String> existNames = mapper.listForString(queryParam);
        // The match is exact and case-sensitive, done in memory.
        if (existNames.contains(dto.getName())) {
            return ObjectResult.error("规则名称重复");
        }
        //key:渠道编码 value:渠道
        Map<String, ChannelPO> channelPOMap = ouserRpcService.queryChannelMp();
        List<String> monitorChannelCodeList = dto.getMonitorChannelCodeList();
        // The same channel filtering as in the save path, so both paths accept the same code sets.
        monitorChannelCodeList = monitorChannelCodeList.stream().filter(c -> channelPOMap.containsKey(c)).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(monitorChannelCodeList)) {
            return ObjectResult.error("渠道参数异常");
        }
        if (!channelPOMap.keySet().containsAll(monitorChannelCodeList)) {
            return ObjectResult.error("渠道参数异常");
        }
        // Overlap is checked before saving, so the caller can show the clashing rule names before
        // any write happens.
        List<Long> channelRuleIds = mapper.selectChannelRuleIds(dto.getId() != null ? dto.getId() : null, dto.getMonitorType(), monitorChannelCodeList);
        if (CollectionUtils.isNotEmpty(channelRuleIds)) {
            String repeatRuleName = mapper.list(new Q(new String[]{"name"}).in("id", channelRuleIds)).stream().map(NegativeGrossMarginMonitorRulePO::getName).collect(Collectors.joining(","));
            return ObjectResult.error("设置规则与" + repeatRuleName + "重叠");
        }
        return ObjectResult.ok(Boolean.TRUE);
    }

    /**
     * Fills the rules in place with one channel query for the whole page and returns the same
     * list.
     */
    private List<NegativeGrossMarginMonitorRuleVO> assemblyRuleList(List<NegativeGrossMarginMonitorRuleVO> ruleList) {
        if (CollectionUtils.isNotEmpty(ruleList)) {
            List<Long> ruleIds = ruleList.stream().map(BaseVO::getId).collect(Collectors.toList());
            List<NegativeGrossMarginMonitorChannelPO> channelList = negativeGrossMarginMonitorChannelMapper.selectChannelListByRuleIds(ruleIds);
            if (CollectionUtils.isNotEmpty(channelList)) {
                // Groups channel rows by rule id so each rule finds its rows without another
                // query.
                Map<Long, List<NegativeGrossMarginMonitorChannelPO>> channelMap = channelList.stream().collect(Collectors.groupingBy(NegativeGrossMarginMonitorChannelPO::getRuleId));
                ruleList.forEach(vo -> {
                    // A rule with no channel rows keeps its channel fields unset.
                    List<NegativeGrossMarginMonitorChannelPO> list = channelMap.get(vo.getId());
                    if (CollectionUtils.isNotEmpty(list)) {
                        vo.setChannelCodeList(list.stream().map(NegativeGrossMarginMonitorChannelPO::getChannelCode).collect(Collectors.toList()));
                        // Names are comma-joined in row order, for example "Online,Store".
                        vo.setChannelNames(list.stream().map(NegativeGrossMarginMonitorChannelPO::getChannelName).collect(Collectors.joining(",")));
                    }
                });
            }
        }
        return ruleList;
    }

    /**
     * Builds one channel row for each code, each with a new id, linked to the rule id passed as
     * `uuid` and marked available.
     */
    private void batchAddMonitorChannelPOListWithTx(Long uuid, Map<String, ChannelPO> channelPOMap, List<String> monitorChannelCodeList) {
        List<NegativeGrossMarginMonitorChannelPO> monitorChannelPOList = monitorChannelCodeList.stream().map(channeCode -> {
            NegativeGrossMarginMonitorChannelPO negativeGrossMarginMonitorChannelPO = new NegativeGrossMarginMonitorChannelPO();
            // The codes were already filtered against this map, so the lookup finds a channel for
            // each of them.
            ChannelPO channelPO = channelPOMap.get(channeCode);
            negativeGrossMarginMonitorChannelPO.setId(UuidUtils.getUuid());//主键
            negativeGrossMarginMonitorChannelPO.setRuleId(uuid);//规则id
            negativeGrossMarginMonitorChannelPO.setChannelCode(channelPO.getChannelCode());//渠道编码
            negativeGrossMarginMonitorChannelPO.setChannelName(channelPO.getChannelName());//渠道名称
            negativeGrossMarginMonitorChannelPO.setCreateUsername(SessionHelper.getUsername());
            negativeGrossMarginMonitorChannelPO.setCreateUserid(SessionHelper.getUserId());
            negativeGrossMarginMonitorChannelPO.setCreateTime(new Date());
            negativeGrossMarginMonitorChannelPO.setIsAvailable(1);
            negativeGrossMarginMonitorChannelPO.setVersionNo(0);
            return negativeGrossMarginMonitorChannelPO;
        }).collect(Collectors.toList());
        // The batch insert is skipped when there are no rows to write.
        if (CollectionUtils.isNotEmpty(monitorChannelPOList)) {
            negativeGrossMarginMonitorChannelMapper.batchAdd(new BatchInsertParam(monitorChannelPOList));
        }
    }
}
