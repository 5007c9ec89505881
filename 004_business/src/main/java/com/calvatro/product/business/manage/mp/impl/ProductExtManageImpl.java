/*
 * Reads and updates product extension rows, mainly to apply third-party sync callbacks to store
 * products. getProductExtByMpId looks up one extension row by product id and data type.
 * batchInsertOrUpdateProductExtLog calls it for each callback whose store product exists and
 * copies the callback's status, platform SKU id and error message onto the row. It then
 * batch-updates those rows by id and refreshes monitor data for the rows that carry a product id.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.stock.ProductSearchInfoBatchDTO;
import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.po.ProductExtPO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 销售商品扩展服务
 */
@Service
public class ProductExtManageImpl implements ProductExtManage {

    private final Logger logger = LoggerFactory.getLogger(ProductExtManageImpl.class);

    @Resource
    ProductExtMapper productExtMapper;

    @Resource
    ProductMapper productMapper;

    @Override
    public ProductExtPO getProductExtByMpId(Long mpId, Integer dataType) {
        // Builds a query example with only the data type and product id set. When several rows
        // match, the first one returned is used; when none match, null is returned.
        ProductExtPO q = new ProductExtPO();
        q.setDataType(dataType);
        q.setProductId(mpId);
        List<ProductExtPO> extPO = productExtMapper.getMpExtByCondition(q);
        return CollectionUtils.isNotEmpty(extPO) ? extPO.get(0) : null;
    }

    @Override
    public void batchInsertOrUpdateProductExtLog(List<ThirdMpSyncCallBackDTO> syncMpList) {
        if(CollectionUtils.isEmpty(syncMpList)) {
            return ;
        }
        List<ProductExtPO> updateParamPO = new ArrayList<>();
        Map<Long, ProductSearchInfoBatchDTO> mpInfoMap = new HashMap<>();
        // Ids may be null here; entries with a null id are skipped in the loop below.
        List<Long> mpIds = syncMpList.stream().map(ThirdMpSyncCallBackDTO::getStoreMpId).collect(Collectors.toList());
        List<ProductSearchInfoBatchDTO> collect =  productMapper.batchQueryProductInfo(mpIds);
        if(CollectionUtils.isNotEmpty(collect)) {
            // Keyed by mpId, and for a duplicate id the later row wins. If no product info comes
            // back at all, the whole batch is dropped.
            mpInfoMap = collect.stream().collect(Collectors.toMap(ProductSearchInfoBatchDTO::getMpId, Function.identity(), (v1, v2) -> v2));
        } else {
            return;
        }

        for (ThirdMpSyncCallBackDTO thirdMpSync : syncMpList){
            if(thirdMpSync.getStoreMpId() == null || !mpInfoMap.containsKey(thirdMpSync.getStoreMpId())) {
                continue;
            }
            // Runs one extension query per callback, always with the store data type. Callbacks
            // with no extension row are skipped, not inserted.
            ProductExtPO productExtPO = this.getProductExtByMpId(thirdMpSync.getStoreMpId(), MpCommonConstant.DATA_TYPE_STORE);
            if(productExtPO == null) {
                continue;
            }
            productExtPO.setStatus(thirdMpSync.getStatus());
            productExtPO.setThirdProductCode(thirdMpSync.getPlatformSkuId());
            productExtPO.setFailedMessage(thirdMpSync.getErrMsg());
            productExtPO.setUpdateTime(new Date());
            updateParamPO.add(productExtPO);
        }

        if(CollectionUtils.isEmpty(updateParamPO)) {
            return ;
        }
        // Rows are matched on their id field, which the lookup above filled in.
        productExtMapper.batchUpdate(new BatchUpdateParam(updateParamPO,true).eqField("id"));
        //预警信息修改
        List<ProductExtPO> updateMonitors = updateParamPO.stream().filter(e -> Objects.nonNull(e.getProductId())).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(updateMonitors)) {
            productExtMapper.updateStoreProductMonitor(updateMonitors);
        }
    }
}
