/*
 * Lists sales channels with the front category bound to each, and saves those bindings. The page
 * method fetches channels for the requested channel code from the store info service and joins
 * them in memory with every relation row by channel code. It then sorts the merged list and slices
 * out the requested page itself instead of paging in the database. saveOrUpdate writes one
 * relation row per call through the mapper's insert-on-duplicate-key statement, stamping the
 * session user and the local server IP.
 */
package com.calvatro.product.business.manage.category.impl;

import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.category.ChannelFrontCategoryRelationMapper;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.category.IChannelFrontCategoryManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.category.ChannelFrontCategoryRelationDTO;
import com.calvatro.product.model.po.category.ChannelFrontCategoryRelationPO;
import com.calvatro.product.model.request.category.ChannelFrontCategoryRequest;
import com.calvatro.product.model.response.category.ChannelFrontCategoryResponse;
import com.calvatro.project.support.base.OdyHelper;
import com.calvatro.project.support.session.SessionHelper;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.merchant.response.ChannelQuerySystemChannelsResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 渠道前台类目
 */
@Service
public class ChannelFrontCategoryManageImpl implements IChannelFrontCategoryManage {

    private final Logger logger = LoggerFactory.getLogger(ChannelFrontCategoryManageImpl.class);

    private final ChannelFrontCategoryRelationMapper channelFrontCategoryRelationMapper;
    private final StoreInfoReadService storeInfoReadService;

    @Autowired
    public ChannelFrontCategoryManageImpl(ChannelFrontCategoryRelationMapper channelFrontCategoryRelationMapper, StoreInfoReadService storeInfoReadService) {
        this.channelFrontCategoryRelationMapper = channelFrontCategoryRelationMapper;
        this.storeInfoReadService = storeInfoReadService;
    }


    @Override
    public PageResult<ChannelFrontCategoryResponse> page( ChannelFrontCategoryRequest request ) {
        // pageNum is one-based: the slice further down starts at (pageNum - 1) * pageSize.
        Integer pageNum = request.getPageNum();
        Integer pageSize = request.getPageSize();
        List<ChannelFrontCategoryResponse> channelFrontCategoryResponseList = Lists.newArrayList();
        List<ChannelQuerySystemChannelsResponse.SystemChannelDTO> channelList = storeInfoReadService.getChannelList(Lists.newArrayList(request.getChannelCode()));
        // If no channel matches, an empty PageResult is returned before the relation table is
        // read.
        if(CollectionUtils.isEmpty(channelList)){
            return new PageResult<>();
        }
        // All relation rows are loaded and keyed by channel code; toMap without a merge function
        // needs each channel code to appear once in that list.
        Map<String, ChannelFrontCategoryRelationDTO> relationMap = channelFrontCategoryRelationMapper.relationList().stream().collect(Collectors.toMap(ChannelFrontCategoryRelationDTO::getChannelCode, Function.identity()));
        channelList.forEach(e->{
            ChannelFrontCategoryResponse response = new ChannelFrontCategoryResponse();
            response.setChannelCode(e.getChannelCode());
            response.setChannelName(e.getChannelName());
            channelFrontCategoryResponseList.add(response);
        });

        channelFrontCategoryResponseList.forEach(e->{
            // Channels without a relation row keep null category, updater and update time fields.
            Optional.ofNullable(relationMap.get(e.getChannelCode())).ifPresent(x->{
                e.setCategoryId(x.getCategoryId());
                e.setCategoryName(x.getCategoryName());
                e.setUpdateUsername(x.getUpdateUsername());
                e.setUpdateTime(x.getUpdateTime());
            });
        });//排序

        // reversed() applies to the null-tolerant time comparator, so the most recently updated
        // channels come first and unbound channels (null time) go last. Ties, including all
        // unbound channels, are then ordered by channel name ascending.
        List<ChannelFrontCategoryResponse> sortedList = channelFrontCategoryResponseList.stream()
                .sorted(
                        Comparator.comparing(ChannelFrontCategoryResponse::getUpdateTime, Comparator.nullsFirst(Date::compareTo)).reversed()
                                .thenComparing(ChannelFrontCategoryResponse::getChannelName, Comparator.naturalOrder())
                ).collect(Collectors.toList());

        // Both bounds are clamped to the list size, so a page past the end is empty: with 15
        // channels and pageSize 10, page 2 spans indexes 10 to 15 and page 3 spans 15 to 15.
        int startIndex = Math.min((pageNum - 1) * pageSize, sortedList.size());
        int endIndex = Math.min(startIndex + pageSize, sortedList.size());
        List<ChannelFrontCategoryResponse> responseList = sortedList.subList(startIndex, endIndex);
        // The total is the full channel count, not the page length; responseList is a subList view
        // of sortedList.
        return new PageResult<>(responseList, channelFrontCategoryResponseList.size());
    }

    @Override
    public void saveOrUpdate( ChannelFrontCategoryRequest request ) {
        ChannelFrontCategoryRelationPO relationPO = new ChannelFrontCategoryRelationPO();
        relationPO.setChannelCode(request.getChannelCode());
        relationPO.setCategoryId(request.getCategoryId());
        relationPO.setCreateUserid(SessionHelper.getUserId());
        relationPO.setCreateUsername(SessionHelper.getUsername());
        relationPO.setUpdateUserid(SessionHelper.getUserId());
        relationPO.setUpdateUsername(SessionHelper.getUsername());
        relationPO.setServerIp(OdyHelper.getLocalIp());
        // A new UUID is set on every call; the duplicate-key statement decides what an existing
        // row keeps.
        relationPO.setId(UuidUtils.getUuid());
        channelFrontCategoryRelationMapper.insertOnDuplicateKey(relationPO);

    }
}
