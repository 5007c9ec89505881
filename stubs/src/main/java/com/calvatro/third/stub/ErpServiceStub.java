// Stand-in for the third-party ERP services (YiDing warehouse stock and delivery codes, chain-store stock and prices): answers from stub-data/third.json, filtered and paged as asked.
package com.calvatro.third.stub;

import static ody.soa.merchant.impl.MerchantStubData.in;
import static ody.soa.merchant.impl.MerchantStubData.read;
import static ody.soa.merchant.impl.MerchantStubData.rows;
import static ody.soa.merchant.impl.MerchantStubData.select;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.third.auth.service.auth.api.business.JiuZhouService;
import com.calvatro.third.auth.service.auth.api.business.LianSuoErpService;
import com.calvatro.third.auth.service.auth.api.request.jiuzhou.QueryDeliveryCodeByProductIdRequest;
import com.calvatro.third.auth.service.auth.api.request.liansuo.LianSuoErpQueryPriceRequest;
import com.calvatro.third.auth.service.auth.api.request.liansuo.LianSuoErpQueryStockRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cGoodsStockRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cGoodsStockResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cHaltSaleRecordRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cHaltSaleRecordResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cLimitRecordRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cLimitRecordResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cSmallRecordRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cSmallRecordResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cWholesaleRecordRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetB2cWholesaleRecordResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetDeliveryCodeBySkuIdListMapResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetDeliveryCodeBySkuIdListMapV1Response;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetRealDeliveryCodeBySkuIdListMapResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.PageResult;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.QueryDeliveryCodeByProductIdResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.QueryThirdCodeStockPriceBySkuIdResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockDTO;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockSyncRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockSyncV1Request;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.ThirdMerchantCodeDTO;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.WarehouseStockDTO;
import com.calvatro.third.auth.service.auth.api.response.liansuo.LianSuoErpQueryPriceResponse;
import com.calvatro.third.auth.service.auth.api.response.liansuo.LianSuoErpQueryStockResponse;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import ody.soa.merchant.impl.MerchantStubData;
import ody.soa.util.PageResponse;
import org.springframework.stereotype.Service;

@Service
public class ErpServiceStub implements JiuZhouService, LianSuoErpService {

    private final JSONObject data = read("stub-data/third.json");

    /** The stock of each warehouse and goods code pair asked for that the ERP holds. */
    @Override
    public List<GetB2cGoodsStockResponse> getB2cGoodsStockRecord(GetB2cGoodsStockRequest request) {
        List<GetB2cGoodsStockResponse> result = new ArrayList<>();
        for (JSONObject goods : rows(data, "goods")) {
            boolean asked = request.getWarehouseGoodsCodeList() != null && request.getWarehouseGoodsCodeList().contains(
                    new GetB2cGoodsStockRequest.WarehouseGoodsCode(goods.getString("warehouseOutCode"), goods.getString("thirdMerchantCode")));
            if (asked) {
                GetB2cGoodsStockResponse response = new GetB2cGoodsStockResponse();
                response.setOutWarehouseCode(goods.getString("warehouseOutCode"));
                response.setThirdMerchantProductCode(goods.getString("thirdMerchantCode"));
                response.setTotalStockNum(goods.getBigDecimal("stockNum"));
                response.setFreezeStockNum(goods.getBigDecimal("freezeStockNum"));
                response.setAvailableStockNum(goods.getBigDecimal("stockNum").subtract(goods.getBigDecimal("freezeStockNum")));
                result.add(response);
            }
        }
        return result;
    }

    @Override
    public PageResult<GetB2cWholesaleRecordResponse> getB2cWholesaleStockRecord(GetB2cWholesaleRecordRequest request) {
        return records("wholesale", r -> matches(r, request.getGoodsCode(), request.getWhid()), request.getPage(), request.getLimit(),
                GetB2cWholesaleRecordResponse.class);
    }

    @Override
    public PageResult<GetB2cSmallRecordResponse> getB2cSmallStockRecord(GetB2cSmallRecordRequest request) {
        return records("small", r -> matches(r, request.getGoodsCode(), request.getWhid()), request.getPage(), request.getLimit(),
                GetB2cSmallRecordResponse.class);
    }

    @Override
    public PageResult<GetB2cLimitRecordResponse> getB2cLimitStockRecord(GetB2cLimitRecordRequest request) {
        return records("limit", r -> matches(r, request.getGoodsCode(), request.getWhid())
                && (request.getType() == null || request.getType().equals(r.getInteger("limitType"))), request.getPage(), request.getLimit(),
                GetB2cLimitRecordResponse.class);
    }

    @Override
    public PageResult<GetB2cHaltSaleRecordResponse> getB2cHaltSaleStockRecord(GetB2cHaltSaleRecordRequest request) {
        return records("haltSale", r -> matches(r, request.getGoodsCode(), request.getWhid()), request.getPage(), request.getLimit(),
                GetB2cHaltSaleRecordResponse.class);
    }

    @Override
    public GetDeliveryCodeBySkuIdListMapResponse getDeliveryCodeBySkuIdListMap(QueryDeliveryCodeByProductIdRequest request) {
        RealStockSyncRequest sync = new RealStockSyncRequest();
        sync.setCodeInfoList(codeInfo(request.getSkuIdList(), null));
        GetDeliveryCodeBySkuIdListMapResponse response = new GetDeliveryCodeBySkuIdListMapResponse();
        response.setCode(0);
        response.setData(sync);
        return response;
    }

    @Override
    public GetDeliveryCodeBySkuIdListMapV1Response getDeliveryCodeBySkuIdListMapV1(QueryDeliveryCodeByProductIdRequest request) {
        RealStockSyncV1Request sync = new RealStockSyncV1Request();
        sync.setCodeInfoList(codeInfo(request.getSkuIdList(), null));
        GetDeliveryCodeBySkuIdListMapV1Response response = new GetDeliveryCodeBySkuIdListMapV1Response();
        response.setCode(0);
        response.setData(sync);
        return response;
    }

    /** The delivery codes of the skus asked for, warehouse by warehouse. */
    @Override
    public GetRealDeliveryCodeBySkuIdListMapResponse getRealDeliveryCodeBySkuIdListMap(QueryDeliveryCodeByProductIdRequest request) {
        Map<String, WarehouseStockDTO> warehouses = new LinkedHashMap<>();
        for (JSONObject goods : rows(data, "goods")) {
            String warehouseCode = goods.getString("warehouseOutCode");
            if (in(request.getSkuIdList(), goods.get("skuId")) && !warehouses.containsKey(warehouseCode)) {
                WarehouseStockDTO warehouse = new WarehouseStockDTO();
                warehouse.setWarehouseOutCode(warehouseCode);
                warehouse.setCodeInfoList(codeInfo(request.getSkuIdList(), warehouseCode));
                warehouses.put(warehouseCode, warehouse);
            }
        }
        RealStockRequest stock = new RealStockRequest();
        stock.setWarehouseList(new ArrayList<>(warehouses.values()));
        GetRealDeliveryCodeBySkuIdListMapResponse response = new GetRealDeliveryCodeBySkuIdListMapResponse();
        response.setCode(0);
        response.setData(stock);
        return response;
    }

    /** Each sku asked for with its goods codes. */
    @Override
    public QueryDeliveryCodeByProductIdResponse queryDeliveryCodeByProductIdCode(QueryDeliveryCodeByProductIdRequest request) {
        List<Object> result = new ArrayList<>();
        for (RealStockDTO code : codeInfo(request.getSkuIdList(), null)) {
            JSONObject item = new JSONObject();
            item.put("skuId", code.getCode());
            List<String> goodsCodes = new ArrayList<>();
            code.getThirdMerchantCodeList().forEach(c -> goodsCodes.add(c.getThirdMerchantCode()));
            item.put("goodsCodeList", goodsCodes);
            result.add(item);
        }
        QueryDeliveryCodeByProductIdResponse response = new QueryDeliveryCodeByProductIdResponse();
        response.setData(result);
        return response;
    }

    /** The stock and prices of the skus asked for, one entry a warehouse and goods code. */
    @Override
    public QueryThirdCodeStockPriceBySkuIdResponse queryStockPriceBySkuId(QueryDeliveryCodeByProductIdRequest request) {
        List<Object> result = new ArrayList<>();
        for (JSONObject goods : rows(data, "goods")) {
            if (in(request.getSkuIdList(), goods.get("skuId"))) {
                JSONObject item = new JSONObject();
                item.put("skuId", goods.get("skuId"));
                item.put("goodsCode", goods.get("thirdMerchantCode"));
                item.put("warehouseCode", goods.get("warehouseOutCode"));
                item.put("stockNum", goods.getBigDecimal("stockNum").subtract(goods.getBigDecimal("freezeStockNum")));
                item.put("costPrice", goods.get("costPrice"));
                item.put("retailPrice", goods.get("retailP"));
                result.add(item);
            }
        }
        QueryThirdCodeStockPriceBySkuIdResponse response = new QueryThirdCodeStockPriceBySkuIdResponse();
        response.setData(result);
        return response;
    }

    @Override
    public LianSuoErpQueryPriceResponse queryGoodsPrice(LianSuoErpQueryPriceRequest request) {
        List<LianSuoErpQueryPriceResponse.PriceInfo> rows = select(chainRows(request.getOrgId(), request.getLastModifyTime()), r -> true,
                LianSuoErpQueryPriceResponse.PriceInfo.class);
        LianSuoErpQueryPriceResponse response = new LianSuoErpQueryPriceResponse();
        response.setCode(request.getOrgId() == null ? "ERROR" : "OK");
        response.setMessage(request.getOrgId() == null ? "orgId is required" : "OK");
        response.setTotalCount(rows.size());
        response.setRetailP(MerchantStubData.page(rows, request.getPageIndex(), request.getPageSize()).getData());
        return response;
    }

    @Override
    public LianSuoErpQueryStockResponse queryGoodsStock(LianSuoErpQueryStockRequest request) {
        List<LianSuoErpQueryStockResponse.StockInfo> rows = select(chainRows(request.getOrgId(), request.getLastModifyTime()), r -> true,
                LianSuoErpQueryStockResponse.StockInfo.class);
        LianSuoErpQueryStockResponse response = new LianSuoErpQueryStockResponse();
        response.setCode(request.getOrgId() == null ? "ERROR" : "OK");
        response.setMessage(request.getOrgId() == null ? "orgId is required" : "OK");
        response.setTotalCount(rows.size());
        response.setBalance(MerchantStubData.page(rows, request.getPageIndex(), request.getPageSize()).getData());
        return response;
    }

    /** The goods of the chain store changed since the time asked for. */
    private List<JSONObject> chainRows(String orgId, String lastModifyTime) {
        JSONObject since = new JSONObject();
        since.put("time", lastModifyTime);
        Date from = lastModifyTime == null ? null : since.getDate("time");
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject row : rows(data, "chainStores")) {
            if (Objects.equals(orgId, row.getString("orgId")) && (from == null || !row.getDate("lastModifyTime").before(from))) {
                result.add(row);
            }
        }
        return result;
    }

    /** Each sku asked for with the goods codes it has (in the one warehouse, when one is named). */
    private List<RealStockDTO> codeInfo(List<String> skuIds, String warehouseCode) {
        Map<String, RealStockDTO> codes = new LinkedHashMap<>();
        for (JSONObject goods : rows(data, "goods")) {
            if (skuIds == null || !in(skuIds, goods.get("skuId")) || (warehouseCode != null && !warehouseCode.equals(goods.getString("warehouseOutCode")))) {
                continue;
            }
            RealStockDTO code = codes.computeIfAbsent(goods.getString("skuId"), s -> {
                RealStockDTO c = new RealStockDTO();
                c.setCode(s);
                c.setThirdMerchantCodeList(new ArrayList<>());
                return c;
            });
            BigDecimal available = goods.getBigDecimal("stockNum").subtract(goods.getBigDecimal("freezeStockNum"));
            ThirdMerchantCodeDTO thirdCode = code.getThirdMerchantCodeList().stream()
                    .filter(c -> c.getThirdMerchantCode().equals(goods.getString("thirdMerchantCode"))).findFirst().orElse(null);
            if (thirdCode != null) {
                // The same goods code in another warehouse: its stock adds up.
                thirdCode.setStockNum(thirdCode.getStockNum().add(available));
                continue;
            }
            thirdCode = new ThirdMerchantCodeDTO();
            thirdCode.setThirdMerchantCode(goods.getString("thirdMerchantCode"));
            thirdCode.setStockNum(available);
            thirdCode.setCostPrice(goods.getBigDecimal("costPrice"));
            thirdCode.setLastModifyTime(goods.getDate("lastModifyTime"));
            code.getThirdMerchantCodeList().add(thirdCode);
        }
        return new ArrayList<>(codes.values());
    }

    private static boolean matches(JSONObject record, String goodsCode, String whid) {
        return (goodsCode == null || goodsCode.equals(record.getString("goodsCode"))) && (whid == null || whid.equals(record.getString("whid")));
    }

    private <T> PageResult<T> records(String type, Predicate<JSONObject> filter, Integer page, Integer limit, Class<T> recordType) {
        List<T> rows = select(rows(data, "stockRecords"), r -> type.equals(r.getString("type")) && filter.test(r), recordType);
        PageResponse<T> onePage = MerchantStubData.page(rows, page, limit);
        PageResult<T> result = new PageResult<>();
        result.setData(onePage.getData());
        PageResult.Pagination pagination = new PageResult.Pagination();
        pagination.setTotal(onePage.getTotal());
        result.setPagination(pagination);
        return result;
    }
}
