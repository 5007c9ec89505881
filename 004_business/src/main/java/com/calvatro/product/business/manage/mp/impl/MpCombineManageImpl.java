/*
 * Reads combination products together with their groups of selectable sub-products, and inherits
 * the generic entity operations from AbstractService bound to MpCombineMapper.
 * ProductCombineGroupMapper returns the group data as flat rows, one per sub-product, with the
 * group's fields repeated on each row. The paged store listing first counts, then fetches a page,
 * loads the group rows for that page's ids and nests them into each product through
 * CombineProductHelper. The single-product lookup nests the rows into a list of groups keyed by
 * group id. All nesting happens in memory, after the queries.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.mp.MpCombineGroupMapper;
import com.calvatro.product.business.dao.mp.MpCombineMapper;
import com.calvatro.product.business.dao.mp.ProductCombineGroupMapper;
import com.calvatro.product.business.dao.mp.StoreMpMapper;
import com.calvatro.product.business.manage.mp.MpCombineManage;
import com.calvatro.product.business.manage.mp.common.CombineProductHelper;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MerchantProductCombineDTO;
import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MpCombinePO;
import com.calvatro.product.model.vo.mp.MpChargingGroupOutVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupOutVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupVO;
import com.calvatro.product.model.vo.mp.MpCombineOutVO;
import com.calvatro.project.base.AbstractService;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 商家商品组合商品信息表 服务实现类
 * </p>
 */
@Service
public class MpCombineManageImpl extends AbstractService<Long, MpCombinePO, MpCombinePO, PageQueryArgs, QueryArgs
        , MpCombineMapper> implements MpCombineManage {

    @Autowired private MpCombineGroupMapper mpCombineGroupMapper;

    @Autowired private MpCombineMapper mpCombineMapper;


    @Autowired
    private ProductCombineGroupMapper productCombineGroupMapper;
    @Autowired private MerchantProductMapper merchantProductMapper;

    @Autowired
    private StoreMpMapper storeMpMapper;

    /**
     * Gives the base class the mapper it uses for the inherited operations.
     */
    @Override
    protected MpCombineMapper getMapper() {
        return mpCombineMapper;
    }

    /**
     * 表商品组合组
     */
    @Override
    public MpCombineGroupVO getMpCombineGroupByParam( MpCombineGroupVO mpCombineGroupVO){
        return productCombineGroupMapper.getMpCombineGroupByParam(mpCombineGroupVO);
    }

    // 结构转换，将所有的组合子商品信息组装到对应的MerchantProductCombineDTO信息中，返回给前端
    private void assembleCombine2MpList(List<MerchantProductCombineDTO> merchantProductCombineList,
                                        List<MpCombineGroupDTO> mpCombineGroupList, Map<Long, List<MpChargingGroupOutVO>> subMpId2ChargingGroupList) {
        Map<Long, List<MpCombineGroupOutVO>> mp2GroupListMap = new HashMap<>();
        Map<String, List<MpCombineOutVO>> group2GroupMpListMap = new HashMap<>();
        Map<MpCombineGroupOutVO, String> groupListKeyMap = new HashMap<>();
        // 解析数据，构建两个map：第一个map key为组合商品id， 值包含了组合商品所有的组信息；
        // 第二个map存储的是组合中组和组合子商品之间的关系，key为组+组合商品id，值为组合下面的所有的子商品
        // groupListKeyMap中存储的是第一个map和第二个map的对应关系，key为第一个map中的MpCombineGroupOutVO，
        // 值为第二个map的key
        CombineProductHelper.assembleCombineGroupProducts(mpCombineGroupList, mp2GroupListMap, group2GroupMpListMap, groupListKeyMap, subMpId2ChargingGroupList);

        // Joins the first two maps through the third: each group gets the sub-product list stored
        // under its key, which stays null when no list exists for that key.
        for (List<MpCombineGroupOutVO> combineGroupList: mp2GroupListMap.values()) {
            for (MpCombineGroupOutVO combineGroupOutVO: combineGroupList) {
                combineGroupOutVO.setMpCombineList(group2GroupMpListMap.get(groupListKeyMap.get(combineGroupOutVO)));
            }
        }

        // Attaches the groups by combination product id. Products with no groups get null, and the
        // DTOs in the caller's list are changed in place.
        for (MerchantProductCombineDTO merchantProductCombineDTO: merchantProductCombineList) {
            merchantProductCombineDTO.setMpCombineGroupList(mp2GroupListMap.get(merchantProductCombineDTO.getId()));
        }
    }

    @Override
    public PageResult<MerchantProductCombineDTO> listCombineStoreMerchantProductByMpIdsAndPage(MerchantProductCombineDTO merchantProductCombineDTO) {
        // The total is counted with the same DTO before the page query, so the returned PageResult
        // carries the full count rather than the size of the page.
        int count = storeMpMapper.countSmpCombineByMpIdList(merchantProductCombineDTO);
        // When the count is zero, both the page query and the group lookup are skipped.
        if(count <= 0) {
            return new PageResult(Collections.emptyList(), 0);
        }
        List<MerchantProductCombineDTO> merchantProductCombineList = storeMpMapper.listSmpCombineByMpIdsAndPage(merchantProductCombineDTO);
        List<Long> mpIds = new ArrayList<>();
        for (MerchantProductCombineDTO combineDTO: merchantProductCombineList) {
            // Collects the ids of the products on this page, which limits the group query to this
            // page only.
            mpIds.add(combineDTO.getId());
        }

        MerchantProductCombineDTO queryParam = new MerchantProductCombineDTO();
        queryParam.setMpIds(mpIds);
        // Group rows are always read with the store-product data type here, whatever the caller's
        // DTO holds.
        queryParam.setDataType(MpTypeEnum.STORE_MP.getCode());
        List<MpCombineGroupDTO> mpCombineGroupList = listStoreMpCombineGroupInfoByMpIdList(queryParam);
        // When the page has no group rows, the products are returned as fetched, with no groups
        // attached.
        if(CollectionUtils.isEmpty(mpCombineGroupList)) {
            return new PageResult(merchantProductCombineList, count);
        }

        List<Long> subMpIds = new ArrayList<>();
        for (MpCombineGroupDTO mpCombineGroupDTO: mpCombineGroupList) {
            subMpIds.add(mpCombineGroupDTO.getCombineSubMpId());
        }

        Map<Long, List<MpChargingGroupOutVO>> subMpId2ChargingGroupList = new HashMap<>();
        // Assembles in place, so merchantProductCombineList itself now carries the groups.
        assembleCombine2MpList(merchantProductCombineList, mpCombineGroupList, subMpId2ChargingGroupList);

        return new PageResult(merchantProductCombineList, count);
    }

    /**
     * 获取组合分组和子商品信息
     */
    @Override
    public List<MpCombineGroupDTO> listStoreMpCombineGroupInfoByMpIdList(MerchantProductCombineDTO queryParam){
        return productCombineGroupMapper.listStoreMpCombineGroupInfoByMpIdList(queryParam);
    }

    /**
     * 获取组合商品子商品组信息
     */
    @Override
    public List<MpCombineGroupOutVO> listCombineMerchantProductByMpId(Long id, Integer dataType){
        MerchantProductCombineDTO queryParam = new MerchantProductCombineDTO();
        queryParam.setDataType(dataType);
        // Reuses the list-based query with a one-element id list and the caller's data type.
        queryParam.setMpIds(Collections.singletonList(id));
        List<MpCombineGroupDTO> mpCombineGroupList = listStoreMpCombineGroupInfoByMpIdList(queryParam);
        // A product without group rows yields an empty list rather than null.
        if(CollectionUtils.isEmpty(mpCombineGroupList)) {
            return Collections.emptyList();
        }

        List<Long> subMpIds = new ArrayList<>();
        for (MpCombineGroupDTO mpCombineGroupDTO: mpCombineGroupList) {
            subMpIds.add(mpCombineGroupDTO.getCombineSubMpId());
        }

        Map<Long, List<MpChargingGroupOutVO>> subMpId2ChargingGroupList = new HashMap<>();

        return assembleMpCombineGroupOutList(mpCombineGroupList, subMpId2ChargingGroupList);
    }

    private List<MpCombineGroupOutVO> assembleMpCombineGroupOutList(List<MpCombineGroupDTO> mpCombineGroupList,
                                                                    Map<Long, List<MpChargingGroupOutVO>> subMpId2ChargingGroupList) {
        // First pass: puts every row into the bucket for its group id, building one sub-product
        // entry per row in row order.
        Map<Long, List<MpCombineOutVO>> group2GroupMpList = new HashMap<>();
        for (MpCombineGroupDTO groupDTO: mpCombineGroupList) {
            Long groupId = groupDTO.getId();
            List<MpCombineOutVO> combineList = null;
            if(group2GroupMpList.containsKey(groupId)) {
                combineList = group2GroupMpList.get(groupId);
            } else {
                combineList = new ArrayList<>();
                group2GroupMpList.put(groupId, combineList);
            }
            MpCombineOutVO mpCombineOutVO = new MpCombineOutVO();
            // The entry's own id is the combine record id, while combineGroupId links the entry
            // back to its group.
            mpCombineOutVO.setId(groupDTO.getCombineId());
            mpCombineOutVO.setChineseName(groupDTO.getCombineChineseName());
            mpCombineOutVO.setCombineGroupId(groupDTO.getId());
            mpCombineOutVO.setSubMpId(groupDTO.getCombineSubMpId());
            mpCombineOutVO.setSubNum(groupDTO.getCombineSubNum());
            mpCombineOutVO.setStockNum(groupDTO.getCombineStockNum());
            mpCombineOutVO.setSubAddPrice(groupDTO.getCombineSubAddPrice());
            mpCombineOutVO.setOrderNum(groupDTO.getCombineOrderNum());
            mpCombineOutVO.setMainPictureUrl(groupDTO.getCombineSubMpMainPictureUrl());
            mpCombineOutVO.setMpChargingGroupList(subMpId2ChargingGroupList.get(groupDTO.getCombineSubMpId()));
            combineList.add(mpCombineOutVO);
        }

        List<MpCombineGroupOutVO> mpCombineGroupOutList = new ArrayList<>();
        Set<Long> groupIds = new HashSet<>();
        // Second pass: emits one group per distinct id, in order of first appearance, and takes
        // the name, select count and repeat flag from that first row. For example, rows (g1,a),
        // (g1,b), (g2,c) give g1 with [a, b] and then g2 with [c].
        for (MpCombineGroupDTO groupDTO: mpCombineGroupList) {
            Long groupId = groupDTO.getId();
            // Skips later rows of a group that was already emitted, since their sub-products are
            // already in that group's bucket.
            if(groupIds.contains(groupId)) {
                continue;
            }
            MpCombineGroupOutVO outVO = new MpCombineGroupOutVO();
            outVO.setId(groupId);
            outVO.setGroupName(groupDTO.getGroupName());
            outVO.setSelectNum(groupDTO.getSelectNum());
            outVO.setIsRepeatSame(groupDTO.getIsRepeatSame());
            outVO.setMpCombineList(group2GroupMpList.get(groupId));
            mpCombineGroupOutList.add(outVO);
            groupIds.add(groupId);
        }

        return mpCombineGroupOutList;
    }

}
