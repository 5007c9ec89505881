/*
 * Automatic store stock update records. It extends the generic base mapper, saves an entity,
 * counts matching entities so callers can test for existence, and lists DTOs by a DTO filter.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImStoreStockAutoUpdatePO;
import com.calvatro.product.model.dto.stock.ImStoreStockAutoUpdateDTO;
import java.util.List;

/**
 * <p>
 * 自动更新库存  Mapper 接口
 * </p>
 *
 */
public interface ImStoreStockAutoUpdateMapper  extends BaseJdbcMapper<ImStoreStockAutoUpdatePO, Long> {

    void saveImStoreStockAutoUpdate(ImStoreStockAutoUpdatePO imStoreStockAutoUpdatePO);

    int countForCheckExist(ImStoreStockAutoUpdatePO imStoreStockAutoUpdatePO);


    List<ImStoreStockAutoUpdateDTO> listStoreStockAutoUpdate(ImStoreStockAutoUpdateDTO imStoreStockAutoUpdateDTO);
}
