/*
 * Service over the user repository that hashes passwords with the shared encoder. save encodes
 * whatever password the user holds, while edit stores it unchanged, so edit expects an already
 * encoded value. changePassword works on the currently signed-in user, whom it reads from the
 * security context.
 */
package com.mitabex.mzoapp.service;

import com.mitabex.mzoapp.Model.Users;
import com.mitabex.mzoapp.repository.UserRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {

    @Autowired
    private UserRepository userRepository;
    @Autowired
    private PasswordEncoder passwordEncoder;

    @Override
    public Users findByUsername(String username) {
        // Uses findUsersByUsername, which returns the entity directly, unlike the
        // Optional-returning findByUsername used at sign-in.
        return userRepository.findUsersByUsername(username);
    }

    @Override
    public Users save(Users user) {
        user.setPassword(passwordEncoder.encode(user.getPassword()));
        return userRepository.save(user);
    }

    @Override
    public Users edit(Users user) {
        return userRepository.save(user);
    }

    @Override
    public List<Users> findUsers() {
        return userRepository.findAll();
    }

    @Override
    public Users findById(int id) {
        return userRepository.findById(id);
    }

    @Override
    public void addRole(int userId, int roleId) {
        userRepository.addUserRole(userId, roleId);
    }

    @Override
    public String changePassword(String oldPass, String newPass) {
        // The security context must hold an authentication whose name is a stored username; the
        // tests set one by hand.
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        Users users = findByUsername(auth.getName());
        // matches compares the plain old password against the stored hash. On a mismatch nothing
        // is saved.
        if (!passwordEncoder.matches(oldPass, users.getPassword())) {
            return "error";
        }
        users.setPassword(passwordEncoder.encode(newPass));
        userRepository.save(users);
        return "success";
    }

    @Override
    public void delete(int userId) {
        userRepository.deleteById(userId);
    }
}
