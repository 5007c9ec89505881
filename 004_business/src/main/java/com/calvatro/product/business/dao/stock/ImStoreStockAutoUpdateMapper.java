/*
 * Lists ImStoreStockAutoUpdateDTO records. One DTO instance serves as the filter, and each result
 * has the same type.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.dto.stock.ImStoreStockAutoUpdateDTO;

import java.util.List;

public interface ImStoreStockAutoUpdateMapper {

    List<ImStoreStockAutoUpdateDTO> listStoreStockAutoUpdate(ImStoreStockAutoUpdateDTO imStoreStockAutoUpdateDTO);
}
