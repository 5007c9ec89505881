/*
 * Works out how much of a combine product one store can sell from the stock of its sub-products,
 * then writes that amount as a new or updated virtual channel stock row for the combine. The async
 * stock method loads the stock rows of the combine and of its sub-products. It divides each
 * sub-product's available stock by the quantity its combine record asks for and keeps the smallest
 * result. It then inserts or updates the combine's row. A deprecated list method calls the combine
 * mapper only when merchant product ids are given.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.MpCombineGroupMapper;
import com.calvatro.product.business.dao.mp.MpCombineMapper;
import com.calvatro.product.business.dao.mp.ProductCombineGroupMapper;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.manage.mp.MpCombineGroupManage;
import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.product.model.constant.common.StockCommonConstant;
import com.calvatro.product.model.po.mp.MpCombineGroupPO;
import com.calvatro.product.model.po.mp.ProductCombinePO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.mp.MpCombineGroupVO;
import com.calvatro.product.model.vo.mp.MpCombineVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.project.base.AbstractService;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class MpCombineGroupManageImpl extends AbstractService<Long, MpCombineGroupPO, MpCombineGroupVO, PageQueryArgs, QueryArgs, MpCombineGroupMapper> implements MpCombineGroupManage {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;
    @Autowired
    private MpCombineGroupMapper mpCombineGroupMapper;
    @Autowired
    private MpCombineMapper mpCombineMapper;

    @Autowired
    private ProductCombineMapper productCombineMapper;

    @Autowired
    private ProductCombineGroupMapper productCombineGroupMapper;
    @Resource
    private ProductMapper productMapper;
    /**
     * Supplies the mapper that the operations inherited from AbstractService run against.
     */
    @Override
    protected MpCombineGroupMapper getMapper() {
        return mpCombineGroupMapper;
    }

    /**
     * 保存套装商品库存
     * @param storeId
     * @param productId
     * @param subProductIds
     */
    @Override
    @Async
    public void saveCombineProductStockWithTx(Long storeId, Long productId, List<Long> subProductIds) {
        logger.info("MpCombineGroupManageImpl.saveCombineProductStockWithTx， 入参：{}：{}：{}",storeId, productId, JSON.toJSONString(subProductIds));
        // The combine's id and all sub-product ids go into one query. Under @Async, a call made
        // through the Spring proxy returns at once, and exceptions do not reach the caller.
        List<Long> ids = Lists.newArrayList(productId);
        ids.addAll(subProductIds);
        // Rows are limited to the given store and the single-store warehouse. id is excepted from
        // the excluded base fields because the batch update below matches rows on id.
        List<ImVirtualChannelStockVO> stocks = imVirtualChannelStockMapper.listForEntity(new EQ<>(ImVirtualChannelStockPO.class,"ics")
                .excludeClassFieldsWithExcept(ProjectBasePO.class,"id")
                .eq("storeId", storeId)
                .in("itemId", ids)
                .eq("warehouseId", StockCommonConstant.SINGLE_STORE_STOCK_WAREHOUSE_ID)
                .withResultClass(ImVirtualChannelStockVO.class));

        // With no stock rows nothing is written. The same holds when only the combine's own row is
        // found, since the minimum map then stays empty.
        if (stocks.isEmpty()) {
            return;
        }

        // Only id and merchantProductId are read; they become the itemId and merchantProductId of
        // a newly created combine stock row.
        ProductPO combinePO = productMapper.getForEntity(new EQ<>(ProductPO.class).selects("id", "merchantProductId").eq("id", productId).eq("storeId", storeId));
        Map<Long, ImVirtualChannelStockPO> groupStoreProductMap = Maps.newHashMap();
        Map<Long, ImVirtualChannelStockPO> minStoreProductMap = Maps.newHashMap();

        for (ImVirtualChannelStockVO stock : stocks) {
            // The combine's own row is kept aside to be overwritten; every other row is a
            // sub-product whose stock limits the combine.
            if (productId.equals(stock.getItemId())) {
                groupStoreProductMap.put(stock.getStoreId(), stock.convertTo(ImVirtualChannelStockPO.class));
            } else {
                logger.info("根据商品id查询组合品"+JSON.toJSONString(combinePO));
                // The group and the combine record are looked up for each sub-product row. If the
                // combine product or its group is not found, this throws NullPointerException.
                MpCombineGroupVO mpCombineGroupVO=productCombineGroupMapper.queryById(combinePO.getId());

                ProductCombinePO productCombine=productCombineMapper.get(new QueryParam().eq("combine_group_id", mpCombineGroupVO.getId())
                        .eq("sub_product_id", stock.getItemId())
                        .eq("is_deleted", 0));
                ImVirtualChannelStockPO min = minStoreProductMap.get(stock.getStoreId());
                // A sub-product with no undeleted combine record counts as needed once. A subNum
                // of zero makes the division below throw ArithmeticException.
                Integer selectNum=1;
                if (null!=productCombine){
                    selectNum =productCombine.getSubNum();
                }
                // Example: available 10 with subNum 3 gives 3.33, and available 7 with subNum 2
                // gives 3.50; both are rounded down to two decimals.
                BigDecimal stockNum =stock.getVirtualAvailableStockNum().divide(new BigDecimal(selectNum),2,BigDecimal.ROUND_DOWN);
                // The stored minimum is already whole. A minimum of 3 stays against 3.50, while a
                // later 2.90 replaces it with 2, so the result is the floor of the smallest ratio.
                if (min == null || min.getVirtualAvailableStockNum().compareTo(stockNum) > 0) {
                    ImVirtualChannelStockPO imVirtualChannelStockPO = stock.convertTo(ImVirtualChannelStockPO.class);
                    imVirtualChannelStockPO.setVirtualAvailableStockNum(stockNum.setScale(0,BigDecimal.ROUND_DOWN));
                    minStoreProductMap.put(stock.getStoreId(), imVirtualChannelStockPO);
                }
            }
        }

        List<ImVirtualChannelStockPO> preAdds = Lists.newArrayList();
        List<ImVirtualChannelStockPO> preMods = Lists.newArrayList();
        // All rows carry the queried storeId, so this map holds at most one entry.
        for (Map.Entry<Long, ImVirtualChannelStockPO> entry : minStoreProductMap.entrySet()) {

            ImVirtualChannelStockPO groupStoreProduct = groupStoreProductMap.get(entry.getKey());
            if (groupStoreProduct == null) {
                // A new row copies the sub-product row's other fields, such as storeId and
                // warehouseId, then takes the combine's ids. Its id is nulled so the insert
                // creates a row rather than reusing the sub-product's id.
                groupStoreProduct = BeanUtils.copyProperties(entry.getValue(), ImVirtualChannelStockPO.class);
                groupStoreProduct.setFreezeStockNum(BigDecimal.ZERO);
                groupStoreProduct.setVirtualStockNum(groupStoreProduct.getVirtualAvailableStockNum());
                groupStoreProduct.setMerchantProductId(combinePO.getMerchantProductId());
                groupStoreProduct.setItemId(combinePO.getId());
                groupStoreProduct.setId(null);
                preAdds.add(groupStoreProduct);
            } else {
                groupStoreProduct.setVirtualAvailableStockNum(entry.getValue().getVirtualAvailableStockNum());
                groupStoreProduct.setFreezeStockNum(BigDecimal.ZERO);
                // Frozen stock was just set to zero, so the virtual stock written equals the new
                // available amount.
                BigDecimal virtualStockNum = groupStoreProduct.getVirtualAvailableStockNum().add(groupStoreProduct.getFreezeStockNum());
                groupStoreProduct.setVirtualStockNum(virtualStockNum);
                preMods.add(groupStoreProduct);
            }
        }
        logger.info("preAdds"+preAdds);
        if (preAdds.size() > 0) {
            imVirtualChannelStockMapper.batchAddByJdbc(new BatchInsertParam(preAdds));
        }
        if (preMods.size() > 0) {
            // Only these three stock columns are updated, matched on the id loaded with the
            // combine's row.
            imVirtualChannelStockMapper.batchUpdateByJdbc(new BU(preMods, "virtualStockNum", "freezeStockNum", "virtualAvailableStockNum").eqField("id"));
        }

    }

    @Override
    @Deprecated
    public List<MpCombineVO> listCombineByParameter(MpCombineVO mpCombineVO) {
        List<MpCombineVO> mpCombineVOList = Lists.newArrayList();
        // Without merchant product ids the mapper is not called and an empty list is returned; a
        // null argument throws NullPointerException.
        if (CollectionUtils.isNotEmpty(mpCombineVO.getMerchantProductIdList())) {
            mpCombineVOList = mpCombineMapper.listCombineInfo(mpCombineVO);
        }
        return mpCombineVOList;
    }
}
