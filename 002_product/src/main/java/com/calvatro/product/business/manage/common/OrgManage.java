package com.calvatro.product.business.manage.common;

import java.util.List;

import ody.soa.product.model.org.StoreDTO;

/**
 * 组织管理
 */
public interface OrgManage {

    /***
     * 校验店铺权限与状态
     */
    List<StoreDTO> validateStore( List<Long> orgId);
}
