package com.calvatro.product.model.po.mp.base;

/**
 * @description 获取店铺信息抽象接口
 */
public interface IStoreOrgInfoSetAble {

    /**
     * 店铺id 字段
     */
    public Long getStoreId();

    /**
     * 公司 ID 字段
     */
    public Long getCompanyId();

    /**
     * 店铺名称设置
     *
     * @param storeName 店铺名称
     */
    public void setStoreName(String storeName);

    /**
     * 店铺code设置
     *
     * @param storeCode 店铺code
     */
    public void setStoreCode(String storeCode);

    /**
     * 渠道code 设置
     *
     * @param channelCode 渠道code
     */
    public void setChannelCode(String channelCode);

}
