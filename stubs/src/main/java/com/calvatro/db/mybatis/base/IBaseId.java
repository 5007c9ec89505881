// Stand-in for the maker's persistence framework: an entity with an id of type ID.
package com.calvatro.db.mybatis.base;

public interface IBaseId<ID> {

    ID getId();

    void setId(ID id);
}
