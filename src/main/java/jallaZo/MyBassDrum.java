/*
 * Builds a JSynInstrument named "BassDrum" around a new BassDrumFM unit, using the given left and
 * right bus inputs.
 */
package jallaZo;

import com.softsynth.jsyn.SynthBusInput;
import com.softsynth.jsyn.SynthException;


public class MyBassDrum extends JSynInstrument
{
	BassDrumFM unitDrum = (BassDrumFM)super.unitNote;

	public MyBassDrum( SynthBusInput bus_L, SynthBusInput bus_R ) throws SynthException
	{
		super("BassDrum",bus_L,bus_R,new BassDrumFM());
	}

}
