/*
 * Updates platform product prices by price-record id and spreads the result to the other systems.
 * The whole batch is rejected before any write if it is empty or any entry lacks an id, a sale
 * price with tax, or a merchant product id. After the update, the affected price rows are read
 * back and keyed by merchant product id. Those stored values feed a consistency event and
 * per-product channel price messages. A search-index notification and a price-cache refresh keyed
 * by the request's merchant product ids follow.
 */
package com.calvatro.product.web.action.price;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.UpdateLoadingProductCache;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.project.support.base.model.BasePO;
import com.calvatro.product.model.dto.price.PriceInformChannelDTO;
import com.calvatro.product.model.enums.common.MpCommonEnum;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.base.db.Q;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @Description:平台商品价格
 */
@Deprecated
@Api(value = "PricePlatformMpPriceAction", tags = "PricePlatformMpPriceAction")
@Controller
@RequestMapping(value = "/{type}/price/platformMpPrice")
public class PricePlatformMpPriceAction {

    private static final Logger logger = LoggerFactory.getLogger(PricePlatformMpPriceAction.class);

    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;

    @Resource
    private ProductManage productManage;

    @Resource
    private UpdateLoadingProductCache updateLoadingProductCache;

    /**
     * Uses the platform-MP update type, unlike the merchant-product type used by the audit
     * controller.
     */
    private void mpInfoUpdateNotifySearch(List<Long> ids){
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_PLATFORM_MP_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }

    /**
    * @Description: 根据商品id更新商品价格
    */
    @ApiOperation(value = "根据商品id更新商品价格")
    @PostMapping(value = "/batchUpdatePriceById")
    @ResponseBody
    public BasicResult batchUpdatePriceById(@ApiParam(value = "入参", required = true) @RequestBody List<MerchantProductPriceVO> merchantProductPriceVOList){
        // Error code 100000 is thrown before anything is written, so an empty request changes no
        // data.
        if (CollectionUtils.isEmpty(merchantProductPriceVOList)){
            throw  OdyExceptionFactory.businessException("100000");
        }
        for(MerchantProductPriceVO merchantProductPriceVO:merchantProductPriceVOList){
            // All entries are checked before the update, so one incomplete entry rejects the whole
            // batch and none is saved.
            if(merchantProductPriceVO.getId()==null || merchantProductPriceVO.getSalePriceWithTax()==null || merchantProductPriceVO.getMerchantProductId()==null){
                throw  OdyExceptionFactory.businessException("100000");
            }
        }
        //修改商品价格
        merchantProductPriceManage.batchUpdatePriceByIdWithTx(merchantProductPriceVOList);

        // Reading the rows back after the update means later messages carry the stored prices, not
        // the request values, and only four columns are loaded.
        List<Long> ids = merchantProductPriceVOList.stream().map(BasePO::getId).collect(Collectors.toList());
        List<MerchantProductPricePO> priceList = merchantProductPriceManage.listPO(new Q("id","merchantProductId","salePriceWithTax","marketPrice").in("id",ids));
        // Keyed by merchant product id, keeping the first row on collisions: if two rows share
        // merchant product id 7, only the first listed is kept. The key set also drives the
        // consistency event sent next.
        Map<Long,MerchantProductPricePO> merchantProductMap = priceList.stream().collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity(), (a,b)->a));
        // 发送一致性事件
        EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(new ArrayList<>(merchantProductMap.keySet())));
        // 价格同步到渠道
        List<ProductPO> productList = productManage.listPO(new Q().in("refId",merchantProductMap.keySet()).eq("dataType", 3).eq("priceLevel", MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_4.getCode()));
        // The matching products have a refId among the map keys, data type 3 and the level-4 price
        // level. If any send throws, the exception is logged and swallowed. Products after the
        // failing one get no message, but the search and cache steps still run.
        try {
            for(ProductPO productPO:productList){
                // The lookup succeeds because the query selected products only by refIds drawn
                // from the map's keys.
                MerchantProductPricePO pricePO = merchantProductMap.get(productPO.getRefId());
                PriceInformChannelDTO priceInformChannelDTO = new PriceInformChannelDTO();
                // The item id is the product's own id, while the prices come from the reloaded
                // price row.
                priceInformChannelDTO.setMerchantProductId(productPO.getMerchantProductId());
                priceInformChannelDTO.setItemId(productPO.getId());
                priceInformChannelDTO.setStoreId(productPO.getStoreId());
                priceInformChannelDTO.setChannelCode(productPO.getChannelCode());
                priceInformChannelDTO.setSalePriceWithTax(pricePO.getSalePriceWithTax());
                priceInformChannelDTO.setMarketPrice(pricePO.getMarketPrice());
                priceInformChannelDTO.setCompanyId(productPO.getCompanyId());
                ProduceUtil.sendMq(MqProduceTopicEnum.PRICE_SYNC_ODTS_PRO_MQ,priceInformChannelDTO);
            }
        }catch (Exception e){
            OdyExceptionFactory.log(e);
        }

        // These ids come from the request list, not the deduplicated map, so repeats stay in the
        // list. They feed both the search notification and the cache refresh, which passes 1.
        List<Long> merchantProductIdList = merchantProductPriceVOList.stream().map(MerchantProductPriceVO::getMerchantProductId).collect(Collectors.toList());
        //发送mq,搜索更新
        mpInfoUpdateNotifySearch(merchantProductIdList);
        // 更新价格缓存
        updateLoadingProductCache.updatePrices(merchantProductIdList, 1);
        // Success is returned even if the channel sync failed, since that failure was only logged.
        return BasicResult.success();
    }

}
