/*
 * REST endpoints under price/monitor for price-monitor rules and the price abnormalities recorded
 * against them. They list, check and save rules, import rules from an Excel upload as a data task
 * whose id is returned, and list, count and resolve abnormal records. Each handler checks its
 * input with BaseController's notNull and fieldNotNull helpers or inline tests, then delegates to
 * MerchantPriceMonitorRuleManage or to DataImporter.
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
@RequestMapping("price/monitor")
@Api(value = "商品价格监控", tags = {"商品价格监控"})
public class MerchantPriceMonitorAciton extends BaseController {

    @Autowired
    private MerchantPriceMonitorRuleManage merchantPriceMonitorRuleManage;
    // Runs the uploaded spreadsheet through a handler chosen by name in importData.
    @Resource
    private DataImporter dataImporter;
    @Autowired
    private MonitorRuleImportHandler monitorRuleImportHandler;

    @ApiOperation("查询规则")
    @PostMapping("listRule")
    public PageResult getRule(@RequestBody PageQueryArgs args) {
        PageVO<MerchantPriceMonitorRuleVo> listMerchantPriceMonitorRule = merchantPriceMonitorRuleManage.getListMerchantPriceMonitorRule(args);
        return PageResult.ok(listMerchantPriceMonitorRule);
    }

    @ApiOperation("保存或修改规则")
    @PostMapping("saveOrUpdateRule")
    public Result saveOrUpdateRule(@RequestBody MerchantPriceMonitorRuleDTO merchantPriceMonitorRuleDTO) {
        // The DTO, its value and its monitorChannelCodeList must be present before saving;
        // checkRule applies the same three checks.
        notNull(merchantPriceMonitorRuleDTO);
        fieldNotNull(merchantPriceMonitorRuleDTO,"value");
        fieldNotNull(merchantPriceMonitorRuleDTO,"monitorChannelCodeList");
        // The manage layer's Result is returned unchanged.
        return  merchantPriceMonitorRuleManage.updateMerchantPriceMonitorRule(merchantPriceMonitorRuleDTO);
    }

    @ApiOperation("批量导入规则")
    @PostMapping("importData")
    public BasicResult importData(MultipartHttpServletRequest request, Integer dimensionType) throws Exception {
        // The upload must be in a multipart part named file; if it is missing, business error
        // 102013 is thrown.
        MultipartFile multipartFile = request.getFile("file");
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        notNull(dimensionType);

        String filename = multipartFile.getOriginalFilename();
        // Only the first sheet is counted, and more than 1000 rows are refused with error 780001
        // before any import starts. Example: a count of 1001 is refused, while 1000 passes.
        Sheet sheet = ExcelUtils.getFirstSheet(multipartFile);
        int count = ExcelUtil.getSheetRealCount(sheet, 1);

        if (count > 1000) {
            throw new OdyBusinessException("780001");
        }
        Map<String, Object> param = new HashMap<>();
        param.put("dimensionType",dimensionType);
        // The file stream is opened again here, apart from the sheet parse above, and sent with
        // dimensionType as the only extra parameter.
        InputStream stream = multipartFile.getInputStream();
        DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
        // dimensionType 3 selects monitorRuleImportHandler; any other value selects
        // storeMonitorRuleImportHandler.
        ImportContext ctx = dataImporter.importData(dimensionType.intValue()==3?"monitorRuleImportHandler":"storeMonitorRuleImportHandler",dataImportParam);
        // The importer leaves the created task in the context under the key task, and its id
        // becomes the response data.
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task.getId());
    }

    @ApiOperation("校验规则")
    @PostMapping("checkRule")
    public Result checkRule(@RequestBody MerchantPriceMonitorRuleDTO merchantPriceMonitorRuleDTO) {
        notNull(merchantPriceMonitorRuleDTO);
        fieldNotNull(merchantPriceMonitorRuleDTO,"value");
        fieldNotNull(merchantPriceMonitorRuleDTO,"monitorChannelCodeList");
        return merchantPriceMonitorRuleManage.checkRule(merchantPriceMonitorRuleDTO);
    }

    @ApiOperation("获取异常详情")
    @GetMapping("getAbnormalInfo")
    public Result getAbnormalInfo(Long abnormalId) {
        notNull(abnormalId);
        // The abnormal id must be present; the manage layer's result is wrapped in
        // ObjectResult.ok.
        return ObjectResult.ok(merchantPriceMonitorRuleManage.getAbnormalInfo(abnormalId));
    }

    @ApiOperation("分页获取异常")
    @PostMapping("listAbnormal")
    public PageResult listAbnormal(@RequestBody MerchantPriceAbnormalSearchVO abnormalSearchVO) {
        // Normalises paging: a page at or below 0 becomes 1, and a limit at or below 10 becomes
        // 10, so a limit of 5 is raised to 10 while 20 stays 20. There is no upper cap.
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
        // Unlike listAbnormal, no defaults or checks are applied; the filter goes straight to the
        // manage layer.
        return BasicResult.success(merchantPriceMonitorRuleManage.countPriceAbnormalMap(abnormalSearchVO));
    }

    @ApiOperation("设置异常为正常")
    @PostMapping("backAbnormalToNormal")
    public Result backAbnormalToNormal(@RequestBody PriceAbnormalTypeVO typeVO) {
        // fieldNotNull covers a missing list; the explicit test below handles an empty list by
        // returning an error Result.
        fieldNotNull(typeVO,"abnormalIdList");
        if(typeVO.getAbnormalIdList() != null && CollectionUtils.isEmpty(typeVO.getAbnormalIdList())){
            return Result.error("参数异常");
        }
        return merchantPriceMonitorRuleManage.backAbnormalToNormal(typeVO.getAbnormalIdList());
    }

    @ApiOperation("上架或下架")
    @PostMapping("putOrOffProduct")
    public Result putOrOffProduct(@RequestBody PriceAbnormalTypeVO typeVO) {
        // Same list checks as backAbnormalToNormal, and type must also be present; type is passed
        // to the manage layer as given.
        fieldNotNull(typeVO,"abnormalIdList");
        fieldNotNull(typeVO,"type");
        if(typeVO.getAbnormalIdList() != null && CollectionUtils.isEmpty(typeVO.getAbnormalIdList())){
            return Result.error("参数异常");
        }
        return merchantPriceMonitorRuleManage.putOrOffProduct(typeVO.getAbnormalIdList(),typeVO.getType());
    }

}
