// Stand-in for the maker's data-task framework: the configured layout of each import type.
package com.calvatro.project.support.data.impt;

import java.util.Map;

public interface IDataImportConfig {

    /**
     * Column title -> row field of the import type and item type (null: the type's only layout); empty when none is configured.
     */
    Map<String, String> getColumns(String importType, String itemType);

    String getInsertSql(String importType);

    String getUpdateSql(String importType);
}
