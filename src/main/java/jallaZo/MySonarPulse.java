/*
 * Wraps a new SonarPulse voice as a stereo JSynInstrument named "SonarPulse", and keeps it typed
 * in unitDrum.
 */
package jallaZo;

import com.softsynth.jsyn.SynthBusInput;
import com.softsynth.jsyn.SynthException;

public class MySonarPulse extends JSynInstrument{
  SonarPulse unitDrum;

  public MySonarPulse(SynthBusInput bus_L, SynthBusInput bus_R) throws SynthException  {
    super("SonarPulse", bus_L, bus_R, new SonarPulse());
    unitDrum = (SonarPulse) super.unitNote;
  }

}
