package com.calvatro.product.business.manage.mp.limit.impl;

import com.calvatro.product.business.dao.mp.limit.ProductLimitMapper;
import com.calvatro.product.business.manage.mp.limit.ProductLimitManage;
import com.calvatro.product.model.vo.mp.base.ProductVO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductLimitManageImpl  implements ProductLimitManage {
    @Resource
    private ProductLimitMapper productLimitMapper;
    /**
     * Returns immediately; productVO is not read and nothing is written through the mapper.
     */
    @Override
    public void saveOrUpdateMpLimitRecordWithTx(ProductVO productVO) {

    }

}
