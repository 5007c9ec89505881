/*
 * Exposes POST endpoints that update, query and switch merchant product prices, and that switch
 * stock strategies. Batched price edits go through the audit manager. The ids it returns trigger a
 * search-index message, and its text becomes the reply message. The other handlers check their
 * input, then call the price manager or send a request through SoaSdk.invoke. Every switch handler
 * maps a non-empty fail list to a "-1" failure; the two injected managers are the only state kept
 * across requests.
 */
package com.calvatro.product.web.action.price;

import cn.hutool.core.util.ObjectUtil;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.model.dto.mp.OptMetaDTO;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceLevelAllSwitchVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceSwichVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.price.MerchantProductStockLevelAllSwitchVO;
import com.calvatro.product.model.vo.price.MerchantProductStockLevelSwitchVO;
import com.calvatro.product.model.vo.price.PriceSheetStrategyVO;
import com.calvatro.product.model.vo.price.PriceSheetVO;
import com.calvatro.product.model.vo.price.UpdateSinglePriceReq;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import javax.validation.Valid;

import ody.soa.SoaSdk;
import ody.soa.constant.SourceChannelEnum;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.request.MdtUpdateAllPriceStrategyRequest;
import ody.soa.product.request.MdtUpdateAllStockStrategyRequest;
import ody.soa.product.response.MdtProductInfoResponse;
import ody.soa.product.response.MdtUpdateAllPriceStrategyResponse;
import ody.soa.product.response.PriceUpdateResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Concrete subclasses fix T4 and T5, the body types of the query and per-store price-switch
 * endpoints. The {type} path segment is matched by the mapping, but no handler here reads it.
 */
@Api(tags = "后台商品价格相关接口")
@Controller
@Validated
@RequestMapping(value = "/{type}/price/merchantProductPrice")
public abstract class AbstractPriceMerchantProductPriceAction<T2 extends PriceSheetStrategyVO, T3 extends PriceSheetVO, T4 extends MerchantProductPriceVO, T5 extends MerchantProductPriceSwichVO> {

    /**
     * Performs the batched price update used by updateMerchantProductPrice and returns the ids to
     * reindex plus a message.
     */
    @Autowired
    private MpPriceAuditManage mpPriceAuditManage;

    /**
     * Handles the single-buy price update, the price query and the per-store price and stock
     * strategy switches.
     */
    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;

    /**
     * 修改商品价格
     *
     * @param merchantProductPriceVOs
     * @return
     */
    @ApiOperation(value = "更新商品价格", notes = "后台更新商品价格时使用")
    @PostMapping("updateMerchantProductPrice")
    @ResponseBody
    public BasicResult updateMerchantProductPrice(@ApiParam(value = "入参", required = true) @RequestBody List<MerchantProductPriceVO> merchantProductPriceVOs) {
        // The metadata always carries the middle-platform source channel; the sub-type is added
        // below and the whole object travels with the batch into the audit manager.
        OptMetaDTO optMetaDTO = new OptMetaDTO();
        optMetaDTO.setSourceChannel(SourceChannelEnum.MIDDLE.getSource());
        // Only the first element decides the sub-type, so a mixed list is labelled by its first
        // entry. A null or empty list leaves the sub-type unset but is still passed to the
        // manager.
        if (CollectionUtils.isNotEmpty(merchantProductPriceVOs)) {
            // dataType 2 marks merchant-level prices, anything else store-level
            optMetaDTO.setSubOptType(ObjectUtil.equal(merchantProductPriceVOs.get(0).getDataType(), Integer.valueOf(2)) ? SubOptTypeEnum.MIDDLE_WEB_MERCHANT_PRICE_SINGLE_CHANGE.getOptType() : SubOptTypeEnum.MIDDLE_WEB_STORE_PRICE_SINGLE_CHANGE.getOptType());
        }
        // The pair's left side holds merchant product ids whose search index needs refreshing, and
        // its right side holds the text returned to the caller.
        Pair<List<Long>, String> notifyMpId = mpPriceAuditManage.batchUpdateMerchantProductPriceWithTx(merchantProductPriceVOs, optMetaDTO);
        // No search message is sent when the manager reports no ids, including when it returns an
        // empty list.
        if (CollectionUtils.isNotEmpty(notifyMpId.getLeft())) {
            this.mpInfoUpdateNotifySearch(notifyMpId.getLeft());
        }
        // The reply is a success whenever the manager returns normally; its message text is passed
        // through unchanged, so any detail about the update arrives only there.
        BasicResult basicResult = BasicResult.success();
        basicResult.setMessage(notifyMpId.getRight());
        return basicResult;
    }
    
     /**
     * 更新拼多多单买价
     * @param req
     * @return
     */
    @ApiOperation("更新拼多多单买价")
    @PostMapping("/updateSinglePrice")
    @ResponseBody
    public BasicResult updateSinglePrice(@RequestBody @Valid UpdateSinglePriceReq req) {
        // The request is validated by @Valid before this line runs. The manager's returned string
        // becomes the message of a success result.
        String msg = merchantProductPriceManage.updateSinglePrice(req);
        BasicResult basicResult = BasicResult.success();
        basicResult.setMessage(msg);
        return basicResult;
    }

    /**
     * Builds one index-update message keyed by merchant product id that covers all given ids, then
     * hands it to the static MQ producer. It is only called after the batch update has returned.
     */
    private void mpInfoUpdateNotifySearch(List<Long> ids){
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }

    /**
     * 根据商品id查询商品价格
     *
     * @param merchantProductPriceVO
     * @return
     */
    @ApiOperation(value="根据商品id查询商品价格",notes="根据商品id查询商品价格")
    @PostMapping(value="/queryMerchantProductPriceInfo")
    @ResponseBody
    public BasicResult queryMerchantProductPriceInfo(@ApiParam(value = "入参", required = true) @RequestBody T4 merchantProductPriceVO) {
        // Both the body and its typeOfProduct must be present, otherwise business exception 100000
        // is thrown. The manager is called with true as its second argument.
        if(merchantProductPriceVO != null && merchantProductPriceVO.getTypeOfProduct() != null) {
            return BasicResult.success(merchantProductPriceManage.queryMerchantProductPriceInfo(merchantProductPriceVO, true));
        }else{
            throw OdyExceptionFactory.businessException("100000");
        }
    }

    /**
     * 切换商品价格策略
     * 
     * @param merchantProductPriceSwichVO
     * @return
     */
    @ApiOperation(value="切换商品价格策略",notes="切换店铺商品价格策略")
    @PostMapping(value="/switchPriceLevel")
    @ResponseBody
    public BasicResult switchPriceLevel(@ApiParam(value = "入参", required = true) @RequestBody T5 merchantProductPriceSwichVO) {
        // A merchantId and a non-empty dataList are required; no storeId is checked here, unlike
        // switchStockLevel.
        if(merchantProductPriceSwichVO == null || merchantProductPriceSwichVO.getMerchantId() == null || CollectionUtils.isEmpty(merchantProductPriceSwichVO.getDataList())){
            throw OdyExceptionFactory.businessException("100000");
        }
        PriceUpdateResponse resp = merchantProductPriceManage.switchPriceLevel(merchantProductPriceSwichVO);
        // For example, a fail list with two entries gives code "-1", the first entry's reason as
        // the message, and the whole response (both entries) as data. A null response falls
        // through to a success with null data.
        if(Objects.nonNull(resp) && !resp.getFailList().isEmpty()){
            return BasicResult.failWith("-1",resp.getFailList().get(0).getReason(),resp);
        }
        return BasicResult.success(resp);
    }
    
    /**
     * 切换商品库存策略
     * @param data
     * @return
     */
    @ApiOperation(value="切换商品库存策略",notes="切换商品库存策略")
    @PostMapping(value="/switchStockLevel")
    @ResponseBody
    public BasicResult switchStockLevel(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductStockLevelSwitchVO data) {
        // The stock switch also requires storeId, so all three fields plus a non-empty dataList
        // must be present.
        if(data == null
                || data.getMerchantId() == null 
                || data.getStoreId() == null
                || CollectionUtils.isEmpty(data.getDataList())){
            throw OdyExceptionFactory.businessException("100000");
        }
        MdtProductInfoResponse resp = merchantProductPriceManage.switchStockLevel(data);
        if(Objects.nonNull(resp) && !resp.getFailList().isEmpty()){
            return BasicResult.failWith("-1",resp.getFailList().get(0).getReason(),resp);
        }
        return BasicResult.success(resp);
    }
    
    /**
     * 切换商品库存策略
     *
     * @param data
     * @return
     */
    @ApiOperation(value="切换商品库存策略",notes="切换商品库存策略")
    @PostMapping(value="/switchAllStockLevel")
    @ResponseBody
    public BasicResult switchAllStockLevel(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductStockLevelAllSwitchVO data) {
        // The request names lists of merchants, stores and products, and every list plus the
        // strategy must be present. The request is built field by field and sent straight through
        // SoaSdk, bypassing the price manager.
        if(data == null
                || CollectionUtils.isEmpty(data.getMerchantIds())
                || CollectionUtils.isEmpty(data.getStoreIds())
                || data.getUpdateStockStrategy() == null
                || CollectionUtils.isEmpty(data.getMpIds())
        ){
            throw OdyExceptionFactory.businessException("100000");
        }
        MdtUpdateAllStockStrategyRequest request = new MdtUpdateAllStockStrategyRequest();
        request.setMerchantIds(data.getMerchantIds());
        request.setStoreIds(data.getStoreIds());
        request.setMpIds(data.getMpIds());
        request.setUpdateStockStrategy(data.getUpdateStockStrategy());
        // Unlike switchAllPriceLevel, there is no try block here, so an exception from the invoke
        // propagates unchanged.
        MdtUpdateAllPriceStrategyResponse resp =  SoaSdk.invoke(request);
        if(Objects.nonNull(resp) && !resp.getFailList().isEmpty()){
            return BasicResult.failWith("-1",resp.getFailList().get(0).getReason(),resp);
        }
        return BasicResult.success(resp);
    }

    /**
     * 切换商品价格策略
     *
     * @param data
     * @return
     */
    @ApiOperation(value="切换商品价格策略",notes="切换商品价格策略")
    @PostMapping(value="/switchAllPriceLevel")
    @ResponseBody
    public BasicResult switchAllPriceLevel(@ApiParam(value = "入参", required = true) @RequestBody MerchantProductPriceLevelAllSwitchVO data) {
        if(data == null
                || CollectionUtils.isEmpty(data.getMerchantIds())
                || CollectionUtils.isEmpty(data.getStoreIds())
                || data.getUpdatePriceStrategy() == null
                || CollectionUtils.isEmpty(data.getMpIds())
        ){
            throw OdyExceptionFactory.businessException("100000");
        }
        // A root operation log is written before the remote call, holding the scene, the PARAM
        // node, the session username and the raw input. Its returned id is set as pid on the
        // request, tying the remote update to this log entry.
        String pid = DoLogUtil.createRootOptLog(SceneEnum.switchAllPriceLevel, NodeEnum.PARAM,
                SessionHelper.getUsername(), data);
        MdtUpdateAllPriceStrategyRequest request = new MdtUpdateAllPriceStrategyRequest();
        request.setMerchantIds(data.getMerchantIds());
        request.setStoreIds(data.getStoreIds());
        request.setMpIds(data.getMpIds());
        request.setUpdatePriceStrategy(data.getUpdatePriceStrategy());
        request.setPid(pid);
        // Any exception raised inside the try is rethrown as business exception 100132 carrying
        // only the original message. A failure reported through the fail list still returns
        // normally as a "-1" result.
        try {
            MdtUpdateAllPriceStrategyResponse resp = SoaSdk.invoke(request);
            if (Objects.nonNull(resp) && !resp.getFailList().isEmpty()) {
                return BasicResult.failWith("-1", resp.getFailList().get(0).getReason(),resp);
            }
            return BasicResult.success(resp);
        } catch (Exception e){
            throw OdyExceptionFactory.businessException("100132",e.getMessage());
        }

    }

}
