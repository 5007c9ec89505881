/*
 * Looks up merchant product barcodes through the generic entity service and its mapper. One query
 * checks which barcodes already exist for given merchants, and the other lists barcodes for a set
 * of merchant product ids.
 */
package com.calvatro.product.business.manage.impl;

import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.MerchantProductBarcodeMapper;
import com.calvatro.product.business.manage.MerchantProductBarcodeManage;
import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class MerchantProductBarcodeManageImpl extends OdyEntityService<MerchantProductBarCodePO, MerchantProductBarCodePO, PageQueryArgs,
        QueryArgs, MerchantProductBarcodeMapper> implements MerchantProductBarcodeManage {

    @Resource
    private MerchantProductBarcodeMapper mapper;

    @Override
    protected MerchantProductBarcodeMapper getMapper() {
        return mapper;
    }

    /**
     * Returns an empty list without querying unless both barCodeList and merchantIds are
     * non-empty. Matching itself is done by the mapper's existMerchantBarCodeList query.
     */
    @Override
    public List<MerchantProductBarCodePO> existBarCode(MerchantProductBarCodeDTO barCodeDTO) {
        List<MerchantProductBarCodePO> merchantProductBarCodePOList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(barCodeDTO.getBarCodeList()) && CollectionUtils.isNotEmpty(barCodeDTO.getMerchantIds())){
            merchantProductBarCodePOList = mapper.existMerchantBarCodeList(barCodeDTO);
        }
        return merchantProductBarCodePOList;
    }

    /**
     * Selects only id, merchantProductId, barCode and type, so other fields on the returned POs
     * stay unset. Rows are filtered by an IN over mpIdList.
     */
    @Override
    public List<MerchantProductBarCodePO> listMerchantProductBarcodeByMpId(MerchantProductBarCodeDTO barCodeDTO) {
        List<MerchantProductBarCodePO> barCodePOList = this.mapper.list(new Q().selects("id",
                "merchantProductId", "barCode", "type").in("merchantProductId", barCodeDTO.getMpIdList()));
        return barCodePOList;
    }

}
