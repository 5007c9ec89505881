/*
 * Mapper that writes inventory bills with their detail rows and reads the inventory records of a
 * product. Every method takes ImInventoryDTO, either one or a list. The detail insert binds its
 * list as imInventoryInList, and the paged record query is paired with a count query on the same
 * DTO.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.dto.stock.ImInventoryDTO;
import com.calvatro.product.model.dto.stock.InventoryRecodeOutDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface InventoryMapper {

    void addInventoryBill(ImInventoryDTO imInventoryBill);

    void addInventoryDetail(@Param("imInventoryInList") List<ImInventoryDTO> imInventoryBarCodeDetailList);

    void updateInventoryBill(ImInventoryDTO errorInventoryBill);

    List<InventoryRecodeOutDTO> listInventoryRecodeByMpIdPage(ImInventoryDTO inventoryDTO);

    int getInventoryRecodeByMpIdCount(ImInventoryDTO inventoryDTO);
}
