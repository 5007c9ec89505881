/*
 * Answers stock queries for batches of up to 100 product codes or ERP goods codes. Each request
 * loads per-warehouse stock rows through the mapper and passes copies of them to the warehouse
 * stock service to get freeze quantities. It then recomputes each matched row's available stock as
 * stock minus freeze. Finally it groups the rows by the requested key and sums them into
 * small-warehouse and wholesale-warehouse totals, plus breakdowns by warehouse name. Both methods
 * follow the same steps and differ only in which list goes to the mapper and which field groups
 * the rows.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.manage.stock.WarehouseStockService;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.model.enums.stock.WareHouseTypeEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.vo.stock.ErpWarehouseStockVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.ErpStockService;
import ody.soa.product.request.ErpStockQueryByCodeRequest;
import ody.soa.product.request.ErpStockQueryByErpGoodsCodeRequest;
import ody.soa.product.response.ErpStockQueryByCodeResponse;
import ody.soa.product.response.ErpStockQueryByErpGoodsCodeResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Registered both as a Spring bean and as the SOA implementation of ErpStockService, so remote
 * callers reach these methods through that interface.
 */
@Service
@SoaServiceRegister(interfaceClass = ErpStockService.class)
public class ErpStockServiceImpl implements ErpStockService {

    private static final Logger logger = LoggerFactory.getLogger(ErpStockServiceImpl.class);

    /**
     * Supplies the freeze quantities, keyed by warehouse and ERP goods code, for the rows loaded
     * in each method.
     */
    @Resource
    private WarehouseStockService warehouseStockService;

    /**
     * Loads the raw per-warehouse stock rows, filtered by system source and by whichever of the
     * two code lists is non-null.
     */
    @Resource
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    /**
     * Returns one response per product code that has at least one stock row, so codes with no rows
     * are absent. List order follows the grouping map, not the request order.
     */
    @Override
    public OutputDTO<List<ErpStockQueryByCodeResponse>> queryErpStockByCode(InputDTO<ErpStockQueryByCodeRequest> input) {
        // Logs the whole request serialized as JSON before validation, so rejected calls are
        // logged too.
        logger.info("queryErpStockByCode params:{}", JSONObject.toJSONString(input));
        // Null input, null data or an empty code list is rejected before any database work.
        if (Objects.isNull(input) || Objects.isNull(input.getData()) || CollectionUtils.isEmpty(input.getData().getCodeList())) {
            return SoaUtil.resultError("参数不能为空");
        }
        // Caps a batch at 100 codes: 100 passes and 101 is rejected.
        if (input.getData().getCodeList().size() > 100) {
            return SoaUtil.resultError("单次处理数量超过上限100");
        }
        // The ERP goods code list is passed as null so that rows are selected by product code
        // only.
        List<ErpWarehouseStockVO> vos = erpWarehouseStockMapper.listErpStock(input.getData().getSysSource(), input.getData().getCodeList(), null);
        // Rows are copied into PO objects by matching property names. The service therefore works
        // on separate objects, and the VOs change only in the loop below.
        List<ErpWarehouseStockPO> pos = warehouseStockService.listWarehouseAvailableStock(vos.stream().map(v -> {
            ErpWarehouseStockPO e = new ErpWarehouseStockPO();
            BeanUtils.copyProperties(v, e);
            return e;
        }).collect(Collectors.toList()), Boolean.TRUE);
        // Keys join the warehouse id and ERP goods code with an underscore, so warehouse 12 and
        // goods G001 give "12_G001". If the service returns the same key twice, the later freeze
        // value wins.
        Map<String, BigDecimal> stockMap = pos.stream().collect(Collectors.toMap(o -> o.getWarehouseId() + "_" + o.getErpGoodsCode(), ErpWarehouseStockPO::getFreezeStockNum, (a, b) -> b));
        // Rows whose key is not in the map keep the freeze and available values the mapper loaded.
        vos.forEach(o -> {
            if (stockMap.containsKey(o.getWarehouseId() + "_" + o.getErpGoodsCode())) {
                o.setFreezeStockNum(stockMap.get(o.getWarehouseId() + "_" + o.getErpGoodsCode()));
                // For example, stock 50 with freeze 8 gives available 42. The subtraction is done
                // in BigDecimal, so no rounding occurs.
                o.setAvailableStockNum(o.getStockNum().subtract(o.getFreezeStockNum()));
            }
        });
        // Grouping by code collects every warehouse row of one product. Warehouse type is matched
        // by comparing the enum code's string form with the row's type string, so rows of any
        // other type count toward none of the six figures. Each sum starts from zero, so a product
        // with no small-warehouse rows reports 0 and an empty per-warehouse map. Rows that share a
        // warehouse name are added together in the per-warehouse maps.
        List<ErpStockQueryByCodeResponse> result = vos.stream().collect(Collectors.groupingBy(ErpWarehouseStockVO::getCode)).entrySet().stream().map(o -> {
            ErpStockQueryByCodeResponse res = new ErpStockQueryByCodeResponse();
            res.setCode(o.getKey());
            //小仓总库存
            res.setSmallTotalStock(o.getValue().stream().filter(a -> WareHouseTypeEnum.SMALL_WAREHOUSE.getCode().toString().equals(a.getWarehouseType())).map(ErpWarehouseStockVO::getAvailableStockNum).reduce(BigDecimal.ZERO, BigDecimal::add));
            //批发仓总库存（可售库存）
            res.setWholesaleTotalStock(o.getValue().stream().filter(a -> WareHouseTypeEnum.WHOLESALE_WAREHOUSE.getCode().toString().equals(a.getWarehouseType())).map(ErpWarehouseStockVO::getAvailableStockNum).reduce(BigDecimal.ZERO, BigDecimal::add));
            //批发仓真实总库存
            res.setRealTotalStock(o.getValue().stream().filter(a -> WareHouseTypeEnum.WHOLESALE_WAREHOUSE.getCode().toString().equals(a.getWarehouseType())).map(ErpWarehouseStockVO::getRealStockNum).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add));
            //小仓仓库库存
            res.setSmallWarehouseStock(o.getValue().stream().filter(a -> WareHouseTypeEnum.SMALL_WAREHOUSE.getCode().toString().equals(a.getWarehouseType())).collect(Collectors.groupingBy(ErpWarehouseStockVO::getWarehouseName)).entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, a -> a.getValue().stream().map(ErpWarehouseStockVO::getAvailableStockNum).reduce(BigDecimal.ZERO, BigDecimal::add))));
            //批发仓仓库库存(可售库存)
            res.setWholesaleWarehouseStock(o.getValue().stream().filter(a -> WareHouseTypeEnum.WHOLESALE_WAREHOUSE.getCode().toString().equals(a.getWarehouseType())).collect(Collectors.groupingBy(ErpWarehouseStockVO::getWarehouseName)).entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, a -> a.getValue().stream().map(ErpWarehouseStockVO::getAvailableStockNum).reduce(BigDecimal.ZERO, BigDecimal::add))));
            //批发仓仓库库存（真实库存）
            res.setRealWarehouseStock(o.getValue().stream().filter(a -> WareHouseTypeEnum.WHOLESALE_WAREHOUSE.getCode().toString().equals(a.getWarehouseType())).collect(Collectors.groupingBy(ErpWarehouseStockVO::getWarehouseName)).entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, a -> a.getValue().stream().map(ErpWarehouseStockVO::getRealStockNum).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add))));
            return res;
        }).collect(Collectors.toList());
        // Wraps the grouped list in the standard success envelope.
        return OutputUtil.success(result);
    }

    /**
     * Runs the same pipeline as the code-based query, but selects and groups rows by ERP goods
     * code, so each response sums one goods code across all warehouses.
     */
    @Override
    public OutputDTO<List<ErpStockQueryByErpGoodsCodeResponse>> queryErpStockByCodeByErpGoodsCode(InputDTO<ErpStockQueryByErpGoodsCodeRequest> input) {
        // Logs the serialized request before the same null, empty and size checks as the
        // code-based query.
        logger.info("queryErpStockByCodeByErpGoodsCode params:{}", JSONObject.toJSONString(input));
        if (Objects.isNull(input) || Objects.isNull(input.getData()) || CollectionUtils.isEmpty(input.getData().getErpGoodsCodeList())) {
            return SoaUtil.resultError("参数不能为空");
        }
        // Applies the same 100-item batch limit to ERP goods codes.
        if (input.getData().getErpGoodsCodeList().size() > 100) {
            return SoaUtil.resultError("单次处理数量超过上限100");
        }
        // Here the product code list is null, so only the ERP goods codes filter the rows, still
        // scoped by system source.
        List<ErpWarehouseStockVO> vos = erpWarehouseStockMapper.listErpStock(input.getData().getSysSource(), null, input.getData().getErpGoodsCodeList());
        // The PO copies go to the service with the same flag as in the code-based query, so freeze
        // values are derived the same way for both entry points.
        List<ErpWarehouseStockPO> pos = warehouseStockService.listWarehouseAvailableStock(vos.stream().map(v -> {
            ErpWarehouseStockPO e = new ErpWarehouseStockPO();
            BeanUtils.copyProperties(v, e);
            return e;
        }).collect(Collectors.toList()), Boolean.TRUE);
        // Uses the same key format. Because the key already contains the ERP goods code, each
        // freeze value lines up with the matching rows of this query.
        Map<String, BigDecimal> stockMap = pos.stream().collect(Collectors.toMap(o -> o.getWarehouseId() + "_" + o.getErpGoodsCode(), ErpWarehouseStockPO::getFreezeStockNum, (a, b) -> b));
        // Rows without a freeze entry keep their loaded values, as in the code-based query.
        vos.forEach(o -> {
            if (stockMap.containsKey(o.getWarehouseId() + "_" + o.getErpGoodsCode())) {
                o.setFreezeStockNum(stockMap.get(o.getWarehouseId() + "_" + o.getErpGoodsCode()));
                o.setAvailableStockNum(o.getStockNum().subtract(o.getFreezeStockNum()));
            }
        });
        // The grouping key is the ERP goods code. The six figures below are computed exactly as in
        // the code-based query, so a change to one method's aggregation must be repeated here.
        List<ErpStockQueryByErpGoodsCodeResponse> result = vos.stream().collect(Collectors.groupingBy(ErpWarehouseStockVO::getErpGoodsCode)).entrySet().stream().map(o -> {
            ErpStockQueryByErpGoodsCodeResponse res = new ErpStockQueryByErpGoodsCodeResponse();
            res.setErpGoodsCode(o.getKey());
            //小仓总库存
            res.setSmallTotalStock(o.getValue().stream().filter(a -> WareHouseTypeEnum.SMALL_WAREHOUSE.getCode().toString().equals(a.getWarehouseType())).map(ErpWarehouseStockVO::getAvailableStockNum).reduce(BigDecimal.ZERO, BigDecimal::add));
            //批发仓总库存（可售库存）
            res.setWholesaleTotalStock(o.getValue().stream().filter(a -> WareHouseTypeEnum.WHOLESALE_WAREHOUSE.getCode().toString().equals(a.getWarehouseType())).map(ErpWarehouseStockVO::getAvailableStockNum).reduce(BigDecimal.ZERO, BigDecimal::add));
            //批发仓真实总库存
            res.setRealTotalStock(o.getValue().stream().filter(a -> WareHouseTypeEnum.WHOLESALE_WAREHOUSE.getCode().toString().equals(a.getWarehouseType())).map(ErpWarehouseStockVO::getRealStockNum).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add));
            //小仓仓库库存
            res.setSmallWarehouseStock(o.getValue().stream().filter(a -> WareHouseTypeEnum.SMALL_WAREHOUSE.getCode().toString().equals(a.getWarehouseType())).collect(Collectors.groupingBy(ErpWarehouseStockVO::getWarehouseName)).entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, a -> a.getValue().stream().map(ErpWarehouseStockVO::getAvailableStockNum).reduce(BigDecimal.ZERO, BigDecimal::add))));
            //批发仓仓库库存(可售库存)
            res.setWholesaleWarehouseStock(o.getValue().stream().filter(a -> WareHouseTypeEnum.WHOLESALE_WAREHOUSE.getCode().toString().equals(a.getWarehouseType())).collect(Collectors.groupingBy(ErpWarehouseStockVO::getWarehouseName)).entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, a -> a.getValue().stream().map(ErpWarehouseStockVO::getAvailableStockNum).reduce(BigDecimal.ZERO, BigDecimal::add))));
            //批发仓仓库库存（真实库存）
            res.setRealWarehouseStock(o.getValue().stream().filter(a -> WareHouseTypeEnum.WHOLESALE_WAREHOUSE.getCode().toString().equals(a.getWarehouseType())).collect(Collectors.groupingBy(ErpWarehouseStockVO::getWarehouseName)).entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, a -> a.getValue().stream().map(ErpWarehouseStockVO::getRealStockNum).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add))));
            return res;
        }).collect(Collectors.toList());
        // Wraps the grouped list in the standard success envelope.
        return OutputUtil.success(result);
    }

}
