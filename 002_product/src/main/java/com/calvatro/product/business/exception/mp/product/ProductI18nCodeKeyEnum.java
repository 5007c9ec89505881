/*
 * Defines a fixed set of error keys for the product business layer, covering products, categories,
 * attributes, units, warehouses, stock, serial numbers, batches, bills, BOMs and dispatch. Each
 * constant is built with one message string, which the constructor stores in a single field. Both
 * interface methods, getMsg and getCode, return that same field, so a caller gets the message text
 * as the code too. The enum does no lookup, formatting or validation itself. No state changes
 * after construction, and no call order is required.
 */
package com.calvatro.product.business.exception.mp.product;

import com.calvatro.product.business.exception.I18nCodeKeyInterface;

public enum ProductI18nCodeKeyEnum implements I18nCodeKeyInterface {
    /**
     * Each constant passes exactly one String to the constructor, and that text is what both
     * getters return. For example, CONFIRM_STOCK_FAILTURE.getCode() yields its Chinese sentence
     * verbatim, not the name CONFIRM_STOCK_FAILTURE. Constant names must keep their spelling as
     * declared, because name() and valueOf depend on it.
     */
    CONFIRM_STOCK_FAILTURE("必须全部录入实盘数量的盘点单才可以确认差异"),
    ERROR_CODE_QUERYERROR("查询出错"),
    ERROR_CAN_SALE("没有需要上架的店铺商品"),
    ERROR_CAN_NOT_SALE("没有需要下架的店铺商品"),
    ERROR_CODE_SESSIONERROR("获取登录缓存错误"),
    ERROR_CODE_EMPTYMERCHANTPRODUCT("请选择一个商品"),
    ERROR_CODE_MERCHANTPRODUCT_STATUSERROR("商品状态错误"),
    ERROR_CODE_PURCHASESELLSTOCKMANAGEMENT_STATUSERROR("进销存管控上下架状态错误"),
    ERROR_CODE_QUERT_NULL("查询结果为空"),
    ERROR_CODE_CATEGORY_FIRSTCATEGORYID_LEVEL_NULL("类目树节点为空"),
    CATEGORY_ID_IS_NULL("类目节点ID为空"),
    SAME_CODE_EXIST("存在相同的编码"),
    PRODUCT_ID_IS_NULL("产品ID为空"),
    /**
     * This text is the same as MERCHANT_PRODUCT_ID_IS_NULL further down, so the two constants
     * return identical codes. To tell them apart, a caller must compare the constants themselves
     * or their name(), not getCode().
     */
    MP_ID_IS_NULL("商品ID为空"),
    CONTENT_IS_NULL("内容为空"),
    CONTENT_LAN2_IS_NULL("内容(二语言)为空"),
    TYPE_IS_NULL("类型为空"),
    /**
     * The text matches MEASUREMENT_UNIT_NAME_EXIST below, another case where two different
     * constants yield equal getCode() values.
     */
    MEASUREMENT_UNIT_EXIST("计量单位名称已存在"),
    MEASUREMENT_UNIT_CODE_EXIST("计量单位编码已存在"),
    THIRD_UNIT_CODE_EXIST("第三方单位编码已存在"),
    NAME_IS_NULL("名称为空"),
    NAME_LAN2_IS_NULL("名称(二语言)为空"),
    SAME_NAME_EXIST("存在相同的名称"),
    SAME_BRAND_NAME_EXIST("品牌名称重复"),
    SAME_NAME_LAN2_EXIST("存在相同的第二语言类目树名称"),
    SAME_LAN2_NAME_EXIST("存在相同的第二语言名称"),
    SAME_LAN2_BRAND_NAME_EXIST("品牌名称（第二语言）重复"),
    SAME_VALUE_CODE_AND_NAME_EXIST("存在相同的属性名和属性值编码"),
    STORE_CATEGORY_EXIST("店铺类目已存在"),
    MERCHANT_CATEGORY_EXIST("商家类目已存在"),
    SAME_VALUE_EXIST("存在相同的值"),
    SAME_VALUELAN2_EXIST("存在相同的值(二语言)"),
    SAME_VALUE_CODE_EXIST("存在相同的值编码"),
    SAME_ENGLISH_NAME_EXIST("存在相同的英文名"),
    BACKEND_ROOT_CATEGORY_EXIST("存在相同的类目根节点"),
    SAME_CATEGORY_CODE_EXIST("存在相同的类目编码"),
    CATEGORY_CODE_IS_NULL("类目编码为空"),
    /**
     * ERROR_TYPE and WRONG_TYPE hold the same text. Mapping a received code back by looping over
     * values() would stop at whichever comes first in declaration order, which here is ERROR_TYPE.
     */
    ERROR_TYPE("错误的类型"),
    PARENT_CATEGORY_NOT_EXIST("父类目节点不存在"),
    CATEGORY_NOT_EXIST("类目节点不存在"),
    BACKEND_ROOT_CATEGORY_NOT_EXIST("请先创建后台类目树"),
    PARENT_CATEGORY_HAS_ATTR("父类目节点已关联属性"),
    PARENT_CATEGORY_HAS_MP("父类目节点已被商品使用"),
    THIRD_CODE_EXIST("存在相同的三方编码"),
    PURCHASE_SELL_STOCK_NOT_EXIST("商品管控信息不存在"),
    CHANNEL_CODE_IS_NULL("渠道编码为空"),
    CHANNEL_MERCHANT_PRODUCT_EXIST("存在相同的渠道商品"),
    PURCHASE_SELL_STOCK_MANAGEMENT_EXIST("存在相同的商品管控信息"),
    MP_IS_NOT_EXIST("商品不存在"),
    MPIDS_AND_ITEMIDS_IS_NULL("商品ids与店铺id不能为空"),
    MPID_AND_ITEMID_IS_NULL("商品id与店铺id不能都为空"),
    ATT_VALUE_EXIST("存在相同的属性值"),
    WAREHOUSE_NAME_IS_NULL("子库存名称不存在"),
    WAREHOUSE_CODE_IS_NULL("子库存编码不存在"),
    ATT_VALUE_NOT_EXIST_ON_PARENT_MP("在虚品上不存在对应的属性值"),
    CHANNEL_PARENT_MP_NOT_EXIST("渠道虚品不存在"),
    PARAM_IS_NULL("参数不能为空"),
    ILLEGAL_PARAMETER("非法的参数"),
    PARAM_TYPE_IS_NULL("参数类型为空"),
    CODE_IS_NULL("编码为空"),
    ATT_VALUE_USED_ON_MP("属性值已在商品上被使用"),
    ATT_VALUE_USED_ON_CATE("属性值已在类目上被使用"),
    ATT_NAME_USED_ON_MP("属性项已在商品上被使用"),
    ATT_NAME_USED_ON_CATE("属性项已在类目上被使用"),
    CURRENT_PAGE_IS_NULL("当前页码为空"),
    ITEMS_PER_PAGE_IS_NULL("每页条数为空"),
    ITEMS_PER_PAGE_TOO_LONG("每页条数过长"),
    MPIDS_IS_NULL("商品ID列表为空"),
    MPIDS_IS_TOO_BIG("商品ID列表数量过多"),
    MESSAGE_ID_EXIST("幂等唯一标识已存在"),
    BILL_TYPE("单据类型"),
    MERCHANT_ID_IS_NULL("商家ID为空"),
    /**
     * SHOP_ID_IS_NULL and STORE_ID_IS_NULL carry identical text, so the code alone does not show
     * which of the two was raised.
     */
    SHOP_ID_IS_NULL("店铺ID为空"),
    STORE_ID("门店ID为空"),
    WAREHOUSE_ID("子库存ID为空"),
    MERCHANT_PRODUCT_ID_IS_NULL("商品ID为空"),
    MESSAGE_ID_IS_NULL("幂等唯一标识为空"),
    BILL_CODE_IS_NULL("单据编码为空"),
    BILL_LINE_NUM_IS_NULL("单据行号为空"),
    /**
     * Shares its text with TARGET_STOCK_NUM_IS_NULL, so both constants produce the same code and
     * message.
     */
    TARGET_STOCK_NUM("库存操作数为空"),
    BILL_TYPE_UNABLE("单据事务类型被禁用"),
    PURCHASE_SELL_STOCK_MANAGEMENT_IS_NULL("商品管控信息为空"),
    STOCK_BATCH_IS_NULL_OR_EMPTY("批次号列表为空"),
    VERSION_NO_ERROR("版本号错误"),
    BILL_TYPE_IS_NULL("单据事务类型为空"),
    STORE_ID_IS_NULL("店铺ID为空"),
    STOCK_NUM_IS_NULL("库存数为空"),
    NEGATIVE_INVENTORY("负库存"),
    LEFTTREEE_IS_EQUALS_RIGHTTREE("前台节点和后台节点已经聚合"),
    PRODUCT_SERIAL_NOT_EXIST("入参序列号有不存在的"),
    MP_CALCULATION_NOT_EXIST("商品对应的单位不存在"),
    WAREHOUSE_REAL_STOCK_IS_NULL("实际库存账户不存在"),
    TARGET_FREEZE_NUM_IS_NULL("冻结流水操作数为空"),
    TARGET_UNFREEZE_NUM_IS_NULL("解冻流水操作数为空"),
    TARGET_DEDUCTION_NUM_IS_NULL("扣减流水操作数为空"),
    /**
     * One message covers both the null case and the zero case, and the enum performs no check of
     * its own. Whichever caller raises WRONG_CONVERSION_RATE or WRONG_DECIMAL_DIGITS decides which
     * of those cases applies.
     */
    WRONG_CONVERSION_RATE("单位转化率为空或为0"),
    WRONG_DECIMAL_DIGITS("单位精度为空或为0"),
    WAREHOUSE_ID_IS_NULL("仓库Id为空"),
    CATEGORY_ID_IS_USE("该类目下已关联产品"),
    CATEGORY_ID_AGGREGATED("该类目下已聚合后台类目或商品"),
    MEASUREMENTUNIT_OR_MEASUREMENTUNITCODE_OR_BARCODE_IS_DUPLICATE("计量单位名称,计量单位编码或商品条码重复"),
    STORE_BATCH_IS_NULL("批次不存在"),
    BATCH_CODE_IS_NULL("批次号不存在"),
    SERIAL_SIZE_WRONG("序列号数量与操作数量不符合"),
    PRODUCT_SERIAL_STATUS_WRONG("序列号状态异常"),
    SERIAL_NUMS_IS_NULL_OR_EMPTY("序列号列表不存在或者为空"),
    BATCH_STOCK_NUM_WRONG("所有批次操作数相加不等于总数"),
    FREEZE_NUM_NOT_ENOUGH("冻结数量不足"),
    UNFREEZE_NUM_NOT_ENOUGH("解冻数量不足"),
    DEDUCTION_NUM_NOT_ENOUGH("扣减数量不足"),
    OUT_NUM_NOT_ENOUGH("减库数量不足"),
    BATCH_REAL_STOCK_IS_NULL("批次库存账户不存在"),
    MEASUREMENT_UNIT_NAME_EXIST("计量单位名称已存在"),
    AVAILABLE_STOCK_NUM_IS_NULL("可用库存为空"),
    FREEZE_JOURNAL_RECORD_NOT_EXIST("对应的冻结流水不存在"),
    /**
     * Unlike most constants, ID_IS_NULL carries lower-case ASCII text equal to its lower-cased
     * name, so its code and message read as a key rather than a sentence.
     */
    ID_IS_NULL("id_is_null"),
    FREEZE_BALANCE_NUM_NOT_ENOUGH("冻结流水剩余冻结数不足"),
    TARGET_STOCK_NUM_IS_NULL("库存操作数为空"),
    VIRTUAL_CHANNEL_STOCK_IS_NULL("店铺可用库存为空"),
    AVAILABLE_STOCK_NOT_ENOUGH("可用库存不足"),
    STORE_WAREHOUSE_CHANNEL_IS_NULL("门店仓库渠道配置信息不存在"),
    AVAILABLE_STOCK_LESS_THAN_ALARM_VALUE("可用库存小于阀值"),
    PARENT_ID_IS_NULL("虚品Id为空"),
    CURRENT_PAGE_IS_WRONG("当前页码错误"),
    ITEMS_PER_PAGE_IS_WRONG("每页条数错误"),
    SEQUENCE_SOURCE_IS_NULL("序列号控制点为空"),
    SESSION_IS_NULL("Session为空"),
    IM_INVENTORY_ADJUSTMENT_BILL_ITEM_IS_NULL("事务单据表头Id为空"),
    IM_INVENTORY_ADJUSTMENT_BILL("事务单据表头不存在"),
    WAREHOUSE_CODE_EXIST("仓库编号或名称已经存在"),
    OUT_WAREHOUSE_CODE_AND_OUT_WAREHOUSE_AREA_CODE_EXIST("已存在相同外部仓库、库区的记录"),
    INVENTORY_HAS_EXIST("该库存组织已关联仓库"),
    STORE_SAME_CHANNEL("同一个库存组织，不允许出现相同渠道。"),
    CHANNEL_SAME_STORE("同一个（渠道）不能对应（（相同销售区域）的库存组织）的（虚拟仓库）"),
    BILL_CODE_IS_EXIST("单据编码已经存在"),
    SUB_BILL_TYPE_IS_NULL("单据子类型为空"),
    BILL_STATUS_IS_NULL("单据状态为空"),
    IM_INVENTORY_ADJUSTMENT_BILL_ITEM_LIST_IS_EMPTY("单据行列表为空"),
    IM_INVENTORY_ADJUSTMENT_BILL_ITEM_ID_IS_NULL("单据行ID为空"),
    SERIAL_NUM_START_IS_NULL("序列号起为空"),
    WASEHOUSE_IS_WMS("该仓库启用WMS管理，不可以进行杂项出入库"),
    SERIAL_NUM_START_TOO_LONG("生成序列号的序列号起过长"),
    PRODUCT_NOT_EXIST("产品不存在"),
    SERIAL_NUM_END_TOO_LONG("生成序列号的序列号止过长"),
    SERIAL_NUM_TOO_LONG("生成的序列号过长"),
    SERIAL_NUM_END_IS_NULL("生成的序列号止为空"),
    SERIAL_NUM_END_SHOULD_BE_NUMBER("序列号止必须是数字"),
    SERIAL_NUM_START_SHOULD_BE_NUMBER("序列号起必须为数字"),
    ALL_SERIAL_NUM_HAS_EXIST("所有范围内的序列号都已经存在"),
    MEASUREMENT_UNIT_IN_USE("计量单位已经被使用"),
    BILL_ITEM_BATCH_SERIAL_IS_EMPTRY("单据行对应的序列号列表为空"),
    FIRST_CATEGORY_ID_IS_NULL("类目根节点ID为空"),
    IS_ONLINE_TYPE_WRONG("是否为线上渠道类型错误"),
    MERCHANT_PRODUCT_NOT_EXIST("商品不存在"),
    PART_SERIAL_NOT_EXIST("序列号为空"),
    BILL_TIME_IS_NULL("单据完成时间为空"),
    STORE_ID_AND_WAREHOUSE_ID_CAN_NOT_BOTH_NULL("库存组织ID和子库存ID不能同时为空"),
    SOURCE_WAREHOUSE_ID_IS_NULL("来源子库存ID为空"),
    ASSIGN_VALUE_IS_NULL("分配值为空"),
    ASSIGN_TYPE_IS_NULL("分配方式为空"),
    TARGET_WAREHOUSE_ID_IS_NULL("子库存ID为空"),
    ASSIGN_TYPE_IS_WRONG("分配方式错误"),
    /**
     * The range 1-999 exists only in this message text; nothing in the enum validates an
     * allocation value. The limit is enforced wherever this constant is raised, so changing it
     * there means updating this text to match.
     */
    ASSIGN_VALUE_IS_WRONG("分配值必须是1-999的正整数"),
    REAL_STOCK_IS_NULL("实际库存为空"),
    ASSIGN_BASE_IS_WRONG("分配基数类型错误"),
    ASSIGN_BASE_IS_NULL("分配基数为空"),
    WAREHOUSE_REAL_STOCK_ID_IS_NULL("实际库存账户为空"),
    CHANNEL_ASSIGN_TYPE_IS_NULL("渠道分配方式为空"),
    SAVE_MP_CHECK_MERCHANTID("商家ID不能为空"),
    SAVE_MP_CHECK_CHINESNAME("商家名称不能为空"),
    SAVE_MP_CHECK_BRANDID("商品品牌不能为空"),
    SAVE_MP_CHECK_CATEGORYID("商品类目不能为空"),
    SAVE_MP_CHECK_MAINUNITCODE("主计量单位不能为空"),
    SAVE_MP_CHECK_TYPE("商品类型不能为空"),
    SAVE_MP_CHECK_TYPEOFPRODUCT("商品形式不能为空"),
    SAVE_MP_CHECK_MP_ID("虚品ID不能为空"),
    /**
     * Carries the same text as QUERY_SERIES_MP_MERCHANTID_PARAMS_ERROR on the next line, so
     * getCode() cannot distinguish the two.
     */
    QUERY_SERIES_MP_ATT_PARAMS_ERROR("系列属性不能为空"),
    QUERY_SERIES_MP_MERCHANTID_PARAMS_ERROR("系列属性不能为空"),
    SERIES_MP_EMPTY_LIST("销售属性列表不能为空"),
    CHANNEL_ASSIGN_VALUE_IS_NULL("渠道分配值为空"),
    SOA_ERROR("调用SOA接口出错"),
    SOA_FAIL("调用SOA接口失败"),
    SOA_DATA_IS_NULL("调用SOA接口，返回数据为空"),
    USER_ID_IS_NULL("用户ID为空"),
    HAS_NO_AUTH_STORE("该用户没有操作该门店的权限"),
    VIRTUAL_WAREHOUSE_STOCK_ID_LIST_IS_NULL("虚拟仓库ID列表为空"),
    VIRTUAL_WAREHOUSE_STOCK_NOT_EXIST("虚拟仓库库存不存在"),
    VIRTUAL_CHANNEL_STOCK_NOT_EXIST("虚拟渠道库存不存在"),
    VERSION_NO_IS_NULL("版本号不存在"),
    SAME_RULE_EXIST("相同来源和目标的映射规则已存在"),
    AREA_CODE_IS_NULL("地区Code为空"),
    IS_VIRTUAL_IS_NULL("是否是实体仓"),
    SAVE_AREA_CODE_WAREHOUSE_EXIST("存在覆盖区域重叠的虚拟仓"),
    AREA_CODE_WAERHOUSE_NOT_EXIST("该区域没有虚拟仓"),
    OUT_OF_MAX_LEVEL("查出最大支持层级"),
    PRODUCT_IS_ALREADY_AGGREGATION("选择产品已经聚合"),
    MERCHANT_PRODUCT_IS_ALREADY_AGGREGATION("选择商品已经聚合"),
    UPLOAD_ERROR("文件上传出错"),
    STATUS_WRONG("状态异常"),
    UPDATE_TIME_IS_NULL("更新时间为空"),
    WRONG_TYPE("错误的类型"),
    PRICE_SHEET_STRATEGY_ID_IS_NULL("价目表记录行ID为空"),
    COUNT_IS_NULL("数量不能为空"),
    TYPE_OF_PRODUCT_IS_NULL("商品形式为空"),
    VIRTUAL_STOCK_IS_NULL("拟合可用库存为空"),
    VIRTUAL_STOCK_ALREADY_FREEZE("拟合仓库存已经冻结"),
    CATEGORY_OR_BRAND_ID_IS_NULL("类目或品牌id为null"),
    CATEGORY_IS_NULL("类目不能为空"),
    ADD_MP_AUDIT_MANAGE_FAIL("添加商品审核管理失败"),
    MP_AUDIT_MANAGE_ID_IS_NULL("商品规则id为空"),
    REPEAT_AUDIT_MANAGE("白名单规则已存在"),
    /**
     * Like ID_IS_NULL, this constant's text is its own name in lower case rather than a translated
     * sentence.
     */
    WRONG_REQUEST_TYPE("wrong_request_type"),
    MERCHANT_SECURITY_NAME_EXIST("商家已经存在相同的保障名称"),
    NEED_LOGIN("未登录或登录超时"),
    WRONG_TYPE_OF_PRODUCT("错误的商品形式"),
    WRONG_CATEGORY_ID("类目不存在或没有资质"),
    WRONG_BRAND_ID("品牌不存在或没有资质"),
    WRONG_UNIT_ID("计量单位不存在"),
    MP_IS_SALE_CAN_NOT_RECYCLE("上架中，不能回收"),
    MP_IS_NOT_RESTORE("对应商品未恢复不能回收"),
    PARAM_IS_ILLEGAL("传入参数非法"),
    AUTHORIZATION_ERROR("权限错误"),
    INVENTORY_ID_IS_NULL("库存组织ID为空"),
    ERROR_CODE_CHECKPARAMS("入参不能为空！"),
    WAREHOUSE_CODE_PRIOR_LEVEL_EXIST("仓库优先级已经存在"),
    ITEM_ID_IS_NULL("店铺商品ID为空"),
    BILL_CHECK_ERROR("单据校验失败"),
    COMPERNSATE_ERROR("补偿失败！"),
    WAREHOUSE_NOT_EXIST("仓库不存在"),
    MERCHANT_CATEGORY_HAVE_REFERENCED("商家类目已被引用,不能删除"),
    DATA_TYPE_IS_NULL("dataType为空"),
    BARCODE_IS_NULL("条码为空"),
    WRONG_PARAM_TYPE("不被支持的入参类型"),
    SALE_PRICE_WITH_TAX_IS_NULL("售价为空，请添加售价"),
    CHILD_SALE_PRICE_WITH_TAX_IS_NULL("子品售价为空，请添加售价"),
    WRONG_DATA_TYPE("错误的dataType"),
    MERCHANT_ID_AND_STORE_ID_IS_NULL("商家ID和店铺ID不能同时为空"),
    TEMPLATE_ID_IS_NULL("运费模板ID为空"),
    FAST_CREATESTOREMP_COVER_FAILED("存在待审核的价格变更记录，请完成价格审核后重新分发"),
    FAST_CREATESTOREMP_ERROR("快速分发店铺商品错误"),
    PPRICE_CHANGE_RECODES_TO_BE_AUDITED("存在待审核的价格变更记录，请完成审核后再进行修改"),
    MERCHANT_IS_NULL("请选择商家"),
    STORE_MP_IS_NOT_EXIST("店铺商品不存在"),
    /**
     * The one-hundred-million ceiling appears only in the wording. Any numeric comparison lives
     * with the caller, which must stay in step with this text.
     */
    STOCK_REAL_NUM_TOO_BIG("总库存数据不能超过1亿"),
    UPLOAD_FILE_EMPTY("上传文件不能为空"),
    UPLOAD_FILE_FORMAT_ERROR("请检查文件格式是否正确"),
    NO_VALID_MERCHANT_PRODUCT_CODE("不存在有效的商品编码"),
    EXIST_MP_WAREHOUSE_RELATION("已经存在仓库商品"),
    NO_VALID_STORE_MERCHANT_PRODUCT_CODE("不存在有效的店铺商品编码"),
    IM_INVENTORY_IS_NULL("盘点单ID为空"),
    BOM_ID_IS_EMPTY("BOMID不能为空"),
    BOM_CODE_IS_EMPTY("BOM编码不能为空"),
    BOM_NAME_IS_EMPTY("BOM名称不能为空"),
    BOM_MP_IS_EMPTY("请选择成品"),
    BOM_CODE_EXIST("已存在相同的BOM编码"),
    BOM_MATERIAL_NUM_IS_EMPTY("BOM原料数量不能为空"),
    BOM_MATERIAL_ID_IS_EMPTY("BOM原料ID不能为空"),
    IDENTIFY_ABNORMAL_DIFFERENCES("确认差异异常"),
    BOM_MATERIAL_IS_NULL("请选择原料"),
    EXIST_BARCODE_BY_MERCHANT_ID("条码已存在，不可重复"),
    SCALES_TYLE_IS_NULL("电子秤必选"),
    SCALES_TYLE_IS_ERROR("电子秤类型错误"),
    EXPORT_TYPE_IS_NULL("导出格式必选"),
    EXPORT_TYPE_IS_ERROR("导出格式错误"),
    IMPORT_CREATE_MP_ERROR("导入创建商品错误"),
    COMPLETETIME_IS_NULL("完成日期不为空"),
    MP_SYNC_RULE("商品库存同步规则已经存在"),
    EXIST_MODEL_NAME_BY_BRAND_ID("存在重复的型号"),
    QUERY_MERCHANT_ID_BY_DEPARTMENT_ID_ERROR("根据组织架构节点查询商家节点出错"),
    MEASUREMENT_UNIT_NAME_LANG2_EXIST("存在相同的计量单位名称(第二语言)"),
    /**
     * The limit of 1000 codes named in the message is not enforced here; a caller compares the
     * list size and then raises this constant.
     */
    MERCHANT_PRODUCT_CODE_LIST_GREATER_THAN("SPU编码数量大于1000"),
    MERCHANT_PRODUCT_DISPATCH_ERROR("商品下发错误"),
    PRODUCT_MAIN_PICTURE_NOT_EMPTY("商品图片不能为空"),
    PRODUCT_OPERATION_TYPE_NOT_EMPTY("商品操作类型不能为空(新增或编辑)"),
    MERCHANT_PRODUCT_SUBMIT_ERROR("商品提交错误"),
    MERCHANT_PRODUCT_AUDIT_ERROR("商品审核错误"),
    MERCHANT_PRODUCT_SHELF_ERROR("商品上下架错误"),
    MERCHANT_PRODUCT_STORE_SHELF_ERROR("商家指定店铺商品上下架错误"),
    STORE_SHELF_ERROR("店铺商品上下架错误"),
    BATCH_UPDATE_FREIGHT_TEMPLATE("批量更新店铺的运费模板错误"),
    BATCH_UPDATE_OPERATE_ZONE("批量更新店铺操作区域错误"),
    MERCHANT_PRODUCT_CLONE_ERROR("商品复制错误"),
    DUPLICATE_ATTR_NAME_UNDER_SAME_MP("同商品下的属性名不允许重复"),
    DUPLICATE_SKU_CODE("SKU编码不允许重复"),
    SALE_TAX_RATE_EMPTY("非原料商品或组合商品的销项税率必填"),
    SALE_DUPLICATE_SUB_MP_ID("销售属性列表商品主键不能重复"),
    SALE_MISS_SUB_MP_ID("销售属性列表未包含全部已经存在的子品"),
    SALE_MULTIPLY_NORMAL_MP("非系列品销售属性列表只允许1行记录"),
    SALE_SUB_MP_MISS_ATTR("子品没有销售属性"),
    SALE_ATTR_NAME_MISMATCH("销售属性名称不匹配"),
    SALE_ATTR_VALUE_MISMATCH("销售属性选值不匹配"),
    SALE_CAN_SALE_IMMUTABLE("无法变更运营强制下架的状态"),
    SALE_NORMAL_MP_PRICE_EMPTY("非原料商品销售价不能为空"),
    SALE_IMMUTABLE_PRICE("商品存在待审核的价格时不可修改"),
    BIND_PRODUCT_IS_NULL("提货卡的绑定商品为空"),
    BIND_PRODUCT_IS_EXISTS("该提货卡商品已经绑定了商品"),
    MERCHANT_IS_EXISTS_SAME_PRODUCT_CODE("商家已存在相同的SPU编码"),
    MERCHANT_IS_EXISTS_SAME_BARCODE("商家已存在相同的条码"),
    MERCHANT_IS_EXISTS_SAME_CHILD_PRODUCT_CODE("商家已存在相同的子品SPU编码"),
    MERCHANT_IS_EXISTS_SAME_CHILD_BARCODE("商家已存在相同子品的条码"),
    PICK_PRODUCT_IS_EXISTS_SAME_PRODUCT_CODE("提货卡商品下发商家存在相同的SPU编码"),
    PICK_PRODUCT_IS_EXISTS_SAME_BARCODE("提货卡商品下发商家已存在相同的条码"),
    QUERY_DISPATCH_PRODUCT_INFO_IS_EMPTY("没有查询到要下发的商品信息"),
    QUERY_DISPATCH_PRODUCT_INFO_BY_CODE_IS_EMPTY("根据SPU编码未查询到商品信息"),
    DISPATCH_PRODUCT_INFO_IS_EMPTY("没有要下发的商品"),
    PRODUCT_INFO_IS_NOT_EXISTS("商品信息不存在"),
    WEIGHT_PRODUCT_DISPATCH_IS_ERROR("下发的商家商品包含称重商品，下发的店铺中没有渠道是pos渠道的店铺"),
    CATERING_PRODUCT_DISPATCH_IS_ERROR("下发的商家商品包含称餐饮商品，下发的店铺中没有渠道是pos渠道或者O+O渠道的店铺"),
    SUBMIT_PRODUCT_IS_EMPTY("未查询到要提交的商品"),
    AUDIT_PRODUCT_IS_EMPTY("未查询到要审核的商品"),
    CAN_NOT_SALE_PRODUCT_IS_EMPTY("未查询到不允许销售的商品"),
    CAN_SALE_PRODUCT_IS_EMPTY("未查询到允许销售的商品"),
    UNSHELF_STORE_PRODUCT_IS_EMPTY("没有要下架的店铺商品"),
    SHELF_STORE_PRODUCT_IS_EMPTY("没有要上架的店铺商品"),
    SHELF_STORE_PRODUCT_QUERY_BY_CODE_IS_EMPTY("根据SPU编码未查询到要上架的店铺商品"),
    UNSHELF_STORE_PRODUCT__QUERY_BY_CODE_IS_EMPTY("根据SPU编码未查询到要下架架的店铺商品"),
    QUERY_PRODUCT_INFO_IS_NOT_EXISTS("未查询到商品信息"),
    PLEASE_CHOOSE_SAME_MERCHANT_PRODUCT("请选择同一个商家的商品"),
    PLEASE_CHOOSE_SAME_STORE_PRODUCT("请选择同一个店铺的商品"),
    PLEASE_CHOOSE_CATERING_PRDOUCT("请选择餐饮商品"),
    PRODUCT_IS_NOT_NO_WAREHOUSE("商品不是无仓商品"),
    PRODUCT_POINT_IS_NOT_COMBINE_PRODUCT("积分设置不支持组合品"),
    PRODUCT_POINT_IS_EMPTY("商品的积分信息为空"),
    TAX_CODE_NOT_EXIST("商品税务编码不存在"),
    SUPPLIER_NOT_EXIST("供应商不存在"),
    TAX_CODE_NOT_EQUERY("主品和子品商品税务编码不一致"),
    SUPPLIER_NOT_EQUERY("主品和子品供应商编码不一致"),
    THIRD_UNIT_CODE_IS_NULL("第三方单位编码为空"),
    ILLEGAL_TRACE_CODE("不存在的追溯码"),
    DID_NOT_OPEN_TRACE_CODE("未启用追溯码"),
    EXIST_TRACE_CODE("追溯码已存在"),
    /**
     * The semicolon after this last constant ends the constant list, so new constants go before
     * it. Because ordinal() follows declaration order, appending here keeps the ordinals of
     * existing constants, while inserting earlier shifts every later one.
     */
    MORE_SET_MASTER("只能存在1个主品标识");

    /**
     * Holds the message text supplied by the constructor. It is the only per-constant state and is
     * read by both getters.
     */
    private String errorCode;


    /**
     * Returns the stored text unchanged; no translation or parameter substitution happens in this
     * method.
     */
    @Override
    public String getMsg() {
        return errorCode;
    }

    /**
     * Returns the same field as getMsg, so getCode().equals(getMsg()) holds for every constant. A
     * caller expecting a short machine code receives the full message text instead.
     */
    @Override
    public String getCode() {
        return errorCode;
    }

    /**
     * Enum constructors are implicitly private, so the only instances are the constants declared
     * above. A null argument would be stored as is and returned by both getters, though no
     * constant here passes null.
     */
    ProductI18nCodeKeyEnum(String errorCode) {
        this.errorCode = errorCode;
    }
}
