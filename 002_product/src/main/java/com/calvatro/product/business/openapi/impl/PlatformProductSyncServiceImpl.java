/*
 * Turns a batch of platform standard-product sync rows into saved products, fans out follow-up
 * notifications, and returns the per-row errors collected along the way. Two thin methods only
 * hand code lists to the manage layer for MQ sending. syncPlatformProduct keeps a fixed order.
 * Validation adds errors and flags rows, flagged rows are dropped, shared lookup data is loaded
 * and cached, and the surviving rows become ProductEditVOs that are built into one
 * ProductSycnAllVO and saved. Only after the save do the monitor, new-product, Mayi, success-log,
 * store, deletion, title and forbid-sale steps run, all reading that ProductSycnAllVO and the
 * filtered vos list.
 */
package com.calvatro.product.business.openapi.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.product.business.manage.PlatformProductSyncManage;
import com.calvatro.product.business.manage.ProductSyncMonitorLogService;
import com.calvatro.product.business.manage.impl.PlatformProductSyncManageImpl;
import com.calvatro.product.business.manage.mp.ProductTitleManage;
import com.calvatro.product.business.openapi.PlatformProductSyncService;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.StrUtils;
import com.calvatro.product.model.common.ProductSyncLog;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.dto.monitor.ProductInfoMonitorDTO;
import com.calvatro.product.model.dto.monitor.ProductMonitorMsg;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.AllProductUseDataVO;
import com.calvatro.product.model.vo.PlatformProductSyncVO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductSycnAllVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.constant.ProductConstant;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PlatformProductSyncServiceImpl implements PlatformProductSyncService {

    /**
     * The logger is keyed to PlatformProductSyncManageImpl, so lines from this service appear
     * under that class name.
     */
    private final Logger logger = LoggerFactory.getLogger(PlatformProductSyncManageImpl.class);

    @Resource
    private PlatformProductSyncManage platformProductSyncManage;

    @Autowired
    private ProductSyncMonitorLogService productSyncMonitorLogService;

    @Resource
    private ProductTitleManage productTitleManage;

    @Override
    public void syncPlatformProductToMQ(List<String> codes) throws Exception {
        platformProductSyncManage.sendPlatformProductToMQ(codes);
    }

    @Override
    public void syncPlatformProductToMQCustom(List<String> codes , String  topic) throws Exception {
        platformProductSyncManage.sendPlatformProductToMQCustom(codes, topic);
    }

    /**
     * errorResponses is the shared output list; each manage call below may append to it, and it is
     * returned whether or not anything was saved.
     */
    @Override
    public List<SyncErrorResponse> syncPlatformProduct(ProductSyncLog log, List<PlatformProductSyncVO> vos) {
        //品牌、分类、主标题（通品词定制）、中台重复、产品数量等
        List<SyncErrorResponse> errorResponses = new ArrayList<>();
        // 校验数据 和 中台商品重复
        platformProductSyncManage.validProductSyncRequire(vos, errorResponses);
        //修复newProductId 数据转换异常问题
        Iterator<PlatformProductSyncVO> iterator = vos.iterator();
        // An explicit Iterator is needed so rows can be removed during traversal without a
        // ConcurrentModificationException.
        while(iterator.hasNext()) {
            PlatformProductSyncVO next = iterator.next();
            // A newProductId that doesn't yield a Long is nulled instead of rejected, so the row
            // continues with no new product id.
            if (Objects.isNull(StrUtils.toLongDefaultNull(next.getNewProductId()))) {
                logger.info("标品同步newProductId不能转换成Long:{}", next.getNewProductId());
                next.setNewProductId(null);
            }
            // Rows flagged by the validation above are dropped here, so every later step,
            // including the success-log and MQ filters, sees only the remaining rows.
            if (next.getHasErrors()) {
                iterator.remove();
            }
        }

        long l = System.currentTimeMillis();
        //获取并保存所有必要数据
        AllProductUseDataVO allMapValidData = platformProductSyncManage.getAllMapValidData(vos);
        platformProductSyncManage.addProductInfoCache(allMapValidData, vos);

        logger.info("加载缓存时长:" + (System.currentTimeMillis() - l));
        l = System.currentTimeMillis();

        logger.info("【标品SKU日志转运营商品】 商品同步sku缓存: {}", JSONObject.toJSONString(allMapValidData));

        // Rows failing this second validation add to errorResponses; an empty result skips saving
        // and every notification.
        List<ProductEditVO> productEditVOS = platformProductSyncManage.batchValidProductCorrect(vos, allMapValidData, errorResponses);
        //生成trade_product 和 product_info
        logger.info("处理数据时长:" + (System.currentTimeMillis() - l));
        l = System.currentTimeMillis();
        if (CollectionUtils.isNotEmpty(productEditVOS)) {
            logger.info("【标品SKU日志转运营商品】 商品同步信息: {}", JSONObject.toJSONString(productEditVOS));
            //保存 trade_product 和 product_info
            ProductSycnAllVO productSycnAllVO = platformProductSyncManage.buildProductSycnAllVO(productEditVOS, allMapValidData);
            logger.info("【标品SKU日志转运营商品】 更新商品信息: {}", JSONObject.toJSONString(productSycnAllVO));
            platformProductSyncManage.saveOrUpdatePlatformWithTx(productSycnAllVO);
            //监控日志推送
            sendMonitorMq(productSycnAllVO.getInsertProductInfoPOS(), vos);
            logger.info("处理保存时长:" + (System.currentTimeMillis() - l));
            l = System.currentTimeMillis();
            // One try covers all post-save steps: the first exception skips the rest, only its
            // message is logged, and the save above is not undone here.
            try {
                //增加新品推送
                platformProductSyncManage.sendNewProductNotify(productEditVOS, allMapValidData);
                logger.info("新品推送:" + (System.currentTimeMillis() - l));
                l = System.currentTimeMillis();

                //增加蚂蚁标品数据同步
                platformProductSyncManage.saveMayiStandardProductNotifyWithTx(log, productSycnAllVO);
                logger.info("蚂蚁通知:" + (System.currentTimeMillis() - l));
                l = System.currentTimeMillis();

                //增加成功日志记录
                List<ProductPO> insertProductPOS = productSycnAllVO.getInsertProductPOS();
                List<ProductPO> updateProductPOS = productSycnAllVO.getUpdateProductPOS();
                List<String> insertCode = insertProductPOS.stream().map(ProductPO::getCode).collect(Collectors.toList());
                List<String> updateCode = updateProductPOS.stream().map(ProductPO::getCode).collect(Collectors.toList());
                // A row counts as successful when its code appears among either the inserted or
                // the updated products.
                List<PlatformProductSyncVO> succVos = vos.stream().filter(item -> insertCode.contains(item.getCode()) || updateCode.contains(item.getCode())).
                        collect(Collectors.toList());
                //增加同步成功日志
                productSyncMonitorLogService.batchAddProductSyncMonitorWithTx(succVos);
                logger.info("日志处理:" + (System.currentTimeMillis() - l));
                l = System.currentTimeMillis();
                logger.info("商家商品创建:" + (System.currentTimeMillis() - l));
                //增加商家通知
                platformProductSyncManage.savePopStoreProductNotify(productSycnAllVO);
                //推送逻辑删除MQ  数据清洗
                List<PlatformProductSyncVO> datas = vos.stream().filter(item -> Objects.equals(item.getBpIsDeleted(), 1)).collect(Collectors.toList());
                // Rows whose bpIsDeleted is 1 are published as one message for downstream
                // clean-up.
                if (CollectionUtils.isNotEmpty(datas)) {
                    ProduceUtil.sendMq(MqProduceTopicEnum.PLATFORM_BP_IS_DELETED, datas);
                }
                // 标品hash 商品如果改变修改商品的标题
                if (CollectionUtils.isNotEmpty(productSycnAllVO.getUpdateProductInfoPOS())) {
                    // Distinct codes of updated product info rows drive the related-title refresh.
                    List<String> codeList = productSycnAllVO.getUpdateProductInfoPOS().stream().map(ProductInfoPO::getCode)
                            .distinct().collect(Collectors.toList());
                    productTitleManage.changeRelatedTitleWithTx(codeList);
                }
                //标品禁售推送
                List<String> codes = vos.stream().filter(e1 -> Objects.equals(e1.getForbidSaleFlag(), ProductConstant.YES))
                        .map(PlatformProductSyncVO::getCode).collect(Collectors.toList());
                // Only rows whose forbidSaleFlag equals ProductConstant.YES are published, as a
                // list of codes.
                if (CollectionUtils.isNotEmpty(codes)){
                    ProduceUtil.sendMq(MqProduceTopicEnum.STANDARD_PRODUCT_FORBID_SALE, codes);
                }
            } catch (Exception e) {
                logger.error("增加成功日志记录失败:{}", e.getMessage());
            }
        }
        allMapValidData.clear();
        return errorResponses;
    }

    /**
     * Sends one monitor message listing each newly inserted product info with status 1 and, as its
     * request body, the JSON of the sync row that has the same code. Nothing is sent when there
     * were no inserts.
     */
    private void sendMonitorMq(List<ProductInfoPO> insertProductInfoPOS, List<PlatformProductSyncVO> vos) {
        List<ProductInfoMonitorDTO> detail = Lists.newArrayList();
        try {
            if (CollectionUtils.isNotEmpty(insertProductInfoPOS)) {
                // The merge function keeps the last row for a repeated code; without it toMap
                // would throw IllegalStateException on duplicates.
                Map<String, PlatformProductSyncVO> dataMap = vos.stream().collect(Collectors.toMap(PlatformProductSyncVO::getCode, Function.identity(), (a, b) -> b));
                for (ProductInfoPO infoPO : insertProductInfoPOS) {
                    ProductInfoMonitorDTO monitorDTO = new ProductInfoMonitorDTO();
                    monitorDTO.setCode(infoPO.getCode());
                    monitorDTO.setStatus(1);
                    monitorDTO.setRequestBody(JSONObject.toJSONString(dataMap.get(infoPO.getCode())));
                    detail.add(monitorDTO);
                }
            }
        } catch (Exception e) {
            // Entries built before the exception remain in detail and are still sent below.
            logger.error("标品同步组装监控mq数据异常", e);
        }

        if(CollectionUtils.isNotEmpty(detail)) {
            ProductMonitorMsg<ProductInfoMonitorDTO> msg = new ProductMonitorMsg<>();
            msg.setDetail(detail);
            try {
                // A send failure is logged with the full message and not rethrown, so the caller's
                // flow continues.
                ProduceUtil.sendMq(MqProduceTopicEnum.PRODUCT_INFO_MONITOR_TOPIC, msg);
            } catch (Exception e) {
                logger.error("发送标品同步监控mq异常 , msg : {}", JSONObject.toJSONString(msg), e);
            }
        }
    }

}
