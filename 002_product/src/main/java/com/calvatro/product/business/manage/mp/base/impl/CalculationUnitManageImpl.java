/*
 * Manages measurement units for the current company taken from SystemContext. Paged lists count
 * first and query rows only when the count is positive, and the total is always set.
 * saveOrUpdateCalculationUnit rejects a duplicate code, name or second-language name in the
 * company. It then updates when the id is zero or more, blocking deactivation of a unit that
 * products still use, and otherwise inserts. Only the update path clears the unit's product cache
 * entries.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.base.CalculationUnitMapper;
import com.calvatro.product.business.exception.mp.product.ProductI18nCodeKeyEnum;
import com.calvatro.product.business.manage.mp.base.CalculationUnitManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.vo.mp.base.CalculationUnitVO;
import com.calvatro.product.model.vo.mp.base.QueryCalculationVO;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import com.calvatro.product.model.dto.mp.CalculationUnitDTO;

@Service
public  class CalculationUnitManageImpl implements CalculationUnitManage {
    @Resource
    PruductCacheService pruductCacheService;
    
    @Autowired
    private CalculationUnitMapper calculationUnitMapper;

    @Override
    public PageResult<CalculationUnitPO> listCalculationUnitByPage(QueryCalculationVO queryCalculationVO) {
        // Builds a PO query from the VO plus the current company id. When the count is zero,
        // listObj is never set, but the total is still set to 0.
        PageResult<CalculationUnitPO> result = new PageResult<>();
        CalculationUnitPO queryContion = new CalculationUnitPO();
        //组装查询条件
        buildQueryCondition(queryCalculationVO, queryContion);
        int count = calculationUnitMapper.countCalculationUnit(queryContion);
        if(count > 0){
            List<CalculationUnitPO> calculationUnitList = calculationUnitMapper.listCalculationUnitListByPage(queryContion);
            result.setListObj(calculationUnitList);
        }
        result.setTotal(count);
        return result;
    }

    @Override
    public PageResult<CalculationUnitDTO> listCalculationUnitByPage(CalculationUnitDTO calculationUnitDTO) {
        // A null DTO throws 105005. Unlike the other overload, this one adds no company id from
        // SystemContext, so the mapper gets only the DTO's own fields.
        if (calculationUnitDTO == null) {
            throw OdyExceptionFactory.businessException("105005");
        }
        PageResult<CalculationUnitDTO> result = new PageResult();
        int count = calculationUnitMapper.getCalculationUnitCount(calculationUnitDTO);
        if (count > 0){
            List<CalculationUnitDTO> calculationUnitList = calculationUnitMapper.listCalculationUnitByPage(calculationUnitDTO);
            result.setListObj(calculationUnitList);
        }
        result.setTotal(count);
        return result;
    }

    @Override
    public void saveOrUpdateCalculationUnit(CalculationUnitVO calculationUnitVO) {
        // Read once here for the row being written; the three duplicate checks read the company id
        // from SystemContext again.
        Long companyId = SystemContext.getCompanyId();

        //检查是否重复
        int codeCount = calculationUnitMapper.countCalculationUnitByCode(calculationUnitVO.getId(), calculationUnitVO.getCalculationUnitCode(), SystemContext.getCompanyId());
        if(codeCount != 0){
            throw OdyExceptionFactory.businessException("100044");
        }

        //检查是否重复
        int nameCount = calculationUnitMapper.countCalculationUnitByName(calculationUnitVO.getId(), calculationUnitVO.getCalculationUnitName(), SystemContext.getCompanyId());
        if(nameCount != 0 ){
            throw OdyExceptionFactory.businessException("100045");
        }
        //检查是否重复
        if(StringUtils.isNotEmpty(calculationUnitVO.getCalculationUnitNameLan2())){
	        int nameLang2Count = calculationUnitMapper.countCalculationUnitByNameLan2(calculationUnitVO.getId(), calculationUnitVO.getCalculationUnitNameLan2(), SystemContext.getCompanyId());
	        if(nameLang2Count != 0 ){
	            throw OdyExceptionFactory.businessException("100046");
            }
        }

        // A null id inserts, an id of 0 or above updates, and a negative id also inserts. Example:
        // id 7 updates row 7, while id -1 creates a new row.
        if(null != calculationUnitVO.getId() && calculationUnitVO.getId().compareTo(0L) >= 0){

            // Setting isAvailable to 0 on update counts the products using the code sent in this
            // request, within the company. One or more throws MEASUREMENT_UNIT_IN_USE before
            // anything is updated; turning a unit on needs no check.
            if(0 == calculationUnitVO.getIsAvailable()){
                int inUseCount = calculationUnitMapper.countCalculationUnitInUseForProduct(calculationUnitVO.getCalculationUnitCode(), SystemContext.getCompanyId());
                if(inUseCount > 0){
                    throw OdyExceptionFactory.businessException(ProductI18nCodeKeyEnum.MEASUREMENT_UNIT_IN_USE.getCode());
                }
            }

            //更新
            CalculationUnitPO toUpdate = new CalculationUnitPO();
            toUpdate.setCompanyId(companyId);
            toUpdate.setId(calculationUnitVO.getId());
            toUpdate.setIsAvailable(calculationUnitVO.getIsAvailable());
            toUpdate.setCalculationUnitName(calculationUnitVO.getCalculationUnitName());
            toUpdate.setCalculationUnitCode(calculationUnitVO.getCalculationUnitCode());
            toUpdate.setCalculationUnitNameLan2(calculationUnitVO.getCalculationUnitNameLan2());
            calculationUnitMapper.updateCalculationUnit(toUpdate);
            // The unit's cache entries are cleared after the update; the insert path clears none.
            pruductCacheService.clearProductCacheCalcUnitIds(Lists.newArrayList(calculationUnitVO.getId()));
        }else{
            //新增
            CalculationUnitPO toInsert = new CalculationUnitPO();
            toInsert.setIsAvailable(calculationUnitVO.getIsAvailable());
            // New rows start not deleted, with availability taken from the request.
            toInsert.setIsDeleted(0L);
            toInsert.setCompanyId(companyId);
            toInsert.setCalculationUnitName(calculationUnitVO.getCalculationUnitName());
            toInsert.setCalculationUnitCode(calculationUnitVO.getCalculationUnitCode());
            toInsert.setCalculationUnitNameLan2(calculationUnitVO.getCalculationUnitNameLan2());
            calculationUnitMapper.saveCalculationUnit(toInsert);
        }
    }


    /**
     * Copies the code, both names and the paging fields from the VO, while the company id always
     * comes from SystemContext.
     */
    private void buildQueryCondition(QueryCalculationVO queryCalculationVO, CalculationUnitPO queryContion) {
        queryContion.setCalculationUnitCode(queryCalculationVO.getCalculationUnitCode());
        queryContion.setCalculationUnitName(queryCalculationVO.getCalculationUnitName());
        queryContion.setCompanyId(SystemContext.getCompanyId());
        queryContion.setItemsPerPage(queryCalculationVO.getItemsPerPage());
        queryContion.setCurrentPage(queryCalculationVO.getCurrentPage());
        queryContion.setCalculationUnitNameLan2(queryCalculationVO.getCalculationUnitNameLan2());
    }

    @Override
    public List<CalculationUnitPO> listAllCalculationUnit() {
        // Page 1 with Integer.MAX_VALUE rows per page asks for every available (isAvailable 1)
        // unit of the current company in one call.
        CalculationUnitVO queryCondition = new CalculationUnitVO();
        queryCondition.setCompanyId(SystemContext.getCompanyId());
        queryCondition.setCurrentPage(1);
        queryCondition.setItemsPerPage(Integer.MAX_VALUE);
        queryCondition.setIsAvailable(1);
        return calculationUnitMapper.listCalculationUnitListByPage(queryCondition);
    }

    @Override
    public CalculationUnitVO getCalculationUnitByCode(String mainUnitCode) {
        // The company id from SystemContext is passed along with the code.
        return calculationUnitMapper.getCalculationUnitByCode(mainUnitCode,SystemContext.getCompanyId());
    }


    @Override
    public PageResult<CalculationUnitPO> queryCalculationUnitByPage(CalculationUnitVO calculationUnitVO) {
       // Count then page, as in the other lists; a zero count returns an empty list with total 0
       // and skips the row query.
       Integer count = calculationUnitMapper.countCalculationUnitWithProductId(calculationUnitVO);
       if ( count > 0 ) {
           List<CalculationUnitPO> calculationUnitList = calculationUnitMapper.listCalculationUnitListByPageWithProductId(calculationUnitVO);
           return new PageResult(calculationUnitList, count);
       }
       return new PageResult(Collections.emptyList(), 0);
    }

    /**
     * The unit with exactly this name, or null.
     */
    @Override
    public CalculationUnitDTO getUnitByName(String calculationUnitName) {
        // Only the name is set on the query DTO; unlike the lookup by code, no company id from
        // SystemContext is added here.
        CalculationUnitDTO calculationUnit = new CalculationUnitDTO();
        calculationUnit.setCalculationUnitName(calculationUnitName);
        return calculationUnitMapper.getUnitByName(calculationUnit);
    }
}
