package com.calvatro.product.business.manage;

import com.calvatro.product.model.vo.ProductDismountVO;

import java.util.List;

/**
 * 商品码洋
 */
public interface ProductDismountManage {


    /**
     * 计算商品是否正在参加活动(分销品活动)
     * @param productIds
     * @return 是否参见活动
     */
    public  Boolean calcDismountFlag(List<Long> productIds);


    /**
     * 计算系统标准码洋
     * @param productDismount
     * @return
     */
    public ProductDismountVO calculateSystemDismount(ProductDismountVO productDismount);


}
