package com.calvatro.product.business.dao.mp.product;

import com.calvatro.product.model.po.mp.base.MayiStandardProductNotifyPO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MayiStandardProductNotifyMapper {

    /**
     * Returns the affected row count that MyBatis reports for this insert.
     */
    int insertSelective(MayiStandardProductNotifyPO mayiStandardProductNotifyPO);
}
