/*
 * Manages receive-use stock bills: saving a header with its detail rows, paged queries enriched
 * with merchant names and bill type labels, and the lifecycle steps of audit, stock-out,
 * cancellation and red-rush reversal. Each lifecycle step sets status, time and operator fields on
 * the bill, calls the stock RPC service with one record per detail row (freeze, deduct, unfreeze
 * or stock-in), and then writes the header through the bill mapper. Freeze, deduct and unfreeze
 * reload the bill by id, so they act on the stored details rather than on details carried by the
 * incoming DTO. Operator names come from the current user held by UserContainer.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.stock.ImReceiveUseBillDetailMapper;
import com.calvatro.product.business.dao.stock.ImReceiveUseBillMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.product.business.facade.product.stock.StockRpcService;
import com.calvatro.product.business.manage.stock.ImReceiveUseBillManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.stock.ImReceiveUseBillDTO;
import com.calvatro.product.model.dto.stock.ImReceiveUseBillDetailDTO;
import com.calvatro.product.model.enums.stock.StockStatusEnum;
import com.calvatro.product.model.enums.stock.StockTypeEnum;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.util.date.DateUtils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ody.soa.product.request.model.StockStockDeductionDTO;
import ody.soa.product.request.model.StockStockFreezeDTO;
import ody.soa.product.request.model.StockStockInDTO;
import ody.soa.product.request.model.StockStockUnFreezeDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 库存-进出库管理-领用单据
 */
@Service("imReceiveUseBillManage")
public class ImReceiveUseBillManageImpl implements ImReceiveUseBillManage {

    /** 领用单据 */
    @Autowired
    private ImReceiveUseBillMapper imReceiveUseBillMapper;

    /** 领用单据详情 */
    @Autowired
    private ImReceiveUseBillDetailMapper imReceiveUseBillDetailMapper;

    /** 商家商品Mapper */
    @Autowired
    private MerchantProductMapper merchantProductMapper;

    /** 库存中心facade */
    @Autowired
    private StockRpcService stockRpcService;

    /** 商家服务 */
    @Autowired
    private MerchantRpcService merchantRpcService;

    /** 配置服务 */
    @Autowired
    private OscRpcService oscRpcService;

    /**
     * Pattern used both to parse and to re-format the cycle report date filters, so a date that
     * parses is written back in this same form.
     */
    private static final String DATE_YMD="yyyy-MM-dd";


    /**
     * 保存领用单据
     *
     * @param imReceiveUseBillDTO 领用单据
     */
    @Override
    public void saveReceiveUseBillWithTx(ImReceiveUseBillDTO imReceiveUseBillDTO) {
        // A caller-supplied code is kept; only a null, empty or whitespace-only code is replaced
        // by a random UUID string.
        if (StringUtils.isBlank(imReceiveUseBillDTO.getBillCode())){
            imReceiveUseBillDTO.setBillCode(UuidUtils.getUuid().toString());
        }
        // The header is saved before the details because each detail's billId is read from the
        // header's getId() below, so a generated key must be in place by then.
        imReceiveUseBillMapper.save(imReceiveUseBillDTO);

        // Every detail row is linked to this header and inserted in a single batch call.
        List<ImReceiveUseBillDetailDTO> billDetailList = imReceiveUseBillDTO.getBillDetailDTOList();
        for (ImReceiveUseBillDetailDTO billDetailDTO : billDetailList) {
            billDetailDTO.setBillId(imReceiveUseBillDTO.getId());
        }
        imReceiveUseBillDetailMapper.batchSave(billDetailList);
    }

    /**
     * 领用单据分页列表
     *
     * @param imReceiveUseBillDTO 领用单据
     * @return PageResult<ImReceiveUseBillDTO>
     */
    @Override
    public PageResult<ImReceiveUseBillDTO> listReceiveUseBillByPage(ImReceiveUseBillDTO imReceiveUseBillDTO) {
        // When count is zero the list query and merchant lookup are skipped, and the result
        // carries only the total of zero.
        PageResult<ImReceiveUseBillDTO> pageResult = new PageResult<>();
        int count = imReceiveUseBillMapper.countImReceiveUseBill(imReceiveUseBillDTO);

        // Only the page that the mapper returns gets merchant names, so the RPC call covers at
        // most one page of bills.
        if (count > 0) {
            List<ImReceiveUseBillDTO> imReceiveUseBillList = imReceiveUseBillMapper.listImReceiveUseBillByPage(imReceiveUseBillDTO);
            getMerchantNamesByFacade(imReceiveUseBillList);
            pageResult.setListObj(imReceiveUseBillList);
        }
        pageResult.setTotal(count);
        return pageResult;
    }

    /**
     * 领用单据提交审核
     *
     * @param imReceiveUseBillDTO 领用单据
     */
    @Override
    public void submitAuditWithTx(ImReceiveUseBillDTO imReceiveUseBillDTO) {
        //审核通过，校验库存可售数量
        if (Objects.equals(imReceiveUseBillDTO.getBillAuditStatus(), StockStatusEnum.IM_RECEIVE_USE_BILL_BILL_AUDIT_STATUS_2.getCode())) {
            // A positive result from the mapper stops the approval with business error 100199
            // before any stock is frozen, so a rejected approval leaves stock and the bill
            // untouched.
            int result = imReceiveUseBillMapper.checkAvailableStockNum(imReceiveUseBillDTO);
            if (result > 0) {
                throw OdyExceptionFactory.businessException("100199");
            }
            //冻结库存
            stockFreeze(imReceiveUseBillDTO);
            //审核通过，更新单据状态
            imReceiveUseBillDTO.setBillStatus(StockStatusEnum.IM_RECEIVE_USE_BILL_BILL_STATUS_1.getCode());
        }
        // Audit time and user are stamped for every audit status except
        // IM_RECEIVE_USE_BILL_BILL_AUDIT_STATUS_1, including non-approved outcomes that skip the
        // stock check.
        if (!Objects.equals(imReceiveUseBillDTO.getBillAuditStatus(), StockStatusEnum.IM_RECEIVE_USE_BILL_BILL_AUDIT_STATUS_1.getCode())) {
            imReceiveUseBillDTO.setAuditTime(new Timestamp(System.currentTimeMillis()));
            imReceiveUseBillDTO.setAuditUsername(UserContainer.getUserInfo().getUsername());
        }
        // The header is written with whatever status fields the caller sent, plus any that were
        // set above.
        imReceiveUseBillMapper.updateImReceiveUseBill(imReceiveUseBillDTO);
    }

    /**
     * 领用单据出库
     *
     * @param imReceiveUseBillDTO 领用单据
     */
    @Override
    public void stockOutWithTx(ImReceiveUseBillDTO imReceiveUseBillDTO) {
        // Marks the bill as IM_RECEIVE_USE_BILL_BILL_STATUS_2 with process type 5 and records who
        // completed it and when.
        imReceiveUseBillDTO.setBillStatus(StockStatusEnum.IM_RECEIVE_USE_BILL_BILL_STATUS_2.getCode());
        imReceiveUseBillDTO.setCompleteTime(new Timestamp(System.currentTimeMillis()));
        imReceiveUseBillDTO.setCompleteUsername(UserContainer.getUserInfo().getUsername());
        imReceiveUseBillDTO.setProcessType(StockTypeEnum.IM_RECEIVE_USE_BILL_PROCESS_TYPE_5.getCode());
        //扣减实际库存
        stockDeduction(imReceiveUseBillDTO);
        imReceiveUseBillMapper.updateImReceiveUseBill(imReceiveUseBillDTO);
    }

    /**
     * 领用单据作废
     *
     * @param imReceiveUseBillDTO 领用单据
     */
    @Override
    public void cancelReceiveUseBillWithTx(ImReceiveUseBillDTO imReceiveUseBillDTO) {
        // Cancelling sets IM_RECEIVE_USE_BILL_BILL_STATUS_3 and releases the quantities that the
        // audit step froze, reading them from the stored details.
        imReceiveUseBillDTO.setBillStatus(StockStatusEnum.IM_RECEIVE_USE_BILL_BILL_STATUS_3.getCode());
        imReceiveUseBillDTO.setCompleteTime(new Timestamp(System.currentTimeMillis()));
        imReceiveUseBillDTO.setCompleteUsername(UserContainer.getUserInfo().getUsername());
        //解冻库存
        stockUnFreeze(imReceiveUseBillDTO);
        imReceiveUseBillMapper.updateImReceiveUseBill(imReceiveUseBillDTO);
    }

    /**
     * 领用单据红冲
     *
     * @param imReceiveUseBillDTO 领用单据
     */
    @Override
    public void redRushWithTx(ImReceiveUseBillDTO imReceiveUseBillDTO) {
        // The full stored bill is loaded, not the caller's DTO; only the id and red-rush remark
        // are taken from the request.
        ImReceiveUseBillDTO imReceiveUseBill = getReceiveUseBillDetailById(imReceiveUseBillDTO.getId());
        imReceiveUseBill.setBillStatus(StockStatusEnum.IM_RECEIVE_USE_BILL_BILL_STATUS_4.getCode());
        imReceiveUseBill.setCompleteTime(new Timestamp(System.currentTimeMillis()));
        imReceiveUseBill.setCompleteUsername(UserContainer.getUserInfo().getUsername());

        // The reversing bill gets a fresh code, points back to the original through
        // sourceBillCode, and is created already audited and completed with process type 4.
        ImReceiveUseBillDTO receiveUseBillDTO = new ImReceiveUseBillDTO();
        buildReceiveUseBillData(imReceiveUseBill, receiveUseBillDTO);
        receiveUseBillDTO.setRedRushRemark(imReceiveUseBillDTO.getRedRushRemark());
        //增加实际库存
        stockIn(imReceiveUseBill,receiveUseBillDTO);

        // Each detail gets a new id and a negated quantity: a row of 5 becomes -5, and a null
        // quantity becomes zero. These rows are then stored under the reversing bill.
        for (ImReceiveUseBillDetailDTO detailDTO : imReceiveUseBill.getBillDetailDTOList()) {
            detailDTO.setId(UuidUtils.getUuid());
            detailDTO.setReceiveUseNum(detailDTO.getReceiveUseNum() == null ? BigDecimal.ZERO : detailDTO.getReceiveUseNum().multiply(new BigDecimal(-1)));
        }
        //更新单据
        imReceiveUseBillMapper.updateImReceiveUseBill(imReceiveUseBill);
        //保存单据
        saveReceiveUseBillWithTx(receiveUseBillDTO);
    }

    /**
     * 领用单据查询-日维度列表
     *
     * @param imReceiveUseBillDTO 领用单据
     * @return PageResult<ImReceiveUseBillDTO>
     */
    @Override
    public PageResult<ImReceiveUseBillDTO> listImReceiveUseBillDailyByPage(ImReceiveUseBillDTO imReceiveUseBillDTO) {
        // Both the count and list queries use the same DTO as their filter and paging input.
        int count =  imReceiveUseBillMapper.countImReceiveUseBillDailyByPage(imReceiveUseBillDTO);
        if (count > 0){
            List<ImReceiveUseBillDTO> imReceiveUseBillList = imReceiveUseBillMapper.listImReceiveUseBillDailyByPage(imReceiveUseBillDTO);
            getMerchantNamesByFacade(imReceiveUseBillList);
            // Bill type labels are filled only for report queries; the plain page list leaves
            // billTypeValue unset.
            exportValues(imReceiveUseBillList);
            return new PageResult<>(imReceiveUseBillList,count);
        }
        // An empty page is returned with total 0 instead of running the list query.
        return new PageResult<>(Collections.emptyList(),0);
    }

    /**
     * 领用单据查询-期间汇总列表
     *
     * @param imReceiveUseBillDTO 领用单据
     * @return PageResult<ImReceiveUseBillDTO>
     */
    @Override
    public PageResult<ImReceiveUseBillDTO> listImReceiveUseBillCycleReportByPage(ImReceiveUseBillDTO imReceiveUseBillDTO) {
        // No authorised warehouses means nothing can be shown, so the method returns an empty page
        // without querying.
        if (CollectionUtils.isEmpty(imReceiveUseBillDTO.getAuthWarehouseIds())){
            return new PageResult<>(Collections.emptyList(), 0);
        }
        if (StringUtils.isNotBlank(imReceiveUseBillDTO.getCreateBeginDate())) {
            // The begin date is parsed and re-formatted with DATE_YMD; if parsing throws, the
            // error is logged and the filter is cleared, so the report runs without a lower bound
            // instead of failing.
            try {
                imReceiveUseBillDTO.setCreateBeginDate(DateUtils.date2Str(DateUtils.str2Date(imReceiveUseBillDTO.getCreateBeginDate(), DATE_YMD),DATE_YMD));
            } catch (Exception e) {
                OdyExceptionFactory.log(e);
                LogUtils.getLogger(getClass()).info("The expected date format is as "+DATE_YMD+", the fact one is as :" + imReceiveUseBillDTO.getCreateBeginDate());
                imReceiveUseBillDTO.setCreateBeginDate(null);
            }
        }
        if (StringUtils.isNotBlank(imReceiveUseBillDTO.getCreateEndDate())) {
            // Same handling as the begin date: an unparseable end date is dropped and the report
            // runs without an upper bound.
            try {
                imReceiveUseBillDTO.setCreateEndDate(DateUtils.date2Str(DateUtils.str2Date(imReceiveUseBillDTO.getCreateEndDate(), DATE_YMD),DATE_YMD));
            } catch (Exception e) {
                OdyExceptionFactory.log(e);
                LogUtils.getLogger(getClass()).info("The expected date format is as "+DATE_YMD+", the fact one is as :" + imReceiveUseBillDTO.getCreateEndDate());
                imReceiveUseBillDTO.setCreateEndDate(null);
            }
        }

        // Count and list use the normalised dates set above.
        int count =  imReceiveUseBillMapper.countImReceiveUseBillCycleReportByPage(imReceiveUseBillDTO);
        if (count > 0){
            List<ImReceiveUseBillDTO> imReceiveUseBillList = imReceiveUseBillMapper.listImReceiveUseBillCycleReportByPage(imReceiveUseBillDTO);
            getMerchantNamesByFacade(imReceiveUseBillList);
            exportValues(imReceiveUseBillList);
            return new PageResult<>(imReceiveUseBillList,count);
        }
        return new PageResult<>(Collections.emptyList(),0);
    }

    /**
     * 构建领用单据红冲的数据
     *
     * @param imReceiveUseBillDTO
     * @param receiveUseBillDTO
     */
    private void buildReceiveUseBillData(ImReceiveUseBillDTO imReceiveUseBillDTO, ImReceiveUseBillDTO receiveUseBillDTO) {
        // Copies the header fields the reversing bill needs from the source bill and sets its own
        // code, status, audit status and process type; the creation fields and id are left unset.
        receiveUseBillDTO.setBillCode(UuidUtils.getUuid().toString());
        receiveUseBillDTO.setMerchantId(imReceiveUseBillDTO.getMerchantId());
        receiveUseBillDTO.setWarehouseId(imReceiveUseBillDTO.getWarehouseId());
        receiveUseBillDTO.setSourceBillCode(imReceiveUseBillDTO.getBillCode());
        receiveUseBillDTO.setBillType(imReceiveUseBillDTO.getBillType());
        receiveUseBillDTO.setBillStatus(StockStatusEnum.IM_RECEIVE_USE_BILL_BILL_STATUS_2.getCode());
        receiveUseBillDTO.setBillAuditStatus(StockStatusEnum.IM_RECEIVE_USE_BILL_BILL_AUDIT_STATUS_2.getCode());
        receiveUseBillDTO.setAuditUsername(imReceiveUseBillDTO.getAuditUsername());
        receiveUseBillDTO.setRemark(imReceiveUseBillDTO.getRemark());
        receiveUseBillDTO.setAuditTime(imReceiveUseBillDTO.getAuditTime());
        receiveUseBillDTO.setBillAuditRemark(imReceiveUseBillDTO.getBillAuditRemark());
        receiveUseBillDTO.setCompleteUsername(imReceiveUseBillDTO.getCompleteUsername());
        receiveUseBillDTO.setCompleteTime(imReceiveUseBillDTO.getCompleteTime());
        receiveUseBillDTO.setUpdateUserid(imReceiveUseBillDTO.getUpdateUserid());
        receiveUseBillDTO.setUpdateUsername(imReceiveUseBillDTO.getUpdateUsername());
        receiveUseBillDTO.setProcessType(StockTypeEnum.IM_RECEIVE_USE_BILL_PROCESS_TYPE_4.getCode());
        // The reversing bill is given the source bill's detail list, which redRushWithTx then
        // gives new ids and negated quantities before saving.
        receiveUseBillDTO.setBillDetailDTOList(imReceiveUseBillDTO.getBillDetailDTOList());
    }

    /**
     * 获取领用单据详情
     *
     * @param id 领用单据id
     * @return 领用单据
     */
    @Override
    public ImReceiveUseBillDTO getReceiveUseBillDetailById(Long id) {
        // A null id fails with business error 100007 before the mapper is called; every stock step
        // that reloads a bill goes through this check.
        if (id == null) {
            throw OdyExceptionFactory.businessException("100007");
        }
        ImReceiveUseBillDTO queryParam = new ImReceiveUseBillDTO();
        queryParam.setId(id);
        // Only the id is set on the query object; the mapper returns the header together with its
        // detail list, which the stock helpers iterate.
        return imReceiveUseBillMapper.getReceiveUseBillDetailById(queryParam);
    }

    /**
     * 领用单据商品分页列表
     *
     * @param merchantProductDTO 商家商品
     * @return PageResult<MerchantProductDTO>
     */
    @Override
    public PageResult<MerchantProductDTO> listReceiveUseBillMpByPage(MerchantProductDTO merchantProductDTO) {
        // A zero count returns an empty page at once and skips the page query.
        int count = merchantProductMapper.countReceiveUseBillMp(merchantProductDTO);
        if (count == 0) {
            return new PageResult<>(Collections.emptyList(), count);
        }
        List<MerchantProductDTO> merchantProductList = merchantProductMapper.listReceiveUseBillMpByPage(merchantProductDTO);
        return new PageResult<>(merchantProductList, count);
    }

    /**
     * 更新领用单据
     *
     * @param imReceiveUseBillDTO 领用单据
     */
    @Override
    public void updateReceiveUseBillWithTx(ImReceiveUseBillDTO imReceiveUseBillDTO) {
        // The bill mapper is called first; detail rows are then split into inserts, updates and
        // deletes and applied in that order.
        ImReceiveUseBillDTO updateParam = new ImReceiveUseBillDTO();
        updateParam.setId(imReceiveUseBillDTO.getId());
        updateParam.setRemark(imReceiveUseBillDTO.getRemark());
        updateParam.setBillStatus(imReceiveUseBillDTO.getBillStatus());
        imReceiveUseBillMapper.updateImReceiveUseBill(imReceiveUseBillDTO);

        List<ImReceiveUseBillDetailDTO> saveList = new ArrayList<>();
        List<ImReceiveUseBillDetailDTO> updateList = new ArrayList<>();
        ImReceiveUseBillDetailDTO deleteParam = new ImReceiveUseBillDetailDTO();
        // Fills saveList, updateList and the ids of deleteParam from the bill's detail list.
        assembleReceiveUseBillDetail(imReceiveUseBillDTO, saveList, updateList, deleteParam);

        // Empty save or delete sets are skipped so the batch mapper calls are never made with
        // nothing to do.
        if (CollectionUtils.isNotEmpty(saveList)) {
            imReceiveUseBillDetailMapper.batchSave(saveList);
        }

        // Existing rows are updated one at a time, one mapper call per row.
        for (ImReceiveUseBillDetailDTO updateDTO : updateList) {
            imReceiveUseBillDetailMapper.update(updateDTO);
        }

        if (CollectionUtils.isNotEmpty(deleteParam.getIds())) {
            imReceiveUseBillDetailMapper.batchDelete(deleteParam);
        }
    }

    /**
     * Sorts each detail by two checks in order: no id means a new row, tied to this bill and
     * inserted; an id with isDeleted equal to 1 means removal; any other row with an id is
     * updated. A row with no id is inserted even when isDeleted is 1, because the id check comes
     * first.
     */
    private void assembleReceiveUseBillDetail(ImReceiveUseBillDTO imReceiveUseBillDTO, List<ImReceiveUseBillDetailDTO> saveList, List<ImReceiveUseBillDetailDTO> updateList, ImReceiveUseBillDetailDTO deleteParam) {
        Long billId = imReceiveUseBillDTO.getId();
        List<Long> deleteIds = new ArrayList<>();
        // The list is attached to deleteParam before the loop, so ids added below are visible to
        // the caller through deleteParam.getIds().
        deleteParam.setIds(deleteIds);
        for (ImReceiveUseBillDetailDTO billDetailDTO : imReceiveUseBillDTO.getBillDetailDTOList()) {
            if (billDetailDTO.getId() == null) {
                billDetailDTO.setBillId(billId);
                saveList.add(billDetailDTO);
            } else if (Objects.equals(billDetailDTO.getIsDeleted(), 1L)) {
                deleteIds.add(billDetailDTO.getId());
            } else {
                updateList.add(billDetailDTO);
            }
        }
    }

    /**
     * 出库-扣减实际库存
     *
     * @param imReceiveUseBillDTO
     */
    private void stockDeduction(ImReceiveUseBillDTO imReceiveUseBillDTO) {
        // Reloads the bill so the deduction uses the stored details and warehouse, not those on
        // the caller's DTO.
        ImReceiveUseBillDTO imReceiveUseBill = getReceiveUseBillDetailById(imReceiveUseBillDTO.getId());

        List<ImReceiveUseBillDetailDTO> billDetailList = imReceiveUseBill.getBillDetailDTOList();
        List<StockStockDeductionDTO> stockRealityDeductionList = new ArrayList<>();
        // One deduction record per detail row, each with its own UUID message id; warehouse, bill
        // type and bill code come from the header, so a bill with three rows sends three records
        // in one call.
        for (ImReceiveUseBillDetailDTO detailDTO : billDetailList) {
            StockStockDeductionDTO stockRealityDeductionVO = new StockStockDeductionDTO();
            stockRealityDeductionVO.setMerchantProductId(detailDTO.getMerchantProductId());
            stockRealityDeductionVO.setWarehouseId(imReceiveUseBill.getWarehouseId());
            stockRealityDeductionVO.setStockNum(detailDTO.getReceiveUseNum());
            stockRealityDeductionVO.setMessageId(String.valueOf(UuidUtils.getUuid()));
            stockRealityDeductionVO.setBillType(imReceiveUseBill.getBillType());
            stockRealityDeductionVO.setBillCode(imReceiveUseBill.getBillCode());
            stockRealityDeductionList.add(stockRealityDeductionVO);
        }
        // All rows go to the stock service in a single call.
        stockRpcService.stockDeduction(stockRealityDeductionList);
    }

    /**
     * 冻结
     *
     * @param imReceiveUseBillDTO
     */
    private void stockFreeze(ImReceiveUseBillDTO imReceiveUseBillDTO) {
        // Reloads the bill by id and freezes each detail's quantity in the bill's warehouse, one
        // record per row with a fresh message id.
        ImReceiveUseBillDTO imReceiveUseBill = getReceiveUseBillDetailById(imReceiveUseBillDTO.getId());
        List<ImReceiveUseBillDetailDTO> billDetailList = imReceiveUseBill.getBillDetailDTOList();
        List<StockStockFreezeDTO> stockRealityFreezeList = new ArrayList<>();
        for (ImReceiveUseBillDetailDTO detailDTO : billDetailList) {
            StockStockFreezeDTO stockRealityFreezeVO = new StockStockFreezeDTO();
            stockRealityFreezeVO.setMerchantProductId(detailDTO.getMerchantProductId());
            stockRealityFreezeVO.setWarehouseId(imReceiveUseBill.getWarehouseId());
            stockRealityFreezeVO.setStockNum(detailDTO.getReceiveUseNum());
            stockRealityFreezeVO.setMessageId(String.valueOf(UuidUtils.getUuid()));
            stockRealityFreezeVO.setBillType(imReceiveUseBill.getBillType());
            stockRealityFreezeVO.setBillCode(imReceiveUseBill.getBillCode());
            stockRealityFreezeList.add(stockRealityFreezeVO);
        }
        // A bill with no detail rows sends an empty list in this call.
        stockRpcService.stockFreeze(stockRealityFreezeList);
    }

    /**
     * 解冻
     *
     * @param imReceiveUseBillDTO
     */
    private void stockUnFreeze(ImReceiveUseBillDTO imReceiveUseBillDTO) {
        // Reloads the bill by id and builds one unfreeze record per stored detail row, mirroring
        // the freeze records built during audit.
        ImReceiveUseBillDTO imReceiveUseBill = getReceiveUseBillDetailById(imReceiveUseBillDTO.getId());
        List<ImReceiveUseBillDetailDTO> billDetailList = imReceiveUseBill.getBillDetailDTOList();
        List<StockStockUnFreezeDTO> stockRealityUnFreezeList = new ArrayList<>();
        for (ImReceiveUseBillDetailDTO detailDTO : billDetailList) {
            StockStockUnFreezeDTO stockRealityUnFreezeVO = new StockStockUnFreezeDTO();
            stockRealityUnFreezeVO.setMerchantProductId(detailDTO.getMerchantProductId());
            stockRealityUnFreezeVO.setWarehouseId(imReceiveUseBill.getWarehouseId());
            stockRealityUnFreezeVO.setStockNum(detailDTO.getReceiveUseNum());
            stockRealityUnFreezeVO.setMessageId(String.valueOf(UuidUtils.getUuid()));
            stockRealityUnFreezeVO.setBillType(imReceiveUseBill.getBillType());
            stockRealityUnFreezeVO.setBillCode(imReceiveUseBill.getBillCode());
            stockRealityUnFreezeList.add(stockRealityUnFreezeVO);
        }
        // All unfreeze records are sent in one call.
        stockRpcService.stockUnFreeze(stockRealityUnFreezeList);
    }

    /**
     * 入库-增加实际库存
     *
     * @param imReceiveUseBill
     * @param receiveUseBillDTO
     */
    private void stockIn(ImReceiveUseBillDTO imReceiveUseBill, ImReceiveUseBillDTO receiveUseBillDTO) {
        // Quantities and product ids come from the source bill's details, while warehouse, bill
        // type and bill code come from the reversing bill, so stock enters under the new bill's
        // code.
        List<ImReceiveUseBillDetailDTO> billDetailList = imReceiveUseBill.getBillDetailDTOList();
        List<StockStockInDTO> stockRealityStockInList = new ArrayList<>();
        for (ImReceiveUseBillDetailDTO detailDTO : billDetailList) {
            StockStockInDTO stockRealityStockInVO = new StockStockInDTO();
            stockRealityStockInVO.setMerchantProductId(detailDTO.getMerchantProductId());
            stockRealityStockInVO.setWarehouseId(receiveUseBillDTO.getWarehouseId());
            stockRealityStockInVO.setStockNum(detailDTO.getReceiveUseNum());
            stockRealityStockInVO.setMessageId(String.valueOf(UuidUtils.getUuid()));
            stockRealityStockInVO.setBillType(receiveUseBillDTO.getBillType());
            stockRealityStockInVO.setBillCode(receiveUseBillDTO.getBillCode());
            stockRealityStockInList.add(stockRealityStockInVO);
        }
        // Called from redRushWithTx while the quantities are still positive.
        stockRpcService.stockIn(stockRealityStockInList);
    }

    /**
     * 通过商家ID，从商家中台取商家名称
     *
     * @param imReceiveUseBillList
     */
    private void getMerchantNamesByFacade(List<ImReceiveUseBillDTO> imReceiveUseBillList) {
        // Null or empty lists are left untouched and no RPC call is made.
        if (CollectionUtils.isNotEmpty(imReceiveUseBillList)) {
            List<Long> merchantIds = new ArrayList<>();
            for (ImReceiveUseBillDTO imReceiveUseBillDTO : imReceiveUseBillList) {
                // Bills without a merchant id are skipped; repeated ids are kept, so the request
                // may hold duplicates.
                if (null != imReceiveUseBillDTO.getMerchantId()) {
                    merchantIds.add(imReceiveUseBillDTO.getMerchantId());
                }
            }
            if (CollectionUtils.isNotEmpty(merchantIds)) {
                // One RPC call covers all merchants in the list.
                List<MerchantOrgOutDTO> merchantOrgOutList = merchantRpcService.queryStoreOrgById(merchantIds);
                // A null answer leaves every merchantName as it was; bills whose merchant is
                // absent from the answer also keep their name.
                if (merchantOrgOutList != null) {
                    for (ImReceiveUseBillDTO imReceiveUseBillDTO : imReceiveUseBillList) {
                        for (MerchantOrgOutDTO outDTO : merchantOrgOutList) {
                            // Each bill is compared with every returned entry; if several entries
                            // share a merchant id, the last match wins.
                            if (Objects.equals(imReceiveUseBillDTO.getMerchantId(), outDTO.getMerchantId())) {
                                imReceiveUseBillDTO.setMerchantName(outDTO.getMerchantName());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置单据类型名称
     */
    private void exportValues(List<ImReceiveUseBillDTO> imReceiveUseBillList) {
        // Maps each bill's type code to its display value using the STOCK_PARENT_BILL_TYPE config
        // map; a code missing from the map sets billTypeValue to null.
        for (ImReceiveUseBillDTO imReceiveUseBillDTO : imReceiveUseBillList) {
            // The config map is fetched again on each pass of the loop, so a page of ten bills
            // makes ten calls.
            Map<String, String> stockParentBillTypeMap = oscRpcService.queryConfigCodeValue("STOCK_PARENT_BILL_TYPE");
            String billType = stockParentBillTypeMap.get(imReceiveUseBillDTO.getBillType());
            imReceiveUseBillDTO.setBillTypeValue(billType);
        }
    }
}
