/*
 * Manages inventory adjustment bill items: it lists a bill's items for the current company,
 * inserts or deletes items while updating the parent bill row, updates items one at a time, and
 * batch-inserts new bills and items with fixed column lists. The list, save, update and delete
 * methods reject bad input with a business exception carrying an error code before calling any
 * mapper.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImInventoryAdjustmentBillItemMapper;
import com.calvatro.product.business.dao.stock.ImInventoryAdjustmentBillMapper;
import com.calvatro.product.business.manage.stock.ImInventoryAdjustmentBillItemManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillItemPO;
import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillPO;
import com.calvatro.product.model.vo.stock.ImInventoryAdjustmentBillItemVO;
import com.calvatro.product.model.vo.stock.ImInventoryAdjustmentBillVO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImInventoryAdjustmentBillItemManageImpl implements ImInventoryAdjustmentBillItemManage {

    @Autowired
    private ImInventoryAdjustmentBillItemMapper imInventoryAdjustmentBillItemMapper;

    @Autowired
    private ImInventoryAdjustmentBillMapper imInventoryAdjustmentBillMapper;

    @Override
    public List<ImInventoryAdjustmentBillItemVO> listImInventoryAdjustmentBillItemByimInventoryAdjustmentBillId(Long billId) {
        // A null bill id is rejected with code 100184 before any query runs.
        if (billId == null) {
            throw OdyExceptionFactory.businessException("100184");
        }
        // Items are looked up by bill id together with the company id taken from SystemContext.
        return imInventoryAdjustmentBillItemMapper.listIaBillItemByIaBillId(billId,SystemContext.getCompanyId());
    }


    @Override
    public void batchSaveImInventoryAdjustmentBillItemWithTx(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO) {
        // A missing bill gives 100185 and a null or empty item list gives 100186; the delete
        // method uses the same codes.
        if (imInventoryAdjustmentBillVO == null) {
            throw OdyExceptionFactory.businessException("100185");
        }
        if (CollectionUtils.isEmpty(imInventoryAdjustmentBillVO.getImInventoryAdjustmentBillItemVOS())) {
            throw OdyExceptionFactory.businessException("100186");
        }
        // Every item gets a new UUID and isDeleted 0, replacing any id the caller set; the
        // caller's VO objects are changed in place.
        for (ImInventoryAdjustmentBillItemVO vo : imInventoryAdjustmentBillVO.getImInventoryAdjustmentBillItemVOS()) {
            vo.setId(UuidUtils.getUuid());
            vo.setIsDeleted(0L);
        }
        // The bill row is updated from the same VO before its items are inserted.
        imInventoryAdjustmentBillMapper.updateImInventoryAdjustmentBill(imInventoryAdjustmentBillVO);
        imInventoryAdjustmentBillItemMapper.batchSaveIaBillItem(imInventoryAdjustmentBillVO.getImInventoryAdjustmentBillItemVOS());

    }

    @Override
    public void batchUpdateImInventoryAdjustmentBillItemWithTx(List<ImInventoryAdjustmentBillItemVO> imInventoryAdjustmentBillItemList) {
        // Null or empty input fails with 100186, the same code used for an empty item list in the
        // other methods.
        if (imInventoryAdjustmentBillItemList == null || imInventoryAdjustmentBillItemList.isEmpty()) {
            throw OdyExceptionFactory.businessException("100186");
        }
        for (ImInventoryAdjustmentBillItemVO imInventoryAdjustmentBillItemVO : imInventoryAdjustmentBillItemList) {
            // One mapper call per item, in list order, with no batching.
            imInventoryAdjustmentBillItemMapper.updateAndBillItem(imInventoryAdjustmentBillItemVO);
        }
    }



    @Override
    public void batchDeleteImInventoryAdjustmentBillItemWithTx(ImInventoryAdjustmentBillVO imInventoryAdjustmentBillVO) {
        if (imInventoryAdjustmentBillVO == null) {
            throw OdyExceptionFactory.businessException("100185");
        }
        if (CollectionUtils.isEmpty(imInventoryAdjustmentBillVO.getImInventoryAdjustmentBillItemVOS())) {
            throw OdyExceptionFactory.businessException("100186");
        }
        // As in the save path, the bill row is updated first; the delete call then receives the
        // whole bill VO rather than just its items.
        imInventoryAdjustmentBillMapper.updateImInventoryAdjustmentBill(imInventoryAdjustmentBillVO);
        imInventoryAdjustmentBillItemMapper.batchDeleteAndBillItem(imInventoryAdjustmentBillVO);
    }

    @Override
    public void batchSaveBillWithTx(List<ImInventoryAdjustmentBillPO> saveBillList, List<ImInventoryAdjustmentBillItemPO> saveBillItemList) {
        // Bills and items are inserted independently, and a null or empty list is skipped, so
        // either kind can be saved without the other; no validation is done here.
        if (CollectionUtils.isNotEmpty(saveBillList)) {
            // Only these properties are written. No id is generated in this method, so each PO's
            // id is inserted as it stands.
            String[] fields = {
                    "stockProcessType", "billType", "billCode",
                    "billStatus", "billAuditStatus", "billAuditRemark",
                    "billRemark", "merchantId", "merchantCode",
                    "warehouseId", "warehouseCode",
                    "id", "isAvailable", "isDeleted",
                    "versionNo", "createUserid", "createUsername",
                    "createUserip", "createUsermac", "createTime",
                    "createTimeDb", "serverIp", "updateUserid",
                    "updateUsername", "updateUserip", "updateUsermac",
                    "updateTime", "updateTimeDb", "clientVersionno",
                    "companyId"
            };
            imInventoryAdjustmentBillMapper.batchAdd(new BatchInsertParam(saveBillList)
                    .withInsertFields(fields));
        }
        // Items are inserted after bills, with the billId set on each PO and the same audit
        // columns as bills.
        if (CollectionUtils.isNotEmpty(saveBillItemList)) {
            String[] fields = {
                    "merchantProductId", "billStockNum",
                    "stockNum",
                    "sortValue",
                    "billId",
                    "id", "isAvailable", "isDeleted",
                    "versionNo", "createUserid", "createUsername",
                    "createUserip", "createUsermac", "createTime",
                    "createTimeDb", "serverIp", "updateUserid",
                    "updateUsername", "updateUserip", "updateUsermac",
                    "updateTime", "updateTimeDb", "clientVersionno",
                    "companyId"
            };
            imInventoryAdjustmentBillItemMapper.batchAdd(new BatchInsertParam(saveBillItemList)
                    .withInsertFields(fields));
        }
    }
}
