/*
 * Wraps a new DrumWoodFM voice as a stereo JSynInstrument named "Drum", and keeps it typed in
 * unitDrum.
 */
package jallaZo;

import com.softsynth.jsyn.SynthBusInput;
import com.softsynth.jsyn.SynthException;

public class MyWoodDrum extends JSynInstrument{
  DrumWoodFM unitDrum;

  public MyWoodDrum(SynthBusInput bus_L, SynthBusInput bus_R) throws SynthException  {
    super("Drum", bus_L, bus_R, new DrumWoodFM());
    unitDrum = (DrumWoodFM) super.unitNote;
  }

}
