/*
 * Serves one POST endpoint that applies a list of sale areas to a list of merchant products
 * through MpSaleAreaManage. The manage call returns the ids of products it touched; only when that
 * list is non-empty is a search index update message sent through MpProducerMq, keyed by merchant
 * product id.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.manage.mp.MpSaleAreaManage;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.vo.mp.MerchantProductSaleAreaUpdateVO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiParam;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 商品销售区域
 *
 */
@Deprecated
@ApiModel
@RequestMapping(value = "/{type}/mp/merchantProductSaleArea")
@Controller
public class MpMerchantProductSaleAreaAction {

	/**
	 * Applies the area changes and returns the ids to notify search about.
	 */
	@Autowired
	private MpSaleAreaManage mpSaleAreaManage;

	@ApiModelProperty("更新销售区域")
	@PostMapping("updateMerchantProductSaleArea")
	@ResponseBody
	public BasicResult updateMerchantProductSaleArea(@ApiParam(value = "入参", required = true) @RequestBody final MerchantProductSaleAreaUpdateVO merchantProductSaleArea) {

		// A null or empty product list skips both the update and the notification, and success is
		// still returned.
		if (CollectionUtils.isNotEmpty(merchantProductSaleArea.getProductList())) {
			// A missing area list becomes an empty list, so the manage layer always receives a
			// non-null area list.
			List<Long> mpIds = mpSaleAreaManage.updateSaleArea(merchantProductSaleArea.getProductList(), Optional.ofNullable(merchantProductSaleArea.getAreaIdList()).orElseGet(Collections::emptyList));
			// Notification depends on the ids returned by the manage call, not on the request, so
			// products it reports as unchanged produce no message.
			if (CollectionUtils.isNotEmpty(mpIds)) {
				//通知搜索更新
				this.mpInfoUpdateNotifySearch(mpIds);
			}
		}

		return BasicResult.success();
	}

	/**
	 * 搜索商品信息同步
	 *
	 * @param ids 商品Ids
	 */
	private void mpInfoUpdateNotifySearch(List<Long> ids) {
		// Builds the message with an update type code from MpCommonStringEnum marking the ids as
		// merchant product ids, then publishes it through a static MpProducerMq call.
		SearchIndexVO searchIndexVO = new SearchIndexVO();
		searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
		searchIndexVO.setIds(ids);
		MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
	}

}
