/*
 * Serves the back-office endpoints for combined products: a paged whitelist query, a paged query
 * of cross-warehouse alarm log entries, and an export of that alarm log. Both list endpoints hand
 * the request body straight to their service and wrap the page in a success result. The export
 * builds a parameter map and a file name. It passes them, with the cross-warehouse export handler,
 * to the shared data exporter. It answers with the id of the task that the exporter leaves in its
 * context.
 */
package com.calvatro.product.web.action.mp;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.RandomUtil;

import com.calvatro.product.business.manage.ProductCombineCrossService;
import com.calvatro.product.business.manage.ProductCombineWhitelistService;
import com.calvatro.product.business.support.data.expt.handler.CombineCrossExportHandler;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.mp.ProductCombineAlarmReq;
import com.calvatro.product.model.vo.mp.ProductCombineAlarmVO;
import com.calvatro.product.model.vo.mp.ProductCombineWhiteReq;
import com.calvatro.product.model.vo.mp.ProductCombineWhiteVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 组合商品白名单
 *
 */
@Api(value = "白名单商品",tags = "白名单商品")
@RequestMapping(value = "/back/mp/combineWhite/")
@Validated
@RestController
public class ProductCombineWhiteListController {

    @Autowired
    private ProductCombineWhitelistService productCombineWhitelistService;

    @Autowired
    private ProductCombineCrossService productCombineCrossService;

    @Autowired
    private CombineCrossExportHandler combineCrossExportHandler;

    @Resource
    private DataExporter dataExporter;

    @ApiOperation("分页查询白名单商品")
    @PostMapping(value = "/listPage")
    public BasicResult<PageResult<ProductCombineWhiteVO>> listPage(@RequestBody ProductCombineWhiteReq req){
        PageResult<ProductCombineWhiteVO> pageResult = productCombineWhitelistService.listPage(req);
        return BasicResult.success(pageResult);
    }

    @ApiOperation("分页查询跨仓组合商品日志")
    @PostMapping(value = "/alarmLog/listPage")
    public BasicResult<PageResult<ProductCombineAlarmVO>> alarmLogListPage(@RequestBody ProductCombineAlarmReq req){
        return BasicResult.success(productCombineCrossService.listPage(req));
    }

    /**
     * Takes the same request type as the alarm log query, so the filters used for paging can be
     * sent unchanged for export.
     */
    @PostMapping("export")
    public BasicResult export(@RequestBody ProductCombineAlarmReq req) throws Exception {
        DataExportParam param = new DataExportParam();
        Map<String, Object> maps =new HashMap<>(16);
        // The whole request is stored under the key data, so whatever reads these parameters must
        // look it up by that key.
        maps.put("data", req);
        param.setParameters(maps );
        // The name gets eight date digits, then four random digits, such as the current yyyyMMdd
        // followed by 0381. Two exports on the same day therefore rarely share a file name.
        param.setExportFileName("组合品跨仓库监控" + DateUtil.format(new Date(), "yyyyMMdd") + RandomUtil.randomNumbers(4) + ".xlsx");
        ExportContext ctx = dataExporter.exportData(combineCrossExportHandler, param);
        // The exporter's context must hold a DataTask under the key task. Any other type fails the
        // cast with ClassCastException, and a missing entry makes getId throw
        // NullPointerException.
        DataTask t = (DataTask) ctx.get("task");
        return BasicResult.success(t.getId());
    }
}
