/*
 * Spring MVC endpoints for reviewing product price changes, mounted under a {type} path segment
 * and left abstract so subclasses fix the request body types T2 and T3. The list and count
 * endpoints limit each query to the merchant or store ids held in the session, and return an empty
 * result when the session has none. The batch review endpoints change fields on the incoming view
 * object (data type, status, ids) and pass it to MpPriceAuditManage. They then send follow-up
 * effects in a fixed order: an update-time message, a search-index message, a loaded price cache
 * update and a third-party sync.
 */
package com.calvatro.product.web.action.price;

import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.manage.ProductDismountManage;
import com.calvatro.product.business.manage.UpdateLoadingProductCache;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.common.UpdateTimeDTO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.price.MpPriceAuditDetailPO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(tags = "后台商品价格变更审核相关接口")
@Controller
@RequestMapping("/{type}/price/mpPriceAudit")
public abstract class AbstractPriceMpPriceAuditAction<T2 extends MerchantProductPriceVO, T3 extends MpPriceAuditDetailPO> {
    @Autowired
    private MpPriceAuditManage mpPriceAuditManage;

    @Autowired
    private UpdateLoadingProductCache updateLoadingProductCache;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    /**
     * Read only during merchant batch review, to find which submitted products carry the dismount
     * flag.
     */
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    /**
     * Reports whether a batch contains any dismount product before the mapper is queried.
     */
    @Resource
    private ProductDismountManage productDismountManage;

    @SuppressWarnings("unchecked")
    @ApiOperation(value = "分页查询商家商品价格变更审核列表", notes = "后台分页查询商家商品价格变更审核")
    @PostMapping("listMpAudit")
    @ResponseBody
    public BasicResult<PageResult<MerchantProductPriceVO>> listMpAudit(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantProductPriceVO) {
        // Session merchants are the only scope applied; an empty scope returns an empty page with
        // total 0 instead of querying without a scope.
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        if(CollectionUtils.isEmpty(merchantIds)) {
            return BasicResult.success(new PageResult<MerchantProductPriceVO>(Collections.<MerchantProductPriceVO>emptyList(), 0));
        }
        merchantProductPriceVO.setAuthMerchantIds(merchantIds);
        return BasicResult.success(mpPriceAuditManage.listMpAudit(merchantProductPriceVO));
    }

    @SuppressWarnings("unchecked")
    @ApiOperation(value = "分页查询店铺商品价格变更审核列表", notes = "后台分页查询店铺商品价格变更审核")
    @PostMapping("listStoreMpAudit")
    @ResponseBody
    public BasicResult<PageResult<MerchantProductPriceVO>> listStoreMpAudit(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantProductPriceVO) {
        // Store variant of the same rule: with no session store ids, an empty page with total 0 is
        // returned without calling the manage layer.
        List<Long> storeIds = SessionHelper.getStoreIds();
        if(CollectionUtils.isEmpty(storeIds)) {
            return BasicResult.success(new PageResult<MerchantProductPriceVO>(Collections.<MerchantProductPriceVO>emptyList(), 0));
        }
        merchantProductPriceVO.setAuthStoreIds(storeIds);
        PageResult<MerchantProductPriceVO> result = mpPriceAuditManage.listStoreMpAudit(merchantProductPriceVO);
        return BasicResult.success(result);
    }

    @SuppressWarnings("unchecked")
    @ApiOperation(value = "查询价格变更审核明细", notes = "后台查询商品价格变更明细")
    @PostMapping("listMerchantProductPriceAuditDetailByPriceAuditId")
    @ResponseBody
    public BasicResult<List<MpPriceAuditDetailPO>> listMerchantProductPriceAuditDetailByPriceAuditId(@ApiParam(value = "入参", required = true) @RequestBody T3 merchantProductPriceAuditDetail){
        // The body goes straight to the manage layer; unlike the list endpoints, no session ids
        // are added.
        List<MpPriceAuditDetailPO> result = mpPriceAuditManage.listMerchantProductPriceAuditDetailByPriceAuditId(merchantProductPriceAuditDetail);
        return BasicResult.success(result);
    }

    @ApiOperation(value = "批量更新商家商品价格审核状态", notes = "后台批量审核商家商品价格变更时使用")
    @PostMapping("batchUpdateAuditStatusWithTx")
    @ResponseBody
    public BasicResult batchUpdateAuditStatusWithTx(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantProductPriceVO) {
        // Tags the request with the merchant data type; the store endpoint sets DATA_TYPE_3
        // instead.
        merchantProductPriceVO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
        // codeList collects the codes of rejected dismount products for the refusal message, and
        // the two id lists split the batch into approvals and rejections. A status other than 1 or
        // 2 leaves both lists empty, so nothing is updated and success is returned.
        List<String> codeList = new ArrayList<>();
        List<Long> mpIdRefuseList = new ArrayList<>();
        List<Long> mpIdPermitList = new ArrayList<>();
        List<Long> mpIds = merchantProductPriceVO.getMpIds();
        // 判断该批次是否有拆零商品
        if (merchantProductPriceVO.getStatus() == 1) {
            // The mapper is queried only when this reports a dismount product in the batch.
            Boolean dismountFlag = productDismountManage.calcDismountFlag(mpIds);
            if (dismountFlag) {
                // Selects id and code of the non-deleted, dismount-flagged rows among the
                // submitted ids; these are rejected instead of approved. Example: mpIds [10, 11,
                // 12] with only 11 flagged and coded C11 gives codeList [C11], refuse [11] and
                // permit [10, 12].
                List<MerchantProductPO> merchantProductPOS = newMerchantProductMapper.list(new QueryParam().selects(new String[]{"id", "code"}).in("id", mpIds).eq("isDeleted", 0).eq("dismountFlag", MpCommonConstant.YES));
                codeList = merchantProductPOS.stream().filter(a -> mpIds.contains(a.getId())).map(MerchantProductPO::getCode).collect(Collectors.toList());
                mpIdRefuseList.addAll(merchantProductPOS.stream().map(MerchantProductPO::getId).collect(Collectors.toList()));
                mpIdPermitList.addAll(mpIds.stream().filter(id -> !mpIdRefuseList.contains(id)).collect(Collectors.toList()));
            } else {
                // No dismount product, so the whole batch is approved.
                mpIdPermitList.addAll(merchantProductPriceVO.getMpIds());
            }
        }
        // 审核拒绝
        if (merchantProductPriceVO.getStatus() == 2) {
            // A rejection request rejects every submitted id without the dismount check, and no
            // cause is generated, so any refusalCause sent in the body is kept.
            mpIdRefuseList.addAll(merchantProductPriceVO.getMpIds());
        }
        // 审核通过
        if (CollectionUtils.isNotEmpty(mpIdPermitList)) {
            // Approval runs first and overwrites status and mpIds on the shared view object; the
            // rejection step below overwrites both again, so each step must set both fields
            // itself.
            merchantProductPriceVO.setStatus(MpCommonConstant.YES);
            merchantProductPriceVO.setMpIds(mpIdPermitList);
            batchProcessUpdateAuditStatusWithTx(merchantProductPriceVO);
        }
        // 拒绝
        if (CollectionUtils.isNotEmpty(mpIdRefuseList)) {
            merchantProductPriceVO.setStatus(2);
            merchantProductPriceVO.setMpIds(mpIdRefuseList);
            if (CollectionUtils.isNotEmpty(codeList)) {
                // The generated cause replaces the client's refusalCause only when dismount
                // products were found, and it lists their codes rather than their ids.
                merchantProductPriceVO.setRefusalCause("商家拆零商品最近两次人工拆零份数不同审核拒绝，标品ID:" + StringUtils.join(codeList, ","));
            }
            batchProcessUpdateAuditStatusWithTx(merchantProductPriceVO);
        }
        if (CollectionUtils.isNotEmpty(codeList)) {
            // Returns failure code -1 with the joined codes as data, even though the approved part
            // of the batch has already been updated and the flagged products rejected.
            return BasicResult.failWith("-1", "商家拆零商品最近两次人工拆零份数不同审核拒绝，标品ID:" + StringUtils.join(codeList, ","), StringUtils.join(codeList, ","));
        } else {
            return BasicResult.success();
        }
    }

    /**
     * Applies one review decision and then its side effects, in this order, for the view object's
     * current ids. The literal 2 passed to the cache and sync matches the merchant path; the store
     * endpoint passes 3.
     */
    private void batchProcessUpdateAuditStatusWithTx(MerchantProductPriceVO merchantProductPriceVO) {
        this.mpPriceAuditManage.batchUpdateAuditStatusWithTx(merchantProductPriceVO);
        mpInfoUpdateTime(merchantProductPriceVO.getMpIds());
        merchantMpInfoUpdateNotifySearch(merchantProductPriceVO.getMpIds());
        updateLoadingProductCache.updatePrices(merchantProductPriceVO.getMpIds(), 2);
        syncThirdProductManage.syncThirdMp(merchantProductPriceVO.getMpIds(), 2, 1);
    }

    @ApiOperation(value = "批量更新店铺商品价格审核状态", notes = "后台批量审核店铺商品价格变更时使用")
    @PostMapping("batchUpdateStoreStatusWithTx")
    @ResponseBody
    public BasicResult batchUpdateStoreStatusWithTx(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantProductPriceVO) {
        // Store reviews skip the dismount split: the request's own status applies to all ids,
        // followed by the same side effects as batchProcessUpdateAuditStatusWithTx, but with 3 for
        // cache and sync.
        merchantProductPriceVO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
        this.mpPriceAuditManage.batchUpdateAuditStatusWithTx(merchantProductPriceVO);
        mpInfoUpdateTime(merchantProductPriceVO.getMpIds());
        merchantMpInfoUpdateNotifySearch(merchantProductPriceVO.getMpIds());
        updateLoadingProductCache.updatePrices(merchantProductPriceVO.getMpIds(), 3);
        syncThirdProductManage.syncThirdMp(merchantProductPriceVO.getMpIds(), 3, 1);
        return BasicResult.success();
    }

    @SuppressWarnings("unchecked")
    @ApiOperation(value = "分组获取商家价格审核列表状态的数量", notes = "分组获取商家价格审核列表状态的数量")
    @PostMapping("countMpAuditMap")
    @ResponseBody
    public BasicResult countMpAuditMap(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantProductPriceVO) {
        // authMerchantIds is set before the empty check; with no session merchants, an empty list
        // is returned instead of counts.
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        merchantProductPriceVO.setAuthMerchantIds(merchantIds);
        if(CollectionUtils.isEmpty(merchantIds)) {
            return BasicResult.success(Collections.emptyList());
        }
        List<Map<Integer, Integer>> result = mpPriceAuditManage.countMpAuditMap(merchantProductPriceVO);
        return BasicResult.success(result);
    }

    @SuppressWarnings("unchecked")
    @ApiOperation(value = "分组获取店铺价格审核列表状态的数量", notes = "分组获取店铺价格审核列表状态的数量")
    @PostMapping("countStoreMpAuditMap")
    @ResponseBody
    public BasicResult countStoreMpAuditMap(@ApiParam(value = "入参", required = true) @RequestBody T2 merchantProductPriceVO) {
        // With no session stores, an empty list is returned and the manage layer is not called.
        List<Long> storeIds = SessionHelper.getStoreIds();
        if(CollectionUtils.isEmpty(storeIds)) {
            return BasicResult.success(Collections.emptyList());
        }
        merchantProductPriceVO.setAuthStoreIds(storeIds);
        List<Map<Integer, Integer>> result = mpPriceAuditManage.countStoreMpAuditMap(merchantProductPriceVO);
        return BasicResult.success(result);
    }

    /**
     * 更新商品更新时间
     * @param ids
     */
    private void mpInfoUpdateTime(List<Long> ids) {
        // Null or empty ids send no update-time message.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        UpdateTimeDTO updateTimeDTO = new UpdateTimeDTO();
        updateTimeDTO.setIds(ids);
        MpProducerMq.updateTime(updateTimeDTO);
    }

    /**
     * Unlike mpInfoUpdateTime, there is no empty check, so the search message is built and sent
     * for whatever list is given.
     */
    private void merchantMpInfoUpdateNotifySearch(List<Long> ids) {
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }
}
