/*
 * Imports rows that link store products to store categories for the store whose id is passed in
 * the parameters. The given product codes and category codes are first looked up for that store,
 * and validate reports problems one message per row. Rows are then split into chunks of 200 in
 * file order and grouped by category code within each chunk. Each group whose category exists and
 * is a leaf gets product-category relations saved in one batch. Validation errors do not remove
 * rows from the save step. There, unknown or non-leaf categories are skipped, and only products
 * whose merchant ids are found become relations.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeMerchantProductManage;
import com.calvatro.product.business.support.data.impt.model.StoreCategoryProductImportDTO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class StoreCategoryProductImportHandler implements IAsyncDataImportHandler<StoreCategoryProductImportDTO> {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Resource
    private IAsyncDataImportAware<StoreCategoryProductImportDTO> asyncDataImportAware;
    @Resource
    private ProductMapper productMapper;

    @Resource
    private CategoryTreeNodeMerchantProductManage categoryTreeNodeMerchantProductManage;
    @Resource
    private CategoryMapper categoryMapper;

    @Override
    public List<ExcelMsg> importData(List<StoreCategoryProductImportDTO> data, DataImportParam param) throws Exception {

        // The storeId parameter must be present and numeric, otherwise this line throws before any
        // work is done.
        Long storeId = Long.valueOf(param.getParameters().get("storeId").toString());
        List<String> productCodes = data.stream().map(x -> x.getProductCode()).collect(Collectors.toList());
        List<String> categoryCodes = data.stream().map(x -> x.getCategoryCode()).collect(Collectors.toList());
        Map<String, Object> productMapReq = new HashMap<>();
        productMapReq.put("storeId", storeId);
        productMapReq.put("productCodes", productCodes);
        // Returns the codes from the given list that exist for this store; validate uses it for
        // the product-exists check.
        List<String> productCodeList = productMapper.getStoreProductByStoreIdAndCodes(productMapReq);
        Map<String, Object> categoryMapReq = new HashMap<>();
        categoryMapReq.put("storeId", storeId);
        categoryMapReq.put("categoryCodes",categoryCodes );
        List<CategoryPO> categorys = categoryMapper.getCategoryByCategoryCodeAndStoreId(categoryMapReq);
        List<ExcelMsg> errors = validate(data,productCodeList, categorys);
        // A category whose rows fall into two chunks is saved by two separate batch calls.
        List<List<StoreCategoryProductImportDTO>> groups = Lists.partition(data, 200);
        Long finalStoreId = storeId;
        groups.forEach(x -> {
            try {
                // 类目编码为空的行已在校验中报错，分组时跳过
                Map<String, List<StoreCategoryProductImportDTO>> dataMap = x.stream().filter(item -> item.getCategoryCode() != null).collect(Collectors.groupingBy(item -> item.getCategoryCode()));
                for (String categoryCode : dataMap.keySet()) {
                    // When no categories were found at all, nothing is saved.
                    if(dataMap == null || dataMap.isEmpty() || CollectionUtils.isEmpty(dataMap.get(categoryCode)) || CollectionUtils.isEmpty(categorys)){
                        continue;
                    }
                    // First category wins when a code repeats, the same rule validate uses.
                    Map<String, CategoryPO> categoryPOMap = categorys.stream().collect(Collectors.toMap(item -> item.getCategoryCode(), Function.identity(), (k1, k2) -> k1));
                    // Only categories with isLeaves equal to 1 get relations; validate has already
                    // reported the others.
                    if(categoryPOMap.get(categoryCode) == null || !Objects.equals(categoryPOMap.get(categoryCode).getIsLeaves(),1)){
                        continue;
                    }
                    List<StoreCategoryProductImportDTO> group = dataMap.get(categoryCode);
                    try {
                        // The category's id is used as the relation id on every relation built for
                        // the group.
                        errors.addAll(importGroup(group, categoryPOMap.get(categoryCode).getId(), finalStoreId));
                    } catch (Exception e) {
                        errors.add(groupFailed(group, e));
                    }
                }
            } catch (Exception e) {
                // A failure outside a single category's save reports the whole 200-row chunk as
                // one range.
                errors.add(groupFailed(x, e));
            }
        });
        return errors;
    }

    /**
     * Looks up merchant product ids for the group's codes in this store, sorts them in ascending
     * order, and saves one relation per id with dataType 3 in a single batch call. If no ids are
     * found, nothing is saved and no error is returned. A failed save returns one range message
     * for the whole group.
     */
    public List<ExcelMsg> importGroup(List<StoreCategoryProductImportDTO> data, Long categoryTreeNodeRelationId, Long storeId) {
        List<ExcelMsg> errors = Lists.newArrayList();
        List<String> productCodes = data.stream().map(x -> x.getProductCode()).collect(Collectors.toList());
        List<Long> ids = productMapper.getMerchantProductIdsByCodesAndStoreId(productCodes, storeId);
        Collections.sort(ids);
        if(ids!= null && ids.size() > 0){
            List<CategoryTreeNodeProductPO> categoryTreeNodeProductList = ids.stream().map(x -> {
                CategoryTreeNodeProductPO po = new CategoryTreeNodeProductPO();
                po.setMerchantProductId(x);
                po.setCategoryTreeNodeRelationId(categoryTreeNodeRelationId);
                po.setDataType(3);
                return po;
            }).collect(Collectors.toList());
            try {
                categoryTreeNodeMerchantProductManage.batchSaveRelationMpWithTx(categoryTreeNodeProductList);
            }catch (Exception e) {
                errors.add(groupFailed(data, e));
            }
        }
        return errors;
    }

    /**
     * Logs a failed group and answers one message for the whole group, attached to its first row.
     * For example, rows 5 to 12 yield "[5-12]批量导入失败".
     */
    private ExcelMsg groupFailed(List<StoreCategoryProductImportDTO> group, Exception e) {
        OdyExceptionFactory.log(e);
        logger.error("批量导入商品关联关系错误！", e);
        // The group must not be empty; groups from partition and groupingBy always hold at least
        // one row.
        Integer start = group.get(0).getRow();
        Integer end = group.get(group.size() - 1).getRow();
        return new ExcelMsg(start, "["+start+"-"+end+"]"+"批量导入失败");
    }

    /**
     * Checks run in a fixed order and the first failure ends checking for that row, so each row
     * gets at most one message. For example, a row with a blank category code is reported only for
     * that, even if its product code is also blank.
     */
    public List<ExcelMsg> validate(List<StoreCategoryProductImportDTO> data, List<String> productCodeList, List<CategoryPO> categorys) {

        List<ExcelMsg> errors = new ArrayList<>();
        Map<String, CategoryPO> categoryPOMap = new HashMap<>();
        if(CollectionUtils.isNotEmpty(categorys)){
            categoryPOMap = categorys.stream().collect(Collectors.toMap(x -> x.getCategoryCode(), Function.identity(), (k1, k2) -> k1));
        }

        for (StoreCategoryProductImportDTO dto : data) {
            if (StringUtils.isBlank(dto.getCategoryCode())) {
                errors.add(new ExcelMsg(dto.getRow(), "类目编码不能为空"));
                continue;
            }
            if(StringUtils.isBlank(dto.getProductCode())){
                errors.add(new ExcelMsg(dto.getRow(), "商品编码不能为空"));
                continue;
            }
            // An empty or missing category lookup makes every non-blank row fail here.
            if(categoryPOMap == null || categoryPOMap.isEmpty() || categoryPOMap.get(dto.getCategoryCode()) == null){
                errors.add(new ExcelMsg(dto.getRow(), "类目编码不存在"));
                continue;
            }
            if(CollectionUtils.isEmpty(productCodeList)|| !productCodeList.contains(dto.getProductCode())){
                errors.add(new ExcelMsg(dto.getRow(), "商品不存在"));
                continue;
            }
            // Reached only once the category is known to exist, so the lookup cannot be null.
            if(!Objects.equals(categoryPOMap.get(dto.getCategoryCode()).getIsLeaves(),1)){
                errors.add(new ExcelMsg(dto.getRow(), "店铺商品仅支持关联到最末级类目"));
            }
        }
        return errors;
    }
    @Override
    public IAsyncDataImportAware<StoreCategoryProductImportDTO> getAsyncDataImportAware() {
        return asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        // Key that identifies this import type to the import framework.
        return "storeCategoryAndProductImport";
    }
}
