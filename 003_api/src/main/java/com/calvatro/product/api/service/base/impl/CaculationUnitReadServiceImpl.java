/*
 * Looks up calculation units for a list of product IDs and returns them as response objects. The
 * request's dataType picks which DTO field the IDs go into and which MpCalcUnitManage query runs,
 * and the isStandard flag is passed through unchanged. The rows found are mapped to
 * MpCalcUnitOutVO, optionally filtered by type, with the measurement unit text resolved by locale.
 * The list is then deep-copied into the SOA response class and wrapped as a success result.
 */
package com.calvatro.product.api.service.base.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.business.manage.mp.MpCalcUnitManage;
import com.calvatro.product.business.utils.MtcLocaleUtils;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.vo.mp.MpCalcUnitOutVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ody.soa.product.CaculationUnitReadService;
import ody.soa.product.request.CaculationUnitListMpCaculationUnitByParamRequest;
import ody.soa.product.response.CaculationUnitListMpCaculationUnitByParamResponse;
import ody.soa.util.DeepCopier;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = CaculationUnitReadService.class)
@Service("caculationUnitReadService")
public class CaculationUnitReadServiceImpl implements CaculationUnitReadService {

    /**
     * Supplies both the store-product query and the by-ID query used for merchant and platform
     * products.
     */
    @Autowired
    private MpCalcUnitManage mpCalcUnitManage;

    @Override
    public OutputDTO<List<CaculationUnitListMpCaculationUnitByParamResponse>> listMpCaculationUnitByParam(InputDTO<CaculationUnitListMpCaculationUnitByParamRequest> inputDTO) {
        CaculationUnitListMpCaculationUnitByParamRequest mpCalcUnitDataTypeInVO = inputDTO.getData();
        //校验
        if(mpCalcUnitDataTypeInVO==null || CollectionUtils.isEmpty(mpCalcUnitDataTypeInVO.getMpIds())){
            // Thrown both for a missing request body and for a null or empty mpIds list, so no
            // query ever runs without IDs.
            throw OdyExceptionFactory.businessException("105038");
        }
        // Stays null only until one of the three branches assigns it; the final else throws
        // instead.
        List<MpCalcUnitDTO> queryList = null;
        MpCalcUnitDTO mpCalcUnitDTO = new MpCalcUnitDTO();
        mpCalcUnitDTO.setIsStandard(mpCalcUnitDataTypeInVO.getIsStandard());
        // Calling equals on the enum code means a null dataType matches no branch and reaches the
        // 105071 error instead of a NullPointerException.
        if(MpTypeEnum.STORE_MP.getCode().equals(mpCalcUnitDataTypeInVO.getDataType())){//门店商品
            // Store products are queried by item IDs through a separate manage method.
            mpCalcUnitDTO.setItemIds(mpCalcUnitDataTypeInVO.getMpIds());
            queryList = mpCalcUnitManage.listStoreMpCaculationUnitByParam(mpCalcUnitDTO);
        }else if(MpTypeEnum.MERCHANT_MP.getCode().equals(mpCalcUnitDataTypeInVO.getDataType())){//商家商品
            mpCalcUnitDTO.setMpIds(mpCalcUnitDataTypeInVO.getMpIds());
            queryList = mpCalcUnitManage.listMpCaculationUnitByMpIds(mpCalcUnitDTO);
        }else if(MpTypeEnum.PLATFORM_MP.getCode().equals(mpCalcUnitDataTypeInVO.getDataType())){//平台商品
            // Merchant and platform products share listMpCaculationUnitByMpIds; only the DTO field
            // holding the IDs differs, mpIds versus platformMpIds.
            mpCalcUnitDTO.setPlatformMpIds(mpCalcUnitDataTypeInVO.getMpIds());
            queryList = mpCalcUnitManage.listMpCaculationUnitByMpIds(mpCalcUnitDTO);
        }else{
            throw OdyExceptionFactory.businessException("105071");
        }

        // type comes straight from the request and controls the unit-code filter in the mapping
        // step.
        List<MpCalcUnitOutVO> result = mpCalcUnit2MpCalcUnitOut(queryList,mpCalcUnitDataTypeInVO.getType());

        // DeepCopier converts each MpCalcUnitOutVO into the response type before OutputUtil wraps
        // the list as a successful output.
        return OutputUtil.success(DeepCopier.copy(result, CaculationUnitListMpCaculationUnitByParamResponse.class));
    }

    private List<MpCalcUnitOutVO> mpCalcUnit2MpCalcUnitOut(List<MpCalcUnitDTO> mpCalcUnitList,Integer type) {
        // Returned as null, not as an empty list, when the query found no rows.
        List<MpCalcUnitOutVO> mpCalcUnitOutList = null;
        if(CollectionUtils.isNotEmpty(mpCalcUnitList)){
            mpCalcUnitOutList = new ArrayList<>();
            for (MpCalcUnitDTO mpCalcUnitDTO : mpCalcUnitList) {
                // When type is 1, only the rows with unitCode "g" are kept, for every mpId. If no
                // row has unitCode "g", the list is empty.
                if(Objects.equals(1,type)){
                    if(Objects.equals("g",mpCalcUnitDTO.getUnitCode())){
                        MpCalcUnitOutVO mpCalcUnitOutVO = new MpCalcUnitOutVO();
                        mpCalcUnitOutVO.setMerchantProductId(mpCalcUnitDTO.getMpId());
                        mpCalcUnitOutVO.setConversionRate(mpCalcUnitDTO.getConversionRate());
                        mpCalcUnitOutVO.setIsStandard(mpCalcUnitDTO.getIsStandard());
                        // The unit text comes from MtcLocaleUtils.automatchLocale given two
                        // candidates, the default name first and the second-language name after
                        // it.
                        String measurementUnit = MtcLocaleUtils.automatchLocale(new String[]{mpCalcUnitDTO.getMeasurementUnit(), mpCalcUnitDTO.getMeasurementUnitLan2()});
                        mpCalcUnitOutVO.setMeasurementUnit(measurementUnit);
                        mpCalcUnitOutList.add(mpCalcUnitOutVO);
                    }
                }else{
                    // Any type other than 1, including null, keeps every row, and Objects.equals
                    // avoids unboxing a null type; for rows with unit codes g and kg this branch
                    // yields two outputs, while type 1 yields only the g row.
                    MpCalcUnitOutVO mpCalcUnitOutVO = new MpCalcUnitOutVO();
                    mpCalcUnitOutVO.setMerchantProductId(mpCalcUnitDTO.getMpId());
                    mpCalcUnitOutVO.setConversionRate(mpCalcUnitDTO.getConversionRate());
                    mpCalcUnitOutVO.setIsStandard(mpCalcUnitDTO.getIsStandard());
                    String measurementUnit = MtcLocaleUtils.automatchLocale(new String[]{mpCalcUnitDTO.getMeasurementUnit(), mpCalcUnitDTO.getMeasurementUnitLan2()});
                    mpCalcUnitOutVO.setMeasurementUnit(measurementUnit);
                    mpCalcUnitOutList.add(mpCalcUnitOutVO);
                }
            }
        }
        // Outputs keep the same order as queryList.
        return mpCalcUnitOutList;
    }

}
