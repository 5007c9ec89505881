/*
 * Handles soft deletion of standard products. Each message is a JSON array of pairs, each an old
 * code and the duplicate code that replaces it. The listener sets a fixed company and then calls
 * handlerWithNewTx through the Spring bean so the transaction applies. For each pair, checkCode
 * gives a status. Every pair gets an entry in the master-data callback. Only pairs with status
 * "200" are changed in the database: the old product_info is flagged, warehouse stock rows of the
 * old merchant products are logically deleted, and merchant products, store products and third sku
 * rows are rebuilt under the new code. The callback is then posted, and a failed response throws
 * so all database writes roll back. Only after a successful callback are third parties notified
 * and the change-code message sent.
 */
package com.calvatro.product.web.mq.mp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseRealStockMapper;
import com.calvatro.product.business.manage.PlatformProductSyncManage;
import com.calvatro.product.business.openapi.PlatformProductSyncService;
import com.calvatro.product.business.utils.HttpUtils;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.StandardCheckDeletedUtil;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.common.StandardDeleteEnum;
import com.calvatro.product.model.mqdto.ProductChangeCodeDTO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.PlatformProductSyncVO;
import com.calvatro.product.model.vo.standard.DeleteCallbackReq;
import com.calvatro.product.model.vo.standard.StandardCenter2ProductResult;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description : 标品软删mq
 */
@Component
public class PlatformDeletedMqNewConsumer implements InitializingBean, DisposableBean, ApplicationContextAware {

    private ApplicationContext applicationContext;

    /**
     * Created and started in afterPropertiesSet and closed in destroy, so destroy relies on
     * afterPropertiesSet having run.
     */
    private Consumer consumer;

    private final Logger logger = LoggerFactory.getLogger(PlatformDeletedMqNewConsumer.class);

    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private NewMerchantProductMapper merchantProductMapper;

    @Autowired
    private ThirdSkuMapper thirdSkuMapper;

    @Autowired
    private PlatformProductSyncManage platformProductSyncManage;

    @Autowired
    private ProductInfoMapper productInfoMapper;

    @Autowired
    private StandardCheckDeletedUtil standardCheckDeletedUtil;

    /**
     * Helper that rebuilds merchant products, store products and third sku rows under the new
     * code; it is called only for pairs whose check returned "200".
     */
    @Autowired
    private PlatformBpIsDeletedMqConsumer platformBpIsDeletedMqConsumer;

    @Autowired
    PlatformProductSyncService platformProductSyncService;

    @Autowired
    private ImWarehouseRealStockMapper imWarehouseRealStockMapper;

    /**
     * Base URL of the master-data service; API_CENTER_DELETE_CALL is appended to it to form the
     * callback endpoint.
     */
    @Value("${push.syncProductLog.url}")
    private String syncProductUrl;

    /**
     * 主数据软删回调
     */
    private static final String API_CENTER_DELETE_CALL = "/datacenter/sku/deleteCallback";

    /**
     * 去spring容器获取当前类信息
     */
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public void destroy() throws Exception {
        consumer.close();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        consumer = ConsumerUtil.getConsumer(
                MqProduceTopicEnum.PLATFORM_BP_IS_DELETED_NEW,
                MqConsumerTopicEnum.PLATFORM_BP_IS_DELETED_NEW);
        consumer.setListener(message -> {
            try {
                long start = System.currentTimeMillis();
                logger.info("标品软删处理开始");
                Map<String, String> properties = message.getProperties();
                // Missing properties become an empty map, so the mqId lookup yields null instead
                // of failing; mqId is used only for logging and is passed through to the handler.
                if (properties == null) {
                    properties = new HashMap<>(16);
                }
                String mqId = properties.get("mqId");
                String content = message.getContent();
                logger.info("新的标品处理信息 {} {}",mqId,content);
                // Fixes the company in the thread's context before the body is parsed and before
                // any query runs.
                SystemContext.setCompanyId(2915L);
                // The content must be a JSON array of PlatformProductSyncVO. A parse failure lands
                // in the outer catch and is only logged.
                List<PlatformProductSyncVO> data = JSONArray.parseArray(content, PlatformProductSyncVO.class);
                try {
                    // 防止事务失效
                    PlatformDeletedMqNewConsumer platformBpIsDeletedMqNewConsumer = applicationContext.getBean(PlatformDeletedMqNewConsumer.class);
                    // Exceptions from the transactional call are caught and logged here, after the
                    // proxy has rolled the transaction back, so the listener itself returns
                    // normally. This includes the RuntimeException thrown when the callback fails.
                    platformBpIsDeletedMqNewConsumer.handlerWithNewTx(mqId, data);
                } catch (Exception e) {
                    logger.info("标品软删处理异常 handlerWithNewTx {}", e);
                }
                logger.info("标品软删处理结束 处理时长 {}", System.currentTimeMillis() - start);
            } catch (Exception e) {
                logger.info("标品软删处理异常 {}", e);
            }
        });
        consumer.start();
    }

    /**
     * 软删同步数据库
     * 若主数据调用失败 则直接抛异常 整个事务回滚
     */
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public void handlerWithNewTx(String mqId, List<PlatformProductSyncVO> data){
        // A null or empty list does nothing at all: there are no queries, no callback and no
        // messages.
        if(CollectionUtils.isNotEmpty(data)){
            // 数据库已经软删的code
            List<String> delCodes = new ArrayList<>();
            // Both codes of every pair go into one list, so each table below is queried once for
            // old and new rows together. A null duplicate code is added as it is.
            List<String> codes = new ArrayList<>();
            for (PlatformProductSyncVO vo : data) {
                codes.add(vo.getCode());
                codes.add(vo.getDuplicateSku());
            }
            // 1.查询model 包含删除的
            Map<String, List<ProductPO>> storeProductMap = productMapper.list(new Q()
                    .in("code", codes)
                    .eq("dataType", 3))
                    .stream()
                    .collect(Collectors.groupingBy(ProductPO::getCode));
            // Merchant product rows (dataType 2) are grouped by code the same way and are looked
            // up for both the old and the new code inside the loop.
            Map<String, List<MerchantProductPO>> merchantProductMap = merchantProductMapper.list(new Q()
                    .in("code", codes)
                    .eq("dataType", 2))
                    .stream()
                    .collect(Collectors.groupingBy(MerchantProductPO::getCode));
            // Third sku rows are keyed by skuId. The whole map is passed to updateThirdSku, which
            // receives the old and new code of each passing pair.
            Map<String, List<ThirdSkuDTO>> thirdSkuMap = thirdSkuMapper.getAllBySkuId(codes)
                    .stream()
                    .collect(Collectors.groupingBy(ThirdSkuDTO::getSkuId));
            // Only rows with isDeleted 0 or 9954 are loaded. If a code has several such rows, the
            // merge function keeps the first, so each code maps to one ProductInfoPO.
            Map<String, ProductInfoPO> productInfoMap = productInfoMapper.list(new QueryParam()
                    .in("code", codes)
                    .in("isDeleted", Arrays.asList(0, 9954)))
                    .stream()
                    .collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity(), (t1, t2)->t1));
            // 【主数据本方API】回传打单标识结果
            List<DeleteCallbackReq.CallbackInfo> callbackInfoList = new ArrayList<>();
            // 用于主数据回调
            long requestDate = System.currentTimeMillis();
            // 批量更新product_info
            List<ProductInfoPO> deleteProductInfoList = new ArrayList<>();
            List<ProductChangeCodeDTO> mqList = new ArrayList<>();
            for (PlatformProductSyncVO vo : data) {
                String oldCode = vo.getCode();
                String newCode = vo.getDuplicateSku();
                // 【软删规则校验】
                List<ProductPO> newStoreProductList = storeProductMap.getOrDefault(newCode, new ArrayList<>());
                List<ProductPO> oldStoreProductList = storeProductMap.getOrDefault(oldCode, new ArrayList<>());
                // The returned key is the status code, and it drives both the callback status and
                // the database branch below. The right side holds the main-product items that are
                // converted into the callback's mainProductList.
                Pair<String, List<StandardCenter2ProductResult.StandardMain2SubProductItem>> pair = standardCheckDeletedUtil.checkCode(newCode, oldCode, newStoreProductList,oldStoreProductList);
                logger.info("标品校验 {} {} {} 状态{} 结果{}", mqId, oldCode, newCode, pair.getKey(), JSONObject.toJSONString(pair.getRight()));
                // 【主数据本方API】回传打单标识结果
                DeleteCallbackReq.CallbackInfo callbackInfo = new DeleteCallbackReq.CallbackInfo();
                callbackInfo.setDuplicateSkuId(newCode);
                callbackInfo.setSkuId(oldCode);
                callbackInfo.setSkuSerialNumber(vo.getSkuSerialNumber());
                callbackInfo.setStatus(pair.getKey());
                callbackInfo.setOperateTime(requestDate);
                // The message text is looked up from StandardDeleteEnum by the same status code
                // and is dereferenced directly.
                callbackInfo.setMessage(StandardDeleteEnum.getDescByCode(pair.getKey()).getDesc());
               callbackInfo.setMainProductList(standardCheckDeletedUtil.convertCallbackInfo(pair.getRight()));
                callbackInfoList.add(callbackInfo);
                // 数据库软删
                if("200".equals(pair.getKey())){
                    // 批量软删 product_info product merchant_product
                    delCodes.add(oldCode);
                    // 更新product_info属性表
                    ProductInfoPO oldProductInfo = productInfoMap.getOrDefault(oldCode, new ProductInfoPO());
                    // Only status "200" reaches this point; any other status is reported in the
                    // callback and changes nothing. When no product_info row was loaded for the
                    // old code, a fresh object is used, and setting the code makes the batch
                    // update below still match by code.
                    oldProductInfo.setDuplicateSku(newCode);
                    oldProductInfo.setBpIsDeleted(1);
                    oldProductInfo.setCode(oldCode);
                    deleteProductInfoList.add(oldProductInfo);
                    // 【商城升级】 标品merchant_product升级
                    List<MerchantProductPO> newMerchantProductList = merchantProductMap.getOrDefault(newCode, new ArrayList<>());
                    List<MerchantProductPO> oldMerchantProductList = merchantProductMap.getOrDefault(oldCode, new ArrayList<>());
                    ProductInfoPO newProductInfo = productInfoMap.getOrDefault(newCode, new ProductInfoPO());
                    // Failures in this try are caught and logged so they do not stop the rest of
                    // this pair's processing or the message's processing.
                    try {
                        // 删除对应的实体仓
                        if (CollectionUtils.isNotEmpty(oldMerchantProductList)) {
                            // Null ids are dropped, so the IN clause holds only real ids. If none
                            // remain, the stock update is skipped.
                            List<Long> oldMerchantProductIds = oldMerchantProductList.stream().map(BaseEntity::getId).filter(Objects::nonNull).collect(Collectors.toList());
                            logger.info("【删除实体仓】 {}", JSONObject.toJSONString(oldMerchantProductIds));
                            // 逻辑删除
                            if (CollectionUtils.isNotEmpty(oldMerchantProductIds)) {
                                // Only stock rows currently at isDeleted 0 are switched to 1, so
                                // running this again for the same ids changes nothing more.
                                imWarehouseRealStockMapper.updateField(new UpdateFieldParam()
                                        .update("isDeleted", 1)
                                        .in("merchantProductId", oldMerchantProductIds)
                                        .eq("isDeleted", 0));
                            }
                        }
                    } catch (Exception e) {
                        // 实体仓删除失败不影响软删
                        logger.error("【删除实体仓】 失败 {} {}", mqId, oldCode, e);
                    }
                    // 标品重取编码
                    Map<Long, Long> old2NewIdMap = platformBpIsDeletedMqConsumer.createMerchantProduct(newMerchantProductList, oldMerchantProductList, newProductInfo);
                    // 【界面】 标品店铺商品
                    platformBpIsDeletedMqConsumer.createStoreProduct(newStoreProductList, oldStoreProductList, old2NewIdMap, newProductInfo, mqList);
                    // third_sku
                    platformBpIsDeletedMqConsumer.updateThirdSku(thirdSkuMap, oldCode, newCode);
                }
            }
            // 更新软删标识
            if (CollectionUtils.isNotEmpty(delCodes)) {
                // Called once after the loop with every old code that passed. It is skipped when
                // no pair passed.
                platformProductSyncManage.updateAllRelatedIsDeleted(delCodes);
            }
            if(CollectionUtils.isNotEmpty(deleteProductInfoList)){
                // Writes only bpIsDeleted and duplicateSku, matching rows on code. For example,
                // old code A replaced by B sets bpIsDeleted=1 and duplicateSku=B on A's row.
                productInfoMapper.batchUpdate(new BatchUpdateParam(deleteProductInfoList)
                        .withUpdateFields("bpIsDeleted", "duplicateSku")
                        .eqField("code"));
            }
            // 【主数据本方API】回传打单标识结果
            DeleteCallbackReq callbackReq = new DeleteCallbackReq();
            // The callback is sent even when no pair passed, and it reports the status of every
            // pair in the message.
            callbackReq.setCallbackInfoList(callbackInfoList);
            String response = HttpUtils.sendPostWithJson(syncProductUrl + API_CENTER_DELETE_CALL, JSONArray.toJSONString(callbackReq));
            // 结果打印
            logger.info("软删主数据请求参数{}软删主数据响应结果{}",JSONArray.toJSONString(callbackReq),response);
            // A blank response or a missing "code" field throws, rolling back every database write
            // made above. A body that is not JSON makes parseObject throw, with the same outcome.
            if (StringUtils.isBlank(response) || StringUtils.isBlank(JSON.parseObject(response).getString("code"))){
                logger.info("标品软删处理结束 主数据调用失败");
                throw new RuntimeException("主数据调用失败!");
            }
            JSONObject jsonObject = JSONObject.parseObject(response);
            // Any code other than "200" also fails the whole message. For example, {"code":"500"}
            // throws and rolls back.
            if (!"200".equals(jsonObject.getString("code"))){
                logger.info("标品软删处理结束 主数据调用失败");
                throw new RuntimeException("主数据调用失败!");
            }
            // 同步通知三方
            try {
                // Runs only after a successful callback, even when delCodes is empty. Its
                // exceptions are caught, so they do not make this method throw.
                platformProductSyncService.syncPlatformProductToMQ(delCodes);
            } catch (Exception e) {
                logger.info("【同步通知三方】");
            }
            // 映射关系下发ODTS
            if (CollectionUtils.isNotEmpty(mqList)) {
                try {
                    // mqList is filled by createStoreProduct for passing pairs and is sent as one
                    // message. A send failure is only logged.
                    ProduceUtil.sendMq(MqProduceTopicEnum.STORE_PRODUCT_CHANGE_CODE, mqList);
                    logger.info("【软删下发ODTS】 成功{}", JSONObject.toJSONString(mqList));
                } catch (Exception e) {
                    logger.info("【软删下发ODTS】 失败{}", e.getMessage());
                }
            } else {
                logger.info("【软删下发ODTS】 失败{}", "没有映射关系下发");
            }
        }
    }
}
