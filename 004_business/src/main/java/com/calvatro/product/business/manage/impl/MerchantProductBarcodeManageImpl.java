/*
 * Manages merchant-product barcode records on top of OdyEntityService, backed by a
 * MerchantProductBarCodeMapper. One lookup finds existing barcodes for given barcodes and
 * merchants through a custom mapper query. Another lists selected barcode columns for a list of
 * merchant product ids, using the generic query builder Q.
 */
package com.calvatro.product.business.manage.impl;

import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.MerchantProductBarCodeMapper;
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
public class MerchantProductBarcodeManageImpl extends OdyEntityService<MerchantProductBarCodePO, MerchantProductBarCodePO, PageQueryArgs, QueryArgs, MerchantProductBarCodeMapper>
        implements MerchantProductBarcodeManage {

    @Resource
    private MerchantProductBarCodeMapper mapper;

    @Override
    protected MerchantProductBarCodeMapper getMapper() {
        return mapper;
    }

    @Override
    public List<MerchantProductBarCodePO> existBarCode(MerchantProductBarCodeDTO barCodeDTO) {
        List<MerchantProductBarCodePO> merchantProductBarCodePOList = Lists.newArrayList();
        // Queries only when both the barcode list and the merchant id list are non-empty.
        // Otherwise it returns the empty list created above without calling the database. A null
        // DTO would still throw here.
        if(CollectionUtils.isNotEmpty(barCodeDTO.getBarCodeList())&&CollectionUtils.isNotEmpty(barCodeDTO.getMerchantIds())){
            merchantProductBarCodePOList = mapper.existMerchantBarCodeList(barCodeDTO);
        }
        return merchantProductBarCodePOList;
    }

    @Override
    public List<MerchantProductBarCodePO> listMerchantProductBarcodeByMpId(MerchantProductBarCodeDTO barCodeDTO) {
        // Fetches only id, merchantProductId, barCode and type, with an in filter on
        // merchantProductId. Unlike existBarCode, there is no guard, so an empty or null id list
        // goes straight to the query builder.
        List<MerchantProductBarCodePO> barCodePOList = mapper.list(new Q().selects("id", "merchantProductId", "barCode", "type").in("merchantProductId", barCodeDTO.getMpIdList()));
        return barCodePOList;
    }
}
