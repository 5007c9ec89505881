/*
 * Spring controller base for product exports. It checks the request, parses the JSON filter text,
 * adds the company id and the caller's permission scopes to it, and writes it back into the
 * request. It then sends the request one of two ways: to the DataExporter, which returns a task
 * id, or to the AsyncExportManager, which returns nothing. accept runs assemblyAuth before
 * choosing a path. operationPlatformExport only adds the company id. applyProductExport always
 * exports through the apply-product handler. Two methods turn off fastjson's global ASM setting,
 * which affects every parse in the process.
 */
package com.calvatro.product.web.action.mp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.support.data.expt.handler.ApplyProductExportHandler;
import com.calvatro.product.business.support.data.expt.handler.MaterialExportHandler;
import com.calvatro.product.business.support.data.expt.model.ProductExportParam;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.dto.RangeConfig;
import com.calvatro.product.model.vo.ExportProductResultVO;
import com.calvatro.product.model.vo.MaterialProductVO;
import com.calvatro.product.model.common.BasicResult;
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
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;
import com.calvatro.util.excel.exporter.ExcelExportConfig;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(value = "MPExportAction", tags = "导出", hidden = true)
@Controller
@RequestMapping("/{type}/mp/asyncTask")
public abstract class AbstractMPExportAction {

    private static final Logger logger = LogUtils.getLogger(AbstractMPExportAction.class);
    @Resource
    private DataExporter dataExporter;
    @Resource
    private IDataExportConfig exportConfig;
    @Resource
    private Switcher switcher;
    @Resource
    private MaterialExportHandler materialExportHandler;
    @Resource
    private ApplyProductExportHandler applyProductExportHandler;
    /**
     * 导出实现
     *
     * @return BasicResult
     */
    @ApiOperation(value = "导出", hidden=true)
    @ResponseBody
    @PostMapping("/asyncEvent")
    public BasicResult accept(@ApiParam(value = "入参", required = true) @RequestBody ProductExportParam exportParam) throws Exception {
        // A null body is rejected with business error 100062 before any parsing or context lookup.
        if (Objects.isNull(exportParam)) {
            throw OdyExceptionFactory.businessException("100062");
        }
        logger.info("导出任务开始,入参 {}", JSON.toJSONString(exportParam));
        // This changes the process-wide fastjson ParserConfig, not a per-request setting. It is
        // set before any parseObject call in this request.
        ParserConfig.getGlobalInstance().setAsmEnable(false);
        String jsonTxt = exportParam.getJsonTxt();
        // When jsonTxt is null, no permission fields or company id are added and the text is
        // passed on unchanged.
        if (jsonTxt != null) {
            JSONObject jsonObject = JSON.parseObject(jsonTxt);
            //单独判断导出门店商品的权限
            assemblyAuth(jsonObject, exportParam.getTemplateCode());
            // companyId is written after assemblyAuth, so it replaces any companyId the client
            // sent in the filter JSON.
            jsonObject.put("companyId", SystemContext.getCompanyId());
            exportParam.setJsonTxt(jsonObject.toJSONString());
        }
        // The same map goes to both export paths; the data-task path also adds the parsed
        // "exportParam" before exporting.
        Map<String, Object> maps = new HashMap<>();
        maps.put("userId", UserContainer.getUserInfo().getUserId().toString());
        maps.put("template_code", exportParam.getTemplateCode());

        // The request's isDataTask flag picks the path: the data-task path returns a task id, the
        // async path returns an empty success.
        if(exportParam.isDataTask()){
            return doExportByDataTask(exportParam, maps);
        } else {
            return doExportByAsyncTask(exportParam, maps);
        }
    }

    private BasicResult doExportByDataTask(ProductExportParam exportParam, Map<String, Object> maps) throws Exception {
        String exportType = exportParam.getExportType();
        // With no explicit exportType, the template code stored in maps becomes the key for the
        // file name, the config and the target VO class.
        if (exportType == null) {
            exportType = (String) maps.get("template_code");
        }
        DataExportParam param = new DataExportParam();
        // The filter JSON becomes a MaterialProductVO only when exportType equals the material
        // handler's type; any other type becomes an ExportProductResultVO.
        maps.put("exportParam", JSON.parseObject(exportParam.getJsonTxt(), Objects.equals(materialExportHandler.getExportType(), exportType) ? MaterialProductVO.class : ExportProductResultVO.class));
        param.setParameters(maps);
        // 文件名称
        if (StringUtils.isBlank(exportParam.getFileName())) {
            param.setExportFileName(exportConfig.getFileName(exportType));
        } else {
            param.setExportFileName(exportParam.getFileName());
        }
        // 导出配置
        ExcelExportConfig config = exportConfig.getConfig(exportType);
        // Sets the sheet's random-access row window to 2000 on the config returned for this
        // exportType.
        config.withSheetRandomAccessWindowSize(2000);
        // 特殊处理，如果未打开积分商城开关，将积分商城配置去除
        String[] removeKeys = new String[]{"pointStartDate", "pointEndDate", "point", "pointAmount", "pointTotalNum", "pointExchangeNum"};
        // The switch defaults to false when unset. While it is off, the six point columns are
        // removed from both the name map and the index map, so the export has no point columns.
        if(!switcher.getBoolean("pointMallSwitcher",false)) {
            for(String removeKey : removeKeys) {
                config.getColNameMap().remove(removeKey);
                config.getColIndexMap().remove(removeKey);
            }
        }

        // 按exportType对应的配置导出
        ExportContext ctx = dataExporter.exportData(exportType, config, param);
        // The exporter puts the created DataTask in the context under "task"; its id is what the
        // client receives.
        DataTask t = (DataTask) ctx.get("task");
        logger.info("导出任务返回taskId:{}", t.getId());
        return BasicResult.success(t.getId());
    }

    private BasicResult doExportByAsyncTask(ExportParam exportParam, Map<String, Object> maps) {
        // The async manager gets the user/template map and the already-enriched JSON text.
        AsyncExportManager.getInstance().asyncExportExcel(maps, exportParam.getJsonTxt());
        return BasicResult.success();
    }

    /**
     * 组装权限
     *
     * @param jsonObject
     * @param templateCode
     */
    private void assemblyAuth(JSONObject jsonObject, String templateCode) {
        // Store-product exports get their own scope rules and return early, skipping the merchant
        // and warehouse handling below.
        if (Objects.equals(templateCode, "storeProductExport")) {
            String storeId = jsonObject.getString("storeId");
            // A store id counts only if it is non-blank and not the literal empty list "[]". The
            // checks below use this flag to skip the employee-wide scopes.
            boolean hasStoreId = StringUtils.isNotBlank(storeId) && !Objects.equals(storeId, "[]");
            boolean hasChannelCode = StringUtils.isNotBlank(jsonObject.getString("channelCode"));
            if (StringUtils.isNotBlank(storeId) && !Objects.equals(storeId, "[]")) {
                // storeId is read as a bracketed list string: the first and last characters are
                // dropped and the rest is split on commas, so "[12,34]" gives ["12","34"] and
                // "[12, 34]" gives ["12"," 34"].
                jsonObject.put("storeIdList", Arrays.asList(storeId.substring(1, storeId.length() - 1).split(",")));
            }
            RangeConfig rangeConfig = ConfigReadUtil.getRangeConfig();
            // The range checks apply only when the range config enables them; otherwise no auth
            // lists are added in this branch.
            if (rangeConfig.isCheck()) {
                List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
                // Example: a storeRange of 500 and 3 authorised stores adds those 3 store ids. If
                // the list is empty or has at least storeRange entries, nothing is added.
                if (!hasStoreId && CollectionUtils.isNotEmpty(authStoreList) && authStoreList.size() < rangeConfig.getStoreRange()) {
                    jsonObject.put("authStoreIds", authStoreList.stream().map(x -> x.getStoreId()).collect(Collectors.toList()));
                }
                List<AuthMerchantDTO> authMerchantList = EmployeeContainer.getMerchantInfo().getAuthMerchantList();
                // Merchant scope is added only when neither a store nor a channel code was
                // requested, the list is under merchantRange, and the session merchant ids do not
                // contain -1.
                if (!hasStoreId && !hasChannelCode && CollectionUtils.isNotEmpty(authMerchantList) && authMerchantList.size() < rangeConfig.getMerchantRange() && !SessionHelper.getMerchantIds().contains(-1L)) {
                    jsonObject.put("authMerchantIds", authMerchantList.stream().map(x -> x.getMerchantId()).collect(Collectors.toList()));
                }
                List<ChannelInfoOutDTO> authChannelList = EmployeeContainer.getChannelInfo().getAuthChannelList();
                if (!hasStoreId && !hasChannelCode && CollectionUtils.isNotEmpty(authChannelList) && authChannelList.size() < rangeConfig.getChannelRange()) {
                    List<String> collect = authChannelList.stream().map(x -> x.getChannelCode()).collect(Collectors.toList());
                    // A channel list containing "-1" is not added as authChannelCodes.
                    if (!collect.contains("-1")) {
                        jsonObject.put("authChannelCodes", collect);
                    }
                }
            }
            // Both keys copy their raw value into canSale. When both are present, storeCanNotSale
            // wins because it is written second.
            Optional.ofNullable(jsonObject.get("storeCanSale")).ifPresent(x -> jsonObject.put("canSale", x));
            Optional.ofNullable(jsonObject.get("storeCanNotSale")).ifPresent(x -> jsonObject.put("canSale", x));
            // storeId is removed after storeIdList has been built from it, so only the list form
            // goes downstream.
            jsonObject.remove("storeId");
            return;
        }
        //商户
        List<Long> authMerchantIds = SessionHelper.getMerchantIds();
        Long merchantId = jsonObject.getLong("merchantId");
        if (merchantId != null) {
            authMerchantIds.retainAll(Lists.newArrayList(merchantId));
            authMerchantIds.add(-1L);
        }
        jsonObject.put("authMerchantIds", authMerchantIds);
        String storeId = jsonObject.getString("storeId");
        // Empty and "[]" store ids are excluded. Any other value is parsed like a bracketed list
        // into authStoreIds, replacing storeId.
        if (!Objects.equals(storeId, null) && !Objects.equals(storeId, "") && !Objects.equals(storeId, "[]")) {
            String[] str = storeId.substring(1, storeId.length() - 1).split(",");
            List<String> lists = new ArrayList<>();
            Collections.addAll(lists, str);
            jsonObject.remove("storeId");
            jsonObject.put("authStoreIds", lists);
        }
        // "[]" is simply dropped, while an empty-string storeId is left in the JSON.
        if (Objects.equals(storeId, "[]")) {
            jsonObject.remove("storeId");
        }
        //仓库
        List<Long> authWarehouseIds = SessionHelper.getWarehouseIds();
        Long warehouseId = jsonObject.getLong("warehouseId");
        if (warehouseId != null) {
            authWarehouseIds.retainAll(Lists.newArrayList(warehouseId));
            authWarehouseIds.add(-1L);
        }
        jsonObject.put("authWarehouseIds", authWarehouseIds);
        //销售状态
        if (Objects.equals(jsonObject.get("storeCanSale"), 1)) {
            jsonObject.put("canSale", 1);
        }
        if (Objects.equals(jsonObject.get("storeCanNotSale"), 0)) {
            jsonObject.put("canSale", 0);
        }
    }

    /**
     * 运营平台导出
     *
     * @return BasicResult
     */
    @ApiOperation(value = "运营平台导出", hidden=true)
    @ResponseBody
    @PostMapping("/operationPlatformExport")
    public BasicResult operationPlatformExport(@ApiParam(value = "入参", required = true) @RequestBody ExportParam exportParam) {
        // Operation-platform exports skip assemblyAuth; only the company id is added to the filter
        // JSON.
        if (exportParam == null) {
            throw OdyExceptionFactory.businessException("100062");
        }
        ParserConfig.getGlobalInstance().setAsmEnable(false);
        String jsonTxt = exportParam.getJsonTxt();
        if (jsonTxt != null) {
            JSONObject jsonObject = JSON.parseObject(jsonTxt);
            jsonObject.put("companyId", SystemContext.getCompanyId());
            exportParam.setJsonTxt(jsonObject.toJSONString());
        }
        // The map is String-valued here. It carries only the user id and template code to the
        // async manager.
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", UserContainer.getUserInfo().getUserId().toString());
        maps.put("template_code", exportParam.getTemplateCode());

        AsyncExportManager.getInstance().asyncExportExcel(maps, exportParam.getJsonTxt());
        return BasicResult.success();
    }


    /**
     * 申报商品导出
     *
     * @return BasicResult
     */
    @ApiOperation(value = "申报商品导出", hidden=true)
    @ResponseBody
    @PostMapping("/applyProductExport")
    public BasicResult applyProductExport(@ApiParam(value = "入参", required = true) @RequestBody QueryArgs args) throws Exception {
        // The output file name is fixed. The param object is built before the null check, so a
        // null body still fails with 100062.
        DataExportParam param = new DataExportParam("批量导出申报商品.xlsx");

        if (args == null) {
            throw OdyExceptionFactory.businessException("100062");
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("args", args);
        param.setParameters(maps);
        // The handler instance is passed directly rather than looked up by export type. The whole
        // QueryArgs object is its only parameter, under "args".
        ExportContext ctx = dataExporter.exportData(applyProductExportHandler, param);
        DataTask t = (DataTask) ctx.get("task");
        return BasicResult.success(t.getId());
    }
}
