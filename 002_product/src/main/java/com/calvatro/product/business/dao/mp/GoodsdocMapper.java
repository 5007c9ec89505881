/*
 * MyBatis mapper interface that takes a collection of goods codes and returns a list of Goodsdoc
 * records.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.po.hyserp.Goodsdoc;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface GoodsdocMapper {

    /**
     * The SQL mapping refers to this collection by the bound name goodsCodes.
     */
    List<Goodsdoc> listByGoodsCodes(@Param("goodsCodes")Collection<String> goodsCodes);
}
