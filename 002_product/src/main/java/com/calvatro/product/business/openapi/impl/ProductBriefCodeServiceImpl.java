/*
 * Merges a batch of brief-code records into storage and builds them into a code tree for reading.
 * insertOrUpdate removes duplicate codes from the batch and asks the mapper which codes already
 * exist. It updates those rows and inserts the rest, publishing a PlatformBriefCodeChangeEvent for
 * each non-empty group. listAll loads available, non-deleted rows and links them by parentCode
 * through getTreeList and the recursive getChild, which set childrenList on the loaded objects in
 * place.
 */
package com.calvatro.product.business.openapi.impl;

import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.base.ProductBriefCodeMapper;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.PlatformBriefCodeChangeEvent;
import com.calvatro.product.business.openapi.ProductBriefCodeService;
import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductBriefCodeServiceImpl implements ProductBriefCodeService {

    @Resource
    private ProductBriefCodeMapper productBriefCodeMapper;

    @Override
    public void insertOrUpdate(List<ProductBriefCodePO> list) {
        List<ProductBriefCodePO> needUpdate = new ArrayList<>();
        //去重
        List<ProductBriefCodePO> resultList = list.stream().collect(Collectors.collectingAndThen(Collectors
                .toCollection(() -> new TreeSet<>(Comparator.comparing(ProductBriefCodePO::getCode))), ArrayList::new));

        List<String> collect = resultList.stream().map(ProductBriefCodePO::getCode).collect(Collectors.toList());
        // One IN query over all batch codes finds which codes already have rows.
        List<ProductBriefCodePO> listAll = productBriefCodeMapper.list(new QueryParam().in("code", collect));

        // Codes are unique after the duplicate removal above, so toMap cannot hit a duplicate key
        // here.
        Map<String, ProductBriefCodePO> poMapCode =
                resultList.stream().collect(Collectors.toMap(ProductBriefCodePO::getCode, Function.identity()));
        if(CollectionUtil.isNotEmpty(listAll)){
            for (ProductBriefCodePO productBriefcodePO : listAll){
                // Each stored code maps back to the incoming record that carries it; e.g. batch
                // codes A, B, C with only A stored gives needUpdate [A], and after removeAll the
                // insert list is [B, C].
                needUpdate.add(poMapCode.get(productBriefcodePO.getCode()));
            }
        }
        resultList.removeAll(needUpdate);
        if(CollectionUtil.isNotEmpty(needUpdate)){
            // Updates and inserts each raise their own change event carrying only their records,
            // so cache listeners see both groups.
            productBriefCodeMapper.batchUpdateByCode(needUpdate);
            //缓存刷新
            EventUtil.sendEvent(new PlatformBriefCodeChangeEvent().setBriefCodeList(needUpdate));

        }
        if(CollectionUtil.isNotEmpty(resultList)){
            productBriefCodeMapper.batchAdd(new BatchInsertParam(resultList));
            //缓存刷新
            EventUtil.sendEvent(new PlatformBriefCodeChangeEvent().setBriefCodeList(resultList));

        }
    }

    @Override
    public List<ProductBriefCodePO> listAll() {
        List<ProductBriefCodePO> list = productBriefCodeMapper.list(new QueryParam().eq("is_available",1).eq("is_deleted",0));
        getTreeList(list, "0");
        // Building from "0" returns the row whose code is "0" together with its subtree, or, when
        // no row has that code, the rows whose parentCode is "0".
        return getTreeList(list, "0");
    }

    @Override
    public List<String> getBriefCodesByCode(String code) {
        return productBriefCodeMapper.listForString(new QueryParam(new String[]{"code"}).likePrefix("code",code).eq("is_available",1).eq("is_deleted",0));
    }

    /**
     * 获取层级结构封装数据
     * @param list 待封装的数据对象
     * @param parentCode 父id
     * @return
     */
    public static List<ProductBriefCodePO> getTreeList(List<ProductBriefCodePO> list, String parentCode){
        List<ProductBriefCodePO> rootNode = new ArrayList<ProductBriefCodePO>();
        for(ProductBriefCodePO treeData : list) {
            //判断是否根节点
            if(treeData.getCode().equals(parentCode)){
                //接下来查询根节点的子节点
                rootNode.add(treeData);
            }
        }
        //如果没有找到根元素
        if(rootNode.size() == 0){
            return getChild(parentCode, list);
        }
        //接下来从根元素开始找所有子元素
        for(ProductBriefCodePO treeData : rootNode) {
            String code = treeData.getCode();
            treeData.setChildrenList(getChild(code, list));
        }
        return rootNode;
    }
    /**
     * 递归获取所有子类
     *
     * @param code 代表父类的code
     * @param list 未处理的列表
     * @return 处理完类型的孩子集合
     */
    private static List<ProductBriefCodePO> getChild(String code, List<ProductBriefCodePO> list) {
        List<ProductBriefCodePO> childList = new ArrayList<ProductBriefCodePO>();
        //1.找出当前code下的所有子类
        for(ProductBriefCodePO treeData : list) {
            // A null parentCode on any row throws NullPointerException here.
            if(treeData.getParentCode().equals(code)){
                childList.add(treeData);
            }
        }

        //2.找出下一级类的子类
        for(ProductBriefCodePO treeData : childList) {
            code = treeData.getCode();
            // Each level of recursion rescans the whole list, so the cost grows with tree depth
            // times list size.
            treeData.setChildrenList(getChild(code, list));
        }
        //3.如果子类集合为空则返回null
        if(childList.size() == 0){
            // Leaves get null rather than an empty list as childrenList, so readers must check for
            // null.
            return null;
        }
        return childList;
    }

}
