// Stand-in for the maker's project framework: an entity service that takes any IEntity.
package com.calvatro.project.base;

public interface IService<ID, PO, VO, PQ, QA> extends IBaseService<ID, PO, IEntity, VO, PQ, QA> {
}
