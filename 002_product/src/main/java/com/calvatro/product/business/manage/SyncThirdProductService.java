package com.calvatro.product.business.manage;

import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.mqdto.SyncProductDataMqDTO;
import com.calvatro.product.model.vo.mp.SyncThirdProductDTO;

import java.util.List;

/**
 * 第三方商品（电子发票相关）
 */
public interface SyncThirdProductService {

    /**
     * 根据同步类型获取数据
     *
     * @param syncType
     * @return
     */
    List<SyncProductDataMqDTO> getSyncProductDataByType(Integer syncType);

    /**
     * mq推送
     *
     * @param syncProductDataMqList
     * @param topic
     * @throws Exception
     */
    void SendMQ(List<SyncProductDataMqDTO> syncProductDataMqList, MqProduceTopicEnum topic) throws Exception;

    /**
     * 更新同步状态，为已同步
     *
     * @param tpIds
     */
    void updateThirdMpSyncStatus(List<Long> tpIds);

    /**
     * 更新商品同步状态，为已同步
     *
     * @param tpIds
     */
    void updateThirdMpSyncPriceUpdateTime(List<Long> tpIds);

    /**
     * 查询需要同步的商品信息
     *
     * @param syncThirdProductDto
     * @return
     */
    List<SyncProductDataMqDTO> getSyncThirdProduct(SyncThirdProductDTO syncThirdProductDto);

}
