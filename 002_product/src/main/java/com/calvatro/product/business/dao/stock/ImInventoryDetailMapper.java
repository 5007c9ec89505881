/*
 * Declares queries and writes on inventory detail rows, all passed as ImInventoryDetailDTO: count
 * and page of items in stock, listing, update, batch save, batch delete and listing by inventory
 * id within a company.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.dto.stock.ImInventoryDetailDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ImInventoryDetailMapper {
    /**
     * 实际有库存的单品数量
     * @param imInventoryDetailDTO 查询条件
     * @return 数量
     */
    int getImInventoryDetailCount(ImInventoryDetailDTO imInventoryDetailDTO);

    /**
     * 分页查询实际有库存的单品
     * @param dto 请求参数
     * @return 查询结果集合
     */
    List<ImInventoryDetailDTO> queryImInventoryDetailPageList(ImInventoryDetailDTO dto);

    List<ImInventoryDetailDTO> listImInventoryDetail(ImInventoryDetailDTO dto);

    void update(ImInventoryDetailDTO imInventoryDetailPO);

    /**
     * The list is bound under the name imInventoryDetailDTO for the SQL to iterate.
     */
    void batchSave(@Param("imInventoryDetailDTO")List<ImInventoryDetailDTO> imInventoryDetails);

    void batchDelete(ImInventoryDetailDTO dto);

    List<ImInventoryDetailDTO> listImInventoryDetailByInventoryId(@Param("imInventoryId") Long imInventoryId ,@Param("companyId") Long companyId);

}
