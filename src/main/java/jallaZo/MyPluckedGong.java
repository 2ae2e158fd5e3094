/*
 * Wraps a new PluckedGong note as a stereo JSynInstrument named "PluckedGong", and keeps it typed
 * in unitDrum.
 */
package jallaZo;

import com.softsynth.jsyn.SynthBusInput;
import com.softsynth.jsyn.SynthException;

public class MyPluckedGong extends JSynInstrument{
  PluckedGong unitDrum;

  public MyPluckedGong(SynthBusInput bus_L, SynthBusInput bus_R) throws SynthException  {
    super("PluckedGong", bus_L, bus_R, new PluckedGong());
    unitDrum = (PluckedGong) super.unitNote;
  }
}
