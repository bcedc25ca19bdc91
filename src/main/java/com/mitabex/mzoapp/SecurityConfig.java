/*
 * Wires Spring Security to the Users table through three beans: one supplies the BCrypt encoder,
 * one turns a stored user into a Spring user, and one sets which paths need sign-in and where the
 * login form goes.
 */
package com.mitabex.mzoapp;

import com.mitabex.mzoapp.Model.Role;
import com.mitabex.mzoapp.repository.UserRepository;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;

//Sign-in setup: users and roles come from the database, every page but the login and the order lookups needs sign-in
@Configuration
public class SecurityConfig {

    @Bean
    public PasswordEncoder passwordEncoder() {
        // The same encoder hashes passwords in UserServiceImpl and checks them at form login, so
        // the two must agree.
        return new BCryptPasswordEncoder();
    }

    @Bean
    public UserDetailsService userDetailsService(UserRepository userRepository) {
        // Role names become authorities exactly as stored, with no ROLE_ prefix. An unknown name
        // throws, which form login treats as a failed sign-in and sends to /login?error.
        return username -> userRepository.findByUsername(username)
                .map(users -> User.withUsername(users.getUsername())
                        .password(users.getPassword())
                        .authorities(users.getRoles().stream().map(Role::getRole).toArray(String[]::new))
                        .build())
                .orElseThrow(() -> new UsernameNotFoundException(username));
    }

    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http) throws Exception {
        // Rules are checked in order, so the open paths must come before the catch-all. The true
        // flag sends every successful login to /dashboard, even when another page was asked for
        // first.
        http.authorizeRequests()
                .antMatchers("/", "/login", "/fetchOrder", "/fetchOrders").permitAll()
                .anyRequest().authenticated()
                .and().formLogin().loginPage("/login")
                .defaultSuccessUrl("/dashboard", true).failureUrl("/login?error")
                .and().logout().logoutSuccessUrl("/login?logout");
        return http.build();
    }
}
