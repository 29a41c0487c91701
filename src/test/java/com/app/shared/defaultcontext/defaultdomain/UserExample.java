/*
 * Runs one entity manager for the whole program, persisting all users in a single transaction and
 * keeping them managed, so later reads and the delete act on the same instances. Each argument
 * needs a colon, or reading part [1] throws ArrayIndexOutOfBoundsException, and with no arguments
 * users.get(0) throws IndexOutOfBoundsException before anything is deleted.
 */
package com.app.shared.defaultcontext.defaultdomain;

import com.athena.framework.shared.entity.web.entityInterface.CommonEntityInterface.RECORD_TYPE;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

// Example: saves a user for each firstName:newuser argument, finds each back with the named
// queries as JSON, then deletes the first one and shows findById no longer returns it.
public class UserExample {

	private static EntityManager em;

	/**
	 * Prints the named query, the value searched for and the matching users as a JSON array, which
	 * is [] when nothing matches.
	 */
	private static String find(String query, String parameter, String value) throws Exception {
		return query + " " + value + ": " + new ObjectMapper().writeValueAsString(
				em.createNamedQuery(query, TestUser.class).setParameter(parameter, value).getResultList());
	}

	public static void main(String[] args) throws Exception {
		em = Persistence.createEntityManagerFactory("testuser").createEntityManager();
		List<TestUser> users = new ArrayList<>();
		em.getTransaction().begin();
		for (String arg : args) {
			TestUser user = new TestUser();
			user.setfName(arg.split(":")[0]);
			user.setNewuser(arg.split(":")[1]);
			user.setEntityAudit(1, "example");
			// persist makes this very object managed, so its tuId can be read after commit without
			// reloading.
			em.persist(user);
			users.add(user);
		}
		em.getTransaction().commit();
		for (TestUser user : users)
			System.out.println("saved " + user.getfName() + " as " + user.getTuId());
		for (TestUser user : users) {
			System.out.println(find("TestUser.findByFName", "fName", user.getfName()));
			System.out.println(find("TestUser.findByNewuser", "newuser", user.getNewuser()));
			System.out.println(find("TestUser.findById", "tuId", user.getTuId()));
		}
		TestUser first = users.get(0);
		em.getTransaction().begin();
		// first is still managed after the commit, so merge applies the DELETE audit to it; the
		// soft delete sets activeStatus 0, which hides it from findById.
		first.setEntityAudit(1, "example", RECORD_TYPE.DELETE);
		em.merge(first);
		em.getTransaction().commit();
		System.out.println("deleted " + first.getfName() + ", " + find("TestUser.findById", "tuId", first.getTuId()));
		em.getEntityManagerFactory().close();
	}
}
