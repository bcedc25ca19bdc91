/*
 * Shows the delivery page and lets a user change an order's status and assigned store. The GET
 * handler fills the delivery view with all stores, all orders, an empty order for form binding and
 * the signed-in user's full name. The POST handler loads the stored order by its order number,
 * copies over the two editable fields, saves it and redirects to the order table with a result
 * flash.
 */
package com.mitabex.mzoapp.controller;

import com.mitabex.mzoapp.Model.CustomerOrders;
import com.mitabex.mzoapp.Model.Users;
import com.mitabex.mzoapp.service.CustomerOrderService;
import com.mitabex.mzoapp.service.StoreService;
import com.mitabex.mzoapp.service.UserService;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

@Controller
public class DeliveryController {

    @Autowired
    private UserService userService;
    @Autowired
    private StoreService storeService;
    @Autowired
    private CustomerOrderService customerOrderService;

    /**
     * Looks up the authenticated principal's name through UserService and joins first and last
     * name with a space, so Ana and Lee give "Ana Lee"; it needs an authenticated request.
     */
    public String LoggedUserUsername() {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        Users users = userService.findByUsername(auth.getName());
        return users.getFirstName() + " " + users.getLastName();
    }

    @RequestMapping(value = "/delivery", method = RequestMethod.GET)
    public ModelAndView deliveryForm() {
        ModelAndView modelAndView = new ModelAndView();
        modelAndView.setViewName("delivery");
        modelAndView.addObject("title", "delivery");
        modelAndView.addObject("stores", storeService.findAll());
        modelAndView.addObject("order", new CustomerOrders());
        modelAndView.addObject("orders", customerOrderService.findAll());
        modelAndView.addObject("username", LoggedUserUsername());
        return modelAndView;
    }

    /**
     * Only status and store come from the submitted form; every other field of the stored order
     * keeps its saved value.
     */
    @RequestMapping(value = "/delivery", method = RequestMethod.POST)
    public String updateOrder(@Valid CustomerOrders customerOrders, RedirectAttributes model) {

        CustomerOrders updateOrder = customerOrderService.findByOrderNum(customerOrders.getOrderNum());
        updateOrder.setStatus(customerOrders.getStatus());
        updateOrder.setStore(customerOrders.getStore());
        // The flash key "error" carries both outcomes, "success" or "error", and the table page
        // reads it after the redirect.
        try {
            customerOrderService.save(updateOrder);
            model.addFlashAttribute("error", "success");
        } catch (Exception ex) {
            model.addFlashAttribute("error", "error");
        }
        return "redirect:/orders/table";
    }
}
