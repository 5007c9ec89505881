/*
 * Imports spreadsheet rows that set a minimum order quantity and an order multiple for merchant
 * products found by product code. importData runs validate first, and doImport runs only when no
 * row fails. validate checks the two numbers on each row, looks up the matching products by code
 * and stores them on the row under "productList", which doImport depends on. doImport turns each
 * row into one record per matched product and loads the existing purchase-control records for
 * those products. It updates only the records that already exist, using the update SQL carried by
 * the import parameter, then clears the product cache for them.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.control.MpPurchaseControlManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.ExcelImportUtil;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.message.Messages;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportItem;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.util.value.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MpPurchaseControlHandler implements IAsyncDataImportHandler<DataImportItem> {
    //起订量、倍数的上限（不含）
    private static final int MAX_NUM = 1000000000;

    @Resource
    PruductCacheService pruductCacheService;
    @Autowired
    private MpPurchaseControlManage mpPurchaseControlManage;

    @Resource
    private MpPurchaseControlMapper mpPurchaseControlMapper;

    @Autowired
    private ProductManage productManage;

    @Autowired
    private ProductMapper productMapper;

    /**
     * Handed back to the import framework through getAsyncDataImportAware.
     */
    @Resource
    private IAsyncDataImportAware<DataImportItem> dataImportAware;




    @Override
    public String getImportType() {
        // 导入类型
        return "mpPurchaseControl";
    }

    public IAsyncDataImportAware<DataImportItem> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public List<ExcelMsg> importData(List<DataImportItem> data, DataImportParam param) throws Exception {
        // All or nothing: if any row fails, the full error list is returned and nothing is
        // written.
        List<ExcelMsg> errors = validate(data, param);
        if (errors.isEmpty()) {
            return doImport(data, param);
        }
        return errors;
    }

    /**
     * Rows are handled in batches of 100, with one lookup of existing records and one cache clear
     * per batch.
     */
    protected List<ExcelMsg> doImport(List<DataImportItem> data, final DataImportParam dataImportParam) throws Exception {
        if (CollectionUtils.isNotEmpty(data)) {
            List<List<DataImportItem>> lists = ListUtils.partition(data, 100);
            for (List<DataImportItem> list : lists) {
                List<MpPurchaseControlPO> insert = new ArrayList<>();
                List<Long> merchantProductId = new ArrayList<>();
                for (DataImportItem it : list) {
                    // validate put this list on the row, and it can hold several products that
                    // share a code. A code matching products 11 and 12 yields two records, both
                    // with the row's start quantity and multiple.
                    List<ProductPO> poList = ValueUtils.convert(it.get("productList"), List.class);
                    for (ProductPO productPO : poList) {
                        MpPurchaseControlPO po = new MpPurchaseControlPO();
                        Integer orderStartNum = it.getInteger("orderStartNum");
                        Integer orderMultipleNum = it.getInteger("orderMultipleNum");
                        po.setOrderMultipleNum(orderMultipleNum);
                        po.setOrderStartNum(orderStartNum);
                        po.setMerchantProductId(productPO.getId());
                        insert.add(po);
                        merchantProductId.add(po.getMerchantProductId());
                    }


                }

                // Only id and merchantProductId are loaded, for every product in the batch.
                List<MpPurchaseControlPO> existMp = mpPurchaseControlManage.listPO(new Q("id", "merchantProductId").in("merchantProductId", merchantProductId));
                // If two existing records share a product id, the first one found is kept.
                Map<Long, MpPurchaseControlPO> existMpMap = existMp.stream().collect(Collectors.toMap(MpPurchaseControlPO::getMerchantProductId, Function.identity(), (a, b) -> a));

                if (CollectionUtils.isNotEmpty(insert)) {
                    // The loaded records carry the update: their two numbers are overwritten with
                    // the imported values. A product with no existing record maps to null and is
                    // filtered out, so no new record is created for it.
                    List<MpPurchaseControlPO> updateList= insert.stream().map(it -> {
                        //校验后的 已存在的对象
                        MpPurchaseControlPO update = existMpMap.get(it.getMerchantProductId());
                        if (update == null) {
                            return null;
                        }
                        update.setOrderStartNum(it.getOrderStartNum());
                        update.setOrderMultipleNum(it.getOrderMultipleNum());
                        return update;
                    }).filter(Objects::nonNull).collect(Collectors.toList());

                    for (MpPurchaseControlPO updatePO : updateList) {
                        // Each update gets a fresh parameter map, filled with common fields by
                        // initCommonField and then with id and the two numbers. The placeholders
                        // in the SQL from the import parameter must match these keys.
                        Map<String, Object> item = Maps.newHashMap();
                        ExcelImportUtil.initCommonField(item, false);
                        item.put("id", updatePO.getId());
                        item.put("orderStartNum", updatePO.getOrderStartNum());
                        item.put("orderMultipleNum", updatePO.getOrderMultipleNum());
                        mpPurchaseControlMapper.updateBySQL(dataImportParam.getUpdateSql(), item);
                    }
                    // Runs once per batch, after all of that batch's updates, and gets only the
                    // records that were updated.
                    pruductCacheService.clearProductCacheMpPurchaseControl(updateList);

                }
            }
        }
        return null;

    }

    @Override
    public List<ExcelMsg> validate(List<DataImportItem> data, DataImportParam dataImportParam) {
        List<ExcelMsg> errors = Lists.newArrayList();
        // Rows are checked in chunks of 500, with one product query per chunk.
        List<List<DataImportItem>> lists = ListUtils.partition(data, 500);
        for (List<DataImportItem> list : lists) {
            Set<String> codes = Sets.newHashSet();
            for (DataImportItem item : list) {
                codes.add(item.getString("mpCode"));
            }
            // A code counts as found only for products with dataType 2 or 3 and typeOfProduct 0, 2
            // or 4. Several products can share a code, so they are grouped into lists by code.
            List<ProductPO> poList = productManage.list(new Q("code", "id", "merchantId", "merchantProductId", "dataType")
                    .in("code", codes)
                    .in("dataType", Arrays.asList(2, 3))
                    .in("typeOfProduct", Arrays.asList(0, 2, 4)));
            Map<String, List<ProductPO>> existCodes= poList.stream().collect(Collectors.groupingBy(ProductPO::getCode));

            for (DataImportItem item : list) {
                // The start quantity is required. Null, zero, a negative number or anything from
                // MAX_NUM up is rejected: 0 fails, 1 passes, 1000000000 fails.
                Integer orderStartNum = item.getInteger("orderStartNum");
                if (Objects.isNull(orderStartNum) || Integer.valueOf(0).compareTo(orderStartNum) >= 0 || Integer.valueOf(MAX_NUM).compareTo(orderStartNum) <= 0) {
                    errors.add(new ExcelMsg(item.getRow(), Messages.getMsg("code.orderStartNum.limit")));
                    // Each row reports only its first failure, because every check ends with
                    // continue.
                    continue;
                }
                // The multiple is optional: null passes, and any other value must fall in the same
                // range as the start quantity.
                Integer orderMultipleNum = item.getInteger("orderMultipleNum");
                if (Objects.nonNull(orderMultipleNum) && (Integer.valueOf(0).compareTo(orderMultipleNum) >= 0 || Integer.valueOf(MAX_NUM).compareTo(orderMultipleNum) <= 0)) {
                    errors.add(new ExcelMsg(item.getRow(), Messages.getMsg("code.orderMultipleNum.limit")));
                    continue;
                }
                //商品编码校验
                String mpCode = item.getString("mpCode");
                if (!existCodes.containsKey(mpCode)){
                    errors.add(new ExcelMsg(item.getRow(), Messages.getMsg("mpCode") + Messages.getMsg(CodeEnum.NOT_EXIST_DATA.getMessage())));
                    continue;
                }
                //赋值，给doImport中后续使用
                item.put("productList",existCodes.get(mpCode));
            }
        }
        return errors;


    }
}
