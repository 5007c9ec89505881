/*
 * Records the outcome of product synchronisation calls as ProductSyncLog rows, and lets jobs read
 * pending rows and write back their progress. saveLog builds and inserts one row per call and, for
 * standard-product syncs, forwards that row to the data-center topic. The query and update methods
 * delegate straight to ProductSyncLogMapper.
 */
package com.calvatro.product.business.openapi.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.product.business.dao.openapi.ProductSyncLogMapper;
import com.calvatro.product.business.openapi.ProductSyncLogService;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.ProductSyncLog;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.common.ProductSyncLogEnum;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ProductSyncLogServiceImpl implements ProductSyncLogService {

    private final Logger logger = LoggerFactory.getLogger(ProductSyncLogServiceImpl.class);

    @Resource
    private ProductSyncLogMapper mapper;

    @Override
    public void add(ProductSyncLog pos) {
        mapper.add(new InsertParam(pos));
    }

    @Override
    public void saveLog(Integer type,List<SyncErrorResponse> errors,String reqData) {
        // Any failure in JSON serialisation, insertion or sending is logged and swallowed, so
        // callers never see an exception even when the row or the message is missing.
        try {
            ProductSyncLog productSyncLog = new ProductSyncLog();
            productSyncLog.setId(UuidUtils.getUuid());
            // Only a non-empty error list sets errorData and isSuccess=0; otherwise isSuccess is
            // left unset on the row.
            if(CollectionUtils.isNotEmpty(errors)){
                ObjectMapper objectMapper = new ObjectMapper();
                String s = objectMapper.writeValueAsString(errors);
                productSyncLog.setErrorData(s);
                productSyncLog.setIsSuccess(0);
            }
            productSyncLog.setBizType(type);
            // New rows start with pushStatus 0 and jobRun 0, which the update methods below later
            // overwrite.
            productSyncLog.setPushStatus(0);
            productSyncLog.setRequestData(reqData);
            productSyncLog.setCreateTime(new Date());
            productSyncLog.setJobRun(0);
            mapper.add(new InsertParam(productSyncLog));
            // The message is sent only after the insert returns, and only when bizType equals the
            // STANDARD_PRODUCT code.
            if (Objects.equals(ProductSyncLogEnum.STANDARD_PRODUCT.getCode(),productSyncLog.getBizType())){
                ProduceUtil.sendMq(MqProduceTopicEnum.PLATFORM_SYNC_DATACENTER, productSyncLog);
            }
        } catch (Exception e) {
            logger.error("记录同步响应数据失败", e);
        }
    }

    @Override
    public List<ProductSyncLog> queryWaitingSkuToProduct() {
        return mapper.queryWaitingSkuToProduct();
    }

    @Override
    public List<ProductSyncLog> queryWaitingMedia() {
        return mapper.queryWaitingMedia();
    }

    @Override
    public int batchUpdateRecord(List<ProductSyncLog> records) {
        // Only jobRun, isSuccess, pushStatus and errorData are written, matched on id; other
        // fields in the records are ignored.
        return mapper.batchUpdate(new BatchUpdateParam(records)
                .withUpdateFields("jobRun", "isSuccess", "pushStatus","errorData")
                .eqField("id"));
    }

    @Override
    public int updateRecordWithTx(ProductSyncLog records){
        // Writes the same four fields with the same id match as batchUpdateRecord, but for a
        // single record.
        return mapper.update(new UpdateParam(records)
                .withUpdateFields("jobRun", "isSuccess", "pushStatus","errorData")
                .eqField("id"));
    }
}
