/*
 * Exposes the recommendation temp table through the generic entity service. Page queries accept
 * only a fixed list of search keys, and one custom method passes a VO straight to a mapper query.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.product.business.dao.mp.ProductEsRecommendTempMapper;
import com.calvatro.product.business.manage.mp.ProductEsRecommendTempService;
import com.calvatro.product.model.po.mp.ProductEsRecommendTempPO;
import com.calvatro.product.model.vo.mp.ProductEsRecommendTempVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductEsRecommendTempServiceImpl extends OdyEntityService<ProductEsRecommendTempPO, ProductEsRecommendTempVO, PageQueryArgs, QueryArgs, ProductEsRecommendTempMapper>
        implements ProductEsRecommendTempService {

    @Resource
    private ProductEsRecommendTempMapper mapper;

    @Override
    protected ProductEsRecommendTempMapper getMapper() {
        return mapper;
    }

    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs args) {
        // Only these keys from the args become filters; any other key in the args is ignored by
        // the page query.
        String[] mainSearchFields = new String[] {
                "extField1", "extField2", "extField3", "extField4", "extField5",
                "userId", "skuId", "channelSkuId",
                "thumbnailPic", "smallPic", "bigPic",
                "commonName", "goodsName", "genericName", "spec", "price", "stock", "totalSales", "disease", "symptoms",
                "pharmacyId", "pharmacyName", "firstClassName", "firstClassId", "isVirtual"};

        // The param is built on the VO class under the alias "main", with filters taken from the
        // args' own converter.
        EntityQueryParam main = args.getConverter()
                .withIncludeKeys(mainSearchFields)
                .buildParam(new EQ(ProductEsRecommendTempVO.class, "main"));
        // Maps the id column explicitly under the same name so page rows carry their id.
        main.alias("id", "id");

        return main;
    }

    @Override
    public List<ProductEsRecommendTempPO> queryProductEsRecommendTemp(ProductEsRecommendTempVO recommendTempVO) throws Exception {
        // All filtering for this query lives in the mapper; the VO is passed through unchanged.
        return mapper.queryProductEsRecommendTemp(recommendTempVO);
    }
}
