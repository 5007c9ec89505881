/*
 * Declares one paged lookup of warehouse-to-merchant-product links, with its filters carried in an
 * input DTO and its answer returned as a page result.
 */
package com.calvatro.product.business.manage.stock.warehouse;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.MpWarehouseRelationDTO;
import com.calvatro.product.model.dto.stock.MpWarehouseRelationInDTO;

public interface MpWarehouseRelationManage {
    /**
     * 查询商品所对应的仓库
     * @param mpWarehouseRelationInDTO 库房和商品关系入参
     * @return PageResult 库房和商品关系结果
     */
    PageResult<MpWarehouseRelationDTO> listWarehouseMerchantProductPage(MpWarehouseRelationInDTO mpWarehouseRelationInDTO);
}
