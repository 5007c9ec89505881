/*
 * Serves charging-group and charging-price lookups, mostly by delegating straight to two mappers.
 * The exception is listChargingInfoByMpIds, which reshapes flat rows into a nested structure. It
 * builds one map from product id to group objects and a second map from group id to charging
 * entries. A final pass then attaches each group's charging list. The injected mappers are the
 * only state, and nothing is kept between calls.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.dao.mp.MpChargingGroupMapper;
import com.calvatro.product.business.dao.mp.MpChargingMapper;
import com.calvatro.product.business.manage.mp.MpChargingManage;
import com.calvatro.product.model.dto.mp.MpChargingGroupDTO;
import com.calvatro.product.model.dto.price.MpChargingPriceDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.vo.mp.MeasurementUnitOutVO;
import com.calvatro.product.model.vo.mp.MpChargingGroupOutVO;
import com.calvatro.product.model.vo.mp.MpChargingGroupVO;
import com.calvatro.product.model.vo.mp.MpChargingOutVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class MpChargingManageImpl implements MpChargingManage {
    @Autowired
    private MpChargingGroupMapper mpChargingGroupMapper;

    @Autowired
    private MpChargingMapper mpChargingMapper;

    @Override
    public MpChargingGroupVO getMpChargingGroupByParam(MpChargingGroupVO mpChargingGroupVO) {
        return mpChargingGroupMapper.getMpChargingGroupByParam(mpChargingGroupVO);
    }


    /**
     * 根据mpId及类型获取计价分组详情
     *
     * @param dataType 所属类型 商家商品/店铺商品
     */
    @Override
    public Map<Long, List<MpChargingGroupOutVO>> listChargingInfoByMpIds(List<Long> mpIds, Integer dataType) {
        Map<Long, List<MpChargingGroupOutVO>> mp2GroupList = new HashMap<>();
        // Null or empty ids, or a null type, return an empty map without touching the database.
        if (CollectionUtils.isEmpty(mpIds) || dataType == null) {
            return mp2GroupList;
        }

        //获取计价分组详情
        MpChargingGroupDTO mpChargingGroupDTO = new MpChargingGroupDTO();
        mpChargingGroupDTO.setMpIds(mpIds);

        List<MpChargingGroupDTO> mpChargingGroupList = null;
        // The type code chooses the merchant-product or the store-product query. Any other code
        // leaves the list null, and the check below turns that into an empty map.
        if (Objects.equals(dataType, MpTypeEnum.MERCHANT_MP.getCode())) {
            mpChargingGroupList = mpChargingGroupMapper.listMpChargingGroupInfoByMpIds(mpChargingGroupDTO);
        } else if (Objects.equals(dataType, MpTypeEnum.STORE_MP.getCode())) {
            mpChargingGroupList = mpChargingGroupMapper.listSmpChargingGroupInfoByMpIds(mpChargingGroupDTO);
        }
        if (CollectionUtils.isEmpty(mpChargingGroupList)) {
            return mp2GroupList;
        }
        /**
         * key:group id,value: charging list
         */
        Map<Long, List<MpChargingOutVO>> group2GroupMpList = new HashMap<>();

        //ids of group
        Set<Long> groupIds = new HashSet<>();
        // Each row holds a product id, its group's fields and one charging entry's fields, and
        // several rows may carry the same group id.
        for (MpChargingGroupDTO groupDTO : mpChargingGroupList) {
            Long mpId = groupDTO.getMerchantProductId();
            List<MpChargingGroupOutVO> mpGroupList = null;
            // Every product id seen gets a list, even when its row adds no new group object.
            if (mp2GroupList.containsKey(mpId)) {
                mpGroupList = mp2GroupList.get(mpId);
            } else {
                mpGroupList = new ArrayList<>();
                mp2GroupList.put(mpId, mpGroupList);
            }

            //组装分组对象
            if (!groupIds.contains(groupDTO.getId())) {
                MpChargingGroupOutVO mpChargingGroupOutVO = new MpChargingGroupOutVO();
                mpChargingGroupOutVO.setId(groupDTO.getId());
                mpChargingGroupOutVO.setGroupName(groupDTO.getGroupName());
                mpChargingGroupOutVO.setSelectNum(groupDTO.getSelectNum());
                mpGroupList.add(mpChargingGroupOutVO);
            }

            //获取计价分组对象列表
            Long groupId = groupDTO.getId();
            List<MpChargingOutVO> chargingList = null;
            // Charging entries are collected by group id alone, so entries from every row with
            // that id share one list, whatever the row's product.
            if (group2GroupMpList.containsKey(groupId)) {
                chargingList = group2GroupMpList.get(groupId);
            } else {
                chargingList = new ArrayList<>();
                group2GroupMpList.put(groupId, chargingList);
            }
            MpChargingOutVO mpChargingOutVO = new MpChargingOutVO();
            mpChargingOutVO.setId(groupDTO.getChargingId());
            mpChargingOutVO.setChargingGroupId(groupDTO.getId());
            // The entry's product id comes from the related-product column, not from the row's
            // merchantProductId used as the outer map key.
            mpChargingOutVO.setMerchantProductId(groupDTO.getChargingRelateMpId());
            mpChargingOutVO.setChineseName(groupDTO.getChargingChineseName());
            mpChargingOutVO.setChargingName(groupDTO.getChargingName());
            mpChargingOutVO.setWastageNum(groupDTO.getWastageNum());
            mpChargingOutVO.setOrderNum(groupDTO.getOrderNum());
            mpChargingOutVO.setMerchantMpId(groupDTO.getMerchantMpId());
            mpChargingOutVO.setStoreId(groupDTO.getStoreId());
            // Unit details, including the conversion rate and the main unit, go into a fresh
            // nested unit object for each entry.
            MeasurementUnitOutVO measurementUnitOutVO = new MeasurementUnitOutVO();
            measurementUnitOutVO.setMeasurementUnit(groupDTO.getMeasurementUnit());
            measurementUnitOutVO.setMeasurementUnitCode(groupDTO.getMeasurementUnitCode());
            measurementUnitOutVO.setIsStandard(groupDTO.getIsStandard());
            measurementUnitOutVO.setConversionRate(groupDTO.getConversionRate());
            measurementUnitOutVO.setMainMeasurementUnit(groupDTO.getMainMeasurementUnit());
            measurementUnitOutVO.setMainMeasurementUnitCode(groupDTO.getMainMeasurementUnitCode());
            mpChargingOutVO.setMeasurementUnitOutVO(measurementUnitOutVO);
            chargingList.add(mpChargingOutVO);
            // Marking the id here makes later rows with the same group id skip building another
            // group object.
            groupIds.add(groupId);
        }

        // Lists are attached only after every row has been read, so each group receives all the
        // charging entries gathered for its id. A group id with no entries would get null, but
        // every group created above has at least one entry.
        for (List<MpChargingGroupOutVO> chargingGroupList : mp2GroupList.values()) {
            for (MpChargingGroupOutVO mpChargingGroupOutVO : chargingGroupList) {
                mpChargingGroupOutVO.setMpChargingList(group2GroupMpList.get(mpChargingGroupOutVO.getId()));
            }
        }
        return mp2GroupList;
    }

    /**
     * 根据商家商品ID查询计价价格
     */
    @Override
    public List<MpChargingPriceDTO> listMpChargingPriceByMerchantProductId(MpChargingPriceDTO mpChargingPriceDTO) {
        // Passes the DTO straight to the mapper, so the filtering is defined entirely by the
        // mapper query.
        return mpChargingMapper.listMpChargingPriceByMerchantProductId(mpChargingPriceDTO);
    }

    /**
     * 根据商家商品ID查询item计价价格
     */
    @Override
    public List<MpChargingPriceDTO> listItemChargingPriceByMerchantProductId(MpChargingPriceDTO mpChargingPriceDTO) {
        return mpChargingMapper.listItemChargingPriceByMerchantProductId(mpChargingPriceDTO);
    }
}
