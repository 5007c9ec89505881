/*
 * Manages ground promotion product rows keyed by store product id: paged lists, bulk add,
 * promotion-window edits, deletion and single-row detail. Both list queries page by offset and
 * limit. They estimate the total from the size of the fetched page instead of running a count
 * query. Every read passes its rows through wapperProducts, which fills merchant and store names
 * with one batched lookup each through ProductManage.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.product.GroundPromotionProductMapper;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.manage.mp.GroundPromotionProductManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.po.GroundPromotionProductPO;
import com.calvatro.product.model.vo.GroundPromotionProductVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.db.Q;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GroundPromotionProductManageImpl implements GroundPromotionProductManage {

    @Autowired
    private GroundPromotionProductMapper groundPromotionProductMapper;

    @Autowired
    private ProductManage productManage;

    @Override
    public PageVO<GroundPromotionProductVO> queryGroundPromotionProductList(PageQueryArgs args) {
        int size = args.getLimit();
        int currentPage = args.getPage();
        // 起始记录下标
        int index = (args.getPage() - 1) * size;
        PageVO<GroundPromotionProductVO> result = new PageVO<>();
        // The offset is (page - 1) * limit; for example, page 3 with limit 10 reads rows 20 to 29.
        List<GroundPromotionProductVO> products = groundPromotionProductMapper.queryGroundPromotionProductList(args.getFilters(), index, size);
        wapperProducts(products);
        // 总记录数  以下计算总记录数算法 不能千页  这里仅仅用于列表 判断分页数  为了可以直接跳页
        int total;
        // 当前页已满时，总数多计一条以便继续翻页
        if (size <= products.size()) {
            // A full page reports one row beyond it so that a next page shows up. For example,
            // page 3 with limit 10 and 10 rows gives total 31 and totalPages ceil(3.1) = 4.
            total = size * currentPage + 1;
        } else {
            // A short page makes the total exact: page 3 with limit 10 and 4 rows gives total 24
            // and 3 pages.
            total = (size * (currentPage - 1)) + products.size();
        }
        result.setTotal(total);
        result.setTotalPages((long) Math.ceil(total * 1.0 / size));
        result.setList(products);

        return result;
    }

    @Override
    public PageVO<GroundPromotionProductVO> queryStoreProducts(PageQueryArgs args) {
        int size = args.getLimit();
        int currentPage = args.getPage();
        // 起始记录下标
        int index = (args.getPage() - 1) * size;
        PageVO<GroundPromotionProductVO> result = new PageVO<>();
        // Uses the same offset and total estimate as queryGroundPromotionProductList, but over the
        // store product query.
        List<GroundPromotionProductVO> products = groundPromotionProductMapper.queryStoreProductList(args.getFilters(), index, size);
        wapperProducts(products);
        // 总记录数  以下计算总记录数算法 不能千页  这里仅仅用于列表 判断分页数  为了可以直接跳页
        int total;
        // 当前页已满时，总数多计一条以便继续翻页
        if (size <= products.size()) {
            total = size * currentPage + 1;
        } else {
            total = (size * (currentPage - 1)) + products.size();
        }
        result.setTotal(total);
        result.setTotalPages((long) Math.ceil(total * 1.0 / size));
        result.setList(products);

        return result;
    }

    @Override
    public void insertGroundPromotionProduct(List<Long> mpIds) {
        if (CollectionUtils.isNotEmpty(mpIds)) {
            List<GroundPromotionProductPO> pos = new ArrayList<>();
            Set<Long> storeMpSet = new HashSet<>();
            // Loads those given store product ids that already have a row, so re-adding the same
            // ids creates nothing new.
            List<Long> storeMpIds = groundPromotionProductMapper.listForLong(new Q("storeMpId").in("storeMpId",mpIds));
            if (CollectionUtils.isNotEmpty(storeMpIds)){
                storeMpSet =  new HashSet<>(storeMpIds);
            }
            for (Long mpId : mpIds) {
                if (storeMpSet.contains(mpId)) {
                    continue;
                }
                Long id = UuidUtils.getUuid();
                GroundPromotionProductPO po = new GroundPromotionProductPO();
                // New rows are permanent and have no promotion window set; their id comes from
                // UuidUtils.
                po.setIsPermanent(1);
                po.setStoreMpId(mpId);
                po.setId(id);
                pos.add(po);
            }
            // Nothing is inserted when every id was already present.
            if (CollectionUtils.isNotEmpty(pos)) {
                BatchInsertParam param = new BatchInsertParam(pos);
                groundPromotionProductMapper.batchAdd(param);
            }
        }
    }

    @Override
    public void saveGroundPromotionProduct(GroundPromotionProductVO vo) {
        // A null id makes the call do nothing; this method never inserts.
        if (null != vo.getId()) {
            GroundPromotionProductPO po = new GroundPromotionProductPO();
            po.setId(vo.getId());
            po.setIsPermanent(vo.getIsPermanent());
            po.setPromoteEndTime(vo.getPromoteEndTime());
            po.setPromoteStartTime(vo.getPromoteStartTime());
            // Matches the row by id and writes the permanent flag and both promotion times from
            // the VO.
            UpdateParam param = new UpdateParam(po, true).eqField("id");
            groundPromotionProductMapper.update(param);
        }
    }

    @Override
    public void deleteGroundPromotionProduct(List<Long> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        groundPromotionProductMapper.removeGroundPromotionProducts(ids);
    }

    @Override
    public GroundPromotionProductVO detail(Long id) {
        GroundPromotionProductVO productVO = groundPromotionProductMapper.getGroundPromotionProductDetail(id);
        if (productVO == null) {
            return null;
        }
        // Wraps the single row in a list so that detail gets the same name filling as the lists.
        wapperProducts(Collections.singletonList(productVO));
        return productVO;
    }

    private void wapperProducts(List<GroundPromotionProductVO> products) {
        if (CollectionUtils.isEmpty(products)) {
            return;
        }
        Map<Long, StoreOrgInfoOutDTO> storeMap = new HashMap<>();
        Map<Long, MerchantOrgOutDTO> merchantMap = new HashMap<>();
        // Ids are collected into sets so each store and each merchant is looked up only once per
        // batch.
        Set<Long> storeIds = products.stream().map(GroundPromotionProductVO::getStoreId).collect(Collectors.toSet());
        Set<Long> merchantIds = products.stream().map(GroundPromotionProductVO::getMerchantId).collect(Collectors.toSet());
        if (CollectionUtils.isNotEmpty(storeIds)) {
            storeMap = productManage.getStoreInfo(new ArrayList<>(storeIds));
        }
        if (CollectionUtils.isNotEmpty(merchantIds)) {
            merchantMap = productManage.getMerchantInfo(new ArrayList<>(merchantIds));
        }
        for (GroundPromotionProductVO product : products) {
            // Rows whose merchant or store is missing from the lookup result keep their existing
            // names.
            if (merchantMap.containsKey(product.getMerchantId())) {
                product.setMerchantName(merchantMap.get(product.getMerchantId()).getMerchantName());
            }
            if (storeMap.containsKey(product.getStoreId())) {
                product.setStoreName(storeMap.get(product.getStoreId()).getStoreName());
            }
        }
    }
}
