/*
 * Starts an asynchronous data export chosen by the URL. The {handler} path segment names a Spring
 * bean that must implement IAsyncDataExportHandler, and the filters of the posted QueryArgs become
 * the export parameters. DataExporter runs the export and returns a context, and the DataTask
 * stored in it under "task" is sent back to the caller. The class is abstract, so its mapping
 * under /{type}/asyncExcel is served only through concrete subclasses.
 */
package com.calvatro.product.web.action;

import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.expt.IAsyncDataExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(tags = "后台导出相关接口")
@Controller
@RequestMapping("/{type}/asyncExcel")
public abstract class AbstractAsyncExcelAction {

    @Autowired
    private DataExporter dataExporter;
    @Autowired
    private ApplicationContext applicationContext;

    @ApiOperation(value="导出文件", notes="导出文件")
    @ResponseBody
    @PostMapping(value = "{handler}/exportData")
    public ObjectResult<DataTask> exportData(@ApiParam(value = "导出文件处理handler", required = true) @PathVariable(value = "handler") String handler, @RequestBody QueryArgs args) throws Exception {
        DataExportParam param = new DataExportParam();
        param.setParameters(args.getFilters());
        // getBean by name and type throws a Spring BeansException when no bean has that name or
        // the bean is not an IAsyncDataExportHandler, so an unknown handler segment ends the
        // request with an exception.
        ExportContext ctx = this.dataExporter.exportData(applicationContext.getBean(handler, IAsyncDataExportHandler.class), param);
        // The cast relies on the exporter having stored a DataTask under the "task" key of the
        // returned context.
        return ObjectResult.ok((DataTask) ctx.get("task"));
    }
}
