/*
 * Batch lookup of measurement units for a set of merchant products, exposed as a POST endpoint
 * under the /{type}/merchantProduct prefix. The request body's product IDs and standard flag are
 * copied into an MpCalcUnitDTO and passed to MpCalcUnitManage. The rows that come back are mapped
 * to output VOs by mpCalcUnit2MpCalcUnitOut, which may filter them by the body's type and picks
 * one localized unit name per row.
 */
package com.calvatro.product.api.restfull.mp.calcunit;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.mp.MpCalcUnitManage;
import com.calvatro.product.business.utils.MtcLocaleUtils;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.vo.mp.MpCalcUnitNoDataTypeInVO;
import com.calvatro.product.model.vo.mp.MpCalcUnitOutVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(value = "MpCalcUnitAction", tags = "商品计量单位")
@RequestMapping("/{type}/merchantProduct")
@Controller
public class MpCalcUnitAction {
    @Autowired
    private MpCalcUnitManage mpCalcUnitManage;

    /**
     * @param mpCalcUnitNoDataTypeInVO 参数包含所询商品及数据类型
     */
    @ApiOperation(value = "批量查询商品计量单位")
    @PostMapping("listMerchantProductBarcodeByParam")
    @ResponseBody
    public BasicResult<List<MpCalcUnitOutVO>> listMerchantProductBarcodeByParam(@ApiParam(value = "入参", required = true) @RequestBody MpCalcUnitNoDataTypeInVO mpCalcUnitNoDataTypeInVO) {
        // 校验
        if (null != mpCalcUnitNoDataTypeInVO && !CollectionUtils.isEmpty(mpCalcUnitNoDataTypeInVO.getMpIds())) {
            // Only the product IDs and the standard flag reach the service layer; the body's type
            // is kept back and used later to filter the results.
            MpCalcUnitDTO mpCalcUnitDTO = new MpCalcUnitDTO();
            mpCalcUnitDTO.setItemIds(mpCalcUnitNoDataTypeInVO.getMpIds());
            mpCalcUnitDTO.setIsStandard(mpCalcUnitNoDataTypeInVO.getIsStandard());
            // 服务层
            List<MpCalcUnitDTO> queryList = mpCalcUnitManage.listStoreMpCaculationUnitByParam(mpCalcUnitDTO);
            // 转化为VO返回：如果传入type = 1为商品详情页，则只需显示”g”就可以
            return BasicResult.success(mpCalcUnit2MpCalcUnitOut(queryList, mpCalcUnitNoDataTypeInVO.getType()));
        } else {
            // Thrown both when the body is null and when its mpIds list is null or empty, so the
            // service is never called without IDs.
            throw OdyExceptionFactory.businessException("105038");
        }
    }

    /**
     * 对象转换去除多余数据
     */
    private List<MpCalcUnitOutVO> mpCalcUnit2MpCalcUnitOut(List<MpCalcUnitDTO> mpCalcUnitList, Integer type) {
        // Stays null when the service returns nothing, so an empty query gives a success result
        // with null data, not an empty list.
        List<MpCalcUnitOutVO> mpCalcUnitOutList = null;
        if (CollectionUtils.isNotEmpty(mpCalcUnitList)) {
            mpCalcUnitOutList = new ArrayList<>();
            for (MpCalcUnitDTO mpCalcUnitDTO : mpCalcUnitList) {
                // With type 1, only rows whose unit code is exactly "g" are kept, for every product
                // asked for. Any other type, including null, keeps every row. This type is read from
                // the body, not from the {type} path segment.
                if (Objects.equals(1, type)) {
                    if (Objects.equals("g", mpCalcUnitDTO.getUnitCode())) {
                        MpCalcUnitOutVO mpCalcUnitOutVO = new MpCalcUnitOutVO();
                        mpCalcUnitOutVO.setMerchantProductId(mpCalcUnitDTO.getMpId());
                        mpCalcUnitOutVO.setIsStandard(mpCalcUnitDTO.getIsStandard());
                        mpCalcUnitOutVO.setConversionRate(mpCalcUnitDTO.getConversionRate());
                        // The output carries one unit name, chosen by
                        // MtcLocaleUtils.automatchLocale from the primary and the second-language
                        // value.
                        String measurementUnit = MtcLocaleUtils.automatchLocale(mpCalcUnitDTO.getMeasurementUnit(), mpCalcUnitDTO.getMeasurementUnitLan2());
                        mpCalcUnitOutVO.setMeasurementUnit(measurementUnit);
                        mpCalcUnitOutList.add(mpCalcUnitOutVO);
                    }
                } else {
                    // Same field mapping as the type 1 branch, applied to every row with no
                    // filtering.
                    MpCalcUnitOutVO mpCalcUnitOutVO = new MpCalcUnitOutVO();
                    mpCalcUnitOutVO.setMerchantProductId(mpCalcUnitDTO.getMpId());
                    mpCalcUnitOutVO.setIsStandard(mpCalcUnitDTO.getIsStandard());
                    mpCalcUnitOutVO.setConversionRate(mpCalcUnitDTO.getConversionRate());
                    String measurementUnit = MtcLocaleUtils.automatchLocale(mpCalcUnitDTO.getMeasurementUnit(), mpCalcUnitDTO.getMeasurementUnitLan2());
                    mpCalcUnitOutVO.setMeasurementUnit(measurementUnit);
                    mpCalcUnitOutList.add(mpCalcUnitOutVO);
                }
            }
        }
        // Null for an empty or null input. Otherwise a list in service order, which may be empty
        // under type 1 if no row has unit code "g".
        return mpCalcUnitOutList;
    }
}
