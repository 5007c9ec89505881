/*
 * Declares the statistics queries behind the product statistics service. They count products by
 * channel and store, by standard product and store, and by SPU and store, and they list standard
 * products by category one page at a time. As a Spring repository interface, its methods are bound
 * to queries by the persistence layer and are not implemented here.
 */
package com.calvatro.product.business.dao.mp.product;

import com.github.pagehelper.Page;
import com.calvatro.product.model.vo.mp.ChannelStoreProductCountVO;
import com.calvatro.product.model.vo.mp.StandardProductCategoryVO;
import com.calvatro.product.model.vo.mp.StandardStoreCountVO;

import java.util.List;

import ody.soa.product.request.ChannelStoreProductCountRequest;
import ody.soa.product.request.StandardProductCategoryRequest;
import ody.soa.product.request.StandardStoreCountRequest;

import org.springframework.stereotype.Repository;
import com.calvatro.product.model.dto.SpuStoreCountDTO;
import com.calvatro.product.model.vo.mp.SpuStoreCountVO;

@Repository
public interface ProductStatisticsMapper {

    /**
     * 渠道+门店维度商品统计
     */
    List<ChannelStoreProductCountVO> channelStoreProductCount(ChannelStoreProductCountRequest request);

    /**
     * 标准品+门店维度商品统计
     */
    List<StandardStoreCountVO> standardStoreCount(StandardStoreCountRequest request);

    /**
     * 以分类维度统计查询所有的标准商品
     */
    Page<StandardProductCategoryVO> queryStandardByCategoryPage(StandardProductCategoryRequest request);

    /**
     * Takes an internal DTO, not a service request object like the other queries.
     */
    List<SpuStoreCountVO> spuStoreCount(SpuStoreCountDTO query);
}
