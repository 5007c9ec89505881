// Stand-in for the maker's persistence framework: the shared statements of every mapper, generated from the mapper's entity class.
package com.calvatro.db.mybatis;

import org.apache.ibatis.annotations.DeleteProvider;
import org.apache.ibatis.annotations.InsertProvider;
import org.apache.ibatis.annotations.SelectProvider;
import org.apache.ibatis.annotations.UpdateProvider;

import java.util.List;
import java.util.Map;

/**
 * T is the entity class of the mapper's table (see EntityMeta for the table and column names).
 */
public interface BaseJdbcMapper<T, ID> {

    /** Batches larger than this are written in several statements. */
    int BATCH_SIZE = 500;

    @SelectProvider(type = JdbcMapperProvider.class, method = "select")
    List<T> list(AbstractQueryFilterParam<?> param);

    @SelectProvider(type = JdbcMapperProvider.class, method = "select")
    T get(AbstractQueryFilterParam<?> param);

    @SelectProvider(type = JdbcMapperProvider.class, method = "count")
    Integer count(AbstractFilterParam<?> param);

    @SelectProvider(type = JdbcMapperProvider.class, method = "selectColumns")
    List<Long> listForLong(AbstractQueryFilterParam<?> param);

    @SelectProvider(type = JdbcMapperProvider.class, method = "selectColumns")
    List<String> listForString(AbstractQueryFilterParam<?> param);

    @SelectProvider(type = JdbcMapperProvider.class, method = "selectColumns")
    Long getForLong(AbstractQueryFilterParam<?> param);

    @SelectProvider(type = JdbcMapperProvider.class, method = "selectColumns")
    String getForString(AbstractQueryFilterParam<?> param);

    @SelectProvider(type = JdbcMapperProvider.class, method = "selectColumns")
    Integer getForInteger(AbstractQueryFilterParam<?> param);

    /** Rows keyed by column, or by Java name with withSelectAsAlias(). */
    @SelectProvider(type = JdbcMapperProvider.class, method = "selectColumns")
    List<Map<String, Object>> listForMap(AbstractQueryFilterParam<?> param);

    /** Rows keyed by the Java names of the result class. */
    @SelectProvider(type = JdbcMapperProvider.class, method = "select")
    List<Map<String, Object>> listEntityRows(AbstractQueryFilterParam<?> param);

    /** Rows as the query's result class (withResultClass, else the query's entity class). */
    default <R> List<R> listForEntity(AbstractQueryFilterParam<?> param) {
        return BeanRows.toBeans(listEntityRows(param), param.getResultClass());
    }

    /** One row, read unpaged: a page that the caller armed stays for the caller's list (a settings read must not take it). */
    default <R> R getForEntity(AbstractQueryFilterParam<?> param) {
        List<R> list = PendingPage.aside(() -> this.<R>listForEntity(param));
        if (list.size() > 1) {
            throw new org.apache.ibatis.exceptions.TooManyResultsException(
                    "Expected one result (or null) to be returned by getForEntity(), but found: " + list.size());
        }
        return list.isEmpty() ? null : list.get(0);
    }

    @InsertProvider(type = JdbcMapperProvider.class, method = "insert")
    int add(InsertParam<?> param);

    @InsertProvider(type = JdbcMapperProvider.class, method = "insert")
    int insertRows(BatchInsertParam<?> param);

    default int batchAdd(BatchInsertParam<?> param) {
        int size = param.getList() == null ? 0 : param.getList().size();
        int rows = 0;
        for (int from = 0; from < size; from += BATCH_SIZE) {
            rows += insertRows(param.slice(from, Math.min(size, from + BATCH_SIZE)));
        }
        return rows;
    }

    /** The rows written by each entity. */
    default int[] batchAddByJdbc(BatchInsertParam<?> param) {
        int size = param.getList() == null ? 0 : param.getList().size();
        int[] rows = new int[size];
        if (batchAdd(param) == size) {
            java.util.Arrays.fill(rows, 1);
        }
        return rows;
    }

    @UpdateProvider(type = JdbcMapperProvider.class, method = "update")
    int update(UpdateParam<?> param);

    @UpdateProvider(type = JdbcMapperProvider.class, method = "updateField")
    int updateField(UpdateFieldParam param);

    default int batchUpdate(BatchUpdateParam<?> param) {
        int rows = 0;
        for (UpdateParam<?> p : param.toUpdateParams()) {
            rows += update(p);
        }
        return rows;
    }

    /** The rows written by each entity. */
    default int[] batchUpdateByJdbc(BatchUpdateParam<?> param) {
        List<? extends UpdateParam<?>> params = param.toUpdateParams();
        int[] rows = new int[params.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = update(params.get(i));
        }
        return rows;
    }

    /** Removes the rows that match the conditions. */
    @DeleteProvider(type = JdbcMapperProvider.class, method = "delete")
    int deleteRows(AbstractFilterParam<?> param);
}
