/*
 * Exports category attributes in a walk that spans many calls. The first call resolves the leaf
 * category ids, which are then used in batches of 1000. Within each batch, attribute rows are read
 * by SQL one page of limit rows at a time. Progress is kept in a "_tempParam" map, and the
 * rendering caches "_existCategory" and "_attIdToValues" also sit in the request parameters, so
 * state carries across calls. listExportData sets "isEnd" once the last batch runs short, and
 * isBreak reads it to stop the export.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.alibaba.fastjson.JSONArray;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.product.business.dao.mp.base.AttributeMapper;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.AttributeItemDTO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.expt.IDataExportBreaker;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class CategoryAttributeExportHandler extends DataTaskExportHandler<DataExportItem> implements IDataExportBreaker {

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private CategoryManage categoryManage;

    @Resource
    private AttributeMapper attributeMapper;

    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        List<DataExportItem> results = Lists.newArrayList();
        Map<String, Object> query = param.getParameters();
        // The scratch map is created once and reused. The start argument is never read, because
        // the position is kept here instead.
        Map<String, Object> tempParam = (Map<String, Object>) query.computeIfAbsent("_tempParam", key -> Maps.newHashMap());
        List<Long> categoryIds = (List<Long>) tempParam.get("categoryIds");
        // Category ids are resolved only on the first call and cached, so later calls reuse the
        // same list.
        if(categoryIds == null) {
            categoryIds = queryCategoryIdList(param);
            tempParam.put("categoryIds", categoryIds);
        }

        Integer categoryPage = (Integer) tempParam.get("categoryPage");
        if(categoryPage == null) {
            categoryPage = 1;
        }

        // Each batch covers 1000 ids. With 2500 ids, category pages 1, 2 and 3 take the index
        // ranges 0 to 1000, 1000 to 2000 and 2000 to 2500.
        Integer startIndex = 1000 * (categoryPage - 1);
        Integer endIndex = Math.min(1000 * categoryPage, categoryIds.size());
        List<Long> currentCategoryIdList = categoryIds.subList(startIndex, endIndex);
        query.put("categoryIdList", currentCategoryIdList);
        Integer currentAttributePage = (Integer) tempParam.get("currentAttributePage");
        if(currentAttributePage == null) {
            currentAttributePage = 1;
        }
        List<Map<String, Object>> list = Collections.emptyList();
        if(CollectionUtils.isNotEmpty(currentCategoryIdList)) {
            // PageHelper applies the offset to the next query only, and false skips the count
            // query. Attribute page 3 with a limit of 500 reads rows from offset 1000.
            PageHelper.offsetPage((currentAttributePage - 1) * limit, limit,false);
            list = attributeMapper.listMapBySql(param.getSelectSql(), query);
        }
        boolean first = (currentAttributePage == 1) && (categoryPage == 1);
        // A short page means the batch is used up. The next call starts the next batch at
        // attribute page 1, or, after the last batch, isEnd is set. With no ids at all, endIndex
        // equals the size of 0 and the export ends at once. A full page moves on to the next
        // attribute page, so a batch holding exactly limit rows costs one extra empty read.
        if(list.size() < limit) {
            //不足limit进入下一个1000品类
            if(endIndex != categoryIds.size()) {
                tempParam.put("currentAttributePage", 1);
                categoryPage ++;
                tempParam.put("categoryPage", categoryPage);
            }else { //1000组品类已处理完
                tempParam.put("isEnd", true);
            }
        }else {
            //进入下一页属性
            currentAttributePage ++;
            tempParam.put("currentAttributePage", currentAttributePage);
        }

        if(CollectionUtils.isEmpty(list)) {
            return results;
        }
        list.stream().forEach(item -> results.add(DataExportItem.of(item)));
        rendering(results, param, first);

        return results;
    }

    /**
     * Rewrites the rows in place. It labels the attribute type and fills a joined value string. It
     * blanks a repeated category code and name, and it inserts an empty row before each new
     * category.
     */
    private void rendering(List<DataExportItem> results, DataExportParam param, boolean first) {
        if(CollectionUtils.isEmpty(results)) {
            return;
        }
        // Both caches live in the request parameters, so a category seen on an earlier page still
        // counts as seen. Its code and name show only on its first row in the whole export.
        List<String> existCategory = (List<String>) param.getParameters().computeIfAbsent("_existCategory", key -> Lists.newArrayList());
        Map<Long, String> attIdToValues = (Map<Long, String>) param.getParameters().computeIfAbsent("_attIdToValues", key -> Maps.newHashMap());
        for (DataExportItem dataExportItem : results) {
            String categoryCode = dataExportItem.getString("categoryCode");
            Long attNameId = dataExportItem.getLong("attNameId");
            Integer attType = dataExportItem.getInteger("attType");
            // Only the product attribute type gets 商品属性 (product attribute); any other value, null
            // included, is labelled 销售属性 (sales attribute).
            dataExportItem.put("attTypeStr", (attType != null && attType.equals(MpCommonConstant.ATT_TYPE_PRODUCT))?"商品属性" : "销售属性");
            String itemValueStr = attIdToValues.get(attNameId);
            // The items JSON is parsed once per attribute name id, and the values are joined with
            // ";", so values A and B give "A;B". When itemValues is absent, nothing is cached.
            if(itemValueStr == null) {
                String itemValues = dataExportItem.getString("itemValues");
                if(itemValues != null) {
                    List<AttributeItemDTO> items = JSONArray.parseArray(itemValues, AttributeItemDTO.class);
                    itemValueStr = StringUtils.join(items.stream().map(AttributeItemDTO::getValue).collect(Collectors.toList()), ";");
                    attIdToValues.put(attNameId, itemValueStr);
                }
            }
            dataExportItem.put("itemValueStr", itemValueStr);
            if(existCategory.contains(categoryCode)) {
                // 重复的品类编码&品类名称字段置空
                dataExportItem.remove("categoryCode");
                dataExportItem.remove("categoryName");
            }else {
                existCategory.add(categoryCode);
            }
        }
        List<DataExportItem> resultWithEmpty = Lists.newArrayListWithCapacity(results.size());
        for(int index=0; index<results.size(); index++) {
            DataExportItem dataExportItem = results.get(index);
            // A row that still holds categoryCode starts a category, so an empty row goes in front
            // of it, except for the opening row of the first page.
            if(dataExportItem.containsKey("categoryCode")) { //新的品类
                if(!first || index != 0) {
                    resultWithEmpty.add(DataExportItem.of(Collections.emptyMap()));
                }
            }
            resultWithEmpty.add(dataExportItem);
        }
        results.clear();
        results.addAll(resultWithEmpty);
    }

    /**
     * Platform data takes every leaf category of type 1; otherwise the merchant's granted
     * categories are filtered to leaves. Both paths drop duplicate ids and keep the first-seen
     * order.
     */
    private List<Long> queryCategoryIdList(DataExportParam param) {
        List<Long> categoryIds = Lists.newArrayList();
        Integer dataType = Integer.valueOf(param.getParameters().get("dataType").toString());
        if (MpCommonConstant.DATA_TYPE_PLATFORM.equals(dataType)) {
            CategoryVO categoryDTO = new CategoryVO();
            categoryDTO.setIsLeaves(1);
            categoryDTO.setType(1);
            PageResult<CategoryPO> allLeavesList = categoryManage.listCategoryByParam(categoryDTO);
            categoryIds = allLeavesList.getListObj().stream().map(BasePO::getId).distinct().collect(Collectors.toList());
        } else {
            Long merchantId = Long.valueOf(param.getParameters().get("merchantId").toString());
            List<CategoryPO> grantedList = categoryManage.queryGrantedCategoryListByMerchant(Lists.newArrayList(merchantId));
            categoryIds = grantedList.stream().filter(item -> Integer.valueOf(1).equals(item.getIsLeaves())).map(BasePO::getId).distinct().collect(Collectors.toList());
        }
        return categoryIds;
    }


    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return this.dataExportAware;
    }

    @Override
    public String getExportType() {
        return "categoryAttributeExport";
    }

    @Override
    public <T> boolean isBreak(List<T> data, int maxDataRows, int total, DataExportParam param, ExportContext ctx) {
        Map<String, Object> tempParam = (Map<String, Object>) param.getParameters().get("_tempParam");
        if(tempParam != null && tempParam.containsKey("isEnd")) {
            return Boolean.valueOf(tempParam.get("isEnd").toString());
        }
        return false;
    }
}
