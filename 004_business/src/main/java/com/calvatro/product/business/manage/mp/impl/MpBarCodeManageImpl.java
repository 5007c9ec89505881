/*
 * Reads merchant-product barcode records in two ways. The first takes a query DTO whose type
 * chooses between a barcode lookup and a store-product lookup. The second takes a list of product
 * ids and copies the matching records into DTOs.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.dao.mp.MerchantProductBarCodeMapper;
import com.calvatro.product.business.manage.mp.MpBarCodeManage;
import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;

import java.util.List;
import java.util.Objects;

import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class MpBarCodeManageImpl implements MpBarCodeManage{

    private static final Logger log = LoggerFactory.getLogger(MpBarCodeManageImpl.class);

    @Autowired
    private MerchantProductBarCodeMapper merchantProductBarCodeMapper;

    /**
     * 根据条形码或者Mp 获取商品条形码信息
     */
    @Override
    public List<MerchantProductBarCodeDTO> getMerchantProductBarCode(MerchantProductBarCodeDTO merchantProductBarcodeDTO) {
        List<MerchantProductBarCodeDTO> merchantProductBarcodeList = null;
        // type 1 条形码查询 2 根据Mp的查询
        if (Objects.equals(merchantProductBarcodeDTO.getType(),1)){
           merchantProductBarcodeList = merchantProductBarCodeMapper.getMpBarCodeByBarCode(merchantProductBarcodeDTO);
        }
        if (Objects.equals(merchantProductBarcodeDTO.getType(),2)){
            merchantProductBarcodeList = merchantProductBarCodeMapper.getMpBarCodeByStoreMpId(merchantProductBarcodeDTO);
        }
        return merchantProductBarcodeList;
    }

    @Override
    public List<MerchantProductBarCodeDTO> getMpBarCodeByProductId(List<Long> productIdList) {
        log.info("根据运营商品id查询商品条形码 , product : {} " , JSONObject.toJSONString(productIdList));
        // Starts as an empty list, so the method returns an empty list rather than null when the
        // id list is null or empty, or when nothing matches.
        List<MerchantProductBarCodeDTO> result = Lists.newArrayList();
        if(!CollectionUtils.isEmpty(productIdList)){
            List<MerchantProductBarCodePO> merchantProductBarCodePOList = merchantProductBarCodeMapper.getMpBarCodeByProductId(productIdList);
            log.info("条形码查询结果 : {}" , JSONObject.toJSONString(merchantProductBarCodePOList));
            if(!CollectionUtils.isEmpty(merchantProductBarCodePOList)){
                for(MerchantProductBarCodePO po : merchantProductBarCodePOList){
                    MerchantProductBarCodeDTO dto = new MerchantProductBarCodeDTO();
                    // Copies the properties whose names and types match between the PO and the
                    // DTO; properties with no counterpart stay unset on the DTO.
                    BeanUtils.copyProperties(po,dto);
                    result.add(dto);
                }
            }
        }
        return result;
    }
}
