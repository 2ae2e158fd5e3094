/*
 * Builds a JSynInstrument named "Bell" around a new Sine unit, using the given left and right bus
 * inputs.
 */
package jallaZo;

import com.softsynth.jsyn.SynthBusInput;
import com.softsynth.jsyn.SynthException;

public class MyBell extends JSynInstrument
{
	Sine unitDrum = (Sine)super.unitNote;

	public MyBell( SynthBusInput bus_L, SynthBusInput bus_R ) throws SynthException
	{
		super("Bell",bus_L,bus_R,new Sine());
	}


}
