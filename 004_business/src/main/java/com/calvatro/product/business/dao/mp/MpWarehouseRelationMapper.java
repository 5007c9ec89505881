/*
 * Mapper for relations between warehouses and merchant products. It has a list query and a count
 * query that take the same input DTO, so both can use one filter.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.dto.stock.MpWarehouseRelationDTO;
import com.calvatro.product.model.dto.stock.MpWarehouseRelationInDTO;

import java.util.List;

public interface MpWarehouseRelationMapper {
	List<MpWarehouseRelationDTO> listWarehouseMerchantProduct(MpWarehouseRelationInDTO mpWarehouseRelationInDTO);
	
	Integer countWarehouseMerchantProduct(MpWarehouseRelationInDTO mpWarehouseRelationInDTO);
}
