/*
 * Reuses one existing category tree for a batch of stores given by org code. importData rejects
 * the whole batch if the category named by the categoryId parameter fails the tree check. It then
 * resolves every distinct org code to store info in one remote call, screens each row, records a
 * batch and hands the accepted codes to the multiplex service. Rows that fail screening come back
 * as ExcelMsg entries. Remote lookup or multiplex failures are logged and rethrown, which fails
 * the whole import.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.StoreCategoryOperateRecordMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.manage.CategoryMultiplexService;
import com.calvatro.product.business.support.data.impt.model.StoreMultipleCategoryImportDTO;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.po.StoreCategoryOperateRecordPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreOrgInfoByCodeOrIdRequest;
import ody.soa.merchant.response.StoreOrgInfoByCodeOrIdResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *  复用类目树到店铺
 */
@Component
public class StoreMultipleCategoryHandler implements IAsyncDataImportHandler<StoreMultipleCategoryImportDTO> {

  private final Logger logger = LoggerFactory.getLogger(getClass());
    @Resource
    private IAsyncDataImportAware<StoreMultipleCategoryImportDTO> dataImportAware;

    @Resource
    private StoreCategoryOperateRecordMapper storeCategoryOperateRecordMapper;

    @Resource
    private CategoryMultiplexService categoryMultiplexService;

    @Autowired
    private CategoryMapper categoryMapper;

    @Override
    public List<ExcelMsg> importData(List<StoreMultipleCategoryImportDTO> list, DataImportParam dataImportParam) throws Exception {
        Map<String, Object> parameters = dataImportParam.getParameters();
        // categoryId is required: if the parameter is missing, toString throws, and if the value
        // is not numeric, parseLong throws.
        long categoryId = Long.parseLong(parameters.get("categoryId").toString());
        //1. 校验复用的类目树是否存在
        CategoryPO po = categoryMapper.getCategoryById(categoryId, 2915L);
        List<ExcelMsg> errors = Lists.newArrayList();
        // Because && binds tighter than ||, a category is rejected when it is absent, or when its
        // parent id is not 0 and its type is not 2. A category with parent 0 passes whatever its
        // type is. A rejection marks every row with the same error.
        if (Objects.isNull(po) || !Objects.equals(po.getParentId(), 0L) && !Objects.equals(po.getType(), 2)) {
            //非门店下一级的类目树是不支持复用的
            for (StoreMultipleCategoryImportDTO dto : list) {
                errors.add(new ExcelMsg(dto.getRow(), "复用的类目树编码不存在"));
            }
            return errors;
        }
        // Codes are made distinct for the lookup only; repeated codes among the rows are handled
        // by the loop below.
        List<String> orgCodes = list.stream().map(StoreMultipleCategoryImportDTO::getOrgCode).distinct().collect(Collectors.toList());
        //查询所有店铺信息
        List<StoreOrgInfoByCodeOrIdResponse> storeInfoList = new ArrayList<>();
        // A failure is logged and rethrown, so the whole import fails.
        try {
            StoreOrgInfoByCodeOrIdRequest request = new StoreOrgInfoByCodeOrIdRequest();
            request.setOrgCodes(orgCodes);
            storeInfoList = SoaSdk.invoke(request);
        } catch (Exception e) {
            logger.error("店铺信息查询失败", e);
            throw e;
        }
        // Store info is indexed by org code. Codes the service did not return are absent from the
        // map, so their rows are reported as unknown stores.
        Map<String, StoreOrgInfoByCodeOrIdResponse> maps = storeInfoList.stream().collect(Collectors.toMap(StoreOrgInfoByCodeOrIdResponse::getOrgCode, Function.identity()));
        List<String> hasCode = new ArrayList<>();
        //2. 查询是否存在进行中的批次
        int count = storeCategoryOperateRecordMapper.countStoreCategoryOperate(0);
        for (StoreMultipleCategoryImportDTO dto : list) {
            // hasCode holds only accepted codes, so a repeat counts as a duplicate only when an
            // earlier row with that code was accepted. For example, if row 1 with code S fails the
            // category check, row 2 with code S is checked again from the start and fails the same
            // way, not as a duplicate.
            if (hasCode.contains(dto.getOrgCode())) {
                errors.add(new ExcelMsg(dto.getRow(), "店铺编码重复"));
                continue;
            }
            if (!maps.containsKey(dto.getOrgCode())) {
                errors.add(new ExcelMsg(dto.getRow(), "系统中不存在该店铺"));
                continue;
            }
            StoreOrgInfoByCodeOrIdResponse storeInfo = maps.get(dto.getOrgCode());
            // A store that already has a category of type CATEGORY_TYPE_6 is rejected.
            if (categoryMapper.count(new Q().eq("storeId", storeInfo.getStoreId()).eq("type", MpTypeConstant.CATEGORY_TYPE_6)) != 0) {
                errors.add(new ExcelMsg(dto.getRow(), "该店铺已创建过店铺类目"));
                continue;
            }
            if (count > 0) {
                errors.add(new ExcelMsg(dto.getRow(), "存在正在下发类目任务，请稍后创建"));
                continue;
            }
            hasCode.add(dto.getOrgCode());
        }
        //3. 记录复用批次并复用
        try {
            // Nothing is written when no row was accepted. Otherwise a record with fresh ids and
            // the accepted store count is inserted first, then passed to the multiplex service
            // along with the accepted codes.
            if (CollectionUtils.isNotEmpty(hasCode)) {
                StoreCategoryOperateRecordPO recordPO = new StoreCategoryOperateRecordPO();
                recordPO.setId(UuidUtils.getUuid());
                recordPO.setBatchNo(UuidUtils.getUuid().toString());
                recordPO.setCategoryId(categoryId);
                recordPO.setStoreCount(hasCode.size());
                storeCategoryOperateRecordMapper.insert(recordPO);
                categoryMultiplexService.importMultiplexStoreCategoryWithTx(hasCode,categoryId,recordPO);
            }
        } catch (Exception e) {
            // A failure is logged and rethrown, so the whole import fails.
            logger.error("复用失败", e);
            throw e;
        }


        return errors;
    }

    @Override
    public String getImportType() {
        return "storeMultipleCategoryHandler";
    }

    @Override
    public IAsyncDataImportAware<StoreMultipleCategoryImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }
}
