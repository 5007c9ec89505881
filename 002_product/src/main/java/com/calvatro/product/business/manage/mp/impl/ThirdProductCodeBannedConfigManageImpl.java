/*
 * Keeps per-channel sets of banned third-party product codes. Most read methods pass straight to
 * the mapper; the by-channel read groups rows into one code list per channel. addWithTx compares
 * submitted codes with stored rows per channel. It inserts the missing ones and, when the add flag
 * is false, also deletes stored codes that were not submitted, so the submission replaces the
 * channel's set. deleteWithTx flags every row of the given channels as deleted instead of removing
 * them. Inserts and deletes are sent in chunks of BATCH_SIZE.
 */
package com.calvatro.product.business.manage.mp.impl;

import cn.hutool.core.collection.CollUtil;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.ThirdProductCodeBannedConfigMapper;
import com.calvatro.product.business.manage.mp.ThirdProductCodeBannedConfigManage;
import com.calvatro.product.model.dto.mp.ThirdProductCodeBannedConfigDTO;
import com.calvatro.product.model.po.ThirdProductCodeBannedConfigPO;
import com.calvatro.product.model.vo.mp.ThirdProductCodeBannedConfigVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.session.SessionHelper;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Sets;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 禁用三方商品编码使用配置
 */
@Service
public class ThirdProductCodeBannedConfigManageImpl implements ThirdProductCodeBannedConfigManage {

    @Autowired
    private ThirdProductCodeBannedConfigMapper productCodeBannedConfigMapper;

    /**
     * Upper bound on rows per batch insert or delete statement.
     */
    private static final Integer BATCH_SIZE = 1000;

    @Override
    public Map<String, List<String>> getThirdProductCodeBannedByChannelCode(List<String> channelCodeList) {
        Map<String, List<String>> thirdCodeMap = new HashMap<>();
        // Null or empty input returns an empty map without querying; channels that have no rows
        // are absent from the result.
        if (CollUtil.isEmpty(channelCodeList)) {
            return thirdCodeMap;
        }
        // Channel codes are deduplicated through a set before the query.
        List<ThirdProductCodeBannedConfigVO> thirdProductCodeBanned = productCodeBannedConfigMapper.getThirdProductCodeBannedByChannelCode(Sets.newHashSet(channelCodeList));
        if (CollUtil.isNotEmpty(thirdProductCodeBanned)) {
            Map<String, List<ThirdProductCodeBannedConfigVO>> listMap = thirdProductCodeBanned.stream().collect(Collectors.groupingBy(ThirdProductCodeBannedConfigVO::getChannelCode));
            listMap.forEach((k, v) -> {
                // Each row contributes one code to its channel's list, in row order; rows (A,x),
                // (A,y), (B,z) give {A:[x,y], B:[z]}.
                List<String> thirdCodes = v.stream().map(ThirdProductCodeBannedConfigVO::getBannedThirdProductCodes).collect(Collectors.toList());
                thirdCodeMap.put(k, thirdCodes);
            });
        }

        return thirdCodeMap;
    }

    @Override
    public ThirdProductCodeBannedConfigVO getEntityByChannelCode(String channelCode) {
        return productCodeBannedConfigMapper.getEntityByChannelCode(channelCode);
    }

    @Override
    public List<ThirdProductCodeBannedConfigVO> listUseThirdProductCode(List<String> channelCodeList, Set<String> thirdProductCodeList) {
        return productCodeBannedConfigMapper.listUseThirdProductCode(channelCodeList, thirdProductCodeList);
    }

    @Override
    public List<String> listThirdSkuCode(Set<String> thirdProductCodeList) {
        return productCodeBannedConfigMapper.listThirdSkuCode(thirdProductCodeList);
    }


    @Override
    public Integer addWithTx(ThirdProductCodeBannedConfigDTO req) {
        // If either list is empty nothing is written; this method returns null on every path, so
        // callers cannot learn row counts from it.
        if (CollectionUtils.isEmpty(req.getChannelCodeList()) || CollectionUtils.isEmpty(req.getBannedThirdProductCodeList())) {
            return null;
        }

        // Passing null for the code loads every stored row of the requested channels, which the
        // diff below needs.
        List<ThirdProductCodeBannedConfigPO> thirdProductCodeUseList = productCodeBannedConfigMapper.getBannedProductCodeByChannelAndCode(req.getChannelCodeList(), null);
        Map<String, List<ThirdProductCodeBannedConfigPO>> thirdProductCodeMap = thirdProductCodeUseList.stream().collect(Collectors.groupingBy(ThirdProductCodeBannedConfigPO::getChannelCode));
        List<ThirdProductCodeBannedConfigPO> bannedThirdProductCodeList = Lists.newArrayList();
        List<Long> deleteList = Lists.newArrayList();
        for (String channelCode : req.getChannelCodeList()) {
            if (thirdProductCodeMap.containsKey(channelCode)) {
                Set<String> dbCode = thirdProductCodeMap.get(channelCode).stream().map(ThirdProductCodeBannedConfigPO::getBannedThirdProductCode).collect(Collectors.toSet());
                // 取差集 提交的-数据库中存在的
                Set<String> codeToAdd = new HashSet<>(req.getBannedThirdProductCodeList());
                // Example: submitted {a,b} and stored {b,c} give codeToAdd {a}; in replace mode
                // the row for c is also scheduled for deletion, while in add mode c is kept.
                codeToAdd.removeAll(dbCode);
                bannedThirdProductCodeList.addAll(generateBannedCodeList(channelCode, codeToAdd));

                // getAdd is unboxed here, so it must be non-null whenever the channel already has
                // rows.
                if (!req.getAdd()) {
                    Set<String> codeToDel = new HashSet<>(req.getBannedThirdProductCodeList());
                    List<Long> delId = thirdProductCodeMap.get(channelCode).stream()
                            .filter(item -> !codeToDel.contains(item.getBannedThirdProductCode()))
                            .map(BaseEntity::getId)
                            .collect(Collectors.toList());
                    deleteList.addAll(delId);
                }
            } else {
                // A channel with no stored rows receives every submitted code as given; unlike the
                // branch above, duplicates in the request are not removed.
                bannedThirdProductCodeList.addAll(generateBannedCodeList(channelCode, req.getBannedThirdProductCodeList()));
            }
        }

        if (CollectionUtils.isNotEmpty(bannedThirdProductCodeList)) {
            // partition splits into consecutive views; 2500 rows become three inserts of 1000,
            // 1000 and 500.
            List<List<ThirdProductCodeBannedConfigPO>> subAddList = Lists.partition(bannedThirdProductCodeList, BATCH_SIZE);
            subAddList.forEach(sub -> productCodeBannedConfigMapper.batchAdd(new BatchInsertParam(sub)));
        }

        // deleteList is only filled in replace mode, so the flag test here repeats the loop's
        // condition.
        if (CollectionUtils.isNotEmpty(deleteList) && !req.getAdd()) {
            List<List<Long>> subDelList = Lists.partition(deleteList, BATCH_SIZE);
            subDelList.forEach(sub -> productCodeBannedConfigMapper.batchDelete(sub));
        }

        return null;
    }

    private List<ThirdProductCodeBannedConfigPO> generateBannedCodeList(String channelCode, Collection<String> bannedThirdProductCodeList) {
        // Each code becomes a new row for the same channel, stamped with the current time and the
        // session user as creator.
        return bannedThirdProductCodeList.stream().map(bannedThirdProductCode -> {
            ThirdProductCodeBannedConfigPO thirdProductCodeBannedConfig = new ThirdProductCodeBannedConfigPO();
            thirdProductCodeBannedConfig.setChannelCode(channelCode);
            thirdProductCodeBannedConfig.setBannedThirdProductCode(bannedThirdProductCode);
            thirdProductCodeBannedConfig.setCreateTime(new Date());
            thirdProductCodeBannedConfig.setCreateUserid(SessionHelper.getUserId());
            thirdProductCodeBannedConfig.setCreateUsername(SessionHelper.getUsername());
            return thirdProductCodeBannedConfig;
        }).collect(Collectors.toList());
    }

    @Override
    public Integer deleteWithTx(List<String> channelCodeList) {
        if (CollectionUtils.isNotEmpty(channelCodeList)) {
            // One template row per channel carries isDeleted 1 and update audit fields; because
            // the update matches on channelCode, every row of that channel is flagged. The
            // mapper's count is returned, or null for empty input.
            List<ThirdProductCodeBannedConfigPO> bannedThirdProductCodeList = channelCodeList.stream().map(channelCode -> {
                ThirdProductCodeBannedConfigPO thirdProductCodeBannedConfig = new ThirdProductCodeBannedConfigPO();
                thirdProductCodeBannedConfig.setChannelCode(channelCode);
                thirdProductCodeBannedConfig.setIsDeleted(1);
                thirdProductCodeBannedConfig.setUpdateTime(new Date());
                thirdProductCodeBannedConfig.setUpdateUserid(SessionHelper.getUserId());
                thirdProductCodeBannedConfig.setUpdateUsername(SessionHelper.getUsername());
                return thirdProductCodeBannedConfig;
            }).collect(Collectors.toList());
            return productCodeBannedConfigMapper.batchUpdate(new BatchUpdateParam(bannedThirdProductCodeList)
                    .withUpdateFields("isDeleted", "updateTime", "updateUserid", "updateUsername").eqField("channelCode"));
        }

        return null;
    }

    @Override
    public PageVO<ThirdProductCodeBannedConfigVO> listPage(PageQueryArgs args) {
        // startPage must come directly before pageList so that the paging applies to that query;
        // the cast to Page holds only because the list returned under that paging is a Page.
        PageHelper.startPage(args.getPage(), args.getLimit());
        List<ThirdProductCodeBannedConfigVO> thirdProductCodeBannedConfigs = productCodeBannedConfigMapper.pageList(args.getFilters());
        Page<ThirdProductCodeBannedConfigVO> pageInfo = (Page<ThirdProductCodeBannedConfigVO>) thirdProductCodeBannedConfigs;
        return new PageVO<>(pageInfo.getTotal(), pageInfo.getPages(), thirdProductCodeBannedConfigs);
    }

    @Override
    public List<ThirdProductCodeBannedConfigVO> list(ThirdProductCodeBannedConfigDTO req) {
        return productCodeBannedConfigMapper.listThirdProductCodeBannedConfig(req);
    }

    @Override
    public ThirdProductCodeBannedConfigVO getBannedProductCodeByChannelCode(String channelCode, String thirdProductCode) {
        return productCodeBannedConfigMapper.getBannedProductCodeByChannelCode(channelCode, thirdProductCode);
    }
}
