/*
 * Soft-deletes store products in one transaction. It checks the request and loads the products by
 * id, and rows already marked deleted count as successes at once. The rest are grouped by store.
 * For each store it pushes a delete to the third-party sync service, drops the products that call
 * reports errors for, notifies POP that the others go down, then marks them and their stock,
 * price, lower-hair log and category rows deleted. Every step writes a child operation log under
 * one root log id, which is either passed in or created here. Success ids and fail entries fill
 * the response, and the successes also get an operation log at the end.
 */
package com.calvatro.product.business.remote.mp.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MpMerchantLowerHairProductLogWebMapper;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.manage.PopStoreProductNotifyService;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.Log;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.business.utils.ValidUtil;
import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.enums.mp.PopNotifyEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.CommonConstant;
import ody.soa.odts.ThirdProductSyncService;
import ody.soa.odts.response.OdtsThirdProductSyncResponse;
import ody.soa.product.common.StoreProductDeleteService;
import ody.soa.product.common.request.StoreProductDeleteRequest;
import ody.soa.product.common.response.DeleteFailData;
import ody.soa.product.common.response.StoreProductDeleteResponse;
import ody.soa.product.constant.ProductConstant;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.ProductDataTypeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.enums.ThirdSyncOptTypeEnum;
import ody.soa.product.model.DoLogContextDTO;
import ody.soa.product.model.DoLogTagDTO;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 删除门店商品接口
 *
 */
@Service
@SoaServiceRegister(interfaceClass = StoreProductDeleteService.class)
public class StoreProductDeleteServiceImpl implements StoreProductDeleteService {
    private final Logger logger = LoggerFactory.getLogger(StoreProductDeleteServiceImpl.class);
    @Resource
    private ThirdProductSyncService thirdProductSyncService;
    @Autowired
    private PopStoreProductNotifyService popStoreProductNotifyService;
    @Resource
    private ProductSoaMapper productSoaMapper;
    @Resource
    private ImVirtualChannelStockMapper stockMapper;
    @Resource
    private MerchantProductPriceMapper priceMapper;
    @Resource
    private MpMerchantLowerHairProductLogWebMapper lowerHairProductLogWebMapper;
    @Resource
    private CategoryTreeNodeMerchantProductMapper categoryTreeNodeMerchantProductMapper;
    @Resource
    private OptLogManage optLogManage;
    @Log
    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public OutputDTO<StoreProductDeleteResponse> delete(InputDTO<StoreProductDeleteRequest> inputDTO) {
        // Done before validation, so the company id is set on SystemContext even when the call
        // then fails.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // Thrown rather than returned, so the surrounding transaction rolls back; nothing has been
        // written yet at this point.
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData()) || CollectionUtils.isEmpty(inputDTO.getData().getProductIdList())) {
            throw OdyExceptionFactory.businessException("791001");
        }
        //日志打印
        logger.info("店铺商品删除开始: {}", JSON.toJSONString(inputDTO.getData()));
        StoreProductDeleteRequest data = inputDTO.getData();
        // Child logs use this scene, but a root log created below always uses deleteStoreProduct,
        // whatever scene was passed.
        SceneEnum sceneEnum = Objects.nonNull(data.getSceneEnum()) ? data.getSceneEnum() : SceneEnum.deleteStoreProduct;
        String pid = data.getLogPid();
        // A caller-supplied logPid nests every child log of this call under the caller's tree;
        // otherwise a fresh root log is created and its id is the parent for all later child logs.
        if (Objects.isNull(data.getLogPid())) {
            //根日志
            pid = DoLogUtil.createRootOptLog(SceneEnum.deleteStoreProduct, NodeEnum.PARAM,
                    inputDTO.getData().getOperator(), inputDTO);
        }
        // Results are added to the lists taken from this response, and the response is returned
        // without setting them back.
        StoreProductDeleteResponse response = StoreProductDeleteResponse.init(data);
        List<DeleteFailData> failDataList = response.getFailDataList();
        List<Long> successDataList = response.getSuccessDataList();
        //业务校验
        String message = ValidUtil.fastFail(data);
        if (StringUtils.isNotBlank(message)) {
            return OutputUtil.fail(message);
        }
        // Ids with no matching row are not added to either list here.
        List<ProductPO> productPOList = productSoaMapper.listProductByIds(data.getProductIdList());
        if (CollectionUtils.isEmpty(productPOList)) {
            logger.info("店铺商品删除结束: 没有需要删除的店铺商品");
            return OutputUtil.fail("没有需要删除的店铺商品");
        }
        //已删除的数据直接加入到成功集合
        successDataList
                .addAll(productPOList.stream().filter(e -> !Objects.equals(e.getIsDeleted(), ProductConstant.NO))
                        .map(BaseEntity::getId).collect(Collectors.toList()));
        // Splits rows by isDeleted: anything other than NO is already deleted and went to the
        // success list above. Example: ids 1, 2, 3 with only 2 already deleted give success [2]
        // and needDeleteProduct [1, 3].
        List<ProductPO> needDeleteProduct = productPOList.stream().filter(e ->
                Objects.equals(e.getIsDeleted(), ProductConstant.NO)).collect(Collectors.toList());
        // Every found product was already deleted, so nothing is pushed or updated.
        if (CollectionUtils.isEmpty(needDeleteProduct)) {
            return OutputUtil.success(response);
        }
        // Collectors.groupingBy throws on a null key, so every product to delete must carry a
        // storeId.
        Map<Long, List<ProductPO>> storeProductMap =
                needDeleteProduct.stream().collect(Collectors.groupingBy(ProductPO::getStoreId));
        // Each store's group is pushed, notified and updated on its own, so one store's
        // third-party errors affect only its own products.
        for (Long storeId : storeProductMap.keySet()) {
            List<ProductPO> poList = storeProductMap.get(storeId);
            //推送第三方
            OdtsThirdProductSyncResponse syncResponse = deleteThirdProduct(poList);
            // These sets and the contexts below are built before dealFailData trims poList. The
            // DELETE_SP_TO_THIRD and DELETE_SP_TO_POP logs therefore cover every product of the
            // store, including ones that then fail.
            Set<String> deletedCodeSet = poList.stream().map(ProductPO::getCode).collect(Collectors.toSet());
            Set<Long> idDeletes = poList.stream().map(BaseEntity::getId).collect(Collectors.toSet());
            //第三方响应之后根标签
            DoLogTagDTO doLogTagDTO = DoLogTagDTO.DoLogTagDTOBuilder.create()
                    .storeId(storeId).codeList(deletedCodeSet)
                    .storeProductIdList(idDeletes).build();
            //第三方响应之后上下文
            List<DoLogContextDTO> doLogContextDTOBuilderList = Lists.newArrayList();
            poList.forEach(e -> {
                DoLogContextDTO doLogContextDTO = DoLogContextDTO.DoLogContextDTOBuilder.create()
                        .merchantId(e.getMerchantId()).storeId(storeId)
                        .code(e.getCode()).spId(e.getId()).mpId(e.getMerchantProductId()).build();
                doLogContextDTOBuilderList.add(doLogContextDTO);
            });
            //记录推送第三方日志
            DoLogUtil.createChildOptLog(pid, sceneEnum, NodeEnum.DELETE_SP_TO_THIRD, doLogTagDTO,
                    doLogContextDTOBuilderList);
            // Removes failed products from poList in place, so only the accepted ones reach POP,
            // the database and the success list. If all fail, the list is empty and the store is
            // skipped.
            dealFailData(poList, syncResponse, failDataList);
            if (CollectionUtils.isNotEmpty(poList)) {
                //通知pop商品下架
                popStoreProductNotifyService.notifyByStoreProduct(PopNotifyEnum.DOWN.getType(), poList);
                DoLogUtil.createChildOptLog(pid, sceneEnum, NodeEnum.DELETE_SP_TO_POP, doLogTagDTO,
                        doLogContextDTOBuilderList);
                //修改数据库
                deleteStoreProduct(poList,data.getOperator(), storeId, sceneEnum, pid);
                // Ids are added only after deleteStoreProduct returns; an exception there ends the
                // method and rolls back the transaction.
                successDataList.addAll(poList.stream()
                        .map(BaseEntity::getId).collect(Collectors.toList()));
            }
        }
        //记录操作日志
        if (CollectionUtils.isNotEmpty(successDataList)) {
            // Written only when something succeeded, counting products that were already deleted
            // before this call.
            OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
            optLogInfoDTO.setOptType(OptTypeEnum.OPT_TYPE_STORE_PRODUCT_DELETE.getOptType());
            optLogInfoDTO.setSubOptType(SubOptTypeEnum.MDT_STORE_PRODUCT_DELETE.getOptType());
            optLogInfoDTO.setDataType(3);
            optLogInfoDTO.setProductIdList(successDataList);
            optLogInfoDTO.setOptTime(data.getOperatorTime());
            // A null or empty operator falls back to a fixed platform name.
            optLogInfoDTO.setOperator(StringUtils.isNotEmpty(inputDTO.getData().getOperator()) ? inputDTO.getData().getOperator() : "示例平台");
            optLogManage.saveDeleteOptLogWithNewTx(optLogInfoDTO);
        }
        logger.info("店铺商品删除结束: {}", JSON.toJSONString(response));
        return OutputUtil.success(response);
    }

    /**
     * Builds a map from the error list's productId string to its message. Duplicate productIds
     * keep the later message, and a null message makes Collectors.toMap throw. Products are
     * matched by String.valueOf(id), so the service must return ids in plain decimal form.
     * Example: errors ("11","a") and ("11","b") with poList [11, 12] add a fail entry for 11 with
     * "b" and leave poList as [12]. A blank message leaves the product in the list.
     */
    private static void dealFailData(List<ProductPO> poList, OdtsThirdProductSyncResponse syncResponse, List<DeleteFailData> failDataList) {
        if (Objects.nonNull(syncResponse) && CollectionUtils.isNotEmpty(syncResponse.getErrorList())) {
            Map<String, String> productIdErrorMsgMap = syncResponse.getErrorList().stream().collect(Collectors.toMap(OdtsThirdProductSyncResponse.ErrorInfo::getProductId, OdtsThirdProductSyncResponse.ErrorInfo::getErrorMsg, (key1, key2) -> key2));
            // Iterator.remove lets entries be dropped during the loop; the lists from groupingBy
            // are mutable, so this works on them.
            Iterator<ProductPO> iterator = poList.iterator();
            while (iterator.hasNext()) {
                ProductPO next = iterator.next();
                String errorMsg = productIdErrorMsgMap.get(String.valueOf(next.getId()));
                if (StringUtils.isNotBlank(errorMsg)) {
                    DeleteFailData deleteFailData = new DeleteFailData();
                    deleteFailData.setProductId(next.getId());
                    deleteFailData.setErrorMessage(errorMsg);
                    failDataList.add(deleteFailData);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Marks the store's products deleted with IS_DELETE_9954, then their stock, price, lower-hair
     * log and category rows, in that order. A child log is written after each step. An empty list
     * does nothing. Because delete is transactional, an exception at any step rolls back the
     * updates made here.
     */
    private void deleteStoreProduct(List<ProductPO> poList, String operator, Long storeId, SceneEnum sceneEnum, String pid) {
        if (CollectionUtils.isNotEmpty(poList)) {
            List<Long> productIds = poList.stream().map(BaseEntity::getId)
                    .collect(Collectors.toList());
            Set<String> deletedCodeSet = poList.stream().map(ProductPO::getCode).collect(Collectors.toSet());
            //商品删除标签
            DoLogTagDTO doLogTagDTO = DoLogTagDTO.DoLogTagDTOBuilder.create()
                    .storeId(storeId).codeList(deletedCodeSet)
                    .storeProductIdList(productIds).build();
            //商品删除上下文
            List<DoLogContextDTO> doLogContextDTOBuilderList = Lists.newArrayList();
            poList.forEach(e -> {
                DoLogContextDTO doLogContextDTO = DoLogContextDTO.DoLogContextDTOBuilder.create()
                        .merchantId(e.getMerchantId()).storeId(storeId)
                        .code(e.getCode()).spId(e.getId()).mpId(e.getMerchantProductId()).build();
                doLogContextDTOBuilderList.add(doLogContextDTO);
            });
            logger.info("中台店铺商品删除数据: {}", JSON.toJSONString(productIds));
            poList.forEach(e -> {
                // String concatenation turns a null operator into the text "null" in extField4.
                e.setExtField4("店铺商品删除" + operator + " " + DateUtil.getDateTimeStr(new Date()));
                e.setIsDeleted(ProductConstant.IS_DELETE_9954);
            });
            // Only isDeleted and extField4 are written, matched on id; the other loaded fields are
            // not updated.
            productSoaMapper.batchUpdate(new BatchUpdateParam(poList).withUpdateFields("isDeleted","extField4").eqField("id"));
            DoLogUtil.createChildOptLog(pid, sceneEnum, NodeEnum.DELETE_SP, doLogTagDTO,
                    doLogContextDTOBuilderList);
            // Stock rows are matched by itemId equal to the store product id, and only isDeleted
            // is set.
            List<ImVirtualChannelStockPO> stockPOList=Lists.newArrayList();
            poList.stream().forEach(e -> {
                ImVirtualChannelStockPO stockPO=new ImVirtualChannelStockPO();
                stockPO.setIsDeleted(ProductConstant.IS_DELETE_9954);
                stockPO.setItemId(e.getId());
                stockPOList.add(stockPO);
            });
            stockMapper.batchUpdate(new BatchUpdateParam(stockPOList).withUpdateFields("isDeleted").eqField("itemId"));
            DoLogUtil.createChildOptLog(pid, sceneEnum, NodeEnum.DELETE_SP_STOCK, doLogTagDTO,
                    doLogContextDTOBuilderList);
            // Price rows are matched by merchantProductId, which here is set to the store product
            // id.
            List<MerchantProductPricePO> pricePOList=Lists.newArrayList();
            poList.stream().forEach(e -> {
                MerchantProductPricePO pricePO=new MerchantProductPricePO();
                pricePO.setIsDeleted(ProductConstant.IS_DELETE_9954);
                pricePO.setMerchantProductId(e.getId());
                pricePOList.add(pricePO);
            });
            priceMapper.batchUpdate(new BatchUpdateParam(pricePOList).withUpdateFields("isDeleted").eqField("merchantProductId"));
            DoLogUtil.createChildOptLog(pid, sceneEnum, NodeEnum.DELETE_SP_PRICE, doLogTagDTO,
                    doLogContextDTOBuilderList);
            // Both mappers take the same id list used for the product update.
            lowerHairProductLogWebMapper.updateIsDeletedByProductId(productIds);
            DoLogUtil.createChildOptLog(pid, sceneEnum, NodeEnum.DELETE_SP_LOWER_HAIR, doLogTagDTO,
                    doLogContextDTOBuilderList);
            categoryTreeNodeMerchantProductMapper.updateIsDeletedByProductId(productIds);
            DoLogUtil.createChildOptLog(pid, sceneEnum, NodeEnum.DELETE_SP_CATEGORY, doLogTagDTO,
                    doLogContextDTOBuilderList);
        }
    }

    /**
     * Sends only the product ids, with data type STORE_PRODUCT and operation DELETE, and returns
     * the service's data payload unchanged for dealFailData to read.
     */
    private OdtsThirdProductSyncResponse deleteThirdProduct(List<ProductPO> poList) {
        List<ThirdMpSyncBatchUpsertDTO.ProductInfoDTO> productInfoList = new ArrayList<>();
        poList.forEach(e-> {
            ThirdMpSyncBatchUpsertDTO.ProductInfoDTO product = new ThirdMpSyncBatchUpsertDTO.ProductInfoDTO();
            product.setProductId(e.getId());
            productInfoList.add(product);
        });
        InputDTO<ThirdMpSyncBatchUpsertDTO> inputDto = new InputDTO<>();
        inputDto.setData(new ThirdMpSyncBatchUpsertDTO(ProductDataTypeEnum.STORE_PRODUCT.getDataType(), ThirdSyncOptTypeEnum.DELETE.getOptType(), productInfoList));
        logger.info("POP删除数据入参: {}", JSON.toJSONString(inputDto.getData()));
        OutputDTO<OdtsThirdProductSyncResponse> responseOutputDTO = thirdProductSyncService.pushThirdProductSync(inputDto);
        logger.info("POP删除返回数据: {}", JSON.toJSONString(responseOutputDTO));
        return responseOutputDTO.getData();
    }
}
