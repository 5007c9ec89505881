/*
 * Builds lookup maps keyed by merchant product id for export handlers, covering sale-type prices,
 * standard calculation units and barcodes. Each public method takes a list of ids and makes one
 * batched query through its manage bean. When the id list or the query result is empty, it returns
 * an empty mutable map. Because no method returns null, callers can call get on the result
 * directly.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.google.common.collect.Maps;
import com.calvatro.product.business.manage.MerchantProductBarcodeManage;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.mp.MpCalcUnitManage;
import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
public class ExportHelper {
    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;

    @Resource
    private MpCalcUnitManage mpCalcUnitManage;

    @Resource
    private MerchantProductBarcodeManage merchantProductBarcodeManage;

    /**
     * 获取售卖类商品价格Map
     * @param refIds
     * @return
     */
    public  Map<Long, MerchantProductPriceVO>  getExportNormalProductPriceMap(List<Long> refIds){
        Map<Long, MerchantProductPriceVO> normalMerchantProductPriceMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(refIds)){
            MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
            // Type 0 and the false flag are the query settings for sale-type prices; the ids are
            // passed as the mpIds filter.
            merchantProductPriceVO.setTypeOfProduct(0);
            merchantProductPriceVO.setMpIds(refIds);
            List<MerchantProductPriceVO> merchantProductPriceVOList = merchantProductPriceManage.queryMerchantProductPriceInfo(merchantProductPriceVO,false);
            if (CollectionUtils.isNotEmpty(merchantProductPriceVOList)){
                // When several price rows share a merchant product id, the first one wins, so the
                // map holds one price per id.
                normalMerchantProductPriceMap = merchantProductPriceVOList.stream().collect(Collectors.toMap(MerchantProductPriceVO::getMerchantProductId, Function.identity(), (v1, v2) -> v1));
            }
        }
        return normalMerchantProductPriceMap;
    }

    /**
     * 获取售卖计量单位归一Map
     * @param refIds
     * @return
     */
    public  Map<Long, String> getExportCalcUnitMap(List<Long> refIds){
        Map<Long, String> mpCalcUnitMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(refIds)){
            MpCalcUnitDTO mpCalcUnitDTO = new MpCalcUnitDTO();
            mpCalcUnitDTO.setMpIds(refIds);
            // Only units flagged as standard (isStandard 1) are requested.
            mpCalcUnitDTO.setIsStandard(1);
            List<MpCalcUnitDTO> mpCalcUnitDTOList = mpCalcUnitManage.listMpCalcUnitByMpIds(mpCalcUnitDTO);
            if (CollectionUtils.isNotEmpty(mpCalcUnitDTOList)){
                for (MpCalcUnitDTO mpCalcUnitInfo : mpCalcUnitDTOList){
                    // A later row with the same mpId overwrites an earlier one, so the map keeps
                    // the last unit returned for each id.
                    mpCalcUnitMap.put(mpCalcUnitInfo.getMpId(),mpCalcUnitInfo.getMeasurementUnit());
                }
            }
        }
        return mpCalcUnitMap;
    }

    /**
     * 获取条形码Map
     * @param refIds
     * @return
     */
    public  Map<Long, String> getExportBarcodeMap(List<Long> refIds){
        // Values accumulate across rows, so this map is built up rather than produced by a single
        // collect.
        Map<Long, String> itemBarcodeMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(refIds)){
            MerchantProductBarCodeDTO barCodeDTO = new MerchantProductBarCodeDTO();
            barCodeDTO.setMpIdList(refIds);
            List<MerchantProductBarCodePO> productBarCodeList = merchantProductBarcodeManage.listMerchantProductBarcodeByMpId(barCodeDTO);
            if(CollectionUtils.isNotEmpty(productBarCodeList)) {
                for (MerchantProductBarCodePO itemBarcode : productBarCodeList ) {
                    // Several barcodes for one product are joined with ";" in the order they are
                    // returned. For example, barcodes "111" and "222" for id 5 give "111;222".
                    if (itemBarcodeMap.get(itemBarcode.getMerchantProductId())!=null) {
                        itemBarcodeMap.put(itemBarcode.getMerchantProductId(), itemBarcodeMap.get(itemBarcode.getMerchantProductId()) + ";" + itemBarcode.getBarCode());
                    }else{
                        itemBarcodeMap.put(itemBarcode.getMerchantProductId(), itemBarcode.getBarCode());
                    }
                }
            }
        }
        return itemBarcodeMap;
    }
}
