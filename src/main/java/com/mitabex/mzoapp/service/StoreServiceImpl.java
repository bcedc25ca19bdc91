/*
 * Implements StoreService by forwarding each call to the injected StoreRepository.
 */
package com.mitabex.mzoapp.service;

import com.mitabex.mzoapp.Model.StoreLocation;
import com.mitabex.mzoapp.repository.StoreRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StoreServiceImpl implements StoreService{

    @Autowired
    private StoreRepository storeRepository;

    @Override
    public List<StoreLocation> findAll(){
        return storeRepository.findAll();
    }

    @Override
    public StoreLocation findById(int id){
        // Calls the repository's int overload, so a missing store comes back as null rather than
        // as an Optional.
        return storeRepository.findById(id);
    }

    @Override
    public StoreLocation save(StoreLocation storeLocation){
        return storeRepository.save(storeLocation);
    }

    @Override
    public void deleteById(int id){
         // Calls the repository's int deleteById overload and discards the StoreLocation it
         // declares as its result.
         storeRepository.deleteById(id);
    }
}
