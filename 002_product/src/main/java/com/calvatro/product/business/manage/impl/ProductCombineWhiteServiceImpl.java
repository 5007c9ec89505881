/*
 * Lists cross-warehouse combine whitelist entries one page at a time. The mapper query takes the
 * request directly and is paged by PageHelper. The returned view objects are then filled in place
 * with channel names and store names looked up through ProductManage. The page is returned
 * together with the overall match count.
 */
package com.calvatro.product.business.manage.impl;

import cn.hutool.core.collection.CollUtil;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.calvatro.product.business.dao.mp.ProductCombineCrossWarehouseWhitelistMapper;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.manage.ProductCombineWhitelistService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.ProductCombineCrossWarehouseWhitelistPO;
import com.calvatro.product.model.vo.mp.ProductCombineWhiteReq;
import com.calvatro.product.model.vo.mp.ProductCombineWhiteVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductCombineWhiteServiceImpl extends OdyEntityService<ProductCombineCrossWarehouseWhitelistPO, ProductCombineCrossWarehouseWhitelistPO, PageQueryArgs, QueryArgs, ProductCombineCrossWarehouseWhitelistMapper>
        implements ProductCombineWhitelistService {

    @Autowired
    private ProductCombineCrossWarehouseWhitelistMapper pccWWhiteMapper;
    @Resource
    private ProductManage productManage;

    @Override
    protected ProductCombineCrossWarehouseWhitelistMapper getMapper() {
        return pccWWhiteMapper;
    }

    @Override
    public PageResult<ProductCombineWhiteVO> listPage(ProductCombineWhiteReq req) {

        // PageHelper applies to the next query on this thread, so nothing may run between this
        // call and the mapper call.
        PageHelper.startPage(req.getPage(),req.getLimit());
        List<ProductCombineWhiteVO> list = pccWWhiteMapper.listPage(req);
        PageInfo<ProductCombineWhiteVO> pageInfo = new PageInfo<>(list);
        Map<String, ChannelPO> channelMap = productManage.getChannelMap();
        Map<Long, StoreOrgInfoOutDTO> storeInfo = new HashMap<>();
        // Store details are looked up in one batch for this page's store ids, and the lookup is
        // skipped when the page is empty.
        if (CollUtil.isNotEmpty(list)){
            storeInfo = productManage.getStoreInfo(list.stream().map(ProductCombineWhiteVO::getStoreId).collect(Collectors.toList()));
        }
        for (ProductCombineWhiteVO item: list){
            // A name is set only when the lookup has an entry, so for an unknown channel or store
            // the row keeps whatever name the mapper returned.
            if (channelMap.containsKey(item.getChannelCode())) {
                item.setChannelName(channelMap.get(item.getChannelCode()).getChannelName());
            }

            if (storeInfo.containsKey(item.getStoreId())) {
                item.setStoreName(storeInfo.get(item.getStoreId()).getStoreName());
            }
        }
        // The same list objects are returned, now enriched, with the total taken from PageInfo
        // rather than from the page size.
        return new PageResult<>(list,pageInfo.getTotal());
    }
}
