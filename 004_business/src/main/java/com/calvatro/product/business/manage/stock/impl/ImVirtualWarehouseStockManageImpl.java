/*
 * Reads, creates and changes virtual warehouse stock rows and keeps a detail row for each virtual
 * stock and real stock pair in step with them; reads and quantity updates take the company id from
 * SystemContext. Creation goes through a private batch helper that inserts the stock rows and then
 * one detail row for each. The single-row update upserts the matching detail before updating the
 * stock row. The freeze, unfreeze and deduction methods only validate and forward a quantity and a
 * stock id to the stock mapper, returning its int result, and the class keeps no state beyond its
 * two injected mappers.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImVirtualWarehouseStockDetailMapper;
import com.calvatro.product.business.dao.stock.ImVirtualWarehouseStockMapper;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseStockManage;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockDetailPO;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseStockVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("imVirtualWarehouseStockManage")
public class ImVirtualWarehouseStockManageImpl  implements ImVirtualWarehouseStockManage {

    @Autowired
    private ImVirtualWarehouseStockMapper imVirtualWarehouseStockMapper;

    @Autowired
    private ImVirtualWarehouseStockDetailMapper imVirtualWarehouseStockDetailMapper;

    /**
     * All three ids are required and are checked merchant first. The mapper receives them as
     * warehouse, merchant product, merchant and then company.
     */
    @Override
    public ImVirtualWarehouseStockVO getVirtualWarehouseStockByParam(Long targetMerchantId, Long targetWarehouseId, Long targetMerchantProductId) {
        if(targetMerchantId==null){
            throw OdyExceptionFactory.businessException("105063");
        }
        if(targetWarehouseId==null){
            throw OdyExceptionFactory.businessException("105064");
        }
        if(targetMerchantProductId==null){
            throw OdyExceptionFactory.businessException("105017");
        }
        return imVirtualWarehouseStockMapper.getByParam(targetWarehouseId,targetMerchantProductId, targetMerchantId, SystemContext.getCompanyId());
    }

    /**
     * Inserts the given stock rows, then builds one detail row per item carrying its id, real
     * stock id, product, merchant product, merchant and virtual quantity, and inserts them in one
     * batch. The detail rows read getId() after batchSave, so each item's id must be set by then,
     * either by the caller or by the insert.
     */
    private void batchSaveVwsWithTx(List<ImVirtualWarehouseStockVO> addList) {
        // A null or empty list is refused with 105000, so neither mapper is called with no rows.
        if (addList == null || addList.isEmpty()) {
            throw OdyExceptionFactory.businessException("105000");
        }
        imVirtualWarehouseStockMapper.batchSave(addList);
        //新增虚拟商品实时库存明细流水记录
        List<ImVirtualWarehouseStockDetailPO> detailList = new ArrayList<>();
        for (ImVirtualWarehouseStockVO imVirtualWarehouseStockVO : addList) {
            if(imVirtualWarehouseStockVO.getRealStockId()==null){
                throw OdyExceptionFactory.businessException("105167");
            }
            ImVirtualWarehouseStockDetailPO detail = new ImVirtualWarehouseStockDetailPO();
            detail.setVirtualStockId(imVirtualWarehouseStockVO.getId());
            detail.setRealStockId(imVirtualWarehouseStockVO.getRealStockId());
            detail.setProductId(imVirtualWarehouseStockVO.getProductId());
            detail.setMerchantProductId(imVirtualWarehouseStockVO.getMerchantProductId());
            detail.setMerchantId(imVirtualWarehouseStockVO.getMerchantId());
            detail.setVirtualStockNum(imVirtualWarehouseStockVO.getVirtualStockNum());
            detailList.add(detail);
        }
        imVirtualWarehouseStockDetailMapper.batchSaveImVirtualWarehouseStockDetail(detailList);
    }

    @Override
    public ImVirtualWarehouseStockPO getVirtualWarehouseStockById(Long vwsId) {
        if(vwsId==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        return imVirtualWarehouseStockMapper.get(vwsId,SystemContext.getCompanyId());
    }

    /**
     * Requires quantity, id, version number and real stock id. The version number is not read here
     * but travels in the VO passed to updateStockNum. The detail row is written before the stock
     * row, so a failing detail write leaves the stock row untouched.
     */
    @Override
    public void updateVirtualWarehouseStockWithTx(ImVirtualWarehouseStockVO vwsVO) {
        if (vwsVO.getVirtualStockNum() == null) {
            throw OdyExceptionFactory.businessException("105066");
        }
        if(vwsVO.getId()==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        if(vwsVO.getVersionNo()==null){
            throw OdyExceptionFactory.businessException("105162");
        }
        //寻找实时库存流水明细记录，如果有则更新 没有则添加
        if(vwsVO.getRealStockId()==null){
            throw OdyExceptionFactory.businessException("105167");
        }
        //实时库存流水明细记录维护
        ImVirtualWarehouseStockDetailPO param = new ImVirtualWarehouseStockDetailPO();
        param.setVirtualStockId(vwsVO.getId());
        param.setRealStockId(vwsVO.getRealStockId());
        // The detail row is looked up by the pair of virtual stock id and real stock id. If none
        // exists, a new one is inserted through the batch insert with a single-item list;
        // otherwise only its virtual quantity is overwritten and saved.
        ImVirtualWarehouseStockDetailPO detail = imVirtualWarehouseStockDetailMapper.getImVirtualWarehouseStockDetailByParam(param);
        if(detail==null){
            detail = new ImVirtualWarehouseStockDetailPO();
            detail.setVirtualStockId(vwsVO.getId());
            detail.setRealStockId(vwsVO.getRealStockId());
            detail.setProductId(vwsVO.getProductId());
            detail.setMerchantProductId(vwsVO.getMerchantProductId());
            detail.setMerchantId(vwsVO.getMerchantId());
            detail.setVirtualStockNum(vwsVO.getVirtualStockNum());
            imVirtualWarehouseStockDetailMapper.batchSaveImVirtualWarehouseStockDetail(Collections.singletonList(detail));
        }else {
            detail.setVirtualStockNum(vwsVO.getVirtualStockNum());
            imVirtualWarehouseStockDetailMapper.updateImVirtualWarehouseStockDetail(detail);
        }
        imVirtualWarehouseStockMapper.updateStockNum(vwsVO);
    }

    /**
     * Rejects null with the same code the batch helper uses for an empty list, then saves the
     * single VO through that helper, so it gets a detail row the same way.
     */
    @Override
    public void saveVwsWithTx(ImVirtualWarehouseStockVO vwsVO) {
        if (vwsVO == null) {
            throw OdyExceptionFactory.businessException("105000");
        }
        batchSaveVwsWithTx(Collections.singletonList(vwsVO));
    }

    /**
     * Validation and error codes match the third-code stock manager: the quantity code differs per
     * pair (105157 freeze, 105159 unfreeze, 105160 deduction) and 105138 covers a missing id. The
     * freeze calls pass the company before the id, the others after it.
     */
    @Override
    public int updateVirtualStockFreezeNotLessThenZeroWithTx(BigDecimal freezeStockNum, Long imVirtualStockId) {
        if (freezeStockNum == null) {
            throw OdyExceptionFactory.businessException("105157");
        }
        if(imVirtualStockId==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        return imVirtualWarehouseStockMapper.updateFreezeStockNum(freezeStockNum, SystemContext.getCompanyId(),imVirtualStockId);
    }

    /**
     * Differs from updateVirtualStockFreezeNotLessThenZeroWithTx only in the mapper statement it
     * calls, and how each bounds the stored freeze quantity is decided there.
     */
    @Override
    public int updateNegativeFreezeStockNumWithTx(BigDecimal freezeStockNum, Long imVirtualStockId) {
        if (freezeStockNum == null) {
            throw OdyExceptionFactory.businessException("105157");
        }
        if(imVirtualStockId==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        return imVirtualWarehouseStockMapper.updateNegativeFreezeStockNum(freezeStockNum, SystemContext.getCompanyId(),imVirtualStockId);
    }

    @Override
    public int updateVirtualWarehouseStockUnFreezeWithTx(BigDecimal targetStockNum, Long imVirtualStockId) {
        if (targetStockNum == null) {
            throw OdyExceptionFactory.businessException("105159");
        }
        if(imVirtualStockId==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        return imVirtualWarehouseStockMapper.updateUnFreezeNum(targetStockNum, imVirtualStockId,SystemContext.getCompanyId());
    }

    @Override
    public int updateNegativeUnFreezeNumWithTx(BigDecimal stockNum, Long imVirtualStockId) {
        if (stockNum == null) {
            throw OdyExceptionFactory.businessException("105159");
        }
        if(imVirtualStockId==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        return imVirtualWarehouseStockMapper.updateNegativeUnFreezeNum(stockNum, imVirtualStockId,SystemContext.getCompanyId());
    }

    @Override
    public int updateVirtualWarehouseStockDeductionWithTx(BigDecimal targetStockNum, Long imVirtualStockId) {
        if (targetStockNum == null) {
            throw OdyExceptionFactory.businessException("105160");
        }
        if(imVirtualStockId==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        return imVirtualWarehouseStockMapper.updateDeductionNum(targetStockNum, imVirtualStockId,SystemContext.getCompanyId());
    }

    @Override
    public int updateNegativeDeductionNumWithTx(BigDecimal stockNum, Long imVirtualStockId) {
        if (stockNum == null) {
            throw OdyExceptionFactory.businessException("105160");
        }
        if(imVirtualStockId==null){
            throw OdyExceptionFactory.businessException("105138");
        }
        return imVirtualWarehouseStockMapper.updateNegativeDeductionNum(stockNum, imVirtualStockId,SystemContext.getCompanyId());
    }
}
