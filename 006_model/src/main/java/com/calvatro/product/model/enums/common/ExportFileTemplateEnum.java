/*
 * Holds a fixed set of export and import-error templates, each pairing a column definition string
 * with a Chinese description. The definition string is a bracketed list of single-quoted entries,
 * each mapping a field-style key to a Chinese column heading. getTemplate returns that string
 * unparsed and getDesc returns the description, so callers interpret them. Both values are set
 * once in the constructor, and nothing here changes them.
 */
package com.calvatro.product.model.enums.common;

/**
 * 导出文件模板枚举
 *
 *
 */
public enum ExportFileTemplateEnum {
    /**
     * Gross-profit monitoring log export with thirteen columns: channel and store, sale and cost
     * price with tax, profit amount, profit rate as a percentage, the monitoring threshold and a
     * formatted creation time.
     */
    PRODUCT_GROSS_PROFIT_MONITOR_LOG_EXCEL_TEMPLATE("[{'channelName': '渠道'},{'storeName': '店铺'},{'code': '标品ID'},{'barCodes': '条形码'},{'medicalGeneralName': '通用名称'},"
            + "{'medicalStandard': '规格'},{'thirdProductCode': '发货码'},{'salePriceWithTax': '零售价（元）'},{'purchasePriceWithTax': '成本价（元）'},"
            + "{'grossProfit': '毛利额（元）'},{'grossProfitRatePercentage': '毛利率'},{'monitorThreshold': '监控阈值'},{'createTimeStr': '发生时间'}]", "毛利率监控日志Excel导出模板"),
    /**
     * Banned shipping-code configuration export, one row per channel with its banned codes, last
     * update time and updater.
     */
    THIRD_PRODUCT_CODE_BANNED_CONFIG_EXCEL_TEMPLATE("[{'channelName': '渠道名称'},{'bannedThirdProductCodes': '禁售发货码'},{'updateTimeStr': '更新时间'},{'updateUsername': '更新人'}]", "商品发货码禁售配置Excel导出模板"),
    /**
     * Electronic-scale export in Excel form; the TXT template below reuses these keys in a
     * different order.
     */
    DH_EWS_EXCEL_TEMPLATE("[{'pluCode':'PLU编号'},{'chineseName':'品名'},{'code':'商品编码'},{'salePriceWithTax':'单价'},{'pattern':'模式'},{'validityPeriod':'有效期'},{'tare':'皮重'},{'storeNo':'店号'}]", "大华电子秤导出Excle模板"),
    /**
     * Plain-text counterpart of the scale template, starting with the PLU number and ending with
     * the product name.
     */
    DH_EWS_TXT_TEMPLATE("[{'pluCode':'PLU编号'},{'pattern':'模式'},{'tare':'皮重'},{'tare':'皮重'},{'salePriceWithTax':'单价'},{'storeNo':'店号'}{'validityPeriod':'有效期'},{'chineseName':'品名'}]", "大华电子秤导出Txt模板"),
    /**
     * Import-error sheet for batch store product maintenance, identifying the merchant, store,
     * standard product code and channel of each failed row with its reason.
     */
    STORE_PRODUCT_EXCEL_TEMPLATE("[{'merchantId':'中台药店id'},{'merchantName':'药店名称'},{'storeId':'中台店铺id'},{'storeName':'中台店铺名称'},{'code':'标品id(主数据id)'},{'channelName':'渠道名称'},{'failReason':'失败原因'}]", "店铺商品批量维护导入错误数据EXCEL模板"),
    SELECT_MERCHANT_EXCEL_TEMPLATE("[{'orgId':'中台药店id'},{'orgName':'药店名称'},{'address':'详细地址'},{'contactName':'联系人'},{'mobile':'联系人电话'}]", "店铺商品批量维护导入所选商家数据EXCEL模板"),
    /**
     * Distribution task detail by channel, reporting a dispatch status and a separate third-party
     * publish status with the publish failure reason.
     */
    TASK_DETAIL_PAGE_EXCEL_TEMPLATE("[{'merchantId':'中台药店id'},{'merchantName':'药店名称'},{'storeId':'中台店铺id'},{'storeName':'中台店铺名称'},{'channelName':'渠道名称'}," +
            "{'thirdOrgCode':'药店id'},{'code':'标品id'},{'productId':'中台店铺商品id'},{'dispatchStatusName':'下发状态'},{'statusName':'三方发布状态'},{'failReason':'发布失败原因'},]", "店铺商品分发任务按渠道查询详情页EXCEL模板"),
    /**
     * Same layout as the template above, except that the two status columns become one status and
     * the failure heading is generic.
     */
    TASK_DETAIL_PAGE_EXCEL_MDT_TEMPLATE("[{'merchantId':'中台药店id'},{'merchantName':'药店名称'},{'storeId':'中台店铺id'},{'storeName':'中台店铺名称'},{'channelName':'渠道名称'}," +
            "{'thirdOrgCode':'药店id'},{'code':'标品id'},{'productId':'中台店铺商品id'},{'statusName':'状态'},{'failReason':'失败原因'},]", "门店通店铺商品分发任务按渠道查询详情页EXCEL模板"),
    /**
     * Newer variant of STORE_PRODUCT_EXCEL_TEMPLATE with the same description; it adds the store
     * product id and moves the channel to third position.
     */
    STORE_PRODUCT_EXCEL_TEMPLATE_NEW("[{'merchantId':'中台药店id'},{'merchantName':'药店名称'},{'channelName':'渠道名称'},{'storeId':'中台店铺id'},{'storeName':'中台店铺名称'},{'productId':'中台店铺商品id'},{'code':'标品id(主数据id)'},{'failReason':'失败原因'}]", "店铺商品批量维护导入错误数据EXCEL模板"),
    /**
     * Merchant product sale-enable records, giving the setting result and failure message per
     * product.
     */
    MERCHANT_PRODUCT_CAN_SALE_RECORD_EXCEL_TEMPLATE("[{'merchantName': '商家名称'},{'code': '标品id'},{'chineseName': '商品标题'},{'status': '设置结果'},{'errorMessage': '失败原因'}]", "商家商品可售记录Excel导出模板"),
    /**
     * Import-error sheet for combined products: a main item and four child slots, each a shipping
     * code paired with its own quantity column, then the error message.
     */
    COMBINE_PRODUCT_CHANNEL_EXCEL_TEMPLATE("[{'storeName':'店铺名称'},{'code':'*组合品id'},{'id':'店铺商品id'},{'chineseName':'*商品标题'},{'salePrice':'*套餐总价'},{'platformBarcode':'平台条形码'},{'platformSkuId':'平台标品id'}," +
            "{'platformDefaultCategoryCode':'平台默认类目'},{'categoryCode':'*商品分类'}," +
            "{'mainDeliveryCode':'*主品（发货码）'},{'mainDeliveryCodeNum':'*主品数量'}," +
            "{'childDeliveryCode1':'组合子品1（发货码）'},{'childDeliveryCodeNum1':'子品1数量'}," +
            "{'childDeliveryCode2':'组合子品2（发货码）'},{'childDeliveryCodeNum2':'子品2数量'}," +
            "{'childDeliveryCode3':'组合子品3（发货码）'},{'childDeliveryCodeNum3':'子品3数量'}," +
            "{'childDeliveryCode4':'组合子品4（发货码）'},{'childDeliveryCodeNum4':'子品4数量'}," +
            "{'errorMsg':'失败原因'}]", "店铺组合商品批量维护导入错误数据EXCEL模板"),
    /**
     * Same columns and headings as the combined-product template above, differing only in placing
     * categoryCode third.
     */
    COMBINE_PRODUCT_PLUS_CHANNEL_EXCEL_TEMPLATE("[{'storeName':'店铺名称'},{'code':'*组合品id'},{'categoryCode':'*商品分类'},{'id':'店铺商品id'},{'chineseName':'*商品标题'},{'salePrice':'*套餐总价'}," +
            "{'platformBarcode':'平台条形码'},{'platformSkuId':'平台标品id'}," +
            "{'platformDefaultCategoryCode':'平台默认类目'}," +
            "{'mainDeliveryCode':'*主品（发货码）'},{'mainDeliveryCodeNum':'*主品数量'}," +
            "{'childDeliveryCode1':'组合子品1（发货码）'},{'childDeliveryCodeNum1':'子品1数量'}," +
            "{'childDeliveryCode2':'组合子品2（发货码）'},{'childDeliveryCodeNum2':'子品2数量'}," +
            "{'childDeliveryCode3':'组合子品3（发货码）'},{'childDeliveryCodeNum3':'子品3数量'}," +
            "{'childDeliveryCode4':'组合子品4（发货码）'},{'childDeliveryCodeNum4':'子品4数量'}," +
            "{'errorMsg':'失败原因'}]", "店铺美团组合商品批量维护导入错误数据EXCEL模板"),
    /**
     * Standard product sync monitoring; besides product attributes and receive status, it carries
     * the raw message body under requestBody.
     */
    MONITOR_PRODUCT_INFO_SYNC("[{'medicalProductTypeStr':'商品类型'},{'medicalGeneralName':'通用名称'},{'code':'标品id'},{'chineseName':'商品名称'}," +
            "{'medicalManufacturer':'生产厂家'},{'medicalStandard':'规格'},{'packingUnitDesc':'包装单位'},{'medicalApprovalNumber':'批准文号'},{'chineseMedicinalPlaceOfOrigin':'中药产地'},{'registrationNo':'注册证号'},{'updateTime':'最后更新时间'}," +
            "{'statusName':'接收状态'},{'failedMessage':'失败原因'},{'requestBody':'消息体'}]", "标品同步监控模版"),
    /**
     * Merchant product creation monitoring with category path, drug attributes, creation status
     * and failure message.
     */
    MONITOR_MERCHANT_PRODUCT_CREATE("[{'merchantName':'商家名称'},{'code':'标品id'},{'chineseName':'商品名称'},{'categoryFullIdPathName':'商品类目'},{'medicalManufacturer':'生产厂家'},{'medicalStandard':'规格'},{'packingUnitDesc':'包装单位'},{'medicalApprovalNumber':'批准文号'},{'chineseMedicinalPlaceOfOrigin':'中药产地'},{'registrationNo':'注册证号'},{'updateTime':'最后更新时间'}," +
            "{'statusName':'创建状态'},{'failedMessage':'失败原因'}]", "创建商家商品监控模版"),
    /**
     * Store product creation monitoring, adding store, channel and store product id but dropping
     * the drug attributes of the merchant-level template.
     */
    MONITOR_STORE_PRODUCT_CREATE("[{'merchantName':'商家名称'},{'storeName':'店铺名称'},{'channelName':'渠道服务'},{'code':'标品id'},{'storeProductId':'店铺商品id'},{'chineseName':'商品名称'},{'categoryFullIdPathName':'商品类目'},{'updateTime':'最后更新时间'}," +
            "{'statusName':'创建状态'},{'failedMessage':'失败原因'}]", "创建店铺商品监控模版"),
    /**
     * Third-party sync monitoring: the store product creation columns plus the third-party channel
     * product id.
     */
    MONITOR_THIRD_SYNC("[{'merchantName':'商家名称'},{'storeName':'店铺名称'},{'channelName':'渠道服务'},{'code':'标品id'},{'storeProductId':'店铺商品id'},{'chineseName':'商品名称'},{'categoryFullIdPathName':'商品类目'},{'thirdProductCode':'三方渠道商品id'},{'updateTime':'最后更新时间'}," +
            "{'statusName':'创建状态'},{'failedMessage':'失败原因'}]", "店铺商品同步三方监控模版"),
    /**
     * Product operation log export: operation type, formatted time, account and content.
     */
    OPT_LOG_RECORD_EXCEL_TEMPLATE("[{'optName': '操作类型'},{'updateTimeStr': '操作时间'},{'updateUsername': '操作账号'},{'optDesc': '操作内容'}]", "商品操作记录Excel导出模板"),
    /**
     * Standard product data export with trigger time, operation type, execution status and failure
     * reason per product.
     */
    MAYI_STANDARD_PRODUCT_EXCEL_TEMPLATE("[{'code':'商品id'},{'medicalName':'商品名称'},{'medicalGeneralName':'通用名'},{'medicalStandard':'规格'},{'medicalManufacturer':'生产厂家'}," +
            "{'medicalApprovalNumber':'批准文号'},{'operTime':'触发时间'}{'operType':'操作类型'},{'status':'执行状态'},{'errorReason':'失败原因'}]", "蚂蚁标品资料导出数据EXCEL模板"),
    /**
     * Self-operated sales export comparing current and previous periods by quantity and amount,
     * with month-on-month ratios as preformatted strings; the canSale heading spells out 0 as
     * delisted and 1 as listed.
     */
    SELF_PRODUCT_SALES_EXCEL_TEMPLATE("[{'chineseName': '商品标题'},{'barcode': '条形码'}{'code': '标品CODE'}{'medicalApprovalNumber': '医药批准文号'}{'medicalManufacturer': '医药生产厂家'}{'storeProductId': '店铺商品id'}{'deliveryCode': '发货码'}" +
            "{'canSale': '上下架状态0-下架/1-上架'}{'currentPeriodSalesNum': '当前统计周期销量'}{'currentPeriodSalesAmount': '当前统计周期销售额'}" +
            "{'lastPeriodSalesNum': '上个统计周期销量'}{'lastPeriodSalesAmount': '上个统计周期销售额'}{'monthOnMonthSalesNumStr': '销量环比'}{'monthOnMonthSalesAmountStr': '销售额环比'}]", "自营商品销量Excel导出模板"),
    /**
     * Third-party sales summary giving transaction count and value as indices, with average sale
     * and cost price and a preformatted average gross margin.
     */
    THIRD_PRODUCT_SALES_EXCEL_TEMPLATE("[{'chineseName': '商品标题'},{'barcode': '条形码'}{'code': '标品ID'}{'typeOfProductStr': '商品类型'}{'combineSpec': '组合品规格'}{'brandName': '品牌'}{'medicalApprovalNumber': '医药批准文号'}" +
            "{'medicalManufacturer': '医药生产厂家'}{'averageTransactionVolumeIndex': '成交单量指数'}{'averageTransactionValueIndex': '成交金额指数'}" +
            "{'averageSalePrice': '平均零售价'}{'averageCostPrice': '平均成本价'}{'averageGrossProfitRateStr': '平均毛利率'}]", "三方商品销量Excel导出模板"),

    /**
     * Per-store breakdown of the summary above, using the non-averaged index fields and a single
     * sale price.
     */
    THIRD_PRODUCT_SALES_DETAIL_EXCEL_TEMPLATE("[{'storeName': '店铺名称'}" +
            "{'code': '标品ID'}{'typeOfProductStr': '商品类型'}{'combineSpec': '组合品规格'}{'transactionVolumeIndex': '成交单量指数'}{'transactionValueIndex': '成交金额指数'}" +
            "{'salePrice': '售价'}]", "三方商品销量详情Excel导出模板"),
    /**
     * Check record export: the asterisked channel service code and standard product id, then the
     * returned result.
     */
    STANDARD_PRODUCT_CHECK_RULE_RECORD_EXCEL_TEMPLATE("[{'channelCode': '*渠道服务编码'},{'skuId': '*标品ID'},{'errorMsg': '返回结果'},]", "标品检查记录EXCEL导出模板"),
    ;
    /**
     * Template string exactly as written in the constant, returned unchanged by getTemplate.
     */
    private String template;
    private String desc;

    ExportFileTemplateEnum(String template, String desc) {
        this.template = template;
        this.desc = desc;
    }

    public String getTemplate() {
        return template;
    }

    public String getDesc() {
        return desc;
    }
}
