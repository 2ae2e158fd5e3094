/*
 * Wraps a new OpenHat note as a stereo JSynInstrument named "OpenHat", and keeps it typed in
 * unitDrum.
 */
package jallaZo;

import com.softsynth.jsyn.SynthBusInput;
import com.softsynth.jsyn.SynthException;

public class MyOpenHat extends JSynInstrument{
  OpenHat unitDrum;

  public MyOpenHat(SynthBusInput bus_L, SynthBusInput bus_R) throws SynthException  {
    super("OpenHat", bus_L, bus_R, new OpenHat());
    unitDrum = (OpenHat) super.unitNote;
  }
}
