/*
 * Inserts and reads MayiStandardProductNotifyPO records: a single selective insert, a batch
 * insert, a fetch filtered by notifyTimesMax and capped by limit, and a selective update by
 * primary key.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.product.model.po.mp.base.MayiStandardProductNotifyPO;

import org.apache.ibatis.annotations.Mapper;
import java.util.List;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MayiStandardProductNotifyMapper {

    int insertSelective(MayiStandardProductNotifyPO mayiStandardProductNotifyPO);

    int batchInsert(@Param("list") List<MayiStandardProductNotifyPO> list);

    List<MayiStandardProductNotifyPO> listByNotifyTimesMax(@Param("notifyTimesMax") Integer notifyTimesMax, @Param("limit") Integer limit);

    int updateByPrimaryKeySelective(MayiStandardProductNotifyPO po);
}
