/*
 * Defines abstract REST endpoints for price monitoring under a path whose first segment is the
 * {type} variable. They cover paging, saving and checking monitoring rules, bulk-importing rules
 * from a spreadsheet, and listing, counting and resolving price abnormalities. Most endpoints run
 * argument checks such as notNull and fieldNotNull from BaseController, then delegate to
 * MerchantPriceMonitorRuleManage. The import endpoint instead counts rows on the first sheet to
 * enforce a cap, then passes the upload to DataImporter under a handler name chosen by
 * dimensionType. It returns the id of the task the importer reports.
 */
package com.calvatro.product.web.action.price;

import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.manage.price.MerchantPriceMonitorRuleManage;
import com.calvatro.product.business.support.data.impt.handler.MonitorRuleImportHandler;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.model.dto.price.MerchantPriceMonitorRuleDTO;
import com.calvatro.product.model.vo.price.MerchantPriceAbnormalSearchVO;
import com.calvatro.product.model.vo.price.MerchantPriceMonitorRuleVo;
import com.calvatro.product.model.vo.price.PriceAbnormalTypeVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.web.common.ExcelUtil;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.poi.ss.usermodel.Sheet;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@RestController
@RequestMapping("/{type}/price/monitor")
@Api(value = "商品价格监控", tags = {"商品价格监控"})
public abstract class AbstractMerchantPriceMonitorAciton extends BaseController {

    @Autowired
    private MerchantPriceMonitorRuleManage merchantPriceMonitorRuleManage;

    @Resource
    private DataImporter dataImporter;

    @Autowired
    private MonitorRuleImportHandler monitorRuleImportHandler;

    @ApiOperation(value = "查询规则")
    @PostMapping("listRule")
    public PageResult getRule(@RequestBody PageQueryArgs args) {
        PageVO<MerchantPriceMonitorRuleVo> listMerchantPriceMonitorRule = merchantPriceMonitorRuleManage.getListMerchantPriceMonitorRule(args);
        return PageResult.ok(listMerchantPriceMonitorRule);
    }

    @ApiOperation(value = "批量导入规则")
    @PostMapping("importData")
    public BasicResult importData(MultipartHttpServletRequest request, Integer dimensionType) throws Exception {
        // The upload must be sent as the multipart part named "file". If it is absent, the method
        // throws business exception 102013 before any parsing.
        MultipartFile multipartFile = request.getFile("file");
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        notNull(dimensionType);
        String filename = multipartFile.getOriginalFilename();
        //校验文件行数  不支持超过1000条数据
        Sheet sheet = ExcelUtils.getFirstSheet(multipartFile);
        // The row count comes from the first sheet only. A count of 1000 passes, while 1001 is
        // rejected with 780001 before any import starts.
        int count = ExcelUtil.getSheetRealCount(sheet, 1);

        if (count > 1000) {
            throw new OdyBusinessException("780001");
        }

        Map<String, Object> param = new HashMap<>();
        // dimensionType travels to the import handler through this parameter map, alongside the
        // stream and filename.
        param.put("dimensionType", dimensionType);
        // The upload is opened again here for the importer, after the row count has already been
        // taken from the parsed sheet.
        InputStream stream = multipartFile.getInputStream();
        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        // dimensionType is unboxed for the comparison after the earlier notNull check. A value of
        // 3 selects "monitorRuleImportHandler", and any other value selects
        // "storeMonitorRuleImportHandler".
        ImportContext ctx = dataImporter.importData(dimensionType == 3 ? "monitorRuleImportHandler" : "storeMonitorRuleImportHandler",dataImportParam);
        // The importer exposes the created task under the context key "task". Its id is what the
        // caller receives.
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task.getId());
    }

    @ApiOperation(value = "保存或修改规则")
    @PostMapping("saveOrUpdateRule")
    public Result saveOrUpdateRule(@RequestBody MerchantPriceMonitorRuleDTO merchantPriceMonitorRuleDTO) {
        notNull(merchantPriceMonitorRuleDTO);
        // Save and check both require value and monitorChannelCodeList, so a rule that passes
        // checkRule also passes these preconditions on save.
        fieldNotNull(merchantPriceMonitorRuleDTO, "value");
        fieldNotNull(merchantPriceMonitorRuleDTO, "monitorChannelCodeList");
        return merchantPriceMonitorRuleManage.updateMerchantPriceMonitorRule(merchantPriceMonitorRuleDTO);
    }

    @ApiOperation(value = "校验规则")
    @PostMapping("checkRule")
    public Result checkRule(@RequestBody MerchantPriceMonitorRuleDTO merchantPriceMonitorRuleDTO) {
        notNull(merchantPriceMonitorRuleDTO);
        fieldNotNull(merchantPriceMonitorRuleDTO, "value");
        fieldNotNull(merchantPriceMonitorRuleDTO, "monitorChannelCodeList");
        return merchantPriceMonitorRuleManage.checkRule(merchantPriceMonitorRuleDTO);
    }

    @ApiOperation(value = "获取异常详情")
    @GetMapping("getAbnormalInfo")
    public Result getAbnormalInfo(Long abnormalId) {
        notNull(abnormalId);
        // The manage result is wrapped in an ObjectResult rather than returned directly.
        return ObjectResult.ok(merchantPriceMonitorRuleManage.getAbnormalInfo(abnormalId));
    }

    @ApiOperation(value = "分页获取异常")
    @PostMapping("listAbnormal")
    public PageResult listAbnormal(@RequestBody MerchantPriceAbnormalSearchVO abnormalSearchVO) {

        // Paging is normalized before the query. A page of 0 or less becomes 1, and a limit of 10
        // or less becomes 10. For example, limit 5 becomes 10 while 20 is kept, and there is no
        // upper bound.
        if (abnormalSearchVO.getPage() <= 0) {
            abnormalSearchVO.setPage(1);
        }
        if (abnormalSearchVO.getLimit() <= 10) {
            abnormalSearchVO.setLimit(10);
        }
        return PageResult.ok(merchantPriceMonitorRuleManage.listAbnormal(abnormalSearchVO));
    }

    @PostMapping("countPriceAbnormalMap")
    public BasicResult countPriceAbnormalMap(@RequestBody MerchantPriceAbnormalSearchVO abnormalSearchVO){
        // No argument checks are done here. The search VO reaches the manage layer unchanged.
        return BasicResult.success(merchantPriceMonitorRuleManage.countPriceAbnormalMap(abnormalSearchVO));
    }

    @ApiOperation(value = "设置异常为正常")
    @PostMapping("backAbnormalToNormal")
    public Result backAbnormalToNormal(@RequestBody PriceAbnormalTypeVO typeVO) {
        fieldNotNull(typeVO, "abnormalIdList");
        // fieldNotNull already requires the list to be present, so this branch catches an empty
        // list. It returns an error result instead of calling the manage layer.
        if (typeVO.getAbnormalIdList() != null && CollectionUtils.isEmpty(typeVO.getAbnormalIdList())) {
            return Result.error("参数异常");
        }

        return merchantPriceMonitorRuleManage.backAbnormalToNormal(typeVO.getAbnormalIdList());
    }

    @ApiOperation(value = "上架或下架")
    @PostMapping("putOrOffProduct")
    public Result putOrOffProduct(@RequestBody PriceAbnormalTypeVO typeVO) {
        fieldNotNull(typeVO, "abnormalIdList");
        // Both the id list and type are required. Type is passed on with the ids to decide the
        // operation performed on the listed abnormalities.
        fieldNotNull(typeVO, "type");

        // As in backAbnormalToNormal, an empty id list returns an error result rather than
        // reaching the manage layer.
        if (typeVO.getAbnormalIdList() != null && CollectionUtils.isEmpty(typeVO.getAbnormalIdList())) {
            return Result.error("参数异常");
        }

        return merchantPriceMonitorRuleManage.putOrOffProduct(typeVO.getAbnormalIdList(),typeVO.getType());
    }
}
