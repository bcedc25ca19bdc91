/*
 * Integration tests that boot the whole application and drive it through MockMvc and the services.
 * They check sign-in, password change, order creation, delivery updates, stores, user creation and
 * the public order lookups. Controllers report the outcome of a form post as a flash attribute
 * named error, holding "success" or "error", and the tests read it from there. Requests use
 * user("admin") to act as signed in without logging in, except where the login flow itself is
 * tested.
 */
package com.mitabex.mzoapp;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestBuilders.formLogin;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.mitabex.mzoapp.Model.CustomerOrders;
import com.mitabex.mzoapp.Model.Role;
import com.mitabex.mzoapp.Model.StoreLocation;
import com.mitabex.mzoapp.Model.Users;
import com.mitabex.mzoapp.service.CustomerOrderService;
import com.mitabex.mzoapp.service.RoleService;
import com.mitabex.mzoapp.service.StoreService;
import com.mitabex.mzoapp.service.UserService;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.authentication.TestingAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.test.web.servlet.MockMvc;

//Runs against the PostgreSQL that db.sh starts; every name is fresh, so the tests pass again on the same database
@SpringBootTest
@AutoConfigureMockMvc
class MzoappApplicationTests {

    @Autowired
    private MockMvc mvc;
    @Autowired
    private UserService userService;
    @Autowired
    private RoleService roleService;
    @Autowired
    private StoreService storeService;
    @Autowired
    private CustomerOrderService customerOrderService;
    @Autowired
    private PasswordEncoder passwordEncoder;

    /**
     * Takes eight hex characters from a random UUID, enough to keep names and numbers from
     * clashing across runs.
     */
    private static String unique() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Saves a store with a fresh name, so a page can be searched for that name.
     */
    private StoreLocation newStore() {
        StoreLocation store = new StoreLocation();
        store.setName("store-" + unique());
        return storeService.save(store);
    }

    /**
     * Saves an order directly through the service, with a unique number and phone, status pending,
     * and no store.
     */
    private CustomerOrders newOrder() {
        CustomerOrders order = new CustomerOrders();
        order.setOrderNum(unique());
        order.setPhone(unique());
        order.setStatus("pending");
        return customerOrderService.save(order);
    }

    @Test
    void adminSignsInToTheDashboardAndAWrongPasswordIsRefused() throws Exception {
        // Needs an admin account with password admin in the database. getSession(false) keeps the
        // session the login created, so the dashboard request below is signed in.
        MockHttpSession session = (MockHttpSession) mvc.perform(formLogin().user("admin").password("admin"))
                .andExpect(redirectedUrl("/dashboard")).andReturn().getRequest().getSession(false);
        mvc.perform(get("/dashboard").session(session)).andExpect(content().string(containsString("Admin User")));
        mvc.perform(formLogin().user("admin").password("wrong")).andExpect(redirectedUrl("/login?error"));
        // An anonymous request to a protected page is redirected to the login form, given as an
        // absolute URL.
        mvc.perform(get("/orders")).andExpect(redirectedUrl("http://localhost/login"));
    }

    @Test
    void changePasswordNeedsTheRightOldPassword() {
        Users users = new Users();
        users.setUsername("user-" + unique());
        users.setPassword("old");
        userService.save(users);
        // changePassword reads the username from the security context, so the test puts one there.
        // clearContext in the finally block keeps it from leaking into other tests on the same
        // thread.
        SecurityContextHolder.getContext().setAuthentication(new TestingAuthenticationToken(users.getUsername(), null));
        try {
            // A wrong old password returns error and leaves the stored hash still matching old.
            assertEquals("error", userService.changePassword("wrong", "new"));
            assertTrue(passwordEncoder.matches("old", userService.findByUsername(users.getUsername()).getPassword()));
            assertEquals("success", userService.changePassword("old", "new"));
            assertTrue(passwordEncoder.matches("new", userService.findByUsername(users.getUsername()).getPassword()));
        } finally {
            SecurityContextHolder.clearContext();
        }
    }

    @Test
    void newOrderIsNumberedPendingAndListed() throws Exception {
        mvc.perform(get("/orders").with(user("admin"))).andExpect(status().isOk());
        String phone = unique();
        // The form sends only a phone, so the test reads the number the controller chose back from
        // the flash map.
        String orderNum = (String) mvc.perform(post("/orders").param("phone", phone).with(user("admin")).with(csrf()))
                .andExpect(redirectedUrl("/orders/table")).andExpect(flash().attribute("error", "success"))
                .andReturn().getFlashMap().get("orderNum");
        CustomerOrders order = customerOrderService.findByOrderNum(orderNum);
        assertEquals(36, orderNum.length());
        assertEquals(phone, order.getPhone());
        assertEquals("pending", order.getStatus());
        mvc.perform(get("/orders/table").with(user("admin"))).andExpect(content().string(containsString(orderNum)));
    }

    @Test
    void deliveryUpdateSavesStatusAndStore() throws Exception {
        StoreLocation store = newStore();
        CustomerOrders order = newOrder();
        // The delivery page must list the store just saved, by its name.
        mvc.perform(get("/delivery").with(user("admin"))).andExpect(content().string(containsString(store.getName())));
        // The store is sent as its id in text form. The checks below compare that id with the
        // store on the reloaded order.
        mvc.perform(post("/delivery").param("orderNum", order.getOrderNum()).param("status", "shipped")
                        .param("store", String.valueOf(store.getId())).with(user("admin")).with(csrf()))
                .andExpect(redirectedUrl("/orders/table")).andExpect(flash().attribute("error", "success"));
        CustomerOrders updated = customerOrderService.findById(order.getId());
        assertEquals("shipped", updated.getStatus());
        assertEquals(store.getId(), updated.getStore().getId());
    }

    @Test
    void newStoreIsListed() throws Exception {
        mvc.perform(get("/stores").with(user("admin"))).andExpect(status().isOk());
        String name = "store-" + unique();
        mvc.perform(post("/stores").param("name", name).with(user("admin")).with(csrf()))
                .andExpect(redirectedUrl("/stores/table")).andExpect(flash().attribute("error", "success"));
        mvc.perform(get("/stores/table").with(user("admin"))).andExpect(content().string(containsString(name)));
    }

    @Test
    void newUserGetsItsRoleAndSignsInButATakenUsernameIsRefused() throws Exception {
        mvc.perform(get("/user").with(user("admin"))).andExpect(content().string(containsString("USER")));
        // Throws if the database has no role named USER.
        Role role = roleService.findAll().stream().filter(r -> r.getRole().equals("USER")).findFirst().get();
        String username = "user-" + unique();
        // Posts the same username twice: the first post creates the user, and the second is
        // refused because the name is taken.
        for (String outcome : new String[] {"success", "error"}) {
            mvc.perform(post("/user/new").param("firstName", "New").param("lastName", "Clerk")
                            .param("username", username).param("password", "secret")
                            .param("role", String.valueOf(role.getRoleId())).with(user("admin")).with(csrf()))
                    .andExpect(redirectedUrl("/user")).andExpect(flash().attribute("error", outcome));
        }
        Users saved = userService.findByUsername(username);
        assertEquals(role.getRoleId(), saved.getRoles().iterator().next().getRoleId());
        // The stored password is a hash, yet signing in with the plain text below still works.
        assertFalse(saved.getPassword().equals("secret"));
        mvc.perform(formLogin().user(username).password("secret")).andExpect(redirectedUrl("/dashboard"));
    }

    @Test
    void lookupsFindOrdersWithTheirStore() throws Exception {
        CustomerOrders order = newOrder();
        // The order is saved again after a store is set, so the lookup sees both.
        order.setStore(newStore());
        customerOrderService.save(order);
        // The public lookup by phone returns a JSON array, with each order's store nested inside
        // it, so store.name can be read.
        mvc.perform(get("/fetchOrders").param("phone", order.getPhone()))
                .andExpect(jsonPath("$[0].orderNum").value(order.getOrderNum()))
                .andExpect(jsonPath("$[0].store.name").value(order.getStore().getName()));
        // An unknown phone gives an empty array, while an unknown order number gives an empty
        // body.
        mvc.perform(get("/fetchOrders").param("phone", unique())).andExpect(content().string("[]"));
        mvc.perform(get("/fetchOrder").param("orderNum", unique())).andExpect(content().string(""));
        // Unlike the two lookups, /specificOrder is not in the open list, so this request runs as
        // admin.
        mvc.perform(get("/specificOrder").param("orderNum", order.getOrderNum()).with(user("admin")))
                .andExpect(jsonPath("$.phone").value(order.getPhone()));
    }
}
