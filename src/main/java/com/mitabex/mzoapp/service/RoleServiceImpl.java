/*
 * Implements RoleService by passing calls to the injected RoleRepository.
 */
package com.mitabex.mzoapp.service;

import com.mitabex.mzoapp.Model.Role;
import com.mitabex.mzoapp.repository.RoleRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RoleServiceImpl  implements RoleService{
    @Autowired
    private RoleRepository rolesRepository;


    @Override
    public List<Role> findAll() {
        return rolesRepository.findAll();
    }

    @Override
    public Role findByRoleId(Integer id){return rolesRepository.findRoleByRoleId(id); }
}
