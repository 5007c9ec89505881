/*
 * Copies a product by handing it to every IProductClone bean in the Spring context. Spring calls
 * setApplicationContext before afterPropertiesSet, which collects those beans once and sorts them
 * with OrderComparator. clone loads the source from one of three tables chosen by dataType and
 * accepts only a root product. It then calls each participant, in order, with one shared new
 * reference id. For type-3 products it repeats this for each child row, giving the child its own
 * id and a parent equal to the new id.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.MpCloneManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.util.BeanUtils;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.OrderComparator;
import org.springframework.stereotype.Service;

@Service
public class MpCloneManageImpl implements MpCloneManage, InitializingBean, ApplicationContextAware {
    private Logger logger = LoggerFactory.getLogger(this.getClass());
    @Resource
    private ProductMapper productMapper;
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;
    @Resource
    ProductInfoMapper productInfoMapper;
    /**
     * Filled only in afterPropertiesSet, and read on every clone call.
     */
    private List<IProductClone> productClones = Lists.newArrayList();
    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        Map<String, IProductClone> map = applicationContext.getBeansOfType(IProductClone.class);
        productClones.addAll(map.values());
        // OrderComparator sorts by Ordered or PriorityOrdered. Beans without an order go last and
        // keep their relative order, since List.sort is stable.
        productClones.sort(new OrderComparator());

    }

    @Override
    public void clone(ProductDTO product) {
        // A blank code is replaced by a generated uuid string, and uniqueness is checked in both
        // cases.
        String newCode = product.getCode();
        if (StringUtils.isBlank(newCode)) {
            newCode = String.valueOf(UuidUtils.getUuid());
        }
        this.validCodeUnique(product, newCode);
        ProductDTO productDto = null;
        // dataType null or 1 reads the product info row by id and sets refId to the source id.
        // dataType 2 reads the merchant product row for the given merchant. Any other value reads
        // the product row for that merchant; for example, 3 goes to productMapper.
        if (product.getDataType() == null || product.getDataType().intValue() == 1) {
            ProductInfoPO productInfoPO = this.productInfoMapper.get(new QueryParam().eq("id", product.getId()));
            productDto = BeanUtils.copyProperties(productInfoPO, ProductDTO.class);
            productDto.setRefId(product.getId());
        } else {
            if (product.getDataType().equals(2)) {
                MerchantProductPO merchantProductPO = this.newMerchantProductMapper.get(new Q().eq("merchantId", product.getMerchantId()).eq("id", product.getId()));
                productDto = BeanUtils.copyProperties(merchantProductPO, ProductDTO.class);
            } else {
                ProductPO productPo = this.productMapper.get(new Q().eq("merchantId", product.getMerchantId()).eq("id", product.getId()));
                productDto = BeanUtils.copyProperties(productPo, ProductDTO.class);
            }
        }
        // Only a root product passes: refId and parentId must both equal id, or a business
        // exception is thrown before anything is copied.
        if(!(productDto.getRefId().equals(productDto.getId()))){
        	throw OdyExceptionFactory.businessException("100145");
        }
        if(!(productDto.getParentId().equals(productDto.getId()))){
        	throw OdyExceptionFactory.businessException("100146");
        }
        // The new code is set and parentId cleared before the participants run. They read the
        // source id from productDto.getId().
        productDto.setCode(newCode);
        productDto.setParentId(null);
        // One id is shared by all participants, so every copied row points to the same new
        // product.
        Long newRefId = UuidUtils.getUuid();
        for (IProductClone iProductClone : productClones) {
            iProductClone.clone(productDto, newRefId);
        }
        //规格商品情况
        if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_3.getCode().equals(productDto.getTypeOfProduct())) {
            List<ProductPO> subProductPoList = productMapper.list(new Q().eq("merchantId", product.getMerchantId()).eq("parentId", product.getId()).neq("id", product.getId()));
            for (ProductPO subProductPo : subProductPoList) {
                Long subNewRefId = UuidUtils.getUuid();
                ProductDTO subProductDto = BeanUtils.copyProperties(subProductPo, ProductDTO.class);
                subProductDto.setParentId(newRefId);
                subProductDto.setCode(String.valueOf(UuidUtils.getUuid()));
                for (IProductClone iProductClone : productClones) {
                    iProductClone.clone(subProductDto, subNewRefId);
                }
            }
        }
    }

    /**
     * Rejects a code that any product info row already uses. For dataType 2 it also checks the
     * merchant product table within the same merchant. A blank code skips both checks.
     */
    private void validCodeUnique(ProductDTO product, String code) {
        if (StringUtils.isNotBlank(code)) {
            if (this.productInfoMapper.count(new Q(new String[]{"id"}).eq("code", code)).intValue() > 0) {
                throw OdyExceptionFactory.businessException("100011");
            } else if (product.getDataType() != null && product.getDataType().equals(2) && this.newMerchantProductMapper.count(new Q(new String[]{"id"}).eq("code", code).eq("merchantId", product.getMerchantId())).intValue() > 0) {
                throw OdyExceptionFactory.businessException("100011");
            }
        }
    }
}
