/*
 * Serves REST endpoints under /{type}/merchantProductPricePoint for points settings on merchant
 * products, declared generic over a request DTO T2 and a result VO T3 so concrete subclasses fix
 * those types. Each endpoint checks its input with BaseController's notNull and fieldNotNull and
 * then delegates to MerchantProductPricePointManage. The two product-point write endpoints take
 * the set of product ids the service returns and publish it to search through a SearchIndexVO,
 * tagged as merchant product ids.
 */
package com.calvatro.product.web.action.price;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.manage.price.MerchantProductPricePointManage;
import com.calvatro.product.model.dto.price.MerchantProductPricePointDTO;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.price.MerchantProductPricePointVO;
import com.calvatro.product.model.vo.price.ProductPointResultVO;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.message.Messages;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "商品积分相关接口")
@RequestMapping("/{type}/merchantProductPricePoint")
@RestController
public abstract class AbstractMerchantProductPricePointAction<T2 extends MerchantProductPricePointDTO, T3 extends ProductPointResultVO> extends BaseController {

    /**
     * Single service behind every endpoint here; subclasses inherit it but cannot reach it because
     * it is private.
     */
    @Resource
    private MerchantProductPricePointManage service;

    @ApiOperation(value = "分页查询", hidden = true)
    @PostMapping("/listPage")
    public PageResult<MerchantProductPricePointVO> listPage(@RequestBody PageQueryArgs args) {
        PageVO<MerchantProductPricePointVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }

    @ApiOperation(value = "查询", hidden = true)
    @GetMapping("/get/{id}")
    public ObjectResult<MerchantProductPricePointVO> getById(@PathVariable("id") Long id) {
        return ObjectResult.ok(service.getById(id));
    }

    @ApiOperation(value = "添加", hidden = true)
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid T2 u) throws Exception {
        // The explicit null check runs in addition to bean validation triggered by @Valid.
        notNull(u);
        return ObjectResult.ok(service.addWithTx(u));
    }

    @ApiOperation(value = "修改", hidden = true)
    @PostMapping("/update")
    public Result update(@RequestBody @Valid T2 u) throws Exception {
        notNull(u);
        // An update requires an id, while add does not check for one.
        fieldNotNull(u, "id");
        service.updateWithTx(u);
        return Result.OK;
    }

    @ApiOperation(value = "删除", hidden = true)
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        // Only a null array is rejected here; an empty array is passed on to the service
        // unchanged.
        notNull(ids);
        service.deletesWithTx(ids);
        return Result.OK;
    }

    @ApiOperation(value = "查询店铺商品的积分信息", notes = "查询店铺商品的积分信息时使用")
    @PostMapping("/getProductPointByMpId")
    public ObjectResult<ProductPointResultVO> getProductPointByMpId(@RequestBody T2 u) {
        notNull(u);
        // This lookup is not annotated @Valid, so these two field checks are its only input
        // validation.
        fieldNotNull(u, "typeOfProduct");
        fieldNotNull(u, "merchantProductId");
        return ObjectResult.ok(service.getProductPointByMpId(u));
    }

    @ApiOperation(value = "店铺商品设置积分信息", notes = "设置店铺商品积分信息时使用")
    @PostMapping("/saveOrUpdateProductPoint")
    public Result saveOrUpdateProductPoint(@RequestBody T3 u) throws Exception {
        notNull(u);
        // Saving takes a T3, the result VO type, as its input and requires both type and dateType.
        fieldNotNull(u, "type");
        fieldNotNull(u, "dateType");
        // The service returns the affected product ids as a set, so each id is notified once; it
        // is copied into a list for the search message.
        Set<Long> productIdSet = service.saveOrUpdateProductPointWithTx(u);
        merchantMpInfoUpdateNotifySearch(new ArrayList<>(productIdSet));
        // Success is reported with the OK code and the localized message stored under this key,
        // not with the service result.
        return new Result(CodeEnum.OK.getCode(), Messages.getMsg("POINT_UPDATE_WITH_AUDIT"));
    }

    @ApiOperation(value = "删除店铺商品积分信息", notes = "删除店铺商品积分信息时使用")
    @PostMapping("/deleteProductPoint")
    public Result deleteProductPoint(@RequestBody T2 u) throws Exception {
        notNull(u);
        fieldNotNull(u, "typeOfProduct");
        fieldNotNull(u, "merchantProductId");
        // Deleting returns affected product ids in the same way as saving, so the search index is
        // refreshed after removal too.
        Set<Long> productIdSet = service.deleteProductPointWithTx(u);
        merchantMpInfoUpdateNotifySearch(new ArrayList<>(productIdSet));
        return Result.OK;
    }

    /**
     * Wraps the ids in a SearchIndexVO with the merchant-product-id update type before publishing,
     * rather than passing the list and type separately.
     */
    private void merchantMpInfoUpdateNotifySearch(List<Long> ids) {
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }
}
