/*
 * Maintains the delivery coverage rows (country, province, city and district codes) of a store
 * warehouse, with reads scoped to the company held in SystemContext. There are two save paths.
 * saveOrUpdateSwcWithTx sorts page rows by id and checked flag and passes them to the mapper-based
 * save, update and delete methods. saveOrUpdateWithTx instead compares page rows with the
 * warehouse's stored rows, checks that every written row has all four area codes, then writes
 * inserts and updates as JdbcTemplate batches and deletes row by row through the mapper. Bad input
 * is rejected by throwing business exceptions identified by code strings.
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

@Service
public class ImStoreWarehouseCoverageManageImpl implements ImStoreWarehouseCoverageManage {

    @Autowired
    private ImStoreWarehouseCoverageMapper imStoreWarehouseCoverageMapper;

    @Autowired
    private ImStoreWarehouseMange imStoreWarehouseMange;

    /**
     * Used by the two batch helpers, which write SQL directly instead of going through the mapper.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public List<ImStoreWarehouseCoveragePO> listByWarehouseId(Long warehouseId) {
        // A null warehouse id fails here with business code 100206 before any query runs.
        if (null == warehouseId) {
            throw OdyExceptionFactory.businessException("100206");
        }
        // Company scoping comes from the calling context, not from the caller, so the same
        // warehouse id yields no rows under another company.
        return imStoreWarehouseCoverageMapper.listByWarehouseId(warehouseId, SystemContext.getCompanyId());
    }

    @Override
    public List<ImStoreWarehouseCoveragePO> listVirtualByMerchantId(Long merchantId) {
        // The merchant id is required here; checkSave relies on this, so a warehouse without a
        // merchant aborts a save with code 100006.
        if (null == merchantId) {
            throw OdyExceptionFactory.businessException("100006");
        }
        return imStoreWarehouseCoverageMapper.listVirtualByMerchantId(merchantId, SystemContext.getCompanyId());
    }

    /**
     * 1、判断是否是 新增 或 修改
     * <p>
     * 2、批量新增、修改或删除
     * <p>
     *
     * @param imStoreWarehouseCoverageList
     */
    @Override
    public void saveOrUpdateSwcWithTx(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList, Integer isVirtual, Long merchantId) {
        // All three arguments are checked up front, so nothing is written when any of them is
        // missing.
        if (ArrayUtil.checkNull(imStoreWarehouseCoverageList)) {
            throw OdyExceptionFactory.businessException("100062");
        }
        if (null == isVirtual) {
            throw OdyExceptionFactory.businessException("100207");
        }
        if (null == merchantId) {
            throw OdyExceptionFactory.businessException("100006");
        }

        // Each input row lands in at most one of these groups, decided by whether it has an id and
        // whether it is checked.
        List<ImStoreWarehouseCoverageVO> saveList = new ArrayList<>();
        List<ImStoreWarehouseCoverageVO> updateList = new ArrayList<>();
        List<ImStoreWarehouseCoverageVO> deleteList = new ArrayList<>();
        /**
         * 1、筛选出执行 新增和修改的覆盖范围
         */
        for (ImStoreWarehouseCoverageVO imStoreWarehouseCoverageVO : imStoreWarehouseCoverageList) {
            // Rows without an id are new. They are saved only when checked; an unchecked new row
            // is dropped, since there is nothing stored to remove.
            if (imStoreWarehouseCoverageVO.getId() == null) {
                //需要进行实际仓库是否 是 选中状态
                if (imStoreWarehouseCoverageVO.getChecked()) {
                    saveList.add(imStoreWarehouseCoverageVO);
                }
                continue;
            }
            // For example, {id 5, checked} goes to updates and {id 7, unchecked} falls through to
            // deletes, so unchecking a stored row removes it.
            if (imStoreWarehouseCoverageVO.getChecked()) {
                updateList.add(imStoreWarehouseCoverageVO);
                continue;
            }
            deleteList.add(imStoreWarehouseCoverageVO);
        }

        //新增
        if (!saveList.isEmpty()) {
            // The groups are written in the order saves, updates, deletes, each only when
            // non-empty, because the called methods throw 100062 for a list that
            // ArrayUtil.checkNull flags.
            this.saveSwcWithTx(saveList, isVirtual, merchantId);
        }
        //修改
        if (!updateList.isEmpty()) {
            this.updateSwcWithTx(updateList, isVirtual, merchantId);
        }

        //删除 和  不选中同等
        if (!deleteList.isEmpty()) {
            this.deleteSwcWithTx(deleteList);
        }
    }

    /**
     * 原来的覆盖范围 like
     * <p>
     * f (o3,综合的综合的)        o (o3) -- 区 --  o o o
     * <p>
     * f (o1,综合的北京)          o (o1) -- 区 --  o o o
     * <p>
     * f (o4,科创综合的交付仓)    o (o4) -- 区 --  o o o
     * <p>
     * f (o5,交付仓)              o (o5) -- 区 --  o o o
     *
     * ------------------------
     * <p>
     * 修改覆盖范围 例： 覆盖区域修改时    f (o1,综合的北京) 修改为 f (o2,综合的北京)           o (o2) -- 区 --  o o o
     * f (o3,综合的综合的)        o (o3) -- 区 --  o o o
     * f (o4,科创综合的交付仓)    o (o4) -- 区 --  o o o
     * f (o5,交付仓)              o (o5) -- 区 --  o o o
     * <p>
     * <p>
     * ---------------------
     * 新增覆盖范围 例： 新增了覆盖范围    f (o1,综合的北京)        o (o1) --区 --  o o o
     * f (o3,综合的综合的)        o (o3) -- 区 --  o o o
     * f (o4,科创综合的交付仓)    o (o4) -- 区 --  o o o
     * f (o5,交付仓)              o (o5) -- 区 --  o o o
     * f (o6,新增北京)            o (o6) -- 区 --  o o x
     *
     * ---------------------------
     *
     *
     * @param imStoreWarehouseCoverageList
     * @param warehouseId
     */
    @Override
    public void saveOrUpdateWithTx(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList, Long warehouseId) {
        // Rows to delete are kept as stored POs because they come from the database side of the
        // comparison, not from the page.
        List<ImStoreWarehouseCoverageVO> batchSaves = new ArrayList<>(imStoreWarehouseCoverageList.size());
        List<ImStoreWarehouseCoverageVO> batchUpdates = new ArrayList<>(imStoreWarehouseCoverageList.size());
        List<ImStoreWarehouseCoveragePO> batchDeletes = new ArrayList<>(imStoreWarehouseCoverageList.size());
        // The current stored coverage of the warehouse is the baseline against which page rows are
        // classified.
        List<ImStoreWarehouseCoveragePO> imStoreWarehouseCoverageVOList = imStoreWarehouseCoverageMapper.listByWarehouseId(warehouseId,
                SystemContext.getCompanyId());

        // Fills the three lists in place. Page rows without an id become inserts, changed rows
        // with a known id become updates, and stored rows absent from the page become deletes.
        this.compareAndSet(imStoreWarehouseCoverageList, imStoreWarehouseCoverageVOList, batchSaves, batchUpdates, batchDeletes);

        //JdbcTemplate saveParams
        this.checkSave(batchSaves, batchUpdates, warehouseId);
        // checkSave runs before this first write, so a row missing an area code stops the call
        // with nothing inserted, updated or deleted.
        if (CollectionUtils.isNotEmpty(batchSaves)) {
            this.jdbcBatchSave(batchSaves);
        }
        //JdbcTemplate updParams
        if (CollectionUtils.isNotEmpty(batchUpdates)) {
            this.jdbcBatchUpdate(batchUpdates);
        }
        if (CollectionUtils.isNotEmpty(batchDeletes)) {
            // Each stale row is deleted separately by passing the mapper a fresh PO that carries
            // only its id.
            for (ImStoreWarehouseCoveragePO coverageToDelete : batchDeletes) {
                ImStoreWarehouseCoveragePO imStoreWarehouseCoverage = new ImStoreWarehouseCoveragePO();
                imStoreWarehouseCoverage.setId(coverageToDelete.getId());
                imStoreWarehouseCoverageMapper.delete(imStoreWarehouseCoverage);
            }
        }
    }

    /**
     * Inserts every new row in a single JDBC batch. The parameter order in each array has to
     * follow the column list below exactly.
     */
    private void jdbcBatchSave(List<ImStoreWarehouseCoverageVO> batchSaves) {

        List<Object[]> batchSaveParams = new ArrayList<>();
        for (ImStoreWarehouseCoverageVO storeWarehouseCoverageVO : batchSaves) {
            // A fresh UUID-based id is written back onto the VO itself, so the caller's objects
            // hold their new ids after the insert.
            storeWarehouseCoverageVO.setId(UuidUtils.getUuid());
            // Twenty-three values fill the twenty-three placeholders: eight before the two literal
            // columns and fifteen after them.
            batchSaveParams.add(new Object[]{
                    storeWarehouseCoverageVO.getStoreWarehouseId(),
                    storeWarehouseCoverageVO.getCountryCode(),
                    storeWarehouseCoverageVO.getProvinceCode(),
                    storeWarehouseCoverageVO.getCityCode(),
                    storeWarehouseCoverageVO.getDistrictCode(),
                    storeWarehouseCoverageVO.getMerchantId(),
                    storeWarehouseCoverageVO.getId(),
                    storeWarehouseCoverageVO.getIsAvailable(),
                    storeWarehouseCoverageVO.getCreateUserid(),
                    storeWarehouseCoverageVO.getCreateUsername(),
                    storeWarehouseCoverageVO.getCreateUserip(),
                    storeWarehouseCoverageVO.getCreateUsermac(),
                    storeWarehouseCoverageVO.getCreateTime(),
                    storeWarehouseCoverageVO.getCreateTimeDb(),
                    storeWarehouseCoverageVO.getServerIp(),
                    storeWarehouseCoverageVO.getUpdateUserid(),
                    storeWarehouseCoverageVO.getUpdateUsername(),
                    storeWarehouseCoverageVO.getUpdateUserip(),
                    storeWarehouseCoverageVO.getUpdateUsermac(),
                    storeWarehouseCoverageVO.getUpdateTime(),
                    storeWarehouseCoverageVO.getUpdateTimeDb(),
                    storeWarehouseCoverageVO.getClientVersionno(),
                    storeWarehouseCoverageVO.getCompanyId()
            });
        }

        // The column list names 25 columns; is_deleted and version_no are not bound but set to the
        // literal 0 in VALUES.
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
        // The two literal zeros line up with is_deleted and version_no, the ninth and tenth
        // columns.
        sql.append(" VALUES (?,?,?,?,?,?,?,?,0,0,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        jdbcTemplate.batchUpdate(sql.toString(), batchSaveParams);
    }

    /**
     * Updates changed rows in one JDBC batch. The seven values per row follow the order of the
     * placeholders: four area codes, availability, company, id.
     */
    private void jdbcBatchUpdate(List<ImStoreWarehouseCoverageVO> batchUpdates) {
        List<Object[]> batchUpdateParams = new ArrayList<>();
        for (ImStoreWarehouseCoverageVO storeWarehouseCoverageVO : batchUpdates) {

            // The company id is taken from each VO rather than from SystemContext, so a VO with a
            // different company id matches no row.
            batchUpdateParams.add(new Object[]{
                    storeWarehouseCoverageVO.getCountryCode(),
                    storeWarehouseCoverageVO.getProvinceCode(),
                    storeWarehouseCoverageVO.getCityCode(),
                    storeWarehouseCoverageVO.getDistrictCode(),
                    storeWarehouseCoverageVO.getIsAvailable(),
                    storeWarehouseCoverageVO.getCompanyId(),
                    storeWarehouseCoverageVO.getId()
            });
        }

        StringBuilder sql = new StringBuilder();
        sql.append("update im_store_warehouse_coverage ");
        sql.append(" set ");
        // version_no is incremented and update_time is set by the database clock on every matched
        // row, whether or not a value actually changed.
        sql.append(" version_no = version_no +1, update_time = now(), ");
        sql.append(" country_code = ?, ");
        sql.append(" province_code = ?, ");
        sql.append(" city_code = ?, ");
        sql.append(" district_code = ?, ");
        sql.append(" is_available = ? ");
        sql.append(" where ");
        // Rows already flagged deleted, or belonging to another company, are left untouched
        // without an error; the batch just reports zero rows for them.
        sql.append(" is_deleted = 0 ");
        sql.append(" and company_id = ? ");
        sql.append(" and id = ? ");
        jdbcTemplate.batchUpdate(sql.toString(), batchUpdateParams);
    }


    /**
     * Runs before any write in saveOrUpdateWithTx. It loads the warehouse to reach its merchant,
     * then checks every pending insert and update.
     */
    private void checkSave(List<ImStoreWarehouseCoverageVO> batchSaves, List<ImStoreWarehouseCoverageVO> batchUpdates, Long warehouseId) {
        ImStoreWarehouseVO imStoreWarehouseVO = imStoreWarehouseMange.get(warehouseId);
        // Goes through listVirtualByMerchantId, so a warehouse with no merchant id fails here with
        // 100006.
        List<ImStoreWarehouseCoveragePO> virtualCoverageByMerchantIdList = this.listVirtualByMerchantId(imStoreWarehouseVO.getMerchantId());
        Map<String, Long> districtCodeTimesByMerchantId = new HashMap<>(virtualCoverageByMerchantIdList.size());
        for (ImStoreWarehouseCoveragePO virtualCoverage : virtualCoverageByMerchantIdList) {
            districtCodeTimesByMerchantId.put(virtualCoverage.getDistrictCode(), virtualCoverage.getStoreWarehouseId());
        }
        List<ImStoreWarehouseCoverageVO> waitForCheck = new ArrayList<>(16);
        waitForCheck.addAll(batchSaves);
        waitForCheck.addAll(batchUpdates);

        //key区域 +  value 次数
        Map<String, Long> districtCodeTimesByPage = new HashMap<>(waitForCheck.size());
        // Both new and changed rows are checked, because both are written with all four codes;
        // unchanged and deleted rows are skipped.
        for (ImStoreWarehouseCoverageVO coverageVO : waitForCheck) {
            // 省市区必传
            if (coverageVO.getProvinceCode() == null ||
                    coverageVO.getCountryCode() == null ||
                    coverageVO.getCityCode() == null ||
                    coverageVO.getDistrictCode() == null
            ) {
                // The first row missing any of country, province, city or district code aborts the
                // whole save with 100208.
                throw OdyExceptionFactory.businessException("100208");
            }
        }
    }


    /**
     * Compares page input with stored rows by id and appends to the three caller-supplied lists,
     * without clearing them first.
     */
    private void compareAndSet(List<ImStoreWarehouseCoverageVO> inputs, List<ImStoreWarehouseCoveragePO> fromDbs, List<ImStoreWarehouseCoverageVO> set2Saves, List<ImStoreWarehouseCoverageVO> set2Updates, List<ImStoreWarehouseCoveragePO> set2Deletes) {
        Map<Long, ImStoreWarehouseCoverageVO> coverageFromPageContainIdMap = new HashMap<>(inputs.size());
        for (ImStoreWarehouseCoverageVO coverageFromPageVO : inputs) {
            // A row without an id is always an insert, even if its area codes equal an existing
            // stored row.
            if (coverageFromPageVO.getId() == null) {
                //id空只考虑新增
                set2Saves.add(coverageFromPageVO);
            } else {
                // Ids are keyed so each stored row is matched in constant time; if the page
                // repeats an id, the last such row wins.
                coverageFromPageContainIdMap.put(coverageFromPageVO.getId(), coverageFromPageVO);
            }
        }

        // The loop runs over stored rows, so a page row whose id is not stored for this warehouse
        // and company is neither inserted nor updated. Example: page [no id, id 1 changed, id 2
        // same] against stored [1, 2, 3] gives saves [no id], updates [1], deletes [3].
        for (ImStoreWarehouseCoveragePO coverageFromDb : fromDbs) {
            ImStoreWarehouseCoverageVO coverageFromPage = coverageFromPageContainIdMap.get(coverageFromDb.getId());
            if (coverageFromPage != null) {
                //有id的对比内容是否相等
                boolean dbNotEqPage = !coverageFromDb.equalsForSaveOrUpdate(coverageFromPage);
                if (dbNotEqPage) {
                    //在 set2Updates 的属性有 修改，需要及时的在 SQL 中 set为 上
                    set2Updates.add(coverageFromPage);
                }
            } else {
                //有db,没有page数据 ， 删除
                set2Deletes.add(coverageFromDb);
            }
        }
    }

    /**
     * Checks the flag, the merchant and the list, then inserts the whole list in one mapper batch
     * call.
     */
    @Override
    public void saveSwcWithTx(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList, Integer isVirtual, Long merchantId) {
        if (null == isVirtual) {
            throw OdyExceptionFactory.businessException("100207");
        }
        if (null == merchantId) {
            throw OdyExceptionFactory.businessException("100006");
        }
        if (ArrayUtil.checkNull(imStoreWarehouseCoverageList)) {
            throw OdyExceptionFactory.businessException("100062");
        }
        // The rows are passed as given; no ids or audit fields are filled in here.
        imStoreWarehouseCoverageMapper.batchSave(imStoreWarehouseCoverageList);
    }

    /**
     * Same checks as saveSwcWithTx, but rows are written one at a time.
     */
    @Override
    public void updateSwcWithTx(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList, Integer isVirtual, Long merchantId) {
        if (null == isVirtual) {
            throw OdyExceptionFactory.businessException("100207");
        }
        if (null == merchantId) {
            throw OdyExceptionFactory.businessException("100006");
        }
        if (ArrayUtil.checkNull(imStoreWarehouseCoverageList)) {
            throw OdyExceptionFactory.businessException("100062");
        }
        //逐条修改
        for (ImStoreWarehouseCoverageVO imStoreWarehouseCoverageVO : imStoreWarehouseCoverageList) {
            // One mapper update per row, so the number of statements grows with the size of the
            // list.
            imStoreWarehouseCoverageMapper.update(imStoreWarehouseCoverageVO);
        }
    }

    private void checkedAreaCodeExist(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList, Long merchantId) {
        for (ImStoreWarehouseCoverageVO imStoreWarehouseCoverageVO : imStoreWarehouseCoverageList) {

            /**
             * 新增 和 修改 的区域不能 和虚仓的区域重复, 包括  已经是虚仓占用的区域
             */
            int count = imStoreWarehouseMange.countVirtualSwcByAreaCodes(imStoreWarehouseCoverageVO.getDistrictCode(), merchantId, imStoreWarehouseCoverageVO.getId());
            if (count > 0) {
                throw OdyExceptionFactory.businessException("100209");
            }
        }
    }

    /**
     * Only the id of each VO is used; the checked flag and area codes are ignored.
     */
    @Override
    public void deleteSwcWithTx(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList) {
        if (ArrayUtil.checkNull(imStoreWarehouseCoverageList)) {
            throw OdyExceptionFactory.businessException("100062");
        }
        // Each row is deleted separately through a PO that carries only its id, in the same way as
        // the deletes in saveOrUpdateWithTx.
        for (ImStoreWarehouseCoverageVO imStoreWarehouseCoverageVO : imStoreWarehouseCoverageList) {
            ImStoreWarehouseCoveragePO imStoreWarehouseCoverage = new ImStoreWarehouseCoveragePO();
            imStoreWarehouseCoverage.setId(imStoreWarehouseCoverageVO.getId());
            imStoreWarehouseCoverageMapper.delete(imStoreWarehouseCoverage);
        }
    }

}
