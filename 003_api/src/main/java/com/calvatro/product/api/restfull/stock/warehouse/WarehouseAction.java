/*
 * Exposes a POST endpoint, under a path with a {type} segment, that lists a merchant's non-virtual
 * store warehouses. The request body is validated first, then turned into a query DTO and passed
 * to the warehouse manager. Each DTO the manager returns is copied into an output VO, and the list
 * is wrapped in a success result.
 */
package com.calvatro.product.api.restfull.stock.warehouse;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseMange;
import com.calvatro.product.model.dto.stock.ImStoreWarehouseDTO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseInVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseOutVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(value = "WarehouseAction", tags = {"仓库"})
@RequestMapping("/{type}/stock/warehouse")
@Controller
public class WarehouseAction {

    @Autowired
    private ImStoreWarehouseMange swManage;

    @ApiOperation("查询此商家下面的门店仓库信息接口")
    @ResponseBody
    @PostMapping("listStoreWarehouseByParam")
    public BasicResult<List<ImStoreWarehouseOutVO>> listStoreWarehouseByParam(@ApiParam(value = "入参", required = true) @RequestBody ImStoreWarehouseInVO inputDTO) {
        // Rejects a null body or a missing merchant id with a business exception, before any query
        // is built or run.
        validateParam(inputDTO);
        ImStoreWarehouseDTO imStoreWarehouseDTO = buildParamData(inputDTO);
        List<ImStoreWarehouseDTO> imStoreWarehouseList = swManage.listRealWarehouseByParam(imStoreWarehouseDTO);
        List<ImStoreWarehouseOutVO> imStoreWarehouseOutList = buildResultData(imStoreWarehouseList);
        return BasicResult.success(imStoreWarehouseOutList);
    }

    private void validateParam(ImStoreWarehouseInVO inputDTO){
        if(null == inputDTO){
            throw OdyExceptionFactory.businessException("105068");
        }
        if(Objects.equals(inputDTO.getMerchantId(), null)){
            throw OdyExceptionFactory.businessException("105069");
        }
    }

    private ImStoreWarehouseDTO buildParamData(ImStoreWarehouseInVO inputDTO){
        ImStoreWarehouseDTO imStoreWarehouseDTO = new ImStoreWarehouseDTO();
        imStoreWarehouseDTO.setMerchantId(inputDTO.getMerchantId());
        // The virtual-warehouse flag is always 0, whatever the request holds. Only merchantId and
        // warehouseType are taken from the input, so other InVO fields do not affect the query.
        imStoreWarehouseDTO.setIsVirtualWarehouse(0);
        imStoreWarehouseDTO.setWarehouseType(inputDTO.getWarehouseType());
        return imStoreWarehouseDTO;
    }

    private List<ImStoreWarehouseOutVO> buildResultData(List<ImStoreWarehouseDTO> imStoreWarehouseList){
        // A null or empty list from the manager yields null rather than an empty list, so the
        // success result then carries null data.
        if(CollectionUtils.isEmpty(imStoreWarehouseList)){
            return null;
        }
        List<ImStoreWarehouseOutVO> imStoreWarehouseOutList = new ArrayList<>();
        for(ImStoreWarehouseDTO dto : imStoreWarehouseList){
            ImStoreWarehouseOutVO vo = new ImStoreWarehouseOutVO();
            // Spring copies readable properties whose names and types match; OutVO fields with no
            // match in the DTO keep their defaults.
            BeanUtils.copyProperties(dto,vo);
            imStoreWarehouseOutList.add(vo);
        }
        return imStoreWarehouseOutList;
    }
}
