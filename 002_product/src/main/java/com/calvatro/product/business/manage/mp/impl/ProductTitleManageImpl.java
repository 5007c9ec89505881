/*
 * Copies the standard product's Chinese name onto related merchant-product and store-product
 * records for a list of product codes. changeRelatedTitleWithTx walks the codes in small groups,
 * reads the standard names, and passes the merchant rows and then the store rows to
 * generateUpdateExtPo. That method relies on nameChanged to decide whether a row differs and, for
 * store rows, to write the rebuilt name into the row. The collected changes are written back
 * through ProductExtMapper in large batches matched on productId.
 */
package com.calvatro.product.business.manage.mp.impl;

import cn.hutool.core.collection.CollUtil;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.ProductTitleManage;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.project.support.base.db.EQ;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ProductTitleManageImpl implements ProductTitleManage {

    private static final Logger log = LoggerFactory.getLogger(ProductTitleManageImpl.class);

    /**
     * Number of codes handled per query round; each round runs one standard-name query and two
     * related-product queries.
     */
    private static final Integer batchSize = 5;
    /**
     * Largest number of ProductExtPO rows sent in a single batchUpdate call.
     */
    private static final Integer updateBatchSize = 1000;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private ProductExtMapper productExtMapper;

    @Resource
    private ProductMapper productMapper;

    @Override
    public void changeRelatedTitleWithTx(List<String> codeList) {
        // Null and empty input both return here, so no query runs.
        if (CollUtil.isEmpty(codeList)) {
            log.warn("入参为空，不执行标题同步操作");
            return;
        }
        log.info("更新关联标题, 入参codeList size : {} ", codeList.size());
        // With 12 codes and a size of 5, the groups are 5, 5 and 2 codes, each processed and
        // written on its own.
        List<List<String>> partitionList = Lists.partition(codeList, batchSize);
        for (List<String> subList : partitionList) {

            //获取标准品标题
            List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new EQ(ProductInfoPO.class)
                            .selects("chineseName","code")
                            .in("code", subList)
                            .eq("isDeleted", 0)
                            .eq("bpIsDeleted", 0));
            // Codes with no standard row that is undeleted on both flags produce no updates, so
            // the whole group is skipped.
            if (CollUtil.isEmpty(productInfoPOList)) {
                continue;
            }
            // Rows with a null name are left out, so their codes never match later; if one code
            // appears twice, the last row's name wins.
            Map<String, String> nameMap = productInfoPOList.stream().filter(po -> po.getChineseName() != null).collect(Collectors.toMap(ProductInfoPO::getCode, ProductInfoPO::getChineseName, (a, b) -> b));

            // Merchant and store updates in one group share this single timestamp.
            Date now = new Date();
            //更新MerchantProduct
            List<ProductResultVO> merchantProductList = newMerchantProductMapper.getProductAndExtByCodeList(subList);
            List<ProductExtPO> updateList = generateUpdateExtPo(merchantProductList, nameMap, now, 2);
            log.info("更新关联标题, merchant product 更新, updateList size : {} ", updateList.size());

            //更新StoreProduct
            List<ProductResultVO> productList = productMapper.getProductAndExtByCodeList(subList);
            List<ProductExtPO> storeUpdateList = generateUpdateExtPo(productList, nameMap, now, 3);
            // The merchant and store changes are merged so they go out through the same batch
            // updates.
            updateList.addAll(storeUpdateList);
            log.info("更新关联标题, store product 更新, storeUpdateList size : {} ", storeUpdateList.size());

            //批量更新
            if (CollUtil.isNotEmpty(updateList)) {
                List<List<ProductExtPO>> updatePartitionList = Lists.partition(updateList, updateBatchSize);
                for (List<ProductExtPO> updateSubList : updatePartitionList) {
                    // Each row is matched on productId; merging 1500 changes gives one call of
                    // 1000 and one of 500.
                    productExtMapper.batchUpdate(new BatchUpdateParam(updateSubList, true).eqField("productId"));
                }
            }

        }

    }


    /**
     * 生成要更新的list
     *
     * @param dataType 2-merchantProduct,3-storeProduct
     */
    private List<ProductExtPO> generateUpdateExtPo(List<ProductResultVO> productList, Map<String, String> standardNameMap, Date now, Integer dataType) {
        // Grouping by code lets each row be looked up in the name map by its code.
        Map<String, List<ProductResultVO>> productMap = productList.stream().collect(Collectors.groupingBy(ProductResultVO::getCode));
        List<ProductExtPO> updateList = Lists.newArrayList();
        for (Map.Entry<String, List<ProductResultVO>> entry : productMap.entrySet()) {
            List<ProductResultVO> productSubList = entry.getValue();
            String code = entry.getKey();
            for (ProductResultVO product : productSubList) {
                String standardName = standardNameMap.get(code);
                if (standardName != null) {

                    // For store rows, nameChanged also overwrites the row's Chinese name, so it
                    // must run before the name is read below.
                    if (nameChanged(standardName, product, dataType)) {
                        ProductExtPO po = new ProductExtPO();
                        po.setProductId(product.getId());
                        po.setUpdateTime(now);
                        if (dataType.equals(2)) {
                            po.setChineseName(standardName);
                        } else {
                            // This is the prefix + standard + suffix name that nameChanged has
                            // just written into the store row.
                            po.setChineseName(product.getChineseName());
                        }
                        // The ext name is the chosen name with spaces removed, e.g. "A B" becomes
                        // "AB".
                        po.setChineseNameExt(po.getChineseName().replaceAll(" ", ""));
                        updateList.add(po);
                    }
                    
                }
            }
        }
        return updateList;
    }

    private boolean nameChanged(String standardName, ProductResultVO product, Integer dataType) {
        if (dataType.equals(2)) {
            // A merchant row differs whenever its current name is not exactly the standard name,
            // including when it is null.
            return !standardName.equals(product.getChineseName());
        } else {
            // A null prefix or suffix counts as empty, so with prefix "X", standard "Y" and no
            // suffix the rebuilt name is "XY".
            String prefix = product.getNamePrefix() != null ? product.getNamePrefix() : "";
            String suffix = product.getNameSuffix() != null ? product.getNameSuffix() : "";
            String oldName = product.getChineseName();
            // The caller reads this rebuilt name back from the row, even when the result is false.
            product.setChineseName(prefix + standardName + suffix);
            return !product.getChineseName().equals(oldName);
        }


    }

}
