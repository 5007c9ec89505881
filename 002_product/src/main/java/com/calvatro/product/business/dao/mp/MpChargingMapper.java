package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.mp.MpChargingDTO;
import com.calvatro.product.model.dto.mp.MpChargingGroupDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.dto.price.MpChargingPriceDTO;

/**
 * Holds statements for both charging groups and chargings. Only batchSaveMpChargings names its
 * argument, so its SQL iterates over "mpChargings". Every other method passes one DTO whose
 * properties the SQL reads directly. Deleting a group by id and deleting chargings by group id are
 * separate statements.
 */
public interface MpChargingMapper {

    /**
     * 新增商品收费分组数据到数据库
     * @param mpChargingGroupDTO
     */
    Long saveMpChargingGroup(MpChargingGroupDTO mpChargingGroupDTO);

    /**
     * 根据Id 获取商品收费配置对象
     * @param mpChargingGroupDTO
     */
    MpChargingGroupDTO getMpChargingGroupById(MpChargingGroupDTO mpChargingGroupDTO);

    /**
     * 批量保存商品收费信息
     * @param mpChargings
     */
    void batchSaveMpChargings(@Param("mpChargings") List<MpChargingDTO> mpChargings);

    /**
     *  根据ID更新商品收费分组信息
     * @param mpChargingGroupDTO
     */
    void updateMpChargingGroup(MpChargingGroupDTO mpChargingGroupDTO);

    /**
     *  根据id 更新商品收费信息
     * @param mpChargingDTO
     */
    void updateMpCharging(MpChargingDTO mpChargingDTO);

    /**
     *  根据ID删除商品收费分组信息
     * @param mpChargingGroupDTO
     */
    void deleteMpChargingGroup(MpChargingGroupDTO mpChargingGroupDTO);

    /**
     *  根据groupId删除商品收费
     * @param mpChargingGroupDTO
     */
    void batchDeleteMpCharging(MpChargingGroupDTO mpChargingGroupDTO);

    /**
     * 根据商品Id和商家Id 获取商品收费分组
     *
     * @param merchantProductDTO
     * @return List<MpChargingGroupDTO>
     */
    List<MpChargingGroupDTO> listMpChargingGroupByMpId(MerchantProductDTO merchantProductDTO);

    /**
     * 根据商品Id商家Id ,获取主数据
     *
     * @param merchantProductDTO
     * @return List<MpChargingGroupDTO>
     */
    List<MpChargingGroupDTO> listMpInfoChargingGroupByMpId(MerchantProductDTO merchantProductDTO);

    /**
     * 根据商品Id和商家Id 获取所有的平台收费
     *
     * @param merchantProductDTO
     * @return List<MpChargingGroupDTO>
     */
    List<MpChargingGroupDTO> listMpChargingGroupModalByMpId(MerchantProductDTO merchantProductDTO);

    /**
     * 根据商品Id和商家Id 获取所有的商家自定义收费
     *
     * @param merchantProductDTO
     * @return List<MpChargingGroupDTO>
     */
    List<MpChargingGroupDTO> listSmpChargingGroupModalByMpId(MerchantProductDTO merchantProductDTO);


    /**
     * The DTO is both the filter argument and the result row type.
     */
    List<MpChargingPriceDTO> listMpChargingPriceByMerchantProductId(MpChargingPriceDTO mpChargingPriceDTO);


    List<MpChargingPriceDTO> listItemChargingPriceByMerchantProductId(MpChargingPriceDTO mpChargingPriceDTO);
}
