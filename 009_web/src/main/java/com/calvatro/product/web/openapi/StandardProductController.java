/*
 * Exposes open HTTP endpoints for standard products. A batch save or update of service standard
 * products is forwarded to a remote write service, and its result code is turned into a success or
 * a failure. Forbidding sale first opens a root operation log and passes that log's id to the
 * write manager. A lookup by one code runs a paged query and returns the first match. Both
 * delivery-code pulls only trigger work in the read manager and always answer success when no
 * exception is thrown.
 */
package com.calvatro.product.web.openapi;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.manage.mp.product.StandardProductWriteManage;
import com.calvatro.product.business.manage.product.StandardProductReadManage;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import javax.validation.Valid;

import ody.soa.product.backend.ProductReadService;
import ody.soa.product.backend.StandardProductWriteService;
import ody.soa.product.backend.request.ServiceStandardProductDTO;
import ody.soa.product.backend.request.StandardProductQueryRequest;
import ody.soa.product.backend.response.StandardProductCreateResponse;
import ody.soa.product.backend.response.StandardProductResponse;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.util.PageResult;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Controller;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@Api(value = "标品对外接口", tags = {"标品对外接口"})
@Controller
@Validated
public class StandardProductController extends OpenApiController {

    @Resource
    private StandardProductWriteService standardProductWriteService;

    @Resource
    private StandardProductWriteManage standardProductWriteManage;

    @Resource
    private ProductReadService productReadService;

    @Resource
    private StandardProductReadManage standardProductReadManage;

    @ApiOperation(value = "服务商品标品同步", notes = "服务商品标品同步")
    @PostMapping(value = "/saveOrUpdateServiceStandardProduct")
    public BasicResult<StandardProductCreateResponse> saveOrUpdateServiceStandardProduct(@RequestBody @Valid List<ServiceStandardProductDTO> req) throws Exception {
        logger.info("服务商品标品同步请求:{}",JSON.toJSONString(req));
        InputDTO inputDTO=new InputDTO();
        inputDTO.setData(req);
        OutputDTO<StandardProductCreateResponse> outputDTO = standardProductWriteService.saveOrUpdateServiceStandardProduct(inputDTO);
        // Only the data is logged here, not the code or error message that decide the answer
        // below.
        logger.info("服务商品标品同步响应:{}",JSON.toJSONString(outputDTO.getData()));
        // A code other than "0" is answered as a failure with its code and message; otherwise only
        // the output data is passed back.
        if (!Objects.equals(outputDTO.getCode(), "0")) {
            return BasicResult.failWith(outputDTO.getCode(), outputDTO.getErrorMessage(), null);
        }
        return BasicResult.success(outputDTO.getData());
    }

    @ApiOperation("网络禁售")
    @PostMapping(value = "/forbidSale")
    public BasicResult forbidSale(@RequestBody List<String> codes) {
        // The log is created before the write so that the returned pid can tie the forbid-sale
        // work to this root entry of scene forbidSale at node PARAM, recorded with the session
        // user and the codes.
        String pid = DoLogUtil.createRootOptLog(SceneEnum.forbidSale, NodeEnum.PARAM, SessionHelper.getUsername(), codes);
        standardProductWriteManage.forbidSale(codes, pid);
        // Success is returned whenever forbidSale returns normally, because it gives back no
        // result to check.
        return BasicResult.success();
    }


    @ApiOperation("通过标品code查询标品")
    @GetMapping(value = "/standard/product/getByCode/{code}")
    public BasicResult<StandardProductResponse> getByCode(@PathVariable String code) {
        InputDTO<StandardProductQueryRequest> inputDTO = new InputDTO<>();
        StandardProductQueryRequest request = new StandardProductQueryRequest();
        // The single path code becomes a one-element code list, so the paged query is narrowed to
        // that code.
        request.setCodeList(Arrays.asList(code));
        inputDTO.setData(request);
        OutputDTO<PageResult<StandardProductResponse>> outputDTO = productReadService.standardProductPage(inputDTO);
        // A non-"0" code, null data and an empty page all fall through to a success that has no
        // data. A caller therefore gets the same answer for "not found" as for a failed query.
        if (Objects.equals(outputDTO.getCode(), "0") && Objects.nonNull(outputDTO.getData())) {
            PageResult<StandardProductResponse> pageResult = outputDTO.getData();
            if (Objects.nonNull(pageResult) && CollectionUtils.isNotEmpty(pageResult.getData())) {
                // Only the first row is returned, so further rows matching the same code are
                // dropped.
                return BasicResult.success(pageResult.getData().get(0));
            }
        }
        return BasicResult.success();
    }

    @ApiOperation("通过标品code拉取发货码")
    @PostMapping(value = "/standard/product/getDeliveryCodeByCodes")
    public BasicResult getDeliveryCodeByCodes(@RequestBody List<String> codes) {
        // Whatever this call produces is not returned. Only an exception changes the success
        // answer.
        standardProductReadManage.getDeliveryCodeByCodesWithTx(codes);
        return BasicResult.success();
    }

    @ApiOperation("虎鲸通过标品code拉取发货码")
    @PostMapping(value = "/standard/product/hujing/getDeliveryCodeByCodes")
    public BasicResult getHujingDeliveryCodeByCodes(@RequestBody List<String> codes) {
        // Same contract as the endpoint above, routed to the separate hujing pull.
        standardProductReadManage.getHujingDeliveryCodeByCodes(codes);
        return BasicResult.success();
    }

}
