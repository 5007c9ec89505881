/*
 * Serves export requests on the asyncTask route. The main export call first defers to the injected
 * current export action when there is one. Otherwise it stamps the request JSON with the company
 * id and the caller's allowed merchant, store and warehouse ids, then starts either a data task or
 * an async Excel export. The data-task path chooses an Excel column config by export type, drops
 * the point-mall columns when that switch is off, and returns the task id. The platform export
 * skips the id narrowing and always uses the async manager, while the mdt export runs the mdt
 * handler over the request filters.
 */
package com.calvatro.product.web.action.mp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.support.data.expt.handler.MaterialExportHandler;
import com.calvatro.product.business.support.data.expt.handler.MdtExportHandler;
import com.calvatro.product.business.support.data.expt.handler.ProductExportHandler;
import com.calvatro.product.business.support.data.expt.model.ProductExportParam;
import com.calvatro.product.model.vo.ExportProductResultVO;
import com.calvatro.product.model.vo.MaterialProductVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.config.switcher.Switcher;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.expt.IDataExportConfig;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.sc.export.AsyncExportManager;
import com.calvatro.sc.export.ExportParam;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.util.excel.exporter.ExcelExportConfig;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Deprecated
@Api(value = "MPExportAction", tags = "导出")
@Controller
@RequestMapping("/{type}/mp/asyncTask")
public class MPExportAction {
    @Resource
    private DataExporter dataExporter;
    @Resource
    private ProductExportHandler productExportHandler;
    @Resource
    private IDataExportConfig exportConfig;
    @Resource
    private Switcher switcher;
    @Resource
    private MaterialExportHandler materialExportHandler;

    @Resource
    private MdtExportHandler mdtExportHandler;

    /** The current export action, which this deprecated one hands its export route to. */
    @Resource
    private AbstractMPExportAction currentExportAction;

    @ApiOperation("导出")
    @ResponseBody
    @PostMapping("/asyncEvent")
    public BasicResult accept(@ApiParam(value = "入参", required = true) @RequestBody ProductExportParam exportParam) throws Exception {
        // When an injected current action exists, its result is returned as is and nothing below
        // runs, including the null check on the parameter.
        if (currentExportAction != null) return currentExportAction.accept(exportParam);
        if (exportParam == null) throw OdyExceptionFactory.businessException("100062");
        // Turns off fastjson's ASM-generated deserializers on the global parser config, so the
        // change holds for every later parse in the process, not only this request.
        ParserConfig.getGlobalInstance().setAsmEnable(false);
        String jsonTxt = exportParam.getJsonTxt();
        // A null JSON text is passed on unchanged, with no auth id lists and no company id added.
        if (jsonTxt != null) {
            JSONObject jsonObject = JSON.parseObject(jsonTxt);
            assemblyAuth(jsonObject);
            // The company id comes from the system context and overwrites any companyId the client
            // sent.
            jsonObject.put("companyId", SystemContext.getCompanyId());
            exportParam.setJsonTxt(jsonObject.toJSONString());
        }
        Map<String, Object> maps = new HashMap<>();
        // The user id is stored as a string, and both export paths below read this same map.
        maps.put("userId", UserContainer.getUserInfo().getUserId().toString());
        maps.put("template_code",exportParam.getTemplateCode());
        if (exportParam.isDataTask()) {
            return doExportByDataTask(exportParam, maps);
        } else {
            return doExportByAsyncTask(exportParam, maps);
        }
    }

    /**
     * Builds a DataExportParam from the shared map plus the parsed JSON, resolves the Excel config
     * and file name by export type, and starts the export; it returns the id of the DataTask the
     * exporter puts in the context under the key task.
     */
    private BasicResult doExportByDataTask(ProductExportParam exportParam, Map<String, Object> maps) throws Exception {
        String exportType = exportParam.getExportType();
        // Without an explicit export type the template code takes its place, so one of the two
        // must name a known export config.
        if (exportType == null) {
            exportType = (String) maps.get("template_code");
        }
        DataExportParam param = new DataExportParam();
        // The JSON is parsed into a MaterialProductVO only when the type equals the material
        // handler's export type; any other type gets ExportProductResultVO.
        maps.put("exportParam", JSON.parseObject(exportParam.getJsonTxt(),
                Objects.equals(materialExportHandler.getExportType(), exportType) ? MaterialProductVO.class : ExportProductResultVO.class));
        param.setParameters(maps);
        if (StringUtils.isBlank(exportParam.getFileName())) {
            param.setExportFileName(exportConfig.getFileName(exportType));
        } else {
            param.setExportFileName(exportParam.getFileName());
        }
        // The config returned for this type is changed in place below: its window size is set to
        // 2000 and, when the switch is off, columns are removed.
        ExcelExportConfig config = exportConfig.getConfig(exportType);
        config.withSheetRandomAccessWindowSize(2000);
        String[] removeKeys = {"pointStartDate", "pointEndDate", "point", "pointAmount", "pointTotalNum", "pointExchangeNum"};
        // The switch reads as false when unset, so the six point columns are dropped from both the
        // name map and the index map unless pointMallSwitcher is on; removing a key that is not
        // there does nothing.
        if (!switcher.getBoolean("pointMallSwitcher", false)) {
            for (String removeKey : removeKeys) {
                config.getColNameMap().remove(removeKey);
                config.getColIndexMap().remove(removeKey);
            }
        }
        ExportContext ctx = dataExporter.exportData(exportType, config, param);
        DataTask t = (DataTask) ctx.get("task");
        return BasicResult.success(t.getId());
    }

    /**
     * Hands the map and the JSON text to the async export manager and returns success without a
     * task id.
     */
    private BasicResult doExportByAsyncTask(ExportParam exportParam, Map<String, Object> maps) {
        AsyncExportManager.getInstance().asyncExportExcel(maps, exportParam.getJsonTxt());
        return BasicResult.success();
    }

    /**
     * Adds three lists of allowed ids to the JSON. For each of merchant, store and warehouse, the
     * session list stays whole when the JSON has no id of that kind. When it has one, the list is
     * cut down to that id if the session allows it, and -1 is appended. Example: session merchants
     * [10, 20] with merchantId 20 give [20, -1], and with merchantId 30 they give [-1].
     */
    private void assemblyAuth(JSONObject jsonObject) {
        List<Long> authMerchantIds = SessionHelper.getMerchantIds();
        Long merchantId = jsonObject.getLong("merchantId");
        if (merchantId != null) {
            authMerchantIds.retainAll(Lists.newArrayList(merchantId));
            authMerchantIds.add(-1L);
        }
        jsonObject.put("authMerchantIds", authMerchantIds);

        List<Long> authStoreIds = SessionHelper.getStoreIds();
        Long storeId = jsonObject.getLong("storeId");
        if (storeId != null) {
            authStoreIds.retainAll(Lists.newArrayList(storeId));
            authStoreIds.add(-1L);
        }

        jsonObject.put("authStoreIds", authStoreIds);

        List<Long> authWarehouseIds = SessionHelper.getWarehouseIds();
        Long warehouseId = jsonObject.getLong("warehouseId");
        if (warehouseId != null) {
            authWarehouseIds.retainAll(Lists.newArrayList(warehouseId));
            authWarehouseIds.add(-1L);
        }
        jsonObject.put("authWarehouseIds", authWarehouseIds);
    }

    @ApiOperation("运营平台导出")
    @ResponseBody
    @PostMapping("/operationPlatformExport")
    public BasicResult operationPlatformExport(@ApiParam(value = "入参", required = true) @RequestBody ExportParam exportParam) {
        // Applies the same company stamping as accept but adds no auth id lists, and always goes
        // through the async manager; this map holds strings only.
        if (exportParam == null) throw OdyExceptionFactory.businessException("100062");
        ParserConfig.getGlobalInstance().setAsmEnable(false);
        String jsonTxt = exportParam.getJsonTxt();
        if (jsonTxt != null) {
            JSONObject jsonObject = JSON.parseObject(jsonTxt);
            jsonObject.put("companyId", SystemContext.getCompanyId());
            exportParam.setJsonTxt(jsonObject.toJSONString());
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", UserContainer.getUserInfo().getUserId().toString());
        maps.put("template_code",exportParam.getTemplateCode());
        AsyncExportManager.getInstance().asyncExportExcel(maps, exportParam.getJsonTxt());
        return BasicResult.success();
    }


    @ApiOperation("导出")
    @ResponseBody
    @PostMapping("/mdtExportEvent")
    public ObjectResult<DataTask> mdtExportEvent(@RequestBody  QueryArgs args) throws Exception {
        // Requires a filters map with an exportType key and fails with 100062 otherwise. The whole
        // filters map becomes the export parameters for the mdt handler, and the full DataTask is
        // returned, not just its id.
        if(args.getFilters()==null || !args.getFilters().containsKey("exportType")) {
            throw OdyExceptionFactory.businessException("100062");
        }
        Map<String, Object> filters=args.getFilters();
        DataExportParam param=null;
        Map<String,Object> parameters=new HashMap<>();
        ExportContext ctx=null;

        param = new DataExportParam();
        param.setParameters(filters);
        ctx= dataExporter.exportData(mdtExportHandler, param);

        DataTask t =(DataTask)ctx.get("task");
        return ObjectResult.ok(t);
    }
}
