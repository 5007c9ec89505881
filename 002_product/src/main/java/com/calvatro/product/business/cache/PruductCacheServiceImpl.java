/*
 * Evicts product cache entries after product-related data changes. Each method turns its input
 * into a list of product ids and hands them to ProductCacheUtils.clearProductCache. The ids are
 * read straight off the records, or looked up through ProductMapper by matching refId or by
 * joining to product info or calc-unit rows. Every method returns early on a null or empty input
 * and catches any Exception, passing it to OdyExceptionFactory.log, so an Exception raised while
 * evicting does not reach the caller. Some methods also log elapsed milliseconds and the input
 * size.
 */
package com.calvatro.product.business.cache;

import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.model.BaseEntity;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PruductCacheServiceImpl implements PruductCacheService {

    private final Logger logger = LoggerFactory.getLogger(PruductCacheService.class);

    /**
     * Used only to resolve related ids into product ids through listForLong queries.
     */
    @Resource
    ProductMapper productMapper;

    @Override
    public void clearProductCacheProduct(List<ProductPO> list) {
        // Start time for the duration logged in the finally block.
        long start = System.currentTimeMillis();
        try {
            // A null or empty list returns at once; the finally block still logs, reporting size 0
            // for null.
            if (CollectionUtil.isEmpty(list)) {
                return;
            }
            // Example: records with ids 5, 6 and 7 give [5, 6, 7]; duplicates are kept, and a null
            // id stays in the list as null.
            List<Long> clearIds = list.stream().map(BaseEntity::getId).collect(Collectors.toList());
            ProductCacheUtils.clearProductCache(clearIds);
        } catch (Exception e) {
            // The exception is logged and swallowed, so the caller carries on as if eviction
            // succeeded.
            OdyExceptionFactory.log(e);
        }finally {
            // Runs on normal return, early return and after the catch alike.
            logger.info("PruductCacheServiceImpl.clearProductCacheProduct 耗时：{}ms  list:{}", System.currentTimeMillis()-start, list == null ? 0 : list.size());
        }
    }

    @Override
    public void clearMerchantProductCacheProduct(List<MerchantProductPO> list) {
        long start = System.currentTimeMillis();
        try {
            if (CollectionUtil.isEmpty(list)) {
                return;
            }
            // Each merchant product's own id is used as the id to clear, exactly as in
            // clearProductCacheProduct.
            List<Long> clearIds = list.stream().map(BaseEntity::getId).collect(Collectors.toList());
            ProductCacheUtils.clearProductCache(clearIds);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }finally {
            logger.info("PruductCacheServiceImpl.clearProductCacheProduct 耗时：{}ms  list:{}", System.currentTimeMillis()-start, list == null ? 0 : list.size());
        }
    }

    @Override
    public void clearProductCacheProductIds(List<Long> ids) {
        // Unlike the record-based methods above, no timing is logged here.
        try {
            if (CollectionUtil.isEmpty(ids)) {
                return;
            }
            ProductCacheUtils.clearProductCache(ids);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }
    }

    @Override
    public void clearProductCacheMpPurchaseControl(List<MpPurchaseControlPO> list) {
        long start = System.currentTimeMillis();
        try {
            if (CollectionUtil.isEmpty(list)) {
                return;
            }
            // Each purchase control record's merchantProductId is cleared directly, with no
            // database lookup.
            List<Long> clearIds = list.stream().map(MpPurchaseControlPO::getMerchantProductId).collect(Collectors.toList());
            ProductCacheUtils.clearProductCache(clearIds);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }finally {
            logger.info("PruductCacheServiceImpl.clearProductCacheMpPurchaseControl 耗时：{}ms  list:{}", System.currentTimeMillis()-start, list == null ? 0 : list.size());
        }
    }

    @Override
    public void clearProductCacheProductInfo(List<ProductInfoPO> list) {
        try {
            if (CollectionUtil.isEmpty(list)) {
                return;
            }
            // These are product info ids; they are mapped to the product rows whose refId points
            // at them.
            List<Long> ids = list.stream().map(BaseEntity::getId).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(ids)) {
                // Example: info ids [10, 11] select the ids of product rows with refId in (10,
                // 11); if three rows match, those three ids are cleared.
                List<Long> clearIds = productMapper.listForLong(new EQ<>(ProductPO.class).selects("id")
                        .in("refId", ids));
                ProductCacheUtils.clearProductCache(clearIds);
            }

        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }
    }

    @Override
    public void clearProductCacheMerchantProductBarCode(List<MerchantProductBarCodePO> list) {
        try {
            if (CollectionUtil.isEmpty(list)) {
                return;
            }
            // The merchantProductId values are matched against ProductPO.refId rather than cleared
            // directly.
            List<Long> ids = list.stream().map(MerchantProductBarCodePO::getMerchantProductId).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(ids)) {
                List<Long> clearIds = productMapper.listForLong(new EQ<>(ProductPO.class).selects("id")
                        .in("refId", ids));
                ProductCacheUtils.clearProductCache(clearIds);
            }

        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }
    }

    @Override
    public void clearProductCacheMerchantProdMedia(List<MerchantProdMediaPO> list) {
        try {
            if (CollectionUtil.isEmpty(list)) {
                return;
            }
            List<Long> ids = list.stream().map(MerchantProdMediaPO::getMerchantProdId).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(ids)){
                // Same refId lookup as above, built on EntityQueryParam with explicit casts.
                List<Long> clearIds = productMapper.listForLong((AbstractQueryFilterParam) ((EntityQueryParam) new EntityQueryParam<>(ProductPO.class).selects("id"))
                        .in("refId", ids));
                ProductCacheUtils.clearProductCache(clearIds);
            }


        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }
    }

    @Override
    public void clearProductCacheBrandIds(List<Long> ids) {
        try {
            if (CollectionUtil.isEmpty(ids)) {
                return;
            }
            // Filters product info rows to the given brands; only those rows take part in the join
            // below.
            EntityQueryParam sp = (EntityQueryParam) new EQ<>(ProductInfoPO.class, "sp").in("brandId", ids);
            EntityQueryParam pr = new EQ<>(ProductPO.class, "pr");
            pr.selects("id");
            // Joins product rows to the filtered info rows by pairing refId with id, selecting
            // only the product id.
            pr.join(sp).on("refId", "id");
            //查询所有的productId
            List<Long> productIds = productMapper.listForLong(pr);
            ProductCacheUtils.clearProductCache(productIds);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }
    }

    @Override
    public void clearProductCacheCategoryIds(List<Long> ids) {
        try {
            if (CollectionUtil.isEmpty(ids)) {
                return;
            }
            // Same join as the brand variant, filtering product info by categoryId instead.
            EntityQueryParam sp = (EntityQueryParam) new EQ<>(ProductInfoPO.class, "sp").in("categoryId", ids);
            EntityQueryParam pr = new EQ<>(ProductPO.class, "pr");
            pr.selects("id");
            pr.join(sp).on("refId", "id");
            //查pr_product 的id
            List<Long> productIds = productMapper.listForLong(pr);
            ProductCacheUtils.clearProductCache(productIds);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }
    }

    @Override
    public void clearProductCacheCalcUnitIds(List<Long> ids) {
        try {
            if (CollectionUtil.isEmpty(ids)) {
                return;
            }
            // Filters calc-unit rows to the given unit ids.
            EntityQueryParam sp = (EntityQueryParam) new EntityQueryParam<>(MpCalcUnitPO.class, "sp").in("unitId", ids);
            EntityQueryParam pr = new EQ<>(ProductPO.class, "pr");
            pr.selects("id");
            // The join pairs the product's refId with the calc-unit rows' mpCalcUnitIds field.
            pr.join(sp).on("refId", "mpCalcUnitIds");
            //查pr_product 的id mpCalcUnitIds
            List<Long> productIds = productMapper.listForLong(pr);
            // Clears whatever product ids the join returned.
            ProductCacheUtils.clearProductCache(productIds);
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
        }
    }
}
