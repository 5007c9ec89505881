/*
 * Serves the list, count and batch status-update endpoints for merchant and store price-change
 * audits. List and count endpoints limit the query to the merchant or store IDs held in the
 * session. When the session holds none, they return an empty result without calling the manage
 * layer. Both batch-update endpoints first persist the status change through the same manage
 * method. They then publish an update-time message and a search-index notification, and refresh
 * the price cache. The store variant also triggers a third-party product sync after the cache
 * refresh.
 */
package com.calvatro.product.web.action.price;

import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.manage.UpdateLoadingProductCache;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.common.UpdateTimeDTO;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.price.MpPriceAuditDetailPO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商家商品价格变更审核
 */
@Deprecated
@Api(value = "PriceMpPriceAuditAction", tags = "PriceMpPriceAuditAction")
@Controller
@RequestMapping(value = "/{type}/price/mpPriceAudit")
public class PriceMpPriceAuditAction {
    /**
     * Does the paging, counting, detail lookup and batch status update for every endpoint here.
     */
    @Autowired
    private MpPriceAuditManage mpPriceAuditManage;
    /**
     * Refreshes cached prices once an audit status change has been written.
     */
    @Autowired
    private UpdateLoadingProductCache updateLoadingProductCache;

    /**
     * Called only by the store batch update, after the cache refresh.
     */
    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    @ApiOperation(value = "分页查询商家商品价格变更审核列表")
    @PostMapping(value = "listMpAudit")
    @ResponseBody
    public BasicResult<PageResult<MerchantProductPriceVO>> listMpAudit(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductPriceVO merchantProductPriceVO) {
        // The session's merchant IDs bound the query; if there are none, the endpoint answers with
        // an empty page and total 0 and never queries.
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        if (CollectionUtils.isEmpty(merchantIds)){
            return BasicResult.success(new PageResult<>(Collections.emptyList(),0));
        }
        // Set only after the empty check, so the manage layer always receives a non-empty
        // authorization list.
        merchantProductPriceVO.setAuthMerchantIds(merchantIds);
        return BasicResult.success(mpPriceAuditManage.listMpAudit(merchantProductPriceVO));
    }

    @ApiOperation(value = "分页查询店铺商品价格变更审核列表")
    @PostMapping(value = "listStoreMpAudit")
    @ResponseBody
    public BasicResult<PageResult<MerchantProductPriceVO>> listStoreMpAudit(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductPriceVO merchantProductPriceVO) {
        // Same session scoping as the merchant list, but by store IDs and the store-specific
        // listing.
        List<Long> storeIds = SessionHelper.getStoreIds();
        if (CollectionUtils.isEmpty(storeIds)){
            return BasicResult.success(new PageResult<>(Collections.emptyList(),0));
        }
        merchantProductPriceVO.setAuthStoreIds(storeIds);
        PageResult<MerchantProductPriceVO> result = mpPriceAuditManage.listStoreMpAudit(merchantProductPriceVO);
        return BasicResult.success(result);
    }

    @ApiOperation(value = "查询价格变更审核明细")
    @PostMapping(value = "listMerchantProductPriceAuditDetailByPriceAuditId")
    @ResponseBody
    public BasicResult<List<MpPriceAuditDetailPO>> listMerchantProductPriceAuditDetailByPriceAuditId(@ApiParam(value = "入参", required = true) @RequestBody MpPriceAuditDetailPO merchantProductPriceAuditDetail) {
        // The detail lookup applies no session scoping; the request body goes to the manage layer
        // unchanged.
        List<MpPriceAuditDetailPO> result = mpPriceAuditManage.listMerchantProductPriceAuditDetailByPriceAuditId(merchantProductPriceAuditDetail);
        return BasicResult.success(result);
    }

    @ApiOperation(value = "批量更新商家商品价格审核状态")
    @PostMapping(value = "batchUpdateAuditStatusWithTx")
    @ResponseBody
    public BasicResult batchUpdateAuditStatusWithTx(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductPriceVO merchantProductPriceVO) {
        // Any data type sent by the client is overwritten, so both batch endpoints reach the
        // manage layer with the same type code.
        merchantProductPriceVO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
        mpPriceAuditManage.batchUpdateAuditStatusWithTx(merchantProductPriceVO);

        // Notifications run after the status update, so the update-time and search messages follow
        // the write; both use the mpIds taken from the request.
        mpInfoUpdateTime(merchantProductPriceVO.getMpIds());
        merchantMpInfoUpdateNotifySearch(merchantProductPriceVO.getMpIds());

        // The merchant endpoint passes 2 as the cache argument; the store endpoint passes 3.
        updateLoadingProductCache.updatePrices(merchantProductPriceVO.getMpIds(), 2);
        return BasicResult.success();
    }

    @ApiOperation(value = "批量更新店铺商品价格审核状态")
    @PostMapping(value = "batchUpdateStoreStatusWithTx")
    @ResponseBody
    public BasicResult batchUpdateStoreStatusWithTx(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductPriceVO merchantProductPriceVO) {
        // Apart from the cache argument and the third-party sync below, this matches the merchant
        // batch update step for step.
        merchantProductPriceVO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
        mpPriceAuditManage.batchUpdateAuditStatusWithTx(merchantProductPriceVO);

        mpInfoUpdateTime(merchantProductPriceVO.getMpIds());
        merchantMpInfoUpdateNotifySearch(merchantProductPriceVO.getMpIds());

        updateLoadingProductCache.updatePrices(merchantProductPriceVO.getMpIds(), 3);
        //同步第三方商品
        syncThirdProductManage.syncThirdMp(merchantProductPriceVO.getMpIds(), 3, 1);
        return BasicResult.success();
    }

    @ApiOperation(value = "分组获取商家价格审核列表状态的数量")
    @PostMapping(value = "countMpAuditMap")
    @ResponseBody
    public BasicResult countMpAuditMap(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductPriceVO merchantProductPriceVO) {
        // When the session has no merchant IDs, this returns an empty list rather than an empty
        // map list, and the manage layer is not called.
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        merchantProductPriceVO.setAuthMerchantIds(merchantIds);
        if (CollectionUtils.isEmpty(merchantIds)){
            return BasicResult.success(Collections.emptyList());
        }
        List<Map<Integer, Integer>> result = mpPriceAuditManage.countMpAuditMap(merchantProductPriceVO);
        return BasicResult.success(result);
    }

    @ApiOperation(value = "分组获取店铺价格审核列表状态的数量")
    @PostMapping(value = "countStoreMpAuditMap")
    @ResponseBody
    public BasicResult countStoreMpAuditMap(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductPriceVO merchantProductPriceVO) {
        // Same empty-scope early return as the merchant count, keyed on store IDs.
        List<Long> storeIds = SessionHelper.getStoreIds();
        if (CollectionUtils.isEmpty(storeIds)){
            return BasicResult.success(Collections.emptyList());
        }
        merchantProductPriceVO.setAuthStoreIds(storeIds);
        List<Map<Integer, Integer>> result = mpPriceAuditManage.countStoreMpAuditMap(merchantProductPriceVO);
        return BasicResult.success(result);
    }

    /**
     * Publishes one update-time message covering all ids; a null or empty list sends nothing.
     */
    private void mpInfoUpdateTime(List<Long> ids){
        if (CollectionUtils.isEmpty(ids)){
            return;
        }
        UpdateTimeDTO updateTimeDTO = new UpdateTimeDTO();
        updateTimeDTO.setIds(ids);
        MpProducerMq.updateTime(updateTimeDTO);
    }

    /**
     * Tags the search notification with the merchant-product ID update type; unlike
     * mpInfoUpdateTime it has no empty check, so it sends whatever ids it is given.
     */
    private void merchantMpInfoUpdateNotifySearch(List<Long> ids){
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }

}
