/*
 * GET /stores shows the entry form, and POST /stores binds and saves a StoreLocation, then
 * redirects to stores/table, which renders every stored location with the signed-in user's name.
 */
package com.mitabex.mzoapp.controller;

import com.mitabex.mzoapp.Model.StoreLocation;
import com.mitabex.mzoapp.Model.Users;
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

//Controller that handles store add and view processes
@Controller
public class StoreController {

    @Autowired
    private UserService userService;
    @Autowired
    private StoreService storeService;

    /**
     * Builds the header display name from the authenticated principal, so first name Ana and last
     * name Lee give "Ana Lee".
     */
    public String LoggedUserUsername() {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        Users users = userService.findByUsername(auth.getName());
        return users.getFirstName() + " " + users.getLastName();
    }

    @RequestMapping(value = "/stores", method = RequestMethod.GET)
    public ModelAndView storeForm() {
        ModelAndView modelAndView = new ModelAndView();
        modelAndView.setViewName("store");
        modelAndView.addObject("title", "Stores");
        modelAndView.addObject("username", LoggedUserUsername());
        return modelAndView;
    }

    @RequestMapping(value = "/stores", method = RequestMethod.POST)
    public String saveStore(@Valid StoreLocation storeLocation, RedirectAttributes model) {
        // Any exception from saving is reduced to the "error" flash value; the exception itself is
        // neither logged nor rethrown.
        try {
            storeService.save(storeLocation);
            model.addFlashAttribute("error", "success");
        } catch (Exception ex) {
            model.addFlashAttribute("error", "error");
        }
        // Both outcomes redirect to the table, where the flash "error" key tells the page which
        // message to show.
        return "redirect:/stores/table";
    }

    @RequestMapping(value = "stores/table", method = RequestMethod.GET)
    public ModelAndView loadTable() {
        ModelAndView modelAndView = new ModelAndView();
        // The list goes under "stores", the same model key DeliveryController uses for its store
        // list.
        modelAndView.addObject("stores", storeService.findAll());
        modelAndView.addObject("title", "Stores");
        modelAndView.addObject("username", LoggedUserUsername());
        modelAndView.setViewName("storestable");
        return modelAndView;
    }
}
