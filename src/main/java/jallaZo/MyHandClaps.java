/*
 * Wraps a new HandClaps voice as a stereo JSynInstrument named "HandClaps", and keeps it typed in
 * unitClap.
 */
package jallaZo;

import com.softsynth.jsyn.SynthBusInput;
import com.softsynth.jsyn.SynthException;

public class MyHandClaps extends JSynInstrument{
  HandClaps unitClap;

  public MyHandClaps(SynthBusInput bus_L, SynthBusInput bus_R) throws SynthException  {
    super("HandClaps", bus_L, bus_R, new HandClaps());
    unitClap = (HandClaps) super.unitNote; 
  }
}
