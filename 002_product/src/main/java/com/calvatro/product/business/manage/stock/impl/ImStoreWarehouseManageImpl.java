/*
 * Manages warehouse records for the stock module: paged and filtered lookups, and three save paths
 * for central warehouses (type 1, real), store warehouses (type 2, real, each paired with a
 * virtual copy) and virtual warehouses. Each save path first rejects a duplicate name or code and
 * a duplicate external code and area pair. It then fills company and merchant data and inserts
 * when the id is null, otherwise updates. New real warehouses are linked to a department over RPC
 * and announced over MQ when their WMS switch is 1. Coverage areas, channels and stock-mapping
 * rules are written after the warehouse row so they can carry its id.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.stock.StockProducerMq;
import com.calvatro.product.business.dao.stock.ImStoreWarehouseMapper;
import com.calvatro.product.business.dao.stock.ImWarehousePushLogMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseChannelManage;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseCoverageManage;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseMange;
import com.calvatro.product.business.manage.stock.ImWarehouseStockMappingRuleManage;
import com.calvatro.product.business.utils.ArrayUtil;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.ImStoreWarehouseDTO;
import com.calvatro.product.model.dto.stock.StoreAvailabelStockBatchQueryDTO;
import com.calvatro.product.model.enums.common.StockCommonEnum;
import com.calvatro.product.model.enums.stock.StockStatusEnum;
import com.calvatro.product.model.enums.stock.StockTypeEnum;
import com.calvatro.product.model.po.stock.ImStoreWarehousePO;
import com.calvatro.product.model.po.stock.ImWarehousePushLogPO;
import com.calvatro.product.model.po.stock.ImWarehouseStockMappingRulePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseChannelVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseCoverageVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockMappingRuleVO;
import com.calvatro.product.model.vo.stock.WarehousePushVO;
import com.calvatro.user.client.api.UserContainer;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.ouser.request.DepartmentRelDepartmentToOrgRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Save methods change the VOs passed in (type, virtual flag, company, merchant info, WMS switch)
 * and return the VO's id read back after the mapper call.
 */
@Service
public class ImStoreWarehouseManageImpl  implements ImStoreWarehouseMange {

    private final Logger logger = LoggerFactory.getLogger(ImStoreWarehouseMange.class);

    @Autowired
    private OuserRpcService ouserRpcService;

    @Autowired
    private ImStoreWarehouseMapper imStoreWarehouseMapper;

    @Autowired
    private ImStoreWarehouseCoverageManage imStoreWarehouseCoverageManage;

    @Autowired
    private ImStoreWarehouseChannelManage imStoreWarehouseChannelManage;

    @Autowired
    private ImWarehouseStockMappingRuleManage imWarehouseStockMappingRuleManage;

    @Autowired
    private MerchantRpcService merchantRpcService;

    @Autowired
    private ImWarehousePushLogMapper imWarehousePushLogMapper;

    @Override
    public PageResult<ImStoreWarehouseVO> listByPage(ImStoreWarehouseVO imStoreWarehouseVO) {

        // A page size of zero or less falls back to 10; for example, -5 becomes 10.
        if (imStoreWarehouseVO.getItemsPerPage() <= 0) {
            imStoreWarehouseVO.setItemsPerPage(10);
        }

        //分页数超过限定数
        if (imStoreWarehouseVO.getItemsPerPage() > MpCommonConstant.getMaxItemsPrePage()) {
            // This check runs after the default is applied, so a zero request never fails here;
            // only sizes above the configured maximum raise 100210.
            throw OdyExceptionFactory.businessException("100210");
        }

        //总量
        int count = imStoreWarehouseMapper.countByParam(imStoreWarehouseVO);

        // An empty count skips the page query and returns an empty page with total 0.
        if (count <= 0){
            return new PageResult(Collections.emptyList(), 0);
        }

        //分页
        List<ImStoreWarehouseVO> imStoreWarehouseList =
                imStoreWarehouseMapper.listByPage(imStoreWarehouseVO);

        // The total comes from the separate count query, so it covers the whole filter, not just
        // the rows on this page.
        return new PageResult(imStoreWarehouseList, count);
    }

    @Override
    public Long saveOrUpdateCenterTypeWithTx(final ImStoreWarehouseVO centerTypeVO,
                                             final List<ImStoreWarehouseCoverageVO> storeWarehouseCoverageList) {

        // A null answer from the mapper counts as no duplicate; only an explicit true raises
        // 100211.
        Boolean existByWarehouseNameOrWarehouseCode = imStoreWarehouseMapper.existByWarehouseNameOrWarehouseCode(centerTypeVO);

        if (null != existByWarehouseNameOrWarehouseCode && existByWarehouseNameOrWarehouseCode) {
            throw OdyExceptionFactory.businessException("100211");
        }

        // Whatever the caller sent, a central warehouse is stored as type 1 and as a real
        // (non-virtual) warehouse.
        centerTypeVO.setWarehouseType(StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_1.getCode());

        centerTypeVO.setIsVirtualWarehouse(0);

        //验证外部仓库编码与外部仓库区域编码是否重复
        if (null != centerTypeVO.getOutWarehouseCode() &&
                StringUtils.isNotBlank(centerTypeVO.getOutWarehouseCode())) {
            // This check runs only for a non-blank external code; a null or blank code skips it.
            Boolean existByOutWarehouseCodeAndOutWarehouseAreaCode =
                    imStoreWarehouseMapper.existByOutWarehouseCodeAndOutWarehouseAreaCode(centerTypeVO);
            if (null != existByOutWarehouseCodeAndOutWarehouseAreaCode && existByOutWarehouseCodeAndOutWarehouseAreaCode) {
                throw OdyExceptionFactory.businessException("100212");
            }
        }

        // Company id, merchant info and the default sync rule are filled before the write, so both
        // insert and update carry them.
        checkSaveAndSet(centerTypeVO);

        // A null id means create: the row is inserted first, because the department link and the
        // WMS message need the id that save fills in.
        if (centerTypeVO.getId() == null) {
            imStoreWarehouseMapper.save(centerTypeVO);
            //建立部门和商品组织关系
            relDepartment(centerTypeVO);
            // WMS创建仓后
            wmsInsertSync(centerTypeVO);
        } else {
            // The update path does not touch the department link and pushes to WMS only when both
            // the flag and the WMS switch are 1.
            imStoreWarehouseMapper.update(centerTypeVO);
            // WMS修改仓后回写
            wmsUpdateNameSync(centerTypeVO);
        }

        // Without a coverage list the coverage manager is not called at all.
        if (CollectionUtils.isEmpty(storeWarehouseCoverageList)) {
            return centerTypeVO.getId();
        }

        // Each coverage entry is stamped with this warehouse's id and merchant, so callers need
        // not set them.
        for (ImStoreWarehouseCoverageVO storeWarehouseCoverageVO : storeWarehouseCoverageList) {
            storeWarehouseCoverageVO.setStoreWarehouseId(centerTypeVO.getId());
            storeWarehouseCoverageVO.setMerchantId(centerTypeVO.getMerchantId());
        }

        // The warehouse id is also passed separately so the coverage manager can act on the whole
        // set for this warehouse.
        imStoreWarehouseCoverageManage.saveOrUpdateWithTx(storeWarehouseCoverageList, centerTypeVO.getId());

        return centerTypeVO.getId();
    }

    /**
     * Links a newly created warehouse to its department; a missing department id raises 100213,
     * and a false reply from the user service raises 100214.
     */
    private void relDepartment(final ImStoreWarehouseVO centerTypeVO) {
        if (centerTypeVO.getDepartmentId() == null) {
            throw OdyExceptionFactory.businessException("100213");
        }
        DepartmentRelDepartmentToOrgRequest param = new DepartmentRelDepartmentToOrgRequest();
        param.setId(centerTypeVO.getDepartmentId());
        param.setEntityType(3);
        param.setEntityId(centerTypeVO.getId());
        param.setEntityName(centerTypeVO.getWarehouseName());

        // The acting user id is sent only when someone is logged in; otherwise the request carries
        // none.
        if(UserContainer.isLogin()){
            param.setUserId(UserContainer.getUserInfo().getUserId());
        }
        boolean result = ouserRpcService.relDepartmentToOrg(param);
        if(!result){
            throw OdyExceptionFactory.businessException("100214");
        }
    }

    @Override
    public Long saveOrUpdateStoreTypeWithTx(ImStoreWarehouseVO storeTypeVO) {
        Boolean existByWarehouseNameOrWarehouseCode = imStoreWarehouseMapper.existByWarehouseNameOrWarehouseCode(storeTypeVO);

        if (null != existByWarehouseNameOrWarehouseCode && existByWarehouseNameOrWarehouseCode) {
            throw OdyExceptionFactory.businessException("100211");
        }

        // Store warehouses are stored as type 2 and as real warehouses before the virtual copy is
        // made.
        storeTypeVO.setWarehouseType(StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_2.getCode());
        storeTypeVO.setIsVirtualWarehouse(0);

        if (null != storeTypeVO.getOutWarehouseCode() && StringUtils.isNotBlank(storeTypeVO.getOutWarehouseCode())) {
            Boolean existByOutWarehouseCodeAndOutWarehouseAreaCode =
                    imStoreWarehouseMapper.existByOutWarehouseCodeAndOutWarehouseAreaCode(storeTypeVO);
            if (null != existByOutWarehouseCodeAndOutWarehouseAreaCode && existByOutWarehouseCodeAndOutWarehouseAreaCode) {
                throw OdyExceptionFactory.businessException("100212");
            }
        }

        checkSaveAndSet(storeTypeVO);

        // The virtual copy is taken after checkSaveAndSet, so any fields it copies already hold
        // the company, merchant info and sync rule.
        final ImStoreWarehouseVO virtualStoreWarehouseVO = storeTypeVO.cloneVirtualVO();

        // The list keeps the store warehouse first and its virtual copy second; both inserts and
        // updates go through it.
        List<ImStoreWarehouseVO> storeAndVirtualList = new ArrayList<>(2);
        storeAndVirtualList.add(storeTypeVO);
        storeAndVirtualList.add(virtualStoreWarehouseVO);

        if (storeTypeVO.getId() == null) {
            // Both rows are inserted in one batch call; the mapping rule built afterwards needs
            // the ids of both.
            imStoreWarehouseMapper.batchSave(storeAndVirtualList);
            //建立部门和商品组织关系
            relDepartment(storeTypeVO);
            // WMS创建仓后
            wmsInsertSync(storeTypeVO);
            //建立门店仓与其虚仓的库存映射规则
            ImWarehouseStockMappingRulePO imWarehouseStockMappingRule =
                    ImWarehouseStockMappingRulePO.buildByWarehouse(storeTypeVO, virtualStoreWarehouseVO);
            // The new rule maps the store warehouse to its own virtual copy.
            imWarehouseStockMappingRuleManage.saveOrUpdateWithTx(imWarehouseStockMappingRule);
            return storeTypeVO.getId();
        } else {
            //修改门店虚仓
            List<ImWarehouseStockMappingRuleVO> virtualMappingList =
                    imWarehouseStockMappingRuleManage.listByParam(new ImWarehouseStockMappingRulePO(storeTypeVO.getId(),
                            storeTypeVO.getMerchantId()));
            // An update needs exactly one mapping rule for this store warehouse and merchant; zero
            // rules or two and more raise 100215.
            if (CollectionUtils.isEmpty(virtualMappingList) || virtualMappingList.size() > 1) {
                throw OdyExceptionFactory.businessException("100215");
            }

            ImWarehouseStockMappingRuleVO mappingRuleVO = virtualMappingList.get(0);
            // The copy takes the rule's target warehouse id, so the update below hits the existing
            // virtual row.
            virtualStoreWarehouseVO.setId(mappingRuleVO.getTargetWarehouseId());

            // The rows are updated one at a time: the store warehouse, then its virtual copy.
            for (ImStoreWarehouseVO update : storeAndVirtualList) {
                imStoreWarehouseMapper.update(update);
            }

            ImWarehouseStockMappingRulePO imWarehouseStockMappingRule =
                    ImWarehouseStockMappingRulePO.buildByWarehouse(storeTypeVO, virtualStoreWarehouseVO);
            // Reusing the existing rule id makes saveOrUpdate change that rule rather than add a
            // second one, which the single-rule check above would then reject.
            imWarehouseStockMappingRule.setId(mappingRuleVO.getId());
            imWarehouseStockMappingRuleManage.saveOrUpdateWithTx(imWarehouseStockMappingRule);

            // WMS修改仓后回写
            wmsUpdateNameSync(storeTypeVO);

            return storeTypeVO.getId();
        }
    }

    /**
     * 仓修改WMS同步
     * @param imStoreWarehouseVO
     */
    private void wmsUpdateNameSync(ImStoreWarehouseVO imStoreWarehouseVO){
        // Pushes a changed warehouse to WMS only when both the flag and the WMS switch equal 1;
        // the merchant is not notified on update.
        if(imStoreWarehouseVO.getFlag() == 1) {
            if (imStoreWarehouseVO.getWmsSwitch() == 1) {
                StockProducerMq.warehouseInfoNotifyPushWms(imStoreWarehouseVO);
            }
        }
    }
    /**
     * 仓创建WMS同步
     * @param imStoreWarehouseVO
     */
    private void wmsInsertSync(ImStoreWarehouseVO imStoreWarehouseVO) {
        // On create, a WMS switch of 1 sends two messages, one to WMS and one to the merchant
        // side; any other value sends nothing.
        if(imStoreWarehouseVO.getWmsSwitch() == 1){
            StockProducerMq.warehouseInfoNotifyPushWms(imStoreWarehouseVO);
            StockProducerMq.warehouseInfoNotifyMerchant(imStoreWarehouseVO);
        }
    }

    /**
     * Virtual warehouses get no department link and no WMS message, unlike the two real-warehouse
     * paths.
     */
    @Override
    public Long saveOrUpdateVirtualWithTx(final ImStoreWarehouseVO virtualInfo,
                                          final List<ImStoreWarehouseCoverageVO> virtualCoverages,
                                          final List<ImStoreWarehouseChannelVO> virtualChannelMappings) {

        Boolean existByWarehouseNameOrWarehouseCode = imStoreWarehouseMapper.existByWarehouseNameOrWarehouseCode(virtualInfo);

        if (null != existByWarehouseNameOrWarehouseCode && existByWarehouseNameOrWarehouseCode) {
            throw OdyExceptionFactory.businessException("100211");
        }

        // A virtual warehouse is flagged virtual and stored as type 1, the same type as a central
        // warehouse.
        virtualInfo.setIsVirtualWarehouse(1);
        virtualInfo.setWarehouseType(StockTypeEnum.IM_STORE_WAREHOUSE_WAREHOUSE_TYPE_1.getCode());

        if (null != virtualInfo.getOutWarehouseCode() &&
                StringUtils.isNotBlank(virtualInfo.getOutWarehouseCode())) {
            Boolean existByOutWarehouseCodeAndOutWarehouseAreaCode =
                    imStoreWarehouseMapper.existByOutWarehouseCodeAndOutWarehouseAreaCode(virtualInfo);

            if (null != existByOutWarehouseCodeAndOutWarehouseAreaCode && existByOutWarehouseCodeAndOutWarehouseAreaCode) {
                throw OdyExceptionFactory.businessException("100212");
            }
        }

        // The WMS switch is forced off, which also keeps the warehouse out of
        // syncRealWarehouseToWms, as that method selects switch 1 and non-virtual only.
        virtualInfo.setWmsSwitch(0);
        // Unlike checkSaveAndSet, this does not set the company id or a default sync rule.
        checkVirtualSaveAndSet(virtualInfo);

        if (virtualInfo.getId() == null) {
            imStoreWarehouseMapper.save(virtualInfo);
        } else {
            imStoreWarehouseMapper.update(virtualInfo);
        }

        // Coverage is required for a virtual warehouse, but it is checked after the warehouse row
        // has been written.
        if (CollectionUtils.isEmpty(virtualCoverages)) {
            throw OdyExceptionFactory.businessException("100216");
        }

        for (ImStoreWarehouseCoverageVO storeWarehouseCoverageVO : virtualCoverages) {
            storeWarehouseCoverageVO.setStoreWarehouseId(virtualInfo.getId());
            storeWarehouseCoverageVO.setMerchantId(virtualInfo.getMerchantId());
        }

        imStoreWarehouseCoverageManage.saveOrUpdateWithTx(virtualCoverages, virtualInfo.getId());

        // Channel mappings are optional; without them the id is returned right after coverage is
        // saved.
        if (CollectionUtils.isEmpty(virtualChannelMappings)) {
            return virtualInfo.getId();
        }

        for (ImStoreWarehouseChannelVO virtualChannelMapping : virtualChannelMappings) {
            //关联虚仓
            virtualChannelMapping.setStoreWarehouseId(virtualInfo.getId());
            virtualChannelMapping.setMerchantId(virtualInfo.getMerchantId());
        }

        // Channel mappings always go through a batch save, whether the warehouse was created or
        // updated.
        imStoreWarehouseChannelManage.batchSaveWithTx(virtualChannelMappings);

        return virtualInfo.getId();
    }

    /**
     * A null warehouse raises 100000 and a missing merchant id raises 100006. The company id is
     * then taken from SystemContext and the merchant info filled over RPC.
     */
    private void checkSaveAndSet(final ImStoreWarehousePO imStoreWarehouse) {

        if (imStoreWarehouse == null) {
            throw OdyExceptionFactory.businessException("100000");
        }

        if (imStoreWarehouse.getMerchantId() == null) {
            throw OdyExceptionFactory.businessException("100006");
        }

        imStoreWarehouse.setCompanyId(SystemContext.getCompanyId());

        merchantRpcService.setMerchantInfo(imStoreWarehouse);

        //同步规则默认时时
        if (imStoreWarehouse.getSyncRule() == null) {
            // A missing sync rule defaults to IM_STORE_WAREHOUSE_SYNC_RULE_1; a value the caller
            // set is kept.
            imStoreWarehouse.setSyncRule(StockCommonEnum.IM_STORE_WAREHOUSE_SYNC_RULE_1);
        }
    }

    /**
     * Runs the same null and merchant checks as checkSaveAndSet and fills the merchant info.
     */
    private void checkVirtualSaveAndSet(final ImStoreWarehousePO virtualWarehouse) {

        if (virtualWarehouse == null) {
            throw OdyExceptionFactory.businessException("100000");
        }

        if (virtualWarehouse.getMerchantId() == null) {
            throw OdyExceptionFactory.businessException("100006");
        }

        merchantRpcService.setMerchantInfo(virtualWarehouse);
    }


    private void saveOrUpdateSwc(ImStoreWarehouseVO storeWarehouseVO) {
        List<ImStoreWarehouseCoverageVO> swcList = storeWarehouseVO.getWarehouseCoverageList();
        if (!ArrayUtil.checkNull(swcList)) {
            for (ImStoreWarehouseCoverageVO swc : swcList) {
                swc.setStoreWarehouseId(storeWarehouseVO.getId());
            }
            imStoreWarehouseCoverageManage.saveOrUpdateSwcWithTx(swcList, storeWarehouseVO.getIsVirtualWarehouse(),
                    storeWarehouseVO.getMerchantId());
        }
    }

    /**
     * A null id raises 100013. The lookup is scoped to the current company, and a missing row is
     * returned as null without the store-status call.
     */
    @Override
    public ImStoreWarehouseVO get(Long id) {
        if (id == null) {
            throw OdyExceptionFactory.businessException("100013");
        }
        ImStoreWarehouseVO warehouseVO = imStoreWarehouseMapper.get(id, SystemContext.getCompanyId());
        if (warehouseVO == null) {
            return warehouseVO;
        }
        StoreQueryStoreStatusByOrgIdRequest request = new StoreQueryStoreStatusByOrgIdRequest();
        // The merchant id is sent as the org id, and only the first response's org name becomes
        // the department name; an empty reply leaves it unset.
        request.setOrgId(Arrays.asList(warehouseVO.getMerchantId()));
        List<StoreQueryStoreStatusByOrgIdResponse> list = SoaSdk.invoke(request);
        if(CollectionUtils.isNotEmpty(list)){
            warehouseVO.setDepartmentName(list.get(0).getOrgName());
        }

        return warehouseVO;
    }

    @Override
    public List<ImStoreWarehouseVO> listByParam(ImStoreWarehouseVO imStoreWarehouseVO) {
        return imStoreWarehouseMapper.listByParam(imStoreWarehouseVO);
    }

    /**
     * An empty or null id list returns 0 without a database call; otherwise the mapper's result is
     * returned.
     */
    @Override
    public int batchUpdateVirtualAvailableWithTx(List<Long> ids, Integer isAvailable) {
        if (CollectionUtils.isEmpty(ids)) {
            return 0;
        }
        ImStoreWarehouseDTO imstoreWarehouseDTO = new ImStoreWarehouseDTO();
        imstoreWarehouseDTO.setIds(ids);
        imstoreWarehouseDTO.setIsAvailable(isAvailable);
        return imStoreWarehouseMapper.batchUpdateVirtualAvailable(imstoreWarehouseDTO);
    }

    /**
     * Only null is rejected for the area code (100062); a blank string reaches the query, and the
     * excluded warehouse id may be null.
     */
    @Override
    public int countVirtualSwcByAreaCodes(String areaCode, Long merchantId, Long exceptWarehouseId) {
        if (areaCode == null) {
            throw OdyExceptionFactory.businessException("100062");
        }

        if (merchantId == null) {
            throw OdyExceptionFactory.businessException("100006");
        }
        return imStoreWarehouseMapper.countByAreaCode(areaCode, merchantId, exceptWarehouseId, SystemContext.getCompanyId());
    }

    @Override
    public ImStoreWarehouseVO getStoreWarehouseById(ImStoreWarehouseVO imStoreWarehouseVO){
        // A null VO or a null id raises 100007 before the query.
        if(imStoreWarehouseVO == null || imStoreWarehouseVO.getId() == null){
            throw OdyExceptionFactory.businessException("100007");
        }
        return imStoreWarehouseMapper.getStoreWarehouseById(imStoreWarehouseVO);
    }

    /**
     * 更新推送wms日志表
     * @param warehousePushVO
     */
    @Override
    public void syncRealWarehouseToWms() {
        // Selects every real warehouse in the current company with the WMS switch on and sends one
        // WMS message per warehouse.
        ImStoreWarehouseVO param = new ImStoreWarehouseVO();
        param.setCompanyId(SystemContext.getCompanyId());
        param.setIsVirtualWarehouse(0);
        param.setWmsSwitch(1);
        for (ImStoreWarehouseVO warehouse : imStoreWarehouseMapper.listByParam(param)) {
            StockProducerMq.warehouseInfoNotifyPushWms(warehouse);
        }
    }

    /**
     * Keeps at most one open push log per warehouse: an entry with status 0 or 3 is reused,
     * otherwise a new one is added.
     */
    @Override
    public void saveImWarehousePushLogWithTx(WarehousePushVO warehousePushVO){
        if(warehousePushVO == null){
            throw OdyExceptionFactory.businessException("100000");
        }
        if(warehousePushVO.getWarehouseId() == null){
            throw OdyExceptionFactory.businessException("100217");
        }
        // Statuses 0 and 3 are the ones that count as an existing log.
        List<Integer> pushStatusList = new ArrayList<>(2);
        pushStatusList.add(StockStatusEnum.IM_WAREHOUSE_PUSH_LOG_PUSH_STATUS_0.getCode());
        pushStatusList.add(StockStatusEnum.IM_WAREHOUSE_PUSH_LOG_PUSH_STATUS_3.getCode());

        // The lookup uses the company id from the VO, not from SystemContext.
        ImWarehousePushLogPO imWarehousePushLog =
                imWarehousePushLogMapper.getImWarehousePushLogByWarehouseIdAndPushStatuList(warehousePushVO.getWarehouseId(),pushStatusList,warehousePushVO.getCompanyId());
        // A new log gets the warehouse id, the warehouse code and status 0.
        if(imWarehousePushLog == null){
            imWarehousePushLog = new ImWarehousePushLogPO();
            imWarehousePushLog.setWarehouseId(warehousePushVO.getWarehouseId());
            imWarehousePushLog.setWarehouseCode(warehousePushVO.getWarehouseCode());
            imWarehousePushLog.setPushStatus(StockStatusEnum.IM_WAREHOUSE_PUSH_LOG_PUSH_STATUS_0.getCode());
            imWarehousePushLogMapper.saveImWarehousePushLog(imWarehousePushLog);
        } else{
            // For an existing log only the update time is refreshed; its status stays as it was.
            imWarehousePushLog.setUpdateTime(new Timestamp(System.currentTimeMillis()));
            imWarehousePushLogMapper.updateImWarehousePushLog(imWarehousePushLog);
        }
    }

    /**
     * 根据收货地址获取门店仓库
     *
     * @param areaCodes    省市区
     */
    @Override
    public List<ImStoreWarehousePO> listStoreWarehouseByAreaCode(List<StoreAvailabelStockBatchQueryDTO> areaCodes) {
        // An empty list is rejected.
        if (CollectionUtils.isEmpty(areaCodes)) {
            throw OdyExceptionFactory.businessException("105000");
        }
        List<ImStoreWarehousePO> imStoreWarehousePOS = new ArrayList<>();
        // Entries with a blank area code are matched by province code, the others by area code.
        Map<Boolean, List<StoreAvailabelStockBatchQueryDTO>> byProvince = areaCodes.stream().collect(Collectors.partitioningBy(a -> StringUtils.isBlank(a.getAreaCode())));
        // partitioningBy always yields both true and false keys, so neither get returns null. The
        // province matches come first, then the area matches, and a warehouse found by both
        // appears twice.
        if (!byProvince.get(true).isEmpty()) {
            imStoreWarehousePOS.addAll(imStoreWarehouseMapper.listStoreWarehouseByProvinceCode(byProvince.get(true), SystemContext.getCompanyId()));
        }
        if (!byProvince.get(false).isEmpty()) {
            imStoreWarehousePOS.addAll(imStoreWarehouseMapper.listStoreWarehouseByAreaCode(byProvince.get(false), SystemContext.getCompanyId()));
        }
        return imStoreWarehousePOS;
    }

    /**
     * 根据门店地址获取门店仓库
     *
     * @param addressCode    省市区
     * @param merchantId     商家ID
     */
    @Override
    public List<ImStoreWarehousePO> listRealWarehouseByAreaCode(String addressCode, Long merchantId, Integer isAvailable, List<Long> realWarehouseIdList) {
        // Only a missing merchant id raises 105063; the address code, availability and id list are
        // passed to the query as they are, even when null.
        if (merchantId == null) {
            throw OdyExceptionFactory.businessException("105063");
        }
        return imStoreWarehouseMapper.listRealWarehouseByAreaCode(realWarehouseIdList, addressCode, merchantId, isAvailable, SystemContext.getCompanyId());
    }

    /**
     * 方法说明：根据信息查询门店仓库列表(门店关联昨晚的仓库)
     */
    @Override
    public List<com.calvatro.product.model.dto.stock.ImStoreWarehouseDTO> listRealWarehouseByParam(com.calvatro.product.model.dto.stock.ImStoreWarehouseDTO imStoreWarehouseDTO) {
        // The company id in the caller's DTO is overwritten with the current company before the
        // query.
        imStoreWarehouseDTO.setCompanyId(SystemContext.getCompanyId());
        return imStoreWarehouseMapper.listRealWarehouseByParam(imStoreWarehouseDTO);
    }
}
