/*
 * Validates uploaded single-purchase prices against existing price records in every store of the
 * chosen channel and departments, then saves the valid ones in one batch. importData collects the
 * SPU and SKU codes, asks the store service for the store ids, and has listProductData load
 * records keyed by code, then store id. validate turns each row into one update per store that
 * passes and gathers each row's per-store failures into a single ExcelMsg. doImport turns the
 * updates into requests for one batch call, and the error list is returned whether or not anything
 * was saved.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.support.data.impt.model.SinglePriceDTO;
import com.calvatro.product.business.support.data.impt.model.SinglePriceImportDTO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.vo.price.UpdateSinglePriceReq;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.util.value.ValueUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.QureyStoresByDepartmentIdRequest;
import ody.soa.merchant.response.QueryStoresByDepartmentIdResponse;
import ody.soa.util.PageResponse;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 店铺单买价导入
 */
@Component
public class StoreSinglePriceImportHandler implements IAsyncDataImportHandler<SinglePriceImportDTO> {
    @Resource
    private IAsyncDataImportAware<SinglePriceImportDTO> dataImportAware;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;

    private static final BigDecimal MIN_PRICE = new BigDecimal("0.01");
    private static final BigDecimal MAX_PRICE = new BigDecimal("9999999.99");

    @Override
    public List<ExcelMsg> importData(List<SinglePriceImportDTO> data, DataImportParam param) throws Exception {
        //数据类型
        int dataType = ValueUtils.convert(param.getParameters().get("dataType"), int.class);
        //获取导入数据的商品编码  包括skuCode
        Set<String> codes = data.stream().map(SinglePriceImportDTO::getSpu).collect(Collectors.toSet());
        Set<String> skus = data.stream().map(SinglePriceImportDTO::getSku).collect(Collectors.toSet());
        // SKU codes go into the same set as SPU codes, so one query loads both kinds of record.
        // validate later looks up both kinds in the same existMap.
        if (!CollectionUtils.isEmpty(skus)) codes.addAll(skus);
        //根据渠道 + 部门 获取店铺id
        String channelCode = ValueUtils.convert(param.getParameters().get("channelCode"), String.class);
        List<Long> departmentIdList = ValueUtils.convert(param.getParameters().get("departmentIds"), List.class);
        QureyStoresByDepartmentIdRequest request = new QureyStoresByDepartmentIdRequest();
        request.setDepartmentIds(departmentIdList);
        request.setChannelCode(channelCode);
        PageResponse<QueryStoresByDepartmentIdResponse> invoke = SoaSdk.invoke(request);
        List<QueryStoresByDepartmentIdResponse> storeData = invoke.getData();
        // If the response lists the same org id twice, Collectors.toMap throws
        // IllegalStateException, so the whole import fails before any validation.
        Map<Long, String> storeCodeMap = storeData.stream().collect(Collectors.toMap(QueryStoresByDepartmentIdResponse::getOrgId, QueryStoresByDepartmentIdResponse::getOrgCode));
        //获取当前店铺的商品信息
        Map<String, Map<Long, List<SinglePriceDTO>>> existMap = listProductData(codes, dataType, storeCodeMap);
        //待更新数据
        List<SinglePriceImportDTO> updates = new ArrayList<>();
        // validate fills updates as a side effect. The returned list holds only the row errors.
        List<ExcelMsg> errors = validate(data, existMap, updates, storeCodeMap);
        //错误数据 或者无更新数据的情况
        if (CollectionUtils.isEmpty(updates)) {
            // If no row passed for any store, the batch update is skipped and only the errors are
            // returned.
            return errors;
        }
        //进入批量更新逻辑
        doImport(updates);
        return errors;
    }

    /**
     * Each row is checked in a fixed order: decimal places, minimum, maximum, SPU present, SPU
     * known. The first failure records one message and skips the row. Rows that pass these checks
     * are then checked store by store.
     */
    private List<ExcelMsg> validate(List<SinglePriceImportDTO> data, Map<String, Map<Long, List<SinglePriceDTO>>> existMap, List<SinglePriceImportDTO> updates, Map<Long, String> storeCodeMap) {
        List<ExcelMsg> errors = Lists.newArrayList();
        String noticeStr = "店铺编码:";
        for (SinglePriceImportDTO dto : data) {
            // This tests the scale as written, not the value. 12.5 and 12.50 pass, but 12.505 and
            // 12.500 (scale 3) are both rejected.
            if (dto.getSinglePrice().scale() > 2) {
                //价格最多支持两位小数
                errors.add(new ExcelMsg(dto.getRow(), "价格最多支持小数点后两位"));
                continue;
            }

            // compareTo ignores scale, so 0.01 passes and 0.0 or any negative price is rejected.
            if (dto.getSinglePrice().compareTo(MIN_PRICE) < 0) {
                errors.add(new ExcelMsg(dto.getRow(), "价格小于最小值" + MIN_PRICE));
                continue;
            }
            if (dto.getSinglePrice().compareTo(MAX_PRICE) > 0) {
                errors.add(new ExcelMsg(dto.getRow(), "价格大于最大值" + MAX_PRICE));
                continue;
            }
            if (StringUtils.isEmpty(dto.getSpu())) {
                //非空校验
                errors.add(new ExcelMsg(dto.getRow(), "SPU编码不能为空"));
                continue;
            }
            //判断编码是否有效
            Map<Long, List<SinglePriceDTO>> codeProductMap = existMap.get(dto.getSpu());
            if (codeProductMap == null) {
                errors.add(new ExcelMsg(dto.getRow(), "SPU编码无效"));
                continue;
            }
            //判断当前店铺数据是否合法
            Iterator<Map.Entry<Long, List<SinglePriceDTO>>> iterator = codeProductMap.entrySet().iterator();
            // Messages from all failing stores of one row are joined here and reported as a single
            // ExcelMsg for that row.
            StringBuilder errorMsg = new StringBuilder();
            while (iterator.hasNext()) {
                Map.Entry<Long, List<SinglePriceDTO>> next = iterator.next();
                Long storeId = next.getKey();
                StringBuilder orgInfoMsg = new StringBuilder();
                // Only the first record loaded for this code and store is used, even if there are
                // several.
                SinglePriceDTO singlePriceDTO = next.getValue().get(0);
                String storeCode = storeCodeMap.get(storeId);
                Long mpId = singlePriceDTO.getMerchantProductId();
                Long priceId = singlePriceDTO.getPriceId();
                //组装行级信息
                orgInfoMsg.append("  ").append(noticeStr).append(StringUtils.isEmpty(storeCode) ? storeId : storeCode).append("\n");
                if (priceId == null || singlePriceDTO.getSalePriceWithTax() == null) {
                    errorMsg.append("价格记录不存在或零售价为0").append(orgInfoMsg);
                    continue;
                }
                //判断是否是多属性商品
                boolean isSeriType = 3 == singlePriceDTO.getTypeOfProduct();
                //多属性的子商品则判断SKU编码
                if (isSeriType) {
                    if (StringUtils.isEmpty(dto.getSku())) {
                        errorMsg.append("多规格商品的SKU编码必填").append(orgInfoMsg);
                        continue;
                    }
                    Map<Long, List<SinglePriceDTO>> longListMap = existMap.get(dto.getSku());
                    // The SKU must have a record in this same store. A record in another store
                    // does not count.
                    if (longListMap == null || CollectionUtils.isEmpty(longListMap.get(storeId))) {
                        errorMsg.append("SKU编码不存在于该SPU下").append(orgInfoMsg);
                        continue;
                    } else {
                        // From here on, mpId, priceId and the retail-price check all use the SKU's
                        // record instead of the SPU's.
                        singlePriceDTO = longListMap.get(storeId).get(0);
                        mpId = singlePriceDTO.getMerchantProductId();
                        priceId = singlePriceDTO.getPriceId();
                        if (singlePriceDTO.getSalePriceWithTax() == null) {
                            errorMsg.append("价格记录不存在或零售价为0").append(orgInfoMsg);
                            continue;
                        }
                    }
                }
                // The retail price comes from the SKU record for multi-spec rows, else the SPU's. For
                // example, with a retail price of 10.00, a single price of 11.00 passes and 10.99 is rejected.
                if (dto.getSinglePrice().subtract(singlePriceDTO.getSalePriceWithTax()).compareTo(BigDecimal.ONE) < 0) {
                    errorMsg.append("单买价至少比零售价高1元").append(orgInfoMsg);
                    continue;
                }
                // Each passing store gets its own copy of the row, so every update carries that
                // store's own mpId and priceId.
                SinglePriceImportDTO storeDto = new SinglePriceImportDTO();
                BeanUtils.copyProperties(dto, storeDto);
                storeDto.setMpId(mpId);
                storeDto.setPriceId(priceId);
                updates.add(storeDto);
            }
            // A row can pass in some stores and fail in others. The passing stores are still
            // updated, and the failures are reported for that row.
            if (!StringUtils.isEmpty(errorMsg.toString())) {
                errors.add(new ExcelMsg(dto.getRow(), errorMsg.toString()));
            }

        }
        return errors;
    }

    /**
     * Each update becomes a request holding the price record id, the new single price and the
     * merchant product id. All requests go into one batch call.
     */
    private void doImport(List<SinglePriceImportDTO> data) {
        List<UpdateSinglePriceReq> reqList = Lists.newArrayList();
        data.stream().forEach(e -> {
            UpdateSinglePriceReq req = new UpdateSinglePriceReq();
            req.setId(e.getPriceId());
            req.setSinglePrice(e.getSinglePrice());
            req.setMerchantProductId(e.getMpId());
            reqList.add(req);
        });
        merchantProductPriceManage.batchUpdateSinglePriceWithTx(reqList);
    }


    /**
     * 获取存在的商品数据
     */
    protected Map<String, Map<Long, List<SinglePriceDTO>>> listProductData(Set<String> codes, int dataType, Map<Long, String> storeCodeMap) {
        //商品 code -> 店铺id -> 价格数据
        if (storeCodeMap.size() == 0) {
            return new HashMap<>();
        }
        List<SinglePriceDTO> singlePrice = new ArrayList<>();
        // dataType picks between the merchant-level query and the other query. Both take the same
        // codes and store ids.
        if (dataType == MpCommonConstant.DATA_TYPE_MERCHANT) {
            singlePrice = productMapper.getSingleMerchantPrice(codes, new ArrayList(storeCodeMap.keySet()));
        } else {
            singlePrice = productMapper.getSinglePrice(codes, new ArrayList(storeCodeMap.keySet()));
        }
        //转换
        Map<String, List<SinglePriceDTO>> listCodeMap = singlePrice.stream().collect(Collectors.groupingBy(SinglePriceDTO::getCode));
        //按店铺分组
        Map<String, Map<Long, List<SinglePriceDTO>>> existMap = new HashMap<>();
        Iterator<Map.Entry<String, List<SinglePriceDTO>>> iterator = listCodeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<SinglePriceDTO>> next = iterator.next();
            String code = next.getKey();
            Map<Long, List<SinglePriceDTO>> collect = next.getValue().stream().collect(Collectors.groupingBy(SinglePriceDTO::getStoreId));
            existMap.put(code, collect);
        }
        return existMap;
    }

    @Override
    public IAsyncDataImportAware<SinglePriceImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public String getImportType() {
        return "storeSinglePriceImport";
    }

    @Override
    public String getTaskType(DataImportParam param) {
        // Unlike the fixed import type, the task type is read from the "taskType" import
        // parameter.
        return ValueUtils.convert(param.getParameters().get("taskType"), String.class);
    }
}
