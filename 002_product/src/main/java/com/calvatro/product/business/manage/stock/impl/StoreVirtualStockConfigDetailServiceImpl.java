/*
 * Moves virtual stock up or down whenever virtual stock config details are switched in effect or
 * in status, and saves new detail rows. The two batch update methods work the same way: they load
 * the affected details, turn each qualifying detail's virtualStockNum into a signed change for
 * imStoreVirtualStockService, and then write the new flag through the mapper. A change is negative
 * when the target value is EFFECTIVE_2 or STATUS_0, and positive otherwise. Stock moves only for
 * details that are both STATUS_1 and EFFECTIVE_1, so these two switches together control whether a
 * detail counts toward virtual stock.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.stock.StoreVirtualStockConfigDetailMapper;
import com.calvatro.product.business.manage.stock.ImStoreVirtualStockService;
import com.calvatro.product.business.manage.stock.StoreVirtualStockConfigDetailService;
import com.calvatro.product.model.constant.common.StockCommonConstant;
import com.calvatro.product.model.dto.stock.ImStoreVirtualStockDTO;
import com.calvatro.product.model.dto.stock.StoreVirtualStockConfigDetailDTO;
import com.calvatro.product.model.po.stock.StoreVirtualStockConfigDetailPO;
import com.calvatro.product.model.vo.stock.StoreVirtualStockConfigDetailVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 虚拟库存配置明细表 服务实现类
 * </p>
 */
@Service
public class StoreVirtualStockConfigDetailServiceImpl implements StoreVirtualStockConfigDetailService {

    private static final Logger log = LoggerFactory.getLogger(StoreVirtualStockConfigDetailServiceImpl.class);

    /**
     * Mapper for the detail table; every read and write in this class goes through it.
     */
    @Autowired
    private StoreVirtualStockConfigDetailMapper mapper;

    /**
     * Receives the signed per-store, per-product stock changes that both batch update methods
     * build.
     */
    @Autowired
    private ImStoreVirtualStockService imStoreVirtualStockService;

    /**
     * Delegates directly to the mapper with the caller's list unchanged.
     */
    @Override
    public List<StoreVirtualStockConfigDetailDTO> listStockByProductIdAndThirdProductCode(List<StoreVirtualStockConfigDetailDTO> stockConfigDetailList) {
        return mapper.listStockByProductIdAndThirdProductCode(stockConfigDetailList);
    }

    @Override
    public void batchUpdateIsEffective(Long configId, Integer isEffective) {
        // The lookup value is the counterpart of the requested one: STATUS_0 when isEffective
        // equals EFFECTIVE_1, otherwise EFFECTIVE_1.
        Integer paramEffective = ObjectUtil.equals(isEffective, StockCommonConstant.VIRTUAL_STOCK_CONFIG_EFFECTIVE_1) ? StockCommonConstant.VIRTUAL_STOCK_CONFIG_STATUS_0 : StockCommonConstant.VIRTUAL_STOCK_CONFIG_EFFECTIVE_1;
        // A null status means details of any status match; this call only checks that the config
        // has something to switch.
        List<StoreVirtualStockConfigDetailDTO> virtualStockConfigDetailList = mapper.listStockByConfigIdAndEffective(configId, paramEffective,null);
        // With nothing to switch, the method returns before both the stock change and the flag
        // update.
        if (CollUtil.isEmpty(virtualStockConfigDetailList)) {
            log.warn("\u672a\u67e5\u5230\u5177\u4f53\u7684\u914d\u7f6e\uff01");
            return;
        }
        // Only STATUS_1 details take part in the stock change; details with other statuses still
        // get their flag updated below.
        virtualStockConfigDetailList = mapper.listStockByConfigIdAndEffective(configId, paramEffective, StockCommonConstant.VIRTUAL_STOCK_CONFIG_STATUS_1);
        if (CollUtil.isNotEmpty(virtualStockConfigDetailList)) {
            List<ImStoreVirtualStockDTO> virtualStockChangeList = virtualStockConfigDetailList.stream().map(item -> {
                ImStoreVirtualStockDTO imStoreVirtualStock = new ImStoreVirtualStockDTO();
                imStoreVirtualStock.setProductId(item.getProductId());
                imStoreVirtualStock.setStoreId(item.getStoreId());
                imStoreVirtualStock.setThirdProductCode(item.getThirdProductCode());
                // Example: virtualStockNum 5 gives -5 when switching to EFFECTIVE_2, and +5 for
                // any other requested value.
                BigDecimal changeStock = ObjectUtil.equals(isEffective, StockCommonConstant.VIRTUAL_STOCK_CONFIG_EFFECTIVE_2) ? item.getVirtualStockNum().negate() : item.getVirtualStockNum();
                imStoreVirtualStock.setVirtualStockNum(changeStock);
                return imStoreVirtualStock;
            }).collect(Collectors.toList());
            imStoreVirtualStockService.virtualStockNumChange(virtualStockChangeList);
        }
        // This runs whenever the first lookup found rows, even if no STATUS_1 detail changed
        // stock.
        mapper.batchUpdateIsEffectiveByConfigId(configId,isEffective);
    }

    @Override
    public void batchUpdateStatusById(List<Long> idList, Integer status) {
        // A null or empty list is logged and ignored without touching the database.
        if (CollUtil.isEmpty(idList)) {
            log.warn("idList\u672a\u7a7a");
            return;
        }
        // Rows are fetched in the opposite status: target STATUS_0 loads STATUS_1 rows, and any
        // other target loads STATUS_0 rows.
        Integer paramStatus = ObjectUtil.equals(status, StockCommonConstant.VIRTUAL_STOCK_CONFIG_STATUS_0) ? StockCommonConstant.VIRTUAL_STOCK_CONFIG_STATUS_1 : StockCommonConstant.VIRTUAL_STOCK_CONFIG_STATUS_0;
        List<StoreVirtualStockConfigDetailDTO> virtualStockConfigDetailList = mapper.listVirtualStockById(idList, paramStatus);
        if (CollUtil.isEmpty(virtualStockConfigDetailList)) {
            log.warn("\u672a\u67e5\u5230\u5177\u4f53\u7684\u914d\u7f6e\uff01");
            return;
        }
        // Of the fetched rows, only those with isEffective EFFECTIVE_1 move stock.
        List<StoreVirtualStockConfigDetailDTO> changeStockConfigList = virtualStockConfigDetailList.stream().filter(item -> ObjectUtil.equals(item.getIsEffective(), StockCommonConstant.VIRTUAL_STOCK_CONFIG_EFFECTIVE_1)).collect(Collectors.toList());
        if (CollUtil.isNotEmpty(changeStockConfigList)) {
            List<ImStoreVirtualStockDTO> virtualStockChangeList = changeStockConfigList.stream().map(item -> {
                ImStoreVirtualStockDTO imStoreVirtualStock = new ImStoreVirtualStockDTO();
                imStoreVirtualStock.setProductId(item.getProductId());
                imStoreVirtualStock.setStoreId(item.getStoreId());
                imStoreVirtualStock.setThirdProductCode(item.getThirdProductCode());
                // Example: virtualStockNum 3 gives -3 when the target is STATUS_0, and +3
                // otherwise.
                BigDecimal changeStock = ObjectUtil.equals(status, StockCommonConstant.VIRTUAL_STOCK_CONFIG_STATUS_0) ? item.getVirtualStockNum().negate() : item.getVirtualStockNum();
                imStoreVirtualStock.setVirtualStockNum(changeStock);
                return imStoreVirtualStock;
            }).collect(Collectors.toList());
            imStoreVirtualStockService.virtualStockNumChange(virtualStockChangeList);
        }
        // The mapper receives the fetched DTO rows, not the status argument.
        mapper.batchUpdateStatusById(virtualStockConfigDetailList);
    }

    /**
     * 批量保存虚拟库存明细数据
     *
     * @param storeVirtualStockConfigId      虚拟库存数据ID
     * @param storeVirtualStockConfigDetailVOS 明细列表数据
     * @return 保存数据条数
     */
    @Override
    @Transactional(value = "transactionManager", propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    public Integer batchSaveStoreVirtualStockConfigDetails(Long storeVirtualStockConfigId, List<StoreVirtualStockConfigDetailVO> storeVirtualStockConfigDetailVOS){
        // Each VO is copied field by field into a new PO, and every PO gets the same parent config
        // id. An empty input list gives an empty batch, and a null list throws.
        List<StoreVirtualStockConfigDetailPO> storeVirtualStockConfigDetailPOS = new ArrayList<>();
        for(StoreVirtualStockConfigDetailVO storeVirtualStockConfigDetailVO : storeVirtualStockConfigDetailVOS){
            StoreVirtualStockConfigDetailPO storeVirtualStockConfigDetailPO = new StoreVirtualStockConfigDetailPO();
            BeanUtils.copyProperties(storeVirtualStockConfigDetailVO, storeVirtualStockConfigDetailPO);
            storeVirtualStockConfigDetailPO.setVirtualStockConfigId(storeVirtualStockConfigId);
            storeVirtualStockConfigDetailPOS.add(storeVirtualStockConfigDetailPO);
        }
        // Returns the count that batchAdd reports. The insert runs in its own new transaction,
        // which rolls back on any Exception.
        return mapper.batchAdd(new BatchInsertParam(storeVirtualStockConfigDetailPOS));
    }

    /**
     * Calls batchUpdateIsEffective through this, so the call does not pass through a Spring proxy.
     */
    @Override
    public void batchUpdateIsEffectiveWithNewTx(Long id, Integer isEffective) {
        this.batchUpdateIsEffective(id,isEffective);
    }

}
