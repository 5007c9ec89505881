/*
 * Manages the pictures of store-level products, the product rows with data type 3. It lists the
 * channels that carry a product code and replaces a store product's main picture, either by
 * writing it directly or by filing an audit record. It also switches store or channel products
 * between owning their own pictures and reusing those of their parent product. Media rows belong
 * to a product through merchantProdId, and customMediaFlag records the mode: 1 means own pictures,
 * 0 means follow the parent (refId). Write paths that complete end with updateStoreMediaMode
 * (events plus the flag write), then sendToThirdUpdate (event plus third-party sync), then
 * singleCombineManage.imageChange.
 */
package com.calvatro.product.business.manage.mdt.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.common.context.UserContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.operation.ProductAuditMapper;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.manage.mdt.MdtProductWebService;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.combine.SingleCombineManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.support.event.ProductMediaChangeEvent;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.operation.AuditStatusEnum;
import com.calvatro.product.model.mqdto.CombineMediaReuseDTO;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.operation.ProductAuditPO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.U;
import com.calvatro.soa.BeanUtils;
import com.calvatro.user.client.api.EmployeeContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.request.MdtBatchMultiplexMerchantProductMediaRequest;
import ody.soa.product.request.MdtMultiplexStoreProductMediaRequest;
import ody.soa.product.request.MdtUpdateStoreProductMainMediaRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

@Service("mdtProductWebService")
public class MdtProductWebServiceImpl implements MdtProductWebService {
    protected Logger logger = LoggerFactory.getLogger(getClass());
    @Autowired
    MerchantProdMediaMapper merchantProdMediaMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private OuserRpcService ouserRpcService;
    @Autowired
    private SyncThirdProductManage syncThirdProductManage;
    @Resource
    private ProductAuditMapper productAuditMapper;
    @Resource
    private ApplicationEventPublisher publisher;
    @Autowired
    private ProductManage productManage;
    @Autowired
    private SingleCombineManage singleCombineManage;
    @Autowired
    private ProductExtManage productExtManage;

    /**
     * Loads every data-type-3 product row with this code and merchant. Only rows whose channelCode
     * is a key in the channel map from ouserRpcService are kept, and each becomes a two-entry map
     * of channelCode and channelName. Channels missing from that map are dropped rather than
     * returned without a name.
     */
    @Override
    public List getProductHasChannel(String code, Long merchantId) {
        List<ProductPO> list = productMapper.list((new Q()).eq("code", code).eq("merchantId", merchantId).eq("dataType", MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode()));
        Map<String, ChannelPO> channelMap = getChannelMap();
        List<Map<String, String>> data = new ArrayList();
        for (ProductPO po : list) {
            if (channelMap.containsKey(po.getChannelCode())) {
                Map<String, String> item = new HashMap(2);
                item.put("channelCode", po.getChannelCode());
                item.put("channelName", channelMap.getOrDefault(po.getChannelCode(), new ChannelPO()).getChannelName());
                // Maps compare by content, so several product rows in the same channel collapse to
                // one item; the scan is linear in the result size.
                if (!data.contains(item)) {
                    data.add(item);
                }
            }
        }
        return data;
    }

    /**
     * Finds the store product by mpId when one is given, and otherwise by code (skuId) plus
     * storeId. A missing product raises business error 100132. If the config switch, the caller's
     * needAudit and productManage's flag are all true, the new URL becomes a pending audit record
     * and nothing else changes. Otherwise the main picture is written at once and the mode, sync
     * and combined-product steps follow. Every path that does not throw returns TRUE.
     */
    @Override
    public Object updateStoreProductMainMedia(MdtUpdateStoreProductMainMediaRequest data, boolean needAudit) {
        ProductPO product = null;
        if (data.getMpId() != null) {
            product = productMapper.get((new Q()).eq("id", data.getMpId()));
        } else {
            // Unlike the other product lookups in this class, this one has no dataType filter.
            product = productMapper.get((new Q()).eq("code", data.getSkuId()).eq("storeId", data.getStoreId()));
        }
        if (null == product) {
            throw new OdyBusinessException("100132", new Object[]{"没有符合条件的店铺商品"});
        }
        ProductVO productVO = new ProductVO();
        // getNeedAuditFlag takes a ProductVO, so the loaded row is copied into one first.
        BeanUtils.copyProperties(product,productVO);
        Boolean needAuditFlag = productManage.getNeedAuditFlag(productVO);
        // getSwitch falls back to false, so an unset config key turns auditing off whatever the
        // caller passes.
        if (this.getSwitch("PRODUCT_AUDIT_SWITCH") && (needAudit && needAuditFlag)) {
            //审核开关打开
            if (null != productAuditMapper.getByProductIdAndStatus(product.getId(),AuditStatusEnum.TO_AUDIT.getStatus())) {
                throw new OdyBusinessException("100132", new Object[]{"有待审核的商品审核记录，请联系质管审核后重试"});
            }
            ProductAuditPO po = new ProductAuditPO();
            po.setId(UuidUtils.getUuid());
            po.setProductId(product.getId());
            po.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
            po.setMainPictureUrl(data.getUrl());
            po.setCreateTime(new Date());
            // The creator name prefers the employee's identity-card name and falls back to the
            // username. With no user in EmployeeContainer it stays unset.
            Optional.ofNullable(EmployeeContainer.getUserInfo()).ifPresent(x->
            {
                String identityCardName = x.getIdentityCardName();
                po.setCreateUsername(StringUtils.isNotBlank(identityCardName)?identityCardName:x.getUsername());
            });

            // The ext row is read with data type 3; without one the audit title stays null.
            ProductExtPO extPO = productExtManage.getProductExtByMpId(product.getId(), 3);
            if (extPO != null) {
                po.setProductTitle(extPO.getChineseName());
            }
            Boolean combineTypeFlag = false;
            // Type-of-product code 4 marks a combined product; this only affects the history JSON
            // written below.
            if(productVO.getTypeOfProduct().equals(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())){
                combineTypeFlag = true;
            }

            Boolean productMediaFlag = false;
            // The comparison runs only for data-type-3 products with a non-empty URL. Otherwise
            // productMediaFlag stays false and the method returns TRUE below without writing
            // anything.
            if (productVO.getDataType().equals(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode()) && StringUtils.isNotEmpty(data.getUrl())) {
                // History comes from the product's own rows when customMediaFlag is 1, and from
                // the parent's rows (refId) when the store reuses them. In both cases it is
                // limited to live type-0 rows.
                List<MerchantProdMediaPO> mediaInDB = merchantProdMediaMapper.list(new QueryParam()
                        .eq("merchantProdId", ((product.getCustomMediaFlag() != null) && product.getCustomMediaFlag().equals(1))?productVO.getId():productVO.getRefId())
                        .eq("type", 0).eq("isDeleted", 0));
                po.setHistoryPicture(JSONObject.toJSONString(mediaInDB));
                // When several rows share a sortValue, the first row in query order supplies the
                // URL for that slot.
                Map<Integer, String> hisPicMap = new HashMap<>();
                mediaInDB.forEach(m -> {
                    if (!hisPicMap.containsKey(m.getSortValue())) {
                        hisPicMap.put(m.getSortValue(), m.getPictureUrl());
                    }
                });
                Map<Integer, String> newPicMap = Maps.newHashMap();
                List<ProductAuditPO.PictureUrl> pictureUrlList = Lists.newArrayList();
                // Exactly one new picture is proposed, the main picture at sortValue 1, so
                // newPicMap always holds the single key 1.
                ProductAuditPO.PictureUrl pictureUrl = new ProductAuditPO.PictureUrl();
                pictureUrl.setType(0);
                pictureUrl.setPicType(1);
                pictureUrl.setSortValue(1);
                pictureUrl.setIsMainPicture(1);
                pictureUrl.setPictureUrl(data.getUrl());
                // Only the stored history JSON changes here; hisPicMap stays empty, so the change
                // check below takes its no-history branch.
                if (combineTypeFlag && CollectionUtils.isEmpty(mediaInDB)) {
                    //组合品无历史图片时，以一条空的主图记录作为历史图片
                    MerchantProdMediaPO mediaInDBTemp= new MerchantProdMediaPO();
                    mediaInDBTemp.setPicType(1);
                    mediaInDBTemp.setSortValue(1);
                    mediaInDBTemp.setIsMainPicture(1);
                    mediaInDBTemp.setMerchantProdId(product.getId());
                    po.setHistoryPicture(JSONObject.toJSONString(Collections.singletonList(mediaInDBTemp)));
                }
                pictureUrlList.add(pictureUrl);
                newPicMap.put(pictureUrl.getSortValue(), pictureUrl.getPictureUrl());
                // With history, the change test compares only slot 1. For example, history {1:
                // a.jpg, 2: b.jpg} with new URL a.jpg gives no change and skips the audit, while
                // c.jpg counts as a change. With no history, any non-blank URL counts as a change.
                if (!hisPicMap.isEmpty()) {
                    for (Integer key : newPicMap.keySet()) {
                        if (!Objects.equals(newPicMap.get(key), hisPicMap.get(key))) {
                            productMediaFlag = true;
                            break;
                        }
                    }
                } else {
                    //不存在历史图片，若有新的非空图片，则为true
                    for (Integer key : newPicMap.keySet()) {
                        if (StringUtils.isNotBlank(newPicMap.get(key))) {
                            productMediaFlag = true;
                            break;
                        }
                    }
                }
                po.setPictureUrlJson(pictureUrlList);
            }
            // An unchanged picture creates no audit row and leaves auditStatus alone, yet the
            // caller still receives TRUE.
            if (!productMediaFlag) {
                logger.info("审核校验状态 图片未发生变化，跳出审核！！！");
                return Boolean.TRUE;
            }
            // Only the audit row and the product's auditStatus are written in this branch. Media
            // rows, customMediaFlag, third-party sync and combined-product notices are all left
            // for whatever handles the audit.
            productAuditMapper.insert(po);
            productMapper.updateField(new UpdateFieldParam("auditStatus", AuditStatusEnum.TO_AUDIT.getStatus()).eq("id", po.getProductId()));
            return Boolean.TRUE;
        }

        // Cleared only when an existing own main picture already holds the same URL. Every other
        // path counts as a change and notifies combined products below.
        boolean mediaChangeFlag = true;
        // Own pictures: the newest main-picture row (highest id) is updated in place, or a main
        // picture is created when none exists.
        if (product.getCustomMediaFlag() != null && product.getCustomMediaFlag().equals(1)) {
            MerchantProdMediaPO media = merchantProdMediaMapper.get((new Q()).eq("merchantProdId", product.getId()).eq("isMainPicture", "1").desc("id").withCustomLast("limit 1"));
            if (Objects.isNull(media)) {
                this.createMainMedia(product, data.getUrl());

            } else {
                // ObjectUtil.equal treats two nulls as equal. The row is rewritten with a fresh
                // updateTime even when the URL is unchanged.
                if(ObjectUtil.equal(data.getUrl(), media.getPictureUrl())){
                    mediaChangeFlag = false;
                }
                media.setPictureUrl(data.getUrl());
                media.setUpdateTime(new Date());
                merchantProdMediaMapper.update(new U(media).withUpdateFields("pictureUrl", "updateTime").eq("id", media.getId()));
            }
        } else {
            // Following pictures: the parent's rows are copied onto the store product with the
            // main picture's URL replaced, so the store ends up owning a full set. This query has
            // no type or isDeleted filter, so every parent row found is copied.
            List<MerchantProdMediaPO> merchantMediaList = this.merchantProdMediaMapper.list((new Q()).eq("merchantProdId", product.getRefId()));
            ProductPO finalProduct = product;
            // peek edits the fetched objects directly. Clearing the id makes batchAdd insert new
            // rows instead of reusing the parent's ids.
            List<MerchantProdMediaPO> storeProductMediaList = merchantMediaList.stream().peek((item) -> {
                if (item.getIsMainPicture().equals(1)) {
                    item.setPictureUrl(data.getUrl());
                }

                item.setMerchantProdId(finalProduct.getId());
                item.setId(null);
            }).collect(Collectors.toList());
            // The store product's live type-0 rows are soft-deleted before the insert, so
            // afterwards only the copied set is live. Only ids are selected because only isDeleted
            // is written.
            List<MerchantProdMediaPO> storeMediaList = merchantProdMediaMapper.list(new QueryParam().select("id").eq("merchantProdId", product.getId()).eq("type", 0).eq("isDeleted", 0));
            if (CollectionUtils.isNotEmpty(storeMediaList)) {
                storeMediaList.forEach(item -> item.setIsDeleted(1));
                merchantProdMediaMapper.batchUpdate(new BatchUpdateParam(storeMediaList, true).withUpdateFields("isDeleted").eqField("id"));
            }

            if (CollectionUtils.isNotEmpty(storeProductMediaList)) {
                this.merchantProdMediaMapper.batchAdd(new BatchInsertParam<>(storeProductMediaList));
            } else {
                this.createMainMedia(product, data.getUrl());
            }
        }
        // Both branches leave the product owning its pictures, so mode 1 is set. That call reads
        // main pictures by the product's own id, which the writes above have just produced.
        updateStoreMediaMode(Collections.singletonList(product), 1);
        sendToThirdUpdate(Collections.singletonList(product.getId()));
        if(mediaChangeFlag) {
            singleCombineManage.imageChange(CombineMediaReuseDTO.storeChangeDTO(Sets.newHashSet(product.getId())),data.getMediaReuseFlag());
        }
        return Boolean.TRUE;
    }
    /**
     * Reads a boolean config value through ConfigReadUtil, yielding false when the key is unset.
     */
    private Boolean getSwitch(String key) {
        return ConfigReadUtil.getBooleanValueDefaultFalse(key);
    }

    /**
     * Switches every data-type-3 store product under the given merchant products back to following
     * the merchant's pictures. Entries lacking merchantId or with a blank skuId are dropped before
     * any check, and an empty remainder raises 100132. The helpers return early on an empty id
     * list, but imageChange is called regardless.
     */
    @Override
    public Object batchMultiplexMerchantProductMedia(MdtBatchMultiplexMerchantProductMediaRequest data) {
        List<MdtBatchMultiplexMerchantProductMediaRequest.MerchantProductMedia> params = data.getProductList().stream()
                .filter(item -> !Objects.isNull(item.getMerchantId()) && StringUtils.isNotBlank(item.getSkuId()))
                .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(params)) {
            throw new OdyBusinessException("100132", new Object[]{"参数异常"});
        }
        // The limit counts entries after filtering. For example, 250 entries of which 60 are
        // invalid leave 190, which passes.
        int maxSize = 200;
        if (params.size() > maxSize) {
            throw new OdyBusinessException("100132", new Object[]{"批量最多只支持" + maxSize + "个"});
        }
        List<ProductPO> productList = productMapper.listProductByMerchantIdAndSkuId(params);
        List<Long> productIdList = productList.stream().map(ProductPO::getId).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(productList)) {
            throw new OdyBusinessException("100132", new Object[]{"没有符合条件的商家商品"});
        }
        // Store products are tied to the merchant products through merchantProductId.
        List<ProductPO> storeProductList = productMapper.list(new Q()
                .in("merchantProductId", productIdList)
                .eq("dataType", MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode()));

        List<Long> storeProductIdList = storeProductList.stream().map(ProductPO::getId).collect(Collectors.toList());
        //删除其关联的门店品图片
        this.deleteStoreMedia(storeProductIdList);
        //修改门店品复用模式
        this.updateStoreMediaMode(storeProductList, 0);
        //同步修改复用模式及其渠道品
        this.sendToThirdUpdate(storeProductIdList);
        // The reuse flag is fixed at 0 here, whereas updateStoreProductMainMedia passes the
        // request's mediaReuseFlag.
        singleCombineManage.imageChange(CombineMediaReuseDTO.storeChangeDTO(Sets.newHashSet(storeProductIdList)),0);
        return Boolean.TRUE;
    }

    /**
     * Pushes one store product's picture mode to its sibling products in the requested channels:
     * same code and merchantProductId, data type 3. If the store owns its pictures, each sibling's
     * rows are overwritten per picType from the store's set and missing picTypes are added.
     * Otherwise the siblings' pictures are soft-deleted and they are set to follow the merchant.
     * With no matching sibling the method returns TRUE without writing anything.
     */
    @Override
    public Object multiplexStoreProductMedia(MdtMultiplexStoreProductMediaRequest data) {
        ProductPO product = productMapper.get(new Q().eq("storeId", data.getStoreId()).eq("code", data.getSkuId()).eq("dataType", MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode()));
        if (Objects.isNull(product)) {
            throw new OdyBusinessException("100132", new Object[]{"没有符合条件的店铺商品"});
        }
        //查询门店品图片
        List<MerchantProdMediaPO> storeProductMediaList = merchantProdMediaMapper.list(new Q().eq("merchantProdId", product.getId()));

        List<ProductPO> chanelProductList = productMapper.list(new Q().eq("code", product.getCode()).eq("merchantProductId", product.getMerchantProductId()).in("channelCode", data.getChannelList()).eq("dataType", MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode()));
        if (CollectionUtils.isEmpty(chanelProductList)) {
            return Boolean.TRUE;
        }
        List<Long> thirdProductList = chanelProductList.stream().map(ProductPO::getId).collect(Collectors.toList());
        if (Objects.equals(product.getCustomMediaFlag(), 1)) {
            List<MerchantProdMediaPO> saveMediaList = new ArrayList<>();
            List<MerchantProdMediaPO> updateMediaList = new ArrayList<>();
            // Sibling media are grouped by owning product so each product needs one map lookup.
            Map<Long, List<MerchantProdMediaPO>> thirdProductMediaMap = merchantProdMediaMapper.list(new Q().in("merchantProdId", thirdProductList)).stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));
            // Store pictures are indexed by picType, and the first row of a repeated picType wins.
            // For example, two picType-2 rows x.jpg then y.jpg put x.jpg on every sibling.
            Map<Integer, MerchantProdMediaPO> storeMediaPicTypeMap = storeProductMediaList.stream().collect(Collectors.toMap(MerchantProdMediaPO::getPicType, Function.identity(), (v1, v2) -> v1));
            for (ProductPO thirdProduct : chanelProductList) {
                if (thirdProductMediaMap.containsKey(thirdProduct.getId())) {
                    List<MerchantProdMediaPO> mediapolist = thirdProductMediaMap.get(thirdProduct.getId());
                    // Each existing sibling row is kept and rewritten. It takes the store's URL
                    // for the same picType, or null when the store has no row of that picType.
                    for (MerchantProdMediaPO mediapo : mediapolist) {
                        mediapo.setPictureUrl(null);
                        if (storeMediaPicTypeMap.containsKey(mediapo.getPicType())) {
                            mediapo.setPictureUrl(storeMediaPicTypeMap.get(mediapo.getPicType()).getPictureUrl());
                        }
                        updateMediaList.add(mediapo);
                    }
                    // picTypes the sibling lacks are added as copies of the store's row for that
                    // type.
                    Map<Integer, List<MerchantProdMediaPO>> currentMap = mediapolist.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getPicType));
                    storeMediaPicTypeMap.forEach((key, value) -> {
                        if (!currentMap.containsKey(key)) {
                            // The JSON round trip gives each sibling its own object, so setting
                            // merchantProdId and clearing the id leaves the shared map entry and
                            // other copies untouched.
                            MerchantProdMediaPO mediaPO = JSONObject.parseObject(JSONObject.toJSONString(value), MerchantProdMediaPO.class);
                            mediaPO.setMerchantProdId(thirdProduct.getId());
                            mediaPO.setId(null);
                            saveMediaList.add(mediaPO);
                        }
                    });
                } else {
                    // A sibling with no rows at all receives a full copy of the store's rows,
                    // deep-copied through JSON for the same reason.
                    List<MerchantProdMediaPO> merchantProdMediaPOS = JSONObject.parseArray(JSONObject.toJSONString(storeProductMediaList), MerchantProdMediaPO.class);
                    List<MerchantProdMediaPO> mediaList = merchantProdMediaPOS.stream().peek(item -> {
                        item.setMerchantProdId(thirdProduct.getId());
                        item.setId(null);
                    }).collect(Collectors.toList());
                    saveMediaList.addAll(mediaList);
                }
            }
            if (CollectionUtils.isNotEmpty(updateMediaList)) {
                merchantProdMediaMapper.batchUpdate(new BatchUpdateParam(updateMediaList).withUpdateFields("pictureUrl", "updateTime").eqField("id"));
            }
            if (CollectionUtils.isNotEmpty(saveMediaList)) {
                merchantProdMediaMapper.batchAdd(new BatchInsertParam<>(saveMediaList));
            }
            // This runs after the batch update and insert above. The main-picture check in the
            // event therefore sees the channel products' pictures as written by this call.
            updateStoreMediaMode(chanelProductList, product.getCustomMediaFlag());
        } else {
            //删除其关联的图片
            this.deleteStoreMedia(thirdProductList);
            //修改门店品复用模式
            this.updateStoreMediaMode(chanelProductList, 0);
        }
        //同步修改其关联的渠道品的复用模式及其渠道品
        this.sendToThirdUpdate(thirdProductList);
        // The same sibling ids as thirdProductList, gathered into a set for the combined-product
        // notice.
        singleCombineManage.imageChange(CombineMediaReuseDTO.storeChangeDTO(chanelProductList.stream().map(ProductPO::getId).collect(Collectors.toSet())),0);
        return Boolean.TRUE;
    }


    /**
     * Soft-deletes every media row owned by the listed products, of any type, and clears
     * isMainPicture. The rows are stamped with the current time and the UserContext user name. An
     * empty list returns early, so no update with an empty IN list is issued.
     */
    private void deleteStoreMedia(List<Long> storeProductIdList) {
        if (CollectionUtils.isEmpty(storeProductIdList)) {
            return;
        }
        merchantProdMediaMapper.updateField(new UpdateFieldParam().update("is_deleted", 1)
                .update("updateTime", new Date())
                .update("updateUsername", UserContext.getUserName())
                .update("isMainPicture", null)
                .in("merchantProdId", storeProductIdList));
    }

    /**
     * 修改门店品复用模式
     *
     * @param storeProductList 门店品
     * @param type             复用模式 1自定义  0跟随商家
     */
    private void updateStoreMediaMode(List<ProductPO> storeProductList, Integer type) {
        // Returns before any event or write when the list is empty or the type is null.
        if (CollectionUtils.isEmpty(storeProductList) || type == null) {
            return;
        }
        List<Long> storeProductIdList = storeProductList.stream().map(ProductPO::getId).collect(Collectors.toList());
        List<Long> refIdList = storeProductList.stream().map(ProductPO::getRefId).collect(Collectors.toList());
        // 获取门店品主图
        Map<Long, List<MerchantProdMediaPO>> storeMainPicMap = new HashMap<>();
        List<MerchantProdMediaPO> mainPicList;
        // Mode 1 reads main pictures owned by the products themselves, while mode 0 reads those of
        // their refId parents. Each event therefore describes the pictures the product shows after
        // the switch.
        if (type == 1) {
            mainPicList = merchantProdMediaMapper.getMainPicByMerchantProdId(storeProductIdList);
        } else {
            mainPicList = merchantProdMediaMapper.getMainPicByMerchantProdId(refIdList);
        }

        if (CollUtil.isNotEmpty(mainPicList)) {
            storeMainPicMap = mainPicList.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));
        }
        // One item per product, valued 1 when the looked-up rows include a main picture. For
        // example, in mode 0 a parent with rows flagged 0 and 1 gives (id, 1), and a parent with
        // no rows gives (id, 0).
        HashSet<ProductMediaChangeEvent.MediaChangeItem> changeItemList = new HashSet<>();
        for (ProductPO productPO : storeProductList) {
            List<MerchantProdMediaPO> storeProductPicList;
            if (type == 1) {
                storeProductPicList = storeMainPicMap.get(productPO.getId());
            } else {
                storeProductPicList = storeMainPicMap.get(productPO.getRefId());
            }
            boolean isMainPic = false;
            if (CollUtil.isNotEmpty(storeProductPicList)) {
                isMainPic = storeProductPicList.stream().anyMatch(item -> item != null && ObjectUtil.equals(item.getIsMainPicture(), 1));
            }
            changeItemList.add(new ProductMediaChangeEvent.MediaChangeItem(productPO.getId(), isMainPic ? 1 : 0));
        }
        // Both events are published before customMediaFlag is written, so the flag column changes
        // last.
        publisher.publishEvent(new ProductMediaChangeEvent(3, changeItemList));
        // sendToThirdUpdate sends this same event again for the same ids on the paths that call
        // both helpers.
        EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(storeProductIdList));
        productMapper.updateField(new UpdateFieldParam().update("customMediaFlag", type).in("id", storeProductIdList));
    }

    /**
     * Publishes a store-product event and runs syncThirdMp for the ids; an empty list returns
     * before either.
     */
    private void sendToThirdUpdate(List<Long> storeProductIdList) {
        if (CollectionUtils.isEmpty(storeProductIdList)) {
            return;
        }
       EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(storeProductIdList));
        syncThirdProductManage.syncThirdMp(storeProductIdList, 3, 0);
    }

    /**
     * The map is keyed by channel code, matching the containsKey lookups in getProductHasChannel.
     */
    private Map<String, ChannelPO> getChannelMap() {
        return ouserRpcService.queryChannelMp();
    }

    /**
     * Inserts one type-0 main-picture row at sortValue 1 and picType 1, the same slot the audit
     * path proposes. It stamps the product's code as skuId, the current user as creator, and
     * constant company and client-type values.
     */
    private void createMainMedia(ProductPO product, String url) {
        MerchantProdMediaPO media = new MerchantProdMediaPO();
        media.setPictureUrl(url);
        media.setIsMainPicture(1);
        media.setType(0);
        media.setPicType(1);
        media.setSortValue(1);
        media.setMerchantProdId(product.getId());
        media.setCreateUsername(UserContext.getUserName());
        media.setCompanyId(2915L);
        media.setClientType(1);
        media.setCreateTime(new Date());
        media.setSkuId(product.getCode());
        merchantProdMediaMapper.add(new InsertParam<>(media));
    }
}
