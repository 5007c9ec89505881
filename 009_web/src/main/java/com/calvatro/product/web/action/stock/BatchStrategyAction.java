/*
 * Serves paged listing, single lookup, save-or-update and batch delete of batch stock strategies,
 * all as POST endpoints taking a JSON body and delegating to BatchStrategyService. Inputs pass
 * BaseController's notNull checks before the service is reached. The lookup result is reshaped by
 * translate into a JSONObject, turning the stored batchAttrs text into a real JSON array. Write
 * and delete calls go to the transactional service methods.
 */
package com.calvatro.product.web.action.stock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.stock.BatchStrategyService;
import com.calvatro.product.model.vo.stock.BatchStrategyVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 批次库存策略管理
 * 
 */
@Deprecated
@Api(value = "BatchStrategyAction", tags = "批次策略管理")
@RequestMapping("/{type}/stock/batchStrategy")
@Controller
public class BatchStrategyAction extends BaseController {
    /**
     * The service shared by all four endpoints.
     */
    @Resource
    private BatchStrategyService service;

    /**
     * 列表分页查询
     */
    @ApiOperation(value = "批次库存策略-分页查询", notes = "{filters:{\"key1\":value1, \"key2\":[value2]},sort:[{field:\"createTime\",asc:false}],page:1,limit:10}")
    @ResponseBody
    @PostMapping("/list")
    public PageResult<BatchStrategyVO> list(@RequestBody PageQueryArgs args) {
        // Filters, sort, page and limit come from PageQueryArgs as shown in the operation notes,
        // e.g. page 1 with limit 10 asks for the first ten strategies.
        PageVO<BatchStrategyVO> vo = service.listPage2(args);
        return PageResult.ok(vo);
    }

    /**
     * 实体查询
     */
    @ApiOperation(value = "批次库存策略-查询")
    @ResponseBody
    @PostMapping("/get")
    public ObjectResult<JSONObject> get(@RequestBody BatchStrategyVO input ) {
        // The request body and its id are both required because the id is the only field the
        // lookup uses.
        notNull(input);
        notNull(input.getId());
        BatchStrategyVO vo = service.getById(input.getId());
        // When no strategy matches, translate returns an empty object and the response is still
        // ok.
        return ObjectResult.ok(translate(vo));
    }

    /**
     * 编辑或添加
     */
    @ApiOperation(value = "批次库存策略-修改")
    @ResponseBody
    @PostMapping("/saveOrUpdate")
    public Result saveOrUpdate(@RequestBody BatchStrategyVO input ) {
        // Only a null body is rejected here; the choice between insert and update is left to the
        // service.
        notNull(input);
        service.saveOrUpdateWithTX(input);
        return Result.OK;
    }

    /**
     * 删除
     */
    @ApiOperation(value = "批次库存策略-删除")
    @ResponseBody
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids ) throws Exception{
        // A body such as [3,7] deletes both strategies in a single transactional service call.
        notNull(ids);
        service.batchDeleteWithTx(ids);
        return Result.OK;
    }

    /**
     * Builds the response with id, merchantId, batchStrategyName, batchAttrs and remark; a null
     * input gives an empty JSONObject.
     */
    private JSONObject translate(BatchStrategyVO vo){
        JSONObject jsonObject = new JSONObject();
        if(null != vo){
            jsonObject.put("id", vo.getId());
            jsonObject.put("merchantId", vo.getMerchantId());
            jsonObject.put("batchStrategyName", vo.getBatchStrategyName());
            // The stored batchAttrs text is parsed so the client gets an array rather than an
            // escaped string.
            jsonObject.put("batchAttrs", JSON.parseArray(vo.getBatchAttrs()));
            jsonObject.put("remark", vo.getRemark());
        }
        return jsonObject;
    }
}
