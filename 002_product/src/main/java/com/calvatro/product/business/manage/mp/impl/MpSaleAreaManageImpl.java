/*
 * Keeps merchant-product sale-area rows in line with a target list of area ids. For each product,
 * updateSaleArea compares the stored areas with the target. Rows for areas outside the target are
 * gathered into one batched delete. Target areas not yet stored become new rows stamped with the
 * session's company and user, saved one at a time through saveMerchantProductSaleAreaWithTx.
 * Afterwards the sale-area cache is cleared for every given product, and the ids of products that
 * changed are returned.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.google.common.collect.Maps;
import com.calvatro.product.business.dao.mp.MerchantProductSaleAreaMapper;
import com.calvatro.product.business.manage.mp.MpSaleAreaManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.po.mp.MerchantProductSaleAreaPO;
import com.calvatro.product.model.vo.mp.MerchantProductSaleAreaVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.project.support.generalcache.loadingcache.FieldObject;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;
import com.calvatro.project.support.session.SessionHelper;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpSaleAreaManageImpl implements MpSaleAreaManage {

    @Autowired
    private MerchantProductSaleAreaMapper merchantProductSaleAreaMapper;

    /**
     * 保存销售区域信息
     */
    @Override
    public void saveMerchantProductSaleAreaWithTx(List<MerchantProductSaleAreaVO> merchantProductSaleAreaList){
        // A null or empty list does nothing; otherwise each row is saved with its own mapper call.
        if(merchantProductSaleAreaList!= null && merchantProductSaleAreaList.size()>0){
            for(MerchantProductSaleAreaVO merchantProductSaleAreaVO :merchantProductSaleAreaList){
                merchantProductSaleAreaMapper.saveMerchantProductSaleArea(merchantProductSaleAreaVO);
            }
        }
    }

    @Override
    public List<MerchantProductSaleAreaVO> listSaleAreaListByCondition(Map<String, Object> condition) {
        return merchantProductSaleAreaMapper.listSaleAreaListByCondition(condition);
    }

    @Override
    public List<Long> updateSaleArea(List<ProductVO> productVoList, List<Long> areaIdList) {
        // productVoList must be non-null; its ids are also the key set for the cache clear at the
        // end.
        List<Long> mpIds = productVoList.stream().map(e -> e.getId()).collect(Collectors.toList());

        List<Long> result = Lists.newArrayList();

        Map<String,Object> condition = Maps.newHashMap();
        condition.put("mpIds",mpIds);
        // Existing rows for all products are loaded in one query, keyed in the condition map as
        // "mpIds".
        List<MerchantProductSaleAreaVO> merchantProductAreaList = this.listSaleAreaListByCondition(condition);

        //map<mpId,List<saleArea>>
        Map<Long, List<MerchantProductSaleAreaVO>> areaMap = merchantProductAreaList.stream().collect(Collectors.groupingBy(MerchantProductSaleAreaPO::getMerchantProductId));


        List<Long> saleIdsToDelete = Lists.newArrayList();
        List<MerchantProductSaleAreaVO> saleAreasToInsert = Lists.newArrayList();
        productVoList.forEach(item ->
        {
            // A fresh copy for each product, because removeAll below mutates it.
            List<Long>  finalAreaIdList = Lists.newArrayList(areaIdList);
            List<MerchantProductSaleAreaVO> merchantAreaList = areaMap.getOrDefault(item.getId(), Collections.emptyList());

            // Rows are keyed by saleAreaId, and a later duplicate replaces an earlier one, so only
            // one row per area is considered.
            Map<Long, MerchantProductSaleAreaVO> areaIdMap = merchantAreaList.stream().collect(Collectors.toMap(MerchantProductSaleAreaPO::getSaleAreaId, Function.identity(), (v1, v2) -> v2));
            Set<Long> keySet = areaIdMap.keySet();
            // keySet is a view of areaIdMap, so this removes the kept areas from the map too. The
            // values filtered next are then exactly the rows to delete.
            keySet.removeAll(finalAreaIdList);

            //汇总所有商品要删除的记录,统一删除
            //差集 keySet中需要删除的,id集合
            List<Long> saleAreaIds = areaIdMap.values().stream().filter(area -> keySet.contains(area.getSaleAreaId())).map(BasePO::getId).collect(Collectors.toList());
            saleIdsToDelete.addAll(saleAreaIds);


            // What remains are target areas the product lacks. Example: stored {1, 2} and target
            // {2, 3} delete the row for area 1, insert area 3, and report the product as changed.
            finalAreaIdList.removeAll(merchantAreaList.stream().map(MerchantProductSaleAreaPO::getSaleAreaId).collect(Collectors.toList()));


            if(CollectionUtils.isNotEmpty(keySet) ||  CollectionUtils.isNotEmpty(finalAreaIdList)){
                result.add(item.getId());
            }

            //要插入的销售区域集合
            finalAreaIdList.forEach(area -> {
                MerchantProductSaleAreaVO saleArea = new MerchantProductSaleAreaVO();
                saleArea.setId(UuidUtils.getUuid());
                saleArea.setMerchantId(item.getMerchantId());
                saleArea.setMerchantProductId(item.getId());
                saleArea.setIsAvailable(1);
                saleArea.setSaleAreaId(area);
                saleArea.setIsDeleted(0L);
                saleArea.setCompanyId(SessionHelper.getCompanyId());
                saleArea.setCreateTime(new Date());
                saleArea.setCreateUserid(SessionHelper.getUserId());
                saleArea.setCreateUsername(SessionHelper.getUsername());

                saleAreasToInsert.add(saleArea);
            });

        });

        // Deletes run before the inserts, by row id, in a single call.
        if(CollectionUtils.isNotEmpty(saleIdsToDelete)){
            this.deleteSaleAreaByIdList(saleIdsToDelete);
        }

        this.saveMerchantProductSaleAreaWithTx(saleAreasToInsert);

        // The cache is cleared for every given product, even when nothing changed.
        LoadingProductCache.newLoadingCache().getSaleArea().clear(mpIds , new FieldObject[0]);

        return result;
    }

    public void deleteSaleAreaByIdList(List<Long> idList) {
        merchantProductSaleAreaMapper.deleteSaleAreaByIdList(idList);
    }
}
