/*
 * Builds price sync messages for a batch of product ids. getMessage queries the pending price rows
 * and removes, in place, those whose price is null or not above zero. It passes the rest to
 * convertMessage, which groups rows by merchant shop and channel and cuts each group into chunks
 * of 200. convertMessage also validates every SKU entry and keeps the non-empty messages under the
 * single price topic. Excluded and invalid rows become callback records with an error text, which
 * are handed to doThirdSyncLog.
 */
package com.calvatro.product.business.manage.third.price;

import com.google.common.collect.Lists;
import com.calvatro.product.business.manage.third.base.AbstractMessageManage;
import com.calvatro.product.business.manage.third.common.ThirdSyncMqTypeEnum;
import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncParamDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncPriceDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;

import java.math.BigDecimal;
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
 * 调价消息mq生产
 *
 */
@Service
public class PriceMessageManage extends AbstractMessageManage<PriceMessage> {

	private static final Logger log = LoggerFactory.getLogger(PriceMessageManage.class);

    @Override
	public HashMap<MqProduceTopicEnum, List<PriceMessage>> getMessage(List<Long> ids) {
		HashMap<MqProduceTopicEnum, List<PriceMessage>> result = new HashMap<>(1);
		// 1.  获取待同步数据
		ThirdMpSyncParamDTO thirdMpSyncParam = new ThirdMpSyncParamDTO();
		thirdMpSyncParam.setProductIdList(ids);
		thirdMpSyncParam.setType(ThirdSyncMqTypeEnum.THIRD_PRODUCT_PRICE_SYNC.getType());
		List<ThirdMpSyncPriceDTO> thirdMpSyncPrices = thirdMpSyncMqMapper.batchSelectThirdMpPrice(thirdMpSyncParam);
		// 2. 验证排除不可同步的数据
		filterThirdMp(thirdMpSyncPrices);
		// Checks the list after doFilterPriceZero has removed rows from it in place.
		if(CollectionUtils.isEmpty(thirdMpSyncPrices)){
			log.info("PriceMessageManage#getMessage -> 没有满足条件的数据");
			return result;
		}
		result.put(MqProduceTopicEnum.THIRD_PRODUCT_PRICE_SYNC_TOPIC, convertMessage(thirdMpSyncPrices));
		return result;
	}

	/**
	 * 过滤第三方中台无法同步的数据
	 * @param thirdMpSyncPrices
	 */
	private void filterThirdMp(List<ThirdMpSyncPriceDTO> thirdMpSyncPrices) {
		// 1. 判断商品价格为0的不推送
		doFilterPriceZero(thirdMpSyncPrices);
	}

	/**
	 * 剔除价格为空或不大于0的数据
	 * @param thirdMpSyncPrices
	 */
	private void doFilterPriceZero(List<ThirdMpSyncPriceDTO> thirdMpSyncPrices) {
		// 商品价格为0，不能同步
		List<ThirdMpSyncPriceDTO> excludeSyncList = thirdMpSyncPrices.stream().filter(item -> Objects.isNull(item.getPrice()) || BigDecimal.ZERO.compareTo(item.getPrice()) >= 0).collect(Collectors.toList());
		// Mutates the caller's list, and getMessage relies on that.
		thirdMpSyncPrices.removeAll(excludeSyncList);
		doErrorLog(excludeSyncList, "商品价格为0 ，暂不同步三方");
	}

	/**
	 * Excludes rows on a configured auto-sync channel whose product sync flag is null or not 1.
	 * Rows on other channels pass whatever their flag.
	 */
	private void doFilterProductIsSync(List<ThirdMpSyncPriceDTO> thirdMpSyncPrices) {
		// 1. 验证自动同步的渠道
		List<String> priceStockSyncChannels = getChannelListByKey("MIDDLE_PLATFORM_SYNC_THIRD_CHANNEL");
		// 2. 验证, 商品是否下发了的
		List<ThirdMpSyncPriceDTO> excludeSyncList = thirdMpSyncPrices.stream().filter(item -> priceStockSyncChannels.contains(item.getChannelCode()) && (item.getIsSyncProduct() == null || item.getIsSyncProduct() != 1)).collect(Collectors.toList());
		thirdMpSyncPrices.removeAll(excludeSyncList);
		doErrorLog(excludeSyncList, "商品未下发成功，暂不能同步价格");
	}

	/**
	 * 记录被排除数据的同步错误
	 * @param excludeSyncList
	 * @param errMsg
	 */
	private void doErrorLog(List<ThirdMpSyncPriceDTO> excludeSyncList, String errMsg) {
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
	 * @param thirdMpSyncPrices
	 * @return
	 */
	private List<PriceMessage> convertMessage(List<ThirdMpSyncPriceDTO> thirdMpSyncPrices) {
		ArrayList<PriceMessage> priceMessageList = new ArrayList<>();
		// 1. 按门店ID，渠道分组，每组一个消息, 一次最多200条，如果超过则使用相同的店铺信息，再次组成一个mq
		Function<ThirdMpSyncPriceDTO, String> key = item -> item.getMerchantShopId() + ":" + item.getChannelCode();
		List<ThirdMpSyncCallBackDTO> errList = new ArrayList<>();
		Map<String, List<ThirdMpSyncPriceDTO>> thirMpSyncMap = thirdMpSyncPrices.stream().collect(Collectors.groupingBy(key));
		// Long.valueOf requires every merchant shop id to be numeric, or a NumberFormatException
		// ends the whole call. The map is read further down by the same Long key.
		Map<Long, String> platformShopIdMap = getPlatformShopIdMap(thirMpSyncMap.size(), thirdMpSyncPrices.stream().map(item -> Long.valueOf(item.getMerchantShopId())).collect(Collectors.toList()));
		thirMpSyncMap.forEach((k, list) -> {
			// 2. 分片200个, 一个Mq最多发送200个
			List<List<ThirdMpSyncPriceDTO>> partitions = Lists.partition(list, 200);
			for (List<ThirdMpSyncPriceDTO> partition : partitions) {
				// 3. 组装消息
				String[] shopIdAndChannelCode = k.split(":");
				String merchantShopId = shopIdAndChannelCode[0];
				String channelCode = shopIdAndChannelCode[1];
				ArrayList<PriceMessage.SkuPrice> skuPrices = new ArrayList<>();
				// The message holds skuPrices by reference, so the entries added below land in it.
				PriceMessage priceMessage = new PriceMessage(skuPrices);
				priceMessage.setMerchantShopId(merchantShopId);
				priceMessage.setChannelCode(channelCode);
				// 设置平台店铺id
				priceMessage.setPlatformShopId(platformShopIdMap.get(Long.valueOf(merchantShopId)));
				for (ThirdMpSyncPriceDTO thirdMpSyncPrice : partition) {
					PriceMessage.SkuPrice skuPrice = new PriceMessage.SkuPrice();
					skuPrice.setStoreMpId(thirdMpSyncPrice.getStoreMpId());
					skuPrice.setMerchantSkuId(thirdMpSyncPrice.getMerchantSkuId());
					skuPrice.setPlatformSkuId(null);
					skuPrice.setPlatformGoodsId(thirdMpSyncPrice.getPlatformGoodsId());
					// After doFilterPriceZero, every price reaching this point is non-null and
					// above zero. A null singlePrice, by contrast, becomes an empty string.
					skuPrice.setPrice(Objects.toString(thirdMpSyncPrice.getPrice(), ""));
					skuPrice.setSinglePrice(Objects.toString(thirdMpSyncPrice.getSinglePrice(), ""));
					skuPrice.setIsSyncProduct(thirdMpSyncPrice.getIsSyncProduct());
					// 4. 消息校验
					String errMsg = validatorMessage(skuPrice);
					// An invalid entry is recorded and skipped, and the rest of its chunk still
					// goes ahead.
					if(StringUtils.isNotEmpty(errMsg)){
						// 验证失败, 将不符合条件的商品排除此次同步, 跳过进行下一条
						ThirdMpSyncCallBackDTO thirdMpSync = new ThirdMpSyncCallBackDTO();
						thirdMpSync.setUpdateTime(thirdMpSyncPrice.getUpdateTime());
						thirdMpSync.setIsSyncMdt(thirdMpSyncPrice.getIsSyncMdt());
						thirdMpSync.setThirdMpSyncId(thirdMpSyncPrice.getThirdMpSyncId());
						thirdMpSync.setUpdateUsername(thirdMpSyncPrice.getUpdateUsername());
						thirdMpSync.setErrMsg(errMsg);
						errList.add(thirdMpSync);
						continue;
					}
					// 5. 正常的相加到列表
					skuPrices.add(skuPrice);
				}
				// A chunk whose entries all failed is dropped, so no message goes out empty.
				if(CollectionUtils.isNotEmpty(skuPrices)){
					priceMessageList.add(priceMessage);
				}
			}
		});
		// 记录校验失败的同步错误
		doThirdSyncLog(errList);
		return priceMessageList;
	}

	@Override
	public Integer getOpType() {
		return ThirdSyncMqTypeEnum.THIRD_PRODUCT_PRICE_SYNC.getType();
	}
}
