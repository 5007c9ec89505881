-- Tables of the stand-ins for the maker's settings and data-task framework (MariaDB).

-- code lists and dictionaries (ConfigManager.list/selectMulti, DictUtils.getName/getCode)
CREATE TABLE IF NOT EXISTS stub_code (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    category VARCHAR(64) NOT NULL,
    code VARCHAR(64) NOT NULL,
    name VARCHAR(255) NOT NULL,
    sort INT NOT NULL DEFAULT 0,
    UNIQUE KEY uk_stub_code (category, code)
) DEFAULT CHARSET = utf8mb4;

-- page settings (PageInfoManager, IPageInfoRead)
CREATE TABLE IF NOT EXISTS stub_page_info (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    pool VARCHAR(64) NOT NULL,
    page_key VARCHAR(128) NOT NULL,
    value TEXT,
    note VARCHAR(255),
    sort INT NOT NULL DEFAULT 0,
    is_deleted TINYINT NOT NULL DEFAULT 0,
    KEY idx_stub_page_info (pool, page_key)
) DEFAULT CHARSET = utf8mb4;
-- The stock-arrival notice settings that the stock arrival report reads and its page maintains: no channels, no threshold yet.
INSERT INTO stub_page_info (pool, page_key, value) SELECT 'product', 'StockArriveRangeChannel', '[]' FROM DUAL
    WHERE NOT EXISTS (SELECT 1 FROM stub_page_info WHERE pool = 'product' AND page_key = 'StockArriveRangeChannel');
INSERT INTO stub_page_info (pool, page_key, value) SELECT 'product', 'StockArriveRange', '' FROM DUAL
    WHERE NOT EXISTS (SELECT 1 FROM stub_page_info WHERE pool = 'product' AND page_key = 'StockArriveRange');

-- areas: country, province, city, district (AreaManager)
CREATE TABLE IF NOT EXISTS stub_area (
    code INT NOT NULL PRIMARY KEY,
    name VARCHAR(128) NOT NULL,
    parent_code INT
) DEFAULT CHARSET = utf8mb4;

-- import and export tasks (DataTaskManager); type 1 import, 2 export; status 0 waiting, 1 running, 2 done, 3 failed
CREATE TABLE IF NOT EXISTS stub_data_task (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    type INT,
    task_type VARCHAR(128),
    status INT,
    total_count INT,
    success_count INT,
    failed_count INT,
    file_name VARCHAR(255),
    file_path VARCHAR(1024),
    failed_file_path VARCHAR(1024),
    failed_message TEXT,
    ext_info TEXT,
    start_time DATETIME,
    end_time DATETIME,
    merchant_id BIGINT,
    platform_type INT
) DEFAULT CHARSET = utf8mb4;

-- the error rows of an import task
CREATE TABLE IF NOT EXISTS stub_data_task_error (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    task_id BIGINT NOT NULL,
    row_num INT,
    msg TEXT,
    KEY idx_stub_data_task_error (task_id)
) DEFAULT CHARSET = utf8mb4;

-- settings of an import or export type (kind 'import' or 'export'): file name and SQL handed to its handler
CREATE TABLE IF NOT EXISTS stub_data_config (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    pool VARCHAR(64) NOT NULL,
    kind VARCHAR(16) NOT NULL,
    data_type VARCHAR(128) NOT NULL,
    file_name VARCHAR(255),
    select_sql TEXT,
    insert_sql TEXT,
    update_sql TEXT,
    UNIQUE KEY uk_stub_data_config (pool, kind, data_type)
) DEFAULT CHARSET = utf8mb4;

-- the columns of an import or export type (and item type): row field and column title, in col_index order
CREATE TABLE IF NOT EXISTS stub_data_column (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    pool VARCHAR(64) NOT NULL,
    kind VARCHAR(16) NOT NULL,
    data_type VARCHAR(128) NOT NULL,
    item_type VARCHAR(64),
    col_index INT NOT NULL DEFAULT 0,
    field VARCHAR(128) NOT NULL,
    title VARCHAR(255) NOT NULL,
    KEY idx_stub_data_column (pool, kind, data_type)
) DEFAULT CHARSET = utf8mb4;
