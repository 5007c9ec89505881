/*
 * Imports rows that pair a left category code with a right category code and stores each accepted
 * pair as a tree-node relation. importData first runs validate, which checks code lengths and
 * in-sheet duplicates. It also checks that both codes resolve to existing leaf categories, that
 * store tasks only use applied right categories, and that no pair already exists. validate writes
 * the resolved node ids back onto the row objects, so it must run before doImport on the same
 * objects. Rows named in any error are dropped by row number, and doImport saves the rest in one
 * batch and notifies search about the affected left nodes.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.base.CategoryApplyMapper;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeRelationMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeRelationManage;
import com.calvatro.product.business.support.data.impt.model.CategoryImportDTO;
import com.calvatro.product.business.support.data.impt.model.CategoryMappingImportDTO;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.mp.base.CategoryApplyVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeRelationPO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.message.Messages;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.ValidUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 商品分类对照关系导入
 */
@Component
public class CategoryMappingImportHandler implements IAsyncDataImportHandler<CategoryMappingImportDTO> {


    @Resource
    private CategoryMapper categoryMapper;
    @Resource
    private CategoryTreeNodeRelationManage categoryTreeNodeRelationManage;
    @Resource
    private CategoryTreeNodeRelationMapper categoryTreeNodeRelationMapper;
    @Resource
    private CategoryApplyMapper categoryApplyMapper;
    @Resource
    private IAsyncDataImportAware<CategoryMappingImportDTO> dataImportAware;

    @Override
    public String getImportType() {
        return "categoryMapping";
    }

    @Override
    public String getTaskType(DataImportParam param) {
        // Read from the same request parameter that validate uses to tell a store mapping
        // ("storeRelCategoryMapping") from any other mapping.
        return (String) param.getParameters().get("taskType");
    }

    @Override
    public IAsyncDataImportAware<CategoryMappingImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public List<ExcelMsg> importData(List<CategoryMappingImportDTO> data, DataImportParam param) throws Exception {
        // Validation also fills leftTreeNodeId and rightTreeNodeId on the rows, which doImport
        // then copies into the relations.
        List<ExcelMsg> errors = validate(data, param);
        if (errors.isEmpty()) {
            return doImport(data, param);
        } else {
            // A row with several errors is still removed once; validation errors come first in the
            // returned list, followed by doImport's, whose list is always empty in this class.
            data = removeErrorData(errors, data, param);
            List<ExcelMsg> importErrors = doImport(data, param);
            errors.addAll(importErrors);
            return errors;
        }
    }

    /**
     * 删除校验出错的行数据
     */
    private List<CategoryMappingImportDTO> removeErrorData(List<ExcelMsg> errors, List<CategoryMappingImportDTO> data, DataImportParam param) {
        if (CollectionUtils.isNotEmpty(errors)) {
            // Rows are matched on the sheet row number, so every row that produced any message is
            // excluded from the import.
            Set<Integer> rowIds = errors.stream().map(item -> item.getRow().getRow()).collect(Collectors.toSet());
            return data.stream().filter(item -> !rowIds.contains(item.getRow())).collect(Collectors.toList());
        }
        return data;
    }

    public List<ExcelMsg> validate(List<CategoryMappingImportDTO> original, DataImportParam dataImportParam) {
        List<ExcelMsg> errors = Lists.newArrayList();
        String taskType = dataImportParam.getParameters().get("taskType").toString();
        Set<String> leftCodeSet = Sets.newHashSet();
        Set<String> rightCodeSet = Sets.newHashSet();
        Map<String, List<CategoryMappingImportDTO>> leftMap = Maps.newHashMap();
        Map<String, List<CategoryMappingImportDTO>> rightMap = Maps.newHashMap();
        // 表格内数据判重复
        Map<String, CategoryMappingImportDTO> bothMap = Maps.newHashMap();
        // Every row adds its codes to leftCodeSet and rightCodeSet before any check, so the sets
        // are empty only when the sheet has no rows.
        for (CategoryMappingImportDTO dto : original) {
            String leftCode = dto.getLeftCategoryCode();
            String rightCode = dto.getRightCategoryCode();
            leftCodeSet.add(leftCode);
            rightCodeSet.add(rightCode);

            // 这里的对应不允许为空
            if (Objects.isNull(dto.getLeftCategoryCode()) || dto.getLeftCategoryCode().length() > 60) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "categoryCode") + Messages.getMsg("code.string.limit", new Object[]{60})));
                continue;
            }
            if (Objects.isNull(dto.getRightCategoryCode()) || dto.getRightCategoryCode().length() > 60) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "categoryCode") + Messages.getMsg("code.string.limit", new Object[]{60})));
                continue;
            }

            if (!leftMap.containsKey(leftCode)) {
                List<CategoryMappingImportDTO> children = Lists.newArrayList();
                leftMap.put(leftCode, children);
            }
            leftMap.get(leftCode).add(dto);
            if (!rightMap.containsKey(rightCode)) {
                List<CategoryMappingImportDTO> children = Lists.newArrayList();
                rightMap.put(rightCode, children);
            }
            rightMap.get(rightCode).add(dto);
            // The pair key joins the codes with "-", e.g. "A1" and "B2" give "A1-B2"; the second
            // row with that key is reported while the first stays in bothMap. The duplicate row
            // has already been added to leftMap and rightMap, so it still receives node ids.
            String bothKey = leftCode + "-" + rightCode;
            if (bothMap.containsKey(bothKey)) {
                errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "categoryCode") + Messages.getMsg(CodeEnum.EXIST_DATA.getMessage())));
                continue;
            } else {
                bothMap.put(bothKey, dto);
            }
        }
        // Reached only for an empty sheet, which skips both database lookups.
        if (leftCodeSet.size() == 0 || rightCodeSet.size() == 0) {
            return errors;
        }
        // 查询已存在的左侧分类
        CategoryVO leftQuery = new CategoryVO();
        leftQuery.setCompanyId(SessionHelper.getCompanyId());
        // Store mappings look up category type CATEGORY_TYPE_6 within the session's merchants and
        // need firstCategoryId only when storeId is given. Other mappings query type 2 and always
        // need firstCategoryId; when it is missing, business error 105005 is thrown and the whole
        // validation stops.
        if ("storeRelCategoryMapping".equals(taskType)) {
            leftQuery.setAuthMerchantIds(SessionHelper.getMerchantIds());
            leftQuery.setType(MpTypeConstant.CATEGORY_TYPE_6);
            Object storeId = dataImportParam.getParameters().get("storeId");
            if (storeId != null) {
                leftQuery.setStoreId(Long.valueOf(storeId.toString()));
                Object firstCategoryId = dataImportParam.getParameters().get("firstCategoryId");
                if (firstCategoryId == null) {
                    throw OdyExceptionFactory.businessException("105005");
                }
                leftQuery.setFirstCategoryId(Long.valueOf(firstCategoryId.toString()));
            }
        } else {
            leftQuery.setType(2);
            Object firstCategoryId = dataImportParam.getParameters().get("firstCategoryId");
            if (firstCategoryId == null) {
                throw OdyExceptionFactory.businessException("105005");
            }
            leftQuery.setFirstCategoryId(Long.valueOf(firstCategoryId.toString()));
        }
        // checkLeftNodes starts as every distinct left code, and each code returned by the query
        // is removed from it. Example: codes {A, B} with only A found leaves [B], and every row
        // using B is reported as not existing.
        List<String> checkLeftNodes = Lists.newArrayList(leftCodeSet);
        leftQuery.setCategoryCodes(checkLeftNodes);
        List<CategoryPO> leftNodes = this.categoryMapper.listCategoryByParam(leftQuery);
        for (CategoryPO po : leftNodes) {
            String leftCode = po.getCategoryCode();
            checkLeftNodes.remove(leftCode);
            List<CategoryMappingImportDTO> children = leftMap.get(leftCode);
            // 编码校验未通过的行不在映射中，已记录错误
            if (children == null) {
                continue;
            }
            for (CategoryMappingImportDTO dto : children){
                // 检验分类是否为末级分类
                if(po.getIsLeaves() == null || po.getIsLeaves() != 1) {
                    errors.add(new ExcelMsg(dto.getRow(), Messages.getMsg("code.category.not.leaf",new Object[]{leftCode})));
                }
                dto.setLeftTreeNodeId(po.getId());
            }
        }
        if (CollectionUtils.isNotEmpty(checkLeftNodes)) {
            for (String leftCode : checkLeftNodes) {
                List<CategoryMappingImportDTO> children = leftMap.get(leftCode);
                // 编码校验未通过的行不在映射中，已记录错误
                if (children == null) {
                    continue;
                }
                for (CategoryMappingImportDTO dto : children){
                    errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "categoryCode") + Messages.getMsg(CodeEnum.NOT_EXIST_DATA.getMessage())));
                }
            }
        }

        // 查询已存在的右侧分类
        CategoryVO rightQuery = new CategoryVO();
        rightQuery.setCompanyId(SessionHelper.getCompanyId());
        List<String> checkRightNodes = Lists.newArrayList(rightCodeSet);
        rightQuery.setCategoryCodes(checkRightNodes);
        // Right categories are always queried as type 1 in the session company, with no merchant
        // or store filter.
        rightQuery.setType(1);
        List<CategoryPO> rightNodes = this.categoryMapper.listCategoryByParam(rightQuery);
        List<String> rightValidCodes = Lists.newArrayList();
        if ("storeRelCategoryMapping".equals(taskType)) {
            //查询分类申请表
            CategoryApplyVO categoryApplyVO = new CategoryApplyVO();
            // Status 2 applications for the authMerchantIds parameter are read as a single page of
            // at most 5000 rows, and their full id paths form the list of applied categories. For
            // other task types the list stays empty and is not consulted.
            categoryApplyVO.setStatus(2);
            categoryApplyVO.setAuthMerchantIds((List) dataImportParam.getParameters().get("authMerchantIds"));
            categoryApplyVO.setItemsPerPage(5000); //最多查询申请分类5000
            categoryApplyVO.setCurrentPage(1);
            List<CategoryApplyVO> resultList = categoryApplyMapper.listCategoryApplyByPage(categoryApplyVO);
            if (CollectionUtils.isNotEmpty(resultList)) {
                rightValidCodes = resultList.stream().map(i -> i.getFullIdPath()).collect(Collectors.toList());
            }
        }

        for (CategoryPO po : rightNodes) {
            String rightCode = po.getCategoryCode();
            // The category's full id path is split on ">". Its first two segments (or its only
            // segment) are compared with the application's path, e.g. "10>20>30" is checked as "10>20".
            String[] split = po.getFullIdPath().split(">");
            // Found codes leave checkRightNodes the same way as on the left side, so the remainder
            // are unknown right codes.
            checkRightNodes.remove(rightCode);
            List<CategoryMappingImportDTO> children = rightMap.get(rightCode);
            // 编码校验未通过的行不在映射中，已记录错误
            if (children == null) {
                continue;
            }
            for (CategoryMappingImportDTO dto : children){
                // 检验分类是否为末级分类
                if(po.getIsLeaves() == null || po.getIsLeaves() != 1) {
                    errors.add(new ExcelMsg(dto.getRow(), Messages.getMsg("code.category.not.leaf",new Object[]{rightCode})));
                }
                //检验分类是否已申请，店铺对照关系才需要校验
                if (("storeRelCategoryMapping".equals(taskType) && !rightValidCodes.contains(split.length > 1 ? StringUtils.join(new String[]{split[0], ">", split[1]}) : split[0]))) {
                    errors.add(new ExcelMsg(dto.getRow(), Messages.getMsg("code.category.not.applied", new Object[]{rightCode})));
                }
                dto.setRightTreeNodeId(po.getId());
            }
        }
        // Rows whose right code matched no type-1 category are reported here, one message per row.
        if (CollectionUtils.isNotEmpty(checkRightNodes)) {
            for (String rightCode : checkRightNodes) {
                List<CategoryMappingImportDTO> children = rightMap.get(rightCode);
                // 编码校验未通过的行不在映射中，已记录错误
                if (children == null) {
                    continue;
                }
                for (CategoryMappingImportDTO dto : children){
                    errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "categoryCode") + Messages.getMsg(CodeEnum.NOT_EXIST_DATA.getMessage())));
                }
            }
        }
        // 验证导入数据与现有数据重复
        List<CategoryTreeNodeRelationPO> relations = Lists.newArrayList();
        Map<String, String> id2CodeMap = Maps.newHashMap();
        for (CategoryMappingImportDTO dto : original) {
            CategoryTreeNodeRelationPO po = new CategoryTreeNodeRelationPO();
            po.setLeftTreeNodeId(dto.getLeftTreeNodeId());
            po.setRightTreeNodeId(dto.getRightTreeNodeId());
            relations.add(po);

            // Maps the node-id pair back to the code pair, in the same "left-right" format as
            // bothMap keys, so an existing relation can be traced to a sheet row.
            String key = dto.getLeftTreeNodeId() + "-" + dto.getRightTreeNodeId();
            String val = dto.getLeftCategoryCode() + "-" + dto.getRightCategoryCode();
            id2CodeMap.put(key, val);
        }
        List<CategoryTreeNodeRelationPO> existing = this.categoryTreeNodeRelationMapper.queryExistingTreeNodeRelation(relations);
        if (CollectionUtils.isNotEmpty(existing)) {
            for (CategoryTreeNodeRelationPO po : existing) {
                String code = id2CodeMap.get(po.getLeftTreeNodeId() + "-" + po.getRightTreeNodeId());
                // bothMap holds the first row of each code pair, so an existing relation is
                // reported once, on that row; later duplicates already carry the in-sheet
                // duplicate message.
                CategoryMappingImportDTO dto = bothMap.get(code);
                if (dto != null) {
                    errors.add(new ExcelMsg(dto.getRow(), ValidUtils.getFieldI18n(CategoryImportDTO.class, "categoryCode") + Messages.getMsg(CodeEnum.EXIST_DATA.getMessage())));
                }
            }
        }
        return errors;
    }

    private List<ExcelMsg> doImport(List<CategoryMappingImportDTO> data, DataImportParam dataImportParam) throws Exception {
        // The returned list is never filled here, so importData adds nothing from this step.
        List<ExcelMsg> errors = Lists.newArrayList();
        if (!CollectionUtils.isEmpty(data)) {
            Set<Long> existingFrontCategoryIds = Sets.newHashSet();
            List<CategoryTreeNodeRelationPO> relations = Lists.newArrayList();
            for (CategoryMappingImportDTO dto : data) {
                CategoryTreeNodeRelationPO po = new CategoryTreeNodeRelationPO();
                po.setRightTreeNodeId(dto.getRightTreeNodeId());
                po.setLeftTreeNodeId(dto.getLeftTreeNodeId());
                po.setSortValue(0);
                // Each relation gets a fresh id and the session's company and user; the sort value
                // is fixed at 0.
                po.setId(SEQUtil.getUUID());
                po.setCompanyId(SessionHelper.getCompanyId());
                po.setCreateUserid(SessionHelper.getUserId());
                po.setCreateUsername(SessionHelper.getUsername());
                po.setCreateTime(new Date());
                relations.add(po);

                // Left node ids are collected in a set, so several rows sharing one left category
                // give a single id in the search notification.
                existingFrontCategoryIds.add(po.getLeftTreeNodeId());
            }
            // The notification is sent only after this batch save returns; if the save throws, no
            // message is sent.
            this.categoryTreeNodeRelationManage.bacthSaveCategoryTreeNodeRelationWithTx(relations);
            if (CollectionUtils.isNotEmpty(existingFrontCategoryIds)) {
                MpProducerMq.mpInfoUpdateNotifySearch(existingFrontCategoryIds, MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_CATEGORY_TREE_NODE_ID);
            }
        }
        return errors;
    }
}
