/*
 * JPA entity for a role whose name serves as a sign-in authority, such as "USER". It has no
 * setters, so Java code here cannot change a role.
 */
package com.mitabex.mzoapp.Model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Role {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int roleId;
    private String role;

    public int getRoleId() {
        return roleId;
    }

    public String getRole() {
        return role;
    }
}
