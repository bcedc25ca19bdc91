/*
 * Contract for user accounts: lookup by username or id, saving and editing, listing, assigning a
 * role by ids, changing a password from old and new values, and deletion by id.
 */
package com.mitabex.mzoapp.service;

import com.mitabex.mzoapp.Model.Users;

import java.util.List;

public interface UserService {

    public Users findByUsername(String username);
    public Users save(Users user);
    public Users edit(Users user);
    public List<Users> findUsers();
    public Users findById(int id);
    public void addRole(int userId, int roleId);
    public String changePassword(String oldPass, String newPass);
    public void delete(int userId);
}
