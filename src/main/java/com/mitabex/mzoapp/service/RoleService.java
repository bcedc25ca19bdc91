/*
 * Contract for listing roles and fetching one role by its id.
 */
package com.mitabex.mzoapp.service;

import com.mitabex.mzoapp.Model.Role;

import java.util.List;

public interface RoleService {

    public List<Role> findAll();
    public Role findByRoleId(Integer roleId);
}
