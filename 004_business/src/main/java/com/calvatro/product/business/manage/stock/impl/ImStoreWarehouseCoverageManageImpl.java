/*
 * Manages the coverage rows that tie a store warehouse to country, province, city and district
 * codes, with reads and deletes scoped to the company id from SystemContext. saveOrUpdateSwcWithTx
 * sorts page rows by id and checked flag, then sends them to the mapper's batch save, per-row
 * update and per-row delete. saveOrUpdateWithTx instead loads the warehouse's stored rows and
 * diffs them by id against the input in compareAndSet. It then has checkSave require all four
 * region codes on every row to insert or update, and only after that writes inserts and updates as
 * JdbcTemplate batches and deletes through the mapper.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImStoreWarehouseCoverageMapper;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseCoverageManage;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseMange;
import com.calvatro.product.business.utils.ArrayUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.po.stock.ImStoreWarehouseCoveragePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseCoverageVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * im_store_warehouse_coverage相关DB服务业务层接口实现类
 */
@Service
public class ImStoreWarehouseCoverageManageImpl implements ImStoreWarehouseCoverageManage {

	@Autowired
	private ImStoreWarehouseCoverageMapper imStoreWarehouseCoverageMapper;
	@Autowired
	private ImStoreWarehouseMange imStoreWarehouseMange;

	/**
	 * Used only by the two jdbcBatch methods, which write with hand-built SQL rather than through
	 * the mapper.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * 根据仓库id查询实体对象
	 * @param warehouseId 仓库id
	 * @return {@link List<ImStoreWarehouseCoveragePO>}
	 */
	@Override
	public List<ImStoreWarehouseCoveragePO> listByWarehouseId(Long warehouseId) {
		// A null id is rejected before any query; otherwise the mapper lookup is limited to the
		// current company.
		if (warehouseId == null) {
			throw OdyExceptionFactory.businessException("105064");
		}
		List<ImStoreWarehouseCoveragePO> imStoreWarehouseCoveragePOS = imStoreWarehouseCoverageMapper.listByWarehouseId(warehouseId,
				SystemContext.getCompanyId());

		return imStoreWarehouseCoveragePOS;
	}

	/**
	 * 查询虚拟仓库信息
	 * @param merchantId
	 * @return
	 */
	private List<ImStoreWarehouseCoveragePO> listVirtualByMerchantId(Long merchantId) {
		// Rejects a null merchant id, which also makes checkSave fail when the loaded warehouse
		// has no merchant id.
		if (merchantId == null) {
			throw OdyExceptionFactory.businessException("105063");
		}
		List<ImStoreWarehouseCoveragePO> imStoreWarehouseCoveragePOS = imStoreWarehouseCoverageMapper.listVirtualByMerchantId(merchantId,
				SystemContext.getCompanyId());
		return imStoreWarehouseCoveragePOS;
	}

	/**
	 * 保存或者更新，未勾选的已有数据删除
	 * @param imStoreWarehouseCoverageList
	 * @param isVirtual
	 * @param merchantId
	 */
	@Override
	public void saveOrUpdateSwcWithTx(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList, Integer isVirtual, Long merchantId){
		if (ArrayUtil.checkNull(imStoreWarehouseCoverageList)) {
			throw OdyExceptionFactory.businessException("105000");
		}
		if (isVirtual == null) {
			throw OdyExceptionFactory.businessException("105148");
		}
		if (merchantId == null) {
			throw OdyExceptionFactory.businessException("105063");
		}
		// Classification by id and checked flag: no id and checked gives an insert; no id and
		// unchecked is dropped; an id and checked gives an update; an id and unchecked gives a
		// delete. For example, rows {id=null,checked}, {id=null,unchecked}, {id=7,checked} and
		// {id=9,unchecked} produce one save, one update of 7 and one delete of 9.
		List<ImStoreWarehouseCoverageVO> saveList = new ArrayList<>();
		List<ImStoreWarehouseCoverageVO> updateList = new ArrayList<>();
		List<ImStoreWarehouseCoverageVO> deleteList = new ArrayList<>();
		for (ImStoreWarehouseCoverageVO imStoreWarehouseCoverageVO : imStoreWarehouseCoverageList) {
			if (imStoreWarehouseCoverageVO.getId() == null) {
				if (imStoreWarehouseCoverageVO.getChecked()){
					saveList.add(imStoreWarehouseCoverageVO);
				}
			}else{
				if (imStoreWarehouseCoverageVO.getChecked()){
					updateList.add(imStoreWarehouseCoverageVO);
				}else {
					deleteList.add(imStoreWarehouseCoverageVO);
				}
			}
		}
		// Each helper is called only for a non-empty list because each one runs the same
		// ArrayUtil.checkNull guard and throws when it fails. The order is saves, then updates,
		// then deletes.
		if (!saveList.isEmpty()) {
			saveSwcWithTx(saveList,isVirtual,merchantId);
		}
		if (!updateList.isEmpty()) {
			updateSwcWithTx(updateList,isVirtual,merchantId);
		}
		if (!deleteList.isEmpty()) {
			deleteSwcWithTx(deleteList);
		}
	}

	/**
	 * 刷新仓库覆盖的数据
	 * @param inputsList 新的数据
	 * @param warehouseId 仓库id
	 */
	@Override
	public void saveOrUpdateWithTx(List<ImStoreWarehouseCoverageVO> inputsList, Long warehouseId) {
		// inputsList must not be null, since size() is called on it before anything else. The
		// three lists are only pre-sized to that count.
		List<ImStoreWarehouseCoverageVO> batchSaves = new ArrayList<>(inputsList.size());
		List<ImStoreWarehouseCoverageVO> batchUpdates = new ArrayList<>(inputsList.size());
		List<ImStoreWarehouseCoveragePO> batchDeletes = new ArrayList<>(inputsList.size());
		// The stored rows for the warehouse are the baseline the input is diffed against, so a
		// stored row whose id is absent from the input ends up deleted.
		List<ImStoreWarehouseCoveragePO> warehouseCoverageDbList = imStoreWarehouseCoverageMapper.listByWarehouseId(warehouseId,
				SystemContext.getCompanyId());
		compareAndSet(inputsList,warehouseCoverageDbList,batchSaves,batchUpdates,batchDeletes);
		//校验新增或者更新的数据的行政区划是否完整
		checkSave(batchSaves,batchUpdates, warehouseId);
		if ( CollectionUtils.isNotEmpty(batchSaves) ) {
			jdbcBatchSave(batchSaves);
		}
		if ( CollectionUtils.isNotEmpty(batchUpdates) ) {
			jdbcBatchUpdate(batchUpdates);
		}
		if ( CollectionUtils.isNotEmpty(batchDeletes) ) {
			// Deletes go row by row through the mapper using the stored row's id and the current
			// company id.
			for (ImStoreWarehouseCoveragePO coverageDelete : batchDeletes) {
				imStoreWarehouseCoverageMapper.delete(coverageDelete.getId(), SystemContext.getCompanyId());
			}
		}
	}

	/**
	 * jdbc批量更新
	 * @param batchUpdates 被更新
	 */
	private void jdbcBatchUpdate(List<ImStoreWarehouseCoverageVO> batchUpdates) {
		// Each parameter array must follow the placeholder order: the five SET values first, then
		// company_id and id for the WHERE clause.
		List<Object[]> batchUpdateParams = new ArrayList<Object[]>();
		for (ImStoreWarehouseCoverageVO imStoreWarehouseCoverageVO : batchUpdates) {
			batchUpdateParams.add(new Object[] {
					imStoreWarehouseCoverageVO.getCountryCode(),
					imStoreWarehouseCoverageVO.getProvinceCode(),
					imStoreWarehouseCoverageVO.getCityCode(),
					imStoreWarehouseCoverageVO.getDistrictCode(),
					imStoreWarehouseCoverageVO.getIsAvailable(),
					imStoreWarehouseCoverageVO.getCompanyId(),
					imStoreWarehouseCoverageVO.getId()
					});
		}
		StringBuilder sql = new StringBuilder();
			sql.append("update im_store_warehouse_coverage ");
				sql.append(" set ");
			// The database bumps version_no and sets update_time on every updated row; callers do
			// not supply these.
			sql.append(" version_no = version_no +1, update_time = now(), ");
					sql.append(" country_code = ?, ");
					sql.append(" province_code = ?, ");
					sql.append(" city_code = ?, ");
					sql.append(" district_code = ?, ");
					sql.append(" is_available = ? ");
				sql.append(" where ");
				// Rows already marked deleted are never touched. The company id comes from each
				// VO, not from SystemContext.
				sql.append(" is_deleted = 0 ");
		sql.append(" and company_id = ? ");
		sql.append(" and id = ? ");
		// JdbcTemplate.batchUpdate runs the statement once for each parameter array.
		jdbcTemplate.batchUpdate(sql.toString(), batchUpdateParams);

	}

	/**
	 * jdbc批量新增
	 * @param batchSaves 新增
	 */
	private void jdbcBatchSave(List<ImStoreWarehouseCoverageVO> batchSaves) {

		List<Object[]> batchSaveParams = new ArrayList<>();
		for (ImStoreWarehouseCoverageVO imStoreWarehouseCoverageVO : batchSaves) {
			// A fresh id from UuidUtils is written into the input VO before its parameters are
			// read, so the caller's object carries the new id and any id it held is replaced.
			imStoreWarehouseCoverageVO.setId(UuidUtils.getUuid());
			// This gives 23 values per row, in the same order as the column list below minus
			// is_deleted and version_no.
			batchSaveParams.add(new Object[]{
					imStoreWarehouseCoverageVO.getStoreWarehouseId(),
					imStoreWarehouseCoverageVO.getCountryCode(),
					imStoreWarehouseCoverageVO.getProvinceCode(),
					imStoreWarehouseCoverageVO.getCityCode(),
					imStoreWarehouseCoverageVO.getDistrictCode(),
					imStoreWarehouseCoverageVO.getMerchantId(),
					imStoreWarehouseCoverageVO.getId(),
					imStoreWarehouseCoverageVO.getIsAvailable(),
					imStoreWarehouseCoverageVO.getCreateUserid(),
					imStoreWarehouseCoverageVO.getCreateUsername(),
					imStoreWarehouseCoverageVO.getCreateUserip(),
					imStoreWarehouseCoverageVO.getCreateUsermac(),
					imStoreWarehouseCoverageVO.getCreateTime(),
					imStoreWarehouseCoverageVO.getCreateTimeDb(),
					imStoreWarehouseCoverageVO.getServerIp(),
					imStoreWarehouseCoverageVO.getUpdateUserid(),
					imStoreWarehouseCoverageVO.getUpdateUsername(),
					imStoreWarehouseCoverageVO.getUpdateUserip(),
					imStoreWarehouseCoverageVO.getUpdateUsermac(),
					imStoreWarehouseCoverageVO.getUpdateTime(),
					imStoreWarehouseCoverageVO.getUpdateTimeDb(),
					imStoreWarehouseCoverageVO.getClientVersionno(),
					imStoreWarehouseCoverageVO.getCompanyId()});
		}
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO im_store_warehouse_coverage ( ");
					sql.append("store_warehouse_id, ");
					sql.append("country_code, ");
					sql.append("province_code, ");
					sql.append("city_code, ");
					sql.append("district_code, ");
					sql.append("merchant_id, ");
					sql.append("id, ");
					sql.append("is_available, ");
				sql.append("is_deleted, ");
				sql.append("version_no, ");
					sql.append("create_userid, ");
					sql.append("create_username, ");
					sql.append("create_userip, ");
					sql.append("create_usermac, ");
					sql.append("create_time, ");
					sql.append("create_time_db, ");
					sql.append("server_ip, ");
					sql.append("update_userid, ");
					sql.append("update_username, ");
					sql.append("update_userip, ");
					sql.append("update_usermac, ");
					sql.append("update_time, ");
					sql.append("update_time_db, ");
					sql.append("client_versionno, ");
				sql.append("company_id ");
		sql.append(") ");
		// The ninth and tenth values are literal zeros for is_deleted and version_no. The 23
		// placeholders around them line up with the 23-element parameter arrays.
		sql.append(" VALUES (?,?,?,?,?,?,?,?,0,0,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		jdbcTemplate.batchUpdate(sql.toString(), batchSaveParams);
	}

	/**
	 * 检查待新增和更新数据的行政区划编码（国家、省、市、区）是否完整
	 * @param batchSaves 待校验
	 * @param batchUpdates 待校验
	 * @param warehouseId 仓库id
	 */
	private void checkSave(List<ImStoreWarehouseCoverageVO> batchSaves, List<ImStoreWarehouseCoverageVO> batchUpdates, Long warehouseId) {
		// The warehouse is loaded only to obtain its merchant id, which then selects that
		// merchant's virtual coverage rows.
		ImStoreWarehouseVO imStoreWarehouseVO = imStoreWarehouseMange.get(warehouseId);
		List<ImStoreWarehouseCoveragePO> virtualCoverageByMerchantIdList = listVirtualByMerchantId(imStoreWarehouseVO.getMerchantId());
		// Maps each district code to its warehouse id; if two rows share a district code, the
		// later one in the list wins.
		Map<String,Long> districtCodeTimesByMerchantId = new HashMap<>(virtualCoverageByMerchantIdList.size());
		for ( ImStoreWarehouseCoveragePO virtualCoverage : virtualCoverageByMerchantIdList ) {
			districtCodeTimesByMerchantId.put(virtualCoverage.getDistrictCode(), virtualCoverage.getStoreWarehouseId());
		}
		List<ImStoreWarehouseCoverageVO> waitForCheck = new ArrayList<>(16);
		waitForCheck.addAll(batchSaves);
		waitForCheck.addAll(batchUpdates);
		Map<String,Long> districtCodeUsed = new HashMap<>(waitForCheck.size());
		for ( ImStoreWarehouseCoverageVO coverageVO : waitForCheck ) {
			// Only null is tested, so an empty-string code passes. The first incomplete row among
			// saves followed by updates throws.
			if ( coverageVO.getProvinceCode() == null || coverageVO.getCountryCode() == null || coverageVO.getCityCode() == null || coverageVO.getDistrictCode() == null) {
				throw OdyExceptionFactory.businessException("105149");
			}

		}


	}

	/**
	 * 数据库与页面数据对比，得出新增修改和删除
	 * @param inputs 前台
	 * @param fromDbs 数据库
	 * @param set2Saves 新增
	 * @param set2Updates 更新
	 * @param set2Deletes 删除
	 */
	private void compareAndSet(
			List<ImStoreWarehouseCoverageVO> inputs,
			List<ImStoreWarehouseCoveragePO> fromDbs,
			List<ImStoreWarehouseCoverageVO> set2Saves,
			List<ImStoreWarehouseCoverageVO> set2Updates,
			List<ImStoreWarehouseCoveragePO> set2Deletes) {
		// Input rows are indexed by id; if two input rows share an id, the later one is kept.
		Map<Long,ImStoreWarehouseCoverageVO> coverageFromPageContainIdMap = new HashMap<>(inputs.size());
		for ( ImStoreWarehouseCoverageVO coverageFromPageVO : inputs ) {
			// Any row without an id counts as new, whether or not an equal row already exists in
			// the database.
			if ( coverageFromPageVO.getId() == null ) {
				set2Saves.add(coverageFromPageVO);
			} else {
				coverageFromPageContainIdMap.put(coverageFromPageVO.getId(),coverageFromPageVO);
			}
		}
		// A stored row matched by id becomes an update only when equalsForSaveOrUpdate reports a
		// difference, and unmatched stored rows become deletes. Input ids not found among the
		// stored rows are neither saved nor updated. For example, stored ids {1,2} with input {id1
		// changed, id3, no id} give an update of 1, a delete of 2, a save of the id-less row, and
		// nothing for 3.
		for ( ImStoreWarehouseCoveragePO coverageFromDb : fromDbs ) {
			ImStoreWarehouseCoverageVO coverageFromPage = coverageFromPageContainIdMap.get(coverageFromDb.getId());
			if ( coverageFromPage != null ) {
				boolean dbNotEqPage = !coverageFromDb.equalsForSaveOrUpdate(coverageFromPage);
				if ( dbNotEqPage ) {
					set2Updates.add(coverageFromPage);
				}
			} else {
				set2Deletes.add(coverageFromDb);
			}
		}

	}

	/**
	 * 保存
	 * @param imStoreWarehouseCoverageList
	 * @param merchantId
	 */
	private void saveSwcWithTx(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList, Integer isVirtual, Long merchantId){
		// Repeats the caller's checks so the method also guards itself when called directly; the
		// whole list then goes to the mapper's batchSave in one call.
		if (isVirtual == null) {
			throw OdyExceptionFactory.businessException("105148");
		}
		if (merchantId == null) {
			throw OdyExceptionFactory.businessException("105063");
		}
		if (ArrayUtil.checkNull(imStoreWarehouseCoverageList)) {
			throw OdyExceptionFactory.businessException("105000");
		}
		imStoreWarehouseCoverageMapper.batchSave(imStoreWarehouseCoverageList);
	}

	/**
	 * 更新
	 * @param imStoreWarehouseCoverageList
	 * @param merchantId
	 */
	private void updateSwcWithTx(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList, Integer isVirtual, Long merchantId){
		if (isVirtual == null) {
			throw OdyExceptionFactory.businessException("105148");
		}
		if (merchantId == null) {
			throw OdyExceptionFactory.businessException("105063");
		}
		if (ArrayUtil.checkNull(imStoreWarehouseCoverageList)) {
			throw OdyExceptionFactory.businessException("105000");
		}
		// Updates are issued one mapper call per row.
		for (ImStoreWarehouseCoverageVO imStoreWarehouseCoverageVO : imStoreWarehouseCoverageList) {
			imStoreWarehouseCoverageMapper.update(imStoreWarehouseCoverageVO);
		}
	}

	/**
	 * 校验新增或编辑的区域编码是否与当前商家虚拟仓库覆盖范围已存在的区域编码重复
	 * @param imStoreWarehouseCoverageList
	 */
	private void checkedAreaCodeExist(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList,Long merchantId){
		for (ImStoreWarehouseCoverageVO imStoreWarehouseCoverageVO : imStoreWarehouseCoverageList) {
			// Asks the warehouse service how many virtual coverage rows of this merchant use the
			// row's district code, also passing the row's id. The first positive count throws, so
			// later rows are not checked.
			int count = imStoreWarehouseMange.countVirtualSwcByAreaCodes(imStoreWarehouseCoverageVO.getDistrictCode(),merchantId,imStoreWarehouseCoverageVO.getId());
			if (count > 0) {
				throw OdyExceptionFactory.businessException("105150");
			}
		}
	}

	/**
	 * 删除
	 * @param imStoreWarehouseCoverageList
	 */
	private void deleteSwcWithTx(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList){
		if (ArrayUtil.checkNull(imStoreWarehouseCoverageList)) {
			throw OdyExceptionFactory.businessException("105000");
		}
		// Each row is deleted by its id under the current company id.
		for (ImStoreWarehouseCoverageVO imStoreWarehouseCoverageVO : imStoreWarehouseCoverageList) {
			imStoreWarehouseCoverageMapper.delete(imStoreWarehouseCoverageVO.getId(), SystemContext.getCompanyId());
		}
	}
}
