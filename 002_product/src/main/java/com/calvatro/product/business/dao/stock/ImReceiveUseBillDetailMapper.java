/*
 * Receive-use bill detail rows. A batch save is bound as saveList, and there is a single update
 * and a batch delete, each driven by the detail DTO.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.dto.stock.ImReceiveUseBillDetailDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ImReceiveUseBillDetailMapper{

    void batchSave(@Param("saveList") List<ImReceiveUseBillDetailDTO> saveList);

    void update(ImReceiveUseBillDetailDTO imReceiveUseBillDetailDTO);

    void batchDelete(ImReceiveUseBillDetailDTO imReceiveUseBillDetail);
}
