/*
 * Handles the shipping-code rebind request for a standard product code. It takes a per-code lock,
 * validates the request, performs the change through ProductCodeChangeService, and publishes the
 * resulting records to GOODS_CODE_CHANGE_CODE_TOPIC before returning them.
 */
package com.calvatro.product.web.action.mp.sync;

import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.manage.ProductCodeChangeService;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.mp.CodeChangeResponseVO;
import com.calvatro.product.model.vo.mp.CodeChangeVO;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.component.lock.ProjectUtilLock;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(tags = "主数据换绑发货码")
@RequestMapping("/openApi/datacenter")
@Controller
public class MpCodeChangeOpenApiAction  extends BaseController {

    @Resource
    ProductCodeChangeService productCodeChangeService;

    /**
     * One lock helper is shared by every request to this controller; because keys are built per
     * code, only requests for the same code contend.
     */
    private IProjectLock projectLock = new ProjectUtilLock();
    /**
     * 主数据换绑发货码
     */
    @OpenApi
    @ResponseBody
    @ApiOperation(value = "主数据换绑发货码", notes = "主数据换绑发货码")
    @PostMapping("/codeChange")
    public Result codeChange(@RequestBody CodeChangeVO codeChangeVO) {
        String lockKey = "CODE_CHANGE_KEY_"+codeChangeVO.getCode();
       try {
           // If the lock for this code is not acquired, the request is refused at once with a
           // message naming the code rather than waiting.
           if (!projectLock.tryLock(lockKey)) {
               return ObjectResult.error("当前标品code正在换绑中,请稍后再试" + codeChangeVO.getCode());
           } else if (productCodeChangeService.codeChangeValid(codeChangeVO)) {
               List<CodeChangeResponseVO> codeChangeResponseVOS = productCodeChangeService.codeChangeWithTx(codeChangeVO);
               // The message is sent only after codeChangeWithTx has returned, so a change that
               // throws publishes nothing.
               ProduceUtil.sendMq(MqProduceTopicEnum.GOODS_CODE_CHANGE_CODE_TOPIC, codeChangeResponseVOS );
               return ObjectResult.ok(codeChangeResponseVOS);
           }
       } catch (OdyBusinessException odyBusinessException){
           odyBusinessException.printStackTrace();
           return  ObjectResult.error(odyBusinessException.getMessage());
       } catch (Exception e) {
           e.printStackTrace();
           return ObjectResult.ERROR;
       } finally {
           projectLock.unlock(lockKey);
       }
        // Reached when codeChangeValid returns false without throwing, which yields the generic
        // error after the lock is released.
        return ObjectResult.ERROR;

    }
}
