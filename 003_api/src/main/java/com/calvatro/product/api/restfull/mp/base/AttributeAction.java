/*
 * Looks up attribute items by code or by name. The single POST handler requires at least one of
 * the two criteria and passes the whole input VO to AttributeService.listAttributeByPage. It wraps
 * the returned list in a BasicResult without further mapping.
 */
package com.calvatro.product.api.restfull.mp.base;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.AttributeService;
import com.calvatro.product.model.vo.mp.base.AttributeNameInVO;
import com.calvatro.product.model.vo.mp.base.AttributeNameOutVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @description 根据属性编码/属性名称分页查询属性信息
 */
@Api(value = "AttributeAction", tags = "AttributeAction")
@Controller
@RequestMapping("/{type}/attribute")
public class AttributeAction {

    @Resource
    private AttributeService attributeService;

    @ApiOperation(value = "属性项查询")
    @ResponseBody
    @PostMapping("listAttributeItem")
    public BasicResult<List<AttributeNameOutVO>> queryAttributeByPage(
            @ApiParam(value="入参", required = true)
            @RequestBody AttributeNameInVO attributeNameInVO ){
        // 参数校验
        if(StringUtils.isBlank(attributeNameInVO.getCode()) && StringUtils.isBlank(attributeNameInVO.getName())){
            // StringUtils.isBlank treats null, empty and whitespace-only strings alike. The
            // request is rejected only when both code and name are blank, so a code of "A01" with
            // no name passes.
            throw OdyExceptionFactory.businessException("105000");
        }

        List<AttributeNameOutVO> attributeNameOutVOList = attributeService.listAttributeByPage(attributeNameInVO);

        return BasicResult.success(attributeNameOutVOList);
    }

}
