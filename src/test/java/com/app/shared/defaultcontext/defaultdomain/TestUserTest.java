/*
 * Unit tests of TestUser that need no database: validation, the two forms of setEntityAudit and
 * their effect on audit and status, and a Jackson JSON round trip with equality by tuId. The user
 * helper builds an entity whose only set field is tuId, and a null tuId stands for a not yet saved
 * user.
 */
package com.app.shared.defaultcontext.defaultdomain;

import static org.junit.jupiter.api.Assertions.*;

import com.athena.framework.server.exception.biz.SpartanIncorrectDataException;
import com.athena.framework.server.helper.EntityValidatorHelper;
import com.athena.framework.shared.entity.web.entityInterface.CommonEntityInterface.RECORD_TYPE;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class TestUserTest {

	private static TestUser user(String tuId) {
		TestUser user = new TestUser();
		user.setTuId(tuId);
		return user;
	}

	@Test
	void validatesOnlyWithAValidator() throws Exception {
		TestUser user = user(null);
		// Without a validator isValid throws SpartanIncorrectDataException and leaves
		// entityValidated false; once the helper is set, a user with no other fields still passes
		// and the flag becomes true.
		assertThrows(SpartanIncorrectDataException.class, user::isValid);
		assertFalse(user.isEntityValidated());
		user.setEntityValidator(new EntityValidatorHelper<>());
		assertTrue(user.isValid());
		assertTrue(user.isEntityValidated());
	}

	@Test
	void auditsNewAndExistingUsers() {
		// The two-argument form picks create or update from tuId: null gives createdBy and
		// activeStatus 1, while u1 gives updatedBy only and activeStatus stays at the int default
		// 0.
		TestUser user = user(null);
		user.setEntityAudit(1, "ann");
		assertEquals("createdBy=ann, updatedBy=null", user.getLoggedInUserInfo());
		assertEquals(1, user.getSystemInfo().getActiveStatus());
		user = user("u1");
		user.setEntityAudit(1, "bob");
		assertEquals("createdBy=null, updatedBy=bob", user.getLoggedInUserInfo());
		assertEquals(0, user.getSystemInfo().getActiveStatus());
	}

	@Test
	void auditsByRecordType() {
		TestUser user = user("u1");
		// With a record type, ADD writes createdBy and status 1 even though tuId is set, and the
		// transaction code 7 then appears in getSystemInformation.
		user.setEntityAudit(1, "ann", RECORD_TYPE.ADD);
		user.setSystemTxnCode(7);
		assertEquals("createdBy=ann, updatedBy=null", user.getLoggedInUserInfo());
		assertEquals("activeStatus=1, txnAccessCode=7", user.getSystemInformation());
		// DELETE keeps createdBy, sets updatedBy and status 0, which is not a hard delete; UPDATE
		// then restores status 1, and only status -1 makes isHardDelete true.
		user.setEntityAudit(1, "bob", RECORD_TYPE.DELETE);
		assertEquals("createdBy=ann, updatedBy=bob", user.getLoggedInUserInfo());
		assertEquals(0, user.getSystemInfo().getActiveStatus());
		assertFalse(user.isHardDelete());
		user.setEntityAudit(1, "cy", RECORD_TYPE.UPDATE);
		assertEquals(1, user.getSystemInfo().getActiveStatus());
		user.setSystemInformation(-1);
		assertTrue(user.isHardDelete());
	}

	@Test
	void exchangesJsonAndEqualsByTuId() throws Exception {
		TestUser user = user("u1");
		user.setfName("Ann");
		user.setNewuser("yes");
		user.setVersionId(2);
		user.setEntityAudit(1, "ann", RECORD_TYPE.ADD);
		ObjectMapper mapper = new ObjectMapper();
		// The JSON must hold tuId, fName, newuser, versionId and systemInfo with activeStatus 1,
		// but not the audit user; the check for ann is case-sensitive, so the fName Ann does not
		// trip it.
		String json = mapper.writeValueAsString(user);
		for (String field : new String[] { "\"tuId\":\"u1\"", "\"fName\":\"Ann\"", "\"newuser\":\"yes\"",
				"\"versionId\":2", "\"systemInfo\":{\"activeStatus\":1" })
			assertTrue(json.contains(field), json);
		assertFalse(json.contains("ann"), json);
		TestUser back = mapper.readValue(json, TestUser.class);
		// Reading back and writing again must give identical JSON, and the copy must equal the
		// original with the same hash, while a user with tuId u2 does not.
		assertEquals(json, mapper.writeValueAsString(back));
		assertEquals(user, back);
		assertEquals(user.hashCode(), back.hashCode());
		assertNotEquals(user("u2"), back);
	}
}
