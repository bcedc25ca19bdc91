/*
 * Starts Spring Boot; the annotation scans this package and its sub-packages, so the controllers
 * below get registered.
 */
package com.mitabex.mzoapp;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class MzoappApplication {

	public static void main(String[] args) {
		SpringApplication.run(MzoappApplication.class, args);
	}
}
