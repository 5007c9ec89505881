/*
 * Gathers two row lists and four callbacks over type T through chained setters, and exposes
 * insert, update and delete row lists through getters; all of these live as instance fields of one
 * mutable object.
 */
package com.calvatro.product.business.utils;

import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Function;

@SuppressWarnings("all")
@Deprecated
public class BatchGrouper<T> {
    
    Function<T, Long> idGetter;
    Function<T, Long> mpIdGetter;
    BiPredicate<T, T> updatePredicater;
    Consumer<List<T>> updatePreprocessor;
    List<T> existingRows;
    List<T> requestRows;

    List<T> insertRows;
    List<T> updateRows;
    List<T> deleteRows;

    /**
     * Each with-method overwrites its field and returns this, so calls chain in any order and a
     * repeated call replaces the earlier value.
     */
    public BatchGrouper<T> withIdGetter(Function<T, Long> mapper) {
        this.idGetter = mapper;
        return this;
    }

    public BatchGrouper<T> withMpIdGetter(Function<T, Long> mapper) {
        this.mpIdGetter = mapper;
        return this;
    }

    public BatchGrouper<T> withUpdatePredicater(BiPredicate<T, T> predicate) {
        this.updatePredicater = predicate;
        return this;
    }

    public BatchGrouper<T> withUpdatePreprocessor(Consumer<List<T>> consumer) {
        this.updatePreprocessor = consumer;
        return this;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through this
     * instance.
     */
    public BatchGrouper<T> withExistingRows(List<T> rows) {
        this.existingRows = rows;
        return this;
    }

    public BatchGrouper<T> withRequestRows(List<T> rows) {
        this.requestRows = rows;
        return this;
    }

    /**
     * Returns the same instance unchanged, with no checks on which fields were set.
     */
    public BatchGrouper<T> build() {
        return this;
    }

    public List<T> getInsertRows() {
        return insertRows;
    }

    public List<T> getUpdateRows() {
        return updateRows;
    }

    public List<T> getDeleteRows() {
        return deleteRows;
    }
}
