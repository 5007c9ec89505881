/*
 * Hands a multi-store product maintenance spreadsheet to a manager bean and handles only failure
 * itself. importData logs the task id and all row data as JSON, then passes every row and the
 * original parameters to the manager. If anything throws, it logs the error and sets that task's
 * status to terminated.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.manage.operation.ImportTaskInfoService;
import com.calvatro.product.business.manage.operation.impl.StoreProductImportBaseManage;
import com.calvatro.product.business.support.data.impt.model.StoreProductOperationImportDTO;
import com.calvatro.product.model.enums.mp.DataTaskStatusEnum;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.util.spring.SpringApplicationContext;
import com.calvatro.util.value.ValueUtils;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import ody.soa.product.enums.TaskTypeEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 功能描述:店铺商品多药店批量维护
 *
 */
@Component
public class StoreProductMultiMerchantImportHandler implements IAsyncDataImportHandler<StoreProductOperationImportDTO> {

    protected Logger logger = LoggerFactory.getLogger(StoreProductMultiMerchantImportHandler.class);

    @Resource
    private ImportTaskInfoService taskInfoService;
    @Resource
    private IAsyncDataImportAware<StoreProductOperationImportDTO> dataImportAware;

    @Override
    public IAsyncDataImportAware<StoreProductOperationImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public List<ExcelMsg> importData(List<StoreProductOperationImportDTO> data, DataImportParam param) throws Exception {
        // The taskId read from the import parameters is converted to Long by ValueUtils, and it is
        // the id that gets marked terminated on failure.
        Long taskId = ValueUtils.convert(param.getParameters().get("taskId"), Long.class);
        logger.info("店铺商品多药店批量维护 , taskId : {}  ,文件数据  : {}", taskId, JSONObject.toJSONString(data));
        try {
            // The manager bean is found by name at call time, as the task type code followed by
            // "ManageImpl"; if the bean is missing or of another type, the exception is handled by
            // the catch below.
            StoreProductImportBaseManage importManage = (StoreProductImportBaseManage) SpringApplicationContext.getBean(
                    TaskTypeEnum.MULTI_MERCHANT_STORE_IMPORT.getCode() + "ManageImpl");
            importManage.doImport(data, param);
        } catch (Exception e) {
            logger.error("店铺商品多药店批量维护任务handler处理异常 , 更新当前任务为已终止 , taskId : {} ", taskId, e);
            // Only this task's status is changed, and the exception is not rethrown, so the caller
            // gets no error from this handler.
            this.taskInfoService.updateStatusWithTx(Arrays.asList(taskId), DataTaskStatusEnum.TERMINATED.getCode());
        }
        // Returns null rather than a list of row errors, whether or not the delegation succeeded.
        return null;
    }

    @Override
    public String getImportType() {
        return "storeProductMultiMerchantImport";
    }

    @Override
    public String getTaskType(DataImportParam param) {
        // The task type and the import type are the same string.
        return "storeProductMultiMerchantImport";
    }

}
