/*
 * Supplies the shop-info entity service on top of the generic OdyEntityService. It hands the base
 * class its mapper and turns both paged and unpaged query arguments into a filter parameter. The
 * two conversions use identical field whitelists and both work against a main alias over
 * ServiceShopInfoVO, so the two kinds of query filter the same way.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.product.business.dao.ServiceShopInfoMapper;
import com.calvatro.product.business.manage.ServiceShopInfoService;
import com.calvatro.product.model.po.ServiceShopInfoPO;
import com.calvatro.product.model.vo.ServiceShopInfoVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ServiceShopInfoServiceImpl
        extends OdyEntityService<ServiceShopInfoPO, ServiceShopInfoVO, PageQueryArgs, QueryArgs, ServiceShopInfoMapper>
        implements ServiceShopInfoService {
    @Resource
    private ServiceShopInfoMapper mapper;


    @Override
    protected ServiceShopInfoMapper getMapper() {
        // Returns the injected mapper so the base class can run its generic queries through it.
        return mapper;
    }

    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs args) {

        // Only these keys from the request's filters become query conditions; any other key is
        // ignored. The start/end pairs give range bounds on the business times. This list must
        // stay the same as the one in the unpaged overload, or paged and unpaged searches will
        // filter differently.
        final String[] mainSearchFields = {"extField1", "extField2", "extField3", "extField4", "extField5", "shopCode", "shopName", "provinceCode", "provinceName", "cityCode", "cityName", "regionCode", "regionName", "detailAddress", "contactMobile", "contactName", "longitude", "latitude", "startBusinessStartTime", "endBusinessStartTime", "startBusinessEndTime", "endBusinessEndTime", "createUserIp", "createUserMac", "updateUserIp", "updateUserMac",};
        EntityQueryParam main = args.getConverter().withIncludeKeys(mainSearchFields)
                .buildParam(new EQ<ServiceShopInfoVO>(ServiceShopInfoVO.class, "main"));
        // Maps the id filter key to the id column under the main alias.
        main.alias("id", "id");
        return main;
    }

    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(QueryArgs args) {

        // Same whitelist as the paged overload; a change here should be made in both places.
        final String[] mainSearchFields = {"extField1", "extField2", "extField3", "extField4", "extField5", "shopCode", "shopName", "provinceCode", "provinceName", "cityCode", "cityName", "regionCode", "regionName", "detailAddress", "contactMobile", "contactName", "longitude", "latitude", "startBusinessStartTime", "endBusinessStartTime", "startBusinessEndTime", "endBusinessEndTime", "createUserIp", "createUserMac", "updateUserIp", "updateUserMac",};
        EntityQueryParam main = args.getConverter().withIncludeKeys(mainSearchFields)
                .buildParam(new EQ<ServiceShopInfoVO>(ServiceShopInfoVO.class, "main"));
        main.alias("id", "id");
        return main;
    }
}
