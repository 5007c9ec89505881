/*
 * Open dictionary lookups. One endpoint returns the entries of the dictionary named in the path,
 * and the other lists the dictionaries. Both read through SkuDictService and wrap the answer in
 * BasicResult.
 */
package com.calvatro.product.web.action.common;

import com.calvatro.product.business.manage.mp.SkuDictService;
import com.calvatro.product.model.common.DictName;
import com.calvatro.product.model.dto.dict.DictDetailResp;
import com.calvatro.product.model.dto.dict.DictResp;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 字典
 */
@Api(value = "字典", tags = {"字典"})
@RequestMapping("/openApi/dict")
@RestController
@Validated
public class DictController {

    @Resource
    private SkuDictService dictService;

    // @Validated on the class makes Spring check the @DictName constraint on the name path
    // variable when get is called, so a name the constraint rejects never reaches dictService.
    @GetMapping("/get/{name}")
    @ApiOperation(value = "字典查询", notes = "字典查询")
    @ApiImplicitParams({
            @ApiImplicitParam(value = "name", name = "name", required = true)
    })
    public BasicResult<List<DictDetailResp>> get(@PathVariable("name") @Valid @DictName String name){
        return BasicResult.success(dictService.get(name));
    }

    @GetMapping("/list")
    @ApiOperation(value = "字典列表查询", notes = "字典列表查询")
    public BasicResult<List<DictResp>> list(){
        // Takes no parameters and returns the whole dictionary list from the service.
        return BasicResult.success(dictService.list());
    }
}
