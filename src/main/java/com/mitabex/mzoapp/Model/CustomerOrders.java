/*
 * JPA entity for a customer order: a number used for lookups, the customer's phone, a free-text
 * status such as "pending" or "shipped", and the store it is tied to. The database assigns the id
 * on insert, and it is null until then.
 */
package com.mitabex.mzoapp.Model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class CustomerOrders {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String orderNum;
    private String phone;
    private String status;
    /**
     * Many orders can point at one store; the field stays null until a delivery update sets it.
     */
    @ManyToOne
    private StoreLocation store;

    public Long getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public StoreLocation getStore() {
        return store;
    }

    public void setStore(StoreLocation store) {
        this.store = store;
    }
}
