/*
 * Handles a batch price update for platform products and spreads the new prices to other systems.
 * Each entry is checked, all prices are written in one manager call, and the stored rows are then
 * read back by id. For each matching channel product, a price message goes to a queue. After that,
 * the search index is notified and the cached prices are refreshed. The three injected managers
 * are the class's only state.
 */
package com.calvatro.product.web.action.price;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.UpdateLoadingProductCache;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.common.BasePO;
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
 * @description: 后台平台商品价格接口
 **/
@Api(tags="平台商品价格相关接口")
@Controller
@RequestMapping(value = "/{type}/price/platformMpPrice")
public abstract class AbstractPricePlatformMpPriceAction<T2 extends MerchantProductPricePO> {

    private static final Logger logger = LoggerFactory.getLogger(AbstractPricePlatformMpPriceAction.class);

    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;

    @Resource
    private ProductManage productManage;

    @Resource
    private UpdateLoadingProductCache updateLoadingProductCache;

    /**
     * Wraps the ids in a search-index message typed as platform product ids and hands it to the MQ
     * producer; the ids are sent exactly as the caller passes them.
     */
    private void mpInfoUpdateNotifySearch(List<Long> ids) {
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_PLATFORM_MP_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }

    @ApiOperation(value = "根据商品id更新商品价格", notes = "后台更新平台商品价格时使用")
    @PostMapping(value = "/batchUpdatePriceById")
    @ResponseBody
    public BasicResult batchUpdatePriceById(@ApiParam(value = "入参", required = true) @RequestBody List<MerchantProductPriceVO> merchantProductPriceVOList) {
        // A null or empty body is rejected before anything is written.
        if (CollectionUtils.isEmpty(merchantProductPriceVOList)) {
            throw OdyExceptionFactory.businessException("100000");
        }
        // All entries are checked before the update below runs, so one entry missing its id, sale
        // price with tax or merchant product id fails the whole batch with nothing written.
        for (MerchantProductPriceVO merchantProductPriceVO : merchantProductPriceVOList) {
            if (merchantProductPriceVO.getId() == null || merchantProductPriceVO.getSalePriceWithTax() == null ||
                    merchantProductPriceVO.getMerchantProductId() == null) {
                throw OdyExceptionFactory.businessException("100000");
            }
        }
        merchantProductPriceManage.batchUpdatePriceByIdWithTx(merchantProductPriceVOList);

        // 查询价格表
        List<Long> ids = merchantProductPriceVOList.stream().map(MerchantProductPriceVO::getId).collect(Collectors.toList());
        // The prices are read back after the write, so each message carries the stored values of
        // the four selected columns rather than the request's values.
        List<MerchantProductPricePO> priceList = merchantProductPriceManage.listPO(new Q("id", "merchantProductId", "salePriceWithTax", "marketPrice")
                .in("id", ids));
        // Keyed by merchant product id, and the first row wins on a clash: if price ids 10 and 11
        // both belong to product 5, the map keeps row 10.
        Map<Long, MerchantProductPricePO> merchantProductMap = priceList.stream().collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity(), (a, b) -> a));

        //查询所有渠道商品
        List<ProductPO> productList = productManage.listPO(new Q()
                .in("refId", merchantProductMap.keySet())
                .eq("dataType", 3)
                .eq("priceLevel", MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_4.getCode()));
        // The channel products were found by refId among the map's keys, so the lookup below finds
        // a price row for each one. Any exception stops the remaining sends and is only logged,
        // yet the committed update, index notice and cache refresh still go ahead.
        try {
            for (ProductPO productPO : productList) {
                MerchantProductPricePO pricePO = merchantProductMap.get(productPO.getRefId());
                PriceInformChannelDTO priceInformChannelDTO = new PriceInformChannelDTO();
                // The merchant product id and item id come from the channel product itself, while
                // only the two prices come from the price row.
                priceInformChannelDTO.setMerchantProductId(productPO.getMerchantProductId());
                priceInformChannelDTO.setItemId(productPO.getId());
                priceInformChannelDTO.setStoreId(productPO.getStoreId());
                priceInformChannelDTO.setChannelCode(productPO.getChannelCode());
                priceInformChannelDTO.setSalePriceWithTax(pricePO.getSalePriceWithTax());
                priceInformChannelDTO.setMarketPrice(pricePO.getMarketPrice());
                priceInformChannelDTO.setCompanyId(productPO.getCompanyId());
                //商品中心推送给店铺商品中心
                ProduceUtil.sendMq(MqProduceTopicEnum.PRICE_SYNC_ODTS_PRO_MQ,priceInformChannelDTO);
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }
        // Taken from the request list, not the reread rows, so repeated ids are passed on as sent.
        List<Long> merchantProductIdList = merchantProductPriceVOList.stream().map(MerchantProductPriceVO::getMerchantProductId).collect(Collectors.toList());

        //更新索引
        mpInfoUpdateNotifySearch(merchantProductIdList);

        // 更新缓存
        updateLoadingProductCache.updatePrices(merchantProductIdList, 1);
        // Success is returned even when some queue sends failed inside the try block.
        return BasicResult.success();
    }


}
