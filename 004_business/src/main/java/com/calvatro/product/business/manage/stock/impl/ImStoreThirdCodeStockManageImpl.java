/*
 * Tracks frozen stock per store item and third-party product code, creating the stock row on first
 * use. Freeze and unfreeze look the row up by item id and code. When the lookup returns data
 * without an id, a row is created whose frozen amount is seeded from the order freeze total in the
 * store stock bill log instead of applying the requested amount. Otherwise the mapper adjusts the
 * existing row by stockNum. The list methods read rows by item ids and reduce them to an
 * item-to-frozen-amount map.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.product.business.dao.stock.ImStoreThirdCodeStockMapper;
import com.calvatro.product.business.manage.stock.ImStoreStockBillLogManage;
import com.calvatro.product.business.manage.stock.ImStoreThirdCodeStockManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.po.stock.ImStoreThirdCodeStockPO;
import com.calvatro.product.model.vo.stock.ImStoreThirdCodeStockVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImStoreThirdCodeStockManageImpl extends OdyEntityService<ImStoreThirdCodeStockPO, ImStoreThirdCodeStockPO, PageQueryArgs, QueryArgs, ImStoreThirdCodeStockMapper> implements ImStoreThirdCodeStockManage {

    @Autowired
    private ImStoreThirdCodeStockMapper imStoreThirdCodeStockMapper;

    @Autowired
    private ImStoreStockBillLogManage imStoreStockBillLogManage;

    /**
     * Supplies the mapper that the OdyEntityService base class works with.
     */
    @Override
    protected ImStoreThirdCodeStockMapper getMapper() {
        return this.imStoreThirdCodeStockMapper;
    }

    @Override
    public void storeThirdCodeStockFreeze(Long itemId,String thirdProductCode,BigDecimal stockNum){
        ImStoreThirdCodeStockVO imStoreThirdCodeStock = imStoreThirdCodeStockMapper.getStockByThirdCodeAndItemId(itemId, thirdProductCode);
        // A null lookup means the store item itself was not found, so nothing is frozen or
        // created.
        if (imStoreThirdCodeStock == null) {
            logger.info("店铺商品不存在");
            return;
        }
        // A result without an id means the item exists but has no stock row for this code yet.
        if(imStoreThirdCodeStock.getId() == null) {
            BigDecimal freezeNum = initStoreThirdStock(itemId, thirdProductCode, imStoreThirdCodeStock);
            logger.info("itemId:{} thirdProductCode:{} 发货码冻结库存初始化 库存:{} 本次冻结库存数量:{}",itemId,thirdProductCode,freezeNum,stockNum);
        }else{
            imStoreThirdCodeStockMapper.storeThirdCodeStockFreeze(imStoreThirdCodeStock.getId(),stockNum);
            logger.info("itemId:{} thirdProductCode:{} 冻结前的库存数量:{} 冻结后的库存数量：{}",itemId,thirdProductCode,imStoreThirdCodeStock.getFreezeStockNum(),stockNum);
        }
    }

    private BigDecimal initStoreThirdStock(Long itemId, String thirdProductCode, ImStoreThirdCodeStockVO imStoreThirdCodeStock) {
        // The bill log total may be null; the row then starts at zero frozen, while the raw null
        // is what gets returned and logged.
        BigDecimal freezeStockNum = imStoreStockBillLogManage.getOrderFreezeStockByThirdCodeAndItem(thirdProductCode, itemId);
        ImStoreThirdCodeStockPO storeThirdCodeStock = BeanUtils.copyProperties(imStoreThirdCodeStock, ImStoreThirdCodeStockPO.class);
        // The new row gets a generated UUID id, is marked not deleted and available, and keeps the
        // remaining fields copied from the lookup result.
        storeThirdCodeStock.setId(UuidUtils.getUuid());
        storeThirdCodeStock.setFreezeStockNum(ObjectUtils.defaultIfNull(freezeStockNum, BigDecimal.ZERO));
        storeThirdCodeStock.setIsDeleted(0);
        storeThirdCodeStock.setIsAvailable(1);
        storeThirdCodeStock.setCreateTime(new Date());
        imStoreThirdCodeStockMapper.add(new InsertParam(storeThirdCodeStock));
        return freezeStockNum;
    }

    @Override
    public void storeThirdCodeStockUnFreeze(Long itemId,String thirdProductCode,BigDecimal stockNum){
        ImStoreThirdCodeStockVO imStoreThirdCodeStock = imStoreThirdCodeStockMapper.getStockByThirdCodeAndItemId(itemId, thirdProductCode);
        if(imStoreThirdCodeStock == null){
            logger.info("店铺商品发货码库存不存在");
            return;
        }

        // This is the same first-use path as freezing: the row is created with the bill log frozen
        // total, and stockNum itself is not subtracted.
        if(imStoreThirdCodeStock.getId() == null) {
            BigDecimal freezeNum = initStoreThirdStock(itemId, thirdProductCode, imStoreThirdCodeStock);
            logger.info("店铺商品:{} 发货码: {} 发货码解冻库存初始化 库存:{} 本次解冻库存数量:{}",itemId,thirdProductCode,freezeNum,stockNum);
        }else {
            imStoreThirdCodeStockMapper.storeThirdCodeStockUnFreeze(imStoreThirdCodeStock.getId(), stockNum);
            logger.info("店铺商品:{} 发货码: {} 解冻前的库存数量:{} 解冻后的库存数量：{}", itemId, thirdProductCode, imStoreThirdCodeStock.getFreezeStockNum(), stockNum);
        }
    }

	@Override
	public Map<Long, BigDecimal> listStoreThirdCodeFreezeStockByItemId(List<Long> itemIds) {
		List<ImStoreThirdCodeStockVO> imStoreThirdCodeStock = listStoreThirdCodeStockByItemId(itemIds);
        // Null frozen amounts become zero. When one item id has several rows, the (v1, v2) -> v2
        // merge keeps the later row's amount, so the map holds one value per item rather than a
        // sum.
        return imStoreThirdCodeStock.stream().collect(Collectors.toMap(ImStoreThirdCodeStockVO::getItemId, item -> ObjectUtils.defaultIfNull(item.getFreezeStockNum(), BigDecimal.ZERO), (v1, v2) -> v2));
	}

	@Override
	public List<ImStoreThirdCodeStockVO> listStoreThirdCodeStockByItemId(List<Long> itemIds) {
		List<ImStoreThirdCodeStockVO> storeThirdCodeStockList  = new ArrayList<>();
		// A null or empty id list skips the query and yields an empty list, so the mapper is never
		// called without ids.
		if(CollectionUtils.isNotEmpty(itemIds)){
			storeThirdCodeStockList = imStoreThirdCodeStockMapper.listStoreThirdCodeStockByItemId(itemIds);
		}
		return storeThirdCodeStockList;
	}
}
