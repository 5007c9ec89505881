/*
 * Links the products listed in an uploaded sheet to one category tree node group and reports
 * problems per sheet row. importData validates all rows first, then finds the store that owns the
 * group and passes the rows to importGroup in chunks of 200. importGroup looks up the products by
 * code, saves one relation per product found and syncs those product ids. A single search-index
 * notification for the group is sent at the end. Validation does not remove failing rows from the
 * import, so one row can carry both a validation message and an import message.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeMerchantProductManage;
import com.calvatro.product.business.support.data.impt.model.MpRelationImportDTO;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.Validator;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商品关联自营分组导入
 */
@Component
public class MpRelationStoreImportHandler implements IAsyncDataImportHandler<MpRelationImportDTO> {
    private Logger logger = LoggerFactory.getLogger(this.getClass());
    @Resource
    private IAsyncDataImportAware<MpRelationImportDTO> asyncDataImportAware;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private CategoryTreeNodeMerchantProductManage categoryTreeNodeMerchantProductManage;
    @Resource
    private CategoryManage categoryManage;
    @Autowired
    private SyncThirdProductManage syncThirdProductManage;
    @Resource
    private Validator validator;

    @Override
    public List<ExcelMsg> importData(List<MpRelationImportDTO> data, DataImportParam param) throws Exception {
        //数据校验
        List<ExcelMsg> errors = validate(data, param);

        // The group id is required: its string form must parse as a Long, otherwise the exception
        // ends the whole import before any chunk runs.
        Long categoryTreeNodeRelationId = Long.valueOf(param.getParameters().get("categoryTreeNodeRelationId").toString());
        CategoryPO category = categoryManage.getCategoryById(categoryTreeNodeRelationId);
        Long storeId = null;
        // storeId stays null unless the category exists and has a positive store id, so a store id
        // of 0 also leaves it null.
        if (Objects.nonNull(category) && null != category.getStoreId() && category.getStoreId() > 0) {
            //分组所属门店
            storeId = category.getStoreId();
        }
        //分组数据
        List<List<MpRelationImportDTO>> groups = Lists.partition(data, 200);
        // The lambda below needs an effectively final copy of storeId.
        Long finalStoreId = storeId;
        // Rows are handled in chunks of 200, so 450 rows become 200, 200 and 50. An exception from
        // one chunk is printed and recorded as a failure of that chunk, and the remaining chunks still run.
        groups.forEach(x -> {
            try {
                errors.addAll(importGroup(x, categoryTreeNodeRelationId, finalStoreId));
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("批量导入商品关联关系错误！", e);
                // The failure message spans the first and last row numbers of the chunk, for
                // example [201-400] for the second chunk of 200.
                errors.add(new ExcelMsg(x.get(0).getRow(), "[" + x.get(0).getRow() + "-" + x.get(x.size() - 1).getRow() + "]批量导入失败"));
            }
        });
        //刷新自营分组
        mpInfoUpdateNotifySearch(Arrays.asList(categoryTreeNodeRelationId));
        return errors;
    }

    /**
     * Returns messages only for this chunk. The caller adds them to the validation messages.
     */
    public List<ExcelMsg> importGroup(List<MpRelationImportDTO> data, Long categoryTreeNodeRelationId, Long storeId) throws Exception {
        List<ExcelMsg> errors = Lists.newArrayList();

        // Blank codes are still included here, because validation only reports them and does not
        // drop them.
        List<String> codes = data.stream().map(x -> x.getCode()).collect(Collectors.toList());
        List<ProductPO> productPOList = productMapper.getProductByCodesAndStoreId(codes, storeId);
        List<String> codeList = productPOList.stream().map(ProductPO::getCode).collect(Collectors.toList());
        data.forEach(e -> {
            // A row is reported when no product with its code came back for this store. This uses
            // a linear contains check for each row.
            if (!codeList.contains(e.getCode())) {
                errors.add(new ExcelMsg(e.getRow(), "商品不存在"));
            }
        });
        List<Long> ids = productPOList.stream().map(BaseEntity::getId).collect(Collectors.toList());
        Collections.sort(ids);
        // When no product matched, nothing is saved or synced, and the chunk returns only its
        // not-found messages.
        if(ids!=null && ids.size()>0) {
            // 商家商品ids按ID从小到大有序排列
            List<CategoryTreeNodeProductPO> categoryTreeNodeProductList = ids.stream().map(x -> {
                CategoryTreeNodeProductPO po = new CategoryTreeNodeProductPO();
                po.setMerchantProductId(x);
                po.setCategoryTreeNodeRelationId(categoryTreeNodeRelationId);
                // Data type 3 marks these relations. The filter below selects on the same value.
                po.setDataType(3);
                return po;
            }).collect(Collectors.toList());

            try {
                categoryTreeNodeMerchantProductManage.batchSaveRelationMpWithTx(categoryTreeNodeProductList);
                // Every record built above has data type 3, so this keeps all merchant product ids
                // of the chunk.
                List<Long> itemIds = categoryTreeNodeProductList.stream().filter(a -> 3 == a.getDataType()).map(CategoryTreeNodeProductPO::getMerchantProductId).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(itemIds)) {
                    // Runs only after the batch save returns without an exception.
                    syncThirdProductManage.syncThirdMp(itemIds, 3, 0);
                }
            } catch (Exception e) {
                OdyExceptionFactory.log(e);
                logger.error("批量导入商品关联关系错误！", e);
                // An exception from either the save or the sync is reported as a failure of the
                // whole chunk's row range, with the message attached to its first row.
                Integer size = data.size();
                Integer start = data.get(0).getRow();
                Integer end = data.get(size - 1).getRow();
                errors.add(new ExcelMsg(data.get(0).getRow(), "[" + start + "-" + end + "]批量导入失败"));
            }
        }
        return errors;
    }

    /**
     * 分组更新通知检索
     */
    private void mpInfoUpdateNotifySearch(List<Long> ids) {
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        // The update type marks the ids as category tree node ids for the search side.
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_CATEGORY_TREE_NODE_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }

    @Override
    public List<ExcelMsg> validate(List<MpRelationImportDTO> data, DataImportParam dataImportParam) {
        List<ExcelMsg> errors = new ArrayList<>();
        List<String> codes = data.stream().map(x -> x.getCode()).collect(Collectors.toList());
        // One query covers all codes of the sheet. Each row is then checked against this list in
        // memory.
        List<String> storeProductCodes = productMapper.getStoreProductCodes(codes);
        for (MpRelationImportDTO dto : data) {
            // A blank code gets a single message and skips the existence check.
            if (StringUtils.isBlank(dto.getCode())) {
                errors.add(new ExcelMsg(dto.getRow(), "商品编码不能为空"));
                continue;
            }
            // Existence here is checked without the group's store. importGroup checks again within
            // the store.
            if (!storeProductCodes.contains(dto.getCode())) {
                errors.add(new ExcelMsg(dto.getRow(), "商品不存在"));
            }
        }
        return errors;
    }

    @Override
    public IAsyncDataImportAware<MpRelationImportDTO> getAsyncDataImportAware() {
        return this.asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        return "mpRelationStoreImport";
    }
}
