/*
 * Wraps a new Plucker note as a stereo JSynInstrument named "Pluck", and keeps it typed in
 * unitPluck.
 */
package jallaZo;

import com.softsynth.jsyn.SynthBusInput;
import com.softsynth.jsyn.SynthException;

public class MyPlucker extends JSynInstrument{
  Plucker unitPluck;

  public MyPlucker(SynthBusInput bus_L, SynthBusInput bus_R) throws SynthException  {
    super("Pluck", bus_L, bus_R, new Plucker());
    unitPluck = (Plucker) super.unitNote;
  } 

}
