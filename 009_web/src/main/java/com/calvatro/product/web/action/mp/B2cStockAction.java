/*
 * Serves B2C stock lookups, exports and stock calibration over HTTP. Paged record lookups either
 * go to ErpWarehouseStockService or are sent to JiuZhouService as request objects. For the
 * JiuZhouService calls, the local warehouse id is first mapped to its outWarehouseCode through
 * ImWarehouseMapper. The external page is then rewrapped as the project's PageResult, carrying its
 * data and pagination total. Exports put their inputs into a parameter map for DataExporter with
 * the matching handler and return the id of the DataTask found in the export context under "task".
 * The checkParam overloads run before any lookup and throw on missing keys, missing paging or a
 * limit above 100.
 */
package com.calvatro.product.web.action.mp;

import cn.hutool.core.util.ObjectUtil;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImWarehouseMapper;
import com.calvatro.product.business.manage.stock.ErpWarehouseStockService;
import com.calvatro.product.business.manage.stock.ReleaseRetryManage;
import com.calvatro.product.business.support.data.expt.handler.B2cFreezeStockExportHandler;
import com.calvatro.product.business.support.data.expt.handler.B2cStockExportHandler;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.dto.B2cGoodsStockReq;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.third.auth.service.auth.api.business.JiuZhouService;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cHaltSaleRecordRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cHaltSaleRecordResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cLimitRecordRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cLimitRecordResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cSmallRecordRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cSmallRecordResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cWholesaleRecordRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cWholesaleRecordResponse;

import io.swagger.annotations.Api;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import net.hasor.utils.StringUtils;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(description ="b2c库存")
@RequestMapping("b2cStock")
@RestController
public class B2cStockAction extends BaseController {
    @Autowired
    private JiuZhouService jiuZhouService;

    @Autowired
    private ReleaseRetryManage releaseRetryManage;

    @Resource
    private DataExporter dataExporter;

    @Autowired
    private B2cStockExportHandler b2cStockExportHandler;
    @Autowired
    private B2cFreezeStockExportHandler b2cFreezeStockExportHandler;
    @Autowired
    private ErpWarehouseStockService warehouseStockService;
    @Autowired
    private ImWarehouseMapper imWarehouseMapper;

    @PostMapping("getGoodsRecord")
    public PageResult getB2cGoodsStockRecord(@RequestBody B2cGoodsStockReq req){
        // The non-empty literal "1" stands in for the goods code, so this check only requires page
        // and limit to be present with limit at most 100.
        checkParam("1",req.getPage(),req.getLimit());
        return warehouseStockService.getB2cGoodsStockRecord(req);
    }

    @GetMapping("getGoodsFreezeRecord")
    public PageResult getGoodsFreezeRecord(Integer type, Long warehouseId,String thirdProductCode,Integer page, Integer limit){
        // The type argument is not validated and reaches the service as received, possibly null.
        checkParam(warehouseId,thirdProductCode,page,limit);
        return warehouseStockService.getGoodsFreezeRecord(type,warehouseId,thirdProductCode,page,limit);
    }

    @PostMapping("export")
    public BasicResult export(@RequestBody B2cGoodsStockReq req) throws Exception {
        // CollectionUtils treats null as empty, so business error 150000 is thrown whenever
        // neither code list holds any entry.
        if (CollectionUtils.isEmpty(req.getCodes()) && CollectionUtils.isEmpty(req.getThirdMerchantProductCodes())) {
            throw OdyExceptionFactory.businessException("150000", new Object[]{"请使用批量查询，然后进行导出。"});
        }
        DataExportParam param = new DataExportParam();
        Map<String, Object> maps = new HashMap<>(16);
        // The whole request object travels to the export handler under the single key "data".
        maps.put("data", req);
        param.setParameters(maps);
        ExportContext ctx = dataExporter.exportData(b2cStockExportHandler, param);
        // The DataTask created for the export is read from the context under "task", and its id is
        // returned so the caller can follow the task.
        DataTask t = (DataTask) ctx.get("task");
        return BasicResult.success(t.getId());
    }

    @GetMapping("exportFreeze")
    public BasicResult exportFreeze(Long warehouseId,String thirdProductCode,Integer type) throws Exception {
        // Page 1 and limit 2 are fixed values that always pass the paging checks, so only
        // warehouseId and thirdProductCode are actually checked.
        checkParam(warehouseId,thirdProductCode,1,2);

        DataExportParam param = new DataExportParam();

        Map<String, Object> maps = new HashMap<>(16);
        // The handler receives three keys; type may be null because it is never checked.
        maps.put("thirdProductCode", thirdProductCode);
        maps.put("warehouseId", warehouseId);
        maps.put("type", type);
        param.setParameters(maps);
        ExportContext ctx = dataExporter.exportData(b2cFreezeStockExportHandler, param);
        DataTask t = (DataTask) ctx.get("task");
        return BasicResult.success(t.getId());
    }


    @GetMapping("getWholesaleWarehouseRecord")
    public PageResult getWholesaleWarehouseRecord(Long warehouseId,String goodsCode,Integer page,Integer limit){
        checkParam(warehouseId,goodsCode,page,limit);

        GetB2cWholesaleRecordRequest request = new GetB2cWholesaleRecordRequest();
        request.setGoodsCode(goodsCode);
        // The local warehouse id is turned into the outWarehouseCode column of the row with that
        // id, and the external service receives it as whid.
        request.setWhid(imWarehouseMapper.getForString(new Q("outWarehouseCode").eq("id", warehouseId)));
        request.setPage(page);
        request.setLimit(limit);

        com.calvatro.third.auth.service.auth.api.response.jiuzhou.PageResult<GetB2cWholesaleRecordResponse> pageResult = jiuZhouService.getB2cWholesaleStockRecord(request);
        // The external page is mapped to the local PageResult by copying its data list and taking
        // the total from its pagination object.
        return PageResult.ok(pageResult.getData()).withTotal(pageResult.getPagination().getTotal());
    }


    @GetMapping("getSmallWarehouseRecord")
    public PageResult getSmallWarehouseRecord(Long warehouseId,String goodsCode,Integer page,Integer limit){
        checkParam(warehouseId,goodsCode,page,limit);
        GetB2cSmallRecordRequest request = new GetB2cSmallRecordRequest();
        request.setWhid(imWarehouseMapper.getForString(new Q("outWarehouseCode").eq("id", warehouseId)));
        request.setGoodsCode(goodsCode);
        request.setPage(page);
        request.setLimit(limit);

        com.calvatro.third.auth.service.auth.api.response.jiuzhou.PageResult<GetB2cSmallRecordResponse> pageResult = jiuZhouService.getB2cSmallStockRecord(request);
        return PageResult.ok(pageResult.getData()).withTotal(pageResult.getPagination().getTotal());
    }


    @GetMapping("getGoodsCodeLimitRecord")
    public PageResult getGoodsCodeLimitRecord(Long warehouseId,String goodsCode,Integer type,Integer page,Integer limit){
        checkParam(warehouseId,goodsCode,page,limit);
        GetB2cLimitRecordRequest request = new GetB2cLimitRecordRequest();
        request.setWhid(imWarehouseMapper.getForString(new Q("outWarehouseCode").eq("id", warehouseId)));
        request.setGoodsCode(goodsCode);
        request.setPage(page);
        request.setLimit(limit);
        // An omitted type defaults to 1, and any other value is passed on unchanged.
        request.setType(Objects.isNull(type) ? 1 : type);

        com.calvatro.third.auth.service.auth.api.response.jiuzhou.PageResult<GetB2cLimitRecordResponse> pageResult = jiuZhouService.getB2cLimitStockRecord(request);
        return PageResult.ok(pageResult.getData()).withTotal(pageResult.getPagination().getTotal());

    }


    @GetMapping("getGoodsCodeHaltSaleRecord")
    public PageResult getGoodsCodeHaltSaleRecord(String goodsCode,Integer page,Integer limit){
        // Halt-sale records are looked up by goods code alone, so the overload without a warehouse
        // id is used.
        checkParam(goodsCode,page,limit);
        GetB2cHaltSaleRecordRequest request = new GetB2cHaltSaleRecordRequest();
        request.setGoodsCode(goodsCode);
        request.setPage(page);
        request.setLimit(limit);

        com.calvatro.third.auth.service.auth.api.response.jiuzhou.PageResult<GetB2cHaltSaleRecordResponse> pageResult = jiuZhouService.getB2cHaltSaleStockRecord(request);
        return PageResult.ok(pageResult.getData()).withTotal(pageResult.getPagination().getTotal());
    }

    @GetMapping("calibrationGoodsCOdeStock")
    public BasicResult calibrationGoodsCOdeStock(String goodsCode){
        // The literal paging values 1 and 2 always pass, so only a non-empty goodsCode is
        // required.
        checkParam(goodsCode,1,2);

        // The success text is returned only if calibration completes without throwing.
        releaseRetryManage.calibrationGoodsCOdeStock(goodsCode);

        return BasicResult.success("校准成功");
    }
    /**
     * Checks run in order: warehouse id, then goods code, then paging, then limit; the first
     * failure throws business error 150000 with its message. A limit of 100 passes and 101 fails,
     * while page is only checked for null, so 0 or negative values pass.
     */
    public void checkParam(Long warehouseId,String goodsCode,Integer page,Integer limit){

        if (ObjectUtil.isNull(warehouseId)){
            throw OdyExceptionFactory.businessException("150000",  new Object[]{"仓库ID为空为空"});
        }

        if (StringUtils.isEmpty(goodsCode)){
            throw  OdyExceptionFactory.businessException("150000", new Object[]{"发货码为空"});
        }

        if (page == null || limit == null){
            throw OdyExceptionFactory.businessException("150000", new Object[]{"分页为空"});
        }else if (limit > 100){
            throw OdyExceptionFactory.businessException("150000", new Object[]{"当前页过大"});
        }
    }

    /**
     * Runs the same goods-code and paging rules as the four-argument overload, with no warehouse
     * id check.
     */
    public void checkParam(String goodsCode,Integer page,Integer limit){

        if (StringUtils.isEmpty(goodsCode)){
            throw  OdyExceptionFactory.businessException("150000", new Object[]{"发货码为空"});
        }

        if (page == null || limit == null){
            throw OdyExceptionFactory.businessException("150000", new Object[]{"分页为空"});
        }else if (limit > 100){
            throw OdyExceptionFactory.businessException("150000", new Object[]{"当前页过大"});
        }
    }

}
