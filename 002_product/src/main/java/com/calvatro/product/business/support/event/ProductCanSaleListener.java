/*
 * Applies shelf-status changes carried by ProductCanSaleEvent, synchronously on the publishing
 * thread. Items are grouped by canSale. Ids with 0 and with 1 are written through
 * ProductCanSaleManage with that status, under the event's data type. Related product caches are
 * then cleared for data types 2 and 3. Afterwards every item is reported to the open platform and
 * to the third-party sync. Errors in those two last steps are logged and not rethrown, so they
 * never undo the status updates already made.
 */
package com.calvatro.product.business.support.event;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.product.business.manage.PopStoreProductNotifyService;
import com.calvatro.product.business.manage.cansale.ProductCanSaleManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.model.dto.PopNotifyDTO;
import com.calvatro.product.model.enums.mp.PopNotifyEnum;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class ProductCanSaleListener implements ApplicationListener<ProductCanSaleEvent> {
	public static final Logger log = LoggerFactory.getLogger(ProductCanSaleListener.class);
	@Autowired
	private ProductCanSaleManage productCanSaleManage;
	@Autowired
	private SyncThirdProductManage syncThirdProductManage;
	@Autowired
	private ProductManage productManage;

	@Autowired
	private PopStoreProductNotifyService popStoreProductNotifyService;

	@Override
	public void onApplicationEvent(ProductCanSaleEvent event) {
		Integer dataType = event.getDataType();
		Set<ProductCanSaleEvent.CanSaleItem> canSaleItem = event.getCanSaleItem();
		log.info("【上下架计算】 {}", JSONObject.toJSONString(canSaleItem));
		// An empty item set or a missing data type is logged as an error and ends handling before
		// any update.
		if (CollectionUtils.isEmpty(canSaleItem) || dataType == null) {
			log.error("上下架参数异常：【{}】", JSONObject.toJSONString(event));
			return;
		}
		// groupingBy throws on a null key, so an item with a null canSale fails the whole event.
		// Values other than 0 and 1 are grouped but get no status update below.
		Map<Integer, Set<ProductCanSaleEvent.CanSaleItem>> canSaleGroup = canSaleItem.stream().collect(Collectors.groupingBy(ProductCanSaleEvent.CanSaleItem::getCanSale,Collectors.toSet()));
		Set<ProductCanSaleEvent.CanSaleItem> lowerShelfSet = canSaleGroup.get(0);
		Set<ProductCanSaleEvent.CanSaleItem> upShelfSet = canSaleGroup.get(1);

		if (CollectionUtils.isNotEmpty(lowerShelfSet)) {
			Set<Long> lowerShelIds = lowerShelfSet.stream().map(ProductCanSaleEvent.CanSaleItem::getProductId)
					.collect(Collectors.toSet());
			productCanSaleManage.updateProductControlStatus(dataType, lowerShelIds, 0);
		}
		if (CollectionUtils.isNotEmpty(upShelfSet)) {
			Set<Long> upShelfs = upShelfSet.stream().map(ProductCanSaleEvent.CanSaleItem::getProductId)
					.collect(Collectors.toSet());
			productCanSaleManage.updateProductControlStatus(dataType, upShelfs, 1);
		}
		//商家上下架后，关联商品需要清缓存
		if(Objects.equals(dataType, 2)){
			Set<Long> merchantProductIds = canSaleItem.stream().map(ProductCanSaleEvent.CanSaleItem::getProductId)
					.collect(Collectors.toSet());
			if(CollectionUtils.isNotEmpty(merchantProductIds)) {
				// For data type 2 the item ids are read as merchant product ids. The products that
				// point to them through merchantProductId have their can-sale and store-product
				// caches cleared, not the item ids themselves.
				List<Long> productIds = productManage.list((AbstractQueryFilterParam) new Q().in("merchantProductId",
						merchantProductIds)).stream().map(BaseEntity::getId).collect(Collectors.toList());
				for (Long productId : productIds) {
					ProductCacheUtils.cleanCanSaleCache(productId);
					ProductCacheUtils.cleanStoreProductCache(productId);
				}
			}
		}

		//门店上下架后需要清缓存
		if(Objects.equals(dataType, 3)){
			// For data type 3 the caches are cleared for the item ids directly.
			for (ProductCanSaleEvent.CanSaleItem item : canSaleItem) {
				ProductCacheUtils.cleanCanSaleCache(item.getProductId());
				ProductCacheUtils.cleanStoreProductCache(item.getProductId());
			}
		}



		//开放平台上下架处理
		try {
			List<PopNotifyDTO> notifyDTOList = new ArrayList<>();
			canSaleItem.stream().forEach(x->{
				// Only canSale 1 maps to UP; 0 or any other value is sent as DOWN.
				Integer type = Objects.equals(x.getCanSale(), 1) ? PopNotifyEnum.UP.getType() : PopNotifyEnum.DOWN.getType();
				notifyDTOList.add(PopNotifyDTO.build(x.getProductId() , dataType ,type));
			});
			popStoreProductNotifyService.notify(notifyDTOList);
		}catch (Exception e){
			// This failure is logged at info level and the listener carries on to the third-party
			// sync.
			log.info("上下架同步开放平台失败:"+e.getMessage(),e);
		}

		// Every item id goes to the sync, including those whose canSale was neither 0 nor 1.
		List<Long> productIds = canSaleItem.stream().map(ProductCanSaleEvent.CanSaleItem::getProductId).collect(Collectors.toList());
		long thirdMpStart = System.currentTimeMillis();
		try {
			//同步三方MP上下架
			syncThirdProductManage.syncThirdMp(productIds, dataType, 3);
		}catch (Exception e){
			log.error("调用syncThirdMp异常",e);
		}finally {
			// Elapsed milliseconds are logged whether the sync succeeded or threw.
			log.info("调用syncThirdMp耗时：[{}]",System.currentTimeMillis() - thirdMpStart);
		}

	}
}
