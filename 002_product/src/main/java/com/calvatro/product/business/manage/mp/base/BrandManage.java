package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.BrandDTO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.vo.mp.base.BrandVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.product.model.po.mp.base.BrandModelPO;
import java.util.List;

/**
 * Uses BrandPO in both the entity and view slots of the base service, while the paged methods
 * below return BrandVO.
 */
public interface BrandManage extends IBaseService<Long, BrandPO, IEntity, BrandPO, PageQueryArgs, QueryArgs> {

    /**
     * This and listBrandAll take the same BrandVO and both return PageResult; they differ only by
     * name.
     */
    PageResult<BrandVO> listBrandByPage(BrandVO brand);

    PageResult<BrandVO> listBrandAll(BrandVO brand);

    BrandDTO getBrandById(BrandDTO brand);

    void saveBrandWithTx(BrandDTO brand);

    void updateBrandWithTx(BrandDTO brand);

    BrandDTO getBrandByName(String brandName);

    /**
     * Both methods return one page of brands together with the total match count.
     */
    PageResult<BrandDTO> listMerchantBrandByPage(BrandDTO brandDTO);

    /**
     * Runs the import's update SQL for each row of brands that already exist.
     */
    void batchImportUpdateWithTx(String updateSql, List<DataImportItem> updateList);

    /**
     * Adds to brandModelList one brand model of the brand for each model name of modelList.
     */
    void setBrandModelList(List<BrandModelPO> brandModelList, Long brandId, List<String> modelList);
}
