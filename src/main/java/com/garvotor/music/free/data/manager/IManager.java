/*
 * Common add, delete and find-by-id contract shared by the table managers.
 */
package com.garvotor.music.free.data.manager;

public interface IManager<T> {
    boolean add(T model);

    boolean delete(int id);

    T findById(int id);


}
