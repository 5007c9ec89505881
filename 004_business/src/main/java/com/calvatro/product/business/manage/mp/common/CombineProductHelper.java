/*
 * Turns flat combine-group rows into entries in maps supplied by the caller. Each row pairs one
 * group of a main product with one sub-product. For each row, the helper makes sure the main
 * product has a group list, adds a group VO only once per group-and-product key, and appends a
 * sub-product VO under that key. The maps are filled in place, so the caller reads the results
 * from them. groupListKeyMap links each group VO back to its key, and that key is used to find the
 * group's sub-products in group2GroupMpListMap.
 */
package com.calvatro.product.business.manage.mp.common;

import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;
import com.calvatro.product.model.vo.mp.MpChargingGroupOutVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupOutVO;
import com.calvatro.product.model.vo.mp.MpCombineOutVO;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CombineProductHelper {

	private CombineProductHelper() {}

	public static void assembleCombineGroupProducts(List<MpCombineGroupDTO> mpCombineGroupList,
			Map<Long, List<MpCombineGroupOutVO>> mp2GroupListMap, Map<String, List<MpCombineOutVO>> group2GroupMpListMap,
			Map<MpCombineGroupOutVO, String> groupListKeyMap, Map<Long, List<MpChargingGroupOutVO>> subMpId2ChargingGroupList) {
		// The set of seen keys is local to one call. A key already added by an earlier call with
		// the same maps therefore gets a second group VO.
		Set<String> groupIds = new HashSet<>(); // 用于去重
		for (MpCombineGroupDTO groupDTO : mpCombineGroupList) {
			Long mpId = groupDTO.getMerchantProductId();

			List<MpCombineGroupOutVO> mpGroupList = null;
			if(mp2GroupListMap.containsKey(mpId)) {
				mpGroupList = mp2GroupListMap.get(mpId);
			} else {
				mpGroupList = new ArrayList<>(); 
				mp2GroupListMap.put(mpId, mpGroupList);
			}
			// The key combines group id and main product id; group 7 under product 100 gives
			// "7_100". The same group under two products therefore yields two separate group VOs.
			String mapKey = groupDTO.getId() + "_" + groupDTO.getMerchantProductId();
			if (!groupIds.contains(mapKey)) {
				MpCombineGroupOutVO mpCombineGroupOutVO = new MpCombineGroupOutVO();
				mpCombineGroupOutVO.setId(groupDTO.getId());
				mpCombineGroupOutVO.setGroupName(groupDTO.getGroupName());
				mpCombineGroupOutVO.setSelectNum(groupDTO.getSelectNum());
				mpCombineGroupOutVO.setIsRepeatSame(groupDTO.getIsRepeatSame());
				mpCombineGroupOutVO.setMedicalStandard(groupDTO.getMedicalStandard());
				mpGroupList.add(mpCombineGroupOutVO);
				groupListKeyMap.put(mpCombineGroupOutVO, mapKey);
				
				// 记录已经存在的分组id+商品 的唯一性
				groupIds.add(mapKey);
			}
			
			List<MpCombineOutVO> combineList = null;
			// Sub-product rows with the same key build up in one list in input order; duplicate
			// rows are not filtered out.
			if(group2GroupMpListMap.containsKey(mapKey)) {
				combineList = group2GroupMpListMap.get(mapKey);
			} else {
				combineList = new ArrayList<>(); 
				group2GroupMpListMap.put(mapKey, combineList);
			}
			
			MpCombineOutVO mpCombineOutVO = new MpCombineOutVO();
			mpCombineOutVO.setId(groupDTO.getCombineId());
			mpCombineOutVO.setChineseName(groupDTO.getCombineChineseName());
			mpCombineOutVO.setCombineGroupId(groupDTO.getId());
			mpCombineOutVO.setCombineGroupName(groupDTO.getGroupName());
			mpCombineOutVO.setSubMpId(groupDTO.getCombineSubMpId());
			mpCombineOutVO.setSubNum(groupDTO.getCombineSubNum());
			mpCombineOutVO.setSubAddPrice(groupDTO.getCombineSubAddPrice());
			mpCombineOutVO.setOrderNum(groupDTO.getCombineOrderNum());
			mpCombineOutVO.setMedicalStandard(groupDTO.getMedicalStandard());
			mpCombineOutVO.setMedicalType(groupDTO.getMedicalType());
			mpCombineOutVO.setMedicalOtcType(groupDTO.getMedicalOtcType());
			mpCombineOutVO.setMainPictureUrl(groupDTO.getCombineSubMpMainPictureUrl());
			mpCombineOutVO.setLsErpCode(groupDTO.getCombineSubLsErpCode());
			// Charging groups are optional. With a null map the field is not touched, and a
			// sub-product with no entry in the map gets null.
			if (subMpId2ChargingGroupList!=null) {
				mpCombineOutVO.setMpChargingGroupList(subMpId2ChargingGroupList.get(groupDTO.getCombineSubMpId()));
			}
			
			combineList.add(mpCombineOutVO);
		}
	}
}
