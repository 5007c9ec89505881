/*
 * Handles back-office sale-state changes for products: batch on-sale and off-sale of standard
 * products, limit-rule updates, and a platform operation that also carries the sale state down to
 * the store products tied to the given platform products. In that operation the store product ids
 * are looked up first, on-sale or off-sale is applied to the platform ids through
 * StandardProductService, and then the DTO's id list is replaced with the store ids and their
 * distinct store ids are added. The DTO then goes to ProductManage with the current employee's
 * authorised stores and the session's store ids. Any product ids that call returns are announced
 * to search through an MQ message.
 */
package com.calvatro.product.web.action.mp;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.StandardProductService;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.dto.StandardProductDTO;
import com.calvatro.product.model.dto.mp.LimitProductRuleDTO;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.api.EmployeeContainer;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "StandardProductAction", tags = "标品管理表-已过时")
@RestController
@RequestMapping("/back/mp/product")
public class StandardProductAction extends BaseController {

    @Resource
    private StandardProductService productService;
    @Resource
    private ProductManage productManage;
    @Resource
    private ProductMapper productMapper;
    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    @ApiOperation("批量上架")
    @PostMapping(value = "/onSale")
    public BasicResult<String> onSale(@RequestBody List<Long> mpIds) {
        productService.onSale(mpIds);
        return BasicResult.success("ok");
    }

    @ApiOperation("批量下架")
    @PostMapping(value = "/offSale")
    public BasicResult<String> offSale(@RequestBody List<Long> mpIds) {
        productService.offSale(mpIds);
        return BasicResult.success("ok");
    }

    @ApiOperation("修改区域限购规则")
    @PostMapping(value = "/rule")
    public BasicResult<String> updateLimitRule(@RequestBody StandardProductDTO params) {
        productService.updateLimitRule(params);
        return BasicResult.success("ok");
    }

    @OpenApi
    @ApiOperation("店铺商品批量修改限购规则")
    @PostMapping(value = "/batchUpdateProductLimitRule")
    public Result batchUpdateProductLimitRule(@RequestBody LimitProductRuleDTO rule) {
        productManage.batchUpdateProductLimitRule(rule);
        return Result.OK;
    }

    @ApiOperation("运营商品运营平台上下架")
    @PostMapping(value = "/platformOperatePlatformMpShelve")
    public Result platformOperatePlatformMpShelve(@RequestBody DispatchProductDTO u) throws Exception {
        // Three guards share one error code: the id list must be non-empty, canSale must be set,
        // and when canSale is 0 a canSaleType is also required.
        if (CollectionUtils.isEmpty(u.getMpIdList())) {
            throw OdyExceptionFactory.businessException("100062");
        }
        if (u.getCanSale() == null) {
            throw OdyExceptionFactory.businessException("100062");
        }
        if (u.getCanSale().equals(0) && u.getCanSaleType() == null) {
            throw OdyExceptionFactory.businessException("100062");
        }
        // Store product ids are fetched before the platform products change and before the DTO's
        // list is overwritten, so the lookup uses the caller's platform ids.
        List<Long> ids = productMapper.getStoreProductByPlatformIds(u.getMpIdList());

        // canSale 1 puts the platform products on sale and 0 takes them off sale; any other value
        // changes nothing here but still continues to the store update.
        if (u.getCanSale().equals(1)) {
            productService.onSale(u.getMpIdList());
        }
        if (u.getCanSale().equals(0)) {
            productService.offSale(u.getMpIdList());
        }
        // From here the DTO describes store products, and its id list holds the store product ids
        // found above.
        u.setMpIdList(ids);

        try {
            if (CollectionUtils.isNotEmpty(ids)) {
                // Only rows among those ids with data_type 3 are read, and their store ids are
                // deduplicated; for example, rows from stores 7, 7 and 9 give [7, 9].
                List<ProductPO> list=productMapper.list(new Q().in("id",ids).eq("data_type", 3));
                List<Long> storeIds=list.stream().map(x->x.getStoreId()).distinct().collect(Collectors.toList());
                u.setStoreIdList(storeIds);
            }else {
                // With no store products found, an empty store list is set so the DTO never
                // carries the caller's own value.
                u.setStoreIdList(new ArrayList<>());
            }
            // The authorised store list and the session store ids come from the current request's
            // context, and the ids returned are the ones pushed to search.
            List<Long> productIdList = productManage.platformUpdateStoreMpCanSaleWithTx(u, EmployeeContainer.getStoreInfo().getAuthStoreList(), SessionHelper.getStoreIds());
            if (CollectionUtils.isNotEmpty(productIdList)) {
                logger.info("批量更新商家商品上下架状态 {}", JSONObject.toJSONString(productIdList));
                mpCanSaleUpdateNotifySearch(productIdList);
            }
        }catch (Exception e){
            // The message is logged at info level and the same exception is rethrown, so the
            // caller still sees the failure.
            logger.info(e.getMessage());
            throw e;
        }

        return Result.OK;
    }

    /**
     * Builds a search-index message whose update type marks the ids as merchant product ids and
     * sends it through MpProducerMq.
     */
    private void mpCanSaleUpdateNotifySearch(List<Long> ids) {
        logger.info("商家相关信息更新-MQ通知搜索 商家商品IDS:{}", ids);
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpCanSaleUpdateNotifySearch(searchIndexVO);
    }
}
