/*
 * Imports days-of-medication values keyed by store product id. importData passes the rows to
 * validationParams, which reports bad rows as ExcelMsg entries and collects the valid ones into
 * the updates list it is given. doImport runs only when that list is non-empty. It updates the
 * daysOfMedication field of product extension records matched by productId and adds one operation
 * log per row. Rejected rows come back as messages while accepted rows are saved.
 */
package com.calvatro.product.business.support.data.impt.handler;

import cn.hutool.core.util.StrUtil;

import com.google.common.collect.Lists;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.BusinessException;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.OptLogMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.DaysOfMedicationImportDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.util.value.ValueUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DaysOfMedicationImportHandler implements IAsyncDataImportHandler<DaysOfMedicationImportDTO> {

    private final Logger logger = LoggerFactory.getLogger(DaysOfMedicationImportHandler.class);

    private final IAsyncDataImportAware<DaysOfMedicationImportDTO> dataImportAware;

    private final ProductMapper productMapper;

    private final OptLogMapper optLogMapper;

    private final ProductExtMapper productExtMapper;

    private static final int MAXSIZE = 1000;

    public DaysOfMedicationImportHandler(IAsyncDataImportAware<DaysOfMedicationImportDTO> dataImportAware, ProductMapper productMapper, OptLogMapper optLogMapper, ProductExtMapper productExtMapper) {
        this.dataImportAware = dataImportAware;
        this.productMapper = productMapper;
        this.optLogMapper = optLogMapper;
        this.productExtMapper = productExtMapper;
    }

    @Override
    public IAsyncDataImportAware<DaysOfMedicationImportDTO> getAsyncDataImportAware() {
        return this.dataImportAware;
    }

    @Override
    public String getImportType() {
        return "daysOfMedicationImport";
    }

    @Override
    public String getTaskType(DataImportParam param) {
        return ValueUtils.convert(param.getParameters().get("taskType"), String.class);
    }

    @Override
    public List<ExcelMsg> importData(List<DaysOfMedicationImportDTO> data, DataImportParam param) throws Exception {

        // validationParams fills this list as an output parameter; its rows are the ones that
        // passed every check.
        List<DaysOfMedicationImportDTO> updates = new ArrayList<>();
        List<ExcelMsg> errors = validationParams(data, updates);
        // With no valid row, nothing is written and only the validation messages are returned.
        if (CollectionUtils.isEmpty(updates)) {
            return errors;
        }
        // Failures in doImport are thrown rather than added to the list, so the whole import fails
        // instead of reporting rows.
        this.doImport(updates);
        return errors;
    }

    /**
     * Each row's daysOfMedication is written to the product extension record with the same
     * productId, and an operation log is added per row. Any exception here is logged and rethrown,
     * so the import is reported as failed.
     */
    private void doImport(List<DaysOfMedicationImportDTO> updates) {
        try {
            List<ProductExtPO> poList = Lists.newArrayList();
            List<OptLogPO> optLogPOList = Lists.newArrayList();
            for (DaysOfMedicationImportDTO update : updates) {
                ProductExtPO po = new ProductExtPO();
                // Both values were checked in validationParams: the id equals a product id's
                // string form, so it parses as a Long, and the days value has at most six digits,
                // so it fits an Integer.
                po.setProductId(Long.valueOf(update.getStoreProductId()));
                po.setDaysOfMedication(Integer.valueOf(update.getDaysOfMedication()));
                poList.add(po);
                OptLogPO optLogPO = new OptLogPO();
                optLogPO.setId(UuidUtils.getUuid());
                optLogPO.setOptType(OptTypeEnum.OPT_FUNCTION_DAYSOFMEDICATION_UPD.getOptType());
                // Each log entry records the product id and the new value in its description.
                optLogPO.setOptDesc(StrUtil.format("用药天数批量修改,店铺商品ID:{},修改后的值为:{}",update.getStoreProductId(),update.getDaysOfMedication()));
                optLogPO.setStoreProductId(Long.valueOf(update.getStoreProductId()));
                optLogPO.setFunctionName("用药天数批量修改");
                optLogPO.setUpdateTime(new Date());
                optLogPO.setUpdateUsername(SessionHelper.getUsername());
                optLogPO.setCreateTime(new Date());
                optLogPO.setCreateUsername(SessionHelper.getUsername());
                optLogPOList.add(optLogPO);
            }
            // Only the daysOfMedication field is written, on records whose productId equals the
            // row's id.
            productExtMapper.batchUpdate(new BatchUpdateParam(poList).withUpdateFields(new String[]{"daysOfMedication"}).eqField("productId"));
            // The logs are inserted after the update, in a separate call.
            optLogMapper.batchAdd(new BatchInsertParam(optLogPOList));
        } catch (Exception e) {
            logger.error("doImport exception:"+e.getMessage(),e);
            throw new IllegalStateException("doImport exception:" + e.getMessage(), e);
        }
    }

    /**
     * 功能描述: 校验导入数据有效性
     *
     * @Param: [datas, updates]
     */
    private List<ExcelMsg> validationParams(List<DaysOfMedicationImportDTO> datas, List<DaysOfMedicationImportDTO> updates) throws BusinessException {
        List<ExcelMsg> errors = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(datas)) {
            // Only purely numeric ids are queried, so an id such as "12a" is never found and is
            // reported as not existing below.
            List<String> storeProductIdList = datas.stream().filter(s->s.getStoreProductId() != null && s.getStoreProductId().matches("[0-9]+")).map(DaysOfMedicationImportDTO::getStoreProductId).collect(Collectors.toList());
            // Products are keyed by the string form of their id, keeping the first on a duplicate
            // key; a sheet id like "0012" therefore does not match the key "12".
            Map<String, ProductPO> productPOMap = (Map) productMapper.list((AbstractQueryFilterParam) new QueryParam().in("id", storeProductIdList)).stream().collect(Collectors.toMap(p -> p.getId().toString(),Function.identity(),(k1,k2)->k1));
            List<String> existStoreProductIds = Lists.newArrayList();
            for (DaysOfMedicationImportDTO data : datas) {
                // The checks run in this order and each stops at its first failure, so a row gets
                // at most one message.
                if (StringUtil.isBlank(data.getDaysOfMedication())) {
                    errors.add(new ExcelMsg(data.getRow(), "用药天数为空"));
                    continue;
                }
                // Rejects non-digits and leading zeros, e.g. "0", "07" and "-3"; "7" passes.
                if(!data.getDaysOfMedication().matches("[0-9]+") || data.getDaysOfMedication().startsWith("0")){
                    errors.add(new ExcelMsg(data.getRow(), "用药天数仅支持正整数"));
                    continue;
                }
                // Six digits at most, so "999999" passes and "1000000" fails.
                if(data.getDaysOfMedication().length()>6){
                    errors.add(new ExcelMsg(data.getRow(), "用药天数不得超过999999"));
                    continue;
                }
                if (StringUtil.isBlank(data.getStoreProductId())) {
                    errors.add(new ExcelMsg(data.getRow(), "店铺商品id为空"));
                    continue;
                }
                //商品id存在性校验

                if(!productPOMap.containsKey(data.getStoreProductId())){
                    errors.add(new ExcelMsg(data.getRow(), "店铺商品id不存在"));
                    continue;
                }
                // The first valid row for an id is kept, and later rows with that id are reported
                // as in-sheet duplicates. An earlier row rejected for another reason does not
                // count, because ids are recorded only after every check passes.
                if(existStoreProductIds.contains(data.getStoreProductId())){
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
