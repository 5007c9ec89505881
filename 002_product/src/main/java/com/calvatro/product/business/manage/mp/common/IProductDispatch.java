/*
 * Declares one generic dispatch operation. The caller supplies a list of dispatch log entries and
 * a function that maps a list of logs to a string array, and the operation returns a string array.
 */
package com.calvatro.product.business.manage.mp.common;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.common.IDispatchLog;

import java.util.List;
import java.util.function.Function;

public interface IProductDispatch {


    // NESTED 必须要有可用的事务，否则该参数无效果
    <Log, Mapper extends BaseJdbcMapper<Log, Long>> String[] doDispatchWithNestedTx(List<? extends IDispatchLog> mpIds, Function<List<Log>, String[]> dispatch);

}
