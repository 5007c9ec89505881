package com.calvatro.product.model.po.mp.base;

/**
 * @description 获取商家信息抽象接口
 */
public interface IMerchantOrgInfoSetAble {
    /**
     *商家id 字段
     */
    public Long getMerchantId();
    /**
     *  设置商家名称
     * @param merchantName 商家名称
     */
    public void setMerchantName(String merchantName);

    /**
     *商家code 字段
     * @param merchantCode 商家code
     */
    public void setMerchantCode(String merchantCode);
}
