/*
 * Takes new customer orders and lists them. GET /orders shows an empty order form; POST /orders
 * assigns a fresh order number and a "pending" status, saves the order and redirects to
 * orders/table, which renders every order. The order number flashed after saving is the key that
 * specificOrder and the delivery update later use to look orders up.
 */
package com.mitabex.mzoapp.controller;

import com.mitabex.mzoapp.Model.CustomerOrders;
import com.mitabex.mzoapp.Model.Users;
import com.mitabex.mzoapp.service.CustomerOrderService;
import com.mitabex.mzoapp.service.UserService;

import java.util.UUID;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
public class OrderController {

    @Autowired
    private UserService userService;
    @Autowired
    private CustomerOrderService customerOrderService;

    public String LoggedUserUsername() {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        Users users = userService.findByUsername(auth.getName());
        return users.getFirstName() + " " + users.getLastName();
    }

    @RequestMapping(value = "/orders", method = RequestMethod.GET)
    public ModelAndView orderForm() {
        ModelAndView modelAndView = new ModelAndView();
        modelAndView.setViewName("order");
        modelAndView.addObject("title", "Orders");
        modelAndView.addObject("order", new CustomerOrders());
        modelAndView.addObject("username", LoggedUserUsername());
        return modelAndView;
    }

    @RequestMapping(value = "/orders", method = RequestMethod.POST)
    public String saveOrder(@Valid CustomerOrders customerOrders, RedirectAttributes model) {

        try {
            // A random UUID in its 36-character hyphenated text form, uppercased so its hex
            // letters are A-F; it overwrites any order number sent by the client.
            customerOrders.setOrderNum(UUID.randomUUID().toString().toUpperCase());
            // Every new order starts as "pending"; the delivery form is where the status changes
            // afterwards.
            customerOrders.setStatus("pending");
            customerOrderService.save(customerOrders);
            model.addFlashAttribute("error", "success");
            // orderNum is flashed only on success, so the table page can show the new number once.
            model.addFlashAttribute("orderNum", customerOrders.getOrderNum());
        } catch (Exception ex) {
            model.addFlashAttribute("error", "error");
        }
        // Redirecting after the POST means a browser refresh reloads the table instead of
        // resubmitting the order.
        return "redirect:/orders/table";
    }

    @RequestMapping(value = "orders/table", method = RequestMethod.GET)
    public ModelAndView orderTable() {
        ModelAndView modelAndView = new ModelAndView();
        modelAndView.addObject("username", LoggedUserUsername());
        modelAndView.addObject("title", "Orders");
        modelAndView.addObject("customerOrders", customerOrderService.findAll());
        modelAndView.setViewName("tables");
        return modelAndView;
    }

    @RequestMapping(value = "/specificOrder")
    @ResponseBody
    public CustomerOrders specificOrder(@RequestParam("orderNum") String orderNum) {
        return customerOrderService.findByOrderNum(orderNum);
    }
}
