/*
 * Reads and writes merchant product qualification records through MerchantProdSecurityMapper, with
 * most queries scoped by the company id from SystemContext. Saving checks for duplicate titles in
 * both the insert and update paths before writing. Paged listing relies on PageHelper starting a
 * page just before the mapper query. Clone copies the qualification links of a product onto a new
 * product id.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProdSecurityMapper;
import com.calvatro.product.business.dao.mp.MerchantSecurityRelationMapper;
import com.calvatro.product.business.manage.mp.MpSecurityManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.po.mp.MerchantProdSecurityPO;
import com.calvatro.product.model.po.mp.MerchantSecurityRelationPO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Lists;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import com.calvatro.product.model.vo.mp.base.MerchantProdSecurityVO;
import com.calvatro.product.model.dto.mp.MerchantProdSecurityDTO;
import java.util.ArrayList;

/**
 * 商家商品资质
 *
 */
@Service
public class MpSecurityManageImpl implements MpSecurityManage , IProductClone {

    @Autowired
    private MerchantProdSecurityMapper merchantProdSecurityMapper;

    @Autowired
    private MerchantSecurityRelationMapper merchantSecurityRelationMapper;

    /**
     * 根据查询条件查询资质数据
     */
    @Override
    public List<MerchantProdSecurityPO> listMerchantProdSecurityByParam(MerchantProdSecurityPO merchantProdSecurity) {
        List<MerchantProdSecurityPO> merchantProdSecurityList = merchantProdSecurityMapper.listMerchantProdSecurityByParam(merchantProdSecurity);
        return merchantProdSecurityList;
    }
    
    @Override
	public Page<MerchantProdSecurityPO> listMerchantProdSecurityPageByParam(MerchantProdSecurityPO merchantProdSecurity) {
		// PageHelper applies the page to the next query on this thread, so nothing may run between
		// this call and the mapper call. That query then returns a Page, which makes the cast
		// work.
		PageHelper.startPage(merchantProdSecurity.getCurrentPage(), merchantProdSecurity.getItemsPerPage());
		return (Page<MerchantProdSecurityPO>) merchantProdSecurityMapper.listMerchantProdSecurityByParam(merchantProdSecurity);
	}

    /**
     * 根据ID获取对应资质数据
     */
    @Override
    public MerchantProdSecurityPO getMerchantProdSecurityById(MerchantProdSecurityPO merchantProdSecurity) {
        return merchantProdSecurityMapper.getMerchantProdSecurityById(merchantProdSecurity);
    }
    
    /**
     * 商家商品资质保存或者修改操作
     */
    @Override
    public void saveOrUpdateMerchantProdSecurity(MerchantProdSecurityPO merchantProdSecurity) {
		//新增操作的时候没有ID
		if (merchantProdSecurity.getId() == null) {
			//新增操作的时候,判断商家下是否有相同资质名称
			int count = merchantProdSecurityMapper.countMerchantProdSecurityByMerchantIdAndName(SystemContext.getCompanyId(), merchantProdSecurity.getMerchantId(), merchantProdSecurity.getTitle(), merchantProdSecurity.getTitleLan2());
			//获取出结果,判断是否大于0,
			if (count > 0) {
				throw OdyExceptionFactory.businessException("100148");
			}
			merchantProdSecurityMapper.saveMerchantProdSecurity(merchantProdSecurity);
		} else {
			//修改操作的时候有ID,所以需要根据ID去查询属于商家下是否存在相同资质名称
			List<MerchantProdSecurityPO> merchantProdSecurityList = merchantProdSecurityMapper.listMerchantProdSecurityByParam(merchantProdSecurity);
			//获取出没有修改前的资质名称
			MerchantProdSecurityPO po = new MerchantProdSecurityPO();
			po.setId(merchantProdSecurity.getId());
			MerchantProdSecurityPO result = merchantProdSecurityMapper.getMerchantProdSecurityById(po);
			//获取返回的数据,并判断是否存在相同的数据并修改前和修改后的名称是否相同
			if ((merchantProdSecurityList.size() > 0) && (!merchantProdSecurityList.get(0).getTitle().equals(result.getTitle()))) {
				throw OdyExceptionFactory.businessException("100148");
			}
			merchantProdSecurityMapper.updateMerchantProdSecurity(merchantProdSecurity);
		}
        
    }

    /**
     * 通过查询条件查询已选择商品所对应的资质数据
     */
    @Override
    public List<MerchantProdSecurityPO> querySelectedMpSecurityList(Long merchantProdId, Long merchantId) {
        return merchantProdSecurityMapper.querySelectedMpSecurityList(merchantProdId, merchantId, SystemContext.getCompanyId());
    }

    /**
     * 删除商家商品资质数据,设置isDeleted的值为ID值
     */
    @Override
    public void deleteMerchantProdSecurityById(MerchantProdSecurityPO merchantProdSecurity) {
        merchantProdSecurity.setIsDeleted(merchantProdSecurity.getId());
        merchantProdSecurityMapper.deleteMerchantProdSecurityById(merchantProdSecurity);
    }

    @Override
    public void clone(ProductDTO product , Long newRefId){
        // Each id returned here becomes the securityId of a new relation row for newRefId, and all
        // rows go in with one insert call.
        List<Long> relationIdList = merchantSecurityRelationMapper.listMerchantProductSecuritiesByMpId(product.getId(),SystemContext.getCompanyId());
        if(CollectionUtils.isNotEmpty(relationIdList)){
            List<MerchantSecurityRelationPO> merchantSecurityRelationList = Lists.newArrayList();
            for(Long relationId:relationIdList){
                MerchantSecurityRelationPO relation = new MerchantSecurityRelationPO();
                relation.setId(UuidUtils.getUuid());
                relation.setSecurityId(relationId);
                relation.setMerchantProdId(newRefId);
                relation.setCompanyId(SystemContext.getCompanyId());
                merchantSecurityRelationList.add(relation);
            }
            merchantSecurityRelationMapper.insert(merchantSecurityRelationList);
        }
    }

    @Override
    public List<MerchantProdSecurityVO> listMerchantProductSecuritiesByMpIds(List<Long> mpIds, List<Long> itemIds, Long companyId) {
        // The mapper takes the arguments in a different order: companyId, itemIds, mpIds.
        return merchantProdSecurityMapper.listMerchantProductSecuritiesByMpIds(companyId, itemIds, mpIds);
    }

    /**
     * The security attributes of the merchant whose title is one of the given titles.
     */
    @Override
    public List<MerchantProdSecurityDTO> listMerchantProdSecurityByTitle(MerchantProdSecurityDTO merchantProdSecurityDTO) {
        // Only merchant and company narrow the query; the title match happens in memory.
        MerchantProdSecurityPO param = new MerchantProdSecurityPO();
        param.setMerchantId(merchantProdSecurityDTO.getMerchantId());
        param.setCompanyId(SystemContext.getCompanyId());
        List<MerchantProdSecurityDTO> result = new ArrayList<>();
        for (MerchantProdSecurityPO po : merchantProdSecurityMapper.listMerchantProdSecurityByParam(param)) {
            // titleList must be non-null. The match is exact, via List.contains, and results keep
            // the mapper's order.
            if (merchantProdSecurityDTO.getTitleList().contains(po.getTitle())) {
                // The returned DTOs carry only id, merchantId and title.
                MerchantProdSecurityDTO dto = new MerchantProdSecurityDTO();
                dto.setId(po.getId());
                dto.setMerchantId(po.getMerchantId());
                dto.setTitle(po.getTitle());
                result.add(dto);
            }
        }
        return result;
    }
}
