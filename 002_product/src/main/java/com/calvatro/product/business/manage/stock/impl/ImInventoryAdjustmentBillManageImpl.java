/*
 * Manages inventory adjustment bills: paged listing with display labels, detail loading with
 * product attribute text, saving and editing bills, completing a bill as a stock-in or stock-out,
 * and rebuilding real stock from an external stock snapshot. Completion builds one
 * ImWarehouseRealStockVO per bill item and hands the batch to StockManage with the caller's
 * business type. The snapshot sync compares each snapshot quantity with the stored real-stock row
 * of the same code and warehouse and sorts it into an increase, decrease, new-row or unchanged
 * case. getImWarehouseRealStockPO turns each changed case into a real-stock insert or update plus
 * a journal record, and adds the merchant product id to a shared set. After every warehouse is
 * processed, bills and items are saved first, then real stock and journals, and finally stock
 * distribution runs.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.common.utils.string.StringUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImInventoryAdjustmentBillMapper;
import com.calvatro.product.business.dao.stock.ImStoreWarehouseMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseRealStockMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.stock.ImInventoryAdjustmentBillItemManage;
import com.calvatro.product.business.manage.stock.ImInventoryAdjustmentBillManage;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.StockAccountManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.PojoFactory;
import com.calvatro.product.business.utils.StockUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.stock.StockSyncRealStockDTO;
import com.calvatro.product.model.enums.stock.StockStatusEnum;
import com.calvatro.product.model.enums.stock.StockTypeEnum;
import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillItemPO;
import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillPO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;
import com.calvatro.product.model.vo.stock.ImInventoryAdjustmentBillItemVO;
import com.calvatro.product.model.vo.stock.ImInventoryAdjustmentBillVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service registered under the bean name imInventoryAdjustmentBillManage. All collaborators
 * are field-injected, and the only state besides them is the fixed MERCHANT_ID used by the
 * snapshot sync.
 */
@Service("imInventoryAdjustmentBillManage")
public class ImInventoryAdjustmentBillManageImpl implements ImInventoryAdjustmentBillManage {

    private static final Logger LOGGER = LogUtils.getLogger(ImInventoryAdjustmentBillManageImpl.class);

    /**
     * Fixed merchant id used by syncSaveAdjustmentBill. It scopes both the existing real-stock
     * query and the code-to-merchant-product lookup, so snapshot codes without a product under
     * this merchant cannot create new real-stock rows.
     */
    private final long MERCHANT_ID = 2L;

    @Autowired
    private ImInventoryAdjustmentBillMapper imInventoryAdjustmentBillMapper;

    @Autowired
    private ImInventoryAdjustmentBillItemManage imInventoryAdjustmentBillItemManage;

    @Autowired
    private StockManage stockManage;

    @Autowired
    private MpAttributeService mpAttributeService;

    @Autowired
    private OscRpcService oscRpcService;

    @Autowired
    private ImWarehouseRealStockManage imWarehouseRealStockManage;

    @Autowired
    private ImStoreWarehouseMapper imStoreWarehouseMapper;

    @Autowired
    private MerchantRpcService merchantRpcService;

    @Resource
    private ImWarehouseRealStockMapper imWarehouseRealStockMapper;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Autowired
    private StockAccountManage stockAccountManage;

    /**
     * A page number of zero or less is rejected before any query runs. The total comes from the id
     * list returned by the count query, and an empty list returns an empty page without loading
     * rows.
     */
    @Override
    public PageResult<ImInventoryAdjustmentBillVO> listImInventoryAdjustmentBillByPage(
            ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO) {
        if (imInventoryAdjustmentBillVO.getCurrentPage() <= 0) {
            throw OdyExceptionFactory.businessException("100187");
        }
        // The start and end bounds are adjusted through DateUtil before either query, so the count
        // and the page query filter on the same range.
        imInventoryAdjustmentBillVO.setCreateTimeStart(DateUtil.getBeginTime(imInventoryAdjustmentBillVO.getCreateTimeStart()));
        imInventoryAdjustmentBillVO.setCreateTimeEnd(DateUtil.getEndTime(imInventoryAdjustmentBillVO.getCreateTimeEnd()));
        // This query returns matching ids rather than a number, so every matching id is loaded
        // just to take the list size as the page total.
        List<Long> ids = imInventoryAdjustmentBillMapper.countIaBillByParam(imInventoryAdjustmentBillVO);
        if (ids.size() <= 0) {
            return new PageResult<>(Collections.emptyList(), 0);
        }
        List<ImInventoryAdjustmentBillVO> imInventoryAdjustmentBillList = this.imInventoryAdjustmentBillMapper
                .listAndBillByPage(imInventoryAdjustmentBillVO);
        // 导出状态转变为描述
        exportValues(imInventoryAdjustmentBillList, imInventoryAdjustmentBillVO);
        // The total passed here is the full match count from the id list, not the number of rows
        // on this page.
        return new PageResult<>(imInventoryAdjustmentBillList, ids.size());
    }

    /**
     * Fills display-only fields on each listed bill: formatted create and update times, the
     * merchant name, and, when the filter carries a company id, labels for process type, parent
     * bill type and status. Merchant names come from one RPC call covering the merchant ids of
     * every row on the page.
     */
    private void exportValues(List<ImInventoryAdjustmentBillVO> imInventoryAdjustmentBillList,
                              ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO) {
        if (CollectionUtils.isNotEmpty(imInventoryAdjustmentBillList)) {
            List<Long> merchantIds = imInventoryAdjustmentBillList.stream().map(ImInventoryAdjustmentBillPO::getMerchantId)
                    .collect(Collectors.toList());
            List<MerchantOrgOutDTO> outDTOList = this.merchantRpcService.queryStoreOrgById(merchantIds);
            Map<Long, String> merchantId2Name = Maps.newHashMap();
            if (CollectionUtils.isNotEmpty(outDTOList)) {
                // toMap has no merge function here, so the RPC result must hold each merchant id
                // once; a repeated id makes toMap throw IllegalStateException.
                merchantId2Name = outDTOList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId,
                        MerchantOrgOutDTO::getMerchantName));
            }
            for (ImInventoryAdjustmentBillVO inventoryAdjustmentBillVO : imInventoryAdjustmentBillList) {
                if (inventoryAdjustmentBillVO.getCreateTime() != null) {
                    inventoryAdjustmentBillVO.setCreateTimeStr(DateUtil.getDateTimeStr(inventoryAdjustmentBillVO.getCreateTime()));
                }
                if (inventoryAdjustmentBillVO.getUpdateTime() != null) {
                    inventoryAdjustmentBillVO.setUpdateTimeStr(DateUtil.getDateTimeStr(inventoryAdjustmentBillVO.getUpdateTime()));
                }
                // A row whose merchant id is missing from the RPC result gets a null merchant
                // name.
                inventoryAdjustmentBillVO.setMerchantName(merchantId2Name.get(inventoryAdjustmentBillVO.getMerchantId()));
                // Labels are filled only when the request filter has a company id. The three
                // config maps are fetched again for every row, so a page of 20 rows makes 60
                // config calls.
                if (imInventoryAdjustmentBillVO.getCompanyId() != null) {
                    Map<String, String> stockProcessTypeMap = this.oscRpcService.queryConfigCodeValue("STOCK_STOCK_PROCESS_TYPE");
                    Map<String, String> stockParentBillTypeMap = this.oscRpcService.queryConfigCodeValue("STOCK_PARENT_BILL_TYPE");
                    Map<String, String> stockBillStatusMap = this.oscRpcService.queryConfigCodeValue("STOCK_BILL_STATUS");
                    // Process type and status are converted with String.valueOf to match the
                    // config map keys, while the bill type is used as the key directly.
                    String stockProcessType = stockProcessTypeMap.get(String.valueOf(inventoryAdjustmentBillVO.getStockProcessType()));
                    String billType = stockParentBillTypeMap.get((inventoryAdjustmentBillVO.getBillType()));
                    String billStatus = stockBillStatusMap.get(String.valueOf(inventoryAdjustmentBillVO.getBillStatus()));
                    // A non-empty config label wins. Otherwise, process types matching the two
                    // StockTypeEnum codes fall back to the enum descriptions. Any other code
                    // leaves the process type label unset.
                    if (stockProcessType != null && !"".equals(stockProcessType)) {
                        inventoryAdjustmentBillVO.setStockProcessTypeValue(stockProcessType);
                    } else if (StockTypeEnum.IM_RECEIVE_USE_BILL_PROCESS_TYPE_4.getCode().equals(inventoryAdjustmentBillVO.getStockProcessType())) {
                        inventoryAdjustmentBillVO.setStockProcessTypeValue(StockTypeEnum.IM_RECEIVE_USE_BILL_PROCESS_TYPE_4.getDesc());
                    } else if (StockTypeEnum.IM_RECEIVE_USE_BILL_PROCESS_TYPE_5.getCode().equals(inventoryAdjustmentBillVO.getStockProcessType())) {
                        inventoryAdjustmentBillVO.setStockProcessTypeValue(StockTypeEnum.IM_RECEIVE_USE_BILL_PROCESS_TYPE_5.getDesc());
                    }
                    inventoryAdjustmentBillVO.setParentBillTypeValue(billType);
                    inventoryAdjustmentBillVO.setBillStatusValue(billStatus);
                }
            }
        }
    }

    /**
     * Rejects a null id, loads the header scoped to the company in SystemContext, and fails if
     * nothing matches. It then attaches the items and decorates each item with its merchant
     * product's attributes as "name:value" strings. An attribute named Color with value Red
     * becomes "Color:Red".
     */
    @Override
    public ImInventoryAdjustmentBillVO getImInventoryAdjustmentBillById(Long id) {
        if (id == null) {
            throw OdyExceptionFactory.businessException("100013");
        }
        ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO = this.imInventoryAdjustmentBillMapper.getIaBillById(id, SystemContext.getCompanyId());
        if (imInventoryAdjustmentBillVO == null) {
            throw OdyExceptionFactory.businessException("100185");
        }
        List<ImInventoryAdjustmentBillItemVO> imInventoryAdjustmentBillItemList = imInventoryAdjustmentBillItemManage.listImInventoryAdjustmentBillItemByimInventoryAdjustmentBillId(imInventoryAdjustmentBillVO.getId());
        if (CollectionUtils.isNotEmpty(imInventoryAdjustmentBillItemList)) {
            List<Long> productIds = new ArrayList<>(imInventoryAdjustmentBillItemList.size());
            for (ImInventoryAdjustmentBillItemVO imInventoryAdjustmentBillItemVO : imInventoryAdjustmentBillItemList) {
                productIds.add(imInventoryAdjustmentBillItemVO.getMerchantProductId());
            }
            // The collector groups attribute rows by merchant product id and turns each row into
            // "attrName:itemValue". The result therefore maps each merchant product id to its list
            // of attribute strings.
            Map<Long, List<String>> productAttList = mpAttributeService.listMpAttributes(null, productIds, Collectors.mapping(i -> i.getAttrName() + ":" + i.getItemValue(), Collectors.toList()));
            for (ImInventoryAdjustmentBillItemVO imInventoryAdjustmentBillItemVO : imInventoryAdjustmentBillItemList) {
                // Items whose merchant product has no attributes are skipped and keep whatever
                // attList they already had.
                if (!productAttList.containsKey(imInventoryAdjustmentBillItemVO.getMerchantProductId())) {
                    continue;
                }
                imInventoryAdjustmentBillItemVO.setAttList(productAttList.get(imInventoryAdjustmentBillItemVO.getMerchantProductId()));
            }
        }

        // The item list is attached even when it is empty.
        imInventoryAdjustmentBillVO.setImInventoryAdjustmentBillItemVOS(imInventoryAdjustmentBillItemList);
        return imInventoryAdjustmentBillVO;
    }

    /**
     * Saves a bill header after three checks. The target warehouse must not have its WMS switch
     * set to 1. A supplied bill code must not already exist, and a blank one is replaced with a
     * generated UUID string. A missing id is generated. The same VO is returned with the code and
     * id filled in.
     */
    @Override
    public ImInventoryAdjustmentBillVO saveImInventoryAdjustmentBillWithTx(
            ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO) {
        // 单据编号不允许重复
        String billCode = imInventoryAdjustmentBillVO.getBillCode();
        ImStoreWarehouseVO imStoreWarehouseVO =
                this.imStoreWarehouseMapper.get(imInventoryAdjustmentBillVO.getWarehouseId(), SystemContext.getCompanyId());
        // This check runs before the bill code is examined, so a bill for a warehouse with switch
        // value 1 is rejected even if its code would also clash.
        if (imStoreWarehouseVO.getWmsSwitch() == 1) {
            throw OdyExceptionFactory.businessException("100188");
        }
        // Generated codes skip the duplicate count query. Only caller-supplied codes are checked
        // against existing bills.
        if (billCode == null || Objects.equals(billCode, "")) { // 单据编号为空设置默认编号
            imInventoryAdjustmentBillVO.setBillCode(UuidUtils.getUuid().toString());
        } else {
            int count = imInventoryAdjustmentBillMapper.countIaBillByBillCode(imInventoryAdjustmentBillVO);
            if (count != 0) {
                throw OdyExceptionFactory.businessException("100189");
            }
        }
        // A caller-supplied id is kept as is. Only a null id gets a new UUID.
        if (null == imInventoryAdjustmentBillVO.getId()) {
            imInventoryAdjustmentBillVO.setId(UuidUtils.getUuid());
        }
        imInventoryAdjustmentBillMapper.saveAndBill(imInventoryAdjustmentBillVO);
        return imInventoryAdjustmentBillVO;
    }

    /**
     * The header update always runs once the id is present. Items are batch-updated only when the
     * item list is non-null and the bill status differs from the IM_RECEIVE_USE_BILL_BILL_STATUS_3
     * code. A non-null empty list is still passed to the batch update.
     */
    @Override
    public void updateImInventoryAdjustmentBillWithTx(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO) {
        if (imInventoryAdjustmentBillVO.getId() == null) {
            throw OdyExceptionFactory.businessException("100013");
        }
        this.imInventoryAdjustmentBillMapper.updateImInventoryAdjustmentBill(imInventoryAdjustmentBillVO);
        if (imInventoryAdjustmentBillVO.getImInventoryAdjustmentBillItemVOS() != null
                && !Objects.equals(imInventoryAdjustmentBillVO.getBillStatus(),
                StockStatusEnum.IM_RECEIVE_USE_BILL_BILL_STATUS_3.getCode())) {
            imInventoryAdjustmentBillItemManage.batchUpdateImInventoryAdjustmentBillItemWithTx(imInventoryAdjustmentBillVO.getImInventoryAdjustmentBillItemVOS());
        }
    }

    /**
     * Completes a bill as stock-in. The header update uses a fresh VO carrying only the id, status
     * 2, updating username and remark, and it is issued before the items are examined. Without
     * items in the request, the stored items are reloaded, their isDeleted is set to 0 and they
     * are batch-updated, with no stock movement. Otherwise each item becomes a stock-in request
     * with a positive change quantity.
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    @Override
    public void updateImInventoryAdjustmentBillForCompleteInWithTx(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO, String username, Integer businessType) {
        Long imInventoryAdjustmentBillId = imInventoryAdjustmentBillVO.getId();
        ImInventoryAdjustmentBillVO updateParam = new ImInventoryAdjustmentBillVO();
        if (imInventoryAdjustmentBillId == null) {
            throw OdyExceptionFactory.businessException("100013");
        }
        updateParam.setId(imInventoryAdjustmentBillId);
        // Status 2 is also the status syncSaveAdjustmentBill stamps on the bills it creates.
        updateParam.setBillStatus(2);
        updateParam.setUpdateUsername(username);
        updateParam.setBillRemark(imInventoryAdjustmentBillVO.getBillRemark());
        this.imInventoryAdjustmentBillMapper.updateImInventoryAdjustmentBill(updateParam);
        // 2.调用入库接口
        List<ImWarehouseRealStockVO> stockInList = new ArrayList<>();
        // In this branch the header status has already been written. The method then returns
        // without calling StockManage, so no stock is added.
        if (CollectionUtils.isEmpty(imInventoryAdjustmentBillVO.getImInventoryAdjustmentBillItemVOS())) {
            LOGGER.warn("表头id{} 单据列表为空", imInventoryAdjustmentBillVO.getId());
            List<ImInventoryAdjustmentBillItemVO> imInventoryAdjustmentBillItemList = this.imInventoryAdjustmentBillItemManage.listImInventoryAdjustmentBillItemByimInventoryAdjustmentBillId(imInventoryAdjustmentBillId);
            for (ImInventoryAdjustmentBillItemVO imInventoryAdjustmentBillItemVO : imInventoryAdjustmentBillItemList) {
                imInventoryAdjustmentBillItemVO.setIsDeleted(0L);
            }
            this.imInventoryAdjustmentBillItemManage.batchUpdateImInventoryAdjustmentBillItemWithTx(imInventoryAdjustmentBillItemList);
            return;
        }
        for (ImInventoryAdjustmentBillItemVO imInventoryAdjustmentBillItemVO : imInventoryAdjustmentBillVO.getImInventoryAdjustmentBillItemVOS()) {
            Long productId = imInventoryAdjustmentBillItemVO.getProductId();
            ImWarehouseRealStockVO stockInVO = new ImWarehouseRealStockVO();
            // The item quantity is passed unchanged as a positive change. An item of 8 therefore
            // asks StockManage to add 8.
            stockInVO.setChangedStockNum(imInventoryAdjustmentBillItemVO.getStockNum());
            stockInVO.setWarehouseId(imInventoryAdjustmentBillVO.getWarehouseId());
            stockInVO.setCode(imInventoryAdjustmentBillItemVO.getCode());
            stockInVO.setWarehouseCode(imInventoryAdjustmentBillVO.getWarehouseCode());
            stockInVO.setMerchantId(imInventoryAdjustmentBillItemVO.getMerchantId());
            stockInVO.setProductId(productId);
            stockInVO.setMerchantProductId(imInventoryAdjustmentBillItemVO.getMerchantProductId());
            // Each stock request carries the bill item id as its message id, and the item's sort
            // value becomes the bill line number.
            stockInVO.setMessageId(String.valueOf(imInventoryAdjustmentBillItemVO.getId()));
            stockInVO.setBillCode(imInventoryAdjustmentBillVO.getBillCode());
            stockInVO.setBillType(imInventoryAdjustmentBillVO.getBillType());
            stockInVO.setBillLineNum((long) imInventoryAdjustmentBillItemVO.getSortValue());
            stockInVO.setSumAvailableStockNum(imInventoryAdjustmentBillItemVO.getSumAvailableStockNum());
            stockInList.add(stockInVO);
        }
        // All items go to StockManage in one batch with the caller's business type.
        stockManage.batchStockInSyncWithTx(stockInList, businessType);
    }

    /**
     * Completes a bill as stock-out. The header update uses a fresh VO with id, status 2 and
     * updating username, without the remark. Each item must resolve to an existing real-stock row
     * whose available quantity covers the item quantity, and each becomes a request with a negated
     * change quantity sent in one batch.
     */
    @SuppressWarnings("checkstyle:MagicNumber")
    @Override
    public void updateImInventoryAdjustmentBillForCompleteOutWithTx(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO, String username, Integer businessType) {
        Long imInventoryAdjustmentBillId = imInventoryAdjustmentBillVO.getId();
        ImInventoryAdjustmentBillVO updateParam = new ImInventoryAdjustmentBillVO();
        if (imInventoryAdjustmentBillId == null) {
            throw OdyExceptionFactory.businessException("100013");
        }
        updateParam.setId(imInventoryAdjustmentBillId);
        updateParam.setBillStatus(2);
        updateParam.setUpdateUsername(username);
        this.imInventoryAdjustmentBillMapper.updateImInventoryAdjustmentBill(updateParam);
        // 2.调用出库接口
        List<ImWarehouseRealStockVO> stockProcessList = new ArrayList<>();
        // This exception is raised after the header update above has been issued.
        if (CollectionUtils.isEmpty(imInventoryAdjustmentBillVO.getImInventoryAdjustmentBillItemVOS())) {
            throw OdyExceptionFactory.businessException("100186");
        }
        for (ImInventoryAdjustmentBillItemVO imInventoryAdjustmentBillItemVO : imInventoryAdjustmentBillVO.getImInventoryAdjustmentBillItemVOS()) {
            ImWarehouseRealStockPO realStock = new ImWarehouseRealStockPO();
            // Items without a code are matched by warehouse and merchant product id. Items with a
            // code are matched by code and warehouse.
            if (StringUtil.isBlank(imInventoryAdjustmentBillItemVO.getCode())) {
                realStock = imWarehouseRealStockManage.getByParam(imInventoryAdjustmentBillVO.getWarehouseId(), imInventoryAdjustmentBillItemVO.getMerchantProductId());
            } else {
                //真实库存
                realStock = imWarehouseRealStockMapper.getImWarehouseRealStockByCode(imInventoryAdjustmentBillItemVO.getCode(), imInventoryAdjustmentBillVO.getWarehouseId());
            }
            // A missing real-stock row fails with 100190. An available quantity below the item
            // quantity fails with 100191, naming the item code. Available 5 against a request of 8
            // is rejected. A null available quantity skips the comparison.
            if (null == realStock) {
                throw OdyExceptionFactory.businessException("100190");
            } else if (realStock.getAvailableStockNum() != null && realStock.getAvailableStockNum().compareTo(imInventoryAdjustmentBillItemVO.getStockNum()) < 0) {
                throw OdyExceptionFactory.businessException("100191", imInventoryAdjustmentBillItemVO.getCode());
            }
            Long productId = imInventoryAdjustmentBillItemVO.getProductId();
            ImWarehouseRealStockVO stockProcessVO = new ImWarehouseRealStockVO();
            stockProcessVO.setSumAvailableStockNum(imInventoryAdjustmentBillItemVO.getStockNum());
            stockProcessVO.setCode(imInventoryAdjustmentBillItemVO.getCode());
            stockProcessVO.setCreateUsername(imInventoryAdjustmentBillVO.getCreateUsername());
            stockProcessVO.setUpdateUsername(imInventoryAdjustmentBillVO.getUpdateUsername());
            stockProcessVO.setCreateUserid(imInventoryAdjustmentBillVO.getCreateUserid());
            stockProcessVO.setUpdateUserid(imInventoryAdjustmentBillVO.getUpdateUserid());
            // Stock-out is expressed as a negative change, so an item of 8 becomes -8.
            stockProcessVO.setChangedStockNum(imInventoryAdjustmentBillItemVO.getStockNum().negate());
            stockProcessVO.setWarehouseId(imInventoryAdjustmentBillVO.getWarehouseId());
            stockProcessVO.setMerchantId(imInventoryAdjustmentBillItemVO.getMerchantId());
            stockProcessVO.setProductId(productId);
            stockProcessVO.setMerchantProductId(imInventoryAdjustmentBillItemVO.getMerchantProductId());
            stockProcessVO.setMessageId(String.valueOf(imInventoryAdjustmentBillItemVO.getId()));
            stockProcessVO.setBillCode(imInventoryAdjustmentBillVO.getBillCode());
            stockProcessVO.setBillType(imInventoryAdjustmentBillVO.getBillType());
            stockProcessVO.setBillLineNum((long) imInventoryAdjustmentBillItemVO.getSortValue());
            // Only the stock-out path stamps a bill time, taken from the current clock for each
            // item.
            stockProcessVO.setBillTime(new Timestamp(System.currentTimeMillis()));
            stockProcessVO.setSumAvailableStockNum(imInventoryAdjustmentBillItemVO.getSumAvailableStockNum());
            stockProcessList.add(stockProcessVO);
        }
        // 库存出库
        stockManage.batchStockOutSyncWithTx(stockProcessList, businessType);
    }


    /**
     * Rebuilds real stock for MERCHANT_ID from a snapshot. skuWarehouseMap holds snapshot entries
     * keyed by code and warehouse, warehouseIdMap holds the warehouses to process, and codeList
     * holds the codes involved. Each warehouse is processed independently and gets its own bills.
     * All writes are collected in lists and persisted together after the loop.
     */
    @Override
    public void syncSaveAdjustmentBill(StockSyncRealStockDTO stockSyncRealStockDTO) {
        Map<String, SkuThirdCodeMappingPO> skuWarehouseMap = stockSyncRealStockDTO.getSkuWarehouseMap();
        Map<Long, ImStoreWarehouseVO> warehouseIdMap = stockSyncRealStockDTO.getWarehouseIdMap();
        List<String> codeList = stockSyncRealStockDTO.getCodeList();
        List<Long> warehouseIdList = new ArrayList<>(warehouseIdMap.keySet());
        // keyListSet is the key set of skuWarehouseMap itself. The check inside the loop therefore
        // asks whether the key rebuilt from the entry's code and the loop's warehouse id exists in
        // the snapshot.
        Set<String> keyListSet = skuWarehouseMap.keySet();

        Set<String> paramCodeSet = codeList.stream().collect(Collectors.toSet());
        List<ImWarehouseRealStockPO> existList = imWarehouseRealStockMapper.listProductMerchant(paramCodeSet, MERCHANT_ID, warehouseIdList);

        List<ImWarehouseRealStockPO> addRealStockPOList = new ArrayList<>();
        List<ImWarehouseRealStockPO> updateRealStockPOList = new ArrayList<>();
        List<ImWarehouseStockJournalRecordPO> addRecordPOList = new ArrayList<>();

        // Stored rows are indexed by the same code-and-warehouse key as the snapshot. toMap has no
        // merge function, so two stored rows with the same code and warehouse make it throw
        // IllegalStateException.
        Map<String, ImWarehouseRealStockPO> dbRealStockMap = existList.stream().collect(Collectors.toMap(item -> StockUtil.getCodeWarehouseIdKey(item.getCode(), item.getWarehouseId()), Function.identity()));
        //批量保存出进单据
        List<ImInventoryAdjustmentBillPO> saveBillList = new ArrayList<>();
        List<ImInventoryAdjustmentBillItemPO> saveBillItemList = new ArrayList<>();

        Map<Long, List<ImInventoryAdjustmentBillItemPO>> adjustmentBillItemMap = new HashMap<>();

        // Loads the merchant products of MERCHANT_ID whose code is in the snapshot code list,
        // reading only code and id. This list drives both new-row creation and the business type 2
        // distribution.
        List<MerchantProductPO> list = newMerchantProductMapper.list(new Q("code", "id").in("code", codeList).eq("merchantId", MERCHANT_ID));
        Map<String, Long> codeMappingIdMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(list)) {
            // When two products share a code, the first id seen is kept. When nothing matches, the
            // map stays empty, so no new rows can be created.
            codeMappingIdMap = list.stream().collect(Collectors.toMap(MerchantProductPO::getCode, MerchantProductPO::getId, (x1, x2) -> x1));
        }
        // Filled by getImWarehouseRealStockPO with every merchant product id whose real stock is
        // created or changed. It limits the distribution at the end for business types other than
        // 2.
        Set<Long> mpIdSet = new HashSet<>();

        // These three codes are generated once per warehouse, inside the warehouse loop. Each
        // warehouse's add, reduce and init bills get their own codes. The journal records written
        // for those lines carry the same codes.
        for (Map.Entry<Long, ImStoreWarehouseVO> warehouseEntry : warehouseIdMap.entrySet()) {
            ImStoreWarehouseVO warehouse = warehouseEntry.getValue();
            Long warehouseId = warehouse.getId();
            String addBillCode = UuidUtils.getUuid().toString();
            String reduceBillCode = UuidUtils.getUuid().toString();
            String initBillCode = UuidUtils.getUuid().toString();
            List<SkuThirdCodeMappingPO> noExistList = new ArrayList<>();
            List<SkuThirdCodeMappingPO> addStockList = new ArrayList<>();
            List<SkuThirdCodeMappingPO> reduceStockList = new ArrayList<>();
            List<SkuThirdCodeMappingPO> unChangedStockList = new ArrayList<>();
            // One timestamp is shared by every bill, real-stock update and new row built for this
            // warehouse.
            Date ctime = new Date();
            for (Map.Entry<String, SkuThirdCodeMappingPO> item : skuWarehouseMap.entrySet()) {
                String key = item.getKey();
                // Entries belonging to other warehouses are skipped, so the whole snapshot map is
                // scanned once per warehouse.
                Long keyWarehouseId = StockUtil.getWarehouseId(key);
                if (!warehouseId.equals(keyWarehouseId)) {
                    continue;
                }
                SkuThirdCodeMappingPO realStock = item.getValue();
                // 库存发布的实时库存是否包含该商品
                String warehouseKey = StockUtil.getCodeWarehouseIdKey(realStock.getCode(), warehouseId);
                if (!keyListSet.contains(warehouseKey)) {
                    continue;
                }
                ImWarehouseRealStockPO dbRealPO = dbRealStockMap.get(warehouseKey);
                // Sorting example with a stored row of 10: a snapshot of 15 goes to the increase
                // case with process type "4", a snapshot of 7 goes to the decrease case with "5",
                // and a snapshot of 10 changes nothing. With no stored row, the entry takes the
                // new-row case "6" and uses the warehouse's init bill code.
                if (null == dbRealPO) {
                    noExistList.add(realStock);
                    // 实时库存不存在的商品新增实时库存并记录流水
                    dbRealPO = new ImWarehouseRealStockPO();
                    // The empty row is filled in place by the helper. The helper returns null when
                    // the code has no merchant product, and then no row is added. The entry stays
                    // in noExistList and is filtered again when the init bill is built.
                    dbRealPO = getImWarehouseRealStockPO(dbRealPO, realStock, "6", codeMappingIdMap, warehouseIdMap, addRecordPOList, mpIdSet, ctime, initBillCode);
                    if (null != dbRealPO) {
                        addRealStockPOList.add(dbRealPO);
                    }
                    continue;
                } else if (dbRealPO.getRealStockNum().compareTo(realStock.getStockNum()) < 0) {
                    // 增加库存单
                    ImWarehouseRealStockPO saveRealPO = getImWarehouseRealStockPO(dbRealPO, realStock, "4", codeMappingIdMap, warehouseIdMap, addRecordPOList, mpIdSet, ctime, addBillCode);
                    if (null != saveRealPO) {
                        updateRealStockPOList.add(saveRealPO);
                    }
                    addStockList.add(realStock);
                    continue;
                } else if (dbRealPO.getRealStockNum().compareTo(realStock.getStockNum()) > 0) {
                    // 减少库存的商品
                    reduceStockList.add(realStock);
                    ImWarehouseRealStockPO saveRealPO = getImWarehouseRealStockPO(dbRealPO, realStock, "5", codeMappingIdMap, warehouseIdMap, addRecordPOList, mpIdSet, ctime, reduceBillCode);
                    if (null != dbRealPO) {
                        updateRealStockPOList.add(saveRealPO);
                    }
                    continue;
                } else if (dbRealPO.getRealStockNum().compareTo(realStock.getStockNum()) == 0) {
                    unChangedStockList.add(realStock);
                }
            }

            // Template header copied with BeanUtils.copyProperties into each bill built for this
            // warehouse. It carries the session user, the warehouse, bill type "MOI", status 2,
            // version 0 and the shared timestamp. The merchant id comes from the warehouse rather
            // than from MERCHANT_ID.
            ImInventoryAdjustmentBillPO billPO = new ImInventoryAdjustmentBillVO();
            String backendUserName = SessionHelper.getUsername();
            Long backendUserId = SessionHelper.getUserId();
            billPO.setUpdateUsername(backendUserName);
            billPO.setCreateUsername(backendUserName);
            billPO.setCreateUserid(backendUserId);
            billPO.setUpdateUserid(backendUserId);
            billPO.setWarehouseId(warehouse.getId());
            billPO.setWarehouseCode(warehouse.getWarehouseCode());
            billPO.setBillType("MOI");
            billPO.setBillStatus(2);
            billPO.setMerchantId(warehouse.getMerchantId());
            billPO.setVersionNo(0);
            billPO.setUpdateTime(ctime);
            billPO.setCreateTime(ctime);
            billPO.setIsDeleted(0L);
            billPO.setCompanyId(CommonConstant.COMPANY_ID);
            // 库存单 - 新建库存单：库存减少
            if (CollectionUtils.isNotEmpty(reduceStockList)) {
                Long billId = UuidUtils.getUuid();
                ImInventoryAdjustmentBillPO saveBillPO = new ImInventoryAdjustmentBillPO();
                BeanUtils.copyProperties(billPO, saveBillPO);
                saveBillPO.setStockProcessType(5);
                saveBillPO.setId(billId);
                saveBillPO.setBillCode(reduceBillCode);
                saveBillList.add(saveBillPO);
                List<ImInventoryAdjustmentBillItemPO> reduceItemList = new ArrayList<>(reduceStockList.size());
                for (SkuThirdCodeMappingPO reduceStock : reduceStockList) {
                    ImInventoryAdjustmentBillItemPO billItemPO = new ImInventoryAdjustmentBillItemPO();
                    // The key uses the entry's own warehouse id field. It finds the stored row
                    // only when that field equals the loop's warehouse id used for sorting.
                    String key = StockUtil.getCodeWarehouseIdKey(reduceStock.getCode(), reduceStock.getWarehouseId());
                    ImWarehouseRealStockPO realStockPO = dbRealStockMap.get(key);
                    // 实时库存 - 商统库存 = 减少库存量
                    BigDecimal stockNum = realStockPO.getRealStockNum().subtract(reduceStock.getStockNum());
                    billItemPO.setId(UuidUtils.getUuid());
                    billItemPO.setMerchantProductId(realStockPO.getMerchantProductId());
                    billItemPO.setBillStockNum(stockNum);
                    billItemPO.setStockNum(stockNum);
                    billItemPO.setBillId(billId);
                    billItemPO.setVersionNo(MpCommonConstant.NO);
                    billItemPO.setSortValue(0);
                    billItemPO.setCompanyId(CommonConstant.COMPANY_ID);
                    billItemPO.setIsDeleted(0L);
                    reduceItemList.add(billItemPO);
                }
                adjustmentBillItemMap.put(billId, reduceItemList);
                saveBillItemList.addAll(reduceItemList);
            }
            // 库存单 - 新建库存单：库存增加
            if (CollectionUtils.isNotEmpty(addStockList)) {
                ImInventoryAdjustmentBillPO saveBillPO = new ImInventoryAdjustmentBillPO();
                BeanUtils.copyProperties(billPO, saveBillPO);
                List<ImInventoryAdjustmentBillItemPO> addItemList = new ArrayList<>(addStockList.size());
                Long billId = UuidUtils.getUuid();
                saveBillPO.setStockProcessType(4);
                saveBillPO.setBillCode(addBillCode);
                saveBillPO.setId(billId);
                saveBillPO.setUpdateTime(ctime);
                saveBillPO.setCreateTime(ctime);
                saveBillList.add(saveBillPO);
                for (SkuThirdCodeMappingPO addStock : addStockList) {
                    ImInventoryAdjustmentBillItemPO billItemPO = new ImInventoryAdjustmentBillItemPO();
                    String key = StockUtil.getCodeWarehouseIdKey(addStock.getCode(), addStock.getWarehouseId());
                    ImWarehouseRealStockPO realStockPO = dbRealStockMap.get(key);
                    // 商统 - 实时库存（>0） = 增加库存量
                    BigDecimal stockNum = addStock.getStockNum().subtract(realStockPO.getRealStockNum());
                    billItemPO.setMerchantProductId(realStockPO.getMerchantProductId());
                    billItemPO.setId(UuidUtils.getUuid());
                    billItemPO.setStockNum(stockNum);
                    billItemPO.setBillId(billId);
                    billItemPO.setSortValue(0);
                    billItemPO.setBillStockNum(stockNum);
                    billItemPO.setCompanyId(CommonConstant.COMPANY_ID);
                    billItemPO.setVersionNo(MpCommonConstant.NO);
                    billItemPO.setIsDeleted(0L);
                    addItemList.add(billItemPO);
                }
                adjustmentBillItemMap.put(billId, addItemList);
                saveBillItemList.addAll(addItemList);
            }

            // The init bill covers entries with no stored row. Only entries whose code maps to a
            // merchant product get a line, each carrying the full snapshot quantity. The bill is
            // saved with process type 4 only if at least one line was built. It is told apart from
            // the increase bill only by its bill code.
            if (CollectionUtils.isNotEmpty(noExistList)) {
                ImInventoryAdjustmentBillPO initStockBillPO = new ImInventoryAdjustmentBillPO();
                BeanUtils.copyProperties(billPO, initStockBillPO);
                if (CollectionUtils.isNotEmpty(list)) {
                    List<ImInventoryAdjustmentBillItemPO> noExistItemList = new ArrayList<>(noExistList.size());
                    Long billId = UuidUtils.getUuid();
                    for (SkuThirdCodeMappingPO noExist : noExistList) {
                        if (null != codeMappingIdMap.get(noExist.getCode())) {
                            ImInventoryAdjustmentBillItemPO billItemPO = new ImInventoryAdjustmentBillItemPO();
                            billItemPO.setId(UuidUtils.getUuid());
                            billItemPO.setMerchantProductId(codeMappingIdMap.get(noExist.getCode()));
                            // Subtracting zero leaves the snapshot quantity unchanged, so a
                            // snapshot of 12 gives a line of 12.
                            BigDecimal stockNum = noExist.getStockNum().subtract(BigDecimal.ZERO);
                            billItemPO.setStockNum(stockNum);
                            billItemPO.setBillStockNum(stockNum);
                            billItemPO.setBillId(billId);
                            billItemPO.setSortValue(0);
                            billItemPO.setIsDeleted(0L);
                            billItemPO.setVersionNo(0);
                            billItemPO.setCompanyId(CommonConstant.COMPANY_ID);
                            billItemPO.setIsDeleted(0L);
                            noExistItemList.add(billItemPO);
                        }
                    }
                    if (CollectionUtils.isNotEmpty(noExistItemList)) {
                        initStockBillPO.setStockProcessType(4);
                        initStockBillPO.setBillCode(initBillCode);
                        initStockBillPO.setId(billId);
                        initStockBillPO.setUpdateTime(ctime);
                        initStockBillPO.setCreateTime(ctime);
                        saveBillList.add(initStockBillPO);
                        adjustmentBillItemMap.put(billId, noExistItemList);
                        saveBillItemList.addAll(noExistItemList);
                    }
                }
            }
        }
        // Bills and their items for every warehouse are saved in one call before any real-stock
        // insert, update or journal record is written.
        imInventoryAdjustmentBillItemManage.batchSaveBillWithTx(saveBillList, saveBillItemList);
        stockAccountManage.saveBatchRealStockWithTx(addRealStockPOList, updateRealStockPOList, addRecordPOList);

        // For business type 2, distribution covers every merchant product loaded for the snapshot
        // codes, changed or not. For other types, it covers only the products collected in
        // mpIdSet, and it is skipped when that set is empty.
        if (Objects.equals(stockSyncRealStockDTO.getBusinessType(), Integer.valueOf(2))) {
            stockManage.realStockDistribution(list.stream().map(MerchantProductPO::getId).collect(Collectors.toSet()), warehouseIdMap,
                    stockSyncRealStockDTO.getBusinessType(), null, codeMappingIdMap);
        } else if (CollectionUtils.isNotEmpty(mpIdSet)) {
            stockManage.realStockDistribution(mpIdSet, warehouseIdMap, stockSyncRealStockDTO.getBusinessType(),
                    null, codeMappingIdMap);
        }
    }

    // 库存单商品增加/减少
    private ImWarehouseRealStockPO getImWarehouseRealStockPO(ImWarehouseRealStockPO dbRealPO, SkuThirdCodeMappingPO erpStock, String stockProcessType, Map<String, Long> codeMappingIdMap, Map<Long,
            ImStoreWarehouseVO> warehouseIdMap, List<ImWarehouseStockJournalRecordPO> addRecordPOList, Set<Long> mpIdSet, Date ctime, String billCode) {
        // Builds the real-stock write and its journal record for one snapshot entry. Types "4" and
        // "5" return a partial row for an update, and type "6" fills and returns the given empty
        // row for an insert. Each case that returns a row also appends a journal record and
        // records the merchant product id. An unknown type, or a type "6" code with no merchant
        // product, returns null with no side effects.
        if (stockProcessType.equals("4")) {
            ImWarehouseRealStockPO saveRealPO = new ImWarehouseRealStockPO();
            saveRealPO.setId(dbRealPO.getId());
            //流水数量
            BigDecimal changeStockNum = erpStock.getStockNum().subtract(dbRealPO.getRealStockNum());
            //W 更新后real_stock_num
            BigDecimal realStockNum = dbRealPO.getRealStockNum().add(changeStockNum);
            // AV更新后available_stock_num
            BigDecimal availableStockNum = dbRealPO.getAvailableStockNum().add(changeStockNum);
            saveRealPO.setRealStockNum(realStockNum);
            saveRealPO.setAvailableStockNum(availableStockNum);
            saveRealPO.setUpdateTime(ctime);
            // The version is incremented from the stored value. A null stored version falls back
            // to MpCommonConstant.NO.
            Integer versionNo = dbRealPO.getVersionNo();
            if (null != versionNo) {
                versionNo = versionNo + 1;
            } else {
                versionNo = MpCommonConstant.NO;
            }
            //获取待保存流水对象
            ImWarehouseStockJournalRecordPO recordPO = PojoFactory.getWsjr(toRealStockVO(dbRealPO));
            saveRealPO.setVersionNo(versionNo);
            recordPO = getImWarehouseStockJournalRecordPO(recordPO, changeStockNum, "MOI",
                    billCode,
                    4, warehouseIdMap);
            addRecordPOList.add(recordPO);
            mpIdSet.add(dbRealPO.getMerchantProductId());
            return saveRealPO;
        } else if (stockProcessType.equals("5")) {
            ImWarehouseRealStockPO saveRealPO = new ImWarehouseRealStockPO();
            saveRealPO.setId(dbRealPO.getId());
            // Decrease example: a stored real quantity of 10, an available quantity of 8 and a
            // snapshot of 7 give a change of 3. Real stock becomes 7 and available becomes 5. The
            // journal records the positive 3 with process type 5.
            BigDecimal changeStockNum = dbRealPO.getRealStockNum().subtract(erpStock.getStockNum());
            BigDecimal realStockNum = dbRealPO.getRealStockNum().subtract(changeStockNum);
            BigDecimal availableStockNum = dbRealPO.getAvailableStockNum().subtract(changeStockNum);
            saveRealPO.setRealStockNum(realStockNum);
            saveRealPO.setAvailableStockNum(availableStockNum);
            saveRealPO.setUpdateTime(ctime);
            Integer versionNo = dbRealPO.getVersionNo();
            if (null != versionNo) {
                versionNo = versionNo + 1;
            } else {
                versionNo = MpCommonConstant.NO;
            }
            ImWarehouseStockJournalRecordPO recordPO = PojoFactory.getWsjr(toRealStockVO(dbRealPO));
            saveRealPO.setVersionNo(versionNo);
            recordPO = getImWarehouseStockJournalRecordPO(recordPO, changeStockNum, "MOI", billCode, 5, warehouseIdMap);
            addRecordPOList.add(recordPO);
            mpIdSet.add(dbRealPO.getMerchantProductId());
            return saveRealPO;
        } else if (stockProcessType.equals("6")) {//实时库存不存在的商品新增实时库存并记录流水
            String code = erpStock.getCode();
            // Only codes that map to a merchant product of MERCHANT_ID get a new row.
            if (codeMappingIdMap.containsKey(code)) {
                Long warehouseId = erpStock.getWarehouseId();
                // The entry's warehouse id must be a key of warehouseIdMap, because its name, code
                // and merchant id are read from that map.
                ImStoreWarehouseVO warehouseVO = warehouseIdMap.get(warehouseId);
                dbRealPO.setId(UuidUtils.getUuid());
                dbRealPO.setWarehouseId(warehouseId);
                dbRealPO.setWarehouseName(warehouseVO.getWarehouseName());
                dbRealPO.setWarehouseCode(warehouseVO.getWarehouseCode());
                dbRealPO.setMerchantId(warehouseVO.getMerchantId());
                Long merchantProductId = codeMappingIdMap.get(code);
                dbRealPO.setMerchantProductId(merchantProductId);
                // A new row starts with real and available both equal to the snapshot quantity and
                // a frozen quantity of 0.
                dbRealPO.setRealStockNum(erpStock.getStockNum());
                dbRealPO.setFreezeStockNum(BigDecimal.ZERO);
                dbRealPO.setAvailableStockNum(erpStock.getStockNum());
                dbRealPO.setIsAvailable(MpCommonConstant.YES);
                dbRealPO.setIsDeleted(0L);
                dbRealPO.setVersionNo(MpCommonConstant.NO);
                dbRealPO.setCompanyId(CommonConstant.COMPANY_ID);
                dbRealPO.setCode(code);
                //获取待保存流水对象
                ImWarehouseStockJournalRecordPO recordPO = PojoFactory.getWsjr(toRealStockVO(dbRealPO));
                // The journal for a new row records the whole snapshot quantity as the change and
                // uses process type 4, the same type as an increase.
                recordPO = getImWarehouseStockJournalRecordPO(recordPO, dbRealPO.getRealStockNum(), "MOI",
                        billCode, 4, warehouseIdMap);
                addRecordPOList.add(recordPO);
                mpIdSet.add(dbRealPO.getMerchantProductId());
                return dbRealPO;
            }
        }
        return null;
    }

    /**
     * Copies same-named properties from the row into a new VO with Spring BeanUtils, so the
     * journal factory receives a VO built from the row's current values.
     */
    private ImWarehouseRealStockVO toRealStockVO(ImWarehouseRealStockPO realStock) {
        ImWarehouseRealStockVO realStockVO = new ImWarehouseRealStockVO();
        BeanUtils.copyProperties(realStock, realStockVO);
        return realStockVO;
    }

    /**
     * Stamps a journal record with a fresh message id, a separately generated record id, the
     * change quantity, bill type and code, process type and company. Warehouse name and code are
     * refreshed from warehouseIdMap only when the record's warehouse id is a key there; otherwise
     * they keep the values already on the record.
     */
    private ImWarehouseStockJournalRecordPO getImWarehouseStockJournalRecordPO(ImWarehouseStockJournalRecordPO recordPO, BigDecimal changedStockNum, String billType, String billCode, Integer stockProcessType, Map<Long,
            ImStoreWarehouseVO> warehouseIdMap) {
        String messageId = UuidUtils.getUuid().toString();
        recordPO.setId(UuidUtils.getUuid());//防重复手动发号
        recordPO.setStockNum(changedStockNum);
        recordPO.setMessageId(messageId);
        recordPO.setBillType(billType);
        recordPO.setBillCode(billCode);
        recordPO.setProcessType(stockProcessType);
        recordPO.setIsDeleted(0L);
        recordPO.setCompanyId(CommonConstant.COMPANY_ID);
        Long warehouseId = recordPO.getWarehouseId();
        if (warehouseIdMap.containsKey(warehouseId)) {
            ImStoreWarehouseVO warehouse = warehouseIdMap.get(warehouseId);
            recordPO.setWarehouseName(warehouse.getWarehouseName());
            recordPO.setWarehouseCode(warehouse.getWarehouseCode());
        }
        return recordPO;
    }
}
