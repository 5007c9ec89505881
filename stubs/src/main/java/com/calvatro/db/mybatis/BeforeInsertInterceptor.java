// Stand-in for the maker's persistence framework: the before-insert step of the statements that a mapper XML writes.
package com.calvatro.db.mybatis;

import com.calvatro.project.support.base.model.BeforeInsertContext;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.springframework.beans.BeanUtils;

/**
 * Every INSERT runs the before-insert step (BeforeInsertContext.apply: id, company, create data,
 * isDeleted 0, ...) on the objects it is given, alone or in lists and parameter maps, as the
 * shared statements do; so the statement writes them and the caller's objects carry their ids.
 */
@Intercepts(@Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class}))
public class BeforeInsertInterceptor implements Interceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        MappedStatement statement = (MappedStatement) invocation.getArgs()[0];
        if (statement.getSqlCommandType() == SqlCommandType.INSERT) {
            apply(invocation.getArgs()[1], Collections.newSetFromMap(new IdentityHashMap<>()));
        }
        return invocation.proceed();
    }

    private static void apply(Object value, Set<Object> seen) {
        if (value == null || value instanceof BatchInsertParam || BeanUtils.isSimpleValueType(value.getClass()) || !seen.add(value)) {
            return;
        }
        if (value instanceof Map) {
            for (Object v : ((Map<?, ?>) value).values()) {
                apply(v, seen);
            }
        } else if (value instanceof Collection) {
            for (Object v : (Collection<?>) value) {
                apply(v, seen);
            }
        } else if (value instanceof Object[]) {
            for (Object v : (Object[]) value) {
                apply(v, seen);
            }
        } else if (!value.getClass().getName().startsWith("java")) {
            BeforeInsertContext.apply(value);
        }
    }
}
