/*
 * Serves one paged list of cross-warehouse combine-product alarm rows for the caller's stores.
 * listPage turns the optional request filters into a query condition and always narrows it to the
 * store ids held in the current session. When the session has no stores it returns an empty page
 * without touching the database. Otherwise it reads one page of rows through PageHelper and maps
 * each row to a view object, taking channel and store names from lookups made through
 * ProductManage.
 */
package com.calvatro.product.business.manage.impl;

import cn.hutool.core.collection.CollUtil;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.calvatro.product.business.dao.mp.ProductCombineCrossWarehouseMapper;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.manage.ProductCombineCrossService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.ProductCombineCrossWarehousePO;
import com.calvatro.product.model.vo.mp.ProductCombineAlarmReq;
import com.calvatro.product.model.vo.mp.ProductCombineAlarmVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductCombineCrossServiceImpl extends OdyEntityService<ProductCombineCrossWarehousePO, ProductCombineCrossWarehousePO, PageQueryArgs, QueryArgs, ProductCombineCrossWarehouseMapper>
        implements ProductCombineCrossService {


    @Autowired
    private ProductCombineCrossWarehouseMapper combineCrossWarehouseMapper;
    @Resource
    private ProductManage productManage;

    @Override
    protected ProductCombineCrossWarehouseMapper getMapper() {
        return combineCrossWarehouseMapper;
    }

    @Override
    public PageResult<ProductCombineAlarmVO> listPage(ProductCombineAlarmReq req) {

        // Each filter below is added only when its request value is present, so an empty request
        // lists every row that the session's stores allow.
        Q q = new Q();
        if (StringUtils.isNotBlank(req.getProductName())) {
            q.likePrefix("chineseName", req.getProductName());
        }
        if (CollUtil.isNotEmpty(req.getStoreId())) {
            q.in("storeId", req.getStoreId());
        }
        if (StringUtils.isNotBlank(req.getCode())) {
            // The brackets keep the OR local, so a code value matches either the code or the
            // productId column while still being ANDed with the other filters.
            q.leftBracket().eq("code", req.getCode()).or().eq("productId", req.getCode()).rightBracket();
        }
        // The alarm-time range is applied only when both bounds are given; a single bound is
        // ignored.
        if (StringUtils.isNotBlank(req.getAlarmTimeStart()) && StringUtils.isNotBlank(req.getAlarmTimeEnd())) {
            q.bt("warning_time", req.getAlarmTimeStart(), req.getAlarmTimeEnd());
        }
        List<Long> storeIds = SessionHelper.getStoreIds();
        // A session with no stores may see nothing, so the method returns an empty page with total
        // 0 and skips the query.
        if (CollUtil.isNotEmpty(storeIds)){
            q.leftBracket().in("storeId", SessionHelper.getStoreIds()).rightBracket();

        }else {
            return new PageResult<>(new  ArrayList<>(),0);
        }

        // PageHelper pages the next query run on this thread, so this call must stay directly
        // before the mapper list call; rows come newest id first.
        PageHelper.startPage(req.getPage(),req.getLimit());
        List<ProductCombineCrossWarehousePO> list = combineCrossWarehouseMapper.list(q.desc("id"));
        PageInfo<ProductCombineCrossWarehousePO> pageInfo = new PageInfo<>(list);
        Map<String, ChannelPO> channelMap = productManage.getChannelMap();
        Map<Long, StoreOrgInfoOutDTO> storeInfo = new HashMap<>();
        if (CollUtil.isNotEmpty(list)){
            // Store details are fetched in one batch for the store ids on this page, and only when
            // the page has rows.
            storeInfo = productManage.getStoreInfo(list.stream().map(ProductCombineCrossWarehousePO::getStoreId).collect(Collectors.toList()));
        }
        // The lambda below needs an effectively final reference, which storeInfo is not, because
        // it may be reassigned above.
        Map<Long, StoreOrgInfoOutDTO> finalStoreInfo = storeInfo;
        List<ProductCombineAlarmVO> data = list.stream().map(item -> {
            ProductCombineAlarmVO productCombineAlarmVO = new ProductCombineAlarmVO();
            productCombineAlarmVO.setProductName(item.getChineseName());
            productCombineAlarmVO.setChannelCode(item.getChannelCode());
            // An unknown channel code or store id falls back to an empty object, so the name is
            // left null instead of throwing.
            productCombineAlarmVO.setChannelName(channelMap.getOrDefault(item.getChannelCode(),new ChannelPO()).getChannelName());
            productCombineAlarmVO.setStoreId(item.getStoreId());
            productCombineAlarmVO.setStoreName(finalStoreInfo.getOrDefault(item.getStoreId(), new StoreOrgInfoOutDTO()).getStoreName());
            productCombineAlarmVO.setCode(item.getCode());
            productCombineAlarmVO.setProductId(item.getProductId());
            productCombineAlarmVO.setAlarmTime(item.getWarningTime());
            productCombineAlarmVO.setThirdProductCode(item.getThirdProductCode());
            return productCombineAlarmVO;
        }).collect(Collectors.toList());

        // The total comes from PageInfo, so it counts all matching rows, not just the rows on this
        // page.
        return new PageResult<>(data, pageInfo.getTotal());
    }
}
