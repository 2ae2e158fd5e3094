/*
 * Wraps a new SweepUp voice as a stereo JSynInstrument named "SweepUp", and keeps it typed in
 * unitDrum.
 */
package jallaZo;

import com.softsynth.jsyn.SynthBusInput;
import com.softsynth.jsyn.SynthException;

public class MySweepUp extends JSynInstrument{
  SweepUp unitDrum;

  public MySweepUp(SynthBusInput bus_L, SynthBusInput bus_R) throws SynthException  {
    super("SweepUp", bus_L, bus_R, new SweepUp());
    unitDrum = (SweepUp) super.unitNote;
  }

}
