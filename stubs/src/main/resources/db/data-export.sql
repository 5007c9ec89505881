-- The settings of the export types whose handlers run the query of their data task configuration (DataExporter hands
-- select_sql to the handler, which runs it through its mapper's listMapBySql under the name "parameters" and pages it).
-- The caller's filters are parameters; a filter not given matches every row. A row already there is kept.

-- platform (standard) products, ProductExportHandler with dataType 1: the columns that its rows and dictionaries read
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, file_name, select_sql) VALUES ('product', 'export', 'platformProductExport', '平台商品导出.xlsx',
'SELECT p.id, p.code, pi.chinese_name AS chineseName, pi.medical_general_name AS medicalGeneralName, pi.medical_standard AS medicalStandard,
        pi.medical_manufacturer AS medicalManufacturer, pi.medical_approval_number AS medicalApprovalNumber, pi.medical_type AS medicalType,
        pi.medical_otc_type AS medicalOtcType, pi.type, p.type_of_product AS typeOfProduct, p.can_sale AS canSale, p.status,
        b.name AS brandName, c.full_name_path AS categoryFullNamePath, p.create_time AS createTime, p.update_time AS updateTime
 FROM merchant_product p LEFT JOIN product_info pi ON pi.id = p.ref_id
 LEFT JOIN brand b ON b.id = pi.brand_id LEFT JOIN category c ON c.id = pi.category_id
 WHERE p.is_deleted = 0 AND p.data_type = 1
   AND (#{parameters.code} IS NULL OR #{parameters.code} = '''' OR p.code = #{parameters.code})
   AND (#{parameters.chineseName} IS NULL OR #{parameters.chineseName} = '''' OR pi.chinese_name LIKE CONCAT(''%'', #{parameters.chineseName}, ''%''))
 ORDER BY p.id');

-- store products of the MDT export (MdtExportHandler): the fields of MdtQueryStoreProductListDTO that it prices and stocks by
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, file_name, select_sql) VALUES ('product', 'export', 'mdtExport', 'MDT商品导出.xlsx',
'SELECT p.id, p.store_id AS storeId, p.channel_code AS channelCode, p.code AS skuId, p.merchant_id AS merchantId,
        p.merchant_product_id AS merchantProductId, p.ref_id AS refId, p.type_of_product AS typeOfProduct, p.price_level AS priceLevel,
        p.warehouse_type AS warehouseType, p.can_sale AS canSale, p.can_sale_type AS canSaleType, pi.chinese_name AS chineseName,
        pi.combine_type AS combineType, pi.subtitle
 FROM product p LEFT JOIN product_info pi ON pi.id = p.ref_id
 WHERE p.is_deleted = 0 AND p.data_type = 3
   AND (#{parameters.storeId} IS NULL OR p.store_id = #{parameters.storeId})
   AND (#{parameters.merchantId} IS NULL OR p.merchant_id = #{parameters.merchantId})
   AND (#{parameters.chineseNameDim} IS NULL OR pi.chinese_name LIKE CONCAT(''%'', #{parameters.chineseNameDim}, ''%''))
 ORDER BY p.id');

-- soft-deleted standard products with the merchant and store products deleted with them (DeletedProductExportHandler)
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, file_name, select_sql) VALUES ('product', 'export', 'deletedProductExport', '删除标品导出.xlsx',
'SELECT pi.id, pi.code, pi.chinese_name AS chineseName, pi.update_time AS updateTime,
        (SELECT COUNT(*) FROM product p WHERE p.ref_id = pi.id AND p.data_type = 2 AND p.is_deleted = 1) AS merchantProductNum,
        (SELECT COUNT(*) FROM product p WHERE p.ref_id = pi.id AND p.data_type = 3 AND p.is_deleted = 1) AS storeProductNum
 FROM product_info pi WHERE pi.is_deleted = 1
   AND (#{parameters.code} IS NULL OR #{parameters.code} = '''' OR pi.code = #{parameters.code})
 ORDER BY pi.update_time DESC, pi.id DESC');
INSERT IGNORE INTO stub_data_column (pool, kind, data_type, col_index, field, title)
SELECT 'product', 'export', 'deletedProductExport', c.col_index, c.field, c.title FROM (
    SELECT 0 AS col_index, 'code' AS field, '标品ID' AS title UNION ALL SELECT 1, 'chineseName', '商品名称'
    UNION ALL SELECT 2, 'merchantProductNum', '删除商家商品数' UNION ALL SELECT 3, 'storeProductNum', '删除店铺商品数'
    UNION ALL SELECT 4, 'updateTimeStr', '删除时间') c
WHERE NOT EXISTS (SELECT 1 FROM stub_data_column WHERE pool = 'product' AND kind = 'export' AND data_type = 'deletedProductExport');

-- the merchant and store products deleted with one standard product (DeletedProducDetailtExportHandler)
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, file_name, select_sql) VALUES ('product', 'export', 'deletedProductDetailExport', '删除标品明细导出.xlsx',
'SELECT p.channel_code AS channelCode, pi.duplicate_sku AS duplicateSku, p.merchant_id AS merchantId, p.store_id AS storeId,
        CASE WHEN p.data_type = 2 THEN p.source_channel END AS merchantProductApproaches,
        CASE WHEN p.data_type = 3 THEN p.source_channel END AS storeProductApproaches
 FROM (SELECT id, code, data_type, is_deleted, ref_id, channel_code, merchant_id, store_id, source_channel FROM merchant_product
       UNION ALL SELECT id, code, data_type, is_deleted, ref_id, channel_code, merchant_id, store_id, source_channel FROM product) p
 LEFT JOIN product_info pi ON pi.id = p.ref_id
 WHERE p.is_deleted = 1 AND p.data_type IN (2, 3) AND p.code = #{parameters.code}
 ORDER BY p.id');

-- the attributes of the leaf categories asked for (CategoryAttributeExportHandler): the handler lists them (a platform
-- export's, or those granted to the merchant) and hands them on 1000 at a time as categoryIdList
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, file_name, select_sql) VALUES ('product', 'export', 'categoryAttributeExport', '类目属性主数据.xlsx',
'SELECT c.category_code AS categoryCode, c.name AS categoryName, a.id AS attNameId, a.code AS attCode, a.name AS attName,
        COALESCE(ca.att_type, a.att_type) AS attType, a.item_values AS itemValues
 FROM category c JOIN category_attribute ca ON ca.category_id = c.id AND IFNULL(ca.is_available, 1) = 1
 JOIN attribute a ON a.id = ca.att_name_id AND IFNULL(a.is_deleted, 0) = 0
 WHERE c.is_deleted = 0 AND FIND_IN_SET(c.id, #{query.categoryIdList, typeHandler=com.calvatro.stub.data.JoinedListTypeHandler})
 ORDER BY c.id, ca.sort_value, a.id');
INSERT IGNORE INTO stub_data_column (pool, kind, data_type, col_index, field, title)
SELECT 'product', 'export', 'categoryAttributeExport', c.col_index, c.field, c.title FROM (
    SELECT 0 AS col_index, 'categoryCode' AS field, '类目编码' AS title UNION ALL SELECT 1, 'categoryName', '类目名称'
    UNION ALL SELECT 2, 'attCode', '属性编码' UNION ALL SELECT 3, 'attName', '属性名称'
    UNION ALL SELECT 4, 'attTypeStr', '属性类型' UNION ALL SELECT 5, 'itemValueStr', '属性值') c
WHERE NOT EXISTS (SELECT 1 FROM stub_data_column WHERE pool = 'product' AND kind = 'export' AND data_type = 'categoryAttributeExport');

-- The stock exports: the caller's warehouses (_warehouseIdList) or stores (_storeIdList) bound as a list (JoinedListTypeHandler).
-- real stock of the caller's warehouses (ImWarehouseRealStockExportHandler)
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, file_name, select_sql) VALUES ('product', 'export', 'imWarehouseRealStockExport', '实物库存导出.xlsx',
'SELECT s.id, s.merchant_id AS merchantId, s.warehouse_id AS warehouseId, s.warehouse_code AS warehouseCode, s.warehouse_name AS warehouseName,
        s.code, pi.chinese_name AS chineseName, s.real_stock_num AS realStockNum, s.freeze_stock_num AS freezeStockNum,
        s.available_stock_num AS availableStockNum, s.update_time AS updateTime
 FROM im_warehouse_real_stock s LEFT JOIN merchant_product mp ON mp.id = s.merchant_product_id LEFT JOIN product_info pi ON pi.id = mp.ref_id
 WHERE s.is_deleted = 0 AND FIND_IN_SET(s.warehouse_id, #{query._warehouseIdList, typeHandler=com.calvatro.stub.data.JoinedListTypeHandler})
   AND (#{query.merchantId} IS NULL OR s.merchant_id = #{query.merchantId})
   AND (#{query.warehouseId} IS NULL OR s.warehouse_id = #{query.warehouseId})
   AND (#{query.code} IS NULL OR #{query.code} = '''' OR s.code = #{query.code})
 ORDER BY s.id');

-- channel stock of the caller's stores (ImVirtualChannelStockExportHandler, and StoreVirtualStockExportHandler, which asks no stores)
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, file_name, select_sql) VALUES ('product', 'export', 'imVirtualChannelStockExport', '渠道库存导出.xlsx',
'SELECT s.id, s.merchant_id AS merchantId, s.store_id AS storeId, s.channel_code AS channelCode, s.warehouse_name AS warehouseName,
        p.code, pi.chinese_name AS chineseName, s.virtual_stock_num AS virtualStockNum, s.freeze_stock_num AS freezeStockNum,
        s.virtual_available_stock_num AS virtualAvailableStockNum, s.update_time AS updateTime
 FROM im_virtual_channel_stock s LEFT JOIN product p ON p.id = s.item_id LEFT JOIN product_info pi ON pi.id = p.ref_id
 WHERE s.is_deleted = 0 AND FIND_IN_SET(s.store_id, #{query._storeIdList, typeHandler=com.calvatro.stub.data.JoinedListTypeHandler})
   AND (#{query.merchantId} IS NULL OR s.merchant_id = #{query.merchantId})
   AND (#{query.storeId} IS NULL OR s.store_id = #{query.storeId})
   AND (#{query.channelCode} IS NULL OR #{query.channelCode} = '''' OR s.channel_code = #{query.channelCode})
 ORDER BY s.id');
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, file_name, select_sql) VALUES ('product', 'export', 'storeVirtualStockExport', '店铺虚拟库存导出.xlsx',
'SELECT s.id, s.merchant_id AS merchantId, s.store_id AS storeId, s.channel_code AS channelCode, p.code, pi.chinese_name AS chineseName,
        s.virtual_stock_num AS virtualStockNum, s.freeze_stock_num AS freezeStockNum, s.virtual_available_stock_num AS virtualAvailableStockNum
 FROM im_virtual_channel_stock s LEFT JOIN product p ON p.id = s.item_id LEFT JOIN product_info pi ON pi.id = p.ref_id
 WHERE s.is_deleted = 0
   AND (#{query.merchantId} IS NULL OR s.merchant_id = #{query.merchantId})
   AND (#{query.storeId} IS NULL OR s.store_id = #{query.storeId})
 ORDER BY s.id');

-- virtual warehouse stock of the caller's stores' virtual warehouses (ImVirtualWarehouseStockExportHandler)
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, file_name, select_sql) VALUES ('product', 'export', 'imVirtualWarehouseStockExport', '虚拟仓库存导出.xlsx',
'SELECT s.id, s.merchant_id AS merchantId, s.warehouse_id AS warehouseId, s.warehouse_code AS warehouseCode, s.warehouse_name AS warehouseName,
        mp.code, pi.chinese_name AS chineseName, s.virtual_stock_num AS virtualStockNum, s.freeze_stock_num AS freezeStockNum,
        s.virtual_available_stock_num AS virtualAvailableStockNum, s.update_time AS updateTime
 FROM im_virtual_warehouse_stock s LEFT JOIN merchant_product mp ON mp.id = s.merchant_product_id LEFT JOIN product_info pi ON pi.id = mp.ref_id
 WHERE s.is_deleted = 0 AND EXISTS (SELECT 1 FROM im_store_warehouse_relation r WHERE r.virtual_warehouse_id = s.warehouse_id AND r.is_deleted = 0
       AND FIND_IN_SET(r.store_id, #{query._storeIdList, typeHandler=com.calvatro.stub.data.JoinedListTypeHandler}))
   AND (#{query.merchantId} IS NULL OR s.merchant_id = #{query.merchantId})
   AND (#{query.warehouseId} IS NULL OR s.warehouse_id = #{query.warehouseId})
 ORDER BY s.id');

-- stock journal of the caller's warehouses, created between the bounds asked (ImWarehouseStockJournalRecordExportHandler)
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, file_name, select_sql) VALUES ('product', 'export', 'imWarehouseStockJournalRecordExport', '库存流水导出.xlsx',
'SELECT r.id, r.merchant_id AS merchantId, r.warehouse_id AS warehouseId, r.warehouse_code AS warehouseCode, r.warehouse_name AS warehouseName,
        r.process_type AS processType, r.bill_type AS billType, r.bill_code AS billCode, r.sub_bill_code AS subBillCode,
        r.stock_num AS stockNum, r.before_num AS beforeNum, r.create_time AS createTime, mp.code, pi.chinese_name AS chineseName
 FROM im_warehouse_stock_journal_record r LEFT JOIN merchant_product mp ON mp.id = r.merchant_product_id LEFT JOIN product_info pi ON pi.id = mp.ref_id
 WHERE r.is_deleted = 0 AND FIND_IN_SET(r.warehouse_id, #{query._warehouseIdList, typeHandler=com.calvatro.stub.data.JoinedListTypeHandler})
   AND (#{query.merchantId} IS NULL OR r.merchant_id = #{query.merchantId})
   AND (#{query.billCode} IS NULL OR #{query.billCode} = '''' OR r.bill_code = #{query.billCode})
   AND (#{query.createTimeStart} IS NULL OR r.create_time >= #{query.createTimeStart})
   AND (#{query.createTimeEnd} IS NULL OR r.create_time <= #{query.createTimeEnd})
 ORDER BY r.id');

-- adjustment bills of the caller's warehouses (ImInventoryAdjustmentBillExportHandler)
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, file_name, select_sql) VALUES ('product', 'export', 'imInventoryAdjustmentBillExport', '库存调整单导出.xlsx',
'SELECT b.id, b.bill_code AS billCode, b.bill_type AS billType, b.stock_process_type AS stockProcessType, b.bill_status AS billStatus,
        b.bill_audit_status AS billAuditStatus, b.bill_remark AS billRemark, b.merchant_id AS merchantId, b.merchant_code AS merchantCode,
        b.warehouse_id AS warehouseId, b.warehouse_code AS warehouseCode, b.create_time AS createTime
 FROM im_inventory_adjustment_bill b
 WHERE b.is_deleted = 0 AND FIND_IN_SET(b.warehouse_id, #{query._warehouseIdList, typeHandler=com.calvatro.stub.data.JoinedListTypeHandler})
   AND (#{query.merchantId} IS NULL OR b.merchant_id = #{query.merchantId})
   AND (#{query.billCode} IS NULL OR #{query.billCode} = '''' OR b.bill_code = #{query.billCode})
   AND (#{query.billStatus} IS NULL OR b.bill_status = #{query.billStatus})
   AND (#{query.createTimeStart} IS NULL OR b.create_time >= #{query.createTimeStart})
   AND (#{query.createTimeEnd} IS NULL OR b.create_time <= #{query.createTimeEnd})
 ORDER BY b.id DESC');

-- receive-use bills, day by day (ImReceiveUseBillDailyExportHandler) and over a period for the caller's stores' warehouses
-- (ImReceiveUseBillCycleReportExportHandler)
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, file_name, select_sql) VALUES ('product', 'export', 'imReceiveUseBillDailyExport', '领用单日报导出.xlsx',
'SELECT b.id, b.bill_code AS billCode, b.bill_type AS billType, b.bill_status AS billStatus, b.merchant_id AS merchantId,
        b.warehouse_id AS warehouseId, b.warehouse_name AS warehouseName, b.code, b.chinese_name AS chineseName, b.bar_code AS barCode,
        b.main_unit_name AS mainUnitName, b.sum_receive_use_num AS sumReceiveUseNum, b.create_time AS createTime
 FROM im_receive_use_bill b WHERE b.is_deleted = 0
   AND (#{query.merchantId} IS NULL OR b.merchant_id = #{query.merchantId})
   AND (#{query.warehouseId} IS NULL OR b.warehouse_id = #{query.warehouseId})
   AND (#{query.billCode} IS NULL OR #{query.billCode} = '''' OR b.bill_code = #{query.billCode})
 ORDER BY b.id DESC');
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, file_name, select_sql) VALUES ('product', 'export', 'imReceiveUseBillCycleReportExport', '领用单周期报表导出.xlsx',
'SELECT b.merchant_id AS merchantId, b.warehouse_id AS warehouseId, MIN(b.warehouse_name) AS warehouseName, b.bill_type AS billType,
        b.code, MIN(b.chinese_name) AS chineseName, MIN(b.main_unit_name) AS mainUnitName, SUM(b.sum_receive_use_num) AS sumReceiveUseNum
 FROM im_receive_use_bill b
 WHERE b.is_deleted = 0 AND EXISTS (SELECT 1 FROM im_store_warehouse_relation r WHERE r.warehouse_id = b.warehouse_id AND r.is_deleted = 0
       AND FIND_IN_SET(r.store_id, #{query._storeIdList, typeHandler=com.calvatro.stub.data.JoinedListTypeHandler}))
   AND (#{query.merchantId} IS NULL OR b.merchant_id = #{query.merchantId})
   AND (#{query.createBeginDate} IS NULL OR b.create_time >= #{query.createBeginDate})
   AND (#{query.createEndDate} IS NULL OR b.create_time < DATE_ADD(#{query.createEndDate}, INTERVAL 1 DAY))
 GROUP BY b.merchant_id, b.warehouse_id, b.bill_type, b.code
 ORDER BY b.merchant_id, b.warehouse_id, b.code');

-- merchants' materials (MaterialExportHandler): merchant products whose standard product is of use type 1 (原料), within the
-- caller's merchants (authMerchantIds, which a platform export empties); the handler adds unit, price, barcode and merchant
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, file_name, select_sql) VALUES ('product', 'export', 'materialProductExport', '原料导出.xlsx',
'SELECT mp.id, mp.code, mp.ref_id AS refId, mp.merchant_id AS merchantId, mp.status, mp.type_of_product AS typeOfProduct,
        mp.warehouse_type AS warehouseType, mp.is_sync_price AS isSyncPrice, mp.is_sync_stock AS isSyncStock, pi.chinese_name AS chineseName,
        pi.art_no AS artNo, pi.type, pi.place_origin_name AS placeOriginName, b.name AS brandName
 FROM merchant_product mp JOIN product_info pi ON pi.id = mp.ref_id LEFT JOIN brand b ON b.id = pi.brand_id
 WHERE mp.is_deleted = 0 AND mp.data_type = 2 AND pi.use_type = 1
   AND (#{parameters.authMerchantIds, typeHandler=com.calvatro.stub.data.JoinedListTypeHandler} IS NULL
     OR #{parameters.authMerchantIds, typeHandler=com.calvatro.stub.data.JoinedListTypeHandler} = ''''
     OR FIND_IN_SET(mp.merchant_id, #{parameters.authMerchantIds, typeHandler=com.calvatro.stub.data.JoinedListTypeHandler}))
   AND (#{parameters.merchantId} IS NULL OR mp.merchant_id = #{parameters.merchantId})
   AND (#{parameters.code} IS NULL OR #{parameters.code} = '''' OR mp.code = #{parameters.code})
   AND (#{parameters.chineseName} IS NULL OR #{parameters.chineseName} = '''' OR pi.chinese_name LIKE CONCAT(''%'', #{parameters.chineseName}, ''%''))
   AND (#{parameters.brandId} IS NULL OR pi.brand_id = #{parameters.brandId})
   AND (#{parameters.status} IS NULL OR mp.status = #{parameters.status})
   AND (#{parameters.queryFlag} IS NULL OR #{parameters.queryFlag} != 2 OR NOT EXISTS (SELECT 1 FROM product p WHERE p.merchant_product_id = mp.id AND p.is_deleted = 0))
 ORDER BY mp.id');
INSERT IGNORE INTO stub_data_column (pool, kind, data_type, col_index, field, title)
SELECT 'product', 'export', 'materialProductExport', c.col_index, c.field, c.title FROM (
    SELECT 0 AS col_index, 'code' AS field, '原料编码' AS title UNION ALL SELECT 1, 'chineseName', '原料名称'
    UNION ALL SELECT 2, 'brandName', '原料品牌' UNION ALL SELECT 3, 'artNo', '货号' UNION ALL SELECT 4, 'placeOriginName', '产地'
    UNION ALL SELECT 5, 'mainUnitName', '主计量单位名称' UNION ALL SELECT 6, 'skuBarcode', 'SKU条形码'
    UNION ALL SELECT 7, 'purchasePriceWithTax', '采购价' UNION ALL SELECT 8, 'warehouseTypeStr', '商品入仓'
    UNION ALL SELECT 9, 'isSyncPriceStr', '价格同步' UNION ALL SELECT 10, 'isSyncStockStr', '库存同步'
    UNION ALL SELECT 11, 'merchantName', '商家名称') c
WHERE NOT EXISTS (SELECT 1 FROM stub_data_column WHERE pool = 'product' AND kind = 'export' AND data_type = 'materialProductExport');

-- The import types whose handlers run the statement of their configuration, the row's values named by the keys that the
-- handler gives it (an insert's VALUES list is bound once a row). The purchase control import (MpPurchaseControlHandler)
-- updates a product's existing control row.
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, update_sql) VALUES ('product', 'import', 'mpPurchaseControl',
'UPDATE mp_purchase_control SET order_start_num = #{item.orderStartNum}, order_multiple_num = #{item.orderMultipleNum},
        update_userid = #{item.updateUserid}, update_username = #{item.updateUsername}, update_time = #{item.updateTime}
 WHERE id = #{item.id}');

-- attributes (AttributeImportHandler): a new code is inserted with its values' JSON; a stored one gets its names, flags,
-- remark and merged values (the row is the stored attribute's fields)
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, insert_sql, update_sql) VALUES ('product', 'import', 'attributeImport',
'INSERT INTO attribute (id, company_id, code, name, name_lan2, att_type, is_must, input_type, enable_add, level, remark, item_values,
        is_available, is_deleted, version_no, server_ip, create_userid, create_username, create_time, update_userid, update_username, update_time)
 VALUES (#{row.id}, #{row.companyId}, #{row.code}, #{row.name}, #{row.nameLan2}, #{row.attType}, #{row.isMust}, #{row.inputType},
        #{row.enableAdd}, #{row.level}, #{row.remark}, #{row.itemValues}, #{row.isAvailable}, #{row.isDeleted}, #{row.versionNo},
        #{row.serverIp}, #{row.createUserid}, #{row.createUsername}, #{row.createTime}, #{row.updateUserid}, #{row.updateUsername}, #{row.updateTime})',
'UPDATE attribute SET name = #{param.name}, name_lan2 = #{param.nameLan2}, enable_add = #{param.enableAdd}, is_must = #{param.isMust},
        remark = #{param.remark}, item_values = #{param.itemValues}, update_userid = #{param.updateUserid},
        update_username = #{param.updateUsername}, update_time = #{param.updateTime}
 WHERE id = #{param.id}');

-- products' units (MpCalcUnitImportHandler): the unit and product that its checks found for the row
INSERT IGNORE INTO stub_data_config (pool, kind, data_type, insert_sql) VALUES ('product', 'import', 'mpCalcUnitImport',
'INSERT INTO mp_calc_unit (id, company_id, mp_id, unit_id, unit_code, is_standard, conversion_rate, is_available, is_deleted, version_no,
        server_ip, create_userid, create_username, create_time, update_userid, update_username, update_time)
 VALUES (#{row.id}, #{row.companyId}, #{row.mpId}, #{row.unitId}, #{row.unitCode}, #{row.isStandard}, #{row.conversionRate},
        #{row.isAvailable}, #{row.isDeleted}, #{row.versionNo}, #{row.serverIp}, #{row.createUserid}, #{row.createUsername},
        #{row.createTime}, #{row.updateUserid}, #{row.updateUsername}, #{row.updateTime})');
