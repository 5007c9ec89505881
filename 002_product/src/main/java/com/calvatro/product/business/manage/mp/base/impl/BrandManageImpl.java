/*
 * Manages brands through BrandMapper, using the exists check inherited from OdyEntityService. The
 * listing methods first count the matches and query rows only when the count is positive, then
 * attach brand models for the current company taken from SystemContext. Saving and updating both
 * run the same name uniqueness check before writing. Updates and import updates clear the product
 * cache entries of the touched brand ids after writing. Merchant brand paging goes through
 * MerchantBrandMapper instead.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.manage.mp.base.BrandManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.BrandDTO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.vo.mp.base.BrandVO;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.util.BeanUtils;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.product.business.dao.mp.base.brand.MerchantBrandMapper;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.product.model.po.mp.base.BrandModelPO;

/**
 * @Description BrandManage
 */
@Service("brandManage")
public class BrandManageImpl extends OdyEntityService<BrandPO, BrandPO, PageQueryArgs, QueryArgs, BrandMapper> implements BrandManage {

    private final Logger logger = LoggerFactory.getLogger(BrandManage.class);
    
    @Resource
    PruductCacheService pruductCacheService;

    @Autowired
    private BrandMapper brandMapper;

    @Autowired
    private MerchantBrandMapper merchantBrandMapper;

    @Override
    protected BrandMapper getMapper() {
        return brandMapper;
    }

    @Override
    protected void afterBatchAdd(List<? extends BrandPO> elist, List<? extends IEntity> ulist) throws Exception {
        super.afterBatchAdd(elist, ulist);
    }

    @Override
    public PageResult<BrandVO> listBrandByPage(BrandVO brand) {
        // The count comes first, so a filter with no matches returns total 0 and an empty list
        // without either row query. Otherwise the rows are passed to listBrandModel with the
        // company id to build the returned VOs, and the total is the full match count, not the
        // page size.
        int count = brandMapper.countBrandByParam(brand);
        if (count > 0) {
            List<BrandVO> brandPoList =  brandMapper.listBrandByParam(brand);
            List<BrandVO> brandVoList = brandMapper.listBrandModel(brandPoList, SystemContext.getCompanyId());
            return new PageResult(brandVoList, count);
        }
        return new PageResult(Collections.emptyList(), 0);
    }
    
    @Override
    public PageResult<BrandVO> listBrandAll(BrandVO brand) {
        // Same steps and mapper calls as listBrandByPage, so what comes back depends only on the
        // fields set on brand.
        int count = brandMapper.countBrandByParam(brand);
        if (count > 0) {
            List<BrandVO> brandPoList = brandMapper.listBrandByParam(brand);
            List<BrandVO> brandVoList = brandMapper.listBrandModel(brandPoList, SystemContext.getCompanyId());
            return new PageResult(brandVoList, count);
        }
        return new PageResult(Collections.emptyList(), 0);
    }

    @Override
    public BrandDTO getBrandById(BrandDTO brandDTO) {
        return brandMapper.getBrandById(brandDTO);
    }

    @Override
    public void saveBrandWithTx(BrandDTO brandDTO) {
        // The uniqueness check runs before the copy and the insert, so a duplicate name throws
        // before anything is written.
        assertNameNotExist(brandDTO);
        BrandPO brand = BeanUtils.copyProperties(brandDTO, BrandPO.class);
        // The description field is left out of the insert, so a description on the DTO is not
        // stored by this call.
        brandMapper.add(new InsertParam(brand).excludeFields("description"));
    }

    @Override
    public void updateBrandWithTx(BrandDTO brandDTO) {
        // Same check as on save; because it excludes the brand's own id, a brand can be updated
        // while keeping its name.
        assertNameNotExist(brandDTO);
        BrandPO brand = BeanUtils.copyProperties(brandDTO, BrandPO.class);
        this.brandMapper.update(new UpdateParam(brand, true).eq("id", brandDTO.getId()));
        // This brand's cache entries are cleared only after the update statement, so a failed
        // update leaves them in place.
        pruductCacheService.clearProductCacheBrandIds(Lists.newArrayList(brandDTO.getId()));
    }

    private void assertNameNotExist(BrandDTO brand) {
        // Throws business exception 100037 when a brand with a different id has the same name.
        if (super.exists(new Q().withSkipNullValueFilter(true).neq("id", brand.getId()).eq("name", brand.getName()))) {
            throw OdyExceptionFactory.businessException("100037");
        }
        // The second check is skipped when nameLan2 is null or empty, so a blank second name never
        // clashes; a non-empty duplicate throws 100038.
        if (StringUtils.isNotEmpty(brand.getNameLan2())) {
            if (super.exists(new Q().withSkipNullValueFilter(true).neq("id", brand.getId()).eq("nameLan2", brand.getNameLan2()))) {
                throw OdyExceptionFactory.businessException("100038");
            }
        }
    }

    /**
     * The brand with exactly this name, or null.
     */
    @Override
    public BrandDTO getBrandByName(String brandName) {
        List<BrandDTO> brands = brandMapper.listForEntity(new EQ(BrandPO.class).eq("name", brandName).withResultClass(BrandDTO.class));
        // Matches on name equality, so when several rows share the name, the first in mapper order
        // is returned.
        return brands.isEmpty() ? null : brands.get(0);
    }


	@Override
	public PageResult<BrandDTO> listMerchantBrandByPage(BrandDTO brandDTO) {
		// Count then page, as in listBrandByPage but without model enrichment; a zero count
		// returns an empty list with total 0.
		int count = merchantBrandMapper.countMerchantBrandHasPassByPage(brandDTO);
		if(count > 0){
			List<BrandDTO> list = merchantBrandMapper.listMerchantBrandHasPassByPage(brandDTO);
			return new PageResult<>(list, count);
		}
		return new PageResult<>(Collections.emptyList(), 0);
	}

    /**
     * Runs the import's update SQL once for each row; each row carries the id of the brand that it
     * updates. The brands' cache entries are cleared afterwards.
     */
    @Override
    public void batchImportUpdateWithTx(String updateSql, List<DataImportItem> updateList) {
        // Null or empty input returns at once, so no SQL runs and no cache entry is cleared.
        if (updateList == null || updateList.isEmpty()) {
            return;
        }
        List<Long> brandIds = Lists.newArrayList();
        for (DataImportItem item : updateList) {
            // Each row's map is bound to the same SQL and its id is collected for one cache clear
            // after the loop, so an exception on any row stops before any cache entry is cleared.
            brandMapper.updateBySQL(updateSql, item.getMap());
            brandIds.add(item.getLong("id"));
        }
        pruductCacheService.clearProductCacheBrandIds(brandIds);
    }

    /**
     * Adds to brandModelList one brand model of the brand for each model name.
     */
    @Override
    public void setBrandModelList(List<BrandModelPO> brandModelList, Long brandId, List<String> modelList) {
        // A null or empty model list adds nothing. Names are not de-duplicated, and brandModelList
        // must be a mutable list whenever modelList has elements.
        if (modelList == null) {
            return;
        }
        for (String modelName : modelList) {
            BrandModelPO brandModel = new BrandModelPO();
            brandModel.setBrandId(brandId);
            brandModel.setModelName(modelName);
            brandModelList.add(brandModel);
        }
    }
}
