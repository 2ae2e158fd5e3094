/*
 * Builds a JSynInstrument named "Pluck" around a new DampedPluck unit on the given bus inputs.
 */
package jallaZo;

import com.softsynth.jsyn.SynthBusInput;

public class MyDampedPluck extends JSynInstrument
{
	DampedPluck unitPluck = (DampedPluck)super.unitNote;

	public MyDampedPluck( SynthBusInput bus_L, SynthBusInput bus_R )
	{
		super("Pluck",bus_L,bus_R,new DampedPluck());
	}

}
