package com.calvatro.product.business.manage.category;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.request.category.ChannelFrontCategoryRequest;
import com.calvatro.product.model.response.category.ChannelFrontCategoryResponse;

/**
 * @description: 渠道前台类目关系
 */
public interface IChannelFrontCategoryManage {

    /**
     * 分页列表
     */
    PageResult<ChannelFrontCategoryResponse> page( ChannelFrontCategoryRequest request );

    /**
     * 新增或者修改
     */
    void saveOrUpdate( ChannelFrontCategoryRequest request );
}
