/*
 * Imports third-party group prices for store products from parsed spreadsheet rows. importData
 * collects every SPU and SKU code in the rows and loads the matching product records in one mapper
 * query. It then checks each row against those records and sends the rows that pass to the price
 * manager as one batch update. Accepted rows are collected in a list while failures come back as
 * per-row messages, so one run can update some rows and report others. The store, merchant, data
 * type and task type all come from the import parameters map.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.support.data.impt.model.ThirdGroupPriceDTO;
import com.calvatro.product.business.support.data.impt.model.ThirdGroupPriceImportDTO;
import com.calvatro.product.model.vo.price.UpdateThirdProductGroupPriceReq;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.util.value.ValueUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Description: 商城商品第三方对接价批量操作
 */
@Component
public class StoreThirdGroupPriceImportHandler implements IAsyncDataImportHandler<ThirdGroupPriceImportDTO> {

    /**
     * Returned as-is by getAsyncDataImportAware.
     */
    @Resource
    private IAsyncDataImportAware<ThirdGroupPriceImportDTO> dataImportAware;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;

    /**
     * 价格区间
     */
    private static final BigDecimal MIN_PRICE = new BigDecimal("0.01");
    /**
     * Bounds are inclusive: the checks reject only values strictly below MIN_PRICE or strictly
     * above MAX_PRICE, so 0.01 and 9999999.99 both pass.
     */
    private static final BigDecimal MAX_PRICE = new BigDecimal("9999999.99");

    @Override
    public List<ExcelMsg> importData(List<ThirdGroupPriceImportDTO> data, DataImportParam dataImportParam) throws Exception {
        // dataType is not used here except as a filter passed through to the product query.
        int dataType = ValueUtils.convert(dataImportParam.getParameters().get("dataType"),int.class);
        // SPU and SKU codes share one set so a single query fetches both product levels. validate
        // then finds both kinds in one map keyed by code.
        Set<String> codes = data.stream().map(ThirdGroupPriceImportDTO::getSpu).collect(Collectors.toSet());
        Set<String> skus = data.stream().map(ThirdGroupPriceImportDTO::getSku).collect(Collectors.toSet());
        if (!CollectionUtils.isEmpty(skus)){
            codes.addAll(skus);
        }
        List<ThirdGroupPriceDTO> thirdGroupPriceDTOS = listProductData(codes, dataType, dataImportParam);
        List<ThirdGroupPriceImportDTO> updates = new ArrayList<>();
        // validate adds each accepted row to updates as a side effect, after setting its mpId and
        // priceId.
        List<ExcelMsg> errors = validate(data, thirdGroupPriceDTOS, updates);
        // If no row passes, no update call is made and only the messages are returned.
        if (CollectionUtils.isEmpty(updates)) {
            return errors;
        }
        doImport(updates);
        return errors;
    }

    /**
     * 1.价格有效性校验
     * 2.导入商品是否存在
     * 3.多规格商品 SKU编码必填，是否同一个SPU下
     * 4.零售价减去拼单价必须大于1
     */
    private List<ExcelMsg> validate(List<ThirdGroupPriceImportDTO> data, List<ThirdGroupPriceDTO> exists, List<ThirdGroupPriceImportDTO> updates) {
        List<ExcelMsg> errors = Lists.newArrayList();
        // Collectors.toMap throws IllegalStateException if two loaded records share a code, which
        // fails the whole import.
        Map<String, ThirdGroupPriceDTO> existsMap = exists.stream().collect(Collectors.toMap(ThirdGroupPriceDTO::getCode, Function.identity()));
        // Checks run in a fixed order, and the first one that fails records one message for the
        // row and skips it. For example, a price of 0.005 is reported for its three decimals, not
        // for being below the minimum.
        for (ThirdGroupPriceImportDTO dto : data) {
            // scale counts the written decimals, so 12.345 and also 12.300 (scale 3) are rejected,
            // while 12.30 passes.
            if (dto.getThirdGroupPrice().scale() > 2) {
                errors.add(new ExcelMsg(dto.getRow(), "价格最多支持小数点后两位"));
                continue;
            }
            if (dto.getThirdGroupPrice().compareTo(MIN_PRICE) < 0) {
                errors.add(new ExcelMsg(dto.getRow(), "价格小于最小值" + MIN_PRICE));
                continue;
            }
            if (dto.getThirdGroupPrice().compareTo(MAX_PRICE) > 0) {
                errors.add(new ExcelMsg(dto.getRow(), "价格大于最大值" + MAX_PRICE));
                continue;
            }
            if (StringUtils.isEmpty(dto.getSpu())){
                errors.add(new ExcelMsg(dto.getRow(), "SPU编码不能为空"));
                continue;
            }
            // Only SPU codes found among the loaded records are accepted.
            ThirdGroupPriceDTO thirdGroupPriceDTO = existsMap.get(dto.getSpu());
            if (thirdGroupPriceDTO == null) {
                errors.add(new ExcelMsg(dto.getRow(), "SPU编码无效"));
                continue;
            }
            // 3: 多规格商品
            boolean isSeriType = 3 == thirdGroupPriceDTO.getTypeOfProduct().intValue();
            // For multi-spec products, the SKU record must be a child of this SPU: its parentId
            // must equal the SPU record's mpId. For example, a SKU with parentId 5 given under an
            // SPU whose mpId is 7 is rejected.
            if (isSeriType){
                if (StringUtils.isEmpty(dto.getSku())){
                    errors.add(new ExcelMsg(dto.getRow(), "多规格商品的SKU编码必填"));
                    continue;
                }
                ThirdGroupPriceDTO groupPriceDTO = existsMap.get(dto.getSku());
                if (Objects.isNull(groupPriceDTO) || !Objects.equals(groupPriceDTO.getParentId(), thirdGroupPriceDTO.getMpId())){
                    errors.add(new ExcelMsg(dto.getRow(), "SKU编码不存在于该SPU下"));
                    continue;
                }
            }
            // The margin uses the SKU row's sale price for multi-spec rows, else the SPU row's. For
            // example, with a sale price of 10.00, a price of 9.00 leaves 1.00 and is rejected, while
            // 8.99 passes.
            ThirdGroupPriceDTO priceSource = isSeriType ? existsMap.get(dto.getSku()) : thirdGroupPriceDTO;
            if (priceSource.getSalePriceWithTax().subtract(dto.getThirdGroupPrice()).compareTo(BigDecimal.ONE) <= 0) {
                errors.add(new ExcelMsg(dto.getRow(), "零售价减去拼单价必须大于1"));
                continue;
            }
            // The ids come from the record used for the margin check: the SKU record for
            // multi-spec rows, otherwise the SPU record. priceId later becomes the update key in
            // doImport.
            dto.setMpId(isSeriType?existsMap.get(dto.getSku()).getMpId():existsMap.get(dto.getSpu()).getMpId());
            dto.setPriceId(isSeriType?existsMap.get(dto.getSku()).getPriceId():existsMap.get(dto.getSpu()).getPriceId());
            updates.add(dto);
        }
        return errors;
    }

    /**
     * Only priceId and the new price go into each request. mpId is not sent, and all accepted rows
     * go out in a single manager call.
     */
    private void doImport(List<ThirdGroupPriceImportDTO> data) {
        List<UpdateThirdProductGroupPriceReq> reqList = Lists.newArrayList();
        data.stream().forEach(e->{
            UpdateThirdProductGroupPriceReq req = new UpdateThirdProductGroupPriceReq();
            req.setId(e.getPriceId());
            req.setThirdGroupPrice(e.getThirdGroupPrice());
            reqList.add(req);
        });
        merchantProductPriceManage.batchUpdateThirdProductGroupPriceWithTx(reqList);
    }

    /**
     * storeId and merchantId must be present and numeric. String.valueOf turns a missing value
     * into "null", which parseLong rejects with NumberFormatException.
     */
    protected List<ThirdGroupPriceDTO> listProductData(Set<String> codes,int dataType, DataImportParam param) {
        Long storeId = Long.parseLong(String.valueOf(param.getParameters().get("storeId")));
        Long merchantId = Long.parseLong(String.valueOf(param.getParameters().get("merchantId")));
        return productMapper.getThirdGroupPrice(codes, dataType, storeId, merchantId);
    }

    @Override
    public IAsyncDataImportAware<ThirdGroupPriceImportDTO> getAsyncDataImportAware() {
        return this.dataImportAware;
    }

    @Override
    public String getImportType() {
        // A fixed key, unlike the task type below, which is read from each request's parameters.
        return "storeThirdGroupPriceImport";
    }

    @Override
    public String getTaskType(DataImportParam dataImportParam) {
        return ValueUtils.convert(dataImportParam.getParameters().get("taskType"), String.class);
    }
}
