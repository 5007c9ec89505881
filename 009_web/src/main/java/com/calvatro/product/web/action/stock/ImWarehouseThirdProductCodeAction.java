/*
 * Manages which physical warehouses serve which store products, keyed by store and third-party
 * product code. Each endpoint validates its input before delegating to PhysicalWarehouseService.
 * Bad input gets a BasicResult failure with code "-1" or a business exception with code "150000".
 * The service calls cover listing, batch creation, single save-or-update, status changes and
 * detail queries. Spreadsheet import goes through the shared DataImporter, keyed by the import
 * type of WarehouseProductCodeRelationImportHandler, and the response carries the id of the
 * resulting task.
 */
package com.calvatro.product.web.action.stock;

import cn.hutool.core.collection.CollUtil;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.stock.PhysicalWarehouseService;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.support.data.impt.handler.WarehouseProductCodeRelationImportHandler;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.stock.ProductCodeExclusiveResultVO;
import com.calvatro.product.model.vo.stock.ProductCodeWarehouseResultVO;
import com.calvatro.product.model.vo.stock.StoreRelationBatchAddVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationAddVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationBatchAddVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationListResultVO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationListVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * 仓库商品指定仓
 *
 */
@Api(value = "有仓店铺商品指定仓", tags = "有仓店铺商品指定仓")
@RequestMapping("/warehouse/thirdProductCode")
@Validated
@RestController
public class ImWarehouseThirdProductCodeAction {

    @Autowired
    private PhysicalWarehouseService physicalWarehouseService;

    /**
     * Supplies the import type, which is both the key passed to DataImporter.importData and the
     * taskType entry in the import parameters.
     */
    @Autowired
    private WarehouseProductCodeRelationImportHandler warehouseProductCodeRelationImportHandler;

    @Resource
    private DataImporter dataImporter;

    @Autowired
    private StockManage stockManage;

    @PostMapping("/listProductCodeRelation")
    @ResponseBody
    public BasicResult<PageResult<ThirdProductCodeRelationListResultVO>> listProductCodeRelation(@RequestBody ThirdProductCodeRelationListVO relationListVO) {
        // Paging is required: a body without page or limit is refused before any bounds check.
        if(relationListVO.getPage() == null || relationListVO.getLimit() == null){
            return BasicResult.failWith("-1", "参数异常", null);
        }
        // Only a negative page or a limit above 100 is refused. Page 0 and limit 100 pass, while
        // page -1 or limit 101 fail.
        if(relationListVO.getPage() < 0 || relationListVO.getLimit() > 100){
            return BasicResult.failWith("-1", "参数异常", null);
        }
        return BasicResult.success(physicalWarehouseService.listProductCodeRelation(relationListVO));
    }

    @PostMapping("/batchAddStoreRelation")
    @ResponseBody
    public BasicResult<Boolean> batchAddStoreRelation(@RequestBody StoreRelationBatchAddVO relationBatchAddVO) {
        // Checks run in order and stop at the first failure, so the message names only the first
        // problem. For example, a body with neither warehouses nor stores reports 未选择仓库.
        if(relationBatchAddVO == null){
            return BasicResult.failWith("-1", "参数异常", null);
        }else if(CollUtil.isEmpty(relationBatchAddVO.getWarehouseIdList())){
            return BasicResult.failWith("-1", "未选择仓库", null);
        }else if(CollUtil.isEmpty(relationBatchAddVO.getStoreList())){
            return BasicResult.failWith("-1", "未选择店铺", null);
        }else {
            // Collects every store item that lacks a share or store id, or has a negative share.
            // One bad item fails the whole batch: shares 10 and -1 fail, while 0 and 250 both pass
            // because no upper bound applies here.
            List<StoreRelationBatchAddVO.StoreRelationItem> relationItems = relationBatchAddVO.getStoreList().stream()
                    .filter(item -> item.getAssignValue() == null || item.getStoreId() == null
                            || item.getAssignValue().compareTo(BigDecimal.ZERO) < 0).collect(Collectors.toList());
            if(CollUtil.isNotEmpty(relationItems)){
                return BasicResult.failWith("-1", "店铺商品参数错误", null);
            }
        }
        // Reached only when every item passed; the service's Boolean chooses between success and a
        // bare "-1" failure.
        Boolean b = physicalWarehouseService.batchAddStoreRelation(relationBatchAddVO);
        if(b){
            return BasicResult.success();
        }
        return BasicResult.failWith("-1");
    }

    @PostMapping("/batchAddProductCodeRelation")
    @ResponseBody
    public BasicResult<Boolean> batchAddProductCodeRelation(@RequestBody ThirdProductCodeRelationBatchAddVO relationBatchAddVO) {
        if(relationBatchAddVO == null){
            return BasicResult.failWith("-1", "参数异常", null);
        }else if(CollUtil.isEmpty(relationBatchAddVO.getWarehouseIdList())){
            return BasicResult.failWith("-1", "未选择仓库", null);
        }else if(CollUtil.isEmpty(relationBatchAddVO.getStoreList())){
            return BasicResult.failWith("-1", "未选择商品", null);
        }else {
            // Stricter than the store relations above. Each item also needs a non-blank
            // third-party product code and a share from 0 to 100 inclusive, so 0 and 100 pass
            // while 100.01 fails.
            List<ThirdProductCodeRelationBatchAddVO.ThirdProductCodeRelationItem> relationItems = relationBatchAddVO.getStoreList().stream()
                    .filter(item -> StringUtils.isBlank(item.getThirdProductCode())
                            || item.getAssignValue() == null
                            || item.getStoreId() == null
                            || item.getAssignValue().compareTo(BigDecimal.ZERO) < 0
                            || item.getAssignValue().compareTo(BigDecimal.valueOf(100L)) > 0).collect(Collectors.toList());
            if(CollUtil.isNotEmpty(relationItems)){
                return BasicResult.failWith("-1", "店铺商品参数错误", null);
            }
        }
        Boolean b = physicalWarehouseService.batchAddThirdProductCodeRelation(relationBatchAddVO);
        if(b){
            return BasicResult.success();
        }
        return BasicResult.failWith("-1");
    }

    @PostMapping("/checkAddProductCodeRelation")
    @ResponseBody
    public BasicResult<Object> checkAddProductCodeRelation(@RequestBody ThirdProductCodeRelationAddVO thirdProductCodeRelationAddVO) {
        // The body goes to the service without checks here, and its result is wrapped as returned.
        return BasicResult.success(physicalWarehouseService.checkAddProductCodeRelation(thirdProductCodeRelationAddVO));
    }

    @PostMapping("updateProductRelationStatus")
    @ResponseBody
    public BasicResult updateProductRelationStatus(Long relationId, Boolean status){
        if(relationId == null){
            return BasicResult.failWith("-1", "实体仓关联店铺商品关系未传入", null);
        }
        // A missing or false status both become false, so only an explicit true is passed on as
        // true; e.g. omitting status sends false.
        return BasicResult.success(physicalWarehouseService.updateProductRelationStatus(relationId, Objects.equals(status, Boolean.TRUE)));
    }

    @PostMapping("/saveOrUpdateProductCodeRelation")
    @ResponseBody
    public BasicResult<Boolean> saveOrUpdateProductCodeRelation(@RequestBody ThirdProductCodeRelationAddVO relationAddVO) {
        // Every field the service needs is required. The first null or blank one throws a business
        // exception rather than returning a failure result, unlike the batch endpoints.
        if(relationAddVO.getWarehouseId() == null || relationAddVO.getStoreId() == null
            || StringUtils.isBlank(relationAddVO.getThirdProductCode())
            || relationAddVO.getExclusive() == null
            || relationAddVO.getStatus() == null
            || relationAddVO.getAssignValue() == null
            || StringUtils.isBlank(relationAddVO.getChannelCode())
            || relationAddVO.getMerchantId() == null) {
            throw OdyExceptionFactory.businessException("150000", "参数异常");
        }
        // The share bounds are inclusive: 0 and 100 are accepted, while -0.5 and 100.5 are
        // rejected.
        if(relationAddVO.getAssignValue().compareTo(BigDecimal.ZERO) < 0 || relationAddVO.getAssignValue().compareTo(BigDecimal.valueOf(100L)) > 0){
            throw OdyExceptionFactory.businessException("150000", "共享比例填写范围0-100");
        }
        return BasicResult.success(physicalWarehouseService.saveOrUpdateProductCodeRelation(relationAddVO));
    }

    @ApiOperation("店铺商品指定仓关系导入")
    @PostMapping("/importProductCodeRelation")
    public BasicResult importThirdSku(MultipartHttpServletRequest request, Long warehouseId) {
        try {
            // The upload must use the multipart part named "file".
            MultipartFile multipartFile = request.getFile("file");
            if (multipartFile == null) {
                // This exception is caught below, so a missing file gets the same template message
                // as any other import error.
                throw OdyExceptionFactory.businessException("102013");
            }
            InputStream stream = multipartFile.getInputStream();
            String filename = multipartFile.getOriginalFilename();
            Map<String, Object> param = new HashMap<>();
            // warehouseId is null when the parameter is omitted; it is only forwarded to the
            // import inside the parameter map.
            param.put("warehouseId", warehouseId);
            param.put("taskType", warehouseProductCodeRelationImportHandler.getImportType());
            DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
            ImportContext ctx = this.dataImporter.importData(warehouseProductCodeRelationImportHandler.getImportType(), dataImportParam);
            // The importer reports its task under "task", and only that task's id is returned.
            DataTask task = (DataTask) ctx.get("task");
            return BasicResult.success(task.getId());
        } catch (Exception e) {
            // Every failure ends here with CodeEnum.ERROR's code and the template hint passed
            // twice. This includes a missing file, an I/O error on the upload and a missing task
            // entry.
            return BasicResult.failWith(CodeEnum.ERROR.getCode(),"导入失败，请检查模板是否正确","导入失败，请检查模板是否正确");
        }
    }

    @ResponseBody
    @GetMapping("/listProductCodeWarehouseDetail")
    public BasicResult<PageResult<ProductCodeWarehouseResultVO>> listProductCodeWarehouseDetail(Long productId, String thirdProductCode){
        // Both filters come from query parameters, may be null, and reach the service as given.
        return BasicResult.success(physicalWarehouseService.listProductCodeWarehouseDetail(productId, thirdProductCode));
    }

    @ResponseBody
    @GetMapping("/listProductCodeExclusiveDetail")
    public BasicResult<PageResult<ProductCodeExclusiveResultVO>> listProductCodeExclusiveDetail(Long productId, String thirdProductCode){
        // Uses the same parameter handling as the warehouse detail query, but answers from the
        // exclusive-detail lookup.
        return BasicResult.success(physicalWarehouseService.listProductCodeExclusiveDetail(productId, thirdProductCode));
    }
}
