/*
 * Deprecated controller that runs the same asynchronous export flow as AbstractAsyncExcelAction,
 * at the same /{type}/asyncExcel/{handler}/exportData path but without the Swagger annotations.
 * The handler bean is looked up by name in the application context, the filters of QueryArgs are
 * passed on as export parameters, and the DataTask that the export context holds under "task" is
 * returned.
 */
package com.calvatro.product.web.action;

import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.expt.IAsyncDataExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Deprecated
@Controller
@RequestMapping("/{type}/asyncExcel")
public class AsyncExcelAction {

    @Autowired
    private DataExporter dataExporter;
    @Autowired
    private ApplicationContext applicationContext;

    @ResponseBody
    @PostMapping(value = "{handler}/exportData")
    public ObjectResult<DataTask> exportData(@PathVariable(value = "handler") String handler, @RequestBody QueryArgs args) throws Exception {
        DataExportParam param = new DataExportParam();
        param.setParameters(args.getFilters());
        // Only the filters of QueryArgs are copied into the export parameters, and the {type}
        // segment of the path is not read here.
        ExportContext ctx = this.dataExporter.exportData(applicationContext.getBean(handler, IAsyncDataExportHandler.class), param);
        return ObjectResult.ok((DataTask) ctx.get("task"));
    }
}
