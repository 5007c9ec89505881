// Stand-in for the maker's project framework: an entity service over the mapper of its table, with hooks before and after each operation.
package com.calvatro.project.base;

import com.calvatro.db.mybatis.AbstractFilterParam;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.EntityMeta;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.ResolvableType;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ClassUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adds and updates turn the input into the PO (beforeAdd / beforeUpdate), write it through the
 * mapper (whose statements give new rows their id and create data, and updated rows their update
 * data) and then call the after hooks; an update writes the input's fields that are not null,
 * unless a builder names the fields. A delete marks the row deleted (isDeleted = 1) when the PO
 * has that field, else removes it. Lists and pages read the VO through toQueryFilterParam.
 */
public abstract class AbstractService<ID, PO, VO, PQ extends PageQueryArgs, QA extends QueryArgs, M extends BaseJdbcMapper<PO, ID>>
        implements IService<ID, PO, VO, PQ, QA> {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    private volatile Class<?>[] types;

    protected abstract M getMapper();

    /** Fails when the value is null, as the controllers' check does. */
    protected void notNull(Object value) {
        if (value == null) {
            throw OdyExceptionFactory.anyParameterNull("param");
        }
    }

    @SuppressWarnings("unchecked")
    protected Class<PO> getPOClass() {
        return (Class<PO>) types()[0];
    }

    @SuppressWarnings("unchecked")
    protected Class<VO> getVOClass() {
        return (Class<VO>) types()[1];
    }

    private Class<?>[] types() {
        if (types == null) {
            ResolvableType type = ResolvableType.forClass(ClassUtils.getUserClass(getClass())).as(AbstractService.class);
            types = new Class<?>[]{type.getGeneric(1).resolve(), type.getGeneric(2).resolve()};
        }
        return types;
    }

    // ---- reading ----

    /**
     * The filters of the request on the PO's fields (x, or startX / endX for a range) as
     * conditions, and, unless the request asks for isDeleted, only the rows not deleted; the
     * result is read as the VO.
     */
    protected AbstractQueryFilterParam<?> toQueryFilterParam(QA args) {
        return defaultQuery(args);
    }

    protected AbstractQueryFilterParam<?> toQueryFilterParam(PQ args) {
        return defaultQuery(args);
    }

    private AbstractQueryFilterParam<?> defaultQuery(QueryArgs args) {
        // Soft-deleted rows are left out by the query itself, unless the caller filters on isDeleted.
        return args.getConverter(filterKeys()).buildParam(new EntityQueryParam<>(getVOClass()));
    }

    private String[] filterKeys() {
        List<String> keys = new ArrayList<>();
        for (String property : EntityMeta.of(getPOClass()).getColumns().keySet()) {
            String cap = Character.toUpperCase(property.charAt(0)) + property.substring(1);
            keys.add(property);
            keys.add("start" + cap);
            keys.add("end" + cap);
        }
        return keys.toArray(new String[0]);
    }

    private AbstractQueryFilterParam<?> withVO(AbstractQueryFilterParam<?> param) {
        if (param.getResultClass() == null) {
            param.withResultClass(getVOClass());
        }
        return param;
    }

    protected IEntity doGet(EntityQueryParam b) {
        return (IEntity) getMapper().getForEntity(withVO(b));
    }

    @Override
    @SuppressWarnings("unchecked")
    public VO get(ID id) {
        EntityQueryParam<VO, VO, Object> param = new EntityQueryParam<>(getVOClass());
        param.eq("id", id);
        return IEntity.class.isAssignableFrom(getVOClass()) ? (VO) doGet(param) : getMapper().getForEntity(withVO(param));
    }

    @Override
    public VO get(AbstractQueryFilterParam<?> param) {
        return getMapper().getForEntity(withVO(param));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> List<T> list(QA args) {
        return (List<T>) list(toQueryFilterParam(args));
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<VO> list(AbstractQueryFilterParam<?> param) {
        List<VO> list = getMapper().listForEntity(withVO(param));
        afterList((List<? extends IEntity>) list);
        return list;
    }

    @Override
    public PageVO<VO> listPage(PQ args) {
        return listPage(toQueryFilterParam(args), args.getPage(), args.getLimit());
    }

    @Override
    @SuppressWarnings("unchecked")
    public PageVO<VO> listPage(AbstractQueryFilterParam<?> filter, int pageNo, int limit) {
        AbstractQueryFilterParam<?> param = withVO(filter);
        PageHelper.startPage(pageNo, limit);
        List<VO> list;
        try {
            list = getMapper().listForEntity(param);
        } finally {
            PageHelper.clearPage();
        }
        PageVO<VO> page = list instanceof Page
                ? new PageVO<>(((Page<?>) list).getTotal(), ((Page<?>) list).getPages(), list)
                : new PageVO<>(list.size(), 1, list);
        afterListPage((PageVO<? extends IEntity>) page);
        return page;
    }

    @Override
    public int count(AbstractFilterParam<?> param) {
        return getMapper().count(param);
    }

    @Override
    public boolean exists(AbstractFilterParam<?> param) {
        return count(param) > 0;
    }

    @Override
    public List<PO> listPO(AbstractQueryFilterParam<?> param) {
        return getMapper().list(param);
    }

    @Override
    public PO getPO(AbstractQueryFilterParam<?> param) {
        return getMapper().get(param);
    }

    protected void afterList(List<? extends IEntity> list) {
    }

    protected void afterListPage(PageVO<? extends IEntity> page) {
    }

    // ---- writing ----

    /** An input that is not an IEntity is seen by the hooks through a view of its properties. */
    private static IEntity asEntity(Object input) {
        return input instanceof IEntity ? (IEntity) input : new EntityView(input);
    }

    private static List<IEntity> asEntities(List<?> inputs) {
        List<IEntity> list = new ArrayList<>();
        for (Object o : inputs) {
            list.add(asEntity(o));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private PO toPO(IEntity input) {
        Object source = input instanceof EntityView ? ((EntityView) input).source : input;
        return getPOClass().isInstance(source) ? (PO) source : input.convertTo(getPOClass());
    }

    /** The properties of an object that is not an IEntity. */
    private static final class EntityView implements IEntity {

        private final Object source;

        EntityView(Object source) {
            this.source = source;
        }

        @Override
        public Long getId() {
            Object id = new org.springframework.beans.BeanWrapperImpl(source).getPropertyValue("id");
            return id == null ? null : ((Number) id).longValue();
        }

        @Override
        public void setId(Long id) {
            org.springframework.beans.BeanWrapperImpl wrapper = new org.springframework.beans.BeanWrapperImpl(source);
            if (wrapper.isWritableProperty("id")) {
                wrapper.setPropertyValue("id", id);
            }
        }

        @Override
        public <T> T convertTo(Class<T> type) {
            T target = org.springframework.beans.BeanUtils.instantiateClass(type);
            org.springframework.beans.BeanUtils.copyProperties(source, target);
            return target;
        }
    }

    protected PO beforeAdd(IEntity input) throws Exception {
        return toPO(input);
    }

    protected void afterAdd(PO po, IEntity input) throws Exception {
    }

    protected PO beforeUpdate(IEntity input) throws Exception {
        return toPO(input);
    }

    protected void afterUpdate(PO po, IEntity input) throws Exception {
    }

    protected void afterBatchAdd(List<? extends PO> list, List<? extends IEntity> inputs) throws Exception {
    }

    protected void afterBatchUpdate(List<? extends PO> list, List<? extends IEntity> inputs) throws Exception {
    }

    protected void afterDelete(PO po) throws Exception {
    }

    protected void afterDeletes(List<PO> list, ID[] ids) throws Exception {
    }

    /** A hook's error as it leaves the service: runtime errors as they are, others wrapped. */
    private static RuntimeException unchecked(Exception e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e.getMessage(), e);
    }

    /** The input learns the id of the row written from it. */
    private void giveId(IEntity input, PO po) {
        ID id = idOf(po);
        if (input != po && id instanceof Long && input.getId() == null) {
            input.setId((Long) id);
        }
    }

    @SuppressWarnings("unchecked")
    protected ID idOf(Object po) {
        EntityMeta meta = EntityMeta.of(po.getClass());
        return meta.hasProperty("id") ? (ID) meta.getValue(po, "id") : null;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ID addWithTx(Object object) {
        try {
            IEntity input = asEntity(object);
            PO po = beforeAdd(input);
            getMapper().add(new InsertParam<>(po));
            giveId(input, po);
            afterAdd(po, input);
            return idOf(po);
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<ID> batchAddWithTx(List<?> objects) {
        try {
            List<IEntity> inputs = asEntities(objects);
            List<PO> pos = new ArrayList<>();
            for (IEntity input : inputs) {
                pos.add(beforeAdd(input));
            }
            List<ID> ids = new ArrayList<>();
            if (!pos.isEmpty()) {
                getMapper().batchAdd(new BatchInsertParam<>(pos));
                for (int i = 0; i < pos.size(); i++) {
                    giveId(inputs.get(i), pos.get(i));
                    ids.add(idOf(pos.get(i)));
                }
            }
            afterBatchAdd(pos, inputs);
            return ids;
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateWithTx(Object input) {
        return updateWithTx(input, new UpdateParamBuilder());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateWithTx(Object object, UpdateParamBuilder builder) {
        try {
            IEntity input = asEntity(object);
            PO po = beforeUpdate(input);
            int rows = getMapper().update(builder.build(po));
            afterUpdate(po, input);
            return rows;
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int batchUpdateWithTx(List<?> inputs) {
        return batchUpdateWithTx(inputs, new BatchUpdateParamBuilder());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int batchUpdateWithTx(List<?> objects, BatchUpdateParamBuilder builder) {
        try {
            List<IEntity> inputs = asEntities(objects);
            List<PO> pos = new ArrayList<>();
            for (IEntity input : inputs) {
                pos.add(beforeUpdate(input));
            }
            BatchUpdateParam<PO> param = builder.build(pos);
            int rows = getMapper().batchUpdate(param);
            afterBatchUpdate(pos, inputs);
            return rows;
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateFieldsByIdWithTx(Object input, String... fields) {
        return getMapper().update(new UpdateParam<>(toPO(asEntity(input))).withUpdateFields(fields).eqField("id"));
    }

    /** Writes the named fields of the input on the row of its id. */
    @Transactional(rollbackFor = Exception.class)
    public int updateFieldsWithTx(Object input, String... fields) {
        return updateFieldsByIdWithTx(input, fields);
    }

    /** Writes the named fields of each input on the row of its id. */
    @Transactional(rollbackFor = Exception.class)
    public int batchUpdateFieldsByIdWithTx(List<?> inputs, String field, String... fields) {
        String[] all = new String[fields.length + 1];
        all[0] = field;
        System.arraycopy(fields, 0, all, 1, fields.length);
        int rows = 0;
        for (Object input : inputs) {
            rows += updateFieldsByIdWithTx(input, all);
        }
        return rows;
    }

    @Transactional(rollbackFor = Exception.class)
    public int batchUpdateFieldsWithTx(List<?> inputs, String field, String... fields) {
        return batchUpdateFieldsByIdWithTx(inputs, field, fields);
    }

    public VO getById(ID id) {
        return get(id);
    }

    public PO getPOById(ID id) {
        return getMapper().get(new QueryParam<>().eq("id", id));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateFieldsByParamWithTx(UpdateFieldParam param) {
        return getMapper().updateField(param);
    }

    private int delete(List<ID> ids) {
        if (EntityMeta.of(getPOClass()).hasProperty("isDeleted")) {
            return getMapper().updateField(new UpdateFieldParam("isDeleted", 1).in("id", ids));
        }
        return getMapper().deleteRows(new QueryParam<>().in("id", ids));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int deleteWithTx(ID id) {
        try {
            PO po = getMapper().get(new QueryParam<>().eq("id", id));
            int rows = delete(Arrays.asList(id));
            if (po != null) {
                afterDelete(po);
            }
            return rows;
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public int deletesWithTx(ID... ids) {
        try {
            if (ids == null || ids.length == 0) {
                return 0;
            }
            List<PO> list = getMapper().list(new QueryParam<>().in("id", Arrays.asList(ids)));
            int rows = delete(Arrays.asList(ids));
            afterDeletes(list, ids);
            return rows;
        } catch (Exception e) {
            throw unchecked(e);
        }
    }
}
