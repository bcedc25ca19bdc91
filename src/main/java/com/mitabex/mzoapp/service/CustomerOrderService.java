/*
 * Contract for reading and saving customer orders, with lookups by id, order number and phone.
 */
package com.mitabex.mzoapp.service;

import com.mitabex.mzoapp.Model.CustomerOrders;

import java.util.List;

public interface CustomerOrderService {

    List<CustomerOrders> findAll();
    CustomerOrders findById(Long id);
    CustomerOrders findByOrderNum(String orderNum);
    CustomerOrders save(CustomerOrders customerOrders);

    List<CustomerOrders> findByPhone(String phone);

}
