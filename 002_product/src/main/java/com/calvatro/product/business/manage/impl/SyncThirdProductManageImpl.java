/*
 * Receives requests to sync products to third-party systems and forwards them on one of two paths.
 * The syncThirdMp overloads build a ThirdMpSyncBatchUpsertDTO and call ThirdMpSyncManage inside
 * its transaction, passing the current session's user name and id. syncThirdMpOnlyMsg instead
 * publishes a message through ThirdMpSyncMqManage. Every entry returns at once for a null or empty
 * id list, and each one logs and swallows exceptions, so callers never see a failure. Both
 * managers are injected with @Lazy, which gives a proxy that resolves the real bean on first call.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.product.business.manage.ThirdMpSyncManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.third.base.ThirdMpSyncMqManage;
import com.calvatro.project.support.session.SessionHelper;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * 接收同步第三方数据
 **/
@Service
public class SyncThirdProductManageImpl implements SyncThirdProductManage, com.calvatro.product.business.manage.SyncThirdProductManage {

	private static final Logger log = LoggerFactory.getLogger(SyncThirdProductManageImpl.class);

	@Lazy
	@Autowired
	private ThirdMpSyncManage thirdMpSyncManage;

	@Lazy
	@Resource
	private ThirdMpSyncMqManage thirdMpSyncMqManage;

	/**
	 * 外部调用同步第三方api数据
	 *
	 * @param productIds 商品ids
	 * @param dateType   同步数据类型
	 * @param opType     操作类型
	 */
	@Override
	public void syncThirdMp(List<Long> productIds, int dateType, int opType) {
		// Passes no serial-number map, so the batch DTO carries none; the four-argument overload
		// then supplies Boolean.FALSE as the compensation flag.
		syncThirdMp(productIds, null, dateType, opType);
	}

	@Override
	public void syncThirdMpNewWithTx(List<Long> productIds, int dateType, int opType,Boolean iscompensate) {
		// Same as the plain overload, except the caller's compensation flag is passed through
		// instead of being fixed to false.
		syncThirdMp(productIds, null, dateType, opType,iscompensate);
	}

	/**
	 * 外部调用同步第三方api数据
	 *
	 * @param productIds         商品ids
	 * @param productSerialNoMap key-商品id,value-商品更新序列号
	 * @param dateType           同步数据类型
	 * @param opType             操作类型
	 */
	@Override
	public void syncThirdMp(List<Long> productIds, Map<Long, Long> productSerialNoMap, int dateType, int opType) {
		// A null or empty id list means nothing to sync, so neither the DTO nor the manager is
		// touched.
		if (CollectionUtils.isEmpty(productIds)) {
			return;
		}
		try {
			ThirdMpSyncBatchUpsertDTO thirdMpSyncBatchUpsertDTO = new ThirdMpSyncBatchUpsertDTO(productIds, dateType, opType);
			// The serial map is set only when given, so a null map leaves the DTO's default
			// untouched.
			if (productSerialNoMap != null) {
				thirdMpSyncBatchUpsertDTO.setSerialNoMap(productSerialNoMap);
			}
			// The user name and id are read from the current session at call time, so callers
			// outside a session pass whatever SessionHelper returns there.
			thirdMpSyncManage.upsertThirdMpSyncWithTx(thirdMpSyncBatchUpsertDTO, SessionHelper.getUsername(), SessionHelper.getUserId(),Boolean.FALSE);
		} catch (Exception e) {
			// Any failure of the upsert is logged and swallowed, so the caller continues as if the
			// sync succeeded.
			log.error("调用ThirdMpSyncBatchReadySyncRequest异常,{}", e);
		}
	}

	@Override
	public void syncThirdMp(List<Long> productIds, Map<Long, Long> productSerialNoMap, int dateType, int opType,Boolean iscompensate) {
		if (CollectionUtils.isEmpty(productIds)) {
			return;
		}
		try {
			ThirdMpSyncBatchUpsertDTO thirdMpSyncBatchUpsertDTO = new ThirdMpSyncBatchUpsertDTO(productIds, dateType, opType);
			if (productSerialNoMap != null) {
				thirdMpSyncBatchUpsertDTO.setSerialNoMap(productSerialNoMap);
			}
			// Identical to the four-argument overload apart from forwarding iscompensate in place
			// of Boolean.FALSE.
			thirdMpSyncManage.upsertThirdMpSyncWithTx(thirdMpSyncBatchUpsertDTO, SessionHelper.getUsername(), SessionHelper.getUserId(),iscompensate);
		} catch (Exception e) {
			log.error("调用ThirdMpSyncBatchReadySyncRequest异常,{}", e);
		}
	}

	/**
	 * 外部调用同步第三方api数据 -- 生产者消息
	 *
	 * @param productIds
	 * @param dateType
	 * @param opType
	 * @param iscompensate
	 */
	@Override
	public void syncThirdMpOnlyMsg(List<Long> productIds, int dateType, int opType, Boolean iscompensate) {
		if (CollectionUtils.isEmpty(productIds)) {
			return;
		}
		try {
			// Publishes the operation type, ids and compensation flag with an empty string as the
			// last argument; no database upsert happens on this path.
			thirdMpSyncMqManage.sendMessage(opType, productIds, iscompensate, "");
		} catch (Exception e) {
			log.error("调用syncThirdMpNewOnlyMsg异常", e);
		}
	}
}
