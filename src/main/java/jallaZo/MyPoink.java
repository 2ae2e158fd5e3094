/*
 * Wraps a new Poink voice as a stereo JSynInstrument named "Poink", and keeps it typed in
 * unitDrum.
 */
package jallaZo;

import com.softsynth.jsyn.SynthBusInput;
import com.softsynth.jsyn.SynthException;

public class MyPoink extends JSynInstrument{
  Poink unitDrum;

  public MyPoink(SynthBusInput bus_L, SynthBusInput bus_R) throws SynthException  {
    super("Poink", bus_L, bus_R, new Poink());
    unitDrum = (Poink) super.unitNote;
  }
}
