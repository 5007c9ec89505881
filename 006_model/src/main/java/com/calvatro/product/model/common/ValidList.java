/*
 * Wraps an inner list and forwards every List method to it, so callers use it as an ordinary List
 * while validators see the annotated field. Iterators and subList come straight from the inner
 * list, so changes made through them land in the wrapped list. equals and hashCode are not
 * forwarded, so two ValidLists with the same elements still compare by identity.
 */
package com.calvatro.product.model.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.validation.Valid;

/**
 * A request body list whose elements are validated: @Validated on a plain List checks nothing,
 * while the @Valid field here cascades the constraints (and groups) into every element.
 */
public class ValidList<E> implements List<E> {

    /**
     * Starts as an empty ArrayList so that a new instance works as a List at once. For example,
     * new ValidList<>().size() returns 0 instead of failing.
     */
    @Valid
    private List<E> list = new ArrayList<>();

    public List<E> getList() {
        return list;
    }

    /**
     * Replaces the wrapped list by reference, without copying it. Passing null makes every
     * forwarding method below throw NullPointerException.
     */
    public void setList(List<E> list) {
        this.list = list;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return list.contains(o);
    }

    @Override
    public Iterator<E> iterator() {
        return list.iterator();
    }

    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return list.toArray(a);
    }

    @Override
    public boolean add(E e) {
        return list.add(e);
    }

    @Override
    public boolean remove(Object o) {
        return list.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return list.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        return list.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        return list.addAll(index, c);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return list.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return list.retainAll(c);
    }

    @Override
    public void clear() {
        list.clear();
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public E set(int index, E element) {
        return list.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        list.add(index, element);
    }

    /**
     * Both remove(Object) and remove(int) forward to the inner list. For a ValidList<Integer>,
     * remove(1) resolves to this index overload, not to removing the element 1.
     */
    @Override
    public E remove(int index) {
        return list.remove(index);
    }

    @Override
    public int indexOf(Object o) {
        return list.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return list.lastIndexOf(o);
    }

    @Override
    public ListIterator<E> listIterator() {
        return list.listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return list.listIterator(index);
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        return list.subList(fromIndex, toIndex);
    }
}
