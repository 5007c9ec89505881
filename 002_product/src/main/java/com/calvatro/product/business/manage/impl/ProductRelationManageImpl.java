/*
 * Manages package relation rows that link a merchant product to a related product, on top of the
 * generic entity service, which gets its mapper through getMapper. Adding a relation checks that a
 * related product id is present and refuses a second relation for the same merchant product. Only
 * then does it hand the insert to the inherited addWithTx. The lookup returns the one relation
 * stored for a merchant product.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.ProductRelationMapper;
import com.calvatro.product.business.manage.ProductRelationManage;
import com.calvatro.product.model.dto.ProductRelationDTO;
import com.calvatro.product.model.po.ProductRelationPO;
import com.calvatro.product.model.vo.ProductRelationVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 套餐关联信息表
 **/
@Service
public class ProductRelationManageImpl extends OdyEntityService<ProductRelationPO, ProductRelationVO, PageQueryArgs, QueryArgs, ProductRelationMapper> implements ProductRelationManage {

    @Resource
    private ProductRelationMapper mapper;

    /**
     * The base service uses this mapper for its inherited operations, including the addWithTx call
     * below.
     */
    @Override
    protected ProductRelationMapper getMapper() {
        return mapper;
    }

    @Override
    public void addProductRelationWithTx(ProductRelationDTO productRelationDTO) throws Exception{
        // 查询套餐内含商品是否合法
        if (productRelationDTO.getRelationProductId() == null) {
            // Raises business error 100035 when the related product id is missing, before any
            // query runs.
            throw OdyExceptionFactory.businessException("100035", new Object[0]);
        }

        // 查询该商品是否已存在关联关系
        ProductRelationVO existsBindProduct = mapper.getForEntity(new EQ<ProductRelationVO>(ProductRelationVO.class).selects("id")
                .eq("merchantProductId", productRelationDTO.getMerchantProductId()));
        // 商品已绑定关联商品
        if (existsBindProduct != null){
            // The existence query selects only the id column. Any existing row for this merchant
            // product raises 100036, so this path keeps at most one relation per merchant product.
            throw OdyExceptionFactory.businessException("100036", new Object[0]);
        }
        addWithTx(productRelationDTO);
    }

    @Override
    public ProductRelationVO getProductRelationInfo(Long merchantProductId) {
        // 参数空校验
        ProductRelationVO productRelationVO = null;
        // A null id returns null without querying; a found result has only id and
        // relationProductId filled in.
        if (merchantProductId != null) {
            productRelationVO = mapper.getForEntity(new EQ<ProductRelationVO>(ProductRelationVO.class).selects("id", "relationProductId").eq("merchantProductId", merchantProductId));
        }
        return productRelationVO;
    }
}
