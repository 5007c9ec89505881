/*
 * Writes product operation log records for three kinds of change: sale status, deletion and
 * visibility. Each public save method checks its input and loads the products named by the DTO's
 * id list and data type through ProductMapper. It then turns each loaded product into an OptLogPO
 * with a fresh UUID, the operator and a formatted description, and inserts the whole list through
 * OptLogMapper as one batch. Exceptions from the query, the build step or the insert are logged
 * and not rethrown, so callers get no sign that logging failed.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.mp.OptLogMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.product.model.enums.common.OptDescTemplateEnum;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.mp.base.ProductPO;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 操作日志记录接口
 */
@Service
public class OptLogManageImpl implements OptLogManage {

    private static final Logger logger = LoggerFactory.getLogger(OptLogManageImpl.class);

    /**
     * Receives the built log records as one batch insert per save call.
     */
    @Resource
    private OptLogMapper optLogMapper;

    /**
     * Supplies the product rows that each log record is built from; log fields come from these
     * rows, not from the DTO.
     */
    @Resource
    private ProductMapper productMapper;


    @Override
    public void saveCanSaleOptLogWithNewTx(OptLogInfoDTO logInfoDTO) {
        try {
            // Needs an operation type and at least one product id, otherwise nothing is queried or
            // written; data type, operator and sub type are not checked.
            if (logInfoDTO == null || logInfoDTO.getOptType() == null
                    || CollectionUtils.isEmpty(logInfoDTO.getProductIdList())) {
                logger.error("记录删除商品操作日志入参不能为空");
                return;
            }
            // 查询商品信息
            List<ProductPO> productPOList = productMapper.listProductById(logInfoDTO.getProductIdList(), logInfoDTO.getDataType());
            // One record is built per product row returned, so ids with no matching row produce no
            // log entry.
            optLogMapper.batchAdd(new BatchInsertParam(generateCanSaleLog(logInfoDTO, productPOList)));
        } catch (Exception e) {
            logger.error("记录删除商品操作日志异常", e);
        }
    }

    @Override
    public void saveDeleteOptLogWithNewTx(OptLogInfoDTO logInfoDTO) {

        try {
            // Same guard as the sale-status method: operation type plus a non-empty product id
            // list.
            if (logInfoDTO == null || logInfoDTO.getOptType() == null
                    || CollectionUtils.isEmpty(logInfoDTO.getProductIdList())) {
                logger.error("记录删除商品操作日志入参不能为空");
                return;
            }
            // 查询商品信息
            List<ProductPO> productPOList = productMapper.listProductById(logInfoDTO.getProductIdList(), logInfoDTO.getDataType());
            // The delete builder decides between merchant and store records from the operation
            // type, so callers must set it correctly.
            optLogMapper.batchAdd(new BatchInsertParam(generateDeleteOptLog(logInfoDTO, productPOList)));
        } catch (Exception e) {
            logger.error("记录删除商品操作日志异常", e);
        }
    }

    @Override
    public void saveIsShowOptLogWithNewTx(OptLogInfoDTO logInfoDTO) {
        try {
            // Unlike the other two methods, this one also requires a non-empty optValue, because
            // the description is built from it.
            if (logInfoDTO == null || StringUtils.isEmpty(logInfoDTO.getOptValue()) || logInfoDTO.getOptType() == null
                    || CollectionUtils.isEmpty(logInfoDTO.getProductIdList())) {
                logger.error("记录是否显示修改操作日志入参不能为空");
                return;
            }
            // 查询商品信息
            List<ProductPO> productPOList = productMapper.listProductById(logInfoDTO.getProductIdList(), logInfoDTO.getDataType());
            optLogMapper.batchAdd(new BatchInsertParam(generateIsShowOptLog(logInfoDTO, productPOList)));
        } catch (Exception e) {
            logger.error("记录是否显示修改操作日志异常", e);
        }
    }

    /**
     * Always builds store product records: the product row's id goes to storeProductId, and
     * merchantProductId is copied from the row. The description uses 是 only when optValue is
     * exactly "1" and 否 for any other value, e.g. "0" or "true".
     */
    private List<OptLogPO> generateIsShowOptLog(OptLogInfoDTO logInfoDTO, List<ProductPO> productPOList) {

        // An empty list is only logged; the method carries on and returns an empty list, so the
        // batch insert receives no records.
        if (CollectionUtils.isEmpty(productPOList)) {
            logger.error("查询到的商品信息为空 , ids : {}", JSONObject.toJSONString(logInfoDTO.getProductIdList()));
        }
        List<OptLogPO> logPOList = Lists.newArrayList();
        ProductPO po;
        for (ProductPO productPO : productPOList) {
            po = productPO;
            OptLogPO logPO = new OptLogPO();
            logPO.setId(UuidUtils.getUuid());
            logPO.setOptType(logInfoDTO.getOptType());
            // functionName stays null when no sub operation type is given.
            logPO.setFunctionName(logInfoDTO.getSubOptType() != null ? SubOptTypeEnum.getFunctionName(logInfoDTO.getSubOptType()) : null);
            logPO.setCode(po.getCode());
            logPO.setMerchantId(po.getMerchantId());
            logPO.setMerchantProductId(po.getMerchantProductId());
            logPO.setStoreProductId(po.getId());
            logPO.setStoreId(po.getStoreId());
            logPO.setOptType(logPO.getOptType());
            // Template arguments, in order, are the store product id, the product code and the 是/否
            // word.
            logPO.setOptDesc(String.format(OptDescTemplateEnum.STORE_PRODUCT_IS_SHOW_TEMPLATE.getTemplate(), logPO.getStoreProductId(), logPO.getCode(), logInfoDTO.getOptValue().equals("1") ? "是" : "否"));
            logPO.setCreateUsername(logInfoDTO.getOperator());
            logPOList.add(logPO);
        }
        return logPOList;
    }

    /**
     * 生成删除日志
     *
     * @param logInfoDTO    入参
     * @param productPOList 商品列表
     * @return 日志列表
     */
    private List<OptLogPO> generateDeleteOptLog(OptLogInfoDTO logInfoDTO, List<ProductPO> productPOList) {

        if (CollectionUtils.isEmpty(productPOList)) {
            logger.error("查询到的商品信息为空 , ids : {}", JSONObject.toJSONString(logInfoDTO.getProductIdList()));
        }
        List<OptLogPO> logPOList = Lists.newArrayList();
        ProductPO po;
        for (ProductPO productPO : productPOList) {
            po = productPO;
            OptLogPO logPO = new OptLogPO();
            logPO.setId(UuidUtils.getUuid());
            logPO.setOptType(logInfoDTO.getOptType());
            logPO.setFunctionName(logInfoDTO.getSubOptType() != null ? SubOptTypeEnum.getFunctionName(logInfoDTO.getSubOptType()) : null);
            logPO.setCode(po.getCode());
            logPO.setMerchantId(po.getMerchantId());
            logPO.setOptType(logPO.getOptType());
            // Merchant deletes put the product id in merchantProductId and describe the merchant
            // id and code. Every other operation type is treated as a store delete, which fills
            // storeProductId and storeId instead.
            if (logInfoDTO.getOptType().equals(OptTypeEnum.OPT_TYPE_MERCHANT_PRODUCT_DELETE.getOptType())) {
                logPO.setMerchantProductId(po.getId());
                logPO.setOptDesc(String.format(OptDescTemplateEnum.MERCHANT_PRODUCT_DELETE_TEMPLATE.getTemplate(), logPO.getMerchantId(), logPO.getCode()));
            }
            else {
                logPO.setStoreProductId(po.getId());
                logPO.setStoreId(po.getStoreId());
                logPO.setOptDesc(String.format(OptDescTemplateEnum.STORE_PRODUCT_DELETE_TEMPLATE.getTemplate(), logPO.getStoreProductId(), logPO.getCode()));
            }
            logPO.setCreateUsername(logInfoDTO.getOperator());
            logPOList.add(logPO);
        }
        return logPOList;
    }

    /**
     * 生成产品上下架日志
     *
     * @param logInfoDTO    入参
     * @param productPOList 商品列表
     * @return 日志列表
     */
    private List<OptLogPO> generateCanSaleLog(OptLogInfoDTO logInfoDTO, List<ProductPO> productPOList) {

        if (CollectionUtils.isEmpty(productPOList)) {
            logger.error("查询到的商品信息为空 , ids : {}", JSONObject.toJSONString(logInfoDTO.getProductIdList()));
        }
        // Only logged, not returned on; the map is read for each product below.
        if (logInfoDTO.getCanSaleMap() == null || logInfoDTO.getCanSaleMap().isEmpty()) {
            logger.error("上下架信息为空 , param : {}", JSONObject.toJSONString(logInfoDTO));
        }
        List<OptLogPO> logPOList = Lists.newArrayList();
        ProductPO po;
        for (ProductPO productPO : productPOList) {
            po = productPO;
            // The map is keyed by product id, and a product with no entry gets no record. For
            // example, map {7:1} with products 7 and 8 yields a single record, for 7.
            Integer canSale = logInfoDTO.getCanSaleMap().get(po.getId());
            if (canSale == null) {
                continue;
            }
            OptLogPO logPO = new OptLogPO();
            logPO.setId(UuidUtils.getUuid());
            logPO.setOptType(logInfoDTO.getOptType());
            logPO.setFunctionName(logInfoDTO.getSubOptType() != null ? SubOptTypeEnum.getFunctionName(logInfoDTO.getSubOptType()) : null);
            logPO.setCode(po.getCode());
            logPO.setMerchantId(po.getMerchantId());
            logPO.setOptType(logPO.getOptType());
            // Merchant records say 可售 when canSale is 1 and 禁售 for any other value. Store records
            // use 上架 and 下架 the same way, so canSale 0 on a store product gives 下架.
            if (logInfoDTO.getOptType().equals(OptTypeEnum.OPT_TYPE_MERCHANT_PRODUCT_CANSALE.getOptType())) {
                logPO.setMerchantProductId(po.getId());
                logPO.setOptDesc(String.format(OptDescTemplateEnum.MERCHANT_PRODUCT_CANSALE_TEMPLATE.getTemplate(), logPO.getMerchantId(), logPO.getCode(), canSale.equals(1) ? "可售" : "禁售"));
            }
            else {
                logPO.setStoreProductId(po.getId());
                logPO.setStoreId(po.getStoreId());
                logPO.setOptDesc(String.format(OptDescTemplateEnum.STORE_PRODUCT_CANSALE_TEMPLATE.getTemplate(), logPO.getStoreProductId(), logPO.getCode(), canSale.equals(1) ? "上架" : "下架"));
            }
            // The operator is the only field taken from the DTO that is not checked earlier; a
            // null operator is stored as is.
            logPO.setCreateUsername(logInfoDTO.getOperator());
            logPOList.add(logPO);
        }

        return logPOList;
    }


}
