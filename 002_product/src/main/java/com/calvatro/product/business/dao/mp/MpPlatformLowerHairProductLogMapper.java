/*
 * MyBatis mapper for MpPlatformLowerHairProductLog rows: it lists by merchant and codes, deletes
 * by ids, batch-updates time through one DTO and batch-saves a DTO list.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.dto.mp.MpPlatformLowerHairProductLogDTO;
import com.calvatro.product.model.po.mp.MpPlatformLowerHairProductLogPO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface MpPlatformLowerHairProductLogMapper {

    List<MpPlatformLowerHairProductLogPO> listByCondition(@Param("merchantId") Long merchantId, @Param("updateCodes") List<String> updateCodes);

    int deleteMpPlatformLowerHairProductLog(@Param("ids") List<Long> ids);

    int batchUpdateTime(MpPlatformLowerHairProductLogDTO updateTimeDTO);

    int batchSave(@Param("insertList") List<MpPlatformLowerHairProductLogDTO> insertList);
}
