/*
 * Warehouse base information. Entities and views are saved singly or in batches, then updated,
 * fetched by id within a company, and paged with a count and list pair. Existence checks on name,
 * code or outside codes return Boolean. Other queries return real warehouses by filter or area,
 * warehouses by province or area code lists, and warehouses to push.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.dto.mp.ImStoreWarehouseDTO;
import com.calvatro.product.model.po.stock.ImStoreWarehousePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.dto.stock.StoreAvailabelStockBatchQueryDTO;
import java.util.Map;

/**
 * <p>
 * 仓库基本信息表 Mapper 接口
 * </p>
 *
 */
public interface ImStoreWarehouseMapper {

    /**
     * 新增仓库
     * @param imStoreWarehousePO
     */
    void save(ImStoreWarehousePO imStoreWarehousePO);

    /**
     * 批量新增仓库
     * @param imStoreWarehouseVOList
     */
    void batchSave(@Param("batchSaveList") List<ImStoreWarehouseVO> imStoreWarehouseVOList);


    /**
     * 实体仓库库存同步实体下的虚拟仓库
     * @param imStoreWarehouseDTO
     * @return
     */
    int batchUpdateVirtualAvailable(ImStoreWarehouseDTO imStoreWarehouseDTO);

    int update(ImStoreWarehouseVO imStoreWarehouseVO);

    ImStoreWarehouseVO get(@Param("id") Long id, @Param("companyId") Long companyId);

    /**
     * Takes the same view filter as listByPage, giving the total for a page of rows.
     */
    int countByParam(ImStoreWarehouseVO imStoreWarehouseVO);

    List<ImStoreWarehouseVO>  listByPage(ImStoreWarehouseVO imStoreWarehouseVO);

    List<ImStoreWarehouseVO>  listByParam(ImStoreWarehouseVO imStoreWarehouseVO);

    /**
     * Binds area code, merchant id, warehouse id and company id by name for the SQL.
     */
    int countByAreaCode(@Param("areaCode") String areaCode, @Param("merchantId") Long merchantId, @Param("id") Long id, @Param("companyId") Long companyId);

    Boolean existByWarehouseNameOrWarehouseCode(ImStoreWarehouseVO imStoreWarehouseVO);

    ImStoreWarehouseVO getStoreWarehouseById(ImStoreWarehouseVO imStoreWarehouseVO);

    Boolean existByOutWarehouseCodeAndOutWarehouseAreaCode(ImStoreWarehouseVO imStoreWarehouseVO);

    List<ImStoreWarehouseVO> listWarehouse(ImStoreWarehouseVO imStoreWarehouseVO);

    /**
     * Named parameters arrive together as one map under params. The DTO here is the one in the
     * stock package, not the imported mp DTO.
     */
    List<com.calvatro.product.model.dto.stock.ImStoreWarehouseDTO> listPushWmsWarehouse(@Param("params") Map<String, Object> params);

    List<com.calvatro.product.model.dto.stock.ImStoreWarehouseDTO> listRealWarehouseByParam(com.calvatro.product.model.dto.stock.ImStoreWarehouseDTO imStoreWarehouseDTO);

    /**
     * Narrows by a list of real warehouse ids together with address code, merchant, availability
     * flag and company, all bound by name.
     */
    List<ImStoreWarehousePO> listRealWarehouseByAreaCode(@Param("realWarehouseIdList") List<Long> realWarehouseIdList, @Param("addressCode") String addressCode, @Param("merchantId") Long merchantId, @Param("isAvailable") Integer isAvailable, @Param("companyId") Long companyId);

    /**
     * The province query and the area query both take the batch-query DTO list under areaCodes,
     * together with the company id.
     */
    List<ImStoreWarehousePO> listStoreWarehouseByProvinceCode(@Param("areaCodes") List<StoreAvailabelStockBatchQueryDTO> areaCodes, @Param("companyId") Long companyId);

    List<ImStoreWarehousePO> listStoreWarehouseByAreaCode(@Param("areaCodes") List<StoreAvailabelStockBatchQueryDTO> areaCodes, @Param("companyId") Long companyId);
}
