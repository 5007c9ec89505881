/*
 * Handles warehouse stock counting: paged reads of warehouse stock and of count records, and
 * saving a count bill that adjusts real stock. A save writes a header bill, then one detail row
 * per counted item carrying the current real stock. buildData then turns each gap between counted
 * and recorded stock into lines of a reality in-bill for a surplus or an out-bill for a shortage,
 * keyed by the bill's inventory code. StockManage posts those bills before the header is updated.
 * The company id comes from SystemContext throughout, so every call needs that context.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImWarehouseRealStockMapper;
import com.calvatro.product.business.dao.stock.InventoryMapper;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.manage.stock.warehouse.InventoryManage;
import com.calvatro.product.business.utils.CodeUtil;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.ImInventoryDTO;
import com.calvatro.product.model.dto.stock.InventoryRecodeOutDTO;
import com.calvatro.product.model.dto.stock.InventoryWarehouseStockMpDTO;
import com.calvatro.product.model.dto.stock.InventoryWarehouseStockMpOutDTO;
import com.calvatro.product.model.dto.stock.StockRealityStockInBillDTO;
import com.calvatro.product.model.dto.stock.StockRealityStockInBillItemDTO;
import com.calvatro.product.model.dto.stock.StockRealityStockOutBillDTO;
import com.calvatro.product.model.dto.stock.StockRealityStockOutBillItemDTO;
import com.calvatro.product.model.enums.common.StockCommonStringEnum;
import com.calvatro.product.model.enums.stock.StockStatusEnum;
import com.calvatro.product.model.enums.stock.StockTypeEnum;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/*
 * 库存盘点管理
 */
@Service
public class InventoryManageImpl implements InventoryManage {

    /**
     * Supplies the warehouse real-stock figures: the page count and list for the stock screen, and
     * the per-item stock lookup while a count is saved.
     */
    @Autowired
    private ImWarehouseRealStockMapper imWarehouseRealStockMapper;

    /**
     * Writes the count header and its details, and serves the count-record paging.
     */
    @Autowired
    private InventoryMapper inventoryMapper;

    /**
     * Posts the reality in-bills and out-bills built from the count differences.
     */
    @Autowired
    private StockManage stockManage;

    private static final Logger logger = LoggerFactory.getLogger(InventoryManageImpl.class);

    /*
     * 商品盘点页面
     * 根据门店ＩＤ（storeId）和仓库ID（warehouseId）（分页）取某一仓库下的所有的商品的详细信息（真实）
     */
    @Override
    public PageResult<InventoryWarehouseStockMpOutDTO> listWarehouseStockMpByStoreIdPage(InventoryWarehouseStockMpDTO inventoryWarehouseStockMpDTO) {

        // The count runs first, and the list query runs only when the count is positive, so an
        // empty result skips the list call. The paging arguments reach both queries inside the
        // same DTO.
        int count = imWarehouseRealStockMapper.getImWarehouseByWarehouseIdAndStoreIdCount(inventoryWarehouseStockMpDTO);
        if (count>0){
            List<InventoryWarehouseStockMpOutDTO> inventoryWarehouseStockMpOutList = imWarehouseRealStockMapper.listByWarehouseIdAndStoreId(inventoryWarehouseStockMpDTO);
            return new PageResult<>(inventoryWarehouseStockMpOutList, count);
        }
        return new PageResult<>(Collections.emptyList(), 0);
    }

    /*
     * 保存盘库数据信息
     */
    @Override
    public void addInventoryBillAndConfirmStockWithTx(List<ImInventoryDTO> imInventoryList) {
        // Header fields come from the first item only. The list must therefore be non-empty, since
        // get(0) throws otherwise, and the other items' warehouse, merchant and creator are never
        // checked against it.
        Long warehouseId = imInventoryList.get(0).getWarehouseId();
        Long merchantId = imInventoryList.get(0).getMerchantId();
        Long createUserid = imInventoryList.get(0).getCreateUserid();
        String createUsername = imInventoryList.get(0).getCreateUsername();
        ImInventoryDTO imInventoryDTO = new ImInventoryDTO();
        imInventoryDTO.setMerchantId(merchantId);
        imInventoryDTO.setWarehouseId(warehouseId);
        imInventoryDTO.setCreateUserid(createUserid);
        imInventoryDTO.setCreateUsername(createUsername);

        // One code is made per save, built from the merchant id. It is copied to every detail and
        // reused as the billCode of the generated in-bills and out-bills.
        String inventoryCode = CodeUtil.getInventoryCode(merchantId);
        imInventoryDTO.setInventoryCode(inventoryCode);
        imInventoryDTO.setInventorStatus(StockStatusEnum.IM_INVENTORY_INVENTORY_STATUS_1.getCode());

        //保存盘点单,状态为未最终确认库存调整
        inventoryMapper.addInventoryBill(imInventoryDTO);

        //保存盘点详细
        for (ImInventoryDTO imInventoryInVO : imInventoryList) {
            // The id is read from the header DTO after addInventoryBill, so details point at the
            // new bill only if that insert sets the id on imInventoryDTO.
            imInventoryInVO.setInventoryId(imInventoryDTO.getId());
            //盘库时实际库存
            ImWarehouseRealStockVO byParam = imWarehouseRealStockMapper.getByParam(imInventoryInVO.getWarehouseId(), imInventoryInVO.getMpId(), SystemContext.getCompanyId());
            // An item with no real-stock row for its warehouse, product and company stops the save
            // with business error 105167. By then the header insert has already run, and no detail
            // has been written.
            if (byParam == null) {
                throw OdyExceptionFactory.businessException("105167");
            }
            // stockNum holds the recorded stock at count time; buildData compares it with
            // inventoryStockNum, the counted amount.
            imInventoryInVO.setStockNum(byParam.getRealStockNum());
            imInventoryInVO.setCompanyId(SystemContext.getCompanyId());
            // All details share this code, and buildData uses it as its grouping key, so one save
            // yields at most one in-bill and one out-bill.
            imInventoryInVO.setInventoryCode(imInventoryDTO.getInventoryCode());
        }
        // One batch insert covers all the details, and it runs only after every item has passed
        // the stock lookup.
        inventoryMapper.addInventoryDetail(imInventoryList);

        // Failures from here on are logged and rethrown to the caller, and the bill update below
        // is skipped.
        try {
            //构建真实入库单、出库单信息
            List<StockRealityStockInBillDTO> inItems = new ArrayList<>();
            List<StockRealityStockOutBillDTO> outItems = new ArrayList<>();
            // buildData fills the two empty lists in place. Either list stays empty when no item
            // has a surplus, or no item has a shortage.
            this.buildData(imInventoryList, inItems, outItems);

            //批量增加真实入库\出库单信息
            stockManage.batchRealityStockInAndOutBillWithTx(inItems, outItems);

            //更改盘点信息(即盘点单修改为最终确认)
            inventoryMapper.updateInventoryBill(imInventoryDTO);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("盘点失败",e);
            // Rethrowing e compiles without a throws clause only because the try block throws no
            // checked exceptions. The caller receives the same exception object.
            throw e;
        }
    }

    @Override
    public PageResult<InventoryRecodeOutDTO> listInventoryRecodeByMpIdPage(ImInventoryDTO imInventoryDTO) {
        // The company id is overwritten from SystemContext before both queries, so any value the
        // caller put there is ignored.
        imInventoryDTO.setCompanyId(SystemContext.getCompanyId());
        int count = inventoryMapper.getInventoryRecodeByMpIdCount(imInventoryDTO);

        // Uses the same count-then-list scheme as the stock page: a count of zero yields an empty
        // result with total 0.
        if (count>0){
            List<InventoryRecodeOutDTO> inventoryRecodeOutList = inventoryMapper.listInventoryRecodeByMpIdPage(imInventoryDTO);
            return new PageResult<>(inventoryRecodeOutList, count);
        }
        return new PageResult<>(Collections.emptyList(), 0);

    }


    /*
     * 转化成插入数据库的格式
     */
    private void buildData(List<ImInventoryDTO> imInventoryInList,List<StockRealityStockInBillDTO> inItems,List<StockRealityStockOutBillDTO> outItems) {
        // Bills are grouped by inventory code, and there is one map per direction so the same code
        // can own both an in-bill and an out-bill.
        Map<String, StockRealityStockInBillDTO> inMap = new HashMap<>();
        Map<String, StockRealityStockOutBillDTO> outMap = new HashMap<>();
        for (ImInventoryDTO imInventoryInVO : imInventoryInList) {
            // A counted amount above the recorded one is a surplus, booked as an in-bill with
            // process type 4. Equal amounts add nothing to either map, and a null amount on either
            // side throws in compareTo.
            if (imInventoryInVO.getInventoryStockNum().compareTo(imInventoryInVO.getStockNum())>0){
                StockRealityStockInBillDTO stockRealityStockInBillDTO = inMap.get(imInventoryInVO.getInventoryCode());
                // The first surplus item for a code builds the bill header from its own merchant,
                // warehouse and creator; later items with that code only add lines.
                if (stockRealityStockInBillDTO == null) {
                    StockRealityStockInBillDTO stockRealityStockInBill = new StockRealityStockInBillDTO();
                    stockRealityStockInBill.setMerchantId(imInventoryInVO.getMerchantId());
                    stockRealityStockInBill.setWarehouseId(imInventoryInVO.getWarehouseId());
                    stockRealityStockInBill.setBillCode(imInventoryInVO.getInventoryCode());
                    stockRealityStockInBill.setBillType(StockCommonStringEnum.BILL_TYPE_PDOI.getCode());
                    stockRealityStockInBill.setStockProcessType(StockTypeEnum.IM_INVENTORY_ADJUSTMENT_BILL_STOCK_PROCESS_TYPE_4.getCode());
                    // billStatus 2 and versionNo 0 are fixed values on every generated bill, and
                    // versionNo 0 is fixed on every line.
                    stockRealityStockInBill.setBillStatus(2);
                    stockRealityStockInBill.setVersionNo(0);
                    stockRealityStockInBill.setCreateUsername(imInventoryInVO.getCreateUsername());
                    stockRealityStockInBill.setCompanyId(SystemContext.getCompanyId());
                    stockRealityStockInBill.setUpdateUsername(imInventoryInVO.getCreateUsername());

                    StockRealityStockInBillItemDTO stockRealityStockInBillItemDTO = new StockRealityStockInBillItemDTO();
                    stockRealityStockInBillItemDTO.setMerchantProductId(imInventoryInVO.getMpId());
                    // Both quantities get the absolute difference: recorded 10 and counted 13 give
                    // 3.
                    stockRealityStockInBillItemDTO.setStockNum(imInventoryInVO.getStockNum().subtract(imInventoryInVO.getInventoryStockNum()).abs());
                    stockRealityStockInBillItemDTO.setBillStockNum(imInventoryInVO.getStockNum().subtract(imInventoryInVO.getInventoryStockNum()).abs());
                    stockRealityStockInBillItemDTO.setCreateUsername(imInventoryInVO.getCreateUsername());
                    stockRealityStockInBillItemDTO.setVersionNo(0);
                    stockRealityStockInBillItemDTO.setCompanyId(SystemContext.getCompanyId());

                    List<StockRealityStockInBillItemDTO> stockRealityStockInBillItemList = new ArrayList<>();
                    stockRealityStockInBillItemList.add(stockRealityStockInBillItemDTO);
                    stockRealityStockInBill.setStockRealityStockInBillItemDTOS(stockRealityStockInBillItemList);

                    inMap.put(imInventoryInVO.getInventoryCode(),stockRealityStockInBill);

                } else {
                    StockRealityStockInBillItemDTO stockRealityStockInBillItemDTO = new StockRealityStockInBillItemDTO();
                    stockRealityStockInBillItemDTO.setMerchantProductId(imInventoryInVO.getMpId());
                    stockRealityStockInBillItemDTO.setStockNum(imInventoryInVO.getStockNum().subtract(imInventoryInVO.getInventoryStockNum()).abs());
                    stockRealityStockInBillItemDTO.setBillStockNum(imInventoryInVO.getStockNum().subtract(imInventoryInVO.getInventoryStockNum()).abs());
                    stockRealityStockInBillItemDTO.setCreateUsername(imInventoryInVO.getCreateUsername());
                    stockRealityStockInBillItemDTO.setVersionNo(0);
                    stockRealityStockInBillItemDTO.setCompanyId(SystemContext.getCompanyId());

                    // The new line is added to the list already stored on the mapped bill, so the
                    // map needs no new put.
                    stockRealityStockInBillDTO.getStockRealityStockInBillItemDTOS().add(stockRealityStockInBillItemDTO);

                }
            }

            // A counted amount below the recorded one is a shortage, booked as an out-bill with
            // process type 5; this branch mirrors the surplus one.
            if (imInventoryInVO.getInventoryStockNum().compareTo(imInventoryInVO.getStockNum())<0){

                StockRealityStockOutBillDTO stockRealityStockOutBill = outMap.get(imInventoryInVO.getInventoryCode());
                if (stockRealityStockOutBill == null) {
                    stockRealityStockOutBill = new StockRealityStockOutBillDTO();
                    stockRealityStockOutBill.setMerchantId(imInventoryInVO.getMerchantId());
                    stockRealityStockOutBill.setWarehouseId(imInventoryInVO.getWarehouseId());
                    stockRealityStockOutBill.setBillCode(imInventoryInVO.getInventoryCode());
                    stockRealityStockOutBill.setBillType(StockCommonStringEnum.BILL_TYPE_PDOI.getCode());
                    stockRealityStockOutBill.setStockProcessType(StockTypeEnum.IM_INVENTORY_ADJUSTMENT_BILL_STOCK_PROCESS_TYPE_5.getCode());
                    stockRealityStockOutBill.setBillStatus(2);
                    stockRealityStockOutBill.setVersionNo(0);
                    stockRealityStockOutBill.setCreateUsername(imInventoryInVO.getCreateUsername());
                    stockRealityStockOutBill.setCompanyId(SystemContext.getCompanyId());
                    stockRealityStockOutBill.setUpdateUsername(imInventoryInVO.getCreateUsername());

                    StockRealityStockOutBillItemDTO stockRealityStockOutBillItemDTO = new StockRealityStockOutBillItemDTO();
                    stockRealityStockOutBillItemDTO.setMerchantProductId(imInventoryInVO.getMpId());
                    // abs also turns this gap into a positive line quantity: recorded 10 and
                    // counted 7 give 3.
                    stockRealityStockOutBillItemDTO.setStockNum(imInventoryInVO.getStockNum().subtract(imInventoryInVO.getInventoryStockNum()).abs());
                    stockRealityStockOutBillItemDTO.setBillStockNum(imInventoryInVO.getStockNum().subtract(imInventoryInVO.getInventoryStockNum()).abs());
                    stockRealityStockOutBillItemDTO.setCreateUsername(imInventoryInVO.getCreateUsername());
                    stockRealityStockOutBillItemDTO.setVersionNo(0);
                    stockRealityStockOutBillItemDTO.setCompanyId(SystemContext.getCompanyId());

                    List<StockRealityStockOutBillItemDTO> stockRealityStockOutBillItemList = new ArrayList<>();
                    stockRealityStockOutBillItemList.add(stockRealityStockOutBillItemDTO);
                    stockRealityStockOutBill.setStockRealityStockOutBillItemDTOS(stockRealityStockOutBillItemList);

                    outMap.put(imInventoryInVO.getInventoryCode(),stockRealityStockOutBill);
                }else {

                    StockRealityStockOutBillItemDTO stockRealityStockOutBillItemDTO = new StockRealityStockOutBillItemDTO();
                    stockRealityStockOutBillItemDTO.setMerchantProductId(imInventoryInVO.getMpId());
                    stockRealityStockOutBillItemDTO.setStockNum(imInventoryInVO.getStockNum().subtract(imInventoryInVO.getInventoryStockNum()).abs());
                    stockRealityStockOutBillItemDTO.setBillStockNum(imInventoryInVO.getStockNum().subtract(imInventoryInVO.getInventoryStockNum()).abs());
                    stockRealityStockOutBillItemDTO.setCreateUsername(imInventoryInVO.getCreateUsername());
                    stockRealityStockOutBillItemDTO.setVersionNo(0);
                    stockRealityStockOutBillItemDTO.setCompanyId(SystemContext.getCompanyId());

                    stockRealityStockOutBill.getStockRealityStockOutBillItemDTOS().add(stockRealityStockOutBillItemDTO);
                }

            }

        }

        //生成入库订单map => List
        if (!inMap.isEmpty()) {
            // Map values are copied into the caller's lists. HashMap keeps no fixed order, so
            // bills for different codes can come out in any order.
            for (String inventoryCode : inMap.keySet()) {
                inItems.add(inMap.get(inventoryCode));
            }
        }

        //生成出库订单map => List
        if (!outMap.isEmpty()) {
            for (String inventoryCode : outMap.keySet()) {
                outItems.add(outMap.get(inventoryCode));
            }
        }
    }
}
