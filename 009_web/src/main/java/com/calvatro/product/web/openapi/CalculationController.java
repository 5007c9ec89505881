/*
 * Takes in a batch of calculation units, drops entries with no name or code, saves the rest
 * through CalculationService and reports both kinds of problem. Validation errors from
 * checkParamBatchSaveCalculation and the map returned by the service decide the reply. When both
 * are empty the result is a bare success; otherwise the sync log is written and the validation
 * errors are added to the map under notPassCheckList with a message. Either way success is true,
 * the code is "0" and the map is the data.
 */
package com.calvatro.product.web.openapi;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.openapi.CalculationService;
import com.calvatro.product.business.openapi.ProductSyncLogService;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.dto.mp.CalculationUnitDTO;
import com.calvatro.product.model.enums.common.ProductSyncLogEnum;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 计量单位Controller<br/>
 *
 */
@RestController
public class CalculationController extends OpenApiController {
    @Resource
    private CalculationService calculationService;

    @Resource
    private ProductSyncLogService productSyncLogService;

    /**
     * 后台计量同步接口
     * @param CalculationUnitDTOS
     * @throws Exception
     */
    @RequestMapping(value = "calcUnitSync")
    @ApiOperation(value = "后台计量同步接口")
    public BasicResult batchSaveCalculation(@RequestBody List<CalculationUnitDTO> CalculationUnitDTOS) throws Exception {
        // Captured before validation, which removes failed units from this same list, so the log
        // keeps the full request.
        String reqData = new ObjectMapper().writeValueAsString(CalculationUnitDTOS);
        List<SyncErrorResponse> syncErrorResponses = checkParamBatchSaveCalculation(CalculationUnitDTOS);
        // Starts empty so the check below still works when the service is skipped because no unit
        // is left.
        Map<String, Object> map = new HashMap<String, Object>();
        BasicResult basicResult = new BasicResult<>();
        if (CollectionUtil.isNotEmpty(CalculationUnitDTOS))
            map = calculationService.batchSaveCalculation(CalculationUnitDTOS);
        // Both negations together mean both collections are empty. Example: two units, one with a
        // blank code, and an empty map from the service give one validation error, so the else
        // branch runs and the data becomes {notPassCheckList: [that error]}.
        if (!CollectionUtil.isNotEmpty(syncErrorResponses) && !CollectionUtil.isNotEmpty(map.keySet())) {
            basicResult.setSuccess(true);
            basicResult.setCode("0");
        } else {
            //插入日志
            productSyncLogService.saveLog(ProductSyncLogEnum.PRODUCT_CALCULATION.getCode(),syncErrorResponses,reqData);

            // Added to the same map the service returned, so its own entries and the validation
            // errors come back side by side.
            map.put("notPassCheckList", syncErrorResponses);
            basicResult.setSuccess(true);
            basicResult.setCode("0");
            // The same message is set whether the branch was reached through validation errors or
            // through entries in the service map.
            basicResult.setErrorMessage("返回计量单位名称/计量单位名称编码已存在");
        }
        // Both branches share this map as data; in the success branch it is the service's empty
        // map or the initial empty one.
        basicResult.setData(map);
        return basicResult;
    }

    /**
     * 校验批量保存计量单位入参
     * @param calculationUnitDTOS
     * @return
     */
    private List<SyncErrorResponse> checkParamBatchSaveCalculation(List<CalculationUnitDTO> calculationUnitDTOS) {
        // Returns one SyncErrorResponse per invalid unit and removes those units from the caller's
        // list in place. Null or empty input yields an empty list. More than 5000 entries throws
        // business exception 0340104 before any unit is checked.
        List<CalculationUnitDTO> errorsList = new ArrayList<>();
        List<SyncErrorResponse> syncErrorResponses = new ArrayList<>();

        if (CollectionUtil.isEmpty(calculationUnitDTOS))
            return syncErrorResponses;
        if (calculationUnitDTOS.size() > 5000)
            throw OdyExceptionFactory.businessException("0340104");
        for (CalculationUnitDTO inputCalculationUnitDTO : calculationUnitDTOS) {
            List<String> msg = checkBrandItem(inputCalculationUnitDTO);
            if (CollectionUtil.isNotEmpty(msg)) {
                errorsList.add(inputCalculationUnitDTO);
                SyncErrorResponse response = new SyncErrorResponse();
                response.setData(inputCalculationUnitDTO);
                response.setMsg(msg);
                syncErrorResponses.add(response);
            }
        }
        // After this the handler's list holds only units with both name and code, which are the
        // only ones passed to the service.
        calculationUnitDTOS.removeAll(errorsList);
        return syncErrorResponses;
    }

    /**
     * Checks only the name and code; a unit blank in both gets two messages. Unlike the brand
     * check it sets no ids or defaults.
     */
    private List<String> checkBrandItem(CalculationUnitDTO inputBrandDTO) {
        List<String> errors = new ArrayList<>();
        if (StringUtil.isBlank(inputBrandDTO.getCalculationUnitName()))
            errors.add("CalculationUnitName为空");
        if (StringUtil.isBlank(inputBrandDTO.getCalculationUnitCode()))
            errors.add("CalculationUnitCode为空");
        return errors;
    }
}
