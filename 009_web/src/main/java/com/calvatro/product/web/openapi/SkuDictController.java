/*
 * Syncs SKU dictionaries and their detail entries pushed from an upstream system. Each endpoint
 * first serializes the raw request and validates it with its check method, which drops failing
 * items from the request list in place. It then logs the errors to the sync log and splits the
 * remaining items into inserts and updates by looking up which ids already exist. After writing,
 * it clears the relevant cache and publishes a change event that carries the written rows copied
 * into PO objects. The validation errors are returned as the response body.
 */
package com.calvatro.product.web.openapi;

import com.alibaba.dubbo.common.utils.StringUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.common.utils.numeric.LongUtil;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.SkuDictDetailService;
import com.calvatro.product.business.manage.mp.SkuDictService;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.PlatformDictDetailChangeEvent;
import com.calvatro.product.business.newCache.event.PlatformSkuDictChangeEvent;
import com.calvatro.product.business.openapi.ProductSyncLogService;
import com.calvatro.product.model.common.SyncErrorResponse;
import com.calvatro.product.model.enums.common.ProductSyncLogEnum;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.product.model.po.mp.SkuDictPO;
import com.calvatro.product.model.vo.mp.SkuDictDetailVO;
import com.calvatro.product.model.vo.mp.SkuDictVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.base.BatchUpdateParamBuilder;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SkuDictController extends OpenApiController{
    private final Logger logger = LoggerFactory.getLogger(SkuDictController.class);

    @Resource
    private SkuDictService skuDictService;
    @Resource
    private SkuDictDetailService skuDictDetailService;
    @Resource
    private ProductSyncLogService productSyncLogService;

    /**
     * The sync log is written on every call, even when errors is empty, and before any database
     * write.
     */
    @ApiOperation("sku数据字典同步")
    @PostMapping("/synSkuDict")
    public BasicResult<List<SyncErrorResponse>> synSkuDict(@RequestBody List<SkuDictVO> skuDictVOList) throws JsonProcessingException {
        // Serialized before validation because checkSkuDictParam removes invalid items from
        // skuDictVOList.
        String reqData = new ObjectMapper().writeValueAsString(skuDictVOList);
        List<SyncErrorResponse> errors = checkSkuDictParam(skuDictVOList);
        productSyncLogService.saveLog(ProductSyncLogEnum.PRODUCT_DICT.getCode(), errors, reqData);
        // The list may be empty after validation; then no lookup, write, cache clearing or event
        // happens.
        if (CollectionUtils.isNotEmpty(skuDictVOList)) {
            List<SkuDictVO> cacheList = new ArrayList<>();
            List<SkuDictVO> addSkuDictVOList = new ArrayList<>();
            List<SkuDictVO> updateSkuDictVOList = new ArrayList<>();
            List<Long> ids = skuDictVOList.stream().map(SkuDictVO::getId).collect(Collectors.toList());
            // Only the id column is fetched because existence is all the split needs. Request ids
            // 1, 2 and 3 with only 2 stored give inserts 1 and 3 and update 2.
            List<SkuDictVO> existSkuDictVOList = skuDictService.list(new QueryParam(new String[]{"id"}).in("id", ids));
            if (CollectionUtils.isNotEmpty(existSkuDictVOList)) {
                List<Long> existIds = existSkuDictVOList.stream().map(SkuDictVO::getId).collect(Collectors.toList());
                // Duplicate ids within one request all fall on the same side of the split, since
                // it only checks membership in existIds.
                addSkuDictVOList = skuDictVOList.stream().filter(item -> !existIds.contains(item.getId())).collect(Collectors.toList());
                updateSkuDictVOList = skuDictVOList.stream().filter(item -> existIds.contains(item.getId())).collect(Collectors.toList());
            } else {
                // With no stored matches, the request list itself becomes the insert list.
                addSkuDictVOList = skuDictVOList;
            }
            if (CollectionUtils.isNotEmpty(addSkuDictVOList)) {
                skuDictService.batchAddWithTx(addSkuDictVOList);
                cacheList.addAll(addSkuDictVOList);
            }
            if (CollectionUtils.isNotEmpty(updateSkuDictVOList)) {
                // Updates match rows by id and leave versionNo out of the fields written.
                skuDictService.batchUpdateWithTx(updateSkuDictVOList, new BatchUpdateParamBuilder().excludeFields("versionNo").eqFields("id"));
                cacheList.addAll(updateSkuDictVOList);
            }
            // The whole dictionary cache is cleared, whereas the detail endpoint clears only the
            // affected dictionary ids.
            skuDictService.removeDictCache();
            // Each written VO is copied property by property into a SkuDictPO for the event, and
            // the event type is "update" for inserted and updated rows alike.
            List<SkuDictPO> data = cacheList.stream().map(item -> {
                SkuDictPO po = new SkuDictPO();
                BeanUtils.copyProperties(item, po);
                return po;
            }).collect(Collectors.toList());
            EventUtil.sendEvent(new PlatformSkuDictChangeEvent().setType("update").setSkuDictList(data));
        }
        return BasicResult.success(errors);
    }

    /**
     * Follows the same flow as synSkuDict for detail entries, with two differences: a missing
     * companyId is filled in before writing, and cache removal is keyed by the dictionary ids of
     * the surviving entries.
     */
    @ApiOperation("sku数据字典详情同步")
    @PostMapping("/synSkuDictDetail")
    public BasicResult<List<SyncErrorResponse>> synSkuDictDetail(@RequestBody List<SkuDictDetailVO> skuDictDetailVOList) throws JsonProcessingException {
        String reqData = new ObjectMapper().writeValueAsString(skuDictDetailVOList);
        List<SyncErrorResponse> errors = checkSkuDictDetailParam(skuDictDetailVOList);
        productSyncLogService.saveLog(ProductSyncLogEnum.PRODUCT_DICT_DETAIL.getCode(), errors, reqData);
        List<SkuDictDetailVO> skuDictDetailCacheList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(skuDictDetailVOList)) {
            List<SkuDictDetailVO> addSkuDictDetailVOList = new ArrayList<>();
            List<SkuDictDetailVO> updateSkuDictDetailVOList = new ArrayList<>();
            // Defaulting runs after validation, so companyId is never a reason for rejection. It
            // must run before the insert so that new rows get a company id.
            skuDictDetailVOList.stream().forEach(x -> {
                //companyId
                if(x.getCompanyId() == null) {
                    x.setCompanyId(CommonConstant.COMPANY_ID);
                }
            });
            List<Long> ids = skuDictDetailVOList.stream().map(SkuDictDetailVO::getId).collect(Collectors.toList());
            List<SkuDictDetailVO> existSkuDictDetailVOList = skuDictDetailService.list(new QueryParam(new String[]{"id"}).in("id", ids));
            if (CollectionUtils.isNotEmpty(existSkuDictDetailVOList)) {
                List<Long> existIds = existSkuDictDetailVOList.stream().map(SkuDictDetailVO::getId).collect(Collectors.toList());
                addSkuDictDetailVOList = skuDictDetailVOList.stream().filter(item -> !existIds.contains(item.getId())).collect(Collectors.toList());
                updateSkuDictDetailVOList = skuDictDetailVOList.stream().filter(item -> existIds.contains(item.getId())).collect(Collectors.toList());
            } else {
                addSkuDictDetailVOList = skuDictDetailVOList;
            }
            if (CollectionUtils.isNotEmpty(addSkuDictDetailVOList)) {
                skuDictDetailService.batchAddWithTx(addSkuDictDetailVOList);
                skuDictDetailCacheList.addAll(addSkuDictDetailVOList);
            }
            if (CollectionUtils.isNotEmpty(updateSkuDictDetailVOList)) {
                skuDictDetailService.batchUpdateWithTx(updateSkuDictDetailVOList, new BatchUpdateParamBuilder().excludeFields("versionNo").eqFields("id"));
                skuDictDetailCacheList.addAll(updateSkuDictDetailVOList);
            }
        // Clears cache only for the dictionaries referenced by valid entries; the set collapses
        // repeats, so entries for dictionaries 5, 5 and 8 clear 5 and 8.
        skuDictService.removeDetailCacheByDictIds(skuDictDetailVOList.stream().map(SkuDictDetailVO::getDictId).collect(Collectors.toSet()));
            List<SkuDictDetailPO> data = skuDictDetailCacheList.stream().map(item -> {
                SkuDictDetailPO po = new SkuDictDetailPO();
                BeanUtils.copyProperties(item, po);
                return po;
            }).collect(Collectors.toList());
            // The event carries PO copies of both inserted and updated detail rows.
            EventUtil.sendEvent(new PlatformDictDetailChangeEvent().setSkuDictDetailList(data));
        }
        return BasicResult.success(errors);
    }

    /**
     * Returns one error response per detail entry that lacks an id, label or value, and removes
     * those entries from the caller's list in place. Null or empty input gives no errors, and more
     * than 5000 entries throws a business exception before any entry is checked.
     */
    private List<SyncErrorResponse> checkSkuDictDetailParam(List<SkuDictDetailVO> skuDictDetailVOList) {
        List<SkuDictDetailVO> errorsList = new ArrayList<>();
        List<SyncErrorResponse> syncErrorResponses = new ArrayList<>();
        if (CollectionUtil.isEmpty(skuDictDetailVOList)) {
            return syncErrorResponses;
        }
        if (skuDictDetailVOList.size() > 5000) {
            throw OdyExceptionFactory.businessException("0340104");
        }
        for (SkuDictDetailVO skuDictDetailVO : skuDictDetailVOList) {
            List<String> msg = checkSkuDictDetailItem(skuDictDetailVO);
            if (CollectionUtil.isNotEmpty(msg)) {
                errorsList.add(skuDictDetailVO);
                SyncErrorResponse response = new SyncErrorResponse();
                response.setData(skuDictDetailVO);
                response.setMsg(msg);
                syncErrorResponses.add(response);
            }
        }
        // removeAll matches by equals and changes the caller's list, which is how synSkuDictDetail
        // ends up writing only valid entries.
        skuDictDetailVOList.removeAll(errorsList);
        return syncErrorResponses;
    }
    /**
     * The id is tested with LongUtil.isBlank and the strings with StringUtils.isBlank; each
     * failing field adds one message, so an entry can carry up to three.
     */
    private List<String > checkSkuDictDetailItem(SkuDictDetailVO skuDictDetailVO) {
        List<String> errorsList = new ArrayList<>();
        if (LongUtil.isBlank(skuDictDetailVO.getId())) {
            errorsList.add("id不能为空");
        }
        if (StringUtils.isBlank(skuDictDetailVO.getLable())) {
            errorsList.add("lable不能为空");
        }
        if (StringUtils.isBlank(skuDictDetailVO.getValue())) {
            errorsList.add("value不能为空");
        }
        return errorsList;
    }

    /**
     * Applies the same rules as checkSkuDictDetailParam to dictionaries: failing items leave the
     * caller's list, null or empty input yields no errors, and more than 5000 items throws.
     */
    private List<SyncErrorResponse> checkSkuDictParam(List<SkuDictVO> skuDictVOList) {
        List<SkuDictVO> errorsList = new ArrayList<>();
        List<SyncErrorResponse> syncErrorResponses = new ArrayList<>();
        if (CollectionUtil.isEmpty(skuDictVOList)) {
            return syncErrorResponses;
        }
        if (skuDictVOList.size() > 5000) {
            throw OdyExceptionFactory.businessException("0340104");
        }
        for (SkuDictVO skuDictVO : skuDictVOList) {
            List<String> msg = checkSkuDictItem(skuDictVO);
            if (CollectionUtil.isNotEmpty(msg)) {
                errorsList.add(skuDictVO);
                SyncErrorResponse response = new SyncErrorResponse();
                response.setData(skuDictVO);
                response.setMsg(msg);
                syncErrorResponses.add(response);
            }
        }
        skuDictVOList.removeAll(errorsList);
        return syncErrorResponses;
    }
    /**
     * A dictionary needs an id and a non-blank name, so the returned list holds at most two
     * messages.
     */
    private List<String > checkSkuDictItem(SkuDictVO skuDictVO) {
        List<String> errorsList = new ArrayList<>();
        if (LongUtil.isBlank(skuDictVO.getId())) {
            errorsList.add("id不能为空");
        }
        if (StringUtils.isBlank(skuDictVO.getName())) {
            errorsList.add("name不能为空");
        }
        return errorsList;
    }
}
