/*
 * Implements CustomerOrderService by passing each call straight to the injected
 * CustomerOrderRepository, with no checks or transformations added.
 */
package com.mitabex.mzoapp.service;

import com.mitabex.mzoapp.Model.CustomerOrders;
import com.mitabex.mzoapp.repository.CustomerOrderRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomerOrderServiceImpl implements CustomerOrderService{

        @Autowired
        private CustomerOrderRepository customerOrderRepository;

        @Override
        public List<CustomerOrders> findAll(){
                return customerOrderRepository.findAll();
        }

        @Override
        public CustomerOrders findById(Long id){
                // The inherited findById yields an Optional, and orElse(null) turns a missing
                // order into null, so callers must check for null.
                return customerOrderRepository.findById(id).orElse(null);
        }

        @Override
        public CustomerOrders findByOrderNum(String orderNum){
                return customerOrderRepository.findByOrderNum(orderNum);
        }

        @Override
        public CustomerOrders save(CustomerOrders customerOrder){
                // The repository may return a different instance than the argument, so use the
                // returned object for later work such as reading a generated id.
                return customerOrderRepository.save(customerOrder);
        }

        @Override
        public List<CustomerOrders> findByPhone(String phone){
                // Returns an empty list, not null, when no order has the phone.
                return customerOrderRepository.findByPhone(phone);
        }



}
