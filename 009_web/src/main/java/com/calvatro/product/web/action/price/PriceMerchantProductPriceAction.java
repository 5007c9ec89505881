/*
 * Provides deprecated admin endpoints for merchant product prices and price sheets. Batch price
 * updates go through the price audit manager. Any product ids it reports are then sent to the
 * search index, and its message is returned to the caller. The price-sheet endpoints (generation,
 * save, update, edit lookups) pass their input straight to the advance price manager. The paged
 * sheet listing first adjusts the date bounds and limits results to the merchants in the current
 * session. The price-info query checks the product type before delegating.
 */
package com.calvatro.product.web.action.price;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.manage.price.AdvancePriceManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.price.PriceSheetStrategyVO;
import com.calvatro.product.model.vo.price.PriceSheetVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @ClassName PriceMerchantProductPriceAction
 * @Description 商品价格
 */
@Deprecated
@Api(value = "PriceMerchantProductPriceAction", tags = "PriceMerchantProductPriceAction")
@Controller
@RequestMapping(value = "/{type}/price/merchantProductPrice")
public class PriceMerchantProductPriceAction {

    /**
     * Backs all the price-sheet endpoints.
     */
    @Autowired
    private AdvancePriceManage advancePriceManage;

    /**
     * Used only for the batch price update.
     */
    @Autowired
    private MpPriceAuditManage mpPriceAuditManage;

    /**
     * Used only for the per-product price info query.
     */
    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;


    @ApiOperation(value = "更新商品价格")
    @PostMapping("updateMerchantProductPrice")
    @ResponseBody

    public BasicResult updateMerchantProductPrice(@ApiParam(value = "入参", required = true) @RequestBody List<MerchantProductPriceVO> merchantProductPriceVOs) {
        // The left side of the returned pair holds the product ids to reindex, and the right side
        // holds the text passed back as the response message.
        Pair<List<Long>, String> notifyMpId = mpPriceAuditManage.batchUpdateMerchantProductPriceWithTx(merchantProductPriceVOs, null);
        // An empty or null id list sends no index message.
        if(CollectionUtils.isNotEmpty(notifyMpId.getLeft())){
            mpInfoUpdateNotifySearch(notifyMpId.getLeft());
        }
        // The manager's message is set even on success, so callers can see any notes from the
        // audit step.
        BasicResult basicResult = BasicResult.success();
        basicResult.setMessage(notifyMpId.getRight());
        return basicResult;
    }

    /**
     * Sends the ids to the search index marked as merchant product ids.
     */
    private void mpInfoUpdateNotifySearch(List<Long> ids) {
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }

    @ApiOperation(value = "价目表详情生成算法")
    @PostMapping(value = "generatingAlgorithmWhenAdd")
    @ResponseBody
    public BasicResult generatingAlgorithmWhenAdd() {
        // The manager's map is returned as the response data unchanged; this endpoint takes no
        // input.
        Map<String, Object> map = advancePriceManage.generatingAlgorithmWhenAdd();
        return BasicResult.success(map);
    }

    @ApiOperation(value = "保存价目表详情")
    @PostMapping(value = "savePriceSheet")
    @ResponseBody
     public BasicResult savePriceSheet(@ApiParam(value = "入参", required = true) @RequestBody PriceSheetVO vo) {

        // Returns success with no data, so a failure can only show up as an exception from the
        // manager.
        advancePriceManage.savePriceSheetWithTx(vo);
        return BasicResult.success(null);
    }

    @ApiOperation(value = "更新价目表详情")
    @PostMapping(value = "updatePriceSheet")
    @ResponseBody
    public BasicResult updatePriceSheet(@ApiParam(value = "入参", required = true) @RequestBody PriceSheetVO vo) {

        // Works the same way as the save, but calls the manager's update method.
        advancePriceManage.updatePriceSheetWithTx(vo);
        return BasicResult.success(null);
    }

    @ApiOperation("分页查询价目表信息")
    @PostMapping("/listPriceSheetByPage")
    @ResponseBody
    public BasicResult<PageResult<PriceSheetVO>> listPriceSheetByPage(@ApiParam(value = "入参", required = true) @RequestBody PriceSheetVO priceSheetVO) {
        // Each bound that is present is replaced by DateUtil.getBeginTime or getEndTime of the
        // same instant, wrapped in a Timestamp for those helpers; a missing bound stays null.
        if(null!=priceSheetVO.getStartDate()){
            priceSheetVO.setStartDate(DateUtil.getBeginTime(new Timestamp(priceSheetVO.getStartDate().getTime())));
        }
        if(null!=priceSheetVO.getEndDate()){
            priceSheetVO.setEndDate(DateUtil.getEndTime(new Timestamp(priceSheetVO.getEndDate().getTime())));
        }
        // A session with no merchants gets an empty page with a total of 0, and no query is run.
        List<Long> merchantIds = SessionHelper.getMerchantIds();
        if(merchantIds.isEmpty()){
            return BasicResult.success(new PageResult<>(Collections.emptyList(), 0));
        }
        // The session's merchant ids are attached to the query so results are limited to them.
        priceSheetVO.setAuthMerchantIds(merchantIds);
        return BasicResult.success(advancePriceManage.listPriceSheetByPage(priceSheetVO));
    }

    @ApiOperation("查询价目")
    @PostMapping("/queryPriceSheetForEdit")
    @ResponseBody
    public BasicResult queryPriceSheetForEdit(@ApiParam(value = "入参", required = true) @RequestBody PriceSheetVO priceSheetVO) {
        // Passes the request straight to the manager and returns its result as data.
        return BasicResult.success(advancePriceManage.queryPriceSheetForEdit(priceSheetVO));
    }

    @ApiOperation("查询价目对象")
    @PostMapping("/queryPriceSheetStrategyForEdit")
    @ResponseBody
    public BasicResult queryPriceSheetStrategyForEdit(@ApiParam(value = "入参", required = true) @RequestBody PriceSheetStrategyVO priceSheetStrategyVO) {
        // Passes the strategy request straight to the manager.
        return BasicResult.success(advancePriceManage.queryPriceSheetStrategyForEdit(priceSheetStrategyVO));
    }

    @ApiOperation("根据商品id查询商品价格")
    @PostMapping("/queryMerchantProductPriceInfo")
    @ResponseBody
    public BasicResult  queryMerchantProductPriceInfo(@ApiParam(value = "入参", required = true) @RequestBody  MerchantProductPriceVO merchantProductPriceVO){
        // A null body or a missing product type is rejected with business error 100000; otherwise
        // the manager is called with the flag set to true.
        if(merchantProductPriceVO!=null && merchantProductPriceVO.getTypeOfProduct()!=null){
            return BasicResult.success(merchantProductPriceManage.queryMerchantProductPriceInfo(merchantProductPriceVO,true));

        }else {
            throw OdyExceptionFactory.businessException("100000");

        }
    }
}
