/*
 * Serves the login page and the pages that need only the signed-in user's display name. Each
 * handler builds a ModelAndView naming a template; the pages behind login get the name from
 * LoggedUserUsername, which reads the security context.
 */
package com.mitabex.mzoapp.controller;

import com.mitabex.mzoapp.Model.Users;
import com.mitabex.mzoapp.service.UserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class IndexController {

    @Autowired
    private UserService userService;

    public String LoggedUserUsername(){
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        Users users = userService.findByUsername(auth.getName());
        return users.getFirstName() + " " + users.getLastName();
    }

    /**
     * Both the root path and /login render the login template with no model data, so this page
     * works before any user is authenticated.
     */
    @RequestMapping(value = {"/", "/login"})
    public ModelAndView home() {
        ModelAndView modelAndView = new ModelAndView();
        modelAndView.setViewName("login");
        return modelAndView;
    }

    @RequestMapping(value = "/dashboard")
    public ModelAndView dash() {
        ModelAndView modelAndView = new ModelAndView();
        modelAndView.setViewName("layout");
        modelAndView.addObject("username", LoggedUserUsername());
        return modelAndView;
    }

    /**
     * Reuses the tables template but adds only the username, not the order list that the order
     * table supplies.
     */
    @RequestMapping(value = "users")
    public ModelAndView users() {
        ModelAndView modelAndView = new ModelAndView();
        modelAndView.setViewName("tables");
        modelAndView.addObject("username", LoggedUserUsername());
        return modelAndView;
    }

    @RequestMapping(value = "/layout")
    public String layout(){
        return "layout";
    }
}
