/*
 * Processes the single-product combination rows selected by channel and product filters, then
 * fills gaps in their data from the products they reference. doExecuteOnCompanyId maps each row to
 * a CombineProductDTO and passes the list to SingleCombineManage. It then runs the category,
 * describe and media fill steps over that same DTO list, and afterwards syncs and publishes a
 * cache refresh for the combination ids. Each fill step writes only where stored data is missing
 * or blank. Each step also catches and logs its own exceptions, so one failing step does not stop
 * the others or the final sync.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdDescribeMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.ProductCombineGroupMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.combine.SingleCombineManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.support.event.ProductMediaChangeEvent;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.SingleCombineReuseJobDTO;
import com.calvatro.product.model.dto.mp.SingCombineQueryDTO;
import com.calvatro.product.model.dto.mp.SingCombineSubDTO;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.backend.request.CombineProductDTO;
import ody.soa.product.backend.request.MerchantProdDescribeDTO;
import ody.soa.product.backend.request.ProductCombineDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * description 复用单品组合品数据的Job
 **/
@JobHandler("singleCombineReuseJob")
@Service
public class SingleCombineReuseJob extends XxlJobHandler<SingleCombineReuseJobDTO> {

    private final Logger log = LoggerFactory.getLogger(SingleCombineReuseJob.class);
    @Resource
    private SingleCombineManage singleCombineManage;
    @Resource
    private ProductCombineGroupMapper productCombineGroupMapper;
    @Resource
    private MerchantProdMediaMapper merchantProdMediaMapper;
    @Resource
    private SyncThirdProductManage syncThirdProductManage;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private MerchantProdDescribeMapper merchantProdDescribeMapper;
    @Resource
    private ApplicationEventPublisher publisher;
    @Resource
    private ProductInfoMapper productInfoMapper;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, SingleCombineReuseJobDTO param, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log("=> job启动，param {}:", JSONObject.toJSONString(param));
        SingCombineQueryDTO singCombineQueryDTO = new SingCombineQueryDTO();
        singCombineQueryDTO.setChannelCodeSet(param.getChannelCodeSet());
        singCombineQueryDTO.setProductIdSet(param.getProductIdSet());
        List<SingCombineSubDTO> singleCombineList = productCombineGroupMapper.listSingleCombine(singCombineQueryDTO);
        XxlJobLogger.log("=> 待处理的单品组合品条数，size {}:", singleCombineList.size());
        logger.info("=> 待处理的单品组合品条数，size {}:", singleCombineList.size());
        // The size is logged before this check, so an empty result still writes log lines and then
        // ends the run with no sync or cache event.
        if (CollectionUtils.isEmpty(singleCombineList)) {
            return;
        }
        List<CombineProductDTO> combineProductDTOList = generateCombineParam(singleCombineList);
        // generateCombineParam sets none of the category, describe or media fields that the three
        // fill steps read, so those steps find data only if it is placed on these DTOs by this
        // call.
        singleCombineManage.addCombineInfoFromSub(combineProductDTOList);
        //填充类目
        dealCategory(combineProductDTOList);
        //填充文描
        dealDescribe(combineProductDTOList);
        //填充图片
        dealMedia(combineProductDTOList);
        // The id list is taken from every DTO, not only from those the fill steps changed, so the
        // sync and the cache event cover the whole batch.
        List<Long> storeProductIdList = combineProductDTOList.stream().map(CombineProductDTO::getCombineProductId).collect(Collectors.toList());
        syncThirdProductManage.syncThirdMp(storeProductIdList, 3, 0);
        //刷新缓存
        EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(storeProductIdList));
        XxlJobLogger.log("=> job end");
    }

    /**
     * Gives a combination a main picture copied from its media DTO. Example: take ids 101, 102 and
     * 103, each with a URL. If 101 has a stored main picture with an empty URL, that row's id is
     * reused and its URL updated. If 102 has no stored main picture, it gets a new row. If 103's
     * stored picture already has a URL, it is left alone but is still put in the change event
     * items.
     */
    private void dealMedia(List<CombineProductDTO> combineProductDTOList) {
        try {
            List<MerchantProdMediaPO> mediaPOList = Lists.newArrayList();
            for (CombineProductDTO combine : combineProductDTOList) {
                if (combine.getProductMediaDTO() != null && StringUtils.isNotEmpty(combine.getProductMediaDTO().getPictureUrl())) {
                    MerchantProdMediaPO mediaPO = generateMediaPO(combine.getCombineProductId(), combine.getCode(), combine.getProductMediaDTO().getPictureUrl());
                    mediaPOList.add(mediaPO);
                }
            }
            // Stored main pictures are looked up for every combination id in the list, including
            // those without a new URL; only those with a URL are compared below.
            Set<Long> pictureIds = combineProductDTOList.stream().map(CombineProductDTO::getCombineProductId).collect(Collectors.toSet());
            List<MerchantProdMediaPO> mediaInDB = merchantProdMediaMapper.list(new Q().selects("merchantProdId", "id", "pictureUrl").in("merchantProdId", pictureIds).eq("isMainPicture", MpCommonConstant.YES));
            // If one product has several main-picture rows, the merge function keeps the last one
            // returned.
            Map<Long, MerchantProdMediaPO> mediaDBMap = mediaInDB.stream().collect(Collectors.toMap(MerchantProdMediaPO::getMerchantProdId, Function.identity(), (a, b) -> b));
            if (CollectionUtils.isNotEmpty(mediaPOList)) {
                List<MerchantProdMediaPO> addList = Lists.newArrayList();
                List<MerchantProdMediaPO> updateList = Lists.newArrayList();
                List<Long> storeProductIdList = Lists.newArrayList();
                HashSet<ProductMediaChangeEvent.MediaChangeItem> chengItemList = new HashSet<>();
                for (MerchantProdMediaPO mediaPO : mediaPOList) {
                    if (mediaDBMap.containsKey(mediaPO.getMerchantProdId())) {
                        if (StringUtils.isEmpty(mediaDBMap.get(mediaPO.getMerchantProdId()).getPictureUrl())) {
                            mediaPO.setId(mediaDBMap.get(mediaPO.getMerchantProdId()).getId());
                            updateList.add(mediaPO);
                            storeProductIdList.add(mediaPO.getMerchantProdId());
                        }
                    } else {
                        addList.add(mediaPO);
                        storeProductIdList.add(mediaPO.getMerchantProdId());
                    }
                    chengItemList.add(new ProductMediaChangeEvent.MediaChangeItem(mediaPO.getMerchantProdId(), 1));
                }
                if (CollectionUtils.isNotEmpty(addList)) {
                    merchantProdMediaMapper.batchAdd(new BatchInsertParam(addList));
                }
                if (CollectionUtils.isNotEmpty(updateList)) {
                    merchantProdMediaMapper.batchUpdate(new BatchUpdateParam(updateList).withUpdateFields("pictureUrl", "updateUsername", "updateTime").eqField("id"));

                }
                XxlJobLogger.log("=> 复用图片的店铺商品id, {}:", JSONObject.toJSONString(storeProductIdList));
                logger.info("=> 复用图片的店铺商品id，{}:", JSONObject.toJSONString(storeProductIdList));
                // The media change event, the product's customMediaFlag and the combine group's
                // reuseMediaFlag are set only when at least one picture row was inserted or
                // updated.
                if (CollectionUtils.isNotEmpty(storeProductIdList)) {
                    publisher.publishEvent(new ProductMediaChangeEvent(3, chengItemList));
                    productMapper.updateField(new UpdateFieldParam("customMediaFlag", 1).in("id", storeProductIdList));
                    productCombineGroupMapper.updateField(new UF("reuseMediaFlag", 1).in("productId", storeProductIdList));
                }

            }

        } catch (Exception e) {
            // The exception is logged and swallowed, so the job continues to the sync even if
            // picture filling failed partway.
            log.error("job填充图片数据异常", e);
        }
    }

    /**
     * Copies a combination's category onto the referenced product info record only where that
     * record has none. Only records whose id is a refId and that are not deleted under isDeleted
     * or bpIsDeleted are considered. Example: a combination with refId 50 and category 9, where
     * record 50 has a null category, sets it to 9 and records the combination id. If record 50
     * already has a category, it is not touched.
     */
    private void dealCategory(List<CombineProductDTO> combineProductDTOList) {
        try {
            Set<Long> refIdSet = combineProductDTOList.stream().map(CombineProductDTO::getRefId).collect(Collectors.toSet());
            List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new EQ<>(ProductInfoPO.class).selects("id", "categoryId").in("id", refIdSet).eq("isDeleted", 0).eq("bpIsDeleted", 0));
            // Ids are unique keys here; on a duplicate the merge function keeps the later record.
            Map<Long, ProductInfoPO> productInfoPOMap = productInfoPOList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (a, b) -> b));
            List<ProductInfoPO> updateList = Lists.newArrayList();
            Set<Long> storeProductIdSet = new HashSet<>();
            for (CombineProductDTO combineProductDTO : combineProductDTOList) {
                if (productInfoPOMap.containsKey(combineProductDTO.getRefId())) {
                    ProductInfoPO p = productInfoPOMap.get(combineProductDTO.getRefId());
                    // When two combinations share a refId, the first one with a category sets it
                    // on the shared record. The second then sees a non-null categoryId and is
                    // skipped, so the record enters the update list once.
                    if (combineProductDTO.getCategoryId() != null && p.getCategoryId() == null) {
                        p.setCategoryId(combineProductDTO.getCategoryId());
                        updateList.add(p);
                        storeProductIdSet.add(combineProductDTO.getCombineProductId());
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(updateList)) {
                // Only the categoryId column is written, matched by id.
                productInfoMapper.batchUpdate(new BatchUpdateParam(updateList).withUpdateFields("categoryId").eqField("id"));

            }
            XxlJobLogger.log("=> 复用类目的店铺商品id, {}:", JSONObject.toJSONString(storeProductIdSet));
            logger.info("=> 复用类目的店铺商品id，{}:", JSONObject.toJSONString(storeProductIdSet));
        } catch (Exception e) {
            log.error("job填充类目数据异常", e);
        }

    }

    /**
     * Replaces the describe rows of a referenced product with those carried on the combination,
     * but only when every stored row for that product is blank. Example: two combinations share
     * refId 50, and stored rows 8 and 9 both have empty content. The first combination's describes
     * are inserted under 50, and rows 8 and 9 are soft-deleted. The second combination is skipped.
     */
    private void dealDescribe(List<CombineProductDTO> combineProductDTOList) {
        try {
            Set<Long> refIdSet = combineProductDTOList.stream().map(CombineProductDTO::getRefId).collect(Collectors.toSet());
            List<MerchantProdDescribePO> describePOS = merchantProdDescribeMapper.queryListByProdIdList(refIdSet);
            // Rows are grouped by merchantProductId, so a refId with no stored rows gets null from
            // the map, which isDescribePOEmpty treats as empty.
            Map<Long, List<MerchantProdDescribePO>> describeMap = describePOS.stream().collect(Collectors.groupingBy(MerchantProdDescribePO::getMerchantProductId));
            List<MerchantProdDescribePO> addList = Lists.newArrayList();
            List<Long> deleteIdList = Lists.newArrayList();
            Set<Long> handledRefIdSet = new HashSet<>();
            Set<Long> storeProductIdSet = new HashSet<>();
            for (CombineProductDTO combineProductDTO : combineProductDTOList) {
                // Combinations carrying no describe DTOs are skipped before any lookup, so they
                // never cause stored rows to be deleted.
                if (CollectionUtils.isEmpty(combineProductDTO.getMerchantProdDescribeDTOList())) {
                    continue;
                }
                List<MerchantProdDescribePO> describeInDB = describeMap.get(combineProductDTO.getRefId());
                // handledRefIdSet.add runs only when the stored describes are blank. It returns
                // false for a refId already seen, so when several combinations share a refId, only
                // the first one with describes supplies them.
                if (isDescribePOEmpty(describeInDB) && handledRefIdSet.add(combineProductDTO.getRefId())) {
                    for (MerchantProdDescribeDTO merchantProdDescribeDTO : combineProductDTO.getMerchantProdDescribeDTOList()) {
                        MerchantProdDescribePO merchantProdDescribePO = new MerchantProdDescribePO();
                        merchantProdDescribePO.setMerchantProductId(combineProductDTO.getRefId());
                        merchantProdDescribePO.setType(merchantProdDescribeDTO.getType());
                        merchantProdDescribePO.setContent(merchantProdDescribeDTO.getContent());
                        merchantProdDescribePO.setContentLan2(merchantProdDescribeDTO.getContentLan2());
                        addList.add(merchantProdDescribePO);
                        storeProductIdSet.add(combineProductDTO.getCombineProductId());
                    }
                    // Blank stored rows are soft-deleted through isDeleted instead of being
                    // removed; this update runs before the batch insert below.
                    if (CollectionUtils.isNotEmpty(describeInDB)) {
                        deleteIdList.addAll(describeInDB.stream().map(BaseEntity::getId).collect(Collectors.toList()));
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(deleteIdList)) {
                merchantProdDescribeMapper.updateField(new UpdateFieldParam("isDeleted", 1L).in("id", deleteIdList));
            }
            if (CollectionUtils.isNotEmpty(addList)) {
                merchantProdDescribeMapper.batchAdd(new BatchInsertParam(addList));
            }
            XxlJobLogger.log("=> 复用文描的店铺商品id, {}:", JSONObject.toJSONString(storeProductIdSet));
            logger.info("=> 复用文描的店铺商品id，{}:", JSONObject.toJSONString(storeProductIdSet));
        } catch (Exception e) {
            log.error("job填充文描数据异常", e);
        }
    }

    /**
     * Builds a main-picture media row with sort value 1 for the given product, storing the code as
     * skuId. Both the create and update user are set to "reuse", and both times to the current
     * time. The company id is a fixed value, not the companyId passed to the job.
     */
    private MerchantProdMediaPO generateMediaPO(Long productId, String code, String url) {
        MerchantProdMediaPO media = new MerchantProdMediaPO();
        media.setPictureUrl(url);
        media.setIsMainPicture(1);
        media.setType(0);
        media.setPicType(1);
        media.setSortValue(1);
        media.setMerchantProdId(productId);
        media.setCreateUsername("reuse");
        media.setUpdateUsername("reuse");
        media.setCompanyId(2915L);
        media.setClientType(1);
        media.setCreateTime(new Date());
        media.setUpdateTime(new Date());
        media.setSkuId(code);
        return media;
    }

    /**
     * Wraps each query row in a CombineProductDTO carrying its code, refId and combination id. Its
     * sub list has one entry, which points at the row's productId. The result has one DTO per row,
     * in query order, with duplicates kept.
     */
    private List<CombineProductDTO> generateCombineParam(List<SingCombineSubDTO> singleCombineList) {
        List<CombineProductDTO> combineProductDTOList = Lists.newArrayList();
        for (SingCombineSubDTO subDTO : singleCombineList) {
            CombineProductDTO combineProductDTO = new CombineProductDTO();
            List<ProductCombineDTO> subList = Lists.newArrayList();
            ProductCombineDTO subCombineDTO = new ProductCombineDTO();
            subCombineDTO.setSubProductId(subDTO.getProductId());
            subList.add(subCombineDTO);
            combineProductDTO.setCode(subDTO.getCode());
            combineProductDTO.setRefId(subDTO.getRefId());
            combineProductDTO.setCombineProductId(subDTO.getCombineProductId());
            combineProductDTO.setProductCombineDTOList(subList);
            combineProductDTOList.add(combineProductDTO);
        }
        return combineProductDTOList;
    }

    /**
     * Treats a describe list as empty when it is null, has no rows, or every row has both content
     * and contentLan2 empty. Example: rows ("", null) and (null, "") give true, while adding a row
     * whose content is "abc" gives false.
     */
    private boolean isDescribePOEmpty(List<MerchantProdDescribePO> describePOList) {
        boolean flag = true;
        if (!CollectionUtils.isEmpty(describePOList)) {
            for (MerchantProdDescribePO merchantProdDescribeDTO : describePOList) {
                if (StringUtils.isNotEmpty(merchantProdDescribeDTO.getContent()) || StringUtils.isNotEmpty(merchantProdDescribeDTO.getContentLan2())) {
                    flag = false;
                }
            }
        }
        return flag;
    }


    @Override
    protected SingleCombineReuseJobDTO parseParam(String param) {
        return JSONObject.parseObject(param, SingleCombineReuseJobDTO.class);
    }
}
