/*
 * MyBatis mapper over ImWarehouseRealStockPO rows keyed by Long id, with lookups by code,
 * warehouse, merchant product and company, plus stock updates and counts. Methods with @Param
 * arguments expose those names to the mapped statement, and methods taking one DTO or VO expose
 * its properties instead.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.stock.InventoryWarehouseStockMpDTO;
import com.calvatro.product.model.dto.stock.InventoryWarehouseStockMpOutDTO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.MerchantProductStockInVO;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.ibatis.annotations.Param;

public interface ImWarehouseRealStockMapper extends BaseJdbcMapper<ImWarehouseRealStockPO, Long> {

    ImWarehouseRealStockPO getImWarehouseRealStockByCode(@Param("code") String code, @Param("warehouseId") Long warehouseId);

    /**
     * The Long here is bound under the plain name "id", next to the code set and the warehouse id
     * list.
     */
    List<ImWarehouseRealStockPO> listProductMerchant(@Param("paramCodeSet") Set<String> paramCodeSet, @Param("id") Long id, @Param("warehouseIdList") List<Long> warehouseIdList);

    ImWarehouseRealStockVO getByParam(@Param("warehouseId") Long warehouseId, @Param("merchantProductId") Long merchantProductId, @Param("companyId") Long companyId);

    List<ImWarehouseRealStockVO> listImWarehouseRealStockByMpId(@Param("mpIdList") List<Long> mpIdList);

    List<ImWarehouseRealStockPO> getClearWarehouseRealStock(@Param("codeList") List<String> codeList);

    /**
     * The select text is passed as "selectSql" and the filter values as "query". Each row comes
     * back as a map from column label to value.
     */
    List<Map<String,Object>> listMapBySql(@Param("selectSql") String selectSql, @Param("query") Map<String, Object> query);

    /**
     * The int is the affected-row count, so 0 means no row was updated.
     */
    int updateStockNumByMerchantProductId(ImWarehouseRealStockVO imWarehouseRealStockVO);

    /**
     * This takes the same DTO as listByWarehouseIdAndStoreId below, as a count and list pair. Its
     * primitive int return turns a null result into a MyBatis binding error.
     */
    int getImWarehouseByWarehouseIdAndStoreIdCount(InventoryWarehouseStockMpDTO inventoryWarehouseStockMpDTO);

    List<InventoryWarehouseStockMpOutDTO> listByWarehouseIdAndStoreId(InventoryWarehouseStockMpDTO inventoryWarehouseStockMpDTO);

    List<ImWarehouseRealStockVO> listAvailableByParam(ImWarehouseRealStockVO imWarehouseRealStockVO);

    List<ImWarehouseRealStockVO> listAvailableVirtualByParam(ImWarehouseRealStockVO imWarehouseRealStockVO);

    List<ImWarehouseRealStockPO> listByParam(MerchantProductStockInVO merchantProductStockInVO);

    Integer countByMerchantProductParam(MerchantProductStockInVO merchantProductStockInVO);
}
