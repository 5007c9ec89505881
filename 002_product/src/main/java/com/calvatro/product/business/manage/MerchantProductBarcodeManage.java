/*
 * Barcode records of merchant products: generic base service operations plus two lookups that both
 * take the same barcode DTO as their filter.
 */
package com.calvatro.product.business.manage;

import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

public interface MerchantProductBarcodeManage extends IBaseService<Long, MerchantProductBarCodePO, IEntity,MerchantProductBarCodePO, PageQueryArgs, QueryArgs> {
    /**
     * Returns stored barcode rows that match the given DTO.
     */
    List<MerchantProductBarCodePO> existBarCode(MerchantProductBarCodeDTO dto);

    List<MerchantProductBarCodePO> listMerchantProductBarcodeByMpId(MerchantProductBarCodeDTO barCodeDTO);
}
