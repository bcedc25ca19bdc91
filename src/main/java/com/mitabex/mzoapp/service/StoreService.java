/*
 * Contract for listing, fetching, saving and deleting store locations by integer id.
 */
package com.mitabex.mzoapp.service;

import com.mitabex.mzoapp.Model.StoreLocation;

import java.util.List;

public interface StoreService {
    List<StoreLocation> findAll();
    StoreLocation findById(int id);
    StoreLocation save(StoreLocation storeLocation);

    void deleteById(int id);
}
