/*
 * Manages standard product check rules, one record per channel code, each holding the ids of the
 * selected check ranges. The paged listing limits results to the employee's authorised channels
 * when those are known. It then turns range ids into labels and channel codes into channel names.
 * Saving splits the requested channels into inserts and updates, depending on whether a rule
 * already exists for each code. An update can merge the stored selection into the new one, and
 * each group is written in one batch call.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.StandardProductCheckRuleMapper;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.manage.mp.base.StandardProductCheckRangeManage;
import com.calvatro.product.business.manage.mp.base.StandardProductCheckRuleManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.model.po.mp.StandardProductCheckRulePO;
import com.calvatro.product.model.vo.mp.base.StandardProductCheckRangeVO;
import com.calvatro.product.model.vo.mp.base.StandardProductCheckRuleVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.soa.BeanUtils;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.ChannelInfo;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.curator.shaded.com.google.common.collect.Maps;
import org.springframework.stereotype.Service;

@Service
public class StandardProductCheckRuleManageImpl implements StandardProductCheckRuleManage {
    @Resource
    private StandardProductCheckRuleMapper standardProductCheckRuleMapper;

    @Resource
    private StandardProductCheckRangeManage standardProductCheckRangeManage;

    @Resource
    private ProductManage productManage;

    @Override
    public PageVO<StandardProductCheckRuleVO> listStandardProductCheckRuleForPage(PageQueryArgs args) {
        // 分页查询审核规则
        PageHelper.startPage(args.getPage(), args.getLimit());
        // If the channel info or its authorised list is missing, no channel filter is added and
        // the query runs on the given filters alone.
        ChannelInfo channelInfo = EmployeeContainer.getChannelInfo();
        if (Objects.nonNull(channelInfo) && CollectionUtils.isNotEmpty(channelInfo.getAuthChannelList())) {
            Set<String> authChannelCodeSet = channelInfo.getAuthChannelList().stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toSet());
            // The filters map is changed in place, so the caller's args also carry the channel set
            // afterwards.
            args.getFilters().put("authChannelCodeSet", authChannelCodeSet);
        }
        // 查询审核
        List<StandardProductCheckRuleVO> list = standardProductCheckRuleMapper.queryManagerStandardProductCheckRule(args.getFilters());
        // 封装分页数据
        Page<StandardProductCheckRuleVO> pageList = (Page<StandardProductCheckRuleVO>)list;
        // The page count and total come from the PageHelper Page that startPage produced for the
        // query above.
        PageVO<StandardProductCheckRuleVO> result = new PageVO<>(pageList.getTotal(),pageList.getPages(),list);
        // 翻译给前端展示的数据
        assemblingData(result.getList());
        return result;
    }

    /**
     * Fills display fields on the page rows in place. A row with no matching range keeps
     * checkRuleString unset, and an unknown channel code leaves channelName unset.
     */
    private void assemblingData(List<StandardProductCheckRuleVO> checkRuleVOS) {
        if (CollectionUtils.isEmpty(checkRuleVOS)) {
            return;
        }
        // The channel map and the range list are loaded once per call and shared by every row.
        Map<String, ChannelPO> channelMap = productManage.getChannelMap();
        List<StandardProductCheckRangeVO> checkRangeVOList = standardProductCheckRangeManage.standardProductCheckRange(null);
        for (StandardProductCheckRuleVO checkRuleVO : checkRuleVOS) {
            List<Integer> checkRuleJson = checkRuleVO.getSelected();
            // A range matches when its id, as an int, appears in the row's selected ids.
            List<StandardProductCheckRangeVO> checkRangeCollect = checkRangeVOList.stream().filter(x -> checkRuleJson.contains(x.getId().intValue())).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(checkRangeCollect)) {
                List<String> checkRuleNames = checkRangeCollect.stream().map(StandardProductCheckRangeVO::getLabel).collect(Collectors.toList());
                // Example: the labels A and B become "【A】、【B】".
                checkRuleVO.setCheckRuleString("【" + CollectionUtil.join(checkRuleNames,"】、【") + "】");
            }
            ChannelPO channelPO = channelMap.get(checkRuleVO.getChannelCode());
            if (channelPO != null) {
                checkRuleVO.setChannelName(channelPO.getChannelName());
            }
        }
    }

    @Override
    public void saveOrUpdateStandardProductCheckRuleWithTx(StandardProductCheckRuleVO checkRuleVO) {
        // With no channel codes there is nothing to write, so the method returns before any query.
        if(CollectionUtils.isEmpty(checkRuleVO.getChannelCodeList())){
            return;
        }
        List<StandardProductCheckRulePO> insertParamPO = new ArrayList<>();
        List<StandardProductCheckRulePO> updateParamPO = new ArrayList<>();
        // 查询渠道的配置记录是否存在
        Map<String, List<Integer>> checkRuleMap = getCheckRuleMapByChannelCode(checkRuleVO.getChannelCodeList());
        checkRuleVO.getChannelCodeList().stream().forEach(channelCode -> {
                    StandardProductCheckRulePO checkRulePO = new StandardProductCheckRulePO();
                    // Each channel code gets its own PO copied from the request, so changing one
                    // code's selection does not touch the others.
                    BeanUtils.copyProperties(checkRuleVO, checkRulePO);
                    checkRulePO.setChannelCode(channelCode);
                    checkRulePO.setUpdateTime(new Date());
                    checkRulePO.setCreateTime(new Date());
                    // The company id is a fixed constant, not taken from the session.
                    checkRulePO.setCompanyId(CommonConstant.COMPANY_ID);
                    checkRulePO.setIsAvailable(1);
                    checkRulePO.setUpdateUsername(EmployeeContainer.getUserInfo() != null ? EmployeeContainer.getUserInfo().getUsername() : null);
                    checkRulePO.setCreateUsername(EmployeeContainer.getUserInfo() != null ? EmployeeContainer.getUserInfo().getUsername() : null);
                    // A code with no stored rule is inserted with the request's selection as it
                    // is.
                    if (!checkRuleMap.containsKey(channelCode)) {
                        insertParamPO.add(checkRulePO);
                    } else {
                        List<Integer> resultRule = Lists.newArrayList();
                        // Example: stored [1,2], requested [2,3]. With isAdd true the result is
                        // [2,3,1]. Otherwise [2,3] replaces the stored selection.
                        resultRule.addAll(checkRulePO.getSelected());
                        // 新增
                        if (checkRuleVO.getIsAdd() != null && checkRuleVO.getIsAdd()) {
                            resultRule.addAll(checkRuleMap.get(checkRulePO.getChannelCode()));
                            // distinct keeps the first occurrence, so the requested ids stay in
                            // front of the merged stored ones.
                            resultRule = resultRule.stream().distinct().collect(Collectors.toList());
                        }
                        // 重置审核规则选中
                        checkRulePO.setSelected(resultRule);
                        updateParamPO.add(checkRulePO);
                    }
                });
        // Inserts and updates are sent as separate batches, and an empty batch is skipped.
        if (CollectionUtils.isNotEmpty(insertParamPO)) {
            standardProductCheckRuleMapper.batchInsert(insertParamPO);
        }
        if (CollectionUtils.isNotEmpty(updateParamPO)) {
            standardProductCheckRuleMapper.batchUpdateCheckRuleByChannelCode(updateParamPO);
        }

    }

    @Override
    public Map<String, List<Integer>> getCheckRuleMapByChannelCode(List<String> channelCodeList) {
        // When nothing is stored, an empty map is returned rather than null, so callers can call
        // containsKey directly.
        Map<String, List<Integer>> channelRuleMap = Maps.newHashMap();
        Map<String, Object> filterMap = Maps.newHashMap();
        filterMap.put("channelCodeList", channelCodeList);
        List<StandardProductCheckRuleVO> checkRulePOS = standardProductCheckRuleMapper.queryManagerStandardProductCheckRule(filterMap);
        if (!CollectionUtils.isEmpty(checkRulePOS)) {
            // If a channel code appears on more than one row, the first row's selection is kept.
            channelRuleMap = checkRulePOS.stream().collect(Collectors.toMap(StandardProductCheckRuleVO::getChannelCode, StandardProductCheckRuleVO::getSelected, (a, b) -> a));
        }
        return channelRuleMap;
    }
}
