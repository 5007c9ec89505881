/*
 * Runs a store-product import task by pairing each imported row with each target store to form
 * task-detail records. The records are stored, handed to the batch-create manager, and then
 * updated from the statuses that manager returns. Store status sets each detail's starting state:
 * 0 with a reason for three blocked store states, -1 otherwise. The task is flagged as failed when
 * any returned detail has status 0. Subclasses supply the sheet check, store linking and product
 * count, and a private pre-check validates details against standard and merchant product data.
 */
package com.calvatro.product.business.manage.operation.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.dao.operation.ImportTaskInfoMapper;
import com.calvatro.product.business.manage.operation.BatchCreateManage;
import com.calvatro.product.business.manage.operation.ImportTaskDetailService;
import com.calvatro.product.business.manage.operation.PriceModifyManage;
import com.calvatro.product.business.manage.operation.UpLowerShelvesManage;
import com.calvatro.product.business.support.data.impt.model.StoreProductOperationImportDTO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.ProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import com.calvatro.product.model.dto.operation.BatchCreateStoreProductDTO;
import com.calvatro.product.model.dto.operation.FileCheckResult;
import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailStatusUpdateParam;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ProductSourceEnum;
import com.calvatro.product.model.enums.org.StoreStatusEnum;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.util.value.ValueUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.enums.DispatchOptTypeEnum;
import ody.soa.product.enums.TaskTypeEnum;
import ody.soa.product.model.org.ChannelDTO;
import ody.soa.product.model.org.MerchantDTO;
import ody.soa.product.model.org.StoreDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Sheet;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 门店商品导入公共方法
 */
@Service
public abstract class StoreProductImportBaseManage {

    protected Logger logger = LoggerFactory.getLogger(StoreProductImportBaseManage.class);

    public static final BigDecimal MIN_PRICE = new BigDecimal("0");
    public static final BigDecimal MAX_PRICE = new BigDecimal("9999999.99");

    @Resource
    private UpLowerShelvesManage upLowerShelvesManage;
    @Resource
    private ImportTaskDetailService taskDetailService;
    @Resource
    private BatchCreateManage batchCreateManage;
    @Resource
    private PriceModifyManage priceModifyManage;
    @Resource
    private ImportTaskDetailService importTaskDetailService;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private ProductSoaMapper productSoaMapper;
    @Resource
    private ImportTaskInfoMapper taskInfoMapper;

    /**
     * excel文件检验
     *
     * @param sheet
     */
    abstract FileCheckResult fileCheck(Sheet sheet);

    /**
     * 关联门店，若门店导入需要查询总部对应的数据，批量导入不需要查询
     *
     * @return
     */
    abstract List<StoreDTO> initAllStore(List<StoreDTO> storeList, List<MerchantDTO> merchantList, List<ChannelDTO> channelList);

    /**
     * 涉及商品数量
     *
     * @return
     */
    abstract int count(FileCheckResult fileCheckResult, List<StoreDTO> storeList);


    /**
     * Task settings all come from param's parameter map; taskType must be present whenever both
     * data and storeList are non-empty, since the detail builder calls equals on it.
     */
    public void doImport(List<StoreProductOperationImportDTO> data, DataImportParam param) {
        Long taskId = ValueUtils.convert(param.getParameters().get("taskId"), Long.class);
        String taskType = ValueUtils.convert(param.getParameters().get("taskType"), String.class);
        String createUsername = ValueUtils.convert(param.getParameters().get("createUsername"), String.class);
        Integer source = ValueUtils.convert(param.getParameters().get("source"), Integer.class);
        // The store list is serialized with fastjson and parsed back, so the map value becomes a
        // list of StoreDTO objects whatever its runtime type.
        List<StoreDTO> storeList = JSONArray.parseArray(JSONObject.toJSONString(param.getParameters().get("storeList")), StoreDTO.class);

        List<ImportTaskDetailDTO> taskDetailDTOList = this.initTaskDetail(taskId, taskType, data, storeList);
        // Every detail is inserted before the batch create runs, including those already failed on
        // store status, so failed pairs are recorded too.
        taskDetailService.batchInsert(taskDetailDTOList);

        //批量操作
        BatchCreateStoreProductDTO batchCreateStoreProductDTO = new BatchCreateStoreProductDTO();
        // The full list goes out as the dispatch list, failed details included, with opt type
        // OPT_TYPE_1, updates allowed, and the task id and operator attached.
        batchCreateStoreProductDTO.setDispatchList(taskDetailDTOList);
        batchCreateStoreProductDTO.setOptType(DispatchOptTypeEnum.OPT_TYPE_1.getOptType());
        batchCreateStoreProductDTO.setAllowUpdate(MpCommonConstant.YES);
        batchCreateStoreProductDTO.setTaskId(taskId);
        batchCreateStoreProductDTO.setOperator(createUsername);
        // ObjectUtil.equal is null-safe, so a missing source or any value other than the mdt
        // source selects the web sub-type; for example a null source gives
        // WEB_STORE_PRODUCT_BATCH_OPT.
        if (ObjectUtil.equal(source, ProductSourceEnum.mdt.getValue())) {
            batchCreateStoreProductDTO.setSubOptTypeEnum(SubOptTypeEnum.MDT_STORE_PRODUCT_BATCH_OPT);
        } else {
            batchCreateStoreProductDTO.setSubOptTypeEnum(SubOptTypeEnum.WEB_STORE_PRODUCT_BATCH_OPT);
        }
        // The details returned here, not the ones built above, drive both the status write-back
        // and the fail count.
        List<ImportTaskDetailDTO> importTaskDetailDTOList = batchCreateManage.batchCreateStoreProductWithTx(batchCreateStoreProductDTO);

        //更新导入任务详情表
        importTaskDetailService.batchUpdateDetailStatusWithTx(covertUpdateParam(importTaskDetailDTOList, taskId));

        // Status 0 marks a failure, and a null status would throw here; three returned details of
        // which two have status 0 give failCount 2, so the task is flagged.
        long failCount = importTaskDetailDTOList.stream().map(ImportTaskDetailDTO::getStatus).filter(item -> item.equals(0)).count();
        if (failCount > 0) {
            // Only this task gets fail flag 1; with no failures the flag is not written at all.
            taskInfoMapper.updateFailFlag(Arrays.asList(taskId), 1);
        }

    }

    /**
     * Builds one detail per row and store pair, so 2 rows and 3 stores give 6 details. In
     * multi-merchant import mode a pair is kept only when row and store share miMerchantId, so a
     * row of merchant A against stores of A, A and B gives 2.
     */
    private List<ImportTaskDetailDTO> initTaskDetail(Long taskId, String taskType, List<StoreProductOperationImportDTO> data, List<StoreDTO> storeList) {
        List<ImportTaskDetailDTO> taskDetailDTOList = Lists.newArrayList();
        for (StoreProductOperationImportDTO importDTO : data) {
            for (StoreDTO storeDTO : storeList) {
                //增加区分，多门店批量时，需要剔除不同商户的
                if (taskType.equals(TaskTypeEnum.MULTI_MERCHANT_STORE_IMPORT.getCode())) {
                    // In multi-merchant mode the row's miMerchantId must be non-null, since equals
                    // is called on it.
                    if (!importDTO.getMiMerchantId().equals(storeDTO.getMiMerchantId())) {
                        continue;
                    }
                }
                ImportTaskDetailDTO taskDetailDTO = new ImportTaskDetailDTO();
                taskDetailDTO.setCode(importDTO.getCode());
                taskDetailDTO.setTaskId(taskId);
                taskDetailDTO.setStoreId(storeDTO.getOrgId());
                taskDetailDTO.setMerchantId(storeDTO.getMerchantId());
                taskDetailDTO.setChannelCode(storeDTO.getChannelCode());
                // The store status must be non-null; each of the three listed statuses fails the
                // detail with a fixed reason, and every other status leaves it at -1.
                if (storeDTO.getStatus().equals(StoreStatusEnum.NO_AUTH.getStatus())) {
                    taskDetailDTO.setStatus(0);
                    taskDetailDTO.setFailReason("当前账号无店铺操作权限");
                } else if (storeDTO.getStatus().equals(StoreStatusEnum.DISABLE.getStatus())) {
                    taskDetailDTO.setStatus(0);
                    taskDetailDTO.setFailReason("店铺已停用");
                } else if (storeDTO.getStatus().equals(StoreStatusEnum.NOT_EXIST.getStatus())) {
                    taskDetailDTO.setStatus(0);
                    taskDetailDTO.setFailReason("药店未开通此渠道");
                } else {
                    taskDetailDTO.setStatus(-1);
                }
                // Can-sale is copied whether or not the store check failed.
                taskDetailDTO.setCanSale(importDTO.getCanSale());

                // Price text is parsed only when non-empty; text such as 12.50 becomes 12.50,
                // while non-numeric text throws NumberFormatException and aborts the import before
                // any detail is inserted.
                if (StringUtils.isNotEmpty(importDTO.getPrice())) {
                    taskDetailDTO.setSalePriceWithTax(new BigDecimal(importDTO.getPrice()));
                }
                taskDetailDTOList.add(taskDetailDTO);
            }
        }
        return taskDetailDTOList;

    }

    /**
     * 将ImportTaskDetailDTO转化为 ImportTaskDetailStatusUpdateParam
     *
     * @param source
     * @return
     */
    private List<ImportTaskDetailStatusUpdateParam> covertUpdateParam(List<ImportTaskDetailDTO> source, Long taskId) {
        // Null or empty input gives a new empty list instead of null.
        if (CollectionUtils.isEmpty(source)) {
            return Lists.newArrayList();
        }
        List<ImportTaskDetailStatusUpdateParam> result = Lists.newArrayList();
        for (ImportTaskDetailDTO detailDTO : source) {
            ImportTaskDetailStatusUpdateParam updateParam = new ImportTaskDetailStatusUpdateParam();
            // Properties with matching names are copied, then taskId is set from the argument, so
            // every param carries this task's id even if the detail's own value differs.
            BeanUtils.copyProperties(detailDTO, updateParam);
            updateParam.setTaskId(taskId);
            result.add(updateParam);
        }
        return result;
    }

    /**
     * Validates details in place against product data. A detail already at status 0 is skipped,
     * and each new failure sets status 0 with a reason and ends the checks for that detail.
     * Details that pass keep their status and gain the gift flag, merchant product id, merchant
     * can-sale and medical type. Null or empty input returns at once without queries.
     */
    private void preCheck(List<ImportTaskDetailDTO> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        // 获取标品信息
        List<String> codeList = data.stream().map(ImportTaskDetailDTO::getCode).distinct().collect(Collectors.toList());
        Map<String, ProductResultDTO> standardProductMap = new HashMap<>();
        ProductQueryDTO queryDTO = new ProductQueryDTO();
        queryDTO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode());
        queryDTO.setCodeList(codeList);
        Page<ProductResultDTO> page = productSoaMapper.productInfoPage(queryDTO);
        if (Objects.nonNull(page) && CollectionUtils.isNotEmpty(page.getResult())) {
            // When two results share a code, the later one wins; a null or empty page leaves the
            // map empty, so every unfailed detail then fails as an unknown standard product.
            standardProductMap = page.getResult().stream().collect(Collectors.toMap(ProductResultDTO::getCode, Function.identity(), (oldValue, newValue) -> newValue));
        }

        // 获取商家商品信息
        List<Long> merchantIdList = data.stream().map(ImportTaskDetailDTO::getMerchantId).distinct().collect(Collectors.toList());
        // Codes and merchant ids are passed as two separate distinct lists; the loop below matches
        // each product to a detail on both merchant id and code.
        List<ProductResultVO> productList = productMapper.selectProductByCodeAndMerchantList(codeList, merchantIdList);

        for (ImportTaskDetailDTO item : data) {
            // 已经校验失败的，不处理
            if(item.getStatus().equals(0)){
                continue;
            }
            // 商品编号不存在
            if(!standardProductMap.containsKey(item.getCode())) {
                item.setStatus(0);
                item.setFailReason("标品ID不存在");
                continue;
            }
            item.setIsGift(standardProductMap.get(item.getCode()).getIsGift());

            // Every product is scanned for each detail, and when several match, the last one's
            // values remain.
            for (ProductResultVO product : productList) {
                if (!item.getMerchantId().equals(product.getMerchantId())) {
                    continue;
                }
                if (!item.getCode().equals(product.getCode())) {
                    continue;
                }
                item.setMerchantProductId(product.getId());
                item.setMerchantCanSale(product.getCanSale());
                item.setMedicalType(product.getMedicalType());
            }

            // A detail that matched no merchant product fails here; this relies on
            // merchantProductId not being set before the call.
            if(item.getMerchantProductId() == null) {
                item.setStatus(0);
                item.setFailReason("未匹配到商家商品");
                continue;
            }

            // 商家商品禁售
            if(item.getMerchantCanSale() == null || item.getMerchantCanSale() != 1) {
                item.setStatus(0);
                item.setFailReason("商家商品已禁售");
                continue;
            }
        }
    }

}
