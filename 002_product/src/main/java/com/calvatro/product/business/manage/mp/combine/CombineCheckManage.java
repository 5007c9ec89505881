package com.calvatro.product.business.manage.mp.combine;

import java.math.BigDecimal;

/**
 * 组套商品校验相关方法
 *
 */
public interface CombineCheckManage {

    /**
     * 校验规范商品子商品的费用分摊规则不能为0
     *
     * @param medicalProductType 商品类型
     * @param shareType 费用分摊方式
     * @param rate 费用分摊比
     * @param salePriceWithTax 含税售价
     * @param purchasePriceWithTax 含税进价
     * @param isFree 是否赠品
     * @return boolean true 可以进行后续操作，false 不能进行后续操作
     */
    boolean subProductRateZeroCheck(Integer medicalProductType,
                                    Integer shareType,
                                    Integer rate,
                                    BigDecimal salePriceWithTax,
                                    BigDecimal purchasePriceWithTax,
                                    Integer isFree);

}
