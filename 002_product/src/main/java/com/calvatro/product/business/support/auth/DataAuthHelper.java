/*
 * Builds the before and after hooks that MyBatis query filtering calls around a query to switch
 * the session's data-permission filters. The before hook disables filters, and for product queries
 * re-enables merchant or store ID filtering according to the query's dataType filter values. It
 * then marks the query in the shared context, so a repeat of it, or a subquery under it, skips the
 * work. The after hook turns all filters back on, so the two hooks must run as a pair.
 */
package com.calvatro.product.business.support.auth;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.project.support.db.MybatisQueryFilterInterceptor;
import com.calvatro.project.support.session.SessionHelper;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.assertj.core.util.Arrays;

public class DataAuthHelper {
    private DataAuthHelper() {
    }

    /**
     * Lookup is by exact class, so subclasses of these entities fall into the branch that disables
     * filtering.
     */
    private static final Set<Class<?>> DATA_AUTH_ENTITY = Sets.newHashSet(ProductPO.class, ProductInfoPO.class, MerchantProductPricePO.class);

    //前置过滤
    public static Consumer<MybatisQueryFilterInterceptor.QueryFilterContext> getOnBeforeFilterDataAuth() {
        return (MybatisQueryFilterInterceptor.QueryFilterContext ctx) -> {

            //已做过数据权限过滤的查询不再重复过滤
            Boolean hasAuthFiltered = ctx.get(ctx.getQuery().toString(), Boolean.class);
            if (hasAuthFiltered != null && hasAuthFiltered) {
                SessionHelper.disableFilters();
                return;
            }

            if (ctx.getSubQuery() != null) {
                hasAuthFiltered = ctx.get(ctx.getSubQuery().getMainParam().toString(), Boolean.class);
                if (hasAuthFiltered != null && hasAuthFiltered) {
                    SessionHelper.disableFilters();
                    ctx.set(ctx.getSubQuery().getMainParam().toString(), true);
                    return;
                }
            }

            Class<?> clazz = ctx.getQuery().getEntityClass();
            if (!DATA_AUTH_ENTITY.contains(clazz)) {
                SessionHelper.disableFilters();
                return;
            }
            // Only ProductPO reaches this block; ProductInfoPO and MerchantProductPricePO pass the
            // entity check but leave the session filters as they were.
            if (clazz != null && ProductPO.class.isAssignableFrom(clazz)) {
                List<Filter> filters = ctx.getQuery().getFiltersByField("dataType");
                List<Object> dataTypes = Lists.newArrayList();
                for (Filter f : filters) {
                    Object value = f.getRight();
                    if (value == null) {
                        continue;
                    }
                    // Values are flattened: a collection or array value, such as an IN list,
                    // contributes each element, a scalar contributes itself, and null values are
                    // skipped.
                    if (value instanceof Collection) {
                        dataTypes.addAll((Collection) value);
                    } else if (Arrays.isArray(value)) {
                        dataTypes.addAll(Arrays.asList(value));
                    } else {
                        dataTypes.add(value);
                    }
                }

                // Everything is switched off first, so a query whose dataType values include
                // neither the merchant nor the store constant runs with no ID filter, while one
                // containing both enables both.
                SessionHelper.disableFilters();
                if (dataTypes.contains(MpCommonConstant.DATA_TYPE_MERCHANT)) {
                    //商户
                    SessionHelper.enableFilterMerchantIds();
                }
                if (dataTypes.contains(MpCommonConstant.DATA_TYPE_STORE)) {
                    //门店
                    SessionHelper.enableFilterStoreIds();
                }

                ctx.set(ctx.getQuery().toString(), true);
            }

        };
    }

    //后置过滤
    public static Consumer<MybatisQueryFilterInterceptor.QueryFilterContext> getOnAfterFilterDataAuth() {
        return (MybatisQueryFilterInterceptor.QueryFilterContext ctx) -> {
            SessionHelper.enableFilters();
        };
    }

}
