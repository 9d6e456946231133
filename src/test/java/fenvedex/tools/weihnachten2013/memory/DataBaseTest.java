/*
 * Checks that DataBaseHelper copies the flags database to the path FlagList reads. createDataBase
 * reports false when it has to create the copy and true once the copy exists. Country names come
 * back in the language asked for.
 */
package fenvedex.tools.weihnachten2013.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

	@Test
	public void copiesTheFlagsAndReadsTheirNames() throws Exception {
		// The device's own database folder, as the app finds it there.
		File copy = new File(FlagList.database);
		// Creating the folder and deleting any earlier copy ensures the first createDataBase call
		// really has to copy.
		copy.getParentFile().mkdirs();
		copy.delete();

		DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication(), 1, 1);
		assertFalse(helper.createDataBase());
		// Entry 2 is read from the fresh copy, first in German and then in English.
		assertEquals("Österreich", FlagList.getCountryName(2, "de"));
		assertEquals("Austria", FlagList.getCountryName(2, "en"));
		assertTrue(helper.createDataBase());
	}
}
