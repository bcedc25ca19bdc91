/*
 * Spring Data JPA repository for StoreLocation keyed by Integer.
 */
package com.mitabex.mzoapp.repository;

import com.mitabex.mzoapp.Model.StoreLocation;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface StoreRepository extends JpaRepository<StoreLocation, Integer> {

    List<StoreLocation> findAll();
    /**
     * This overloads the inherited findById with an int parameter, so it returns the entity
     * itself, or null when absent, instead of an Optional.
     */
    StoreLocation findById(int id);
    StoreLocation save(StoreLocation storeLocation);
    StoreLocation deleteById(int id);
}
