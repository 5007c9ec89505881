/*
 * Imports per-store point-exchange prices for products from spreadsheet rows, as an asynchronous
 * import handler. importData finds the target stores from the department ids and channel in the
 * import parameters, loads their store records and the matching product rows, then hands both to
 * validate. validate checks each row and expands every passing row into one copy per store that
 * holds its SPU. doImport turns those copies into price-point DTOs and writes them in one batch
 * inside the entity extension opened from the import parameters, while failing rows come back as
 * row-numbered messages.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.ext.IEntityExt;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.support.data.impt.model.PointImportDTO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.price.MerchantProductPricePointDTO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePointPO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.data.impt.DataImportExt;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.util.DaoUtils;
import com.calvatro.util.value.ValueUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.QureyStoresByDepartmentIdRequest;
import ody.soa.merchant.response.QueryStoresByDepartmentIdResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Keeps no per-import state in fields; each import's data travels only through method arguments
 * and return values.
 */
@Component
public class StorePointImportHandler implements IAsyncDataImportHandler<PointImportDTO> {
    /**
     * Inclusive lower bound for the optional exchange amount: 0.01 passes and 0.00 fails. Together
     * with the two-decimal scale check, this allows at most 7 integer digits and 2 decimals.
     */
    private static final BigDecimal MIN_PRICE = new BigDecimal("0.01");

    /**
     * Inclusive upper bound: 9999999.99 passes, while 10000000 (scale 0) fails the range check and
     * gets the range message rather than the scale message.
     */
    private static final BigDecimal MAX_PRICE = new BigDecimal("9999999.99");

    /**
     * Injected collaborator that is handed back to the async import framework through
     * getAsyncDataImportAware.
     */
    @Resource
    private IAsyncDataImportAware<PointImportDTO> dataImportAware;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private MpPriceAuditManage mpPriceAuditManage;

    @Resource
    private MerchantRpcService merchantRpcService;

    @Override
    public IAsyncDataImportAware<PointImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public List<ExcelMsg> importData(List<PointImportDTO> data, DataImportParam param) throws Exception {
        int dataType = ValueUtils.convert(param.getParameters().get("dataType"), int.class).intValue();
        // SPU and SKU codes go into one set so that a single product query returns both levels,
        // which are later looked up by code in the same map.
        Set<String> codes = Sets.newHashSet();
        // Groups rows by SPU for the multi-spec consistency check in validate; rows without an SPU
        // are left out of the grouping.
        Map<String, List<PointImportDTO>> spuMap = data.stream().filter(d -> d.getSpu() != null).collect(Collectors.groupingBy(PointImportDTO::getSpu));
        for (PointImportDTO dto : data) {
            codes.add(dto.getSpu());
            if (StringUtils.hasText(dto.getSku()))
                codes.add(dto.getSku());
        }
        List<Long> departmentIdList;
        String channelCode = ValueUtils.convert(param.getParameters().get("channelCode"), String.class);

        departmentIdList = ValueUtils.convert(param.getParameters().get("departmentIds"), List.class);
        QureyStoresByDepartmentIdRequest request = new QureyStoresByDepartmentIdRequest();

        request.setDepartmentIds(departmentIdList);
        request.setChannelCode(channelCode);
        // The stores under the given departments and channel are fetched through the SOA SDK, and
        // each store's orgId is taken as its store id.
        PageResponse<QueryStoresByDepartmentIdResponse> invoke = SoaSdk.invoke(request);
        List<QueryStoresByDepartmentIdResponse> storeData = invoke.getData();
        List<Long> storeIdList = storeData.stream().map(QueryStoresByDepartmentIdResponse::getOrgId).collect(Collectors.toList());

        Map<Long, StoreOrgInfoOutDTO> storeMap = getStoreInfo(storeIdList);
        // Maps each product code to storeId and then to that store's product row.
        Map<Object, Map<Long, Map<String, Object>>> exists = listProductData(codes, dataType, storeMap);
        List<PointImportDTO> preImportData = Lists.newArrayList();
        // validate returns the row errors and, as a side effect, fills preImportData with one
        // entry per passing row and store.
        List<ExcelMsg> errors = validate(data, exists, preImportData, storeMap, spuMap);
        // doImport reads the first element to choose the point class, so it is called only when at
        // least one copy passed.
        if (!preImportData.isEmpty())
            doImport(preImportData, param, exists);
        return errors;
    }

    /**
     * exists and storeMap are the lookups built in importData, spuMap holds the rows grouped by
     * SPU, and preImportData is the output list that this method appends to.
     */
    private List<ExcelMsg> validate(List<PointImportDTO> data, Map<Object, Map<Long, Map<String, Object>>> exists, List<PointImportDTO> preImportData, Map<Long, StoreOrgInfoOutDTO> storeMap, Map<String, List<PointImportDTO>> spuMap) {
        // Each row is checked in a fixed order and stops at the first failed check. A row whose
        // point is null, zero or negative skips every other check and gets only the point error at the
        // bottom of the loop. A row that passes the field checks is then checked once for each
        // store that holds its SPU.
        List<ExcelMsg> errors = Lists.newArrayList();
        // Prefix for each store line in a row's combined message.
        String noticeStr = "店铺编码:";
        for (PointImportDTO dto : data) {
            // Dates come in pairs: both filled or both empty. A row with only one of them gets
            // this error and no further check.
            if ((dto.getStartDate() != null && dto.getEndDate() == null) || (dto
                    .getStartDate() == null && dto.getEndDate() != null)) {
                errors.add(new ExcelMsg(Integer.valueOf(dto.getRow()), "积分兑换起始时间和结束时间不允许仅填写其中的一项"));
                continue;
            }
            // Equal start and end dates pass, since only a start strictly after the end is
            // rejected.
            if (dto.getStartDate() != null && dto.getStartDate()
                    .after(dto.getEndDate())) {
                errors.add(new ExcelMsg(Integer.valueOf(dto.getRow()), "积分兑换起始时间不得晚于结束时间"));
                continue;
            }
            if (dto.getPoint() != null && dto.getPoint().longValue() > 0L) {
                // A null amount is allowed and skips this check. Scale is tested first, so 0.005
                // gets the decimals message while 0 or 10000000 get the range message.
                if (dto.getAmount() != null && (dto.getAmount().scale() > 2 || dto
                        .getAmount().compareTo(MIN_PRICE) < 0 ||
                        dto.getAmount().compareTo(MAX_PRICE) > 0)) {
                    errors.add(new ExcelMsg(Integer.valueOf(dto.getRow()),
                            dto.getAmount().scale() > 2 ? "兑换所需金额最多支持小数点后两位" : "兑换所需金额必须是数字，最多7位整数和2位小数"));
                } else if (dto.getTotalNum() != null && dto.getTotalNum().longValue() > 99999999L) {
                    errors.add(new ExcelMsg(Integer.valueOf(dto.getRow()), "总兑换数量限制必须是正整数，最多8位"));
                } else if (dto.getExchangeNum() != null && dto.getExchangeNum().longValue() > 99999999L) {
                    errors.add(new ExcelMsg(Integer.valueOf(dto.getRow()), "每人兑换数量限制必须是正整数，最多8位"));
                } else {
                    // The SPU is required only after the numeric fields pass, so a row that has no
                    // SPU and a bad amount reports the amount error.
                    if (StringUtils.isEmpty(dto.getSpu())) {
                        errors.add(new ExcelMsg(Integer.valueOf(dto.getRow()), "SPU编码不能为空"));
                        continue;
                    }
                    // A missing entry means no product with this code was returned for the
                    // import's data type and store set.
                    Map<Long, Map<String, Object>> codeProductMap = exists.get(dto.getSpu());
                    if (codeProductMap == null) {
                        errors.add(new ExcelMsg(Integer.valueOf(dto.getRow()), "SPU编码无效"));
                        continue;
                    }
                    // Failures for all stores are gathered into errorMsg, one line per store,
                    // instead of stopping at the first failing store.
                    Iterator<Map.Entry<Long, Map<String, Object>>> iterator = codeProductMap.entrySet().iterator();
                    StringBuilder errorMsg = new StringBuilder();
                    while (iterator.hasNext()) {
                        Map.Entry<Long, Map<String, Object>> next = iterator.next();
                        Long storeId = next.getKey();
                        StringBuilder orgInfoMsg = new StringBuilder();
                        Map<String, Object> productData = next.getValue();
                        String storeCode = ValueUtils.convert(productData.get("storeCode"), String.class);
                        // Each store line names the store by storeCode, or by storeId when the
                        // code is empty.
                        orgInfoMsg.append("  ").append(noticeStr).append(StringUtils.isEmpty(storeCode) ? storeId : storeCode).append("\n");
                        // listProductData limits rows to storeMap's stores only for the store data
                        // type, so with other data types a product row's store can be missing
                        // here.
                        if (storeMap.get(storeId) == null) {
                            errorMsg.append("未查询到店铺信息").append(orgInfoMsg);
                            continue;
                        }
                        // The store's pricing mode must equal STORE_PRICE_MODE for point prices to
                        // be accepted.
                        if (!Objects.equals(MpCommonConstant.STORE_PRICE_MODE, storeMap
                                .get(storeId).getPricingMode())) {
                            errorMsg.append("店铺没有开启积分定价功能").append(orgInfoMsg);
                            continue;
                        }
                        // For single-spec products the SPU row's id becomes the merchant product
                        // id; the multi-spec branch replaces it with the SKU's id.
                        Long mpId = ValueUtils.convert(productData.get("id"), Long.class);
                        Integer typeOfProduct = ValueUtils.convert(productData.get("typeOfProduct"), Integer.class);
                        Integer useType = ValueUtils.convert(productData.get("useType"), Integer.class);
                        // Raw-material products and type 4 products are rejected per store, each
                        // with its own line, and the row still goes on to the remaining stores.
                        if (MpCommonConstant.USE_TYPE_RAW
                                .equals(useType)) {
                            errorMsg.append("不支持原料的积分定价").append(orgInfoMsg);
                            continue;
                        }
                        if (4 == typeOfProduct
                                .intValue()) {
                            errorMsg.append("不支持组合商品的积分定价").append(orgInfoMsg);
                            continue;
                        }
                        // Multi-spec product: price the SKU, and all rows of the SPU must share dates and amount presence
                        if (3 == typeOfProduct
                                .intValue()) {
                            if (StringUtils.isEmpty(dto.getSku())) {
                                errorMsg.append("多规格商品的SKU编码必填").append(orgInfoMsg);
                                continue;
                            }
                            // The SKU must have a product row in this same store; a row for that
                            // SKU in another store is not enough.
                            Map<Long, Map<String, Object>> stringMapMap = exists.get(dto.getSku());
                            productData = (stringMapMap == null) ? null : stringMapMap.get(storeId);
                            if (productData == null) {
                                errorMsg.append("SKU编码无效").append(orgInfoMsg);
                                continue;
                            }
                            // The group includes the current row itself, so the row always matches
                            // itself.
                            List<PointImportDTO> childImportList = spuMap.get(dto.getSpu());
                            BigDecimal amount = dto.getAmount();
                            Date startDate = dto.getStartDate();
                            Date endDate = dto.getEndDate();
                            boolean dateFlag = false;
                            boolean amountFlag = false;
                            // Dates are compared with Objects.equals, so two empty date pairs
                            // match. Amounts are compared only for presence, so 5.00 and 6.00
                            // match while 5.00 and an empty amount do not. The loop stops at the
                            // first mismatching row.
                            for (PointImportDTO pointImportDTO : childImportList) {
                                if (!Objects.equals(startDate, pointImportDTO.getStartDate()) || !Objects.equals(endDate, pointImportDTO
                                        .getEndDate())) {
                                    dateFlag = true;
                                    break;
                                }
                                if ((amount
                                        == null && pointImportDTO.getAmount() != null) || (amount != null && pointImportDTO
                                        .getAmount() == null)) {
                                    amountFlag = true;
                                    break;
                                }
                            }
                            if (dateFlag) {
                                errorMsg.append("SPU下面的开始日期和结束日期不一致").append(orgInfoMsg);
                                continue;
                            }
                            if (amountFlag) {
                                errorMsg.append("SPU下面的兑换所需金额不一致").append(orgInfoMsg);
                                continue;
                            }
                            mpId = ValueUtils.convert(productData.get("id"), Long.class);
                        }
                        // A copy of the row, with this store's ids, is queued for every store
                        // that passes.
                        PointImportDTO storeDto = new PointImportDTO();
                        // copyProperties copies the row's fields first, and the store-specific
                        // mpId and storeId are set afterwards so the copy does not overwrite them.
                        BeanUtils.copyProperties(dto, storeDto);
                        storeDto.setMpId(mpId);
                        storeDto.setStoreId(storeId);
                        preImportData.add(storeDto);
                    }
                    // A row can get this message for some stores while its copies for other stores
                    // are still imported.
                    if (!StringUtils.isEmpty(errorMsg.toString()))
                        errors.add(new ExcelMsg(Integer.valueOf(dto.getRow()), errorMsg.toString()));
                }
                // Skips the point error below, which is reached only when the point check failed.
                continue;
            }
            errors.add(new ExcelMsg(Integer.valueOf(dto.getRow()), "兑换所需积分必须是大于0的正整数"));
        }
        return errors;
    }

    /**
     * Rebuilds each queued copy into a MerchantProductPricePointDTO, taking the channel and
     * product type from the store's product row and the ids that validate set.
     */
    private void doImport(List<PointImportDTO> data, DataImportParam param, Map<Object, Map<Long, Map<String, Object>>> exists) throws Exception {
        List<MerchantProductPricePointDTO> list = Lists.newArrayListWithExpectedSize(data.size());
        Class<?> pointClass = null;
        // Only the first row decides whether every point is built from an extended DTO class,
        // which is created once here.
        if (data.get(0) instanceof IEntityExt)
            pointClass = IEntityExt.extend(MerchantProductPricePointDTO.class);
        for (PointImportDTO dto : data) {
            Long storeId = dto.getStoreId();
            Map<String, Object> productData = null;
            // The SKU's product row for this store is tried first. When the row has no SKU, or
            // none is found, the SPU's row for the store is used, and a copy that matches neither
            // is skipped.
            if (StringUtils.hasText(dto.getSku())) {
                Map<Long, Map<String, Object>> orgProductMaps = exists.get(dto.getSku());
                productData = (orgProductMaps == null) ? null : orgProductMaps.get(storeId);
            }
            if (productData == null && (exists.get(dto.getSpu()) == null || (productData = exists.get(dto.getSpu()).get(storeId)) == null)) {
                continue;
            }
            // mpId comes from validate, so for multi-spec rows it is the SKU's product id, while
            // the channel and type come from the looked-up row.
            Long mpId = dto.getMpId();
            String channelCode = ValueUtils.convert(productData.get("channelCode"), String.class);
            Integer typeOfProduct = ValueUtils.convert(productData.get("typeOfProduct"), Integer.class);

            MerchantProductPricePointDTO point;
            if (pointClass != null) {
                // Reflective creation through newInstance needs the extended class to have an
                // accessible no-arg constructor.
                point = (MerchantProductPricePointDTO) pointClass.newInstance();
            } else {

                point = new MerchantProductPricePointDTO();
            }
            point.setStoreId(storeId);
            point.setChannelCode(channelCode);
            point.setMerchantProductId(mpId);
            point.setTypeOfProduct(typeOfProduct);
            point.setStartDate(dto.getStartDate());
            point.setEndDate(dto.getEndDate());
            point.setPoint(dto.getPoint());
            point.setAmount(dto.getAmount());
            point.setExchangeNum(dto.getExchangeNum());
            point.setTotalNum(dto.getTotalNum());
            // dateType is 2 when a start date is present and 1 otherwise, and type is 2 when an
            // amount is present and 1 otherwise. For example, a start date with an empty amount
            // gives dateType 2 and type 1.
            point.setDateType(Integer.valueOf((dto.getStartDate() != null) ? 2 : 1));
            point.setType(Integer.valueOf((dto.getAmount() != null) ? 2 : 1));
            list.add(point);
        }
        // The extension for the point PO is entered with doExt before the batch write and is
        // always closed afterwards, in the style of try-with-resources. If the write failed, a
        // failure while closing is added to the write's exception as suppressed instead of
        // replacing it.
        DataImportExt.Ext ext = DataImportExt.getEntityExt(MerchantProductPricePointPO.class, param);
        Throwable throwable = null;
        try {
            ext.doExt();
            this.mpPriceAuditManage.batchUpdateProductPointWithTx(list);
        } catch (Throwable throwable1) {
            throwable = throwable1;
            throw throwable1;
        } finally {
            if (ext != null)
                if (throwable != null) {
                    try {
                        ext.close();
                    } catch (Throwable throwable1) {
                        throwable.addSuppressed(throwable1);
                    }
                } else {
                    ext.close();
                }
        }
    }

    /**
     * Loads product rows for the given codes and data type, joined to their product info for
     * useType, and indexes them as code, then storeId, then row.
     */
    protected Map<Object, Map<Long, Map<String, Object>>> listProductData(Set<String> codes, int dataType, Map<Long, StoreOrgInfoOutDTO> storeMap) {
        // Rows are read below by property names such as storeId and code, which depends on
        // withSelectAsAlias applied to this query.
        EntityQueryParam p = new EQ(ProductPO.class, "p").selects(new String[]{"id", "code", "refId", "priceLevel", "typeOfProduct", "sourceType", "merchantId", "storeId", "channelCode"}).in("code", codes).eq("dataType", Integer.valueOf(dataType));
        // Only the store data type is scoped to the looked-up stores. With no stores it returns an
        // empty map at once, so every row in validate then reports an invalid SPU.
        if (dataType == MpCommonConstant.DATA_TYPE_STORE) {
            if (storeMap.size() <= 0)
                return new HashMap<>();
            p.in("storeId", storeMap.keySet());
        }
        EntityQueryParam pi = new EQ(ProductInfoPO.class, "pi").select("use_type", "useType");
        // Joins product info on p.refId = pi.id and exposes use_type as useType for the
        // raw-material check.
        p.join(pi).on("refId", "id");
        List<Map<String, Object>> listProductMap = this.productMapper.listForMap(p.withSelectAsAlias());
        // storeCode is added from storeMap, or set to null when the store was not returned, so
        // that message lines can name the store.
        listProductMap.forEach(a -> {
            StoreOrgInfoOutDTO store = storeMap.get(a.get("storeId"));
            a.put("storeCode", store == null ? null : store.getStoreCode());
        });
        Map<Object, List<Map<String, Object>>> listCodeMap = listProductMap.stream().collect(Collectors.groupingBy(a -> a.get("code")));
        Map<Object, Map<Long, Map<String, Object>>> existMap = new HashMap<>();
        Iterator<Map.Entry<Object, List<Map<String, Object>>>> iterator = listCodeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Object, List<Map<String, Object>>> next = iterator.next();
            // Each code's rows become a map keyed by storeId, so the same code in two stores
            // yields two entries.
            existMap.put(next.getKey(), DaoUtils.listMapToMapMap(next.getValue(), "storeId", new String[]{"id", "refId", "priceLevel", "typeOfProduct", "sourceType", "merchantId", "storeId", "channelCode", "useType", "storeCode"}));
        }
        return existMap;
    }

    /**
     * Returns an empty map without calling the merchant service when there are no store ids, and
     * also when the service returns nothing. Collectors.toMap throws IllegalStateException if two
     * returned records share a storeId.
     */
    public Map<Long, StoreOrgInfoOutDTO> getStoreInfo(List<Long> storeIdList) {
        Map<Long, StoreOrgInfoOutDTO> storeMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(storeIdList)) {

            List<StoreOrgInfoOutDTO> storeOrgOutList = this.merchantRpcService.queryStoreOrgByStoreIds(storeIdList);
            if (CollectionUtils.isNotEmpty(storeOrgOutList)) {
                storeMap = storeOrgOutList.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity()));
            }
        }
        return storeMap;
    }

    public String getImportType() {
        return "storePointImport";
    }

    /**
     * The task type is passed through from the taskType entry of the import parameters rather than
     * being fixed like the import type.
     */
    public String getTaskType(DataImportParam param) {
        return ValueUtils.convert(param.getParameters().get("taskType"), String.class);
    }
}
