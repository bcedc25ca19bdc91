/*
 * Spring Data JPA repository for CustomerOrders keyed by Long. Method-name queries find orders by
 * order number or by phone, and save and findAll are typed to the entity.
 */
package com.mitabex.mzoapp.repository;

import com.mitabex.mzoapp.Model.CustomerOrders;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface CustomerOrderRepository extends JpaRepository<CustomerOrders,Long> {

        List<CustomerOrders> findAll();
        /**
         * This name-derived query returns null when no order has the given number.
         */
        CustomerOrders findByOrderNum(String orderNum);
        CustomerOrders save(CustomerOrders customerOrders);

        List<CustomerOrders> findByPhone(String phone);

}
