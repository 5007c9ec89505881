/*
 * Keeps the ProductCacheUtils cache in step with platform data, with one handler per platform
 * event class. Each handler runs on an async executor after the publishing transaction commits, or
 * at once when no transaction is active. Five of the eight handlers clear an item's cached entries
 * first and then call a get or update method for it. The dictionary and unit handlers only write,
 * and the calc-unit handler clears or writes by type. Every handler catches any Exception, logs
 * only its message at info level, and returns a Future already completed with null, so callers
 * never see a failure.
 */
package com.calvatro.product.business.newCache.eventHandler;

import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.newCache.event.PlatformBrandChangeEvent;
import com.calvatro.product.business.newCache.event.PlatformBriefCodeChangeEvent;
import com.calvatro.product.business.newCache.event.PlatformCategoryChangeEvent;
import com.calvatro.product.business.newCache.event.PlatformDictDetailChangeEvent;
import com.calvatro.product.business.newCache.event.PlatformInfoChangeEvent;
import com.calvatro.product.business.newCache.event.PlatformMediaEvent;
import com.calvatro.product.business.newCache.event.PlatformProductCalcEvent;
import com.calvatro.product.business.newCache.event.PlatformSkuDictChangeEvent;
import com.calvatro.product.business.newCache.event.PlatformUnitChangeEvent;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MpCalcUnitPO;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.product.model.po.mp.SkuDictPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CalculationUnitPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

@Component
public class PlatformEventListener {
    Logger logger = LoggerFactory.getLogger(PlatformEventListener.class);

    /**
     * Handles media events by type. With "cleanAndCreate" it walks codes and, for each one, clears
     * the cached images, calls getImages, then clearAll. With "update" it passes the whole
     * mediaList to updateImages under the event's single code. Any other type, or an empty or null
     * list, does nothing.
     */
    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = PlatformMediaEvent.class)
    public Future<?> platformMediaListener(PlatformMediaEvent event) {

        try {
            if ("cleanAndCreate".equals(event.getType())) {
                if (CollectionUtils.isNotEmpty(event.getCodes())) {
                    List<String> codes = event.getCodes();
                    // The three calls run in this order for each code. Because the catch wraps the
                    // whole loop, an exception on one code skips every later code.
                    for (String code : codes) {
                        ProductCacheUtils.clearImages(code);
                        ProductCacheUtils.getImages(code);
                        ProductCacheUtils.clearAll(code);
                    }
                }
            }

            // The two type checks are separate ifs, but a type string can equal only one of them,
            // so at most one branch runs per event.
            if ("update".equals(event.getType()) && CollectionUtils.isNotEmpty(event.getMediaList())) {
                List<MerchantProdMediaPO> mediaList = event.getMediaList();
                ProductCacheUtils.updateImages(event.getCode(), mediaList);
            }
        } catch (Exception ex) {
            logger.info("缓存图片信息失败 {}", ex.getMessage());
        }
        return new AsyncResult(null);
    }

    /**
     * For each product info record, clears its cached info, then calls clearAll on the same code,
     * then hands the record to updateProductInfo. An exception on one record stops the loop,
     * leaving later records untouched.
     */
    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = PlatformInfoChangeEvent.class)
    public Future<?> platformInfoChangeListener(PlatformInfoChangeEvent event) {

        try {
            if (CollectionUtils.isNotEmpty(event.getProductInfoList())) {
                List<ProductInfoPO> productInfoList = event.getProductInfoList();
                for (ProductInfoPO productInfo : productInfoList) {
                    ProductCacheUtils.clearProductInfo(productInfo.getCode());
                    ProductCacheUtils.clearAll(productInfo.getCode());
                    ProductCacheUtils.updateProductInfo(productInfo);
                }
            }
        } catch (Exception ex) {
            logger.info("缓存标品信息失败 {}", ex.getMessage());
        }
        return new AsyncResult(null);
    }

    /**
     * Clears each brand's cached entry by id, then passes the brand object from the event to
     * updateBrand. An empty or null list skips the loop entirely.
     */
    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = PlatformBrandChangeEvent.class)
    public Future<?> platformBrandChangeListener(PlatformBrandChangeEvent event) {

        try {
            if (CollectionUtils.isNotEmpty(event.getBrandList())) {
                List<BrandPO> brandList = event.getBrandList();
                for (BrandPO brand : brandList) {
                    ProductCacheUtils.clearBrand(brand.getId());
                    ProductCacheUtils.updateBrand(brand);
                }
            }
        } catch (Exception ex) {
            logger.info("缓存品牌失败 {}", ex.getMessage());
        }
        return new AsyncResult(null);
    }

    /**
     * Same clear-then-update order as brands, keyed by category id. One failing category ends the
     * loop for the rest.
     */
    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = PlatformCategoryChangeEvent.class)
    public Future<?> platformCategoryChangeListener(PlatformCategoryChangeEvent event) {

        try {
            if (CollectionUtils.isNotEmpty(event.getCategoryList())) {
                List<CategoryPO> categoryList = event.getCategoryList();
                for (CategoryPO category : categoryList) {
                    ProductCacheUtils.clearCategory(category.getId());
                    ProductCacheUtils.updateCategory(category);
                }
            }
        } catch (Exception ex) {
            logger.info("缓存类目失败 {}", ex.getMessage());
        }
        return new AsyncResult(null);
    }

    /**
     * Brief codes are cleared by their code rather than an id, then rewritten from the event
     * record.
     */
    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = PlatformBriefCodeChangeEvent.class)
    public Future<?> platformBriefCodeChangeListener(PlatformBriefCodeChangeEvent event) {

        try {
            if (CollectionUtils.isNotEmpty(event.getBriefCodeList())) {
                List<ProductBriefCodePO> briefCodeList = event.getBriefCodeList();
                for (ProductBriefCodePO item : briefCodeList) {
                    ProductCacheUtils.clearBriefCode(item.getCode());
                    ProductCacheUtils.updateBriefCode(item);
                }
            }
        } catch (Exception ex) {
            logger.info("缓存经营简码失败 {}", ex.getMessage());
        }
        return new AsyncResult(null);
    }

    /**
     * Writes each sku dictionary record with updateSkuDict and never clears first. The event's
     * type field is not read, so its "cleanAndCreate" default has no effect here.
     */
    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = PlatformSkuDictChangeEvent.class)
    public Future<?> PlatformSkuDictChangeEvent(PlatformSkuDictChangeEvent  event) {

        try {
            if (CollectionUtils.isNotEmpty(event.getSkuDictList())) {
                List<SkuDictPO> skuDictList = event.getSkuDictList();
                for (SkuDictPO skuDict : skuDictList) {
                    ProductCacheUtils.updateSkuDict(skuDict);
                }
            }
        } catch (Exception ex) {
            logger.info("缓存字典失败 {}", ex.getMessage());
        }
        return new AsyncResult(null);
    }

    /**
     * For each detail, looks up the parent dictionary in the cache by dictId and, if it is found,
     * writes the detail under that dictionary's name. For example, a detail with dictId 5 is
     * written only if getSkuDict(5) returns a dictionary; otherwise it is skipped without logging.
     */
    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = PlatformDictDetailChangeEvent.class)
    public Future<?> PlatformDictChangeEvent(PlatformDictDetailChangeEvent event) {

        try {
            if (CollectionUtils.isNotEmpty(event.getSkuDictDetailList())) {
                List<SkuDictDetailPO> skuDictDetailList = event.getSkuDictDetailList();
                for (SkuDictDetailPO po : skuDictDetailList) {
                    SkuDictPO skuDict = ProductCacheUtils.getSkuDict(po.getDictId());
                    if (skuDict != null) {
                        ProductCacheUtils.updateSkuDict(skuDict.getName(), po);
                    }
                }
            }
        } catch (Exception ex) {
            logger.info("缓存字典失败 {}", ex.getMessage());
        }
        return new AsyncResult(null);
    }

    /**
     * Writes each calculation unit with updateCalculationUnit and clears nothing first, so entries
     * for units absent from the event are left as they were.
     */
    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = PlatformUnitChangeEvent.class)
    public Future<?> PlatformUnitChangeEvent(PlatformUnitChangeEvent event) {

        try {
            if (CollectionUtils.isNotEmpty(event.getCalculationUnitList())) {
                List<CalculationUnitPO> calculationUnitList = event.getCalculationUnitList();
                for (CalculationUnitPO po : calculationUnitList) {
                    ProductCacheUtils.updateCalculationUnit(po);
                }
            }
        } catch (Exception ex) {
            logger.info("缓存单位失败 {}", ex.getMessage());
        }
        return new AsyncResult(null);
    }


    /**
     * Type "clean" clears the calc-unit cache for each platform product id, and type "update"
     * writes each MpCalcUnitPO. The event's type defaults to "update", so a publisher that fills
     * only platformProductIds must also set type to "clean", or nothing happens. Each branch also
     * needs its own list to be non-empty.
     */
    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = PlatformProductCalcEvent.class)
    public Future<?> PlatformProductCalcEvent(PlatformProductCalcEvent event) {

        try {
            if (Objects.equals("clean", event.getType()) && CollectionUtils.isNotEmpty(event.getPlatformProductIds())) {
                List<Long> platformProductIds = event.getPlatformProductIds();
                for (Long platformProductId : platformProductIds) {
                    ProductCacheUtils.clearMpCalcUnitPO(platformProductId);
                }
            }

            if (Objects.equals("update", event.getType()) && CollectionUtils.isNotEmpty(event.getUpdateProductCalcs())) {
                List<MpCalcUnitPO> updateProductCalcs = event.getUpdateProductCalcs();
                for (MpCalcUnitPO updateProductCalc : updateProductCalcs) {
                    ProductCacheUtils.updateMpCalcUnitPO(updateProductCalc);
                }
            }
        } catch (Exception ex) {
            logger.info("缓存标品单位失败 {}", ex.getMessage());
        }
        return new AsyncResult(null);
    }
}
