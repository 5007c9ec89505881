package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseStockVO;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import java.util.Map;

/**
 * <p>
 * 虚拟仓merchantProductId对应的库存 Mapper 接口
 * </p>
 *
 */
public interface ImVirtualWarehouseStockMapper extends BaseJdbcMapper<ImVirtualWarehouseStockPO, Long>{

    /**
     * One row by warehouse, merchant product, merchant and company. Null when absent; an exception
     * if several rows match.
     */
    ImVirtualWarehouseStockVO getByParam(@Param("warehouseId") Long warehouseId, @Param("merchantProductId") Long merchantProductId,@Param("merchantId") Long merchantId, @Param("companyId") Long companyId);

    /**
     * The VO properties bind by name. Returns the rows matched; the freeze, release and deduction
     * updates below also return rows matched, so 0 flags no row for that id and companyId.
     */
    int updateStockNum(ImVirtualWarehouseStockVO imVirtualWarehouseStockVO);

    /**
     * The statement iterates the list as "addList"; the void return gives no insert count.
     */
    void batchSave(@Param("addList") List<ImVirtualWarehouseStockVO> itemList);

    /**
     * Keyed by id and companyId together; null when absent.
     */
    default ImVirtualWarehouseStockPO get(@Param("id") Long id, @Param("companyId") Long companyId) {
        return getById(id, companyId);
    }

    /**
     * 冻结库存
     * @param freezeStockNum
     * @param companyId
     * @param id
     * @return
     */
    int updateFreezeStockNum(@Param("freezeStockNum") BigDecimal freezeStockNum, @Param("companyId") Long companyId, @Param("id") Long id);


    /**
     * 冻结负库存
     * @param freezeStockNum
     * @param companyId
     * @param id
     * @return
     */
    int updateNegativeFreezeStockNum(@Param("freezeStockNum") BigDecimal freezeStockNum, @Param("companyId") Long companyId, @Param("id") Long id);

    /**
     * 释放库存
     * @param stockNum
     * @param id
     * @param companyId
     * @return
     */
    int updateUnFreezeNum(@Param("stockNum") BigDecimal stockNum, @Param("id") Long id, @Param("companyId") Long companyId);

    /**
     * 释放负库存
     * @param stockNum
     * @param id
     * @param companyId
     * @return
     */
    int updateNegativeUnFreezeNum(@Param("stockNum") BigDecimal stockNum, @Param("id") Long id, @Param("companyId") Long companyId);


    /**
     * 扣减库存
     * @param stockNum
     * @param id
     * @param companyId
     * @return
     */
    int updateDeductionNum(@Param("stockNum") BigDecimal stockNum, @Param("id") Long id, @Param("companyId") Long companyId);

    /**
     * 扣减负库存
     * @param stockNum
     * @param id
     * @param companyId
     * @return
     */
    int updateNegativeDeductionNum(@Param("stockNum") BigDecimal stockNum, @Param("id") Long id, @Param("companyId") Long companyId);

    /**
     * 分页查询虚拟仓库的虚拟仓库列表信息
     * @param vo
     * @return
     */
    List<ImVirtualWarehouseStockVO> listByPage(final ImVirtualWarehouseStockVO vo);


    /**
     * Returns the PO, whereas getByParam returns the VO; both need companyId.
     */
    ImVirtualWarehouseStockPO getById(@Param("id") Long id, @Param("companyId") Long companyId);

    List<Map<String,Object>> listMapBySql(@Param("selectSql") String selectSql, @Param("query") Map<String, Object> query);
}
