/*
 * Builds the on-sale and off-sale sync messages for a batch of product ids. getMessage queries the
 * pending shelf-status rows and drops those on a configured auto-sync channel whose product has
 * not been synced. It then splits the rest by the can-sale value and hands each half to
 * convertMessage. convertMessage groups rows by merchant shop and channel, cuts each group into
 * chunks of at most 200, validates every SKU entry and returns only non-empty messages. Rows
 * dropped at either stage become callback records carrying an error text, which are passed to
 * doThirdSyncLog.
 */
package com.calvatro.product.business.manage.third.cansale;

import com.google.common.collect.Lists;
import com.calvatro.product.business.manage.third.base.AbstractMessageManage;
import com.calvatro.product.business.manage.third.common.ThirdSyncMqTypeEnum;
import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncCanSaleDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncParamDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * <b>Description:</b><br>
 * 上下架消息生产管理类
 *
 */
@Service
public class CanSaleMessageManage extends AbstractMessageManage<CanSaleMessage> {

	private static final Logger log = LoggerFactory.getLogger(CanSaleMessageManage.class);

    @Override
    public HashMap<MqProduceTopicEnum, List<CanSaleMessage>> getMessage(List<Long> ids) {
		HashMap<MqProduceTopicEnum, List<CanSaleMessage>> result = new HashMap<>(2);
		// 1.  获取待同步数据
		ThirdMpSyncParamDTO thirdMpSyncParam = new ThirdMpSyncParamDTO();
		thirdMpSyncParam.setProductIdList(ids);
		thirdMpSyncParam.setType(ThirdSyncMqTypeEnum.THIRD_PRODUCT_CAN_SALE_SYNC.getType());
		List<ThirdMpSyncCanSaleDTO> thirdMpSyncCanSales = thirdMpSyncMqMapper.batchSelectThirdMpCanSale(thirdMpSyncParam);
		// 2. 验证排除不可同步的数据
		filterThirdMp(thirdMpSyncCanSales);
		// filterThirdMp removes rows from this same list in place, so this checks only what is
		// left.
		if(CollectionUtils.isEmpty(thirdMpSyncCanSales)){
			log.info("CanSaleMessageManage#getMessage -> 没有满足条件的数据");
			return result;
		}
		// 过滤封装mq信息
		List<ThirdMpSyncCanSaleDTO> upShelfList = thirdMpSyncCanSales.stream().filter(item -> item.getCanSale() == 1).collect(Collectors.toList());
		List<ThirdMpSyncCanSaleDTO> lowerShelfList = thirdMpSyncCanSales.stream().filter(item -> item.getCanSale() == 0).collect(Collectors.toList());
		result.put(MqProduceTopicEnum.THIRD_PRODUCT_UP_SHELF_SYNC_TOPIC, convertMessage(upShelfList));
		result.put(MqProduceTopicEnum.THIRD_PRODUCT_LOWER_SHELF_SYNC_TOPIC, convertMessage(lowerShelfList));
		return result;
	}

	/**
	 * 过滤第三方中台无法同步的数据
	 * @param thirdMpSyncStocks
	 */
	private void filterThirdMp(List<ThirdMpSyncCanSaleDTO> thirdMpSyncStocks) {
		// 1. 验证自动同步的渠道
		List<String> priceStockSyncChannels = getChannelListByKey("MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL");
		// 2. 验证, 商品是否下发了的
		List<ThirdMpSyncCanSaleDTO> excludeSyncList = thirdMpSyncStocks.stream().filter(item -> priceStockSyncChannels.contains(item.getChannelCode()) && (item.getIsSyncProduct() == null || item.getIsSyncProduct() != 1)).collect(Collectors.toList());
		// Mutates the caller's list, and getMessage relies on that.
		thirdMpSyncStocks.removeAll(excludeSyncList);
		doErrorLog(excludeSyncList, "商品未下发成功，暂不能同步上下架状态");
	}

	/**
	 * 记录被排除数据的同步错误
	 * @param excludeSyncList
	 * @param errMsg
	 */
	private void doErrorLog(List<ThirdMpSyncCanSaleDTO> excludeSyncList, String errMsg) {
		// Every excluded row gets the same error text, along with the sync id and update fields
		// that identify its sync record.
		List<ThirdMpSyncCallBackDTO> errList = excludeSyncList.stream().map(item -> {
			ThirdMpSyncCallBackDTO thirdMpSync = new ThirdMpSyncCallBackDTO();
			thirdMpSync.setUpdateTime(item.getUpdateTime());
			thirdMpSync.setIsSyncMdt(item.getIsSyncMdt());
			thirdMpSync.setThirdMpSyncId(item.getThirdMpSyncId());
			thirdMpSync.setUpdateUsername(item.getUpdateUsername());
			thirdMpSync.setErrMsg(errMsg);
			return thirdMpSync;
		}).collect(Collectors.toList());
		doThirdSyncLog(errList);
	}

	/**
	 * 封装mq消息
	 * @param canSaleList
	 * @return
	 */
	private List<CanSaleMessage> convertMessage(List<ThirdMpSyncCanSaleDTO> canSaleList) {
		ArrayList<CanSaleMessage> canSaleMessageList = new ArrayList<>();
		// 1. 按门店ID，渠道分组，每组一个消息, 一次最多200条，如果超过则使用相同的店铺信息，再次组成一个mq
		Function<ThirdMpSyncCanSaleDTO, String> key = item -> {
			// Builds a composite key such as "1001:CH", which is split on ':' further down to
			// recover the shop id and channel code.
			return item.getMerchantShopId() + ":" + item.getChannelCode();
		};
		List<ThirdMpSyncCallBackDTO> errList = new ArrayList<>();
		Map<String, List<ThirdMpSyncCanSaleDTO>> thirMpSyncMap = canSaleList.stream().collect(Collectors.groupingBy(key));
		// Long.valueOf requires every merchant shop id to be numeric. Otherwise a
		// NumberFormatException ends the whole call. The map is read further down with the same
		// Long key.
		Map<Long, String> platformShopIdMap = getPlatformShopIdMap(thirMpSyncMap.size(), canSaleList.stream().map(item -> Long.valueOf(item.getMerchantShopId())).collect(Collectors.toList()));
		thirMpSyncMap.forEach((k, list) -> {
			// 2. 分片200个, 一个Mq最多发送200个
			List<List<ThirdMpSyncCanSaleDTO>> partitions = Lists.partition(list, 200);
			for (List<ThirdMpSyncCanSaleDTO> partition : partitions) {
				// 3. 组装消息
				String[] shopIdAndChannelCode = k.split(":");
				String merchantShopId = shopIdAndChannelCode[0];
				String channelCode = shopIdAndChannelCode[1];
				ArrayList<CanSaleMessage.SkuCanSale> skuItemList = new ArrayList<>();
				// The message holds skuItemList by reference, so the entries added in the loop
				// below land in it.
				CanSaleMessage canSaleMessage = new CanSaleMessage(skuItemList);
				canSaleMessage.setMerchantShopId(merchantShopId);
				canSaleMessage.setChannelCode(channelCode);
				// 设置平台店铺id
				canSaleMessage.setPlatformShopId(platformShopIdMap.get(Long.valueOf(merchantShopId)));

				for (ThirdMpSyncCanSaleDTO thirdMpSyncCanSale : partition) {
					CanSaleMessage.SkuCanSale skuCanSale = new CanSaleMessage.SkuCanSale();
					skuCanSale.setStoreMpId(thirdMpSyncCanSale.getStoreMpId());
					skuCanSale.setMerchantSkuId(thirdMpSyncCanSale.getMerchantSkuId());
					skuCanSale.setPlatformSkuId(null);
					skuCanSale.setPlatformGoodsId(thirdMpSyncCanSale.getPlatformGoodsId());
					// A null price becomes an empty string, which the @NotBlank constraint on
					// price treats as blank.
					skuCanSale.setPrice(Objects.toString(thirdMpSyncCanSale.getPrice(), ""));
					skuCanSale.setSinglePrice(Objects.toString(thirdMpSyncCanSale.getSinglePrice(), ""));
					// 4. 消息校验
					String errMsg = validatorMessage(skuCanSale);
					// A failing entry is recorded for the error log and left out, but the rest of
					// its chunk still goes ahead.
					if(StringUtils.isNotEmpty(errMsg)){
						// 验证失败, 将不符合条件的商品排除此次同步, 跳过进行下一条
						ThirdMpSyncCallBackDTO thirdMpSync = new ThirdMpSyncCallBackDTO();
						thirdMpSync.setUpdateTime(thirdMpSyncCanSale.getUpdateTime());
						thirdMpSync.setIsSyncMdt(thirdMpSyncCanSale.getIsSyncMdt());
						thirdMpSync.setThirdMpSyncId(thirdMpSyncCanSale.getThirdMpSyncId());
						thirdMpSync.setUpdateUsername(thirdMpSyncCanSale.getUpdateUsername());
						thirdMpSync.setErrMsg(errMsg);
						errList.add(thirdMpSync);
						continue;
					}
					// 5. 正常的相加到列表
					skuItemList.add(skuCanSale);
				}
				// If every entry in a chunk failed, the message is dropped, so no message goes out
				// with zero items.
				if(CollectionUtils.isNotEmpty(skuItemList)){
					canSaleMessageList.add(canSaleMessage);
				}
			}
		});
		// 记录校验失败的同步错误
		doThirdSyncLog(errList);
		return canSaleMessageList;
	}

	@Override
	public Integer getOpType() {
		return ThirdSyncMqTypeEnum.THIRD_PRODUCT_CAN_SALE_SYNC.getType();
	}
}
