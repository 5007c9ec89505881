/*
 * Imports reference settlement prices for store products from a spreadsheet. importData passes the
 * rows to validationParams, which checks each one in turn, records at most one error per row and
 * fills the updates list with the rows that pass. doImport then writes all accepted prices in one
 * batch update, clears the settlement price cache for each product, and adds one operation log
 * entry per row. Invalid rows do not stop valid ones from being saved, but any exception while
 * writing is rethrown.
 */
package com.calvatro.product.business.support.data.impt.handler;

import cn.hutool.core.util.StrUtil;

import com.google.common.collect.Lists;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.BusinessException;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.OptLogMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.ReferenceSettlementPriceImportDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.util.value.ValueUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 结算价导入
 * 校验：
 * 1.结算价为空-->“结算价为空”
 * 2.结算价仅支持数字到小数点后两位-->“结算价仅支持数字到小数点后两位”
 * 3.结算价不得大于9999999.99-->“结算价不得大于9999999.99”
 * 4.店铺商品id为空-->“店铺商品id为空”
 * 5.店铺商品id不存在-->“店铺商品id不存在”
 * 6.店铺商品id重复-->“表格内店铺商品id重复
 * 例：
 * 表格内店铺商品id重复，---->第二行、第三行、第四行，第六行、第七行店铺商品id重复（只报错第二次重复的商品id）
 */
@Component
public class ReferenceSettlementPriceImportHandler implements IAsyncDataImportHandler<ReferenceSettlementPriceImportDTO> {
    private final Logger logger = LoggerFactory.getLogger(ReferenceSettlementPriceImportHandler.class);
    private final IAsyncDataImportAware<ReferenceSettlementPriceImportDTO> dataImportAware;
    private final ProductMapper productMapper;
    private final OptLogMapper optLogMapper;
    private final MerchantProductPriceMapper merchantProductPriceMapper;
    private static final int MAXSIZE = 1000;

    public ReferenceSettlementPriceImportHandler(IAsyncDataImportAware<ReferenceSettlementPriceImportDTO> dataImportAware,
                                                 ProductMapper productMapper,
                                                 OptLogMapper optLogMapper,
                                                 MerchantProductPriceMapper merchantProductPriceMapper) {
        this.dataImportAware = dataImportAware;
        this.productMapper = productMapper;
        this.optLogMapper = optLogMapper;
        this.merchantProductPriceMapper = merchantProductPriceMapper;
    }

    @Override
    public IAsyncDataImportAware<ReferenceSettlementPriceImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public String getImportType() {
        return "referenceSettlementPriceImport";
    }

    @Override
    public String getTaskType(DataImportParam param) {
        // Reads the "taskType" entry of the import parameters, converted to a String.
        return ValueUtils.convert(param.getParameters().get("taskType"), String.class);
    }

    @Override
    public List<ExcelMsg> importData(List<ReferenceSettlementPriceImportDTO> data, DataImportParam param) throws Exception {
        List<ReferenceSettlementPriceImportDTO> updates = new ArrayList<>();
        // validationParams returns the row errors and fills updates as a side effect; when no row
        // passes, only the errors are returned and nothing is written.
        List<ExcelMsg> errors = validationParams(data, updates);
        if (CollectionUtils.isEmpty(updates)) {
            return errors;
        }
        // 正式更新
        doImport(updates);
        return errors;
    }

    /**
     * Exceptions are logged and rethrown, so a failed write fails the import instead of being
     * hidden.
     */
    private void doImport(List<ReferenceSettlementPriceImportDTO> updates) {
        try {
            List<MerchantProductPricePO> poList = Lists.newArrayList();
            List<OptLogPO> optLogPOList = Lists.newArrayList();
            for (ReferenceSettlementPriceImportDTO s : updates) {
                MerchantProductPricePO po = new MerchantProductPricePO();
                // Only ids found by the product query reach this point, and that query received
                // only all-digit ids, so the value parses as a Long.
                Long storeProductId = Long.valueOf(s.getStoreProductId());
                po.setMerchantProductId(storeProductId);
                po.setReferenceSettlementPrice(new BigDecimal(s.getReferenceSettlementPrice()));
                poList.add(po);

                OptLogPO optLogPO = new OptLogPO();
                optLogPO.setId(UuidUtils.getUuid());
                optLogPO.setOptType(OptTypeEnum.OPT_FUNCTION_REFERENCESETTLEMENTPRICE_UPD.getOptType());
                optLogPO.setOptDesc(StrUtil.format("结算价批量修改,店铺商品ID:{},修改后的值为:{}", s.getStoreProductId(), s.getReferenceSettlementPrice()));
                optLogPO.setStoreProductId(storeProductId);
                optLogPO.setFunctionName("结算价批量修改");
                optLogPO.setUpdateTime(new Date());
                // The session user is recorded as both creator and updater of each log entry.
                optLogPO.setUpdateUsername(SessionHelper.getUsername());
                optLogPO.setCreateTime(new Date());
                optLogPO.setCreateUsername(SessionHelper.getUsername());
                optLogPOList.add(optLogPO);
            }
            // One statement for all rows, setting only referenceSettlementPrice where
            // merchantProductId equals the store product id.
            merchantProductPriceMapper.batchUpdate(new BatchUpdateParam(poList).withUpdateFields("referenceSettlementPrice").eqField("merchantProductId"));
            // Cache entries are cleared after the update has run, one call per product id.
            for (MerchantProductPricePO po : poList) {
                ProductCacheUtils.cleanReferenceSettlementPriceCache(po.getMerchantProductId());
            }
            optLogMapper.batchAdd(new BatchInsertParam(optLogPOList));
        } catch (Exception e) {
            logger.error("doImport exception:" + e.getMessage(), e);
            // Wrapping in RuntimeException lets the failure leave a method that declares no
            // checked exceptions.
            throw new RuntimeException("doImport exception:" + e.getMessage(), e);
        }
    }

    /**
     * 校验
     * 1.价格校验
     * 2.商品Id是否存在
     * 3.重复校验（表格内重复）
     *
     * @param datas
     * @param updates
     * @return
     * @throws BusinessException
     */
    private List<ExcelMsg> validationParams(List<ReferenceSettlementPriceImportDTO> datas, List<ReferenceSettlementPriceImportDTO> updates) throws BusinessException {
        List<ExcelMsg> errors = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(datas)) {
            //只查询纯数字的店铺商品id
            List<String> storeProductIdList = datas.stream().filter(s -> s.getStoreProductId() != null && s.getStoreProductId().matches("[0-9]+")).map(ReferenceSettlementPriceImportDTO::getStoreProductId).collect(Collectors.toList());
            // Keys are the ids in toString form, so a sheet id with leading zeros such as "007"
            // does not match product 7 and is reported as not existing. If the query returns the
            // same id twice, the first entry is kept.
            Map<String, ProductPO> productPOMap = productMapper.list(new QueryParam().in("id", storeProductIdList)).stream().
                    collect(Collectors.toMap(p -> p.getId().toString(), Function.identity(), (k1, k2) -> k1));

            List<String> existStoreProductIds = Lists.newArrayList();
            // Checks run in the order listed in the class comment, and each failure jumps to the
            // next row, so a row gets only its first error.
            for (ReferenceSettlementPriceImportDTO data : datas) {
                if (StringUtil.isBlank(data.getReferenceSettlementPrice())) {
                    errors.add(new ExcelMsg(data.getRow(), "结算价为空"));
                    continue;
                }
                //仅支持数字，最多两位小数
                String pattern = "^\\d+(\\.\\d{1,2})?$";
                boolean flag = Pattern.matches(pattern, data.getReferenceSettlementPrice());
                if (!flag) {
                    errors.add(new ExcelMsg(data.getRow(), "结算价仅支持数字到小数点后两位"));
                    continue;
                }
                BigDecimal referenceSettlementPrice = new BigDecimal(data.getReferenceSettlementPrice());
                if (referenceSettlementPrice.compareTo(new BigDecimal("9999999.99")) > 0) {
                    errors.add(new ExcelMsg(data.getRow(), "结算价不得大于9999999.99"));
                    continue;
                }
                if (StringUtil.isBlank(data.getStoreProductId())) {
                    errors.add(new ExcelMsg(data.getRow(), "店铺商品id为空"));
                    continue;
                }
                if (!productPOMap.containsKey(data.getStoreProductId())) {
                    errors.add(new ExcelMsg(data.getRow(), "店铺商品id不存在"));
                    continue;
                }
                // Only accepted rows are remembered, so the first valid occurrence is imported and
                // later ones are errors: rows 2, 3 and 4 with one id import row 2 and report rows
                // 3 and 4. A row that failed an earlier check does not claim its id.
                if (existStoreProductIds.contains(data.getStoreProductId())) {
                    errors.add(new ExcelMsg(data.getRow(), "表格内店铺商品id重复"));
                    continue;
                }
                existStoreProductIds.add(data.getStoreProductId());
                updates.add(data);
            }
        }
        return errors;
    }

}
