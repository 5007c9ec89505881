-- The settings that the jobs read with no default of their own, in their plainest working form. Loaded at
-- every start after the schema files; a row already there (a user's change) is kept.

-- config (ConfigReadUtil): ids 2500001.. are these rows' own.
-- Product lists, counts and pickers: no store, merchant or channel range check.
INSERT IGNORE INTO `config` (`id`, `company_id`, `config_key`, `config_value`, `note`, `status`, `is_deleted`)
  VALUES (2500001, 2915, 'RANGE_CONFIG', '{"check":false,"storeRange":99999,"merchantRange":99999,"channelRange":99999}', 'range check of product lists', 1, 0);
-- Combine products: each third SKU rule type (1 category and barcode, 2 barcode, 3 SKU id, 5 category, barcode and
-- back-end category) with the channels it binds, none yet.
INSERT IGNORE INTO `config` (`id`, `company_id`, `config_key`, `config_value`, `note`, `status`, `is_deleted`)
  VALUES (2500002, 2915, 'COMBINE_PRODUCT_CHANNEL_CONFIG',
    '[{"type":1,"channelCode":[]},{"type":2,"channelCode":[]},{"type":3,"channelCode":[]},{"type":5,"channelCode":[]}]',
    'third SKU rules of combine products by channel', 1, 0);
-- Third-party error codes shown with their own messages: none beyond the product's own.
INSERT IGNORE INTO `config` (`id`, `company_id`, `config_key`, `config_value`, `note`, `status`, `is_deleted`)
  VALUES (2500003, 2915, 'ADD_PRODUCT_ERROR_CODE', '[]', 'third-party error codes', 1, 0);
-- The gross profit alert pushed to the webhook (its address: the webhook stand-in sets GROSS_PROFIT_RATE_ALERT_URL).
INSERT IGNORE INTO `config` (`id`, `company_id`, `config_key`, `config_value`, `note`, `status`, `is_deleted`)
  VALUES (2500004, 2915, 'GROSS_PROFIT_RATE_ALERT_TEMPLATE',
    '{"msgtype":"text","text":{"content":"毛利率告警：渠道 {channelCode} 门店 {storeId} 有商品毛利率低于监控阈值"}}',
    'gross profit alert message', 1, 0);

-- code lists (DictUtils): the stores whose third-party button is hidden, none.
INSERT IGNORE INTO stub_code (category, code, name) VALUES ('THIRD_CONFIG', 'NOSHOW_BUT_STOREID', '');
-- code lists: the product types that a product may be saved with (ProductManageImpl checks the type against them).
INSERT IGNORE INTO stub_code (category, code, name, sort) VALUES ('PRODUCT_TYPE', '1', '实体商品', 1), ('PRODUCT_TYPE', '31', '称重商品', 2),
    ('PRODUCT_TYPE', '32', '餐饮商品', 3), ('PRODUCT_TYPE', '33', '电子礼品卡', 4), ('PRODUCT_TYPE', '34', '实体礼品卡', 5),
    ('PRODUCT_TYPE', '35', '电子提货卡', 6), ('PRODUCT_TYPE', '36', '实体提货卡', 7), ('PRODUCT_TYPE', '37', '服务商品', 8),
    ('PRODUCT_TYPE', '38', '医药商品', 9), ('PRODUCT_TYPE', '40', '服务商品(幂医院)', 10);

-- page settings: the names of the stock process types, none yet.
INSERT INTO stub_page_info (pool, page_key, value) SELECT 'product', 'STOCK_PROCESS_TYPE', '{}' FROM DUAL
    WHERE NOT EXISTS (SELECT 1 FROM stub_page_info WHERE pool = 'product' AND page_key = 'STOCK_PROCESS_TYPE');
-- page settings: the product types (PRODUCT_TYPE codes) of each card and weighing family, which the imports check.
INSERT INTO stub_page_info (pool, page_key, value) SELECT 'product', k, v FROM (
        SELECT 'WEIGH_TYPE' k, '["31"]' v UNION ALL SELECT 'GIFT_CARD_TYPE', '["33","34"]'
        UNION ALL SELECT 'PICK_UP_CARD_TYPE', '["35","36"]' UNION ALL SELECT 'GIFT_CARD_AND_PICK_UP_CARD_TYPE', '["33","34","35","36"]'
        UNION ALL SELECT 'ELECTRONIC_GIFT_CARD_AND_PICK_UP_CARD_TYPE', '["33","35"]') s
    WHERE NOT EXISTS (SELECT 1 FROM stub_page_info p WHERE p.pool = 'product' AND p.page_key = s.k);
