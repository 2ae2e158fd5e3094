/*
 * Opening a file replaces the geometries at once; Ok keeps them, while Cancel after previewing
 * Plain.jvx brings back Mixed.jvx's three geometries and its status line.
 */
package jallaZo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Loading another music file in the import panel. */
public class ImportTest extends AppTest
{
	@Test
	public void okKeepsTheChosenFileAndCancelBringsItBackAfterAFileThatIsNotAudible() throws Exception
	{
		open("Mixed.jvx");
		assertArrayEquals(new String[] {"Keys", "Tune", "Big"}, StartTest.items(panel.geomChoice));
		confirm("Ok");
		open("Plain.jvx");
		assertEquals("Diese Geometrie ist nicht hörbar!", panel.statusLine.getText());
		assertFalse(panel.startButton.isEnabled());
		assertFalse(panel.stopButton.isEnabled());
		// The preview already holds Plain.jvx's single geometry.
		assertEquals(1, project.getNumGeometries());

		confirm("Cancel");
		assertArrayEquals(new String[] {"Keys", "Tune", "Big"}, StartTest.items(panel.geomChoice));
		assertEquals(3, project.getNumGeometries());
		assertEquals("Keyboardgeometrie - Klicke auf ein Element!", panel.statusLine.getText());
	}
}
