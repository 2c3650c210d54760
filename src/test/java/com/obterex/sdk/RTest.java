/*
 * Reads every public field of every nested class of the two R classes by reflection. It checks
 * that each id resolves to a resource whose type name is the nested class's simple name and whose
 * entry name is the field's name, and that exactly 536 such constants exist.
 */
package com.obterex.sdk;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
	@Test
	public void everyConstantNamesTheResourceOfItsTypeAndNameAtItsId() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int constants = 0;
		for (Class<?> r : new Class<?>[] { com.obterex.sdk.account.R.class, com.obterex.sdk.payment.thirdparty.R.class }) {
			for (Class<?> type : r.getClasses()) {
				for (Field field : type.getFields()) {
					// getInt(null) reads a static int, so every public field here must be a static
					// int.
					int id = field.getInt(null);
					String constant = type.getName() + "." + field.getName();
					assertEquals(constant, type.getSimpleName(), resources.getResourceTypeName(id));
					assertEquals(constant, field.getName(), resources.getResourceEntryName(id));
					constants++;
				}
			}
		}
		// A fixed total makes any added or dropped constant fail the test.
		assertEquals(536, constants);
	}
}
