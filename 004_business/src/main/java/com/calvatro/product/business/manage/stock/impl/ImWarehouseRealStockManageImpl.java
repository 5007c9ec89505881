package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImWarehouseRealStockMapper;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.MerchantProductStockInVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("imWarehouseRealStockManage")
public class ImWarehouseRealStockManageImpl implements ImWarehouseRealStockManage {

    @Autowired
    private ImWarehouseRealStockMapper imWarehouseRealStockMapper;

    @Autowired
    private MpInfoManage mpInfoManage;

    /**
     * 根据库单id merchantProductId 查询库存
     *
     * @param imWarehouseRealStockVO
     * @return
     */
    private List<ImWarehouseRealStockVO> listAvailableStockByParam(ImWarehouseRealStockVO imWarehouseRealStockVO) {
        return imWarehouseRealStockMapper.listAvailableByParam(imWarehouseRealStockVO);
    }

    /**
     * 查看虚拟商品库存
     *
     * @param imWarehouseRealStockVO
     * @return
     */
    private List<ImWarehouseRealStockVO> listAvailableStockVirtualByParam(ImWarehouseRealStockVO imWarehouseRealStockVO) {
        return imWarehouseRealStockMapper.listAvailableVirtualByParam(imWarehouseRealStockVO);
    }

    private List<ImWarehouseRealStockPO> listMerchantProductByPram(MerchantProductStockInVO merchantProductStockInVO) {
        return imWarehouseRealStockMapper.listByParam(merchantProductStockInVO);
    }

    private Integer countMerchantProductByPram(MerchantProductStockInVO merchantProductStockInVO) {
        return imWarehouseRealStockMapper.countByMerchantProductParam(merchantProductStockInVO);
    }

    /**
     * Builds stock rows in input order. Type 3 products yield exactly one aggregated row carrying
     * its child rows. Other products yield the mapper rows, or one zero row when none exist. An
     * unknown merchant product aborts the whole call with 105169.
     */
    @Override
    public List<ImWarehouseRealStockVO> listByParam(List<ImWarehouseRealStockVO> stockList) {
        List<ImWarehouseRealStockVO> resultList = new ArrayList<>();
        for (ImWarehouseRealStockVO vo : stockList) {
            MerchantProductVO merchantProductById = mpInfoManage.getMerchantProductById(vo.getMerchantProductId());
            if (merchantProductById == null) {
                throw OdyExceptionFactory.businessException("105169");
            }
            // 商品类型 3：虚拟商品，汇总其子商品库存
            if (Objects.equals(Integer.valueOf(3), merchantProductById.getTypeOfProduct())) {
                List<ImWarehouseRealStockVO> imWarehouseRealStockList = listAvailableStockVirtualByParam(vo);
                ImWarehouseRealStockVO imWarehouseRealStockVO = new ImWarehouseRealStockVO();
                imWarehouseRealStockVO.setMerchantProductId(vo.getMerchantProductId());
                imWarehouseRealStockVO.setWarehouseId(vo.getWarehouseId());
                List<ImWarehouseRealStockVO> sonRealStockList = new ArrayList<>();
                // Even with no child stock, one zero-valued row is returned, so every virtual
                // product in the input appears in the result.
                if (imWarehouseRealStockList.isEmpty()) {
                    imWarehouseRealStockVO.setAvailableStockNum(new BigDecimal(0));
                    imWarehouseRealStockVO.setRealStockNum(new BigDecimal(0));
                    resultList.add(imWarehouseRealStockVO);
                } else {
                    BigDecimal availableStockNum = new BigDecimal(0);
                    BigDecimal realStockNum = new BigDecimal(0);
                    // Totals are summed across child rows, e.g. children with available 2 and 5
                    // and real 3 and 6 give available 7 and real 9.
                    for (ImWarehouseRealStockVO sonVO : imWarehouseRealStockList) {
                        availableStockNum = availableStockNum.add(sonVO.getAvailableStockNum());
                        realStockNum = realStockNum.add(sonVO.getRealStockNum());
                        sonRealStockList.add(sonVO);
                    }
                    imWarehouseRealStockVO.setAvailableStockNum(availableStockNum);
                    imWarehouseRealStockVO.setRealStockNum(realStockNum);
                    resultList.add(imWarehouseRealStockVO);
                }
                // Set after the row was added to resultList; it is the same object, so the
                // returned row still carries the child list (empty when there were no children).
                imWarehouseRealStockVO.setImWarehouseRealStockVOList(sonRealStockList);
            } else {
                List<ImWarehouseRealStockVO> imWarehouseRealStockList = listAvailableStockByParam(vo);
                if (imWarehouseRealStockList.isEmpty()) {
                    ImWarehouseRealStockVO imWarehouseRealStockVO = new ImWarehouseRealStockVO();
                    imWarehouseRealStockVO.setMerchantProductId(vo.getMerchantProductId());
                    imWarehouseRealStockVO.setWarehouseId(vo.getWarehouseId());
                    imWarehouseRealStockVO.setAvailableStockNum(new BigDecimal(0));
                    imWarehouseRealStockVO.setRealStockNum(new BigDecimal(0));
                    resultList.add(imWarehouseRealStockVO);
                } else {
                    // A non-virtual product may contribute several rows, one per mapper row, so
                    // the result can be longer than the input.
                    resultList.addAll(imWarehouseRealStockList);
                }
            }
        }
        return resultList;
    }

    @Override
    public PageResult<ImWarehouseRealStockPO> listMerchantProductByPage(MerchantProductStockInVO merchantProductStockInVO) {
        PageResult<ImWarehouseRealStockPO> pageResult = new PageResult<>();
        Integer totalCount = countMerchantProductByPram(merchantProductStockInVO);
        // The list query runs only when the count is positive, and total is the full count, not
        // the size of the returned list.
        if (totalCount > 0) {
            List<ImWarehouseRealStockPO> list = listMerchantProductByPram(merchantProductStockInVO);
            pageResult.setListObj(list);
            pageResult.setTotal(totalCount);
            return pageResult;
        }
        // No matches gives an empty list with total 0 rather than null fields.
        return new PageResult<>(Collections.emptyList(), 0);
    }
}
