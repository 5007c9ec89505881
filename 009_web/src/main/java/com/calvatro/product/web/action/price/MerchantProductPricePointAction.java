/*
 * Exposes deprecated REST endpoints for points on products. Each endpoint delegates to the
 * injected points manager. Paging, fetching, adding, updating and deleting work directly on point
 * records. Saving or deleting a product's points runs as a transactional manager call first. Only
 * after that call returns are the returned product ids sent to the search index as merchant
 * product ids.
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

/**
 * @Description 商品积分(废弃)
 */

@Deprecated
@Api(tags = "商品积分")
@RequestMapping(value = "/{type}/merchantProductPricePoint")
@RestController
public class MerchantProductPricePointAction extends BaseController {

	/**
	 * The only dependency; no endpoint here holds state of its own.
	 */
	@Resource
	private MerchantProductPricePointManage service;

	@ApiOperation(value = "分页查询", notes="filters:{\"key1\":value1, \"key2\":[value2]}")
	@PostMapping("/listPage")
    public PageResult<MerchantProductPricePointVO> listPage(@RequestBody PageQueryArgs args) {
        PageVO<MerchantProductPricePointVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }

	@ApiOperation(value = "查询")
	@GetMapping(value = "/get/{id}")
	public ObjectResult<MerchantProductPricePointVO> getById(@PathVariable("id") Long id) {
		return ObjectResult.ok(service.getById(id));
	}
	
	/**
	 * The body's presence is checked through the base controller before the transactional add,
	 * whose new id is returned.
	 */
	@ApiOperation(value = "添加")
	@PostMapping("/add")
	public ObjectResult<Long> add(@RequestBody @Valid MerchantProductPricePointDTO u) throws Exception {
		notNull(u);
		return ObjectResult.ok(service.addWithTx(u));
	}
	
	/**
	 * Update differs from add only in also requiring the id field, because the manager has to know
	 * which record to change.
	 */
	@ApiOperation(value = "修改")
	@PostMapping("/update")
	public Result update(@RequestBody @Valid MerchantProductPricePointDTO u) throws Exception {
		notNull(u);
		fieldNotNull(u, "id");
		service.updateWithTx(u);
		return Result.OK;
	}
	
	/**
	 * Takes a bare JSON array of ids and removes them in one transactional call.
	 */
	@ApiOperation(value = "删除")
	@PostMapping(value = "/delete")
	public Result delete(@RequestBody Long[] ids) throws Exception {
		notNull(ids);
		service.deletesWithTx(ids);
		return Result.OK;
	}

	/**
	 * The lookup needs both the product type and the merchant product id; both are checked before
	 * the manager is called.
	 */
	@ApiOperation(value = "查询店铺商品的积分信息")
	@PostMapping(value="/getProductPointByMpId")
	public ObjectResult<ProductPointResultVO> getProductPointByMpId(@RequestBody MerchantProductPricePointDTO u){
		notNull(u);
		fieldNotNull(u,"typeOfProduct");
		fieldNotNull(u, "merchantProductId");
		return ObjectResult.ok(service.getProductPointByMpId(u));
	}

    /**
     * The caller must supply type and dateType. The manager returns the set of affected product
     * ids, which is copied into a list for the index message. The reply carries the
     * POINT_UPDATE_WITH_AUDIT message text instead of the plain OK result.
     */
    @ApiOperation(value = "店铺商品设置积分信息")
    @PostMapping(value ="/saveOrUpdateProductPoint")
    public Result saveOrUpdateProductPoint(@RequestBody ProductPointResultVO u) throws Exception {
        notNull(u);
        fieldNotNull(u,"type");
        fieldNotNull(u,"dateType");
        Set<Long> productIdSet = service.saveOrUpdateProductPointWithTx(u);
        merchantMpInfoUpdateNotifySearch(new ArrayList<>(productIdSet));
        return new Result(CodeEnum.OK.getCode(), Messages.getMsg("POINT_UPDATE_WITH_AUDIT"));
    }

	@ApiOperation(value = "删除店铺商品积分信息")
    @PostMapping(value ="/deleteProductPoint")
    public Result deleteProductPoint(@RequestBody MerchantProductPricePointDTO u) throws Exception {
        notNull(u);
        fieldNotNull(u,"typeOfProduct");
        fieldNotNull(u, "merchantProductId");
        Set<Long> productIdSet = service.deleteProductPointWithTx(u);
        merchantMpInfoUpdateNotifySearch(new ArrayList<>(productIdSet));
		return Result.OK;
	}

    /**
     * Matches the platform action's helper except for the update type, which here marks the ids as
     * merchant product ids.
     */
    private void merchantMpInfoUpdateNotifySearch(List<Long> ids) {
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }
}
