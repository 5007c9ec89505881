package com.calvatro.product.business.manage;

import java.util.Collection;

/**
 * Description: 标品信息同步消息
 *
 */
public interface MayiStandardProductNotifyService {
    /**
     * Type for listing and delisting. As the method docs state, it is stored as type 3, the same
     * as an update.
     */
    public static final Integer MAYI_TYPE_UP = 4;
    /**
     * 标品信息同步消息发送
     * @param productCode 标品代码
     * @param type 消息类型：1:新增 3:更新 4:上下架(实际存储时为3)
     */
    void saveMayiStandardProductNotifyWithTx(String productCode, Integer type);

    /**
     * 标品信息同步消息发送
     * @param productCodes 标品代码
     * @param type 消息类型：1:新增 3:更新 4:上下架(实际存储时为3)
     */
    void saveMayiStandardProductNotifyWithTx(Collection<String> productCodes, Integer type);

    /**
     * 标品信息同步消息发送
     * @param productCodes 标品代码
     * @param type 消息类型：1:新增 3:更新 4:上下架(实际存储时为3)
     */
    void saveMayiStandardProductNotifyWithTx(Collection<String> productCodes, Integer type, Long merchantId);
}
