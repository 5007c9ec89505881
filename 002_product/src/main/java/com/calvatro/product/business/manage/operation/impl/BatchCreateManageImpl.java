/*
 * Turns import rows that pair stores with merchant products into store products by two routes. The
 * first route checks rows against merchant products, store prescription status, a brief-code check
 * and third-party channel SKU listings, marks failures on the rows, then writes the rows still
 * pending as dispatch log entries in groups of 1000. The second route splits rows into slices of
 * 500 and sends each slice to the remote store product dispatch service. It then writes success or
 * failure back onto the rows, matching on keys chosen by operation type. Both routes change the
 * given rows in place and return them, so the caller reads status, fail reason and product id from
 * each row.
 */
package com.calvatro.product.business.manage.operation.impl;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.mp.product.MpMerchantDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.operation.BatchCreateManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.StrUtils;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.dto.operation.BatchCreateStoreProductDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.vo.ProductErrorMessageVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.SyncThirdProductDTO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.SourceChannelEnum;
import ody.soa.constant.SourceTypeEnum;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.product.common.StoreProductDispatchService;
import ody.soa.product.common.request.StoreProductDispatchDTO;
import ody.soa.product.common.request.StoreProductDispatchRequest;
import ody.soa.product.common.response.FailData;
import ody.soa.product.common.response.StoreProductDispatchResponse;
import ody.soa.product.common.response.SuccessData;
import ody.soa.product.enums.CanSaleEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Keeps no per-call state: each call works only on the rows passed in plus database and remote
 * lookups.
 */
@Service
public class BatchCreateManageImpl implements BatchCreateManage {

    protected Logger logger = LoggerFactory.getLogger(BatchCreateManageImpl.class);

    /**
     * Reads existing dispatch logs for a group's codes and stores, and deletes and inserts them in
     * saveDispatchLog.
     */
    @Resource
    private MpMerchantDispatchLogMapper mpMerchantDispatchLogMapper;

    /**
     * Used by validate to find merchant products by code and merchant id.
     */
    @Resource
    private ProductMapper productMapper;

    /**
     * Supplies the brief-code check whose errors validate turns into fail reasons by code.
     */
    @Resource
    private ProductManage productManage;

    /**
     * Gives the channel codes each SKU is listed under, for the third-party channel check.
     */
    @Resource
    private ThirdSkuMapper thirdSkuMapper;

    /**
     * Gives each store's prescription status for the prescription check.
     */
    @Resource
    private OrgService orgService;
    /**
     * Remote service called once per 500-row slice by the second entry point.
     */
    @Resource
    private StoreProductDispatchService storeProductDispatchService;

    /**
     * Validates every row first, so rows that fail get status 0 and a reason and drop out of the
     * status -1 filter below. Example: 2300 rows of which 300 fail validation leave 2000 pending
     * rows, saved as two groups of 1000. The full input list is returned, failed rows included.
     */
    @Override
    public List<ImportTaskDetailDTO> batchCreateStoreProductWithTx(List<ImportTaskDetailDTO> dispatchList,Integer stockCalculateFlag) {
        validate(dispatchList);
        List<ImportTaskDetailDTO> processList = dispatchList.stream().filter(item -> item.getStatus().equals(-1)).collect(Collectors.toList());
        List<List<ImportTaskDetailDTO>> groups = Lists.partition(processList, 1000);
        groups.forEach(group -> {
            // Each group runs its own log query, delete and insert, independent of the other
            // groups.
            this.saveDispatchLog(group,stockCalculateFlag);
        });
        return dispatchList;
    }

    /**
     * Sends the rows to the remote dispatch service and fills in each row's outcome from the
     * responses. A null or empty list returns a new empty list rather than the given one. Slices
     * are sent one after another, and each response is matched against the whole dispatch list,
     * not only its own slice.
     */
    @Override
    public List<ImportTaskDetailDTO> batchCreateStoreProductWithTx(BatchCreateStoreProductDTO batchCreateStoreProductDTO) {
        if (CollectionUtils.isEmpty(batchCreateStoreProductDTO.getDispatchList())) {
            return Lists.newArrayList();
        }

        List<InputDTO<StoreProductDispatchRequest>> inputDTOList = assemblyDispatchInputDTO(batchCreateStoreProductDTO);
        for (InputDTO<StoreProductDispatchRequest> inputDTO : inputDTOList) {
            long start = System.currentTimeMillis();
            OutputDTO<StoreProductDispatchResponse> outputDTO = storeProductDispatchService.dispatch(inputDTO);
            // Runs even when the call failed; assemblyImportTaskDetail then leaves the rows
            // unchanged, so they keep whatever status they came in with.
            assemblyImportTaskDetail(outputDTO, batchCreateStoreProductDTO.getDispatchList());
            logger.info("storeProductDispatchService.dispatch cost:" + (System.currentTimeMillis() - start) + "ms");
        }
        return batchCreateStoreProductDTO.getDispatchList();
    }

    private static List<StoreProductDispatchRequest> assemblyDispatchRequest(List<ImportTaskDetailDTO> dispatchList , Integer optType, Integer allowUpdate, Long taskId){
        List<StoreProductDispatchRequest> storeProductDispatchRequestList = Lists.newArrayList();
        List<List<ImportTaskDetailDTO>> groups = Lists.partition(dispatchList, 500);
        for (int i = 0; i < groups.size(); i++) {
            List<ImportTaskDetailDTO> group = groups.get(i);
            List<StoreProductDispatchDTO> dispatchDTOList = Lists.newArrayList();
            StoreProductDispatchRequest request = new StoreProductDispatchRequest();
            request.setEager(0);
            request.setSourceChannel(SourceChannelEnum.MIDDLE.getSource());
            request.setSourceType(SourceTypeEnum.MERCHANT.getType());
            request.setTaskId(taskId);
            request.setAllowUpdate(allowUpdate);
            request.setDispatchDTOList(dispatchDTOList);
            for (ImportTaskDetailDTO taskDetailDTO : group) {
                StoreProductDispatchDTO dto = new StoreProductDispatchDTO();
                dto.setOptType(optType);
                dto.setStoreId(taskDetailDTO.getStoreId());
                dto.setMerchantProductId(taskDetailDTO.getMerchantProductId());
                dto.setMerchantId(taskDetailDTO.getMerchantId());
                dto.setChannelCode(taskDetailDTO.getChannelCode());
                dto.setCode(taskDetailDTO.getCode());
                dto.setSalePriceWithTax(taskDetailDTO.getSalePriceWithTax());
                dto.setCanSale(Objects.isNull(taskDetailDTO.getCanSale()) ? CanSaleEnum.UP.getCanSale() : taskDetailDTO.getCanSale());
                dispatchDTOList.add(dto);
            }
            storeProductDispatchRequestList.add(request);
        }
        return storeProductDispatchRequestList;
    }

    /**
     * Builds one InputDTO per 500-row slice; for example, 1200 rows give slices of 500, 500 and
     * 200, so three remote calls. Batch-wide settings go on every request: task, allowUpdate,
     * operator and the optional sub operation type. Every item gets the batch's single optType and
     * thirdMerchantProductCode. That optType later decides which keys match results back to rows.
     */
    private static List<InputDTO<StoreProductDispatchRequest>> assemblyDispatchInputDTO(BatchCreateStoreProductDTO batchCreateStoreProductDTO){
        List<InputDTO<StoreProductDispatchRequest>> inputDTOList = Lists.newArrayList();
        List<List<ImportTaskDetailDTO>> groups = Lists.partition(batchCreateStoreProductDTO.getDispatchList(), 500);
        for (int i = 0; i < groups.size(); i++) {
            List<ImportTaskDetailDTO> group = groups.get(i);
            List<StoreProductDispatchDTO> dispatchDTOList = Lists.newArrayList();
            InputDTO<StoreProductDispatchRequest> inputDTO = new InputDTO<>();
            StoreProductDispatchRequest request = new StoreProductDispatchRequest();
            request.setEager(0);
            request.setSourceChannel(SourceChannelEnum.MIDDLE.getSource());
            request.setSourceType(SourceTypeEnum.MERCHANT.getType());
            request.setTaskId(batchCreateStoreProductDTO.getTaskId());
            request.setAllowUpdate(batchCreateStoreProductDTO.getAllowUpdate());
            request.setOperator(batchCreateStoreProductDTO.getOperator());
            // The sub operation type is sent only when the batch names one; otherwise it stays
            // unset on the request.
            if (batchCreateStoreProductDTO.getSubOptTypeEnum() != null) {
                request.setSubOptType(batchCreateStoreProductDTO.getSubOptTypeEnum().getOptType());
            }
            for (ImportTaskDetailDTO taskDetailDTO : group) {
                StoreProductDispatchDTO dto = new StoreProductDispatchDTO();
                dto.setOptType(batchCreateStoreProductDTO.getOptType());
                dto.setStoreId(taskDetailDTO.getStoreId());
                dto.setMerchantProductId(taskDetailDTO.getMerchantProductId());
                dto.setMerchantId(taskDetailDTO.getMerchantId());
                dto.setChannelCode(taskDetailDTO.getChannelCode());
                dto.setCode(taskDetailDTO.getCode());
                dto.setSalePriceWithTax(taskDetailDTO.getSalePriceWithTax());
                // A row with no canSale is sent as CanSaleEnum.UP.
                dto.setCanSale(Objects.isNull(taskDetailDTO.getCanSale()) ? CanSaleEnum.UP.getCanSale() : taskDetailDTO.getCanSale());
                dto.setThirdMerchantProductCode(batchCreateStoreProductDTO.getThirdMerchantProductCode());
                dispatchDTOList.add(dto);
            }
            request.setDispatchDTOList(dispatchDTOList);
            inputDTO.setData(request);
            inputDTOList.add(inputDTO);
        }
        return inputDTOList;
    }

    /**
     * Writes remote results back onto rows only when the output exists, has code "0" and carries
     * data; otherwise nothing changes. Each result is compared with every row, so one result can
     * update several rows that share its keys, and rows that no result names keep their prior
     * state. Failures are applied after successes, so a row matched by both ends as status 0.
     */
    private static void assemblyImportTaskDetail(OutputDTO<StoreProductDispatchResponse> outputDTO ,List<ImportTaskDetailDTO> dispatchList ){
        if (Objects.nonNull(outputDTO) && "0".equals(outputDTO.getCode()) && Objects.nonNull(outputDTO.getData())) {
            StoreProductDispatchResponse response = outputDTO.getData();
            List<SuccessData> successDataList = response.getSuccessDataList();
            List<FailData> failDataList = response.getFailDataList();
            if (!CollectionUtils.isEmpty(successDataList)) {
                for (ImportTaskDetailDTO dto : dispatchList) {
                    for (SuccessData successData : successDataList) {
                        // Matching keys per operation type: 1 matches store and code, 2 matches
                        // store and merchant product id, 3 matches merchant, channel and code.
                        if (Objects.equals(successData.getOptType(), 1) &&
                                Objects.equals(dto.getStoreId(), successData.getStoreId()) &&
                                Objects.equals(dto.getCode(), successData.getCode())) {
                            dto.setStatus(1);
                            dto.setProductId(successData.getId());
                            // processType becomes 1 when add is true, 11 when it is false, and
                            // null when the service leaves add unset.
                            dto.setProcessType( Objects.isNull(successData.getAdd()) ? null : successData.getAdd() ? 1 : 11);
                        }
                        if (Objects.equals(successData.getOptType(), 2) &&
                                Objects.equals(dto.getStoreId(), successData.getStoreId()) &&
                                Objects.equals(dto.getMerchantProductId(), successData.getMerchantProductId())) {
                            dto.setStatus(1);
                            dto.setProductId(successData.getId());
                            dto.setProcessType( Objects.isNull(successData.getAdd()) ? null : successData.getAdd() ? 1 : 11);
                        }
                        if (Objects.equals(successData.getOptType(), 3) &&
                                Objects.equals(dto.getMerchantId(), successData.getMerchantId()) &&
                                Objects.equals(dto.getChannelCode(), successData.getChannelCode()) &&
                                Objects.equals(dto.getCode(), successData.getCode())) {
                            dto.setStatus(1);
                            dto.setProductId(successData.getId());
                            dto.setProcessType( Objects.isNull(successData.getAdd()) ? null : successData.getAdd() ? 1 : 11);
                        }
                    }
                }
            }
            if (!CollectionUtils.isEmpty(failDataList)) {
                for (ImportTaskDetailDTO dto : dispatchList) {
                    for (FailData failData : failDataList) {
                        if (Objects.equals(failData.getOptType(), 1) &&
                                Objects.equals(dto.getStoreId(), failData.getStoreId()) &&
                                Objects.equals(dto.getCode(), failData.getCode())) {
                            dto.setStatus(0);
                            dto.setProductId(failData.getId());
                            dto.setProcessType(Objects.isNull(failData.getAdd()) ? null : failData.getAdd() ? 1 : 11);
                            // The error message passes through StrUtils.substring with a limit of
                            // 200 before it is stored as the fail reason.
                            dto.setFailReason(StrUtils.substring(failData.getErrorMessage(),200));
                        }
                        if (Objects.equals(failData.getOptType(), 2) &&
                                Objects.equals(dto.getStoreId(), failData.getStoreId()) &&
                                Objects.equals(dto.getMerchantProductId(), failData.getMerchantProductId())) {
                            dto.setStatus(0);
                            dto.setProductId(failData.getId());
                            dto.setProcessType(Objects.isNull(failData.getAdd()) ? null : failData.getAdd() ? 1 : 11);
                            dto.setFailReason(StrUtils.substring(failData.getErrorMessage(),200));
                        }
                        if (Objects.equals(failData.getOptType(), 3) &&
                                Objects.equals(dto.getMerchantId(), failData.getMerchantId()) &&
                                Objects.equals(dto.getChannelCode(), failData.getChannelCode()) &&
                                Objects.equals(dto.getCode(), failData.getCode())) {
                            dto.setStatus(0);
                            dto.setProductId(failData.getId());
                            dto.setProcessType(Objects.isNull(failData.getAdd()) ? null : failData.getAdd() ? 1 : 11);
                            dto.setFailReason(StrUtils.substring(failData.getErrorMessage(),200));
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills each row with its merchant product's id, status, medical type and type, then runs the
     * checks below. A failing row gets status 0 and a reason; passing rows keep their status. A
     * null or empty list does nothing.
     */
    private void validate(List<ImportTaskDetailDTO> data) {
        if (!CollectionUtils.isEmpty(data)) {
            List<Long> merchantIdList = data.stream().map(ImportTaskDetailDTO::getMerchantId).distinct().collect(Collectors.toList());
            List<String> codeList = data.stream().map(ImportTaskDetailDTO::getCode).distinct().collect(Collectors.toList());
            // Fetched in one query from the distinct codes and merchant ids. The loop below pairs
            // each row to a product by both merchant and code, and when several products match a
            // row, the last one in the list wins.
            List<ProductResultVO> productList = productMapper.selectProductByCodeAndMerchantList(codeList, merchantIdList);
            for (ImportTaskDetailDTO item : data) {

                for (ProductResultVO a : productList) {
                    if (item.getMerchantId().equals(a.getMerchantId()) && item.getCode().equals(a.getCode())) {
                        item.setMerchantProductId(a.getId());
                        item.setMerchantProductStatus(a.getStatus().toString());
                        item.setMedicalType(a.getMedicalType());
                        item.setType(a.getType());
                    }
                }
            }
            // 检查标品信息
            List<ProductErrorMessageVO> briefCodeErrorList = productManage.checkBriefCodeMatched(productList, true);
            // Brief-code errors are kept only by code, so a mismatch fails every row with that
            // code, whatever its merchant or store.
            List<String> errorCodeList = briefCodeErrorList.stream().map(ProductErrorMessageVO::getCode).distinct().collect(Collectors.toList());
            //查询门店的处方药经营资格信息
            List<Long> miStoreId = data.stream().map(ImportTaskDetailDTO::getStoreId).distinct().collect(Collectors.toList());
            if(!CollectionUtils.isEmpty(miStoreId)){
                // One lookup covers all distinct store ids in the batch.
                List<StoreQueryStoreStatusByOrgIdResponse> store = orgService.queryStoreStatusById(miStoreId);
                // A later response with the same orgId replaces the earlier one. A store missing from
                // the response, or with a null status, fails prescription items below.
                Map<Long, Integer>storeStatusMap = store.stream().collect(HashMap::new, (m, s) -> m.put(s.getOrgId(), s.getPrescriptionStatus()), HashMap::putAll);
                for (ImportTaskDetailDTO item : data) {
                    item.setPrescriptionStatus(storeStatusMap.get(item.getStoreId()));
                }
            }

            //查询第三方支持渠道sku
            Set<String> skuIds = data.stream().map(item -> String.valueOf(item.getCode())).collect(Collectors.toSet());
            // The SKU lookup is keyed by the row code as a string. thirdSkuMap then lists, for
            // each SKU id, the channel codes it is listed under, e.g. A -> [c1, c2].
            List<ThirdSkuDTO> thirdSkuDTOList = thirdSkuMapper.getBySkuId(skuIds);
            Map<String, List<String>> thirdSkuMap = thirdSkuDTOList.stream().collect(Collectors.groupingBy(ThirdSkuDTO::getSkuId, Collectors.mapping(ThirdSkuDTO::getChannelCode, Collectors.toList())));
            // Only channels named in the THIRD_SKU_CHANNEL setting require the SKU to be listed
            // under them.
            List<String> channelCodes = ConfigReadUtil.getStringValues("THIRD_SKU_CHANNEL");

            // Checks run in a fixed order and the first failure wins: each one sets status 0 and
            // its reason and moves on to the next row. So a row with no merchant product never
            // reaches the later checks and keeps only the first reason.
            for (ImportTaskDetailDTO dto : data) {
                if (dto.getMerchantProductId() == null) {
                    dto.setFailReason("未匹配到商家商品");
                    dto.setStatus(0);
                    continue;
                }
                // The merchant product status must equal "2", compared against the string form of
                // the product's status that was copied above.
                if (!"2".equals(dto.getMerchantProductStatus())) {
                    dto.setFailReason("对应的商家商品必须审核通过");
                    dto.setStatus(0);
                    continue;
                }
                // A row with medical type 1 passes only when its store's prescription status is
                // exactly 1; a null status fails it.
                if (dto.getMedicalType() != null && dto.getMedicalType() == 1 && (dto.getPrescriptionStatus() == null || dto.getPrescriptionStatus() != 1)) {
                    dto.setFailReason("暂未开通处方服务，暂不可上架处方药商品。请先联系平台商务人员，开通处方服务！");
                    dto.setStatus(0);
                    continue;
                }
                if (errorCodeList.contains(dto.getCode())) {
                    dto.setFailReason("商家经营简码与标品不匹配");
                    dto.setStatus(0);
                    continue;
                }
                String storeChannelCode = dto.getChannelCode();
                List<String> thirdSkus = thirdSkuMap.getOrDefault(String.valueOf(dto.getCode()), Collections.EMPTY_LIST);
                // Only products of the medical merchant type are checked here. Example: store
                // channel c1 is in THIRD_SKU_CHANNEL but the SKU is listed only under c2, so the
                // row fails. A channel that is not in the setting passes whatever the listing.
                if (Objects.equals(dto.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode())) {
                    if (channelCodes.contains(storeChannelCode) && !thirdSkus.contains(storeChannelCode)) {
                        dto.setFailReason("该商品不在渠道标品库中，暂不支持分发到店铺");
                        dto.setStatus(0);
                    }
                }
            }
        }
    }

    /**
     * Writes one dispatch log per row and schedules deletion of logs that already exist for the
     * same code and store. Existing logs come from one query over the group's distinct codes and
     * store ids. Deletions are chosen per row by exact code and store, so a fetched log whose code
     * and store never appear together on one row is kept.
     */
    private void saveDispatchLog(List<ImportTaskDetailDTO> data,Integer stockCalculateFlag) {

        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        SyncThirdProductDTO param = new SyncThirdProductDTO();
        param.setCodes(data.stream().map(ImportTaskDetailDTO::getCode).distinct().collect(Collectors.toList()));
        param.setStoreIdList(data.stream().map(ImportTaskDetailDTO::getStoreId).distinct().collect(Collectors.toList()));

        List<MpMerchantDispatchLogPO> existList = mpMerchantDispatchLogMapper.getMpLowerHairLogBySyncProductParams(param);
        List<MpMerchantDispatchLogPO> logs = Lists.newArrayList();
        List<Long> deleteIdList = Lists.newArrayList();
        for (ImportTaskDetailDTO dto : data) {
            MpMerchantDispatchLogPO po = new MpMerchantDispatchLogPO();
            po.setMerchantId(dto.getMerchantId());
            po.setMpId(dto.getMerchantProductId());
            po.setChannelCode(dto.getChannelCode());
            po.setStoreId(dto.getStoreId());
            po.setTaskId(dto.getTaskId());
            po.setCode(dto.getCode());
            // canSale 0 gives shelf type 3 and canSale 0; null or any other value gives shelf type
            // 1 and canSale 1.
            if (dto.getCanSale() != null && dto.getCanSale().equals(0)) {
                po.setShelfType(MpTypeConstant.SHELF_TYPE_3);
                po.setCanSale(0);
            } else {
                po.setShelfType(MpTypeConstant.SHELF_TYPE_1);
                po.setCanSale(1);
            }

            // Every new log starts at dispatch status MP_DISPATCH_STATUS_1 and carries the row's
            // task id and price.
            po.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_1.getCode());
            po.setSalePriceWithTax(dto.getSalePriceWithTax());
            // Two rows with the same code and store add the same existing id to the delete list
            // twice.
            for (MpMerchantDispatchLogPO poInDB : existList) {
                if (po.getCode().equals(poInDB.getCode())
                        && po.getStoreId().equals(poInDB.getStoreId())) {
                    deleteIdList.add(poInDB.getId());
                }
            }
            logs.add(po);
        }

        // A failure in either step is logged and then passed on to the caller, whose transaction
        // then restores the deleted rows.
        try {
            // Deletion is skipped when no existing log matched any row in the group.
            if (!CollectionUtils.isEmpty(deleteIdList)) {
                mpMerchantDispatchLogMapper.batchDelete(deleteIdList);
            }
            if (!CollectionUtils.isEmpty(logs)) {
                mpMerchantDispatchLogMapper.batchAdd(new BatchInsertParam(logs));
            }
        } catch (Exception exception) {
            logger.error("保存下发日志失败", exception);
            throw new IllegalStateException("保存下发日志失败", exception);
        }
    }
}
