/*
 * Manages the product info rows that share an id with a merchant product. It copies such a row to
 * a new id as one step of product cloning, and it pages through and looks up deleted products for
 * monitoring, all through ProductInfoMapper.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.manage.ProductInfoManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.DeletedProductMonitorDTO;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.vo.DeletedProductMonitorVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.util.BeanUtils;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.core.Ordered;
import org.springframework.stereotype.Service;

@Service
public class ProductInfoManageImpl extends OdyEntityService<ProductInfoPO, ProductInfoPO, PageQueryArgs, QueryArgs, ProductInfoMapper> implements ProductInfoManage, IProductClone, Ordered {

    @Resource
    private ProductInfoMapper mapper;

    @Override
    protected ProductInfoMapper getMapper() {
        return mapper;
    }

    @Override
    public void clone(ProductDTO product, Long newRefId) {
        Long mpId = product.getId();
        // Fields declared on ProjectBasePO, apart from id, are kept out of the select, so the copy
        // does not take them from the source row.
        ProductInfoPO productInfo = mapper.get(new Q().excludeClassFieldsWithExcept(ProjectBasePO.class, "id")
                .eq("merchantId", product.getMerchantId()).eq("id", mpId));
        // A product without an info row has nothing to clone, so it is skipped silently.
        if (productInfo == null) {
            return;
        }
        ProductInfoPO clone = BeanUtils.copyProperties(productInfo, ProductInfoPO.class);
        // The copy gets the new product's id, keeping the info row keyed by the same id as its
        // product.
        clone.setId(newRefId);
        mapper.add(new InsertParam(clone));
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public PageResult<DeletedProductMonitorVO> listDeletedProductByPage(DeletedProductMonitorDTO dto) {
        // A page size of zero or less falls back to 10. A size above the configured maximum is
        // rejected with a business exception instead of being capped.
        if (dto.getItemsPerPage() <= 0) {
            dto.setItemsPerPage(10);
        }
        if (dto.getItemsPerPage() > MpCommonConstant.getMaxItemsPrePage()) {
            throw OdyExceptionFactory.businessException("100210");
        }
        // Counting first lets an empty result return without running the list query.
        int count = mapper.countDeletedProductByParam(dto);
        if (count <= 0) {
            return new PageResult(Collections.emptyList(), 0);
        }
        List<DeletedProductMonitorVO> deletedProductList = mapper.listDeletedProductByPage(dto);
        return new PageResult(deletedProductList, count);
    }

    @Override
    public DeletedProductMonitorVO queryDeletedProductInfoByCode(String code) {
        return mapper.queryDeletedProductInfoByCode(code);
    }
}
