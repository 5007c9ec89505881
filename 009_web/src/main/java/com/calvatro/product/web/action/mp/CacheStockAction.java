/*
 * Exposes HTTP endpoints under cache/stock that show and clear cached stock figures for merchant
 * products. The paged lookup reads products from the database and joins each one with its stock
 * row for warehouse id -1. It also joins a JSON snapshot held in Redis, so database and cached
 * totals, frozen and available numbers appear side by side. The removal endpoint deletes cache
 * entries keyed either by a third-party goods code, with its per-warehouse keys and an optional
 * store freeze key, or by a merchant product id. Two further endpoints accept a request but always
 * return an empty page.
 */
package com.calvatro.product.web.action.mp;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.dto.B2cGoodsStockCacheReq;
import com.calvatro.product.model.dto.O2OGoodsStockCacheReq;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.StockCacheEnum;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.O2OGoodsStockCacheVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.Q;

import io.swagger.annotations.Api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.hasor.utils.StringUtils;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(description = "缓存库存")
@RequestMapping("cache/stock")
@RestController
public class CacheStockAction extends BaseController {

    @Autowired
    private NewMerchantProductMapper newMerchantProductMapper;

    @Autowired
    private MerchantProductStockMapper merchantProductStockMapper;

    @Autowired
    private ProductManage productManage;

    @Autowired
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    /**
     * Values read through this proxy in getProductStockCacheRecord must be JSON strings, because
     * they are cast to String before parsing.
     */
    @Autowired
    private RedisCacheProxy redisCacheProxy;


    /**
     * Ignores the request and always answers with an empty list and a total of 0.
     */
    @PostMapping("getThirdMerchantProductStockCacheRecord")
    public PageResult getThirdMerchantProductStockCacheRecord(@RequestBody B2cGoodsStockCacheReq req){
        return PageResult.ok(new ArrayList()).withTotal(0L);
    }


    /**
     * Like the endpoint above, this returns an empty page with total 0 for any request.
     */
    @PostMapping("getThirdMerchantProductVirtualStockCacheRecord")
    public PageResult getThirdMerchantProductVirtualStockCacheRecord(@RequestBody B2cGoodsStockCacheReq req){
        return PageResult.ok(new ArrayList()).withTotal(0L);
    }


    /**
     * 获取 冻结库存，可用库存，虚拟可用库存
     */
    @PostMapping("getProductStockCacheRecord")
    public PageResult getProductStockCacheRecord(@RequestBody O2OGoodsStockCacheReq req){
        // The goods code argument is the constant "1", so only the paging checks matter here: page
        // and limit must be present, and limit must be at most 100 (100 passes, 101 is rejected).
        checkParam("1", req.getPage(), req.getLimit());
        Q q = new Q();
        q.eq("merchantId" , req.getMerchantId());
        if(StringUtils.isNotEmpty(req.getCode())){
            q.eq("code" , req.getCode());
        }

        if(StringUtils.isNotEmpty(req.getMerchantProductId())){
            q.eq("id" , req.getMerchantProductId());
        }
        // Counting is turned off by the third argument false, so PageHelper pages only the next
        // query, list(q), without a total. The total comes from the separate count(q) calls, which
        // run unpaged. Nothing may run between startPage and list, or that query would take the
        // paging instead.
        PageHelper.startPage(req.getPage().intValue() ,req.getLimit().intValue() ,false);

        List<MerchantProductPO> list = newMerchantProductMapper.list(q);

        // A page past the end still reports the real total: page 5 with limit 10 over 30 matching
        // rows gives an empty list with total 30.
        if(CollectionUtils.isEmpty(list)){
            return PageResult.ok(list).withTotal(newMerchantProductMapper.count(q).intValue());
        }
        List<Long> merchantIds = list.stream().map(MerchantProductPO::getMerchantId).distinct().collect(Collectors.toList());
        Map<Long,MerchantOrgOutDTO> merchantInfoMap  = productManage.getMerchantInfo(merchantIds);//给出商户信息

        List<Long> merchantProductIds = list.stream().map(MerchantProductPO::getId).collect(Collectors.toList());
        // Loads only stock rows with warehouseId "-1", in one query for the whole page using an IN
        // list of the page's product ids.
        List<MerchantProductStockPO> data = merchantProductStockMapper.list(new Q().eq("warehouseId", "-1")
                .in("itemId" , merchantProductIds));
        // When two rows share an itemId, the merge function keeps the first; without it
        // Collectors.toMap would throw IllegalStateException on the duplicate.
        Map<Long ,MerchantProductStockPO> merchantProductStockPOMap  = data.stream().collect(Collectors.toMap(MerchantProductStockPO::getItemId , Function.identity() ,(i1 , i2) -> i1));

        Map<Long ,StoreProductStockVO> cacheMap = new HashMap<>();
        // Makes one Redis read per product on the page and skips absent keys. Each present value
        // is cast to String and parsed as JSON into StoreProductStockVO.
        for(Long merchantProductId : merchantProductIds){
            Object obj = redisCacheProxy.get(ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(merchantProductId.toString()));
            if(Objects.nonNull(obj)){
                StoreProductStockVO soreProductStockVO = JSONObject.parseObject((String) obj , StoreProductStockVO.class);
                cacheMap.put(merchantProductId , soreProductStockVO);
            }
        }
        List<O2OGoodsStockCacheVO> result = new ArrayList<>();
        // Products with no merchant entry, stock row or cache entry still get a row; the matching
        // fields are simply left unset.
        for(MerchantProductPO po : list){
            O2OGoodsStockCacheVO vo = new O2OGoodsStockCacheVO();
            vo.setMerchantProductId(po.getId());
            if(merchantInfoMap.containsKey(po.getMerchantId())){
                vo.setMerchantName(merchantInfoMap.get(po.getMerchantId()).getMerchantName());
            }
            if(merchantProductStockPOMap.containsKey(po.getId())){
                MerchantProductStockPO productStock  = merchantProductStockPOMap.get(po.getId());
                // Database figures: total comes from the virtual stock number and available from
                // the virtual available number.
                vo.setTotalStock(productStock.getVirtualStockNum());
                vo.setFreezeStock(productStock.getFreezeStockNum());
                vo.setAvailableStock(productStock.getVirtualAvailableStockNum());
            }
            if(cacheMap.containsKey(po.getId())){
                StoreProductStockVO redisStoreStockVO = cacheMap.get(po.getId());

                // Cache figures: total here uses stockNum rather than a virtual figure, while
                // available uses virtualAvailableStockNum.
                vo.setTotalStockCache(redisStoreStockVO.getStockNum());
                vo.setFreezeStockCache(redisStoreStockVO.getFreezeStockNum());
                vo.setAvailableStockCache(redisStoreStockVO.getVirtualAvailableStockNum());
            }
            result.add(vo);
        }

        return PageResult.ok(result).withTotal(newMerchantProductMapper.count(q).intValue());
    }


    /**
     * 清除缓存
     */
    @GetMapping("removeCacheStock")
    public BasicResult removeCacheStock(String thirdMerchantProductCode , Long merchantProductId ,Long storeProductId){
        // At least one of goods code and merchant product id is required; when both are given, the
        // goods code branch runs and merchantProductId is ignored.
        if(StringUtils.isEmpty(thirdMerchantProductCode) && merchantProductId == null){
            throw  OdyExceptionFactory.businessException("150000", new Object[]{"参数异常"});
        }
        if(StringUtils.isNotEmpty(thirdMerchantProductCode)){

            // Each ERP warehouse stock row for the goods code yields one key, built from its
            // warehouse id and the code, and each key is removed.
            List<ErpWarehouseStockPO> list = erpWarehouseStockMapper.list(new Q().eq("erpGoodsCode", thirdMerchantProductCode));
            for(ErpWarehouseStockPO stock : list){
                String wareHouseStockKey = StockCacheEnum.WARE_HOUSE_STOCK
                        .getKey(stock.getWarehouseId().toString(), stock.getErpGoodsCode());
                redisCacheProxy.remove(wareHouseStockKey);
            }
            // For a coded product the aggregate key is the warehouse type code, an underscore,
            // then the goods code, whereas the else branch keys by merchant product id.
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(MpTypeEnum.MERCHANT_PRODUCT_WAREHOUSE_TYPE_1.getCode()+"_"+
                            thirdMerchantProductCode);

            // storeProductId is used only on this branch; a request with just a merchant product
            // id clears no freeze key.
            if(storeProductId != null){

                String freezeStockKey = StockCacheEnum.STORE_PRODUCT_FREEZE_STOCK.getKey(storeProductId.toString());
                redisCacheProxy.remove(freezeStockKey);

            }
            redisCacheProxy.remove(cacheKey);
        }else{
            String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(merchantProductId.toString());
            redisCacheProxy.remove(cacheKey);
        }

        return BasicResult.success("清除成功");
    }


    /**
     * Rejects an empty goods code, a missing page or limit, and a limit above 100. Page itself has
     * no range check.
     */
    public void checkParam(String goodsCode, Integer page, Integer limit) {
        if (StringUtils.isEmpty(goodsCode)) {
            throw OdyExceptionFactory.businessException("150000", new Object[]{"发货码为空"});
        }
        if (page == null || limit == null) {
            throw OdyExceptionFactory.businessException("150000", new Object[]{"分页为空"});
        } else {
            if(limit > 100){
                throw OdyExceptionFactory.businessException("150000", new Object[]{"当前页过大"});
            }
        }
    }
}
