/*
 * Validates and inserts product measurement-unit rows from a spreadsheet, each naming a product
 * code, a unit name and a conversion rate. importData runs validate over the whole batch and calls
 * doImport only when no row failed, so one bad row blocks the entire insert. validate works in
 * chunks of 500. validateRow resolves product codes and checks required fields and ranges, then
 * validate fills in the ids and audit columns the insert needs. It also rejects product/unit pairs
 * that already exist or repeat within the file, caching code lookups and known pairs across
 * chunks.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.manage.ProductInfoManage;
import com.calvatro.product.business.manage.mp.base.CalculationUnitManage;
import com.calvatro.product.business.support.data.impt.model.MpCalcUnitImportDTO;
import com.calvatro.product.business.utils.ExcelImportUtil;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.message.Messages;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.util.ValidUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 商品计量单位导入
 */
@Component
public class MpCalcUnitImportHandler implements IAsyncDataImportHandler<DataImportItem> {

    @Resource
    private MpCalcUnitMapper mpCalcUnitMapper;

    @Resource
    private CalculationUnitManage unitManage;

    @Resource
    private ProductInfoManage productInfoManage;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private IAsyncDataImportAware<DataImportItem> dataImportAware;

    @Override
    public String getImportType() {
        return "mpCalcUnitImport";
    }

    @Override
    public IAsyncDataImportAware<DataImportItem> getAsyncDataImportAware() {
        return dataImportAware;
    }


    /**
     * validate fills each valid row in place with unitId, unitCode, mpId and audit fields, and
     * doImport inserts those same maps, so validate has to run first.
     */
    @Override
    public List<ExcelMsg> importData(List<DataImportItem> data, DataImportParam param) throws Exception {
        List<ExcelMsg> errors = validate(data, param);
        if (errors.isEmpty()) {
            return doImport(data, param);
        }
        return errors;
    }

    /**
     * Inserts every row's map in one batch using the insert SQL from the import parameters.
     * Returns null rather than an error list, and skips the insert for a null or empty list.
     */
    protected List<ExcelMsg> doImport(List<DataImportItem> data, DataImportParam dataImportParam) throws Exception {
        if (CollectionUtils.isNotEmpty(data)) {
            List<Map<String, Object>> insertList = data.stream().map(DataImportItem::getMap).collect(Collectors.toList());
            mpCalcUnitMapper.batchAddBySQL(dataImportParam.getInsertSql(), insertList);
        }
        return null;
    }

    @Override
    public List<ExcelMsg> validate(List<DataImportItem> data, DataImportParam dataImportParam) throws Exception {
        List<CalculationUnitPO> unitList = unitManage.listAllCalculationUnit();
        // Keyed by unit name to match the name in the sheet; Collectors.toMap throws
        // IllegalStateException if two units share a name.
        Map<String, CalculationUnitPO> unitMap = unitList.stream().collect(Collectors.toMap(CalculationUnitPO::getCalculationUnitName, Function.identity()));
        Map<String, Long> mpCode2Id = new HashMap<>();
        // Holds two key forms: "mpId:unitCode" for each known pair, and "mpId:" marking that the
        // product's stored units were already loaded. After loading product 7 with unit U1, the
        // set holds "7:U1" and "7:".
        Set<String> existedMpCalcUnit = new HashSet<>();
        List<ExcelMsg> errors = Lists.newArrayList();
        // Each chunk of 500 becomes one product query and one unit query; mpCode2Id and
        // existedMpCalcUnit persist across chunks.
        List<List<DataImportItem>> lists = ListUtils.partition(data, 500);
        String unitNameI18n = ValidUtils.getFieldI18n(MpCalcUnitImportDTO.class, "unitName");

        for (List<DataImportItem> subList : lists) {
            List<DataImportItem> list = validateRow(subList, unitMap, mpCode2Id, errors, dataImportParam.getParameters());
            // One timestamp per chunk, so every row in a chunk gets the same createTime.
            Date now = new Date();
            List<Long> mpIds = new ArrayList<>();
            List<DataImportItem> unchecked = new ArrayList<>();
            for (DataImportItem row : list) {
                String unitName = row.getString("unitName");
                String mpCode = row.getString("mpCode");
                Long mpId = mpCode2Id.get(mpCode);
                // validateRow returns only rows whose unit name and product code both resolved, so
                // these lookups find entries.
                String unitCode = unitMap.get(unitName).getCalculationUnitCode();
                row.put("unitId", unitMap.get(unitName).getId());
                row.put("unitCode", unitCode);
                row.put("mpId", mpId);
                ExcelImportUtil.initCommonField(row, true);
                row.put("isStandard", 0);
                row.put("versionNo", 0);
                Map<String, Object> params = dataImportParam.getParameters();
                row.put("createUserid", params.get("createUserid"));
                row.put("createUsername", params.get("createUsername"));
                row.put("createTime", now);
                // First check catches pairs already known from earlier rows or earlier chunks;
                // rows rejected here are not queued for the second pass.
                if (existedMpCalcUnit.contains(mpId + ":" + unitCode)) {
                    errors.add(new ExcelMsg(row.getRow(), unitNameI18n + Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
                    continue;
                }
                unchecked.add(row);
                // Products without the "mpId:" marker are queued for the database query; a product
                // appearing in several rows may be queued more than once.
                if (!existedMpCalcUnit.contains(mpId + ":")) {
                    mpIds.add(mpId);
                }
            }
            if (CollectionUtils.isNotEmpty(mpIds)) {
                MpCalcUnitDTO param = new MpCalcUnitDTO();
                param.setMpIds(mpIds);
                param.setCompanyId(SystemContext.getCompanyId());
                // Loads stored units for the queued products in the current company. A product
                // with no stored units gets no marker, so it is queried again if it appears in a
                // later chunk.
                List<MpCalcUnitDTO> mpUnitList = mpCalcUnitMapper.listMpCalcUnitByMpIds(param);
                for (MpCalcUnitDTO mpCalcUnit : mpUnitList) {
                    existedMpCalcUnit.add(mpCalcUnit.getMpId() + ":" + mpCalcUnit.getUnitCode());
                    existedMpCalcUnit.add(mpCalcUnit.getMpId() + ":");
                }
            }
            // This pass sees the freshly loaded pairs. Adding each accepted pair makes a later row
            // with the same product and unit a repeat: for two rows with product 7 and a new unit
            // U2, the first adds "7:U2" and the second is reported.
            for (DataImportItem row : unchecked) {
                Long mpId = row.getLong("mpId");
                String unitCode = row.getString("unitCode");
                if (existedMpCalcUnit.contains(mpId + ":" + unitCode)) {
                    errors.add(new ExcelMsg(row.getRow(), unitNameI18n + Messages.getMsg(CodeEnum.REPEAT_DATA.getMessage())));
                    continue;
                }
                existedMpCalcUnit.add(mpId + ":" + unitCode);
            }
        }
        return errors;
    }

    /**
     * Resolves uncached product codes with one query and caches code-to-id results. When
     * platformType is 2 the query uses merchant products limited to the merchantIds parameter, and
     * product info otherwise. Each row collects every failing rule, not just the first, and only
     * error-free rows are returned.
     */
    private List<DataImportItem> validateRow(List<DataImportItem> list, Map<String, CalculationUnitPO> unitMap, Map<String, Long> mpCode2Id, List<ExcelMsg> errors, Map<String, Object> params) {
        List<String> mpCodesNotExist = Lists.newArrayList();
        for (DataImportItem item : list) {
            String mpCode = item.getString("mpCode");
            if (!mpCode2Id.containsKey(mpCode)) {
                mpCodesNotExist.add(mpCode);
            }
        }
        if (CollectionUtils.isNotEmpty(mpCodesNotExist)) {
            QueryParam q = new Q().in("code", mpCodesNotExist);
            q.filterField("id", Filter.Operator.EQ, "id");
            if (Objects.equals(params.get("platformType"), 2)) {
                q.in("merchantId", (List<Long>) params.get("merchantIds"));
                List<MerchantProductPO> productList = newMerchantProductMapper.list((AbstractQueryFilterParam) q);
                for (MerchantProductPO product : productList) {
                    mpCode2Id.put(product.getCode(), product.getId());
                }
            } else {
                List<ProductInfoPO> productList = productInfoManage.list((AbstractQueryFilterParam) q);
                for (ProductInfoPO product : productList) {
                    mpCode2Id.put(product.getCode(), product.getId());
                }
            }

        }
        List<DataImportItem> result = new ArrayList<>();
        for (DataImportItem row : list) {
            boolean hasError = false;
            String unitName = row.getString("unitName");
            if (StringUtils.isEmpty(unitName)) {
                errors.add(new ExcelMsg(row.getRow(), ValidUtils.getFieldI18n(MpCalcUnitImportDTO.class, "unitName") + Messages.getMsg(CodeEnum.NOT_EMPTY.getMessage())));
                hasError = true;
            }
            String mpCode = row.getString("mpCode");
            if (StringUtils.isEmpty(mpCode)) {
                errors.add(new ExcelMsg(row.getRow(), ValidUtils.getFieldI18n(MpCalcUnitImportDTO.class, "mpCode") + Messages.getMsg(CodeEnum.NOT_EMPTY.getMessage())));
                hasError = true;
            }
            BigDecimal conversionRate = row.getBigDecimal("conversionRate");
            if (StringUtils.isEmpty(conversionRate)) {
                errors.add(new ExcelMsg(row.getRow(), ValidUtils.getFieldI18n(MpCalcUnitImportDTO.class, "conversionRate") + Messages.getMsg(CodeEnum.NOT_EMPTY.getMessage())));
                hasError = true;
            }
            // Spring's isEmpty is true for a null conversionRate, and the checks below call
            // compareTo and scale on it, so rows missing a field stop here.
            if (hasError) {
                continue;
            }
            if (!unitMap.containsKey(unitName)) {
                errors.add(new ExcelMsg(row.getRow(), ValidUtils.getFieldI18n(MpCalcUnitImportDTO.class, "unitName") + Messages.getMsg(CodeEnum.NOT_EXIST_DATA.getMessage())));
                hasError = true;
            }

            if (!mpCode2Id.containsKey(mpCode)) {
                errors.add(new ExcelMsg(row.getRow(), ValidUtils.getFieldI18n(MpCalcUnitImportDTO.class, "mpCode") + Messages.getMsg(CodeEnum.NOT_EXIST_DATA.getMessage())));
                hasError = true;
            }
            // The rate must be strictly positive: 0 and negatives fail, while 0.0001 passes.
            if (BigDecimal.ZERO.compareTo(conversionRate) >= 0) {
                errors.add(new ExcelMsg(row.getRow(), ValidUtils.getFieldI18n(MpCalcUnitImportDTO.class, "conversionRate") + Messages.getMsg("code.notGreaterZero")));
                hasError = true;
            }
            // 最大值为 Integer 最大值-1
            if (new BigDecimal(Integer.MAX_VALUE - 1).compareTo(conversionRate) < 0) {
                errors.add(new ExcelMsg(row.getRow(), ValidUtils.getFieldI18n(MpCalcUnitImportDTO.class, "conversionRate") + Messages.getMsg("code.tooLarge")));
                hasError = true;
            }

            // scale() counts digits after the decimal point, so 1.2345 passes and 1.23456 (scale
            // 5) fails. A row can fail the range and scale checks together and get both messages.
            if(conversionRate.scale() > 4){
                errors.add(new ExcelMsg(row.getRow(), ValidUtils.getFieldI18n(MpCalcUnitImportDTO.class, "conversionRate") +Messages.getMsg("scale.not.larger.than",4)));
                hasError = true;
            }

            if (!hasError) {
                result.add(row);
            }
        }
        return result;
    }

}
