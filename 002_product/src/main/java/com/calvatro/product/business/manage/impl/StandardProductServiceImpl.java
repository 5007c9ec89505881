/*
 * Pushes platform product data and related base data to downstream consumers over MQ, saves
 * product notify records for sale and picture changes, stores platform media, and sends stored
 * sync-error logs to an HTTP endpoint. The unfiltered product sync reads pages of 100 and keeps a
 * last-update-time cursor in Redis, which it reads before the first page and moves after each
 * non-empty page. Platform media sync checks every item first and writes nothing if any item
 * fails. Otherwise it soft-deletes flagged media and adds or updates the rest sku by sku against
 * the stored rows. It then publishes a change event and hands skus whose main picture URL changed
 * to the combine image reuse step. Error-log push posts unpushed rows and marks them pushed only
 * when the response body's code is 200.
 */
package com.calvatro.product.business.manage.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.SkuDictDetailMapper;
import com.calvatro.product.business.dao.mp.SkuDictMapper;
import com.calvatro.product.business.dao.mp.StandardProductMapper;
import com.calvatro.product.business.dao.mp.base.CalculationUnitMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.base.ProductBriefCodeMapper;
import com.calvatro.product.business.dao.openapi.ProductSyncLogMapper;
import com.calvatro.product.business.manage.MayiStandardProductNotifyService;
import com.calvatro.product.business.manage.ProductSyncMonitorLogService;
import com.calvatro.product.business.manage.StandardProductService;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.business.manage.mp.SkuDictDetailService;
import com.calvatro.product.business.manage.mp.combine.SingleCombineManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.mqsync.ProductStandardConvert;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.PlatformMediaEvent;
import com.calvatro.product.business.support.event.ProductMediaChangeEvent;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.common.OutPutResult;
import com.calvatro.product.model.common.ProductSyncLog;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.dto.StandardProductDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.common.ProductSyncLogEnum;
import com.calvatro.product.model.enums.mp.MayiStandardProductNotifyEnum;
import com.calvatro.product.model.enums.mp.MediaTypeEnum;
import com.calvatro.product.model.enums.mp.NewProductPictureTypeEnum;
import com.calvatro.product.model.mqdto.CalculationUnitMqDTO;
import com.calvatro.product.model.mqdto.CombineMediaReuseDTO;
import com.calvatro.product.model.mqdto.PlatformProductAllInfoDTO;
import com.calvatro.product.model.mqdto.ProductMqDTO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.product.model.po.mp.SkuDictPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.PlatformProductSyncVO;
import com.calvatro.product.model.vo.ProductSyncMonitorVO;
import com.calvatro.product.model.vo.RequestVo;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.util.BeanUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * Serves the StandardProductService operations on top of OdyEntityService, and getMapper hands
 * productMapper to that base class.
 */
@Service
public class StandardProductServiceImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements StandardProductService {

    //同步日志地址
    @Value("${push.syncProductLog.url}")
    private String url;

    /**
     * Used only by updateLimitRule; getMapper returns productMapper, not this field.
     */
    @Resource
    StandardProductMapper mapper;

    /**
     * Reads product pages by time range, by skuIds or from the cursor, and is also the mapper
     * handed to the base class.
     */
    @Resource
    ProductMapper productMapper;
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;
    @Resource
    CalculationUnitMapper calculationUnitMapper;
    @Resource
    ProductBriefCodeMapper productBriefCodeMapper;
    @Resource
    BrandMapper brandMapper;

    /**
     * Injected lazily, so the MpMediaManage bean is resolved on first use rather than when this
     * service is built.
     */
    @Lazy
    @Resource
    MpMediaManage mediaManage;

    /**
     * Only reads stored media by sku in syncPlatformMedia; every media write goes through
     * mediaManage.
     */
    @Resource
    MerchantProdMediaMapper merchantProdMediaMapper;

    /**
     * Supplies the error rows that pushSyncErrorsLog sends and stores their success and push flags
     * afterwards.
     */
    @Resource
    ProductSyncLogMapper productSyncLogMapper;

    @Resource
    SkuDictMapper skuDictMapper;

    @Resource
    SkuDictDetailMapper skuDictDetailMapper;
    /**
     * Records the sku codes sent by the product sync, and supplies monitor content for error
     * results built from request data.
     */
    @Resource
    private ProductSyncMonitorLogService productSyncMonitorLogService;
    /**
     * Gives the cached dictionary details that product conversion needs.
     */
    @Resource
    private SkuDictDetailService skuDictDetailService;

    /**
     * Holds the sync cursor key that syncPlatformProductSyncNotify reads once per run and
     * overwrites after each non-empty page.
     */
    @Autowired
    private RedisCacheProxy redisCacheProxy;

    @Resource
    ProductManage productManage;
    @Resource
    ProductInfoMapper productInfoMapper;

    /**
     * Receives sets of product codes with a notify type for on-sale, off-sale and picture changes.
     */
    @Resource
    private MayiStandardProductNotifyService mayiStandardProductNotifyService;
    /**
     * Publishes one ProductMediaChangeEvent per platform media sync that has any non-deleted
     * items.
     */
    @Resource
    private ApplicationEventPublisher publisher;

    /**
     * Receives the skus whose main picture URL changed during platform media sync.
     */
    @Autowired
    private SingleCombineManage singleCombineManage;


    /**
     * A null or empty id list does nothing; otherwise the ids are resolved to product codes and
     * saved with the UP notify type.
     */
    @Override
    public void onSale(List<Long> mpIds) {
        if(CollectionUtils.isNotEmpty(mpIds)) {
        	saveMayiStandardProductNotify(mpIds,MayiStandardProductNotifyEnum.UP.getType());
        }
    }

    /**
     * Same path as onSale, but with the DOWN notify type.
     */
    @Override
    public void offSale(List<Long> mpIds) {
        if(CollectionUtils.isNotEmpty(mpIds)){
        	saveMayiStandardProductNotify(mpIds,MayiStandardProductNotifyEnum.DOWN.getType());
        }
    }
    
    /**
     * Loads the ProductInfoPO rows whose id is in mpIds and collects their codes into a set, so a
     * code shared by several rows is sent once. Ids with no row are dropped, and if no row matches
     * at all, no notify is saved.
     */
    private void saveMayiStandardProductNotify(List<Long> mpIds,Integer type) {
        List<ProductInfoPO> list = productInfoMapper.list(new EQ(ProductInfoPO.class ,"sp").in("id",mpIds));
        if(CollectionUtils.isNotEmpty(list)){
        	Set<String> codes = list.stream().map(ProductInfoPO::getCode).collect(Collectors.toSet());
        	mayiStandardProductNotifyService.saveMayiStandardProductNotifyWithTx(codes,type);
        }
    }

    /**
     * refId is always required. Because equals is called on getLimitType, limitType must not be
     * null. Type 0 also needs both range ends, with the end strictly after the begin. Any other
     * type skips the range checks and goes straight to the update.
     */
    @Override
    public void updateLimitRule(StandardProductDTO dto) {
        if (dto.refId == null)
            throw OdyExceptionFactory.anyParameterNull("refId");
        if (dto.getLimitType().equals(0)) {
            if (dto.getLimitRangeEnd() == null || dto.getLimitRangeBegin() == null)
                throw OdyExceptionFactory.anyParameterNull("getLimitRangeEnd", "getLimitRangeBegin");
            // An end equal to the begin gives compareTo 0 and is rejected the same way as an
            // earlier end.
            if (dto.getLimitRangeEnd().compareTo(dto.getLimitRangeBegin()) <= 0)
                throw OdyExceptionFactory.businessException(new IllegalArgumentException("结束时间不能早于开始时间"), "999999");
        }
        mapper.updateLimitRule(dto);
    }

    /**
     * 同步全量标品最新数据
     */
    @Override
    public void syncPlatformProductSyncNotify() {
        // A null RequestVo selects the cursor-driven mode, which reads from the stored last update
        // time.
        syncPlatformProductSyncNotify(null);
    }

    /**
     * Pushes platform products page by page. With a RequestVo it queries by the request's time
     * range and skuIds; without one it queries from the stored cursor. Each page is converted,
     * sent to the standard product sync topic and logged in the monitor. A failure inside the send
     * block is logged and the next page still runs.
     */
    @Override
    public void syncPlatformProductSyncNotify(RequestVo requestVo) {
        // Fetched once and reused for every page conversion of this run.
        Map<Integer, Map<String, String>> dict = skuDictDetailService.getDictDetailWithCache();
        boolean hasFilter = null != requestVo;
        // Page size; groupIndex starts at 0 and goes up by one per page, and both are passed to
        // the mapper, which decides how they map to rows.
        Integer GROUP_SIZE = 100;
        Integer groupIndex = 0;
        Integer count = 0;
        //上次同步时间
        String key = "product-web:syncPlatformProductSyncNotify:lastTime";
        String lastTime = null;
        // The cursor is read once before paging, so every page query of this run uses the same
        // start time. A failed read is swallowed and leaves it null.
        if (redisCacheProxy.exists(key)) {
            try {
                lastTime = redisCacheProxy.get(key);
            } catch (Exception e) {
            }
        }
        do {
            List<PlatformProductAllInfoDTO> dtos = null;
            //是否给定查询范围，给定了就按照范围主动推送最新的,否则为定时器按照上次推送的最小时间推送
            if (hasFilter) {
                //通过skuid 和对应的时间来查询.
                dtos = productMapper.getGroupPlatformProductByDatetime(groupIndex, GROUP_SIZE, requestVo.getBeginDateTime(), requestVo.getEndDateTime(), requestVo.getSkuIds());
            } else {
                //没有给定查询范围按照上次的同步时间同步
                dtos = productMapper.getGroupPlatformProduct(groupIndex, GROUP_SIZE, lastTime);
            }
            if (CollectionUtils.isNotEmpty(dtos)) {
                // The new cursor is the latest non-null updateTime of the page. For example, a
                // page with 10:00 and 10:05 stores 10:05, formatted to the second. A page with
                // only null times leaves the cursor unchanged. Each non-empty page overwrites the
                // key, so the last non-empty page's maximum is what remains.
                Date date = dtos.stream().map(PlatformProductAllInfoDTO::getUpdateTime).filter(Objects::nonNull).max(Date::compareTo).orElse(null);
                if (!hasFilter && date != null) {
                    // Only unfiltered runs move the cursor; a manual push by skuIds or time range
                    // leaves it as it was.
                    redisCacheProxy.put(key, DateFormatUtils.format(date, "yyyy-MM-dd HH:mm:ss"));
                }
            }
            // Conversion runs even for an empty page; the result is checked before anything is
            // sent.
            List<ProductMqDTO> products = ProductStandardConvert.platformProductConvert(dtos, dict);
            if (CollectionUtils.isNotEmpty(products)) {
                try {
                    ProduceUtil.sendMq(MqProduceTopicEnum.STANDARD_PRODUCT_SYNC_MQ, products, 10);
                    // Codes come from each message's product, and null codes are dropped before
                    // logging.
                    List<String> skuIdList = products.stream().map(item -> item.getProduct().getCode()).filter(Objects::nonNull).collect(Collectors.toList());
                    //新增记录日志
                    productSyncMonitorLogService.batchAddProductSyncMonitorWithTx(skuIdList, null, 2, "hyb");
                    // The same code list is logged twice with bizType 2, once for each target
                    // name. Both calls share the try with the send, so a failed send skips both
                    // logs.
                    productSyncMonitorLogService.batchAddProductSyncMonitorWithTx(skuIdList, null, 2, "zyy");
                } catch (Exception e) {
                    logger.error("推送数据失败", e);
                }
            }
            // count is the raw page size, so the loop ends only when a query returns no rows; a
            // short page does not end it.
            count = dtos.size();
            groupIndex++;
        } while (count > 0);
    }


    /**
     * Looks up the given skus in one query, with no paging and no cursor change, and returns the
     * converted messages instead of sending them. A null or empty list returns an empty list
     * without touching the mapper.
     */
    @Override
    public List<ProductMqDTO> syncPlatformProductSyncNotifyBySkuIds(List<String> skus) {

        List<ProductMqDTO> products = new ArrayList<>();
        if (CollectionUtils.isEmpty(skus)) {
            return products;
        }
        List<PlatformProductAllInfoDTO> dtos = productMapper.getGroupPlatformProductBySkuIds(skus);

        Map<Integer, Map<String, String>> dict = skuDictDetailService.getDictDetailWithCache();
        return ProductStandardConvert.platformProductConvert(dtos, dict);
    }


    /**
     * Checks each item and adds one SyncErrorResponse for each item that has any problem, listing
     * all of that item's messages. It also changes the items themselves: isMainPicture is reset
     * and then derived from picType, and a null sortValue becomes 1. These changes apply even to
     * items that fail.
     */
    private List<SyncErrorResponse> validPlatformMedia(List<MerchantProdMediaVO> mediaVOS) {
        List<SyncErrorResponse> errors = new ArrayList<>();
        Collection<Integer> picTypes = NewProductPictureTypeEnum.PIC_TYPE_LIMIT;
        for (MerchantProdMediaVO mediaVO : mediaVOS) {
            List<String> errs = new ArrayList<>();
            // Reset first so that a flag supplied by the caller is never kept; only picType
            // decides it below.
            mediaVO.setIsMainPicture(0);
            //type只校验0或者1
            if (mediaVO.getType() == null || !MediaTypeEnum.MEDIA_TYPE_LIMIT.contains(mediaVO.getType())) {
                errs.add("type 不能为空并且 资源类型：0、图片 1、视频");
            }
            //必须有商品mediaId
            if (mediaVO.getMediaId() == null) {
                errs.add("mediaId 不能为空");
            }
            if (mediaVO.getSkuId() == null) {
                errs.add("skuId 不能为空");
            }
            //sortValue权重为null  默认为1
            if (mediaVO.getSortValue() == null) {
                mediaVO.setSortValue(1);
            }
            if (mediaVO.getPicType() == null || !picTypes.contains(mediaVO.getPicType())) {
                errs.add("图片类型不正确");
            }
            //如果图片类型是主图 则是主图
            if (picTypes.contains(mediaVO.getPicType()) && Integer.valueOf(1).equals(mediaVO.getPicType())) {
                mediaVO.setIsMainPicture(1);
            }
            if (CollectionUtils.isNotEmpty(errs)) {
                errors.add(new SyncErrorResponse(mediaVO, errs));
            }

        }
        return errors;
    }

    @Override
    public List<SyncErrorResponse> syncPlatformMedia(List<MerchantProdMediaVO> mediaVOS) {
        //校验数据
        List<SyncErrorResponse> errors = validPlatformMedia(mediaVOS);
        // A single invalid item returns all errors before any delete, save, event or notify
        // happens.
        if (CollectionUtils.isNotEmpty(errors)) {
            return errors;
        }

        //先删除 再插入新
        //isDeleted 为1先删除
        List<MerchantProdMediaVO> deleteMediaVos = mediaVOS.stream().filter(x -> Integer.valueOf(1).equals(x.getIsDeleted())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(deleteMediaVos)) {
            List<String> mediaIds = deleteMediaVos.stream().map(MerchantProdMediaVO::getMediaId).collect(Collectors.toList());
            UpdateFieldParam updateFieldParam = new UpdateFieldParam();
            updateFieldParam.update("is_deleted", 1).in("media_id", mediaIds);
            mediaManage.updateFieldsByParamWithTx(updateFieldParam);
        }
        //没有删除 同步/更新图片信息
        List<MerchantProdMediaVO> usableMediaVOS = mediaVOS.stream().filter(x -> !Integer.valueOf(1).equals(x.getIsDeleted())).collect(Collectors.toList());
        //Type 0、图片 1、视频
        if (CollectionUtils.isNotEmpty(usableMediaVOS)) {
            // Grouped by skuId so each sku is saved against its own stored media; the stored media
            // of all these skus are read in one query.
            Map<String, List<MerchantProdMediaVO>> mediaMap = usableMediaVOS.stream().collect(Collectors.groupingBy(MerchantProdMediaVO::getSkuId));
            Map<String, List<MerchantProdMediaVO>> dbMediaMap = merchantProdMediaMapper.listProductMediaBySkus(mediaMap.keySet()).stream().collect(Collectors.groupingBy(MerchantProdMediaVO::getSkuId));
            HashSet<ProductMediaChangeEvent.MediaChangeItem> chengItemList = new HashSet <>();
            Set<String> changeSet = new HashSet<>();
            for (Map.Entry<String, List<MerchantProdMediaVO>> entry : mediaMap.entrySet()) {
                List<MerchantProdMediaVO> dbMedias = dbMediaMap.get(entry.getKey());
                Long mpId = null;
                String oldMainPicture = null;
                if (CollectionUtils.isNotEmpty(dbMedias)) {
                    // mpId is taken from the first stored media row of the sku. A sku with no
                    // stored media keeps null, and its new rows are saved with a null
                    // merchantProdId.
                    mpId = dbMedias.get(0).getMpId();
                    //记录主图
                    List<String> oldMainPictureList = dbMedias.stream().filter(item -> ObjectUtil.equal(item.getIsMainPicture(), 1)).map(MerchantProdMediaVO::getPictureUrl).collect(Collectors.toList());
                    if(CollectionUtils.isNotEmpty(oldMainPictureList)){
                        // Only the first stored main picture URL is kept for the comparison below.
                        oldMainPicture = oldMainPictureList.get(0);
                    }
                }
                try {
                    // Each sku is saved on its own. A failure adds errors for that sku's items,
                    // and the loop goes on with the remaining skus. The returned list can
                    // therefore hold errors while other skus were saved.
                    saveProductMediaWithTx(entry.getValue(), dbMedias, mpId);
                } catch (Exception ex) {
                    errors.addAll(SyncErrorResponse.buildSyncErrorResponses(entry.getValue(), ex.getMessage()));
                }
                //判断是否存在主图
                boolean isMainPicture = entry.getValue().stream().anyMatch(item -> ObjectUtil.equal(item.getIsMainPicture(), 1));
                chengItemList.add(new ProductMediaChangeEvent.MediaChangeItem(mpId,isMainPicture?1:0));


                // 主图变更 mq . 用于图片复用
                if(mainPictureChange(entry.getValue(),oldMainPicture)){
                    logger.info("标品图片同步主图变更 , sku : {}",entry.getKey() );
                    changeSet.add(entry.getKey());
                }
            }
            // Published once, after all skus, with every collected change item.
            publisher.publishEvent(new ProductMediaChangeEvent(1, chengItemList));

            if(CollectionUtils.isNotEmpty(changeSet)){
                // All changed skus go to the combine image reuse step in one batch.
                singleCombineManage.imageChange(CombineMediaReuseDTO.standardChangeDTO(changeSet), null);
            }
        }
        //刷新数据 发送MQ
        Set<String> skuIds = mediaVOS.stream().map(MerchantProdMediaVO::getSkuId).collect(Collectors.toSet());
        EventUtil.sendEvent(new PlatformMediaEvent().setCodes(new ArrayList <>(skuIds)));
        mayiStandardProductNotifyService.saveMayiStandardProductNotifyWithTx(skuIds,MayiStandardProductNotifyEnum.PICTRUE.getType());

        return errors;
    }

    /**
     * Returns true only when newList has a main picture and the first main picture's URL differs
     * from oldMainPicture. For example, a new main picture against a null old one gives true, and
     * no new main picture gives false even if an old one exists.
     */
    private boolean mainPictureChange(List<MerchantProdMediaVO> newList, String oldMainPicture) {
        logger.info("历史图片 , {} , 同步图片 , {}",JSONObject.toJSONString(oldMainPicture) , JSONObject.toJSONString(newList));
        List<String> newMainPictureList = newList.stream().filter(item -> ObjectUtil.equal(item.getIsMainPicture(), 1)).map(MerchantProdMediaVO::getPictureUrl).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(newMainPictureList)){
            if(!ObjectUtil.equal(newMainPictureList.get(0),oldMainPicture)){
                return true;
            }
        }
        return false;
    }


    /**
     * switch unboxes bizType, so it must not be null. Values 1, 2, 3, 4 and 9 each select a
     * sync-log code, and any other value does nothing.
     */
    @Override
    public void pushProductSyncLogs(Integer bizType) {
        //设置标品同步日志相关code
        switch (bizType) {
            case 1:
                pushSyncErrorsLog(ProductSyncLogEnum.PRODUCT_CATEGORY.getCode());
                break;
            case 2:
                pushSyncErrorsLog(ProductSyncLogEnum.PRODUCT_BRAND.getCode());
                break;
            case 3:
                pushSyncErrorsLog(ProductSyncLogEnum.PRODUCT_CALCULATION.getCode());
                break;
            case 4:
                pushSyncErrorsLog(ProductSyncLogEnum.STANDARD_PRODUCT.getCode());
                break;
            case 9:
                pushSyncErrorsLog(ProductSyncLogEnum.PRODUCT_SPU.getCode());
                break;
            default:
                break;

        }
    }

    private void pushSyncErrorsLog(int type) {
        List<ProductSyncLog> productSyncLogs;
        // The loop ends when listErrorByType returns no rows, or after a failed push or an
        // exception. Marking rows as pushed is the only state this method changes, so rows of a
        // failed push are listed again on the next call.
        do {
            // Each pass lists again by type and stops at once when the list is empty.
            productSyncLogs = listLog(type);
            if (CollectionUtil.isEmpty(productSyncLogs)) {
                logger.info("没有需要推送的数据");
                return;
            }
            //推送
            int statusCode = -1;
            try {
                statusCode = pushErrorData(productSyncLogs);
                // 200 is what pushErrorData returns when both the HTTP status and the code field
                // of the response body are 200; any other value ends the loop without marking
                // rows.
                if (statusCode == 200) {//成功
                    List<Long> collect = productSyncLogs.stream().map(ProductSyncLog::getId).collect(Collectors.toList());
                    updatePushStatusAndSuccess(collect);
                } else {
                    return;
                }
            } catch (Exception e) {
                logger.error("标品推送异常{}", e);
                return;
            }

        } while (productSyncLogs.size() > 0);
    }

    //分派全部的品牌
    @Override
    public void dispatcherBrand() {
        // Brands are sent in pages of 500, and the loop goes on only while a page is full. For
        // example, 1200 brands take pages of 500, 500 and 200 and stop there. Exactly 1000 need
        // one more, empty query. A failed send is logged and paging continues.
        Integer GROUP_SIZE = 500;
        Integer groupIndex = 0;
        int count = 0;
        do {
            // Reset on every pass so that an empty or null page ends the loop.
            count = 0;
            List<BrandPO> list = brandMapper.listByPage(groupIndex, GROUP_SIZE);
            if (CollectionUtils.isNotEmpty(list)) {
                try {
                    ProduceUtil.sendMq(MqProduceTopicEnum.BRAND_SYNC_MQ, list);
                } catch (Exception e) {
                    logger.error("品牌推送数据失败", e);
                }
                count = list.size();
            }
            groupIndex++;
        } while (count == GROUP_SIZE);
    }

    /**
     * 通过mq 给下游同步数据
     */
    @Override
    public void dispatcherCalculation() {
        //计量单位
        List<CalculationUnitPO> list = calculationUnitMapper.listAll();
        // All units go in one message. Conversion and send failures are logged through
        // OdyExceptionFactory and are not rethrown.
        try {
            if (CollectionUtil.isNotEmpty(list)) {
                List<CalculationUnitMqDTO> calculationUnitMqDTOS = ProductStandardConvert.calculationUnitConvert(list);
                ProduceUtil.sendMq(MqProduceTopicEnum.CALCULATION_UNIT_SYNC_MQ, calculationUnitMqDTOS);
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }
    }

    @Override
    public void dispatcherBriefCode() {
        //is_available =1  且 is_deleted=0
        List<ProductBriefCodePO> list = productBriefCodeMapper.list(new QueryParam().eq("is_available", 1).eq("is_deleted", 0));
        // All matching brief codes go in one message; a failure is logged, not thrown.
        try {
            if (CollectionUtil.isNotEmpty(list)) {
                ProduceUtil.sendMq(MqProduceTopicEnum.PRODUCT_BRIEF_CODE_SYNC_MQ, list);
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }
    }

    @Override
    public void dispatcherskuDict() {
        // The string array passed to QueryParam names the fields id, name, description and
        // deleteStatus, and only available, not-deleted dictionaries are listed.
        List<SkuDictPO> list = skuDictMapper.list(new QueryParam(new String[]{"id", "name", "description", "deleteStatus"}).eq("is_available", 1).eq("is_deleted", 0));
        try {
            if (CollectionUtil.isNotEmpty(list)) {
                ProduceUtil.sendMq(MqProduceTopicEnum.SKU_DICT_SYNC_MQ, list);
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }

    }

    @Override
    public void dispatcherskuDictDetail() {
        // Unlike dispatcherBrand, this loop stops only on an empty page, so a full last page costs
        // one extra query. A failed send is logged and paging continues.
        Integer GROUP_SIZE = 500;
        Integer groupIndex = 0;
        Integer count = 0;
        do {
            List<SkuDictDetailPO> list = skuDictDetailMapper.listPage(groupIndex, GROUP_SIZE);
            if (CollectionUtils.isNotEmpty(list)) {
                try {
                    ProduceUtil.sendMq(MqProduceTopicEnum.SKU_DICT_DETAILS_SYNC_MQ, list);
                } catch (Exception e) {
                    logger.error("推送数据失败", e);
                }
            }
            count = list.size();
            groupIndex++;
        } while (count > 0);
    }

    private void updatePushStatusAndSuccess(List<Long> collect) {
        UpdateFieldParam updateFieldParam = new UpdateFieldParam();
        // Only rows that are still unsuccessful and unpushed are switched to 1, so running this
        // again on the same ids changes nothing the second time.
        updateFieldParam.update("is_success", 1).update("push_status", 1).in("id", collect).eq("is_success", 0).eq("push_status", 0);
        productSyncLogMapper.updateField(updateFieldParam);
    }

    /**
     * Lists the error rows of one sync-log type for pushSyncErrorsLog.
     */
    private List<ProductSyncLog> listLog(Integer bizType) {
        return productSyncLogMapper.listErrorByType(bizType);
    }

    /**
     * Builds one JSON array of OutPutResult from all rows and posts it to url plus the sync-error
     * path. Rows with blank errorData are skipped. errorData that parses as an OutPutResult array
     * is used as it is. Text that fails to parse and starts with the cause prefix is handled
     * below. Any other text that fails to parse is dropped.
     */
    private int pushErrorData(List<ProductSyncLog> productSyncLogs) throws JsonProcessingException {
        if (CollectionUtil.isEmpty(productSyncLogs)) {
            logger.info("没有数据要跟新");
            // -1 is returned when there is nothing to send; any value other than 200 makes
            // pushSyncErrorsLog stop.
            return -1;
        }
        List<OutPutResult> outPutResults = new ArrayList<>();
        for (ProductSyncLog s : productSyncLogs) {
            if (StringUtils.isBlank(s.getErrorData())) {
                continue;
            }
            String errorStr = s.getErrorData();
            String requestStr = s.getRequestData();

            try {
                List<OutPutResult> outPutResults1 = JSONObject.parseArray(errorStr, OutPutResult.class);
                if (CollectionUtil.isNotEmpty(outPutResults1)) {
                    outPutResults.addAll(outPutResults1);
                }
            } catch (Exception ex) {
                //特殊处理，消息通知拿到的错误数据。
                if (StringUtils.startsWith(errorStr, "{\"cause\":")) {
                    // The error text is read as an exception. Its cause's message is used, or its
                    // own message when it has no cause.
                    Exception exception = JSON.parseObject(errorStr, Exception.class);
                    String message;
                    if (exception.getCause() == null) {
                        message = exception.getMessage();
                    } else {
                        message = exception.getCause().getMessage();
                    }
                    // Every product in the request gets the same message, keyed by its code as
                    // skuId, with monitor content attached only when the monitor has that code.
                    List<PlatformProductSyncVO> requestData = parseArray(requestStr);
                    Map<String, ProductSyncMonitorVO> productSyncMonitor = productSyncMonitorLogService.getProductSyncMonitor(requestData);
                    for (PlatformProductSyncVO vo : requestData) {
                        OutPutResult result = new OutPutResult();
                        result.setSkuId(vo.getCode());
                        result.setMsg(Collections.singletonList(message));
                        if (productSyncMonitor.containsKey(vo.getCode())) {
                            result.setContent(JSONObject.toJSONString(productSyncMonitor.get(vo.getCode())));
                        }
                        outPutResults.add(result);
                    }
                }
            }
        }

        // A new client is built for each call and closed in the finally block, together with the
        // response.
        CloseableHttpClient httpClient = HttpClientBuilder.create().build();
        String interfaceUrl = "/datacenter/sku/synError";  //同步错误数据的接口
        String completeUrl = url + interfaceUrl;

        HttpPost httpPost = new HttpPost(completeUrl);
        ObjectMapper objectMapper = new ObjectMapper();
        // Serialized with Jackson; a JsonProcessingException is thrown out to pushSyncErrorsLog,
        // which logs it and stops.
        String s = objectMapper.writeValueAsString(outPutResults);
        // 以字符串的方式传递  对应的json字符串即可
        StringEntity entity = new StringEntity(s, "UTF-8");
        httpPost.setEntity(entity);
        httpPost.setHeader("Content-Type", "application/json;charset=utf8");
        CloseableHttpResponse response = null;
        int statusCode = -1;
        try {
            //发送请求
            response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();
            statusCode = response.getStatusLine().getStatusCode();
            // On HTTP 200 the result becomes the body's code field parsed as an integer. For
            // example, code 200 keeps 200 and code 500 yields 500. Any other HTTP status is
            // returned as it is.
            if (statusCode == 200) {
                String content = EntityUtils.toString(response.getEntity(), "utf-8");
                String code = JSONObject.parseObject(content).get("code").toString();
                statusCode = Integer.parseInt(code);
            } else {
                logger.info("响应状态为:" + response.getStatusLine());
                if (httpEntity != null) {
                    logger.info("响应内容长度为:" + httpEntity.getContentLength());
                    logger.info("响应内容为:" + EntityUtils.toString(httpEntity));
                }
            }
        } catch (ClientProtocolException e) {
            // Transport and parse failures are only logged, so the method returns -1, or the
            // status already read if the failure came later.
            logger.info(e.toString());
        } catch (ParseException e) {
            logger.info(e.toString());
        } catch (IOException e) {
            logger.info(e.toString());
        } finally {
            // 关闭客户端和响应对象
            try {
                if (httpClient != null) {
                    httpClient.close();
                }
                if (response != null) {
                    response.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return statusCode;
    }

    /**
     * 新增/修改图片/视频
     *
     * @param mediaList
     * @param originalList
     * @param isAdd
     * @param mpId
     * @throws Exception
     */
    public void addOrUpdatePicturesWithTx(List<MerchantProdMediaVO> mediaList, List<MerchantProdMediaVO> originalList, Boolean isAdd, Long mpId) throws Exception {
        if (CollectionUtils.isEmpty(mediaList)) {
            return;
        }

        //新增，直接批量入库即可
        if (CollectionUtils.isEmpty(originalList)) {
            mediaManage.batchAddWithTx(mediaList);
            return;
        }
        //进行添加或者修改操作
        //搜集原图片/视频的mediaIds
        List<String> dbPictureMediaIds = originalList.stream().filter(x -> x.getMediaId() != null).map(MerchantProdMediaVO::getMediaId).collect(Collectors.toList());
        //在原图片里不存在 == 需要新增
        List<MerchantProdMediaVO> addMediaList = mediaList.stream().filter(x -> !dbPictureMediaIds.contains(x.getMediaId())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(addMediaList)) {
            List<MerchantProdMediaPO> addMediaPoList = new ArrayList<>();
            for (MerchantProdMediaVO vo : addMediaList) {
                MerchantProdMediaPO po = new MerchantProdMediaPO();
                // Each new item is copied into a PO, and a null sortValue becomes 1 before the
                // batch insert.
                BeanUtils.copyProperties(vo, po);
                if (po.getSortValue() == null) {
                    po.setSortValue(1);
                }
                addMediaPoList.add(po);
            }
            mediaManage.batchAddWithTx(addMediaPoList);
        }

        //在新图片里存在 == 修改   新的权重值与老的权重
        Map<String, MerchantProdMediaVO> nowPictureMap = mediaList.stream().filter(x -> x.getMediaId() != null).collect(Collectors.toMap(MerchantProdMediaVO::getMediaId, a -> a, (k1, k2) -> k2));
        if (CollectionUtils.isNotEmpty(originalList)) {
            // Stored VOs are overwritten in place with the incoming fields, and a null sortValue
            // again becomes 1. Only the matched ones are then updated by id, limited to the six
            // listed fields. Stored media with no incoming match are left untouched.
            originalList.forEach(x -> {
                if (nowPictureMap.containsKey(x.getMediaId())) {
                    MerchantProdMediaVO vo = nowPictureMap.get(x.getMediaId());
                    x.setSortValue(vo.getSortValue());
                    //如果为空,则设为1
                    if (vo.getSortValue() == null) {
                        x.setSortValue(1);
                    }
                    x.setType(vo.getType());
                    x.setPictureUrl(vo.getPictureUrl());
                    x.setVideoUrl(vo.getVideoUrl());
                    x.setPicType(vo.getPicType());
                    x.setIsMainPicture(vo.getIsMainPicture());
                }
            });
            List<MerchantProdMediaVO> updateMediaList = originalList.stream().filter(x -> nowPictureMap.containsKey(x.getMediaId())).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(updateMediaList)) {
                mediaManage.batchUpdateFieldsByIdWithTx(updateMediaList, "isMainPicture", "sortValue", "type", "picType", "pictureUrl", "videoUrl");
            }
        }
    }

    /**
     * Stamps every incoming item with mpId as its merchantProdId before the add or update, so new
     * rows point to the sku's product.
     */
    private void saveProductMediaWithTx(List<MerchantProdMediaVO> pictureList, List<MerchantProdMediaVO> originPictureList, Long mpId) throws Exception {
        //图片/视频变更
        if (CollectionUtils.isNotEmpty(pictureList)) {
            //图片集传过来，修改、新增
            pictureList.forEach(x -> x.setMerchantProdId(mpId));
            addOrUpdatePicturesWithTx(pictureList, originPictureList, false, mpId);
        }
    }

    /**
     * 商品图片同步
     */
    @Override
    public void merchantProductMediaSync(List<MerchantProdMediaVO> mediaVOS) {
        // A null or empty list returns before any lookup or notify.
        if (CollectionUtils.isEmpty(mediaVOS)) {
            return;
        }
        List<String> sKus = mediaVOS.stream().map(MerchantProdMediaVO::getSkuId).distinct().collect(Collectors.toList());
        // Distinct skus are matched by code against non-deleted merchant products, and the matched
        // ids go to updateProductBySku. The picture notify is saved for all skus even when no
        // product matched.
        List<Long> merchantProductIds = newMerchantProductMapper.listForLong(new Q().select("id").in("code", sKus).eq("isDeleted", 0));
        if (CollectionUtils.isNotEmpty(merchantProductIds)) {
            productManage.updateProductBySku(merchantProductIds);
        }

        mayiStandardProductNotifyService.saveMayiStandardProductNotifyWithTx(sKus,MayiStandardProductNotifyEnum.PICTRUE.getType());
    }

    @Override
    protected ProductMapper getMapper() {
        // Supplies productMapper to the OdyEntityService base class.
        return productMapper;
    }

    /**
     * 反序列化
     */
    private List<PlatformProductSyncVO> parseArray(String reqData) {
        // Parses the request data as a JSON array and converts each element on its own. An element
        // that fails is logged and skipped instead of failing the whole list, and an empty array
        // gives an empty list.
        List<PlatformProductSyncVO> platformProductSyncVOS = new ArrayList <>();
        List<JSONObject> res = JSON.parseArray(reqData, JSONObject.class);
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(res)) {
            for (JSONObject jsonObject : res) {
                try {
                    PlatformProductSyncVO vo = JSON.toJavaObject(jsonObject, PlatformProductSyncVO.class);
                    platformProductSyncVOS.add(vo);
                } catch (Exception ex) {
                    logger.error("SKU标品数据异常，序列化失败{}{}", jsonObject, ex);
                }
            }
        }
        return platformProductSyncVOS;
    }
}
