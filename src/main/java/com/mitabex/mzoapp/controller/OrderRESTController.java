/*
 * Exposes read-only order lookups whose results are written straight to the response body: one
 * order by its order number, or the list of orders for a phone number. Neither handler reads the
 * security context, unlike the page controllers.
 */
package com.mitabex.mzoapp.controller;

import com.mitabex.mzoapp.Model.CustomerOrders;
import com.mitabex.mzoapp.service.CustomerOrderService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class OrderRESTController {

    @Autowired
    private CustomerOrderService customerOrderService;

    @RequestMapping(value = "/fetchOrder", method = RequestMethod.GET)
    public CustomerOrders fetchOne(@RequestParam("orderNum") String orderNum){
        return customerOrderService.findByOrderNum(orderNum);
    }

    /**
     * The phone parameter is required, so Spring rejects a request without it before the service
     * is called.
     */
    @RequestMapping(value = "/fetchOrders", method = RequestMethod.GET)
    public List<CustomerOrders> fetchOrders(@RequestParam("phone") String phone){
        return customerOrderService.findByPhone(phone);
    }
}
