/*
 * Tests TestUser against the JPA persistence unit testuser: save merges each entity in its own
 * short transaction, and the checks read back either raw columns of ast_TestUser_M through native
 * SQL or rows through the named queries. They cover the id, version, audit and status columns of a
 * new row, that named queries skip rows marked deleted (status 0) or hard deleted (-1), version
 * increments with rejection of an outdated copy, and soft delete.
 */
package com.app.shared.defaultcontext.defaultdomain;

import static org.junit.jupiter.api.Assertions.*;

import com.athena.framework.shared.entity.web.entityInterface.CommonEntityInterface.RECORD_TYPE;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.OptimisticLockException;
import javax.persistence.Persistence;

import org.junit.jupiter.api.Test;

class TestUserPersistenceTest {

	/**
	 * Shared by every test; each test uses its own first names and newuser values, so the
	 * name-based queries in one test are not matched by rows another test saved.
	 */
	private static final EntityManagerFactory factory = Persistence.createEntityManagerFactory("testuser");

	/**
	 * Merges in a fresh entity manager and commits; callers must keep the returned copy, because
	 * merge leaves its argument untouched, so only the result carries the generated tuId and the
	 * new versionId.
	 */
	private static TestUser save(TestUser user) {
		EntityManager em = factory.createEntityManager();
		try {
			em.getTransaction().begin();
			user = em.merge(user);
			em.getTransaction().commit();
			return user;
		} finally {
			// Runs even when merge or commit throws, so a failed save still closes its entity
			// manager.
			em.close();
		}
	}

	private static TestUser saveNew(String fName, String newuser) {
		TestUser user = new TestUser();
		user.setfName(fName);
		user.setNewuser(newuser);
		user.setEntityAudit(1, "ann");
		return save(user);
	}

	/**
	 * Uses a new entity manager on each call, so results come from the database rather than from a
	 * managed instance held elsewhere.
	 */
	private static List<TestUser> find(String query, String parameter, String value) {
		return factory.createEntityManager().createNamedQuery(query, TestUser.class)
				.setParameter(parameter, value).getResultList();
	}

	/**
	 * Native SQL reads the stored column directly, bypassing the entity mapping; the column name
	 * is pasted into the statement and the row is matched on tuId.
	 */
	private static Object column(TestUser user, String column) {
		return factory.createEntityManager().createNativeQuery(
				"select " + column + " from ast_TestUser_M where tuId = ?1").setParameter(1, user.getTuId())
				.getSingleResult();
	}

	@Test
	void savesWithUuidAuditAndVersion() {
		TestUser user = saveNew("Ann", "yes");
		assertTrue(user.getTuId().matches("[0-9A-F-]{36}"), user.getTuId());
		assertEquals(1, column(user, "versionId"));
		assertEquals("ann", column(user, "createdBy"));
		assertEquals(1, column(user, "activeStatus"));
	}

	@Test
	void namedQueriesFindOnlyActiveUsers() {
		TestUser bo = saveNew("Bo", "find");
		TestUser gone = saveNew("Bo", "find");
		// -1 marks this copy as hard deleted; the row stays in the table but must drop out of
		// every named query below.
		gone.setSystemInformation(-1);
		save(gone);
		// List equality uses TestUser.equals, which TestUserTest shows follows tuId, so bo matches
		// the freshly loaded row.
		assertEquals(List.of(bo), find("TestUser.findByFName", "fName", "Bo"));
		assertEquals(List.of(bo), find("TestUser.findByNewuser", "newuser", "find"));
		assertEquals(List.of(bo), find("TestUser.findById", "tuId", bo.getTuId()));
		assertEquals(List.of(), find("TestUser.findById", "tuId", gone.getTuId()));
	}

	@Test
	void updatesAuditAndVersionAndRefusesStaleCopies() {
		TestUser stale = saveNew("Cy", "no");
		stale.setEntityAudit(1, "bob");
		TestUser user = save(stale);
		// stale still holds versionId 1 after this save because merge does not update its
		// argument, while the committed row is now at 2.
		assertEquals(2, user.getVersionId());
		assertEquals("bob", column(user, "updatedBy"));
		// Changing and saving the outdated copy, at version 1 against a row at version 2, must
		// fail with an optimistic lock error.
		stale.setNewuser("yes");
		assertThrows(OptimisticLockException.class, () -> save(stale));
	}

	@Test
	void deleteKeepsTheRowButHidesIt() {
		TestUser user = saveNew("Di", "del");
		// DELETE is a soft delete: activeStatus goes to 0 and the row remains, still readable by
		// column, while findById no longer returns it.
		user.setEntityAudit(1, "bob", RECORD_TYPE.DELETE);
		user = save(user);
		assertFalse(user.isHardDelete());
		assertEquals(0, column(user, "activeStatus"));
		assertEquals(List.of(), find("TestUser.findById", "tuId", user.getTuId()));
	}
}
