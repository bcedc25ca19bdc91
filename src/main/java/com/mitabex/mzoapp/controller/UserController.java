/*
 * Registers users with one role each. The GET form supplies an empty Users object and every role
 * from RoleService. The POST handler saves the user only if the username is not yet taken, then
 * attaches the chosen role by id and redirects back to the form with a result flash.
 */
package com.mitabex.mzoapp.controller;

import com.mitabex.mzoapp.Model.Users;
import com.mitabex.mzoapp.service.RoleService;
import com.mitabex.mzoapp.service.UserService;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

//Controller that handles user registration
@Controller
public class UserController {

    @Autowired
    private UserService userService;
    @Autowired
    private RoleService roleService;

    /**
     * Resolves the signed-in user's "First Last" name for the page header.
     */
    public String LoggedUserUsername() {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        Users users = userService.findByUsername(auth.getName());
        return users.getFirstName() + " " + users.getLastName();
    }

    @RequestMapping(value = "/user", method = RequestMethod.GET)
    public ModelAndView userForm() {
        ModelAndView modelAndView = new ModelAndView();
        modelAndView.setViewName("users");
        modelAndView.addObject("users", new Users());
        modelAndView.addObject("roles", roleService.findAll());
        modelAndView.addObject("title", "Users");
        modelAndView.addObject("username", LoggedUserUsername());
        return modelAndView;
    }

    /**
     * role is required and arrives as a Long, then is narrowed with intValue, so 2 stays 2.
     */
    @RequestMapping(value = "/user/new", method = RequestMethod.POST)
    public String saveUser(@Valid Users users, @RequestParam("role") Long role, RedirectAttributes model) {
        try {
            if (userService.findByUsername(users.getUsername()) == null) {
                // addRole comes after save because it is keyed by users.getId() of the user just
                // saved.
                userService.save(users);
                userService.addRole(users.getId(), role.intValue());
                model.addFlashAttribute("error", "success");
            } else {
                // A taken username and a thrown exception both produce the same "error" flash.
                model.addFlashAttribute("error", "error");
            }
        } catch (Exception ex) {
            model.addFlashAttribute("error", "error");
        }
        return "redirect:/user";
    }
}
