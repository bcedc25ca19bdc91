/*
 * Spring Data JPA repository for Role keyed by Integer, with a name-derived lookup by role id.
 */
package com.mitabex.mzoapp.repository;

import com.mitabex.mzoapp.Model.Role;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface RoleRepository extends JpaRepository<Role, Integer> {
        /**
         * Returns the Role itself, or null when no row has that id.
         */
        Role findRoleByRoleId(int roleId);
        List<Role> findAll();

}
