/*
 * Spring Data JPA repository for Users keyed by Integer, with username lookups and a native insert
 * that links a user to a role.
 */
package com.mitabex.mzoapp.repository;

import com.mitabex.mzoapp.Model.Users;

import java.util.List;
import java.util.Optional;

import javax.transaction.Transactional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository extends JpaRepository<Users, Integer> {
   /**
    * Returns an empty Optional when no user has the name, while findUsersByUsername returns null
    * in that case.
    */
   Optional<Users> findByUsername(String username);
   Users save(Users users);
   Users findById(int id);
   List<Users> findAll();

    Users findUsersByUsername(String username);


    /**
     * Runs in a transaction and clears the persistence context afterwards, so entities loaded
     * earlier are read again. The two values fill the user_role columns in table order, so the
     * argument order must match that order.
     */
    @Transactional
    @Modifying(clearAutomatically = true)
    @Query(value = "INSERT INTO user_role VALUES (?,?)",nativeQuery = true)
    void addUserRole(int userId, int roleId);


    void deleteById(int id);
}
