/*
 * Pushes pending store stock values onto virtual channel stock accounts and announces each
 * successful change. It loads every pending record with an empty query DTO and updates one channel
 * stock row per record through ImVirtualChannelStockManage. For that row it then sends a channel
 * stock sync message through StockProducerMq. Records are handled one by one, so a row that
 * updates nothing is logged and skipped while the rest continue.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.common.stock.StockProducerMq;
import com.calvatro.product.business.dao.stock.ImStoreStockAutoUpdateMapper;
import com.calvatro.product.business.manage.stock.ImStoreStockAutoUpdateManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.model.dto.stock.ImStoreStockAutoUpdateDTO;
import com.calvatro.product.model.dto.stock.ImVirtualChannelStockDTO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.soa.BeanUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("imStoreStockAutoUpdateManage")
public class ImStoreStockAutoUpdateImpl implements ImStoreStockAutoUpdateManage {

	private static final Logger logger = LoggerFactory.getLogger(ImStoreStockAutoUpdateManage.class);

	@Autowired
	private ImStoreStockAutoUpdateMapper imStoreStockAutoUpdateMapper;

	@Autowired
	private ImVirtualChannelStockManage imVirtualChannelStockManage;

	@Override
	public void updateSingleStoreStock() {
		List<ImStoreStockAutoUpdateDTO> imStoreStockAutoUpdateList = imStoreStockAutoUpdateMapper
				.listStoreStockAutoUpdate(new ImStoreStockAutoUpdateDTO());
		if (CollectionUtils.isEmpty(imStoreStockAutoUpdateList)) {
			if (logger.isInfoEnabled()) {
				logger.info("单层店铺库存同步-查询待更新记录为空");
			}
			return;
		}
		for (ImStoreStockAutoUpdateDTO imStoreStockAutoUpdateDTO : imStoreStockAutoUpdateList) {
			if (logger.isInfoEnabled()) {
				logger.info("单层店铺库存同步-更新店铺库存账户入参：" + JSON.toJSONString(imStoreStockAutoUpdateDTO));
			}
			// The update targets the channel stock row by the record's virtual channel stock id
			// and sets that row's virtual stock to the record's stock number.
			ImVirtualChannelStockDTO updateParam = new ImVirtualChannelStockDTO();
			updateParam.setId(imStoreStockAutoUpdateDTO.getImVirtualChannelStockId());
			updateParam.setVirtualStockNum(imStoreStockAutoUpdateDTO.getStockNum());
			updateParam.setItemId(imStoreStockAutoUpdateDTO.getItemId());
			int count = imVirtualChannelStockManage.updateSingleStoreStockWithTx(updateParam);
			// Zero affected rows means no channel stock row was changed, so no sync message is
			// sent for this record.
			if (count == 0) {
				logger.error("单层店铺库存同步-更新店铺库存账户失败, 更新入参：{}", JSON.toJSONString(updateParam));
				continue;
			}
			ImVirtualChannelStockVO imVirtualChannelStockVO = new ImVirtualChannelStockVO();
			BeanUtils.copyProperties(imStoreStockAutoUpdateDTO, imVirtualChannelStockVO);
			// The property copy above carries the record's own id; it is overwritten so the
			// message identifies the channel stock row that was updated.
			imVirtualChannelStockVO.setId(imStoreStockAutoUpdateDTO.getImVirtualChannelStockId());
			StockProducerMq.notifyChannelStockSync(imVirtualChannelStockVO);
		}
	}
}
