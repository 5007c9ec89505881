// Stand-in for the maker's project framework: gives a new row without an id a unique id.
package com.calvatro.project.support.base.model;

import com.calvatro.architecture.oseq.client.SEQUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultIdInsertPolicy {

    private static final Map<Class<?>, DefaultIdInsertPolicy> POLICIES = new ConcurrentHashMap<>();

    /**
     * An id that the caller set is kept.
     */
    public void setIdOnInsert(BasePO po) {
        if (po.getId() == null) {
            po.setId(nextId());
        }
    }

    protected Long nextId() {
        return SEQUtil.getUUID();
    }

    static DefaultIdInsertPolicy of(Class<?> entityClass) {
        BeforePolicy policy = entityClass.getAnnotation(BeforePolicy.class);
        Class<? extends DefaultIdInsertPolicy> type = policy == null ? DefaultIdInsertPolicy.class : policy.idInsertPolicy();
        return POLICIES.computeIfAbsent(type, t -> {
            try {
                return (DefaultIdInsertPolicy) t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create id policy " + t, e);
            }
        });
    }
}
