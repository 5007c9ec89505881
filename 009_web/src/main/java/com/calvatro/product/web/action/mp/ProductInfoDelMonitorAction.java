/*
 * Exposes the soft-delete monitoring report. It offers paged lists of soft-deleted standard
 * products and of their details, a lookup of one deleted product by code, lookups of the merchants
 * and stores tied to that code, and Excel exports of both lists. The list and lookup endpoints
 * delegate to ProductInfoManage or ProductManage and wrap the result. The exports pass the request
 * filters, with a dedicated handler, to the shared data exporter and return the DataTask it
 * reports. The class is generic over two query types, so the paged endpoints bind their bodies to
 * MonitorDTO and DetailDTO, bounded by the deleted-product monitor and detail DTOs.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.manage.ProductInfoManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.support.data.expt.handler.DeletedProducDetailtExportHandler;
import com.calvatro.product.business.support.data.expt.handler.DeletedProductExportHandler;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.DeletedProductDetailDTO;
import com.calvatro.product.model.dto.DeletedProductMonitorDTO;
import com.calvatro.product.model.vo.DeletedProductDetailVO;
import com.calvatro.product.model.vo.DeletedProductMonitorVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 商品软删监控报表
 *
 */
@Api(value = "ProductInfoDelMonitorAction", tags = {"软删监控报表"})
@RestController
@RequestMapping("/back/mp/delMonitor")
public class ProductInfoDelMonitorAction<MonitorDTO extends DeletedProductMonitorDTO, DetailDTO extends DeletedProductDetailDTO> {

    @Autowired
    private ProductInfoManage productInfoManage;
    @Autowired
    private ProductManage productManage;
    // Shared export engine. Each export call pairs it with one of the two handlers below, and the
    // handler decides which report is written.
    @Resource
    private DataExporter dataExporter;
    @Resource
    private DeletedProductExportHandler exportHandler;
    @Resource
    private DeletedProducDetailtExportHandler detailtExportHandler;


    @ApiOperation(value = "软删监控报表")
    @PostMapping("/listDeletedProductByPage")
    public BasicResult<PageResult<DeletedProductMonitorVO>> listDeletedProductByPage(@RequestBody MonitorDTO dto) {
        // A missing body is rejected with business code 100062, so the manage layer always
        // receives a non-null query.
        if(dto == null){
            throw OdyExceptionFactory.businessException("100062");
        }
        PageResult<DeletedProductMonitorVO> result = productInfoManage.listDeletedProductByPage(dto);
        return BasicResult.success(result);
    }


    @ApiOperation(value = "软删监控报表导出")
    @PostMapping(value = {"/exportData"})
    public ObjectResult<DataTask> exportData(@RequestBody QueryArgs args, HttpServletRequest request, HttpServletResponse response) throws Exception {
        DataExportParam param = new DataExportParam("商品软删监控报表导出.xlsx");
        // Only the filters map of QueryArgs is forwarded, so the handler sees nothing else from
        // the request body.
        param.setParameters(args.getFilters());
        ExportContext ctx = this.dataExporter.exportData(this.exportHandler, param);
        // The context must hold a DataTask under task. The whole task object is returned, not just
        // its id as in the combined-product export.
        DataTask t = (DataTask) ctx.get("task");
        return ObjectResult.ok(t);
    }

    @ApiOperation("根据软删标品ID查询软删标品详情")
    @GetMapping("/getByCode")
    public ObjectResult<DeletedProductMonitorVO> getByCode(@RequestParam("code") String code) {
        // The single product comes from ProductInfoManage, while the merchant and store lists
        // below come from ProductManage.
        DeletedProductMonitorVO vo = productInfoManage.queryDeletedProductInfoByCode(code);
        return ObjectResult.ok(vo);
    }

    @ApiOperation("根据软删标品ID查询商家列表")
    @GetMapping("/queryMerchantListByCode")
    public BasicResult<List<MerchantOrgOutDTO>> queryMerchantListByCode(@RequestParam("code") String code){
        List<MerchantOrgOutDTO> merchantList = productManage.queryMerchantListByDeletedCode(code);
        return BasicResult.success(merchantList);
    }

    @ApiOperation("根据软删标品ID查询店铺列表")
    @GetMapping("/queryStoreListByCode")
    public BasicResult<List<StoreOrgInfoOutDTO>> queryStoreListByCode(@RequestParam("code") String code){
        List<StoreOrgInfoOutDTO> storeList = productManage.queryStoreListByParam(code);
        return BasicResult.success(storeList);
    }

    @ApiOperation(value = "软删商品明细监控报表")
    @PostMapping("/listDeletedProductDetailByPage")
    public BasicResult<PageResult<DeletedProductDetailVO>> listDeletedProductDetailByPage(@RequestBody DetailDTO dto) {
        // Same null guard and business code as the summary list, applied to the detail query.
        if(dto == null){
            throw OdyExceptionFactory.businessException("100062");
        }
        // Details are paged by ProductManage, whereas the summary list is paged by
        // ProductInfoManage.
        PageResult<DeletedProductDetailVO> result = productManage.listDeletedProductDetailByPage(dto);
        return BasicResult.success(result);
    }


    @ApiOperation(value = "软删监控报表明细导出")
    @PostMapping(value = {"/exportDetailData"})
    public ObjectResult<DataTask> exportDetailData(@RequestBody QueryArgs args, HttpServletRequest request, HttpServletResponse response) throws Exception {
        DataExportParam param = new DataExportParam("软删监控报表明细导出.xlsx");
        // The filters go to the detail handler instead of the summary handler; otherwise this path
        // matches exportData.
        param.setParameters(args.getFilters());
        ExportContext ctx = this.dataExporter.exportData(this.detailtExportHandler, param);
        DataTask t = (DataTask) ctx.get("task");
        return ObjectResult.ok(t);
    }
}
