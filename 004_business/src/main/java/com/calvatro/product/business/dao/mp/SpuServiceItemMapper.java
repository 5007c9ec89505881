/*
 * Adds to the base SpuServiceItemPO mapper a batch insert-on-duplicate-key write and a lookup
 * returning DTOs for a collection of ids.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.SpuServiceItemDTO;
import com.calvatro.product.model.po.mp.SpuServiceItemPO;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SpuServiceItemMapper  extends BaseJdbcMapper<SpuServiceItemPO, Long> {

    /**
     * The whole collection is bound under the single name spuServiceItemPOList.
     */
    void insertOnDuplicateKey(@Param("spuServiceItemPOList") Collection<SpuServiceItemPO> spuServiceItemPOList);

    List<SpuServiceItemDTO> queryBySpuServiceItemIds(@Param("spuServiceItemIds") Collection<Long> spuServiceItemIds);
}
