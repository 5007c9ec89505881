/*
 * Lists channel-to-front-category relations as DTOs and writes one relation PO through
 * insertOnDuplicateKey, which returns the affected row count.
 */
package com.calvatro.product.business.dao.category;

import com.calvatro.product.model.po.category.ChannelFrontCategoryRelationPO;
import java.util.List;
import com.calvatro.product.model.dto.category.ChannelFrontCategoryRelationDTO;

public interface ChannelFrontCategoryRelationMapper {

    List<ChannelFrontCategoryRelationDTO> relationList();

    int insertOnDuplicateKey(ChannelFrontCategoryRelationPO relationPO);
}
