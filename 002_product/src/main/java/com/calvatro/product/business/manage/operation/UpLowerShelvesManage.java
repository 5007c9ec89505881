/*
 * Declares shelf changes at two levels. Merchant products are handled through one DTO, with a list
 * of Long ids as the answer; store products are given as import task rows with a canSale flag,
 * operation metadata and a pid, and come back as rows.
 */
package com.calvatro.product.business.manage.operation;

import com.calvatro.product.model.dto.mp.OptMetaDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;
import com.calvatro.product.model.dto.operation.MerchantUpLowerShelvesDTO;

import java.util.List;

/**
 * Puts merchant and store products on and off the shelves.
 */
public interface UpLowerShelvesManage {

    List<Long> merchantUpLowerShelves(MerchantUpLowerShelvesDTO merchantUpLowerShelvesDto);

    List<ImportTaskDetailDTO> storeUpLowerShelvesWithTx(List<ImportTaskDetailDTO> data, Integer canSale, OptMetaDTO optMetaDTO, String pid);
}
