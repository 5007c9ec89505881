package com.calvatro.product.business.manage;

import com.calvatro.product.model.po.mp.base.MayiStandardProductNotifyPO;

import java.util.Collection;
import java.util.List;

import ody.soa.product.response.MayiStandardProductNotifyResponse;

/**
 * Records notifications to the mall when standard products or their images change, and updates a
 * record after the mall accepts it.
 */
public interface MayiStandardProductNotifyService {
    /**
     * Type for listing and delisting.
     */
    public static final Integer MAYI_TYPE_UP = 4;

    /*标准产品更新通知商城 添加通知记录 单个*/
    void saveMayiStandardProductNotifyWithTx(String code ,Integer actionType);

    /*标准产品更新通知商城 添加通知记录 批量*/
    void saveMayiStandardProductNotifyWithTx(Collection<String> codeList, Integer actionType);

    /*商品或标品图片更新，更新图片集 通知商城 添加通知记录 批量*/
    void saveMayiStandardProductNotifyWithTx(Collection<String> codeList, Integer actionType, Long merchantId);

    /*获取 通知次数未超过最大值的 前max条 */
    List<MayiStandardProductNotifyPO> listByNotifyTimesMax(Integer max, Integer notifyTimesLimit);

    /*通知商场成功 响应更新记录*/
    void updateNotifyWithTx(MayiStandardProductNotifyResponse response, MayiStandardProductNotifyPO mayiStandardProductNotify);
}
