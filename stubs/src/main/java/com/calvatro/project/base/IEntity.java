// Stand-in for the maker's project framework: an entity handed to and from the services.
package com.calvatro.project.base;

import org.springframework.beans.BeanUtils;

import java.io.Serializable;

public interface IEntity extends Serializable {

    default Long getId() {
        return null;
    }

    default void setId(Long id) {
    }

    /** A new object of the type with the properties of the same name copied from this one. */
    default <T> T convertTo(Class<T> type) {
        T target = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(this, target);
        return target;
    }
}
