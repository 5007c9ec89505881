/*
 * Validates rows of a warehouse shipping-code spreadsheet and saves the accepted ones as store and
 * shipping-code relations for one warehouse. importData reads the target warehouseId from the
 * import parameters. validationParams resolves all numeric store ids in one remote lookup, checks
 * each row's required fields, store and share value, and builds a ThirdProductCodeRelationAddVO
 * per accepted row. doImport saves the accepted rows in one batch call and maps the per-record
 * failures it gets back to spreadsheet rows, so rejected and failed rows both end up in the
 * returned ExcelMsg list.
 */
package com.calvatro.product.business.support.data.impt.handler;

import cn.hutool.core.util.NumberUtil;

import com.google.common.collect.Lists;
import com.calvatro.product.business.manage.stock.PhysicalWarehouseService;
import com.calvatro.product.model.dto.mp.WarehouseProductCodeRelationImportDTO;
import com.calvatro.product.model.vo.stock.ThirdProductCodeRelationAddVO;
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
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreOrgInfoByCodeOrIdRequest;
import ody.soa.merchant.response.StoreOrgInfoByCodeOrIdResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 仓库发货码批量导入
 */
@Component
public class WarehouseProductCodeRelationImportHandler implements IAsyncDataImportHandler<WarehouseProductCodeRelationImportDTO> {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Resource
    private IAsyncDataImportAware<WarehouseProductCodeRelationImportDTO> dataImportAware;

    @Resource
    private PhysicalWarehouseService physicalWarehouseService;


    @Override
    public IAsyncDataImportAware<WarehouseProductCodeRelationImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public String getImportType() {
        return "warehouseProductCodeRelationImport";
    }

    @Override
    public String getTaskType(DataImportParam param) {
        return ValueUtils.convert(param.getParameters().get("taskType"), String.class);
    }


    @Override
    public List<ExcelMsg> importData(List<WarehouseProductCodeRelationImportDTO> data, DataImportParam param) throws Exception {
        List<ThirdProductCodeRelationAddVO> inserts = new ArrayList<>();
        Map<String, Object> parameters = param.getParameters();
        // The cast requires "warehouseId" to be stored as a Long; another type such as Integer
        // throws ClassCastException, and a missing entry yields null, which is copied into every
        // relation.
        Long warehouseId = (Long) parameters.get("warehouseId");
        List<ExcelMsg> errors = validationParams(warehouseId, data, inserts);
        if (CollectionUtils.isEmpty(inserts)) {
            return errors;
        }
        doImport(inserts, errors);
        return errors;
    }


        /**
         * 执行导入
         */
        private void doImport(List<ThirdProductCodeRelationAddVO> inserts, List<ExcelMsg> errors) {
            // One batch call saves all accepted rows; the returned map holds an error message per
            // failed record, keyed as "<storeId>_<thirdProductCode>".
            Map<String, String> map = physicalWarehouseService.batchSaveProductCodeRelation(inserts);
            // 失败的记录
            for(ThirdProductCodeRelationAddVO vo: inserts){
                // Rows are matched back by rebuilding that key, e.g. store 12 and code ABC give
                // "12_ABC"; rows absent from the map produce no error.
                if(map.containsKey(vo.getStoreId() + "_" + vo.getThirdProductCode())){
                    errors.add(new ExcelMsg(vo.getRow(), map.get(vo.getStoreId() + "_" + vo.getThirdProductCode())));
                }
            }

        }


        // 校验
        private List<ExcelMsg> validationParams(Long warehouseId, List<WarehouseProductCodeRelationImportDTO> datas, List<ThirdProductCodeRelationAddVO> inserts) {
            List<ExcelMsg> errors = Lists.newArrayList();
            // Null or empty input returns no errors and leaves inserts empty.
            if (CollectionUtils.isEmpty(datas)) {
               return errors;
            }
            List<StoreOrgInfoByCodeOrIdResponse> storeInfoList = new ArrayList<>();

            try {
            // Only store ids that parse as a long are collected, de-duplicated, so the lookup is a
            // single request; an id like "abc" is left for the per-row check to reject.
            List<Long> storeIds = datas.stream().map(WarehouseProductCodeRelationImportDTO::getStoreId)
                    .filter(NumberUtil::isLong)
                    .map(Long::parseLong)
                    .distinct()
                    .collect(Collectors.toList());

            if (CollectionUtils.isNotEmpty(storeIds)) {
                StoreOrgInfoByCodeOrIdRequest request = new StoreOrgInfoByCodeOrIdRequest();
                request.setStoreIds(storeIds);
                storeInfoList = SoaSdk.invoke(request);
            }
            } catch (Exception e) {
                // If the lookup fails, the import stops with the cause.
                logger.error("店铺信息查询失败", e);
                // Any failure in the lookup stops the whole import with the cause attached,
                // instead of marking rows.
                throw new RuntimeException("店铺信息查询失败", e);
            }
            // Indexed by store id for per-row lookups, and a repeated store id keeps its first
            // entry. When no id was numeric the list stays empty, and every row reaching the
            // existence check fails it.
            Map<Long, StoreOrgInfoByCodeOrIdResponse> maps =
                    storeInfoList.stream().collect(Collectors.toMap(StoreOrgInfoByCodeOrIdResponse::getStoreId, Function.identity(), (existing, duplicate) -> existing));

        // Holds the "<storeId>_<thirdProductCode>" keys already accepted from this file; a key is
        // added only once its row has passed every other check, so a rejected row never blocks a
        // later one.
        List<String> hasKeys = new ArrayList<>();
        // Each row stops at its first failed check, so it gets at most one message; required
        // fields are checked before store and number checks.
        for(WarehouseProductCodeRelationImportDTO data: datas){
            if(StringUtils.isBlank(data.getStoreId())) {
                errors.add(new ExcelMsg(data.getRow(), "店铺ID必须填写"));
                continue;
            }
            if(StringUtils.isBlank(data.getThirdProductCode())) {
                errors.add(new ExcelMsg(data.getRow(), "发货码必须填写"));
                continue;
            }
            if(StringUtils.isBlank(data.getIsExclusive())) {
                errors.add(new ExcelMsg(data.getRow(), "是否专供必须填写"));
                continue;
            }
            if(StringUtils.isBlank(data.getAssignValue())) {
                errors.add(new ExcelMsg(data.getRow(), "共享比例必须填写"));
                continue;
            }
            if(StringUtils.isBlank(data.getStatus())) {
                errors.add(new ExcelMsg(data.getRow(), "是否启用必须填写"));
                continue;
            }
            if(!NumberUtil.isLong(data.getStoreId())){
                errors.add(new ExcelMsg(data.getRow(), "店铺ID不存在"));
                continue;
            }
            // Rejected when the parsed id was not returned by the store lookup.
            if(!maps.containsKey(Long.parseLong(data.getStoreId()))){
                errors.add(new ExcelMsg(data.getRow(), "店铺ID不存在"));
                continue;
            }
            if(!NumberUtil.isNumber(data.getAssignValue())){
                errors.add(new ExcelMsg(data.getRow(), "请输入 0-100的整数"));
                continue;
            }
            // 查看小数位数
            if(new BigDecimal(data.getAssignValue()).stripTrailingZeros().scale() > 0){
                // Reached when the value still has a fractional part after trailing zeros are
                // stripped: "12.50" becomes 12.5 with scale 1 and lands here, while "50.0" becomes
                // 5E+1 with scale -1 and passes.
                errors.add(new ExcelMsg(data.getRow(), "请输入 0-100的整数"));
                continue;
            }
            // The share must lie in 0 to 100 inclusive: "0" and "100" pass, while "101" or "-1" go
            // to the else branch.
            if(new BigDecimal(data.getAssignValue()).compareTo(BigDecimal.valueOf(100L)) <= 0 && new BigDecimal(data.getAssignValue()).compareTo(BigDecimal.ZERO) >= 0) {
                String key = data.getStoreId() + "_" + data.getThirdProductCode();
                // The key uses the store id text as entered, so a second row with the same store
                // and code is rejected.
                if(hasKeys.contains(key)){
                    errors.add(new ExcelMsg(data.getRow(), "该店铺的发货码已存在，请勿重复添加"));
                    continue;
                }
                hasKeys.add(key);
                // Merchant and channel come from the looked-up store, not from the spreadsheet.
                StoreOrgInfoByCodeOrIdResponse info = maps.get(Long.parseLong(data.getStoreId()));
                ThirdProductCodeRelationAddVO vo = new ThirdProductCodeRelationAddVO();
                vo.setRow(data.getRow());
                vo.setMerchantId(info.getMerchantId());
                vo.setStoreId(Long.parseLong(data.getStoreId()));
                vo.setChannelCode(info.getChannelCode());
                vo.setWarehouseId(warehouseId);
                vo.setThirdProductCode(data.getThirdProductCode());
                // Only the exact text "是" gives true; any other non-blank value, including one
                // with extra spaces, gives false, and the status below follows the same rule.
                vo.setExclusive(Objects.equals(data.getIsExclusive(), "是"));
                vo.setAssignValue(new BigDecimal(data.getAssignValue()));
                vo.setStatus(Objects.equals(data.getStatus(), "是"));
                inserts.add(vo);
            } else {
                errors.add(new ExcelMsg(data.getRow(), "请输入 0-100的整数"));
            }
        }

        // Accepted rows are in inserts; this list holds only validation errors, to which doImport
        // later appends save failures.
        return errors;
    }
}
