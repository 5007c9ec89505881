/*
 * Takes in a batch of brands from an outside system, validates and stamps each one, saves the
 * valid ones and logs the outcome. checkBrandParam walks the list and calls checkBrandItem, which
 * assigns a fresh id, availability and deletion flags and a default parent flag before collecting
 * blank-field messages. Invalid entries are wrapped as SyncErrorResponse and removed from the
 * caller's list in place. The handler then saves what remains, writes a sync log and returns the
 * errors inside a success result.
 */
package com.calvatro.product.web.openapi;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.common.utils.numeric.LongUtil;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.openapi.ProductSyncLogMapper;
import com.calvatro.product.business.manage.StandardProductService;
import com.calvatro.product.business.openapi.BrandService;
import com.calvatro.product.business.openapi.ProductSyncLogService;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.dto.mp.BrandDTO;
import com.calvatro.product.model.enums.common.ProductSyncLogEnum;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 品牌同步Controller<br/>
 *
 */
@RestController
public class BrandController extends OpenApiController {
    @Resource
    private BrandService brandService;

    @Resource
    private ProductSyncLogMapper mapper;

    @Resource
    private ProductSyncLogService productSyncLogService;

    @Resource
    private StandardProductService standardProductService;

    /**
     * 后台品牌同步接口
     * @param inputBrandDTOS
     * @throws JsonProcessingException
     */
    @ApiOperation(value = "后台品牌同步接口")
    @PostMapping("/brandSync")
    public BasicResult saveOrUpdateBrand(@RequestBody List<BrandDTO> inputBrandDTOS) throws JsonProcessingException {
        // Serialized before checkBrandParam runs, because that call mutates each brand and removes
        // failed ones; the log therefore records the input as received.
        String reqData = new ObjectMapper().writeValueAsString(inputBrandDTOS);
        // After this call the list holds only passing brands. More than 5000 entries throws here,
        // before anything is saved or logged.
        List<SyncErrorResponse> errors = checkBrandParam(inputBrandDTOS);
        // When the list is empty, either as sent or because every entry failed, nothing is saved,
        // but the log is still written.
        if (CollectionUtil.isNotEmpty(inputBrandDTOS))
            brandService.saveOrUpdateBrand(inputBrandDTOS);
        //插入日志
        productSyncLogService.saveLog(ProductSyncLogEnum.PRODUCT_BRAND.getCode(),errors,reqData);

        // Success is returned even when some brands were rejected; the rejected ones and their
        // messages travel as the result's data.
        return BasicResult.success(errors);
    }

    /**
     * Stamps defaults onto the brand before checking it, so rejected entries reported back also
     * carry the new id and flags. It returns one message per blank required field; an empty list
     * means the brand passes.
     */
    private List<String> checkBrandItem(BrandDTO inputBrandDTO) {
        // Any id the caller sent is replaced.
        inputBrandDTO.setId(UuidUtils.getUuid());
        inputBrandDTO.setIsAvailable(1);
        inputBrandDTO.setIsDeleted(0L);
        // A parent flag that LongUtil reports as blank becomes 0; a supplied value is kept.
        if (LongUtil.isBlank(inputBrandDTO.getIsParent()))
            inputBrandDTO.setIsParent(0L);
        List<String> errorsList = new ArrayList<>();
        if (StringUtil.isBlank(inputBrandDTO.getName()))
            errorsList.add("Name不能为空");
        if (StringUtil.isBlank(inputBrandDTO.getThirdCode()))
            errorsList.add("ThirdCode不能为空");
        if (LongUtil.isBlank(inputBrandDTO.getThirdId()))
            errorsList.add("ThirdId不能为空");
        return errorsList;
    }

    /**
     * A null or empty list returns no errors without looping. Example: three brands, the second
     * missing Name and ThirdId, give one SyncErrorResponse carrying two messages, and the list
     * shrinks to two.
     */
    private List<SyncErrorResponse> checkBrandParam(List<BrandDTO> inputBrandDTOS) {
        List<BrandDTO> errorsList = new ArrayList<>();
        List<SyncErrorResponse> syncErrorResponses = new ArrayList<>();
        if (CollectionUtil.isEmpty(inputBrandDTOS))
            return syncErrorResponses;
        // Business exception 0340104 is raised for batches above 5000, so no entry is validated or
        // removed.
        if (inputBrandDTOS.size() > 5000)
            throw OdyExceptionFactory.businessException("0340104");
        for (BrandDTO inputBrandDTO : inputBrandDTOS) {
            List<String> msg = checkBrandItem(inputBrandDTO);
            if (CollectionUtil.isNotEmpty(msg)) {
                errorsList.add(inputBrandDTO);
                SyncErrorResponse response = new SyncErrorResponse();
                response.setData(inputBrandDTO);
                response.setMsg(msg);
                syncErrorResponses.add(response);
            }
            // Runs for valid and invalid entries alike, so each brand ends the loop with a second
            // freshly generated id.
            inputBrandDTO.setId(UuidUtils.getUuid());
        }
        // Modifies the caller's list in place, which is why the handler can use the same variable
        // for saving afterwards.
        inputBrandDTOS.removeAll(errorsList);
        return syncErrorResponses;
    }

}
