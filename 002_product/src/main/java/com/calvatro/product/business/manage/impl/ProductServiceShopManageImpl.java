/*
 * Manages the links between products and service shops. Adding writes each link as not deleted
 * through this bean's own Spring proxy. The two listing methods count the matches first, then
 * subtract one from the page number before running the mapper query.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.product.business.dao.ProductServiceShopMapper;
import com.calvatro.product.business.manage.ProductServiceShopManage;
import com.calvatro.product.model.po.ProductServiceShopPO;
import com.calvatro.product.model.product.ProductServiceShopVo;
import com.calvatro.product.model.vo.ServiceShopInfoVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;


@Service
public class ProductServiceShopManageImpl extends OdyEntityService<ProductServiceShopPO, ProductServiceShopVo, PageQueryArgs, QueryArgs, ProductServiceShopMapper> implements ProductServiceShopManage {

    @Resource
    private ProductServiceShopMapper productServiceShopMapper;

    /**
     * Self-reference to the Spring bean, so calls made through it pass through the proxy.
     */
    @Resource
    private ProductServiceShopManage productServiceShopManage;

    @Override
    protected ProductServiceShopMapper getMapper() {
        return productServiceShopMapper;
    }

    @Override
    public void upDeleted(ProductServiceShopVo u) {
        productServiceShopMapper.upDeleted(u);
    }

    @Override
    public void add(List<ProductServiceShopPO> u) {
        // A null list is ignored; every row is marked not deleted before it is stored.
        if (u != null) {
            for (ProductServiceShopPO po : u) {
                po.setIsDeleted(0);
                // Calling through the injected bean instead of this lets proxy-applied behaviour
                // on addWithTx, such as a transaction, take effect for each row.
                productServiceShopManage.addWithTx(po);
            }
        }
    }

    @Override
    public List<ServiceShopInfoVO> listPage(ServiceShopInfoVO u) {
        int total = productServiceShopMapper.getTotal(u);
        if (total < 0) {
            return null;
        }
        // No page means the first page with 10 rows. A given page is shifted down by one, so page
        // 1 becomes 0, and the caller's limit is kept only in this second case.
        if (u.getPage() == null) {
            u.setPage(0);
            u.setLimit(10);
        } else {
            u.setPage(u.getPage() - 1);
        }
        List<ServiceShopInfoVO> listPage = productServiceShopMapper.listPage(u);
        if (CollectionUtil.isNotEmpty(listPage) && listPage.size() > 0) {
            // The overall count is carried on the first row only, so an empty page carries no
            // total.
            listPage.get(0).setTotal(total);
        }
        return listPage;
    }

    @Override
    public List<ServiceShopInfoVO> queryPage(ServiceShopInfoVO u) {
        Integer total = productServiceShopMapper.getTotal(u);
        if (total < 0) {
            return null;
        }
        // Uses the same paging rule as listPage, but here the count is only checked and is not
        // returned.
        if (u.getPage() == null) {
            u.setPage(0);
            u.setLimit(10);
        } else {
            u.setPage(u.getPage() - 1);
        }
        return productServiceShopMapper.queryPage(u);
    }
}
