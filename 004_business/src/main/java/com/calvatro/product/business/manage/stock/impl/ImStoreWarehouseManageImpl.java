/*
 * Implements store warehouse queries over ImStoreWarehouseMapper, adding a page-size default and
 * limit, argument checks and the current company id from SystemContext. The paged query counts
 * first and fetches a page only when rows exist. The other lookups scope by company, either by
 * stamping it onto the passed VO or DTO or by passing it as a separate mapper argument, and
 * invalid input raises OdyExceptionFactory business exceptions with fixed codes.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.alibaba.dubbo.common.logger.Logger;
import com.alibaba.dubbo.common.logger.LoggerFactory;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImStoreWarehouseMapper;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseMange;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.stock.ImStoreWarehouseDTO;
import com.calvatro.product.model.dto.stock.StoreAvailabelStockBatchQueryDTO;
import com.calvatro.product.model.po.stock.ImStoreWarehousePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseVO;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  门店仓库服务实现类
 * </p>
 *
 */
@Service
public  class ImStoreWarehouseManageImpl   implements ImStoreWarehouseMange {

    private static final Logger logger = LoggerFactory.getLogger(ImStoreWarehouseManageImpl.class);
    @Autowired
    private ImStoreWarehouseMapper imStoreWarehouseMapper;


    /**
     * 方法说明：分页查询门店仓库
     *
     * @param imStoreWarehouseVO
     * @return
     */
    @Override
    public PageResult<ImStoreWarehouseVO> listByPage(ImStoreWarehouseVO imStoreWarehouseVO) {
        // A page size of zero or below falls back to 10. The VO is changed in place, so the
        // mapper's count and page queries see the corrected size too.
        if (imStoreWarehouseVO.getItemsPerPage() <= 0) {
            imStoreWarehouseVO.setItemsPerPage(10);
        }

        // Sizes above the shared maximum are rejected, not clamped. The check comes after the
        // default, so a zero size never reaches it.
        if (imStoreWarehouseVO.getItemsPerPage() > MpCommonConstant.getMaxItemsPrePage()) {
            throw OdyExceptionFactory.businessException("105070");
        }

        int count = imStoreWarehouseMapper.countByParam(imStoreWarehouseVO);

        // With no matching rows, the page query is skipped and an empty page with total 0 is
        // returned. Otherwise the total comes from this count, not from the size of the fetched
        // page.
        if (count <= 0) {
            return new PageResult<>(Collections.emptyList(), 0);
        }

        List<ImStoreWarehouseVO> imStoreWarehouseList = imStoreWarehouseMapper.listByPage(imStoreWarehouseVO);

        return new PageResult<>(imStoreWarehouseList, count);
    }

    /**
     * 方法说明：查询门店仓库
     *
     * @param id
     * @return
     */
    @Override
    public ImStoreWarehouseVO get(Long id) {
        // A null id is refused before the lookup, which is also limited to the current company.
        if (id == null) {
            throw OdyExceptionFactory.businessException("105138");
        }
        ImStoreWarehouseVO imStoreWarehouseVO = imStoreWarehouseMapper.get(id, SystemContext.getCompanyId());
        return imStoreWarehouseVO;
    }

    /**
     * 方法说明：根据信息查询门店仓库列表(门店关联昨晚的仓库)
     *
     * @param imStoreWarehouseVO
     * @return
     */
    @Override
    public List<ImStoreWarehouseVO> listByParam(ImStoreWarehouseVO imStoreWarehouseVO) {
        // Overwrites any company id already on the caller's VO, so this method only queries the
        // current company's warehouses.
        imStoreWarehouseVO.setCompanyId(SystemContext.getCompanyId());
        return imStoreWarehouseMapper.listByParam(imStoreWarehouseVO);
    }

    /**
     * 方法说明：根据信息查询门店仓库列表(门店关联昨晚的仓库)
     */
    @Override
    public List<ImStoreWarehouseDTO> listRealWarehouseByParam(ImStoreWarehouseDTO imStoreWarehouseDTO) {
        imStoreWarehouseDTO.setCompanyId(SystemContext.getCompanyId());
        return imStoreWarehouseMapper.listRealWarehouseByParam(imStoreWarehouseDTO);
    }


    /**
     * 根据门店地址获取门店仓库
     *
     * @param addressCode    省市区
     * @param merchantId     商家ID
     */
    @Override
    public List<ImStoreWarehousePO> listRealWarehouseByAreaCode(String addressCode, Long merchantId, Integer isAvailable, List<Long> realWarehouseIdList) {
        // Only merchantId is required; the address code, availability flag and real warehouse id
        // list go to the mapper as given, even when null. The id list comes first there, ahead of
        // the address code.
        if (merchantId == null) {
            throw OdyExceptionFactory.businessException("105063");
        }
        return imStoreWarehouseMapper.listRealWarehouseByAreaCode(realWarehouseIdList, addressCode, merchantId, isAvailable, SystemContext.getCompanyId());
    }


    /**
     * 根据收货地址获取门店仓库
     *
     * @param areaCodes    省市区
     */
    @Override
    public List<ImStoreWarehousePO> listStoreWarehouseByAreaCode(List<StoreAvailabelStockBatchQueryDTO> areaCodes) {
        // A null or empty list is rejected before get(0) is reached.
        if (CollectionUtils.isEmpty(areaCodes)) {
            throw OdyExceptionFactory.businessException("105000");
        }
        List<ImStoreWarehousePO> imStoreWarehousePOS;
        // The first entry decides the query for the whole list. A blank area code on it switches
        // to the province-level query, so a list that mixes blank and filled area codes is queried
        // according to the first entry.
        if (StringUtils.isBlank(areaCodes.get(0).getAreaCode())) {
            imStoreWarehousePOS = imStoreWarehouseMapper.listStoreWarehouseByProvinceCode(areaCodes, SystemContext.getCompanyId());
        } else {
            imStoreWarehousePOS = imStoreWarehouseMapper.listStoreWarehouseByAreaCode(areaCodes, SystemContext.getCompanyId());
        }
        return imStoreWarehousePOS;
    }

}
