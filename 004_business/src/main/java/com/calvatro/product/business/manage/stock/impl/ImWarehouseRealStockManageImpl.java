/*
 * Manages warehouse real-stock rows: reading them, paging merchant product stock, creating rows
 * and changing their quantities. listByParam resolves each requested product's type and either
 * sums its child rows into one entry or returns the product's own rows, with a zeroed entry when
 * nothing is found. Every quantity change runs through changeStock, which re-reads the row and
 * adds signed deltas to real and frozen stock. It then hands off to updateStock, which writes
 * available = real − frozen under an optimistic version check. The change methods return the
 * mapper's update count, so 0 means the row was missing, changed concurrently, or, for stock-out,
 * would have gone negative.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImWarehouseRealStockMapper;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.MerchantProductStockInVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.util.BeanUtils;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("imWarehouseRealStockManage")
public class ImWarehouseRealStockManageImpl implements ImWarehouseRealStockManage {

    @Autowired
    private ImWarehouseRealStockMapper imWarehouseRealStockMapper;

    /**
     * Used only by listByParam, to look up each product's type before choosing the stock query.
     */
    @Autowired
    private MpInfoManage mpInfoManage;

    /**
     * 根据库单id merchantProductId 查询库存
     *
     * @param imWarehouseRealStockVO
     * @return
     */
    @Override
    public List<ImWarehouseRealStockVO> listAvailableStockByParam(ImWarehouseRealStockVO imWarehouseRealStockVO) {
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

    /**
     * Both paging helpers pass the same VO to the mapper, so the count and the list are based on
     * the same conditions.
     */
    private List<ImWarehouseRealStockPO> listMerchantProductByPram(MerchantProductStockInVO merchantProductStockInVO) {
        return imWarehouseRealStockMapper.listByParam(merchantProductStockInVO);
    }

    private Integer countMerchantProductByPram(MerchantProductStockInVO merchantProductStockInVO) {
        return imWarehouseRealStockMapper.countByMerchantProductParam(merchantProductStockInVO);
    }

    /**
     * Returns at least one entry per input VO: one aggregate for a type-3 product, the matched
     * rows otherwise, or a zeroed placeholder when nothing is found.
     */
    @Override
    public List<ImWarehouseRealStockVO> listByParam(List<ImWarehouseRealStockVO> stockList) {
        List<ImWarehouseRealStockVO> resultList = new ArrayList<>();
        for (ImWarehouseRealStockVO vo : stockList) {
            // A missing product throws business error 105169 and aborts the whole call, so no
            // partial list is returned.
            MerchantProductVO merchantProductById = mpInfoManage.getMerchantProductById(vo.getMerchantProductId());
            if (merchantProductById == null) {
                throw OdyExceptionFactory.businessException("105169");
            }
            // 商品类型 3：虚拟商品，汇总其子商品库存
            if (Objects.equals(Integer.valueOf(3), merchantProductById.getTypeOfProduct())) {
                // Example: children with available 3 and 5 and real 4 and 6 give one entry for the
                // requested product and warehouse with available 8 and real 10.
                List<ImWarehouseRealStockVO> imWarehouseRealStockList = listAvailableStockVirtualByParam(vo);
                ImWarehouseRealStockVO imWarehouseRealStockVO = new ImWarehouseRealStockVO();
                imWarehouseRealStockVO.setMerchantProductId(vo.getMerchantProductId());
                imWarehouseRealStockVO.setWarehouseId(vo.getWarehouseId());
                List<ImWarehouseRealStockVO> sonRealStockList = new ArrayList<>();
                if (imWarehouseRealStockList.isEmpty()) {
                    imWarehouseRealStockVO.setAvailableStockNum(new BigDecimal(0));
                    imWarehouseRealStockVO.setRealStockNum(new BigDecimal(0));
                    resultList.add(imWarehouseRealStockVO);
                } else {
                    BigDecimal availableStockNum = new BigDecimal(0);
                    BigDecimal realStockNum = new BigDecimal(0);
                    for (ImWarehouseRealStockVO sonVO : imWarehouseRealStockList) {
                        availableStockNum = availableStockNum.add(sonVO.getAvailableStockNum());
                        realStockNum = realStockNum.add(sonVO.getRealStockNum());
                        sonRealStockList.add(sonVO);
                    }
                    imWarehouseRealStockVO.setAvailableStockNum(availableStockNum);
                    imWarehouseRealStockVO.setRealStockNum(realStockNum);
                    resultList.add(imWarehouseRealStockVO);
                }
                // The child list is set on both branches; with no children it is empty rather than
                // null.
                imWarehouseRealStockVO.setImWarehouseRealStockVOList(sonRealStockList);
            } else {
                // Rows of a non-virtual product are added as returned, so one request can yield
                // several entries.
                List<ImWarehouseRealStockVO> imWarehouseRealStockList = listAvailableStockByParam(vo);
                // The placeholder carries only product id, warehouse id and zero quantities, so
                // callers still get an entry for a product and warehouse that have no stored row.
                if (imWarehouseRealStockList.isEmpty()) {
                    ImWarehouseRealStockVO imWarehouseRealStockVO = new ImWarehouseRealStockVO();
                    imWarehouseRealStockVO.setMerchantProductId(vo.getMerchantProductId());
                    imWarehouseRealStockVO.setWarehouseId(vo.getWarehouseId());
                    imWarehouseRealStockVO.setAvailableStockNum(new BigDecimal(0));
                    imWarehouseRealStockVO.setRealStockNum(new BigDecimal(0));
                    resultList.add(imWarehouseRealStockVO);
                } else {
                    resultList.addAll(imWarehouseRealStockList);
                }
            }
        }
        return resultList;
    }

    @Override
    public PageResult<ImWarehouseRealStockPO> listMerchantProductByPage(MerchantProductStockInVO merchantProductStockInVO) {
        PageResult<ImWarehouseRealStockPO> pageResult = new PageResult<>();
        // The list query runs only when the count is positive, and the page total comes from the
        // count rather than the list size.
        Integer totalCount = countMerchantProductByPram(merchantProductStockInVO);
        if (totalCount > 0) {
            List<ImWarehouseRealStockPO> list = listMerchantProductByPram(merchantProductStockInVO);
            pageResult.setListObj(list);
            pageResult.setTotal(totalCount);
            return pageResult;
        }
        return new PageResult<>(Collections.emptyList(), 0);
    }

	@Override
	public List<ImWarehouseRealStockVO> listImWarehouseRealStockByMpList(List<Long> mpIdList) {
		List<ImWarehouseRealStockVO> imWarehouseRealStockVOList= Lists.newArrayList();
		// A null or empty id list returns an empty list without querying the mapper.
		if(CollectionUtils.isNotEmpty(mpIdList)){
			imWarehouseRealStockVOList=imWarehouseRealStockMapper.listImWarehouseRealStockByMpId(mpIdList);
		}
		return imWarehouseRealStockVOList;
	}

    @Override
    public ImWarehouseRealStockPO get(Long id) {
        // Unlike getByParam and getWarehouseRealStockByParam, this lookup has no isDeleted
        // condition; all the quantity updates read rows through it.
        return imWarehouseRealStockMapper.get(new Q().eq("id", id));
    }

    @Override
    public ImWarehouseRealStockPO getByParam(Long warehouseId, Long merchantProductId) {
        return imWarehouseRealStockMapper.get(new Q().eq("warehouseId", warehouseId).eq("merchantProductId", merchantProductId).eq("isDeleted", 0));
    }

    @Override
    public ImWarehouseRealStockPO getWarehouseRealStockByParam(ImWarehouseRealStockVO imWarehouseRealStockVO) {
        return imWarehouseRealStockMapper.get(new Q().eq("warehouseId", imWarehouseRealStockVO.getWarehouseId())
                .eq("merchantId", imWarehouseRealStockVO.getMerchantId())
                .eq("merchantProductId", imWarehouseRealStockVO.getMerchantProductId()).eq("isDeleted", 0));
    }

    @Override
    public Long addImWarehouseRealStockWithTx(ImWarehouseRealStockPO imWarehouseRealStock) {
        // An id is generated only when the caller did not supply one, while companyId is always
        // overwritten from the SystemContext.
        if (imWarehouseRealStock.getId() == null) {
            imWarehouseRealStock.setId(UuidUtils.getUuid());
        }
        imWarehouseRealStock.setCompanyId(SystemContext.getCompanyId());
        imWarehouseRealStockMapper.add(new InsertParam<>(imWarehouseRealStock));
        return imWarehouseRealStock.getId();
    }

    /**
     * Adds the changed quantity to the row of the VO's id, or creates the row when the VO has no id.
     */
    @Override
    public int addWithTx(ImWarehouseRealStockVO imWarehouseRealStockVO) {
        // A new row starts with real = available = the changed quantity, zero frozen and version
        // 0, so its first change matches version 0 in updateStock.
        BigDecimal stockNum = imWarehouseRealStockVO.getChangedStockNum();
        if (imWarehouseRealStockVO.getId() == null) {
            ImWarehouseRealStockPO realStock = BeanUtils.copyProperties(imWarehouseRealStockVO, ImWarehouseRealStockPO.class);
            realStock.setRealStockNum(stockNum);
            realStock.setFreezeStockNum(BigDecimal.ZERO);
            realStock.setAvailableStockNum(stockNum);
            realStock.setVersionNo(0);
            realStock.setIsDeleted(0L);
            realStock.setIsAvailable(1);
            addImWarehouseRealStockWithTx(realStock);
            // The generated id is written back to the VO, so a repeated call with the same VO
            // changes the row instead of inserting a second one.
            imWarehouseRealStockVO.setId(realStock.getId());
            return 1;
        }
        // Existing rows take the change with negative results allowed; 1 above is returned without
        // checking the insert count.
        return changeStock(imWarehouseRealStockVO.getId(), stockNum, BigDecimal.ZERO, true);
    }

    @Override
    public int minusWithTx(ImWarehouseRealStockVO imWarehouseRealStockVO) {
        // The change may come signed (a stock-out line carries -5 for 5); its size is taken off.
        return changeStock(imWarehouseRealStockVO.getId(), imWarehouseRealStockVO.getChangedStockNum().abs().negate(), BigDecimal.ZERO, true);
    }

    @Override
    public int updateByInWithTx(BigDecimal stockNum, Long id) {
        // The quantity is added as given, so its sign is the caller's responsibility, unlike
        // minusWithTx.
        return changeStock(id, stockNum, BigDecimal.ZERO, true);
    }

    @Override
    public int updateByOutWithTx(BigDecimal stockNum, Long id) {
        // This is the only caller that forbids negative available stock. Example: real 10, frozen
        // 4, out 7 gives real 3 and available −1, so 0 is returned and the row is left as it was.
        return changeStock(id, stockNum.negate(), BigDecimal.ZERO, false);
    }

    @Override
    public int updateNegativeStockRealityStockOutWithTx(Long id, BigDecimal stockNum) {
        // Same subtraction as updateByOutWithTx, but the row may go negative.
        return changeStock(id, stockNum.negate(), BigDecimal.ZERO, true);
    }

    /**
     * Adds a signed quantity to the frozen stock; a negative one releases it.
     */
    @Override
    public int updateByFreezeWithTx(BigDecimal stockNum, Long id) {
        // Real stock is unchanged, so available falls by the frozen delta. Example: real 10,
        // frozen 2, freeze 3 gives frozen 5 and available 5. No negative check applies.
        return changeStock(id, BigDecimal.ZERO, stockNum, true);
    }

    /**
     * Writes the real and frozen stock of the row as given, available stock being their difference.
     */
    @Override
    public int updateRealStockById(ImWarehouseRealStockPO warehouseRealStock) {
        // The row is re-read to get its current version; the given real and frozen values are
        // written as absolute amounts, not as deltas.
        ImWarehouseRealStockPO realStock = get(warehouseRealStock.getId());
        if (realStock == null) {
            return 0;
        }
        return updateStock(realStock, warehouseRealStock.getRealStockNum(), warehouseRealStock.getFreezeStockNum());
    }

    /**
     * Changes the row's real and frozen stock by the given quantities under its version number, so
     * that a row changed meanwhile is not overwritten: 0 is returned then, or when the row is missing,
     * or when the available stock would fall below zero and that is not allowed.
     */
    private int changeStock(Long id, BigDecimal realStockNum, BigDecimal freezeStockNum, boolean canNegative) {
        ImWarehouseRealStockPO realStock = get(id);
        if (realStock == null) {
            return 0;
        }
        // Stored null quantities count as zero, so deltas applied to a fresh or partial row still
        // add up.
        BigDecimal newRealStockNum = ObjectUtils.defaultIfNull(realStock.getRealStockNum(), BigDecimal.ZERO).add(realStockNum);
        BigDecimal newFreezeStockNum = ObjectUtils.defaultIfNull(realStock.getFreezeStockNum(), BigDecimal.ZERO).add(freezeStockNum);
        // The check is on the resulting available stock (new real minus new frozen), not on real
        // stock alone.
        if (!canNegative && newRealStockNum.subtract(newFreezeStockNum).compareTo(BigDecimal.ZERO) < 0) {
            return 0;
        }
        return updateStock(realStock, newRealStockNum, newFreezeStockNum);
    }

    private int updateStock(ImWarehouseRealStockPO realStock, BigDecimal realStockNum, BigDecimal freezeStockNum) {
        // A null version is treated as 0, so the row is written with version 1.
        Integer versionNo = ObjectUtils.defaultIfNull(realStock.getVersionNo(), 0);
        UF update = new UF("realStockNum", realStockNum, "freezeStockNum", freezeStockNum,
                "availableStockNum", realStockNum.subtract(freezeStockNum), "versionNo", versionNo + 1, "updateTime", new Date());
        update.eq("id", realStock.getId());
        // The condition follows the stored version: a null version is matched through nvl on
        // versionNo, and otherwise by equality with the value read. A concurrent writer that read
        // the same version then updates nothing.
        if (realStock.getVersionNo() == null) {
            update.nvl("versionNo");
        } else {
            update.eq("versionNo", versionNo);
        }
        // The mapper's count is returned unchanged; 0 tells the caller the write did not happen.
        return imWarehouseRealStockMapper.updateField(update);
    }
}
